package com.lordanor.callrecorder.application.accessibility

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.media.AudioManager
import android.view.accessibility.AccessibilityEvent
import com.lordanor.callrecorder.application.servers.CallRecordingService
import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import com.lordanor.callrecorder.ui.call.CallAppCatalog
import org.koin.android.ext.android.inject

/**
 * Notices calls in the VoIP apps switched on in the call-app list (each app's AppData.key is its
 * preference key, on by default). When such an app shows a window while the audio is in
 * communication mode, the name on its call screen becomes callerNumber and CallRecordingService's
 * callback is told that a call started; the recorder then records until the call's audio ends.
 */
class RecordCallAccessibilityService : AccessibilityService() {

    companion object {
        /** The other party of the current call as read from the call screen; "" when unknown. */
        var callerNumber: String = ""

        /** True while the system has this service bound. */
        var isServiceRunning: Boolean = false

        /** AppData.key of the VoIP app of the call being recorded ("whatsapp", "viber", …). */
        var callApp: String = ""
    }

    private val prefs: PrefsManager by inject()

    /** Package name to AppData.key of every VoIP app in the catalog. */
    private val voipApps: Map<String, String> by lazy {
        CallAppCatalog(this).messagingApps
            .filterNotNull()
            .filter { it.packageName.isNotEmpty() }
            .associate { it.packageName to it.key }
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        isServiceRunning = true
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        if (event == null) return
        val key = voipApps[event.packageName?.toString() ?: return] ?: return
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        if (audioManager.mode != AudioManager.MODE_IN_COMMUNICATION) {
            // Not (or no longer) in a call: the next call of any app may start a recording.
            callApp = ""
            return
        }
        if (callApp.isNotEmpty() || !prefs.isCallAppEnabled(key)) return

        callApp = key
        // The call screen's first text is the other party's name (or number).
        callerNumber = event.text.firstOrNull { !it.isNullOrBlank() }?.toString() ?: ""
        CallRecordingService.callback?.onCallStarted(System.currentTimeMillis(), callerNumber)
    }

    override fun onInterrupt() {
    }

    override fun onUnbind(intent: Intent?): Boolean {
        isServiceRunning = false
        return super.onUnbind(intent)
    }
}
