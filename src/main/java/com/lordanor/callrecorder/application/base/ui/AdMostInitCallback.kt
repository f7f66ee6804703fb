/*
 * Logs whether AdMost SDK initialization succeeded or failed.
 */
package com.lordanor.callrecorder.application.base.ui

import admost.sdk.listener.AdMostInitListener
import logging.AppLogger

class AdMostInitCallback : AdMostInitListener {
    /**
     * The SDK's status code goes into the log message, so a failure's cause can be looked up
     * later.
     */
    override fun onInitFailed(statusCode: Int) {
        AppLogger.info("AdMostTag", "AdMost onInitFailed: status code $statusCode")
    }

    override fun onInitCompleted() {
        AppLogger.info("AdMostTag", "AdMost onInitCompleted")
    }
}
