/*
 * A Gson-mapped response with a boxed Integer "response" and a "message" string; either stays null
 * when the JSON omits that key.
 */
package com.lordanor.callrecorder.data.remote.models.response;

import com.google.gson.annotations.SerializedName;

public class Model {

    @SerializedName("response")
    private Integer response;

    @SerializedName("message")
    private String message;
}
