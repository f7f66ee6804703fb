package com.lordanor.callrecorder.application.servers

import android.app.IntentService
import android.app.PendingIntent
import android.content.Intent
import android.telephony.PhoneNumberUtils
import android.util.Patterns
import androidx.core.app.NotificationCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.tomash.androidcontacts.contactgetter.entity.ContactData
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.accessibility.RecordCallAccessibilityService
import com.lordanor.callrecorder.application.callrecord.receiver.TurnOffReceiver
import com.lordanor.callrecorder.application.extinsions.deleteFile
import com.lordanor.callrecorder.application.extinsions.formatDateTime
import com.lordanor.callrecorder.application.extinsions.formatDuration
import com.lordanor.callrecorder.application.extinsions.getAudioDuration
import com.lordanor.callrecorder.application.extinsions.showRecordingNotification
import com.lordanor.callrecorder.data.local.db.AppDatabaseRepository
import com.lordanor.callrecorder.data.local.db.RecordingLog
import com.lordanor.callrecorder.data.local.db.RecordingLogDao
import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import com.lordanor.callrecorder.ui.main.MainActivity
import com.lordanor.callrecorder.ui.splash.SplashActivity
import app.location.getLastKnownLocation
import core.call.recording.common.helpers.AccessibilityUtils
import core.call.recording.common.recorder.CallRecorder
import logging.AppLogger
import org.koin.android.ext.android.inject
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.TimeUnit

/**
 * Runs on the main thread via onStartCommand. onHandleIntent is never reached because
 * onStartCommand is overridden without calling super.
 */
class CallRecordingService : IntentService("CallRecordingService") {

    /**
     * Set in onStartCommand and stopped in onDestroy.
     */
    private var recorder: CallRecorder? = null
    private var recorderDir: String? = null
    /**
     * Stays null when the contacts permission is missing.
     */
    private var contacts: List<ContactData>? = null
    private var recordingLogDao: RecordingLogDao? = null

    private val prefsManager: PrefsManager by inject()

    companion object {
        private val TAG = CallRecordingService::class.java.simpleName

        // Static flags shared with other components: set on start and cleared in onDestroy.
        var isRunning: Boolean = false
        var callback: CallListener? = null

        /**
         * Save the recorded call from the phone
         *
         * @param file Recording phone call's file
         */

        private fun saveRecording(
            file: File?,
            startTime: Long,
            context: CallRecordingService,
            callTypeStr: String,
            phone: String?
        ) {
            /** When the file path is not null */
            var duration = file?.run {
                // A null file or unknown duration falls back to "0", which fails the
                // minimum-length check below unless the minimum is zero.
                getAudioDuration(startTime)
            } ?: "0"

            // The duration is in milliseconds and prefsManager.minimumDuration in seconds, so a
            // setting of 5 drops anything under 5000 ms.
            try {
                /**
                 * Make sure recording (in second) longer than the set value, if not
                 * then it will be delete
                 */
                if (duration.toLong() < TimeUnit.SECONDS.toMillis(context.prefsManager.minimumDuration.toLong())) {
                    // callerNumber is shared static state; clearing it before returning keeps a
                    // discarded call's number from naming the next recording.
                    RecordCallAccessibilityService.callerNumber = ""
                    file?.path?.run { deleteFile() }
                    return
                }
            } catch (e: NumberFormatException) {
                // Catch if time isn't a number
                duration = (System.currentTimeMillis() - startTime).toString()
            }

            // Read again: a contact may have been saved since the service started.
            context.readContacts()

            // With "record unsaved contacts" off, a phone call from a number that no contact has
            // is not kept.
            if (!context.prefsManager.isRecordUnsavedContacts && (callTypeStr == "incoming" || callTypeStr == "outgoing")
                && context.contacts?.none { contact -> contact.phoneList.any { PhoneNumberUtils.compare(it.mainData, phone) } } == true
            ) {
                RecordCallAccessibilityService.callerNumber = ""
                file?.path?.run { deleteFile() }
                return
            }

            /** In case of caller number is not digits and don't exists in contact list */
            if (RecordCallAccessibilityService.callerNumber.isNotEmpty()
                && !Patterns.PHONE.matcher(RecordCallAccessibilityService.callerNumber).matches()
            ) {

                // When contacts is null, isNameExist is null too and the number is kept.
                val isNameExist = context.contacts?.any {
                    it.compositeName == RecordCallAccessibilityService.callerNumber
                }

                // Comparing to false rather than negating keeps the null case from clearing the
                // number.
                if (isNameExist == false) {
                    RecordCallAccessibilityService.callerNumber = ""
                }
            }

            // Without a number the name becomes callType_millis, e.g. "incoming_1700000000000" for
            // a callTypeStr of "incoming".
            val fileName = if (RecordCallAccessibilityService.callerNumber.isEmpty()) {
                "${callTypeStr}_${System.currentTimeMillis()}"
            } else {
                RecordCallAccessibilityService.callerNumber
            }

            // Cleared after use so the next call starts with no number.
            RecordCallAccessibilityService.callerNumber = ""

            val locationData = context.getLastKnownLocation()

            val data = RecordingLog(
                0,
                fileName,
                phone ?: "",
                "",
                "",
                "${formatDateTime(startTime)}",
                startTime,
                formatDuration(duration.toLong()),
                file?.path.toString(),
                false,
                callTypeStr,
                false,
                locationData.location,
                locationData.latitude,
                locationData.longitude
            )

            // Row id of the new log; null if the DAO was never set, which also skips the notice
            // below.
            val id = context.recordingLogDao?.insert(data)

            /** Notify the main screen about the new recording */
            MainActivity.notifyListener?.reloadRecordings()

            // The saved-recording notice appears only while isNotificationAfterCall is set.
            if (context.prefsManager.isNotificationAfterCall) {
                id?.let { context.recordingLogDao?.getById(it.toInt()) }?.let {
                    context.showRecordingNotification(it)
                }
            }

            // Backup starts only with a signed-in Google account and isPinEnabled set, and gets
            // the file path and display name.
            if (GoogleSignIn.getLastSignedInAccount(context) != null && (context.prefsManager.isPinEnabled)) {
                context.startService(
                    Intent(context, BackupService::class.java)
                        .putExtra("bundle_file_path", file?.path)
                        .putExtra("bundle_name", fileName)
                )
            }
        }
    }

