package com.evmeren.logisticstransportation;

import android.support.annotation.StyleRes;
import android.support.annotation.StyleableRes;

/**
 * Holds two groups of int constants: style resource IDs and positions within styleable attribute
 * arrays. Every field is static final with a literal value, so Java copies the value into each
 * class that reads it at compile time. Changing a value here does not reach code that was compiled
 * earlier until that code is recompiled too. The constants also work as switch case labels and
 * annotation arguments, which a non-final field could not.
 */
public final class R2 {

    /**
     * Style resource IDs. All seven values run one apart, from 2131230855 to 2131230861, and every
     * one of them is large and non-zero. That sets them apart from the small indices in styleable.
     * An ID must equal the one the resource table assigns to that style, so shifting one value
     * without the table points it at a neighbouring style.
     */
    public static final class style {

        /**
         * The StyleRes annotation lets lint flag this value if it is passed where another resource
         * type is expected. It does nothing at run time; the field is an int either way.
         */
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
    }

    /**
     * Each constant is a position inside one styleable group's attribute array, not a resource ID.
     * It is only meaningful with an array read for the group named in its prefix. The same numbers
     * recur across groups: 0 is used by more than twenty of them. Passing an index from one group
     * to another group's array reads a different attribute without any error. In every group here,
     * the entries with an android_ prefix hold the lowest indices and the others follow. Examples
     * are MenuItem, android_* at 0 to 12 with the rest at 13 to 16, and Toolbar, android_* at 0
     * and 1.
     */
    public static final class styleable {

        /**
         * This group's indices do not run from 0 without gaps. The sixteen values span 1 to 24 and
         * leave 0, 2, 3, 6, 7 and 11 to 14 unassigned here. The order is also unrelated to
         * declaration order, for example roundTopLeft = 17, roundTopRight = 18, roundBottomRight =
         * 19 and roundBottomLeft = 20. Read each index by its name; never derive one from a
         * neighbour.
         */
        @StyleableRes
        public static final int GenericDraweeHierarchy_progressBarAutoRotateInterval = 10;

        @StyleableRes
        public static final int GenericDraweeHierarchy_progressBarImage = 8;

        @StyleableRes
        public static final int GenericDraweeHierarchy_progressBarImageScaleType = 9;

        @StyleableRes
        public static final int GenericDraweeHierarchy_retryImage = 4;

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
         * LinePageIndicator, TitlePageIndicator and UnderlinePageIndicator each have a
         * selectedColor entry, at 2, 3 and 1 respectively. The attribute name is shared, but each
         * index is only correct with its own group's array.
         */
        @StyleableRes
        public static final int LinePageIndicator_android_background = 0;

        @StyleableRes
        public static final int LinePageIndicator_centered = 1;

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
         * LinearLayoutCompat_Layout is a separate group from LinearLayoutCompat below. Both start
         * at 0, so layout_gravity = 0 and LinearLayoutCompat_android_gravity = 0 address different
         * arrays.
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
         * The nine LinearLayoutCompat indices cover 0 to 8 exactly once. The android_ attributes
         * fill 0 to 4, and divider, measureWithLargestChild, showDividers and dividerPadding take
         * 5 to 8.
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
         * MenuGroup uses 0 to 5 exactly once. Its android_enabled = 0 and android_id = 1, while
         * MenuItem has android_enabled = 1 and android_id = 2. Similar names do not mean equal
         * indices.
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

        /**
         * The seventeen MenuItem indices cover 0 to 16 with no repeats. Any value added to this
         * group has to be 17 or more to avoid colliding with an existing slot.
         */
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

        @StyleableRes
        public static final int NavigationView_android_background = 0;

        @StyleableRes
        public static final int NavigationView_android_fitsSystemWindows = 1;

        @StyleableRes
        public static final int NavigationView_android_maxWidth = 2;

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
         * PopupWindowBackgroundState and PopupWindow are two groups even though one name starts
         * with the other. Their index 0 entries are distinct attributes.
         */
        @StyleableRes
        public static final int PopupWindowBackgroundState_state_above_anchor = 0;

        @StyleableRes
        public static final int PopupWindow_android_popupBackground = 0;

        @StyleableRes
        public static final int PopupWindow_overlapAnchor = 1;

        /**
         * PullToRefresh has nineteen entries covering 0 to 18 exactly once. Declaration order is
         * not index order: ptrRefreshableViewBackground is 0 and ptrDrawableBottom is 18.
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

        /**
         * SearchView's seventeen indices cover 0 to 16 exactly once, with the four android_
         * attributes at 0 to 3.
         */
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
         * TabLayout covers 0 to 15 exactly once. tabPadding = 15 sits after the four side-specific
         * paddings at 11 to 14.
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

        /**
         * TextInputLayout covers 0 to 10 exactly once. textColorHint = 0 precedes hint = 1.
         */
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
         * TitlePageIndicator's fifteen entries cover 0 to 14. Its android_ attributes fill 0 to 2,
         * and selectedColor = 3 is the first non-android one.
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
         * Toolbar's twenty-five indices cover 0 to 24 exactly once. For example, the title margins
         * are titleMargins = 12, titleMarginStart = 13, titleMarginEnd = 14, titleMarginTop = 15
         * and titleMarginBottom = 16. Those are not in top, right, bottom, left order.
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

        @StyleableRes
        public static final int Toolbar_titleMarginStart = 13;

        @StyleableRes
        public static final int Toolbar_titleMarginTop = 15;

        @StyleableRes
        public static final int Toolbar_titleMargins = 12;

        @StyleableRes
        public static final int Toolbar_titleTextAppearance = 10;

        @StyleableRes
        public static final int Toolbar_titleTextColor = 23;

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
         * ViewPagerIndicator covers 0 to 5. TitlePageIndicatorStyle = 3 comes before
         * TabPageIndicatorStyle = 4, which differs from the order the fields are declared in.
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

        @StyleableRes
        public static final int ViewStubCompat_android_id = 0;

        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 2;

        @StyleableRes
        public static final int ViewStubCompat_android_layout = 1;

        /**
         * View is its own group. View_android_focusable = 1 is unrelated to
         * SearchView_android_focusable = 0, though both name the same attribute.
         */
        @StyleableRes
        public static final int View_android_focusable = 1;

        @StyleableRes
        public static final int View_android_theme = 0;

        @StyleableRes
        public static final int View_paddingEnd = 3;

        @StyleableRes
        public static final int View_paddingStart = 2;

        @StyleableRes
        public static final int View_theme = 4;
    }
}
