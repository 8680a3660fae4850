/*
 * Opens a single-choice dialog that lists the fragment's stream names when a panel's dropdown is
 * tapped. The row whose index is stored in the dropdown's tag starts checked, and the pick goes to
 * StreamSelectListener.
 */
package fendanex.github.io.spacexboard.features.videos

import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import fendanex.github.io.spacexboard.R
import app.databinding.VideoPanelBinding

class StreamMenuClickListener internal constructor(
    val fragment: VideoFragment,
    val panel: VideoPanelBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.live_streams)
            .setSingleChoiceItems(
                ArrayAdapter(
                    fragment.requireContext(),
                    android.R.layout.simple_list_item_single_choice,
                    fragment.streamsKeyList
                ),
                Integer.parseInt(panel.dropdownMenu.tag.toString()),
                StreamSelectListener(this)
            )
            .setNegativeButton(R.string.cancel, null)
            .create()
            .show()
    }
}
