package tagging

import com.onesignal.OneSignal

/**
 * User tags (such as "isVIP") attached to this install in the push service, so pushes can be
 * aimed at a group of users.
 */
class TagManager private constructor() {

    fun addTag(key: String, value: String) {
        OneSignal.User.addTag(key, value)
    }

    companion object {
        private val instance = TagManager()

        @JvmStatic
        fun getInstance(): TagManager = instance
    }
}
