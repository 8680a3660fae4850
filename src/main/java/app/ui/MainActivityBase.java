/*
 * Hilt base for MainActivity. It builds the activity's component on first use, injects the
 * activity once in onCreate and routes default ViewModel creation through Hilt's factory.
 */
package app.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import fendanex.github.io.spacexboard.features.MainActivity;

public abstract class MainActivityBase extends AppCompatActivity
	implements GeneratedComponentManager<Object> {
	/**
	 * volatile lets the double-checked creation in generatedComponent() publish a fully built component to other
	 * threads.
	 */
	public volatile ActivityComponentManager component;

	public final Object componentLock = new Object();

	public boolean injected = false;

	@Override
	public final Object generatedComponent() {
		// The second check inside the lock stops two threads that both saw null from each creating
		// a manager.
		if (component == null) {
			synchronized (componentLock) {
				if (component == null) {
					component = new ActivityComponentManager(this);
				}
			}
		}
		return component.generatedComponent();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so injected members are set during it; the flag limits
		// injection to once per instance.
		if (!injected) {
			injected = true;
			((MainActivityInjector) generatedComponent())
				.injectMainActivity((MainActivity) this);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
