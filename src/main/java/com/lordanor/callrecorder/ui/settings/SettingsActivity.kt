/*
 * Lets the user view and change recording, theme, notification and lock settings, and export or
 * clear all recordings. bindView fills every control from pref in updateUi before setListeners
 * attaches the listeners, so filling them does not write values back or start anything. Each
 * dialog made by newDialog stores the chosen value in pref and updates the matching settings row
 * at once. onActivityResult handles the PIN screen's result under REQUEST_APP_LOCK and the folder
 * choice under PathDialog.REQUEST_CHANGE_PATH. Database work for export and clear-all runs on a
 * plain Thread, and the export comes back to the UI thread to show the file's details.
 */
package com.lordanor.callrecorder.ui.settings

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.accessibility.RecordCallAccessibilityService
import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.application.extinsions.formatDuration
import com.lordanor.callrecorder.application.extinsions.formatFileName
import com.lordanor.callrecorder.application.extinsions.formatFileSize
import com.lordanor.callrecorder.application.extinsions.deleteFile
import com.lordanor.callrecorder.application.extinsions.getSystemLanguage
import com.lordanor.callrecorder.application.extinsions.sendEmail
import com.lordanor.callrecorder.application.extinsions.setupToolbar
import com.lordanor.callrecorder.application.helpers.backup.CSVWriter
import com.lordanor.callrecorder.application.servers.CallRecordingService
import com.lordanor.callrecorder.data.local.db.AppDatabaseRepository
import com.lordanor.callrecorder.databinding.ActivitySettingsBinding
import com.lordanor.callrecorder.databinding.DialogAudioSourceBinding
import com.lordanor.callrecorder.databinding.DialogCsvFileBinding
import com.lordanor.callrecorder.databinding.DialogDesignThemeBinding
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
import com.lordanor.callrecorder.ui.selectApps.SelectCallAppsDialog
import core.call.recording.common.helpers.AccessibilityUtils
import logging.AppLogger
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The settings screen opened from the main screen. Each value is stored under the preference key
 * its reader uses: audio source (pref_audio_source) and minimum duration in seconds
 * (pref_minimum_duration) for the recorder, the recordings folder (pref_recordings_path), the theme
 * mode (pref_style_mode) that BaseActivity applies, the app lock flag (pref_app_locked) that the
 * splash screen checks, and the notification switches.
 */
class SettingsActivity : BaseActivity<ActivitySettingsBinding>(ActivitySettingsBinding::inflate) {

    companion object {
        /**
         * Request code that lets onActivityResult tell the PIN screen's result apart; it must
         * differ from PathDialog.REQUEST_CHANGE_PATH, or the when would always take this first
         * matching branch.
         */
        private const val REQUEST_APP_LOCK = 800
    }

    override fun bindView(savedInstanceState: Bundle?) {
        setupToolbar(binding.toolbar)
        loadBannerAd(binding.adView, binding.tvRemoveAd)
        loadRectangleAd(binding.adView2, binding.tvRemoveAd2)
        loadRectangleAd(binding.adView3, binding.tvRemoveAd3)

        // updateUi has to run before setListeners: setting progress and isChecked while listeners
        // are attached would run them, and the auto-record switch would then start or stop
        // CallRecordingService.
        updateUi()
        setListeners()
    }

    override fun onResume() {
        super.onResume()
        // Refreshed in onResume rather than in updateUi, so a language picked in LanguagesActivity
        // shows on return. displayLanguage names the language in the current default locale; for
        // example, a stored "de" shows as German on an English device.
        binding.tvCurrentLanguage.text = Locale(pref.getLanguage(getSystemLanguage())).displayLanguage
    }

    private fun updateUi() {
        binding.tvAudioSource.text = getString(audioSourceName(pref.getAudioSource()))
        binding.tvDesignTheme.text = getString(themeName(pref.getNightMode()))
        binding.tvPath.text = pref.getRecordingsPath()

        // pref_minimum_duration, in seconds
        binding.seekDuration.progress = pref.getMinimumDuration()
        // The seek bar holds whole seconds while formatDuration takes milliseconds, so a value of
        // 30 becomes 30000 before formatting.
        binding.tvDuration.text = formatDuration(TimeUnit.SECONDS.toMillis(pref.getMinimumDuration().toLong()))

        // pref_app_locked
        binding.swAppLock.isChecked = pref.isBatteryOptimizationIgnored()
        binding.swAutoRecord.isChecked = pref.isAutoRecordEnabled()
        // pref_notification_general, read by the push notification handler and to start the
        // recorder in the foreground with its notification
        binding.swGeneralNotification.isChecked = pref.isGeneralNotificationEnabled()
        // pref_notification_hidden
        binding.swHideNotification.isChecked = pref.isNotificationHidden()
        // pref_notification_after, read by the recorder for the saved-recording notice
        binding.swNotificationafter.isChecked = pref.isNotificationAfterCall()
    }

