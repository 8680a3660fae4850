// Stand-in for the Google Cast framework CastSession: a session with the stand-in receiver device.
package com.google.android.gms.cast.framework;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public class CastSession extends Session {

	CastSession(String sessionId) {
		super(sessionId);
	}

	public PendingResult<Status> sendMessage(String namespace, String message) {
		StandInCastDevice.receive(namespace, message);
		return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
	}
}
