// Stand-in for AdMost's AdMostViewListener (the AdMost SDK is not served); nothing calls it here.
package admost.sdk.listener;

import android.view.View;

public interface AdMostViewListener {
    void onReady(String network, int ecpm, View adView);

    void onFail(int errorCode);

    void onClick(String network);
}
