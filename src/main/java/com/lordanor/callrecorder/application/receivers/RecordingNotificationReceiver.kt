/*
 * Hands the RecordingLog received under bundle_recording to MainActivity. When
 * MainActivity.isOnScreen is true, it goes out as a local broadcast with action action_record;
 * otherwise the activity is launched with the log as an extra.
 */
package com.lordanor.callrecorder.application.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lordanor.callrecorder.data.local.db.RecordingLog
import com.lordanor.callrecorder.ui.main.MainActivity

class RecordingNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a missing bundle_recording extra makes this cast throw, so every sender
        // must include the log.
        val recording =
            intent?.getSerializableExtra("bundle_recording") as RecordingLog
        if (MainActivity.isOnScreen) {
            val mainActivityIntent = Intent("action_record")
            mainActivityIntent.putExtra("bundle_recording", recording)
            if (context != null) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(mainActivityIntent)
            }
        } else {
            val mainActivityIntent = Intent(context, MainActivity::class.java)
            mainActivityIntent.putExtra("bundle_recording", recording)
            // NEW_TASK is required to start an activity from a receiver's context, and CLEAR_TASK
            // finishes any activities already in that task first.
            mainActivityIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context?.startActivity(mainActivityIntent)
        }
    }
}
