/*
 * Maps each layout resource name to the int id that Android resource calls take, with one public
 * static final field per layout and nothing else. The class keeps no state and has no behaviour,
 * so there is no call order to respect: code reads a field and passes its value on. The 150 fields
 * appear in name order. Their values follow the same order with no gaps, rising by exactly one
 * from 2130903040 for the first field to 2130903189 for the last.
 */
package com.lanrevia.fanszone;

/**
 * The class is final and holds only static constants, so nothing is gained by creating or
 * subclassing it. Each field is a static final int with a constant initializer, so Java copies its
 * value into every class that reads it at compile time. A number changed here therefore reaches
 * those classes only after they are recompiled. Any field can also serve as a switch case label.
 */
public final class R$layout {
    /**
     * The abc_ group holds 24 layouts, valued 2130903040 through 2130903063. Each field is the one
     * before it plus one, so every value in this class is 2130903040 plus the field's zero-based
     * position. For example, abc_simple_decor, the 24th field, is 2130903040 + 23 = 2130903063.
     */
    public static final int abc_action_bar_decor = 2130903040;
    public static final int abc_action_bar_decor_include = 2130903041;
    public static final int abc_action_bar_decor_overlay = 2130903042;
    public static final int abc_action_bar_home = 2130903043;
    public static final int abc_action_bar_tab = 2130903044;
    public static final int abc_action_bar_tabbar = 2130903045;
    public static final int abc_action_bar_title_item = 2130903046;
    public static final int abc_action_bar_view_list_nav_layout = 2130903047;
    public static final int abc_action_menu_item_layout = 2130903048;
    public static final int abc_action_menu_layout = 2130903049;
    public static final int abc_action_mode_bar = 2130903050;
    public static final int abc_action_mode_close_item = 2130903051;
    public static final int abc_activity_chooser_view = 2130903052;
    public static final int abc_activity_chooser_view_include = 2130903053;
    public static final int abc_activity_chooser_view_list_item = 2130903054;
    public static final int abc_expanded_menu_layout = 2130903055;
    public static final int abc_list_menu_item_checkbox = 2130903056;
    public static final int abc_list_menu_item_icon = 2130903057;
    public static final int abc_list_menu_item_layout = 2130903058;
    public static final int abc_list_menu_item_radio = 2130903059;
    public static final int abc_popup_menu_item_layout = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_simple_decor = 2130903063;
    /**
     * The activity_ group holds 38 layouts, 2130903064 through 2130903101. For example,
     * activity_main is the 19th of them and so equals 2130903064 + 18 = 2130903082.
     */
    public static final int activity_about = 2130903064;
    public static final int activity_addpost_normal = 2130903065;
    public static final int activity_addpost_party = 2130903066;
    public static final int activity_addpost_vote = 2130903067;
    public static final int activity_capture = 2130903068;
    public static final int activity_clipimage = 2130903069;
    public static final int activity_club_addalbum = 2130903070;
    public static final int activity_club_albumdetail = 2130903071;
    public static final int activity_club_manage = 2130903072;
    public static final int activity_club_memberlist = 2130903073;
    public static final int activity_club_memberverify = 2130903074;
    public static final int activity_club_party_membersign = 2130903075;
    public static final int activity_club_party_memberverify = 2130903076;
    public static final int activity_fill_nick = 2130903077;
    public static final int activity_find_password = 2130903078;
    public static final int activity_guide = 2130903079;
    public static final int activity_join_club = 2130903080;
    public static final int activity_login = 2130903081;
    public static final int activity_main = 2130903082;
    public static final int activity_modify_my_info = 2130903083;
    public static final int activity_modify_password = 2130903084;
    public static final int activity_my_info = 2130903085;
    public static final int activity_my_introduction = 2130903086;
    public static final int activity_my_order = 2130903087;
    public static final int activity_myclubs = 2130903088;
    public static final int activity_pay = 2130903089;
    public static final int activity_pay_result = 2130903090;
    public static final int activity_register = 2130903091;
    public static final int activity_reset_club_add_mode = 2130903092;
    public static final int activity_reset_club_area = 2130903093;
    public static final int activity_reset_club_intro = 2130903094;
    public static final int activity_reset_clubname = 2130903095;
    public static final int activity_reset_password = 2130903096;
    public static final int activity_setting = 2130903097;
    public static final int activity_switch = 2130903098;
    public static final int activity_switch_dot = 2130903099;
    public static final int activity_user_center = 2130903100;
    public static final int activity_vip = 2130903101;
    /**
     * The eleven btg_ layouts take 2130903102 through 2130903112, continuing the single-step
     * sequence straight after activity_vip at 2130903101.
     */
    public static final int btg_activity = 2130903102;
    public static final int btg_fragment_guide = 2130903103;
    public static final int btg_fragment_login = 2130903104;
    public static final int btg_fragment_report = 2130903105;
    public static final int btg_fragment_tag_edit = 2130903106;
    public static final int btg_view_fab_action = 2130903107;
    public static final int btg_view_fab_bg = 2130903108;
    public static final int btg_view_global_progress = 2130903109;
    public static final int btg_view_member = 2130903110;
    public static final int btg_view_priority_pick = 2130903111;
    public static final int btg_view_tag_state = 2130903112;
    /**
     * Three default_ layouts (2130903113 to 2130903115) and nine dialog_ layouts (2130903116 to
     * 2130903124) follow. Their values come from name order alone, so dialog_alert is exactly one
     * above default_data_loading.
     */
    public static final int default_data_load_empty = 2130903113;
    public static final int default_data_load_error = 2130903114;
    public static final int default_data_loading = 2130903115;
    public static final int dialog_alert = 2130903116;
    public static final int dialog_club_guide = 2130903117;
    public static final int dialog_confirm = 2130903118;
    public static final int dialog_datetime = 2130903119;
    public static final int dialog_doublewheel = 2130903120;
    public static final int dialog_exprogress = 2130903121;
    public static final int dialog_layout = 2130903122;
    public static final int dialog_menu = 2130903123;
    public static final int dialog_singlewheel = 2130903124;
    /**
     * Four fragment_ layouts take 2130903125 to 2130903128, and seven include_ layouts take
     * 2130903129 to 2130903135.
     */
    public static final int fragment_club = 2130903125;
    public static final int fragment_clubdetail = 2130903126;
    public static final int fragment_clubdetail_member = 2130903127;
    public static final int fragment_mine = 2130903128;
    public static final int include_addpost_bottom = 2130903129;
    public static final int include_club_memberverify_bottom = 2130903130;
    public static final int include_confirm_btn = 2130903131;
    public static final int include_party_memberverify_header = 2130903132;
    public static final int include_top_switch_tab = 2130903133;
    public static final int include_top_switch_tab_dot = 2130903134;
    public static final int include_usercenter_head = 2130903135;
    /**
     * The item_ group holds 23 layouts, 2130903136 through 2130903158, still one apart each.
     */
    public static final int item_addpost_option = 2130903136;
    public static final int item_addpost_picture = 2130903137;
    public static final int item_album = 2130903138;
    public static final int item_album_add = 2130903139;
    public static final int item_club_album_pictrue = 2130903140;
    public static final int item_club_dynamic_header = 2130903141;
    public static final int item_club_membermute = 2130903142;
    public static final int item_club_memberverify = 2130903143;
    public static final int item_club_party_memberverify = 2130903144;
    public static final int item_clubmember = 2130903145;
    public static final int item_clubnews = 2130903146;
    public static final int item_clubpost_normal = 2130903147;
    public static final int item_clubpost_party = 2130903148;
    public static final int item_fanzone_navg = 2130903149;
    public static final int item_joinclub_club = 2130903150;
    public static final int item_joinclub_team = 2130903151;
    public static final int item_my_message = 2130903152;
    public static final int item_myclub_club = 2130903153;
    public static final int item_reset_club_area = 2130903154;
    public static final int item_right_center = 2130903155;
    public static final int item_setmain_club = 2130903156;
    public static final int item_user_clubs = 2130903157;
    public static final int item_vip_right = 2130903158;
    /**
     * From here up to the view_ group, several small prefix groups of one to six entries each fill
     * 2130903159 through 2130903174, ordered purely by name.
     */
    public static final int jpush_webview_layout = 2130903159;
    public static final int pull_to_refresh_header_horizontal = 2130903160;
    public static final int pull_to_refresh_header_vertical = 2130903161;
    public static final int ssdk_oks_skyblue_editpage = 2130903162;
    public static final int ssdk_oks_skyblue_editpage_at_layout = 2130903163;
    public static final int ssdk_oks_skyblue_editpage_inc_image_layout = 2130903164;
    public static final int ssdk_oks_skyblue_share_actionbar = 2130903165;
    public static final int ssdk_oks_skyblue_share_platform_list = 2130903166;
    public static final int ssdk_oks_skyblue_share_platform_list_item = 2130903167;
    /**
     * This entry lands between its neighbours only because of where its name sorts, which gives it
     * 2130903168.
     */
    public static final int support_simple_spinner_dropdown_item = 2130903168;
    public static final int tb_munion_aditem = 2130903169;
    public static final int topbar = 2130903170;
    public static final int topbar_default_center = 2130903171;
    public static final int topbar_default_left = 2130903172;
    public static final int umeng_common_download_notification = 2130903173;
    public static final int umeng_update_dialog = 2130903174;
    /**
     * The 15 view_ layouts close the table at 2130903175 through 2130903189. Any int below
     * 2130903040 or above 2130903189 therefore cannot be one of this class's layout ids.
     */
    public static final int view_addpost_add = 2130903175;
    public static final int view_all_fanzones = 2130903176;
    public static final int view_club_dynamic_header = 2130903177;
    public static final int view_club_news_header = 2130903178;
    public static final int view_error_toast = 2130903179;
    public static final int view_hot_trends = 2130903180;
    public static final int view_listview_divider_line = 2130903181;
    public static final int view_main_tab_bar = 2130903182;
    public static final int view_pulltorefresh_grid_recyclerview_vertical = 2130903183;
    public static final int view_pulltorefresh_linear_recyclerview_vertical = 2130903184;
    public static final int view_right_center = 2130903185;
    public static final int view_right_center_three = 2130903186;
    public static final int view_square_ad = 2130903187;
    public static final int view_square_divider = 2130903188;
    public static final int view_square_header = 2130903189;
    
    /**
     * Public no-argument constructor that only runs Object's constructor. An instance has no
     * fields of its own, so the constants are read through the class name.
     */
    public R$layout() {
        super();
    }
}
