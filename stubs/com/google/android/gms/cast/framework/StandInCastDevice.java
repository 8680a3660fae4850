// Stand-in receiver device for the Google Cast framework stand-in: records every message it receives.
package com.google.android.gms.cast.framework;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandInCastDevice {

	/** Each entry is {namespace, message}, in the order received. */
	public static final List<String[]> RECEIVED = Collections.synchronizedList(new ArrayList<>());

	private StandInCastDevice() {
	}

	static void receive(String namespace, String message) {
		RECEIVED.add(new String[] {namespace, message});
		Log.i("CastDevice", "Received on " + namespace + ": " + message);
	}
}
