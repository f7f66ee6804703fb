package core.call.recording.common.recorder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import com.lordanor.callrecorder.application.accessibility.RecordCallAccessibilityService
import com.lordanor.callrecorder.application.servers.CallRecordingService
import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import com.tomash.androidcontacts.contactgetter.main.contactsGetter.ContactsGetterBuilder
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File

/**
 * Records calls with MediaRecorder into dirPath/dirName, from the audio source chosen in the
 * settings. start() follows the phone's call state: a regular call is recorded from off-hook to
 * idle when its direction ("incoming" / "outgoing", keys of the call-app list) is switched on, and
 * its caller (RecordCallAccessibilityService.callerNumber) is the contact's name or the number.
 * startRecording(phone) records a call of the VoIP app named by
 * RecordCallAccessibilityService.callApp until the audio leaves call mode. Every finished
 * recording goes to CallRecordingService.callback's onCallStopped.
 */
class CallRecorder private constructor(private val builder: Builder) : KoinComponent {

    private val context: Context = builder.context
    private val prefs: PrefsManager by inject()
    private val handler = Handler(Looper.getMainLooper())

    private var mediaRecorder: MediaRecorder? = null
    private var file: File? = null
    private var phone = ""
    private var callType = ""
    private var startTime = 0L

    // Phone-call state between broadcasts.
    private var isIncoming = false
    private var incomingNumber = ""
    private var outgoingNumber = ""
    private var phoneStateReceiver: BroadcastReceiver? = null

    /** Checks every second whether the VoIP call still holds the audio in call mode. */
    private val voipCallWatcher = object : Runnable {
        override fun run() {
            if (mediaRecorder == null) return
            val mode = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode
            if (mode == AudioManager.MODE_IN_COMMUNICATION || mode == AudioManager.MODE_IN_CALL) {
                handler.postDelayed(this, 1000)
            } else {
                stopRecording()
            }
        }
    }

