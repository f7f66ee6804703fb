/*
 * Carries navigation-bar visibility requests to observers; onHideNavigation posts each value
 * wrapped in an Event, which LiveData allows from any thread.
 */
package com.lordanor.callrecorder.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.recorder.app.base.helper.Event

class MainViewModel : ViewModel() {

    val hideNavigationBar = MutableLiveData<Event<Int>>()

    fun clear() {
        onCleared()
    }

    fun onHideNavigation(visibility: Int) {
        hideNavigationBar.postValue(Event(visibility))
    }
}
