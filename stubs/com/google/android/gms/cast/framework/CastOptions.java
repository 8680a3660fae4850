// Stand-in for the Google Cast framework CastOptions (real framework needs Google Play services).
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

public final class CastOptions {

	private final String receiverApplicationId;
	private final CastMediaOptions castMediaOptions;

	private CastOptions(String receiverApplicationId, CastMediaOptions castMediaOptions) {
		this.receiverApplicationId = receiverApplicationId;
		this.castMediaOptions = castMediaOptions;
	}

	public String getReceiverApplicationId() {
		return receiverApplicationId;
	}

	public CastMediaOptions getCastMediaOptions() {
		return castMediaOptions;
	}

	/**
	 * This stub keeps only these two settings; the real builder offers more, such as session
	 * resumption.
	 */
	public static class Builder {

		private String receiverApplicationId;
		private CastMediaOptions castMediaOptions;

		public Builder setReceiverApplicationId(String receiverApplicationId) {
			this.receiverApplicationId = receiverApplicationId;
			return this;
		}

		public Builder setCastMediaOptions(CastMediaOptions castMediaOptions) {
			this.castMediaOptions = castMediaOptions;
			return this;
		}

		public CastOptions build() {
			return new CastOptions(receiverApplicationId, castMediaOptions);
		}
	}
}
