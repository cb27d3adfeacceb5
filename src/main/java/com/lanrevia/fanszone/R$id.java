/*
 * Holds 593 named int constants and nothing else: no methods, no instance fields and no mutable
 * state, so callers only read values such as R$id.action_bar. Every value is a hexadecimal literal
 * whose upper half is 0x7f09, so the ids differ only in their low 16 bits, which here run from
 * 0x0000 (home) to 0x0250 (right_center_layout). Each field is public, static, final and set from
 * a constant expression, so Java treats it as a compile-time constant: a class that reads one
 * copies the number into its own bytecode, and a changed value reaches that class only when it is
 * compiled again. The fields appear sorted by name in character-code order rather than by value,
 * so neighbouring names often carry distant numbers.
 */
package com.lanrevia.fanszone;

/**
 * Declared final, so it cannot be subclassed; with no constructor written, Java supplies a public
 * no-argument one, but an instance would carry no state, so fields are reached through the class
 * name. As a worked conversion, action_bar is 0x7f090049, that is 0x7f090000 (2131296256) plus
 * 0x49 (73), giving 2131296329; all values stay below 0x7fffffff, so every one is a positive int
 * and needs no long suffix.
 */
public final class R$id {
  /**
   * Name order and value order disagree from the first entries: action_bar is 0x7f090049 while
   * action_bar_activity_content, listed right after it, is 0x7f090001, a gap of 0x48 (72). Code
   * must therefore treat each id as an opaque key and never derive one from another by arithmetic
   * or by position in this listing.
   */
  public static final int action_bar = 0x7f090049;
  public static final int action_bar_activity_content = 0x7f090001;
  public static final int action_bar_container = 0x7f090048;
  public static final int action_bar_overlay_layout = 0x7f09004c;
  public static final int action_bar_root = 0x7f090047;
  public static final int action_bar_subtitle = 0x7f090050;
  public static final int action_bar_title = 0x7f09004f;
  public static final int action_context_bar = 0x7f09004a;
  /**
   * These two are adjacent in value (0x0002 and 0x0003) as well as in name, but nothing in the
   * class ties them together; a lookup keyed on one must not assume the other is one higher.
   */
  public static final int action_menu_divider = 0x7f090002;
  public static final int action_menu_presenter = 0x7f090003;
  public static final int action_mode_close_button = 0x7f090051;
  /**
   * actionbarLayout (0x01fd) and actionbarLayoutId (0x01f2) are separate from action_bar (0x0049)
   * even though the names differ only by underscores and case; Java identifiers are compared
   * exactly, so each spelling is its own field with its own value, and a rename that merged two
   * spellings would fail to compile wherever both were referenced.
   */
  public static final int actionbarLayout = 0x7f0901fd;
  public static final int actionbarLayoutId = 0x7f0901f2;
  public static final int activity_chooser_view_content = 0x7f090052;
  public static final int ad_image = 0x7f090212;
  /**
   * The addpost_ entries fall in three value runs: 0x006e to 0x0087 for the form fields, 0x0183 to
   * 0x0184 for the picture pair, and 0x01a0 to 0x01a5 for the option rows. Within the first run,
   * addpost_starttime_layout (0x71) sits just below addpost_starttime_textview (0x72), but that
   * pairing holds only for these numbers, so no code should reach a text view by adding 1 to its
   * layout id.
   */
  public static final int addpost_addcover_textview = 0x7f09007c;
  public static final int addpost_addoption_textview = 0x7f090083;
  public static final int addpost_applyexpiry_layout = 0x7f090076;
  public static final int addpost_applyexpiry_textview = 0x7f090077;
  public static final int addpost_content_edittext = 0x7f09006e;
  public static final int addpost_cover_imageview = 0x7f09007e;
  public static final int addpost_cover_layout = 0x7f09007d;
  public static final int addpost_cover_mask_textview = 0x7f09007f;
  public static final int addpost_cover_remove_imageview = 0x7f090080;
  public static final int addpost_delete_imageview = 0x7f0901a5;
  public static final int addpost_endtime_layout = 0x7f090073;
  public static final int addpost_endtime_textview = 0x7f090074;
  public static final int addpost_expiry_layout = 0x7f090086;
  public static final int addpost_expiry_textview = 0x7f090087;
  public static final int addpost_fee_edittext = 0x7f090079;
  public static final int addpost_fee_layout = 0x7f090078;
  public static final int addpost_location_textview = 0x7f09006f;
  public static final int addpost_mask_textview = 0x7f0901a4;
  public static final int addpost_maxchoices_layout = 0x7f090084;
  public static final int addpost_maxchoices_textview = 0x7f090085;
  public static final int addpost_mobile_textview = 0x7f09007b;
  public static final int addpost_option_delete_imageview = 0x7f0901a1;
  public static final int addpost_option_label_textview = 0x7f0901a2;
  public static final int addpost_option_layout = 0x7f0901a0;
  public static final int addpost_option_text_textview = 0x7f0901a3;
  public static final int addpost_options_layout = 0x7f090082;
  public static final int addpost_picture_imageview = 0x7f090183;
  public static final int addpost_pictures_layout = 0x7f090184;
  public static final int addpost_position_edittext = 0x7f090075;
  public static final int addpost_starttime_layout = 0x7f090071;
  public static final int addpost_starttime_textview = 0x7f090072;
  public static final int addpost_title_edittext = 0x7f090081;
  public static final int addpost_topic_edittext = 0x7f090070;
  public static final int addpost_truename_textview = 0x7f09007a;
  /**
   * Short generic names such as alignBounds, center or fill are ordinary fields like the rest;
   * because they share one class namespace with the longer prefixed names, adding a second field
   * with the same spelling anywhere in the class is a compile error, which keeps every name
   * unique.
   */
  public static final int alignBounds = 0x7f090029;
  public static final int alignMargins = 0x7f09002a;
  /**
   * always, collapseActionView, ifRoom, never and withText hold the unbroken run 0x001c through
   * 0x0020, five values for five names. Listing order puts them far apart, so a maintainer
   * comparing ids should check the hex values, not the position in the file.
   */
  public static final int always = 0x7f09001c;
  public static final int assigneeListView = 0x7f090122;
  public static final int assigneeView = 0x7f09011e;
  public static final int atDescTextView = 0x7f090209;
  public static final int atLayout = 0x7f090204;
  public static final int atTextView = 0x7f090208;
  /**
   * auto_focus, decode, decode_failed, decode_succeeded, restart_preview and quit occupy 0x000d
   * through 0x0012 in that value order. As compile-time constants they may be used as case labels
   * in a switch on an int, where the compiler rejects two labels of equal value, so a duplicated
   * number here would surface there as a build error.
   */
  public static final int auto_focus = 0x7f09000d;
  public static final int backImageView = 0x7f09020c;
  public static final int beginning = 0x7f090023;
  public static final int both = 0x7f090038;
  public static final int bottom = 0x7f09002b;
  public static final int bottomView = 0x7f09011f;
  public static final int bottom_layout = 0x7f0900bc;
  /**
   * cancel (0x0091) and confirm (0x0092) are distinct from cancelButton (0x0116),
   * dialog_cancel_button (0x0139), dialog_confirm_button (0x0133) and menu_cancel_button (0x014d);
   * code testing for a cancel action must compare against the exact constant it registered, since
   * four different numbers carry cancel-like names.
   */
  public static final int cancel = 0x7f090091;
  public static final int cancelButton = 0x7f090116;
  public static final int captchaImage = 0x7f090114;
  public static final int captchaText = 0x7f090115;
  public static final int captchaView = 0x7f090113;
  /**
   * The nine capture_ ids span 0x0088 to 0x0090 with no gaps: container 0x88, preview 0x89,
   * mask_top 0x8a, crop_view 0x8b, scan_line 0x8c, mask_bottom 0x8d, mask_left 0x8e, mask_right
   * 0x8f, scan_result 0x90. Name order here mixes them, which is one more reason to key on values
   * only.
   */
  public static final int capture_container = 0x7f090088;
  public static final int capture_crop_view = 0x7f09008b;
  public static final int capture_mask_bottom = 0x7f09008d;
  public static final int capture_mask_left = 0x7f09008e;
  public static final int capture_mask_right = 0x7f09008f;
  public static final int capture_mask_top = 0x7f09008a;
  public static final int capture_preview = 0x7f090089;
  public static final int capture_scan_line = 0x7f09008c;
  public static final int capture_scan_result = 0x7f090090;
  public static final int capturedImage = 0x7f090118;
  public static final int center = 0x7f09002c;
  public static final int center_horizontal = 0x7f09002d;
  public static final int center_vertical = 0x7f09002e;
  public static final int checkbox = 0x7f09005a;
  public static final int checkedImage = 0x7f090127;
  public static final int checkedImageView = 0x7f090211;
  public static final int circle = 0x7f090042;
  public static final int clip_horizontal = 0x7f09002f;
  public static final int clip_vertical = 0x7f090030;
  public static final int clipview = 0x7f090094;
  public static final int closeImageView = 0x7f090201;
  public static final int closeTrigger = 0x7f090117;
  /**
   * club_add_mode (0x00e9) has a larger value than club_add_mode_desc (0x00e8) although it is
   * listed first, because the shorter name sorts ahead of its extension.
   */
  public static final int club_add_mode = 0x7f0900e9;
  public static final int club_add_mode_desc = 0x7f0900e8;
  public static final int club_albumdetail_mask_textview = 0x7f0901ab;
  public static final int club_albumdetail_picture_imageview = 0x7f0901aa;
  public static final int club_albumdetail_select_imageview = 0x7f0901ac;
  public static final int club_albumdetail_upload_button = 0x7f090096;
  public static final int club_albumedit_edittext = 0x7f090095;
  public static final int club_content_layout = 0x7f09014e;
  public static final int club_dynamic_header_container_layout = 0x7f090228;
  public static final int club_error_action_textview = 0x7f090151;
  public static final int club_error_layout = 0x7f09014f;
  public static final int club_error_tip_textview = 0x7f090150;
  public static final int club_memberlist_manager_layout = 0x7f0900a5;
  public static final int club_news_header_container_layout = 0x7f090229;
  /**
   * The club_news_header_ ids form the run 0x0229 to 0x0230, with container_layout at 0x0228 just
   * before it and club_news_header_container_layout at 0x0229 at its start; more_textview ends the
   * run at 0x0230.
   */
  public static final int club_news_header_guestlogo_imageview = 0x7f09022f;
  public static final int club_news_header_guestname_textview = 0x7f09022e;
  public static final int club_news_header_homelogo_imageview = 0x7f09022b;
  public static final int club_news_header_homename_textview = 0x7f09022c;
  public static final int club_news_header_more_textview = 0x7f090230;
  public static final int club_news_header_score_textview = 0x7f09022d;
  public static final int club_news_header_time_textview = 0x7f09022a;
  public static final int clubalbum_cover_imageview = 0x7f0901a6;
  public static final int clubalbum_name_textview = 0x7f0901a9;
  public static final int clubalbum_number_textview = 0x7f0901a7;
  public static final int clubalbum_time_textview = 0x7f0901a8;
  /**
   * The clubdetail_ group is spread out: logo, name and summary sit at 0x0134 to 0x0136, the main
   * body from clubdetail_bg_imageview (0x0152) to clubdetail_member_member_layout (0x0170), and
   * the news item fields at 0x01b8 to 0x01bd. Only the value matters for lookups, so moving a
   * field within this listing is harmless while changing its number is not.
   */
  public static final int clubdetail_action_layout = 0x7f090160;
  public static final int clubdetail_addpost_imageview = 0x7f090169;
  public static final int clubdetail_audit_button = 0x7f090164;
  public static final int clubdetail_back_imageview = 0x7f090167;
  public static final int clubdetail_bg_imageview = 0x7f090152;
  public static final int clubdetail_content_layout = 0x7f09015c;
  public static final int clubdetail_contribution_textview = 0x7f09015f;
  public static final int clubdetail_exit_button = 0x7f090163;
  public static final int clubdetail_header_animset_layout = 0x7f09015e;
  public static final int clubdetail_header_layout = 0x7f09015d;
  public static final int clubdetail_join_button = 0x7f090162;
  public static final int clubdetail_level_imageview = 0x7f090161;
  public static final int clubdetail_logo_imageview = 0x7f090134;
  public static final int clubdetail_manage_imageview = 0x7f090168;
  public static final int clubdetail_member_manager_layout = 0x7f09016e;
  public static final int clubdetail_member_manager_link_textview = 0x7f09016d;
  public static final int clubdetail_member_member_layout = 0x7f090170;
  public static final int clubdetail_member_member_link_textview = 0x7f09016f;
  public static final int clubdetail_member_ranking_layout = 0x7f09016b;
  public static final int clubdetail_member_ranking_textview = 0x7f09016c;
  public static final int clubdetail_member_scroll_layout = 0x7f09016a;
  public static final int clubdetail_moreclub_imageview = 0x7f090166;
  public static final int clubdetail_name_textview = 0x7f090135;
  public static final int clubdetail_news_comment_textview = 0x7f0901bd;
  public static final int clubdetail_news_content_textview = 0x7f0901b8;
  public static final int clubdetail_news_cover_layout = 0x7f0901b9;
  public static final int clubdetail_news_source_imageview = 0x7f0901bb;
  public static final int clubdetail_news_source_textview = 0x7f0901bc;
  public static final int clubdetail_news_time_textview = 0x7f0901ba;
  public static final int clubdetail_scoller_layout = 0x7f090153;
  public static final int clubdetail_smallheader_layout = 0x7f090165;
  public static final int clubdetail_summary_textview = 0x7f090136;
  /**
   * The five tab buttons sit between clubdetail_tabs_radiogroup (0x0155) and clubdetail_tab_line
   * (0x015b): dynamic 0x156, party 0x157, album 0x158, member 0x159, news 0x15a. In a switch over
   * a checked-button id each needs its own case, and the tab order shown by values is not the
   * alphabetical order listed here.
   */
  public static final int clubdetail_tab_album_button = 0x7f090158;
  public static final int clubdetail_tab_dynamic_button = 0x7f090156;
  public static final int clubdetail_tab_line = 0x7f09015b;
  public static final int clubdetail_tab_member_button = 0x7f090159;
  public static final int clubdetail_tab_news_button = 0x7f09015a;
  public static final int clubdetail_tab_party_button = 0x7f090157;
  public static final int clubdetail_tabs_layout = 0x7f090154;
  public static final int clubdetail_tabs_radiogroup = 0x7f090155;
  public static final int clubguide_intro_imageview = 0x7f090137;
  public static final int clubguide_slogan_textview = 0x7f090138;
  /**
   * The clubmanage_ entries run 0x0097 through 0x00a4, mostly as layout-then-text pairs, for
   * example name_layout 0x97 with name_textview 0x98 and area_layout 0x99 with area_textview 0x9a;
   * the pairs break at setmanager_layout (0xa3) and membermute_layout (0xa4), which have no
   * partner.
   */
  public static final int clubmanage_area_layout = 0x7f090099;
  public static final int clubmanage_area_textview = 0x7f09009a;
  public static final int clubmanage_icon_imageview = 0x7f09009e;
  public static final int clubmanage_icon_layout = 0x7f09009d;
  public static final int clubmanage_intro_layout = 0x7f09009b;
  public static final int clubmanage_intro_textview = 0x7f09009c;
  public static final int clubmanage_joinmode_layout = 0x7f09009f;
  public static final int clubmanage_joinmode_textview = 0x7f0900a0;
  public static final int clubmanage_membermute_layout = 0x7f0900a4;
  public static final int clubmanage_memberverify_imageview = 0x7f0900a2;
  public static final int clubmanage_memberverify_layout = 0x7f0900a1;
  public static final int clubmanage_name_layout = 0x7f090097;
  public static final int clubmanage_name_textview = 0x7f090098;
  public static final int clubmanage_setmanager_layout = 0x7f0900a3;
  /**
   * The eight clubmember_ ids fill 0x01b0 to 0x01b7 exactly: portrait 0x1b0, leader 0x1b1,
   * username 0x1b2, checkbox 0x1b3, truename 0x1b4, mobile 0x1b5, delete 0x1b6, name 0x1b7.
   */
  public static final int clubmember_checkbox_imageview = 0x7f0901b3;
  public static final int clubmember_delete_imageview = 0x7f0901b6;
  public static final int clubmember_leader_imageview = 0x7f0901b1;
  public static final int clubmember_mobile_textview = 0x7f0901b5;
  public static final int clubmember_name_textview = 0x7f0901b7;
  public static final int clubmember_portrait_imageview = 0x7f0901b0;
  public static final int clubmember_truename_textview = 0x7f0901b4;
  public static final int clubmember_username_textview = 0x7f0901b2;
  public static final int collapseActionView = 0x7f09001d;
  public static final int confirm = 0x7f090092;
  public static final int confirm_btn_rectangle = 0x7f090189;
  public static final int confirm_rippleLayout = 0x7f090188;
  public static final int content = 0x7f0900bb;
  public static final int custom = 0x7f09003f;
  public static final int decode = 0x7f09000e;
  public static final int decode_failed = 0x7f09000f;
  public static final int decode_succeeded = 0x7f090010;
  public static final int default_activity_button = 0x7f090055;
  /**
   * The four default_data_ ids run 0x012d to 0x0130 (empty logo, empty text, error text, loading
   * text); as distinct constants they let one handler tell the load states apart by value alone.
   */
  public static final int default_data_load_empty_logo = 0x7f09012d;
  public static final int default_data_load_empty_text = 0x7f09012e;
  public static final int default_data_load_error_text = 0x7f09012f;
  public static final int default_data_loading_text = 0x7f090130;
  public static final int desText = 0x7f090120;
  public static final int dialog = 0x7f090021;
  /**
   * The dialog_ date-time pickers pair each label with a wheel at a steady offset of 7: year label
   * 0x013b with year wheel 0x0142, month 0x013c with 0x0143, and so on to second 0x0140 with
   * 0x0147. That offset is only a property of these literals; code that computed a wheel id as
   * label id plus 7 would break silently if either value changed, so each field must be referenced
   * by name.
   */
  public static final int dialog_cancel_button = 0x7f090139;
  public static final int dialog_confirm_button = 0x7f090133;
  public static final int dialog_day_label_textview = 0x7f09013d;
  public static final int dialog_day_wheelview = 0x7f090144;
  public static final int dialog_hour_label_textview = 0x7f09013e;
  public static final int dialog_hour_wheelview = 0x7f090145;
  public static final int dialog_label_layout = 0x7f09013a;
  public static final int dialog_minute_label_textview = 0x7f09013f;
  public static final int dialog_minute_wheelview = 0x7f090146;
  public static final int dialog_month_label_textview = 0x7f09013c;
  public static final int dialog_month_wheelview = 0x7f090143;
  public static final int dialog_second_label_textview = 0x7f090140;
  public static final int dialog_second_wheelview = 0x7f090147;
  public static final int dialog_seperator_textview = 0x7f090149;
  public static final int dialog_time_layout = 0x7f090141;
  public static final int dialog_tip_textview = 0x7f090132;
  public static final int dialog_title_textview = 0x7f090131;
  public static final int dialog_wheel1_wheelview = 0x7f090148;
  public static final int dialog_wheel2_wheelview = 0x7f09014a;
  public static final int dialog_year_label_textview = 0x7f09013b;
  public static final int dialog_year_wheelview = 0x7f090142;
  public static final int disableHome = 0x7f090016;
  public static final int disabled = 0x7f090039;
  /**
   * divider (0x0202) sits among the 0x01fd to 0x020d block with titleEditText, textEditText,
   * textCounterTextView and the image row ids, while the similarly generic
   * dialog_seperator_textview is far off at 0x0149.
   */
  public static final int divider = 0x7f090202;
  public static final int doubleRipple = 0x7f090044;
  public static final int dropdown = 0x7f090022;
  public static final int edit_query = 0x7f09005d;
  public static final int end = 0x7f090024;
  public static final int expand_activities_button = 0x7f090053;
  public static final int expanded_menu = 0x7f090059;
  public static final int fabButton = 0x7f090123;
  public static final int fanzone_logo = 0x7f0901cc;
  public static final int fanzone_name = 0x7f0901cd;
  public static final int fill = 0x7f090031;
  public static final int fill_horizontal = 0x7f090032;
  public static final int fill_vertical = 0x7f090033;
  public static final int finishButton = 0x7f090112;
  public static final int flip = 0x7f090040;
  public static final int fullWebView = 0x7f0901f6;
  /**
   * gridView (0x020e) and gridview (0x0007) differ only in the case of one letter; Java treats
   * them as two fields, and the capital V sorts before lowercase v, which is why gridView is
   * listed first.
   */
  public static final int gridView = 0x7f09020e;
  public static final int gridview = 0x7f090007;
  /**
   * The three guide_ ids run 0x00ad to 0x00af: viewpager, indicators_layout, then guide_go_buton,
   * spelled as it stands here, so any reference must use that exact spelling.
   */
  public static final int guide_go_buton = 0x7f0900af;
  public static final int guide_indicators_layout = 0x7f0900ae;
  public static final int guide_viewpager = 0x7f0900ad;
  public static final int hScrollView = 0x7f090206;
  public static final int home = 0x7f090000;
  public static final int homeAsUp = 0x7f090017;
  public static final int horizontal = 0x7f090027;
  /**
   * The hot_trends_ ids fill 0x0231 to 0x0234 in the order layout, tv, img, listview, following
   * directly after the club_news_header_ run that ends at 0x0230.
   */
  public static final int hot_trends_img = 0x7f090233;
  public static final int hot_trends_layout = 0x7f090231;
  public static final int hot_trends_listview = 0x7f090234;
  public static final int hot_trends_tv = 0x7f090232;
  public static final int icon = 0x7f090057;
  public static final int iconImage = 0x7f090126;
  public static final int ifRoom = 0x7f09001e;
  public static final int image = 0x7f090054;
  public static final int imageRemoveBtn = 0x7f09020b;
  public static final int imageView = 0x7f09020a;
  public static final int imagesLinearLayout = 0x7f090207;
  public static final int imgRichpushBtnBack = 0x7f0901f3;
  public static final int imgView = 0x7f0901f4;
  /**
   * The eleven include_switch_ ids fill 0x018b to 0x0195: the tab and three text views first
   * (0x18b to 0x18e), then the tab dot (0x18f), then the left, center and right layout-and-dot
   * pairs at 0x190 to 0x195.
   */
  public static final int include_switch_center_dot = 0x7f090193;
  public static final int include_switch_center_layout = 0x7f090192;
  public static final int include_switch_center_tv = 0x7f09018d;
  public static final int include_switch_left_dot = 0x7f090191;
  public static final int include_switch_left_layout = 0x7f090190;
  public static final int include_switch_left_tv = 0x7f09018c;
  public static final int include_switch_right_dot = 0x7f090195;
  public static final int include_switch_right_layout = 0x7f090194;
  public static final int include_switch_right_tv = 0x7f09018e;
  public static final int include_switch_tab = 0x7f09018b;
  public static final int include_switch_tab_dot = 0x7f09018f;
  /**
   * The ten include_usercenter_head_ ids fill 0x0196 to 0x019f without gaps, from head_layout at
   * 0x196 to coins_tv at 0x19f, and directly follow the include_switch_ run.
   */
  public static final int include_usercenter_head_avatar = 0x7f090197;
  public static final int include_usercenter_head_coins_tv = 0x7f09019f;
  public static final int include_usercenter_head_gender_civ = 0x7f09019e;
  public static final int include_usercenter_head_layout = 0x7f090196;
  public static final int include_usercenter_head_layout_login = 0x7f09019c;
  public static final int include_usercenter_head_layout_logout = 0x7f090199;
  public static final int include_usercenter_head_login = 0x7f09019a;
  public static final int include_usercenter_head_nickname_tv = 0x7f09019d;
  public static final int include_usercenter_head_register = 0x7f09019b;
  public static final int include_usercenter_head_vip = 0x7f090198;
  public static final int item_touch_helper_previous_elevation = 0x7f090006;
  public static final int item_user_clubs_logo_civ = 0x7f0901ec;
  public static final int item_user_clubs_name_tv = 0x7f0901ed;
  public static final int item_user_clubs_star_iv = 0x7f0901ee;
  /**
   * joinclub_ splits in two: joinclub_team_layout (0x00b0) and joinclub_club_layout (0x00b1) sit
   * low, while the per-item logo, name, checkbox, number, area, desc and team fields run 0x01ce to
   * 0x01d5.
   */
  public static final int joinclub_club_area_textview = 0x7f0901d2;
  public static final int joinclub_club_checkbox_imageview = 0x7f0901d0;
  public static final int joinclub_club_desc_textview = 0x7f0901d3;
  public static final int joinclub_club_layout = 0x7f0900b1;
  public static final int joinclub_club_logo_imageview = 0x7f0901ce;
  public static final int joinclub_club_name_textview = 0x7f0901cf;
  public static final int joinclub_club_number_textview = 0x7f0901d1;
  public static final int joinclub_team_layout = 0x7f0900b0;
  public static final int joinclub_team_logo_imageview = 0x7f0901d5;
  public static final int joinclub_team_name_textview = 0x7f0901d4;
  public static final int left = 0x7f090034;
  public static final int leftImage = 0x7f09012b;
  public static final int line_vertical = 0x7f09006c;
  public static final int listMode = 0x7f090013;
  public static final int list_item = 0x7f090056;
  public static final int ll_find_verification_code = 0x7f0900aa;
  public static final int ll_my_signature_root = 0x7f0900d3;
  public static final int ll_register_verification_code = 0x7f0900e3;
  public static final int logoImageView = 0x7f09020f;
  public static final int mainRelLayout = 0x7f0901fe;
  /**
   * The main_tab_ ids alternate text and dot in value order: square 0x0235 and 0x0236, club 0x0237
   * and 0x0238, mine 0x0239 and 0x023a; alphabetically club comes first, but by value square does.
   */
  public static final int main_tab_club_dot_imageview = 0x7f090238;
  public static final int main_tab_club_textview = 0x7f090237;
  public static final int main_tab_mine_dot_imageview = 0x7f09023a;
  public static final int main_tab_mine_textview = 0x7f090239;
  public static final int main_tab_square_dot_imageview = 0x7f090236;
  public static final int main_tab_square_textview = 0x7f090235;
  public static final int manualOnly = 0x7f09003a;
  public static final int membermute_portrait_imageview = 0x7f0901ad;
  public static final int membermute_recover_textview = 0x7f0901af;
  public static final int membermute_username_textview = 0x7f0901ae;
  public static final int memberverify_bottom_layout = 0x7f090185;
  public static final int memberverify_header_placeholder_view = 0x7f09018a;
  public static final int memberverify_memberlist_layout = 0x7f0900a6;
  public static final int memberverify_pass_textview = 0x7f090187;
  public static final int memberverify_reject_textview = 0x7f090186;
  public static final int menu_cancel_button = 0x7f09014d;
  public static final int merbersign_summary_textview = 0x7f0900a7;
  public static final int middle = 0x7f090025;
  public static final int middleText = 0x7f09012a;
  public static final int mine_about_feedback_layout = 0x7f09006a;
  public static final int mine_about_official_website_tv = 0x7f09006b;
  public static final int mine_about_service_layout = 0x7f090069;
  public static final int mine_about_weibo_tv = 0x7f09006d;
  /**
   * The mine_ names cover several disjoint runs, among them 0x0069 to 0x006d for the about screen,
   * 0x00a8 to 0x00ac for nickname and recovery, 0x00b2 to 0x00d4 for login and profile, 0x00e2 to
   * 0x0110 for registration, settings and user pages, and 0x01d6 to 0x01f1 for list items.
   */
  public static final int mine_fill_nick_et = 0x7f0900a8;
  public static final int mine_find_phone_et = 0x7f0900a9;
  public static final int mine_find_send_code_tv = 0x7f0900ac;
  public static final int mine_find_verify_code_et = 0x7f0900ab;
  public static final int mine_item_message_author_tv = 0x7f0901d7;
  public static final int mine_item_message_avatar_iv = 0x7f0901d6;
  public static final int mine_item_message_content_tv = 0x7f0901d9;
  public static final int mine_item_message_date_tv = 0x7f0901d8;
  public static final int mine_item_message_image_iv = 0x7f0901db;
  public static final int mine_item_message_subject_layout = 0x7f0901da;
  public static final int mine_item_message_subject_tv = 0x7f0901dc;
  public static final int mine_item_vip_right_desc_tv = 0x7f0901f1;
  public static final int mine_item_vip_right_logo_civ = 0x7f0901ef;
  public static final int mine_item_vip_right_name_tv = 0x7f0901f0;
  public static final int mine_login_bottom_layout = 0x7f0900b6;
  public static final int mine_login_forget_password_tv = 0x7f0900b4;
  public static final int mine_login_netconfig_button = 0x7f0900b5;
  public static final int mine_login_password_et = 0x7f0900b3;
  public static final int mine_login_qq_view = 0x7f0900b8;
  public static final int mine_login_username_et = 0x7f0900b2;
  public static final int mine_login_weibo_view = 0x7f0900ba;
  public static final int mine_login_weixin_view = 0x7f0900b9;
  public static final int mine_modify_info = 0x7f0900bd;
  public static final int mine_my_info_address_layout = 0x7f0900cf;
  public static final int mine_my_info_address_tv = 0x7f0900d0;
  /**
   * The mine_my_info_ ids run 0x00c0 to 0x00d2; most rows pair a layout with a text view at
   * consecutive values, such as gender 0xc6 and 0xc7 or email 0xd1 and 0xd2, while name and phone
   * add a tab view so their runs are three long (0xc3 to 0xc5 and 0xcc to 0xce).
   */
  public static final int mine_my_info_avatar_civ = 0x7f0900c1;
  public static final int mine_my_info_avatar_layout = 0x7f0900c0;
  public static final int mine_my_info_birthday_layout = 0x7f0900c8;
  public static final int mine_my_info_birthday_tv = 0x7f0900c9;
  public static final int mine_my_info_email_layout = 0x7f0900d1;
  public static final int mine_my_info_email_tv = 0x7f0900d2;
  public static final int mine_my_info_gender_layout = 0x7f0900c6;
  public static final int mine_my_info_gender_tv = 0x7f0900c7;
  public static final int mine_my_info_introduction_layout = 0x7f0900ca;
  public static final int mine_my_info_introduction_tv = 0x7f0900cb;
  public static final int mine_my_info_name_layout = 0x7f0900c3;
  public static final int mine_my_info_name_tab_tv = 0x7f0900c4;
  public static final int mine_my_info_name_tv = 0x7f0900c5;
  public static final int mine_my_info_password_layout = 0x7f0900c2;
  public static final int mine_my_info_phone_layout = 0x7f0900cc;
  public static final int mine_my_info_phone_tab_tv = 0x7f0900cd;
  public static final int mine_my_info_phone_tv = 0x7f0900ce;
  public static final int mine_my_introduction_content_et = 0x7f0900d4;
  public static final int mine_new_password_et = 0x7f0900bf;
  public static final int mine_old_password_et = 0x7f0900be;
  public static final int mine_register_agreement_tv = 0x7f0900e7;
  public static final int mine_register_password_et = 0x7f0900e6;
  public static final int mine_register_phone_et = 0x7f0900e2;
  public static final int mine_register_verifycode_et = 0x7f0900e4;
  public static final int mine_register_verifycode_tv = 0x7f0900e5;
  public static final int mine_reset_password_et = 0x7f0900ee;
  public static final int mine_setting_about_layout = 0x7f0900f4;
  public static final int mine_setting_cache_layout = 0x7f0900f1;
  public static final int mine_setting_cache_tv = 0x7f0900f2;
  public static final int mine_setting_exit_layout = 0x7f0900f5;
  /**
   * The mine_setting_ ids fill 0x00ef to 0x00f5 in the value order push switch, version text,
   * cache layout, cache text, score, about, exit; the alphabetical listing starts with about
   * instead.
   */
  public static final int mine_setting_push_slideswitch = 0x7f0900ef;
  public static final int mine_setting_score_layout = 0x7f0900f3;
  public static final int mine_setting_version_tv = 0x7f0900f0;
  public static final int mine_third_login_layout = 0x7f0900b7;
  public static final int mine_user_address_tab = 0x7f090107;
  public static final int mine_user_address_tv = 0x7f090108;
  public static final int mine_user_album_layout = 0x7f0900fc;
  public static final int mine_user_birthday_tab = 0x7f090100;
  public static final int mine_user_birthday_tv = 0x7f090101;
  public static final int mine_user_club_rv = 0x7f09010b;
  public static final int mine_user_dynamic_layout = 0x7f0900fa;
  public static final int mine_user_dynamic_tab_tv = 0x7f0900fb;
  public static final int mine_user_gender_tab = 0x7f0900fe;
  public static final int mine_user_gender_tv = 0x7f0900ff;
  public static final int mine_user_introduction_tab = 0x7f090109;
  public static final int mine_user_introduction_tv = 0x7f09010a;
  public static final int mine_user_mobile_tab = 0x7f090105;
  public static final int mine_user_mobile_tv = 0x7f090106;
  public static final int mine_user_name_tab = 0x7f090103;
  public static final int mine_user_name_tv = 0x7f090104;
  public static final int mine_user_president_layout = 0x7f090102;
  /**
   * The mine_usercenter_ entries from benefit_layout (0x0171) to game2_iv (0x0182) form one run of
   * 18, with order, message and dynamic each taking a layout, civ and tv triple (0x176 to 0x17e);
   * head_bg (0x00f9) and task_tv (0x00fd) lie outside it.
   */
  public static final int mine_usercenter_benefit_layout = 0x7f090171;
  public static final int mine_usercenter_coins_layout = 0x7f090172;
  public static final int mine_usercenter_contribution_layout = 0x7f090173;
  public static final int mine_usercenter_dynamic_civ = 0x7f09017d;
  public static final int mine_usercenter_dynamic_layout = 0x7f09017c;
  public static final int mine_usercenter_dynamic_tv = 0x7f09017e;
  public static final int mine_usercenter_football_layout = 0x7f090174;
  public static final int mine_usercenter_game1_iv = 0x7f090181;
  public static final int mine_usercenter_game2_iv = 0x7f090182;
  public static final int mine_usercenter_head_bg = 0x7f0900f9;
  public static final int mine_usercenter_message_civ = 0x7f09017a;
  public static final int mine_usercenter_message_layout = 0x7f090179;
  public static final int mine_usercenter_message_tv = 0x7f09017b;
  public static final int mine_usercenter_order_civ = 0x7f090177;
  public static final int mine_usercenter_order_layout = 0x7f090176;
  public static final int mine_usercenter_order_tv = 0x7f090178;
  public static final int mine_usercenter_pull_sv = 0x7f0900f8;
  public static final int mine_usercenter_task_layout = 0x7f090175;
  public static final int mine_usercenter_task_tv = 0x7f0900fd;
  public static final int mine_usercenter_vip_layout = 0x7f09017f;
  public static final int mine_usercenter_vip_tv = 0x7f090180;
  public static final int mine_web_root_layout = 0x7f0900f6;
  /**
   * myclub_ (0x01dd to 0x01e0) and setmainclub_ (0x01e7 to 0x01eb) share the field order logo,
   * name, number, area, and setmainclub_ adds main_imageview at the end; the two sets never share
   * a value, so each list can be told apart by id.
   */
  public static final int myclub_area_textview = 0x7f0901e0;
  public static final int myclub_logo_imageview = 0x7f0901dd;
  public static final int myclub_name_textview = 0x7f0901de;
  public static final int myclub_number_textview = 0x7f0901df;
  public static final int myclubs_clublist_layout = 0x7f0900d6;
  public static final int myclubs_howtocreate_textview = 0x7f0900d7;
  public static final int myclubs_setmain_textview = 0x7f0900d5;
  public static final int nameText = 0x7f090128;
  public static final int nameTextView = 0x7f090210;
  public static final int never = 0x7f09001f;
  public static final int none = 0x7f090026;
  public static final int normal = 0x7f090014;
  public static final int okButton = 0x7f09010f;
  public static final int okImageView = 0x7f09020d;
  public static final int passwordText = 0x7f090111;
  /**
   * The pay_ and payresult_ ids form one unbroken run 0x00d8 to 0x00e1: desc, two layout-and-image
   * pairs, the pay button at 0xdd, then result, tip, nexttip and next at 0xde to 0xe1.
   */
  public static final int pay_alipay_imageview = 0x7f0900dc;
  public static final int pay_alipay_layout = 0x7f0900db;
  public static final int pay_desc_textview = 0x7f0900d8;
  public static final int pay_pay_button = 0x7f0900dd;
  public static final int pay_wechat_imageview = 0x7f0900da;
  public static final int pay_wechat_layout = 0x7f0900d9;
  public static final int payresult_next_textview = 0x7f0900e1;
  public static final int payresult_nexttip_textview = 0x7f0900e0;
  public static final int payresult_result_textview = 0x7f0900de;
  public static final int payresult_tip_textview = 0x7f0900df;
  public static final int pickerLayout = 0x7f090129;
  public static final int pinImage = 0x7f09011a;
  /**
   * The fourteen post_ ids fill 0x01be to 0x01cb exactly, starting with portrait_imageview and
   * ending with partyflag_imageview.
   */
  public static final int post_address_textview = 0x7f0901c5;
  public static final int post_author_textview = 0x7f0901c2;
  public static final int post_club_logo_imageview = 0x7f0901c3;
  public static final int post_club_textview = 0x7f0901ca;
  public static final int post_commentcount_textview = 0x7f0901c0;
  public static final int post_content_textview = 0x7f0901c6;
  public static final int post_cover_imageview = 0x7f0901c9;
  public static final int post_cover_layout = 0x7f0901c8;
  public static final int post_images_layout = 0x7f0901c7;
  public static final int post_likecount_textview = 0x7f0901c1;
  public static final int post_partyflag_imageview = 0x7f0901cb;
  public static final int post_portrait_imageview = 0x7f0901be;
  public static final int post_time_textview = 0x7f0901c4;
  public static final int post_vip_imageview = 0x7f0901bf;
  public static final int priorityPickView = 0x7f090121;
  public static final int priorityView = 0x7f09011d;
  /**
   * progressBar (0x0124), progress_bar (0x014b), progress_circular (0x0004) and
   * progress_horizontal (0x0005) are four separate fields with four values; code must use
   * whichever one its lookup was built with, since none of them stands in for another.
   */
  public static final int progressBar = 0x7f090124;
  public static final int progress_bar = 0x7f09014b;
  public static final int progress_circular = 0x7f090004;
  public static final int progress_horizontal = 0x7f090005;
  public static final int progress_name = 0x7f090125;
  /**
   * both, disabled, manualOnly and the four pull direction names take the run 0x0038 through
   * 0x003e, seven values for seven names, with pullDownFromTop at 0x3b and pullUpFromBottom at
   * 0x3e.
   */
  public static final int pullDownFromTop = 0x7f09003b;
  public static final int pullFromEnd = 0x7f09003c;
  public static final int pullFromStart = 0x7f09003d;
  public static final int pullUpFromBottom = 0x7f09003e;
  /**
   * The pull_to_refresh_ ids fill 0x01f7 to 0x01fc in the value order image, progress,
   * image_layout, text_layout, text, sub_text, which differs from their listed order.
   */
  public static final int pull_to_refresh_image = 0x7f0901f7;
  public static final int pull_to_refresh_image_layout = 0x7f0901f9;
  public static final int pull_to_refresh_progress = 0x7f0901f8;
  public static final int pull_to_refresh_sub_text = 0x7f0901fc;
  public static final int pull_to_refresh_text = 0x7f0901fb;
  public static final int pull_to_refresh_text_layout = 0x7f0901fa;
  public static final int pulltorefresh_grid_recyclerview = 0x7f09023b;
  public static final int pulltorefresh_linear_recyclerview = 0x7f09023c;
  public static final int pushContainer = 0x7f09010e;
  public static final int quit = 0x7f090012;
  public static final int radio = 0x7f09005c;
  public static final int rect = 0x7f090043;
  public static final int rectangle = 0x7f090045;
  public static final int recyclerview = 0x7f09000a;
  /**
   * reset_club_ splits into 0x00ea to 0x00ed (reset_club_arear_loction, area, intro and name edit
   * texts) and 0x01e1 to 0x01e3 (area layout, name, next); names such as arear_loction must be
   * used exactly as spelled to compile.
   */
  public static final int reset_club_area = 0x7f0900eb;
  public static final int reset_club_area_layout = 0x7f0901e1;
  public static final int reset_club_area_name = 0x7f0901e2;
  public static final int reset_club_area_next = 0x7f0901e3;
  public static final int reset_club_arear_loction = 0x7f0900ea;
  public static final int reset_club_intro_edittext = 0x7f0900ec;
  public static final int reset_club_name_edittext = 0x7f0900ed;
  public static final int restart_preview = 0x7f090011;
  public static final int right = 0x7f090035;
  public static final int rightImage = 0x7f09012c;
  /**
   * right_center_ values are scattered: title, thumb and desc at 0x01e4 to 0x01e6, tv, img,
   * gridview and three at 0x023d to 0x0240, and right_center_layout at 0x0250, the largest value
   * in the class.
   */
  public static final int right_center_desc = 0x7f0901e6;
  public static final int right_center_gridview = 0x7f09023f;
  public static final int right_center_img = 0x7f09023e;
  public static final int right_center_layout = 0x7f090250;
  public static final int right_center_three = 0x7f090240;
  public static final int right_center_thumb = 0x7f0901e5;
  public static final int right_center_title = 0x7f0901e4;
  public static final int right_center_tv = 0x7f09023d;
  public static final int rotate = 0x7f090041;
  public static final int scrollview = 0x7f090009;
  /**
   * The search_ ids run 0x005e to 0x0068 with submit_area at 0x0066 in the middle and edit_query
   * just before at 0x005d; a switch over them needs each exact constant, since the run includes a
   * non-search_ name.
   */
  public static final int search_badge = 0x7f09005f;
  public static final int search_bar = 0x7f09005e;
  public static final int search_button = 0x7f090060;
  public static final int search_close_btn = 0x7f090065;
  public static final int search_edit_frame = 0x7f090061;
  public static final int search_go_btn = 0x7f090067;
  public static final int search_mag_icon = 0x7f090062;
  public static final int search_plate = 0x7f090063;
  public static final int search_src_text = 0x7f090064;
  public static final int search_voice_btn = 0x7f090068;
  public static final int setmainclub_area_textview = 0x7f0901ea;
  public static final int setmainclub_logo_imageview = 0x7f0901e7;
  public static final int setmainclub_main_imageview = 0x7f0901eb;
  public static final int setmainclub_name_textview = 0x7f0901e8;
  public static final int setmainclub_number_textview = 0x7f0901e9;
  public static final int shortcut = 0x7f09005b;
  public static final int showCustom = 0x7f090018;
  public static final int showHome = 0x7f090019;
  public static final int showTitle = 0x7f09001a;
  public static final int simpleRipple = 0x7f090046;
  public static final int split_action_bar = 0x7f09004b;
  public static final int square_ad_iv = 0x7f09024d;
  public static final int square_ad_layout = 0x7f09024f;
  public static final int square_allfanszone_nav = 0x7f090227;
  public static final int square_allfanszone_pager = 0x7f090226;
  /**
   * The three square_right_center_ blocks repeat with a stride of 4: layout1 0x0241, title 0x242,
   * desc 0x243, iv 0x244, then layout2 at 0x245 and layout3 at 0x249. The squre_ prefixed title
   * and desc fields belong to these blocks by value, so renaming either prefix needs every
   * reference updated.
   */
  public static final int square_right_center_iv1 = 0x7f090244;
  public static final int square_right_center_iv2 = 0x7f090248;
  public static final int square_right_center_iv3 = 0x7f09024c;
  public static final int square_right_center_layout1 = 0x7f090241;
  public static final int square_right_center_layout2 = 0x7f090245;
  public static final int square_right_center_layout3 = 0x7f090249;
  public static final int squre_right_center_desc_tv1 = 0x7f090243;
  public static final int squre_right_center_desc_tv2 = 0x7f090247;
  public static final int squre_right_center_desc_tv3 = 0x7f09024b;
  public static final int squre_right_center_title_tv1 = 0x7f090242;
  public static final int squre_right_center_title_tv2 = 0x7f090246;
  public static final int squre_right_center_title_tv3 = 0x7f09024a;
  public static final int src_pic = 0x7f090093;
  public static final int start = 0x7f090036;
  public static final int straggereddGridLayout = 0x7f09000b;
  public static final int submit_area = 0x7f090066;
  public static final int switch_content = 0x7f0900f7;
  public static final int tabMode = 0x7f090015;
  public static final int tagCloudView = 0x7f090119;
  public static final int tagkey = 0x7f09000c;
  public static final int textCounterTextView = 0x7f090205;
  public static final int textEditText = 0x7f090203;
  public static final int title = 0x7f090058;
  public static final int titleEditText = 0x7f090200;
  public static final int titleLayout = 0x7f0901ff;
  public static final int top = 0x7f090037;
  public static final int topView = 0x7f09011b;
  public static final int top_action_bar = 0x7f09004d;
  /**
   * topbar_left, topbar_center and topbar_right take 0x0213, 0x0214 and 0x0215, one above ad_image
   * at 0x0212.
   */
  public static final int topbar_center = 0x7f090214;
  public static final int topbar_left = 0x7f090213;
  public static final int topbar_right = 0x7f090215;
  public static final int tvRichpushTitle = 0x7f0901f5;
  public static final int tv_content = 0x7f09014c;
  public static final int typeView = 0x7f09011c;
  /**
   * These sixteen fields fill 0x0216 to 0x0225 exactly, the notification ids at 0x216 to 0x21d and
   * the update dialog ids at 0x21e to 0x225; the listing runs them together by shared prefix, but
   * values split them cleanly into the two blocks.
   */
  public static final int umeng_common_icon_view = 0x7f090216;
  public static final int umeng_common_notification = 0x7f09021a;
  public static final int umeng_common_notification_controller = 0x7f090217;
  public static final int umeng_common_progress_bar = 0x7f09021d;
  public static final int umeng_common_progress_text = 0x7f09021c;
  public static final int umeng_common_rich_notification_cancel = 0x7f090219;
  public static final int umeng_common_rich_notification_continue = 0x7f090218;
  public static final int umeng_common_title = 0x7f09021b;
  public static final int umeng_update_content = 0x7f090221;
  public static final int umeng_update_frame = 0x7f09021e;
  public static final int umeng_update_id_cancel = 0x7f090224;
  public static final int umeng_update_id_check = 0x7f090222;
  public static final int umeng_update_id_close = 0x7f090220;
  public static final int umeng_update_id_ignore = 0x7f090225;
  public static final int umeng_update_id_ok = 0x7f090223;
  public static final int umeng_update_wifi_indicator = 0x7f09021f;
  /**
   * up (0x004e) falls between top_action_bar (0x004d) and action_bar_title (0x004f), so even
   * single-word names sit inside runs of unrelated prefixes.
   */
  public static final int up = 0x7f09004e;
  public static final int useLogo = 0x7f09001b;
  public static final int usernameText = 0x7f090110;
  public static final int vertical = 0x7f090028;
  /**
   * view_square_header_container (0x024e) sits between square_ad_iv (0x024d) and square_ad_layout
   * (0x024f), all three just below right_center_layout at 0x0250.
   */
  public static final int view_square_header_container = 0x7f09024e;
  public static final int vip_myvip_layout = 0x7f09010c;
  public static final int vip_myvip_textview = 0x7f09010d;
  /**
   * webview (0x0008) and fullWebView (0x01f6) are unrelated values despite similar names; likewise
   * imgView (0x01f4), imageView (0x020a) and image (0x0054) are three separate ids.
   */
  public static final int webview = 0x7f090008;
  /**
   * withText closes the listing yet holds 0x0020, one of the smallest values, which shows once
   * more that the last field in name order is not the highest id.
   */
  public static final int withText = 0x7f090020;
}
