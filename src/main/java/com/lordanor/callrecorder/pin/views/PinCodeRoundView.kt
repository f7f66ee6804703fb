/*
 * Shows PIN progress as a row of dot images. setPinLength rebuilds the row inside roundContainer
 * and keeps the dots in a list, and refresh swaps each dot between the full and empty drawable by
 * position. AppLockActivity sets the length once and refreshes after every key.
 */
package com.lordanor.callrecorder.pin.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.databinding.ViewRoundBinding
import com.lordanor.callrecorder.databinding.ViewRoundPinCodeBinding

/**
 * One dot per PIN digit; the dots for the digits typed so far are full (lp_full_pin_dot), the rest
 * empty (lp_empty_pin_dot).
 */
class PinCodeRoundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewRoundPinCodeBinding.inflate(LayoutInflater.from(context), this, true)

    private val emptyDot: Drawable?
    private val fullDot: Drawable?

    private val dots = ArrayList<SquareImageView>()

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.PinCodeView)
        // Each drawable falls back to a built-in one when the attribute is absent.
        emptyDot = attributes.getDrawable(R.styleable.PinCodeView_lp_empty_pin_dot)
            ?: ContextCompat.getDrawable(context, R.drawable.pin_code_round_empty)
        fullDot = attributes.getDrawable(R.styleable.PinCodeView_lp_full_pin_dot)
            ?: ContextCompat.getDrawable(context, R.drawable.pin_code_round_full)
        attributes.recycle()
    }

    /** Shows [length] empty dots. */
    fun setPinLength(length: Int) {
        // Clearing both the container and the list keeps them in step when the length is set
        // again.
        binding.roundContainer.removeAllViews()
        dots.clear()
        repeat(length) {
            dots.add(ViewRoundBinding.inflate(LayoutInflater.from(context), binding.roundContainer, true).root)
        }
        refresh(0)
    }

    /** Fills the first [typed] dots. */
    fun refresh(typed: Int) {
        // With typed 2 and four dots, indices 0 and 1 get fullDot and indices 2 and 3 get
        // emptyDot; typed 0 empties all of them.
        dots.forEachIndexed { index, dot ->
            dot.setImageDrawable(if (index < typed) fullDot else emptyDot)
        }
    }
}
