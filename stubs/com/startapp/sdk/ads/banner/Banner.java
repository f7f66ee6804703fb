// Stand-in for Start.io's Banner (see BannerBase).
package com.startapp.sdk.ads.banner;

import android.content.Context;

public class Banner extends BannerBase {
    public Banner(Context context) {
        super(context, 320, 50);
    }
}