    /**
     * Tapping opens SplashActivity in a fresh task; the action button broadcasts to
     * TurnOffReceiver.
     */
    fun showForegroundNotification() {
        val intent = Intent(this, SplashActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 10.
        val pIntent = PendingIntent.getActivity(
            this,
            10,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val stopIntent = Intent(this, TurnOffReceiver::class.java)
        val trashIntent = PendingIntent.getBroadcast(
            this,
            0,
            stopIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // On Android 8 and later the notification shows only if a channel with this id exists.
        val builder = NotificationCompat.Builder(this, "wecr_notification_channel_id")
            .setContentTitle(getString(R.string.recording_call_active))
            .setContentText(getString(R.string.click_to_show_recordings_log))
            .setSmallIcon(R.drawable.ic_circle_icon)
            .setOngoing(true)
            .addAction(0, getString(R.string.text_disable), trashIntent)
            // Hidden (pref_notification_hidden): lowest priority and kept off the lock screen; a
            // foreground service keeps a notification.
            .setPriority(if (prefsManager.isNotificationHidden) NotificationCompat.PRIORITY_MIN else NotificationCompat.PRIORITY_DEFAULT)
            .setVisibility(if (prefsManager.isNotificationHidden) NotificationCompat.VISIBILITY_SECRET else NotificationCompat.VISIBILITY_PRIVATE)
            .setShowWhen(false)
            .setContentIntent(pIntent).setVibrate(LongArray(0))
            .setSound(null)
            .setOnlyAlertOnce(true)
            .build()

        startForeground(20, builder)
    }

    fun startRecorder() {
        // A repeated start command keeps the recorder that already follows calls, unless the
        // recordings folder has changed since; a second recorder would record each call twice.
        if (recorder != null && recorderDir == prefsManager.recordingsPath) return
        recorder?.stop()
        recorderDir = prefsManager.recordingsPath
        // Recordings are placed under the directory held in prefsManager.recordingsPath.
        recorder = CallRecorder.Builder(this).setLogEnabled(true).setFileName("").setDirName("")
            .setDirPath(prefsManager.recordingsPath).setAudioEncoder(3)
            .setOutputFormat(6).setShowSeed(true).build()
        recorder?.start()
    }

    fun handleCallStopped(
        startTime: Long,
        endTime: Long,
        phone: String?,
        file: File?,
        callTypeStr: String
    ) {
        try {
            // saveRecording does database and location work, so it runs on its own thread instead
            // of the caller's.
            object : Thread() {
                override fun run() {
                    saveRecording(file, startTime, this@CallRecordingService, callTypeStr, phone)
                }
            }.start()
        } catch (e: FileNotFoundException) {
            AppLogger.log(TAG, "Error: $e")
        }
    }

    fun setupCallback() {
        // Kept static so callers can reach the running service; onDestroy sets it back to null.
        callback = object : CallListener {
            override fun onCallStarted(startTime: Long, phone: String) {
                AppLogger.log(TAG, "start recording call...")
                recorder?.startRecording(phone)
            }

            override fun onCallStopped(
                startTime: Long,
                endTime: Long,
                phone: String,
                file: File?,
                callTypeStr: String
            ) {
                AppLogger.log(TAG, "stop record")
                handleCallStopped(startTime, endTime, phone, file, callTypeStr)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        // Dropping the callback stops call events from reaching the recorder being stopped.
        callback = null
        recorder?.stop()
    }

    fun readContacts() {
        try {
            // Reading contacts throws SecurityException without permission; contacts then stays
            // null and the name check is skipped.
            contacts = ContactsGetterBuilder(this).onlyWithPhones().buildList()
        } catch (e: SecurityException) {
        }
    }

    override fun onHandleIntent(intent: Intent?) {
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.log(TAG, "onStartCommand...")

        isRunning = true

        readContacts()

        if (!RecordCallAccessibilityService.isServiceRunning) {
            // Starts the accessibility service only if the user enabled it in system settings and
            // it isn't already running.
            if (AccessibilityUtils.isServiceEnabled(this, RecordCallAccessibilityService::class.java)) {
                startService(Intent(this, RecordCallAccessibilityService::class.java))
            }
        }

        // Only the extra's presence matters; its value is never read.
        val bundleForeground = intent?.hasExtra("bundle_is_foreground")

        if (bundleForeground!!) {
            showForegroundNotification()
        }

        recordingLogDao = AppDatabaseRepository.getDatabase(this).recordingLogDao()

        startRecorder()

        setupCallback()

        // The system won't recreate the service after killing it; it waits for a new start.
        return START_NOT_STICKY
    }

    /** Listener for the start and stop of a call recording */
    interface CallListener {
        fun onCallStarted(startTime: Long, phone: String)
        fun onCallStopped(
            startTime: Long,
            endTime: Long,
            phone: String,
            file: File?,
            callTypeStr: String
        )
    }
}