    private fun setListeners() {
        binding.lnAudioSource.setOnClickListener { showAudioSourceDialog() }
        binding.lnDesignTheme.setOnClickListener { showDesignThemeDialog() }
        binding.lnPath.setOnClickListener {
            // The dialog starts from the stored folder; onActivityResult stores the new folder
            // under PathDialog.REQUEST_CHANGE_PATH.
            PathDialog.newInstance(pref.getRecordingsPath()).show(supportFragmentManager, "PathDialog")
        }
        binding.lnLanguage.setOnClickListener {
            startActivity(Intent(this, LanguagesActivity::class.java))
        }
        binding.lnCallTypes.setOnClickListener {
            SelectCallAppsDialog.newInstance().show(supportFragmentManager, SelectCallAppsDialog.tag)
        }
        binding.lnCheckAppConfiguration.setOnClickListener { checkAppConfiguration() }
        binding.lnSmartRecorder.setOnClickListener {
            startActivity(Intent(this, ContactsActivity::class.java))
        }
        binding.lnExport.setOnClickListener { exportCsv() }
        binding.lnBackup.setOnClickListener {
            startActivity(Intent(this, BackupActivity::class.java))
        }
        // Tapping the row toggles the switch, which runs the switch's own listener, so the PIN
        // flow is the same as tapping the switch itself.
        binding.lnAppLocker.setOnClickListener { binding.swAppLock.toggle() }

        binding.seekDuration.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label follows every change, including changes made in code, but only drags
                // by the user are stored. Setting progress from pref in updateUi therefore never
                // writes the value back.
                binding.tvDuration.text = formatDuration(TimeUnit.SECONDS.toMillis(progress.toLong()))
                // pref_minimum_duration, in seconds
                if (fromUser) pref.setMinimumDuration(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        setAppLockListener()
        // The setting is stored first, then CallRecordingService is started or stopped to match.
        // With general notifications on, the service is started as a foreground service with
        // bundle_is_foreground set. On Android 8 and later, such a service has to call
        // startForeground shortly after it starts.
        binding.swAutoRecord.setOnCheckedChangeListener { _, isChecked ->
            pref.setAutoRecordEnabled(isChecked)
            if (isChecked) {
                if (!pref.isGeneralNotificationEnabled()) {
                    startService(Intent(this, CallRecordingService::class.java))
                } else {
                    ContextCompat.startForegroundService(
                        this,
                        Intent(this, CallRecordingService::class.java).putExtra("bundle_is_foreground", true)
                    )
                }
            } else {
                stopService(Intent(this, CallRecordingService::class.java))
            }
        }
        binding.swGeneralNotification.setOnCheckedChangeListener { _, isChecked ->
            pref.setGeneralNotificationEnabled(isChecked)
        }
        binding.swHideNotification.setOnCheckedChangeListener { _, isChecked ->
            pref.setNotificationHidden(isChecked)
        }
        binding.swNotificationafter.setOnCheckedChangeListener { _, isChecked ->
            pref.setNotificationAfterCall(isChecked)
        }

        binding.tvAboutApp.setOnClickListener { startActivity(Intent(this, AboutActivity::class.java)) }
        binding.tvPrivacyPolicy.setOnClickListener { startActivity(Intent(this, PrivacyActivity::class.java)) }
        binding.tvFAQ.setOnClickListener { startActivity(Intent(this, FAQActivity::class.java)) }
        binding.tvContactUs.setOnClickListener { sendEmail() }
        // The system's page of this app, where auto-start and battery rights are granted.
        binding.lnAutoStart.setOnClickListener {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
        }
        binding.tvClearAll.setOnClickListener { showClearAllDialog() }

        // Every premium and remove-ad label leads to the same purchase screen through
        // openPurchases.
        listOf(
            binding.tvPremium1, binding.tvPremium2, binding.tvPremium3, binding.tvPremium4,
            binding.tvNoAds, binding.tvRemoveAd, binding.tvRemoveAd2, binding.tvRemoveAd3
        ).forEach { it.setOnClickListener { openPurchases() } }
    }

    /**
     * Turning the lock on asks for a new PIN, turning it off asks for the current one. The flag is
     * stored only when the PIN screen finishes with RESULT_OK; otherwise the switch goes back.
     * SwitchButton reports the end of that animated move back too, which matches the stored flag.
     */
    private fun setAppLockListener() {
        binding.swAppLock.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked == pref.isBatteryOptimizationIgnored()) return@setOnCheckedChangeListener
            // The result comes back to onActivityResult under REQUEST_APP_LOCK, with the extra
            // choosing the enable or disable flow from the switch's new state.
            startActivityForResult(Intent(this, CustomPinActivity::class.java).apply {
                putExtra(
                    AppLockActivity.EXTRA_TYPE,
                    if (isChecked) AppLockActivity.ENABLE_PINLOCK else AppLockActivity.DISABLE_PINLOCK
                )
            }, REQUEST_APP_LOCK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_APP_LOCK -> {
                if (resultCode == RESULT_OK) {
                    // On success the switch already shows the new state, so its isChecked is the
                    // value handed to pref.
                    pref.setRecordAllCalls(binding.swAppLock.isChecked)
                } else {
                    // The listener is detached while the switch is set back and then reattached,
                    // so the reset cannot start another PIN request.
                    binding.swAppLock.setOnCheckedChangeListener(null)
                    binding.swAppLock.isChecked = pref.isBatteryOptimizationIgnored()
                    setAppLockListener()
                }
            }
            PathDialog.REQUEST_CHANGE_PATH -> {
                // The chosen folder arrives in the "data" extra. A cancelled result or a missing
                // extra leaves both the stored path and the label unchanged.
                val path = data?.getStringExtra("data")
                if (resultCode == RESULT_OK && path != null) {
                    // pref_recordings_path, where the recorder saves
                    pref.setRecordingsPath(path)
                    binding.tvPath.text = path
                }
            }
        }
    }

