// Stand-in for Meta Audience Network's AdView (see com.facebook.ads.Ad): a banner view whose load fills it
// with a plain 50 dp "Ad" placeholder and reports onAdLoaded to its listener on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        final AdListener listener = config == null ? null : config.listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getChildCount() == 0) {
                    TextView placeholder = new TextView(getContext());
                    placeholder.setText("Ad");
                    placeholder.setGravity(Gravity.CENTER);
                    placeholder.setBackgroundColor(Color.LTGRAY);
                    addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT,
                            Math.round(50 * getResources().getDisplayMetrics().density)));
                }
                if (listener != null) listener.onAdLoaded(AdView.this);
            }
        });
    }

    public static final class AdViewLoadConfig {
        private final AdListener listener;

        private AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static final class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
