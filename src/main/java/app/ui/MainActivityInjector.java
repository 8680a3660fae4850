/*
 * Entry point on the activity component through which MainActivityBase injects MainActivity.
 */
package app.ui;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

import fendanex.github.io.spacexboard.features.MainActivity;

@EntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivityInjector {
	void injectMainActivity(MainActivity mainActivity);
}
