/*
 * A Robolectric test that builds WebEmbeddedActivity and checks its web view: the first URL
 * loaded, JavaScript switched on, and a VideoWebViewClient installed that takes over a navigation
 * to another host. It then calls the client's error callback by hand with built requests. A failed
 * sub-resource raises nothing, while a failed main-frame load raises the no-internet dialog, whose
 * positive button loads the failed page again.
 */
package fendanex.github.io.spacexboard.features.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ui.video.VideoWebViewClient;
import fendanex.github.io.spacexboard.R;
import fendanex.github.io.spacexboard.features.videos.MyWebview;

@RunWith(RobolectricTestRunner.class)
public class WebEmbeddedActivityTest {
	@Test
	public void loadsTheSiteAndOffersToRetryAFailedLoad() {
		WebEmbeddedActivity activity = Robolectric.buildActivity(WebEmbeddedActivity.class).setup().get();
		MyWebview web = activity.binding.webView;
		// The shadow records the last URL passed to loadUrl.
		assertEquals("https://app.example/", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		WebViewClient client = shadowOf(web).getWebViewClient();
		assertTrue(client instanceof VideoWebViewClient);
		// true means the client handles this navigation itself, so the web view does not load that
		// URL.
		assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/"));

		// Makes /launches the current page; the later failure and the retry both refer to it.
		web.loadUrl("https://app.example/launches");
		// A failed image leaves the page and asks nothing.
		client.onReceivedError(web, request("https://app.example/logo.png", false), null);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("https://app.example/launches", web.getUrl());
		// A main-frame failure with a host-lookup error code.
		client.onReceivedError(web, request("https://app.example/launches", true), new WebResourceError() {
			public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
			public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.title_no_internet), shadowOf(dialog).getTitle().toString());
		// Navigating away first means the check below can only pass if the retry loads the failed
		// page again.
		web.loadUrl("about:blank");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted to the main looper before the loaded URL is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://app.example/launches", shadowOf(web).getLastLoadedUrl());
	}

	/**
	 * Builds a minimal request in which only the URL and the main-frame flag vary. The other
	 * fields are fixed, and the headers are null.
	 */
	private static WebResourceRequest request(String url, boolean mainFrame) {
		return new WebResourceRequest() {
			public Uri getUrl() { return Uri.parse(url); }
			public boolean isForMainFrame() { return mainFrame; }
			public boolean isRedirect() { return false; }
			public boolean hasGesture() { return false; }
			public String getMethod() { return "GET"; }
			public Map<String, String> getRequestHeaders() { return null; }
		};
	}
}
