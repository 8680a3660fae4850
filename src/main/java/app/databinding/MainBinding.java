package app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

/**
 * Holds the root, menu and next-launch text views of the main screen for direct access.
 */
public final class MainBinding {
	public final ConstraintLayout root;

	public final MenuBinding menu;

	public final TextView textNextLaunch;

	public MainBinding(ConstraintLayout root,  MenuBinding menu,  FragmentContainerView navHostFragment,
		 TextView textNextLaunch) {
		this.root = root;
		this.menu = menu;
		this.textNextLaunch = textNextLaunch;
	}
}
