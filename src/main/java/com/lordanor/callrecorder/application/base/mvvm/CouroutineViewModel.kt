/*
 * Gives view models a coroutine scope on the supplied context plus a SupervisorJob, so one failing
 * child does not cancel its siblings; onCleared cancels every coroutine started in the scope.
 */
package com.lordanor.callrecorder.application.base.mvvm

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

open class CouroutineViewModel(private val uiContext: CoroutineContext) : ViewModel(),
    CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    private val job: CompletableJob = SupervisorJob()

    public override fun onCleared() {
        super.onCleared()
        coroutineContext.cancel()
    }
}
