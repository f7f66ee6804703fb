package com.lordanor.callrecorder.ui.main

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.lordanor.callrecorder.application.extinsions.playViewAnimation

// Shows the typed length against a limit of 50 characters; flags a second view when it is exceeded.
class DualCharCountWatcher(
    private val countView: TextView,
    private val warningView: TextView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * With 12 characters it reads 12/50. Past 50, the counter keeps its last text and only
     * warningView plays the view animation.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null) {
            val len = s.length
            if (len <= 50) {
                countView.text = String.format("%s%s", len.toString(), "/50")
            } else {
                warningView.playViewAnimation()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