    private fun openPurchases() {
        customEvent.logPurchaseOpened("settings")
        // The extras built by PurchasesActivity.createIntent(false) are copied onto this intent
        // with putExtras; the event logged just before records that the screen was opened from
        // settings.
        startActivity(Intent(this, PurchasesActivity::class.java).putExtras(PurchasesActivity.createIntent(false)))
    }

    /**
     * The accessibility service comes first, then the battery optimization exemption; each screen
     * moves on to the main screen once its step is done.
     */
    private fun checkAppConfiguration() {
        // Compares this app's RecordCallAccessibilityService with the system's list of enabled
        // services. Only when the service is found does the flow skip ahead to the battery step.
        if (!AccessibilityUtils.isAccessibilityServiceEnabled(this, RecordCallAccessibilityService::class.java)) {
            startActivity(Intent(this, AppConnectorActivity::class.java))
        } else {
            startActivity(Intent(this, OptimizationActivity::class.java))
        }
    }

    /**
     * Shared by every dialog on this screen. The window is full width with its height fitted to
     * the content. Its background is transparent, so only the content layout's own background is
     * drawn, and it opens with the popup animation.
     */
    private fun newDialog(): Dialog = Dialog(this, R.style.MyAlertDialogStyle).apply {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setWindowAnimations(R.style.DialogAnimationPopup)
    }

