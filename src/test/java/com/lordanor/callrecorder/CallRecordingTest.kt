/*
 * Tests CallRecordingService in Robolectric by feeding it the broadcasts, audio mode and
 * accessibility events the system would send, then reading what it stored in the Room database.
 * The service is reached through reflection: its recorder holds the output file and the
 * MediaRecorder. The tests fill that file and set its length through ShadowMediaMetadataRetriever.
 * Saving runs on the service's own thread, so stored polls the database from a background thread
 * until a row appears or 5 s pass. A fake contacts provider gives the number a name, and
 * preferences set the audio source, minimum length, subscription and auto-record.
 */
package com.lordanor.callrecorder

import android.Manifest
import android.app.NotificationManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.location.Location
import android.location.LocationManager
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.MediaRecorder
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.accessibility.AccessibilityEvent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.lordanor.callrecorder.application.accessibility.RecordCallAccessibilityService
import com.lordanor.callrecorder.application.extinsions.formatDateTime
import com.lordanor.callrecorder.application.servers.BackupService
import com.lordanor.callrecorder.application.servers.CallRecordingService
import com.lordanor.callrecorder.data.local.db.AppDatabaseRepository
import com.lordanor.callrecorder.data.local.db.RecordingLog
import com.lordanor.callrecorder.data.local.prefs.PrefsManagerRepository
import com.lordanor.callrecorder.ui.main.MainActivity
import com.lordanor.callrecorder.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CallRecordingTest {

    /**
     * JUnit makes one instance per test. service keeps the controller from startService so
     * tearDown can destroy it.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PrefsManagerRepository(app)
    private var service: ServiceController<CallRecordingService>? = null

    @After
    fun tearDown() {
        // Destroys the running service, if any, before the Koin context is stopped, so the next
        // test starts with neither.
        service?.destroy()
        stopKoin()
    }

    /** The phone's contacts as the contacts provider gives them: Alice, +1 555-010-0001. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply {
                // Returns the same single row, with id 7, for any query: the contacts URI gets id,
                // name and null, and any other URI gets id and number. The row must be as wide as
                // the caller's projection, or MatrixCursor.addRow throws.
                addRow(if (uri == ContactsContract.Contacts.CONTENT_URI) arrayOf<Any?>(7L, "Alice", null) else arrayOf<Any?>(7L, "+1 555-010-0001"))
            }
        /**
         * Lookups of type and all writes are not supported: they give null or 0 rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** Starts the service as MainActivity's auto-record switch does (foreground setting on). */
    private fun startService(): CallRecordingService =
        Robolectric.buildService(
            CallRecordingService::class.java,
            Intent(app, CallRecordingService::class.java).putExtra("bundle_is_foreground", true)
        ).create().startCommand(0, 1).also { service = it }.get()

    /** What the telephony system broadcasts on each change of the call state. */
    private fun phoneState(state: String, number: String? = null) {
        // Only the ringing broadcast carries the incoming number; the later states pass null.
        app.sendBroadcast(
            Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number)
        )
        // Runs the receivers now so each state is handled before the next one is sent.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The file the running recorder writes, filled as MediaRecorder would, with the length its metadata gives. */
    private fun recordedAudio(service: CallRecordingService, duration: String): File {
        // Reads the service's private recorder field, then that object's file field, so renaming
        // either field breaks these tests.
        val file = ReflectionHelpers.getField<File>(ReflectionHelpers.getField(service, "recorder"), "file")
        file.writeBytes(ByteArray(64))
        // The duration is a string of milliseconds: 65000 is 65 s, which is stored as 1 min, 5
        // sec.
        ShadowMediaMetadataRetriever.addMetadata(file.path, MediaMetadataRetriever.METADATA_KEY_DURATION, duration)
        return file
    }

    /** The service saves on a thread of its own. */
    private fun <T> waitFor(get: () -> T?): T? {
        // Returns the first non-null value, trying every 50 ms for up to 5 s, and null on timeout.
        // It does not run the main looper.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            get()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    /** Room refuses the main thread. */
    private fun all(): List<RecordingLog> {
        var all: List<RecordingLog> = emptyList()
        // join waits for the query and makes the list written on that thread visible here.
        Thread { all = AppDatabaseRepository.getDatabase(app).recordingLogDao().getAll() }.apply { start(); join() }
        return all
    }

    /**
     * Polls the whole table for the first row that matches, so it is null only after the full 5 s.
     */
    private fun stored(match: (RecordingLog) -> Boolean): RecordingLog? = waitFor { all().firstOrNull(match) }

    /**
     * log is null if no row for the file appeared within the wait.
     */
    private class Call(val log: RecordingLog?, val file: File, val recorder: ShadowMediaRecorder)

    private fun recordCallFromAlice(): Call {
        /**
         * MIC is set so the test can check that it reaches the MediaRecorder.
         */
        prefs.setAudioSource(MediaRecorder.AudioSource.MIC) // the settings' audio source
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        /**
         * The stored row's coordinates are checked against this last GPS fix of 52.52, 13.41.
         */
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(
            LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.41 }
        )
        val service = startService()
        // Alice is saved after the recorder started.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+15550100001")
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK)
        /**
         * The audio is filled in while the call is off hook, before IDLE makes the service save
         * it.
         */
        val file = recordedAudio(service, "65000")
        /**
         * The shadow recorder keeps the source, output format and encoder the service set.
         */
        val recorder = shadowOf(ReflectionHelpers.getField<MediaRecorder>(ReflectionHelpers.getField(service, "recorder"), "mediaRecorder"))
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)
        /**
         * The row is matched by the path of the file written above.
         */
        return Call(stored { it.path == file.path }, file, recorder)
    }

    @Test
    fun recordedCallIsStoredWithItsFields() {
        val call = recordCallFromAlice()
        val log = call.log!!

        assertEquals(MediaRecorder.AudioSource.MIC, call.recorder.audioSource)
        // The service records the chosen source to AAC in an ADTS stream.
        assertEquals(MediaRecorder.OutputFormat.AAC_ADTS, call.recorder.outputFormat)
        assertEquals(MediaRecorder.AudioEncoder.AAC, call.recorder.audioEncoder)
        // Recordings go to the folder named by the recordingsPath preference.
        assertEquals(File(prefs.recordingsPath), call.file.parentFile)
        assertEquals(call.file.path, log.path)
        assertEquals("Alice", log.name)
        assertEquals("+15550100001", log.number)
        // A RINGING state before OFFHOOK makes the call incoming.
        assertEquals("incoming", log.type)
        assertEquals("1 min, 5 sec", log.duration)
        // date is a millisecond timestamp within 10 s of now, and time is that timestamp
        // formatted.
        assertEquals(formatDateTime(log.date), log.time)
        assertTrue(System.currentTimeMillis() - log.date < 10_000)
        assertEquals(52.52, log.latitude, 0.0)
        assertEquals(13.41, log.longitude, 0.0)
    }

    @Test
    fun tappingTheSavedNoticeOpensTheRecordingInTheApp() {
        MainActivity.isOnScreen = false // the app is not on screen (an earlier test may have left it set)
        val log = recordCallFromAlice().log
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java))

        // The notice is posted under the row's id. Sending its content intent starts the activity
        // checked below.
        waitFor { notices.getNotification(log!!.id) }!!.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        // The row goes along as the serializable bundle_recording extra; only its id is compared.
        assertEquals(log!!.id, (opened.getSerializableExtra("bundle_recording") as RecordingLog).id)
    }

    @Test
    fun recordingOfASignedInPremiumUserGoesToTheBackup() {
        // A stored signed-in account together with the subscription is what sends the finished
        // recording on to BackupService.
        GoogleSignIn.store(app, "user@example.com")
        prefs.setSubscribed(true)
        val call = recordCallFromAlice()

        val backup = waitFor { shadowOf(app).nextStartedService }
        assertEquals(BackupService::class.java.name, backup?.component?.className)
        // The backup gets the file path, and the contact's name as the upload name.
        assertEquals(call.file.path, backup?.getStringExtra("bundle_file_path"))
        assertEquals("Alice", backup?.getStringExtra("bundle_name"))
    }

    @Test
    fun callShorterThanTheMinimumIsDeletedAndNotStored() {
        prefs.setMinimumDuration(5) // the settings' minimum duration, in seconds
        val service = startService()
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+15550100002")
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK)
        // 4000 ms is 4 s, under the 5 s minimum, so the file is deleted and no row is stored.
        val file = recordedAudio(service, "4000")
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)

        // takeUnless gives back the file once it no longer exists, which ends the wait.
        waitFor { file.takeUnless { it.exists() } }
        assertFalse(file.exists())
        // stored waits the full 5 s here, since no row should come.
        assertNull(stored { it.path == file.path })
    }

    @Test
    fun callWhoseMetadataHasNoLengthIsMeasuredFromItsStartAgainstTheMinimum() {
        prefs.setMinimumDuration(5) // the settings' minimum duration, in seconds
        val service = startService()
        // No RINGING and no duration metadata, so the length is the time from OFFHOOK to IDLE.
        // That is well under 5 s, so this file is deleted too.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK)
        val file = ReflectionHelpers.getField<File>(ReflectionHelpers.getField(service, "recorder"), "file")
        file.writeBytes(ByteArray(64))
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)

        waitFor { file.takeUnless { it.exists() } }
        assertNull(stored { it.path == file.path })
    }

    @Test
    fun lengthThatIsNoNumberFallsBackToTheTimeSinceTheCallStarted() {
        val service = startService()
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK)
        // A length that does not parse as a number.
        val file = recordedAudio(service, "unknown")
        // Over a second passes between OFFHOOK and IDLE, so the fallback length is 0 min, 1 sec.
        Thread.sleep(1100)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)

        assertEquals("0 min, 1 sec", stored { it.path == file.path }?.duration)
    }

    @Test
    fun serviceStartedAgainRecordsEachCallOnce() {
        // The second start command below must not lead to two rows for one call.
        startService()
        service!!.startCommand(0, 2) // MainActivity starts it each time it opens
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+15550100003")
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)

        assertNotNull(stored { it.number == "+15550100003" })
        // Gives a duplicate save 300 ms to land before the rows are counted.
        Thread.sleep(300)
        assertEquals(1, all().count { it.number == "+15550100003" })
    }

    @Test
    fun callOfAChosenVoipAppIsStoredUnderTheAppsKey() {
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        val service = startService()
        val audio = app.getSystemService(AudioManager::class.java)
        // The audio mode, plus a window event from the chosen app's package with the contact's
        // name as its text, begins the call.
        audio.mode = AudioManager.MODE_IN_COMMUNICATION
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply {
            packageName = "com.whatsapp"
            text.add("Alice")
        }
        // The event goes straight to a built accessibility service instead of through the system.
        Robolectric.buildService(RecordCallAccessibilityService::class.java).create().get().onAccessibilityEvent(event)
        val file = recordedAudio(service, "30000")
        // Going back to MODE_NORMAL ends the call. A second of looper time lets the service see
        // that and save.
        audio.mode = AudioManager.MODE_NORMAL
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val log = stored { it.path == file.path }
        // The type is the app's key instead of incoming or outgoing, and the name comes from the
        // event text.
        assertEquals("whatsapp", log?.type)
        assertEquals("Alice", log?.name)
    }

    @Test
    fun turnOffInTheNotificationStopsRecordingAndAutoRecord() {
        prefs.setAutoRecordEnabled(true)
        val notification = shadowOf(startService()).lastForegroundNotification
        // tapping the notification itself opens the app
        assertEquals(SplashActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
        // Android 12+ refuses pending intents that do not say they are immutable
        assertTrue(shadowOf(notification.contentIntent).isImmutable && shadowOf(notification.actions[0].actionIntent).isImmutable)

        // The foreground notification's first action is the turn-off, and sending it runs the
        // receiver behind it.
        notification.actions[0].actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()

        // Turning off clears auto-record and stops the service.
        assertFalse(prefs.isAutoRecordEnabled())
        assertEquals(CallRecordingService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
    }

    @Test
    fun bootStartsTheServiceWhenAutoRecordIsOn() {
        prefs.setAutoRecordEnabled(true)
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE
        )
        // Lists the app's accessibility service as enabled in secure settings.
        Settings.Secure.putString(
            app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(app, RecordCallAccessibilityService::class.java).flattenToString()
        )

        // After boot, with auto-record on, the permissions granted and the accessibility service
        // on, the service is started with the foreground extra.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(app).nextStartedService
        assertEquals(CallRecordingService::class.java.name, started?.component?.className)
        assertTrue(started.hasExtra("bundle_is_foreground"))
    }
}
