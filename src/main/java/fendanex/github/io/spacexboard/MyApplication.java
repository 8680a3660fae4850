/*
 * Application class whose behaviour comes entirely from BaseApplication.
 */
package fendanex.github.io.spacexboard;

import app.board.main.shared.BaseApplication;

public final class MyApplication extends BaseApplication {
}
