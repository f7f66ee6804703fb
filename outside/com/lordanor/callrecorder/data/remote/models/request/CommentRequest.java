/*
 * A Gson-mapped request body holding one post id, which alone decides equality, hash and printed
 * form.
 */
package com.lordanor.callrecorder.data.remote.models.request;

import com.google.gson.annotations.SerializedName;

public final class CommentRequest {

    @SerializedName("postId")
    private int postId;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Also rejects null, and since the class is final, no subclass can make equality
        // asymmetric.
        if (!(o instanceof CommentRequest)) {
            return false;
        }
        CommentRequest request = (CommentRequest) o;
        return postId == request.postId;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(postId);
    }

    @Override
    public String toString() {
        return "CommentRequest(postId=" + postId + ")";
    }

}
