/*
 * Holds the integer view identifiers that the binding classes pass to findChildViewById; their
 * resource names appear in the missing-view error messages.
 */
package com.cynevex.audioview;

public final class R$id {

    public static int close = 0x7f0a00a4;

    public static int forward = 0x7f0a011e;

    public static int indeterminate = 0x7f0a0141;

    public static int play = 0x7f0a0227;

    public static int progress = 0x7f0a022c;

    public static int rewind = 0x7f0a023b;

    public static int time = 0x7f0a02c4;

    public static int title = 0x7f0a02c5;

    public static int total_time = 0x7f0a02cd;
}
