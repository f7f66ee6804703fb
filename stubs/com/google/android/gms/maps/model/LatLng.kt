// Stand-in for Google Maps' LatLng (see SupportMapFragment).
package com.google.android.gms.maps.model

data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
