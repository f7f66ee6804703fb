// Stand-in for Start.io's banner views (the StartApp SDK is not served): no ad network here, so a load
// fills the view with a plain "Ad" placeholder of the banner's size and reports onReceiveAd to the
// listener on the main thread.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class BannerBase extends FrameLayout {

    private final int widthDp;
    private final int heightDp;
    private BannerListener listener;

    protected BannerBase(Context context, int widthDp, int heightDp) {
        super(context);
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getChildCount() == 0) {
                    TextView placeholder = new TextView(getContext());
                    placeholder.setText("Ad");
                    placeholder.setGravity(Gravity.CENTER);
                    placeholder.setBackgroundColor(Color.LTGRAY);
                    float density = getResources().getDisplayMetrics().density;
                    addView(placeholder, new LayoutParams(Math.round(widthDp * density),
                            Math.round(heightDp * density), Gravity.CENTER));
                }
                if (listener != null) listener.onReceiveAd(BannerBase.this);
            }
        });
    }
}
