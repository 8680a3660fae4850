/*
 * WebView preset for video pages. It enables JavaScript, routes page loading through
 * VideoWebViewClient, and attaches a default WebChromeClient.
 */
package fendanex.github.io.spacexboard.features.videos;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.ui.video.VideoWebViewClient;

public final class MyWebview extends WebView {
    public MyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        setWebViewClient(new VideoWebViewClient());
        setWebChromeClient(new WebChromeClient());
    }
}
