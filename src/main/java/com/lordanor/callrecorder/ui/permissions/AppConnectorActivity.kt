/*
 * Guides the user to enable RecordCallAccessibilityService and moves on to MainActivity once it is
 * on. onStart checks the service every time the screen becomes visible, so coming back from system
 * settings with it enabled forwards automatically, and the grant button runs the same check,
 * opening accessibility settings when the service is off. The first back press shows a video help
 * dialog and sets videoDialogShown, so the next back press finishes the activity. A companion flag
 * records whether an instance is between bindView and onDestroy.
 */
package com.lordanor.callrecorder.ui.permissions

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.Button
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.accessibility.RecordCallAccessibilityService
import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.application.extinsions.openUrl
import com.lordanor.callrecorder.databinding.ActivityAppConnectorBinding
import com.lordanor.callrecorder.ui.main.MainActivity
import core.call.recording.common.helpers.AccessibilityUtils

class AppConnectorActivity : BaseActivity<ActivityAppConnectorBinding>(ActivityAppConnectorBinding::inflate) {

    companion object {
        /**
         * Shared by all instances: bindView sets it true, onDestroy sets it false, and getActive
         * reads it.
         */
        private var isActive = false

        fun getActive(): Boolean {
            return isActive
        }
    }

    private var videoDialogShown = false

    private fun openYoutubeVideo() {
        openUrl("https://www.youtube.com/watch?v=56oaLWKCIn4")
    }

    private fun setListeners() {
        binding.btnGrant.setOnClickListener {
            if (!AccessibilityUtils.isAccessibilityServiceEnabled(
                    this,
                    RecordCallAccessibilityService::class.java
                )
            ) {
                startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
            } else {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                // finishAffinity also closes the activities below this one in the task that share
                // its affinity, so pressing back in MainActivity does not return here.
                finishAffinity()
            }
        }
        binding.btnProblem.setOnClickListener {
            // Records customEvent before opening the video, the same pair of steps the dialog's OK
            // button runs.
            customEvent.send()
            openYoutubeVideo()
        }
    }

    private fun showVideoHelpDialog() {
        val dialog = Dialog(this, R.style.MyAlertDialogStyle)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setWindowAnimations(R.style.DialogAnimationPopup)
        // Neither an outside touch nor the back key can close the dialog, so only its two buttons
        // dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val subDividerId: Int = dialog.getContext().getResources()
            .getIdentifier("android:id/titleDivider", null, null)
        // If no titleDivider view is found, the null assertion throws and the catch skips the
        // recoloring, so the dialog is still built.
        try {
            val subDivider: View? = dialog.findViewById(subDividerId)
            subDivider!!.setBackgroundColor(Color.TRANSPARENT)
        } catch (ignored: NullPointerException) {
        }
        dialog.setContentView(R.layout.dialog_watch_video)

        val cancelBtn =
            dialog.findViewById<Button>(R.id.btnCancel)!!
        val goToVideoBtn =
            dialog.findViewById<Button>(R.id.btnOk)!!
        cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
        goToVideoBtn.setOnClickListener {
            customEvent.send()
            openYoutubeVideo()
            dialog.dismiss()
        }
        dialog.show()
        // Set after showing, so the next onBackPressed finishes the activity instead of showing
        // the dialog again.
        videoDialogShown = true
    }

    override fun bindView(savedInstanceState: Bundle?) {
        isActive = true
        setListeners()
    }

    override fun onBackPressed() {
        if (videoDialogShown) {
            finish()
        } else {
            showVideoHelpDialog()
        }
    }

    override fun onDestroy() {
        isActive = false
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        if (AccessibilityUtils.isAccessibilityServiceEnabled(
                this,
                RecordCallAccessibilityService::class.java
            )
        ) {
            startActivity(Intent(this, MainActivity::class.java))
            finishAffinity()
        }
    }

}
