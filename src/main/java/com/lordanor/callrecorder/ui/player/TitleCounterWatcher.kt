/*
 * Keeps a label showing the title's character count out of 100, updated on every text change.
 */
package com.lordanor.callrecorder.ui.player

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.lordanor.callrecorder.application.extinsions.playViewAnimation

class TitleCounterWatcher(private val view: TextView) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null) {
            val length = s.length
            // Up to 100 the label shows the count, e.g. 37 characters gives "37/100"; longer text
            // leaves the label unchanged and plays its animation.
            if (length <= 100) {
                view.text = String.format("%s%s", length.toString(), "/100")
            } else {
                view.playViewAnimation()
            }
        }
    }
}
