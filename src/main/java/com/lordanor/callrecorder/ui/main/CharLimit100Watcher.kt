/*
 * Keeps counterView showing the current length as "n/100" while the text is at most 100
 * characters; longer text leaves the counter unchanged and plays counterView's animation instead.
 */
package com.lordanor.callrecorder.ui.main

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.lordanor.callrecorder.application.extinsions.playViewAnimation

class CharLimit100Watcher(private val counterView: TextView) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.length?.let {
            // A paste that jumps from 40 to 150 characters leaves "40/100" shown.
            if (it <= 100) {
                val result = "$it/100"
                counterView.text = result
            } else {
                counterView.playViewAnimation()
            }
        }
    }
}
