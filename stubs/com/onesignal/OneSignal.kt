// Stand-in for the OneSignal push SDK (not in the build; the app mixes its v5 entry points and its v4
// remote-notification hook): keeps the app id, log level, click listeners and user tags. With no server, a push
// arrives only through receiveNotification and a tap on it only through clickNotification.
package com.onesignal

import android.content.Context
import android.content.pm.PackageManager
import com.onesignal.debug.IDebugManager
import com.onesignal.debug.LogLevel
import com.onesignal.notifications.INotification
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import com.onesignal.notifications.INotificationsManager
import com.onesignal.user.IUserManager
import org.json.JSONObject

object OneSignal {

    private var appId: String? = null
    private var initialized = false
    private var appContext: Context? = null
    private val clickListeners = mutableListOf<INotificationClickListener>()

    @JvmStatic
    val Debug: IDebugManager = object : IDebugManager {
        override var logLevel: LogLevel = LogLevel.WARN
    }

    @JvmStatic
    val Notifications: INotificationsManager = object : INotificationsManager {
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
        // Another application object is another app process: the listeners of the old one are gone.
        val application = context.applicationContext ?: context
        if (application !== appContext) {
            appContext = application
            synchronized(clickListeners) { clickListeners.clear() }
        }
        initialized = true
        return true
    }

    @JvmStatic
    fun initWithContext(context: Context, appId: String) {
        this.appId = appId
        initWithContext(context)
    }

    /**
     * A push arrives: the handler the manifest names under "com.onesignal.NotificationServiceExtension" may
     * change or drop it; what its event completes with is shown.
     */
    @JvmStatic
    fun receiveNotification(context: Context, notification: OSNotification) {
        val event = OSNotificationReceivedEvent(context.applicationContext, notification)
        val handler = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("com.onesignal.NotificationServiceExtension")
        if (handler == null) {
            event.complete(notification)
            return
        }
        val instance = Class.forName(handler).getDeclaredConstructor().newInstance() as OSRemoteNotificationReceivedHandler
        instance.remoteNotificationReceived(context.applicationContext, event)
    }

    /** The user taps a shown push: the click goes to the app's click listeners. */
    @JvmStatic
    fun clickNotification(url: String?, data: JSONObject?) {
        val clicked = object : INotification {
            override val launchURL = url
            override val additionalData = data
        }
        val event = object : INotificationClickEvent {
            override val notification = clicked
        }
        synchronized(clickListeners) { clickListeners.toList() }.forEach { it.onClick(event) }
    }

    /** v4 hook named in the manifest; called for each remote notification before it is shown. */
    interface OSRemoteNotificationReceivedHandler {
        fun remoteNotificationReceived(context: Context, notificationReceivedEvent: OSNotificationReceivedEvent)
    }
}
