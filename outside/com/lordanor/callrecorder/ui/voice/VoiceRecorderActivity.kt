/*
 * Records voice memos from the microphone: one button starts a take and stops it again, a
 * chronometer shows the elapsed time, and stopping hands the finished file to a background thread.
 * That thread can swap in a pitch-filtered copy, measures the duration and deletes takes under the
 * minimum length. Otherwise it inserts a RecordingLog row, may start a backup, and shows the saved
 * row in a player dialog on the main thread. The fields recorder, isRecording, start and
 * anonymousFile are shared across calls, so bindView must run initFFMPEG before any click can
 * reach saveRecording.
 */
package com.lordanor.callrecorder.ui.voice

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.BaseApplication
import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.application.extinsions.hideView
import com.lordanor.callrecorder.application.helpers.ffmpeg.FFMPEGHelper
import com.lordanor.callrecorder.application.servers.BackupService
import com.lordanor.callrecorder.data.local.db.AppDatabaseRepository
import com.lordanor.callrecorder.data.local.db.RecordingLog
import com.lordanor.callrecorder.ui.main.MainActivity
import com.lordanor.callrecorder.ui.player.PlayerDialog
import com.lordanor.callrecorder.ui.purchase.PurchasesActivity
import core.tools.android.app.helpers.annotations.ActivityLayout
import logging.AppLogger
import core.tools.android.app.utils.DialogHelper
import core.tools.android.app.utils.TimeUtils
import kotlinx.android.synthetic.main.activity_record.*
import media.audio.recording.recorder.AudioRecorder
import wseemann.media.FFmpegMediaMetadataRetriever
import java.io.File
import java.util.concurrent.TimeUnit

@ActivityLayout(layout = R.layout.activity_record)
class VoiceRecorderActivity : BaseActivity(), FFMPEGHelper.ExecuteFFMPEGListener {
    private var recorder: AudioRecorder? = null
    /**
     * True only after initRecorder returns and until the stop tap; onDestroy reads it to decide
     * whether to stop the recorder.
     */
    private var isRecording = false
    private lateinit var ffmpegHelper: FFMPEGHelper
    /**
     * Wall-clock millis of the current take, set on the start tap; it names the stored row and
     * filtered file, dates the row, and is the fallback duration base.
     */
    private var start: Long = 0
    /**
     * Only the parent folder of this path is used later; saveRecording builds each take's filtered
     * file name itself.
     */
    private lateinit var anonymousFile: String

    /**
     * initFFMPEG runs first so ffmpegHelper and anonymousFile are set before the play button's
     * listener exists.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        initFFMPEG()

        if (pref.isPremium()) {
            hideView(viewAnonymous)
            hideView(tvPremium3)
        }

        chronometer.text = "00:00:00"

        DialogHelper.setupToolbar(this, toolbar)

        loadRectangleAd(adView, tvRemoveAd)

        setListeners()
    }

    override fun onDestroy() {
        super.onDestroy()

        // A take that is still running is stopped but not saved, because saveRecording is not
        // called here.
        if (isRecording) {
            recorder?.stop()
        }
    }

    /**
     * The helper's result callbacks do nothing; saveRecording continues without waiting for them.
     */
    override fun onExecuteSuccess() {
    }

    override fun onExecuteCanceled() {
    }

    override fun onExecuteFailed() {
    }

    private fun initFFMPEG() {
        ffmpegHelper = FFMPEGHelper()
        ffmpegHelper.setListener(this)

        // Uses external storage when mounted, otherwise the app's internal files folder, with the
        // same relative path under both.
        val state = Environment.getExternalStorageState()
        val file = File(
            if (Environment.MEDIA_MOUNTED == state) {
                Environment.getExternalStorageDirectory().absolutePath + "/intCall/recordings"
            } else {
                this.filesDir.absolutePath + "/intCall/recordings"
            }
        )

        if (!file.exists()) {
            file.mkdirs()
        }

        // The folder of this name is used; each take names its own file by its start.
        anonymousFile = "$file/anonymous_${System.currentTimeMillis()}.aac"
    }

