package com.evmeren.logisticstransportation;
import android.support.annotation.StyleableRes;

/**
 * Holds the nested styleable class with the attribute index constants for view styles.
 */
public final class R2 {

    /**
     * Each value is a position within one attribute group's array, not a unique id, so many
     * constants share 0, 1, 2 and so on. Values here are compile-time constants, so callers
     * compiled earlier keep the old number until they are rebuilt.
     */
    public static final class styleable {

        /**
         * Attributes of ActionBarLayout. ActionBar 布局相关属性索引。
         */
        @StyleableRes
        public static final int ActionBarLayout_android_layout_gravity = 0;

        /**
         * Attributes of ActionBar. ActionBar 相关属性索引。
         */
        @StyleableRes
        public static final int ActionBar_title = 1;
        /**
         * The ActionBar values do not rise in declaration order: height is 0, navigationMode 2,
         * displayOptions 3, and subtitle 4. Reordering these declarations is harmless, but
         * changing a value makes reads return a different attribute.
         */
        @StyleableRes
        public static final int ActionBar_subtitle = 4;
        @StyleableRes
        public static final int ActionBar_icon = 7;
        @StyleableRes
        public static final int ActionBar_logo = 8;
        /**
         * ActionMode_background is 3 and AppBarLayout_android_background is 0 for the same kind of
         * setting. Always use the constant from the group whose array was obtained.
         */
        @StyleableRes
        public static final int ActionBar_background = 10;
        /**
         * The title and subtitle text styles (5, 6) sit between subtitle 4 and icon 7. Their
         * values follow the attribute array's order, not the order of the names.
         */
        @StyleableRes
        public static final int ActionBar_titleTextStyle = 5;
        @StyleableRes
        public static final int ActionBar_subtitleTextStyle = 6;
        /**
         * This shares index 0 with ActionMode_height and every other group's first entry. That is
         * valid only because each group indexes its own array.
         */
        @StyleableRes
        public static final int ActionBar_height = 0;
        @StyleableRes
        public static final int ActionBar_navigationMode = 2;
        @StyleableRes
        public static final int ActionBar_displayOptions = 3;
        @StyleableRes
        public static final int ActionBar_divider = 9;
        @StyleableRes
        public static final int ActionBar_backgroundStacked = 11;
        @StyleableRes
        public static final int ActionBar_backgroundSplit = 12;
        @StyleableRes
        public static final int ActionBar_customNavigationLayout = 13;
        @StyleableRes
        public static final int ActionBar_homeLayout = 14;
        @StyleableRes
        public static final int ActionBar_progressBarStyle = 15;
        @StyleableRes
        public static final int ActionBar_indeterminateProgressStyle = 16;
        @StyleableRes
        public static final int ActionBar_progressBarPadding = 17;
        @StyleableRes
        public static final int ActionBar_itemPadding = 18;
        @StyleableRes
        public static final int ActionBar_hideOnContentScroll = 19;
        @StyleableRes
        public static final int ActionBar_contentInsetStart = 20;
        @StyleableRes
        public static final int ActionBar_contentInsetEnd = 21;
        @StyleableRes
        public static final int ActionBar_contentInsetLeft = 22;
        @StyleableRes
        public static final int ActionBar_contentInsetRight = 23;
        /**
         * Elevation sits at 24 here, 1 in AppBarLayout and 0 in FloatingActionButton. Copying a
         * number between groups reads an unrelated attribute without any error.
         */
        @StyleableRes
        public static final int ActionBar_elevation = 24;
        @StyleableRes
        public static final int ActionBar_popupTheme = 25;
        /**
         * AppCompatTheme_homeAsUpIndicator has the same attribute name but index 48. Reading the
         * theme array with 26 returns actionBarWidgetTheme's neighbour, not this attribute.
         */
        @StyleableRes
        public static final int ActionBar_homeAsUpIndicator = 26;

