package com.lordanor.callrecorder.application.base.mvvm

import androidx.lifecycle.ViewModel
import j7.j0_2
import j7.p2_2
import j7.x1_2
import j7.y
import kotlin.coroutines.CoroutineContext

/**
 * Every coroutine on this scope runs on uiContext under the one job created with the ViewModel.
 */
open class CouroutineViewModel(private val uiContext: CoroutineContext) : ViewModel(),
    j0_2 {

    override fun getCoroutineContext(): CoroutineContext {
        return uiContext + job
    }

    private val job: y = p2_2.b(null, 1, null)

    public override fun onCleared() {
        super.onCleared()
        // Uses the same job as every launched coroutine, so all of them are reached on clear.
        x1_2.f(getCoroutineContext(), null, 1, null)
    }
}
