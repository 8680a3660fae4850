/*
 * Holds the root, the fullscreen and picture-in-picture buttons and the player view of the
 * full-screen screen. There is no bind or inflate here, so callers pass in every view already
 * looked up.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class FullScreenBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ImageView fullscreenButton;

	@NonNull
	public final ImageView pipButton;

	@NonNull
	public final StyledPlayerView playerView;

	public FullScreenBinding(@NonNull ConstraintLayout root, @NonNull ImageView fullscreenButton,
		@NonNull ImageView pipButton, @NonNull StyledPlayerView playerView) {
		this.root = root;
		this.fullscreenButton = fullscreenButton;
		this.pipButton = pipButton;
		this.playerView = playerView;
	}
}
