/*
 * Observes the map of streams for the video fragment. It copies the map's keys and values into two
 * parallel lists on the fragment, then starts the four panels with indices 0 to 3. It tags each
 * panel's dropdown with the same index as a string. The binding is read again before each step,
 * and an unset binding throws before anything further happens.
 */
package app.ui.video;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.databinding.FragmentVideoBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import fendanex.github.io.spacexboard.features.videos.VideoFragment;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class VideoListObserver implements Observer {
	public final VideoFragment fragment;

	public VideoListObserver(VideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object obj) {
		HashMap streamsMap = (HashMap) obj;
		VideoFragment videoFragment;
		videoFragment = this.fragment;

		// keySet and values of the same unchanged HashMap iterate in the same order, so index i of
		// both lists refers to one entry. That order is the map's own, not insertion order.
		videoFragment.streamsKeyList = new ArrayList<>(streamsMap.keySet());
		videoFragment.streamsValueList = new ArrayList<>(streamsMap.values());

		// The lists are set before the first playVideo call, so they already hold this update's
		// entries whenever the panels run.
		FragmentVideoBinding binding = videoFragment.binding;
		if (binding == null) {
			// Kotlin's helper always throws UninitializedPropertyAccessException, so throw null is
			// never reached.
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}

		// Video 1
		StyledPlayerView styledPlayerView1 = binding.video1.player;
		// Throws a NullPointerException naming the expression if the view is null.
		Intrinsics.checkNotNullExpressionValue(styledPlayerView1, "binding.video1.player");
		videoFragment.playVideo(styledPlayerView1, 0);

		binding = videoFragment.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		ImageView dropdownMenu = binding.video1.dropdownMenu;
		Intrinsics.checkNotNullExpressionValue(dropdownMenu, "binding.video1.dropdownMenu");
		// The tag 0 matches the index given to playVideo for this panel; the other three panels
		// follow as 1, 2 and 3.
		dropdownMenu.setTag("0");

		// Video 2
		StyledPlayerView styledPlayerView2;
		binding = videoFragment.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		styledPlayerView2 = binding.video2.player;
		Intrinsics.checkNotNullExpressionValue(styledPlayerView2, "binding.video2.player");
		videoFragment.playVideo(styledPlayerView2, 1);

		binding = videoFragment.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		dropdownMenu = binding.video2.dropdownMenu;
		Intrinsics.checkNotNullExpressionValue(dropdownMenu, "binding.video2.dropdownMenu");
		dropdownMenu.setTag("1");

		// Video 3
		StyledPlayerView styledPlayerView3;
		binding = videoFragment.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		styledPlayerView3 = binding.video3.player;
		Intrinsics.checkNotNullExpressionValue(styledPlayerView3, "binding.video3.player");
		videoFragment.playVideo(styledPlayerView3, 2);

		binding = videoFragment.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		dropdownMenu = binding.video3.dropdownMenu;
		Intrinsics.checkNotNullExpressionValue(dropdownMenu, "binding.video3.dropdownMenu");
		dropdownMenu.setTag("2");

		StyledPlayerView styledPlayerView4;
		binding = videoFragment.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		styledPlayerView4 = binding.video4.player;
		Intrinsics.checkNotNullExpressionValue(styledPlayerView4, "binding.video4.player");
		videoFragment.playVideo(styledPlayerView4, 3);

		binding = videoFragment.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		dropdownMenu = binding.video4.dropdownMenu;
		Intrinsics.checkNotNullExpressionValue(dropdownMenu, "binding.video4.dropdownMenu");
		dropdownMenu.setTag("3");
	}
}
