package com.lordanor.callrecorder.ui.permissions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import com.lordanor.callrecorder.application.base.ui.BaseActivity
import com.lordanor.callrecorder.databinding.ActivityOptimizationBinding
import com.lordanor.callrecorder.ui.main.MainActivity

/**
 * Asks the user to exclude the app from battery optimization.
 * Moves on to [MainActivity] automatically if the exception is already in place.
 */
class OptimizationActivity : BaseActivity<ActivityOptimizationBinding>(ActivityOptimizationBinding::inflate) {

    companion object {
        /** True from [bindView] until [onDestroy]. */
        private var isActive = false
    }

    /**
     * Both buttons mark this screen as shown before moving on.
     * "Ignore" goes straight to MainActivity; "Grant" opens the battery optimization
     * settings unless the exception is already in place.
     */
    private fun setListeners() {
        binding.btnIgnore.setOnClickListener {
            // The screen is marked as shown on either button, even if the user later declines in
            // system settings.
            pref.markOptimizationShown()
            startActivity(Intent(this, MainActivity::class.java))
            // finishAffinity clears the whole task, so Back from MainActivity cannot return to
            // this screen.
            finishAffinity()
        }

        binding.btnGrant.setOnClickListener {
            pref.markOptimizationShown()
            // isIgnoringBatteryOptimizations needs API 23 (M). Below that there is no per-app
            // exemption, so the app goes straight to MainActivity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val pm = getSystemService(POWER_SERVICE) as PowerManager
                // When not yet exempt, the app stays here after opening settings. onStart
                // re-checks when the user comes back.
                if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                    // Open the system battery optimization screen; [ActivityNotFoundException] guards
                    // devices that have no activity for [Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS].
                    try {
                        startActivity(Intent().apply {
                            action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                        })
                    } catch (e: ActivityNotFoundException) {
                        // No such settings screen — stay on this screen.
                    }
                } else {
                    startActivity(Intent(this, MainActivity::class.java))
                    finishAffinity()
                }
            } else {
                startActivity(Intent(this, MainActivity::class.java))
                finishAffinity()
            }
        }
    }

    /** Marks the screen as active and wires up the buttons. */
    override fun bindView(savedInstanceState: Bundle?) {
        isActive = true
        setListeners()
    }

    /** Clears [isActive]. */
    override fun onDestroy() {
        isActive = false
        super.onDestroy()
    }

    /**
     * Proceeds automatically without user interaction if battery optimization is already lifted.
     */
    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val pm = getSystemService(POWER_SERVICE) as PowerManager
            // onStart runs again on return from the settings screen, so an exemption granted there
            // moves the app on without another tap.
            if (pm.isIgnoringBatteryOptimizations(packageName)) {
                startActivity(Intent(this, MainActivity::class.java))
                finishAffinity()
            }
        }
    }
}
