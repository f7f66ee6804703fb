/*
 * Builds one keypad key from the view_keyboard_button layout. Custom attributes set its text or
 * icon, and a tap on the inner ripple is forwarded as a click on the key itself, so listeners set
 * on the key fire.
 */
package com.lordanor.callrecorder.pin.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.databinding.ViewKeyboardButtonBinding

/**
 * One key of the PIN keypad. Its label (lp_keyboard_button_text) or icon
 * (lp_keyboard_button_image) comes from the layout; a tap on the ripple clicks this view.
 */
class KeyboardButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated into this layout with attach true, before init reads the attributes that fill its
     * views.
     */
    private val binding = ViewKeyboardButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.KeyboardButtonView)
        val text = attributes.getString(R.styleable.KeyboardButtonView_lp_keyboard_button_text)
        val image = attributes.getDrawable(R.styleable.KeyboardButtonView_lp_keyboard_button_image)
        attributes.recycle()

        // A missing attribute leaves the layout's own text; the icon view is made visible only
        // when an icon is given.
        if (text != null) {
            binding.keyboardButtonTextview.text = text
        }
        if (image != null) {
            binding.keyboardButtonImageview.setImageDrawable(image)
            binding.keyboardButtonImageview.visibility = View.VISIBLE
        }

        binding.pinCodeKeyboardButtonRipple.setOnClickListener { performClick() }
    }
}
