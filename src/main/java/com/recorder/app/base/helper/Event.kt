package com.recorder.app.base.helper

// One value posted through LiveData, such as MainViewModel's navigation-bar visibility.
class Event<T>(val content: T)