    /**
     * Builds a new recorder for every take with the audio source from preferences. isRecording is
     * set only after prepare returns, so if construction or prepare throws, the click handler
     * catches it and the flag stays false.
     */
    private fun initRecorder() {
        recorder = AudioRecorder(this, pref.getAudioSource())
        recorder!!.prepare(null)

        AppLogger.log("AudioSourceText", "source: ${pref.getAudioSource()}")

        isRecording = true

        chronometer.setOnChronometerTickListener { elapsedMillis ->
            val elapsedTime: Long = SystemClock.elapsedRealtime() - elapsedMillis.base
            var hours: Int = (elapsedTime / 3600000).toInt()
            var minutes: Int =
                ((elapsedTime - hours * 3600000) / 60000).toInt()
            val seconds: Int =
                (((elapsedTime - hours * 3600000) - minutes * 60000) / 1000).toInt()

            var text = ""
            // Each part below 10 gets a leading zero; hours of 100 or more print as they are, so
            // that part grows past two digits.
            text += if (hours < 10)
                "0$hours:"
            else
                "$hours:"

            text += if (minutes < 10)
                "0$minutes:"
            else
                "$minutes:"


            text += if (seconds < 10)
                "0${seconds}"
            else
                seconds.toString()

            elapsedMillis.text =
                text
        }

        // Resetting the base to now makes the elapsed time count from this take rather than from
        // an earlier one.
        chronometer.base = SystemClock.elapsedRealtime()
        chronometer.text = "00:00:00"
    }

    /**
     * Stops the ticking and puts the display back to zero; it runs after saveRecording has already
     * started its thread.
     */
    private fun resetRecorder() {
        chronometer.base = SystemClock.elapsedRealtime()
        chronometer.text = "00:00:00"
        chronometer.stop()
    }

