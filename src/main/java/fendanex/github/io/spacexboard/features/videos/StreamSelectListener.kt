/*
 * Handles a row picked in the stream dialog: it plays stream i in the owning panel and stores i in
 * the dropdown tag, so the next dialog and a full-screen return reuse it. It then logs the stream
 * name and closes the dialog.
 */
package fendanex.github.io.spacexboard.features.videos

import android.content.DialogInterface
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class StreamSelectListener internal constructor(private val outer: StreamMenuClickListener) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, i: Int) {
        outer.fragment.playVideo(outer.panel.player, i)
        outer.panel.dropdownMenu.tag = i
        outer.fragment.firebaseAnalytics.logEvent("source", Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, outer.fragment.streamsKeyList[i])
        })
        dialog.dismiss()
    }
}
