// Stand-in for the Google Cast framework SessionManager: starts and ends sessions on the stand-in device.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {

	private static final class Registration {
		final SessionManagerListener<?> listener;
		final Class<?> sessionClass;

		Registration(SessionManagerListener<?> listener, Class<?> sessionClass) {
			this.listener = listener;
			this.sessionClass = sessionClass;
		}
	}

	private final List<Registration> registrations = new ArrayList<>();
	private CastSession currentSession;
	private int sessionCount;

	SessionManager() {
	}

	public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
		registrations.add(new Registration(listener, sessionClass));
	}

	public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
		registrations.removeIf(r -> r.listener == listener && r.sessionClass == sessionClass);
	}

	public CastSession getCurrentCastSession() {
		return currentSession;
	}

	/**
	 * Not in the real SessionManager. Here a session starts at once, and listeners are called
	 * synchronously: every onSessionStarting, then every onSessionStarted.
	 */
	void startStandInSession() {
		sessionCount++;
		CastSession session = new CastSession("session-" + sessionCount);
		currentSession = session;
		List<SessionManagerListener<Session>> listeners = listenersFor(session);
		for (SessionManagerListener<Session> listener : listeners) {
			listener.onSessionStarting(session);
		}
		for (SessionManagerListener<Session> listener : listeners) {
			listener.onSessionStarted(session, session.getSessionId());
		}
	}

	/**
	 * The real method is public and takes a stopCasting flag. This one takes none and always
	 * passes error 0.
	 */
	void endCurrentSession() {
		CastSession session = currentSession;
		if (session == null) {
			return;
		}
		List<SessionManagerListener<Session>> listeners = listenersFor(session);
		for (SessionManagerListener<Session> listener : listeners) {
			listener.onSessionEnding(session);
		}
		currentSession = null;
		for (SessionManagerListener<Session> listener : listeners) {
			listener.onSessionEnded(session, 0);
		}
	}

	@SuppressWarnings("unchecked")
	private List<SessionManagerListener<Session>> listenersFor(Session session) {
		List<SessionManagerListener<Session>> result = new ArrayList<>();
		for (Registration r : new ArrayList<>(registrations)) {
			if (r.sessionClass.isInstance(session)) {
				result.add((SessionManagerListener<Session>) r.listener);
			}
		}
		return result;
	}
}