    /** Starts following regular phone calls. */
    fun start() {
        if (phoneStateReceiver != null) return
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                onPhoneStateChanged(intent)
            }
        }
        val filter = IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL)
        context.registerReceiver(receiver, filter)
        phoneStateReceiver = receiver
        log("started")
    }

    /** Records the VoIP call that has just started with [phone] (a number or a name). */
    fun startRecording(phone: String?) {
        if (mediaRecorder != null) return
        if (startRecording(phone ?: "", RecordCallAccessibilityService.callApp)) {
            handler.postDelayed(voipCallWatcher, 1000)
        }
    }

    /** Stops following calls and ends a recording in progress. */
    fun stop() {
        phoneStateReceiver?.let {
            try {
                context.unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
            }
        }
        phoneStateReceiver = null
        stopRecording()
        log("stopped")
    }

    private fun onPhoneStateChanged(intent: Intent) {
        if (intent.action == Intent.ACTION_NEW_OUTGOING_CALL) {
            outgoingNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER) ?: ""
            return
        }
        // From Android 10 each change comes twice, with and without the number, so a missing
        // number keeps the one already known and a second off-hook finds the recording running.
        when (intent.getStringExtra(TelephonyManager.EXTRA_STATE)) {
            TelephonyManager.EXTRA_STATE_RINGING -> {
                isIncoming = true
                incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER) ?: incomingNumber
            }
            TelephonyManager.EXTRA_STATE_OFFHOOK -> {
                val type = if (isIncoming) "incoming" else "outgoing"
                val number = if (isIncoming) incomingNumber else outgoingNumber
                if (mediaRecorder == null && prefs.isCallAppEnabled(type) && startRecording(number, type)) {
                    // As a VoIP call screen would show it: the contact's name, else the number.
                    RecordCallAccessibilityService.callerNumber = contactName(number) ?: number
                }
            }
            TelephonyManager.EXTRA_STATE_IDLE -> {
                if (callType == "incoming" || callType == "outgoing") {
                    stopRecording()
                }
                isIncoming = false
                incomingNumber = ""
                outgoingNumber = ""
            }
        }
    }

    private fun startRecording(phone: String, type: String): Boolean {
        val dir = if (builder.dirName.isEmpty()) File(builder.dirPath) else File(builder.dirPath, builder.dirName)
        dir.mkdirs()
        val name = listOf(builder.fileName, type, if (builder.showSeed) System.currentTimeMillis().toString() else "")
            .filter { it.isNotEmpty() }
            .joinToString("_")
        val output = File(dir, name + extension())

        val recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()
        try {
            recorder.setAudioSource(prefs.audioSource)
            recorder.setOutputFormat(builder.outputFormat)
            recorder.setAudioEncoder(builder.audioEncoder)
            recorder.setOutputFile(output.absolutePath)
            recorder.prepare()
            recorder.start()
        } catch (e: Exception) {
            log("cannot record: $e")
            recorder.release()
            output.delete()
            return false
        }
        mediaRecorder = recorder
        file = output
        this.phone = phone
        callType = type
        startTime = System.currentTimeMillis()
        log("recording $type call to ${output.path}")
        return true
    }

    private fun stopRecording() {
        val recorder = mediaRecorder ?: return
        mediaRecorder = null
        handler.removeCallbacks(voipCallWatcher)
        val endTime = System.currentTimeMillis()
        // stop() throws when no audio was captured; such a file holds nothing and is dropped.
        val captured = try {
            recorder.stop()
            true
        } catch (e: RuntimeException) {
            false
        }
        recorder.release()
        val type = callType
        callType = ""
        // The VoIP call is over: the app's next call may start a recording again.
        if (type == RecordCallAccessibilityService.callApp) RecordCallAccessibilityService.callApp = ""
        if (captured) {
            log("saved ${file?.path}")
            CallRecordingService.callback?.onCallStopped(startTime, endTime, phone, file, type)
        } else {
            file?.delete()
        }
    }

    /** Name of the contact with [number]; null when none has it or contacts may not be read. */
    private fun contactName(number: String): String? {
        if (number.isEmpty()) return null
        return try {
            ContactsGetterBuilder(context).onlyWithPhones().buildList().firstOrNull { contact ->
                contact.phoneList.any { PhoneNumberUtils.compare(it.mainData, number) }
            }?.compositeName
        } catch (e: SecurityException) {
            null
        }
    }

    private fun extension(): String = when (builder.outputFormat) {
        MediaRecorder.OutputFormat.THREE_GPP -> ".3gp"
        MediaRecorder.OutputFormat.MPEG_4 -> ".mp4"
        MediaRecorder.OutputFormat.AMR_NB, MediaRecorder.OutputFormat.AMR_WB -> ".amr"
        MediaRecorder.OutputFormat.AAC_ADTS -> ".aac"
        MediaRecorder.OutputFormat.OGG -> ".ogg"
        else -> ""
    }

    private fun log(message: String) {
        if (builder.logEnabled) AppLogger.log(TAG, message)
    }

    class Builder(internal val context: Context) {
        internal var logEnabled = false
        internal var fileName = ""
        internal var dirName = ""
        internal var dirPath = ""
        internal var audioEncoder = MediaRecorder.AudioEncoder.AAC
        internal var outputFormat = MediaRecorder.OutputFormat.AAC_ADTS
        internal var showSeed = false

        fun setLogEnabled(enabled: Boolean) = apply { logEnabled = enabled }

        fun setFileName(name: String) = apply { fileName = name }

        fun setDirName(name: String) = apply { dirName = name }

        fun setDirPath(path: String) = apply { dirPath = path }

        fun setAudioEncoder(encoder: Int) = apply { audioEncoder = encoder }

        fun setOutputFormat(format: Int) = apply { outputFormat = format }

        /** Adds the start time to the file name, so every recording gets a file of its own. */
        fun setShowSeed(show: Boolean) = apply { showSeed = show }

        fun build() = CallRecorder(this)
    }

    private companion object {
        const val TAG = "CallRecorder"
    }
}
