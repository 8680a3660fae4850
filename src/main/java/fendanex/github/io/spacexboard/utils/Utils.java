package fendanex.github.io.spacexboard.utils;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and screen helpers shared by the activities and listeners.
 */
public final class Utils {
	/**
	 * Parses a UTC date such as 2026-12-20T14:30:00; text after the seconds is ignored.
	 */
	public static Date parseUtcDate(String date) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.parse(date);
	}

	/**
	 * Formats the date with the pattern in the device's time zone.
	 */
	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	/**
	 * Lays the content under the system bars and hides them; a swipe shows them for a while.
	 */
	public static void hideSystemBars(Activity activity) {
		Window window = activity.getWindow();
		WindowCompat.setDecorFitsSystemWindows(window, false);
		WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
		controller.hide(WindowInsetsCompat.Type.systemBars());
		controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
	}
}
