// Stand-in for Google Mobile Ads' InitializationStatus (see com.google.android.gms.ads.MobileAds).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
