package app.ui;

import fendanex.github.io.spacexboard.features.MainActivity;

/**
 * Injects fields into the given MainActivity; MainActivityBase calls it once from onCreate.
 */
public interface MainActivityInjector {
	void injectMainActivity(MainActivity mainActivity);
}
