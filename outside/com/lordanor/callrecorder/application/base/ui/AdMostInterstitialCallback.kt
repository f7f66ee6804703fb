package com.lordanor.callrecorder.application.base.ui

import admost.sdk.listener.AdMostAdListener
import com.app.recorder.core.util.log.Logger

class AdMostInterstitialCallback(private val show: Boolean, private val activity: BaseActivity) : AdMostAdListener {
    override fun onClicked(source: String?) {
        Logger.debug("AdMostTag", "INTERSTITIAL onClicked")
    }

    override fun onStatusChanged(status: Int) {
        Logger.debug("AdMostTag", "INTERSTITIAL onStatusChanged")
    }

    override fun onComplete(source: String?) {
        Logger.debug("AdMostTag", "INTERSTITIAL onComplete")
    }

    override fun onFail(errorCode: Int) {
        Logger.debug("AdMostTag", "INTERSTITIAL onFail")
        activity.showInterstitialStartApp()
    }

    override fun onDismiss(source: String?) {
        Logger.debug("AdMostTag", "INTERSTITIAL onDismiss")
        activity.INTERSTITIAL?.destroy()
        activity.INTERSTITIAL = null
        activity.loadInterstitialAd()
    }

    override fun onReady(source: String?, value: Int) {
        Logger.debug("AdMostTag", "INTERSTITIAL onReady")
        if (show)
            activity.showInterstitial()
    }

    override fun onShown(source: String?) {
        Logger.debug("AdMostTag", "INTERSTITIAL onShown")
    }
}
