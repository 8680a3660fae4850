/*
 * Groups the three menu buttons of the menu layout for direct access; the constructor's menuMiddle
 * argument is kept as menuCenter.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import fendanex.github.io.spacexboard.features.customViews.MyButtonMenu;

public final class MenuBinding {
	public MenuBinding(ConstraintLayout layout, MyButtonMenu menuLeft, MyButtonMenu menuMiddle, MyButtonMenu menuRight) {
		this.menuLeft = menuLeft;
		this.menuCenter = menuMiddle;
		this.menuRight = menuRight;
	}

	public final MyButtonMenu menuLeft;

	public final MyButtonMenu menuCenter;

	public final MyButtonMenu menuRight;
}
