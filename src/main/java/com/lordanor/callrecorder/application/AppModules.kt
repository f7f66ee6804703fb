package com.lordanor.callrecorder.application

import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import com.lordanor.callrecorder.data.local.prefs.PrefsManagerRepository
import com.lordanor.callrecorder.ui.main.MainViewModel
import events.CustomEvent
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app's Koin modules, passed to startKoin by BaseApplication: one shared PrefsManager,
 * analytics events object and main-screen view model.
 */
class AppModules {
    companion object {
        fun get(): List<Module> = listOf(module {
            single<PrefsManager> { PrefsManagerRepository(androidContext()) }
            single { CustomEvent() }
            single { MainViewModel() }
        })
    }
}
