/*
 * Handles the full-screen and picture-in-picture buttons of one panel. Both branches pause the
 * panel's player and start VideoFullScreenActivity with the stream value from the player tag. They
 * also record the panel and its dropdown index in the fragment so onActivityResult can resume it.
 * The option given at construction picks the branch and the analytics label.
 */
package fendanex.github.io.spacexboard.features.videos

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import app.databinding.VideoPanelBinding

internal class VideoOptionClickListener(
    private val option: Int,
    private val fragment: VideoFragment,
    private val panel: VideoPanelBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (option) {
            OPTION_FULL_SCREEN -> {
                panel.player.player?.pause()
                val fullScreenIntent = Intent(fragment.requireContext(), VideoFullScreenActivity::class.java)
                fullScreenIntent.putExtra("KEY_VIDEO_ID", panel.player.tag.toString())
                fragment.playerInFullScreen = panel.player
                fragment.videoInFullScreen = panel.dropdownMenu.tag.toString()
                fragment.startActivityForResult(fullScreenIntent, VideoFullScreenActivity.REQUEST_CODE)
            }
            OPTION_PICTURE_IN_PICTURE -> {
                panel.player.player?.pause()
                val activity: ComponentActivity = fragment.requireActivity()
                val videourl: String = panel.player.tag.toString()

                val intent = Intent(activity, VideoFullScreenActivity::class.java)
                intent.putExtra("KEY_VIDEO_ID", videourl)
                intent.putExtra("KEY_PIP", true)

                VideoFullScreenActivity.instance.finishAndRemoveTask()
                fragment.startActivityForResult(intent, VideoFullScreenActivity.REQUEST_CODE)

                // Unlike the full-screen branch, this one records the panel after starting the
                // activity; the fragment reads both values only in onActivityResult.
                fragment.playerInFullScreen = panel.player
                fragment.videoInFullScreen = panel.dropdownMenu.tag.toString()
            } else -> throw NullPointerException()
        }

        // Any option other than the two constants has already thrown, so the second label here
        // only applies to OPTION_PICTURE_IN_PICTURE.
        fragment.firebaseAnalytics.logEvent("option_click", Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, if (option == OPTION_FULL_SCREEN) FULL_SCREEN_OPTION else PICTURE_IN_PICTURE_OPTION)
        })
    }

    companion object {
        /**
         * These values are passed as option by VideoFragment.setupVideoItem.
         */
        const val OPTION_FULL_SCREEN: Int = 0
        const val OPTION_PICTURE_IN_PICTURE: Int = 1
        private const val FULL_SCREEN_OPTION = "FULL_SCREEN"
        private const val PICTURE_IN_PICTURE_OPTION = "PiP"
    }
}
