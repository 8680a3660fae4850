/*
 * Starts MainActivity in Robolectric with UTC as the default zone and WatchPages answering watch
 * pages. It checks the first screen, switching through the menu, and the next-launch banner,
 * including how the banner treats an empty or unparsable date.
 */
package fendanex.github.io.spacexboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;

import java.time.Duration;
import java.util.HashMap;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.NextLaunchListener;
import fendanex.github.io.spacexboard.features.MainActivity;
import fendanex.github.io.spacexboard.features.cast.CastFragment;
import fendanex.github.io.spacexboard.features.videos.VideoFragment;
import fendanex.github.io.spacexboard.features.web.WebEmbeddedActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private WatchPages pages;
	private MainActivity activity;

	@Before
	public void start() throws Exception {
		// Fixes the zone so the banner's formatted time is the same on every machine; it must be
		// set before the activity builds the banner.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		// Created before the activity so that the Retrofit base already points at the local server
		// when a stream is first requested.
		pages = new WatchPages();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs pending main-looper work, such as the fragment commit and the banner update, before
		// each test looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void stop() throws Exception {
		pages.server.shutdown();
	}

	/**
	 * Reads whatever fragment the host holds now, so callers idle the looper first to let pending
	 * transactions land.
	 */
	private Fragment shown() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
	}

	@Test
	public void startsOnTheVideoBoardWithTheMenuAndTheNextLaunchBanner() {
		assertTrue(shown() instanceof VideoFragment);
		assertEquals("Videos", activity.binding.menu.menuLeft.binding.label.getText().toString());
		assertEquals("Web", activity.binding.menu.menuRight.binding.label.getText().toString());
		assertTrue(activity.binding.menu.menuLeft.isSelected());
		// The selected button is expected to be disabled yet fully opaque, at alpha 1.0.
		assertFalse(activity.binding.menu.menuLeft.isEnabled());
		assertEquals(1.0f, activity.binding.menu.menuLeft.getAlpha(), 0f);
		assertEquals(View.VISIBLE, activity.binding.textNextLaunch.getVisibility());
		assertEquals("Demo Mission 1 20/12/2026 14:30", activity.binding.textNextLaunch.getText().toString());
		// It slides in, and out again six seconds later.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// After two seconds the banner rests at translation 0. Seven more seconds, nine in all,
		// takes it past the six-second hold and back to 100.
		assertEquals(0f, activity.binding.textNextLaunch.getTranslationY(), 0f);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		assertEquals(100f, activity.binding.textNextLaunch.getTranslationY(), 0f);
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		activity.binding.menu.menuCenter.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown() instanceof CastFragment);
		assertTrue(activity.binding.menu.menuCenter.isSelected());
		// Leaving the video board re-enables its button.
		assertTrue(activity.binding.menu.menuLeft.isEnabled());

		activity.binding.menu.menuLeft.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown() instanceof VideoFragment);

		activity.binding.menu.menuRight.performClick();
		// The right button starts another activity instead of swapping the fragment, so the
		// started intent is checked rather than the host.
		assertEquals(WebEmbeddedActivity.class.getName(),
			shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bannerShowsTheRawDateWhenItDoesNotParseAndNothingWhenEmpty() {
		HashMap<String, String> post = new HashMap<>();
		post.put("title", "Demo Mission 2");
		post.put("UTCDateOfNextLaunch", "");
		// An empty date leaves the banner unchanged, still showing the first mission.
		new NextLaunchListener(activity).onDataChange(new DataSnapshot(post));
		assertEquals("Demo Mission 1 20/12/2026 14:30", activity.binding.textNextLaunch.getText().toString());

		post.put("UTCDateOfNextLaunch", "next week");
		// A date that does not parse is shown as given, after the title.
		new NextLaunchListener(activity).onDataChange(new DataSnapshot(post));
		assertEquals("Demo Mission 2 next week", activity.binding.textNextLaunch.getText().toString());
	}
}
