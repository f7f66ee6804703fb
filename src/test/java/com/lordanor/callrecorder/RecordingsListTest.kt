/*
 * Exercises MainActivity's recordings list under Robolectric on a tall 360 by 1600 dp screen, so
 * the rows a test reads are laid out with view holders. setUp empties the Room database, marks the
 * one-time date fix-up as done and clears MainActivity.isActive. Each test inserts rows through
 * off and builds the screen with start, which waits for the progress view to hide and lets delayed
 * startup work run. It then acts on rows by adapter position and reads names back through shown.
 * Changes are checked on both sides: on screen, and in dao.getAll or the files on disk. tearDown
 * destroys every started screen and stops Koin.
 */
package com.lordanor.callrecorder

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.daimajia.swipe.SwipeLayout
import com.lordanor.callrecorder.application.accessibility.RecordCallAccessibilityService
import com.lordanor.callrecorder.application.callrecord.receiver.TurnOffReceiver
import com.lordanor.callrecorder.application.extinsions.formatDateTime
import com.lordanor.callrecorder.application.receivers.AppBroadCastBootLoad
import com.lordanor.callrecorder.application.servers.CallRecordingService
import com.lordanor.callrecorder.data.local.db.AppDatabaseRepository
import com.lordanor.callrecorder.data.local.db.RecordingLog
import com.lordanor.callrecorder.data.local.db.RecordingLogDao
import com.lordanor.callrecorder.data.local.prefs.PrefsManagerRepository
import com.lordanor.callrecorder.ui.faq.FAQActivity
import com.lordanor.callrecorder.ui.filter.FilterDialog
import com.lordanor.callrecorder.ui.language.LanguagesActivity
import com.lordanor.callrecorder.ui.main.MainActivity
import com.lordanor.callrecorder.ui.player.PlayerDialog
import com.lordanor.callrecorder.ui.purchase.PurchasesActivity
import com.lordanor.callrecorder.ui.rating.RatingDialog
import com.lordanor.callrecorder.ui.settings.SettingsActivity
import com.lordanor.callrecorder.ui.voice.RecordVoiceBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration
import java.util.Calendar

