/*
 * Groups the seven BaseAudioView attribute identifiers into one array and gives each attribute its
 * position in that array.
 */
package com.cynevex.audioview;

public final class R$styleable {

    public static int[] BaseAudioView = {
            R$attr.customLayout,
            R$attr.customPauseIcon,
            R$attr.customPlayIcon,
            R$attr.minified,
            R$attr.primaryColor,
            R$attr.selectControls,
            R$attr.showTitle
    };
    /**
     * Each index matches the array order. For example, BaseAudioView_minified is 3 because
     * R$attr.minified is the fourth entry, so reordering the array means renumbering these.
     */
    public static int BaseAudioView_customLayout = 0;
    public static int BaseAudioView_customPauseIcon = 1;
    public static int BaseAudioView_customPlayIcon = 2;
    public static int BaseAudioView_minified = 3;
    public static int BaseAudioView_primaryColor = 4;
    public static int BaseAudioView_selectControls = 5;
    public static int BaseAudioView_showTitle = 6;
}