        /**
         * Attributes of ActionMenuItemView. 菜单项视图属性索引。
         */
        @StyleableRes
        public static final int ActionMenuItemView_android_minWidth = 0;

        /**
         * Attributes of ActionMode. ActionMode 相关属性索引。
         */
        @StyleableRes
        public static final int ActionMode_height = 0;
        /**
         * ActionMode reuses the ActionBar attribute names but with its own indexes; titleTextStyle
         * is 1 here and 5 in ActionBar.
         */
        @StyleableRes
        public static final int ActionMode_titleTextStyle = 1;
        @StyleableRes
        public static final int ActionMode_subtitleTextStyle = 2;
        @StyleableRes
        public static final int ActionMode_background = 3;
        @StyleableRes
        public static final int ActionMode_backgroundSplit = 4;
        @StyleableRes
        public static final int ActionMode_closeItemLayout = 5;

        /**
         * Attributes of ActivityChooserView. Activity 选择器相关属性索引。
         */
        @StyleableRes
        public static final int ActivityChooserView_initialActivityCount = 0;
        /**
         * ActivityChooserView has two positions. The overflow button drawable is at 1, after the
         * initial count at 0.
         */
        @StyleableRes
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 1;

        /**
         * Attributes of AlertDialog. 对话框相关属性索引。
         */
        @StyleableRes
        public static final int AlertDialog_android_layout = 0;
        /**
         * AlertDialog's platform layout attribute takes 0, and the custom layout attributes follow
         * from 1 to 5.
         */
        @StyleableRes
        public static final int AlertDialog_buttonPanelSideLayout = 1;
        @StyleableRes
        public static final int AlertDialog_listLayout = 2;
        @StyleableRes
        public static final int AlertDialog_multiChoiceItemLayout = 3;
        @StyleableRes
        public static final int AlertDialog_singleChoiceItemLayout = 4;
        @StyleableRes
        public static final int AlertDialog_listItemLayout = 5;

        /**
         * Attributes of AppBarLayout. AppBar 布局相关属性索引。
         */
        @StyleableRes
        public static final int AppBarLayout_android_background = 0;
        /**
         * In AppBarLayout the platform background attribute comes first at 0, which pushes
         * elevation to 1.
         */
        @StyleableRes
        public static final int AppBarLayout_elevation = 1;
        @StyleableRes
        public static final int AppBarLayout_expanded = 2;

        /**
         * Attributes for AppBarLayout LayoutParams. AppBar LayoutParams 相关属性索引。
         */
        @StyleableRes
        public static final int AppBarLayout_LayoutParams_layout_scrollFlags = 0;
        @StyleableRes
        public static final int AppBarLayout_LayoutParams_layout_scrollInterpolator = 1;

        /**
         * Attributes of AppCompatImageView. 图片视图兼容相关属性索引。
         */
        @StyleableRes
        public static final int AppCompatImageView_android_src = 0;
        /**
         * srcCompat follows the platform src attribute at 0. Both are positions in the same
         * AppCompatImageView array.
         */
        @StyleableRes
        public static final int AppCompatImageView_srcCompat = 1;

        /**
         * Attributes of AppCompatTextView. 文本视图兼容相关属性索引。
         */
        @StyleableRes
        public static final int AppCompatTextView_android_textAppearance = 0;
        @StyleableRes
        public static final int AppCompatTextView_textAllCaps = 1;

