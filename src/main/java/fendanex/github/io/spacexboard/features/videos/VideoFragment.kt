/*
 * Shows four video panels and a scrolling ticker, fed by a VideoViewModel that listens to two
 * database references, rss and feeds. onActivityCreated wires the LiveData observers and value
 * listeners, and onDestroyView removes the same listeners. Each panel keeps its state in view
 * tags: the dropdown tag holds the chosen index into streamsKeyList and streamsValueList, and the
 * player tag holds the stream value that playVideo last loaded. Full-screen and picture-in-picture
 * leave through VideoOptionClickListener and come back in onActivityResult, which replays the
 * saved index into the saved player.
 */
package fendanex.github.io.spacexboard.features.videos

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.database.ValueEventListener
import fendanex.github.io.spacexboard.R
import app.databinding.FragmentVideoBinding
import app.databinding.VideoPanelBinding
import app.ui.video.VideoFragmentBase
import app.ui.video.VideoListObserver
import app.ui.video.VideoPlayerErrorLogger
import fendanex.github.io.spacexboard.features.videos.viewmodel.FeedsPostListener
import fendanex.github.io.spacexboard.features.videos.viewmodel.RssPostListener
import fendanex.github.io.spacexboard.features.videos.viewmodel.VideoViewModel
import java.util.Collections

class VideoFragment : VideoFragmentBase() {
    /**
     * Dropdown tag text of the panel sent to full screen, parsed back to an index in
     * onActivityResult. VideoOptionClickListener sets it before starting the activity; reading it
     * before any assignment throws.
     */
    lateinit var videoInFullScreen: String
    lateinit var playerInFullScreen: StyledPlayerView
    lateinit var binding: FragmentVideoBinding
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Stream names shown in the dialog and logged on selection. They line up by index with
     * streamsValueList, so position i in both lists names and locates the same stream.
     */
    @Suppress("CanBePrivate")
    lateinit var streamsKeyList: ArrayList<String>
    lateinit var streamsValueList: ArrayList<String>
    private lateinit var viewModel: VideoViewModel
    private lateinit var rssListener: ValueEventListener

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        viewModel = ViewModelProvider(this).get(VideoViewModel::class.java)

        val tickerTextObserver = Observer<String> { rss ->
            run {
                binding.rss.text = rss
                binding.rss.isSelected = true //Set true to start scrolling immediately
            }
        }

        viewModel.rssLiveData.observe(viewLifecycleOwner, tickerTextObserver)
        // Each listener is registered right after assignment, because the same field is reassigned
        // for the feeds listener below; rssListener keeps this one for onDestroyView.
        viewModel.postListener = RssPostListener(viewModel)
        rssListener = viewModel.repository.getReference("rss").addValueEventListener(viewModel.postListener)

        // The four panels are set up by hand here, and onDestroy and onResume list the same four
        // players, so a new panel has to be added in all three places.
        with(binding) {
            setupVideoItem(this.video1)
            setupVideoItem(this.video2)
            setupVideoItem(this.video3)
            setupVideoItem(this.video4)
        }

        val streamsObserver = VideoListObserver(this)
        viewModel.streamsLiveData.observe(viewLifecycleOwner, streamsObserver)
        // This overwrites postListener, so from here on it refers to the feeds listener, which is
        // the one onDestroyView removes from feeds.
        viewModel.postListener = FeedsPostListener(viewModel)
        viewModel.repository.getReference("feeds").addValueEventListener(viewModel.postListener)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == VideoFullScreenActivity.REQUEST_CODE) {
            // Restarts the stream the panel had before it left: a saved tag of "2" replays
            // streamsValueList[2] into the same player. The result code and data are not checked.
            this.playVideo(this.playerInFullScreen, Integer.parseInt(videoInFullScreen))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.repository.getReference("rss").removeEventListener(rssListener)
        viewModel.repository.getReference("feeds").removeEventListener(viewModel.postListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A panel whose player was never created holds null here, so the safe call skips it.
        binding.video1.player.player?.release()
        binding.video2.player.player?.release()
        binding.video3.player.player?.release()
        binding.video4.player.player?.release()
    }

    override fun onResume() {
        super.onResume()
        // Restarts every panel that already has a player; this fragment overrides no onPause, so
        // only the option buttons pause them.
        binding.video1.player.player?.play()
        binding.video2.player.player?.play()
        binding.video3.player.player?.play()
        binding.video4.player.player?.play()
    }

    /**
     * Resolves streamsValueList[index] to a direct URI through the view model and plays it muted
     * in view. An index at or beyond the list size does nothing; for example, index 3 with two
     * streams is ignored.
     */
    fun playVideo(view: StyledPlayerView, index: Int) {
        if (streamsValueList.size > index) {
            val liveData = viewModel.getDirectStreamLink(streamsValueList.get(index))

            liveData.observe(viewLifecycleOwner) { uri ->
                run {
                    // An empty Uri counts as unavailable: a snackbar is shown and the player keeps
                    // whatever it had.
                    if (Uri.EMPTY == uri) {
                        Snackbar.make(view, this.getString(R.string.video_not_available), Snackbar.LENGTH_LONG)
                            .show()
                        return@observe
                    }

                    // The player is created on the first play in this view and reused afterwards;
                    // the live target offset keeps playback about 5000 ms behind the live edge.
                    // The cast in the else branch needs the view's player to be a SimpleExoPlayer.
                    val player: SimpleExoPlayer = if (view.player == null) {
                        val player = SimpleExoPlayer.Builder(requireContext())
                            .setMediaSourceFactory(
                                DefaultMediaSourceFactory(requireContext()).setLiveTargetOffsetMs(5000)
                            )
                            .build()
                        // Add a listener before sending events to the player.
                        player.addListener(VideoPlayerErrorLogger())
                        view.player = player
                        player
                    } else {
                        view.player as SimpleExoPlayer
                    }
                    // VideoOptionClickListener reads this player tag as the KEY_VIDEO_ID extra.
                    view.tag = streamsValueList[index]

                    // Build the media item.
                    val mediaItem = MediaItem.fromUri(uri)

                    // Set the media item to be played.
                    player.setMediaItems(Collections.singletonList(mediaItem), /* resetPosition= */ true)

                    // Set the player to be muted by default
                    player.volume = 0F

                    // Prepare the player.
                    player.prepare()

                    // Start the playback.
                    player.playWhenReady = true
                }
            }
        }
    }

    /**
     * Each listener captures this panel's binding, so it acts only on that panel.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupVideoItem(videoItem: VideoPanelBinding) {
        videoItem.fullscreenButton.setOnClickListener(
            VideoOptionClickListener(
                VideoOptionClickListener.OPTION_FULL_SCREEN,
                this,
                videoItem
            )
        )

        if (requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            videoItem.pip.setOnClickListener(
                VideoOptionClickListener(
                    VideoOptionClickListener.OPTION_PICTURE_IN_PICTURE,
                    this,
                    videoItem
                )
            )
        } else {
            // INVISIBLE hides the button but keeps its layout space, and the button gets no
            // listener.
            videoItem.pip.visibility = View.INVISIBLE
        }

        videoItem.dropdownMenu.setOnClickListener(StreamMenuClickListener(this, videoItem))
    }
}
