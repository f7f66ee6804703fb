/*
 * Holds the integer layout identifiers that the binding classes inflate, one for each binding.
 */
package com.cynevex.audioview;

public final class R$layout {

    public static int audio_notification = 0x7f0d0031;

    public static int audio_notification_minified = 0x7f0d0032;

    public static int audioview = 0x7f0d0033;

    public static int audioview_min = 0x7f0d0034;
}
