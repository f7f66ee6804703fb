// Stand-in for google-api-client-android's GoogleAccountCredential (see com.google.api.services.drive.Drive):
// the context and the selected account the Drive stand-in works for.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.api.client.http.HttpRequestInitializer;

import java.util.Collection;

/**
 * usingOAuth2 ignores the scopes here, whereas the library rejects an empty scope list and asks
 * for tokens with them.
 */
public class GoogleAccountCredential implements HttpRequestInitializer {

    private final Context context;
    private Account selectedAccount;

    private GoogleAccountCredential(Context context) {
        this.context = context;
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential(context.getApplicationContext());
    }

    public Context getContext() {
        return context;
    }

    public Account getSelectedAccount() {
        return selectedAccount;
    }

    public void setSelectedAccount(Account selectedAccount) {
        this.selectedAccount = selectedAccount;
    }
}
