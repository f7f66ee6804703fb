/*
 * Filters and rewrites incoming OneSignal push notifications before they are shown. A notification
 * is dropped by completing the event with null when general notifications are off, when its
 * additional data has a version of 72 or lower, or when it has type 2 while the PIN is enabled.
 * Otherwise the event completes with a mutable copy whose builder gets the chosen title and
 * message. The two text fields carry that text from selection to the extender, and isArabicLocale
 * decides whether the Arabic fields take over.
 */
package com.lordanor.callrecorder.application.notification

import android.content.Context
import com.lordanor.callrecorder.application.BaseApplication
import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import app.locale.AppLocaleHelper
import com.onesignal.OSNotificationReceivedEvent
import com.onesignal.OneSignal
import org.koin.android.ext.android.get

class NotificationServiceExtension : OneSignal.OSRemoteNotificationReceivedHandler {

    /**
     * Resolved from Koin through the application instance on first use; NONE skips the lazy's
     * locking.
     */
    private val prefsManager: PrefsManager by lazy(LazyThreadSafetyMode.NONE) { BaseApplication.getInstance().get() }
    /**
     * Set on each call from the notification's title and possibly replaced by title_ar; the
     * extender lambda reads it when it runs.
     */
    private var contentTitle: String? = null
    private var contentMessage: String? = null

    override fun remoteNotificationReceived(
        context: Context,
        notificationReceivedEvent: OSNotificationReceivedEvent
    ) {
        // Notifications are only passed on while the general notification is on. Otherwise the event
        // completes with null. Every branch completes the event once and returns.
        if(!prefsManager.isGeneralNotificationEnabled) {
            notificationReceivedEvent.complete(null)
            return
        }else{
            val notification = notificationReceivedEvent.getNotification()
            contentTitle = notification?.getTitle()
            contentMessage = notification?.getBody()

            val additionalObject = notification?.getAdditionalData()

            if (additionalObject != null) {
                if (additionalObject.has("version")) {
                    val version = additionalObject.getInt("version")
                    // Example: version 72 or 5 drops the notification, while 73 lets it go on to
                    // the type check.
                    if (72 >= version) {
                        notificationReceivedEvent.complete(null)
                        return
                    }
                }
                if (additionalObject.has("type")) {
                    val type = additionalObject.getInt("type")
                    if(type == 2 && prefsManager.isPinEnabled){
                        notificationReceivedEvent.complete(null)
                        return
                    }
                }

                // The Arabic title and message replace the notification's own text only when
                // additional data holds them.
                if (isArabicLocale()) {
                    contentTitle = additionalObject.optString("title_ar", contentTitle)
                    contentMessage = additionalObject.optString("message_ar", contentMessage)
                }

            }


            val overrideSettings = notification.mutableCopy()

            // The title and the message are applied to the builder.
            overrideSettings.setExtender { builder ->
                builder.setContentTitle(contentTitle).setContentText(contentMessage)
            }

            notificationReceivedEvent.complete(overrideSettings)
            return

        }


    }

    private fun isArabicLocale(): Boolean {
        val locale = AppLocaleHelper.getLocale(BaseApplication.getInstance())
        // Only the language code is compared, so ar with any region matches; a null locale gives a
        // null language, which the nullable equals treats as not equal.
        return locale?.language.equals("ar", ignoreCase = true)
    }
}
