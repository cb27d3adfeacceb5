/*
 * Maps style-attribute names to integer ids, held as public static final int constants with
 * literal values. Code passes one of these numbers wherever an attribute id is expected, for
 * example when reading a value from a theme or style. The class has no methods and nothing changes
 * at run time. Because each field is a constant with a literal value, the Java compiler copies the
 * number into any class that reads it, so editing a value here does not reach callers that were
 * compiled earlier. Fields are listed by name, not by value.
 */
package android.support.v7.appcompat;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but an instance would hold no fields of its own.
 */
public final class R$attr {
    /**
     * Values in this class lie between 2130771968 (windowActionBar) and 2130772095 (stackFromEnd).
     * Sorting by name scatters them, so no code should work out one id from a neighbour's position
     * in the list.
     */
    public static final int actionBarDivider = 2130771983;
    public static final int actionBarItemBackground = 2130771984;
    /**
     * actionBarSize is 2130771982, one below actionBarDivider's 2130771983, although it comes
     * after it by name. This is a plain case of name order and value order disagreeing.
     */
    public static final int actionBarSize = 2130771982;
    public static final int actionBarSplitStyle = 2130771980;
    public static final int actionBarStyle = 2130771979;
    public static final int actionBarTabBarStyle = 2130771976;
    public static final int actionBarTabStyle = 2130771975;
    public static final int actionBarTabTextStyle = 2130771977;
    public static final int actionBarWidgetTheme = 2130771981;
    public static final int actionButtonStyle = 2130771990;
    public static final int actionDropDownStyle = 2130772039;
    public static final int actionLayout = 2130772046;
    public static final int actionMenuTextAppearance = 2130771985;
    public static final int actionMenuTextColor = 2130771986;
    /**
     * The actionMode* group holds 2130772026 to 2130772038, but not in name order. For example,
     * actionModeStyle is 2130772026, the lowest, while actionModeBackground is 2130772028.
     */
    public static final int actionModeBackground = 2130772028;
    public static final int actionModeCloseButtonStyle = 2130772027;
    public static final int actionModeCloseDrawable = 2130772030;
    public static final int actionModeCopyDrawable = 2130772032;
    public static final int actionModeCutDrawable = 2130772031;
    public static final int actionModeFindDrawable = 2130772036;
    public static final int actionModePasteDrawable = 2130772033;
    public static final int actionModePopupWindowStyle = 2130772038;
    public static final int actionModeSelectAllDrawable = 2130772034;
    public static final int actionModeShareDrawable = 2130772035;
    public static final int actionModeSplitBackground = 2130772029;
    public static final int actionModeStyle = 2130772026;
    public static final int actionModeWebSearchDrawable = 2130772037;
    public static final int actionOverflowButtonStyle = 2130771978;
    public static final int actionProviderClass = 2130772048;
    public static final int actionViewClass = 2130772047;
    public static final int activityChooserViewStyle = 2130772076;
    /**
     * orientation, rowCount, columnCount, useDefaultMargins, alignmentMode, rowOrderPreserved and
     * columnOrderPreserved hold 2130772078 to 2130772084, one apart in that order. The layout_*
     * fields continue the run from 2130772085 to 2130772091.
     */
    public static final int alignmentMode = 2130772082;
    /**
     * background is 2130772015, backgroundStacked is 2130772016 and backgroundSplit is 2130772017.
     * The three are consecutive in value even though they are listed in a different order.
     */
    public static final int background = 2130772015;
    public static final int backgroundSplit = 2130772017;
    public static final int backgroundStacked = 2130772016;
    public static final int buttonBarButtonStyle = 2130771992;
    public static final int buttonBarStyle = 2130771991;
    public static final int columnCount = 2130772080;
    public static final int columnOrderPreserved = 2130772084;
    public static final int customNavigationLayout = 2130772018;
    public static final int disableChildrenWhenDisabled = 2130772052;
    public static final int displayOptions = 2130772008;
    public static final int divider = 2130772014;
    public static final int dividerHorizontal = 2130771995;
    public static final int dividerPadding = 2130772054;
    public static final int dividerVertical = 2130771994;
    public static final int dropDownListViewStyle = 2130772001;
    public static final int dropdownListPreferredItemHeight = 2130772040;
    public static final int expandActivityOverflowButtonDrawable = 2130772075;
    /**
     * height holds an attribute id, not a measurement. Reading 2130772006 as pixels would give a
     * meaningless size; the id has to be resolved first.
     */
    public static final int height = 2130772006;
    public static final int homeAsUpIndicator = 2130771987;
    public static final int homeLayout = 2130772019;
    /**
     * R$id also declares icon, with a different value (2131296343 against 2130772012 here). The
     * class qualifier therefore decides which number a caller gets.
     */
    public static final int icon = 2130772012;
    public static final int iconifiedByDefault = 2130772058;
    public static final int indeterminateProgressStyle = 2130772021;
    public static final int initialActivityCount = 2130772074;
    public static final int isLightTheme = 2130772057;
    public static final int itemPadding = 2130772023;
    /**
     * layoutManager, spanCount, reverseLayout and stackFromEnd take the last four values,
     * 2130772092 to 2130772095, in that order.
     */
    public static final int layoutManager = 2130772092;
    public static final int layout_column = 2130772088;
    public static final int layout_columnSpan = 2130772089;
    public static final int layout_columnWeight = 2130772090;
    public static final int layout_gravity = 2130772091;
    public static final int layout_row = 2130772085;
    public static final int layout_rowSpan = 2130772086;
    public static final int layout_rowWeight = 2130772087;
    public static final int listChoiceBackgroundIndicator = 2130772044;
    public static final int listPopupWindowStyle = 2130772002;
    public static final int listPreferredItemHeight = 2130771996;
    public static final int listPreferredItemHeightLarge = 2130771998;
    public static final int listPreferredItemHeightSmall = 2130771997;
    public static final int listPreferredItemPaddingLeft = 2130771999;
    public static final int listPreferredItemPaddingRight = 2130772000;
    public static final int logo = 2130772013;
    public static final int navigationMode = 2130772007;
    /**
     * Like height, orientation is an id to be resolved. It is not itself an orientation setting
     * that can be compared against 0 or 1.
     */
    public static final int orientation = 2130772078;
    public static final int paddingEnd = 2130772025;
    public static final int paddingStart = 2130772024;
    public static final int panelMenuListTheme = 2130772043;
    public static final int panelMenuListWidth = 2130772042;
    public static final int popupMenuStyle = 2130772041;
    public static final int popupPromptView = 2130772051;
    public static final int progressBarPadding = 2130772022;
    public static final int progressBarStyle = 2130772020;
    public static final int prompt = 2130772049;
    public static final int queryHint = 2130772059;
    public static final int reverseLayout = 2130772094;
    public static final int rowCount = 2130772079;
    public static final int rowOrderPreserved = 2130772083;
    public static final int searchDropdownBackground = 2130772060;
    public static final int searchResultListItemHeight = 2130772069;
    public static final int searchViewAutoCompleteTextView = 2130772073;
    public static final int searchViewCloseIcon = 2130772061;
    public static final int searchViewEditQuery = 2130772065;
    public static final int searchViewEditQueryBackground = 2130772066;
    public static final int searchViewGoIcon = 2130772062;
    public static final int searchViewSearchIcon = 2130772063;
    public static final int searchViewTextField = 2130772067;
    public static final int searchViewTextFieldRight = 2130772068;
    public static final int searchViewVoiceIcon = 2130772064;
    public static final int selectableItemBackground = 2130771993;
    public static final int showAsAction = 2130772045;
    public static final int showDividers = 2130772053;
    public static final int spanCount = 2130772093;
    public static final int spinnerDropDownItemStyle = 2130772056;
    public static final int spinnerMode = 2130772050;
    public static final int spinnerStyle = 2130772055;
    public static final int stackFromEnd = 2130772095;
    public static final int subtitle = 2130772009;
    public static final int subtitleTextStyle = 2130772011;
    public static final int textAllCaps = 2130772077;
    public static final int textAppearanceLargePopupMenu = 2130771988;
    public static final int textAppearanceListItem = 2130772003;
    public static final int textAppearanceListItemSmall = 2130772004;
    public static final int textAppearanceSearchResultSubtitle = 2130772071;
    public static final int textAppearanceSearchResultTitle = 2130772070;
    public static final int textAppearanceSmallPopupMenu = 2130771989;
    public static final int textColorSearchUrl = 2130772072;
    /**
     * R$id declares title as 2131296344, while this title is 2130772005. Passing the wrong class's
     * field yields an unrelated resource or a failed lookup.
     */
    public static final int title = 2130772005;
    public static final int titleTextStyle = 2130772010;
    public static final int useDefaultMargins = 2130772081;
    /**
     * windowActionBar holds the lowest value in the class, 2130771968. The window* fields together
     * use 2130771968 to 2130771974.
     */
    public static final int windowActionBar = 2130771968;
    public static final int windowActionBarOverlay = 2130771969;
    public static final int windowFixedHeightMajor = 2130771974;
    public static final int windowFixedHeightMinor = 2130771972;
    public static final int windowFixedWidthMajor = 2130771971;
    public static final int windowFixedWidthMinor = 2130771973;
    public static final int windowSplitActionBar = 2130771970;
}
