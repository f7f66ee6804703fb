/*
 * Robolectric tests of PlayerDialog, reached the way a user reaches it. open() inserts a
 * RecordingLog into the Room database, starts MainActivity, waits for its first row, taps it, and
 * then looks the dialog up by its tag. The audio is an ADTS file built by adtsFile(), whose
 * playing length is registered with ShadowMediaPlayer as 60 s. Database work runs through off() on
 * a worker thread, and waitFor() idles the main looper until a condition holds, because the app
 * updates its list from background threads. setUp and tearDown reset the static flags and clear
 * the tables, so no test sees another's state.
 */
package com.lordanor.callrecorder

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.application.extinsions.formatDuration
import com.lordanor.callrecorder.data.local.db.AppDatabaseRepository
import com.lordanor.callrecorder.data.local.db.RecordingLog
import com.lordanor.callrecorder.data.local.prefs.PrefsManagerRepository
import com.lordanor.callrecorder.ui.RingdroidEditActivity
import com.lordanor.callrecorder.ui.faq.FAQActivity
import com.lordanor.callrecorder.ui.main.MainActivity
import com.lordanor.callrecorder.ui.player.PlayerDialog
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.time.Duration

/** The player dialog as MainActivity opens it from a row of the list. */
@RunWith(RobolectricTestRunner::class)
class PlayerDialogTest {

    private val app = RuntimeEnvironment.getApplication()
    private val dao get() = AppDatabaseRepository.getDatabase(app).recordingLogDao()
    /**
     * Null until open() runs, so tearDown skips tests that never started the screen.
     */
    private var screen: ActivityController<MainActivity>? = null
    private lateinit var main: MainActivity
    private lateinit var dialog: PlayerDialog

    @Before
    fun setUp() {
        // Static flags outlive an earlier test's activity in the same sandbox.
        MainActivity.isActive = false
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        // No home pop-ups over the player.
        PrefsManagerRepository(app).setLocationPermissionAsked(true)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        off { AppDatabaseRepository.getDatabase(app).clearAllTables() }
    }

    /**
     * The activity goes through pause, stop and destroy in lifecycle order before its static flags
     * and the database are reset.
     */
    @After
    fun tearDown() {
        // Closing the screen clears the static flags it set; the database outlives the test too.
        screen?.pause()?.stop()?.destroy()
        off { AppDatabaseRepository.getDatabase(app).clearAllTables() }
        // Cleared because the cut test sets it, and the flag is static.
        BaseActivity.isVIP = false
        stopKoin()
    }

