// Stand-in for Google Maps' Marker (see SupportMapFragment).
package com.google.android.gms.maps.model

class Marker internal constructor(val position: LatLng?, val icon: BitmapDescriptor?)
