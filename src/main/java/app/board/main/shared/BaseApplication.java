package app.board.main.shared;

import android.app.Application;

import dagger.hilt.android.HiltAndroidApp;

/**
 * Hilt's root: generates the component tree that the activity and fragment bases inject from.
 */
@HiltAndroidApp(Application.class)
public class BaseApplication extends Hilt_BaseApplication {
}
