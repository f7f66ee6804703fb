// Stand-in for google-http-client-jackson2's JacksonFactory (see com.google.api.services.drive.Drive).
package com.google.api.client.json.jackson2;

import com.google.api.client.json.JsonFactory;

public final class JacksonFactory extends JsonFactory {

    private static final JacksonFactory INSTANCE = new JacksonFactory();

    public static JacksonFactory getDefaultInstance() {
        return INSTANCE;
    }
}
