// Stand-in for Google Mobile Ads (AdMob; play-services-ads is not in the build): no ad network here, so a
// banner load shows a placeholder (AdView) and an interstitial load ends in "no fill"; initialisation
// completes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() {
                    @Override
                    public String toString() {
                        return "InitializationStatus{no adapters}";
                    }
                });
            }
        });
    }

    /** Delivers an ad request's outcome on the main thread. */
    static void post(Runnable deliver) {
        new Handler(Looper.getMainLooper()).post(deliver);
    }
}
