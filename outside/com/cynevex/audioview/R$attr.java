/*
 * Holds integer identifiers for the custom view attributes; R$styleable copies these fields into
 * its BaseAudioView array when it loads.
 */
package com.cynevex.audioview;

public final class R$attr {

    public static int customLayout = 0x7f04017d;

    public static int customPauseIcon = 0x7f04017f;

    public static int customPlayIcon = 0x7f040181;

    public static int minified = 0x7f04036a;

    public static int primaryColor = 0x7f0403df;

    public static int selectControls = 0x7f04042e;

    public static int showTitle = 0x7f04044c;
}
