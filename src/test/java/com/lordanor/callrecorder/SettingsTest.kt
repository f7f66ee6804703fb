/*
 * Exercises the settings screen under Robolectric and checks that each choice reaches the code
 * that reads it: the recorder service, the accessibility service, the night mode, the main screen
 * and the contacts screen. Most tests build a fresh SettingsActivity through settings() and drive
 * its binding views by clicks or switch taps. They then idle the main looper so dialogs, fragments
 * and animations settle, and assert on the PrefsManager from the Koin graph, on started intents or
 * on the Room database. Koin is stopped and the night mode reset after every test, but the
 * database outlives a test, so tests that use it insert or clear rows themselves on a worker
 * thread. waitFor polls for results that background threads post back.
 */
package com.lordanor.callrecorder

import android.Manifest
import android.app.Notification
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaRecorder
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Settings
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.lordanor.callrecorder.application.accessibility.RecordCallAccessibilityService
import com.lordanor.callrecorder.application.servers.CallRecordingService
import com.lordanor.callrecorder.data.local.db.AppDatabaseRepository
import com.lordanor.callrecorder.data.local.db.RecordingLog
import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import com.lordanor.callrecorder.pin.managers.AppLockActivity
import com.lordanor.callrecorder.ui.about.AboutActivity
import com.lordanor.callrecorder.ui.backup.BackupActivity
import com.lordanor.callrecorder.ui.contacts.ContactsActivity
import com.lordanor.callrecorder.ui.faq.FAQActivity
import com.lordanor.callrecorder.ui.language.LanguagesActivity
import com.lordanor.callrecorder.ui.main.MainActivity
import com.lordanor.callrecorder.ui.permissions.AppConnectorActivity
import com.lordanor.callrecorder.ui.permissions.OptimizationActivity
import com.lordanor.callrecorder.ui.privacy.PrivacyActivity
import com.lordanor.callrecorder.ui.purchase.PurchasesActivity
import com.lordanor.callrecorder.ui.selectApps.SelectAppItem
import com.lordanor.callrecorder.ui.selectApps.SelectCallAppsDialog
import com.lordanor.callrecorder.ui.settings.CustomPinActivity
import com.lordanor.callrecorder.ui.settings.FolderPicker
import com.lordanor.callrecorder.ui.settings.PathDialog
import com.lordanor.callrecorder.ui.settings.SettingsActivity
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.suke.widget.SwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * A getter, so each access reads the application Robolectric made for the current test rather
     * than one kept from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Resolved from Koin on every access instead of being stored, because tearDown stops the graph
     * and a held instance would outlive it.
     */
    private val pref: PrefsManager get() = GlobalContext.get().get()

    @After
    fun tearDown() {
        // The design theme test switches the process-wide mode to night; resetting it keeps later
        // tests in the system mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Stopping Koin lets the next test's application start a new graph without one still being
        // registered.
        stopKoin()
    }

    /**
     * idleFor also runs tasks posted with a delay of up to one second, which plain idle() would
     * leave queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * binding is populated and clicks reach its listeners.
     */
    private fun settings(): SettingsActivity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /** A tap on a SwitchButton toggles it; its listener runs when the switch animation ends. */
    private fun tap(switch: SwitchButton) {
        switch.toggle()
        idle()
    }

    private fun clickInLatestDialog(id: Int) {
        // The caller must have opened a dialog first; with none shown this is null and the next
        // line throws.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(id).performClick()
        // Lets the dialog's dismissal and the handler of the chosen option run before the test
        // asserts.
        idle()
    }

    /**
     * Depth-first search of the view tree for the first Button whose text equals the given text
     * exactly; null when no button matches.
     */
    private fun findButton(view: View, text: String): Button? = when {
        view is Button && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findButton(view.getChildAt(it), text) }
        else -> null
    }

    private fun waitFor(condition: () -> Boolean) {
        // Real wall-clock time: the work being awaited runs on background threads that the looper
        // shadow does not drive.
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            // Results posted back to the main thread are delivered only when the paused looper is
            // idled, so each round runs them.
            shadowOf(Looper.getMainLooper()).idle()
            // Gives the background threads time to make progress between checks.
            Thread.sleep(20)
        }
        // Checked again so that running out of time fails the test instead of silently returning.
        assertTrue(condition())
    }

    /** Room refuses the main thread. */
    private fun storedPaths(): List<String> {
        var paths = emptyList<String>()
        // join() waits for the query and makes the thread's write to paths visible before it is
        // returned.
        Thread { paths = AppDatabaseRepository.getDatabase(app).recordingLogDao().getAll().map { it.path } }.apply { start(); join() }
        return paths
    }

    @Test
    fun audioSourceChosenInTheDialogIsTheOneTheRecorderUses() {
        val activity = settings()
        // Opens the audio source dialog; the next step picks the microphone option in it.
        activity.binding.lnAudioSource.performClick()
        clickInLatestDialog(R.id.voiceMicrophone)

        // The stored value is the MediaRecorder constant itself, not the label shown on the row.
        assertEquals(MediaRecorder.AudioSource.MIC, pref.audioSource)
        assertEquals(activity.getString(R.string.text_voice_microphone), activity.binding.tvAudioSource.text.toString())
    }

    @Test
    fun minimumDurationIsStoredInSecondsForTheRecorder() {
        val activity = settings()
        val seek = activity.binding.seekDuration
        // A right key press on the seek bar advances its progress by one key step from zero, which
        // fires its change listener.
        seek.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))

        assertTrue(seek.progress > 0)
        // CallRecordingService compares a recording's length with minimumDuration seconds.
        assertEquals(seek.progress, pref.minimumDuration)
        // The label splits seconds into minutes and seconds; a progress of 5, for example, reads
        // "0 min, 5 sec", so this form holds while one step stays under 60.
        assertEquals("0 min, ${seek.progress} sec", activity.binding.tvDuration.text.toString())
    }

    @Test
    fun folderChosenInThePickerIsWhereRecordingsGo() {
        // With storage marked mounted the picker can list the external directory, and the folder
        // is created first so it appears there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val folder = File(Environment.getExternalStorageDirectory(), "Calls").apply { mkdirs() }
        val activity = settings()

        activity.binding.lnPath.performClick()
        // Lets the fragment transaction commit so the dialog can be found by its tag.
        idle()
        val pathDialog = activity.supportFragmentManager.findFragmentByTag("PathDialog") as PathDialog
        pathDialog.requireView().findViewById<View>(R.id.tvChangePath).performClick()
        // Captures the picker's intent and request code so its result can be routed back to this
        // activity.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FolderPicker::class.java.name, pick.intent.component?.className)

        // Built with the same intent so the picker sees the same extras the settings screen sent.
        val picker = Robolectric.buildActivity(FolderPicker::class.java, pick.intent).setup().get()
        val list = picker.findViewById<ListView>(R.id.file_base_list)
        // Selects the folder by its index in folderAndFileList, which must match the order of the
        // list view's rows.
        list.performItemClick(null, picker.folderAndFileList.indexOfFirst { it.name == "Calls" }, 0)
        // The confirm button is found by its text; the assertion below shows that pressing it
        // finishes the picker.
        findButton(picker.window.decorView, picker.getString(R.string.strok))!!.performClick()
        assertTrue(picker.isFinishing)
        // Hands the picker's result code and intent to the settings screen as the answer to its
        // request.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // CallRecordingService and the voice recorder both record into recordingsPath.
        assertEquals(folder.path, File(pref.recordingsPath).path)
        assertEquals(folder.path, File(pref.recordingsPath).path)
        // The row shows the stored path string unchanged.
        assertEquals(pref.recordingsPath, activity.binding.tvPath.text.toString())
    }

    @Test
    fun designThemeIsAppliedAndEveryScreenStartsInIt() {
        // Robolectric never destroys the activities of earlier tests, so AppCompat would recreate
        // them all on a night mode change; only this test's screen is to be live.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        // Built only after the clear, so this screen is the one AppCompat tracks.
        val activity = settings()
        activity.binding.lnDesignTheme.performClick()
        // Picking the dark option applies night mode at once, not only on the next launch.
        clickInLatestDialog(R.id.darkMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // A new process starts in the system mode; BaseActivity applies the stored one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Creating another screen through the app's base activity reads the stored mode and
        // applies it again.
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The theme follows it: a dark theme with the night colours.
        val light = TypedValue().also { about.theme.resolveAttribute(R.attr.isLightTheme, it, true) }
        assertEquals(0, light.data)
        // Resolved through the activity's own resources, so the night variant of the colour is
        // returned.
        assertEquals(0xFF121212.toInt(), about.getColor(R.color.colorBackground))
    }

    @Test
    fun autoRecordSwitchStopsTheRecorderAndTheMainScreenShowsIt() {
        val activity = settings()
        // Fresh preferences start with auto record switched on.
        assertTrue(activity.binding.swAutoRecord.isChecked)
        tap(activity.binding.swAutoRecord)

        // The shadow application records stop requests, so this checks that switching off stopped
        // the recorder service.
        assertEquals(CallRecordingService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        // The flag is static and keeps its value from earlier tests, so it is cleared before the
        // main screen is built.
        MainActivity.isActive = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The main screen reads the same stored preference the settings switch wrote.
        assertFalse(main.get().binding.swAutoRecord.isChecked)
        // Destroyed so the main screen does not stay live into later tests.
        main.pause().stop().destroy()
    }

    @Test
    fun generalNotificationOffStartsTheRecorderWithoutItsNotification() {
        val activity = settings()
        tap(activity.binding.swGeneralNotification)
        // Switching auto record off and then on again makes the screen start the service once
        // more, now under the changed notification setting.
        tap(activity.binding.swAutoRecord)
        tap(activity.binding.swAutoRecord)

        val started = shadowOf(app).nextStartedService
        assertEquals(CallRecordingService::class.java.name, started?.component?.className)
        // Without the foreground extra the service is started without its notification.
        assertFalse(started!!.hasExtra("bundle_is_foreground"))
    }

    @Test
    fun notificationAfterCallSwitchLeavesAutoRecordOn() {
        val activity = settings()
        // Turns the after-call notice off; the checks below make sure it leaves the auto record
        // setting alone.
        tap(activity.binding.swNotificationafter)

        // CallRecordingService reads isNotificationAfterCall to show the saved-recording notice.
        assertFalse(pref.isNotificationAfterCall)
        assertTrue(pref.isAutoRecordEnabled)
        // A newly built settings screen reads the stored values back, so the switch states survive
        // a restart of the screen.
        assertFalse(settings().binding.swNotificationafter.isChecked)
        assertTrue(settings().binding.swAutoRecord.isChecked)
    }

    @Test
    fun hideNotificationSwitchIsKeptApartFromUnsavedContacts() {
        // The recorder's notification reads it: hidden, it has the lowest priority and stays secret.
        fun recorderNotification(): Notification {
            // Builds a new service for each call, starting it with the foreground extra so
            // onStartCommand posts its notification.
            val service = Robolectric.buildService(
                CallRecordingService::class.java,
                Intent(app, CallRecordingService::class.java).putExtra("bundle_is_foreground", true)
            ).create().startCommand(0, 1)
            // Destroyed after reading, so every call inspects the notification of a freshly
            // started service.
            return shadowOf(service.get()).lastForegroundNotification.also { service.destroy() }
        }
        val activity = settings()
        // Fresh preferences start with the notification hidden.
        assertTrue(pref.isNotificationHidden)
        assertEquals(Notification.PRIORITY_MIN, recorderNotification().priority)
        assertEquals(Notification.VISIBILITY_SECRET, recorderNotification().visibility)
        tap(activity.binding.swHideNotification)

        assertFalse(pref.isNotificationHidden)
        assertFalse(settings().binding.swHideNotification.isChecked)
        // Unhiding the notification must not change the unsaved-contacts preference.
        assertTrue(pref.isRecordUnsavedContacts)
        assertEquals(Notification.PRIORITY_DEFAULT, recorderNotification().priority)
        assertEquals(Notification.VISIBILITY_PRIVATE, recorderNotification().visibility)
    }

    @Test
    fun callTypesDialogSwitchesOffAVoipAppForTheAccessibilityService() {
        // An installed VoIP package makes its entry appear in the call types dialog.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        val activity = settings()
        activity.binding.lnCallTypes.performClick()
        idle()
        // The dialog is a fragment shown under its own tag, found after idle() lets the
        // transaction commit.
        val dialog = activity.supportFragmentManager.findFragmentByTag(SelectCallAppsDialog.tag) as SelectCallAppsDialog
        val rv = dialog.requireView().findViewById<RecyclerView>(R.id.rvCallApps)
        @Suppress("UNCHECKED_CAST")
        val adapter = rv.adapter as FastAdapter<IItem<*>>
        // first() throws if no item has this key, which fails the test when the app is not listed.
        val position = (0 until adapter.itemCount).first { (adapter.getItem(it) as SelectAppItem).appData?.key == "whatsapp" }
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the row is
        // scrolled into view and the layout run first.
        rv.scrollToPosition(position)
        idle()
        // A click on the row's container toggles that app's entry.
        rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.consContainer).performClick()

        // RecordCallAccessibilityService records an app's call only while isCallAppEnabled(key).
        assertFalse(pref.isCallAppEnabled("whatsapp"))
        // Other entries keep their default of enabled.
        assertTrue(pref.isCallAppEnabled("incoming"))
    }

    @Test
    fun checkConfigurationOpensTheAccessibilityStepThenTheBatteryStep() {
        val activity = settings()
        // While the accessibility service is not enabled, the configuration check sends the user
        // to the connector screen first.
        activity.binding.lnCheckAppConfiguration.performClick()
        assertEquals(AppConnectorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // The secure setting holds enabled services as flattened component names, so writing this
        // one marks the app's service as enabled.
        Settings.Secure.putString(
            app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            android.content.ComponentName(app, RecordCallAccessibilityService::class.java).flattenToString()
        )
        // With the service enabled, the same click skips ahead to the battery optimisation screen.
        activity.binding.lnCheckAppConfiguration.performClick()
        assertEquals(OptimizationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun exportWritesTheRecordingsToACsvFile() {
        // The name holds double quotes so the export's escaping can be checked.
        val log = RecordingLog(
            0, "Ann \"A\"", "+123", "note", "", "Dec 01, 2024 10:00 AM", 1L, "0 min, 5 sec",
            "/x/a.aac", false, "incoming", false, "Berlin", 1.0, 2.0
        )
        // The database outlives a test under Robolectric; Room refuses the main thread.
        val db = AppDatabaseRepository.getDatabase(app)
        // Clearing first leaves exactly this one row, whatever earlier tests stored.
        Thread { db.clearAllTables(); db.recordingLogDao().insert(log) }.apply { start(); join() }
        val activity = settings()

        activity.binding.lnExport.performClick()
        // Export runs off the main thread and then shows a dialog naming the file, so the test
        // waits for that view.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvFileName) != null }

        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<android.widget.TextView>(R.id.tvFileName).text.toString()
        // The file is written into the recordings folder under the name the dialog shows.
        val file = File(pref.recordingsPath, name)
        val lines = file.readLines()
        // One header line plus one line for the single stored recording.
        assertEquals(2, lines.size)
        // Every field is quoted and each quote inside a field is doubled; the order is name,
        // number, call type, date, duration, note, place and path.
        assertEquals(
            "\"Ann \"\"A\"\"\",\"+123\",\"incoming\",\"Dec 01, 2024 10:00 AM\",\"0 min, 5 sec\",\"note\",\"Berlin\",\"/x/a.aac\"",
            lines[1]
        )
        // Cleared again so later tests do not see this row.
        Thread { db.clearAllTables() }.apply { start(); join() }
    }

    @Test
    fun clearAllDeletesEveryRecordingAfterConfirmation() {
        // A real file, so the check below can tell whether clearing deletes it from disk.
        val file = File(app.filesDir, "call.aac").apply { writeBytes(ByteArray(8)) }
        Thread {
            AppDatabaseRepository.getDatabase(app).recordingLogDao().insert(
                RecordingLog(0, "Anna", "+111", "", "", "", 1L, "0 min, 1 sec", file.path, false, "incoming", false, "", 0.0, 0.0)
            )
        }.apply { start(); join() }
        MainActivity.isActive = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The main screen must have loaded the row before clearing, so its later drop to zero
        // shows that it followed the change.
        waitFor { main.get().fastAdapter.itemCount > 0 }
        val activity = settings()

        activity.binding.tvClearAll.performClick()
        // Cancelling the confirmation leaves the row in the database.
        clickInLatestDialog(R.id.btnCancel)
        assertTrue(file.path in storedPaths())
        activity.binding.tvClearAll.performClick()
        // Confirming deletes the rows and the recording files; this happens in the background,
        // hence the polling.
        clickInLatestDialog(R.id.btnOk)
        waitFor { storedPaths().isEmpty() && !file.exists() }
        // the main screen's list follows
        waitFor { main.get().fastAdapter.itemCount == 0 }
        main.pause().stop().destroy()
    }

    @Test
    fun rowsOpenTheirScreens() {
        val activity = settings()
        // Each row is clicked in turn; nextStartedActivity takes the oldest unread start, so each
        // assertion sees the start its own click made.
        val rows = mapOf(
            activity.binding.lnLanguage to LanguagesActivity::class.java,
            activity.binding.lnBackup to BackupActivity::class.java,
            activity.binding.lnSmartRecorder to ContactsActivity::class.java,
            activity.binding.tvAboutApp to AboutActivity::class.java,
            activity.binding.tvPrivacyPolicy to PrivacyActivity::class.java,
            activity.binding.tvFAQ to FAQActivity::class.java,
            activity.binding.tvPremium1 to PurchasesActivity::class.java,
            activity.binding.tvPremium2 to PurchasesActivity::class.java,
            activity.binding.tvPremium3 to PurchasesActivity::class.java,
            activity.binding.tvPremium4 to PurchasesActivity::class.java,
            activity.binding.tvNoAds to PurchasesActivity::class.java
        )
        rows.forEach { (row, screen) ->
            row.performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity?.component?.className)
        }

        activity.binding.tvContactUs.performClick()
        // Contact us starts a chooser whose wrapped intent carries a selector with a mailto
        // address.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto", mail.selector!!.data!!.scheme)
        // Auto start opens the system page of this app's details, identified by its package URI.
        activity.binding.lnAutoStart.performClick()
        val appPage = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appPage.action)
        assertEquals("package:${app.packageName}", appPage.dataString)

        // Turning app lock on opens the PIN screen in its enable mode instead of storing the
        // choice at once.
        tap(activity.binding.swAppLock)
        val lock = shadowOf(activity).nextStartedActivity
        assertEquals(CustomPinActivity::class.java.name, lock?.component?.className)
        assertEquals(AppLockActivity.ENABLE_PINLOCK, lock!!.getIntExtra(AppLockActivity.EXTRA_TYPE, -1))
    }

    @Test
    fun appLockIsStoredOnlyWhenThePinScreenSucceeds() {
        val activity = settings()
        // The PIN screen is answered as cancelled: the switch must go back off and nothing may be
        // stored.
        tap(activity.binding.swAppLock)
        val cancelled = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(cancelled, android.app.Activity.RESULT_CANCELED, null)
        idle()
        assertFalse(activity.binding.swAppLock.isChecked)
        assertFalse(pref.isBatteryOptimizationIgnored)

        tap(activity.binding.swAppLock)
        val done = shadowOf(activity).nextStartedActivityForResult.intent
        // A successful PIN screen result is what stores the lock.
        shadowOf(activity).receiveResult(done, android.app.Activity.RESULT_OK, null)
        // SplashActivity asks for the PIN while this flag is on.
        assertTrue(pref.isBatteryOptimizationIgnored)
    }

    /** The phone's contacts: two with numbers. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor(arrayOf("contact_id", "data1")).apply {
                    addRow(arrayOf<Any>(1L, "+111"))
                    addRow(arrayOf<Any>(2L, "+222"))
                }
            } else {
                MatrixCursor(arrayOf("_id", "display_name", "photo_uri")).apply {
                    addRow(arrayOf<Any?>(2L, "Bob", null))
                    addRow(arrayOf<Any?>(1L, "Anna", null))
                }
            }

        /**
         * Read-only: the screens under test only query it.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * The number of items the contacts list currently shows.
     */
    private fun contactCount(activity: ContactsActivity) =
        activity.findViewById<RecyclerView>(R.id.rvContacts).adapter!!.itemCount

    @Test
    fun smartRecorderAsksForContactsThenListsThem() {
        // Registers the provider under the contacts authority so the screen's queries reach it.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        val activity = Robolectric.buildActivity(ContactsActivity::class.java).setup().get()
        // On first launch without permission the screen asks for exactly one permission,
        // READ_CONTACTS.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(activity).lastRequestedPermission?.requestedPermissions?.single())
        // Nothing is listed before the permission is granted.
        assertEquals(0, contactCount(activity))

        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val request = shadowOf(activity).lastRequestedPermission
        // Robolectric shows no permission prompt, so the grant result is delivered by hand after
        // granting it in the shadow.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitFor { contactCount(activity) == 2 }
    }

    @Test
    fun smartRecorderSearchesByNameAndSelectsAll() {
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = Robolectric.buildActivity(ContactsActivity::class.java).setup().get()
        waitFor { contactCount(activity) == 2 }

        // The query matches one of the two display names regardless of case.
        activity.findViewById<EditText>(R.id.editSearch).setText("AN")
        waitFor { contactCount(activity) == 1 }
        // An empty query brings back every contact.
        activity.findViewById<EditText>(R.id.editSearch).setText("")
        waitFor { contactCount(activity) == 2 }

        // Check all marks every listed contact as selected.
        activity.findViewById<AppCompatCheckBox>(R.id.checkAll).performClick()
        val adapter = activity.findViewById<RecyclerView>(R.id.rvContacts).adapter as FastAdapter<*>
        assertTrue((0 until 2).all { adapter.getItem(it)!!.isSelected })
    }

    @Test
    fun recordUnsavedContactsSwitchKeepsItsChoice() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = Robolectric.buildActivity(ContactsActivity::class.java).setup().get()
        // Stored first, so the test can check that the switch leaves the notification setting
        // unchanged.
        val hidden = pref.isNotificationHidden
        val switch = activity.findViewById<SwitchCompat>(R.id.swRecordUnSavedContacts)
        assertTrue(switch.isChecked)
        // Turns the preference off; a new instance below has to read it back.
        switch.performClick()

        val again = Robolectric.buildActivity(ContactsActivity::class.java).setup().get()
        assertFalse(again.findViewById<SwitchCompat>(R.id.swRecordUnSavedContacts).isChecked)
        assertTrue(pref.isAutoRecordEnabled)
        assertEquals(hidden, pref.isNotificationHidden)

        // The recorder keeps a call from a contact's number and drops one from any other number.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        // Started without the foreground extra, so the service runs without posting its
        // notification.
        val service = Robolectric.buildService(CallRecordingService::class.java, Intent(app, CallRecordingService::class.java))
            .create().startCommand(0, 1)
        val now = System.currentTimeMillis()
        val saved = File(app.filesDir, "saved.aac").apply { writeBytes(ByteArray(8)) }
        val unsaved = File(app.filesDir, "unsaved.aac").apply { writeBytes(ByteArray(8)) }
        // The service's static callback receives the end of each call; the first number appears in
        // the provider's phone rows, the second does not.
        CallRecordingService.callback!!.onCallStopped(now - 10_000, now, "+222", saved, "incoming")
        CallRecordingService.callback!!.onCallStopped(now - 10_000, now, "+333", unsaved, "incoming")
        // The recording from the unknown number is deleted and never stored, while the contact's
        // recording is logged.
        waitFor { !unsaved.exists() && saved.path in storedPaths() }
        assertFalse(unsaved.path in storedPaths())
        service.destroy()
    }
}