        /**
         * Attributes of AppCompatTheme. 主题相关属性索引。
         */
        @StyleableRes
        public static final int AppCompatTheme_android_windowIsFloating = 0;
        /**
         * AppCompatTheme runs without gaps from 0 to 111. An array read with these indexes needs
         * at least 112 entries for the highest one to be valid.
         */
        @StyleableRes
        public static final int AppCompatTheme_android_windowAnimationStyle = 1;
        @StyleableRes
        public static final int AppCompatTheme_windowActionBar = 2;
        @StyleableRes
        public static final int AppCompatTheme_windowNoTitle = 3;
        @StyleableRes
        public static final int AppCompatTheme_windowActionBarOverlay = 4;
        @StyleableRes
        public static final int AppCompatTheme_windowActionModeOverlay = 5;
        @StyleableRes
        public static final int AppCompatTheme_windowFixedWidthMajor = 6;
        @StyleableRes
        public static final int AppCompatTheme_windowFixedHeightMinor = 7;
        @StyleableRes
        public static final int AppCompatTheme_windowFixedWidthMinor = 8;
        @StyleableRes
        public static final int AppCompatTheme_windowFixedHeightMajor = 9;
        @StyleableRes
        public static final int AppCompatTheme_windowMinWidthMajor = 10;
        @StyleableRes
        public static final int AppCompatTheme_windowMinWidthMinor = 11;
        @StyleableRes
        public static final int AppCompatTheme_actionBarTabStyle = 12;
        @StyleableRes
        public static final int AppCompatTheme_actionBarTabBarStyle = 13;
        @StyleableRes
        public static final int AppCompatTheme_actionBarTabTextStyle = 14;
        @StyleableRes
        public static final int AppCompatTheme_actionOverflowButtonStyle = 15;
        @StyleableRes
        public static final int AppCompatTheme_actionOverflowMenuStyle = 16;
        @StyleableRes
        public static final int AppCompatTheme_actionBarPopupTheme = 17;
        @StyleableRes
        public static final int AppCompatTheme_actionBarStyle = 18;
        @StyleableRes
        public static final int AppCompatTheme_actionBarSplitStyle = 19;
        @StyleableRes
        public static final int AppCompatTheme_actionBarTheme = 20;
        @StyleableRes
        public static final int AppCompatTheme_actionBarWidgetTheme = 21;
        @StyleableRes
        public static final int AppCompatTheme_actionBarSize = 22;
        @StyleableRes
        public static final int AppCompatTheme_actionBarDivider = 23;
        @StyleableRes
        public static final int AppCompatTheme_actionBarItemBackground = 24;
        @StyleableRes
        public static final int AppCompatTheme_actionMenuTextAppearance = 25;
        @StyleableRes
        public static final int AppCompatTheme_actionMenuTextColor = 26;
        @StyleableRes
        public static final int AppCompatTheme_actionModeStyle = 27;
        @StyleableRes
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 28;
        @StyleableRes
        public static final int AppCompatTheme_actionModeBackground = 29;
        @StyleableRes
        public static final int AppCompatTheme_actionModeSplitBackground = 30;
        @StyleableRes
        public static final int AppCompatTheme_actionModeCloseDrawable = 31;
        @StyleableRes
        public static final int AppCompatTheme_actionModeCutDrawable = 32;
        @StyleableRes
        public static final int AppCompatTheme_actionModeCopyDrawable = 33;
        @StyleableRes
        public static final int AppCompatTheme_actionModePasteDrawable = 34;
        @StyleableRes
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 35;
        @StyleableRes
        public static final int AppCompatTheme_actionModeShareDrawable = 36;
        @StyleableRes
        public static final int AppCompatTheme_actionModeFindDrawable = 37;
        @StyleableRes
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 38;
        @StyleableRes
        public static final int AppCompatTheme_actionModePopupWindowStyle = 39;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 40;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 41;
        @StyleableRes
        public static final int AppCompatTheme_dialogTheme = 42;
        @StyleableRes
        public static final int AppCompatTheme_dialogPreferredPadding = 43;
        @StyleableRes
        public static final int AppCompatTheme_listDividerAlertDialog = 44;
        @StyleableRes
        public static final int AppCompatTheme_actionDropDownStyle = 45;
        @StyleableRes
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 46;
        @StyleableRes
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 47;
        /**
         * This index is 48 here but 26 for ActionBar_homeAsUpIndicator. The two constants are not
         * interchangeable.
         */
        @StyleableRes
        public static final int AppCompatTheme_homeAsUpIndicator = 48;
        @StyleableRes
        public static final int AppCompatTheme_actionButtonStyle = 49;
        @StyleableRes
        public static final int AppCompatTheme_buttonBarStyle = 50;
        @StyleableRes
        public static final int AppCompatTheme_buttonBarButtonStyle = 51;
        @StyleableRes
        public static final int AppCompatTheme_selectableItemBackground = 52;
        @StyleableRes
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 53;
        @StyleableRes
        public static final int AppCompatTheme_borderlessButtonStyle = 54;
        @StyleableRes
        public static final int AppCompatTheme_dividerVertical = 55;
        @StyleableRes
        public static final int AppCompatTheme_dividerHorizontal = 56;
        @StyleableRes
        public static final int AppCompatTheme_activityChooserViewStyle = 57;
        @StyleableRes
        public static final int AppCompatTheme_toolbarStyle = 58;
        @StyleableRes
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 59;
        @StyleableRes
        public static final int AppCompatTheme_popupMenuStyle = 60;
        @StyleableRes
        public static final int AppCompatTheme_popupWindowStyle = 61;
        @StyleableRes
        public static final int AppCompatTheme_editTextColor = 62;
        @StyleableRes
        public static final int AppCompatTheme_editTextBackground = 63;
        @StyleableRes
        public static final int AppCompatTheme_imageButtonStyle = 64;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 65;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 66;
        @StyleableRes
        public static final int AppCompatTheme_textColorSearchUrl = 67;
        @StyleableRes
        public static final int AppCompatTheme_searchViewStyle = 68;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemHeight = 69;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 70;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 71;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 72;
        @StyleableRes
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 73;
        @StyleableRes
        public static final int AppCompatTheme_dropDownListViewStyle = 74;
        @StyleableRes
        public static final int AppCompatTheme_listPopupWindowStyle = 75;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceListItem = 76;
        @StyleableRes
        public static final int AppCompatTheme_textAppearanceListItemSmall = 77;
        @StyleableRes
        public static final int AppCompatTheme_panelBackground = 78;
        @StyleableRes
        public static final int AppCompatTheme_panelMenuListWidth = 79;
        @StyleableRes
        public static final int AppCompatTheme_panelMenuListTheme = 80;
        @StyleableRes
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 81;
        @StyleableRes
        public static final int AppCompatTheme_colorPrimary = 82;
        @StyleableRes
        public static final int AppCompatTheme_colorPrimaryDark = 83;
        @StyleableRes
        public static final int AppCompatTheme_colorAccent = 84;
        @StyleableRes
        public static final int AppCompatTheme_colorControlNormal = 85;
        @StyleableRes
        public static final int AppCompatTheme_colorControlActivated = 86;
        @StyleableRes
        public static final int AppCompatTheme_colorControlHighlight = 87;
        @StyleableRes
        public static final int AppCompatTheme_colorButtonNormal = 88;
        @StyleableRes
        public static final int AppCompatTheme_colorSwitchThumbNormal = 89;
        @StyleableRes
        public static final int AppCompatTheme_controlBackground = 90;
        @StyleableRes
        public static final int AppCompatTheme_alertDialogStyle = 91;
        @StyleableRes
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 92;
        @StyleableRes
        public static final int AppCompatTheme_alertDialogCenterButtons = 93;
        @StyleableRes
        public static final int AppCompatTheme_alertDialogTheme = 94;
        @StyleableRes
        public static final int AppCompatTheme_textColorAlertDialogListItem = 95;
        @StyleableRes
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 96;
        @StyleableRes
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 97;
        @StyleableRes
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 98;
        @StyleableRes
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 99;
        @StyleableRes
        public static final int AppCompatTheme_buttonStyle = 100;
        @StyleableRes
        public static final int AppCompatTheme_buttonStyleSmall = 101;
        @StyleableRes
        public static final int AppCompatTheme_checkboxStyle = 102;
        @StyleableRes
        public static final int AppCompatTheme_checkedTextViewStyle = 103;
        @StyleableRes
        public static final int AppCompatTheme_editTextStyle = 104;
        @StyleableRes
        public static final int AppCompatTheme_radioButtonStyle = 105;
        @StyleableRes
        public static final int AppCompatTheme_ratingBarStyle = 106;
        @StyleableRes
        public static final int AppCompatTheme_ratingBarStyleIndicator = 107;
        @StyleableRes
        public static final int AppCompatTheme_ratingBarStyleSmall = 108;
        @StyleableRes
        public static final int AppCompatTheme_seekBarStyle = 109;
        @StyleableRes
        public static final int AppCompatTheme_spinnerStyle = 110;
        /**
         * At 111, this is the highest index in the class. A new AppCompatTheme entry would take
         * 112 only if the array itself grows at its end.
         */
        @StyleableRes
        public static final int AppCompatTheme_switchStyle = 111;

