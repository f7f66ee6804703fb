/*
 * Holds one public static integer identifier for each drawable, named for that drawable, with no
 * logic of its own.
 */
package com.cynevex.audioview;

public final class R$drawable {

    public static int ic_close_black_24dp = 0x7f0800cc;

    public static int ic_fast_forward_black_24dp = 0x7f0800d7;

    public static int ic_fast_rewind_black_24dp = 0x7f0800d8;

    public static int ic_pause_white_24dp = 0x7f0800fd;

    public static int ic_play_arrow_white_24dp = 0x7f080101;

    public static int thumb = 0x7f08019d;
}