/** The recordings list on the main screen, driven through MainActivity as the app starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class RecordingsListTest {

    private lateinit var app: Application
    private lateinit var dao: RecordingLogDao
    /**
     * Every screen that start builds is kept for tearDown; a test that restarts the screen removes
     * its entry first.
     */
    private val controllers = mutableListOf<ActivityController<MainActivity>>()

    /** Midnight, three days ago: the day the date filter picks. */
    private val day: Long = Calendar.getInstance().apply {
        // Going back three days before zeroing the time fixes day at a midnight in the past
        // whatever hour the test runs, so whole-hour offsets place rows inside or outside that day
        // as each test needs.
        add(Calendar.DAY_OF_MONTH, -3)
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    /**
     * One hour in milliseconds, 3,600,000, used to place rows at known times.
     */
    private val hour = 3_600_000L

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        dao = AppDatabaseRepository.getDatabase(app).recordingLogDao()
        // Clearing tables runs off the main thread like every other Room call here.
        off { AppDatabaseRepository.getDatabase(app).clearAllTables() }
        // the one-time date fix-up has its own test
        PrefsManagerRepository(app).setDatesMigrated(true)
        // a screen left open by another test class would make this one finish itself
        MainActivity.isActive = false
    }

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        stopKoin()
    }

    /**
     * Runs work on a new thread and joins it, so the value is ready on return; Room calls go
     * through here.
     */
    private fun <T> off(work: () -> T): T {
        var result: T? = null
        Thread { result = work() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /**
     * The time text is formatDateTime of the row's date and the duration text is fixed at "0 min,
     * 5 sec"; listShowsStoredRecordingsNewestFirst expects both in the row's time line.
     */
    private fun log(name: String, type: String, date: Long, fav: Boolean = false, path: String = "") =
        RecordingLog(0, name, "", "", "", formatDateTime(date), date, "0 min, 5 sec", path, fav, type, false, "", 0.0, 0.0)

    /**
     * Returns the ids Room assigned, converted to Int, in insertion order.
     */
    private fun insert(vararg logs: RecordingLog): List<Int> = off { logs.map { dao.insert(it).toInt() } }

    /**
     * Writes a one-character file, so delete tests can check whether it still exists.
     */
    private fun audio(name: String) = File(app.filesDir, "$name.aac").apply { writeText("x") }

    /**
     * Advances the paused main looper by 300 ms, running tasks that fall due in that span, not
     * only those due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /**
     * Polls the condition for up to five seconds, advancing the looper 50 ms and sleeping 20 ms
     * per turn so worker threads can post; on timeout check throws IllegalStateException("timed
     * out"). A final idle runs the work posted with the change.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        idle()
    }

    private fun start(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controllers += controller
        return controller.get().also { a ->
            waitFor { a.binding.progress.visibility != View.VISIBLE }
            // lets the home pop-up (posted after 400 ms) show before the test acts
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
    }

    /**
     * The !! fails when the row at that position has no view holder, for example when it is not
     * laid out.
     */
    private fun row(a: MainActivity, position: Int): View =
        a.binding.rvRecordingsLog.findViewHolderForAdapterPosition(position)!!.itemView

    /** The names the list shows, top to bottom. */
    private fun shown(a: MainActivity): List<String> {
        idle()
        // Reads tvUserName from each row. Trimming U+202A and U+202C strips the left-to-right
        // embedding and pop-directional marks the row may wrap around a name, so names compare as
        // plain text.
        return (0 until a.fastAdapter.itemCount).map {
            row(a, it).findViewById<TextView>(R.id.tvUserName).text.toString().trim('\u202A', '\u202C')
        }
    }

    private fun emptyShown(a: MainActivity) = a.binding.lnEmpty.visibility == View.VISIBLE

    private fun swipe(a: MainActivity, position: Int): SwipeLayout = row(a, position).findViewById(R.id.swipe)

    /** Swipes a row open as a fling does; the drawn frames drive the rows' sliding. */
    private fun swipeOpen(a: MainActivity, position: Int) {
        swipe(a, position).open(true)
        val root = a.window.decorView
        // Draws the whole window into an offscreen bitmap 40 times, 16 ms of looper time apart,
        // which gives about 640 ms of frames for the slide to finish.
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            root.draw(canvas)
        }
    }

    private fun confirm() {
        // Clicks OK on the most recently shown dialog; this fails if that dialog has no btnOk.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOk).performClick()
    }

    private fun selectTab(a: MainActivity, tab: Int) {
        a.binding.tabs.getTabAt(tab)!!.select()
        idle()
    }

    private fun search(a: MainActivity, text: String) {
        // Types into the EditText inside the search view, then idles so the narrowed list is
        // drawn.
        a.binding.etSearch.findViewById<EditText>(R.id.editSearch).setText(text)
        idle()
    }

    private fun names(): List<String> = off { dao.getAll() }.map { it.name }

    private fun clearStarted(a: Activity) {
        // Each read removes one intent, so the empty loop drains the queue.
        while (shadowOf(a).nextStartedActivity != null) Unit
    }

    @Test
    fun listShowsStoredRecordingsNewestFirst() {
        // Rows are inserted out of date order; the list must sort them by date, newest first.
        insert(
            log("Alice", "incoming", day + hour),
            log("+15550100", "outgoing", day + 3 * hour),
            log("Memo", "voice", day + 2 * hour)
        )
        val a = start()

        assertEquals(listOf("+15550100", "Memo", "Alice"), shown(a))
        // The time line joins the formatted date with the stored duration text in parentheses.
        assertEquals("${formatDateTime(day + 3 * hour)} (0 min, 5 sec)", row(a, 0).findViewById<TextView>(R.id.tvTime).text)
        val typeIcon = row(a, 0).findViewById<android.widget.ImageView>(R.id.ivUserImage).drawable
        // createdFromResId tells which drawable resource the type icon was built from; the top row
        // is outgoing.
        assertEquals(R.drawable.ic_outgoing_call, shadowOf(typeIcon).createdFromResId)
        assertFalse(emptyShown(a))
    }

    @Test
    fun emptyListShowsEmptyView() {
        val a = start()

        assertTrue(emptyShown(a))
        assertEquals(a.getString(R.string.text_no_recordings), a.binding.tvEmpty.text)
    }

    @Test
    fun tabsShowOnlyTheirKind() {
        insert(
            log("In", "incoming", day + 5 * hour),
            log("Out", "outgoing", day + 4 * hour),
            log("Whats", "whatsapp", day + 3 * hour),
            log("Memo", "voice", day + 2 * hour, fav = true)
        )
        val a = start()

        // Each of the six tabs is selected in turn and read. The expectation puts all four rows on
        // tab 0, and the voice note, the only favourite, on both tabs 4 and 5.
        val byTab = (0..5).map { tab -> selectTab(a, tab); shown(a) }

        assertEquals(
            listOf(
                listOf("In", "Out", "Whats", "Memo"), listOf("In"), listOf("Out"),
                listOf("Whats"), listOf("Memo"), listOf("Memo")
            ), byTab
        )
    }

    @Test
    fun searchNarrowsWithinTabAndClearingRestoresIt() {
        insert(
            log("Alice", "incoming", day + 3 * hour),
            log("+15550100", "incoming", day + 2 * hour),
            log("Alicia", "outgoing", day + hour)
        )
        val a = start()
        selectTab(a, 1)

        // Tab 1 holds only Alice and +15550100. "ali" matches Alice but not Alicia, which is
        // outgoing, so search stays within the tab.
        search(a, "ali")
        assertEquals(listOf("Alice"), shown(a))
        search(a, "5550")
        assertEquals(listOf("+15550100"), shown(a))
        // Search also matches the number text, and an empty query restores the tab's full list.
        search(a, "")
        assertEquals(listOf("Alice", "+15550100"), shown(a))
    }

    @Test
    fun dateFilterListsTheChosenDayAndResetListsAll() {
        // Rows sit two days before, fifteen hours into and two days after the chosen day, so only
        // OnDay falls inside it.
        insert(
            log("Before", "incoming", day - 2 * 24 * hour),
            log("OnDay", "incoming", day + 15 * hour),
            log("After", "incoming", day + 2 * 24 * hour)
        )
        val a = start()
        val filterButton = a.binding.etSearch.findViewById<View>(R.id.ivFilter)
        assertTrue(filterButton.isShown)

        filterButton.performClick()
        idle()
        val dialog = a.supportFragmentManager.findFragmentByTag(FilterDialog.tag()) as FilterDialog
        // the calendar reports the tapped day
        dialog.onFirstDateSelected(Calendar.getInstance().apply { timeInMillis = day })
        dialog.requireView().findViewById<View>(R.id.btnApply).performClick()
        // The filtered list loads off the main thread, so the test waits for the item count.
        waitFor { a.fastAdapter.itemCount == 1 }
        assertEquals(listOf("OnDay"), shown(a))

        filterButton.performClick()
        idle()
        val again = a.supportFragmentManager.findFragmentByTag(FilterDialog.tag()) as FilterDialog
        // Reset brings back all three rows, again newest first.
        again.requireView().findViewById<View>(R.id.btnReset).performClick()
        waitFor { a.fastAdapter.itemCount == 3 }
        assertEquals(listOf("After", "OnDay", "Before"), shown(a))
    }

    @Test
    fun swipeActionsDeleteAndFavouriteAndASecondSwipeClosesTheFirst() {
        // Each row points at a real file, so deletion can be checked on disk.
        val files = listOf(audio("a"), audio("b"), audio("c"))
        insert(
            log("A", "incoming", day + 3 * hour, path = files[0].path),
            log("B", "incoming", day + 2 * hour, path = files[1].path),
            log("C", "incoming", day + hour, path = files[2].path)
        )
        val a = start()

        swipeOpen(a, 0)
        row(a, 0).findViewById<View>(R.id.ivDelete).performClick()
        // Delete asks for confirmation; OK must remove the row, the database record and the file.
        confirm()
        waitFor { a.fastAdapter.itemCount == 2 }
        assertEquals(listOf("B", "C"), shown(a))
        assertEquals(listOf("B", "C"), names())
        assertFalse(files[0].exists())

        // B now holds the deleted row's place; opening it must not close it again
        swipeOpen(a, 0)
        assertEquals(SwipeLayout.Status.Open, swipe(a, 0).openStatus)
        row(a, 0).findViewById<View>(R.id.ivFav).performClick()
        // The favourite mark shows on the row, and the database flag is set too.
        waitFor { row(a, 0).findViewById<View>(R.id.ivIsFav).visibility == View.VISIBLE }
        assertTrue(off { dao.getAll() }.first { it.name == "B" }.isFav)

        swipeOpen(a, 0)
        assertEquals(SwipeLayout.Status.Open, swipe(a, 0).openStatus)
        // Opening row 1 while row 0 is open must close row 0, so at most one row stays swiped
        // open.
        swipeOpen(a, 1)
        assertEquals(SwipeLayout.Status.Close, swipe(a, 0).openStatus)
        assertEquals(SwipeLayout.Status.Open, swipe(a, 1).openStatus)
    }

    @Test
    fun longPressSelectsRowsAndBulkDeleteRemovesRowsRecordsAndFiles() {
        val files = listOf(audio("a"), audio("b"), audio("c"))
        insert(
            log("A", "incoming", day + 3 * hour, path = files[0].path),
            log("B", "incoming", day + 2 * hour, path = files[1].path),
            log("C", "incoming", day + hour, path = files[2].path)
        )
        val a = start()

        // A long press enters selection mode: the delete bar shows and swiping is turned off on
        // the other rows. A plain click then adds row 2, making two selected.
        row(a, 0).findViewById<View>(R.id.consContainer).performLongClick()
        idle()
        assertTrue(a.binding.consDelete.isShown)
        assertFalse(swipe(a, 1).isSwipeEnabled)
        row(a, 2).findViewById<View>(R.id.consContainer).performClick()
        idle()
        assertEquals(a.getString(R.string.text_selected, "2"), a.binding.tvSelected.text)

        // Bulk delete removes A and C from the list, the database and the disk, keeps B's file,
        // and leaves selection mode with swiping on again.
        a.binding.ivDelete.performClick()
        confirm()
        waitFor { a.fastAdapter.itemCount == 1 }
        assertEquals(listOf("B"), shown(a))
        // The database rows are awaited on their own, since the list can update before the deletes
        // finish.
        waitFor { names() == listOf("B") }
        assertEquals(listOf(false, true, false), files.map { it.exists() })
        assertFalse(a.binding.consDelete.isShown)
        assertTrue(swipe(a, 0).isSwipeEnabled)
    }

    @Test
    fun buttonsAndDrawerEntriesOpenTheirScreens() {
        insert(log("A", "incoming", day))
        val a = start()
        // Drains the intents queued at startup, so started() returns only the intent its click
        // caused.
        clearStarted(a)
        val fragments = a.supportFragmentManager

        fun started(view: View): Intent {
            view.performClick()
            idle()
            return shadowOf(a).nextStartedActivity
        }

        // A row click opens the player dialog rather than an activity, and the mic opens the
        // voice-recording sheet.
        row(a, 0).findViewById<View>(R.id.consContainer).performClick()
        idle()
        assertTrue(fragments.findFragmentByTag(PlayerDialog.TAG) is PlayerDialog)
        a.binding.ivMic.performClick()
        idle()
        assertTrue(fragments.findFragmentByTag("RecordVoiceBottomSheetFragment") is RecordVoiceBottomSheetFragment)
        assertEquals(LanguagesActivity::class.java.name, started(a.binding.ivFlag).component?.className)
        assertEquals(SettingsActivity::class.java.name, started(a.binding.ivSettings).component?.className)
        assertEquals(FAQActivity::class.java.name, started(a.binding.tvFAQ).component?.className)
        assertEquals(PurchasesActivity::class.java.name, started(a.binding.viewGoPremium).component?.className)
        assertEquals(PurchasesActivity::class.java.name, started(a.binding.btnUpgrade).component?.className)
        // Contact and share start chooser intents, with the real intent in EXTRA_INTENT; the
        // contact mail names exactly one recipient.
        val mail = started(a.binding.tvContactUs).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        val share = started(a.binding.tvShareApp).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals(Intent.ACTION_VIEW, started(a.binding.tvFollowUs).action)
        assertEquals(Intent.ACTION_VIEW, started(a.binding.tvMoreApps).action)
        a.binding.tvRateUs.performClick()
        idle()
        assertTrue(fragments.findFragmentByTag(RatingDialog.tag) is RatingDialog)
    }

    @Test
    fun autoRecordSwitchStartsAndStopsTheRecorder() {
        val a = start()
        val service = ComponentName(app, CallRecordingService::class.java)
        // on by default: the screen starts the recorder
        assertEquals(service, shadowOf(app).nextStartedService.component)

        // Switching off waits a second for the confirmation dialog; OK stops the service and
        // stores the setting as off.
        a.binding.swAutoRecord.toggle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        confirm()
        assertEquals(service, shadowOf(app).nextStoppedService.component)
        assertFalse(PrefsManagerRepository(app).isAutoRecordEnabled())

        // Switching back on starts the service and stores the setting as on, with no dialog to
        // confirm.
        a.binding.swAutoRecord.toggle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(service, shadowOf(app).nextStartedService.component)
        assertTrue(PrefsManagerRepository(app).isAutoRecordEnabled())
    }

    @Test
    fun turnOffFromTheNotificationKeepsRecordingOffOnScreenRestartAndBoot() {
        // Permissions and the enabled accessibility service are set before start, and isRunning is
        // cleared, so the screen opens with the switch on.
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE
        )
        Settings.Secure.putString(
            app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(app, RecordCallAccessibilityService::class.java).flattenToString()
        )
        CallRecordingService.isRunning = false
        val a = start()
        assertTrue(a.binding.swAutoRecord.isChecked)
        // Drains the services started on launch, so later reads see only new starts.
        while (shadowOf(app).nextStartedService != null) Unit

        // Keeps the latest dialog so the test can prove afterwards that no new one opened.
        val dialog = ShadowDialog.getLatestDialog()
        // The turn-off receiver is fired directly, as a tap on its notification would do.
        TurnOffReceiver().onReceive(app, Intent(app, TurnOffReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(a.binding.swAutoRecord.isChecked)
        // no "Disable recording" dialog, whose Cancel would turn recording back on
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertFalse(PrefsManagerRepository(app).isAutoRecordEnabled())
        // A boot broadcast must not restart the recorder while the setting is off.
        AppBroadCastBootLoad().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNull(shadowOf(app).nextStartedService)

        // Rebuilding the screen must show the switch off and start no service.
        controllers.removeAt(0).pause().stop().destroy()
        val restarted = start()
        assertFalse(restarted.binding.swAutoRecord.isChecked)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun aCallRecordedWhileTheScreenIsOpenAppearsAtTheTop() {
        insert(log("Old", "incoming", day))
        val a = start()
        // The service is created and sent a start command before its callback is used to report a
        // finished call.
        val service = Robolectric.buildService(CallRecordingService::class.java, Intent(app, CallRecordingService::class.java))
            .create().startCommand(0, 1)
        RecordCallAccessibilityService.callerNumber = "+15550199"

        val now = System.currentTimeMillis()
        // A ten-second call ending now, with the same number set on the accessibility service,
        // must appear above the older row.
        CallRecordingService.callback!!.onCallStopped(now - 10_000, now, "+15550199", File(app.filesDir, "new.aac"), "incoming")
        waitFor { a.fastAdapter.itemCount == 2 }

        assertEquals(listOf("+15550199", "Old"), shown(a))
        service.destroy()
    }

    @Test
    fun aVoiceNoteSavedOnAnotherTabOpensThePlayerWithoutARow() {
        insert(log("In", "incoming", day))
        val a = start()
        selectTab(a, 1)

        // The note is inserted and read back off the main thread, then handed to the screen
        // through notifyListener.
        val saved = off {
            val id = dao.insert(log("Memo", "voice", System.currentTimeMillis())).toInt()
            dao.getById(id)
        }
        // Tab 1 shows only incoming calls, so the reload opens the player even though no row shows
        // the note.
        MainActivity.notifyListener!!.reloadRecordings(saved)
        waitFor { a.supportFragmentManager.findFragmentByTag(PlayerDialog.TAG) != null }

        assertEquals(listOf("In"), shown(a))
        val player = a.supportFragmentManager.findFragmentByTag(PlayerDialog.TAG)!!
        // no row shows the note here, so the player must not patch row 0 later
        assertEquals(-1, player.requireArguments().getInt("bundle_position"))
        // Back on tab 0, the note is listed first as the newest row.
        selectTab(a, 0)
        assertEquals(listOf("Memo", "In"), shown(a))
    }

    @Test
    fun aCutRecordingKeepsItsNewDurationAfterATabSwitch() {
        val file = audio("a")
        val cut = audio("a-cut")
        // The shadow retriever reports 7000 ms only for the cut file, so the new duration can only
        // come from reading that file.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(cut.absolutePath), MediaMetadataRetriever.METADATA_KEY_DURATION, "7000")
        insert(log("A", "incoming", day, path = file.path))
        val a = start()
        clearStarted(a)

        row(a, 0).findViewById<View>(R.id.ivCut).performClick()
        // The cut button starts an editor for a result; the test answers RESULT_OK with the cut
        // file's path.
        val editor = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(editor.intent, Activity.RESULT_OK, Intent().putExtra("path", cut.path))
        // 7000 ms is shown as "0 min, 7 sec".
        waitFor { row(a, 0).findViewById<TextView>(R.id.tvTime).text.endsWith("(0 min, 7 sec)") }
        assertEquals(cut.path, off { dao.getAll() }.single().path)
        // Switching away and back reloads the rows, so the new duration must have been stored, not
        // only drawn.
        selectTab(a, 1)
        selectTab(a, 0)

        assertEquals("${formatDateTime(day)} (0 min, 7 sec)", row(a, 0).findViewById<TextView>(R.id.tvTime).text)
    }

    @Test
    fun editingTheNameLeavesTheNoteCounterAlone() {
        insert(log("A", "incoming", day))
        val a = start()

        // The edit dialog counts characters per field: "hi" gives 2 of 100 for the note and
        // "Alice" gives 5 of 50 for the name. Typing the name must leave the note count alone.
        row(a, 0).findViewById<View>(R.id.ivEdit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etEnterNote).setText("hi")
        dialog.findViewById<EditText>(R.id.etEnterName).setText("Alice")

        assertEquals("2/100", dialog.findViewById<TextView>(R.id.tvNoteCount).text.toString())
        assertEquals("5/50", dialog.findViewById<TextView>(R.id.tvNameCount).text.toString())
    }

    @Test
    fun theOneTimeDateFixUpReadsTheTimeTextAndKeepsPm() {
        // Re-enables the one-time date fix-up that setUp marked as done.
        PrefsManagerRepository(app).setDatesMigrated(false)
        // 15:20 on the chosen day, an afternoon time.
        val pm = day + 15 * hour + 20 * 60_000L
        // The row's date is 0 while its time text holds the real time, so the fix-up must parse
        // the text. Keeping PM means the result is 15:20, not 03:20.
        val (id) = insert(log("A", "incoming", 0L).copy(time = formatDateTime(pm)))

        start()

        // The fix-up runs in the background after start, so the test polls until the date is no
        // longer 0.
        waitFor { off { dao.getById(id) }.date != 0L }
        assertEquals(pm, off { dao.getById(id) }.date)
    }
}
