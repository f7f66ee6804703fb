package com.lordanor.callrecorder.application.servers

import android.app.IntentService
import android.content.Intent
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.lordanor.callrecorder.application.helpers.backup.BackupHelper
import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import org.koin.android.ext.android.get
import logging.AppLogger
import java.io.IOException
import javax.net.ssl.SSLException

class BackupService : IntentService("BackupService") {
    private val prefsManager: PrefsManager by lazy(LazyThreadSafetyMode.NONE) { get() }

    var backupHelper: BackupHelper? = null

    override fun onCreate() {
        super.onCreate()
        backupHelper = BackupHelper(this)
    }

    /**
     * This overrides onStartCommand without calling super, so onHandleIntent never runs. Each
     * start does its work on a new thread and stops the service when the newest start is done.
     * Nothing happens if the intent, helper or file path is missing.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val helper = backupHelper
        if (helper != null && intent != null) {
            val filePath = intent.getStringExtra("bundle_file_path")
            if (filePath != null) {
                // SSLException is caught before IOException, its superclass; in the other order
                // its handler could never run. Both are only logged; an auth failure asks the user
                // to grant access again. A missing bundle_name becomes "".
                Thread {
                    try {
                        // if the backup folder exists, upload the file to it;
                        // otherwise, let createAppFolder handle the file.
                        if (backupHelper?.isBackupFolderExists()!!) helper.uploadFile(
                            filePath,
                            intent.getStringExtra("bundle_name") ?: ""
                        ) else backupHelper?.createAppFolder(
                            filePath, intent.getStringExtra("bundle_name") ?: ""
                        )

                    } catch (auth: UserRecoverableAuthIOException) {
                        // Drive access must be granted again: the user is shown the consent screen.
                        startActivity(auth.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    } catch (ssl: SSLException) {
                        try {
                            AppLogger.log(
                                "TestBackup",
                                "isBackupFolderExists, error: ${ssl}"
                            )
                        } catch (exception: UserRecoverableAuthIOException) {

                        }
                    } catch (exception: IOException) {
                        try {
                            AppLogger.log(
                                "TestBackup",
                                "isBackupFolderExists, error: ${exception}"
                            )
                        } catch (exception: UserRecoverableAuthIOException) {

                        }
                    }
                    stopSelf(startId)
                }.start()
            }
        }
        // If the process is killed, the service is not restarted to redeliver this intent.
        return START_NOT_STICKY
    }

    override fun onHandleIntent(intent: Intent?) {}

    companion object {
        private val TAG = BackupService::class.java.simpleName
    }
}
