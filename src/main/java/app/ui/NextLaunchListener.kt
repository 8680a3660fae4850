/*
 * Shows the next launch's title and date in the activity's text view when the Firebase value
 * changes, slides it up into place, and six seconds later slides it back down. The UTC date is
 * formatted with the date utility, and the raw date text is used if formatting throws. onCancelled
 * only logs.
 */
package app.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import fendanex.github.io.spacexboard.features.MainActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import fendanex.github.io.spacexboard.utils.Utils as dateUtils
import java.util.HashMap
import java.util.concurrent.TimeUnit

class NextLaunchListener(private val activity: MainActivity) : ValueEventListener {

  @SuppressLint("SetTextI18n")
  override fun onDataChange(dataSnapshot: DataSnapshot) {
    val post = dataSnapshot.value as HashMap<String, String>
    try {
      // A missing or empty date leaves the view untouched and skips both animations.
      if (post["UTCDateOfNextLaunch"].isNullOrEmpty()) {
        return
      }
      activity
        .binding
        .textNextLaunch
        .visibility = View.VISIBLE
      activity
        .binding
        .textNextLaunch
        .text =
        "${post["title"]} ${post["UTCDateOfNextLaunch"]?.let {
          dateUtils.formatDate(dateUtils.parseUtcDate(it), "dd/MM/yyyy HH:mm")
        }}"
    } catch (exc: Exception) {
      // The view was already made visible, so the fallback still shows the title with the
      // unformatted date string.
      Log.e("MainActivity", "Error next launch: ${exc.message}")
      activity
        .binding
        .textNextLaunch
        .text = "${post["title"]} ${post["UTCDateOfNextLaunch"]}"
    }
    // Moves the view from 100 pixels below its resting position up into place over one second.
    with(
        ObjectAnimator.ofFloat(
            activity.binding.textNextLaunch, "translationY", 100f, 0f
          )
      ) {
      duration = TimeUnit.SECONDS.toMillis(1)
      start()
    }
    // The 3 + 3 second delay counts from the start of the slide-in, so the text rests for about
    // five seconds before the two-second slide back down.
    Handler(Looper.getMainLooper()).postDelayed({
      with(
          ObjectAnimator.ofFloat(
              activity.binding.textNextLaunch, "translationY", 0f, 100f
            )
        ) {
        duration = TimeUnit.SECONDS.toMillis(2)
        start()
      }
    }, TimeUnit.SECONDS.toMillis(3 + 3))
  }

  override fun onCancelled(databaseError: DatabaseError) {
    Log.w("MainActivity", "loadPost:onCancelled", databaseError.toException())
  }
}
