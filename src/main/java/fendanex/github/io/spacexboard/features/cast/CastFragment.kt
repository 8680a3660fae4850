/*
 * Lets the user assign live streams to four camera cards and sends each choice or volume toggle as
 * JSON over a Cast session. onCreateView wires the route button, subscribes a CastDataListener to
 * the "feeds" database node and sets up the four cards hidden, while onResume and onPause add and
 * remove the session listener. When a session starts or resumes, sessionActive becomes true and
 * the cards appear. On a fresh start, cameras 1 to 4 are sent entries 0 to 3 of streamsValueList.
 * The picker dialog and the volume buttons both go through sendMessage, which transmits only while
 * sessionActive is true and runs an optional log callback once the send succeeds.
 */
package fendanex.github.io.spacexboard.features.cast

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.Gson

import fendanex.github.io.spacexboard.R
import app.databinding.CastBinding
import app.databinding.VideoCardBinding
import app.ui.cast.CastClickListener
import app.ui.cast.CastDataListener
import app.ui.cast.CastMessage

class CastFragment : Fragment() {

    /**
     * Assigned in onCreateView, which runs before onResume and onPause read it.
     */
    private lateinit var castContext: CastContext
    private lateinit var castSession: CastSession
    lateinit var binding: CastBinding
    /**
     * Display labels for the streams; the label at index i names the stream whose value is at
     * index i of streamsValueList, and that shared index is what the card source tags store.
     */
    lateinit var streamsKeyList: ArrayList<String>
    lateinit var streamsValueList: ArrayList<String>

    /**
     * Set true by onSessionStarted and onSessionResumed and false by onSessionEnded and
     * onSessionSuspended; sendMessage checks it before touching castSession.
     */
    private var sessionActive = false
    /**
     * Kept as a field so onDestroyView can remove the same instance that was registered.
     */
    private lateinit var feedListener: CastDataListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param1")
            it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment returns the root itself, so the binding is not attached to container here.
        binding = CastBinding.inflate(
            inflater, container, false
        )

        // Hooks the layout's route button into the Cast framework so that tapping it opens the
        // device chooser.
        CastButtonFactory.setUpMediaRouteButton(requireContext(), binding.mediaRouteButton)

        castContext = CastContext.getSharedInstance(requireContext())

        binding.buttonCast.setOnClickListener(CastClickListener(this))

        binding.textInfo.visibility = View.VISIBLE

        feedListener = CastDataListener(this)
        // This listener keeps firing on every change under "feeds" until onDestroyView removes it.
        FirebaseDatabase.getInstance().reference.child("feeds")
            .addValueEventListener(feedListener)

