/*
 * Handles the outcome of PIN entry from AppLockActivity. After a correct PIN on a launch from the
 * splash screen, it opens the permissions screen when recording permissions are missing and the
 * main screen otherwise, skipping either one if it is already active. A wrong PIN does nothing
 * here. The forgot action builds a centred two-button dialog whose buttons only show a short
 * toast.
 */
package com.lordanor.callrecorder.ui.settings

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.extinsions.hasRecordPermissions
import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import com.lordanor.callrecorder.pin.managers.AppLockActivity
import com.lordanor.callrecorder.ui.main.MainActivity
import com.lordanor.callrecorder.ui.permissions.PermissionsActivity
import customdialog.CustomDialog
import customdialog.DialogConfig
import org.koin.android.ext.android.inject

class CustomPinActivity : AppLockActivity() {

    companion object {
        /**
         * Boolean extra that SplashActivity sets to true; without it, a correct PIN starts no
         * screen from here.
         */
        const val BUNDLE_FROM_SPLASH = "bundle_from_splash"
    }

    /**
     * Resolved lazily by Koin on first access.
     */
    val pref: PrefsManager by inject()

    private var fromSplash = false

    override fun onPinSuccess(attempts: Int) {
        // An absent extra reads as false, so only launches from SplashActivity lead to navigation.
        fromSplash = intent.getBooleanExtra(BUNDLE_FROM_SPLASH, false)

        if (fromSplash) {
            // Permissions are checked before the main screen, so a user without them is sent to
            // PermissionsActivity first.
            if (!hasRecordPermissions()) {
                // Skip if the permissions screen is already running
                if (PermissionsActivity.isActive()) {
                    return
                }
                startActivity(Intent(this@CustomPinActivity, PermissionsActivity::class.java))
            } else {
                // Skip if the main screen is already running
                if (MainActivity.isActive) {
                    return
                }
                startActivity(Intent(this@CustomPinActivity, MainActivity::class.java))
            }
        }
    }

    override fun onPinFailure(attempts: Int) {}

    override fun showForgotDialog() {
        // The title and positive-button text go in through the constructor; the other texts,
        // colours, sizes and alignments are set on the builder before build().
        val builder = CustomDialog.Builder(this, resources.getString(R.string.activity_dialog_title), resources.getString(R.string.activity_dialog_accept))

        builder.message = resources.getString(R.string.activity_dialog_content)
        builder.negativeText = resources.getString(R.string.activity_dialog_decline)
        builder.setCancelable(true)
        builder.setTypeface(Typeface.SANS_SERIF)
        builder.positiveColor = ContextCompat.getColor(this, R.color.colorPrimary)
        builder.negativeColor = ContextCompat.getColor(this, R.color.colorPrimary)
        builder.autoDismiss = false
        builder.setTitleAlignment(DialogConfig.Alignment.CENTER)
        builder.setContentAlignment(DialogConfig.Alignment.CENTER)
        builder.setShowDivider(false)
        // getDimension returns pixels as a Float, which toInt truncates, e.g. 18.75 px becomes 18.
        builder.setTitleSize(resources.getDimension(R.dimen.activity_dialog_title_size).toInt())
        builder.setContentSize(resources.getDimension(R.dimen.activity_dialog_content_size).toInt())
        builder.setPositiveButtonSize(resources.getDimension(R.dimen.activity_dialog_positive_button_size).toInt())
        builder.setNegativeButtonSize(resources.getDimension(R.dimen.activity_dialog_negative_button_size).toInt())

        val dialog: CustomDialog = builder.build()

        // Taps outside the dialog do not close it, and the transparent window background leaves
        // only the dialog's own layout drawn.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.setListener(object : CustomDialog.ClickListener {
            override fun onPositiveClick() {
                // Both handlers only show a toast with the application context and do not close
                // the dialog themselves.
                Toast.makeText(applicationContext, "Yes", Toast.LENGTH_SHORT).show()
            }

            override fun onNegativeClick() {
                Toast.makeText(applicationContext, "Cancel", Toast.LENGTH_SHORT).show()
            }
        })

        dialog.show()
    }

}
