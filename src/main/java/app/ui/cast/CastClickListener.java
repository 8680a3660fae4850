/*
 * Forwards a click to the cast fragment's media route button through performClick.
 */
package app.ui.cast;

import android.view.View;

import app.databinding.CastBinding;

import fendanex.github.io.spacexboard.features.cast.CastFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CastClickListener implements View.OnClickListener {
	public final CastFragment fragment;

	public CastClickListener(CastFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		CastBinding binding;
		binding = fragment.binding;
		if (binding == null) {
			// Thrown when the fragment's binding is unset. The helper always throws, so throw null
			// is never reached.
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		binding.mediaRouteButton.performClick();
	}
}
