/*
 * Post payload whose user id, id, title and body are mapped by Gson, and which also inherits the
 * response and message fields from Model.
 */
package com.lordanor.callrecorder.data.remote.models.response

import com.google.gson.annotations.SerializedName

data class PostResponse(
    @SerializedName("userId") private val userId: Int,
    @SerializedName("id") private val id: Int,
    @SerializedName("title") private val title: String,
    @SerializedName("body") private val body: String
): Model()
