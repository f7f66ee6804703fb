package com.lordanor.callrecorder.ui.main.swipe

// Told which list row has started to open its swipe actions.
interface OnItemSwipeListener {
    fun onItemSwipeStarted(position: Int)
}
