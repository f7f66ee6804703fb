/*
 * Robolectric tests of the voice sheet opened from the main screen: recording with pause and
 * resume, playback, sending, the premium-only voices, the cloud upload row, and closing without
 * sending. FileWritingMediaRecorder makes the recorder leave a real file on disk. HeldFFmpeg
 * queues each conversion until a test calls finishConversions, which copies input to output and
 * reports success. Each test starts with a non-premium user who agreed and granted permissions, an
 * empty database and a set-up main screen. Storing runs off the main thread, so stored reads the
 * database on a joined thread, and waitFor polls while idling the looper.
 */
package com.lordanor.callrecorder

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.location.LocationManager
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.Chronometer
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.arthenica.mobileffmpeg.Config as FFmpegConfig
import com.arthenica.mobileffmpeg.ExecuteCallback
import com.arthenica.mobileffmpeg.FFmpeg
import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.data.local.db.AppDatabaseRepository
import com.lordanor.callrecorder.data.local.db.RecordingLog
import com.lordanor.callrecorder.data.local.prefs.PrefsManagerRepository
import com.lordanor.callrecorder.ui.backup.BackupActivity
import com.lordanor.callrecorder.ui.main.MainActivity
import com.lordanor.callrecorder.ui.player.PlayerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** A recorder that writes its output file as a device does: created on prepare, audio on stop. */
@Implements(MediaRecorder::class)
class FileWritingMediaRecorder : ShadowMediaRecorder() {
    @Implementation
    public override fun prepare() {
        super.prepare()
        // The file exists from prepare on, so a test can list the recordings folder right after
        // recording starts, as sendWaitsForTheCopyOfTheTake does.
        File(outputPath).createNewFile()
    }

    @Implementation
    public override fun stop() {
        super.stop()
        // 48,000 bytes whose values wrap past 127 as bytes; sendWaitsForTheCopyOfTheTake checks
        // this length to show that a copy came from the stopped take and not from the empty file.
        File(outputPath).writeBytes(ByteArray(48_000) { it.toByte() })
    }
}

/** FFmpeg that holds each command until the test finishes it, so the test decides when a conversion ends. */
@Implements(FFmpeg::class)
class HeldFFmpeg {
    companion object {
        /**
         * Kept in the companion, so it lives across tests and setUp clears it; each entry pairs
         * the argument array with the callback to answer later.
         */
        val held = mutableListOf<Pair<Array<String>, ExecuteCallback>>()

        @JvmStatic
        @Implementation
        fun executeAsync(arguments: Array<String>, callback: ExecuteCallback): Long {
            held += arguments to callback
            // The id is the queue length after adding, so the first held command gets 1.
            return held.size.toLong()
        }

        fun finishAll() {
            // The argument after -i is taken as input and the last argument as output, and an
            // existing output is overwritten; without -i, indexOf gives -1 and index 0 is read.
            held.forEach { (arguments, callback) ->
                File(arguments[arguments.indexOf("-i") + 1]).copyTo(File(arguments.last()), true)
                // Success is reported only once the output exists, so code reacting to the
                // callback finds the file; the execution id passed is 0, not the id executeAsync
                // returned.
                callback.apply(0, FFmpegConfig.RETURN_CODE_SUCCESS)
            }
            held.clear()
        }
    }
}

