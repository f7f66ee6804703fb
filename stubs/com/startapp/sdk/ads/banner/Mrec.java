// Stand-in for Start.io's Mrec, the medium-rectangle banner (see BannerBase).
package com.startapp.sdk.ads.banner;

import android.content.Context;

public class Mrec extends BannerBase {
    public Mrec(Context context) {
        super(context, 300, 250);
    }
}
