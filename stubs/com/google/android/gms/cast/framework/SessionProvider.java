// Stand-in for the Google Cast framework SessionProvider (real framework needs Google Play services).
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