/**
 * instrumentedPackages lets Robolectric apply the HeldFFmpeg shadow to FFmpeg, which is outside
 * the Android packages it instruments by default.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    instrumentedPackages = ["com.arthenica.mobileffmpeg"],
    shadows = [FileWritingMediaRecorder::class, HeldFFmpeg::class]
)
class VoiceRecorderTest {

    /**
     * Getters, so each read gets the current test's application and a fresh preferences object.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val recordingsDir get() = File(PrefsManagerRepository(app).recordingsPath)
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @Before
    fun setUp() {
        HeldFFmpeg.held.clear()
        // A non-premium user who accepted the terms and granted the permissions.
        PrefsManagerRepository(app).apply { setAgreed(); setSubscribed(false) }
        // The flag reached through BaseActivity is reset along with the saved subscription, so a
        // premium state from another test can't leak in.
        BaseActivity.isVIP = false
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // the database object outlives a test
        Thread { AppDatabaseRepository.getDatabase(app).clearAllTables() }.apply { start(); join() }
        // setup takes the main screen through its start-up callbacks; idle then runs the work it
        // posted.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
    }

    @After
    fun tearDown() {
        controller.pause().stop().destroy()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the sheet from the main screen's mic button. */
    private fun openSheet(): View {
        // Idling runs the transaction that adds the sheet before it is looked up by tag.
        main.requireViewById<View>(R.id.ivMic).performClick()
        idle()
        // The cast fails the test if no fragment has the tag or it is not a DialogFragment.
        val sheet = main.supportFragmentManager.findFragmentByTag("RecordVoiceBottomSheetFragment") as DialogFragment
        return sheet.requireView()
    }

    private fun View.click(id: Int) {
        // Checking that the control is enabled makes a click on a disabled control fail the test
        // instead of being silently ignored.
        assertTrue(requireViewById<View>(id).isEnabled)
        requireViewById<View>(id).performClick()
        idle()
    }

    private fun finishConversions() {
        // Completes every queued conversion, then runs the main-thread work their callbacks
        // posted.
        HeldFFmpeg.finishAll()
        idle()
    }

    /**
     * Names only, sorted, so comparisons ignore listing order; a missing folder gives an empty
     * list.
     */
    private fun takeFiles() = recordingsDir.listFiles().orEmpty().map { it.name }.sorted()

    private fun stored(): List<RecordingLog> {
        var logs: List<RecordingLog> = emptyList()
        // The thread is joined, so logs holds the query's result when it is returned.
        Thread { logs = AppDatabaseRepository.getDatabase(app).recordingLogDao().getAll() }.apply { start(); join() }
        return logs
    }

    /** Waits for the thread that stores the recording and the UI work it posts. */
    private fun waitFor(what: () -> Boolean) {
        // Real time bounds the wait, because the storing thread is not driven by the looper; the
        // final assert fails the test if the condition never held within 5 s.
        val end = System.currentTimeMillis() + 5000
        while (!what() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            idle()
        }
        assertTrue(what())
    }

    @Test
    fun recordPauseResumeStopAndPlayTheTakeBack() {
        // the device plays any take for 3 s
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val sheet = openSheet()
        val timer = sheet.requireViewById<Chronometer>(R.id.chronometerRecorder)

        sheet.click(R.id.btnRecordResume) // record
        // idleFor moves the looper clock, and SystemClock with it, so the sheet sees 2 s recorded,
        // then 5 s paused, then 1 s recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        sheet.click(R.id.btnRecordResume) // pause
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        sheet.click(R.id.btnRecordResume) // resume
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // 2 + 5 + 1 = 8 s pass on the clock; the check below expects 3, which is the 2 s and 1 s
        // recorded.
        sheet.click(R.id.btnStopRecord)
        // the timer counts the 3 s recorded, not the pause
        assertEquals(3L, (SystemClock.elapsedRealtime() - timer.base) / 1000)
        // Completes the conversions that the stop started before the take is played.
        finishConversions()

        // Clicked without click's enabled check and without idling, so the states asserted next
        // are those right after play starts.
        sheet.requireViewById<View>(R.id.btnRecordResume).performClick() // play
        assertFalse(sheet.requireViewById<View>(R.id.ivCloseDelete).isEnabled)
        assertTrue(sheet.requireViewById<View>(R.id.btnStopRecord).isEnabled)
        // 4 s covers the 3 s the media info provider gives each take, so playback reaches its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // played to the end: the stopped take can be played, deleted or sent again
        assertTrue(sheet.requireViewById<View>(R.id.btnRecordResume).isEnabled)
        assertTrue(sheet.requireViewById<View>(R.id.ivCloseDelete).isEnabled)
        assertFalse(sheet.requireViewById<View>(R.id.btnStopRecord).isEnabled)
    }

    @Test
    fun recordStopSendStoresAVoiceRecordingAndOpensThePlayer() {
        // 41 and 29 are read back from the stored log's latitude and longitude.
        val gps = Location(LocationManager.GPS_PROVIDER).apply { latitude = 41.0; longitude = 29.0 }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(gps)
        val sheet = openSheet()

        sheet.click(R.id.btnRecordResume)
        sheet.click(R.id.btnStopRecord)
        finishConversions()
        // the device reads 3 s from each file of the take
        recordingsDir.listFiles()!!.forEach {
            // 3000 ms is what becomes "0 min, 3 sec" in the log's duration.
            ShadowMediaMetadataRetriever.addMetadata(it.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        }
        sheet.click(R.id.btnSend)
        // The send stores the log on another thread, so a single idle would not be enough.
        waitFor { stored().isNotEmpty() }

        // single fails the test if one send stored more than one log.
        val log = stored().single()
        assertEquals("voice", log.type)
        assertTrue(log.name.startsWith("voice_"))
        assertEquals("0 min, 3 sec", log.duration)
        assertEquals(41.0, log.latitude, 0.0)
        assertEquals(29.0, log.longitude, 0.0)
        // only the volume copy of the take is kept
        assertTrue(log.path.contains("/audio_none_"))
        // The folder then holds only that file, so the raw take and any other copies are gone.
        assertEquals(listOf(File(log.path).name), takeFiles())
        // the list's listener opens the player on it
        waitFor { main.supportFragmentManager.findFragmentByTag(PlayerDialog.TAG) != null }
    }

    @Test
    fun sendWaitsForTheCopyOfTheTake() {
        val sheet = openSheet()
        sheet.click(R.id.btnRecordResume)
        // The recorder's prepare already made the raw file, so while recording the folder holds
        // exactly this one.
        val take = recordingsDir.listFiles()!!.single()
        // Send stops the take, so its copy is still being made from the raw file
        sheet.click(R.id.btnSend)
        // While its conversion is held, the raw file remains and nothing is stored.
        assertTrue(take.exists())
        assertTrue(stored().isEmpty())

        finishConversions()
        waitFor { stored().isNotEmpty() }
        // The expected copy sits in the same folder under the raw name with audio_ replaced by
        // audio_none_; for example, audio_x gives audio_none_x.
        val copy = File(take.parent, take.name.replace("audio_", "audio_none_"))
        assertEquals(copy.path, stored().single().path)
        assertEquals(listOf(copy.name), takeFiles())
        // 48,000 bytes is what the shadow writes on stop, so the copy is of the finished take.
        assertEquals(48_000L, copy.length())
    }

    @Test
    fun manAndWomanVoicesAskANonPremiumUserToBuy() {
        val sheet = openSheet()

        for (voice in listOf(R.id.tvMan, R.id.tvWoman)) {
            sheet.click(voice)
            // Dismissed dialogs stay in the shown list, so only showing ones with the premium
            // voice text are counted.
            val offer = ShadowDialog.getShownDialogs().filter {
                it.isShowing && it.findViewById<TextView>(R.id.tvDesc)?.text == app.getString(R.string.text_change_voice_premium)
            }
            assertEquals(1, offer.size)
            // Dismissing lets the second pass find one showing offer, not two.
            offer.single().dismiss()
            // the voice stays the user's own
            assertEquals(View.GONE, sheet.requireViewById<View>(R.id.ivIncognito).visibility)
        }
        // the chosen voice's white label reads on the selection marker
        sheet.click(R.id.tvNone)
        val marker = sheet.requireViewById<View>(R.id.viewSelected).background as GradientDrawable
        assertEquals(Color.WHITE, sheet.requireViewById<TextView>(R.id.tvNone).currentTextColor)
        // color is the drawable's ColorStateList; !! fails the test if the marker has no solid
        // color.
        assertNotEquals(Color.WHITE, marker.color!!.defaultColor)
        // no man or woman copy is made of a non-premium take
        sheet.click(R.id.btnRecordResume)
        sheet.click(R.id.btnStopRecord)
        finishConversions()
        // Files starting with anonymous_ are the man or woman copies; none may appear once the
        // conversions finish.
        assertFalse(takeFiles().any { it.startsWith("anonymous_") })
    }

    @Test
    fun uploadRowSendsAPremiumUserWithoutGoogleAccountToBackup() {
        // bought after the main screen's purchase check
        PrefsManagerRepository(app).setSubscribed(true)
        val sheet = openSheet()

        sheet.click(R.id.viewUploadToCloud)
        // The start is recorded on the shadow of main, the activity hosting the sheet.
        assertEquals(BackupActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        assertEquals(app.getString(R.string.please_login_to_enable_backup), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun closingWithoutSendingDeletesTheTake() {
        val sheet = openSheet()
        sheet.click(R.id.btnRecordResume)
        // closed while recording: the take stops and is deleted once its copy is made
        sheet.click(R.id.ivCloseDelete)
        // The sheet is gone right after the close click, before any conversion finishes.
        assertNull(main.supportFragmentManager.findFragmentByTag("RecordVoiceBottomSheetFragment"))

        finishConversions()
        // Once the held copy is made, both the raw take and its copy are removed, and nothing is
        // stored.
        assertEquals(emptyList<String>(), takeFiles())
        assertTrue(stored().isEmpty())
    }
}
