/*
 * Supplies a PrefsManager on demand, so it can back a lazy property. Each invoke gets the Koin
 * instance reachable from the given component and resolves PrefsManager in the root scope, passing
 * the optional qualifier and parameters.
 */
package com.lordanor.callrecorder.ui.player

import android.content.ComponentCallbacks
import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class PrefsManagerProvider(private val currentScope: ComponentCallbacks,
                                      private val qualifier: Qualifier?,
                                      private val parameters: (() -> ParametersHolder)?) : Function0<PrefsManager> {
    override fun invoke(): PrefsManager {
        // Resolves in the root scope whatever scope the component has; scopeRegistry is marked
        // internal Koin API, hence the opt-in.
        return currentScope.getKoin().scopeRegistry.rootScope.get(PrefsManager::class, qualifier, parameters)
    }
}
