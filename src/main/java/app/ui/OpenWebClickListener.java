/*
 * Click handler that opens WebEmbeddedActivity from the given MainActivity and then records an
 * option_click analytics event whose item_name is web.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import fendanex.github.io.spacexboard.features.MainActivity;
import fendanex.github.io.spacexboard.features.web.WebEmbeddedActivity;

public final class OpenWebClickListener implements View.OnClickListener {
	public final MainActivity activity;

	public OpenWebClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, WebEmbeddedActivity.class);
		activity.startActivity(intent);

		// The analytics instance comes from MainActivity. The event is sent only after
		// startActivity has returned without throwing.
		FirebaseAnalytics firebaseAnalytics = MainActivity.getFirebaseAnalytics(activity);
		Bundle firebaseBundle = new Bundle();
		firebaseBundle.putString("item_name", "web");
		firebaseAnalytics.logEvent("option_click", firebaseBundle);
	}
}
