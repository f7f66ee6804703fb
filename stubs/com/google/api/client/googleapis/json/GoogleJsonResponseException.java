// Stand-in for google-api-client's GoogleJsonResponseException (see com.google.api.services.drive.Drive):
// an error answer of the Drive stand-in, with its HTTP status code.
package com.google.api.client.googleapis.json;

import java.io.IOException;

public class GoogleJsonResponseException extends IOException {

    private final int statusCode;

    public GoogleJsonResponseException(int statusCode, String message) {
        super(statusCode + " " + message);
        this.statusCode = statusCode;
    }

    public final int getStatusCode() {
        return statusCode;
    }
}
