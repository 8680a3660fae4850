/*
 * Binds a video panel. bind finds the dropdown menu, the fullscreen and picture-in-picture buttons
 * and the player view under a root view and keeps them. It fails with a NullPointerException that
 * names the first id not found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import fendanex.github.io.spacexboard.R;

public final class VideoPanelBinding {
	public final ImageView dropdownMenu;

	public final ImageView fullscreenButton;

	public final ImageView pip;

	public final StyledPlayerView player;

	/**
	 * The fullscreen argument is kept as fullscreenButton.
	 */
	public VideoPanelBinding(ConstraintLayout root, ImageView dropdownMenu, ImageView fullscreen, ImageView pip, StyledPlayerView player) {
		this.dropdownMenu = dropdownMenu;
		this.fullscreenButton = fullscreen;
		this.pip = pip;
		this.player = player;
	}

	/**
	 * Views are checked in the order dropdown_menu, fullscreen, pip, player. rootView must be a
	 * ConstraintLayout, or the cast in the return throws ClassCastException.
	 */
	public static VideoPanelBinding bind(View rootView) {
		int id;
		missingId: {
			id = R.id.dropdown_menu;
			ImageView dropdownMenu = rootView.findViewById(id);
			if (dropdownMenu == null) {
				break missingId;
			}
			id = R.id.fullscreen;
			ImageView fullscreen = rootView.findViewById(id);
			if (fullscreen == null) {
				break missingId;
			}
			id = R.id.pip;
			ImageView pip = rootView.findViewById(id);
			if (pip == null) {
				break missingId;
			}
			id = R.id.player;
			StyledPlayerView player = rootView.findViewById(id);
			if (player == null) {
				break missingId;
			}

			return new VideoPanelBinding((ConstraintLayout) rootView, dropdownMenu, fullscreen, pip, player);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
