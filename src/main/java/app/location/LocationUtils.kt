/*
 * Gets the device's last known position, trying GPS before the network provider, and turns it into
 * an address line through the platform Geocoder. getLastKnownLocation packs the coordinates and
 * the address into a GeoLocation.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager

import androidx.core.content.ContextCompat

import com.lordanor.callrecorder.R

import java.io.IOException
import java.util.Locale

import logging.AppLogger

fun reverseGeocode(context: Context?, latitude: Double, longitude: Double): String {

    return try {
        // Asks for at most one result; an empty list throws IndexOutOfBoundsException on the next
        // line, and each caught failure yields the not_available string.
        val addresses : List<Address> = Geocoder(context!!, Locale.getDefault()).getFromLocation(latitude, longitude, 1)!!
        addresses[0].getAddressLine(0)
    } catch (e: IndexOutOfBoundsException) {
        return context!!.getString(R.string.not_available)
    } catch (e: IOException) {
        return context!!.getString(R.string.not_available)
    } catch (e: NullPointerException) {
        return context!!.getString(R.string.not_available)
    }

}

fun Context.getLastKnownLocation(): GeoLocation {
    val res = GeoLocation()
    // Either fine or coarse permission is enough; with neither, res keeps its defaults.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        val mLocationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager


        var l = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        var lng = l?.longitude ?: 0.0
        var lat = l?.latitude ?: 0.0
        // Fall back to the network provider when GPS has no fix
        if (lng == 0.0) {
            // A longitude of exactly 0.0, as with a null GPS location, triggers this fallback; if
            // the network provider also has nothing, both values stay 0.0.
            l = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            lng = l?.longitude ?: 0.0
            lat = l?.latitude ?: 0.0
        }
        val address = reverseGeocode(this, lat, lng)
        res.latitude = lat
        res.longitude = lng
        res.location = address
        AppLogger.log("BaseActivity",  "Location: $lng, $lat")
    }
    return res
}
