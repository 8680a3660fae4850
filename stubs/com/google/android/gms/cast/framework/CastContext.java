// Stand-in for the Google Cast framework CastContext (real framework needs Google Play services):
// reads the OptionsProvider named in the manifest and owns the SessionManager of the stand-in device.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class CastContext {

	private static final String OPTIONS_PROVIDER_KEY =
			"com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

	private static CastContext instance;

	private final CastOptions castOptions;
	private final SessionManager sessionManager = new SessionManager();

	private CastContext(CastOptions castOptions) {
		this.castOptions = castOptions;
	}

	/**
	 * Unlike the real getSharedInstance, which must be called on the main thread and needs Google
	 * Play services, this stub checks neither.
	 */
	public static synchronized CastContext getSharedInstance(Context context) {
		if (instance == null) {
			Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
			instance = new CastContext(loadOptionsProvider(context).getCastOptions(appContext));
		}
		return instance;
	}

	private static OptionsProvider loadOptionsProvider(Context context) {
		String className;
		try {
			ApplicationInfo info = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			className = info.metaData == null ? null : info.metaData.getString(OPTIONS_PROVIDER_KEY);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Cannot read the application meta-data", e);
		}
		if (className == null || className.isEmpty()) {
			throw new IllegalStateException("Missing meta-data " + OPTIONS_PROVIDER_KEY);
		}
		try {
			Class<?> type = Class.forName(className, true, context.getClassLoader());
			return (OptionsProvider) type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | ClassCastException e) {
			throw new IllegalStateException("Invalid OptionsProvider " + className, e);
		}
	}

	public SessionManager getSessionManager() {
		return sessionManager;
	}

	public CastOptions getCastOptions() {
		return castOptions;
	}
}
