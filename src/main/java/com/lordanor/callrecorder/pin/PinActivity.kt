/*
 * A base activity that closes itself when a local broadcast with AppLockActivity.ACTION_CANCEL
 * arrives. It also forwards resume, user-interaction and pause events to one listener held in the
 * companion object. The listener is static, so every instance of every subclass reports to
 * whichever listener was set last. setListener replaces that listener and clearListeners drops it.
 */
package com.lordanor.callrecorder.pin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.lordanor.callrecorder.pin.managers.AppLockActivity
import lifecycle.ActivityLifecycleListener

open class PinActivity : LocalizationActivity() {

    companion object {
        /**
         * Only one listener exists at a time, and while it is null each lifecycle hook below skips
         * the callback.
         */
        private var mLifeCycleListener: ActivityLifecycleListener? = null

        @JvmStatic
        fun setListener(listener: ActivityLifecycleListener?) {
            mLifeCycleListener = listener
        }

        @JvmStatic
        fun hasListeners(): Boolean = mLifeCycleListener != null

        @JvmStatic
        fun clearListeners() {
            mLifeCycleListener = null
        }
    }

    private val mPinCancelledReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pinCancelledFilter = IntentFilter(AppLockActivity.ACTION_CANCEL)
        // The receiver is registered here and unregistered in onDestroy, so a cancel broadcast
        // finishes the activity even while it is paused.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mPinCancelledReceiver, pinCancelledFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPinCancelledReceiver)
    }

    override fun onResume() {
        // The listener runs before super.onResume, and in onUserInteraction and onPause it also
        // runs before the superclass call.
        mLifeCycleListener?.onActivityResumed(this)
        super.onResume()
    }

    override fun onUserInteraction() {
        mLifeCycleListener?.onActivityUserInteraction(this)
        super.onUserInteraction()
    }

    override fun onPause() {
        mLifeCycleListener?.onActivityPaused(this)
        super.onPause()
    }
}
