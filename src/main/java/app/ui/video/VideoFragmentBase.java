package app.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import fendanex.github.io.spacexboard.features.videos.VideoFragment;

import f.k.b.m_2;
import f.n.y;

public abstract class VideoFragmentBase extends m_2
	implements h.a.b.b {
	/**
	 * volatile lets the double-checked creation in e() publish a fully built component.
	 */
	public volatile h.a.a.c.c.e_2 component;

	public final Object componentLock = new Object();

	public boolean injected = false;

	public final void injectIfNeeded() {
		// The wrapper is created once, and injection happens at most once, on the first attach.
		if (contextWrapper == null) {
			Context context = super.l();
			contextWrapper = new h.a.a.c.c.f_2(context, this);
			if (!injected) {
				injected = true;
				((VideoFragmentInjector) e())
					.injectVideoFragment((VideoFragment) this);
			}
		}
	}

	public ContextWrapper contextWrapper;

	/**
	 * Rejects a second attach to an activity other than the one the wrapper was first built for.
	 */
	@Override
	public void L(Activity activity) {
		I = true;
		Context context = contextWrapper;
		boolean matches = true;
		if (context != null) {
			// Unwrap until an activity or a context that is no wrapper is reached
			while (context instanceof ContextWrapper && !(context instanceof Activity)) {
				context = ((ContextWrapper) context).getBaseContext();
			}
			// With no wrapper yet, any activity is accepted.
			matches = context == activity;
		}
		if (!matches) {
			throw new IllegalStateException(String.format(
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
				new Object[0]));
		}
		injectIfNeeded();
	}


	public LayoutInflater W(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = t();
		return LayoutInflater.from(new h.a.a.c.c.f_2(layoutInflater, this));
	}

	@Override
	public final Object e() {
		if (component == null) {
			synchronized (componentLock) {
				if (component == null) {
					component = new h.a.a.c.c.e_2(this);
				}
			}
		}
		return component.e();
	}

	@Override
	public y.b i() {
		h.a.a.c.b.c entryPoint = g.b.a.d.a.f0(this, h.a.a.c.b.b.class).a();
		if (entryPoint == null) {
			throw null;
		}
		return entryPoint.b(this, l, entryPoint.e);
	}

	public VideoFragmentBase() {
		super();
	}

	public VideoFragmentBase(int contentLayoutId) {
		super(contentLayoutId);
	}

	/**
	 * Both attach paths call injectIfNeeded; the null check makes the second call do nothing.
	 */
	@Override
	public void M(Context context) {
		super.M(context);
		injectIfNeeded();
	}

	/**
	 * Returns the wrapper, which is null until the first attach.
	 */
	@Override
	public Context l() {
		return contextWrapper;
	}
}
