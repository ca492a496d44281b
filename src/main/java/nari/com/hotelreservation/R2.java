package nari.com.hotelreservation;

import android.support.annotation.StyleRes;
import android.support.annotation.StyleableRes;

/**
 * Each constant is a static final int literal, which makes it a compile-time constant. It can
 * therefore appear in annotation arguments and switch case labels, but every class that reads it
 * has the value copied in when it is compiled. After any value here changes, all users must be
 * recompiled, or they keep using the old number.
 */
public final class R2 {
    /**
     * Every value in this class is a style resource ID. It must equal the ID the resource table
     * assigns to the style of the same name. The values run in name order and rise by one per
     * entry, from 2131230855 for ActionSheetDialogAnimation to 2131230869 for
     * Base_Animation_AppCompat_DropDownUp.
     */
    public static final class style {
        @StyleRes
        public static final int ActionSheetDialogAnimation = 2131230855;
        @StyleRes
        public static final int ActionSheetDialogStyle = 2131230856;
        @StyleRes
        public static final int AlertDialog_AppCompat = 2131230857;
        @StyleRes
        public static final int AlertDialog_AppCompat_Light = 2131230858;
        @StyleRes
        public static final int AlertDialogStyle = 2131230859;
        @StyleRes
        public static final int AnimBottom = 2131230860;
        @StyleRes
        public static final int Animation_AppCompat_Dialog = 2131230861;
        @StyleRes
        public static final int Animation_AppCompat_DropDownUp = 2131230862;
        @StyleRes
        public static final int Animation_Design_BottomSheetDialog = 2131230863;
        @StyleRes
        public static final int Animation_Toast = 2131230864;
        @StyleRes
        public static final int AppTheme = 2131230865;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat = 2131230866;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat_Light = 2131230867;
        @StyleRes
        public static final int Base_Animation_AppCompat_Dialog = 2131230868;
        @StyleRes
        public static final int Base_Animation_AppCompat_DropDownUp = 2131230869;
        /**
         * This ID skips 2131230870, so it is 2 above the previous entry rather than 1. Adding a
         * style here means using the ID the resource table assigns, not the next free number.
         */
        @StyleRes
        public static final int Base_DialogWindowTitleBackground_AppCompat = 2131230871;
    }

