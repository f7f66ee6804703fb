/*
 * Shows the system splash only until the first frame. After a one-second delay on a Timer thread,
 * it applies the stored language, opens the next screen and finishes the task stack. The branches
 * are tried in order: the PIN screen, then the welcome screen until privacy is accepted, then the
 * main screen when recording permissions are granted, and otherwise the permissions screen.
 */
package com.lordanor.callrecorder.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.application.extinsions.hasRecordPermissions
import com.lordanor.callrecorder.application.extinsions.getSystemLanguage
import com.lordanor.callrecorder.databinding.ActivitySplashBinding
import com.lordanor.callrecorder.pin.managers.AppLockActivity
import com.lordanor.callrecorder.ui.main.MainActivity
import com.lordanor.callrecorder.ui.permissions.PermissionsActivity
import com.lordanor.callrecorder.ui.settings.CustomPinActivity
import com.lordanor.callrecorder.ui.welcome.WelcomeActivity
import app.locale.AppLocaleHelper
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class SplashActivity : BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate) {

    private lateinit var timer: Timer

    override fun bindView(savedInstanceState: Bundle?) {

        val splashScreen = installSplashScreen()

        // Returning false means the system splash is not held past the first drawn frame.
        splashScreen.setKeepOnScreenCondition { false }

        initAdmob()

        timer = Timer()

        // The task runs on the Timer's own background thread, 1000 ms after scheduling.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // The language comes from pref.getLanguage given the system language, and it is
                // applied before any next screen starts.
                AppLocaleHelper.setLocale(this@SplashActivity, Locale(pref.getLanguage(getSystemLanguage())))

                if (pref.isBatteryOptimizationIgnored() && pref.isFirstRun()) {
                    // The PIN screen gets the splash flag, so a correct PIN continues to
                    // permissions or main, and UNLOCK_PIN as the lock type.
                    startActivity(Intent(this@SplashActivity, CustomPinActivity::class.java).apply {
                        putExtra(CustomPinActivity.BUNDLE_FROM_SPLASH, true)
                        putExtra(AppLockActivity.EXTRA_TYPE, AppLockActivity.UNLOCK_PIN)
                    })
                } else if (!pref.isPrivacyAccepted()) {
                    startActivity(Intent(this@SplashActivity, WelcomeActivity::class.java))
                } else if (this@SplashActivity.hasRecordPermissions()) {
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                } else startActivity(Intent(this@SplashActivity, PermissionsActivity::class.java))

                try {
                    // finishAffinity closes this activity and those below it in the task; if it
                    // throws a NullPointerException, only this one is finished.
                    finishAffinity()
                } catch (e: NullPointerException) {
                    finish()
                }
            }
        }, 1000)

    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops a task that has not run yet, so no screen starts after the splash is destroyed.
        timer.cancel()
    }

}
