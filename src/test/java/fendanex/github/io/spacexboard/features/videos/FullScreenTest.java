/*
 * Checks the hand-off between the video board and VideoFullScreenActivity. With WatchPages
 * answering watch pages, a panel's full-screen or picture-in-picture button starts that activity
 * for a result with the stream id. The test captures the intent and builds the activity from it.
 * The first test follows playback into full screen and back to the board; the second enables
 * picture in picture and checks the buttons and the stop on close.
 */
package fendanex.github.io.spacexboard.features.videos;

import static fendanex.github.io.spacexboard.WatchPages.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ui.video.VideoFullScreenObserver;
import fendanex.github.io.spacexboard.R;
import fendanex.github.io.spacexboard.WatchPages;
import fendanex.github.io.spacexboard.features.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class FullScreenTest {
	private WatchPages pages;
	private MainActivity main;
	private VideoFragment board;

	@Before
	public void start() throws Exception {
		// Created before any activity so that stream lookups go to the local server.
		pages = new WatchPages();
	}

	@After
	public void stop() throws Exception {
		pages.server.shutdown();
	}

	/**
	 * Returns once the first panel has a player, or after about five seconds of polling.
	 */
	private void startBoard() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		board = (VideoFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
		idleUntil(() -> board.binding.video1.player.getPlayer() != null);
	}

	/**
	 * Builds and resumes the activity from a captured intent, then waits for its player.
	 */
	private ActivityController<VideoFullScreenActivity> open(Intent intent) throws Exception {
		ActivityController<VideoFullScreenActivity> controller = Robolectric.buildActivity(VideoFullScreenActivity.class, intent).setup();
		idleUntil(() -> controller.get().binding.playerView.getPlayer() != null);
		return controller;
	}

	@Test
	public void fullScreenPlaysThePanelsStreamAndTheBoardReplaysItOnReturn() throws Exception {
		startBoard();
		// This test does not set the picture-in-picture feature, and here the pip button is
		// expected to be invisible.
		assertEquals(View.INVISIBLE, board.binding.video1.pip.getVisibility());
		String videoId = board.streamsValueList.get(0);
		board.binding.video1.fullscreenButton.performClick();
		// Opening full screen pauses the panel's player.
		assertFalse(board.binding.video1.player.getPlayer().getPlayWhenReady());
		// Robolectric only records started activities, so the intent is captured here rather than
		// launched.
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(videoId, intent.getStringExtra("KEY_VIDEO_ID"));

		VideoFullScreenActivity activity = open(intent).get();
		Player player = activity.binding.playerView.getPlayer();
		// The player loads the manifest link that the local page names, hls(id), plays at full
		// volume and is set to play when ready.
		assertEquals(WatchPages.hls(videoId), player.getCurrentMediaItem().playbackProperties.uri.toString());
		assertEquals(1f, player.getVolume(), 0f);
		assertTrue(player.getPlayWhenReady());
		// A second link for the same screen: the first player is released, its playback thread ends.
		new VideoFullScreenObserver(activity).onChanged(Uri.parse(WatchPages.hls(videoId)));
		// A second link replaces the player instead of reusing it.
		assertNotSame(player, activity.binding.playerView.getPlayer());
		Thread playback = ((ExoPlayer) player).getPlaybackLooper().getThread();
		// Waits up to five seconds for the released player's thread to end.
		playback.join(5000);
		assertFalse(playback.isAlive());
		activity.binding.fullscreenButton.performClick();
		// The activity's own full-screen button closes it.
		assertTrue(activity.isFinishing());

		// Delivering RESULT_OK to the board is expected to resume its first panel; idleUntil polls
		// until the panel is set to play when ready.
		shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
		idleUntil(() -> board.binding.video1.player.getPlayer().getPlayWhenReady());
		assertTrue(board.binding.video1.player.getPlayer().getPlayWhenReady());
	}

	@Test
	public void pictureInPictureHidesTheButtonsAndClosingItStopsThePlayer() throws Exception {
		// Declares the feature so that the board offers picture in picture.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
			.setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
		startBoard();
		board.binding.video2.pip.performClick();
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		// The pip button's intent asks for picture in picture and carries the second panel's
		// stream.
		assertTrue(intent.getBooleanExtra("KEY_PIP", false));
		assertEquals(board.streamsValueList.get(1), intent.getStringExtra("KEY_VIDEO_ID"));

		ActivityController<VideoFullScreenActivity> controller = open(intent);
		VideoFullScreenActivity activity = controller.get();
		Configuration config = activity.getResources().getConfiguration();
		// Entering picture in picture hides both buttons, and leaving it while the activity is
		// still started shows them again.
		activity.onPictureInPictureModeChanged(true, config);
		assertEquals(View.GONE, activity.binding.fullscreenButton.getVisibility());
		assertEquals(View.GONE, activity.binding.pipButton.getVisibility());
		activity.onPictureInPictureModeChanged(false, config);
		assertEquals(View.VISIBLE, activity.binding.fullscreenButton.getVisibility());
		assertEquals(View.VISIBLE, activity.binding.pipButton.getVisibility());

		Player player = activity.binding.playerView.getPlayer();
		controller.pause().stop();
		// Leaving picture in picture after stop is treated as closing: the player goes idle, the
		// result code is 9001 and the activity finishes.
		activity.onPictureInPictureModeChanged(false, config);
		assertEquals(Player.STATE_IDLE, player.getPlaybackState());
		assertEquals(9001, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}
}
