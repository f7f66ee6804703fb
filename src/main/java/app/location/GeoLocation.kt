/*
 * Holds a place name with its coordinates for Gson, defaulting to an empty name and zero
 * coordinates.
 */
package app.location

import com.google.gson.annotations.SerializedName

/**
 * Each property has its own serialized name.
 */
data class GeoLocation(
        @SerializedName("location")
        var location: String = "",
        @SerializedName("longitude")
        var longitude: Double = 0.0,
        @SerializedName("latitude")
        var latitude: Double = 0.0) {
    /**
     * Prints as Location rather than GeoLocation.
     */
    override fun toString(): String {
        return "Location(location=$location, longitude=$longitude, latitude=$latitude)"
    }
}
