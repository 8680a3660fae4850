/*
 * Dialog button handler that loads its stored url in its stored WebView again; VideoWebViewClient
 * sets it as the retry button's listener.
 */
package app.ui.video;

import android.content.DialogInterface;
import android.webkit.WebView;

/**
 * Reloads the failed URL in the WebView.
 */
public final class RetryClickListener implements DialogInterface.OnClickListener {
	public final WebView view;
	public final String url;

	public RetryClickListener(WebView view, String url) {
		this.view = view;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		view.loadUrl(String.valueOf(url));
	}
}
