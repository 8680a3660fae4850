/*
 * Holds the root, icon and label views of one menu item, stored exactly as passed to the
 * constructor; nothing is looked up here.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class MenuItemBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final TextView label;

	public MenuItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
		@NonNull TextView label) {
		this.root = root;
		this.icon = icon;
		this.label = label;
	}
}
