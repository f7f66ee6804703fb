/*
 * Handles StartApp banner events for a medium-rectangle ad. When an ad arrives, the optional label
 * is hidden and the Mrec is attached to the frame layout. Failure, click and impression are only
 * logged.
 */
package com.lordanor.callrecorder.ui.player

import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.startapp.sdk.ads.banner.BannerListener
import com.startapp.sdk.ads.banner.Mrec
import com.lordanor.callrecorder.application.extinsions.hideView

class StartAppBannerListener(
    private val textView: TextView?,
    private val layout: FrameLayout,
    private val mrec: Mrec
) : BannerListener {

    override fun onReceiveAd(view: View?) {
        textView?.hideView()
        Log.e("BaseActivity", "startApp: onReceiveAd")
        // The layout gets the Mrec from the constructor, not the callback's view argument.
        layout.addView(mrec)
    }

    override fun onFailedToReceiveAd(view: View?) {
        Log.e("BaseActivity", "startApp: onFailedToReceiveAd")
    }

    override fun onClick(view: View?) {
        Log.e("BaseActivity", "startApp: onClick")
    }

    override fun onImpression(view: View?) {
        Log.e("BaseActivity", "startApp: onImpression")
    }
}
