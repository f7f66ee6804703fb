/*
 * Fills a FrameLayout with an AdMost banner once it is ready. If it fails, it hands the same
 * layout and optional remove-ads label to the activity's StartApp banner setup.
 */
package com.lordanor.callrecorder.application.base.ui

import admost.sdk.listener.AdMostViewListener
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lordanor.callrecorder.application.extinsions.hideView
import logging.AppLogger

class AdMostViewCallback(private val removeAdView: TextView?, private val layout: FrameLayout, private val activity: BaseActivity) : AdMostViewListener {
    override fun onFail(errorCode: Int) {
        AppLogger.debug("AdMostTag", "onFail: $errorCode")
        // The fallback reuses this slot, so only one provider's banner ends up in the layout.
        activity.initBannerStartApp(layout, removeAdView)
    }

    override fun onReady(source: String?, value: Int, adView: View?) {
        AppLogger.debug("AdMostTag", "onReady")

        // Hides the remove-ads label only if it was given, then shows the layout on white with the
        // ad added.
        removeAdView?.hideView()
        layout.visibility = View.VISIBLE
        layout.setBackgroundColor(Color.WHITE)
        layout.addView(adView)
    }

    override fun onClick(source: String?) {
        AppLogger.debug("AdMostTag", "onClick: $source")
    }
}