    /**
     * These values are not resource IDs. Each one is a zero-based position within its own
     * attribute group. Use it as the index into the TypedArray obtained for that group, as in
     * getColor(index, default) or getDimension(index, default). An index from one group points at
     * a different attribute, or past the end, when used with another group's TypedArray.
     */
    public static final class styleable {
        @StyleableRes
        public static final int GenericDraweeHierarchy_retryImageScaleType = 5;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundAsCircle = 15;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundBottomLeft = 20;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundBottomRight = 19;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundTopLeft = 17;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundTopRight = 18;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundWithOverlayColor = 21;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundedCornerRadius = 16;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundingBorderColor = 23;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundingBorderPadding = 24;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundingBorderWidth = 22;
        @StyleableRes
        public static final int GenericDraweeHierarchy_viewAspectRatio = 1;
        /**
         * A name repeated across groups does not share an index. selectedColor is 2 here but 3 in
         * TitlePageIndicator and 1 in UnderlinePageIndicator. Always take the constant whose
         * prefix matches the group being read.
         */
        @StyleableRes
        public static final int LinePageIndicator_android_background = 0;
        @StyleableRes
        public static final int LinePageIndicator_centered = 1;
        /**
         * Indexes follow the order of the attribute array, not the order of names here. gapWidth
         * is 6 and lineWidth is 5. The highest index in this group is 6, so the group has seven
         * entries, 0 through 6.
         */
        @StyleableRes
        public static final int LinePageIndicator_gapWidth = 6;
        @StyleableRes
        public static final int LinePageIndicator_lineWidth = 5;
        @StyleableRes
        public static final int LinePageIndicator_selectedColor = 2;
        @StyleableRes
        public static final int LinePageIndicator_strokeWidth = 3;
        @StyleableRes
        public static final int LinePageIndicator_unselectedColor = 4;
        /**
         * LinearLayoutCompat_Layout is a separate group from LinearLayoutCompat, and each numbers
         * from 0. For example, layout_gravity here and android_gravity in the other group are both
         * 0.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 0;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_height = 2;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 3;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_width = 1;
        /**
         * This group's index 2 is baselineAligned, while index 2 in LinearLayoutCompat_Layout is
         * layout_height.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAligned = 2;
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 3;
        @StyleableRes
        public static final int LinearLayoutCompat_android_gravity = 0;
        @StyleableRes
        public static final int LinearLayoutCompat_android_orientation = 1;
        @StyleableRes
        public static final int LinearLayoutCompat_android_weightSum = 4;
        @StyleableRes
        public static final int LinearLayoutCompat_divider = 5;
        @StyleableRes
        public static final int LinearLayoutCompat_dividerPadding = 8;
        @StyleableRes
        public static final int LinearLayoutCompat_measureWithLargestChild = 6;
        @StyleableRes
        public static final int LinearLayoutCompat_showDividers = 7;
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 0;
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 1;
        /**
         * MenuGroup and MenuItem both hold android_enabled, android_id and android_menuCategory,
         * at different indexes: 0/1, 1/2 and 3/5.
         */
        @StyleableRes
        public static final int MenuGroup_android_checkableBehavior = 5;
        @StyleableRes
        public static final int MenuGroup_android_enabled = 0;
        @StyleableRes
        public static final int MenuGroup_android_id = 1;
        @StyleableRes
        public static final int MenuGroup_android_menuCategory = 3;
        @StyleableRes
        public static final int MenuGroup_android_orderInCategory = 4;
        @StyleableRes
        public static final int MenuGroup_android_visible = 2;
        @StyleableRes
        public static final int MenuItem_actionLayout = 14;
        @StyleableRes
        public static final int MenuItem_actionProviderClass = 16;
        @StyleableRes
        public static final int MenuItem_actionViewClass = 15;
        @StyleableRes
        public static final int MenuItem_android_alphabeticShortcut = 9;
        @StyleableRes
        public static final int MenuItem_android_checkable = 11;
        @StyleableRes
        public static final int MenuItem_android_checked = 3;
        @StyleableRes
        public static final int MenuItem_android_enabled = 1;
        @StyleableRes
        public static final int MenuItem_android_icon = 0;
        @StyleableRes
        public static final int MenuItem_android_id = 2;
        @StyleableRes
        public static final int MenuItem_android_menuCategory = 5;
        @StyleableRes
        public static final int MenuItem_android_numericShortcut = 10;
        @StyleableRes
        public static final int MenuItem_android_onClick = 12;
        @StyleableRes
        public static final int MenuItem_android_orderInCategory = 6;
        @StyleableRes
        public static final int MenuItem_android_title = 7;
        @StyleableRes
        public static final int MenuItem_android_titleCondensed = 8;
        @StyleableRes
        public static final int MenuItem_android_visible = 4;
        @StyleableRes
        public static final int MenuItem_showAsAction = 13;
        @StyleableRes
        public static final int MenuView_android_headerBackground = 4;
        @StyleableRes
        public static final int MenuView_android_horizontalDivider = 2;
        @StyleableRes
        public static final int MenuView_android_itemBackground = 5;
        @StyleableRes
        public static final int MenuView_android_itemIconDisabledAlpha = 6;
        @StyleableRes
        public static final int MenuView_android_itemTextAppearance = 1;
        @StyleableRes
        public static final int MenuView_android_verticalDivider = 3;
        @StyleableRes
        public static final int MenuView_android_windowAnimationStyle = 0;
        @StyleableRes
        public static final int MenuView_preserveIconSpacing = 7;
        /**
         * android_maxWidth is 2 here, 1 in SearchView and 0 in SnackbarLayout.
         */
        @StyleableRes
        public static final int NavigationView_android_background = 0;
        @StyleableRes
        public static final int NavigationView_android_fitsSystemWindows = 1;
        @StyleableRes
        public static final int NavigationView_android_maxWidth = 2;
        /**
         * NavigationView_elevation is 3, but SnackbarLayout_elevation is 1. The same name needs a
         * different index in each group.
         */
        @StyleableRes
        public static final int NavigationView_elevation = 3;
        @StyleableRes
        public static final int NavigationView_headerLayout = 9;
        @StyleableRes
        public static final int NavigationView_itemBackground = 7;
        @StyleableRes
        public static final int NavigationView_itemIconTint = 5;
        @StyleableRes
        public static final int NavigationView_itemTextAppearance = 8;
        @StyleableRes
        public static final int NavigationView_itemTextColor = 6;
        @StyleableRes
        public static final int NavigationView_menu = 4;
        @StyleableRes
        public static final int PagerSlidingTabStrip_DividerColor = 2;
        @StyleableRes
        public static final int PagerSlidingTabStrip_DividerPadding = 5;
        @StyleableRes
        public static final int PagerSlidingTabStrip_IndicatorColor = 0;
        @StyleableRes
        public static final int PagerSlidingTabStrip_IndicatorHeight = 3;
        @StyleableRes
        public static final int PagerSlidingTabStrip_ScrollOffset = 7;
        @StyleableRes
        public static final int PagerSlidingTabStrip_ShouldExpand = 9;
        @StyleableRes
        public static final int PagerSlidingTabStrip_TabBackground = 8;
        @StyleableRes
        public static final int PagerSlidingTabStrip_TabPaddingLeftRight = 6;
        @StyleableRes
        public static final int PagerSlidingTabStrip_TextAllCaps = 10;
        @StyleableRes
        public static final int PagerSlidingTabStrip_UnderlineColor = 1;
        @StyleableRes
        public static final int PagerSlidingTabStrip_UnderlineHeight = 4;
        /**
         * PopupWindowBackgroundState and PopupWindow are separate groups that both use index 0.
         * state_above_anchor and popupBackground must each be read from their own TypedArray.
         */
        @StyleableRes
        public static final int PopupWindowBackgroundState_state_above_anchor = 0;
        @StyleableRes
        public static final int PopupWindow_android_popupBackground = 0;
        @StyleableRes
        public static final int PopupWindow_overlapAnchor = 1;
        /**
         * The PullToRefresh indexes run from 0 to 18, so the group has 19 entries. Only those 19
         * positions are valid for this group's TypedArray.
         */
        @StyleableRes
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        @StyleableRes
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        @StyleableRes
        public static final int PullToRefresh_ptrDrawable = 6;
        @StyleableRes
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        @StyleableRes
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        @StyleableRes
        public static final int PullToRefresh_ptrDrawableStart = 7;
        @StyleableRes
        public static final int PullToRefresh_ptrDrawableTop = 17;
        @StyleableRes
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        @StyleableRes
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        @StyleableRes
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        @StyleableRes
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        @StyleableRes
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        @StyleableRes
        public static final int PullToRefresh_ptrMode = 4;
        @StyleableRes
        public static final int PullToRefresh_ptrOverScroll = 9;
        @StyleableRes
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        @StyleableRes
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        @StyleableRes
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        @StyleableRes
        public static final int PullToRefresh_ptrShowIndicator = 5;
        @StyleableRes
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        @StyleableRes
        public static final int RecyclerView_android_orientation = 0;
        @StyleableRes
        public static final int RecyclerView_layoutManager = 1;
        @StyleableRes
        public static final int RecyclerView_reverseLayout = 3;
        @StyleableRes
        public static final int RecyclerView_spanCount = 2;
        @StyleableRes
        public static final int RecyclerView_stackFromEnd = 4;
        @StyleableRes
        public static final int ScrimInsetsFrameLayout_insetForeground = 0;
        @StyleableRes
        public static final int ScrollingViewBehavior_Params_behavior_overlapTop = 0;
        @StyleableRes
        public static final int SearchView_android_focusable = 0;
        @StyleableRes
        public static final int SearchView_android_imeOptions = 3;
        @StyleableRes
        public static final int SearchView_android_inputType = 2;
        @StyleableRes
        public static final int SearchView_android_maxWidth = 1;
        @StyleableRes
        public static final int SearchView_closeIcon = 8;
        @StyleableRes
        public static final int SearchView_commitIcon = 13;
        @StyleableRes
        public static final int SearchView_defaultQueryHint = 7;
        @StyleableRes
        public static final int SearchView_goIcon = 9;
        @StyleableRes
        public static final int SearchView_iconifiedByDefault = 5;
        @StyleableRes
        public static final int SearchView_layout = 4;
        @StyleableRes
        public static final int SearchView_queryBackground = 15;
        @StyleableRes
        public static final int SearchView_queryHint = 6;
        @StyleableRes
        public static final int SearchView_searchHintIcon = 11;
        @StyleableRes
        public static final int SearchView_searchIcon = 10;
        @StyleableRes
        public static final int SearchView_submitBackground = 16;
        @StyleableRes
        public static final int SearchView_suggestionRowLayout = 14;
        @StyleableRes
        public static final int SearchView_voiceIcon = 12;
        @StyleableRes
        public static final int SimpleDraweeView_actualImageResource = 1;
        @StyleableRes
        public static final int SimpleDraweeView_actualImageUri = 0;
        @StyleableRes
        public static final int SnackbarLayout_android_maxWidth = 0;
        @StyleableRes
        public static final int SnackbarLayout_elevation = 1;
        @StyleableRes
        public static final int SnackbarLayout_maxActionInlineWidth = 2;
        /**
         * Spinner_android_popupBackground is 1, but PopupWindow_android_popupBackground is 0.
         */
        @StyleableRes
        public static final int Spinner_android_dropDownWidth = 3;
        @StyleableRes
        public static final int Spinner_android_entries = 0;
        @StyleableRes
        public static final int Spinner_android_popupBackground = 1;
        @StyleableRes
        public static final int Spinner_android_prompt = 2;
        @StyleableRes
        public static final int Spinner_popupTheme = 4;
        @StyleableRes
        public static final int SwitchCompat_android_textOff = 1;
        @StyleableRes
        public static final int SwitchCompat_android_textOn = 0;
        @StyleableRes
        public static final int SwitchCompat_android_thumb = 2;
        @StyleableRes
        public static final int SwitchCompat_showText = 9;
        @StyleableRes
        public static final int SwitchCompat_splitTrack = 8;
        @StyleableRes
        public static final int SwitchCompat_switchMinWidth = 6;
        @StyleableRes
        public static final int SwitchCompat_switchPadding = 7;
        @StyleableRes
        public static final int SwitchCompat_switchTextAppearance = 5;
        @StyleableRes
        public static final int SwitchCompat_thumbTextPadding = 4;
        @StyleableRes
        public static final int SwitchCompat_track = 3;
        @StyleableRes
        public static final int TabItem_android_icon = 0;
        @StyleableRes
        public static final int TabItem_android_layout = 1;
        @StyleableRes
        public static final int TabItem_android_text = 2;
        /**
         * TabLayout's indexes do not follow name order. tabIndicatorColor is 0, and tabPadding, at
         * 15, is the highest.
         */
        @StyleableRes
        public static final int TabLayout_tabBackground = 3;
        @StyleableRes
        public static final int TabLayout_tabContentStart = 2;
        @StyleableRes
        public static final int TabLayout_tabGravity = 5;
        @StyleableRes
        public static final int TabLayout_tabIndicatorColor = 0;
        @StyleableRes
        public static final int TabLayout_tabIndicatorHeight = 1;
        @StyleableRes
        public static final int TabLayout_tabMaxWidth = 7;
        @StyleableRes
        public static final int TabLayout_tabMinWidth = 6;
        @StyleableRes
        public static final int TabLayout_tabMode = 4;
        @StyleableRes
        public static final int TabLayout_tabPadding = 15;
        @StyleableRes
        public static final int TabLayout_tabPaddingBottom = 14;
        @StyleableRes
        public static final int TabLayout_tabPaddingEnd = 13;
        @StyleableRes
        public static final int TabLayout_tabPaddingStart = 11;
        @StyleableRes
        public static final int TabLayout_tabPaddingTop = 12;
        @StyleableRes
        public static final int TabLayout_tabSelectedTextColor = 10;
        @StyleableRes
        public static final int TabLayout_tabTextAppearance = 8;
        @StyleableRes
        public static final int TabLayout_tabTextColor = 9;
        /**
         * TextAppearance_textAllCaps is 8, but PagerSlidingTabStrip_TextAllCaps is 10.
         */
        @StyleableRes
        public static final int TextAppearance_android_shadowColor = 4;
        @StyleableRes
        public static final int TextAppearance_android_shadowDx = 5;
        @StyleableRes
        public static final int TextAppearance_android_shadowDy = 6;
        @StyleableRes
        public static final int TextAppearance_android_shadowRadius = 7;
        @StyleableRes
        public static final int TextAppearance_android_textColor = 3;
        @StyleableRes
        public static final int TextAppearance_android_textSize = 0;
        @StyleableRes
        public static final int TextAppearance_android_textStyle = 2;
        @StyleableRes
        public static final int TextAppearance_android_typeface = 1;
        @StyleableRes
        public static final int TextAppearance_textAllCaps = 8;
        @StyleableRes
        public static final int TextInputLayout_android_hint = 1;
        @StyleableRes
        public static final int TextInputLayout_android_textColorHint = 0;
        @StyleableRes
        public static final int TextInputLayout_counterEnabled = 6;
        @StyleableRes
        public static final int TextInputLayout_counterMaxLength = 7;
        @StyleableRes
        public static final int TextInputLayout_counterOverflowTextAppearance = 9;
        @StyleableRes
        public static final int TextInputLayout_counterTextAppearance = 8;
        @StyleableRes
        public static final int TextInputLayout_errorEnabled = 4;
        @StyleableRes
        public static final int TextInputLayout_errorTextAppearance = 5;
        @StyleableRes
        public static final int TextInputLayout_hintAnimationEnabled = 10;
        @StyleableRes
        public static final int TextInputLayout_hintEnabled = 3;
        @StyleableRes
        public static final int TextInputLayout_hintTextAppearance = 2;
        /**
         * TitlePageIndicator's framework attributes take the first positions: textSize 0,
         * textColor 1, background 2. The remaining indexes run 3 to 14, so the group has 15
         * entries.
         */
        @StyleableRes
        public static final int TitlePageIndicator_android_background = 2;
        @StyleableRes
        public static final int TitlePageIndicator_android_textColor = 1;
        @StyleableRes
        public static final int TitlePageIndicator_android_textSize = 0;
        @StyleableRes
        public static final int TitlePageIndicator_clipPadding = 4;
        @StyleableRes
        public static final int TitlePageIndicator_footerColor = 5;
        @StyleableRes
        public static final int TitlePageIndicator_footerIndicatorHeight = 8;
        @StyleableRes
        public static final int TitlePageIndicator_footerIndicatorStyle = 7;
        @StyleableRes
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
        @StyleableRes
        public static final int TitlePageIndicator_footerLineHeight = 6;
        @StyleableRes
        public static final int TitlePageIndicator_footerPadding = 10;
        @StyleableRes
        public static final int TitlePageIndicator_linePosition = 11;
        @StyleableRes
        public static final int TitlePageIndicator_selectedBold = 12;
        @StyleableRes
        public static final int TitlePageIndicator_selectedColor = 3;
        @StyleableRes
        public static final int TitlePageIndicator_titlePadding = 13;
        @StyleableRes
        public static final int TitlePageIndicator_topPadding = 14;
        /**
         * Toolbar's indexes run from 0 to 24, so the group has 25 entries. Title text and color
         * are far apart: title is 2 and titleTextColor is 23.
         */
        @StyleableRes
        public static final int Toolbar_android_gravity = 0;
        @StyleableRes
        public static final int Toolbar_android_minHeight = 1;
        @StyleableRes
        public static final int Toolbar_collapseContentDescription = 19;
        @StyleableRes
        public static final int Toolbar_collapseIcon = 18;
        @StyleableRes
        public static final int Toolbar_contentInsetEnd = 6;
        @StyleableRes
        public static final int Toolbar_contentInsetLeft = 7;
        @StyleableRes
        public static final int Toolbar_contentInsetRight = 8;
        @StyleableRes
        public static final int Toolbar_contentInsetStart = 5;
        @StyleableRes
        public static final int Toolbar_logo = 4;
        @StyleableRes
        public static final int Toolbar_logoDescription = 22;
        @StyleableRes
        public static final int Toolbar_maxButtonHeight = 17;
        @StyleableRes
        public static final int Toolbar_navigationContentDescription = 21;
        @StyleableRes
        public static final int Toolbar_navigationIcon = 20;
        @StyleableRes
        public static final int Toolbar_popupTheme = 9;
        @StyleableRes
        public static final int Toolbar_subtitle = 3;
        @StyleableRes
        public static final int Toolbar_subtitleTextAppearance = 11;
        @StyleableRes
        public static final int Toolbar_subtitleTextColor = 24;
        @StyleableRes
        public static final int Toolbar_title = 2;
        @StyleableRes
        public static final int Toolbar_titleMarginBottom = 16;
        @StyleableRes
        public static final int Toolbar_titleMarginEnd = 14;
        /**
         * titleMargins, at 12, is a separate attribute from the four single-side margins, which
         * use indexes 13 to 16.
         */
        @StyleableRes
        public static final int Toolbar_titleMargins = 12;
        @StyleableRes
        public static final int Toolbar_titleMarginStart = 13;
        @StyleableRes
        public static final int Toolbar_titleMarginTop = 15;
        @StyleableRes
        public static final int Toolbar_titleTextAppearance = 10;
        @StyleableRes
        public static final int Toolbar_titleTextColor = 23;
        /**
         * android_background is 0 here and in LinePageIndicator, but 2 in TitlePageIndicator.
         */
        @StyleableRes
        public static final int UnderlinePageIndicator_android_background = 0;
        @StyleableRes
        public static final int UnderlinePageIndicator_fadeDelay = 3;
        @StyleableRes
        public static final int UnderlinePageIndicator_fadeLength = 4;
        @StyleableRes
        public static final int UnderlinePageIndicator_fades = 2;
        @StyleableRes
        public static final int UnderlinePageIndicator_selectedColor = 1;
        @StyleableRes
        public static final int ViewBackgroundHelper_android_background = 0;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTint = 1;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTintMode = 2;
        /**
         * These indexes select the indicator style attributes within the ViewPagerIndicator group.
         * Tab is 4 and Title is 3, so the order is not alphabetical.
         */
        @StyleableRes
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        @StyleableRes
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        @StyleableRes
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        @StyleableRes
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        @StyleableRes
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        @StyleableRes
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
        /**
         * inflatedId is 2 and layout is 1, so the numbering here is not alphabetical.
         */
        @StyleableRes
        public static final int ViewStubCompat_android_id = 0;
        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 2;
        @StyleableRes
        public static final int ViewStubCompat_android_layout = 1;
        /**
         * A name with android_ refers to the framework attribute of that name, while a name
         * without it refers to a separate attribute. View_android_theme is 0 and View_theme is 4,
         * so they are two different entries and must be read one at a time.
         */
        @StyleableRes
        public static final int View_android_focusable = 1;
        @StyleableRes
        public static final int View_android_theme = 0;
        @StyleableRes
        public static final int View_paddingEnd = 3;
        /**
         * paddingStart is 2 and paddingEnd is 3, which is the reverse of their name order.
         */
        @StyleableRes
        public static final int View_paddingStart = 2;
        @StyleableRes
        public static final int View_theme = 4;
    }
}
