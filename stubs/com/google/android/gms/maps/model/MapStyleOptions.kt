// Stand-in for Google Maps' MapStyleOptions (see SupportMapFragment): the JSON text of a map style.
package com.google.android.gms.maps.model

import android.content.Context

class MapStyleOptions(val json: String) {
    companion object {
        /** Reads the style from a raw resource; a missing one throws Resources.NotFoundException. */
        @JvmStatic
        fun loadRawResourceStyle(context: Context, resourceId: Int): MapStyleOptions =
            MapStyleOptions(
                context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
            )
    }
}
