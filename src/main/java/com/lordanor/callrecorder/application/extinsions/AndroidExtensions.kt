package com.lordanor.callrecorder.application.extinsions

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat

import app.locale.AppLocaleHelper

import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.receivers.RecordingNotificationReceiver
import com.lordanor.callrecorder.data.local.db.RecordingLog
import com.lordanor.callrecorder.ui.purchase.PurchasesActivity

import java.io.File

import wseemann.media.FFmpegMediaMetadataRetriever

/**
 * The manager comes from the application context, so it never holds a reference to an activity.
 * True only while the active network is a connected Wi-Fi network, not merely with the radio on.
 */
fun Context.isWifiEnabled2(): Boolean =
    (applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        .activeNetworkInfo?.let { it.isConnected && it.type == ConnectivityManager.TYPE_WIFI } == true


/**
 * Adds the new task and clear top flags to an intent.
 *
 * @receiver the intent to modify.
 * @return the modified intent.
 */
fun Intent.addNewTaskFlags(): Intent =
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)


/**
 * Deletes a file at the specified path.
 *
 * @receiver the file path to delete.
 */
fun String.deleteFile() {
    // A missing file does nothing. The result of delete() is ignored, so a failed delete gives no
    // signal.
    File(this).takeIf { it.exists() }?.delete()
}

/**
 * Gets the upper-case country code from the network, SIM, or device locale.
 *
 * @receiver the context used to access system services.
 * @return the country code, or an empty string if unavailable.
 */
fun Context.getCountryCode(): String {
    // Each source is tried in turn: network, then SIM, then the first locale of the configuration.
    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // An empty ISO string falls through to the next source. For example, network "" and SIM "gb"
    // gives "GB". A locale with no country gives "".
    return (telephonyManager.networkCountryIso?.takeIf { it.isNotEmpty() }
        ?: telephonyManager.simCountryIso?.takeIf { it.isNotEmpty() }
        ?: ConfigurationCompat.getLocales(resources.configuration)[0]?.country)
        ?.uppercase()
        .orEmpty()
}


/**
 * Retrieves the duration of the audio file.
 *
 * @receiver the audio [File] to analyze.
 * @param callStartTime the start time of the call, used as a fallback if metadata is unavailable.
 * @return the duration of the audio file as a string (ms).
 */
fun File.getAudioDuration(callStartTime: Long): String {
    // With no file, the duration is estimated as wall-clock time since the call started. For
    // example, a start of 1000 with now at 61000 gives "60000".
    if (!exists()) {
        Log.e("AudioDuration", "File is not exists")
        return (System.currentTimeMillis() - callStartTime).toString()
    }

    // Any exception from the platform retriever leaves this default of "", so FFmpeg is tried next.
    var duration = ""

    try {
        val mediaMetadataRetriever = MediaMetadataRetriever()

        mediaMetadataRetriever.setDataSource(absolutePath)

        duration = mediaMetadataRetriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_DURATION
        ) ?: ""
        mediaMetadataRetriever.release()
    } catch (e: Exception) {
    }

    // The FFmpeg retriever runs only when the first pass produced an empty string: no duration
    // entry, or an exception in the first pass.
    if (duration.isEmpty()) {
        try {
            val mmr = FFmpegMediaMetadataRetriever()

            mmr.setDataSource(absolutePath)
            duration = mmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION)

            // A failed release is swallowed so a value that was already read is still returned.
            try {
                mmr.release()
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
            // If FFmpeg fails, any value already read is kept. Otherwise the elapsed-time estimate
            // is used.
            return if (duration.isEmpty()) (System.currentTimeMillis() - callStartTime).toString()
            else duration
        }
    }

    // The result is milliseconds as a string.
    return if (duration.isEmpty()) (System.currentTimeMillis() - callStartTime).toString()
    else duration
}


/**
 * Resolves the correct external or internal storage path for recordings.
 *
 * @receiver the context used to access storage paths.
 * @return the full path to the recordings directory.
 */
fun Context.getRecordingsDir(): String {
    // App-specific external storage is used when it is mounted, otherwise internal files. The
    // directory is not created here.
    val storageState = Environment.getExternalStorageState()

    // Both branches end in the same "/intCall/recordings" suffix, so only the root differs.
    val dir: String = if (Environment.MEDIA_MOUNTED == storageState) {
        getExternalFilesDir(null)?.absolutePath + "/intCall/recordings"
    } else {
        filesDir.absolutePath + "/intCall/recordings"
    }

    return dir
}

/**
 * Gets the current language of the system.
 *
 * @return the system language code.
 */
fun getSystemLanguage(): String = Resources.getSystem().configuration.locales[0].language

/**
 * Checks if the current layout direction is right-to-left.
 *
 * @receiver the context used to access resources.
 * @return true if the layout is RTL, false otherwise.
 */
fun Context.isRtl(): Boolean {
    // This reads the configuration's direction, which follows the locale, not any single view's
    // override.
    return resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}

/**
 * Checks if the app is ignoring battery optimizations.
 *
 * @receiver the activity requesting the check.
 * @return true if battery optimizations are ignored, false otherwise.
 */
