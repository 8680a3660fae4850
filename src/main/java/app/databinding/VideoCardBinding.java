/*
 * Binds one video card. bind looks up the camera number, dropdown, source and volume views under
 * the given card view and wraps them together with the card itself. CastBinding uses it for each
 * of its four cards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import fendanex.github.io.spacexboard.R;

public final class VideoCardBinding {
	@NonNull
	public final CardView root;

	@NonNull
	public final TextView camNumber;

	@NonNull
	public final ImageView dropdownMenu;

	@NonNull
	public final TextView source;

	@NonNull
	public final ImageView volume;

	public VideoCardBinding(@NonNull CardView root, @NonNull TextView camNumber,
		@NonNull ImageView dropdownMenu, @NonNull TextView source, @NonNull ImageView volume) {
		this.root = root;
		this.camNumber = camNumber;
		this.dropdownMenu = dropdownMenu;
		this.source = source;
		this.volume = volume;
	}

	/**
	 * rootView must be a CardView, or the cast in the return throws ClassCastException.
	 * findViewById searches only rootView and its descendants, so several cards can reuse the same
	 * child ids without clashing.
	 */
	public static VideoCardBinding bind(View rootView) {
		int id;
		missingId: {
			id = R.id.cam_number;
			TextView camNumber = rootView.findViewById(id);
			if (camNumber == null) {
				break missingId;
			}

			id = R.id.dropdown_menu;
			ImageView dropdownMenu = rootView.findViewById(id);
			if (dropdownMenu == null) {
				break missingId;
			}

			id = R.id.source;
			TextView source = rootView.findViewById(id);
			if (source == null) {
				break missingId;
			}

			id = R.id.volume;
			ImageView volume = rootView.findViewById(id);
			if (volume == null) {
				break missingId;
			}

			return new VideoCardBinding((CardView) rootView, camNumber, dropdownMenu, source, volume);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
