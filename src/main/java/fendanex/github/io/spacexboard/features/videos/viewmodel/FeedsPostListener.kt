/*
 * Copies the stream map from a Firebase snapshot into the view model's streamsLiveData, and logs
 * the error when the read is cancelled.
 */
package fendanex.github.io.spacexboard.features.videos.viewmodel

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import java.util.HashMap

class FeedsPostListener(private val viewModel: VideoViewModel) : ValueEventListener {

  override fun onDataChange(dataSnapshot: DataSnapshot) {
    // An unchecked cast: a node holding anything but a map fails here, and a missing node gives
    // null, which also throws because the target type is non-null.
    val post = dataSnapshot.value as HashMap<String, String>
    // An empty snapshot leaves the streams as they were.
    if (post.isNotEmpty()) {
      viewModel.streamsLiveData.value = post
    }
  }

  override fun onCancelled(databaseError: DatabaseError) {
    Log.w("VideoViewModel", "loadPost:onCancelled", databaseError.toException())
  }
}
