// Stand-in for the Google Cast framework CastMediaOptions (real framework needs Google Play services).
package com.google.android.gms.cast.framework.media;

public final class CastMediaOptions {

	private final NotificationOptions notificationOptions;

	private CastMediaOptions(NotificationOptions notificationOptions) {
		this.notificationOptions = notificationOptions;
	}

	public NotificationOptions getNotificationOptions() {
		return notificationOptions;
	}

	/**
	 * The real builder has more settings, such as the expanded controller activity.
	 */
	public static class Builder {

		private NotificationOptions notificationOptions;

		public Builder setNotificationOptions(NotificationOptions notificationOptions) {
			this.notificationOptions = notificationOptions;
			return this;
		}

		public CastMediaOptions build() {
			return new CastMediaOptions(notificationOptions);
		}
	}
}
