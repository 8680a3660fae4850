/*
 * Entry point on the fragment component through which VideoFragmentBase injects VideoFragment.
 */
package app.ui.video;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import fendanex.github.io.spacexboard.features.videos.VideoFragment;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface VideoFragmentInjector {
	void injectVideoFragment(VideoFragment videoFragment);
}
