package app.ui.video;

import android.util.Log;

import g.b.a.b.m1;
import g.b.a.b.p1;

public final class VideoPlayerErrorLogger implements p1.e_2 {
	/**
	 * Only logs the message under the VideoFragment tag; playback is left as is.
	 */
	@Override
	public void j(m1 error) {
		k.o.b.e_2.e(error, "error");
		Log.e("VideoFragment", "On error: " + error.getLocalizedMessage());
	}
}
