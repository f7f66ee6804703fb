/*
 * Holds one shared instance; the private constructor stops others from being created outside the
 * class.
 */
package com.lordanor.callrecorder.data.remote.api;

public final class ApiEndPoints {

    public static final ApiEndPoints instance = new ApiEndPoints();

    private ApiEndPoints() {
    }

}
