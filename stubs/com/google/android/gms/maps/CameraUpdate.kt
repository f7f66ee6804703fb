// Stand-in for Google Maps' CameraUpdate (see SupportMapFragment): a move of the camera to a target.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

class CameraUpdate internal constructor(val target: LatLng)