        // Card numbers 1 to 4 match the camera numbers sent in CastMessage; each card stays hidden
        // until showConnected runs.
        bindCastVideo(1, binding.castOne)
        bindCastVideo(2, binding.castTwo)
        bindCastVideo(3, binding.castThree)
        bindCastVideo(4, binding.castFour)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this removal, every recreated view would register one more listener on the same
        // node.
        FirebaseDatabase.getInstance().reference.child("feeds").removeEventListener(feedListener)
    }

    override fun onResume() {
        super.onResume()
        // Registering for the base Session class is why the callbacks receive Session and must
        // cast it to CastSession.
        castContext.sessionManager?.addSessionManagerListener(sessionListener, Session::class.java)
    }

    override fun onPause() {
        super.onPause()
        castContext.sessionManager?.removeSessionManagerListener(sessionListener, Session::class.java)
    }

    /**
     * Bind the video elements to their cast channels
     */
    private fun bindCastVideo(camNumber: Int, castVideo: VideoCardBinding) {
        // Hidden by default; only showConnected reveals the card.
        castVideo.root.visibility = View.GONE
        castVideo.dropdownMenu.setOnClickListener(StreamPickerListener(castVideo, camNumber))
        castVideo.camNumber.text = camNumber.toString()

        // The JSON is built from isSelected before it is flipped, so it reports the state before
        // this tap. For example, an unselected button sends false, then becomes selected and shows
        // the high-volume icon.
        castVideo.volume.setOnClickListener {
            val message = Gson().toJson(CastMessage(camNumber, null, it.isSelected, 2))
            sendMessage("urn:x-cast:example.spacexboard.Log", message, VolumeLogAction(message))
            it.isSelected = !it.isSelected
            it.setBackgroundResource(
                if (it.isSelected) R.drawable.ic_volume_high
                else R.drawable.ic_volume_mute
            )
        }
    }

    private val sessionListener = object : SessionManagerListener<Session> {
        override fun onSessionStarted(session: Session, sessionId: String) {
            // Assumes every session from this manager is a CastSession; any other type would throw
            // ClassCastException here.
            castSession = session as CastSession
            sessionActive = true
            showConnected()

            // Each camera gets its stream before its card is labelled with the same entry. The
            // lists must already be filled here with at least 4 entries, or indexing throws.
            var message = Gson().toJson(CastMessage(1, streamsValueList[0]))
            sendMessage("urn:x-cast:example.spacexboard.Log", message) { Log.d("CastFragment", message) }

            // Tags 0 to 3 record which stream index each card shows; the picker dialog reads the
            // tag back as the preselected row.
            binding.castOne.source.tag = 0
            binding.castOne.source.text = streamsKeyList[0]

            message = Gson().toJson(CastMessage(2, streamsValueList[1]))
            sendMessage("urn:x-cast:example.spacexboard.Log", message) { Log.d("CastFragment", message) }

            binding.castTwo.source.tag = 1
            binding.castTwo.source.text = streamsKeyList[1]

            message = Gson().toJson(CastMessage(3, streamsValueList[2]))
            sendMessage("urn:x-cast:example.spacexboard.Log", message) { Log.d("CastFragment", message) }

            binding.castThree.source.tag = 2
            binding.castThree.source.text = streamsKeyList[2]

            message = Gson().toJson(CastMessage(4, streamsValueList[3]))
            sendMessage("urn:x-cast:example.spacexboard.Log", message) { Log.d("CastFragment", message) }

            binding.castFour.source.tag = 3
            binding.castFour.source.text = streamsKeyList[3]
        }

        // Unlike a fresh start, a resumed session only shows the cards again and sends no stream
        // assignments.
        override fun onSessionResumed(session: Session, wasSuspended: Boolean) {
            castSession = session as CastSession
            sessionActive = true
            showConnected()
        }

        override fun onSessionEnded(session: Session, error: Int) {
            sessionActive = false
            showConnecting()
        }

        override fun onSessionResuming(session: Session, sessionId: String) {}
        override fun onSessionStarting(session: Session) {}
        override fun onSessionEnding(session: Session) {}
        // A suspended session is handled like an ended one: sends are blocked and the cards are
        // hidden until a resume.
        override fun onSessionSuspended(session: Session, reason: Int) {
            sessionActive = false
            showConnecting()
        }

        // Failed starts and resumes leave sessionActive and the UI unchanged.
        override fun onSessionStartFailed(session: Session, error: Int) {}
        override fun onSessionResumeFailed(session: Session, error: Int) {}
    }

    /*
     * Send the cast messages
     */
    private fun sendMessage(
        urn: String,
        message: String,
        callback: (() -> Unit)?
    ) {
        // Messages are dropped silently while no session is active; castSession is only assigned
        // in onSessionStarted() and onSessionResumed(), so this check also keeps the lateinit field from being read before it is set.
        if (sessionActive)
            try {
                // The send completes asynchronously, and MessageResultCallback decides later
                // whether callback runs.
                castSession.sendMessage(urn, message).setResultCallback(
                    MessageResultCallback(
                        urn,
                        callback
                    )
                )
            } catch (e: Exception) {
                // Failures here are only logged; the caller gets no signal and callback never
                // runs.
                Log.e("CastFragment", e.localizedMessage!!)
            }
    }

    /**
     * Shown when a session ends or is suspended: hides all four cards and restores the connect
     * prompt.
     */
    private fun showConnecting() {
        binding.castOne.root.visibility = View.GONE
        binding.castTwo.root.visibility = View.GONE
        binding.castThree.root.visibility = View.GONE
        binding.castFour.root.visibility = View.GONE
        binding.textCast.text = getString(R.string.cast_connect)
        binding.textInfo.visibility = View.VISIBLE
    }

    /**
     * Shown on session start or resume: reveals all four cards and hides the info text.
     */
    private fun showConnected() {
        binding.castOne.root.visibility = View.VISIBLE
        binding.castTwo.root.visibility = View.VISIBLE
        binding.castThree.root.visibility = View.VISIBLE
        binding.castFour.root.visibility = View.VISIBLE
        binding.textCast.text = getString(R.string.cast_connected)
        binding.textInfo.visibility = View.GONE
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Implement the callback interface to be notified of the result of a
     * particular message request
     */
    private class MessageResultCallback constructor(
        private val urn: String,
        private val callback: (() -> Unit)?
    ) : ResultCallback<Result> {
        override fun onResult(result: Result) {
            // Cast message requests report a Status, so the Result is cast to reach isSuccess.
            val status = result as Status
            Log.d("CastFragment", "Message to $urn $status")
            if (status.isSuccess) {
                // The callback runs only for a successful send, so the log actions record only
                // messages that were delivered.
                callback?.invoke()
            }
        }
    }

    /**
     * Declared inner so it can reach streamsKeyList, sendMessage and requireContext of the
     * enclosing fragment.
     */
    private inner class StreamPickerListener(
        private val castVideo: VideoCardBinding,
        private val camNumber: Int
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            AlertDialog.Builder(requireContext()).apply {
                setTitle(R.string.live_streams).apply {
                    val streamAdapter = ArrayAdapter(
                        requireContext(),
                        android.R.layout.simple_list_item_single_choice,
                        streamsKeyList
                    )

                    // The source tag holds the index of the selected stream
                    setSingleChoiceItems(
                        streamAdapter,
                        Integer.parseInt(castVideo.source.tag.toString()),
                        StreamSelectListener()
                    )
                    // A null listener means Cancel only closes the dialog, and the card keeps its
                    // current stream.
                    setNegativeButton(R.string.cancel, null)
                    create().show()
                }
            }
        }

        /**
         * which is the row position in an adapter built from streamsKeyList, so it indexes both
         * lists. For example, tapping the third row gives which = 2: the tag becomes 2, the label
         * becomes streamsKeyList[2], and streamsValueList[2] is sent for this camera.
         */
        inner class StreamSelectListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                castVideo.source.tag = which
                castVideo.source.text = streamsKeyList[which]

                val message = Gson().toJson(CastMessage(camNumber, streamsValueList[which]))
                sendMessage("urn:x-cast:example.spacexboard.Log", message, StreamSelectLogAction(message))
                dialog.dismiss()
            }
        }
    }

    /**
     * Used as the success callback for stream changes; it logs the exact JSON that was sent.
     */
    class StreamSelectLogAction(private val status: String) : () -> Unit {
        override fun invoke() {
            Log.d("CastFragment", "Dropdown - $status")
        }
    }

    /**
     * The volume counterpart of StreamSelectLogAction: it logs the volume message once its send
     * succeeds.
     */
    class VolumeLogAction(private val status: String) : () -> Unit {
        override fun invoke() {
            Log.d("CastFragment", "Volume- $status")
        }
    }
}
