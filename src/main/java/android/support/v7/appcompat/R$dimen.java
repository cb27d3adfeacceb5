/*
 * Maps dimension resource names to integer ids. A caller passes one of these ids to look up a
 * size, so the int itself is never a size. Like every constant here, the value is inlined into
 * calling classes when they are compiled.
 */
package android.support.v7.appcompat;

public final class R$dimen {
    public static final int abc_action_bar_default_height = 2131034115;
    public static final int abc_action_bar_icon_vertical_padding = 2131034116;
    public static final int abc_action_bar_progress_bar_size = 2131034123;
    public static final int abc_action_bar_stacked_max_height = 2131034122;
    public static final int abc_action_bar_stacked_tab_max_width = 2131034114;
    public static final int abc_action_bar_subtitle_bottom_margin = 2131034120;
    public static final int abc_action_bar_subtitle_text_size = 2131034118;
    public static final int abc_action_bar_subtitle_top_margin = 2131034119;
    public static final int abc_action_bar_title_text_size = 2131034117;
    public static final int abc_action_button_min_width = 2131034121;
    public static final int abc_config_prefDialogWidth = 2131034113;
    public static final int abc_dropdownitem_icon_width = 2131034129;
    public static final int abc_dropdownitem_text_padding_left = 2131034127;
    public static final int abc_dropdownitem_text_padding_right = 2131034128;
    public static final int abc_panel_menu_list_width = 2131034124;
    public static final int abc_search_view_preferred_width = 2131034126;
    public static final int abc_search_view_text_min_width = 2131034125;
    /**
     * default_gap holds the lowest value, 2131034112, and
     * item_touch_helper_max_drag_scroll_per_frame the highest, 2131034134. The 23 fields fill that
     * span one apart, with no number repeated.
     */
    public static final int default_gap = 2131034112;
    /**
     * The dialog_fixed_* values run width_major 2131034130, width_minor 2131034131, height_major
     * 2131034132 and height_minor 2131034133. Their value order therefore differs from their name
     * order.
     */
    public static final int dialog_fixed_height_major = 2131034132;
    public static final int dialog_fixed_height_minor = 2131034133;
    public static final int dialog_fixed_width_major = 2131034130;
    public static final int dialog_fixed_width_minor = 2131034131;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131034134;
}
