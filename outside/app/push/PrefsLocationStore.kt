/*
 * Keeps the last location time as a long in Preferences, with the getter and setter sharing one
 * fixed group and key so each reads what the other saves.
 */
package app.push

import app.location.LocationTimeStore

import app.prefs.Preferences

class PrefsLocationStore(private val _prefs: Preferences): LocationTimeStore {
    override fun getLastLocationTime(): Long {
        // Default when nothing is stored: -10 * 60 * 1000 = -600000 ms.
        return _prefs.getLong("OneSignal", "OS_LAST_LOCATION_TIME", -10 * 60 * 1000L)!!
    }

    override fun setLastLocationTime(time: Long) {
        _prefs.saveLong("OneSignal", "OS_LAST_LOCATION_TIME", time)
    }

}
