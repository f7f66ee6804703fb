/*
 * Turns taps on the keypad layout into key codes. Each digit button reports its digit and the
 * clear button reports KEY_CLEAR to the one registered OnKeyClickListener, which AppLockActivity
 * implements to build the PIN.
 */
package com.lordanor.callrecorder.pin.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lordanor.callrecorder.databinding.ViewKeyboardBinding

/**
 * The PIN keypad: ten digit keys and a clear key, each reported to the listener.
 */
class KeyboardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /** Key value reported for the clear (backspace) key; digits are reported as 0..9. */
        const val KEY_CLEAR = -1
    }

    fun interface OnKeyClickListener {
        fun onKeyClick(key: Int)
    }

    private val binding = ViewKeyboardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * While this is null, taps are dropped; the click lambdas read it at tap time, so a listener
     * set later still receives them.
     */
    private var listener: OnKeyClickListener? = null

    init {
        // The list index is the reported digit, so the buttons must stay in order 0 to 9.
        listOf(
            binding.pinCodeButton0, binding.pinCodeButton1, binding.pinCodeButton2,
            binding.pinCodeButton3, binding.pinCodeButton4, binding.pinCodeButton5,
            binding.pinCodeButton6, binding.pinCodeButton7, binding.pinCodeButton8,
            binding.pinCodeButton9
        ).forEachIndexed { digit, button ->
            button.setOnClickListener { listener?.onKeyClick(digit) }
        }
        binding.pinCodeButtonClear.setOnClickListener { listener?.onKeyClick(KEY_CLEAR) }
    }

    fun setOnKeyClickListener(listener: OnKeyClickListener?) {
        this.listener = listener
    }
}
