/*
 * Reacts to interstitial ad events from the AdMost SDK on behalf of a BaseActivity, logging each
 * one. A failure hands over to the activity's StartApp interstitial. Dismissal clears the
 * activity's shared INTERSTITIAL reference and starts the next load. The show flag decides whether
 * a ready ad is displayed at once.
 */
package com.lordanor.callrecorder.application.base.ui

import admost.sdk.listener.AdMostAdListener
import logging.AppLogger

class AdMostInterstitialCallback(private val show: Boolean, private val activity: BaseActivity) : AdMostAdListener {
    override fun onClicked(source: String?) {
        AppLogger.debug("AdMostTag", "INTERSTITIAL onClicked")
    }

    override fun onStatusChanged(status: Int) {
        AppLogger.debug("AdMostTag", "INTERSTITIAL onStatusChanged")
    }

    override fun onComplete(source: String?) {
        AppLogger.debug("AdMostTag", "INTERSTITIAL onComplete")
    }

    override fun onFail(errorCode: Int) {
        AppLogger.debug("AdMostTag", "INTERSTITIAL onFail")
        // On failure the activity shows an ad from the other provider instead.
        activity.showInterstitialStartApp()
    }

    override fun onDismiss(source: String?) {
        AppLogger.debug("AdMostTag", "INTERSTITIAL onDismiss")
        // The ad is destroyed before the reference is nulled, and the next ad is loaded only after
        // that, so a fresh instance replaces the dismissed one.
        activity.INTERSTITIAL?.destroy()
        activity.INTERSTITIAL = null
        activity.loadInterstitialAd()
    }

    override fun onReady(source: String?, value: Int) {
        AppLogger.debug("AdMostTag", "INTERSTITIAL onReady")
        // With show false the ready ad is only preloaded, and nothing is displayed here.
        if (show)
            activity.showInterstitial()
    }

    override fun onShown(source: String?) {
        AppLogger.debug("AdMostTag", "INTERSTITIAL onShown")
    }
}
