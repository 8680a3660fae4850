/*
 * Observes the stream Uri for the full-screen activity. For each value other than Uri.EMPTY, it
 * builds a new ExoPlayer, swaps it into the activity's player view and starts playing that stream.
 * The activity's binding must be set before the first non-empty value arrives.
 */
package app.ui.video;

import android.net.Uri;

import androidx.lifecycle.Observer;

import app.databinding.FullScreenBinding;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import fendanex.github.io.spacexboard.features.videos.VideoFullScreenActivity;

import java.util.Collections;
import java.util.Objects;

public final class VideoFullScreenObserver implements Observer {
	public final VideoFullScreenActivity activity;

	public VideoFullScreenObserver(VideoFullScreenActivity activity) {
		this.activity = activity;
	}

	public final void onChanged(Object obj) {
		Uri streamUrl = (Uri) obj;
		// Uri.EMPTY counts as no stream and leaves the current player running.
		if (!Objects.equals(Uri.EMPTY, streamUrl)) {
			// ExoPlayer
			SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(activity);
			DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity);
			DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
			DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory);
			// Live streams play with a target of 5000 ms, five seconds, behind the live edge.
			mediaSourceFactory.setLiveTargetOffsetMs(5000L);
			playerBuilder.setMediaSourceFactory(mediaSourceFactory);
			SimpleExoPlayer simpleExoPlayer = playerBuilder.build();

			FullScreenBinding binding = this.activity.binding;
			StyledPlayerView styledPlayerView = binding.playerView;
			// Attaching replaces whatever player the view held before, so that one is released.
			if (styledPlayerView.getPlayer() != null) {
				styledPlayerView.getPlayer().release();
			}
			styledPlayerView.setPlayer(simpleExoPlayer);

			MediaItem.Builder mediaItemBuilder = new MediaItem.Builder();
			mediaItemBuilder.setUri(streamUrl);
			MediaItem mediaItem = mediaItemBuilder.build();
			// true resets the position, so playback starts at the item's default position instead
			// of one carried over.
			simpleExoPlayer.setMediaItems(Collections.singletonList(mediaItem), true);
			simpleExoPlayer.setVolume(1.0f);
			simpleExoPlayer.prepare();
			// prepare starts loading, and playWhenReady makes playback begin as soon as enough is
			// buffered.
			simpleExoPlayer.setPlayWhenReady(true);
		}
	}
}
