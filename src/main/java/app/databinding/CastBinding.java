package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;

/**
 * Views of the cast screen, including four camera cards, each a nested VideoCardBinding with its
 * own views.
 */
public final class CastBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final LinearLayout listContainer;

	@NonNull
	public final VideoCardBinding cam1;

	@NonNull
	public final VideoCardBinding cam2;

	@NonNull
	public final VideoCardBinding cam3;

	@NonNull
	public final VideoCardBinding cam4;

	@NonNull
	public final MediaRouteButton castButton;

	@NonNull
	public final TextView title;

	@NonNull
	public final TextView subtitle;

	/**
	 * Arguments are stored as given; the four cards must be passed in cam1 to cam4 order.
	 */
	public CastBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout listContainer,
		 @NonNull VideoCardBinding cam1, @NonNull VideoCardBinding cam2,
		 @NonNull VideoCardBinding cam3, @NonNull VideoCardBinding cam4,
		 @NonNull MediaRouteButton castButton, @NonNull TextView title, @NonNull TextView subtitle) {
		this.root = root;
		this.listContainer = listContainer;
		this.cam1 = cam1;
		this.cam2 = cam2;
		this.cam3 = cam3;
		this.cam4 = cam4;
		this.castButton = castButton;
		this.title = title;
		this.subtitle = subtitle;
	}

}
