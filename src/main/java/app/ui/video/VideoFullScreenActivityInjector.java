/*
 * Entry point on the activity component through which VideoFullScreenActivityBase injects
 * VideoFullScreenActivity.
 */
package app.ui.video;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import fendanex.github.io.spacexboard.features.videos.VideoFullScreenActivity;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface VideoFullScreenActivityInjector {
	void injectVideoFullScreenActivity(VideoFullScreenActivity videoFullScreenActivity);
}
