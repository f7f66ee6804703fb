/*
 * Shows the stored call and voice recordings as a tabbed, searchable list, and lets the user play,
 * share, cut, rename, favourite and delete them. Each load runs on a worker thread: it reads
 * contact names and either the full set or a date-limited set of RecordingLog rows from the DAO
 * into allRecordingsLog. It then posts a UI step that narrows them by tab and search keyword into
 * filteredList and fills itemAdapter with one CallLogItem per element. Row event hooks and dialogs
 * write changes through the DAO off the main thread, then patch the cached lists and the affected
 * adapter row on the UI thread. Other screens reach the activity through the static notifyListener
 * and local broadcasts, which remove, update or reload rows and open a recording in the player.
 */
package com.lordanor.callrecorder.ui.main

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.text.Editable
import android.text.format.DateUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.GravityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.listeners.LongClickEventHook
import com.mikepenz.fastadapter.select.getSelectExtension
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.application.extinsions.enableToolbarScroll
import com.lordanor.callrecorder.application.extinsions.hideKeyboardWithScrolled
import com.lordanor.callrecorder.application.extinsions.hideView
import com.lordanor.callrecorder.application.extinsions.lockToolbarAndShowFab
import com.lordanor.callrecorder.application.extinsions.makeInvisible
import com.lordanor.callrecorder.application.extinsions.playViewAnimation
import com.lordanor.callrecorder.application.extinsions.showView
import com.lordanor.callrecorder.application.extinsions.deleteFile
import com.lordanor.callrecorder.application.extinsions.dialNumber
import com.lordanor.callrecorder.application.extinsions.formatDuration
import com.lordanor.callrecorder.application.extinsions.getAudioDuration
import com.lordanor.callrecorder.application.extinsions.getSystemLanguage
import com.lordanor.callrecorder.application.extinsions.hasLocationPermission
import com.lordanor.callrecorder.application.extinsions.launchApp
import com.lordanor.callrecorder.application.extinsions.openUrl
import com.lordanor.callrecorder.application.extinsions.parseDate
import com.lordanor.callrecorder.application.extinsions.requestLocationPermissions
import com.lordanor.callrecorder.application.extinsions.sendEmail
import com.lordanor.callrecorder.application.extinsions.shareApp
import com.lordanor.callrecorder.application.helpers.CustLinearLayoutManager
import com.lordanor.callrecorder.application.servers.CallRecordingService
import com.lordanor.callrecorder.data.local.db.AppDatabaseRepository
import com.lordanor.callrecorder.data.local.db.RecordingLog
import com.lordanor.callrecorder.data.local.db.RecordingLogDao
import com.lordanor.callrecorder.databinding.ActivityMainBinding
import com.lordanor.callrecorder.ui.RingdroidEditActivity
import com.lordanor.callrecorder.ui.call.CallAppCatalog
import com.lordanor.callrecorder.ui.call.CallDialog
import com.lordanor.callrecorder.ui.custom.search.CustomSearchView
import com.lordanor.callrecorder.ui.faq.FAQActivity
import com.lordanor.callrecorder.ui.filter.FilterDialog
import com.lordanor.callrecorder.ui.language.LanguagesActivity
import com.lordanor.callrecorder.ui.main.all.CallLogItem
import com.lordanor.callrecorder.ui.main.swipe.OnItemSwipeListener
import com.lordanor.callrecorder.ui.player.PlayerDialog
import com.lordanor.callrecorder.ui.purchase.PurchasesActivity
import com.lordanor.callrecorder.ui.rating.RatingDialog
import com.lordanor.callrecorder.ui.settings.SettingsActivity
import com.lordanor.callrecorder.ui.voice.RecordVoiceBottomSheetFragment
import java.io.File
import java.text.ParseException
import kotlin.math.abs
import logging.AppLogger

