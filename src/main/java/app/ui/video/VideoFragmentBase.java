/*
 * Hilt base for VideoFragment. On attach it wraps the host context with a fragment-bound wrapper,
 * injects the fragment once and returns that wrapper from getContext. It also wraps the layout
 * inflater, builds the fragment component lazily with double-checked locking, and throws if the
 * fragment is attached again to a different activity.
 */
package app.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import fendanex.github.io.spacexboard.features.videos.VideoFragment;

public abstract class VideoFragmentBase extends Fragment
	implements GeneratedComponentManager<Object> {
	/**
	 * volatile lets the double-checked creation in generatedComponent() publish a fully built component.
	 */
	public volatile FragmentComponentManager component;

	public final Object componentLock = new Object();

	public boolean injected = false;

	public final void injectIfNeeded() {
		// The wrapper also marks that attach has already run. onAttach(Context) reaches this after
		// onAttach(Activity) has run it, so that second call does nothing.
		if (contextWrapper == null) {
			Context context = super.getContext();
			contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
			if (!injected) {
				injected = true;
				((VideoFragmentInjector) generatedComponent())
					.injectVideoFragment((VideoFragment) this);
			}
		}
	}

	public ContextWrapper contextWrapper;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// On the first attach contextWrapper is still null, so matches stays true. On a later
		// attach the old wrapper is unwrapped and compared with the new activity.
		Context context = contextWrapper;
		boolean matches = true;
		if (context != null) {
			// Unwrap until an activity or a context that is no wrapper is reached
			while (context instanceof ContextWrapper && !(context instanceof Activity)) {
				context = ((ContextWrapper) context).getBaseContext();
			}
			// For example, wrapper to wrapper to activity takes two getBaseContext steps and stops
			// at the activity.
			matches = context == activity;
		}
		if (!matches) {
			throw new IllegalStateException(String.format(
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
				new Object[0]));
		}
		injectIfNeeded();
	}


	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated through the returned inflater get a context wrapped for this fragment
		// instead of the plain one.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@Override
	public final Object generatedComponent() {
		if (component == null) {
			synchronized (componentLock) {
				if (component == null) {
					component = new FragmentComponentManager(this);
				}
			}
		}
		return component.generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	public VideoFragmentBase() {
		super();
	}

	public VideoFragmentBase(int contentLayoutId) {
		super(contentLayoutId);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		injectIfNeeded();
	}

	@Override
	public Context getContext() {
		// Null until the first attach runs injectIfNeeded.
		return contextWrapper;
	}
}
