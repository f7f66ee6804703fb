/*
 * Lazy initializer that, when invoked, fetches PrefsManager from the Koin container reached
 * through the given component, passing on the optional qualifier and parameters.
 */
package com.lordanor.callrecorder.application.callrecord.receiver

import android.content.ComponentCallbacks
import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.Qualifier

class PrefsProviderInitializer(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Nothing)?
) : () -> PrefsManager {

    override operator fun invoke(): PrefsManager {

        return callbacks.getKoin().get(PrefsManager::class, qualifier, parameters)
    }
}
