/*
 * Robolectric tests of the four-panel video fragment hosted by MainActivity. Each test starts a
 * WatchPages server, builds the activity, waits until panel video4 has a player, and shuts the
 * server down afterwards. The tests check three things: every panel plays its stream muted under a
 * running ticker, the picker dialog moves one panel to another stream, and a stream without a link
 * brings up the not-available text. assertPlays and find are the checks the tests share.
 */
package fendanex.github.io.spacexboard.features.videos;

import static fendanex.github.io.spacexboard.WatchPages.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.VideoPanelBinding;
import fendanex.github.io.spacexboard.R;
import fendanex.github.io.spacexboard.WatchPages;
import fendanex.github.io.spacexboard.features.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoBoardTest {
	private WatchPages pages;
	private MainActivity activity;
	private VideoFragment board;

	@Before
	public void start() throws Exception {
		pages = new WatchPages();
		// setup() takes the activity through create, start and resume, so the fragment and its
		// views exist when it returns.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		board = (VideoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
		// The players are not ready at once, so the tests begin only after video4's player is
		// non-null.
		idleUntil(() -> board.binding.video4.player.getPlayer() != null);
	}

	@After
	public void stop() throws Exception {
		pages.server.shutdown();
	}

	/**
	 * Passes only when all of these hold: the panel has a player, its tag is the stream id, the
	 * current media URI equals WatchPages.hls of that id, and the volume is exactly 0 (muted). The
	 * 0f delta allows no difference.
	 */
	private void assertPlays(VideoPanelBinding panel, String videoId) {
		Player player = panel.player.getPlayer();
		assertNotNull(player);
		assertEquals(videoId, panel.player.getTag());
		assertEquals(WatchPages.hls(videoId), player.getCurrentMediaItem().playbackProperties.uri.toString());
		assertEquals(0f, player.getVolume(), 0f);
	}

	@Test
	public void everyPanelPlaysItsFeedMutedUnderTheTicker() {
		assertEquals("Launch window opens Sunday - static fire complete - weather 80% go", board.binding.rss.getText().toString());
		// A TextView marquee scrolls only while the view is selected.
		assertTrue(board.binding.rss.isSelected());
		// Compared as sets, so the order of streamsValueList does not matter.
		assertEquals(new HashSet<>(Arrays.asList("demoStream1", "demoStream2", "demoStream3", "demoStream4")),
			new HashSet<>(board.streamsValueList));
		VideoPanelBinding[] panels = {board.binding.video1, board.binding.video2, board.binding.video3, board.binding.video4};
		Set<String> asked = new HashSet<>();
		// Panel i plays streamsValueList[i], and its dropdown tag is the String form of i, such as
		// "2" for video3. After a pick the tag is an Integer instead (see the picker test).
		for (int i = 0; i < 4; i++) {
			assertPlays(panels[i], board.streamsValueList.get(i));
			assertEquals(String.valueOf(i), panels[i].dropdownMenu.getTag());
		}
		// getRequestCount bounds the loop, so each takeRequest has a recorded request to return.
		// The v query parameter of each request is collected.
		for (int i = 0; i < pages.server.getRequestCount(); i++) {
			try {
				asked.add(pages.server.takeRequest().getRequestUrl().queryParameter("v"));
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// containsAll allows extra requests but needs at least one request per stream id.
		assertTrue(asked.containsAll(board.streamsValueList));
	}

	@Test
	public void pickerPlaysTheChosenStreamInItsPanel() throws Exception {
		board.binding.video2.dropdownMenu.performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView list = dialog.getListView();
		// video2 is the second panel, so index 1 starts checked, and its label is the matching
		// entry of streamsKeyList.
		assertEquals(1, list.getCheckedItemPosition());
		assertEquals(board.streamsKeyList.get(1), ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());

		// Choosing index 3 should move video2 to streamsValueList[3].
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
		String chosen = board.streamsValueList.get(3);
		// The switch is not immediate, so wait until the player's tag holds the new id.
		idleUntil(() -> chosen.equals(board.binding.video2.player.getTag()));
		assertPlays(board.binding.video2, chosen);
		// The tag is now the Integer 3, not the String "3".
		assertEquals(3, board.binding.video2.dropdownMenu.getTag());
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void aStreamWithoutLinkShowsNotAvailable() throws Exception {
		// Replaces the stream list with the single id "missing", so index 0 in playVideo refers to
		// it.
		board.streamsValueList = new ArrayList<>(Arrays.asList("missing"));
		board.playVideo(board.binding.video1.player, 0);
		String text = activity.getString(R.string.video_not_available);
		// The message appears later, so wait until some TextView under the decor view shows it.
		idleUntil(() -> find((ViewGroup) activity.getWindow().getDecorView(), text));
		assertTrue(find((ViewGroup) activity.getWindow().getDecorView(), text));
	}

	/**
	 * Depth-first search of the view tree. It returns true at the first TextView whose text
	 * matches the string character for character, and false if none does; contentEquals ignores
	 * the CharSequence type.
	 */
	private static boolean find(ViewGroup group, String text) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof TextView && text.contentEquals(((TextView) child).getText())
				|| child instanceof ViewGroup && find((ViewGroup) child, text)) {
				return true;
			}
		}
		return false;
	}
}
