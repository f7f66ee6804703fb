package platform.sdk;

import platform.PlatformFactory;
import random.RandomSource;
import random.ThreadLocalRandomSource;

/**
 * Platform factory that picks the random source depending on the Android SDK level.
 */
public class SdkGatedFactory extends PlatformFactory {

    // True when the SDK level is unknown or at least the required one.
    private final boolean isSdkAtLeast(int required) {
        Integer actual = SdkVersion.sdkInt;
        // An unknown level counts as satisfied, so off Android the gated path is taken.
        return actual == null || actual >= required;
    }

    public static final class SdkVersion {
        public static final SdkVersion instance = new SdkVersion();

        // Read reflectively so this also works off Android; null when unavailable.
        public static final Integer sdkInt;

        static {
            Integer value = null;
            try {
                // Off Android this lookup throws and is swallowed below, leaving sdkInt null.
                Class buildInfo = Class.forName("android.os.Build$VERSION");
                Object result = buildInfo.getField("SDK_INT").get(null);
                if (result instanceof Integer) {
                    value = (Integer) result;
                }
            } catch (Throwable ignored) {
            }
            // Non-positive or non-Integer values count as unknown.
            sdkInt = (value != null && value > 0) ? value : null;
        }
    }

    @Override
    public RandomSource defaultRandom() {
        // SDK 34 or higher, or unknown.
        return isSdkAtLeast(34) ? new ThreadLocalRandomSource() : super.defaultRandom();
    }
}
