package com.lordanor.callrecorder.ui.voice

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.data.local.db.AppDatabaseRepository
import com.lordanor.callrecorder.data.local.db.RecordingLog
import logging.AppLogger
import core.toolkit.base.common.io.FileUtils
import core.toolkit.base.common.ui.annotation.ContentLayout
import java.io.File
import java.io.IOException

/**
 * [DialogFragment] that provides playback controls for a single
 * call recording. Receives the [com.lordanor.callrecorder.data.local.db.RecordingLog] via a
 * [Bundle] argument under [BUNDLE_RECORDING].
 *
 * Playback is driven by a [MediaPlayer] seek bar that ticks every second via [Runnable].
 * The play FAB toggles play/pause; share and delete actions are handled inline.
 */
@ContentLayout(layout = R.layout.dialog_player)
class PlayerVoiceDialog : DialogFragment(), View.OnClickListener {

    companion object {
        private val TAG = PlayerVoiceDialog::class.java.simpleName
        private const val BUNDLE_RECORDING = "bundle_recording"
    }

    var mediaPlayer: MediaPlayer? = null
    private var recordingLog: RecordingLog? = null
    private var runnable: Runnable? = null
    private val handler: Handler = Handler()

    // ── SeekBar auto-tick ──────────────────────────────────────────────────────

    /**
     * Posts itself every 1 second to update [R.id.seekBar] progress.
     * Stops rescheduling once playback ends (isPlaying == false).
     */
    private fun changeSeekBar() {
        AppLogger.log(TAG, "changeSeekBar")
        if (mediaPlayer != null) {
            // Positions are in milliseconds, the same unit as the seek bar max set from
            // player.duration.
            val mCurrentPosition = mediaPlayer!!.currentPosition
            AppLogger.log(TAG, mCurrentPosition.toString() + ", isPlaying: " + mediaPlayer!!.isPlaying)
            val seekBar = view?.findViewById<SeekBar>(R.id.seekBar)
            if (seekBar != null) {
                seekBar.progress = mediaPlayer!!.currentPosition
            }

            // The tick reschedules only while playing. A pause or completion ends the chain until
            // something calls changeSeekBar again.
            if (mediaPlayer!!.isPlaying) {
                runnable = Runnable { changeSeekBar() }
                handler.postDelayed(runnable!!, 1000)
            }
        } else {
            // Reached only with no player, for example after resetMediaPlayer. The view must still
            // exist here.
            view!!.findViewById<SeekBar>(R.id.seekBar).progress = 0
        }
    }

    @Suppress("DEPRECATION")
    private fun getBundleData() {
        // The recording argument is required. A missing bundle or value makes this non-null cast
        // throw.
        val recording = arguments?.getSerializable(BUNDLE_RECORDING) as RecordingLog
        this@PlayerVoiceDialog.recordingLog = recording

        // This writes into the inflated view, so it must run after onCreateView. That is why it is
        // called from onViewCreated.
        view!!.findViewById<AppCompatTextView>(R.id.tvUserName).text = recording.getUserName()
        view!!.findViewById<AppCompatTextView>(R.id.tvTime).text =
            recording.getTime() + " (" + recording.getDuration() + ")"
    }

