package app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

/**
 * Holds the root, menu and title views of the main screen for direct access.
 */
public final class MainBinding {
	public final ConstraintLayout root;

	public final MenuBinding menu;

	public final TextView title;

	public MainBinding(ConstraintLayout root,  MenuBinding menu,  FragmentContainerView navHostFragment,
		 TextView title) {
		this.root = root;
		this.menu = menu;
		this.title = title;
	}
}
