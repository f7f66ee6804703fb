/*
 * Bridges SwipeLayout callbacks to OnItemSwipeListener for one CallLogItem. When the row begins to
 * open, onStartOpen forwards the item's stored position to the item's listener, which AllFragment
 * uses to close the previously opened row.
 */
package com.lordanor.callrecorder.ui.main.all;

import com.lordanor.callrecorder.ui.main.swipe.OnItemSwipeListener;

import com.daimajia.swipe.SwipeLayout;

/**
 * Only onStartOpen() does anything; every other swipe callback is ignored.
 */
public final class CallLogSwipeListener implements SwipeLayout.SwipeListener {

    public final CallLogItem item;

    public CallLogSwipeListener(CallLogItem item) {
        this.item = item;
    }

    @Override
    public void onClose(SwipeLayout swipeLayout) {
    }

    @Override
    public void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel) {
    }

    @Override
    public void onOpen(SwipeLayout swipeLayout) {
    }

    @Override
    public void onStartClose(SwipeLayout swipeLayout) {
    }

    // reports the item's position to its listener
    @Override
    public void onStartOpen(SwipeLayout swipeLayout) {
        // The listener is read when the event fires, so a later withData call on the same item
        // changes who is notified.
        OnItemSwipeListener swipeListener = item.getSwipeListener();
        if (swipeListener != null) {
            swipeListener.onItemSwipeStarted(item.getPosition());
        }
    }

    @Override
    public void onUpdate(SwipeLayout swipeLayout, int leftOffset, int topOffset) {
    }

}
