/*
 * Maps string names to integer identifiers for the Android resource system, with one public static
 * int field per string. The fields cover generic action bar, menu shortcut and search view labels,
 * plus a group of entries about the library itself. The class holds only the numbers, not the
 * text. Fields are static and not final, so readers see the value held at run time.
 */
package com.mikepenz.fastadapter.scroll;

public final class R$string {
    /**
     * The abc_ group runs from here through abc_toolbar_collapse_description, each value one more
     * than the last.
     */
    public static int abc_action_bar_home_description = 2131951616;
    public static int abc_action_bar_up_description = 2131951617;
    public static int abc_action_menu_overflow_description = 2131951618;
    public static int abc_action_mode_done = 2131951619;
    public static int abc_activity_chooser_view_see_all = 2131951620;
    public static int abc_activitychooserview_choose_application = 2131951621;
    public static int abc_capital_off = 2131951622;
    public static int abc_capital_on = 2131951623;
    public static int abc_menu_alt_shortcut_label = 2131951624;
    public static int abc_menu_ctrl_shortcut_label = 2131951625;
    public static int abc_menu_delete_shortcut_label = 2131951626;
    public static int abc_menu_enter_shortcut_label = 2131951627;
    public static int abc_menu_function_shortcut_label = 2131951628;
    public static int abc_menu_meta_shortcut_label = 2131951629;
    public static int abc_menu_shift_shortcut_label = 2131951630;
    public static int abc_menu_space_shortcut_label = 2131951631;
    public static int abc_menu_sym_shortcut_label = 2131951632;
    public static int abc_prepend_shortcut_label = 2131951633;
    public static int abc_search_hint = 2131951634;
    public static int abc_searchview_description_clear = 2131951635;
    public static int abc_searchview_description_query = 2131951636;
    public static int abc_searchview_description_search = 2131951637;
    public static int abc_searchview_description_submit = 2131951638;
    public static int abc_searchview_description_voice = 2131951639;
    public static int abc_shareactionprovider_share_with = 2131951640;
    public static int abc_shareactionprovider_share_with_application = 2131951641;
    public static int abc_toolbar_collapse_description = 2131951642;
    /**
     * define_fastadapter and fastadapter_lib_version stand apart, with gaps in the numbering on
     * both sides.
     */
    public static int define_fastadapter = 2131951711;
    public static int fastadapter_lib_version = 2131951729;
    /**
     * The library_fastadapter_ entries form one unbroken run of eleven consecutive values, from
     * author through year.
     */
    public static int library_fastadapter_author = 2131951749;
    public static int library_fastadapter_authorWebsite = 2131951750;
    public static int library_fastadapter_isOpenSource = 2131951751;
    public static int library_fastadapter_libraryDescription = 2131951752;
    public static int library_fastadapter_libraryName = 2131951753;
    public static int library_fastadapter_libraryVersion = 2131951754;
    public static int library_fastadapter_libraryWebsite = 2131951755;
    public static int library_fastadapter_licenseId = 2131951756;
    public static int library_fastadapter_owner = 2131951757;
    public static int library_fastadapter_repositoryLink = 2131951758;
    public static int library_fastadapter_year = 2131951759;
    /**
     * The last two fields keep the rising order, so status_bar_notification_info_overflow holds
     * the largest value here.
     */
    public static int search_menu_title = 2131951956;
    public static int status_bar_notification_info_overflow = 2131951971;

    /**
     * The empty constructor does no work, because every field is static and read through the
     * class.
     */
    public R$string() {
    }
}
