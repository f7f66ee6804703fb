/*
 * Turns automatic recording off when it receives a broadcast: it clears the auto-record
 * preference, stops CallRecordingService, then notifies in-process listeners through a local
 * "broadcast_turn_off" broadcast.
 */
package com.lordanor.callrecorder.application.callrecord.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lordanor.callrecorder.application.BaseApplication
import com.lordanor.callrecorder.application.servers.CallRecordingService

class TurnOffReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        // With a null context none of the three steps runs.
        if (context != null) {
            val application = BaseApplication.getInstance()
            // The receiver reaches Koin through the application singleton, and PrefsManager is
            // resolved on first use on the next line.
            val prefs by lazy(LazyThreadSafetyMode.SYNCHRONIZED, PrefsProviderInitializer(application, null, null))

            prefs.setAutoRecordEnabled(false)
            context.stopService(Intent(context, CallRecordingService::class.java))

            LocalBroadcastManager
                .getInstance(context)
                .sendBroadcast(
                    Intent(
                        "broadcast_turn_off"
                    )
                )
        }
    }
}
