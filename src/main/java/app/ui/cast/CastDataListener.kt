package app.ui.cast

import android.util.Log
import fendanex.github.io.spacexboard.features.cast.CastFragment
import g.b.c.o.a
import g.b.c.o.b
import g.b.c.o.j_2
import java.util.ArrayList
import java.util.HashMap

class CastDataListener(private val fragment: CastFragment) : j_2 {

  override fun b(dataSnapshot: a) {
    val post = dataSnapshot.a() as HashMap<String, String>
    // An empty snapshot leaves both lists as they were. Keys and values come from one map, so
    // equal indexes pair up.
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

  override fun a(databaseError: b) {
    Log.w("VideoViewModel", "loadPost:onCancelled", databaseError.b())
  }
}
