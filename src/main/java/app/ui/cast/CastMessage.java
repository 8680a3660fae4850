/*
 * Gson-mapped cast message with value-based equals, hashCode and toString over position, videoId
 * and mute. All constructors funnel into one that applies defaults from a bit mask.
 */
package app.ui.cast;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Cast message carrying the playback position, video id and mute state.
 */
public final class CastMessage {
	@SerializedName("position")
	public int position;
	@SerializedName("videoId")
	public String videoId;
	@SerializedName("mute")
	public boolean mute;

	// Each set bit of defaults replaces the matching argument with its default value
	public CastMessage(int position, String videoId, boolean mute, int defaults) {
		// Bit 1 resets position to 0, bit 2 sets videoId to the empty string, and bit 4 clears
		// mute. For example, the no-argument constructor passes 7 and gets position 0, videoId "",
		// mute false.
		if ((defaults & 1) != 0) {
			position = 0;
		}
		if ((defaults & 2) != 0) {
			videoId = "";
		}
		boolean muted = (defaults & 4) != 0 ? false : mute;
		this.position = position;
		this.videoId = videoId;
		this.mute = muted;
	}

	public CastMessage(int position, String videoId) {
		// Mask 4 defaults only mute: (10, "abc") becomes position 10, videoId abc, mute false.
		this(position, videoId, false, 4);
	}

	public CastMessage() {
		this(0, null, false, 7);
	}

	@Override
	public boolean equals(Object o) {
		if (this != o) {
			if (o instanceof CastMessage) {
				CastMessage castMessage = (CastMessage) o;
				if (this.position == castMessage.position && Objects.equals(this.videoId, castMessage.videoId) && this.mute == castMessage.mute) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// For example, position 2, videoId null and mute true give (2*31 + 0)*31 + 1 = 1923.
		int hashCode = Integer.hashCode(this.position) * 31;
		String videoId = this.videoId;
		return ((hashCode + (videoId != null ? videoId.hashCode() : 0)) * 31) + (this.mute ? 1 : 0);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder("CastMessage(position=");
		builder.append(this.position);
		builder.append(", videoId=");
		builder.append(this.videoId);
		builder.append(", mute=");
		builder.append(this.mute);
		builder.append(")");
		return builder.toString();
	}
}
