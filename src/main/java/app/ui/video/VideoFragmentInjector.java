package app.ui.video;

import fendanex.github.io.spacexboard.features.videos.VideoFragment;

/**
 * Injects fields into the given VideoFragment; VideoFragmentBase calls it at most once.
 */
public interface VideoFragmentInjector {
	void injectVideoFragment(VideoFragment videoFragment);
}
