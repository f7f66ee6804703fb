// Stand-in for Start.io's StartAppSDK (the StartApp SDK is not served): remembers the app id it was given.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    private static String appId;

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        StartAppSDK.appId = appId;
    }
}
