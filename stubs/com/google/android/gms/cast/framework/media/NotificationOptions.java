// Stand-in for the Google Cast framework NotificationOptions (real framework needs Google Play services).
package com.google.android.gms.cast.framework.media;

public final class NotificationOptions {

	private NotificationOptions() {
	}

	public static class Builder {

		public NotificationOptions build() {
			return new NotificationOptions();
		}
	}
}
