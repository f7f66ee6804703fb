/*
 * Tests the Drive backup end to end in Robolectric. The backup screen signs in through the Google
 * sign-in screen, BackupService uploads a file, and driveFolder lists the result through the Drive
 * API with the signed-in account. The network helper sets what ConnectivityManager reports before
 * each flow, since whether an upload happens depends on the network type and the Wi-Fi-only
 * switch. Sign-in and uploads finish off the main thread, so waitFor polls a condition while
 * running the main looper. The screen's folder row also needs a further 1.5 s of looper time after
 * sign-in.
 */
package com.lordanor.callrecorder

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.Button
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.jackson2.JacksonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.lordanor.callrecorder.application.servers.BackupService
import com.lordanor.callrecorder.data.local.prefs.PrefsManagerRepository
import com.lordanor.callrecorder.ui.backup.BackupActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BackupTest {

    /**
     * These are getters, so each access reads the current application and builds a new
     * PrefsManagerRepository over it, which reads what the screens stored.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PrefsManagerRepository(app)

    /**
     * Stops the global Koin context after each test so the next test's application starts from
     * none.
     */
    @After
    fun tearDown() = stopKoin()

    /** The Wi-Fi radio is on; the active network is the given type. */
    private fun network(type: Int) {
        // The radio is on in both cases, so the TYPE_MOBILE test checks that the Wi-Fi-only rule
        // follows the active network's type and not the radio.
        app.getSystemService(WifiManager::class.java).isWifiEnabled = true
        // The arguments are detailed state, network type, subtype 0, available, and connected.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED
            )
        )
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to 5 s, running main-looper work between tries. The final
        // assert turns a timeout into a test failure.
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(what())
    }

    /** Opens the backup screen, taps the login row and answers with the sign-in screen it asks for. */
    private fun signIn(activity: BackupActivity = Robolectric.buildActivity(BackupActivity::class.java).setup().get()): BackupActivity {
        activity.binding.lnLogin.performClick()
        // Login starts the sign-in screen for a result. That intent builds a SignInHubActivity,
        // whose result code and data go back to the backup screen as Android would send them.
        val request = shadowOf(activity).nextStartedActivityForResult
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, request.intent).setup().get()
        shadowOf(activity).receiveResult(request.intent, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
        // Sign-in counts as done once a folder id is stored. An empty id means not yet.
        waitFor { prefs.getDriveFolderId().isNotEmpty() }
        // the screen shows the folder from the stored id 1.5 s after signing in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        return activity
    }

    /**
     * Writes 64 bytes, valued 0 to 63, to the named file in filesDir.
     */
    private fun recording(name: String) = File(app.filesDir, name).apply { writeBytes(ByteArray(64) { it.toByte() }) }

    private fun backUp(file: File, name: String) {
        val intent = Intent(app, BackupService::class.java)
            .putExtra("bundle_file_path", file.path)
            .putExtra("bundle_name", name)
        // Runs one start of the service with the path and name extras, using flags 0 and startId
        // 1.
        Robolectric.buildService(BackupService::class.java, intent).create().startCommand(0, 1)
    }

    /** The names of the files in the folder, as the signed-in user's Drive lists them. */
    private fun driveFolder(folderId: String): List<String> {
        // Builds a Drive client with the DRIVE_FILE scope for the last signed-in account, so it
        // lists what this app can see. The !! fails if no account is signed in.
        val credential = GoogleAccountCredential.usingOAuth2(app, listOf(DriveScopes.DRIVE_FILE))
        credential.selectedAccount = GoogleSignIn.getLastSignedInAccount(app)!!.account
        val drive = Drive.Builder(AndroidHttp.newCompatibleTransport(), JacksonFactory.getDefaultInstance(), credential).build()
        // The query keeps files whose parent is the folder, and only their names are returned.
        return drive.files().list().setQ("'$folderId' in parents").execute().files.map { it.name }
    }

    @Test
    fun signInCreatesTheFolderAndARecordingIsBackedUpIntoIt() {
        network(ConnectivityManager.TYPE_WIFI)
        val activity = signIn()
        val folderId = prefs.getDriveFolderId()
        // The path row shows the folder link built from the stored id.
        assertEquals("https://drive.google.com/drive/folders/$folderId", activity.binding.tvPath.text.toString())
        assertEquals(View.VISIBLE, activity.binding.lnPath.visibility)

        backUp(recording("rec.m4a"), "call1")
        // The upload's name is the name extra and the file name joined by a dash: call1 and
        // rec.m4a give call1-rec.m4a.
        waitFor { driveFolder(folderId) == listOf("call1-rec.m4a") }
    }

    @Test
    fun wifiOnlyWithoutAWifiConnectionUploadsNothingUntilTheSwitchIsOff() {
        network(ConnectivityManager.TYPE_MOBILE)
        val activity = signIn()
        val folderId = prefs.getDriveFolderId()
        // Wi-Fi only is on after sign-in without being set by the test.
        assertTrue(activity.binding.swWifi.isChecked)

        backUp(recording("rec1.m4a"), "call1")
        // Half a second gives an upload of rec1 over the mobile network time to happen, if it were
        // going to.
        Thread.sleep(500)

        // Turning the switch off writes the preference at once, before the next backup starts.
        activity.binding.swWifi.toggle(false)
        assertFalse(prefs.isBackupOnWifiOnly())
        backUp(recording("rec2.m4a"), "call2")
        waitFor { driveFolder(folderId).isNotEmpty() }
        // A further 200 ms so a late upload of the first file would still show up in the list.
        Thread.sleep(200)
        assertEquals(listOf("call2-rec2.m4a"), driveFolder(folderId))
    }

    @Test
    fun folderLinkIsCopiedAndOpened() {
        network(ConnectivityManager.TYPE_WIFI)
        val activity = signIn()
        val link = "https://drive.google.com/drive/folders/${prefs.getDriveFolderId()}"

        // Tapping the path row copies the link to the clipboard, and the Drive row opens the same
        // link with ACTION_VIEW.
        activity.binding.lnPath.performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text.toString())

        activity.binding.lnOpenGoogleDrive.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(link, opened.dataString)
    }

    @Test
    fun signOutForgetsTheAccountAndSigningInAgainFindsTheSameFolder() {
        network(ConnectivityManager.TYPE_WIFI)
        val activity = signIn()
        val folderId = prefs.getDriveFolderId()

        // While signed in, the login row opens a dialog, and its OK button signs out.
        activity.binding.lnLogin.performClick()
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        dialog.findViewById<Button>(R.id.btnOk).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.text_login), activity.binding.tvLogin.text.toString())
        // Signing out clears the stored folder id, hides the path row and sets the row's label
        // back to login.
        assertEquals("", prefs.getDriveFolderId())
        assertEquals(View.GONE, activity.binding.lnPath.visibility)

        // Signs in again on the same activity. The stored id comes back unchanged, so the earlier
        // folder is found again, not replaced.
        signIn(activity)
        assertEquals(folderId, prefs.getDriveFolderId())
        assertEquals(app.getString(R.string.text_logout), activity.binding.tvLogin.text.toString())
    }
}