        /**
         * Attributes of BaseWheelView. 基础滚轮视图相关属性索引。
         */
        @StyleableRes
        public static final int BaseWheelView_BasenormalTextColor = 0;
        /**
         * BaseWheelView runs contiguously from 0 to 10. The names are used exactly as they stand,
         * including their spelling.
         */
        @StyleableRes
        public static final int BaseWheelView_BasenormalTextSize = 1;
        @StyleableRes
        public static final int BaseWheelView_BaseselectedTextColor = 2;
        @StyleableRes
        public static final int BaseWheelView_BaseselectedTextSize = 3;
        @StyleableRes
        public static final int BaseWheelView_BaseunitHight = 4;
        @StyleableRes
        public static final int BaseWheelView_BaseitemNumber = 5;
        @StyleableRes
        public static final int BaseWheelView_BaselineColor = 6;
        @StyleableRes
        public static final int BaseWheelView_BaselineHeight = 7;
        @StyleableRes
        public static final int BaseWheelView_BasemaskHight = 8;
        @StyleableRes
        public static final int BaseWheelView_BasenoEmpty = 9;
        @StyleableRes
        public static final int BaseWheelView_BaseisEnable = 10;

        /**
         * Attributes for BottomSheetBehavior LayoutParams. 底部弹层行为相关属性索引。
         */
        @StyleableRes
        public static final int BottomSheetBehavior_Params_behavior_peekHeight = 0;
        /**
         * BottomSheetBehavior_Params has only two positions, 0 and 1. A third attribute would need
         * a matching entry in that group's array.
         */
        @StyleableRes
        public static final int BottomSheetBehavior_Params_behavior_hideable = 1;

