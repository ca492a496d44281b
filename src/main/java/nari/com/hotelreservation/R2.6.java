package nari.com.hotelreservation;

import android.support.annotation.AnimRes;
import android.support.annotation.AttrRes;

/**
 * Holds one compile-time int constant per resource, grouped by resource type into nested classes.
 * Each field is a static final primitive with a constant initializer. Java inlines such values
 * into every class that reads them, so after changing a value here, recompile all users or they
 * keep the old number. Being constants, the fields can also be used where Java requires constant
 * expressions, such as annotation arguments and switch case labels.
 */
public final class R2 {

  /**
   * Animation resource IDs. They are what AnimationUtils.loadAnimation and similar framework calls
   * take. They share no value with the attr IDs below because the type byte differs (0x04 here,
   * 0x01 there).
   */
  public static final class anim {
    @AnimRes
    public static final int abc_fade_in = 0x7f040000;
    @AnimRes
    public static final int abc_fade_out = 0x7f040001;
    /**
     * Entries in this class are numbered 0x0000 upward in source order with no gaps. That order
     * holds only for this class and is not something callers may compute with. Always refer to IDs
     * by field name, never by an offset from a neighbour.
     */
    @AnimRes
    public static final int abc_grow_fade_in_from_bottom = 0x7f040002;
    @AnimRes
    public static final int abc_popup_enter = 0x7f040003;
    @AnimRes
    public static final int abc_popup_exit = 0x7f040004;
    @AnimRes
    public static final int abc_shrink_fade_out_from_bottom = 0x7f040005;
    @AnimRes
    public static final int abc_slide_in_bottom = 0x7f040006;
    @AnimRes
    public static final int abc_slide_in_top = 0x7f040007;
    @AnimRes
    public static final int abc_slide_out_bottom = 0x7f040008;
    @AnimRes
    public static final int abc_slide_out_top = 0x7f040009;
    @AnimRes
    public static final int actionsheet_dialog_in = 0x7f04000a;
    @AnimRes
    public static final int actionsheet_dialog_out = 0x7f04000b;
    @AnimRes
    public static final int design_bottom_sheet_slide_in = 0x7f04000c;
    @AnimRes
    public static final int design_bottom_sheet_slide_out = 0x7f04000d;
    @AnimRes
    public static final int design_fab_in = 0x7f04000e;
    @AnimRes
    public static final int design_fab_out = 0x7f04000f;
    @AnimRes
    public static final int design_snackbar_in = 0x7f040010;
    @AnimRes
    public static final int design_snackbar_out = 0x7f040011;
    @AnimRes
    public static final int dialogui_enter = 0x7f040012;
    @AnimRes
    public static final int dialogui_enter_center = 0x7f040013;
    @AnimRes
    public static final int dialogui_exit = 0x7f040014;
    @AnimRes
    public static final int dialogui_exit_center = 0x7f040015;
    @AnimRes
    public static final int menuhide = 0x7f040016;
    @AnimRes
    public static final int menushow = 0x7f040017;
    @AnimRes
    public static final int pop_enter_anim = 0x7f040018;
    @AnimRes
    public static final int pop_exit_anim = 0x7f040019;
    @AnimRes
    public static final int popup_in = 0x7f04001a;
    @AnimRes
    public static final int popup_out = 0x7f04001b;
    @AnimRes
    public static final int popw_bottom_menuhide = 0x7f04001c;
    @AnimRes
    public static final int popw_bottom_menushow = 0x7f04001d;
    @AnimRes
    public static final int slide_in_from_bottom = 0x7f04001e;
    @AnimRes
    public static final int slide_in_from_top = 0x7f04001f;
    @AnimRes
    public static final int slide_out_to_bottom = 0x7f040020;
    @AnimRes
    public static final int slide_out_to_top = 0x7f040021;
    @AnimRes
    public static final int toast_enter = 0x7f040022;
    @AnimRes
    public static final int toast_exit = 0x7f040023;
    @AnimRes
    public static final int zoom_in = 0x7f040024;
    /**
     * This is the last entry, at index 0x0025, so the class holds 38 animation IDs. Each value
     * appears once. A repeated value would make two names resolve to the same animation.
     */
    @AnimRes
    public static final int zoom_out = 0x7f040025;
  }

