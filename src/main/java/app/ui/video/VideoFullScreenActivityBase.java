/*
 * Hilt base for VideoFullScreenActivity, following the same pattern as MainActivityBase: a lazily
 * built component, one injection before super.onCreate, and Hilt's default ViewModel factory.
 */
package app.ui.video;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import fendanex.github.io.spacexboard.features.videos.VideoFullScreenActivity;

public abstract class VideoFullScreenActivityBase extends AppCompatActivity
	implements GeneratedComponentManager<Object> {
	/**
	 * volatile so that the double-checked creation in generatedComponent publishes a fully built
	 * manager to other threads.
	 */
	public volatile ActivityComponentManager component;

	public final Object componentLock = new Object();

	public boolean injected = false;

	@Override
	public final Object generatedComponent() {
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
		// Injecting before super.onCreate means injected members are ready during it; the flag
		// keeps injection to once per instance.
		if (!injected) {
			injected = true;
			((VideoFullScreenActivityInjector) generatedComponent())
				.injectVideoFullScreenActivity((VideoFullScreenActivity) this);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
