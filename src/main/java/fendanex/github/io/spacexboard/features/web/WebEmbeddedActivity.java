/*
 * Inflates activity_web without a parent, wraps the root and its web view in WebBinding, sets the
 * root as the content and loads the site_url string into the web view.
 */
package fendanex.github.io.spacexboard.features.web;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.WebBinding;

import fendanex.github.io.spacexboard.R;

/**
 * Shows the site in the app's web view.
 */
public final class WebEmbeddedActivity extends AppCompatActivity {
	public WebBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No parent exists yet, so nothing is attached here; setContentView attaches the root
		// afterwards.
		View view = getLayoutInflater().inflate(R.layout.activity_web, null, false);
		binding = new WebBinding((ConstraintLayout) view, view.findViewById(R.id.web_view));
		setContentView(binding.root);
		binding.webView.loadUrl(getString(R.string.site_url));
	}
}
