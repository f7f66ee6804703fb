// Stand-in for AdMost's AdMostInitListener (the AdMost SDK is not served); nothing calls it here.
package admost.sdk.listener;

public interface AdMostInitListener {
    void onInitCompleted();

    void onInitFailed(int statusCode);
}
