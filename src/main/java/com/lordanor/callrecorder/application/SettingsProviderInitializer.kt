package com.lordanor.callrecorder.application

import android.content.ComponentCallbacks

/**
 * Lazy initializer that looks up d4.a_2 in the dependency container reached through callbacks.
 */
class SettingsProviderInitializer(
    private val callbacks: ComponentCallbacks,
    private val qualifier: i9.a_2?,
    private val parameters: (() -> Nothing)?
) : () -> d4.a_2 {
    override operator fun invoke(): d4.a_2 {
        return v8.a_2.a(callbacks).d().j().i(d4.a_2::class, qualifier, parameters)
    }
}
