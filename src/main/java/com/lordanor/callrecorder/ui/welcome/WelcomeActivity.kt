/*
 * Welcome screen that must be agreed to before moving on: Next checks the agreement box, stores
 * consent in pref and opens PermissionsActivity. Problem and Privacy buttons open a help video and
 * the privacy screen. The first back press shows a non-cancelable video help dialog and sets
 * videoDialogShown, so the next back press closes the screen.
 */
package com.lordanor.callrecorder.ui.welcome

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.application.extinsions.shakeView
import com.lordanor.callrecorder.application.extinsions.openUrl
import com.lordanor.callrecorder.databinding.ActivityWelcomeBinding
import com.lordanor.callrecorder.ui.permissions.PermissionsActivity
import com.lordanor.callrecorder.ui.privacy.PrivacyActivity

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>(ActivityWelcomeBinding::inflate) {
    /**
     * Set only after the help dialog is shown, so back shows the dialog once per activity instance
     * and then finishes.
     */
    private var videoDialogShown: Boolean = false

    private fun openYoutubeVideo() {
        openUrl("https://www.youtube.com/watch?v=56oaLWKCIn4")
    }

    override fun bindView(savedInstanceState: Bundle?) {
        setListeners()
    }

    private fun setListeners() {
        binding.btnNext.setOnClickListener { startOnNext() }
        binding.btnProblem.setOnClickListener { startOnProblemClick() }
        binding.btnPrivacyPolicy.setOnClickListener { startPrivacyClick() }
    }

    private fun startOnProblemClick() {
        // Each video open, from this button or from the dialog's OK, is logged first.
        customEvent.logEvent()
        openYoutubeVideo()
    }

    private fun startOnNext() {
        if (binding.checkAgree.isChecked) {
            pref.setAgreed()
            Intent(this, PermissionsActivity::class.java).also { startActivity(it) }
            // Clears this screen and the ones below it in the task, so back from the permissions
            // screen does not return here.
            finishAffinity()
        } else {
            // An unchecked box gives only feedback; consent stays unrecorded and the screen stays
            // open.
            binding.checkAgree.shakeView()
            Toast.makeText(this, getString(R.string.text_check_agree_to_proceed), Toast.LENGTH_SHORT).show()
        }
    }

    private fun startPrivacyClick() {
        Intent(this, PrivacyActivity::class.java).also { startActivity(it) }
    }

    override fun onBackPressed() {
        if (videoDialogShown) finish() else showVideoHelpDialog()
    }

    private fun showVideoHelpDialog() {
        val dialog = Dialog(this, R.style.MyAlertDialogStyle)
        dialog.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.DialogAnimationPopup)
        }
        // With both flags off, neither an outside tap nor the back key closes the dialog, only its
        // two buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        // Make the title divider transparent when the dialog has one
        val dividerId = dialog.context.resources.getIdentifier("android:id/titleDivider", null, null)
        val divider = dialog.findViewById<View>(dividerId)
        // When no divider view is found, the !! throws and the empty catch turns that into a
        // no-op.
        try {
            divider!!.setBackgroundColor(Color.TRANSPARENT)
        } catch (ex: NullPointerException) {
        }

        // Must run before the button lookups, which find nothing until this layout is inflated;
        // the !! calls throw if it lacks those ids.
        dialog.setContentView(R.layout.dialog_watch_video)
        dialog.findViewById<Button>(R.id.btnCancel)!!.apply {
            setOnClickListener { dialog.dismiss() }
        }
        dialog.findViewById<Button>(R.id.btnOk)!!.apply {
            setOnClickListener {
                customEvent.logEvent()
                openYoutubeVideo()
                dialog.dismiss()
            }
        }
        dialog.show()
        // Set whichever button later closes the dialog.
        videoDialogShown = true
    }

}
