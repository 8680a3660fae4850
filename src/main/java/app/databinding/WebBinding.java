/*
 * Holds the root layout and the web view of a web screen, stored as given; nothing is looked up or
 * inflated here.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import fendanex.github.io.spacexboard.features.videos.MyWebview;

public final class WebBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final MyWebview webView;

	public WebBinding(@NonNull ConstraintLayout root, @NonNull MyWebview webView) {
		this.root = root;
		this.webView = webView;
	}
}