        /**
         * Attributes of ButtonBarLayout. 按钮栏属性索引。
         */
        @StyleableRes
        public static final int ButtonBarLayout_allowStacking = 0;

        /**
         * Attributes of CircleImageView. 圆形图片相关属性索引。
         */
        @StyleableRes
        public static final int CircleImageView_civ_border_width = 0;
        @StyleableRes
        public static final int CircleImageView_civ_border_color = 1;
        @StyleableRes
        public static final int CircleImageView_civ_border_overlay = 2;
        @StyleableRes
        public static final int CircleImageView_civ_fill_color = 3;

        /**
         * Attributes of CirclePageIndicator. Circle PageIndicator 相关属性索引。
         */
        @StyleableRes
        public static final int CirclePageIndicator_android_orientation = 0;
        /**
         * Here android_background is 1 because android_orientation takes 0. It is not
         * interchangeable with AppBarLayout_android_background.
         */
        @StyleableRes
        public static final int CirclePageIndicator_android_background = 1;
        /**
         * CirclePageIndicator's custom attributes start at 2, after the two platform attributes at
         * 0 and 1.
         */
        @StyleableRes
        public static final int CirclePageIndicator_centered = 2;
        @StyleableRes
        public static final int CirclePageIndicator_strokeWidth = 3;
        @StyleableRes
        public static final int CirclePageIndicator_fillColor = 4;
        @StyleableRes
        public static final int CirclePageIndicator_pageColor = 5;
        @StyleableRes
        public static final int CirclePageIndicator_radius = 6;
        @StyleableRes
        public static final int CirclePageIndicator_snap = 7;
        @StyleableRes
        public static final int CirclePageIndicator_strokeColor = 8;

