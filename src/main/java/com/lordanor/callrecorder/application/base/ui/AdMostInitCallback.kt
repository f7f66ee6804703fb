package com.lordanor.callrecorder.application.base.ui

import admost.sdk.listener.AdMostInitListener
import com.app.recorder.core.util.log.Logger

class AdMostInitCallback : AdMostInitListener {
    override fun onInitFailed(statusCode: Int) {
        Logger.info("AdMostTag", "AdMost onInitFailed: status code $statusCode")
    }

    override fun onInitCompleted() {
        Logger.info("AdMostTag", "AdMost onInitCompleted")
    }
}
