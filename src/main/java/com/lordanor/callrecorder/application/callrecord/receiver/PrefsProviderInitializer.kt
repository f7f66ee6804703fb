package com.lordanor.callrecorder.application.callrecord.receiver

import android.content.ComponentCallbacks
import com.lordanor.callrecorder.data.local.prefs.PrefsManager

/**
 * Lazy lookup of PrefsManager. Qualifier and parameters are passed through unchanged, and both are
 * null in the shown caller.
 */
class PrefsProviderInitializer(
    private val callbacks: ComponentCallbacks,
    private val qualifier: i9.a_2?,
    private val parameters: (() -> Nothing)?
) : () -> PrefsManager {

    override operator fun invoke(): PrefsManager {

        return v8.a_2.a(callbacks).d().j().i(PrefsManager::class, qualifier, parameters)
    }
}
