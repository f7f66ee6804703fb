/*
 * Holds public static integer identifiers for three string resources.
 */
package com.cynevex.audioview;

public final class R$string {

    public static int audio_channel = 0x7f13002d;
    public static int no_artist = 0x7f130110;
    public static int no_title = 0x7f130114;
}
