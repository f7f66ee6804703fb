package com.lordanor.callrecorder.application

import android.content.ComponentCallbacks
import events.CustomEvent
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.Qualifier

/**
 * Lazy initializer that looks up CustomEvent in the dependency container reached through callbacks.
 */
class CustomEventProviderInitializer(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Nothing)?
) : () -> CustomEvent {
    override operator fun invoke(): CustomEvent {
        return callbacks.getKoin().get(CustomEvent::class, qualifier, parameters)
    }
}
