// Stand-in for Google Maps' SupportMapFragment (Play services maps need the Play services app):
// a plain map-coloured view; getMapAsync hands back a GoogleMap that records what is set on it.
package com.google.android.gms.maps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

class SupportMapFragment : Fragment() {

    private val handler = Handler(Looper.getMainLooper())
    private var map: GoogleMap? = null
    private val pending = mutableListOf<OnMapReadyCallback>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = FrameLayout(inflater.context)
        map = GoogleMap(layout)
        // Callbacks asked for before the view existed are answered now.
        val waiting = pending.toList()
        pending.clear()
        waiting.forEach { getMapAsync(it) }
        return layout
    }

    override fun onDestroyView() {
        map = null
        super.onDestroyView()
    }

    /** Calls [callback] on the main thread once the map view exists. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        val current = map
        if (current == null) {
            pending.add(callback)
            return
        }
        handler.post { if (map === current) callback.onMapReady(current) }
    }
}
