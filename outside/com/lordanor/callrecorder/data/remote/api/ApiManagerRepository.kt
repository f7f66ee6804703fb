/*
 * Implements ApiManager on top of an ApiRepository and the Application; background work defaults
 * to Dispatchers.Default, and the class body declares no members yet.
 */
package com.lordanor.callrecorder.data.remote.api

import android.app.Application
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import network.NetworkState

class ApiManagerRepository(
    private val api: ApiRepository,
    networkState: NetworkState,
    private val application: Application,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ApiManager {


}