        /**
         * Attributes for CollapsingAppBarLayout LayoutParams. 可折叠 AppBar 布局参数索引。
         */
        @StyleableRes
        public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseMode = 0;
        /**
         * The prefix is CollapsingAppBarLayout_LayoutParams, not CollapsingToolbarLayout, so these
         * two indexes belong to a different array from the title and scrim attributes below.
         */
        @StyleableRes
        public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseParallaxMultiplier = 1;

        /**
         * Attributes of CollapsingToolbarLayout. CollapsingToolbarLayout 相关属性索引。
         */
        @StyleableRes
        public static final int CollapsingToolbarLayout_title = 0;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMargin = 1;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 2;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 3;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 4;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 5;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 6;
        @StyleableRes
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 7;
        @StyleableRes
        public static final int CollapsingToolbarLayout_contentScrim = 8;
        /**
         * This is the CollapsingToolbarLayout scrim at 9. It is unrelated to
         * CoordinatorLayout_statusBarBackground at 1 despite the similar name.
         */
        @StyleableRes
        public static final int CollapsingToolbarLayout_statusBarScrim = 9;
        @StyleableRes
        public static final int CollapsingToolbarLayout_toolbarId = 10;
        @StyleableRes
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 11;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 12;
        @StyleableRes
        public static final int CollapsingToolbarLayout_titleEnabled = 13;

        /**
         * Attributes of CompoundButton. 复合按钮相关属性索引。
         */
        @StyleableRes
        public static final int CompoundButton_android_button = 0;
        /**
         * The tint and its mode occupy adjacent indexes 1 and 2, directly after the platform
         * button attribute at 0.
         */
        @StyleableRes
        public static final int CompoundButton_buttonTint = 1;
        @StyleableRes
        public static final int CompoundButton_buttonTintMode = 2;

        /**
         * Attributes of CoordinatorLayout. 协调布局相关属性索引。
         */
        @StyleableRes
        public static final int CoordinatorLayout_keylines = 0;
        @StyleableRes
        public static final int CoordinatorLayout_statusBarBackground = 1;

        /**
         * Attributes for CoordinatorLayout LayoutParams. 协调布局 LayoutParams 相关属性索引。
         */
        @StyleableRes
        public static final int CoordinatorLayout_LayoutParams_android_layout_gravity = 0;
        /**
         * CoordinatorLayout_LayoutParams is a separate group from CoordinatorLayout. Its
         * android_layout_gravity and CoordinatorLayout_keylines are both 0 but index different
         * arrays.
         */
        @StyleableRes
        public static final int CoordinatorLayout_LayoutParams_layout_behavior = 1;
        @StyleableRes
        public static final int CoordinatorLayout_LayoutParams_layout_anchor = 2;
        /**
         * This singular layout_keyline (3) belongs to the LayoutParams group. The plural
         * CoordinatorLayout_keylines (0) belongs to the layout group, and the two must not be
         * swapped.
         */
        @StyleableRes
        public static final int CoordinatorLayout_LayoutParams_layout_keyline = 3;
        @StyleableRes
        public static final int CoordinatorLayout_LayoutParams_layout_anchorGravity = 4;

        /**
         * Attributes of DesignTheme. 设计主题相关属性索引。
         */
        @StyleableRes
        public static final int DesignTheme_bottomSheetDialogTheme = 0;
        @StyleableRes
        public static final int DesignTheme_bottomSheetStyle = 1;
        /**
         * textColorError is the last DesignTheme position at 2. It is unrelated to the
         * AppCompatTheme indexes that share its numbers.
         */
        @StyleableRes
        public static final int DesignTheme_textColorError = 2;

