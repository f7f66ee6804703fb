/*
 * Wraps a Koin lookup as a zero-argument function. Each call to invoke resolves PrefsManager
 * through the given component, using the stored qualifier and parameters.
 */
package com.lordanor.callrecorder.ui.player

import android.content.ComponentCallbacks
import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PlayerPrefsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) :
    Function0<PrefsManager> {
    // Resolves PrefsManager from the root Koin scope.
    override fun invoke(): PrefsManager {
        // A null qualifier or null parameters are passed to the lookup unchanged.
        return callbacks.get<PrefsManager>(qualifier, parameters)
    }
}
