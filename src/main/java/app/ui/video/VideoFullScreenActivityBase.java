package app.ui.video;

import android.os.Bundle;

import fendanex.github.io.spacexboard.features.videos.VideoFullScreenActivity;

import f.b.c.g_2;
import f.n.y;

public abstract class VideoFullScreenActivityBase extends g_2
	implements h.a.b.b {
	public volatile h.a.a.c.c.a component;

	public final Object componentLock = new Object();

	public boolean injected = false;

	/**
	 * Creates the component once under the lock; the volatile field makes the unlocked first check
	 * valid.
	 */
	@Override
	public final Object e() {
		if (component == null) {
			synchronized (componentLock) {
				if (component == null) {
					component = new h.a.a.c.c.a(this);
				}
			}
		}
		return component.e();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The flag limits injection to one run, always before super.onCreate.
		if (!injected) {
			injected = true;
			((VideoFullScreenActivityInjector) e())
				.injectVideoFullScreenActivity((VideoFullScreenActivity) this);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public y.b i() {
		return g.b.a.d.a.g0(this);
	}
}