/**
 * Registers itself as each of its listener types: header and drawer buttons arrive in onClick, row
 * swipes in onItemSwipeStarted, and date filter results in onApplyClick and onResetClick.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBindingInflater), View.OnClickListener, OnItemSwipeListener,
    FilterDialog.DatePickerAction {

  /**
   * Holds the rows on screen. Loads, tab changes and searches clear it and refill it from
   * filteredList in order, so after onSelectTab a row's adapter position equals its record's index
   * in filteredList, which openLoadedRecording relies on.
   */
  val itemAdapter = ItemAdapter<IItem<out RecyclerView.ViewHolder>>()
  val fastAdapter = FastAdapter.with(listOf(itemAdapter))
  /**
   * Hides the call button when the app bar is fully collapsed. It stays null until setListeners
   * builds it. Code that shows the empty state removes it from the app bar, and code that shows
   * rows adds it back.
   */
  var onOffsetChangedListener: OnOffsetChangedListener? = null
  /**
   * Year and month last applied in the filter dialog; showFilter hands them back so the dialog
   * reopens on the same choice.
   */
  private var selectedYear = 0
  private var selectedMonth = 0
  /**
   * Start of the date filter in epoch milliseconds. Zero means no filter: reloadRecordings then
   * reloads the full list, and onResetClick only reloads when it is non-zero.
   */
  var startDate = 0L
  /**
   * Last day of the date filter; getCallLogFilteredByDate adds one day to it when querying.
   */
  private var endDate = 0L
  lateinit var recordingLogDao: RecordingLogDao
  /**
   * Every record from the last query. It is null before the first load finishes and after the last
   * record is deleted. It is assigned on a load's worker thread and read on the UI thread. Removal
   * code casts it to MutableList, so whatever is stored here has to be mutable.
   */
  var allRecordingsLog: List<RecordingLog>? = null
  /**
   * Records of the current tab and keyword, in the order the adapter shows them. Filtering copies
   * the list but not its elements, so a record is the same object here and in allRecordingsLog. A
   * field change made through one list, as the favourite and edit handlers do, shows in both.
   */
  var filteredList: List<RecordingLog>? = null
  /**
   * Time of the last interstitial in epoch milliseconds; zero lets the first onStart show one.
   */
  private var pastTime = 0L
  /**
   * Adapter position of the last row passed to onItemSwipeStarted; -1 until the first call.
   */
  private var lastPositionSwiped = -1
  private var turnOffReceiver: BroadcastReceiver? = null
  /**
   * Names for the autocomplete in the edit dialog: names of contacts that have phone numbers,
   * followed by the names of the loaded recordings. Each load clears and rebuilds it, and the edit
   * dialog removes duplicates before use.
   */
  var listOfNames = arrayListOf<String>()

  companion object {
    // Companion fields are shared by every instance. notifyListener is reassigned in
    // setNotifyListener and cleared in onDestroy.
    var notifyListener: NotifyListener? = null
    // Set in bindView and cleared in onDestroy; while it is true, a newly created instance calls
    // finish on itself.
    var isActive = false
    // True between onStart and onStop of this activity.
    var isOnScreen = false

    // Extra key for a Serializable RecordingLog, read both from the "action_record" local
    // broadcast and from the launch intent.
    const val BUNDLE_RECORDING = "bundle_recording"
    var SHOW_AUTO_START = true
  }

  /**
   * Opens the player for the recording carried by an "action_record" broadcast, but only when a
   * record with the same id is in allRecordingsLog. The row is passed as -1 because this path does
   * not look it up. A missing or null extra ends in the NullPointerException catch, so that
   * broadcast is ignored.
   */
  private val recordingNotification = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      if (intent?.action == "action_record") {
        try {
          if (intent.hasExtra(BUNDLE_RECORDING)) {
            val recording =
              intent.getSerializableExtra(BUNDLE_RECORDING) as RecordingLog?
                ?: throw NullPointerException()
            // If no load has finished (the list is null), or the id lies outside the loaded date
            // range, nothing opens and the extra stays on the intent.
            if (allRecordingsLog?.any { it.id == recording.id } == true) {
              showPlayerDialog(recording, -1)
              intent.removeExtra(BUNDLE_RECORDING)
            }
          }
        } catch (e: NullPointerException) {
        }
      }
    }
  }

  /**
   * Row and record of the last recording sent to the cut editor. updateAudioPath uses them,
   * through onActivityResult, to write the new file back to the right record and row.
   */
  private var cuttingPosition = -1
  private var cuttingItem: RecordingLog? = null
  /**
   * Type of the selected tab as set by onSelectTab: "" for All, otherwise "incoming", "outgoing",
   * "voip" or "voice". The Favourites branch leaves it as it was.
   */
  private var currentType = ""
  /**
   * A recording to open in the player when the running reload is done (reloadRecordings).
   */
  private var openAfterLoad: RecordingLog? = null

  /**
   * Tabs and adapter are set up before getCallLog starts its worker thread, because its posted UI
   * step reads the selected tab and fills itemAdapter. setListeners runs after getCallLog is
   * called but before that posted step can run, so the offset listener the step adds is already
   * built.
   */
  override fun bindView(savedInstanceState: Bundle?) {
    // finish only schedules closing, so the rest of the setup still runs for this instance and
    // isActive is set to true again.
    if (isActive) {
      finish()
    }
    isActive = true
    setOffer()
    initAdsSdk()
    updateUi()
    setPager()
    setupUI(binding.drawerLayout)
    loadInterstitialAd()
    loadBannerAd(binding.adView, binding.tvRemoveAd)
    loadRectangleAd(binding.adView2, binding.tvRemoveAd2)
    initAdapter()
    getCallLog()
    setSearchListener()
    setAutoRecord()
    // The turn-off receiver must exist before registerTurnOffReceiver, which registers it only when
    // it is non-null.
    createTurnOffReceiver()
    registerTurnOffReceiver()
    binding.collapsToolbar.lockToolbarAndShowFab(binding.fabCall)
    setListeners()
    setNotifyListener()
    LocalBroadcastManager.getInstance(this)
      .registerReceiver(recordingNotification, IntentFilter("action_record"))
    // Prompts come last, so every view and listener they touch already exists.
    showHomePopups()
  }

  /**
   * Checks the startup prompts in priority order and returns after scheduling a delayed one: the
   * enable-recording dialog when auto-record is off, then the location prompt, then the battery
   * optimisation prompt, then the rating dialog. The purchase screen check sits between the first
   * two and does not return. On a launch where the purchase screen opens, one of the later prompts
   * can still be scheduled behind it.
   */
  private fun showHomePopups() {
    if (!pref.isAutoRecordEnabled()) {
      // The prompt waits 400 ms, and the check inside the runnable skips it if the activity
      // started closing in that time.
      android.os.Handler(Looper.getMainLooper()).postDelayed({
        if (!isDestroyed && !isFinishing) {
          showEnableDialog(false)
        }
      }, 400)
      return
    }
    if (!pref.isPremium()) {
      val currentTime = System.currentTimeMillis()
      // Example: with the purchase screen last shown at time T, it opens again only once now − T
      // exceeds 259,900,000 ms, just over 72 hours. The new time is stored before the screen
      // starts.
      if (currentTime - pref.getLastPurchaseShownTime() > 259_900_000L) {
        customEvent.logPurchaseOpened("home")
        pref.setLastPurchaseShownTime(currentTime)
        val extras = PurchasesActivity.createIntent(false, true)
        startActivity(Intent(this, PurchasesActivity::class.java).putExtras(extras))
      }
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Asked only once: both buttons of the location dialog set the asked flag, so after any
      // answer this branch is skipped.
      if (!pref.isLocationPermissionAsked() && !hasLocationPermission()) {
        android.os.Handler(Looper.getMainLooper()).postDelayed({
          showLocationPermissionDialog()
        }, 400)
        return
      }
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
      // No flag is stored for this prompt, so it comes back on every launch until the app is
      // exempt from battery optimisation.
      if (!pm.isIgnoringBatteryOptimizations(packageName)) {
        android.os.Handler(Looper.getMainLooper()).postDelayed({
          showOptimizeDialog()
        }, 400)
        return
      }
    }
    // A rating time of zero means no rating is scheduled, so nothing is shown.
    if (pref.getRatingTime() == 0L) {
      return
    }
    // The rating dialog opens once 345,600,000 ms (four days) have passed since the stored rating
    // time. This method does not update the stored time in that branch.
    if (System.currentTimeMillis() - pref.getRatingTime() >= 345_600_000L) {
      android.os.Handler(Looper.getMainLooper()).postDelayed({
        showRatingDialog()
      }, 800)
    } else if (pref.getRatingTime() == System.currentTimeMillis()) {
      pref.setRatingTime(System.currentTimeMillis())
    }
  }

  /**
   * Starts the StartApp SDK and turns off its splash and automatic interstitials, so interstitials
   * come from this activity's own calls such as showFullScreenAd.
   */
  private fun initAdsSdk() {
    StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false)
    StartAppAd.disableSplash()
    StartAppAd.disableAutoInterstitial()
  }

  /**
   * Builds the receiver for "broadcast_turn_off". It only unchecks the switch; it does not stop
   * the service or write the stored setting.
   */
  private fun createTurnOffReceiver() {
    turnOffReceiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context?, intent: Intent) {
        // The switch has no animation (sb_enable_effect off in the layout): an animated change
        // would reach the listener when it ends, after it is reattached. So with the listener
        // detached, this change does not start the service or open the confirm dialog.
        binding.swAutoRecord.setOnCheckedChangeListener(null)
        binding.swAutoRecord.isChecked = false
        setSwitchRecordingListener()
      }
    }
  }

  /**
   * Registration goes through LocalBroadcastManager, so only broadcasts sent through it inside the
   * app reach the receiver; onDestroy unregisters it.
   */
  private fun registerTurnOffReceiver() {
    turnOffReceiver?.let { LocalBroadcastManager.getInstance(this).registerReceiver(it, IntentFilter("broadcast_turn_off")) }
  }

  /**
   * Brings the switch in line with the stored setting. When auto-record is on, it also starts
   * CallRecordingService again on each bindView. Each switch change is made with the listener
   * removed and reattached afterwards, so setting isChecked in code does not start the service
   * again or open the stop dialog.
   */
  private fun setAutoRecord() {
    if (pref.isAutoRecordEnabled()) {
      if (!pref.isGeneralNotificationEnabled()) {
        startService(Intent(this, CallRecordingService::class.java))
      } else {
        // Used when the general notification setting is on, with "bundle_is_foreground" set to
        // true on the intent. On API 26 and above, a service started this way must move itself to
        // the foreground soon after it starts.
        ContextCompat.startForegroundService(
          this@MainActivity,
          Intent(this, CallRecordingService::class.java).putExtra("bundle_is_foreground", true)
        )
      }

      binding.swAutoRecord.setOnCheckedChangeListener(null)
      binding.swAutoRecord.isChecked = true
      setSwitchRecordingListener()
    } else {
      binding.swAutoRecord.setOnCheckedChangeListener(null)
      binding.swAutoRecord.isChecked = pref.isAutoRecordEnabled()
      setSwitchRecordingListener()
    }
  }

  /**
   * Only user changes reach this listener, because code changes detach it first. Checking starts
   * the service and stores true. Unchecking neither stores nor stops anything by itself; it leaves
   * the decision to the stop dialog.
   */
  private fun setSwitchRecordingListener() {
    binding.swAutoRecord.setOnCheckedChangeListener { view, isChecked ->
      if (isChecked) {
        if (!pref.isGeneralNotificationEnabled()) {
          startService(Intent(this, CallRecordingService::class.java))
        } else {
          ContextCompat.startForegroundService(
            this@MainActivity,
            Intent(this, CallRecordingService::class.java).putExtra("bundle_is_foreground", true)
          )
        }

        pref.setAutoRecordEnabled(true)
      } else {
        showStopAutoRecordDialog()
      }
    }
  }

  /**
   * Confirms turning auto-record off. Back and outside touches do not close it, so one of its
   * buttons decides. Cancel puts the switch back on and stores true. OK keeps it off, stops
   * CallRecordingService and stores false.
   */
  private fun showStopAutoRecordDialog() {
    val dialog = Dialog(this, R.style.MyAlertDialogStyle)
    dialog.getWindow()?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
    dialog.getWindow()?.setWindowAnimations(R.style.DialogAnimationPopup);
    dialog.setCanceledOnTouchOutside(false)
    dialog.setCancelable(false)
    // Looks up the platform title divider by name. If the theme has none, the id is 0, the lookup
    // gives null, and the call below throws the NullPointerException that is caught. The other
    // dialogs in this class repeat this step.
    val dividerId = dialog.context.resources.getIdentifier("android:id/titleDivider", null, null)
    val divider = dialog.findViewById<View>(dividerId)
    try {
      divider.setBackgroundColor(Color.TRANSPARENT)
    } catch (e: NullPointerException) {

    }

    dialog.setContentView(R.layout.dialog_confirm)
    val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)
    val btnOk = dialog.findViewById<Button>(R.id.btnOk)

    // Detaching the listener around the change keeps the restored check from reaching
    // setSwitchRecordingListener and starting the service a second time.
    btnCancel.setOnClickListener {
      binding.swAutoRecord.setOnCheckedChangeListener(null)
      binding.swAutoRecord.isChecked = true
      setSwitchRecordingListener()
      pref.setAutoRecordEnabled(true)
      dialog.dismiss()
    }
    btnOk.setOnClickListener {
      binding.swAutoRecord.setOnCheckedChangeListener(null)
      binding.swAutoRecord.isChecked = false
      setSwitchRecordingListener()
      stopService(Intent(this, CallRecordingService::class.java))
      pref.setAutoRecordEnabled(false)
      dialog.dismiss()
    }
    dialog.show()

  }

  /**
   * An empty query restores the selected tab's list through onSelectTab, which also redraws the
   * empty state; any other text clears the rows and refills them through onSearch. Submitting only
   * hides the keyboard. The filter button opens the date filter with the current range.
   */
  private fun setSearchListener() {
    binding.etSearch.setSearchTextChangeListener(object : CustomSearchView.SearchTextChangeListener {
      override fun onQueryChanged(text: String) {
        if (text.isEmpty()) {
          onSelectTab()
        } else {
          itemAdapter.clear()
          this@MainActivity.onSearch(text)
        }
      }

      override fun onSearch(text: String) {
        hideSoftKeyboard()
      }

      override fun onFilterClick() {
        showFilter(startDate, endDate)
      }

    })
  }

  /**
   * Handles every call type other than incoming, outgoing and voice. app is matched against the
   * key of each entry in the catalog's messaging app list.
   */
  private fun openVOIPApp(app: String) {
    val catalog = CallAppCatalog(this)
    val apps = catalog.messagingApps
    // Picks the VOIP app whose key equals the recording type and is installed. If there is none,
    // a generic error is shown.
    val installedApp = apps.firstOrNull {
      it?.key == app && catalog.isPackageInstalled(it.packageName)
    }
    if (installedApp != null) {
      launchApp(installedApp.packageName)
    } else {
      Toast.makeText(this, getString(R.string.stropps), Toast.LENGTH_SHORT).show()
    }
  }

  /**
   * Runs once from bindView, before any load. Each hook binds to a view inside the row:
   * consContainer for tap and long press, and ivShare, ivDelete, ivEdit, ivFav and ivCut for the
   * swipe actions. onBind returns null for other holders, so the hooks attach only to CallLogItem
   * rows.
   */
  private fun initAdapter() {
    itemAdapter.clear()
    binding.rvRecordingsLog.layoutManager = CustLinearLayoutManager(binding.rvRecordingsLog.context)
    binding.rvRecordingsLog.adapter = fastAdapter
    binding.rvRecordingsLog.setItemViewCacheSize(20)
    binding.rvRecordingsLog.setHasFixedSize(true)
    binding.rvRecordingsLog.hideKeyboardWithScrolled()
    // inject eventHook to items
    fastAdapter.addEventHooks(
      listOf(
        onPlayAudioClick,
        onShareClick,
        onDeleteClick,
        onEditClick,
        onFavClick,
        onCutClick,
        onItemLongClick
      )
    )
  }

  /**
   * Publishes the listener through the companion field that other screens call; the last created
   * instance wins, and onDestroy clears it. removeItem and updateItem change the adapter directly,
   * so callers have to be on the main thread. reloadRecordings switches to the main thread itself.
   */
  private fun setNotifyListener() {
    notifyListener = object : NotifyListener {
      // Reads the item at position before removing it from the adapter, so the record taken out of
      // both cached lists is the one shown in that row. List.remove drops the first equal element.
      // A bad position, or a cached list that is already null, ends in one of the caught
      // exceptions.
      override fun removeItem(position: Int) {
        try {
          if (allRecordingsLog != null) {
            (fastAdapter.getItem(position) as CallLogItem).recordingLog
              ?.let { (allRecordingsLog as MutableList<RecordingLog>).remove(it) }
          }
          if (filteredList != null) {
            (fastAdapter.getItem(position) as CallLogItem).recordingLog
              ?.let { (filteredList as MutableList<RecordingLog>).remove(it) }
          }
          itemAdapter.remove(position)
          fastAdapter.notifyItemRemoved(position)
          // When the last record is gone, both lists become null, so later tab changes show the
          // empty state instead of filtering.
          if (allRecordingsLog?.isEmpty()!!) {
            changeEmptyDesc()
            allRecordingsLog = null
            filteredList = null
            binding.appBarLayout.removeOnOffsetChangedListener(onOffsetChangedListener)
            binding.collapsToolbar.lockToolbarAndShowFab(binding.fabCall)
            binding.lnEmpty.showView()
          }
        } catch (e: IllegalArgumentException) {
        } catch (e: NullPointerException) {
        }
      }

      // Reloads in the same mode as the screen: the full list when no date filter is set,
      // otherwise the same date range.
      override fun reloadRecordings(recording: RecordingLog?) {
        runOnUiThread {
          if (startDate == 0L) {
            getCallLog(true)
          } else {
            getCallLogFilteredByDate()
          }
          // A recording passed here is opened once the reload has listed it, at its row.
          if (recording != null) {
            // The reload's UI step is posted from its worker thread, so it runs after this block
            // returns and finds openAfterLoad already set, even though the field is assigned after
            // the reload starts.
            openAfterLoad = recording
          }
        }
      }

      // Rebinds the row at position with a fresh record. An out-of-range position gives no item,
      // and the call returns without touching the lists.
      override fun updateItem(position: Int, recordingLog: RecordingLog) {
        val item = (fastAdapter.getItem(position) as CallLogItem?) ?: return
        item.setData(position, recordingLog, this@MainActivity)

        // The whole record replaces the one with its id in both cached lists, so re-filtering
        // keeps the new name, favourite state, path and duration.
        (allRecordingsLog as MutableList<RecordingLog>?)?.let { list ->
          list.indexOfFirst { it.id == recordingLog.id }.takeIf { it != -1 }?.let { list[it] = recordingLog }
        }
        (filteredList as MutableList<RecordingLog>?)?.let { list ->
          list.indexOfFirst { it.id == recordingLog.id }.takeIf { it != -1 }?.let { list[it] = recordingLog }
        }
        // Redraws only this row; the list's size and order do not change.
        fastAdapter.notifyItemChanged(position)
      }

      override fun onCallTypeSelected(callType: String, number: String) {
        handleCallAction(callType, number)
      }

      override fun setSearchText(query: String) {
        binding.etSearch.setText(query)
      }

    }
  }

  /**
   * Incoming and outgoing both dial the number. Voice taps the mic button, so onClick opens the
   * voice recording sheet. Any other type is taken as a messaging app key.
   */
  fun handleCallAction(callType: String, number: String) {
    when (callType) {
      "incoming" -> {
        dialNumber(number)
      }
      "outgoing" -> {
        dialNumber(number)
      }
      "voice" -> {
        findViewById<AppCompatImageButton>(R.id.ivMic).performClick()
      }
      else -> {
        openVOIPApp(callType)
      }
    }
  }

  /**
   * Keeps at most one player open by looking up its fragment tag first. position is the adapter
   * row, or -1 when the caller has none. Showing after the activity has saved its state throws
   * IllegalStateException, which is dropped, so no dialog appears.
   */
  fun showPlayerDialog(recordingLog: RecordingLog, position: Int) {
    try {
      if (supportFragmentManager.findFragmentByTag(PlayerDialog.TAG) != null) {
        return
      }
      val fTransaction = supportFragmentManager.beginTransaction()
      PlayerDialog.newInstance(recordingLog, position).show(fTransaction, PlayerDialog.TAG)
    } catch (e: IllegalStateException) {
    }
  }

  /**
   * A row tap has two meanings. While the delete bar is shown (selection mode), it toggles the
   * row's selection and updates the count, and deselecting the last row hides the bar and turns
   * swiping back on. Otherwise it closes any other row left swiped open and opens the player at
   * this position.
   */
  private val onPlayAudioClick = object : ClickEventHook<CallLogItem>() {
    override fun onClick(
      v: View,
      position: Int,
      fastAdapter: FastAdapter<CallLogItem>,
      item: CallLogItem
    ) {
      if (findViewById<ConstraintLayout>(R.id.consDelete).isShown) {
        item.isSelected = !item.isSelected
        fastAdapter.notifyItemChanged(position)
        // Example: with rows 2 and 5 selected, tapping row 5 leaves one selected item, so the
        // label shows the count 1. Tapping row 2 next leaves none, and selection mode ends.
        if (fastAdapter.getSelectExtension().selectedItems.isEmpty()) {
          findViewById<ConstraintLayout>(R.id.consDelete).hideView()
          itemAdapter.adapterItems.forEach {
            (it as CallLogItem).setSwipeEnabled(true)
            fastAdapter.notifyAdapterDataSetChanged()
          }
        } else {
          findViewById<AppCompatTextView>(R.id.tvSelected).text =
            getString(
              R.string.text_selected,
              fastAdapter.getSelectExtension().selectedItems.size.toString()
            )
        }
      } else {
        // Passing the tapped row makes onItemSwipeStarted close the row last left swiped open,
        // unless it is this one.
        onItemSwipeStarted(position)
        val log = item.recordingLog ?: return
        showPlayerDialog(log, position)
      }
    }

    override fun onBind(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder): View? {
      return if (viewHolder is CallLogItem.ViewHolder) {
        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.consContainer)
      } else {
        null
      }
    }
  }

  /**
   * A long press starts selection mode with this row selected: it shows the delete bar, sets the
   * count to 1 and disables swiping on all rows, so swipe actions are unavailable while selecting.
   * In selection mode it returns false, leaving the press unconsumed, and selection changes only
   * by taps.
   */
  private val onItemLongClick = object : LongClickEventHook<CallLogItem>() {
    override fun onLongClick(
      v: View,
      position: Int,
      fastAdapter: FastAdapter<CallLogItem>,
      item: CallLogItem
    ): Boolean {
      return if (findViewById<ConstraintLayout>(R.id.consDelete).isShown) {
        return false
      } else {
        findViewById<ConstraintLayout>(R.id.consDelete).showView()
        item.isSelected = !item.isSelected
        fastAdapter.notifyItemChanged(position)
        findViewById<AppCompatTextView>(R.id.tvSelected).text =
          getString(R.string.text_selected, "1")
        itemAdapter.adapterItems.forEach {
          (it as CallLogItem).setSwipeEnabled(false)
          fastAdapter.notifyAdapterDataSetChanged()
        }
        true
      }
    }

    override fun onBind(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder): View? {
      return if (viewHolder is CallLogItem.ViewHolder) {
        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.consContainer)
      } else {
        null
      }
    }
  }

  /**
   * Closes the swipe so the row is back in its normal state when the share sheet returns; a row
   * with no path shares nothing.
   */
  private val onShareClick = object : ClickEventHook<CallLogItem>() {
    override fun onClick(
      v: View,
      position: Int,
      fastAdapter: FastAdapter<CallLogItem>,
      item: CallLogItem
    ) {
      item.viewHolder?.itemView?.findViewById<SwipeLayout>(R.id.swipe)?.close(true)
      val path = item.recordingLog?.path
      if (path != null) {
        shareAudioFile(path)
      }
    }

    override fun onBind(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder): View? {
      return if (viewHolder is CallLogItem.ViewHolder) {
        viewHolder.itemView.findViewById<ImageView>(R.id.ivShare)
      } else {
        null
      }
    }
  }


  /**
   * Opens the confirm dialog in single-item mode, because the position passed is not -1.
   */
  private val onDeleteClick = object : ClickEventHook<CallLogItem>() {
    override fun onClick(
      v: View,
      position: Int,
      fastAdapter: FastAdapter<CallLogItem>,
      item: CallLogItem
    ) {
      showConfirmDeleteDialog(item, position)
    }

    override fun onBind(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder): View? {
      return if (viewHolder is CallLogItem.ViewHolder) {
        viewHolder.itemView.findViewById<ImageView>(R.id.ivDelete)
      } else {
        null
      }
    }
  }

  private val onEditClick = object : ClickEventHook<CallLogItem>() {
    override fun onClick(
      v: View,
      position: Int,
      fastAdapter: FastAdapter<CallLogItem>,
      item: CallLogItem
    ) {
      // Only a row that has a record opens the dialog; the swipe is closed either way.
      item.recordingLog?.let { showEditRecordingDataDialog(it, item, position) }
      item.viewHolder?.itemView?.findViewById<SwipeLayout>(R.id.swipe)?.close(true)
    }

    override fun onBind(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder): View? {
      return if (viewHolder is CallLogItem.ViewHolder) {
        viewHolder.itemView.findViewById<ImageView>(R.id.ivEdit)
      } else {
        null
      }
    }
  }

  /**
   * Toggles the favourite flag in the database on a worker thread, rereads the record, and copies
   * the new flag onto the cached element, which is the same object in both lists. The UI step then
   * rebinds the row with the reread record.
   */
  private val onFavClick = object : ClickEventHook<CallLogItem>() {
    override fun onClick(
      v: View,
      position: Int,
      fastAdapter: FastAdapter<CallLogItem>,
      item: CallLogItem
    ) {
      Thread {
        val recordingLog = item.recordingLog ?: return@Thread
        recordingLogDao =
          AppDatabaseRepository.getDatabase(this@MainActivity).recordingLogDao()
        recordingLogDao.updateFavorite(recordingLog.id, !recordingLog.isFav)
        val newCallLog = recordingLogDao.getById(recordingLog.id)
        filteredList?.firstOrNull { it.id == recordingLog.id } // update list
          ?.isFav = newCallLog.isFav
        allRecordingsLog?.firstOrNull { it.id == recordingLog.id } // update list
          ?.isFav = newCallLog.isFav
        runOnUiThread {
          item.setData(position, newCallLog, this@MainActivity)
          fastAdapter.notifyItemChanged(position)
          val tabPos = binding.tabs.selectedTabPosition
          // Tab 5 is Favourites, by the order set in setPager. Every row shown there was a
          // favourite when filtered, so a tap there unfavourites it and the row leaves the
          // adapter; when no rows remain, the empty state shows.
          if (tabPos == 5) {
            itemAdapter.remove(position)
            fastAdapter.notifyItemRemoved(position)
            if (fastAdapter.itemCount == 0) {
              changeEmptyDesc()
              binding.appBarLayout.removeOnOffsetChangedListener(onOffsetChangedListener)
              binding.collapsToolbar.lockToolbarAndShowFab(binding.fabCall)
              binding.lnEmpty.showView()
            }
          }
        }
      }.start()
    }

    override fun onBind(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder): View? {
      return if (viewHolder is CallLogItem.ViewHolder) {
        viewHolder.itemView.findViewById<ImageView>(R.id.ivFav)
      } else {
        null
      }
    }
  }

  /**
   * Sends a recording to the cut editor. The path is first checked for being empty and for
   * pointing at an existing file; if either check fails, the not-available dialog shows and
   * nothing is stored.
   */
  private val onCutClick = object : ClickEventHook<CallLogItem>() {
    override fun onClick(
      v: View,
      position: Int,
      fastAdapter: FastAdapter<CallLogItem>,
      item: CallLogItem
    ) {
      item.viewHolder?.itemView?.findViewById<SwipeLayout>(R.id.swipe)?.close(true)
      if (item.recordingLog?.path.isNullOrEmpty() || !File(item.recordingLog?.path ?: "").exists()) {
        showRecordingNotAvailableDialog()
      } else {
        // Row and record are kept so that the result, which arrives in onActivityResult, can be
        // written to this record and row.
        cuttingItem = item.recordingLog
        cuttingPosition = position
        val cutIntent = Intent(
          this@MainActivity,
          RingdroidEditActivity::class.java
        ).apply {
          putExtra("FILE_PATH", item.recordingLog?.path)
          // Wraps the name in the left-to-right embedding and pop directional formatting
          // characters, so it displays left to right in any locale; the edit dialog uses the same
          // wrapping.
          putExtra("NAME", "\u202A${item.recordingLog?.name}\u202C")
          putExtra("IS_VIP", BaseActivity.isVIP)
          putExtra("LANGUAGE", pref.getLanguage(getSystemLanguage()))
          putExtra("MODE", pref.getNightMode())
        }
        // Request code 10 is the one onActivityResult checks.
        startActivityForResult(cutIntent, 10)
      }
    }

    override fun onBind(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder): View? {
      return if (viewHolder is CallLogItem.ViewHolder) {
        viewHolder.itemView.findViewById<ImageView>(R.id.ivCut)
      } else {
        null
      }
    }
  }

  /**
   * Reads three flags from Firebase Remote Config into preferences. The settings allow fetches at
   * most hourly, while fetch(720) lets this call reuse cached values up to 720 seconds old. After
   * a failed fetch, the listener returns before writing, so the stored flags keep their last
   * values. Otherwise each flag is stored as true only when its string equals "true", ignoring
   * case.
   */
  private fun setOffer() {
    val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    val configSettings = FirebaseRemoteConfigSettings.Builder()
      .setMinimumFetchIntervalInSeconds(3600)
      .build()
    mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
    mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    mFirebaseRemoteConfig.fetch(720).addOnCompleteListener { task ->
      if (task.isSuccessful) {
        mFirebaseRemoteConfig.activate()
      } else {
        return@addOnCompleteListener
      }
      pref.setVoiceNew(mFirebaseRemoteConfig.getString("is_voice_new").equals("true", true))
      pref.setWithoutDiscount(mFirebaseRemoteConfig.getString("without_discount").equals("true", true))
      pref.setAutoPay(mFirebaseRemoteConfig.getString("auto_pay").equals("true", true))
    }
  }

  /**
   * Asks the system for this package's exemption from battery optimisation; if no activity handles
   * that action, a short error toast shows. Because the prompt is posted with a delay, it is shown
   * only while the activity is not closing.
   */
  @RequiresApi(Build.VERSION_CODES.M)
  private fun showOptimizeDialog() {
    val dialog = Dialog(this, R.style.MyAlertDialogStyle)
    dialog.getWindow()?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
    dialog.getWindow()?.setWindowAnimations(R.style.DialogAnimationPopup);
    dialog.setCanceledOnTouchOutside(false)
    dialog.setCancelable(false)
    val dividerId = dialog.context.resources.getIdentifier("android:id/titleDivider", null, null)
    val divider = dialog.findViewById<View>(dividerId)
    try {
      divider.setBackgroundColor(Color.TRANSPARENT)
    } catch (e: NullPointerException) {

    }

    dialog.setContentView(R.layout.dialog_optimization)
    val btnIgnore = dialog.findViewById<Button>(R.id.btnIgnore)
    val btnGrant = dialog.findViewById<Button>(R.id.btnGrant)

    btnIgnore.setOnClickListener {
      dialog.dismiss()
    }
    // The dialog closes whether or not the system screen opened.
    btnGrant.setOnClickListener {
      try {
        val i = Intent()
        i.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        i.data =
          Uri.parse("package:$packageName")
        startActivity(i)
      } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, getString(R.string.stropps), Toast.LENGTH_SHORT).show()
      }
      dialog.dismiss()
    }
    if (!isFinishing && !isDestroyed) {
      dialog.show()
    }
  }

  /**
   * Either button stores that the location question was asked, so showHomePopups does not offer it
   * again; only Grant requests the permissions.
   */
  private fun showLocationPermissionDialog() {
    val dialog = Dialog(this, R.style.MyAlertDialogStyle)
    dialog.getWindow()?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
    dialog.getWindow()?.setWindowAnimations(R.style.DialogAnimationPopup);
    dialog.setCanceledOnTouchOutside(false)
    dialog.setCancelable(false)
    val dividerId = dialog.context.resources.getIdentifier("android:id/titleDivider", null, null)
    val divider = dialog.findViewById<View>(dividerId)
    try {
      divider.setBackgroundColor(Color.TRANSPARENT)
    } catch (e: NullPointerException) {

    }

    dialog.setContentView(R.layout.dialog_location)
    val btnIgnore = dialog.findViewById<Button>(R.id.btnIgnore)
    val btnGrant = dialog.findViewById<Button>(R.id.btnGrant)

    btnIgnore.setOnClickListener {
      dialog.dismiss()
      pref.setLocationPermissionAsked(true)
    }
    btnGrant.setOnClickListener {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        requestLocationPermissions()
      }
      pref.setLocationPermissionAsked(true)
      dialog.dismiss()
    }
    if (!isFinishing && !isDestroyed) {
      dialog.show()
    }
  }

  /**
   * At most one rating dialog at a time, found by its tag. A show after the state is saved is
   * dropped.
   */
  private fun showRatingDialog() {
    try {
      if (supportFragmentManager.findFragmentByTag(RatingDialog.tag) != null) {
        return
      }
      val fTransaction = supportFragmentManager.beginTransaction()
      RatingDialog.newInstance().show(fTransaction, RatingDialog.tag)
    } catch (e: IllegalStateException) {
    }
  }

  /**
   * Passes the current range and the last picked year and month. It registers this activity, so
   * the dialog's Apply and Reset arrive in onApplyClick and onResetClick.
   */
  private fun showFilter(startDate: Long, endDate: Long) {
    try {
      if (supportFragmentManager.findFragmentByTag(FilterDialog.tag()) != null) {
        return
      }
      val fTransaction = supportFragmentManager.beginTransaction()
      FilterDialog.newInstance(startDate, endDate, selectedYear, selectedMonth)
        .setDatePickerAction(this)
        .show(fTransaction, FilterDialog.tag())
    } catch (e: IllegalStateException) {
    }
  }

  /**
   * Stores the range before reloading, because getCallLogFilteredByDate reads startDate and
   * endDate from the fields on its worker thread.
   */
  override fun onApplyClick(startDate: Long, endDate: Long, selectedYear: Int, selectedMonth: Int) {
    binding.etSearch.addActiveFilter()
    this.startDate = startDate
    this.endDate = endDate
    this.selectedYear = selectedYear
    this.selectedMonth = selectedMonth
    getCallLogFilteredByDate()
  }

  /**
   * Reloads only when a filter was set, shown by a non-zero startDate. The range is then cleared,
   * so later reloads through reloadRecordings load the full list.
   */
  override fun onResetClick() {
    binding.etSearch.removeActiveFilter()
    if (startDate != 0L) {
      getCallLog(true)
    }
    startDate = 0L
    endDate = 0L
  }

  /**
   * Every button goes to onClick, which tells them apart by id.
   */
  private fun setListeners() {
    findViewById<AppCompatImageButton>(R.id.ivSettings).setOnClickListener(this)
    findViewById<AppCompatImageButton>(R.id.ivMenu).setOnClickListener(this)
    findViewById<AppCompatImageButton>(R.id.ivFlag).setOnClickListener(this)
    findViewById<AppCompatImageButton>(R.id.ivMic).setOnClickListener(this)
    findViewById<View>(R.id.viewGoPremium).setOnClickListener(this)
    findViewById<View>(R.id.btnUpgrade).setOnClickListener(this)
    findViewById<AppCompatTextView>(R.id.tvContactUs).setOnClickListener(this)
    findViewById<AppCompatTextView>(R.id.tvFAQ).setOnClickListener(this)
    findViewById<AppCompatTextView>(R.id.tvFollowUs).setOnClickListener(this)
    findViewById<AppCompatTextView>(R.id.tvShareApp).setOnClickListener(this)
    findViewById<AppCompatTextView>(R.id.tvRateUs).setOnClickListener(this)
    findViewById<AppCompatImageButton>(R.id.ivClose).setOnClickListener(this)
    findViewById<AppCompatImageButton>(R.id.ivDelete).setOnClickListener(this)
    findViewById<AppCompatTextView>(R.id.tvMoreApps).setOnClickListener(this)
    findViewById<FloatingActionButton>(R.id.fabCall).setOnClickListener(this)
    // verticalOffset is zero when the bar is expanded and negative while it collapses. Example:
    // with a total scroll range of 300, an offset of −300 hides the call button and −120 shows it.
    onOffsetChangedListener =
      OnOffsetChangedListener { appBarLayout, verticalOffset ->
        if (abs(verticalOffset) - appBarLayout!!.totalScrollRange == 0) { //  Collapsed
          findViewById<FloatingActionButton>(R.id.fabCall).hide()
        } else { //Expanded
          findViewById<FloatingActionButton>(R.id.fabCall).show()
        }
      }
    binding.appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener)
  }

  /**
   * Tab order fixes the positions used everywhere else: 0 All, 1 incoming, 2 outgoing, 3 VOIP, 4
   * voice, 5 favourites.
   */
  private fun setPager() {
    binding.tabs.addTab(binding.tabs.newTab().setText(R.string.text_all).setContentDescription(R.string.text_all))
    binding.tabs.addTab(
      binding.tabs.newTab().setText(R.string.text_incoming).setContentDescription(R.string.text_incoming)
    )
    binding.tabs.addTab(
      binding.tabs.newTab().setText(R.string.text_outgoing).setContentDescription(R.string.text_outgoing)
    )
    binding.tabs.addTab(binding.tabs.newTab().setText(R.string.text_voip).setContentDescription(R.string.text_voip))
    binding.tabs.addTab(binding.tabs.newTab().setText(R.string.text_voice_recording).setContentDescription(R.string.text_voice_recording))
    binding.tabs.addTab(binding.tabs.newTab().setText(R.string.text_favorites).setContentDescription(R.string.text_favorites))
    binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabReselected(p0: TabLayout.Tab?) {
      }

      override fun onTabUnselected(p0: TabLayout.Tab?) {
      }

      // Changing tab ends selection mode by hiding the delete bar. With records loaded, it
      // refilters; with none, it shows the tab's empty message without filtering.
      override fun onTabSelected(p0: TabLayout.Tab?) {
        findViewById<ConstraintLayout>(R.id.consDelete).hideView()
        if (allRecordingsLog != null
          && !allRecordingsLog.isNullOrEmpty()
        ) {
          findViewById<FrameLayout>(R.id.progress).showView()
          onSelectTab()
          findViewById<FrameLayout>(R.id.progress).hideView()
        } else {
          binding.appBarLayout.removeOnOffsetChangedListener(onOffsetChangedListener)
          binding.collapsToolbar.lockToolbarAndShowFab(binding.fabCall)
          changeEmptyDesc()
          findViewById<LinearLayoutCompat>(R.id.lnEmpty).showView()
        }
      }

    })
  }

  /**
   * Rebuilds filteredList for the selected tab and the search keyword, fills the adapter with one
   * row per element, and then shows either the rows or the empty state. It returns early before
   * any load has finished, or after the list was set to null.
   */
  private fun onSelectTab() {
    if (allRecordingsLog == null) {
      return
    }
    val pos = binding.tabs.selectedTabPosition
    val allRecordings = allRecordingsLog
    // The keyword matches anywhere in the name, ignoring case. Example: "ann" keeps "Anna" and
    // "Joanne" but not "Ben".
    val keyword = binding.etSearch.getText()

    filteredList = when (pos) {
      0 -> {
        currentType = ""
        itemAdapter.clear()

        // With no keyword, the All tab reuses allRecordings itself. Both fields then name one
        // list, so the paired removals elsewhere take the record out only once. Every other branch
        // makes a new mutable copy.
        if (keyword.isNotEmpty()) {
          allRecordings?.filter { it.name.contains(keyword, true) }?.toMutableList()
        } else {
          allRecordings
        }
      }
      1 -> { // Incoming
        currentType = "incoming"
        itemAdapter.clear()

        allRecordings?.filter {
          it.type == "incoming"
              && (keyword.isEmpty() || it.name.contains(keyword, true))
        }?.toMutableList()
      }
      2 -> { // Outgoing
        currentType = "outgoing"
        itemAdapter.clear()

        allRecordings?.filter {
          it.type == "outgoing"
              && (keyword.isEmpty() || it.name.contains(keyword, true))
        }?.toMutableList()
      }
      // VOIP covers every type that is not voice, incoming or outgoing, matching how
      // handleCallAction treats any other type as an app key.
      3 -> { // VOIP
        currentType = "voip"
        itemAdapter.clear()

        allRecordings?.filter {
          it.type != "voice"
              && it.type != "incoming"
              && it.type != "outgoing"
              && (keyword.isEmpty() || it.name.contains(keyword, true))
        }?.toMutableList()
      }
      4 -> { // Voice
        currentType = "voice"
        itemAdapter.clear()

        allRecordings?.filter {
          it.type == "voice"
              && (keyword.isEmpty() || it.name.contains(keyword, true))
        }?.toMutableList()
      }
      5 -> { // FAV
        itemAdapter.clear()
        allRecordings
            ?.filter {
              it.isFav && (keyword.isEmpty() || it.name.contains(keyword, true))
            }?.toMutableList()
      }
      else -> {
        // Any other position keeps the old list (selectedTabPosition is -1 when no tab is
        // selected), and the guard below then adds no rows.
        filteredList
      }
    }
    // Each row gets its index in filteredList, so row position and list index agree.
    if (pos in 0..5) {
      filteredList?.forEachIndexed { index, r -> itemAdapter.add(CallLogItem().setData(index, r, this)) }
    }
    // The empty state follows the rows actually added, not allRecordingsLog. Example: records
    // exist but none is a favourite, so tab 5 shows its empty message.
    if (fastAdapter.itemCount == 0) {
      changeEmptyDesc()
      binding.appBarLayout.removeOnOffsetChangedListener(onOffsetChangedListener)
      binding.collapsToolbar.lockToolbarAndShowFab(binding.fabCall)
      findViewById<LinearLayoutCompat>(R.id.lnEmpty).showView()
    } else {
      binding.collapsToolbar.enableToolbarScroll()
      binding.appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener)
      findViewById<LinearLayoutCompat>(R.id.lnEmpty).hideView()
    }
  }

  /**
   * Applies the same tab filters as onSelectTab, with a keyword its caller guarantees is
   * non-empty. It relies on the caller having cleared the adapter, and it does not touch the empty
   * state, the toolbar or currentType.
   */
  private fun onSearch(keyword: String) {
    val pos = binding.tabs.selectedTabPosition
    val allRecordings = allRecordingsLog

    filteredList = when (pos) {
      0 -> {
        allRecordings?.filter {
          it.name.contains(keyword, true)
        }?.toMutableList()
      }
      1 -> { // Incoming
        allRecordings?.filter {
          it.name.contains(keyword, true) && it.type == "incoming"
        }?.toMutableList()
      }
      2 -> { // Outgoing
        allRecordings?.filter {
          it.name.contains(keyword, true) && it.type == "outgoing"
        }?.toMutableList()
      }
      3 -> { // VOIP
        allRecordings?.filter {
          it.name.contains(keyword, true)
              && it.type != "outgoing"
              && it.type != "incoming"
              && it.type != "voice"
        }?.toMutableList()
      }
      4 -> { // Voice
        allRecordings?.filter {
          it.name.contains(keyword, true) && it.type == "voice"
        }?.toMutableList()
      }
      5 -> { // FAV
        allRecordings?.filter {
          it.name.contains(keyword, true) && it.isFav
        }?.toMutableList()
      }
      else -> {
        filteredList
      }
    }
    if (pos in 0..5) {
      filteredList?.forEachIndexed { index, r -> itemAdapter.add(CallLogItem().setData(index, r, this)) }
    }
  }

  /**
   * Tabs 1 to 3 share one message; a position outside 0..5 leaves the current text unchanged.
   */
  fun changeEmptyDesc() {
    val desc = when (binding.tabs.selectedTabPosition) {
      0 -> {
        getString(R.string.text_no_recordings)
      }
      1, 2, 3 -> {
        getString(R.string.text_no_recording_found1)
      }
      4 -> {
        getString(R.string.text_no_recording_found2)
      }
      5 -> {
        getString(R.string.text_no_recording_found3)
      }
      else -> {
        null
      }
    }
    desc?.let { findViewById<AppCompatTextView>(R.id.tvEmpty).text = it }
  }

  /**
   * Loads every record from the database on a worker thread and posts a UI step to show them. With
   * clear false, rows are added straight from the full list, as the All tab shows them without a
   * keyword. With clear true, onSelectTab builds them, so the selected tab and keyword apply. A
   * one-time conversion of stored date strings runs after the UI step is posted.
   */
  fun getCallLog(clear: Boolean = false) {
    findViewById<FrameLayout>(R.id.progress).showView()
    // The adapter is cleared at once, so the old rows disappear while the worker runs.
    itemAdapter.clear()

    Thread {
      listOfNames.clear()
      try {
        // Contact names go first. Without contacts permission, the SecurityException is dropped
        // and the list holds only recording names.
        ContactsGetterBuilder(this)
          .onlyWithPhones()
          .buildList()
          .forEach { listOfNames.add(it.compositeName) }
      } catch (e: SecurityException) {
      }
      recordingLogDao =
        AppDatabaseRepository.getDatabase(this).recordingLogDao()
      // Assigned on the worker thread; the UI step posted below reads it after this write.
      allRecordingsLog = recordingLogDao.getAll()
      filteredList = allRecordingsLog
      if (allRecordingsLog?.isEmpty()!!) {
        // With no records there is nothing to convert, so the conversion flag is set here before
        // returning.
        pref.setDatesMigrated(true)
        runOnUiThread {
          changeEmptyDesc()
          binding.appBarLayout.removeOnOffsetChangedListener(onOffsetChangedListener)
          binding.collapsToolbar.lockToolbarAndShowFab(binding.fabCall)
          findViewById<LinearLayoutCompat>(R.id.lnEmpty).showView()
          findViewById<FrameLayout>(R.id.progress).hideView()
          // Called even with nothing listed, so a pending request is used up and opens with row
          // -1.
          openLoadedRecording()
        }
        return@Thread
      }
      runOnUiThread {
        // A recording passed at launch opens once its id is in the loaded list. Removing the extra
        // keeps later reloads of the same intent from opening it again.
        if (intent.hasExtra(BUNDLE_RECORDING)) {
          val recording =
            intent.getSerializableExtra(BUNDLE_RECORDING) as RecordingLog?
              ?: throw NullPointerException()
          if (allRecordingsLog!!.any { it.id == recording.id }) {
            showPlayerDialog(recording, -1)
            intent.removeExtra(BUNDLE_RECORDING)
          }
        }
        binding.collapsToolbar.enableToolbarScroll()

        binding.appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener)
        findViewById<LinearLayoutCompat>(R.id.lnEmpty).makeInvisible()
        // Recording names are appended after the contact names in both modes.
        allRecordingsLog!!.forEachIndexed { index, it ->
          if (!clear) {
            itemAdapter.add(CallLogItem().setData(index, it, this@MainActivity))
          }
          listOfNames.add(it.name)
        }
        if (clear) {
          onSelectTab()
        }
        findViewById<FrameLayout>(R.id.progress).hideView()
        openLoadedRecording()
      }
      // convert the stored date strings once
      if (!pref.isDatesMigrated()) {
        // Converts each record's stored time string with parseDate and writes the result back; a
        // string that fails to parse is left as it was. The flag is set after the loop, so the
        // conversion runs on the first load that finds records and is skipped afterwards. It runs
        // on the worker thread while the UI step may be drawing.
        allRecordingsLog?.forEach { log ->
          try {
            recordingLogDao.updateDate(log.id, log.time.parseDate())
          } catch (e: ParseException) {
          }
        }
        pref.setDatesMigrated(true)
      }
    }.start()
  }

  /**
   * Shares a content URI from FileProvider with the authority packageName + ".provider", which has
   * to match the provider declared in the manifest. getUriForFile throws IllegalArgumentException
   * for a file outside the provider's configured paths, and that case shows the not-available
   * dialog. When no app can receive the share, the error toast shows.
   */
  private fun shareAudioFile(path: String) {
    try {
      val i = Intent(Intent.ACTION_SEND)

      val uri =
        FileProvider.getUriForFile(this@MainActivity, packageName + ".provider", File(path))

      i.type = "audio/*"
      i.putExtra(Intent.EXTRA_STREAM, uri)
      startActivity(Intent.createChooser(i, "Share Recording file using"))
    } catch (e: ActivityNotFoundException) {
      Toast.makeText(this, getString(R.string.stropps), Toast.LENGTH_SHORT).show()
    } catch (e: IllegalArgumentException) {
      showRecordingNotAvailableDialog()
    }
  }

  /**
   * Follows the same flow as getCallLog, but queries only the selected date range, always builds
   * rows through onSelectTab so the tab and keyword apply, and does not run the date conversion.
   */
  fun getCallLogFilteredByDate() {
    findViewById<FrameLayout>(R.id.progress).showView()

    itemAdapter.clear()

    Thread {
      // Cleared on the worker thread as in getCallLog, then refilled with contact names and, in
      // the UI step, recording names.
      listOfNames.clear()
      try {
        ContactsGetterBuilder(this)
          .onlyWithPhones()
          .buildList()
          .forEach { listOfNames.add(it.compositeName) }
      } catch (e: SecurityException) {
      }
      recordingLogDao =
        AppDatabaseRepository.getDatabase(this).recordingLogDao()
      // The upper bound adds one day so the whole end day is included. With endDate at midnight
      // of the 10th, the query runs up to midnight of the 11th.
      allRecordingsLog = recordingLogDao.getByDateRange(startDate, endDate + DateUtils.DAY_IN_MILLIS)
      filteredList = allRecordingsLog
      if (allRecordingsLog?.isEmpty()!!) {
        runOnUiThread {
          changeEmptyDesc()
          binding.appBarLayout.removeOnOffsetChangedListener(onOffsetChangedListener)
          binding.collapsToolbar.lockToolbarAndShowFab(binding.fabCall)
          findViewById<LinearLayoutCompat>(R.id.lnEmpty).showView()
          findViewById<FrameLayout>(R.id.progress).hideView()
          openLoadedRecording()
        }
        return@Thread
      }
      runOnUiThread {
        if (intent.hasExtra(BUNDLE_RECORDING)) {
          val recording =
            intent.getSerializableExtra(BUNDLE_RECORDING) as RecordingLog?
              ?: throw NullPointerException()
          if (allRecordingsLog!!.any { it.id == recording.id }) {
            showPlayerDialog(recording, -1)
            intent.removeExtra(BUNDLE_RECORDING)
          }
        }
        binding.collapsToolbar.enableToolbarScroll()

        binding.appBarLayout.addOnOffsetChangedListener(onOffsetChangedListener)
        findViewById<LinearLayoutCompat>(R.id.lnEmpty).makeInvisible()
        allRecordingsLog!!.forEachIndexed { index, it ->
          listOfNames.add(it.name)
        }
        // Rows are built only here, from the range result narrowed by the selected tab and
        // keyword.
        onSelectTab()
        findViewById<FrameLayout>(R.id.progress).hideView()
        openLoadedRecording()
      }
    }.start()
  }

  /**
   * The row of a recording is its index in filteredList, which the adapter shows; -1 when no row
   * shows it (another tab, search or date range).
   */
  private fun openLoadedRecording() {
    val recording = openAfterLoad ?: return
    // Cleared before showing, so each request opens at most once, even if another reload follows.
    openAfterLoad = null
    showPlayerDialog(recording, filteredList?.indexOfFirst { it.id == recording.id } ?: -1)
  }

  /**
   * With the default position of -1, the dialog deletes every selected row. With a position, it
   * deletes only deleteItem and shows the single-item text.
   */
  private fun showConfirmDeleteDialog(deleteItem: CallLogItem? = null, deletePosition: Int = -1) {
    val dialog = Dialog(this, R.style.MyAlertDialogStyle)
    dialog.getWindow()?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
    dialog.getWindow()?.setWindowAnimations(R.style.DialogAnimationPopup);
    dialog.setCanceledOnTouchOutside(false)
    dialog.setCancelable(false)
    val dividerId = dialog.context.resources.getIdentifier("android:id/titleDivider", null, null)
    val divider = dialog.findViewById<View>(dividerId)
    try {
      divider.setBackgroundColor(Color.TRANSPARENT)
    } catch (e: NullPointerException) {

    }

    dialog.setContentView(R.layout.dialog_delete_selected)
    val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)
    val btnOk = dialog.findViewById<Button>(R.id.btnOk)
    val tvDesc = dialog.findViewById<TextView>(R.id.tvDesc)
    if (deletePosition != -1) {
      tvDesc.text = getString(R.string.text_delete_item)
    }

    btnCancel.setOnClickListener {
      dialog.dismiss()
    }
    btnOk.setOnClickListener {
      // Bulk path. The delete bar is hidden and the dialog closes at once, while a worker thread
      // deletes the selected records and their files through recordingLogDao as last set by a
      // load.
      if (deletePosition == -1) {
        findViewById<ConstraintLayout>(R.id.consDelete).hideView()
        Thread {
          val itemsToDelete = arrayListOf<RecordingLog>()
          // The selection is read on the worker thread to collect the records for the database and
          // file deletes.
          fastAdapter.getSelectExtension().selectedItems.forEach {
            (it as CallLogItem).recordingLog?.let { recordingLog ->
              itemsToDelete.add(recordingLog)
            }
          }
          recordingLogDao.deleteRecordings(itemsToDelete)
          itemsToDelete.forEach { it.path.deleteFile() }
          runOnUiThread {
            // Back on the UI thread, the selection is read again to take the same records out of
            // both cached lists before the select extension removes the rows themselves.
            fastAdapter.getSelectExtension().selectedItems.forEach {
              val selectedLog = (it as CallLogItem).recordingLog
              selectedLog?.let { recordingLog ->
                allRecordingsLog?.let { allRecordings ->
                  (allRecordings as MutableList<RecordingLog>).remove(recordingLog)
                }
                filteredList?.let { allRecordings ->
                  (allRecordings as MutableList<RecordingLog>).remove(recordingLog)
                }
              }
            }
            // Leaves selection mode: swiping is turned back on for the rows that remain.
            fastAdapter.getSelectExtension().deleteAllSelectedItems()
            itemAdapter.adapterItems.forEach {
              (it as CallLogItem).setSwipeEnabled(true)
              fastAdapter.notifyAdapterDataSetChanged()
            }
            // The empty state follows the rows left in the adapter for the current tab.
            if (fastAdapter.itemCount == 0) {
              changeEmptyDesc()
              binding.appBarLayout.removeOnOffsetChangedListener(onOffsetChangedListener)
              binding.collapsToolbar.lockToolbarAndShowFab(binding.fabCall)
              findViewById<LinearLayoutCompat>(R.id.lnEmpty).showView()
            }
          }
        }.start()
        dialog.dismiss()
      } else {
        // Single-item path; the dialog closes while deleteItem works on its own thread.
        deleteItem?.let { deleteItem(it, deletePosition) }
        dialog.dismiss()
      }
    }
    dialog.show()
  }

  /**
   * Renames a recording and edits its note. The name field suggests distinct names from
   * listOfNames. OK with a blank name (after trimming) shakes the field and saves nothing.
   * Otherwise a worker thread writes the name and note, rereads the record, copies the stored
   * values onto the cached element and rebinds the row; only then does the dialog close.
   */
  private fun showEditRecordingDataDialog(
    recordingLog: RecordingLog,
    item: CallLogItem,
    position: Int
  ) {
    val dialog = Dialog(this, R.style.MyAlertDialogStyle)
    dialog.getWindow()?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
    dialog.getWindow()?.setWindowAnimations(R.style.DialogAnimationPopup);
    dialog.getWindow()?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    dialog.setCanceledOnTouchOutside(false)
    dialog.setCancelable(true)
    val dividerId = dialog.context.resources.getIdentifier("android:id/titleDivider", null, null)
    val divider = dialog.findViewById<View>(dividerId)
    try {
      divider.setBackgroundColor(Color.TRANSPARENT)
    } catch (e: NullPointerException) {

    }

    dialog.setContentView(R.layout.dialog_edit_recording)
    val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)
    val btnOk = dialog.findViewById<Button>(R.id.btnOk)
    val etEnterName = dialog.findViewById<AutoCompleteTextView>(R.id.etEnterName)
    val etNote = dialog.findViewById<EditText>(R.id.etEnterNote)
    val tvNoteCharCount = dialog.findViewById<TextView>(R.id.tvNoteCount)
    val tvNameCharCount = dialog.findViewById<TextView>(R.id.tvNameCount)

    etEnterName.setAdapter(ArrayAdapter(this, R.layout.layout_auto_complete, listOfNames.distinct()))
    etNote.movementMethod = ScrollingMovementMethod()
    // The name is wrapped in directional marks for display, as for the cut editor; saving strips
    // them.
    etEnterName.setText("\u202A${recordingLog.name}\u202C")
    if (recordingLog.note.isNotEmpty()) {
      etNote.setText(recordingLog.note.trim())
    }
    // The counters include the two marks. Example: a recording named "Bob" starts at "5/50". The
    // watchers added below only update the count; they do not cut text at 50 or 100.
    tvNameCharCount.text = String.format("%s%s", etEnterName.length(), "/50")
    tvNoteCharCount.text = String.format("%s%s", etNote.length(), "/100")
    etNote.addTextChangedListener(NoteCountWatcher(tvNoteCharCount))
    etEnterName.addTextChangedListener(
      NameCountWatcher(
        tvNameCharCount
      )
    )

    btnCancel.setOnClickListener {
      dialog.dismiss()
    }
    btnOk.setOnClickListener {
      if (etEnterName.text.toString().trim().isEmpty()) {
        etEnterName.playViewAnimation()
      } else {
        Thread {
          recordingLogDao =
            AppDatabaseRepository.getDatabase(this).recordingLogDao()
          // Whitespace is trimmed and both directional marks are removed before the name is
          // stored.
          recordingLogDao.updateName(
            recordingLog.id,
            etEnterName.text.toString().trim().replace("\u202A", "").replace("\u202C", "")
          )
          recordingLogDao.updateNote(recordingLog.id, etNote.text.toString().trim())
          val newCallLog = recordingLogDao.getById(recordingLog.id)
          // The cached element takes the values as stored, so the next filter and search see the
          // new name and note.
          allRecordingsLog?.firstOrNull { it.id == recordingLog.id }?.also {
            it.name = newCallLog.name
            it.note = newCallLog.note
          }
          filteredList?.firstOrNull { it.id == recordingLog.id }?.also {
            it.name = newCallLog.name
            it.note = newCallLog.note
          }
          runOnUiThread {
            item.setData(position, newCallLog, this@MainActivity)
            fastAdapter.notifyItemChanged(position)
            dialog.dismiss()
          }
        }.start()
      }
    }
    dialog.show()
    etEnterName.requestFocus()
  }

  /**
   * Posts to the UI thread so worker threads can call it. It does nothing while the activity is
   * closing, and an IllegalStateException from showing is dropped.
   */
  private fun showRecordingNotAvailableDialog() {
    runOnUiThread {
      try {
        if (!isDestroyed && !isFinishing) {
          val dialog = Dialog(this, R.style.MyAlertDialogStyle)
          dialog.getWindow()?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
          dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
          dialog.getWindow()?.setWindowAnimations(R.style.DialogAnimationPopup);
          dialog.setCanceledOnTouchOutside(false)
          dialog.setCancelable(false)
          val dividerId = dialog.context.resources.getIdentifier("android:id/titleDivider", null, null)
          val divider = dialog.findViewById<View>(dividerId)
          try {
            divider.setBackgroundColor(Color.TRANSPARENT)
          } catch (e: NullPointerException) {
          }

          dialog.setContentView(R.layout.dialog_opps)
          val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)

          btnCancel.setOnClickListener {
            dialog.dismiss()
          }
          dialog.show()
        }
      } catch (e: IllegalStateException) {
      }
    }

  }

  /**
   * Deletes one record and its file on a worker thread, then on the UI thread removes it from both
   * cached lists and removes the row at deletePosition. An IllegalArgumentException from the
   * adapter is dropped.
   */
  private fun deleteItem(deleteItem: CallLogItem, deletePosition: Int) {
    Thread {
      val deleteRecordingLog = deleteItem.recordingLog ?: return@Thread
      recordingLogDao.deleteById(deleteRecordingLog.id)
      deleteRecordingLog.path.deleteFile()
      runOnUiThread {
        try {
          allRecordingsLog?.let { (it as MutableList<RecordingLog>).remove(deleteRecordingLog) }
          filteredList?.let { (it as MutableList<RecordingLog>).remove(deleteRecordingLog) }

          itemAdapter.remove(deletePosition)
          fastAdapter.notifyItemRemoved(deletePosition)
          // Both lists become null once no record is left at all, so tab changes show the empty
          // state.
          if (allRecordingsLog != null && allRecordingsLog!!.isEmpty()) {
            allRecordingsLog = null
            filteredList = null
          }
          // The adapter can be empty while records remain under other tabs. Example: deleting the
          // only voice recording empties tab 4 but leaves allRecordingsLog non-empty, so only the
          // empty message shows.
          if (fastAdapter.itemCount == 0) {
            changeEmptyDesc()
            binding.appBarLayout.removeOnOffsetChangedListener(onOffsetChangedListener)
            binding.collapsToolbar.lockToolbarAndShowFab(binding.fabCall)
            findViewById<LinearLayoutCompat>(R.id.lnEmpty).showView()
          }
        } catch (e: IllegalArgumentException) {
        }
      }
    }.start()
  }

  /**
   * Starts with the toolbar locked and the call button shown; a load that finds records unlocks
   * them. Premium users get a crown icon at the end of the fixed version label.
   */
  private fun updateUi() {
    binding.appBarLayout.removeOnOffsetChangedListener(onOffsetChangedListener)
    binding.collapsToolbar.lockToolbarAndShowFab(binding.fabCall)
    binding.tvAppVersion.text = "1.5.7"
    if (pref.isPremium()) {
      binding.tvAppVersion.setCompoundDrawablesRelativeWithIntrinsicBounds(
        null,
        null,
        ContextCompat.getDrawable(this, R.drawable.ic_crown_prmium),
        null
      )
    }
  }

  /**
   * Re-reads the switch from the stored setting on every start, with the listener detached, so the
   * change does not start the service or open the stop dialog.
   */
  override fun onStart() {
    super.onStart()
    isOnScreen = true
    binding.swAutoRecord.setOnCheckedChangeListener(null)
    binding.swAutoRecord.isChecked = pref.isAutoRecordEnabled()
    setSwitchRecordingListener()
    showFullScreenAd()
  }

  /**
   * Example: with an interstitial shown at time T, a return at T + 4 minutes shows none, while one
   * at T + 5 minutes or later shows one and resets the time. The first start qualifies, because
   * pastTime starts at zero.
   */
  private fun showFullScreenAd() {
    if (System.currentTimeMillis() >= pastTime + 5L * 60 * 1000) {
      pastTime = System.currentTimeMillis()
      showInterstitial()
    }
  }

  /**
   * Clearing isActive lets the next instance keep running instead of finishing, and clearing
   * notifyListener stops callers from reaching this destroyed instance. Both local receivers
   * registered in bindView are unregistered from the same manager.
   */
  override fun onDestroy() {
    isActive = false
    isOnScreen = false
    notifyListener = null
    billingClient?.endConnection()
    LocalBroadcastManager.getInstance(this).unregisterReceiver(recordingNotification)
    turnOffReceiver?.let {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
    }
    super.onDestroy()
  }

  override fun onStop() {
    super.onStop()
    isOnScreen = false
  }

  /**
   * At most one call dialog at a time, found by its tag. A show after the state is saved is
   * dropped.
   */
  private fun showCallDialog() {
    try {
      if (supportFragmentManager.findFragmentByTag(CallDialog.getTag()) != null) {
        return
      }
      val tr = supportFragmentManager.beginTransaction()
      CallDialog.newInstance().show(tr, CallDialog.getTag())
    } catch (e: IllegalStateException) {
    }
  }

  /**
   * Back first closes the drawer. From any tab other than All, it then returns to All; it leaves
   * the screen only from All.
   */
  override fun onBackPressed() {
    if (binding.drawerLayout.isDrawerOpen(binding.navigationView)) {
      binding.drawerLayout.closeDrawer(GravityCompat.START)
    } else if (binding.tabs.selectedTabPosition == 0) {
      super.onBackPressed()
    } else {
      binding.tabs.selectTab(binding.tabs.getTabAt(0))
    }
  }

  /**
   * Compares the clicked view's id with each button's id in turn, and the first match wins.
   */
  override fun onClick(view: View?) {
    when (view?.id) {
      findViewById<AppCompatImageButton>(R.id.ivSettings).id -> {
        startActivity(Intent(this, SettingsActivity::class.java))
      }
      findViewById<AppCompatImageButton>(R.id.ivMic).id -> {
        val bottomSheetFragment = RecordVoiceBottomSheetFragment.newInstance()
        bottomSheetFragment.isCancelable = false
        bottomSheetFragment.dialog?.setCanceledOnTouchOutside(false)
        bottomSheetFragment.show(supportFragmentManager, "RecordVoiceBottomSheetFragment")
      }
      findViewById<AppCompatImageButton>(R.id.ivMenu).id -> {
        binding.drawerLayout.openDrawer(GravityCompat.START)
      }
      findViewById<FloatingActionButton>(R.id.fabCall).id -> {
        // With auto-record off, the enable dialog opens in the mode that goes on to the call
        // dialog after either answer.
        if (pref.isAutoRecordEnabled()) {
          showCallDialog()
        } else {
          showEnableDialog(true)
        }
      }
      findViewById<AppCompatImageButton>(R.id.ivFlag).id -> {
        startActivity(Intent(this, LanguagesActivity::class.java))
      }
      findViewById<View>(R.id.viewGoPremium).id, findViewById<View>(R.id.btnUpgrade).id -> {
        customEvent.logPurchaseOpened("menu")
        val extras = PurchasesActivity.createIntent(false, true)
        startActivity(Intent(this, PurchasesActivity::class.java).putExtras(extras))
        binding.drawerLayout.closeDrawer(GravityCompat.START)
      }
      // Leaves selection mode: every selected row is deselected and redrawn, and swiping is turned
      // back on.
      findViewById<AppCompatImageButton>(R.id.ivClose).id -> {
        findViewById<ConstraintLayout>(R.id.consDelete).hideView()
        fastAdapter.getSelectExtension().selectedItems.forEach {
          fastAdapter.getSelectExtension().deselect(it)
          fastAdapter.notifyItemChanged(fastAdapter.getPosition(it))
        }
        itemAdapter.adapterItems.forEach {
          (it as CallLogItem).setSwipeEnabled(true)
          fastAdapter.notifyAdapterDataSetChanged()
        }
      }
      // Opens the confirm dialog in bulk mode for the selected rows.
      findViewById<AppCompatImageButton>(R.id.ivDelete).id -> {
        showConfirmDeleteDialog()
      }
      findViewById<AppCompatTextView>(R.id.tvFAQ).id -> {
        startActivity(Intent(this, FAQActivity::class.java))
        binding.drawerLayout.closeDrawer(GravityCompat.START)
      }
      findViewById<AppCompatTextView>(R.id.tvContactUs).id -> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          sendEmail()
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START)
      }
      findViewById<AppCompatTextView>(R.id.tvRateUs).id -> {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        showRatingDialog()
      }
      findViewById<AppCompatTextView>(R.id.tvFollowUs).id -> {
        openUrl("https://www.facebook.com/example-page")
        binding.drawerLayout.closeDrawer(GravityCompat.START)
      }
      findViewById<AppCompatTextView>(R.id.tvMoreApps).id -> {
        openUrl("https://play.google.com/store/apps/developer?id=Example+Developer")
        binding.drawerLayout.closeDrawer(GravityCompat.START)
      }
      findViewById<AppCompatTextView>(R.id.tvShareApp).id -> {
        shareApp()
        binding.drawerLayout.closeDrawer(GravityCompat.START)
      }
    }
  }

  /**
   * Turns auto-record on after a confirm. OK starts CallRecordingService the same way the switch
   * does, checks the switch with its listener detached, and stores true. With popUpCallDialog
   * true, as from the call button, both buttons go on to the call dialog; from the startup prompt,
   * the dialog just closes.
   */
  private fun showEnableDialog(popUpCallDialog: Boolean = false) {
    val dialog = Dialog(this, R.style.MyAlertDialogStyle)
    dialog.getWindow()?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
    dialog.getWindow()?.setWindowAnimations(R.style.DialogAnimationPopup);
    dialog.setCanceledOnTouchOutside(false)
    dialog.setCancelable(false)
    val dividerId = dialog.context.resources.getIdentifier("android:id/titleDivider", null, null)
    val divider = dialog.findViewById<View>(dividerId)
    try {
      divider.setBackgroundColor(Color.TRANSPARENT)
    } catch (e: NullPointerException) {
    }

    dialog.setContentView(R.layout.dialog_enable_recorder)
    val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)
    val btnOk = dialog.findViewById<Button>(R.id.btnOk)
    btnCancel.setOnClickListener {
      if (popUpCallDialog) {
        showCallDialog()
      }
      dialog.dismiss()
    }
    btnOk.setOnClickListener {
      if (!pref.isGeneralNotificationEnabled()) {
        startService(Intent(this, CallRecordingService::class.java))
      } else {
        ContextCompat.startForegroundService(
          this@MainActivity,
          Intent(this, CallRecordingService::class.java).putExtra("bundle_is_foreground", true)
        )
      }
      binding.swAutoRecord.setOnCheckedChangeListener(null)
      binding.swAutoRecord.isChecked = true
      setSwitchRecordingListener()
      pref.setAutoRecordEnabled(true)
      if (popUpCallDialog) {
        showCallDialog()
      }
      dialog.dismiss()
    }
    dialog.show()
  }

  /**
   * Tracks the last swiped row. The first call only records it. Later calls close that row's swipe
   * layout before recording the new one, unless it is the row now opening (the same row swiped
   * again, or the row that took a removed row's place). A stale position after removals is
   * absorbed by the IndexOutOfBoundsException catch.
   */
  override fun onItemSwipeStarted(position: Int) {
    AppLogger.log("BaseActivity", "position: $position, lastPositionSwiped: $lastPositionSwiped")
    try {
      if (lastPositionSwiped == -1) {
        lastPositionSwiped = position
        return
      }
      val lastItem = fastAdapter.getItem(lastPositionSwiped)
      if (lastItem is CallLogItem && lastPositionSwiped != position) {
        lastItem.viewHolder?.itemView?.findViewById<SwipeLayout>(R.id.swipe)?.close(true)
      }
      lastPositionSwiped = position
    } catch (e: IndexOutOfBoundsException) {
    }
  }

  /**
   * Updates the note counter as "length/100" after each change; it does not limit the text.
   */
  class NoteCountWatcher(val view: TextView) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
      view.text = String.format("%s%s", s?.length ?: 0, "/100")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
  }

  /**
   * Updates the name counter as "length/50" after each change, without limiting the text.
   */
  class NameCountWatcher(val view: TextView) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
      view.let {
        it.text = String.format("%s%s", s?.length ?: 0, "/50")
      }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
  }

  /**
   * Only a successful result for request 10, the cut editor, carrying a "path" extra updates
   * anything; every other result is ignored.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    AppLogger.log("TestCutting", "onActivityResult...")
    if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
      data?.getStringExtra("path")?.let {
        AppLogger.log("TestCutting", "new path: it")
        updateAudioPath(it)
      }
    }
  }

  /**
   * Writes the cut file back on a worker thread. It measures and formats the file's duration,
   * stores the new path and duration for cuttingItem, and rereads the record. It then passes the
   * record with cuttingPosition to notifyListener.updateItem, which rebinds the row and replaces
   * the cached copies. With no cuttingItem nothing happens; with notifyListener cleared, the
   * database changes but the row does not.
   */
  private fun updateAudioPath(path: String) {
    Thread {
      cuttingItem?.let {
        val id = it.id
        val duration =
          File(path).getAudioDuration(0L).toLong()
            .let { formatDuration(it) }
        recordingLogDao.updatePath(id, path)
        recordingLogDao.updateDuration(id, duration)
        val callLog = recordingLogDao.getById(id)
        runOnUiThread {
          if (cuttingPosition != -1) {
            notifyListener?.updateItem(cuttingPosition, callLog)
          }
        }
      }
    }.start()
  }

  /**
   * Implemented by the object built in setNotifyListener and reached through the companion field.
   */
  interface NotifyListener {
    /**
     * With null, the call only reloads. With a recording, the player opens once the reload lists
     * it.
     */
    fun reloadRecordings(recording: RecordingLog? = null)
    fun onCallTypeSelected(callType: String, number: String)
    fun setSearchText(query: String)
    /**
     * position is an adapter row, and the caller must be on the main thread.
     */
    fun removeItem(position: Int)
    fun updateItem(position: Int, recordingLog: RecordingLog)
  }
}
