// Stand-in for OneSignal's com.onesignal.notifications.INotificationClickListener (see com.onesignal.OneSignal).
package com.onesignal.notifications

interface INotificationClickListener {
    fun onClick(event: INotificationClickEvent)
}
