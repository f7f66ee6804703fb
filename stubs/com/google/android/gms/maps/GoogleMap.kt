// Stand-in for Google Maps' GoogleMap (see SupportMapFragment): keeps the style, markers and camera
// target set on it and shows the marker and the style's background on the fragment's view.
package com.google.android.gms.maps

import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import org.json.JSONArray
import org.json.JSONException

class GoogleMap internal constructor(private val view: FrameLayout) {

    val uiSettings = UiSettings()

    var style: MapStyleOptions? = null
        private set
    val markers = mutableListOf<Marker>()
    var cameraTarget: LatLng? = null
        private set

    init {
        view.setBackgroundColor(DAY_COLOR)
    }

    /** Returns false, as the real map does, when the style is not a JSON array of rules. */
    fun setMapStyle(style: MapStyleOptions?): Boolean {
        if (style == null) {
            this.style = null
            view.setBackgroundColor(DAY_COLOR)
            return true
        }
        try {
            JSONArray(style.json)
        } catch (e: JSONException) {
            return false
        }
        this.style = style
        view.setBackgroundColor(NIGHT_COLOR)
        return true
    }

    fun addMarker(options: MarkerOptions): Marker {
        val marker = Marker(options.position, options.icon)
        markers.add(marker)
        val image = ImageView(view.context)
        options.icon?.bitmap?.let { image.setImageBitmap(it) }
        options.icon?.resourceId?.let { image.setImageResource(it) }
        view.addView(
            image,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        return marker
    }

    fun moveCamera(update: CameraUpdate) {
        cameraTarget = update.target
    }

    private companion object {
        val DAY_COLOR = Color.rgb(0xE5, 0xE3, 0xDF)
        val NIGHT_COLOR = Color.rgb(0x24, 0x2F, 0x3E)
    }
}
