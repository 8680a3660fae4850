// Stand-in for the Google Cast framework CastButtonFactory: the route button toggles a session
// on the stand-in device instead of showing the route chooser.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {

	private CastButtonFactory() {
	}

	public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
		button.setOnClickListener(view -> {
			SessionManager sessionManager = CastContext.getSharedInstance(context).getSessionManager();
			if (sessionManager.getCurrentCastSession() == null) {
				sessionManager.startStandInSession();
			} else {
				sessionManager.endCurrentSession();
			}
		});
	}
}
