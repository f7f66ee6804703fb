// Stand-in for google-api-client-android's UserRecoverableAuthIOException (see
// com.google.api.services.drive.Drive): an auth failure the user can fix on the screen in getIntent().
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.content.Intent;

import java.io.IOException;

public class UserRecoverableAuthIOException extends IOException {

    private final Intent intent;

    public UserRecoverableAuthIOException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public final Intent getIntent() {
        return intent == null ? null : new Intent(intent);
    }
}
