/*
 * Robolectric tests of where the app leads at launch. The splash screen sends a user with nothing
 * saved to the welcome screen, and sends a user who agreed and holds the four permissions to the
 * main screen. The permissions screen, when those permissions are already granted, starts the main
 * screen and finishes itself. Robolectric gives each test a new application, so agreement and
 * grants made in one test don't reach the next, and Koin's global context is stopped after each
 * test.
 */
package com.lordanor.callrecorder

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.lordanor.callrecorder.data.local.prefs.PrefsManagerRepository
import com.lordanor.callrecorder.ui.main.MainActivity
import com.lordanor.callrecorder.ui.permissions.PermissionsActivity
import com.lordanor.callrecorder.ui.splash.SplashActivity
import com.lordanor.callrecorder.ui.welcome.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun tearDown() = stopKoin()

    /** Splash decides after a second on its timer thread; waits for the screen it starts. */
    private fun nextAfterSplash(): Intent? {
        val splash: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Wall time, not the paused looper clock, bounds the wait, because the timer thread sleeps
        // in real time; each pass runs what that thread posted to the main looper and then looks
        // for a started screen.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(splash).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        // Null after 5 s without a start, which fails the caller's class-name check.
        return null
    }

    @Test
    fun newUserGoesFromSplashToWelcome() {
        assertEquals(WelcomeActivity::class.java.name, nextAfterSplash()?.component?.className)
    }

    @Test
    fun userWhoAcceptedAndGrantedGoesFromSplashToMain() {
        val app = RuntimeEnvironment.getApplication()
        // Agreement is saved before the splash is built, so the splash reads it when it decides.
        PrefsManagerRepository(app).setAgreed()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE
        )
        val next = nextAfterSplash()
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        // Building the main screen from that intent shows that it can start in this state, not
        // only that it was chosen.
        Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    @Test
    fun permissionsScreenWithPermissionsGrantedOpensMainAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE
        )
        // setup runs the start-up callbacks, so the permissions screen must start main and finish
        // during them; the assertions run with no further idling.
        val permissions = Robolectric.buildActivity(PermissionsActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(permissions).nextStartedActivity?.component?.className)
        assertTrue(permissions.isFinishing)
    }
}
