// Stand-in for the OneSignal push SDK (not in the build; the app mixes its v5 entry points and its v4
// remote-notification hook): keeps the app id, log level, click listeners and user tags; no push arrives.
package com.onesignal

import android.content.Context
import com.onesignal.debug.IDebugManager
import com.onesignal.debug.LogLevel
import com.onesignal.notifications.INotificationClickListener
import com.onesignal.notifications.INotificationsManager
import com.onesignal.user.IUserManager

object OneSignal {

    private var appId: String? = null
    private var initialized = false

    @JvmStatic
    val Debug: IDebugManager = object : IDebugManager {
        override var logLevel: LogLevel = LogLevel.WARN
    }

    @JvmStatic
    val Notifications: INotificationsManager = object : INotificationsManager {
        private val clickListeners = mutableListOf<INotificationClickListener>()

        override fun addClickListener(listener: INotificationClickListener) {
            synchronized(clickListeners) { clickListeners.add(listener) }
        }
    }

    @JvmStatic
    val User: IUserManager = object : IUserManager {
        private val tags = mutableMapOf<String, String>()

        override fun addTag(key: String, value: String) {
            synchronized(tags) { tags[key] = value }
        }
    }

    @JvmStatic
    fun initWithContext(context: Context): Boolean {
        initialized = true
        return true
    }

    @JvmStatic
    fun initWithContext(context: Context, appId: String) {
        this.appId = appId
        initWithContext(context)
    }

    /** v4 hook named in the manifest; called for each remote notification before it is shown. */
    interface OSRemoteNotificationReceivedHandler {
        fun remoteNotificationReceived(context: Context, notificationReceivedEvent: OSNotificationReceivedEvent)
    }
}
