/*
 * Gson maps a JSON comment object with postId, id, name, email and body keys onto this Model
 * subclass; every property is private.
 */
package com.lordanor.callrecorder.data.remote.models.response

import com.google.gson.annotations.SerializedName

data class CommentResponse(
    @SerializedName("postId") private val postId: Int,
    @SerializedName("id") private val id: Int,
    @SerializedName("name") private val name: String,
    @SerializedName("email") private val email: String,
    @SerializedName("body") private val body: String
) : Model()
