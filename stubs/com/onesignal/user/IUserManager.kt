// Stand-in for OneSignal's com.onesignal.user.IUserManager (see com.onesignal.OneSignal): user tags.
package com.onesignal.user

interface IUserManager {
    fun addTag(key: String, value: String)
}
