package app.board.main.shared;

import fendanex.github.io.spacexboard.R;

/**
 * Attribute sets of the app's custom views.
 */
public final class Styleables {
	/**
	 * Index 0 is the icon, index 1 the label.
	 */
	public static final int[] MY_BUTTON_MENU = R.styleable.MyButtonMenu;
}
