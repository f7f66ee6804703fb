// Stand-in for Google Maps' CameraUpdateFactory (see SupportMapFragment).
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLng(latLng: LatLng): CameraUpdate = CameraUpdate(latLng)
}
