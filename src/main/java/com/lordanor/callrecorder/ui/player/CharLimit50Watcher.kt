/*
 * Keeps a counter label in step with the edited text's length against a 50-character limit. Only
 * onTextChanged does any work.
 */
package com.lordanor.callrecorder.ui.player

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.lordanor.callrecorder.application.extinsions.playViewAnimation

class CharLimit50Watcher(private val textView: TextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    @SuppressLint("SetTextI18n")
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null) {
            // With 50 or fewer characters the label reads, for example, "7/50". Past 50 the label
            // keeps its last count and plays an animation instead.
            if (s.length <= 50) {
                textView.text = String.format("%s%s", s.length.toString(), "/50")
            } else {
                textView.playViewAnimation()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