        /**
         * Attributes of DrawerArrowToggle. 抽屉箭头 Toggle 相关属性索引。
         */
        @StyleableRes
        public static final int DrawerArrowToggle_color = 0;
        /**
         * DrawerArrowToggle runs contiguously from 0 to 7, with color first.
         */
        @StyleableRes
        public static final int DrawerArrowToggle_spinBars = 1;
        @StyleableRes
        public static final int DrawerArrowToggle_drawableSize = 2;
        @StyleableRes
        public static final int DrawerArrowToggle_gapBetweenBars = 3;
        @StyleableRes
        public static final int DrawerArrowToggle_arrowHeadLength = 4;
        @StyleableRes
        public static final int DrawerArrowToggle_arrowShaftLength = 5;
        @StyleableRes
        public static final int DrawerArrowToggle_barLength = 6;
        @StyleableRes
        public static final int DrawerArrowToggle_thickness = 7;

        /**
         * Attributes of FloatingActionButton. FAB 相关属性索引。
         */
        @StyleableRes
        public static final int FloatingActionButton_elevation = 0;
        /**
         * FloatingActionButton starts with elevation at 0, unlike ActionBar (24) and AppBarLayout
         * (1).
         */
        @StyleableRes
        public static final int FloatingActionButton_rippleColor = 1;
        @StyleableRes
        public static final int FloatingActionButton_fabSize = 2;
        @StyleableRes
        public static final int FloatingActionButton_pressedTranslationZ = 3;
        @StyleableRes
        public static final int FloatingActionButton_borderWidth = 4;
        @StyleableRes
        public static final int FloatingActionButton_useCompatPadding = 5;
        /**
         * The tint and tint mode pair sits at 6 and 7, the last two positions of the
         * FloatingActionButton group.
         */
        @StyleableRes
        public static final int FloatingActionButton_backgroundTint = 6;
        @StyleableRes
        public static final int FloatingActionButton_backgroundTintMode = 7;

        /**
         * Attributes of ForegroundLinearLayout. 带前景的线性布局相关属性索引。
         */
        @StyleableRes
        public static final int ForegroundLinearLayout_android_foreground = 0;
        @StyleableRes
        public static final int ForegroundLinearLayout_android_foregroundGravity = 1;
        /**
         * The two platform foreground attributes take 0 and 1, so this custom one follows at 2.
         */
        @StyleableRes
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 2;

        /**
         * Attributes of GenericDraweeHierarchy. 通用 Drawee 层级相关属性索引。
         */
        @StyleableRes
        public static final int GenericDraweeHierarchy_fadeDuration = 0;
        /**
         * GenericDraweeHierarchy has no constants for positions 1, 4, 5, 8, 9 and 10, so
         * attributes at those positions cannot be read by name through this class. A new entry
         * must use its real position, not the next free number.
         */
        @StyleableRes
        public static final int GenericDraweeHierarchy_placeholderImage = 2;
        @StyleableRes
        public static final int GenericDraweeHierarchy_placeholderImageScaleType = 3;
        @StyleableRes
        public static final int GenericDraweeHierarchy_failureImage = 6;
        @StyleableRes
        public static final int GenericDraweeHierarchy_failureImageScaleType = 7;
        /**
         * This jumps from 7 to 11 because of the gaps above. Renumbering to close the gaps would
         * shift every later lookup onto the wrong attribute.
         */
        @StyleableRes
        public static final int GenericDraweeHierarchy_actualImageScaleType = 11;
        @StyleableRes
        public static final int GenericDraweeHierarchy_backgroundImage = 12;
        @StyleableRes
        public static final int GenericDraweeHierarchy_overlayImage = 13;
        /**
         * At 14, this is the highest index shown for this group. The others are not contiguous, so
         * the count of constants is not the array length.
         */
        @StyleableRes
        public static final int GenericDraweeHierarchy_pressedStateOverlayImage = 14;

    }
}
