/*
 * Records a voice memo in a bottom sheet, replays it in one of three voices, and stores the chosen
 * file as a recording log entry, optionally starting a cloud backup. A MediaRecorder is prepared
 * on a timestamped file; the record button starts, pauses and resumes it, and stopping asks
 * FFMPEGHelper for a louder plain copy plus, for premium users, low- and high-pitch copies. Those
 * copies finish asynchronously, so conversionsRunning and whenConversionsEnd hold back deleting or
 * sending until the last one reports. recordingStatus and isRecordStopping together decide what
 * each button tap does.
 */
package com.lordanor.callrecorder.ui.voice

import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.BaseApplication
import com.lordanor.callrecorder.application.extinsions.disableView
import com.lordanor.callrecorder.application.extinsions.enableView
import com.lordanor.callrecorder.application.extinsions.formatDateTime
import com.lordanor.callrecorder.application.extinsions.formatDuration
import com.lordanor.callrecorder.application.extinsions.getAudioDuration
import com.lordanor.callrecorder.application.extinsions.hideView
import com.lordanor.callrecorder.application.extinsions.hideViews
import com.lordanor.callrecorder.application.extinsions.showPremiumDialog
import com.lordanor.callrecorder.application.extinsions.showView
import com.lordanor.callrecorder.application.extinsions.showViews
import com.lordanor.callrecorder.application.helpers.ffmpeg.FFMPEGHelper
import com.lordanor.callrecorder.application.servers.BackupService
import com.lordanor.callrecorder.data.local.db.AppDatabaseRepository
import com.lordanor.callrecorder.data.local.db.RecordingLog
import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import com.lordanor.callrecorder.databinding.CustomVoiceRecordBinding
import com.lordanor.callrecorder.ui.backup.BackupActivity
import com.lordanor.callrecorder.ui.main.MainActivity

import app.location.getLastKnownLocation
import events.CustomEvent
import logging.AppLogger

import org.koin.android.ext.android.inject

import java.io.File
import java.io.IOException

/**
 * Acts as the click listener for every control and as the FFMPEG listener, so all taps pass
 * through onClick and all three conversion outcomes end in onConversionEnded.
 */
class RecordVoiceBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener,
    FFMPEGHelper.ExecuteFFMPEGListener {
    /**
     * Null until initRecord prepares one and again after stopRecording releases it; stopRecording
     * starts conversions only while it is set, so a second stop, or a send after a stop, queues
     * nothing new.
     */
    private var mRecorder: MediaRecorder? = null
    /**
     * Raw take written by MediaRecorder; the next three names hold the copies FFMPEG derives from
     * it. All four are empty until initRecord and share the same start suffix.
     */
    private var audioFile = ""
    private var audioFileNone = ""
    private var anonymousFileMan = ""
    private var anonymousFileWoman = ""
    /**
     * Drives playProgress during playback; cancelTimer cancels and clears it.
     */
    private var mAnimator: ValueAnimator? = null
    private var player: MediaPlayer? = null
    private var isRecording = false
    /**
     * True from a stop tap until a delete tap; while set, the record button plays the take instead
     * of recording, and a voice change restarts playback.
     */
    private var isRecordStopping = false
    /**
     * Chronometer offset kept across pauses, in milliseconds, computed as base minus
     * elapsedRealtime, so it is zero or negative.
     */
    private var timeWhenStopped: Long = 0
    /**
     * Wall-clock milliseconds of the current take; it names the files and the log entry, dates the
     * entry and is passed to getAudioDuration.
     */
    private var start: Long = 0
    private var binding: CustomVoiceRecordBinding? = null
    private var startRecording = false
    private lateinit var ffmpegHelper: FFMPEGHelper
    /**
     * FFMPEG copies of the take still being written, and what waits for them (send or close), so
     * the raw input is not deleted while they read it and no copy is written after the take is gone.
     */
    private var conversionsRunning = 0
    private var afterConversions: (() -> Unit)? = null

    // 0: original voice, 1: man, 2: woman
    private var voiceType = 0
    private lateinit var attachmentDir: File
    val pref: PrefsManager by inject()
    val customEvent: CustomEvent by inject()
    /**
     * Recorder state read by onStop and the record button; it becomes NON after stopRecording and
     * PREPARED after initRecord.
     */
    var recordingStatus = RecordingStatus.NON


    /**
     * Stored as the close/delete button's view tag to pick its action: CLOSE leaves the sheet,
     * DELETE discards the stopped take and prepares a new one.
     */
    enum class Tag {
        CLOSE, DELETE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    /**
     * Makes sure the folder from pref.recordingsPath exists; it has to run before initRecord,
     * which builds every file path from attachmentDir.
     */
    private fun createAttachmentDir() {
        attachmentDir = File(pref.recordingsPath)
        if (!attachmentDir.exists()) {
            attachmentDir.mkdirs()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createAttachmentDir()
        setStyle(STYLE_NORMAL, R.style.VoiceRecorderBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps the display on while the sheet's window is shown, so the screen does not turn off
        // during a long recording.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = CustomVoiceRecordBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    /**
     * Releases the player and recorder when the fragment goes away; stopRecording here can still
     * queue FFMPEG copies of an existing take.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopPlaying()
        stopRecording()
        cancelTimer()
    }


    /**
     * Leaving the screen while recording pauses the take where MediaRecorder.pause exists (API 24,
     * Build.VERSION_CODES.N); older devices have no pause, so the take is ended through the stop
     * button.
     */
    override fun onStop() {
        super.onStop()
        if (recordingStatus == RecordingStatus.RECORDING) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                AppLogger.log(TAG, "pause record")
                binding!!.btnRecordResume.setImageResource(R.drawable.ic_mic)
                isRecording = false
                binding!!.btnStopRecord.enableView()
                pauseRecording()
            } else {
                binding!!.btnStopRecord.performClick()
            }
        }
    }

    /**
     * Does nothing to the player when none is set, so it can be called on every close, stop or
     * send; the progress animator is cancelled either way.
     */
    private fun stopPlaying() {
        player?.apply {
            stop()
            release()
        }
        player = null
        cancelTimer()
    }

    /**
     * Ends the take and hands the raw file to FFMPEG. A RuntimeException from stop, which
     * MediaRecorder throws when no valid audio was captured, skips the conversions and the
     * counting, but the recorder is still released and the state reset to NON.
     */
    private fun stopRecording() {
        mRecorder?.let {
            it.setPreviewDisplay(null)
            try {
                it.stop()
                // FFMPEGHelper skips a missing input without calling back, so only an existing
                // take is counted.
                if (File(audioFile).exists()) {
                    // Example: a premium take adds 3 here, one per copy, and a free take adds 1
                    // for the plain copy; onConversionEnded counts each callback back down.
                    conversionsRunning += if (pref.isPremium) 3 else 1
                }
                // Produce the plain copy and, for premium users, the voice-changed copies
                ffmpegHelper.increaseVolume(audioFile, audioFileNone)
                // Only premium users get the man and woman copies, matching the premium gate on
                // tvMan and tvWoman.
                if (pref.isPremium) {
                    ffmpegHelper.applyLowPitchFilter(audioFile, anonymousFileMan)
                    ffmpegHelper.applyHighPitchFilter(audioFile, anonymousFileWoman)
                }
            } catch (ex: RuntimeException) {
                ex.printStackTrace()
            }
        }

        // Release runs outside the try, so the recorder is freed even when stop fails.
        mRecorder?.release()
        mRecorder = null
        isRecording = false
        recordingStatus = RecordingStatus.NON
    }

    /**
     * Plays the file matching voiceType: 0 plays the raw take, 1 the low-pitch copy and any other
     * value the high-pitch copy. The player is kept in player even when loading fails, so
     * stopPlaying can still release it.
     */
    private fun startPlaying() {
        val tempPlayer = MediaPlayer()
        AppLogger.log(TAG, "Playing void")
        val path = File(
            when (voiceType) {
                0 -> {
                    audioFile
                }
                1 -> {
                    anonymousFileMan
                }
                else -> {
                    anonymousFileWoman
                }
            }
        ).absoluteFile.toString()

        try {
            tempPlayer.setDataSource(path)
            tempPlayer.prepare()
            tempPlayer.start()
        } catch (e: IOException) {
            e.printStackTrace()
            AppLogger.log(TAG, "failed playing " + Unit + " ")
        }

        player = tempPlayer

        // When playback finishes, the controls return to the stopped state: record/play and
        // close/delete are enabled again, stop is disabled and the progress bar hidden.
        player!!.setOnCompletionListener {
            binding!!.btnRecordResume.enableView()
            binding!!.ivCloseDelete.enableView()
            binding!!.btnStopRecord.disableView()
            binding!!.playProgress.hideView()
            cancelTimer()
        }

        player?.setOnPreparedListener {
            showProgressBar()
            binding!!.playProgress.showView()
        }
    }

    /**
     * Animates playProgress from 0 to the clip duration over that same duration, so progress
     * tracks playback time: a 4000 ms clip sets max to 4000 and reaches 4000 after 4 seconds.
     */
    private fun showProgressBar() {
        binding!!.playProgress.max = player!!.duration
        mAnimator = ValueAnimator.ofInt(0, player!!.duration).apply {
            addUpdateListener {
                val progress = it.animatedValue as Int
                binding!!.playProgress.progress = progress
            }
        }
        mAnimator?.duration = player!!.duration.toLong()
        mAnimator?.start()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Routes every control to onClick; onViewCreated calls it after initView and initRecord, so no
     * tap arrives before a recorder exists.
     */
    private fun setListener() {
        binding!!.ivCloseDelete.setOnClickListener(this)
        binding!!.btnSend.setOnClickListener(this)
        binding!!.btnStopRecord.setOnClickListener(this)
        binding!!.btnRecordResume.setOnClickListener(this)
        binding!!.viewPlayBg.setOnClickListener(this)
        binding!!.tvNone.setOnClickListener(this)
        binding!!.tvMan.setOnClickListener(this)
        binding!!.tvWoman.setOnClickListener(this)
        binding!!.tvPremium.setOnClickListener(this)
        binding!!.tvPremium1.setOnClickListener(this)
        binding!!.viewUploadToCloud.setOnClickListener(this)
    }

    /**
     * Discards any files of the previous take, names four new files from the current time and
     * prepares a new MediaRecorder on the raw one, leaving the state PREPARED. The recorder is
     * started here only when startNow is true; otherwise the record button starts it.
     */
    private fun initRecord(startNow: Boolean = false) {
        start = System.currentTimeMillis()
        // Empty names are skipped, so the first call after the view is created deletes nothing.
        if (audioFile.isNotEmpty() && File(audioFile).exists()) {
            File(audioFile).delete()
        }

        if (audioFileNone.isNotEmpty() && File(audioFileNone).exists()) {
            File(audioFileNone).delete()
        }

        if (anonymousFileMan.isNotEmpty() && File(anonymousFileMan).exists()) {
            File(anonymousFileMan).delete()
        }

        if (anonymousFileWoman.isNotEmpty() && File(anonymousFileWoman).exists()) {
            File(anonymousFileWoman).delete()
        }
        // Example: with start = 1000 the files are audio_1000.aac, audio_none_1000.aac,
        // anonymous_man_1000.aac and anonymous_woman_1000.aac inside attachmentDir.
        audioFile = "$attachmentDir/audio_" + start + ".aac"
        audioFileNone = "$attachmentDir/audio_none_" + start + ".aac"
        anonymousFileMan = "$attachmentDir/anonymous_man_" + start + ".aac"
        anonymousFileWoman = "$attachmentDir/anonymous_woman_" + start + ".aac"


        val tempRecorder = MediaRecorder()
        // Voice recognition source, MPEG-4 container with AAC audio at 48000 Hz and 384000 bit/s;
        // if prepare throws, recordingStatus is not set to PREPARED.
        tempRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION)
        tempRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        tempRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        tempRecorder.setOutputFile(audioFile)
        tempRecorder.setAudioSamplingRate(48000)
        tempRecorder.setAudioEncodingBitRate(384000)
        tempRecorder.prepare()
        recordingStatus = RecordingStatus.PREPARED
        if (startNow) {
            tempRecorder.start()
        }
        mRecorder = tempRecorder
    }

    private fun startRecording() {
        binding!!.btnSend.enableView()
        isRecording = true
        replayChronometer()
        start = System.currentTimeMillis()
        mRecorder?.start()
        recordingStatus = RecordingStatus.RECORDING
    }

    /**
     * For premium users both premium labels are hidden and the cloud overlay is either kept over a
     * dimmed row or hidden, so a signed-in premium user reaches the upload switch itself.
     */
    private fun initView() {
        val layoutTransition = LayoutTransition()
        layoutTransition.setAnimateParentHierarchy(false)
        // Animates changes inside the voice selector without also animating its parent layouts.
        binding!!.lnAnimationSelector.layoutTransition = layoutTransition
        if (pref.isPremium) {
            binding!!.tvPremium.hideView()
            binding!!.tvPremium1.hideView()
            // Without a Google account the row is dimmed and its overlay opens BackupActivity.
            if (GoogleSignIn.getLastSignedInAccount(requireActivity()) == null) {
                binding!!.lnUploadToCloud.alpha = 0.5f
            } else {
                binding!!.viewUploadToCloud.hideView()
            }
        }
        binding!!.btnSend.disableView()
        binding!!.ivCloseDelete.tag = Tag.CLOSE
        // Back and outside touches cannot dismiss the sheet, so it closes only through closeDialog
        // or after a send, both of which deal with the take's files.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        binding!!.btnStopRecord.disableView()
        binding!!.btnSend.disableView()
    }

    /**
     * Dismisses at once, while file deletion may run later, when the last FFMPEG copy reports
     * back, since stopRecording may just have queued conversions.
     */
    private fun closeDialog() {
        stopPlaying()
        stopRecording()
        cancelTimer()
        // Closing without sending discards the take and its copies.
        whenConversionsEnd { deleteRecordFile() }
        dismiss()
    }

    /**
     * Runs action now when no copy is in progress, otherwise keeps it for onConversionEnded. Only
     * one action is kept: a second call while copies run replaces the first.
     */
    private fun whenConversionsEnd(action: () -> Unit) {
        if (conversionsRunning == 0) {
            action()
        } else {
            afterConversions = action
        }
    }

    /**
     * Resumes the displayed time from where it paused by setting base to now plus the negative
     * offset. Example: paused at 5 s, timeWhenStopped is -5000, so base becomes now - 5000 and the
     * chronometer continues from 00:05.
     */
    private fun replayChronometer() {
        AppLogger.log(TAG, "replayChronometer")
        binding!!.chronometerRecorder.base = SystemClock.elapsedRealtime() + timeWhenStopped
        binding!!.chronometerRecorder.start()
    }

    /**
     * Starts the display at zero and forgets the saved offset, so the next replayChronometer
     * counts from 00:00.
     */
    private fun resetChronometer() {
        binding!!.chronometerRecorder.base = SystemClock.elapsedRealtime()
        timeWhenStopped = 0L
    }

    /**
     * Saves how far the chronometer had run as a negative offset before stopping it;
     * replayChronometer relies on this sign.
     */
    private fun pauseChronometer() {
        AppLogger.log(TAG, "pauseChronometer")
        timeWhenStopped = binding!!.chronometerRecorder.base - SystemClock.elapsedRealtime()
        binding!!.chronometerRecorder.stop()
    }

    /**
     * Deletes whichever of the current take's four files exist; missing ones are skipped.
     */
    private fun deleteRecordFile() {
        val file = File(audioFile)
        val fileNone = File(audioFileNone)
        val fileMan = File(anonymousFileMan)
        val fileWoman = File(anonymousFileWoman)
        if (file.exists()) {
            file.delete()
        }

        if (fileNone.exists()) {
            fileNone.delete()
        }

        if (fileMan.exists()) {
            fileMan.delete()
        }

        if (fileWoman.exists()) {
            fileWoman.delete()
        }
    }

    private fun updateAnonymousUI(visible: Boolean) {
        if (!visible) {
            binding!!.ivIncognito.hideView()
        } else {
            binding!!.ivIncognito.showView()
        }
    }

    /**
     * Sets voiceType and repaints the selector: the chosen label and its start icon turn white,
     * the other two colorIncognitoDark, and the four viewSelectedHide views change which edges of
     * the selector show. If a stopped take is playing, it restarts from the beginning in the new
     * voice.
     */
    private fun updateAnonymousUISelector(value: Int) {
        voiceType = value
        if (isRecordStopping && player != null && player!!.isPlaying) {
            stopPlaying()
            startPlaying()
        }
        when (value) {
            0 -> {
                updateAnonymousUI(false)
                hideViews(binding!!.viewSelectedHide2, binding!!.viewSelectedHide1)
                showViews(binding!!.viewSelectedHide3, binding!!.viewSelectedHide4)
                binding!!.tvNone.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorWhite
                    )
                )
                binding!!.tvNone.compoundDrawablesRelative[0].setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorWhite
                    )
                )
                binding!!.tvMan.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorIncognitoDark
                    )
                )
                binding!!.tvMan.compoundDrawablesRelative[0].setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorIncognitoDark
                    )
                )
                binding!!.tvWoman.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorIncognitoDark
                    )
                )
                binding!!.tvWoman.compoundDrawablesRelative[0].setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorIncognitoDark
                    )
                )
            }
            1 -> {
                updateAnonymousUI(true)
                // Both paths end with views 2 and 3 shown and 1 and 4 hidden: coming from woman (1
                // and 2 shown) hides 1 and shows 3, coming from none (3 and 4 shown) shows 2 and
                // hides 4.
                if (binding!!.viewSelectedHide1.isShown && binding!!.viewSelectedHide2.isShown) {
                    hideViews(binding!!.viewSelectedHide1)
                    showViews(binding!!.viewSelectedHide3)
                } else {
                    showViews(binding!!.viewSelectedHide2)
                    hideViews(binding!!.viewSelectedHide4)
                }
                binding!!.tvMan.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorWhite
                    )
                )
                binding!!.tvMan.compoundDrawablesRelative[0].setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorWhite
                    )
                )
                binding!!.tvWoman.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorIncognitoDark
                    )
                )
                binding!!.tvWoman.compoundDrawablesRelative[0].setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorIncognitoDark
                    )
                )
                binding!!.tvNone.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorIncognitoDark
                    )
                )
                binding!!.tvNone.compoundDrawablesRelative[0].setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorIncognitoDark
                    )
                )
            }
            2 -> {
                updateAnonymousUI(true)
                showViews(binding!!.viewSelectedHide2, binding!!.viewSelectedHide1)
                hideViews(binding!!.viewSelectedHide3, binding!!.viewSelectedHide4)
                binding!!.tvWoman.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorWhite
                    )
                )
                binding!!.tvWoman.compoundDrawablesRelative[0].setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorWhite
                    )
                )
                binding!!.tvMan.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorIncognitoDark
                    )
                )
                binding!!.tvMan.compoundDrawablesRelative[0].setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorIncognitoDark
                    )
                )
                binding!!.tvNone.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorIncognitoDark
                    )
                )
                binding!!.tvNone.compoundDrawablesRelative[0].setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorIncognitoDark
                    )
                )
            }
        }
    }

    /**
     * Saves the chronometer offset and pauses the recorder; MediaRecorder.pause exists only from
     * API 24, hence the annotation and the version checks at its callers.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun pauseRecording() {
        isRecording = false
        pauseChronometer()
        mRecorder?.pause()
        recordingStatus = RecordingStatus.PAUSED
    }

    /**
     * Continues the same take into the same file, restarting the chronometer from the saved
     * offset.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private fun resumeRecording() {
        isRecording = true
        replayChronometer()
        mRecorder?.resume()
        recordingStatus = RecordingStatus.RECORDING
    }

    /**
     * NON means no usable recorder and is set after stopRecording; RECORDING and PAUSED are only
     * reached from PREPARED.
     */
    enum class RecordingStatus {
        RECORDING, PAUSED, NON, PREPARED
    }

    /**
     * A missing or foreign view tag falls back to closing the sheet.
     */
    private fun handleCloseAndDeleteButtonTapped() {
        if (binding!!.ivCloseDelete.tag is Tag) {
            if (binding!!.ivCloseDelete.tag == Tag.CLOSE) {
                closeDialog()
            } else if (binding!!.ivCloseDelete.tag == Tag.DELETE) {
                // Delete turns the button back into close, drops the stopped take's files and
                // prepares a fresh recorder, so the next record tap starts a new take.
                binding!!.ivCloseDelete.setImageResource(R.drawable.ic_close)
                binding!!.ivCloseDelete.tag = Tag.CLOSE
                binding!!.btnRecordResume.setImageResource(R.drawable.ic_mic)
                startRecording = true
                isRecordStopping = false
                binding!!.btnSend.disableView()
                resetChronometer()
                deleteRecordFile()
                initRecord()
            }
        } else {
            closeDialog()
        }
    }

    /**
     * With a stopped take the button plays it and locks close and record until playback completes
     * or stop is tapped. Otherwise it acts by recordingStatus: on API 24 and up it pauses, resumes
     * or starts; below that, a running take is ended through the stop button instead of paused.
     */
    private fun handleRecordResumePlayButtonTapped() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isRecordStopping) {
                startPlaying()
                binding!!.ivCloseDelete.disableView()
                binding!!.btnStopRecord.enableView()
                binding!!.btnRecordResume.disableView()
            } else {
                when (recordingStatus) {
                    RecordingStatus.RECORDING -> {
                        AppLogger.log(TAG, "pause record")
                        binding!!.btnRecordResume.setImageResource(R.drawable.ic_mic)
                        isRecording = false
                        binding!!.btnStopRecord.enableView()
                        pauseRecording()
                    }
                    RecordingStatus.PAUSED -> {
                        AppLogger.log(TAG, "resume  record")
                        binding!!.btnRecordResume.setImageResource(R.drawable.ic_pause)
                        isRecording = true
                        binding!!.btnStopRecord.enableView()
                        resumeRecording()
                    }
                    RecordingStatus.PREPARED -> {
                        try {
                            // start() throws IllegalStateException if the recorder is not in the
                            // prepared state. It is released, and a new recorder is built and
                            // started at once, with new file names and a new start.
                            mRecorder?.start()
                        } catch (e: IllegalStateException) {
                            mRecorder?.release()
                            initRecord(true)
                        }
                        // The chronometer is zeroed and restarted, so the display counts from
                        // 00:00 for the new take.
                        startRecording = false
                        isRecording = true
                        resetChronometer()
                        binding!!.chronometerRecorder.stop()
                        replayChronometer()
                        start = System.currentTimeMillis()
                        binding!!.btnSend.enableView()
                        binding!!.btnRecordResume.setImageResource(R.drawable.ic_pause)
                        binding!!.btnRecordResume.enableView()
                        binding!!.btnStopRecord.enableView()
                        recordingStatus = RecordingStatus.RECORDING
                    }
                    else -> {

                    }
                }
            }
        } else {
            if (isRecordStopping) {
                startPlaying()
                binding!!.ivCloseDelete.disableView()
                binding!!.btnStopRecord.enableView()
                binding!!.btnRecordResume.disableView()
            } else {
                when (recordingStatus) {
                    // Without pause support the tap ends the take through the stop handler.
                    RecordingStatus.RECORDING -> {
                        binding!!.btnStopRecord.performClick()
                        recordingStatus = RecordingStatus.NON
                    }
                    RecordingStatus.PREPARED -> {
                        startRecording = false
                        isRecording = true
                        resetChronometer()
                        binding!!.chronometerRecorder.stop()
                        replayChronometer()
                        start = System.currentTimeMillis()
                        try {
                            mRecorder?.start()
                        } catch (e: IllegalStateException) {
                            mRecorder?.release()
                            initRecord(true)
                        }
                        binding!!.btnSend.enableView()
                        binding!!.btnRecordResume.setImageResource(R.drawable.ic_pause)
                        binding!!.btnRecordResume.enableView()
                        binding!!.btnStopRecord.enableView()
                        recordingStatus = RecordingStatus.RECORDING
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Ends the take and enters the review state: stopRecording queues the copies, the chronometer
     * keeps the final length, record turns into play and close into delete. Stop also interrupts
     * playback, since it stays enabled while a take plays; stopRecording then finds no recorder
     * and queues nothing.
     */
    private fun handleStopButtonTapped() {
        isRecordStopping = true
        stopRecording()
        stopPlaying()
        pauseChronometer()
        binding!!.btnRecordResume.setImageResource(R.drawable.ic_play_arrow_white_24dp)
        binding!!.ivCloseDelete.setImageResource(R.drawable.ic_delete2)
        binding!!.ivCloseDelete.tag = Tag.DELETE
        binding!!.btnStopRecord.disableView()
        binding!!.btnRecordResume.enableView()
        binding!!.ivCloseDelete.enableView()
        binding!!.btnSend.enableView()
        binding!!.playProgress.progress = 0
        binding!!.playProgress.hideView()
        cancelTimer()
    }

    /**
     * Called on every stop, close and playback completion, so no progress animation outlives
     * playback.
     */
    private fun cancelTimer() {
        mAnimator?.cancel()
        mAnimator = null
    }

    /**
     * Order matters: the FFMPEG helper and view state exist before the first recorder is prepared,
     * and listeners are attached last. The host must be MainActivity or the cast throws; it loads
     * the banner into the sheet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFFMPEG()
        initView()
        initRecord()
        setListener()
        val mainActivity = requireActivity() as MainActivity
        mainActivity.loadBannerAd(binding!!.adView, binding!!.tvRemoveAd)
    }

    private fun initFFMPEG() {
        ffmpegHelper = FFMPEGHelper()
        ffmpegHelper.setListener(this)
    }

    companion object {
        const val TAG = "RecordVoiceBottomSheetFragment"

        fun newInstance(): RecordVoiceBottomSheetFragment = RecordVoiceBottomSheetFragment()
    }

    /**
     * Dispatches by view id; a null view matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding!!.ivCloseDelete.id -> {
                handleCloseAndDeleteButtonTapped()
            }
            binding!!.btnSend.id -> {
                sendVoiceBrief()
            }
            binding!!.btnStopRecord.id -> {
                handleStopButtonTapped()
            }
            binding!!.btnRecordResume.id -> {
                handleRecordResumePlayButtonTapped()
            }
            // The larger play area forwards to the record/resume/play button, so both behave the
            // same.
            binding!!.viewPlayBg.id -> {
                binding!!.btnRecordResume.performClick()
            }
            binding!!.tvPremium.id -> {
                customEvent.logEvent("record_voice_feat")
                requireActivity().showPremiumDialog(getString(R.string.text_change_voice_premium))
            }
            binding!!.tvPremium1.id -> {
                customEvent.logEvent("backup")
                requireActivity().showPremiumDialog(getString(R.string.text_cloud_backup_premium))
            }
            // The overlay over the cloud row is visible for free users and for premium users
            // without an account; the 0.5 alpha set in initView tells the two apart.
            binding!!.viewUploadToCloud.id -> {
                if (binding!!.lnUploadToCloud.alpha == 0.5f) {
                    requireActivity().startActivity(Intent(requireActivity(), BackupActivity::class.java))
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.please_login_to_enable_backup),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    customEvent.logEvent("backup")
                    requireActivity().showPremiumDialog(getString(R.string.text_cloud_backup_premium))
                }
            }
            binding!!.tvNone.id -> {
                updateAnonymousUISelector(0)
            }
            binding!!.tvMan.id -> {
                // The voice changer is premium-only: free users get the premium dialog, the tap is
                // logged, and voiceType stays 0.
                if (pref.isPremium) {
                    updateAnonymousUISelector(1)
                } else {
                    customEvent.logEvent("change_voice_man")
                    requireActivity().showPremiumDialog(getString(R.string.text_change_voice_premium))
                }
            }
            binding!!.tvWoman.id -> {
                if (pref.isPremium) {
                    updateAnonymousUISelector(2)
                } else {
                    customEvent.logEvent("change_voice_woman")
                    requireActivity().showPremiumDialog(getString(R.string.text_change_voice_premium))
                }
            }
        }
    }

    private fun sendVoiceBrief() {
        // Stops the recorder first so the variant copies are requested; unwanted files are removed
        // and the chosen one saved only once they are written.
        stopRecording()
        stopPlaying()
        whenConversionsEnd { sendChosenVoice() }
    }

    /**
     * Deletes the raw take and the two copies that were not chosen, then saves the chosen copy.
     * voiceType 0 saves the louder plain copy, not the raw file that startPlaying plays for 0.
     */
    private fun sendChosenVoice() {
        val file = File(audioFile)
        val fileNone = File(audioFileNone)
        val fileMan = File(anonymousFileMan)
        val fileWoman = File(anonymousFileWoman)
        if (file.exists()) {
            file.delete()
        }

        when (voiceType) {
            0 -> {
                if (fileMan.exists()) {
                    fileMan.delete()
                }

                if (fileWoman.exists()) {
                    fileWoman.delete()
                }
                sendAudioFile(audioFileNone)
            }
            1 -> {
                if (fileNone.exists()) {
                    fileNone.delete()
                }
                if (fileWoman.exists()) {
                    fileWoman.delete()
                }
                sendAudioFile(anonymousFileMan)
            }
            else -> {
                if (fileNone.exists()) {
                    fileNone.delete()
                }
                if (fileMan.exists()) {
                    fileMan.delete()
                }

                sendAudioFile(anonymousFileWoman)
            }
        }
    }

    /**
     * Builds and stores a RecordingLog for fileName on a new thread, keeping the database work off
     * the main thread, then returns to the UI thread to refresh MainActivity's list and close the
     * sheet. The entry is named and dated from start: start = 1000 gives the name voice_1000.
     */
    private fun sendAudioFile(fileName: String) {
        Thread {
            val file = File(fileName)
            val recordingLogDao =
                AppDatabaseRepository.getDatabase(BaseApplication.getInstance()).recordingLogDao()
            val duration = file.getAudioDuration(start)
            val lastLocation = requireActivity().getLastKnownLocation()
            val recordingInfo = RecordingLog(
                0,
                "voice_${start}",
                BaseApplication.getInstance().getString(R.string.unknown),
                "",
                "",
                formatDateTime(start),
                start,
                formatDuration(duration.toLong()),
                file.path,
                false,
                "voice",
                false,
                lastLocation.location,
                lastLocation.latitude,
                lastLocation.longitude
            )
            // insert returns the new row id, which getById reads back so the listener receives the
            // saved entry.
            val newId = recordingLogDao.insert(recordingInfo)
            // Backup starts only when the switch is on, a Google account is signed in, and
            // pref.isPremium is true.
            if (binding!!.swUploadToCloud.isChecked && GoogleSignIn.getLastSignedInAccount(
                    requireActivity()
                ) != null && pref.isPremium
            ) {
                requireActivity().startService(
                    Intent(
                        requireActivity(),
                        BackupService::class.java
                    ).putExtra(
                        "bundle_file_path",
                        file.absolutePath
                    )
                )
            }
            val savedLog = recordingLogDao.getById(newId.toInt())
            // Notifying the listener and dismissing run on the main thread; when notifyListener is
            // null, only the sheet closes.
            requireActivity().runOnUiThread {
                MainActivity.notifyListener?.apply {
                    reloadRecordings(savedLog)
                }
                dismiss()
            }
            AppLogger.log("BaseActivity", "all: " + recordingLogDao.getAll().size)
            AppLogger.log("BaseActivity", "SAVED: " + file.path)
        }.start()
    }

    /**
     * All three outcomes count the same, so a failed or cancelled copy still releases whatever
     * waits on the take.
     */
    override fun onExecuteCanceled() {
        onConversionEnded()
    }

    override fun onExecuteFailed() {
        onConversionEnded()
    }

    override fun onExecuteSuccess() {
        onConversionEnded()
    }

    /**
     * FFMPEG may call back on its own thread; the count and the waiting action are used on the
     * main thread.
     */
    private fun onConversionEnded() {
        // Example: a premium stop sets the count to 3; after the third callback it reaches 0, and
        // the pending send or delete runs once and is cleared.
        Handler(Looper.getMainLooper()).post {
            conversionsRunning--
            if (conversionsRunning == 0) {
                afterConversions?.invoke()
                afterConversions = null
            }
        }
    }
}
