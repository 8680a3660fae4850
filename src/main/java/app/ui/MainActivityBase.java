package app.ui;

import android.os.Bundle;

import fendanex.github.io.spacexboard.features.MainActivity;

import f.b.c.g_2;
import f.n.y;

public abstract class MainActivityBase extends g_2
	implements h.a.b.b {
	/**
	 * volatile lets the double-checked creation in e() publish a fully built component to other
	 * threads.
	 */
	public volatile h.a.a.c.c.a component;

	public final Object componentLock = new Object();

	public boolean injected = false;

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
		// The flag limits injection to one run, and injection happens before super.onCreate.
		if (!injected) {
			injected = true;
			((MainActivityInjector) e())
				.injectMainActivity((MainActivity) this);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public y.b i() {
		return g.b.a.d.a.g0(this);
	}
}
