// Stand-in for Google Maps' BitmapDescriptor (see SupportMapFragment): a marker image, either a
// bitmap or a drawable resource.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(val bitmap: Bitmap?, val resourceId: Int?)
