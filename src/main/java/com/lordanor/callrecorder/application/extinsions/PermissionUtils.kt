package com.lordanor.callrecorder.application.extinsions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build

import androidx.fragment.app.DialogFragment

/**
 * From API 33, READ_MEDIA_AUDIO is asked for as well.
 */
val recordPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    arrayOf(
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.MODIFY_AUDIO_SETTINGS,
        Manifest.permission.FOREGROUND_SERVICE
    )
} else {
    arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.MODIFY_AUDIO_SETTINGS,
        Manifest.permission.FOREGROUND_SERVICE
    )
}

/**
 * From API 30 the system ignores background location asked for together with foreground location,
 * so only fine location is asked for.
 */
val locationPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
} else {
    arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    )
}


/*
* This is helper methods class to handel permissions.
* 1.Record permissions.
* 2.Location permissions.
* */

/**
 * Checks if the fine location permission is granted.
 *
 * @receiver the context used to check permissions.
 * @return true if the permission is granted, false otherwise.
 */
fun Context.hasLocationPermission(): Boolean = hasPermissions(
    Manifest.permission.ACCESS_FINE_LOCATION
)

fun Activity.requestRecordPermissions() {
    // The request code 106 comes back in onRequestPermissionsResult, so the handler must check for
    // the same value.
    requestPermissions(recordPermissions, 106)
}

fun Activity.requestLocationPermissions() {
    // The activity and fragment variants share request code 12.
    requestPermissions(locationPermissions, 12)
}

fun DialogFragment.requestLocationPermissionsFragment() {
    requestPermissions(locationPermissions, 12)
}

/**
 * MODIFY_AUDIO_SETTINGS and FOREGROUND_SERVICE are granted at install, so only runtime permissions
 * are checked.
 */
fun Context.hasRecordPermissions(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    hasPermissions(
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_PHONE_STATE
    )
} else {
    hasPermissions(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_PHONE_STATE
    )
}
