/*
 * Runs PIN entry: KeyboardView taps arrive in onKeyClick, which grows or trims pinCode and mirrors
 * its length in the PinCodeRoundView dots. When the PIN reaches full length, onPinCodeInputed
 * branches on type, checking or storing through PasscodeStore, and either switches type for
 * another entry or ends in onSuccess or onFailure, which report to the subclass hooks. The fields
 * type, pinCode, oldPinCode and attempts carry the state between entries, and onCreate must set up
 * binding and the store before any key arrives.
 */
package com.lordanor.callrecorder.pin.managers

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.databinding.ActivityPinCodeBinding
import com.lordanor.callrecorder.pin.PinActivity
import com.lordanor.callrecorder.pin.views.KeyboardView

/**
 * The PIN screen. The int extra "type" picks the step: [ENABLE_PINLOCK] asks for a new PIN and
 * then its confirmation, [DISABLE_PINLOCK] removes the PIN after it is typed, [CHANGE_PIN] asks for
 * the old PIN and then a new one, [UNLOCK_PIN] (the default) only checks it. A finished step sets
 * RESULT_OK and closes the screen; a wrong PIN shakes the dots and counts as a failed attempt.
 */
abstract class AppLockActivity : PinActivity(), KeyboardView.OnKeyClickListener {

    companion object {
        const val ACTION_CANCEL = "com.lordanor.callrecorder.pin.ACTION_CANCEL"
        const val EXTRA_TYPE = "type"

        const val ENABLE_PINLOCK = 0
        const val DISABLE_PINLOCK = 1
        const val CHANGE_PIN = 2
        const val CONFIRM_PIN = 3
        const val UNLOCK_PIN = 4
    }

    private lateinit var binding: ActivityPinCodeBinding
    private lateinit var passcodeStore: PasscodeStore

    private var type = UNLOCK_PIN
    private var pinCode = ""
    private var oldPinCode = ""
    /**
     * Starts at 1, so the first try is reported as attempt 1; onFailure passes the value and then
     * increments it, and onSuccess resets it.
     */
    private var attempts = 1

    /**
     * Subclasses may override it; the dot count, the step text and the full-length check in
     * onKeyClick all read it.
     */
    open fun getPinLength(): Int = 4

    abstract fun onPinSuccess(attempts: Int)

    abstract fun onPinFailure(attempts: Int)

    abstract fun showForgotDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPinCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        passcodeStore = PasscodeStore(this)

        // A missing extra leaves the screen in plain unlock mode.
        type = intent.getIntExtra(EXTRA_TYPE, UNLOCK_PIN)

        // This lock has no fingerprint check.
        binding.pinCodeFingerprintImageview.visibility = View.GONE
        binding.pinCodeFingerprintTextview.visibility = View.GONE

        binding.pinCodeForgotTextview.visibility = if (type == UNLOCK_PIN) View.VISIBLE else View.GONE
        binding.pinCodeForgotTextview.setOnClickListener { showForgotDialog() }

        binding.pinCodeKeyboardView.setOnKeyClickListener(this)
        // The dots must exist before refresh is called on any key press.
        binding.pinCodeRoundView.setPinLength(getPinLength())
        setStepText()
    }

    private fun setStepText() {
        val step = when (type) {
            ENABLE_PINLOCK -> R.string.pin_code_step_create
            CONFIRM_PIN -> R.string.pin_code_step_enable_confirm
            CHANGE_PIN -> R.string.pin_code_step_change
            DISABLE_PINLOCK -> R.string.pin_code_step_disable
            else -> R.string.pin_code_step_unlock
        }
        // The PIN length is passed as the format argument of the step string.
        binding.pinCodeStepTextview.text = getString(step, getPinLength())
    }

    private fun setPinCode(pin: String) {
        pinCode = pin
        binding.pinCodeRoundView.refresh(pinCode.length)
    }

    override fun onKeyClick(key: Int) {
        if (key == KeyboardView.KEY_CLEAR) {
            if (pinCode.isNotEmpty()) setPinCode(pinCode.dropLast(1))
            return
        }
        // Once pinCode holds getPinLength digits, further digits are ignored until it is cleared;
        // with length 4, the fourth digit starts the check.
        if (pinCode.length >= getPinLength()) return
        setPinCode(pinCode + key)
        if (pinCode.length == getPinLength()) onPinCodeInputed()
    }

    private fun onPinCodeInputed() {
        val pin = pinCode
        when (type) {
            ENABLE_PINLOCK -> {
                // Keeps the first entry so the confirm step can compare against it; the cleared
                // pinCode starts the second entry.
                oldPinCode = pin
                setPinCode("")
                type = CONFIRM_PIN
                setStepText()
            }
            CONFIRM_PIN -> {
                if (pin == oldPinCode) {
                    passcodeStore.setPasscode(pin)
                    onSuccess()
                } else {
                    // Start again from the first entry.
                    oldPinCode = ""
                    type = ENABLE_PINLOCK
                    setStepText()
                    onFailure()
                }
            }
            CHANGE_PIN -> {
                if (passcodeStore.checkPasscode(pin)) {
                    setPinCode("")
                    // After the old PIN matches, the new PIN goes through the same
                    // create-and-confirm steps as enabling.
                    type = ENABLE_PINLOCK
                    setStepText()
                } else {
                    onFailure()
                }
            }
            DISABLE_PINLOCK -> {
                if (passcodeStore.checkPasscode(pin)) {
                    passcodeStore.setPasscode(null)
                    onSuccess()
                } else {
                    onFailure()
                }
            }
            else -> {
                if (passcodeStore.checkPasscode(pin)) onSuccess() else onFailure()
            }
        }
    }

    private fun onSuccess() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK)
        onPinSuccess(attempts)
        attempts = 1
        finish()
    }

    private fun onFailure() {
        // Reports the count of this attempt, then counts up: the third wrong try in a row reports
        // 3.
        onPinFailure(attempts++)
        binding.pinCodeRoundView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))
        // Emptying pinCode also empties the dots, so the next try starts fresh.
        setPinCode("")
    }

    override fun onBackPressed() {
        if (type == UNLOCK_PIN) {
            // The locked app may not be entered: every PIN screen closes.
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(ACTION_CANCEL))
        } else {
            super.onBackPressed()
        }
    }
}
