/*
 * Open base for responses, where Gson fills the response code and message, and both stay null when
 * absent.
 */
package com.lordanor.callrecorder.data.remote.models.response

import com.google.gson.annotations.SerializedName

open class Model {

    @SerializedName("response") private val responseCode: Int? = null

    @SerializedName("message") private val message: String? = null
}