fun Activity.isBatteryOptimizationIgnored(): Boolean =
    (getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(
        packageName
    )


/**
 * Checks if the app is running in dark mode.
 *
 * @receiver the context used to access system configuration.
 * @return true if dark mode is enabled, false otherwise.
 */
fun Context.isDarkMode(): Boolean {
    // The mask isolates the night bits, so UNDEFINED and NO both give false.
    return resources.configuration
        .uiMode.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Checks if all specified permissions are granted.
 *
 * @receiver the context used to check permissions.
 * @param permissions the list of permissions to check.
 * @return true if all permissions are granted, false otherwise.
 */
fun Context.hasPermissions(vararg permissions: String): Boolean {
    // With no permissions passed this returns true, because all() on an empty array is true.
    return permissions.all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }
}

/**
 * Launches another app by its package name.
 *
 * @receiver the activity requesting the action.
 * @param packageName the package name of the app to launch.
 */
fun Activity.launchApp(packageName: String) {
    // An unknown package or one with no launcher gives a null intent. That fails as
    // NullPointerException and gets the same toast.
    try {
        this.startActivity(this.packageManager.getLaunchIntentForPackage(packageName))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(
            this,
            getString(R.string.no_app_to_perform_action), Toast.LENGTH_SHORT
        ).show()
    } catch (e: NullPointerException) {
        Toast.makeText(
            this,
            getString(R.string.no_app_to_perform_action), Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Opens the Play Store page for the app.
 *
 * @receiver the context used to start the intent.
 */
fun Context.openPlayStore() {
    // The market: scheme needs the Play Store app. Without it, the web page is opened instead.
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")
            )
        )
    } catch (anfe: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            )
        )
    }
}

/**
 * Opens a URL in a browser.
 *
 * @receiver the activity requesting the action.
 * @param url the URL to open.
 */
fun AppCompatActivity.openUrl(url: String) {
    // With no app to handle the URL, nothing happens and no message is shown.
    try {
        startActivity(Intent(Intent.ACTION_VIEW).also { it.data = Uri.parse(url) })
    } catch (e: ActivityNotFoundException) {
    }
}

/**
 * Sends an email with predefined content and metadata.
 *
 * @receiver the activity requesting the action.
 * @param title the subject of the email.
 * @param message the body of the email.
 */
