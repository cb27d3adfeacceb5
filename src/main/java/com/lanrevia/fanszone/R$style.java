/*
 * Maps each style and theme resource name to its int id, with one public static final field per
 * style, for code that applies a style or theme by id. There is no state, logic or call order: the
 * class only stores 181 constants. Unlike the layout ids, these values do not follow the fields'
 * name order. Taken together, though, they cover every integer from 2131427328 to 2131427508
 * exactly once, so no two styles share an id. Sorting by name puts the uppercase names first and
 * the lowercase btg_ group last.
 */
package com.lanrevia.fanszone;

/**
 * The class is final and holds only static constants. As with every static final int set to a
 * constant, Java copies each value into the classes that read it at compile time, so a changed
 * number reaches them only once they are recompiled, and any field can act as a switch case label.
 * Worked check of the range: 2131427508 − 2131427328 = 180, which with 181 fields and no repeated
 * value leaves no gap.
 */
public final class R$style {
    /**
     * The app's own themes sit in the upper block. AppBaseTheme is 2131427474 and AppTheme is
     * 2131427475. AppTheme_NoTitle jumps to 2131427480 because MyActionBar takes 2131427476 and
     * the three TopBar styles take 2131427477 to 2131427479.
     */
    public static final int AppBaseTheme = 2131427474;
    public static final int AppTheme = 2131427475;
    public static final int AppTheme_NoTitle = 2131427480;
    public static final int BigBlackProgressBar = 2131427493;
    /**
     * BtgAlertDialog, at 2131427467, is the lowest value outside the TextAppearance_, Theme_ and
     * Widget_ entries. It sits directly below the lowercase btg_ styles, which hold 2131427468 to
     * 2131427473.
     */
    public static final int BtgAlertDialog = 2131427467;
    /**
     * The seven Button styles occupy 2131427485 to 2131427491 in an order unrelated to their
     * names: ButtonWhite 2131427485, ButtonWhite2 +1, ButtonGray +2, ButtonBlue +3, ButtonRed +4,
     * ButtonOrange +5 and ButtonMenu +6. A value cannot be matched to a name from its position in
     * this list.
     */
    public static final int ButtonBlue = 2131427488;
    public static final int ButtonGray = 2131427487;
    public static final int ButtonMenu = 2131427491;
    public static final int ButtonOrange = 2131427490;
    public static final int ButtonRed = 2131427489;
    public static final int ButtonWhite = 2131427485;
    public static final int ButtonWhite2 = 2131427486;
    /**
     * The Club styles take 2131427496 to 2131427501. ClubGuideDialog comes first, then ClubTab at
     * 2131427497 and the three ClubManageField styles at 2131427498 to 2131427500. ClubAlbumDate
     * comes last by value, although it sorts first by name.
     */
    public static final int ClubAlbumDate = 2131427501;
    public static final int ClubGuideDialog = 2131427496;
    public static final int ClubManageField = 2131427498;
    public static final int ClubManageFieldLabel = 2131427499;
    public static final int ClubManageFieldText = 2131427500;
    public static final int ClubTab = 2131427497;
    /**
     * Dialog and DialogAnim are consecutive at 2131427481 and 2131427482. LineHorizontal and
     * LineVertical follow at 2131427483 and 2131427484, filling the gap below ButtonWhite.
     */
    public static final int Dialog = 2131427481;
    public static final int DialogAnim = 2131427482;
    /**
     * ExProgressDialog (2131427492) and BigBlackProgressBar (2131427493) come right after
     * ButtonMenu. HomeTabBar and ImageBrowseIndex follow at 2131427494 and 2131427495.
     */
    public static final int ExProgressDialog = 2131427492;
    public static final int HomeTabBar = 2131427494;
    public static final int ImageBrowseIndex = 2131427495;
    public static final int LineHorizontal = 2131427483;
    public static final int LineVertical = 2131427484;
    public static final int MyActionBar = 2131427476;
    /**
     * The two RippleDuration and five RippleLayout styles hold the top seven ids, 2131427502 to
     * 2131427508, so RippleLayout_5 carries the largest value in the class.
     */
    public static final int RippleDuration_0 = 2131427502;
    public static final int RippleDuration_1 = 2131427503;
    public static final int RippleLayout_1 = 2131427504;
    public static final int RippleLayout_2 = 2131427505;
    public static final int RippleLayout_3 = 2131427506;
    public static final int RippleLayout_4 = 2131427507;
    public static final int RippleLayout_5 = 2131427508;
    /**
     * The TextAppearance_ entries are spread between 2131427333 and 2131427442 and interleave with
     * Widget_ ids, so neither group forms a contiguous block. For example,
     * TextAppearance_AppCompat_Widget_ActionBar_Title is 2131427333, while
     * Widget_AppCompat_ActionBar_Solid is 2131427330 and Widget_AppCompat_ProgressBar_Horizontal
     * is 2131427337.
     */
    public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog = 2131427427;
    public static final int TextAppearance_AppCompat_Base_SearchResult = 2131427437;
    public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle = 2131427439;
    public static final int TextAppearance_AppCompat_Base_SearchResult_Title = 2131427438;
    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large = 2131427433;
    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small = 2131427434;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult = 2131427440;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle = 2131427442;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title = 2131427441;
    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large = 2131427435;
    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small = 2131427436;
    /**
     * Light variants sit next to their plain counterparts here. The Light SearchResult Title and
     * Subtitle are 2131427380 and 2131427381, against 2131427378 and 2131427379 for the plain
     * ones. The Light PopupMenu pair is 2131427376 and 2131427377.
     */
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131427381;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131427380;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131427376;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131427377;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131427379;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131427378;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131427354;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131427334;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131427336;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131427333;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131427335;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131427358;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131427360;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131427357;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131427359;
    /**
     * The Base forms of the ActionBar and ActionMode text appearances take 2131427408 to
     * 2131427416, well away from the plain forms at 2131427333 to 2131427360. A Base style's id
     * therefore cannot be derived from the plain one.
     */
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu = 2131427412;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle = 2131427414;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse = 2131427416;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title = 2131427413;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse = 2131427415;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle = 2131427409;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse = 2131427411;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title = 2131427408;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse = 2131427410;
    public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem = 2131427425;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131427361;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131427374;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131427375;
    public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item = 2131427426;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131427368;
    /**
     * The 20 Theme_ entries exactly fill 2131427447 to 2131427466.
     * Theme_AppCompat_Base_CompactMenu and its Dialog form (2131427459 and 2131427460) fall among
     * the Theme_Base ids rather than next to Theme_AppCompat at 2131427447.
     */
    public static final int Theme_AppCompat = 2131427447;
    public static final int Theme_AppCompat_Base_CompactMenu = 2131427459;
    public static final int Theme_AppCompat_Base_CompactMenu_Dialog = 2131427460;
    public static final int Theme_AppCompat_CompactMenu = 2131427452;
    public static final int Theme_AppCompat_CompactMenu_Dialog = 2131427453;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131427450;
    public static final int Theme_AppCompat_Light = 2131427448;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131427449;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131427451;
    public static final int Theme_Base = 2131427454;
    public static final int Theme_Base_AppCompat = 2131427456;
    public static final int Theme_Base_AppCompat_DialogWhenLarge = 2131427461;
    public static final int Theme_Base_AppCompat_DialogWhenLarge_Base = 2131427465;
    public static final int Theme_Base_AppCompat_Dialog_FixedSize = 2131427463;
    public static final int Theme_Base_AppCompat_Dialog_Light_FixedSize = 2131427464;
    public static final int Theme_Base_AppCompat_Light = 2131427457;
    public static final int Theme_Base_AppCompat_Light_DarkActionBar = 2131427458;
    public static final int Theme_Base_AppCompat_Light_DialogWhenLarge = 2131427462;
    public static final int Theme_Base_AppCompat_Light_DialogWhenLarge_Base = 2131427466;
    public static final int Theme_Base_Light = 2131427455;
    /**
     * TopBar is 2131427477. TopBar_Menu (2131427479) is numbered above TopBar_Title (2131427478),
     * although it sorts first by name.
     */
    public static final int TopBar = 2131427477;
    public static final int TopBar_Menu = 2131427479;
    public static final int TopBar_Title = 2131427478;
    /**
     * Widget_AppCompat_ActionBar holds 2131427328, the smallest id in the class, and its Light
     * twin is one higher at 2131427329. The Base and Light Base forms repeat that pattern at
     * 2131427386 and 2131427387.
     */
    public static final int Widget_AppCompat_ActionBar = 2131427328;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131427330;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131427345;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131427351;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131427348;
    public static final int Widget_AppCompat_ActionButton = 2131427339;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131427341;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131427343;
    public static final int Widget_AppCompat_ActionMode = 2131427355;
    public static final int Widget_AppCompat_ActivityChooserView = 2131427384;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131427382;
    public static final int Widget_AppCompat_Base_ActionBar = 2131427386;
    public static final int Widget_AppCompat_Base_ActionBar_Solid = 2131427388;
    public static final int Widget_AppCompat_Base_ActionBar_TabBar = 2131427397;
    public static final int Widget_AppCompat_Base_ActionBar_TabText = 2131427403;
    public static final int Widget_AppCompat_Base_ActionBar_TabView = 2131427400;
    public static final int Widget_AppCompat_Base_ActionButton = 2131427391;
    public static final int Widget_AppCompat_Base_ActionButton_CloseMode = 2131427393;
    public static final int Widget_AppCompat_Base_ActionButton_Overflow = 2131427395;
    public static final int Widget_AppCompat_Base_ActionMode = 2131427406;
    public static final int Widget_AppCompat_Base_ActivityChooserView = 2131427445;
    public static final int Widget_AppCompat_Base_AutoCompleteTextView = 2131427443;
    public static final int Widget_AppCompat_Base_DropDownItem_Spinner = 2131427421;
    public static final int Widget_AppCompat_Base_ListPopupWindow = 2131427429;
    public static final int Widget_AppCompat_Base_ListView_DropDown = 2131427423;
    public static final int Widget_AppCompat_Base_ListView_Menu = 2131427428;
    public static final int Widget_AppCompat_Base_PopupMenu = 2131427431;
    /**
     * Here and among the plain Widget styles, the Horizontal progress bar is numbered one below
     * the plain one. That is 2131427417 against 2131427418 for the Base pair, and 2131427337
     * against 2131427338 otherwise.
     */
    public static final int Widget_AppCompat_Base_ProgressBar = 2131427418;
    public static final int Widget_AppCompat_Base_ProgressBar_Horizontal = 2131427417;
    public static final int Widget_AppCompat_Base_Spinner = 2131427419;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131427364;
    public static final int Widget_AppCompat_Light_ActionBar = 2131427329;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131427331;
    /**
     * The Light Solid Inverse action bar, 2131427332, directly follows the Light Solid one at
     * 2131427331. The Base pair repeats this at 2131427389 and 2131427390.
     */
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131427332;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131427346;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131427347;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131427352;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131427353;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131427349;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131427350;
    public static final int Widget_AppCompat_Light_ActionButton = 2131427340;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131427342;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131427344;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131427356;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131427385;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131427383;
    public static final int Widget_AppCompat_Light_Base_ActionBar = 2131427387;
    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid = 2131427389;
    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse = 2131427390;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar = 2131427398;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse = 2131427399;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText = 2131427404;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse = 2131427405;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView = 2131427401;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse = 2131427402;
    public static final int Widget_AppCompat_Light_Base_ActionButton = 2131427392;
    public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode = 2131427394;
    public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow = 2131427396;
    public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse = 2131427407;
    public static final int Widget_AppCompat_Light_Base_ActivityChooserView = 2131427446;
    public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView = 2131427444;
    public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner = 2131427422;
    public static final int Widget_AppCompat_Light_Base_ListPopupWindow = 2131427430;
    public static final int Widget_AppCompat_Light_Base_ListView_DropDown = 2131427424;
    public static final int Widget_AppCompat_Light_Base_PopupMenu = 2131427432;
    public static final int Widget_AppCompat_Light_Base_Spinner = 2131427420;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131427365;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131427370;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131427367;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131427372;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131427363;
    public static final int Widget_AppCompat_ListPopupWindow = 2131427369;
    public static final int Widget_AppCompat_ListView_DropDown = 2131427366;
    public static final int Widget_AppCompat_ListView_Menu = 2131427373;
    public static final int Widget_AppCompat_PopupMenu = 2131427371;
    public static final int Widget_AppCompat_ProgressBar = 2131427338;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131427337;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131427362;
    /**
     * The lowercase btg_ styles end the list because uppercase letters sort before lowercase ones,
     * yet their ids sit in the middle of the range. Content is 2131427468, negative 2131427469,
     * positive 2131427470, gray 2131427471, the priority text 2131427472 and the progress dialog
     * 2131427473.
     */
    public static final int btg_global_text_btn_negative = 2131427469;
    public static final int btg_global_text_btn_positive = 2131427470;
    public static final int btg_global_text_content = 2131427468;
    public static final int btg_global_text_gray = 2131427471;
    public static final int btg_progress_dialog = 2131427473;
    public static final int btg_tag_priority_text_light_content = 2131427472;
    
    /**
     * Public no-argument constructor that only runs Object's constructor. An instance has no
     * fields of its own, so the constants are read through the class name.
     */
    public R$style() {
        super();
    }
}
