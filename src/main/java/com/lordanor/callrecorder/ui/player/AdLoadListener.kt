/*
 * Shows a banner ad once it has loaded: it hides an optional placeholder text, makes the container
 * visible on white and attaches the ad view. The other callbacks do nothing.
 */
package com.lordanor.callrecorder.ui.player

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.lordanor.callrecorder.application.extinsions.hideView

class AdLoadListener(
    private val view: TextView?,
    private val layout: FrameLayout,
    private val adView: AdView
) : AdListener() {

    override fun onAdLoaded() {
        // view is nullable, so the hide step is skipped when no placeholder was given.
        view?.hideView()
        layout.visibility = View.VISIBLE
        layout.setBackgroundColor(Color.WHITE)
        layout.addView(adView)
    }

    override fun onAdImpression() {}
    override fun onAdFailedToLoad(error: LoadAdError) {
        // the message is built but not logged
        "onAdFailedToLoad: ${error.code}"
    }

    override fun onAdOpened() {}
    override fun onAdClicked() {}
    override fun onAdClosed() {}
}
