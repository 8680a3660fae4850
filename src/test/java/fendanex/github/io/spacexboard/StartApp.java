/*
 * Not an assertion test. It builds MainActivity at w411dp by h600dp, xhdpi, with native graphics,
 * waits until the fourth panel has a player and lets the banner settle. It then prints every
 * visible non-empty text and writes the drawn window to a PNG file.
 */
package fendanex.github.io.spacexboard;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import fendanex.github.io.spacexboard.features.MainActivity;
import fendanex.github.io.spacexboard.features.videos.VideoFragment;

/**
 * Starts the app in Robolectric with the sample database and a local server for watch pages,
 * prints the texts on screen and saves a screenshot to target/screen.png. Run it alone:
 * mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h600dp-xhdpi")
public class StartApp {
	@Test
	public void start() throws Exception {
		// Must exist before the activity so that stream lookups reach the local server.
		WatchPages pages = new WatchPages();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		VideoFragment board = (VideoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
		// Waits on the fourth panel only, for up to about five seconds of looper polling. The wait
		// ends either way, so a slow panel gives a screenshot without a player rather than a
		// failure.
		WatchPages.idleUntil(() -> board.binding.video4.player.getPlayer() != null);
		// Let the next-launch banner finish sliding in.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		View screen = activity.getWindow().getDecorView();
		printTexts(screen);
		// Sized from the decor view, which setup has already measured and laid out at the
		// configured density.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// The quality argument has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screen.png");
		pages.server.shutdown();
	}

	private static void printTexts(View view) {
		// A hidden view's whole subtree is skipped, including children that are themselves
		// visible.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out, and TextView subclasses such as Button are printed as well.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("text: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
