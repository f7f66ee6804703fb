/*
 * Keeps CallRecordingService in step with the app's settings whenever one of several system
 * broadcasts arrives. If auto record is on, record permissions are held and
 * RecordCallAccessibilityService is enabled, the service is started unless it is already running;
 * otherwise a running service is stopped. The static CallRecordingService.isRunning flag decides
 * whether a start or stop is needed. The general notification setting picks between a plain start
 * and a foreground start.
 */
package com.lordanor.callrecorder.application.receivers

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.lordanor.callrecorder.application.BaseApplication
import com.lordanor.callrecorder.application.accessibility.RecordCallAccessibilityService
import com.lordanor.callrecorder.application.extinsions.hasRecordPermissions
import com.lordanor.callrecorder.application.servers.CallRecordingService
import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import core.call.recording.common.helpers.AccessibilityUtils
import org.koin.android.ext.android.get

class AppBroadCastBootLoad : BroadcastReceiver() {

    /**
     * Resolved lazily from Koin through the application instance the first time onReceive needs
     * it.
     */
    private val prefsManager: PrefsManager by lazy(LazyThreadSafetyMode.NONE) { BaseApplication.getInstance().get() }

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context, intent: Intent) {

            // Every listed action leads to the same check below; no action is handled differently
            // from the others.
            if (
                intent.action == Intent.ACTION_BOOT_COMPLETED
                || intent.action == Intent.ACTION_SCREEN_ON
                || intent.action == Intent.ACTION_MY_PACKAGE_REPLACED
                || intent.action == Intent.ACTION_PACKAGE_REPLACED
                || intent.action == Intent.ACTION_SCREEN_OFF
                || intent.action == Intent.ACTION_USER_PRESENT
                || intent.action == Intent.ACTION_LOCALE_CHANGED
            ) {
                // The service runs only with auto record on, permissions granted and the
                // accessibility service on. Otherwise a running instance is stopped.
                if (prefsManager.isAutoRecordEnabled && context.hasRecordPermissions() && AccessibilityUtils.isServiceEnabled(
                        context,
                        RecordCallAccessibilityService::class.java
                    )
                ) {
                    // A running service is left alone, so it keeps the mode it was started in even
                    // if the notification setting has changed since.
                    if (CallRecordingService.isRunning) return
                    if (!prefsManager.isGeneralNotificationEnabled) {
                        // Since Android 8, startService throws IllegalStateException when the app
                        // is in the background; it is caught and ignored, so that start simply
                        // does not happen.
                        try {
                            context.startService(
                                Intent(
                                    context,
                                    CallRecordingService::class.java
                                )
                            )
                        } catch (_: IllegalStateException) {
                        }
                    } else {
                        // On API 26 and up this calls startForegroundService, which requires the
                        // service to call startForeground shortly after starting; earlier versions
                        // use startService.
                        ContextCompat.startForegroundService(
                            context,
                            Intent(
                                context,
                                CallRecordingService::class.java
                            ).putExtra(
                                "bundle_is_foreground",
                                true
                            )
                        )
                    }

                } else {
                    if (CallRecordingService.isRunning) {
                        context.stopService(
                            Intent(
                                context,
                                CallRecordingService::class.java
                            )
                        )
                    }
                }

            }
    }

}
