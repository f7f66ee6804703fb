/*
 * Lets the user connect a Google account for Drive backups, see the backup folder link and choose
 * Wi‑Fi‑only backups. bindView sets the first state from the last signed-in account and the stored
 * folder id. A login tap starts Google sign-in; its result shows a success dialog, and
 * handleSignInResult checks for or creates the Drive folder on a background thread. If Drive needs
 * extra consent, that request comes back with REQUEST_AUTHORIZATION and the folder check runs
 * again. Each path then refreshes the folder rows from pref after 1500 ms, and logout hides them
 * again.
 */
package com.lordanor.callrecorder.ui.backup

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.Toast
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.application.extinsions.hideViews
import com.lordanor.callrecorder.application.extinsions.setupToolbar
import com.lordanor.callrecorder.application.extinsions.showViews
import com.lordanor.callrecorder.application.extinsions.openUrl
import com.lordanor.callrecorder.application.helpers.backup.BackupHelper
import com.lordanor.callrecorder.databinding.ActivityBackupBinding
import logging.AppLogger
import java.io.IOException
import javax.net.ssl.SSLException

class BackupActivity : BaseActivity<ActivityBackupBinding>(ActivityBackupBinding::inflate), View.OnClickListener {

    /**
     * Assigned only in initLoginGoogle, which loginByGoogle calls just before reading it; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    companion object{
        private val TAG: String = BackupActivity::class.java.simpleName
        /**
         * The two request codes let onActivityResult tell the sign-in picker (900) apart from the
         * Drive consent screen (600).
         */
        private const val RC_SIGN_IN_GOOGLE: Int = 900
        private const val REQUEST_AUTHORIZATION: Int = 600
    }

    /**
     * view10, lnPath, view11 and lnOpenGoogleDrive are always hidden or shown together as the
     * folder group. It is hidden when no account is signed in or no folder id is stored.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        setupToolbar(binding.toolbar)
        binding.swWifi.isChecked = pref.isBackupOnWifiOnly()
        val acct = GoogleSignIn.getLastSignedInAccount(this)
        if (acct != null) {
            binding.tvLogin.text = getString(R.string.text_logout)
            binding.tvEmail.text = acct.email
            if (pref.getDriveFolderId().isNullOrEmpty()) {
                hideViews(binding.view10, binding.lnPath, binding.view11, binding.lnOpenGoogleDrive)
            } else {
                binding.tvPath.text = "https://drive.google.com/drive/folders/${pref.getDriveFolderId()}"
            }
        } else {
            hideViews(binding.view10, binding.lnPath, binding.view11, binding.lnOpenGoogleDrive)
        }
        setListeners()
    }

    private fun setListeners() {
        binding.lnLogin.setOnClickListener(this)
        // Returning true consumes the long press, so the plain click listener below does not also
        // fire and copy twice.
        binding.lnPath.setOnLongClickListener {
            copy()
            true
        }
        binding.lnPath.setOnClickListener { copy() }
        binding.lnOpenGoogleDrive.setOnClickListener (this)
        // Each toggle is written to pref at once; there is no save step.
        binding.swWifi.setOnCheckedChangeListener { _, isChecked -> pref.setBackupOnWifiOnly(isChecked) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.log(TAG, "onActivityResult: resultCode: $resultCode, requestCode: $requestCode")
        // Only RESULT_OK results are handled. A cancelled sign-in or a declined consent falls
        // through with nothing but the log line.
        if (resultCode == RESULT_OK && requestCode == RC_SIGN_IN_GOOGLE) {
            try {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                // getResult throws ApiException on a failed sign-in. A null account returns early,
                // so neither the dialog nor the folder check runs.
                val account = task.getResult(ApiException::class.java) ?: return
                binding.tvEmail.text = account.email
                binding.tvLogin.text = getString(R.string.text_logout)
                showSuccessDialog()
                // handleSignInResult parses the same intent again and does the Drive work from its
                // own success listener.
                if (data != null) {
                    handleSignInResult(data)
                }
            } catch (e: ApiException) {
                AppLogger.log(TAG, "signInResult:failed code = ${e.statusCode}")
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_AUTHORIZATION) {
            // The Drive calls do network I/O, so they run on a plain Thread instead of the main
            // thread. If consent is still needed, the consent screen is relaunched from this
            // thread with the same request code.
            Thread {
                try {
                    val backupHelper = BackupHelper(this)
                    if (!backupHelper.isBackupFolderExists()) {
                        backupHelper.createAppFolder("", "")
                    }
                } catch (e: UserRecoverableAuthIOException) {
                    AppLogger.log(
                        "TestBackup",
                        "UserRecoverableAuthIOException: isBackupFolderExists, error: $e"
                    )
                    AppLogger.log(
                        "TestBackup",
                        "startActivityForResult(e.intent, REQUEST_AUTHORIZATION)"
                    )
                    startActivityForResult(e.intent, REQUEST_AUTHORIZATION)
                } catch (e: SSLException) {
                    AppLogger.log("TestBackup", "SSLException: isBackupFolderExists, error: $e")
                } catch (e: IOException) {
                    AppLogger.log("TestBackup", "IOException: isBackupFolderExists, error: $e")
                }
            }.start()
            // onActivityResult runs on the main thread, so this is the main looper. The refresh
            // fires a fixed 1500 ms after the thread starts, not when it finishes, and shows
            // whatever folder id pref holds at that moment.
            Looper.myLooper()?.let {
                Handler(it).postDelayed({
                    // Skips the UI update if the screen was closed during the delay, so binding is
                    // not touched after destroy.
                    if (!isFinishing && !isDestroyed) {
                        runOnUiThread {
                            if (pref.getDriveFolderId().isNullOrEmpty()) {
                                hideViews(binding.view10, binding.lnPath, binding.view11, binding.lnOpenGoogleDrive)
                            } else {
                                binding.tvPath.text =
                                    "https://drive.google.com/drive/folders/${pref.getDriveFolderId()}"
                                showViews(binding.view10, binding.lnPath, binding.view11, binding.lnOpenGoogleDrive)
                            }
                        }
                    }
                }, 1500)
            }
        }
    }

    /**
     * Does the same folder check and delayed refresh as the REQUEST_AUTHORIZATION branch, but only
     * after the sign-in Task succeeds; a failure is only logged.
     */
    private fun handleSignInResult(data: Intent) {
        GoogleSignIn.getSignedInAccountFromIntent(data)
            .addOnSuccessListener {
                Thread {
                    try {
                        val backupHelper = BackupHelper(this)
                        if (!backupHelper.isBackupFolderExists()) {
                            backupHelper.createAppFolder("", "")
                        }
                    } catch (e: UserRecoverableAuthIOException) {
                        AppLogger.log(
                            "TestBackup",
                            "UserRecoverableAuthIOException: isBackupFolderExists, error: $e"
                        )
                        AppLogger.log(
                            "TestBackup",
                            "startActivityForResult(e.intent, REQUEST_AUTHORIZATION)"
                        )
                        startActivityForResult(e.intent, REQUEST_AUTHORIZATION)
                    } catch (e: SSLException) {
                        AppLogger.log("TestBackup", "SSLException: isBackupFolderExists, error: $e")
                    } catch (e: IOException) {
                        AppLogger.log("TestBackup", "IOException: isBackupFolderExists, error: $e")
                    }
                }.start()
                // Task listeners added without an executor run on the main thread, so myLooper
                // here is the main looper.
                Looper.myLooper()?.let { looper ->
                    Handler(looper).postDelayed({
                        if (!isFinishing && !isDestroyed) {
                            runOnUiThread {
                                if (pref.getDriveFolderId().isNullOrEmpty()) {
                                    hideViews(binding.view10, binding.lnPath, binding.view11, binding.lnOpenGoogleDrive)
                                } else {
                                    binding.tvPath.text =
                                        "https://drive.google.com/drive/folders/${pref.getDriveFolderId()}"
                                    showViews(binding.view10, binding.lnPath, binding.view11, binding.lnOpenGoogleDrive)
                                }
                            }
                        }
                    }, 1500)
                }
            }
            .addOnFailureListener { e -> AppLogger.error(e, "Signin error") }
    }

    /**
     * Builds a fresh client on every login tap before launching the picker, so the Drive scope and
     * client id are always current.
     */
    private fun loginByGoogle() {
        initLoginGoogle()
        val signInIntent: Intent = mGoogleSignInClient.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN_GOOGLE)
    }

    private fun initLoginGoogle() {
        // Asks for the email, the full Drive scope, an ID token and a server auth code; both of
        // the last two use the same client_id string.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(
                Scope("https://www.googleapis.com/auth/drive")
            )
            .requestIdToken(resources.getString(R.string.client_id))
            .requestServerAuthCode(resources.getString(R.string.client_id))
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
    }

    private fun isSignedIn(): Boolean {
        return GoogleSignIn.getLastSignedInAccount(this) != null
    }

    /**
     * Only lnLogin and lnOpenGoogleDrive reach here; lnPath has its own lambdas. A login tap signs
     * in or confirms logout depending on the current account.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            binding.lnLogin.id -> {
                if (isSignedIn()) {
                    showLogoutConfirmDialog()
                } else {
                    loginByGoogle()
                }
            }
            binding.lnOpenGoogleDrive.id -> {
                // With no stored id this opens the folders root instead of a specific folder.
                if (pref.getDriveFolderId().isNullOrEmpty()) {
                    openUrl("https://drive.google.com/drive/folders/")
                } else {
                    openUrl("https://drive.google.com/drive/folders/${pref.getDriveFolderId()}")
                }
            }
        }
    }

    /**
     * Copies the same URL shown in tvPath, built fresh from the stored folder id; the toast
     * appears before the clipboard is set.
     */
    private fun copy() {
        Toast.makeText(this, getString(R.string.text_copied_to_clipboard), Toast.LENGTH_SHORT).show()
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", "https://drive.google.com/drive/folders/${pref.getDriveFolderId()}")
        clipboard.setPrimaryClip(clip)
    }

    /**
     * The dialog cannot be cancelled by back or by tapping outside, so only its two buttons close
     * it.
     */
    private fun showLogoutConfirmDialog() {
        val logoutDialog = Dialog(this, R.style.MyAlertDialogStyle)
        logoutDialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        logoutDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        logoutDialog.window?.setWindowAnimations(R.style.DialogAnimationPopup)
        logoutDialog.setCanceledOnTouchOutside(false)
        logoutDialog.setCancelable(false)
        // The divider lookup runs before setContentView, on the dialog's default window.
        val dividerId = logoutDialog.context
            .resources
            .getIdentifier("android:id/titleDivider", null, null)
        val divider = logoutDialog.findViewById<View>(dividerId)
        // The title divider is not present on every platform version
        try {
            divider!!.setBackgroundColor(Color.TRANSPARENT)
        }catch (e: NullPointerException){ }
        // The dialog_logout layout must contain btnCancel and btnOk, or the !! calls below throw.
        logoutDialog.setContentView(R.layout.dialog_logout)
        val btnCancel = logoutDialog.findViewById<Button>(R.id.btnCancel)
        val btnLogout = logoutDialog.findViewById<Button>(R.id.btnOk)
        btnCancel!!.setOnClickListener { logoutDialog.dismiss() }
        btnLogout!!.setOnClickListener {
            // Logout runs before dismiss, so the screen already shows the signed-out state when
            // the dialog closes.
            logout()
            logoutDialog.dismiss()
        }
        logoutDialog.show()
    }

    /**
     * Built the same way as the logout dialog; its single button uses the btnCancel id from
     * dialog_login_success and only dismisses.
     */
    private fun showSuccessDialog() {
        val dialog = Dialog(this, R.style.MyAlertDialogStyle)
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setWindowAnimations(R.style.DialogAnimationPopup)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        val dividerId = dialog.context
            .resources
            .getIdentifier("android:id/titleDivider", null, null)
        val divider = dialog.findViewById<View>(dividerId)
        // The title divider is not present on every platform version
        try {
            divider!!.setBackgroundColor(Color.TRANSPARENT)
        }catch (e: NullPointerException){ }
        dialog.setContentView(R.layout.dialog_login_success)
        val btnOk = dialog.findViewById<Button>(R.id.btnCancel)
        btnOk!!.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Does nothing when no account is signed in. The client is built without the Drive scope and
     * is used only to call signOut.
     */
    private fun logout() {
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(resources.getString(R.string.client_id))
                .build()
            val googleSignInClient = GoogleSignIn.getClient(this, gso)
            // signOut runs asynchronously, and the labels below change without waiting for it to
            // finish.
            googleSignInClient.signOut()
            binding.tvLogin.text = getString(R.string.text_login)
            binding.tvEmail.text = getString(R.string.text_login_with_google)
            // Overwrites the stored folder id with a single space and hides the folder group,
            // matching the no-folder state set in bindView.
            pref.setDriveFolderId(" ")
            hideViews(binding.view10, binding.lnPath, binding.view11, binding.lnOpenGoogleDrive)
        }
    }
}
