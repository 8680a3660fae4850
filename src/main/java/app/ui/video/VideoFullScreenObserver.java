package app.ui.video;

import android.net.Uri;

import app.databinding.FullScreenBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import fendanex.github.io.spacexboard.features.videos.VideoFullScreenActivity;

import f.n.r;

import g.b.a.b.e1;
import g.b.a.b.m2.u;
import g.b.a.b.p2.g0;
import g.b.a.b.q2.q;
import g.b.a.b.y1;

import java.util.Collections;

import k.o.b.e_2;

public final class VideoFullScreenObserver<T> implements r {
	public final VideoFullScreenActivity activity;

	public VideoFullScreenObserver(VideoFullScreenActivity activity) {
		this.activity = activity;
	}

	public final void a(Object obj) {
		Uri streamUrl = (Uri) obj;
		// Uri.EMPTY is skipped, so no player is built for it.
		if (!e_2.a(Uri.EMPTY, streamUrl)) {
			VideoFullScreenActivity activity = this.activity;

			// ExoPlayer
			y1.b playerBuilder = new y1.b(activity);
			q dataSourceFactory = new q(activity);
			g.b.a.b.i2.e_2 extractorsFactory = new g.b.a.b.i2.e_2();
			u mediaSourceFactory = new u(dataSourceFactory, extractorsFactory);
			mediaSourceFactory.d = 5000L;
			g0.g(!playerBuilder.s);
			playerBuilder.e = mediaSourceFactory;
			g0.g(!playerBuilder.s);
			playerBuilder.s = true;
			// A new player is built for every non-empty URL emitted.
			y1 simpleExoPlayer = new y1(playerBuilder);
			e_2.d(simpleExoPlayer, "SimpleExoPlayer.Builder(\u2026                 .build()");

			FullScreenBinding binding = this.activity.binding;
			if (binding == null) {
				e_2.k("binding");
				throw null;
			}

			StyledPlayerView styledPlayerView = binding.playerView;
			e_2.d(styledPlayerView, "binding.playerView");
			// Attaching replaces whatever player the view held before.
			styledPlayerView.setPlayer(simpleExoPlayer);

			e1.c mediaItemBuilder = new e1.c();
			mediaItemBuilder.b = streamUrl;
			e1 mediaItem = mediaItemBuilder.a();
			e_2.d(mediaItem, "MediaItem.Builder()\n    …                 .build()");
			// The new item list replaces any earlier items in the player.
			simpleExoPlayer.s0(Collections.singletonList(mediaItem), true);
			simpleExoPlayer.v0(1.0f);
			simpleExoPlayer.k();
			// Playback starts as soon as the player is ready.
			simpleExoPlayer.g(true);
		}
	}
}
