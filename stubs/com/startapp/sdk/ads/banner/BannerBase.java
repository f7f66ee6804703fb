// Stand-in for Start.io's banner views (the StartApp SDK is not served): no ad network here, so a load
// reports onFailedToReceiveAd to the listener on the main thread.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public abstract class BannerBase extends FrameLayout {

    private BannerListener listener;

    protected BannerBase(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onFailedToReceiveAd(BannerBase.this);
            }
        });
    }
}
