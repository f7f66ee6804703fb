/*
 * Drives the app lock end to end in Robolectric. PIN screens are started from real Settings and
 * Splash screens, get taps on their keypad views, and have their results handed back by hand.
 * tapAppLock opens the PIN screen Settings asks for and close returns its result. lockFromSettings
 * does both with the PIN typed twice, and startFromSplash waits for the screen Splash launches.
 * The lock state is read back through PrefsManagerRepository, so every test that checks Splash
 * first sets a PIN through Settings.
 */
package com.lordanor.callrecorder

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lordanor.callrecorder.data.local.prefs.PrefsManagerRepository
import com.lordanor.callrecorder.pin.managers.AppLockActivity
import com.lordanor.callrecorder.ui.main.MainActivity
import com.lordanor.callrecorder.ui.settings.CustomPinActivity
import com.lordanor.callrecorder.ui.settings.SettingsActivity
import com.lordanor.callrecorder.ui.splash.SplashActivity
import com.lordanor.callrecorder.ui.welcome.WelcomeActivity
import customdialog.CustomDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app lock: Settings sets and removes a PIN, Splash asks for it. */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {

    /**
     * JUnit builds a new instance for each test, so both come from that test's application. pref
     * reads the state the screens store, and startFromSplash uses it to set the subscription.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val pref = PrefsManagerRepository(app)

    /**
     * Stops the global Koin context after each test so the next test's application can start its
     * own.
     */
    @After
    fun tearDown() = stopKoin()

    /** Taps the digits on the keypad; a tap lands on the key's ripple. */
    private fun Activity.type(pin: String) {
        // Each character finds its key by resource name, so only characters with a
        // pin_code_button_ id can be typed. A missing key or ripple fails the test at the !!.
        pin.forEach { digit ->
            val key = findViewById<View>(resources.getIdentifier("pin_code_button_$digit", "id", packageName))!!
            key.findViewById<View>(R.id.pin_code_keyboard_button_ripple)!!.performClick()
        }
    }

    /**
     * The step label's text, compared with the step strings to tell the create, confirm and unlock
     * steps apart.
     */
    private fun Activity.step() = findViewById<TextView>(R.id.pin_code_step_textview)!!.text.toString()

    /** Taps the app-lock row in a new Settings screen and opens the PIN screen it starts. */
    private fun tapAppLock(): Pair<SettingsActivity, CustomPinActivity> {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The row starts the PIN screen for a result. Idling the main looper lets that start
        // happen before it is read.
        settings.binding.lnAppLocker.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(settings).nextStartedActivityForResult.intent
        // Drops the recorded start so later reads of started activities do not return this one.
        shadowOf(app).clearNextStartedActivities()
        return settings to Robolectric.buildActivity(CustomPinActivity::class.java, started).setup().get()
    }

    /** Returns the PIN screen's result to Settings as Android does when it closes. */
    private fun close(settings: SettingsActivity, pinScreen: CustomPinActivity) {
        // The PIN screen's own intent goes back as the request, with its result code and no data.
        // The tests then read the switch and the stored flag from what Settings did with it.
        shadowOf(settings).receiveResult(pinScreen.intent, shadowOf(pinScreen).resultCode, null)
    }

    private fun lockFromSettings(pin: String) {
        val (settings, pinScreen) = tapAppLock()
        // The PIN is entered twice, once to create it and once to confirm it: "1357" becomes the
        // eight taps 13571357.
        pinScreen.type(pin + pin)
        close(settings, pinScreen)
    }

    /** The screen Splash starts after its second; the lock is a premium feature. */
    private fun startFromSplash(premium: Boolean = true): Intent? {
        // The subscription is set before Splash is built, so Splash's choice of next screen sees
        // it.
        pref.setSubscribed(premium)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Splash starts its next screen after a delay, so the looper is run and polled every 50 ms
        // for up to 5 s. Null means nothing was started in that time.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(splash).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun settingAPinInSettingsTurnsTheLockOn() {
        val (settings, pinScreen) = tapAppLock()
        // The default of -1 makes a missing extra fail the check, just as a wrong one does.
        assertEquals(AppLockActivity.ENABLE_PINLOCK, pinScreen.intent.getIntExtra(AppLockActivity.EXTRA_TYPE, -1))

        pinScreen.type("1357")
        // After four digits the screen moves to the confirm step instead of finishing.
        assertEquals(app.getString(R.string.pin_code_step_enable_confirm), pinScreen.step())
        pinScreen.type("1357")
        assertTrue(pinScreen.isFinishing)
        close(settings, pinScreen)

        // The lock state is stored under isBatteryOptimizationIgnored, which is true once the PIN
        // is confirmed.
        assertTrue(pref.isBatteryOptimizationIgnored())
        assertTrue(settings.binding.swAppLock.isChecked)
    }

    @Test
    fun aConfirmationThatDiffersStartsOverAndLeavingKeepsTheLockOff() {
        val (settings, pinScreen) = tapAppLock()
        // Eight taps: 1357 creates the PIN, then 2468 fails to confirm it and the screen goes back
        // to the create step.
        pinScreen.type("1357" + "2468")
        assertFalse(pinScreen.isFinishing)
        assertEquals(app.getString(R.string.pin_code_step_create), pinScreen.step())

        pinScreen.onBackPressed()
        // Backing out reports RESULT_CANCELED, and the checks below expect Settings to leave the
        // lock off for it.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pinScreen).resultCode)
        close(settings, pinScreen)
        // Runs the work the result posted, so the switch reset and anything it might start are
        // done before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(pref.isBatteryOptimizationIgnored())
        assertFalse(settings.binding.swAppLock.isChecked)
        // The switch moving back does not open another PIN screen.
        assertNull(shadowOf(settings).nextStartedActivityForResult)
    }

    @Test
    fun theRightPinAtStartGoesOnToTheApp() {
        lockFromSettings("1357")
        shadowOf(app).grantPermissions(
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE
        )
        // No main screen is open in this process yet.
        MainActivity.isActive = false

        val next = startFromSplash()
        // With a PIN stored and premium on, Splash's next screen is the PIN screen.
        assertEquals(CustomPinActivity::class.java.name, next?.component?.className)
        val pinScreen = Robolectric.buildActivity(CustomPinActivity::class.java, next).setup().get()
        // Unlocking takes one entry of four digits with no confirm step. The right PIN finishes
        // the screen and starts MainActivity.
        pinScreen.type("1357")

        assertTrue(pinScreen.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(pinScreen).nextStartedActivity?.component?.className)
    }

    @Test
    fun aWrongPinShakesAndKeepsTheAppLocked() {
        lockFromSettings("1357")
        val pinScreen = Robolectric.buildActivity(CustomPinActivity::class.java, startFromSplash()).setup().get()
        pinScreen.type("1375")

        // A wrong PIN leaves an animation on the dots view, which is the shake, and starts
        // nothing.
        assertNotNull(pinScreen.findViewById<View>(R.id.pin_code_round_view)!!.animation)
        assertFalse(pinScreen.isFinishing)
        assertNull(shadowOf(pinScreen).nextStartedActivity)
        // The dots are empty again: the next four digits are a new attempt.
        pinScreen.type("1357")
        assertTrue(pinScreen.isFinishing)
    }

    @Test
    fun forgotShowsItsDialog() {
        lockFromSettings("1357")
        val pinScreen = Robolectric.buildActivity(CustomPinActivity::class.java, startFromSplash()).setup().get()
        pinScreen.findViewById<View>(R.id.pin_code_forgot_textview)!!.performClick()

        val dialog = ShadowDialog.getLatestDialog()
        // Passes only if the latest dialog is a CustomDialog and it is showing.
        assertTrue(dialog is CustomDialog && dialog.isShowing)
    }

    @Test
    fun withoutPremiumTheLockIsNotAsked() {
        lockFromSettings("1357")
        // When not subscribed, Splash goes straight to WelcomeActivity even though a PIN is
        // stored.
        assertEquals(WelcomeActivity::class.java.name, startFromSplash(premium = false)?.component?.className)
    }

    @Test
    fun turningTheLockOffAsksForThePinAndClearsIt() {
        lockFromSettings("1357")
        val (settings, pinScreen) = tapAppLock()
        // With a PIN already stored, the same row asks to disable the lock instead of enabling it.
        assertEquals(AppLockActivity.DISABLE_PINLOCK, pinScreen.intent.getIntExtra(AppLockActivity.EXTRA_TYPE, -1))

        // A wrong PIN keeps the screen open. The right one then finishes it, and the stored flag
        // turns false.
        pinScreen.type("1375")
        assertFalse(pinScreen.isFinishing)
        pinScreen.type("1357")
        assertTrue(pinScreen.isFinishing)
        close(settings, pinScreen)
        assertFalse(pref.isBatteryOptimizationIgnored())

        // The old PIN no longer unlocks.
        val unlock = Robolectric.buildActivity(CustomPinActivity::class.java, Intent(app, CustomPinActivity::class.java)).setup().get()
        // This intent has no EXTRA_TYPE, and 1357 no longer finishes the screen it opens.
        unlock.type("1357")
        assertFalse(unlock.isFinishing)
    }
}
