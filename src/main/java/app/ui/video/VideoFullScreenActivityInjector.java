package app.ui.video;

import fendanex.github.io.spacexboard.features.videos.VideoFullScreenActivity;

/**
 * Injects fields into the given VideoFullScreenActivity, once, from the base class onCreate.
 */
public interface VideoFullScreenActivityInjector {
	void injectVideoFullScreenActivity(VideoFullScreenActivity videoFullScreenActivity);
}
