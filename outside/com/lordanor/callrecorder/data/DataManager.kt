package com.lordanor.callrecorder.data

import com.lordanor.callrecorder.data.local.prefs.PrefsManager
import com.lordanor.callrecorder.data.remote.api.ApiManager

/**
 * Single type exposing both the remote API and the stored preferences.
 */
interface DataManager : ApiManager, PrefsManager
