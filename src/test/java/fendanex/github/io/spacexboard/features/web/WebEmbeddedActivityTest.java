package fendanex.github.io.spacexboard.features.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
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
		assertEquals("https://app.example/", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		WebViewClient client = shadowOf(web).getWebViewClient();
		assertTrue(client instanceof VideoWebViewClient);
		assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/"));

		web.loadUrl("https://app.example/launches");
		client.onReceivedError(web, new WebResourceRequest() {
			public Uri getUrl() { return Uri.parse("https://app.example/launches"); }
			public boolean isForMainFrame() { return false; }
			public boolean isRedirect() { return false; }
			public boolean hasGesture() { return false; }
			public String getMethod() { return "GET"; }
			public Map<String, String> getRequestHeaders() { return null; }
		}, null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.title_no_internet), shadowOf(dialog).getTitle().toString());
		web.loadUrl("about:blank");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("https://app.example/launches", shadowOf(web).getLastLoadedUrl());
	}
}
