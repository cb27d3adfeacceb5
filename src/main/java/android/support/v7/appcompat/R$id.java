/*
 * Maps identifier names to integer ids, as public static final int constants with literal values,
 * so the compiler copies them into any calling class. Callers use these numbers for lookups such
 * as finding a view by id within a hierarchy. Names like icon and title also appear in R$attr with
 * different values, so the class qualifier decides which id is used. Fields are ordered by name,
 * and the values run from 2131296256 (home) to 2131296360 (search_voice_btn).
 */
package android.support.v7.appcompat;

public final class R$id {
    public static final int action_bar = 2131296329;
    public static final int action_bar_activity_content = 2131296257;
    public static final int action_bar_container = 2131296328;
    public static final int action_bar_overlay_layout = 2131296332;
    public static final int action_bar_root = 2131296327;
    public static final int action_bar_subtitle = 2131296336;
    public static final int action_bar_title = 2131296335;
    public static final int action_context_bar = 2131296330;
    public static final int action_menu_divider = 2131296258;
    public static final int action_menu_presenter = 2131296259;
    public static final int action_mode_close_button = 2131296337;
    public static final int activity_chooser_view_content = 2131296338;
    public static final int alignBounds = 2131296297;
    public static final int alignMargins = 2131296298;
    /**
     * always, collapseActionView, ifRoom, never and withText hold 2131296284 to 2131296288, one
     * apart in that order.
     */
    public static final int always = 2131296284;
    public static final int beginning = 2131296291;
    /**
     * bottom through top, including center, clip_*, fill*, left, right and start, form a run from
     * 2131296299 to 2131296311.
     */
    public static final int bottom = 2131296299;
    public static final int center = 2131296300;
    public static final int center_horizontal = 2131296301;
    public static final int center_vertical = 2131296302;
    public static final int checkbox = 2131296346;
    public static final int clip_horizontal = 2131296303;
    public static final int clip_vertical = 2131296304;
    public static final int collapseActionView = 2131296285;
    public static final int default_activity_button = 2131296341;
    public static final int dialog = 2131296289;
    public static final int disableHome = 2131296278;
    public static final int dropdown = 2131296290;
    public static final int edit_query = 2131296349;
    /**
     * end is 2131296292 while start is 2131296310. These two are not neighbours in value, so one
     * cannot be derived from the other by an offset.
     */
    public static final int end = 2131296292;
    public static final int expand_activities_button = 2131296339;
    public static final int expanded_menu = 2131296345;
    public static final int fill = 2131296305;
    public static final int fill_horizontal = 2131296306;
    public static final int fill_vertical = 2131296307;
    /**
     * home holds the lowest value in the class, 2131296256.
     */
    public static final int home = 2131296256;
    public static final int homeAsUp = 2131296279;
    public static final int horizontal = 2131296295;
    /**
     * This icon is 2131296343, while R$attr.icon is 2130772012. The same name in the two classes
     * gives unrelated numbers.
     */
    public static final int icon = 2131296343;
    public static final int ifRoom = 2131296286;
    public static final int image = 2131296340;
    public static final int item_touch_helper_previous_elevation = 2131296262;
    public static final int left = 2131296308;
    public static final int listMode = 2131296275;
    public static final int list_item = 2131296342;
    public static final int middle = 2131296293;
    public static final int never = 2131296287;
    public static final int none = 2131296294;
    public static final int normal = 2131296276;
    public static final int progress_circular = 2131296260;
    public static final int progress_horizontal = 2131296261;
    public static final int radio = 2131296348;
    public static final int right = 2131296309;
    /**
     * The search_* ids and submit_area fill 2131296350 to 2131296360. search_bar takes the first
     * value, and submit_area (2131296358) sits between search_close_btn and search_go_btn.
     */
    public static final int search_badge = 2131296351;
    public static final int search_bar = 2131296350;
    public static final int search_button = 2131296352;
    public static final int search_close_btn = 2131296357;
    public static final int search_edit_frame = 2131296353;
    public static final int search_go_btn = 2131296359;
    public static final int search_mag_icon = 2131296354;
    public static final int search_plate = 2131296355;
    public static final int search_src_text = 2131296356;
    public static final int search_voice_btn = 2131296360;
    public static final int shortcut = 2131296347;
    public static final int showCustom = 2131296280;
    public static final int showHome = 2131296281;
    public static final int showTitle = 2131296282;
    public static final int split_action_bar = 2131296331;
    public static final int start = 2131296310;
    public static final int submit_area = 2131296358;
    public static final int tabMode = 2131296277;
    /**
     * title here is 2131296344, whereas R$attr.title is 2130772005.
     */
    public static final int title = 2131296344;
    public static final int top = 2131296311;
    public static final int top_action_bar = 2131296333;
    public static final int up = 2131296334;
    public static final int useLogo = 2131296283;
    public static final int vertical = 2131296296;
    public static final int withText = 2131296288;
}