fun Activity.sendEmail(
    title: String = "Call Recorder - IntCall ACR (Report)",
    message: String = "Your feedback, question or suggestion..."
) {
    // Used as the selector below, so only mailto handlers resolve, while the SEND intent carries
    // the extras.
    val intent = Intent(Intent.ACTION_SENDTO)
    intent.data = Uri.parse("mailto:")

    val appLocale = AppLocaleHelper.getLocale(this)

    val deviceName = android.os.Build.MODEL
    val deviceBrand = android.os.Build.BRAND
    val androidVersion = android.os.Build.VERSION.RELEASE
    val language = appLocale?.displayName
    val appVersion = "1.7.5(97)"


    // The body is device details, blank lines, then the user's message.
    val version = "Model: $deviceName\nBrand: $deviceBrand" +
            "\nOS Version: $androidVersion" +
            "\nApp Version : $appVersion" +
            "\nLanguage: $language" +
            "\n\n\n\n" +
            "$message"

    var emailIntent = Intent(Intent.ACTION_SEND)

    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, title)
    emailIntent.putExtra(Intent.EXTRA_TEXT, version)
    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    emailIntent.selector = intent

    try {
        startActivity(Intent.createChooser(emailIntent, "Send an email"))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(
            this,
            getString(R.string.no_app_to_perform_action), Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Same report as sendEmail plus a "Review" line. It starts the intent directly, without a chooser.
 */
fun Activity.sendFeedback(
    title: String = "Call Recorder - IntCall ACR (Feedback)",
    message: String = "Your feedback, question or suggestion...",
    rated: Int = 0
) {
    val intent = Intent(Intent.ACTION_SENDTO)

    intent.data = Uri.parse("mailto:")

    val deviceName = Build.MODEL
    val deviceBrand = Build.BRAND
    val androidVersion = Build.VERSION.RELEASE
    val language = AppLocaleHelper.getLocale(this)?.displayName
    val appVersion = "1.7.5(97)"

    val version = "Model: $deviceName\nBrand: $deviceBrand" +
            "\nOS Version: $androidVersion" +
            "\nApp Version : $appVersion" +
            "\nLanguage: $language" +
            "\nReview: $rated" +
            "\n\n\n\n" +
            "$message"

    val emailIntent = Intent(Intent.ACTION_SEND)
    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, title)
    emailIntent.putExtra(Intent.EXTRA_TEXT, version)
    emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    emailIntent.selector = intent

    try {
        startActivity(emailIntent)
    } catch (anfe: ActivityNotFoundException) {
        Toast.makeText(
            this,
            getString(R.string.no_app_to_perform_action), Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Sets up the provided Toolbar as the action bar for the activity.
 *
 * @receiver the activity to set up the toolbar.
 * @param toolbar the [Toolbar] to configure.
 */
fun AppCompatActivity.setupToolbar(toolbar: Toolbar?) {
    // Passing null clears the action bar, so supportActionBar may be null below.
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowHomeEnabled(true)
}

/**
 * Opens a share intent to share the app link.
 *
 * @receiver the activity requesting the action.
 */
fun AppCompatActivity.shareApp() {
    try {
        // text_share must hold one %s placeholder, which receives the store link.
        val shareMessage = String.format(
            getString(R.string.text_share),
            "https://play.google.com/store/apps/details?id=" + "com.lordanor.callrecorder"
        )
        val myIntent = Intent(Intent.ACTION_SEND)
        myIntent.type = "text/plain"
        myIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        myIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        startActivity(Intent.createChooser(myIntent, getString(R.string.text_share_the_app)))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(
            this,
            getString(R.string.no_app_to_perform_action), Toast.LENGTH_SHORT
        ).show()
    }
}


/**
 * Displays a premium feature dialog.
 *
 * @receiver the activity requesting the dialog.
 * @param descriptionText the description text to display in the dialog.
 */
fun Activity.showPremiumDialog(descriptionText: String) {
    val premiumDialog = Dialog(this, R.style.MyAlertDialogStyle)
    premiumDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    premiumDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    premiumDialog.window!!.setWindowAnimations(R.style.DialogAnimationPopup)
    premiumDialog.setCanceledOnTouchOutside(false)
    premiumDialog.setCancelable(false)

    // The divider is looked up before setContentView. When the id is absent the view is null and
    // the NullPointerException is ignored.
    val titleDividerId = premiumDialog.context.resources.getIdentifier(
        "android:id/titleDivider",
        null, null
    )
    val titleDivider = premiumDialog.findViewById<View>(titleDividerId)
    try {
        titleDivider!!.setBackgroundColor(Color.TRANSPARENT)
    } catch (ignore: NullPointerException) {
    }

    // The window is configured first. The views below exist only after this call.
    premiumDialog.setContentView(R.layout.dialog_premium)

    val dismissDialogButton = premiumDialog.findViewById<Button>(R.id.btnCancel)!!
    val premiumButton = premiumDialog.findViewById<Button>(R.id.btnOk)!!
    val descTv = premiumDialog.findViewById<TextView>(R.id.tvDesc)!!

    descTv.text = descriptionText


    dismissDialogButton.setOnClickListener { dismissDialog(premiumDialog, it) }
    premiumButton.setOnClickListener { openPurchases(this, premiumDialog, it) }

    premiumDialog.show()
}

fun dismissDialog(dialog: Dialog, view: View?) {
    dialog.dismiss()
}

/**
 * Starts PurchasesActivity with the premium-launch extras, then closes the dialog.
 */
fun openPurchases(activity: Activity, dialog: Dialog, view: View?) {
    val bundle = PurchasesActivity.createIntent(
        autoPurchase = true
    )
    activity.startActivity(
        Intent(activity, PurchasesActivity::class.java).putExtras(bundle)
    )
    dialog.dismiss()
}

/**
 * Show notification with recording log.
 *
 * @param recordingLog [RecordingLog] saved data.
 * */
fun Context.showRecordingNotification(recordingLog: RecordingLog) {
    val mNotificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


    val myIntent = Intent(this, RecordingNotificationReceiver::class.java)
    // RecordingLog must be Parcelable or Serializable to travel as an extra.
    myIntent.putExtra("bundle_recording", recordingLog)
    myIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

    // The recording id is the request code, so each recording gets its own PendingIntent. notify()
    // uses the same id, so a repeat replaces that recording's notification.
    val pendingIntent = PendingIntent.getBroadcast(
        /* context = */ this,
        /* requestCode = */ recordingLog.id,
        /* intent = */ myIntent,
        /* flags = */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE
        else PendingIntent.FLAG_CANCEL_CURRENT
    )


    // On API 26+ this id must match an existing channel, or the notification is not shown.
    val mBuilder = NotificationCompat.Builder(this, "wecr_notification_channel_id")
        .setSmallIcon(R.drawable.ic_circle_icon)
        .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setContentTitle(recordingLog.name)
        .setContentText(getString(R.string.text_new_recording_saved))
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)

    mNotificationManager.notify(recordingLog.id, mBuilder.build())
}

/**
 * Dials a phone number or opens the dialer.
 *
 * @receiver the activity requesting the action.
 * @param phoneNumber the phone number to dial.
 */
@SuppressLint("MissingPermission")
fun Activity.dialNumber(phoneNumber: String) {
    try {
        // The number is trimmed. An empty number opens the dialer with no number filled in.
        val telephoneNo = "tel:" + phoneNumber.trim()
        val intent = Intent(Intent.ACTION_DIAL)
        if (phoneNumber.length > 0) {
            intent.data = Uri.parse(telephoneNo)
        }
        // Without CALL_PHONE, nothing is launched and no message is shown.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CALL_PHONE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // sorry can't use call feature
            return
        }
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, getString(R.string.text_no_deil), Toast.LENGTH_SHORT).show()
    }
}
