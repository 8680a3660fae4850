package app.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import fendanex.github.io.spacexboard.features.MainActivity
import g.b.a.d.a as dateUtils
import g.b.c.o.a
import g.b.c.o.b
import g.b.c.o.j_2
import java.util.HashMap
import java.util.concurrent.TimeUnit

class NextLaunchListener(private val activity: MainActivity) : j_2 {

  @SuppressLint("SetTextI18n")
  override fun b(dataSnapshot: a) {
    val post = dataSnapshot.a() as HashMap<String, String>
    try {
      // A missing or empty date skips everything below: no text change and no animation.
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
          dateUtils.b0(dateUtils.C1(it, null, null, 3), "dd/MM/yyyy HH:mm", null, 2)
        }}"
    } catch (exc: Exception) {
      Log.e("MainActivity", "Error next launch: ${exc.message}")
      // If date formatting throws, the raw UTC date string is shown after the title instead.
      activity
        .binding
        .textNextLaunch
        .text = "${post["title"]} ${post["UTCDateOfNextLaunch"]}"
    }
    with(
        ObjectAnimator.ofFloat(
            activity.binding.textNextLaunch, "translationY", 100f, 0f
          )
      ) {
      duration = TimeUnit.SECONDS.toMillis(1)
      start()
    }
    // The slide-down starts 6 s after the slide-in began (5 s after its 1 s run ends) and lasts 2
    // s.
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

  override fun a(databaseError: b) {
    Log.w("MainActivity", "loadPost:onCancelled", databaseError.b())
  }
}
