/*
 * Shows an AdMost banner in a player dialog's frame layout once the SDK reports it ready. Clicks
 * and failures are logged, and a failure also starts the dialog's fallback ad loading.
 */
package com.lordanor.callrecorder.ui.player

import admost.sdk.listener.AdMostViewListener
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lordanor.callrecorder.application.extinsions.hideView
import logging.AppLogger

class AdMostBannerListener(
    private val textView: TextView?,
    private val layout: FrameLayout,
    private val dialog: PlayerDialog
) : AdMostViewListener {
    override fun onClick(network: String?) {
        AppLogger.log("AdMostTag", "onClick: $network")
    }

    override fun onFail(errorCode: Int) {
        AppLogger.log("AdMostTag", "onFail: $errorCode")
        // Failure hands the same layout and optional label to the dialog's rectangle ad loader.
        dialog.loadRectangleAd(layout, textView)
    }

    override fun onReady(network: String?, code: Int, adView: View?) {
        AppLogger.log("AdMostTag", "onReady")
        // The label is optional and is hidden only when one was given, so the ad takes its place.
        if (textView != null) {
            textView.hideView()
        }
        // The layout is made visible with a white background before the delivered ad view is
        // attached.
        layout.visibility = View.VISIBLE
        layout.setBackgroundColor(Color.WHITE)
        layout.addView(adView)
    }
}
