// Stand-in for OneSignal's com.onesignal.notifications.INotificationClickEvent (see com.onesignal.OneSignal).
package com.onesignal.notifications

interface INotificationClickEvent {
    val notification: INotification
}
