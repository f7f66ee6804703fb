// Stand-in for mobile-ffmpeg's Config (mobile-ffmpeg is retired and not served): the return codes and version.
package com.arthenica.mobileffmpeg;

public class Config {

    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    private Config() {
    }

    /** There is no FFmpeg library behind this stand-in. */
    public static String getFFmpegVersion() {
        return "none";
    }
}
