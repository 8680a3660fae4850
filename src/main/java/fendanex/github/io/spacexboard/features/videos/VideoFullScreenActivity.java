/*
 * Full-screen video screen. onCreate builds the binding and reads intent extras: one starts in
 * picture-in-picture, one selects website mode, and one names a video whose stream link is
 * resolved. It then wires the exit and picture-in-picture buttons through ButtonClickListener.
 * Stream links come from VideoViewModel as observable data handled by VideoFullScreenObserver. The
 * wasStopped flag is set by onStop and cleared by onResume; onPictureInPictureModeChanged reads it
 * to tell a closed picture-in-picture window from a return to full screen.
 */
package fendanex.github.io.spacexboard.features.videos;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.databinding.FullScreenBinding;
import app.ui.video.VideoFullScreenActivityBase;
import app.ui.video.VideoFullScreenObserver;

import fendanex.github.io.spacexboard.R;
import fendanex.github.io.spacexboard.features.videos.viewmodel.VideoViewModel;
import fendanex.github.io.spacexboard.utils.Utils;

public final class VideoFullScreenActivity extends VideoFullScreenActivityBase {
    public static final VideoFullScreenActivity NONE = null;
    public static final int REQUEST_CODE = 1;
    public FullScreenBinding binding;
    /**
     * onCreate overwrites this with the activity being created.
     */
    public static VideoFullScreenActivity instance = new VideoFullScreenActivity();
    public VideoViewModel viewModel;
    /**
     * Result code passed to setResult when the picture-in-picture window closes.
     */
    public static int pipRequestCode = 9001;
    /**
     * True only while onStop has run without a later onResume.
     */
    public boolean wasStopped;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The inflated root becomes the content view, so no parent is passed.
        View view = getLayoutInflater().inflate(R.layout.activity_video_fullscreen, null, false);
        // Holds the id being looked up, advanced before each lookup, so the exception names the
        // first missing view.
        int missingId = R.id.fullscreen_exit;
        ImageView fullscreenExitView = (ImageView) view.findViewById(R.id.fullscreen_exit);
        if (fullscreenExitView != null) {
            missingId = R.id.pip;
            ImageView pipView = (ImageView) view.findViewById(R.id.pip);
            if (pipView != null) {
                missingId = R.id.playerView;
                StyledPlayerView styledPlayerView = (StyledPlayerView) view.findViewById(R.id.playerView);
                if (styledPlayerView != null) {
                    FullScreenBinding fullScreenBinding = new FullScreenBinding((ConstraintLayout) view, fullscreenExitView, pipView, styledPlayerView);
                    this.binding = fullScreenBinding;
                    setContentView(fullScreenBinding.root);
                    // Scoped to this activity, so the model outlives configuration changes.
                    this.viewModel = new ViewModelProvider(this).get(VideoViewModel.class);
                        // When KEY_PIP is true the activity shrinks immediately and pauses any
                        // attached player. Otherwise the system bars are hidden.
                        if (getIntent().getBooleanExtra("KEY_PIP", false)) {
                            enterPictureInPictureMode();
                            Player player = binding.playerView.getPlayer();
                            if (player != null) {
                                player.pause();
                            }
                        } else {
                            Utils.hideSystemBars(this);
                        }
                        // Website mode hides the bars, even if already hidden, and removes both
                        // buttons from the layout.
                        if (getIntent().getStringExtra("KEY_WEBSITE") != null) {
                            Utils.hideSystemBars(this);
                            binding.fullscreenButton.setVisibility(View.GONE);
                            binding.pipButton.setVisibility(View.GONE);
                        }
                        if (getIntent().getStringExtra("KEY_VIDEO_ID") != null) {
                            String videoId = getIntent().getStringExtra("KEY_VIDEO_ID");
                            // Only a non-null id starts the stream lookup; the observer is bound
                            // to this activity's lifecycle.
                            if (videoId != null) {
                                viewModel.getDirectStreamLink(videoId).observe(this, new VideoFullScreenObserver(this));
                            }
                        }
                        binding.fullscreenButton.setOnClickListener(new ButtonClickListener(0, this));
                        // Without the picture-in-picture feature the button is made invisible but
                        // keeps its layout space.
                        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                            binding.pipButton.setOnClickListener(new ButtonClickListener(1, this));
                        } else {
                            binding.pipButton.setVisibility(View.INVISIBLE);
                        }
                    return;
                }
            }
        }
        // Reached when any of the three lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onPictureInPictureModeChanged(boolean inPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(inPictureInPictureMode, newConfig);
        if (inPictureInPictureMode) {
            // On Android 11 and later the window draws behind the system bars and shows them;
            // older versions get the matching layout flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                getWindow().setDecorFitsSystemWindows(false);
                WindowInsetsController windowInsetsController = getWindow().getInsetsController();
                if (windowInsetsController != null) {
                    windowInsetsController.show(WindowInsets.Type.systemBars());
                }
            } else {
                getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // The controls are hidden in the small window.
            binding.fullscreenButton.setVisibility(View.GONE);
            binding.pipButton.setVisibility(View.GONE);
        } else if (this.wasStopped) {
            // The picture-in-picture window was closed: stop playback and leave.
            Player player = binding.playerView.getPlayer();
            if (player != null) {
                player.stop();
            }
            // Example: the caller receives result code 9001; finishAndRemoveTask also drops the
            // task from recents.
            setResult(pipRequestCode);
            finishAndRemoveTask();
        } else {
            // Back to full screen: hide the bars again and restore both controls.
            Utils.hideSystemBars(this);
            binding.fullscreenButton.setVisibility(View.VISIBLE);
            binding.pipButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding is set only when onCreate completed; release frees the player's resources.
        Player player = binding.playerView.getPlayer();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing here means a mode change after resuming counts as a return to full screen.
        this.wasStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Lets onPictureInPictureModeChanged treat a later exit from picture-in-picture as a
        // closed window.
        this.wasStopped = true;
    }
}
