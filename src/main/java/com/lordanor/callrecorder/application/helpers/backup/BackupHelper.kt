package com.lordanor.callrecorder.application.helpers.backup

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.http.FileContent
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.application.BaseApplication
import com.lordanor.callrecorder.application.extinsions.isWifiEnabled2
import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import logging.AppLogger
import org.koin.android.ext.android.inject
import java.io.IOException
import javax.net.ssl.SSLException

/**
 * Uploads recordings to the signed-in user's Drive under a folder named "intcall", and creates
 * that folder when an upload is rejected.
 */
class BackupHelper(
    private val context: Context
) {

    private val prefsManager: PrefsManager by BaseApplication.instance.inject()

    private var drive: Drive? = null

    init {
        initDriveService()
    }

    private fun initDriveService() {
        try {
            // GoogleAccountCredential for Google Drive API access
            val scopes = listOf(
                DriveScopes.DRIVE_FILE
            )

            // DRIVE_FILE scope only reaches files this app created or opened, so the folder search
            // below sees only such folders.
            val credential = GoogleAccountCredential.usingOAuth2(context, scopes)

            // Получение аккаунта из GoogleSignInAccount
            val account = GoogleSignIn.getLastSignedInAccount(context)
            // With no signed-in account the credential has no account selected, but the Drive
            // client is still built.
            credential.selectedAccount = account?.account

            // Инициализация Drive API сервиса
            drive = Drive.Builder(
                AndroidHttp.newCompatibleTransport(),
                JacksonFactory.getDefaultInstance(),
                credential
            ).setApplicationName(context.getString(R.string.app_name)).build()

        } catch (ex:IOException) {
        }
    }

    /**
     * Reads one page of folder results. On a name match it stores that folder id as driveFolderId
     * before returning true.
     */
    fun isBackupFolderExists(): Boolean {
        val result = drive!!.files().list()
            .setQ("mimeType='application/vnd.google-apps.folder'")
            .setSpaces("drive")
            .setFields("nextPageToken, files(id, name)")
            .execute()

        for (file in result.files) {
            if (file.name == "intcall") {
                prefsManager.driveFolderId = file.id
                return true
            }
            AppLogger.log(
                "BackupHelper",
                "Found file: ${file.name}, ${file.id}, ${file.parents != null}"
            )
        }
        return false
    }


    fun uploadFile(path: String, name: String) {
        AppLogger.log(
            "TestBackup",
            "uploadFile, wifi: ${prefsManager.isBackupOnWifiOnly && !context.isWifiEnabled2()}"
        )

        // With the Wi-Fi-only setting on, uploads run only on Wi-Fi. With it off, they run on any network.
        if (prefsManager.isBackupOnWifiOnly && !context.isWifiEnabled2()) {
            return
        }

        try {
            val fileMetaData = File().apply {
                // The Drive name is the caller's name plus the last path segment, e.g. name
                // "call1" and path "/a/b/rec.mp3" give "call1-rec.mp3".
                this.name = name + "-" + path.substring(path.lastIndexOf("/") + 1)
                parents = listOf(prefsManager.driveFolderId)
            }

            AppLogger.log(
                "BackupHelper",
                "filename: ${name + "-" + path.substring(path.lastIndexOf("/") + 1)}"
            )

            val file = java.io.File(path)
            val mediaContent = FileContent("audio/*", file)

            val uploadedFile =
                drive?.files()?.create(fileMetaData, mediaContent)?.setFields("id")
                    ?.execute()

            AppLogger.log("BackupHelper", "fileId: ${uploadedFile?.id}")
        } catch (e: GoogleJsonResponseException) {
            // A Drive error response leads to a folder check. The upload is retried when
            // createAppFolder makes a new folder or finds the folder under another id.
            createAppFolder(path, name)
        } catch (e: IOException) {
            AppLogger.log("TestBackup", "uploadFile, error: $e")
        }
    }

    /**
     * An empty path creates the folder without uploading anything.
     */
    fun createAppFolder(path: String, name: String) {
        val storedFolderId = prefsManager.driveFolderId
        val folderExists = try {
            isBackupFolderExists()
        } catch (e: SSLException) {
            AppLogger.log("TestBackup", "isBackupFolderExists, error: $e")
            return
        } catch (e: IOException) {
            AppLogger.log("TestBackup", "isBackupFolderExists, error: $e")
            return
        }
        // When the folder already exists the method ends here; the upload is retried only if the
        // stored id was stale, so a rejected retry does not loop.
        if (folderExists) {
            if (path.isNotEmpty() && prefsManager.driveFolderId != storedFolderId) {
                uploadFile(path, name)
            }
            return
        }

        try {
            val fileMetaData = File().apply {
                this.name = "intcall"
                mimeType = "application/vnd.google-apps.folder"
            }

            val folder = drive?.files()?.create(fileMetaData)
                ?.setFields("id")
                ?.execute()!!

            prefsManager.driveFolderId = folder.id
            if(path.isNotEmpty()) {
                uploadFile(path, name)
            }
            AppLogger.log("BackupHelper", "Folder ID: ${folder.id}")
        } catch (e: IOException) {
            AppLogger.log("TestBackup", "createAppFolder, error: $e")
        }
    }
}
