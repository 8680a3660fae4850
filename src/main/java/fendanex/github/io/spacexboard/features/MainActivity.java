/*
 * Builds the main screen by hand from activity_main: the three menu buttons are wrapped in
 * MenuBinding, which goes into MainBinding together with the fragment host and the next-launch
 * text. The left and centre buttons swap the fragment in nav_host_fragment through showScreen,
 * which also marks which of the two is selected, while the right button is handed to
 * OpenWebClickListener. A value listener on the nextLaunch database node gets the activity, so
 * each change of that node can reach the banner.
 */
package fendanex.github.io.spacexboard.features;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;

import app.databinding.MainBinding;
import app.databinding.MenuBinding;
import app.ui.MainActivityBase;
import app.ui.NextLaunchListener;
import app.ui.OpenWebClickListener;

import fendanex.github.io.spacexboard.R;
import fendanex.github.io.spacexboard.features.cast.CastFragment;
import fendanex.github.io.spacexboard.features.customViews.MyButtonMenu;
import fendanex.github.io.spacexboard.features.videos.VideoFragment;

/**
 * Main screen: the menu switches between the video board, the cast screen and the web page, and
 * the next launch slides in at the bottom.
 */
public final class MainActivity extends MainActivityBase {
	/**
	 * Built in onCreate before any click handler is set; showScreen reads the menu through it, so
	 * it must exist before the first showScreen call.
	 */
	public MainBinding binding;

	public FirebaseAnalytics firebaseAnalytics;

	/**
	 * Static accessor for the analytics field, which stays null until onCreate has run.
	 */
	public static FirebaseAnalytics getFirebaseAnalytics(MainActivity activity) {
		return activity.firebaseAnalytics;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		MenuBinding menu = new MenuBinding(findViewById(R.id.menu), findViewById(R.id.menu_left),
			findViewById(R.id.menu_middle), findViewById(R.id.menu_right));
		binding = new MainBinding(findViewById(R.id.main_root), menu, findViewById(R.id.nav_host_fragment),
			findViewById(R.id.text_next_launch));
		firebaseAnalytics = FirebaseAnalytics.getInstance(this);

		menu.menuLeft.setOnClickListener(view -> showScreen(menu.menuLeft, new VideoFragment()));
		menu.menuCenter.setOnClickListener(view -> showScreen(menu.menuCenter, new CastFragment()));
		menu.menuRight.setOnClickListener(new OpenWebClickListener(this));
		// The video board shows first; a recreated activity gets its fragment back by itself.
		if (savedInstanceState == null) {
			showScreen(menu.menuLeft, new VideoFragment());
		}

		// Firebase calls the listener once with the current value and again on each change of the
		// node, each time on the main thread.
		FirebaseDatabase.getInstance().getReference("nextLaunch")
			.addValueEventListener(new NextLaunchListener(this));
	}

	private void showScreen(MyButtonMenu button, Fragment fragment) {
		// replace drops whatever fragment the host holds, so each click builds a fresh fragment;
		// commit runs on a later main-looper pass, which is why the tests idle the looper before
		// looking.
		getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, fragment).commit();
		// Only the left and centre buttons carry a selection, and the right one is never marked.
		// For example, showScreen(menuCenter, ...) selects the centre button and clears the left
		// one.
		binding.menu.menuLeft.setSelected(button == binding.menu.menuLeft);
		binding.menu.menuCenter.setSelected(button == binding.menu.menuCenter);
	}
}
