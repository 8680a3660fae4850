package fendanex.github.io.spacexboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fendanex.github.io.spacexboard.features.MainActivity;
import fendanex.github.io.spacexboard.features.videos.VideoFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void startsOnTheVideoBoard() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
		assertTrue(shown instanceof VideoFragment);
		assertTrue(activity.binding.menu.menuLeft.isSelected());
		assertEquals("x", activity.binding.textNextLaunch.getText().toString());
	}
}
