package com.lordanor.callrecorder.ui.main

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.lordanor.callrecorder.application.extinsions.playViewAnimation

// Shows the typed length against a limit of 100 characters.
class CharCountWatcher(private val countView: TextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * At 100 characters it reads 100/100. From 101 on, the count is no longer written and
     * countView plays the view animation.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null) {
            val len = s.length
            if (len <= 100) {
                countView.text = String.format("%s%s", len.toString(), "/100")
            } else {
                countView.playViewAnimation()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
