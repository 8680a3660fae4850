/*
 * Holds what the video board observes: the ticker text and the stream map, which FeedsPostListener
 * and RssPostListener fill from Firebase, plus stream links resolved through VideoUrlRepository.
 */
package fendanex.github.io.spacexboard.features.videos.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import spacex.data.video.VideoRepository
import spacex.data.video.VideoUrlRepository
import java.util.HashMap

class VideoViewModel : ViewModel() {
  val repository: FirebaseDatabase = FirebaseDatabase.getInstance()
  /**
   * lateinit, so reading it before a listener is assigned throws
   * UninitializedPropertyAccessException.
   */
  lateinit var postListener: ValueEventListener
  val rssLiveData = MutableLiveData<String>()
  val streamsLiveData = MutableLiveData<HashMap<String, String>>()
  private val videoRepository: VideoRepository = VideoUrlRepository()

  /**
   * Each call hands the id to the repository and returns that repository's LiveData for it.
   */
  fun getDirectStreamLink(videoId: String): LiveData<Uri> = videoRepository.getVideoUrl(videoId)
}
