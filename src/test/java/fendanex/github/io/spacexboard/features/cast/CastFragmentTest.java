/*
 * Drives CastFragment through a cast session. Each test opens the cast screen with the centre menu
 * button and connects through buttonCast. It then checks the four cards, the status texts and the
 * JSON messages that StandInCastDevice.RECEIVED records as namespace and body pairs. The tests
 * cover the first send of each camera's stream, the per-card picker and volume toggle, silence
 * after a disconnect, and a new screen picking up a resumed session. All tests share one
 * CastContext, so teardown disconnects any session left open.
 */
package fendanex.github.io.spacexboard.features.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Field;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.StandInCastDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.VideoCardBinding;
import fendanex.github.io.spacexboard.R;
import fendanex.github.io.spacexboard.WatchPages;
import fendanex.github.io.spacexboard.features.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CastFragmentTest {
	/**
	 * Every message is expected on this channel, and lastMessage asserts it.
	 */
	private static final String NAMESPACE = "urn:x-cast:example.spacexboard.Log";
	private WatchPages pages;
	private ActivityController<MainActivity> controller;
	private CastFragment cast;
	/**
	 * Cards are kept in camera order, so index i is position i + 1 in the messages.
	 */
	private VideoCardBinding[] cards;

	@Before
	public void start() throws Exception {
		pages = new WatchPages();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().binding.menu.menuCenter.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		cast = (CastFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
		cards = new VideoCardBinding[] {cast.binding.castOne, cast.binding.castTwo, cast.binding.castThree, cast.binding.castFour};
		// RECEIVED is a class-level list and keeps messages across tests, so it is cleared after
		// setup to let the counts start at zero.
		StandInCastDevice.RECEIVED.clear();
	}

	@After
	public void stop() throws Exception {
		// The device outlives the screen: leave it disconnected for the next test.
		if (CastContext.getSharedInstance(cast.requireContext()).getSessionManager().getCurrentCastSession() != null) {
			// Clicking the media route button ends the session, as the second test shows.
			cast.binding.mediaRouteButton.performClick();
		}
		// Tears the activity down in lifecycle order so the next test starts with a fresh one.
		controller.pause().stop().destroy();
		pages.server.shutdown();
	}

	private String lastMessage() {
		// Fails with an index error if nothing was sent. Each entry holds the namespace first and
		// the body second.
		String[] last = StandInCastDevice.RECEIVED.get(StandInCastDevice.RECEIVED.size() - 1);
		assertEquals(NAMESPACE, last[0]);
		return last[1];
	}

	/**
	 * Connected means all four cards are visible, the status reads cast_connected and the info
	 * text is gone; disconnected is the reverse, with cast_connect.
	 */
	private void assertConnected(boolean connected) {
		for (VideoCardBinding card : cards) {
			assertEquals(connected ? View.VISIBLE : View.GONE, card.root.getVisibility());
		}
		assertEquals(cast.getString(connected ? R.string.cast_connected : R.string.cast_connect), cast.binding.textCast.getText().toString());
		assertEquals(connected ? View.GONE : View.VISIBLE, cast.binding.textInfo.getVisibility());
	}

	@Test
	public void connectingShowsTheCardsAndSendsEachCameraItsStream() {
		// The shared context's options are expected to carry cast_app_id as the receiver and to
		// include notification options.
		CastOptions options = CastContext.getSharedInstance(cast.requireContext()).getCastOptions();
		assertEquals(cast.getString(R.string.cast_app_id), options.getReceiverApplicationId());
		assertNotNull(options.getCastMediaOptions().getNotificationOptions());
		assertConnected(false);

		cast.binding.buttonCast.performClick();
		// Idling lets the session callbacks run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertConnected(true);
		// Exactly one message is sent per card, in card order.
		assertEquals(4, StandInCastDevice.RECEIVED.size());
		for (int i = 0; i < 4; i++) {
			assertEquals(NAMESPACE, StandInCastDevice.RECEIVED.get(i)[0]);
			// For example, card 0 sends position 1 with streamsValueList[0], unmuted; its source
			// text shows the matching key, and its tag holds the list index 0.
			assertEquals("{\"position\":" + (i + 1) + ",\"videoId\":\"" + cast.streamsValueList.get(i) + "\",\"mute\":false}",
				StandInCastDevice.RECEIVED.get(i)[1]);
			assertEquals(cast.streamsKeyList.get(i), cards[i].source.getText().toString());
			assertEquals(i, cards[i].source.getTag());
		}
	}

	@Test
	public void pickerAndVolumeSendToTheirCameraUntilTheSessionEnds() {
		cast.binding.buttonCast.performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The picker opens as a single-choice dialog with the card's current source, index 1,
		// already checked.
		cards[1].dropdownMenu.performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView list = dialog.getListView();
		assertEquals(1, list.getCheckedItemPosition());
		// Choosing item 3 sends position 2 with the fourth stream, relabels the second card and
		// stores 3 as its tag.
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
		assertEquals("{\"position\":2,\"videoId\":\"" + cast.streamsValueList.get(3) + "\",\"mute\":false}", lastMessage());
		assertEquals(cast.streamsKeyList.get(3), cards[1].source.getText().toString());
		assertEquals(3, cards[1].source.getTag());

		cards[0].volume.performClick();
		// A volume tap sends an empty videoId and only toggles sound. The first tap unmutes,
		// selects the button and shows the high icon; the second mutes and shows the mute icon.
		assertEquals("{\"position\":1,\"videoId\":\"\",\"mute\":false}", lastMessage());
		assertTrue(cards[0].volume.isSelected());
		assertEquals(R.drawable.ic_volume_high, shadowOf(cards[0].volume.getBackground()).getCreatedFromResId());
		cards[0].volume.performClick();
		assertEquals("{\"position\":1,\"videoId\":\"\",\"mute\":true}", lastMessage());
		assertFalse(cards[0].volume.isSelected());
		assertEquals(R.drawable.ic_volume_mute, shadowOf(cards[0].volume.getBackground()).getCreatedFromResId());

		// A second click on the route button disconnects.
		cast.binding.mediaRouteButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertConnected(false);
		// Once the session has ended, taps send nothing, so the message count stays where it was.
		int sent = StandInCastDevice.RECEIVED.size();
		cards[0].volume.performClick();
		assertEquals(sent, StandInCastDevice.RECEIVED.size());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aCastScreenOpenedOnAResumedSessionSendsToItsCameras() throws Exception {
		// Connect, switch to the video board and back, so a new CastFragment is created while the
		// session lives on in the shared CastContext.
		cast.binding.buttonCast.performClick();
		controller.get().binding.menu.menuLeft.performClick();
		controller.get().binding.menu.menuCenter.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		cast = (CastFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
		// The private sessionListener field is read by reflection so that its onSessionResumed can
		// be called directly with the current session.
		Field listener = CastFragment.class.getDeclaredField("sessionListener");
		listener.setAccessible(true);
		((SessionManagerListener<Session>) listener.get(cast)).onSessionResumed(
			CastContext.getSharedInstance(cast.requireContext()).getSessionManager().getCurrentCastSession(), false);
		// The new fragment shows its cards and sends to its cameras.
		assertEquals(View.VISIBLE, cast.binding.castOne.root.getVisibility());
		cast.binding.castOne.volume.performClick();
		assertEquals("{\"position\":1,\"videoId\":\"\",\"mute\":false}", lastMessage());
	}
}
