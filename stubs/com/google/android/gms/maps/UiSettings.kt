// Stand-in for Google Maps' UiSettings (see SupportMapFragment).
package com.google.android.gms.maps

class UiSettings internal constructor() {
    /** False once setAllGesturesEnabled(false) has fixed the map in place. */
    var gesturesEnabled = true
        private set

    fun setAllGesturesEnabled(enabled: Boolean) {
        gesturesEnabled = enabled
    }
}
