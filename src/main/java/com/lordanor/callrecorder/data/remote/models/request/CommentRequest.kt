/*
 * Request body carrying a post id, which Gson serializes under the key postId.
 */
package com.lordanor.callrecorder.data.remote.models.request

import com.google.gson.annotations.SerializedName

data class CommentRequest(
    @SerializedName("postId") private val postId: Int
)
