// Stand-in for google-http-client-android's AndroidHttp (see com.google.api.services.drive.Drive).
package com.google.api.client.extensions.android.http;

import com.google.api.client.http.HttpTransport;

/**
 * The transport here is empty and sends nothing, unlike the library's NetHttpTransport.
 */
public class AndroidHttp {

    private AndroidHttp() {
    }

    public static HttpTransport newCompatibleTransport() {
        return new HttpTransport() {
        };
    }
}
