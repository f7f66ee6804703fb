/*
 * Defines a LinearLayoutManager whose constructors only pass through to the parent and which turns
 * predictive item animations off.
 */
package com.lordanor.callrecorder.application.helpers

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager

class CustLinearLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    ) {
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
    }

    /**
     * Returning false stops RecyclerView from running predictive animations for items that move
     * into or out of view.
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
