/*
 * Player listener that only logs playback errors to logcat under the VideoFragment tag; every
 * other event keeps the interface's default.
 */
package app.ui.video;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

public final class VideoPlayerErrorLogger implements Player.EventListener {
	@Override
	public void onPlayerError(ExoPlaybackException error) {
		Log.e("VideoFragment", "On error: " + error.getLocalizedMessage());
	}
}
