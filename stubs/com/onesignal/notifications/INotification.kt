// Stand-in for OneSignal's com.onesignal.notifications.INotification (see com.onesignal.OneSignal).
package com.onesignal.notifications

import org.json.JSONObject

interface INotification {
    val launchURL: String?
    val additionalData: JSONObject?
}
