/*
 * Copies the Firebase value, read as a string map, into the cast fragment as two parallel lists of
 * keys and values. onCancelled only logs.
 */
package app.ui.cast

import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import fendanex.github.io.spacexboard.features.cast.CastFragment
import java.util.ArrayList
import java.util.HashMap

class CastDataListener(private val fragment: CastFragment) : ValueEventListener {

  override fun onDataChange(dataSnapshot: DataSnapshot) {
    val post = dataSnapshot.value as HashMap<String, String>
    // An empty map keeps the fragment's previous lists. Both lists come from the same map, so
    // index i of the keys pairs with index i of the values.
    if (post.isNotEmpty()) {
      fragment.apply {
        streamsKeyList = ArrayList(
            post.keys
          )
        streamsValueList = ArrayList(
            post.values
          )
      }
    }
  }

  override fun onCancelled(databaseError: DatabaseError) {
    Log.w("VideoViewModel", "loadPost:onCancelled", databaseError.toException())
  }
}