    /** Room refuses work on the main thread, as on a device. */
    private fun <T> off(work: () -> T): T {
        var result: T? = null
        // The join makes the call wait for the worker, so the result is ready on return. If work
        // throws, only the worker thread ends, and null is cast to T.
        Thread { result = work() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Advances the looper's clock by ms and runs whatever falls due; this is how the tests let
     * playback time pass.
     */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper until [check] holds; the app does its work on background threads. */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            idle()
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** 20 ADTS frames at 8 kHz (128 ms each); every payload byte holds its frame's number. */
    private fun adtsFile(): File {
        val out = ByteArrayOutputStream()
        for (i in 0 until 20) {
            // Each frame is 17 bytes, a 7-byte header plus 10 bytes of payload, and the shifts
            // spread that length over the header's bits. 20 frames make 340 bytes and 2560 ms of
            // audio.
            val length = 7 + 10
            out.write(byteArrayOf(
                0xFF.toByte(), 0xF1.toByte(), (0x40 or (11 shl 2)).toByte(), (0x40 or (length shr 11)).toByte(),
                (length shr 3).toByte(), ((length and 7) shl 5 or 0x1F).toByte(), 0xFC.toByte()
            ))
            // Filling the payload with the frame number lets the cut test tell frames apart byte
            // for byte.
            out.write(ByteArray(10) { i.toByte() })
        }
        val file = File(app.getExternalFilesDir(null), "intCall/recordings/call_1.aac")
        file.parentFile!!.mkdirs()
        file.writeBytes(out.toByteArray())
        // Robolectric's MediaPlayer decodes nothing: it is told how long the file plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(60_000, 0))
        return file
    }

    /**
     * The defaults give an incoming call with a real file at position 0,0. The name, number, time,
     * duration and location strings are the ones the display and call tests expect.
     */
    private fun recording(type: String = "incoming", path: String = adtsFile().path, lat: Double = 0.0, lng: Double = 0.0) =
        RecordingLog(0, "Ann", "5551234", "", "", "Mar 01, 2024 10:15", 1_000L, "1 min, 0 sec", path, false, type,
            false, "Main Street", lat, lng)

    /**
     * Null until the list has laid out its first row.
     */
    private fun row(): View? =
        main.findViewById<RecyclerView>(R.id.rvRecordingsLog).findViewHolderForAdapterPosition(0)?.itemView

    /** Starts the app's main screen with [log] in the database and taps its row. */
    private fun open(log: RecordingLog) {
        // Inserted before the screen starts, so its first load includes the row.
        off { dao.insert(log) }
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = screen!!.get()
        // Both checks are needed, because the adapter can hold items before the row view is laid
        // out.
        waitFor { main.itemAdapter.adapterItemCount > 0 && row() != null }
        row()!!.findViewById<View>(R.id.consContainer).performClick()
        idle()
        // The cast fails the test if the tap opened no player dialog.
        dialog = main.supportFragmentManager.findFragmentByTag(PlayerDialog.TAG) as PlayerDialog
        // Clears what the main screen started on its own, so later reads see only what the dialog
        // starts.
        shadowOf(main).clearNextStartedActivities()
    }

    private fun click(id: Int) {
        dialog.requireView().findViewById<View>(id).performClick()
        idle()
    }

    private fun <T : View> view(id: Int): T = dialog.requireView().findViewById(id)

    /**
     * Counts every dialog shown during the test whose description is the not-available text, so
     * each repeated tap adds one.
     */
    private fun notAvailableDialogs() = ShadowDialog.getShownDialogs().count {
        it.findViewById<TextView>(R.id.tvDesc)?.text == app.getString(R.string.not_available_file)
    }

    private fun touch(v: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // The coordinates are relative to the view that receives the event.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun playPauseAndSeekMoveTheSeekBarWithPlayback() {
        open(recording())
        // animation frames follow the clock instead of running ahead of it
        ShadowChoreographer.setPaused(true)
        val seekBar = view<SeekBar>(R.id.seekBar)
        click(R.id.fabPlay)
        later(2000)
        // The seek bar's max is the 60 000 ms duration given to ShadowMediaPlayer. After 2000 ms
        // of looper time, the progress is within 100 ms of 2000.
        assertEquals(60_000, seekBar.max)
        assertTrue(seekBar.progress in 1900..2100)

        click(R.id.fabPlay) // pause: two seconds go by without playback
        later(2000)
        click(R.id.fabPlay)
        later(1000)
        // 2000 ms played, 2000 ms paused and not counted, then 1000 ms more: about 3000.
        assertTrue(seekBar.progress in 2900..3100)

        // drag the thumb to the middle
        val x = seekBar.paddingLeft + (seekBar.width - seekBar.paddingLeft - seekBar.paddingRight) / 2f
        // x is the middle of the track between the paddings, and the drag runs from 60 px left of
        // it to x. Progress ends near half of 60 000, so 30 000 within 1000.
        touch(seekBar, MotionEvent.ACTION_DOWN, x - 60, 5f)
        touch(seekBar, MotionEvent.ACTION_MOVE, x, 5f)
        touch(seekBar, MotionEvent.ACTION_UP, x, 5f)
        val dragged = seekBar.progress
        assertTrue(dragged in 29_000..31_000)
        later(1000)
        // Playback continues from the dragged position and is about 1000 ms further after a
        // second.
        assertTrue(seekBar.progress in dragged + 900..dragged + 1100)
    }

    @Test
    fun missingFileShowsNotAvailable() {
        // The file is never created, so one tap gives exactly one not-available dialog.
        open(recording(path = File(app.filesDir, "gone.aac").path))
        click(R.id.fabPlay)
        assertEquals(1, notAvailableDialogs())
    }

    @Test
    fun voiceNoteWithMissingFileShowsNotAvailableOnEveryTap() {
        val path = File(app.filesDir, "voice_gone.aac").path
        // as on a device, opening a missing file fails with an IOException
        ShadowMediaPlayer.addException(DataSource.toDataSource(path), IOException("No such file"))
        open(recording(type = "voice", path = path))
        click(R.id.fabPlay)
        click(R.id.fabPlay)
        // A voice note shows the dialog on each tap, not only on the first.
        assertEquals(2, notAvailableDialogs())
    }

    @Test
    fun volumeDialSetsMusicVolumeUntilCloseAndGainDialIsSaved() {
        val audio = app.getSystemService(AudioManager::class.java)
        // Starting at 3 makes the restore on close observable.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        open(recording())
        // a touch at the top of a dial is the middle of its range
        val volume = view<View>(R.id.volumeControl)
        touch(volume, MotionEvent.ACTION_DOWN, volume.width / 2f, 1f)
        touch(volume, MotionEvent.ACTION_UP, volume.width / 2f, 1f)
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // The middle of the range is max / 2 rounded; for a max of 15 that is round(7.5) = 8.
        assertEquals(Math.round(max / 2f), audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        val gain = view<View>(R.id.gainControl)
        touch(gain, MotionEvent.ACTION_DOWN, gain.width / 2f, 1f)
        touch(gain, MotionEvent.ACTION_UP, gain.width / 2f, 1f)
        // The middle of the gain dial is stored in preferences as 30.
        assertEquals(30, PrefsManagerRepository(app).playerGain)

        click(R.id.btnClose)
        // Closing the dialog puts the music volume back to the 3 it had before.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun showsNameTimeDurationFormatAndLocation() {
        open(recording())
        // The name is wrapped in U+202A LEFT-TO-RIGHT EMBEDDING and U+202C POP DIRECTIONAL
        // FORMATTING, so it reads left to right even inside right-to-left text.
        assertEquals("\u202aAnn\u202c", view<TextView>(R.id.tvUserName).text.toString())
        // Time and duration are joined as time (duration).
        assertEquals("Mar 01, 2024 10:15 (1 min, 0 sec)", view<TextView>(R.id.tvTime).text.toString())
        // the path's folders have dots too (the package name)
        assertEquals(".aac", view<TextView>(R.id.tvFileFormat).text.toString())
        assertEquals("Main Street", view<TextView>(R.id.tvLocation).text.toString())
    }

    @Test
    fun editKeepsNameTo50AndNoteTo100AndTheListShowsTheChange() {
        open(recording())
        click(R.id.fabEdit)
        val edit = ShadowDialog.getLatestDialog()
        edit.findViewById<EditText>(R.id.etEnterName).setText("B".repeat(60))
        edit.findViewById<EditText>(R.id.etEnterNote).setText("n".repeat(120))
        // 60 and 120 characters are typed; the fields keep 50 and 100, and the counters show the
        // cap.
        assertEquals("50/50", edit.findViewById<TextView>(R.id.tvNameCount).text.toString())
        assertEquals("100/100", edit.findViewById<TextView>(R.id.tvNoteCount).text.toString())
        edit.findViewById<View>(R.id.btnOk).performClick()

        val shown = "\u202A" + "B".repeat(50) + "\u202C"
        // The list shows the capped name with the same direction marks, and the stored note is
        // capped too.
        waitFor { row()?.findViewById<TextView>(R.id.tvUserName)?.text?.toString() == shown }
        assertEquals("n".repeat(100), off { dao.getAll() }.single().note)
    }

    @Test
    fun favouriteIsStoredAndShownInTheList() {
        open(recording())
        click(R.id.fabFav)
        // Waits for the list's favourite icon, then checks that the flag reached the database.
        waitFor { row()?.findViewById<View>(R.id.ivIsFav)?.visibility == View.VISIBLE }
        assertTrue(off { dao.getAll() }.single().isFav)
    }

    @Test
    fun shareSendsTheFileThroughTheFileProvider() {
        val file = adtsFile()
        open(recording(path = file.path))
        click(R.id.fabShare)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra needs API 33. The stream URI carries the app's FileProvider
        // authority and ends in the file's name.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("audio/*", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.lordanor.callrecorder.provider", uri.authority)
        assertEquals(file.name, uri.lastPathSegment)
    }

    @Test
    fun deleteAfterConfirmRemovesRowDatabaseRowAndFile() {
        val file = adtsFile()
        open(recording(path = file.path))
        click(R.id.fabDelete)
        // The confirmation is the latest dialog. Its OK removes the list row, the file, the
        // database row and the player dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
        waitFor { main.itemAdapter.adapterItemCount == 0 }
        assertFalse(file.exists())
        assertTrue(off { dao.getAll() }.isEmpty())
        assertNull(main.supportFragmentManager.findFragmentByTag(PlayerDialog.TAG))
    }

    @Test
    fun callBackDialsThePhoneNumber() {
        open(recording())
        click(R.id.fabCall)
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The recording's number goes into a tel: URI for the dialer, which needs no call
        // permission.
        assertEquals("tel:5551234", dial.dataString)
    }

    @Test
    fun callBackOfAVoipRecordingOpensItsApp() {
        val pm = shadowOf(app.packageManager)
        // A package with a MAIN/LAUNCHER activity is installed so the call button for this
        // recording type has a launcher to start; the test checks that exact component.
        pm.installPackage(PackageInfo().apply {
            packageName = "com.whatsapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.whatsapp" }
        })
        val launcher = ComponentName("com.whatsapp", "com.whatsapp.Main")
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        open(recording(type = "whatsapp"))
        click(R.id.fabCall)
        assertEquals(launcher, shadowOf(main).nextStartedActivity.component)
    }

    @Test
    fun mapShowsTheRecordingsPosition() {
        open(recording(lat = 48.85, lng = 2.35))
        // The !! fails the test if the dialog holds no map. Both the single marker and the camera
        // sit on the recording's coordinates.
        val map = dialog.googleMap!!
        assertEquals(LatLng(48.85, 2.35), map.markers.single().position)
        assertEquals(LatLng(48.85, 2.35), map.cameraTarget)
    }

    @Test
    fun cutWritesTheChosenFramesToANewFileThatTheRecordingAndListThenUse() {
        val file = adtsFile()
        val audio = app.getSystemService(AudioManager::class.java)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        open(recording(path = file.path))
        // Set after the screen opens and before the tap, so the cut button reaches the editor.
        BaseActivity.isVIP = true // a paid user
        click(R.id.fabCut)
        // The dialog starts the editor for a result, which the main screen receives later.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(RingdroidEditActivity::class.java.name, started.intent.component?.className)

        // Robolectric does not start the recorded intent, so the test builds the editor from it.
        val editor = Robolectric.buildActivity(RingdroidEditActivity::class.java, started.intent).setup().get()
        val start = editor.findViewById<EditText>(R.id.starttext)
        val end = editor.findViewById<EditText>(R.id.endtext)
        waitFor { start.isEnabled }
        start.setText("0.5")
        // IME_ACTION_DONE commits each typed time: start 0.5 s and end 1.5 s.
        start.onEditorAction(EditorInfo.IME_ACTION_DONE)
        end.setText("1.5")
        end.onEditorAction(EditorInfo.IME_ACTION_DONE)
        val toolbar = editor.findViewById<Toolbar>(R.id.toolbar)
        // Triggers the first toolbar item. The editor then finishes with RESULT_OK and the new
        // file's path in the "path" extra.
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        waitFor { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val result = shadowOf(editor).resultIntent
        val cut = File(result.getStringExtra("path")!!)
        // frames 4..11 start at 512..1408 ms
        val expected = file.readBytes().copyOfRange(4 * 17, 12 * 17)
        assertArrayEquals(expected, cut.readBytes())
        assertTrue(file.exists())

        // The shadow retriever reads no file, so the cut's duration is registered: 8 frames of 128
        // ms make 1024 ms.
        ShadowMediaMetadataRetriever.addMetadata(cut.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1024")
        // Hands the editor's result to the main screen, which switches the stored recording to the
        // cut file.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result)
        waitFor { main.allRecordingsLog?.single()?.path == cut.path }
        val stored = off { dao.getAll() }.single()
        assertEquals(cut.path, stored.path)
        // Both the database row and the in-memory list carry the duration formatted from the new
        // 1024 ms.
        assertEquals(formatDuration(1024L), stored.duration)
        assertEquals(formatDuration(1024L), main.allRecordingsLog!!.single().duration)

        // the volume dial still sets the music volume, and closing restores it
        val volume = view<View>(R.id.volumeControl)
        touch(volume, MotionEvent.ACTION_DOWN, volume.width / 2f, 1f)
        touch(volume, MotionEvent.ACTION_UP, volume.width / 2f, 1f)
        assertEquals(Math.round(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2f), audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        click(R.id.btnClose)
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun problemOpensFaq() {
        open(recording())
        click(R.id.btnProblem)
        assertEquals(FAQActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // Opening the FAQ also dismisses the player dialog.
        assertNull(main.supportFragmentManager.findFragmentByTag(PlayerDialog.TAG))
    }
}