  /**
   * Theme attribute IDs. An attr ID names an attribute, not its value. Getting the color,
   * dimension or style it points to needs a Theme, through obtainStyledAttributes or
   * resolveAttribute. The raw int used directly as a color or size would be meaningless.
   */
  public static final class attr {
    /**
     * Fields are ordered by name, not by value. Here colorButtonNormal is 0x7f010083, while
     * colorControlActivated, listed next, is 0x7f010081. The entry indices also have gaps (for
     * example 0x0000 appears nowhere here). No code should treat a span of attr IDs as a
     * contiguous range or assume source order matches numeric order.
     */
    @AttrRes
    public static final int colorButtonNormal = 0x7f010083;
    @AttrRes
    public static final int colorControlActivated = 0x7f010081;
    @AttrRes
    public static final int colorControlHighlight = 0x7f010082;
    @AttrRes
    public static final int colorControlNormal = 0x7f010080;
    /**
     * The package byte 0x7f marks this as the app's own colorPrimary attribute. It is a separate
     * ID from any framework attribute of the same name, which uses package byte 0x01. The two are
     * not interchangeable in obtainStyledAttributes arrays.
     */
    @AttrRes
    public static final int colorPrimary = 0x7f01007d;
    @AttrRes
    public static final int colorPrimaryDark = 0x7f01007e;
    @AttrRes
    public static final int colorSwitchThumbNormal = 0x7f010084;
    @AttrRes
    public static final int commitIcon = 0x7f010132;
    @AttrRes
    public static final int contentInsetEnd = 0x7f01001b;
    @AttrRes
    public static final int contentInsetLeft = 0x7f01001c;
    @AttrRes
    public static final int contentInsetRight = 0x7f01001d;
    @AttrRes
    public static final int contentInsetStart = 0x7f01001a;
    @AttrRes
    public static final int contentScrim = 0x7f0100bb;
    @AttrRes
    public static final int controlBackground = 0x7f010085;
    @AttrRes
    public static final int counterEnabled = 0x7f010154;
    @AttrRes
    public static final int counterMaxLength = 0x7f010155;
    @AttrRes
    public static final int counterOverflowTextAppearance = 0x7f010157;
    @AttrRes
    public static final int counterTextAppearance = 0x7f010156;
    @AttrRes
    public static final int customNavigationLayout = 0x7f010013;
    @AttrRes
    public static final int defaultQueryHint = 0x7f01012c;
    @AttrRes
    public static final int dialogPreferredPadding = 0x7f010056;
    @AttrRes
    public static final int dialogTheme = 0x7f010055;
    @AttrRes
    public static final int displayOptions = 0x7f010009;
    @AttrRes
    public static final int divider = 0x7f01000f;
    @AttrRes
    public static final int dividerHorizontal = 0x7f010063;
    @AttrRes
    public static final int dividerPadding = 0x7f0100f7;
    @AttrRes
    public static final int dividerVertical = 0x7f010062;
    @AttrRes
    public static final int drawableSize = 0x7f0100ce;
    @AttrRes
    public static final int drawerArrowStyle = 0x7f010001;
    @AttrRes
    public static final int dropDownListViewStyle = 0x7f010075;
    @AttrRes
    public static final int dropdownListPreferredItemHeight = 0x7f010059;
    @AttrRes
    public static final int editTextBackground = 0x7f01006a;
    @AttrRes
    public static final int editTextColor = 0x7f010069;
    @AttrRes
    public static final int editTextStyle = 0x7f010093;
    @AttrRes
    public static final int elevation = 0x7f01001e;
    @AttrRes
    public static final int errorEnabled = 0x7f010152;
    @AttrRes
    public static final int errorTextAppearance = 0x7f010153;
    @AttrRes
    public static final int expandActivityOverflowButtonDrawable = 0x7f010022;
    @AttrRes
    public static final int expanded = 0x7f010028;
    @AttrRes
    public static final int expandedTitleGravity = 0x7f0100bf;
    @AttrRes
    public static final int expandedTitleMargin = 0x7f0100b4;
    @AttrRes
    public static final int expandedTitleMarginBottom = 0x7f0100b8;
    @AttrRes
    public static final int expandedTitleMarginEnd = 0x7f0100b7;
    @AttrRes
    public static final int expandedTitleMarginStart = 0x7f0100b5;
    @AttrRes
    public static final int expandedTitleMarginTop = 0x7f0100b6;
    @AttrRes
    public static final int expandedTitleTextAppearance = 0x7f0100b9;
    @AttrRes
    public static final int fabSize = 0x7f0100d5;
    @AttrRes
    public static final int fadeDelay = 0x7f010174;
    @AttrRes
    public static final int fadeDuration = 0x7f0100da;
    @AttrRes
    public static final int fadeLength = 0x7f010175;
    @AttrRes
    public static final int fades = 0x7f010173;
    @AttrRes
    public static final int failureImage = 0x7f0100e0;
    @AttrRes
    public static final int failureImageScaleType = 0x7f0100e1;
    @AttrRes
    public static final int fillColor = 0x7f0100ad;
    @AttrRes
    public static final int footerColor = 0x7f01015a;
    @AttrRes
    public static final int footerIndicatorHeight = 0x7f01015d;
    @AttrRes
    public static final int footerIndicatorStyle = 0x7f01015c;
    @AttrRes
    public static final int footerIndicatorUnderlinePadding = 0x7f01015e;
    @AttrRes
    public static final int footerLineHeight = 0x7f01015b;
    @AttrRes
    public static final int footerPadding = 0x7f01015f;
    @AttrRes
    public static final int foregroundInsidePadding = 0x7f0100d9;
    @AttrRes
    public static final int gapBetweenBars = 0x7f0100cf;
    @AttrRes
    public static final int gapWidth = 0x7f0100f4;
    @AttrRes
    public static final int goIcon = 0x7f01012e;
    @AttrRes
    public static final int headerLayout = 0x7f010102;
    /**
     * Short, common names such as height, title, layout and icon are distinct only within this
     * nested class. Refer to them as R2.attr.height and so on. They do not clash with framework
     * attributes because the IDs differ in the package byte.
     */
    @AttrRes
    public static final int height = 0x7f010002;
    @AttrRes
    public static final int hideOnContentScroll = 0x7f010019;
    @AttrRes
    public static final int hintAnimationEnabled = 0x7f010158;
    @AttrRes
    public static final int hintEnabled = 0x7f010151;
    @AttrRes
    public static final int hintTextAppearance = 0x7f010150;
    @AttrRes
    public static final int homeAsUpIndicator = 0x7f01005b;
    @AttrRes
    public static final int homeLayout = 0x7f010014;
    @AttrRes
    public static final int icon = 0x7f01000d;
    @AttrRes
    public static final int iconifiedByDefault = 0x7f01012a;
    @AttrRes
    public static final int imageButtonStyle = 0x7f01006b;
    @AttrRes
    public static final int indeterminateProgressStyle = 0x7f010016;
    @AttrRes
    public static final int initialActivityCount = 0x7f010021;
    @AttrRes
    public static final int insetForeground = 0x7f010127;
    @AttrRes
    public static final int isLightTheme = 0x7f010003;
    @AttrRes
    public static final int itemBackground = 0x7f010100;
    @AttrRes
    public static final int itemIconTint = 0x7f0100fe;
    @AttrRes
    public static final int itemPadding = 0x7f010018;
    @AttrRes
    public static final int itemTextAppearance = 0x7f010101;
    @AttrRes
    public static final int itemTextColor = 0x7f0100ff;
    @AttrRes
    public static final int keylines = 0x7f0100c3;
    @AttrRes
    public static final int layout = 0x7f010129;
    @AttrRes
    public static final int layoutManager = 0x7f010123;
    @AttrRes
    public static final int layout_anchor = 0x7f0100c6;
    @AttrRes
    public static final int layout_anchorGravity = 0x7f0100c8;
    @AttrRes
    public static final int layout_behavior = 0x7f0100c5;
    @AttrRes
    public static final int layout_collapseMode = 0x7f0100b2;
    @AttrRes
    public static final int layout_collapseParallaxMultiplier = 0x7f0100b3;
    @AttrRes
    public static final int layout_keyline = 0x7f0100c7;
    @AttrRes
    public static final int layout_scrollFlags = 0x7f010029;
    @AttrRes
    public static final int layout_scrollInterpolator = 0x7f01002a;
    @AttrRes
    public static final int linePosition = 0x7f010160;
    @AttrRes
    public static final int lineWidth = 0x7f0100f3;
    @AttrRes
    public static final int listChoiceBackgroundIndicator = 0x7f01007c;
    @AttrRes
    public static final int listDividerAlertDialog = 0x7f010057;
    @AttrRes
    public static final int listItemLayout = 0x7f010027;
    @AttrRes
    public static final int listLayout = 0x7f010024;
    @AttrRes
    public static final int listPopupWindowStyle = 0x7f010076;
    @AttrRes
    public static final int listPreferredItemHeight = 0x7f010070;
    @AttrRes
    public static final int listPreferredItemHeightLarge = 0x7f010072;
    @AttrRes
    public static final int listPreferredItemHeightSmall = 0x7f010071;
    @AttrRes
    public static final int listPreferredItemPaddingLeft = 0x7f010073;
    @AttrRes
    public static final int listPreferredItemPaddingRight = 0x7f010074;
    @AttrRes
    public static final int logo = 0x7f01000e;
    @AttrRes
    public static final int logoDescription = 0x7f010170;
    @AttrRes
    public static final int maxActionInlineWidth = 0x7f010138;
    @AttrRes
    public static final int maxButtonHeight = 0x7f01016b;
    @AttrRes
    public static final int measureWithLargestChild = 0x7f0100f5;
    @AttrRes
    public static final int menu = 0x7f0100fd;
    @AttrRes
    public static final int multiChoiceItemLayout = 0x7f010025;
    @AttrRes
    public static final int navigationContentDescription = 0x7f01016f;
    @AttrRes
    public static final int navigationIcon = 0x7f01016e;
    @AttrRes
    public static final int navigationMode = 0x7f010008;
    @AttrRes
    public static final int overlapAnchor = 0x7f01010e;
    @AttrRes
    public static final int overlayImage = 0x7f0100e7;
    /**
     * paddingStart and paddingEnd are app-package attributes (0x7f0101xx). They are separate from
     * the framework's own start and end padding attributes, so styles setting one do not set the
     * other.
     */
    @AttrRes
    public static final int paddingEnd = 0x7f010177;
    @AttrRes
    public static final int paddingStart = 0x7f010176;
    @AttrRes
    public static final int pageColor = 0x7f0100ae;
    @AttrRes
    public static final int panelBackground = 0x7f010079;
    @AttrRes
    public static final int panelMenuListTheme = 0x7f01007b;
    @AttrRes
    public static final int panelMenuListWidth = 0x7f01007a;
    @AttrRes
    public static final int placeholderImage = 0x7f0100dc;
    @AttrRes
    public static final int placeholderImageScaleType = 0x7f0100dd;
    @AttrRes
    public static final int popupMenuStyle = 0x7f010067;
    @AttrRes
    public static final int popupTheme = 0x7f01001f;
    @AttrRes
    public static final int popupWindowStyle = 0x7f010068;
    @AttrRes
    public static final int preserveIconSpacing = 0x7f0100fc;
    @AttrRes
    public static final int pressedStateOverlayImage = 0x7f0100e8;
    @AttrRes
    public static final int pressedTranslationZ = 0x7f0100d6;
    @AttrRes
    public static final int progressBarAutoRotateInterval = 0x7f0100e4;
    @AttrRes
    public static final int progressBarImage = 0x7f0100e2;
    @AttrRes
    public static final int progressBarImageScaleType = 0x7f0100e3;
    @AttrRes
    public static final int progressBarPadding = 0x7f010017;
    @AttrRes
    public static final int progressBarStyle = 0x7f010015;
    /**
     * The ptr-prefixed attributes occupy entries 0x0110 to 0x0122, but not in name order. For
     * example, ptrRefreshableViewBackground is 0x0110 and ptrAdapterViewBackground is 0x0120. Look
     * each up by name.
     */
    @AttrRes
    public static final int ptrAdapterViewBackground = 0x7f010120;
    @AttrRes
    public static final int ptrAnimationStyle = 0x7f01011c;
    @AttrRes
    public static final int ptrDrawable = 0x7f010116;
    @AttrRes
    public static final int ptrDrawableBottom = 0x7f010122;
    @AttrRes
    public static final int ptrDrawableEnd = 0x7f010118;
    @AttrRes
    public static final int ptrDrawableStart = 0x7f010117;
    @AttrRes
    public static final int ptrDrawableTop = 0x7f010121;
    @AttrRes
    public static final int ptrHeaderBackground = 0x7f010111;
    @AttrRes
    public static final int ptrHeaderSubTextColor = 0x7f010113;
    @AttrRes
    public static final int ptrHeaderTextAppearance = 0x7f01011a;
    @AttrRes
    public static final int ptrHeaderTextColor = 0x7f010112;
    @AttrRes
    public static final int ptrListViewExtrasEnabled = 0x7f01011e;
    @AttrRes
    public static final int ptrMode = 0x7f010114;
    @AttrRes
    public static final int ptrOverScroll = 0x7f010119;
    @AttrRes
    public static final int ptrRefreshableViewBackground = 0x7f010110;
    @AttrRes
    public static final int ptrRotateDrawableWhilePulling = 0x7f01011f;
    @AttrRes
    public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01011d;
    @AttrRes
    public static final int ptrShowIndicator = 0x7f010115;
    @AttrRes
    public static final int ptrSubHeaderTextAppearance = 0x7f01011b;
    @AttrRes
    public static final int queryBackground = 0x7f010134;
    @AttrRes
    public static final int queryHint = 0x7f01012b;
    @AttrRes
    public static final int radioButtonStyle = 0x7f010094;
    @AttrRes
    public static final int radius = 0x7f0100af;
    @AttrRes
    public static final int ratingBarStyle = 0x7f010095;
    @AttrRes
    public static final int ratingBarStyleIndicator = 0x7f010096;
    @AttrRes
    public static final int ratingBarStyleSmall = 0x7f010097;
    @AttrRes
    public static final int retryImage = 0x7f0100de;
    @AttrRes
    public static final int retryImageScaleType = 0x7f0100df;
    @AttrRes
    public static final int reverseLayout = 0x7f010125;
    @AttrRes
    public static final int rippleColor = 0x7f0100d4;
    @AttrRes
    public static final int roundAsCircle = 0x7f0100e9;
    @AttrRes
    public static final int roundBottomLeft = 0x7f0100ee;
    @AttrRes
    public static final int roundBottomRight = 0x7f0100ed;
    @AttrRes
    public static final int roundTopLeft = 0x7f0100eb;
    @AttrRes
    public static final int roundTopRight = 0x7f0100ec;
    @AttrRes
    public static final int roundWithOverlayColor = 0x7f0100ef;
    @AttrRes
    public static final int roundedCornerRadius = 0x7f0100ea;
    @AttrRes
    public static final int roundingBorderColor = 0x7f0100f1;
    @AttrRes
    public static final int roundingBorderPadding = 0x7f0100f2;
    @AttrRes
    public static final int roundingBorderWidth = 0x7f0100f0;
    @AttrRes
    public static final int searchHintIcon = 0x7f010130;
    @AttrRes
    public static final int searchIcon = 0x7f01012f;
    @AttrRes
    public static final int searchViewStyle = 0x7f01006f;
    @AttrRes
    public static final int seekBarStyle = 0x7f010098;
    @AttrRes
    public static final int selectableItemBackground = 0x7f01005f;
    @AttrRes
    public static final int selectableItemBackgroundBorderless = 0x7f010060;
    @AttrRes
    public static final int selectedBold = 0x7f010161;
    @AttrRes
    public static final int selectedColor = 0x7f010004;
    @AttrRes
    public static final int showAsAction = 0x7f0100f8;
    @AttrRes
    public static final int showDividers = 0x7f0100f6;
    @AttrRes
    public static final int showText = 0x7f01013f;
    @AttrRes
    public static final int singleChoiceItemLayout = 0x7f010026;
    @AttrRes
    public static final int snap = 0x7f0100b0;
    @AttrRes
    public static final int spanCount = 0x7f010124;
    @AttrRes
    public static final int spinBars = 0x7f0100cd;
    @AttrRes
    public static final int spinnerDropDownItemStyle = 0x7f01005a;
    @AttrRes
    public static final int spinnerStyle = 0x7f010099;
    @AttrRes
    public static final int splitTrack = 0x7f01013e;
    @AttrRes
    public static final int srcCompat = 0x7f01002b;
    @AttrRes
    public static final int stackFromEnd = 0x7f010126;
    @AttrRes
    public static final int state_above_anchor = 0x7f01010f;
    @AttrRes
    public static final int statusBarBackground = 0x7f0100c4;
    @AttrRes
    public static final int statusBarScrim = 0x7f0100bc;
    @AttrRes
    public static final int strokeColor = 0x7f0100b1;
    @AttrRes
    public static final int strokeWidth = 0x7f010005;
    @AttrRes
    public static final int submitBackground = 0x7f010135;
    @AttrRes
    public static final int subtitle = 0x7f01000a;
    @AttrRes
    public static final int subtitleTextAppearance = 0x7f010165;
    @AttrRes
    public static final int subtitleTextColor = 0x7f010172;
    @AttrRes
    public static final int subtitleTextStyle = 0x7f01000c;
    @AttrRes
    public static final int suggestionRowLayout = 0x7f010133;
    @AttrRes
    public static final int switchMinWidth = 0x7f01013c;
    @AttrRes
    public static final int switchPadding = 0x7f01013d;
    @AttrRes
    public static final int switchStyle = 0x7f01009a;
    @AttrRes
    public static final int switchTextAppearance = 0x7f01013b;
    @AttrRes
    public static final int tabBackground = 0x7f010143;
    @AttrRes
    public static final int tabContentStart = 0x7f010142;
    @AttrRes
    public static final int tabGravity = 0x7f010145;
    @AttrRes
    public static final int tabIndicatorColor = 0x7f010140;
    @AttrRes
    public static final int tabIndicatorHeight = 0x7f010141;
    @AttrRes
    public static final int tabMaxWidth = 0x7f010147;
    @AttrRes
    public static final int tabMinWidth = 0x7f010146;
    @AttrRes
    public static final int tabMode = 0x7f010144;
    @AttrRes
    public static final int tabPadding = 0x7f01014f;
    @AttrRes
    public static final int tabPaddingBottom = 0x7f01014e;
    @AttrRes
    public static final int tabPaddingEnd = 0x7f01014d;
    @AttrRes
    public static final int tabPaddingStart = 0x7f01014b;
    @AttrRes
    public static final int tabPaddingTop = 0x7f01014c;
    @AttrRes
    public static final int tabSelectedTextColor = 0x7f01014a;
    @AttrRes
    public static final int tabTextAppearance = 0x7f010148;
    @AttrRes
    public static final int tabTextColor = 0x7f010149;
    @AttrRes
    public static final int textAllCaps = 0x7f01002c;
    @AttrRes
    public static final int textAppearanceLargePopupMenu = 0x7f010053;
    @AttrRes
    public static final int textAppearanceListItem = 0x7f010077;
    @AttrRes
    public static final int textAppearanceListItemSmall = 0x7f010078;
    @AttrRes
    public static final int textAppearanceSearchResultSubtitle = 0x7f01006d;
    @AttrRes
    public static final int textAppearanceSearchResultTitle = 0x7f01006c;
    @AttrRes
    public static final int textAppearanceSmallPopupMenu = 0x7f010054;
    @AttrRes
    public static final int textColorAlertDialogListItem = 0x7f01008a;
    @AttrRes
    public static final int textColorError = 0x7f0100cb;
    @AttrRes
    public static final int textColorSearchUrl = 0x7f01006e;
    /**
     * theme is 0x7f010178, near the top of the entries listed here. Its position in the
     * alphabetical listing says nothing about its numeric rank.
     */
    @AttrRes
    public static final int theme = 0x7f010178;
    @AttrRes
    public static final int thickness = 0x7f0100d3;
    @AttrRes
    public static final int thumbTextPadding = 0x7f01013a;
    @AttrRes
    public static final int title = 0x7f010006;
    @AttrRes
    public static final int titleEnabled = 0x7f0100c0;
    @AttrRes
    public static final int titleMarginBottom = 0x7f01016a;
    @AttrRes
    public static final int titleMarginEnd = 0x7f010168;
    @AttrRes
    public static final int titleMarginStart = 0x7f010167;
    @AttrRes
    public static final int titleMarginTop = 0x7f010169;
    @AttrRes
    public static final int titleMargins = 0x7f010166;
    @AttrRes
    public static final int titlePadding = 0x7f010162;
    @AttrRes
    public static final int titleTextAppearance = 0x7f010164;
    @AttrRes
    public static final int titleTextColor = 0x7f010171;
    @AttrRes
    public static final int titleTextStyle = 0x7f01000b;
    @AttrRes
    public static final int toolbarId = 0x7f0100bd;
    @AttrRes
    public static final int toolbarNavigationButtonStyle = 0x7f010066;
    @AttrRes
    public static final int toolbarStyle = 0x7f010065;
    @AttrRes
    public static final int topPadding = 0x7f010163;
    @AttrRes
    public static final int track = 0x7f010139;
    @AttrRes
    public static final int unselectedColor = 0x7f010007;
    @AttrRes
    public static final int useCompatPadding = 0x7f0100d8;
    @AttrRes
    public static final int viewAspectRatio = 0x7f0100db;
    @AttrRes
    public static final int voiceIcon = 0x7f010131;
    /**
     * The vpi-prefixed style attributes are not numbered in name order either.
     * vpiTabPageIndicatorStyle is 0x7f01017f, after vpiTitlePageIndicatorStyle at 0x7f01017e.
     * vpiUnderlinePageIndicatorStyle, at 0x7f010180, is the highest attr value in this class.
     */
    @AttrRes
    public static final int vpiCirclePageIndicatorStyle = 0x7f01017b;
    @AttrRes
    public static final int vpiIconPageIndicatorStyle = 0x7f01017c;
    @AttrRes
    public static final int vpiLinePageIndicatorStyle = 0x7f01017d;
    @AttrRes
    public static final int vpiTabPageIndicatorStyle = 0x7f01017f;
    @AttrRes
    public static final int vpiTitlePageIndicatorStyle = 0x7f01017e;
    @AttrRes
    public static final int vpiUnderlinePageIndicatorStyle = 0x7f010180;
    @AttrRes
    public static final int windowActionBar = 0x7f01002d;
    @AttrRes
    public static final int windowActionBarOverlay = 0x7f01002f;
    @AttrRes
    public static final int windowActionModeOverlay = 0x7f010030;
    @AttrRes
    public static final int windowFixedHeightMajor = 0x7f010034;
    @AttrRes
    public static final int windowFixedHeightMinor = 0x7f010032;
    @AttrRes
    public static final int windowFixedWidthMajor = 0x7f010031;
    @AttrRes
    public static final int windowFixedWidthMinor = 0x7f010033;
    @AttrRes
    public static final int windowMinWidthMajor = 0x7f010035;
    @AttrRes
    public static final int windowMinWidthMinor = 0x7f010036;
    /**
     * windowNoTitle (0x7f01002e) sits numerically between windowActionBar (0x7f01002d) and
     * windowActionBarOverlay (0x7f01002f), though it is listed last. This is one more case where
     * listing order and value order differ.
     */
    @AttrRes
    public static final int windowNoTitle = 0x7f01002e;
  }
}
