package spacex.data.video

import android.net.Uri
import androidx.lifecycle.LiveData

/**
 * Resolves a video id to a link the player can stream.
 */
interface VideoRepository {
  fun getVideoUrl(videoId: String): LiveData<Uri>
}
