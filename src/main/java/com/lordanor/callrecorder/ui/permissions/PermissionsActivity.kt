/*
 * Keeps the user on a permission screen until the recording permissions are held, then opens
 * MainActivity and clears the task. The grant button requests the permissions, or moves on if they
 * are already held. onStart and the permission result callback run the same check, so each route
 * to granted permissions ends in MainActivity. The problem button and the help dialog's confirm
 * button both log a problem event and open a help video. A companion flag records whether an
 * instance sits between bindView and onDestroy.
 */
package com.lordanor.callrecorder.ui.permissions

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.application.extinsions.hasRecordPermissions
import com.lordanor.callrecorder.application.extinsions.openUrl
import com.lordanor.callrecorder.application.extinsions.requestRecordPermissions
import com.lordanor.callrecorder.databinding.ActivityPermissionsBinding
import com.lordanor.callrecorder.ui.main.MainActivity

class PermissionsActivity : BaseActivity<ActivityPermissionsBinding>(ActivityPermissionsBinding::inflate) {

    /**
     * Set when the help dialog is first shown and never reset, so only the first back press shows
     * the dialog and later ones finish the activity.
     */
    private var videoDialogShown = false

    companion object {
        /**
         * Lives in the companion, so it holds one value for all instances: true from bindView
         * until onDestroy.
         */
        private var active = false
        fun isActive() = active

        private fun onGrantClicked(activity: PermissionsActivity, v: View?) {
            if (!activity.hasRecordPermissions()) {
                activity.requestRecordPermissions()
            } else {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                // finishAffinity also closes the activities below this one in the task, so back
                // from MainActivity does not return here.
                activity.finishAffinity()
            }
        }

        private fun onProblemClicked(activity: PermissionsActivity, v: View?) {
            activity.customEvent.problemClicked()
            activity.openYoutubeVideo()
        }

        private fun onConfirmDialogClicked(activity: PermissionsActivity, dialog: Dialog, v: View?) {
            activity.customEvent.problemClicked()
            activity.openYoutubeVideo()
            // Does the same as the problem button, then closes the dialog.
            dialog.dismiss()
        }

        private fun onCancelDialogClicked(dialog: Dialog, v: View?) {
            dialog.dismiss()
        }
    }

    override fun bindView(savedInstanceState: Bundle?) {
        active = true
        setListeners()
    }

    private fun openYoutubeVideo() =
        openUrl("https://www.youtube.com/watch?v=56oaLWKCIn4")

    private fun setListeners() {
        binding.btnGrant.setOnClickListener { onGrantClicked(this, it) }
        binding.btnProblem.setOnClickListener { onProblemClicked(this, it) }
    }

    private fun showVideoHelpDialog() {
        // The dialog is full width with a transparent window and ignores back and outside touches,
        // so only its two buttons close it.
        val dialog = Dialog(this, R.style.MyAlertDialogStyle)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setWindowAnimations(R.style.DialogAnimationPopup)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // getIdentifier returns 0 when the name is unknown, and the lookup runs before any content
        // is set, so the divider may come back null.
        val dividerId: Int = dialog.context
            .resources.getIdentifier("android:id/titleDivider", null, null)
        val divider = dialog.findViewById<View>(dividerId)
        // the title divider may not exist
        try {
            divider!!.setBackgroundColor(Color.TRANSPARENT)
        } catch (e: NullPointerException) {
        }

        // The buttons are looked up after the content is set; the !! throws if the layout lacks
        // either id.
        dialog.setContentView(R.layout.dialog_watch_video)
        val btnCancel = dialog.findViewById<Button>(R.id.btnCancel)!!
        val btnOk = dialog.findViewById<Button>(R.id.btnOk)!!
        btnCancel.setOnClickListener { onCancelDialogClicked(dialog, it) }
        btnOk.setOnClickListener { onConfirmDialogClicked(this, dialog, it) }
        dialog.show()
        videoDialogShown = true
    }

    override fun onBackPressed() {
        // First press shows the help dialog; any later press finishes the activity.
        if (videoDialogShown) finish() else showVideoHelpDialog()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning with permissions already granted moves on.
        if (hasRecordPermissions()) {
            startActivity(Intent(this, MainActivity::class.java))
            finishAffinity()
        }
    }

    override fun onDestroy() {
        active = false
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Uses hasRecordPermissions rather than grantResults, so requestCode is ignored; if the
        // check fails, the user stays here to try again.
        if (hasRecordPermissions()) {
            startActivity(Intent(this, MainActivity::class.java))
            finishAffinity()
        }
    }
}