    /**
     * Creates a [MediaPlayer], prepares the audio file, starts playback, and kicks off
     * [changeSeekBar] once the player is ready. On I/O failure shows a "not available" dialog.
     */
    private fun playVoice() {
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            mediaPlayer!!.setDataSource(recordingLog?.getFilePath())
            mediaPlayer!!.prepare()

            mediaPlayer!!.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(mp: MediaPlayer?) {
                    view!!.findViewById<SeekBar>(R.id.seekBar).max = player.duration
                    setSeekBarListener()
                    player.start()
                    changeSeekBar()
                }
            })

            // On completion the player is released and nulled, so the next play tap builds a fresh
            // MediaPlayer through playVoice.
            mediaPlayer!!.setOnCompletionListener { resetMediaPlayer() }

            setSeekBarListener()
        } catch (e: IOException) {
            AppLogger.log(TAG, "Audio file error: " + e.message)
            showRecordingNotAvailableDialog()
        }
    }

    /** Resets the seek bar progress to 0, releases the player and restores the play icon on the FAB. */
    private fun resetMediaPlayer() {
        if (view?.findViewById<SeekBar>(R.id.seekBar) != null) {
            view?.findViewById<SeekBar>(R.id.seekBar)?.progress = 0
        }
        mediaPlayer?.release()
        // A null player is how onClick tells "not started" from "paused".
        mediaPlayer = null

        if (view?.findViewById<FloatingActionButton>(R.id.fabPlay) != null) {
            view?.findViewById<FloatingActionButton>(R.id.fabPlay)?.setImageResource(R.drawable.ic_play)
        }
    }

    private fun setListeners() {
        view!!.findViewById<AppCompatButton>(R.id.btnClose).setOnClickListener(this)
        view!!.findViewById<FloatingActionButton>(R.id.fabPlay).setOnClickListener(this)
        view!!.findViewById<FloatingActionButton>(R.id.fabShare).setOnClickListener(this)
        view!!.findViewById<FloatingActionButton>(R.id.fabDelete).setOnClickListener(this)
    }

    /** Seeks the media player to the user-dragged position when the listener fires. */
    private fun setSeekBarListener() {
        val seekBar = view!!.findViewById<SeekBar>(R.id.seekBar)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek. Progress set by changeSeekBar also fires this callback,
                // and seeking on it would feed back into playback.
                if (fromUser) {
                    mediaPlayer?.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    private fun shareAudioFile(filePath: String) {
        val share = Intent(Intent.ACTION_SEND)

        // The authority must equal a FileProvider declared as packageName + ".provider". Otherwise
        // getUriForFile throws IllegalArgumentException.
        val uri =
            FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", File(filePath))

        share.setType("audio/*")
        share.putExtra(Intent.EXTRA_STREAM, uri)

        startActivity(Intent.createChooser(share, "Share Recording file using"))
    }

    /** Shows an info dialog when the recording file cannot be found or read. */
    private fun showRecordingNotAvailableDialog() {
        // custom dialog
        val dialog = Dialog(requireContext(), 2131951903)
        dialog.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.getWindow()?.setWindowAnimations(R.style.AnimDialogLeftRight)
        // The info dialog can only be closed through btnCancel.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        val view =
            dialog.findViewById<View>(dialog.getContext().resources.getIdentifier("android:id/titleDivider", null, null))
        // Some themes have no titleDivider view. findViewById then returns null, and the resulting
        // NullPointerException is swallowed.
        try {
            view.setBackgroundColor(Color.TRANSPARENT)
        } catch (e: NullPointerException) {
        }

        dialog.setContentView(R.layout.dialog_info)
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)
        btnCancel.setOnClickListener { dialog.dismiss() }

        dialog.show()

        // This closes the player dialog only. The info dialog is a separate Dialog on the same
        // context and stays on screen.
        dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnClose -> {
                dismiss()
            }

            R.id.fabPlay -> {
                // A null or empty path never reaches MediaPlayer. The not-available dialog is
                // shown instead.
                if (recordingLog?.getFilePath().isNullOrEmpty()) {
                    showRecordingNotAvailableDialog()
                    return
                }

                // An existing player only toggles pause and start. Without one, a new player is
                // created and prepared.
                if (mediaPlayer != null) {
                    if (mediaPlayer!!.isPlaying) {
                        view!!.findViewById<FloatingActionButton>(R.id.fabPlay)
                            .setImageResource(R.drawable.ic_play)
                        mediaPlayer?.pause()
                    } else {
                        view!!.findViewById<FloatingActionButton>(R.id.fabPlay)
                            .setImageResource(R.drawable.ic_pause)
                        mediaPlayer?.start()
                        changeSeekBar()
                    }
                } else {
                    view!!.findViewById<FloatingActionButton>(R.id.fabPlay).setImageResource(R.drawable.ic_pause)
                    playVoice()
                }
            }

            R.id.fabShare -> {
                recordingLog?.getFilePath()?.let { shareAudioFile(it) }
                dismiss()
            }

            R.id.fabDelete -> {
                // remove from db and device
                Thread {
                    val db = AppDatabaseRepository.get(requireContext())
                    val dao = db.recordingLogDao()

                    if (recordingLog != null) {
                        dao.deleteById(recordingLog!!.getId())

                        FileUtils.deleteFile(recordingLog!!.getFilePath())
                    }

                    // A fragment already detached when the delete finishes has no activity left to
                    // dismiss on.
                    activity?.runOnUiThread(Runnable { dismiss() })
                }.start()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val content = RelativeLayout(getActivity())
        content.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        val builder = Dialog(requireContext())
        // requestWindowFeature must be called before setContentView, or the platform throws
        // AndroidRuntimeException.
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        builder.setContentView(content)
        // Back and outside taps do nothing. Only close, share, delete or the not-available path
        // dismiss the dialog.
        builder.setCanceledOnTouchOutside(false)
        builder.setCancelable(false)
        builder.getWindow()?.also { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setWindowAnimations(R.style.AnimDialogLeftRight)
        }
        return builder
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_player, container, false)
    }

    /** Cancels any pending seek-bar callbacks and releases the [MediaPlayer]. */
    override fun onDestroy() {
        super.onDestroy()

        if (runnable != null)
            handler.removeCallbacks(runnable!!)

        // The player is released, which is valid in any state, and nulled, so a late onClick or
        // tick after destruction finds no player.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /** Pauses playback and stops the seek-bar tick handler. */
    override fun onPause() {
        super.onPause()

        // Playback does not continue while the dialog is paused. The icon is set to play so the
        // next tap resumes.
        mediaPlayer?.pause()

        if (runnable != null)
            handler.removeCallbacks(runnable!!)

        view!!.findViewById<FloatingActionButton>(R.id.fabPlay).setImageResource(R.drawable.ic_play)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBundleData()
        setListeners()
    }
}
