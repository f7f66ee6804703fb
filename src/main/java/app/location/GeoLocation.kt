package app.location

import com.google.gson.annotations.SerializedName

/**
 * All three properties share one serialized name.
 */
data class GeoLocation(
        @SerializedName("location")
        var location: String = "",
        @SerializedName("location")
        var longitude: Double = 0.0,
        @SerializedName("location")
        var latitude: Double = 0.0) {
    /**
     * Prints as Location(...), not the generated GeoLocation(...) form.
     */
    override fun toString(): String {
        return "Location(location=$location, longitude=$longitude, latitude=$latitude)"
    }
}