    /** After confirmation every recording goes: its rows and audio files, as the main screen's bulk delete does. */
    private fun showClearAllDialog() {
        val dialog = newDialog()
        dialog.setContentView(R.layout.dialog_delete_selected)
        dialog.findViewById<TextView>(R.id.tvDesc).text = getString(R.string.str_delete_all)
        dialog.findViewById<Button>(R.id.btnCancel).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<Button>(R.id.btnOk).setOnClickListener {
            // Database and file deletion run off the main thread; the dialog is dismissed straight
            // away without waiting for them.
            Thread {
                val recordingLogDao = AppDatabaseRepository.getDatabase(this).recordingLogDao()
                // Rows are read before deleteRecordings removes them, so each audio path is still
                // known and can be deleted afterwards.
                val itemsToDelete = recordingLogDao.getAll()
                recordingLogDao.deleteRecordings(itemsToDelete)
                itemsToDelete.forEach { it.path.deleteFile() }
                // The main screen, if open, lists the recordings again.
                MainActivity.notifyListener?.reloadRecordings()
            }.start()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Maps a stored MediaRecorder.AudioSource to its label. Any value other than the three listed,
     * VOICE_COMMUNICATION included, shows the voice communication label.
     */
    private fun audioSourceName(source: Int): Int = when (source) {
        MediaRecorder.AudioSource.VOICE_CALL -> R.string.text_voice_call
        MediaRecorder.AudioSource.MIC -> R.string.text_voice_microphone
        MediaRecorder.AudioSource.VOICE_RECOGNITION -> R.string.text_voice_recognition
        else -> R.string.text_voice_communication
    }

    /** The chosen MediaRecorder audio source goes to pref_audio_source, which the recorder reads. */
    private fun showAudioSourceDialog() {
        val dialog = newDialog()
        val dialogBinding = DialogAudioSourceBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)

        val sources = mapOf(
            dialogBinding.voiceCall to MediaRecorder.AudioSource.VOICE_CALL,
            dialogBinding.voiceCommunication to MediaRecorder.AudioSource.VOICE_COMMUNICATION,
            dialogBinding.voiceMicrophone to MediaRecorder.AudioSource.MIC,
            dialogBinding.voiceRecognition to MediaRecorder.AudioSource.VOICE_RECOGNITION
        )
        // Checks the button of the stored source; if the stored value is none of the four, no
        // button starts checked.
        sources.entries.firstOrNull { it.value == pref.getAudioSource() }?.key?.isChecked = true

        // One tap stores the source, updates the settings row and closes the dialog; Cancel keeps
        // the stored source.
        sources.forEach { (button, source) ->
            button.setOnClickListener {
                pref.setAudioSource(source)
                binding.tvAudioSource.text = getString(audioSourceName(source))
                dialog.dismiss()
            }
        }
        dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * MODE_NIGHT_FOLLOW_SYSTEM and any unknown mode both show the system label.
     */
    private fun themeName(mode: Int): Int = when (mode) {
        AppCompatDelegate.MODE_NIGHT_NO -> R.string.text_light_mode
        AppCompatDelegate.MODE_NIGHT_YES -> R.string.text_dark_mode
        else -> R.string.text_system
    }

    /** The chosen night mode goes to pref_style_mode, which BaseActivity applies, and is applied now. */
    private fun showDesignThemeDialog() {
        val dialog = newDialog()
        val dialogBinding = DialogDesignThemeBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)

        // Unlike in the audio source dialog, an unknown stored mode falls back to checking the
        // system button, which matches themeName's default label.
        val modes = mapOf(
            dialogBinding.lightMode to AppCompatDelegate.MODE_NIGHT_NO,
            dialogBinding.darkMode to AppCompatDelegate.MODE_NIGHT_YES,
            dialogBinding.systemMode to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        )
        (modes.entries.firstOrNull { it.value == pref.getNightMode() }?.key
            ?: dialogBinding.systemMode).isChecked = true

        modes.forEach { (button, mode) ->
            button.setOnClickListener {
                pref.setNightMode(mode)
                binding.tvDesignTheme.text = getString(themeName(mode))
                dialog.dismiss()
                // setDefaultNightMode applies the mode at once, and AppCompat may recreate open
                // activities, this one included. The dialog is dismissed before that happens.
                AppCompatDelegate.setDefaultNightMode(mode)
            }
        }
        dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Writes every recording log to a CSV file in the recordings folder on a worker thread (the
     * database refuses the main thread), then shows the file's details.
     */
    private fun exportCsv() {
        Thread {
            val logs = AppDatabaseRepository.getDatabase(this).recordingLogDao().getAll()
            // The file name is formatFileName of the current time with a .csv extension, placed in
            // the folder the recorder saves to.
            val file = File(pref.getRecordingsPath(), "${formatFileName(System.currentTimeMillis())}.csv")
            // mkdirs creates a missing recordings folder. Its result is not checked, so a folder
            // that cannot be made surfaces as an IOException from FileWriter and is caught below.
            file.parentFile?.mkdirs()

            try {
                val writer = CSVWriter(FileWriter(file))
                // The header has eight columns in the same order as each row's fields below, with
                // a log's time under "date".
                writer.writeNext(arrayOf<String?>("name", "number", "type", "date", "duration", "note", "location", "path"))
                logs.forEach {
                    writer.writeNext(arrayOf<String?>(it.name, it.number, it.type, it.time, it.duration, it.note, it.location, it.path))
                }
                writer.close()
            } catch (e: IOException) {
                AppLogger.error(e, "CSV export failed")
                return@Thread
            }

            // The dialog has to be built on the UI thread; isFinishing stops it from appearing
            // after the user has left the screen while the export ran.
            runOnUiThread { if (!isFinishing) showCsvFileDialog(file) }
        }.start()
    }

    private fun showCsvFileDialog(file: File) {
        val dialog = newDialog()
        val dialogBinding = DialogCsvFileBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)

        dialogBinding.tvFileName.text = file.name
        dialogBinding.tvFilePath.text = file.parent
        // formatFileSize gets the length in bytes, read after the writer has closed, so the size
        // covers the whole export.
        dialogBinding.tvFileSize.text = formatFileSize(file.length())
        // Locale.ENGLISH keeps the upper-casing the same in every locale, so "csv" always becomes
        // "CSV".
        dialogBinding.tvFileFormat.text = file.extension.uppercase(Locale.ENGLISH)
        dialogBinding.btnOk.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
