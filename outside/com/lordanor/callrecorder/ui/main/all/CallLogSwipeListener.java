package com.lordanor.callrecorder.ui.main.all;

import app.recorder.shared.ui.main.listener.SwipeListener;

import com.daimajia.swipe.SwipeLayout;

/**
 * Only e() does anything; every other swipe callback is ignored.
 */
public final class CallLogSwipeListener implements SwipeLayout.m_2 {

    public final CallLogItem item;

    public CallLogSwipeListener(CallLogItem item) {
        this.item = item;
    }

    @Override
    public void a(SwipeLayout swipeLayout) {
    }

    @Override
    public void b(SwipeLayout swipeLayout, float f, float f2) {
    }

    @Override
    public void c(SwipeLayout swipeLayout) {
    }

    @Override
    public void d(SwipeLayout swipeLayout) {
    }

    // reports the item's position to its listener
    @Override
    public void e(SwipeLayout swipeLayout) {
        // A null listener means the swipe is simply not reported.
        SwipeListener swipeListener = item.getSwipeListener();
        if (swipeListener != null) {
            // Sends the position stored by withData, not the holder's current adapter position.
            swipeListener.onItemSwipeListener(item.getPosition());
        }
    }

    @Override
    public void f(SwipeLayout swipeLayout, int i, int i2) {
    }

}
