package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import fendanex.github.io.spacexboard.R;

/**
 * Views of the video board: the ticker and four video panels, each a nested VideoPanelBinding.
 */
public final class FragmentVideoBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final TextView rss;

	@NonNull
	public final VideoPanelBinding video1;

	@NonNull
	public final VideoPanelBinding video2;

	@NonNull
	public final VideoPanelBinding video3;

	@NonNull
	public final VideoPanelBinding video4;

	public FragmentVideoBinding(@NonNull ConstraintLayout root, @NonNull TextView rss,
		@NonNull VideoPanelBinding video1, @NonNull VideoPanelBinding video2,
		@NonNull VideoPanelBinding video3, @NonNull VideoPanelBinding video4) {
		this.root = root;
		this.rss = rss;
		this.video1 = video1;
		this.video2 = video2;
		this.video3 = video3;
		this.video4 = video4;
	}

	/**
	 * Inflates the board and binds its views; parent may be null when attachToParent is false.
	 */
	public static FragmentVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View rootView = inflater.inflate(R.layout.fragment_video, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		TextView rss = rootView.findViewById(R.id.rss);
		if (rss == null) {
			String missingId = rootView.getResources().getResourceName(R.id.rss);
			throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}
		// The panels bind their own children and report a missing one themselves.
		return new FragmentVideoBinding((ConstraintLayout) rootView, rss,
			VideoPanelBinding.bind(rootView.findViewById(R.id.video1)),
			VideoPanelBinding.bind(rootView.findViewById(R.id.video2)),
			VideoPanelBinding.bind(rootView.findViewById(R.id.video3)),
			VideoPanelBinding.bind(rootView.findViewById(R.id.video4)));
	}
}
