/*
 * Gives typed access to the views of the cast screen layout. inflate builds the view tree
 * detached, adds it to the parent if asked, then looks up five views by id and passes each of the
 * four card views to VideoCardBinding.bind. The first view found missing stops the lookup and
 * raises a NullPointerException that names its resource. The object itself only holds the
 * references it was given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;

import fendanex.github.io.spacexboard.R;

public final class CastBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final LinearLayout listContainer;

	@NonNull
	public final VideoCardBinding castOne;

	@NonNull
	public final VideoCardBinding castTwo;

	@NonNull
	public final VideoCardBinding castThree;

	@NonNull
	public final VideoCardBinding castFour;

	@NonNull
	public final MediaRouteButton mediaRouteButton;

	@NonNull
	public final TextView textCast;

	@NonNull
	public final TextView textInfo;

	@NonNull
	public final Button buttonCast;

	/**
	 * Arguments are stored as given; the four cards must be passed in castOne to castFour order.
	 */
	public CastBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout listContainer,
		 @NonNull VideoCardBinding castOne, @NonNull VideoCardBinding castTwo,
		 @NonNull VideoCardBinding castThree, @NonNull VideoCardBinding castFour,
		 @NonNull MediaRouteButton mediaRouteButton, @NonNull TextView textCast, @NonNull TextView textInfo,
		 @NonNull Button buttonCast) {
		this.root = root;
		this.listContainer = listContainer;
		this.castOne = castOne;
		this.castTwo = castTwo;
		this.castThree = castThree;
		this.castFour = castFour;
		this.mediaRouteButton = mediaRouteButton;
		this.textCast = textCast;
		this.textInfo = textInfo;
		this.buttonCast = buttonCast;
	}

	/**
	 * Inflates the cast screen and binds its views; parent may be null when attachToParent is false.
	 */
	public static CastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Passing parent here only supplies layout params for the root; attaching is done by the
		// addView below instead.
		View rootView = inflater.inflate(R.layout.fragment_cast, parent, false);
		if (attachToParent) {
			// Reached only when attaching, so parent must not be null here or this call throws a
			// NullPointerException.
			parent.addView(rootView);
		}
		// id is set before each lookup so that, after a break, it still holds the id of the view
		// that was not found.
		int id;
		// A break leaves the labeled block, skips the return and falls through to the error below.
		// Lookups run in this order, so the first missing view is the one reported.
		missingId: {
			id = R.id.list_container;
			LinearLayout listContainer = rootView.findViewById(id);
			if (listContainer == null) {
				break missingId;
			}
			id = R.id.media_route_button;
			MediaRouteButton mediaRouteButton = rootView.findViewById(id);
			if (mediaRouteButton == null) {
				break missingId;
			}
			id = R.id.text_cast;
			TextView textCast = rootView.findViewById(id);
			if (textCast == null) {
				break missingId;
			}
			id = R.id.text_info;
			TextView textInfo = rootView.findViewById(id);
			if (textInfo == null) {
				break missingId;
			}
			id = R.id.button_cast;
			Button buttonCast = rootView.findViewById(id);
			if (buttonCast == null) {
				break missingId;
			}
			// The cards bind their own children and report a missing one themselves.
			return new CastBinding((ConstraintLayout) rootView, listContainer,
				VideoCardBinding.bind(rootView.findViewById(R.id.cast_one)),
				VideoCardBinding.bind(rootView.findViewById(R.id.cast_two)),
				VideoCardBinding.bind(rootView.findViewById(R.id.cast_three)),
				VideoCardBinding.bind(rootView.findViewById(R.id.cast_four)),
				mediaRouteButton, textCast, textInfo, buttonCast);
		}
		// getResourceName gives the full name, so a missing text_info is reported in the form
		// package:id/text_info.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
