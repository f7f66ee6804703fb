// Stand-in for OneSignal's com.onesignal.notifications.INotificationsManager (see com.onesignal.OneSignal).
package com.onesignal.notifications

interface INotificationsManager {
    fun addClickListener(listener: INotificationClickListener)
}
