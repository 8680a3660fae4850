/*
 * Pushes the string stored at a Firebase node into the view model's rssLiveData on each change,
 * and logs a cancelled read under the VideoViewModel tag.
 */
package fendanex.github.io.spacexboard.features.videos.viewmodel

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class RssPostListener(private val viewModel: VideoViewModel) : ValueEventListener {

  override fun onDataChange(dataSnapshot: DataSnapshot) {
    // Assigning value needs the main thread, where Firebase delivers value events. A null or
    // non-string node makes the cast throw.
    viewModel.rssLiveData.value = dataSnapshot.value as String
  }

  override fun onCancelled(databaseError: DatabaseError) {
    Log.w("VideoViewModel", "loadPost:onCancelled", databaseError.toException())
  }
}
