package app.ui.video;

import android.app.AlertDialog;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fendanex.github.io.spacexboard.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Blocks navigation, keeps a per-view cookie and offers a retry dialog on load errors.
 */
public final class VideoWebViewClient extends WebViewClient {

	public final Map<WebView, String> cookiesByView = new HashMap<>();


	/**
	 * Returning true cancels every navigation, so the view stays on the page it was loaded with.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return true;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);

		// If a cookie is stored for this view, replace all cookies with it.
		if (cookiesByView.get(view) != null) {
			CookieManager.getInstance().removeAllCookie();
			CookieManager.getInstance().setCookie("https://app.example/", cookiesByView.get(view));
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
		super.onReceivedHttpError(view, request, errorResponse);
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		super.onReceivedError(view, request, error);
		// A failed image, script or other sub-resource leaves the page as it is.
		if (!request.isForMainFrame()) {
			return;
		}
		// The URL is read before the blank page loads, so the retry targets the failed page.
		String url = view.getUrl();
		// Replaces the failed content with an empty page while the dialog is shown.
		view.loadData("", "text/html; charset=UTF-8", null);
		new AlertDialog.Builder(view.getContext())
			.setTitle(view.getContext().getString(R.string.title_no_internet))
			.setMessage(view.getContext().getString(R.string.description_no_internet))
			.setPositiveButton(R.string.retry, new RetryClickListener(view, url))
			.setNegativeButton(android.R.string.cancel, null)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.show();
	}
}
