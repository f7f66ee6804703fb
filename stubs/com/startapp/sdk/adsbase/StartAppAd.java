// Stand-in for Start.io's StartAppAd (the StartApp SDK is not served): the splash and automatic
// interstitial switches; no ad is ever shown.
package com.startapp.sdk.adsbase;

public class StartAppAd {

    private static boolean splashDisabled;
    private static boolean autoInterstitialDisabled;

    private StartAppAd() {
    }

    public static void disableSplash() {
        splashDisabled = true;
    }

    public static void disableAutoInterstitial() {
        autoInterstitialDisabled = true;
    }
}