    private fun saveRecording() {
        // This take's start is read now, before a new take can set the field again.
        val start = start
        // Metadata reading, file filtering, deletion and database work run on this thread; only
        // the dialog goes back to the UI thread.
        val thread = Thread {
            AppLogger.log("BaseActivity", recorder?.filePath.toString())
            let {
                // If there is no recorder or no file path, the thread ends without saving
                // anything.
                recorder?.let {
                    it.filePath?.let { path ->
                        var file = File(path)

                        if (swAnonymous.isChecked) {
                            // In anonymous mode the pitch-filtered copy is the file that gets
                            // measured, stored and backed up.
                            // Each take gets its own filtered file, named by its start.
                            val anonymous = File(File(anonymousFile).parentFile, "anonymous_$start.aac").path
                            ffmpegHelper.applyPitchFilterLow(path, anonymous)
                            file = File(anonymous)
                        }

                        val db = AppDatabaseRepository.getDatabase(BaseApplication.getInstance())
                            .recordingLogDao()

                        var duration: String
                        // Duration comes from the file's metadata in milliseconds. On any
                        // exception it falls back to elapsed wall time, e.g. a start of 1,000,000
                        // read at 1,045,000 gives "45000".
                        try {
                            val retriever = FFmpegMediaMetadataRetriever()
                            retriever.setDataSource(file.absolutePath)
                            duration = retriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION)
                            retriever.release()
                        } catch (e: Exception) {
                            duration = (System.currentTimeMillis() - start).toString()
                        }

                        // The minimum is configured in minutes and converted to millis. With 1
                        // minute the limit is 60,000, so a 45,000 ms take is deleted and gets no
                        // row and no dialog.
                        if (duration.toLong() < TimeUnit.MINUTES.toMillis(pref.getMinDurationMinutes())) {
                            AppLogger.log(
                                "BaseActivity",
                                "File not saved because of the minimum duration, duration is: $duration"
                            )

                            DialogHelper.deleteFile(file.path)
                            return@Thread
                        }

                        // The row's name and date both come from start, the same value used in the
                        // filtered file's name, so the two share the timestamp.
                        val fileOut = RecordingLog(
                            id = 0,
                            name = "voice_$start",
                            contactName = BaseApplication.getInstance()
                                .getString(R.string.unknown),
                            contact = "",
                            number = "",
                            dateFormatted = TimeUtils.formatDate(start).toString(),
                            dateUNIX = start,
                            duration = TimeUtils.formatDuration(duration.toLong()),
                            path = file.path.toString(),
                            isStarred = false,
                            type = "voice",
                            isTrashed = false
                        )

                        // The returned id is used below to read the stored row back for the
                        // dialog.
                        val insertedRecordId: Long = db.insert(fileOut)

                        // A backup starts only for a premium user with a Google account signed in.
                        // It gets the path of the file that was stored, which is the filtered copy
                        // in anonymous mode.
                        if (GoogleSignIn.getLastSignedInAccount(this) != null && pref.isPremium()) {
                            startService(
                                Intent(this, BackupService::class.java)
                                    .putExtra("bundle_file_path", file.absolutePath)
                            )
                        }

                        MainActivity.getNotifyListener()?.notifyRecordingDefault()

                        // The Long id is narrowed to Int for the lookup.
                        val insertedRecording: RecordingLog = db.getById(insertedRecordId.toInt())
                        // Fragment transactions must run on the main thread, so the dialog is
                        // posted there.
                        runOnUiThread {
                            showPlayerDialog(insertedRecording)
                        }
                        AppLogger.log("BaseActivity", "all: ${db.getAll().size}")
                        AppLogger.log("BaseActivity", "SAVED: ${file.path}")
                    }
                }
            }
        }
        thread.start()
    }

    private fun setListeners() {
        fabPlay.setOnClickListener {
            AppLogger.log("TESTRECOREDER", "isRecording: $isRecording")
            // The single button toggles between stopping and starting based on isRecording.
            if (isRecording) {
                chronometer.stop()
                // The flag is cleared and the recorder stopped before saveRecording starts the
                // thread that reads the recorder's file.
                isRecording = false
                recorder?.stop()
                fabPlay.setImageResource(R.drawable.ic_round_play_24)
                tvRecord.text = getString(R.string.record)
                saveRecording()
                resetRecorder()
            } else {
                // This is set before initRecorder, so a failed attempt leaves a value that the
                // next tap overwrites.
                start = System.currentTimeMillis()
                try {
                    initRecorder()
                } catch (e: Exception) {
                    // The recorder could not start, e.g. the microphone is busy; the next tap tries again.
                    AppLogger.log("TESTRECOREDER", "initRecorder: $e")
                    return@setOnClickListener
                }
                chronometer.start()
                fabPlay.setImageResource(R.drawable.ic_baseline_stop_24)
                tvRecord.text = getString(R.string.stop)
            }
        }

        // Both promo views open the purchase screen with the same extras; bindView hides them for
        // premium users.
        viewAnonymous.setOnClickListener {
            val intent = PurchasesActivity.createIntent(isFromPlayer = false, isFromInCall = true)

            startActivity(
                Intent(this, PurchasesActivity::class.java)
                    .putExtras(intent)
            )
        }

        tvPremium3.setOnClickListener {
            val intent = PurchasesActivity.createIntent(isFromPlayer = false, isFromInCall = true)

            startActivity(
                Intent(this, PurchasesActivity::class.java)
                    .putExtras(intent)
            )
        }
    }

    private fun showPlayerDialog(recordingLog: RecordingLog) {
        val fm = supportFragmentManager
        val prev = fm.findFragmentByTag(PlayerDialog.getTag())
        // If a player dialog is already showing, this returns, so a take saved while it is open
        // gets no dialog of its own.
        if (prev != null) return

        val transaction = fm.beginTransaction()
        PlayerDialog.newInstance(recordingLog, -1).show(
            transaction,
            PlayerDialog.getTag()
        )
    }
}
