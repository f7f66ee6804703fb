/*
 * Shows the current length in counterView as "n/50" up to 50 characters; beyond that it plays
 * warningView's animation and leaves the counter at its last value.
 */
package com.lordanor.callrecorder.ui.main

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.lordanor.callrecorder.application.extinsions.playViewAnimation

class CharLimit50Watcher(private val counterView: TextView, private val warningView: TextView) :
    TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.length?.let {
            // For example, typing the 51st character keeps "50/50" shown and animates warningView.
            if (it <= 50) {
                val result = "$it/50"
                counterView.text = result
            } else {
                warningView.playViewAnimation()
            }
        }
    }
}
