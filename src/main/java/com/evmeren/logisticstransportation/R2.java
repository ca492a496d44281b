/*
 * Holds the app's resource constants, sorted into nested classes by resource kind. Every field is
 * a public static final int set from a literal, so Java treats it as a compile-time constant. Its
 * value is copied into each class that reads it, and changing a value here has no effect on those
 * classes until they are recompiled. Each field carries the support annotation for its kind, which
 * lets lint reject a reference of the wrong kind, such as a string reference passed where a
 * drawable is expected. The styleable values are positions inside attribute arrays. All the other
 * values are resource ids that a caller hands to Resources, a Context, a theme or a view lookup.
 * No class has methods or mutable state, so there is no call order to respect.
 */
package com.evmeren.logisticstransportation;

import android.support.annotation.AnimRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.annotation.StyleableRes;


/**
 * Holds the nested styleable class with the attribute index constants for view styles.
 */
public final class R2 {
    /**
     * Each constant here is a zero-based position inside the attribute array of the group named by
     * its prefix. It is read as typedArray.getX(position, fallback) after obtainStyledAttributes
     * has been called with that group's array, and it is not an attribute id. In every group
     * below, the values form a permutation of 0 to n minus 1. Positions for platform attributes,
     * whose names carry the android_ infix, come before positions for the app's own attributes. So
     * the array handed to obtainStyledAttributes has to list its attributes in exactly this order,
     * or each read lands on a neighbour's value.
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
         * ActionBar is declared out of index order: title is 1, subtitle is 4 and icon is 7, while
         * height, declared eighth, holds 0. Its 27 fields cover 0 through 26 once each. A reader
         * that walks the positions in a loop therefore meets height, title, navigationMode,
         * displayOptions and subtitle in that order, which is not the order they are written here.
         */
        @StyleableRes
        public static final int ActionBar_subtitle = 4;
        @StyleableRes
        public static final int ActionBar_icon = 7;
        @StyleableRes
        public static final int ActionBar_logo = 8;
        @StyleableRes
        public static final int ActionBar_background = 10;
        @StyleableRes
        public static final int ActionBar_titleTextStyle = 5;
        @StyleableRes
        public static final int ActionBar_subtitleTextStyle = 6;
        /**
         * Height holds position 0, and so does ActionBarLayout_android_layout_gravity above. Equal
         * values in different groups never clash, because an index is only ever read against the
         * typed array of its own group. Setting this field to 1 would make every read of the
         * height slot return the title attribute instead.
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
        /**
         * customNavigationLayout at 13 and homeLayout at 14 sit next to each other, as do their
         * attribute ids 0x7f010013 and 0x7f010014. That match is a property of this stretch only
         * and does not hold across the whole group, since height at 0 pairs with 0x7f010002.
         */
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
        /**
         * The four content insets take 20 to 23 here, in the order start, end, left, right.
         * Toolbar keeps the same order at 5 to 8. Both groups are backed by the shared ids
         * attr.contentInsetStart 0x7f01001a through attr.contentInsetRight 0x7f01001d, so the
         * attribute is the same and only the position differs.
         */
        @StyleableRes
        public static final int ActionBar_contentInsetStart = 20;
        @StyleableRes
        public static final int ActionBar_contentInsetEnd = 21;
        @StyleableRes
        public static final int ActionBar_contentInsetLeft = 22;
        @StyleableRes
        public static final int ActionBar_contentInsetRight = 23;
        /**
         * The one elevation attribute, attr.elevation 0x7f01001e, sits at a different position in
         * each group that lists it: 24 here, 1 in AppBarLayout, 0 in FloatingActionButton, 3 in
         * NavigationView and 1 in SnackbarLayout. Reading a FloatingActionButton typed array with
         * ActionBar_elevation would ask for slot 24 of a group whose positions end at 7.
         */
        @StyleableRes
        public static final int ActionBar_elevation = 24;
        /**
         * popupTheme is 25 here, 4 in Spinner and 9 in Toolbar, all for attr.popupTheme
         * 0x7f01001f. The constant has to come from the group whose array was actually obtained;
         * the attribute name alone does not fix the position.
         */
        @StyleableRes
        public static final int ActionBar_popupTheme = 25;
        /**
         * homeAsUpIndicator closes ActionBar at 26, while AppCompatTheme holds the same attribute,
         * 0x7f01005b, at 48. Because 26 is the highest ActionBar position, the typed array for
         * this group must hold at least 27 entries for this read to land in range.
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
         * ActionMode reuses names from ActionBar at other positions. height is 0 in both groups,
         * but titleTextStyle is 1 here and 5 there, and background is 3 here and 10 there.
         * Swapping an ActionMode constant for its ActionBar namesake therefore reads a different
         * slot.
         */
        @StyleableRes
        public static final int ActionMode_titleTextStyle = 1;
        @StyleableRes
        public static final int ActionMode_subtitleTextStyle = 2;
        @StyleableRes
        public static final int ActionMode_background = 3;
        @StyleableRes
        public static final int ActionMode_backgroundSplit = 4;
        /**
         * closeItemLayout closes ActionMode at 5, so the group runs 0 to 5 with no gap. Its
         * attribute id is attr.closeItemLayout, 2130772000, an unrelated large number that cannot
         * serve as a typed array position.
         */
        @StyleableRes
        public static final int ActionMode_closeItemLayout = 5;

        /**
         * Attributes of ActivityChooserView. Activity 选择器相关属性索引。
         */
        @StyleableRes
        public static final int ActivityChooserView_initialActivityCount = 0;
        /**
         * ActivityChooserView has only two slots, 0 and 1. Any typed array obtained for it
         * therefore has length 2, and no other index is meaningful against it.
         */
        @StyleableRes
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 1;

        /**
         * Attributes of AlertDialog. 对话框相关属性索引。
         */
        @StyleableRes
        public static final int AlertDialog_android_layout = 0;
        /**
         * AlertDialog mixes one platform attribute, android_layout at 0, with five app attributes
         * at 1 to 5. The id for the platform slot is found in android.R.attr, because the attr
         * class below holds only app attributes. buttonPanelSideLayout at 1 pairs with
         * attr.buttonPanelSideLayout 2130772003.
         */
        @StyleableRes
        public static final int AlertDialog_buttonPanelSideLayout = 1;
        @StyleableRes
        public static final int AlertDialog_listLayout = 2;
        @StyleableRes
        public static final int AlertDialog_multiChoiceItemLayout = 3;
        @StyleableRes
        public static final int AlertDialog_singleChoiceItemLayout = 4;
        /**
         * listLayout, multiChoiceItemLayout, singleChoiceItemLayout and listItemLayout take
         * positions 2 to 5. Their attribute ids run 0x7f010024 to 0x7f010027 in the same order, so
         * in this stretch moving one position up also moves one id up.
         */
        @StyleableRes
        public static final int AlertDialog_listItemLayout = 5;

        /**
         * Attributes of AppBarLayout. AppBar 布局相关属性索引。
         */
        @StyleableRes
        public static final int AppBarLayout_android_background = 0;
        @StyleableRes
        public static final int AppBarLayout_elevation = 1;
        /**
         * expanded takes the last AppBarLayout slot, 2, with attribute id 0x7f010027 plus one,
         * that is attr.expanded 0x7f010028. The group has three slots, platform background first.
         */
        @StyleableRes
        public static final int AppBarLayout_expanded = 2;

        /**
         * Attributes for AppBarLayout LayoutParams. AppBar LayoutParams 相关属性索引。
         */
        @StyleableRes
        public static final int AppBarLayout_LayoutParams_layout_scrollFlags = 0;
        /**
         * The LayoutParams group is a separate array from AppBarLayout itself, so its positions
         * restart at 0. That lets layout_scrollFlags share the value 0 with
         * AppBarLayout_android_background without conflict, as long as each is read from its own
         * typed array.
         */
        @StyleableRes
        public static final int AppBarLayout_LayoutParams_layout_scrollInterpolator = 1;

        /**
         * Attributes of AppCompatImageView. 图片视图兼容相关属性索引。
         */
        @StyleableRes
        public static final int AppCompatImageView_android_src = 0;
        /**
         * srcCompat at 1 sits after the platform android_src at 0. Code that honours both image
         * sources has to read the two distinct positions, and because platform slots come first, a
         * new platform attribute would push srcCompat to 2.
         */
        @StyleableRes
        public static final int AppCompatImageView_srcCompat = 1;

        /**
         * Attributes of AppCompatTextView. 文本视图兼容相关属性索引。
         */
        @StyleableRes
        public static final int AppCompatTextView_android_textAppearance = 0;
        /**
         * textAllCaps is 1 here and 8 in TextAppearance, both backed by attr.textAllCaps
         * 0x7f01002c. PagerSlidingTabStrip_TextAllCaps at 10 reads a different attribute,
         * attr.TextAllCaps 2130772237. The two names differ only in the case of the first letter,
         * and Java keeps them as separate fields.
         */
        @StyleableRes
        public static final int AppCompatTextView_textAllCaps = 1;

        /**
         * Attributes of AppCompatTheme. 主题相关属性索引。
         */
        @StyleableRes
        public static final int AppCompatTheme_android_windowIsFloating = 0;
        /**
         * AppCompatTheme is the largest group here, with 112 fields whose values run from 0
         * through 111 in exactly their declared order, two platform attributes first. Because the
         * values mirror the declaration, inserting an attribute in the middle of the backing array
         * shifts every later constant by one; for example, switchStyle would move from 111 to 112.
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
        /**
         * actionBarSize is slot 22 of a typed array read for this group. To resolve the attribute
         * straight from a theme, Theme.resolveAttribute expects the attribute id
         * attr.actionBarSize 2130772033, not 22. Mixing the two kinds of number silently reads the
         * wrong data.
         */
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
         * homeAsUpIndicator is 48 here and 26 in ActionBar, and both read attr.homeAsUpIndicator
         * 0x7f01005b. Each constant is valid only against the typed array obtained for its own
         * prefix.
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
        /**
         * colorPrimary, colorPrimaryDark and colorAccent take 82, 83 and 84. Their attribute ids
         * are 0x7f01007d, 0x7f01007e and 2130772095. The ids bear no arithmetic relation to these
         * positions, so no id can be computed from a position or back.
         */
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
        /**
         * alertDialogStyle through alertDialogTheme take 91 to 94, and their ids run 2130772102 to
         * 2130772105 in the same order. In this stretch, position n pairs with id 2130772011 plus
         * n; for example, 93 plus 2130772011 gives alertDialogCenterButtons at 2130772104.
         */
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
         * switchStyle at 111 is the highest AppCompatTheme slot. The theme array therefore needs
         * 112 entries, and any read above 111 against it falls outside the group.
         */
        @StyleableRes
        public static final int AppCompatTheme_switchStyle = 111;

        /**
         * Attributes of BaseWheelView. 基础滚轮视图相关属性索引。
         */
        @StyleableRes
        public static final int BaseWheelView_BasenormalTextColor = 0;
        /**
         * BaseWheelView's eleven slots run 0 to 10 in declaration order. Each slot has an attr
         * field of the same name; for example, BaseitemNumber at 5 pairs with attr.BaseitemNumber
         * 2130772128. The attr ids follow the same order, from BasenormalTextColor at 2130772123
         * up to BaseisEnable at 2130772133.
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
        /**
         * BaseisEnable takes the last slot, 10. Given the pairing of position n with id 2130772123
         * plus n, the id is 2130772123 plus 10, which matches attr.BaseisEnable 2130772133.
         */
        @StyleableRes
        public static final int BaseWheelView_BaseisEnable = 10;

        /**
         * Attributes for BottomSheetBehavior LayoutParams. 底部弹层行为相关属性索引。
         */
        @StyleableRes
        public static final int BottomSheetBehavior_Params_behavior_peekHeight = 0;
        /**
         * The two bottom sheet parameters take positions 0 and 1 and ids 2130772134 and
         * 2130772135. The peek height comes first in both numberings, so the declaration order
         * matches the index order.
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
        /**
         * The four civ_ slots run 0 to 3 in declaration order, and their ids 2130772137 to
         * 2130772140 run in the same order. That match holds for this group but is not a general
         * rule, as ActionBar shows.
         */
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
         * CirclePageIndicator leads with two platform attributes, android_orientation at 0 and
         * android_background at 1, before seven app attributes. centered at 2 and strokeWidth at 3
         * share their attribute ids with LinePageIndicator, where the same attributes sit at 1 and
         * 3.
         */
        @StyleableRes
        public static final int CirclePageIndicator_android_background = 1;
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
        /**
         * strokeColor closes the group at 8, so its typed array holds nine slots. The attribute is
         * attr.strokeColor 0x7f0100b1.
         */
        @StyleableRes
        public static final int CirclePageIndicator_strokeColor = 8;

        /**
         * Attributes for CollapsingAppBarLayout LayoutParams. 可折叠 AppBar 布局参数索引。
         */
        @StyleableRes
        public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseMode = 0;
        /**
         * collapseMode and collapseParallaxMultiplier form their own two-slot array, separate from
         * CollapsingToolbarLayout. Their ids 0x7f0100b2 and 0x7f0100b3 keep the same order as the
         * positions.
         */
        @StyleableRes
        public static final int CollapsingAppBarLayout_LayoutParams_layout_collapseParallaxMultiplier = 1;

        /**
         * Attributes of CollapsingToolbarLayout. CollapsingToolbarLayout 相关属性索引。
         */
        @StyleableRes
        public static final int CollapsingToolbarLayout_title = 0;
        /**
         * CollapsingToolbarLayout_title is 0, ActionBar_title is 1 and Toolbar_title is 2, all for
         * the one attribute attr.title 0x7f010006. Code that reads titles for several widgets
         * needs one constant per group and cannot reuse a single index.
         */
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
        @StyleableRes
        public static final int CollapsingToolbarLayout_statusBarScrim = 9;
        /**
         * toolbarId at 10 pairs with attr.toolbarId 0x7f0100bd. Its neighbours statusBarScrim at 9
         * and collapsedTitleGravity at 11 have ids 0x7f0100bc and 0x7f0100be, so in this group the
         * ids follow the positions.
         */
        @StyleableRes
        public static final int CollapsingToolbarLayout_toolbarId = 10;
        @StyleableRes
        public static final int CollapsingToolbarLayout_collapsedTitleGravity = 11;
        @StyleableRes
        public static final int CollapsingToolbarLayout_expandedTitleGravity = 12;
        /**
         * titleEnabled at 13 is the last of 14 slots, numbered 0 through 13, all app attributes
         * with no platform slot.
         */
        @StyleableRes
        public static final int CollapsingToolbarLayout_titleEnabled = 13;

        /**
         * Attributes of CompoundButton. 复合按钮相关属性索引。
         */
        @StyleableRes
        public static final int CompoundButton_android_button = 0;
        /**
         * buttonTint and buttonTintMode take 1 and 2 after the platform button at 0. The same tint
         * pair appears at 1 and 2 in ViewBackgroundHelper and at 6 and 7 in FloatingActionButton,
         * each time under its own prefix.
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
        /**
         * keylines at 0 and statusBarBackground at 1 belong to the CoordinatorLayout array. The
         * LayoutParams group that follows is a different array that restarts at 0.
         */
        @StyleableRes
        public static final int CoordinatorLayout_statusBarBackground = 1;

        /**
         * Attributes for CoordinatorLayout LayoutParams. 协调布局 LayoutParams 相关属性索引。
         */
        @StyleableRes
        public static final int CoordinatorLayout_LayoutParams_android_layout_gravity = 0;
        /**
         * The platform android_layout_gravity holds slot 0 here, just as it does in
         * ActionBarLayout and LinearLayoutCompat_Layout. That follows from platform slots coming
         * first, and the app slots layout_behavior, layout_anchor, layout_keyline and
         * layout_anchorGravity follow at 1 to 4.
         */
        @StyleableRes
        public static final int CoordinatorLayout_LayoutParams_layout_behavior = 1;
        @StyleableRes
        public static final int CoordinatorLayout_LayoutParams_layout_anchor = 2;
        @StyleableRes
        public static final int CoordinatorLayout_LayoutParams_layout_keyline = 3;
        @StyleableRes
        public static final int CoordinatorLayout_LayoutParams_layout_anchorGravity = 4;

        /**
         * Attributes of DesignTheme. 设计主题相关属性索引。
         */
        @StyleableRes
        public static final int DesignTheme_bottomSheetDialogTheme = 0;
        /**
         * DesignTheme holds three theme-level slots, 0 to 2. textColorError at 2 pairs with
         * attr.textColorError 0x7f0100cb.
         */
        @StyleableRes
        public static final int DesignTheme_bottomSheetStyle = 1;
        @StyleableRes
        public static final int DesignTheme_textColorError = 2;

        /**
         * Attributes of DrawerArrowToggle. 抽屉箭头 Toggle 相关属性索引。
         */
        @StyleableRes
        public static final int DrawerArrowToggle_color = 0;
        /**
         * DrawerArrowToggle has eight slots, 0 to 7, and all are app attributes. color at 0 reads
         * attr.color 2130772172, which is a separate field from the color class further down.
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
         * FloatingActionButton puts elevation at 0 because the group has no platform slot. The
         * tint pair closes the group at 6 and 7.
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
        @StyleableRes
        public static final int FloatingActionButton_backgroundTint = 6;
        @StyleableRes
        public static final int FloatingActionButton_backgroundTintMode = 7;

        /**
         * Attributes of ForegroundLinearLayout. 带前景的线性布局相关属性索引。
         */
        @StyleableRes
        public static final int ForegroundLinearLayout_android_foreground = 0;
        /**
         * The platform foreground and foregroundGravity take 0 and 1, ahead of the app flag
         * foregroundInsidePadding at 2, as the platform-first rule requires.
         */
        @StyleableRes
        public static final int ForegroundLinearLayout_android_foregroundGravity = 1;
        @StyleableRes
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 2;

        /**
         * Attributes of GenericDraweeHierarchy. 通用 Drawee 层级相关属性索引。
         */
        @StyleableRes
        public static final int GenericDraweeHierarchy_fadeDuration = 0;
        /**
         * GenericDraweeHierarchy is split into two runs. The first run declares 0, 2, 3, 6, 7 and
         * 11 to 14. The run after the blank line supplies 1, 4, 5, 8 to 10 and 15 to 24. Together
         * the two runs fill 0 through 24 once each.
         */
        @StyleableRes
        public static final int GenericDraweeHierarchy_placeholderImage = 2;
        @StyleableRes
        public static final int GenericDraweeHierarchy_placeholderImageScaleType = 3;
        @StyleableRes
        public static final int GenericDraweeHierarchy_failureImage = 6;
        @StyleableRes
        public static final int GenericDraweeHierarchy_failureImageScaleType = 7;
        @StyleableRes
        public static final int GenericDraweeHierarchy_actualImageScaleType = 11;
        @StyleableRes
        public static final int GenericDraweeHierarchy_backgroundImage = 12;
        @StyleableRes
        public static final int GenericDraweeHierarchy_overlayImage = 13;
        @StyleableRes
        public static final int GenericDraweeHierarchy_pressedStateOverlayImage = 14;


        /**
         * From here on, declarations follow name order, which does not match index order. For
         * example, progressBarAutoRotateInterval is 10, progressBarImage is 8 and retryImage is 4.
         * A position can only be found by reading its value, not from where the field sits in the
         * file.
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

        /**
         * In index order the corner flags run roundTopLeft 17, roundTopRight 18, roundBottomRight
         * 19 and roundBottomLeft 20. Alphabetical declaration puts roundBottomLeft first, so the
         * order of the fields in the file tells nothing about their index order.
         */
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

        /**
         * The rounding border slots are width 22, color 23 and padding 24. padding, at 24, is the
         * last slot of the 25-slot group.
         */
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundingBorderColor = 23;

        @StyleableRes
        public static final int GenericDraweeHierarchy_roundingBorderPadding = 24;

        @StyleableRes
        public static final int GenericDraweeHierarchy_roundingBorderWidth = 22;

        /**
         * viewAspectRatio is declared last but holds position 1, right after fadeDuration at 0. It
         * is the slot that completes the 0 to 24 run.
         */
        @StyleableRes
        public static final int GenericDraweeHierarchy_viewAspectRatio = 1;

        /**
         * LinePageIndicator has seven slots, 0 to 6, with the platform background at 0. Its
         * selectedColor at 2 shares attr.selectedColor 0x7f010004 with TitlePageIndicator at 3 and
         * UnderlinePageIndicator at 1.
         */
        @StyleableRes
        public static final int LinePageIndicator_android_background = 0;

        @StyleableRes
        public static final int LinePageIndicator_centered = 1;

        /**
         * gapWidth at 6 and lineWidth at 5 pair with ids 0x7f0100f4 and 0x7f0100f3, so both
         * numberings put lineWidth first even though the names sort the other way.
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
         * LinearLayoutCompat_Layout is its own group, even though its prefix starts with
         * LinearLayoutCompat. It holds only platform layout slots: gravity 0, width 1, height 2
         * and weight 3. Here 2 means layout_height, while in LinearLayoutCompat 2 means
         * baselineAligned.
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
         * LinearLayoutCompat fills 0 to 4 with platform attributes (gravity, orientation,
         * baselineAligned, baselineAlignedChildIndex and weightSum) and 5 to 8 with app
         * attributes, nine slots in all.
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

        /**
         * divider at 5 and dividerPadding at 8 are app slots. attr.dividerPadding 0x7f0100f7 and
         * attr.DividerPadding 2130772232, read by PagerSlidingTabStrip, are two distinct
         * attributes whose names differ only in the case of the first letter.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_divider = 5;

        @StyleableRes
        public static final int LinearLayoutCompat_dividerPadding = 8;

        @StyleableRes
        public static final int LinearLayoutCompat_measureWithLargestChild = 6;

        @StyleableRes
        public static final int LinearLayoutCompat_showDividers = 7;

        /**
         * Both ListPopupWindow slots are platform offsets, horizontal at 0 and vertical at 1, so
         * reading this group needs no app attribute id.
         */
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 0;

        @StyleableRes
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 1;

        /**
         * MenuGroup has six platform slots, 0 to 5. checkableBehavior is declared first by name
         * but holds 5, the last slot.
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
         * MenuItem has 17 slots. Positions 0 to 12 are platform attributes, from android_icon at 0
         * to android_onClick at 12. showAsAction at 13, actionLayout at 14, actionViewClass at 15
         * and actionProviderClass at 16 are the app attributes, again after every platform slot.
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

        /**
         * MenuView has platform slots 0 to 6, starting with android_windowAnimationStyle at 0, and
         * one app slot, preserveIconSpacing at 7, with id 0x7f0100fc.
         */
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
         * NavigationView puts its three platform slots at 0 to 2 and elevation at 3. From menu at
         * 4 through headerLayout at 9, position n pairs with id 0x7f0100f9 plus n; for example, 9
         * gives 0x7f010102. elevation's id 0x7f01001e breaks that pattern, so no formula links
         * positions to ids for the group as a whole.
         */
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

        /**
         * PagerSlidingTabStrip uses capitalized names with eleven slots, 0 to 10. Here position n
         * pairs with id 2130772227 plus n: IndicatorColor at 0 is 2130772227, and TextAllCaps at
         * 10 is 2130772237.
         */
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
         * This one-slot group holds state_above_anchor at 0, read from attr.state_above_anchor
         * 0x7f01010f.
         */
        @StyleableRes
        public static final int PopupWindowBackgroundState_state_above_anchor = 0;

        /**
         * PopupWindow follows the platform-first rule, with android_popupBackground at 0 and
         * overlapAnchor at 1.
         */
        @StyleableRes
        public static final int PopupWindow_android_popupBackground = 0;

        @StyleableRes
        public static final int PopupWindow_overlapAnchor = 1;

        /**
         * PullToRefresh has 19 slots, 0 to 18. Position n pairs with id 0x7f010110 plus n:
         * ptrRefreshableViewBackground at 0 is 0x7f010110, ptrMode at 4 is 0x7f010114 and
         * ptrDrawableBottom at 18 is 0x7f010122. ptrDrawableTop and ptrDrawableBottom sit at 17
         * and 18, away from ptrDrawableStart at 7 and ptrDrawableEnd at 8.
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

        /**
         * RecyclerView puts the platform orientation at 0 and layoutManager at 1. spanCount at 2
         * comes before reverseLayout at 3, which is the reverse of their name order.
         */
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

        /**
         * ScrimInsetsFrameLayout has a single slot, 0, read from attr.insetForeground 0x7f010127.
         */
        @StyleableRes
        public static final int ScrimInsetsFrameLayout_insetForeground = 0;

        @StyleableRes
        public static final int ScrollingViewBehavior_Params_behavior_overlapTop = 0;

        /**
         * SearchView has 17 slots: platform focusable, maxWidth, inputType and imeOptions at 0 to
         * 3, then app attributes from layout at 4 to submitBackground at 16. The names are
         * declared alphabetically, so closeIcon at 8 appears before commitIcon at 13.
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

        /**
         * SimpleDraweeView puts actualImageUri at 0 and actualImageResource at 1, the reverse of
         * their name order. Their ids 2130772278 and 2130772279 follow the index order.
         */
        @StyleableRes
        public static final int SimpleDraweeView_actualImageResource = 1;

        @StyleableRes
        public static final int SimpleDraweeView_actualImageUri = 0;

        /**
         * SnackbarLayout has platform maxWidth at 0, elevation at 1 and maxActionInlineWidth at 2.
         * elevation here is again a different position from its slot in ActionBar.
         */
        @StyleableRes
        public static final int SnackbarLayout_android_maxWidth = 0;

        @StyleableRes
        public static final int SnackbarLayout_elevation = 1;

        @StyleableRes
        public static final int SnackbarLayout_maxActionInlineWidth = 2;

        /**
         * Spinner puts four platform slots at 0 to 3, entries, popupBackground, prompt and
         * dropDownWidth in index order, and the app popupTheme last at 4.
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

        /**
         * SwitchCompat puts platform textOn, textOff and thumb at 0 to 2. From track at 3 through
         * showText at 9, position n pairs with id 0x7f010136 plus n; for example, track is
         * 0x7f010139 and showText is 0x7f01013f.
         */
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

        /**
         * TabItem has three platform slots: icon 0, layout 1 and text 2, in declaration order.
         */
        @StyleableRes
        public static final int TabItem_android_icon = 0;

        @StyleableRes
        public static final int TabItem_android_layout = 1;

        @StyleableRes
        public static final int TabItem_android_text = 2;

        /**
         * TabLayout has 16 app slots, 0 to 15, and position n pairs with id 0x7f010140 plus n.
         * tabIndicatorColor at 0 is 0x7f010140, and tabPadding at 15 is 0x7f01014f.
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

        /**
         * tabPadding at 15 comes after the four one-sided paddings, start 11, top 12, end 13 and
         * bottom 14. That is index order; in name order tabPadding comes first.
         */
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
         * TextAppearance has eight platform slots, 0 to 7: textSize, typeface, textStyle,
         * textColor and the four shadow values. textAllCaps follows at 8.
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

        /**
         * TextInputLayout puts platform textColorHint at 0 and hint at 1. From hintTextAppearance
         * at 2 through hintAnimationEnabled at 10, position n pairs with id 0x7f01014e plus n; for
         * example, counterMaxLength at 7 is 0x7f010155.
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
         * TitlePageIndicator puts platform textSize, textColor and background at 0 to 2, then
         * selectedColor at 3 and ten app slots ending at topPadding 14. From footerColor at 5
         * onward, position n pairs with id 0x7f010155 plus n.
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
         * Toolbar has 25 slots, 0 to 24, with gravity and minHeight as platform slots 0 and 1.
         * Unlike TabLayout, its ids do not follow its positions: title at 2 pairs with 0x7f010006
         * and logo at 4 with 0x7f01000e.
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

        /**
         * Toolbar_title is 2, subtitle is 3, logo is 4, and the content insets come next at 5 to
         * 8. The title and subtitle colors sit far away, at 23 and 24.
         */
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

        /**
         * UnderlinePageIndicator has five slots: background 0, selectedColor 1, fades 2, fadeDelay
         * 3 and fadeLength 4.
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

        /**
         * ViewBackgroundHelper puts platform background at 0, ahead of the tint pair at 1 and 2.
         */
        @StyleableRes
        public static final int ViewBackgroundHelper_android_background = 0;

        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTint = 1;

        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTintMode = 2;

        /**
         * ViewPagerIndicator maps position n to id 0x7f01017b plus n. vpiTitlePageIndicatorStyle
         * at 3 is 0x7f01017e, and vpiTabPageIndicatorStyle at 4 is 0x7f01017f, even though Tab
         * sorts before Title by name.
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
         * ViewStubCompat has three platform slots: id 0, layout 1 and inflatedId 2. inflatedId is
         * declared before layout by name but holds the higher position.
         */
        @StyleableRes
        public static final int ViewStubCompat_android_id = 0;

        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 2;

        @StyleableRes
        public static final int ViewStubCompat_android_layout = 1;

        /**
         * View puts platform theme at 0 and focusable at 1, then app paddingStart 2, paddingEnd 3
         * and theme 4.
         */
        @StyleableRes
        public static final int View_android_focusable = 1;

        @StyleableRes
        public static final int View_android_theme = 0;

        @StyleableRes
        public static final int View_paddingEnd = 3;

        @StyleableRes
        public static final int View_paddingStart = 2;

        /**
         * View_theme at 4 reads the app attribute attr.theme 0x7f010178, while View_android_theme
         * at 0 reads the platform one. Two slots of the same group thus hold attributes with the
         * same short name.
         */
        @StyleableRes
        public static final int View_theme = 4;
    }
    /**
     * Holds style resource ids, which are the values that APIs taking a style, such as
     * Context.setTheme, expect; they are not positions. Every value is a decimal literal, and
     * fields are declared in name order while their values are not, so code must never derive one
     * style id from another by adding an offset.
     */
    public static final class style {

        /**
         * Names compare character by character in ASCII order, so ActionSheetDialogAnimation comes
         * before ActionSheetDialogStyle, and its value is the one below.
         */
        @StyleRes
        public static final int ActionSheetDialogAnimation = 2131230855;

        @StyleRes
        public static final int ActionSheetDialogStyle = 2131230856;

        @StyleRes
        public static final int AlertDialog_AppCompat = 2131230857;

        @StyleRes
        public static final int AlertDialog_AppCompat_Light = 2131230858;

        /**
         * AlertDialogStyle, at 2131230859, is declared after AlertDialog_AppCompat_Light at
         * 2131230858. This works because the first character that differs is S against _, and
         * uppercase letters sort before the underscore.
         */
        @StyleRes
        public static final int AlertDialogStyle = 2131230859;

        @StyleRes
        public static final int AnimBottom = 2131230860;

        @StyleRes
        public static final int Animation_AppCompat_Dialog = 2131230861;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131230952;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131230953;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131230954;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131230955;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_Switch = 2131230956;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131230957;
		@StyleRes public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131230958;
		@StyleRes public static final int TextAppearance_Design_Counter = 2131230959;
		@StyleRes public static final int TextAppearance_Design_Counter_Overflow = 2131230960;
		@StyleRes public static final int TextAppearance_Design_Error = 2131230961;
		@StyleRes public static final int TextAppearance_Design_Hint = 2131230962;
		@StyleRes public static final int TextAppearance_Design_Snackbar_Message = 2131230963;
		@StyleRes public static final int TextAppearance_Design_Tab = 2131230964;
		/**
		 * The TextAppearance_StatusBar_EventContent ids, 2131230756 to 2131230760, sit well below
		 * their neighbours' 2131230957 and 2131230965. This is one more case where name order and
		 * value order diverge.
		 */
		@StyleRes public static final int TextAppearance_StatusBar_EventContent = 2131230756;
		@StyleRes public static final int TextAppearance_StatusBar_EventContent_Info = 2131230757;
		@StyleRes public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131230758;
		@StyleRes public static final int TextAppearance_StatusBar_EventContent_Time = 2131230759;
		@StyleRes public static final int TextAppearance_StatusBar_EventContent_Title = 2131230760;
		@StyleRes public static final int TextAppearance_TabPageIndicator = 2131230965;
		@StyleRes public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131230966;
		@StyleRes public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131230967;
		@StyleRes public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131230968;
		/**
		 * ThemeOverlay_AppCompat precedes Theme_AppCompat because O sorts before the underscore,
		 * even though its id, 2131230990, is higher than Theme_AppCompat's 2131230969.
		 */
		@StyleRes public static final int ThemeOverlay_AppCompat = 2131230990;
		@StyleRes public static final int ThemeOverlay_AppCompat_ActionBar = 2131230991;
		@StyleRes public static final int ThemeOverlay_AppCompat_Dark = 2131230992;
		@StyleRes public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131230993;
		@StyleRes public static final int ThemeOverlay_AppCompat_Light = 2131230994;
		@StyleRes public static final int Theme_AppCompat = 2131230969;
		@StyleRes public static final int Theme_AppCompat_CompactMenu = 2131230970;
		/**
		 * The three DayNight ids shown here, 2131230725 to 2131230727, are far lower than the
		 * Theme_AppCompat id 2131230969 declared just above. Name order is the only order the
		 * declarations follow.
		 */
		@StyleRes public static final int Theme_AppCompat_DayNight = 2131230725;
		@StyleRes public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131230726;
		@StyleRes public static final int Theme_AppCompat_DayNight_Dialog = 2131230727;
		/**
		 * DialogWhenLarge is declared before Dialog_Alert because W sorts before the underscore.
		 * Its value, 2131230730, is nonetheless above Dialog_Alert's 2131230728 and
		 * Dialog_MinWidth's 2131230729.
		 */
		@StyleRes public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131230730;
		@StyleRes public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131230728;
		@StyleRes public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131230729;
		@StyleRes public static final int Theme_AppCompat_DayNight_NoActionBar = 2131230731;
		@StyleRes public static final int Theme_AppCompat_Dialog = 2131230971;
		@StyleRes public static final int Theme_AppCompat_DialogWhenLarge = 2131230974;
		@StyleRes public static final int Theme_AppCompat_Dialog_Alert = 2131230972;
		@StyleRes public static final int Theme_AppCompat_Dialog_MinWidth = 2131230973;
		@StyleRes public static final int Theme_AppCompat_Light = 2131230975;
		@StyleRes public static final int Theme_AppCompat_Light_DarkActionBar = 2131230976;
		@StyleRes public static final int Theme_AppCompat_Light_Dialog = 2131230977;
		@StyleRes public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131230980;
		@StyleRes public static final int Theme_AppCompat_Light_Dialog_Alert = 2131230978;
		@StyleRes public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131230979;
		@StyleRes public static final int Theme_AppCompat_Light_NoActionBar = 2131230981;
		@StyleRes public static final int Theme_AppCompat_NoActionBar = 2131230982;
		@StyleRes public static final int Theme_Design = 2131230983;
		@StyleRes public static final int Theme_Design_BottomSheetDialog = 2131230984;
		@StyleRes public static final int Theme_Design_Light = 2131230985;
		@StyleRes public static final int Theme_Design_Light_BottomSheetDialog = 2131230986;
		@StyleRes public static final int Theme_Design_Light_NoActionBar = 2131230987;
		@StyleRes public static final int Theme_Design_NoActionBar = 2131230988;
		@StyleRes public static final int Theme_PageIndicatorDefaults = 2131230989;
		@StyleRes public static final int Translucent_NoTitle = 2131230995;
		@StyleRes public static final int Widget = 2131230996;
		@StyleRes public static final int Widget_AppCompat_ActionBar = 2131230997;
		@StyleRes public static final int Widget_AppCompat_ActionBar_Solid = 2131230998;
		@StyleRes public static final int Widget_AppCompat_ActionBar_TabBar = 2131230999;
		@StyleRes public static final int Widget_AppCompat_ActionBar_TabText = 2131231000;
		@StyleRes public static final int Widget_AppCompat_ActionBar_TabView = 2131231001;
		@StyleRes public static final int Widget_AppCompat_ActionButton = 2131231002;
		@StyleRes public static final int Widget_AppCompat_ActionButton_CloseMode = 2131231003;
		@StyleRes public static final int Widget_AppCompat_ActionButton_Overflow = 2131231004;
		@StyleRes public static final int Widget_AppCompat_ActionMode = 2131231005;
		@StyleRes public static final int Widget_AppCompat_ActivityChooserView = 2131231006;
		@StyleRes public static final int Widget_AppCompat_AutoCompleteTextView = 2131231007;
		@StyleRes public static final int Widget_AppCompat_Button = 2131231008;
		/**
		 * ButtonBar is declared before Button_Borderless for the same ASCII reason, and its id,
		 * 2131231014, is higher than all five Button_ ids, 2131231009 to 2131231013.
		 */
		@StyleRes public static final int Widget_AppCompat_ButtonBar = 2131231014;
		@StyleRes public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131231015;
		@StyleRes public static final int Widget_AppCompat_Button_Borderless = 2131231009;
		@StyleRes public static final int Widget_AppCompat_Button_Borderless_Colored = 2131231010;
		@StyleRes public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131231011;
		@StyleRes public static final int Widget_AppCompat_Button_Colored = 2131231012;
		@StyleRes public static final int Widget_AppCompat_Button_Small = 2131231013;
		@StyleRes public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131231016;
		@StyleRes public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131231017;
		@StyleRes public static final int Widget_AppCompat_CompoundButton_Switch = 2131231018;
		@StyleRes public static final int Widget_AppCompat_DrawerArrowToggle = 2131231019;
		@StyleRes public static final int Widget_AppCompat_DropDownItem_Spinner = 2131231020;
		@StyleRes public static final int Widget_AppCompat_EditText = 2131231021;
		@StyleRes public static final int Widget_AppCompat_ImageButton = 2131231022;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar = 2131231023;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131231024;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131231025;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131231026;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131231027;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131231028;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131231029;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131231030;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131231031;
		@StyleRes public static final int Widget_AppCompat_Light_ActionButton = 2131231032;
		@StyleRes public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131231033;
		@StyleRes public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131231034;
		@StyleRes public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131231035;
		@StyleRes public static final int Widget_AppCompat_Light_ActivityChooserView = 2131231036;
		@StyleRes public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131231037;
		@StyleRes public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131231038;
		@StyleRes public static final int Widget_AppCompat_Light_ListPopupWindow = 2131231039;
		@StyleRes public static final int Widget_AppCompat_Light_ListView_DropDown = 2131231040;
		@StyleRes public static final int Widget_AppCompat_Light_PopupMenu = 2131231041;
		@StyleRes public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131231042;
		@StyleRes public static final int Widget_AppCompat_Light_SearchView = 2131231043;
		@StyleRes public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131231044;
		@StyleRes public static final int Widget_AppCompat_ListPopupWindow = 2131231045;
		@StyleRes public static final int Widget_AppCompat_ListView = 2131231046;
		@StyleRes public static final int Widget_AppCompat_ListView_DropDown = 2131231047;
		@StyleRes public static final int Widget_AppCompat_ListView_Menu = 2131231048;
		@StyleRes public static final int Widget_AppCompat_PopupMenu = 2131231049;
		@StyleRes public static final int Widget_AppCompat_PopupMenu_Overflow = 2131231050;
		@StyleRes public static final int Widget_AppCompat_PopupWindow = 2131231051;
		@StyleRes public static final int Widget_AppCompat_ProgressBar = 2131231052;
		@StyleRes public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131231053;
		@StyleRes public static final int Widget_AppCompat_RatingBar = 2131231054;
		@StyleRes public static final int Widget_AppCompat_RatingBar_Indicator = 2131231055;
		@StyleRes public static final int Widget_AppCompat_RatingBar_Small = 2131231056;
		@StyleRes public static final int Widget_AppCompat_SearchView = 2131231057;
		@StyleRes public static final int Widget_AppCompat_SearchView_ActionBar = 2131231058;
		@StyleRes public static final int Widget_AppCompat_SeekBar = 2131231059;
		@StyleRes public static final int Widget_AppCompat_Spinner = 2131231060;
		@StyleRes public static final int Widget_AppCompat_Spinner_DropDown = 2131231061;
		@StyleRes public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131231062;
		@StyleRes public static final int Widget_AppCompat_Spinner_Underlined = 2131231063;
		@StyleRes public static final int Widget_AppCompat_TextView_SpinnerItem = 2131231064;
		@StyleRes public static final int Widget_AppCompat_Toolbar = 2131231065;
		@StyleRes public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131231066;
		@StyleRes public static final int Widget_Design_AppBarLayout = 2131231067;
		@StyleRes public static final int Widget_Design_BottomSheet_Modal = 2131231068;
		@StyleRes public static final int Widget_Design_CollapsingToolbar = 2131231069;
		@StyleRes public static final int Widget_Design_CoordinatorLayout = 2131231070;
		@StyleRes public static final int Widget_Design_FloatingActionButton = 2131231071;
		@StyleRes public static final int Widget_Design_NavigationView = 2131231072;
		@StyleRes public static final int Widget_Design_ScrimInsetsFrameLayout = 2131231073;
		@StyleRes public static final int Widget_Design_Snackbar = 2131231074;
		/**
		 * Widget_Design_TabLayout holds 2131230721, the lowest value in this class, yet it sits
		 * deep in the name-ordered list.
		 */
		@StyleRes public static final int Widget_Design_TabLayout = 2131230721;
		@StyleRes public static final int Widget_Design_TextInputLayout = 2131231075;
		@StyleRes public static final int Widget_IconPageIndicator = 2131231076;
		@StyleRes public static final int Widget_TabPageIndicator = 2131231077;
		/**
		 * Names that start in lowercase come last because lowercase letters sort after uppercase
		 * ones. The block runs from base_date_dialog at 2131231078 to popwin_anim_style_buttom at
		 * 2131231089.
		 */
		@StyleRes public static final int base_date_dialog = 2131231078;
		@StyleRes public static final int button_style_1 = 2131231079;
		@StyleRes public static final int dialog = 2131231080;
		@StyleRes public static final int dialogui_bottom_style = 2131231081;
		@StyleRes public static final int dialogui_center_style = 2131231082;
		@StyleRes public static final int dialogui_datepick_FontStyleNormalLightBlackMiddle = 2131231083;
		@StyleRes public static final int dialogui_datepick_dialog_untran = 2131231084;
		@StyleRes public static final int dialogui_datepick_fontstyle_normal_blackmiddle = 2131231085;
		@StyleRes public static final int dialogui_datepick_fontstyle_normal_bluemiddle = 2131231086;
		@StyleRes public static final int dialogui_datepick_tran = 2131231087;
		@StyleRes public static final int popwin_anim_style = 2131231088;
		@StyleRes public static final int popwin_anim_style_buttom = 2131231089;
    }
    /**
     * Holds string resource ids. A caller passes one to getString or setText(int) to get the text
     * itself, and using the int directly as text would only show a number. The 44 fields use every
     * value from 2131034112 to 2131034155 exactly once.
     */
    public static final class string {
		/**
		 * The abc_ entries take 2131034112 to 2131034130 in name order, nineteen values with no
		 * gap.
		 */
		@StringRes public static final int abc_action_bar_home_description = 2131034112;
		@StringRes public static final int abc_action_bar_home_description_format = 2131034113;
		@StringRes public static final int abc_action_bar_home_subtitle_description_format = 2131034114;
		@StringRes public static final int abc_action_bar_up_description = 2131034115;
		@StringRes public static final int abc_action_menu_overflow_description = 2131034116;
		@StringRes public static final int abc_action_mode_done = 2131034117;
		@StringRes public static final int abc_activity_chooser_view_see_all = 2131034118;
		@StringRes public static final int abc_activitychooserview_choose_application = 2131034119;
		@StringRes public static final int abc_capital_off = 2131034120;
		@StringRes public static final int abc_capital_on = 2131034121;
		@StringRes public static final int abc_search_hint = 2131034122;
		@StringRes public static final int abc_searchview_description_clear = 2131034123;
		@StringRes public static final int abc_searchview_description_query = 2131034124;
		@StringRes public static final int abc_searchview_description_search = 2131034125;
		@StringRes public static final int abc_searchview_description_submit = 2131034126;
		@StringRes public static final int abc_searchview_description_voice = 2131034127;
		@StringRes public static final int abc_shareactionprovider_share_with = 2131034128;
		@StringRes public static final int abc_shareactionprovider_share_with_application = 2131034129;
		@StringRes public static final int abc_toolbar_collapse_description = 2131034130;
		/**
		 * app_name starts a second run at 2131034132. The value between the two runs, 2131034131,
		 * belongs to status_bar_notification_info_overflow further down.
		 */
		@StringRes public static final int app_name = 2131034132;
		@StringRes public static final int appbar_scrolling_view_behavior = 2131034133;
		@StringRes public static final int bottom_sheet_behavior = 2131034134;
		@StringRes public static final int character_counter_pattern = 2131034135;
		@StringRes public static final int lastUpdateTime = 2131034136;
		@StringRes public static final int load_full = 2131034137;
		@StringRes public static final int more = 2131034138;
		@StringRes public static final int no_data = 2131034139;
		@StringRes public static final int nrydhtyx = 2131034140;
		@StringRes public static final int pull_to_refresh = 2131034141;
		@StringRes public static final int pull_to_refresh_from_bottom_pull_label = 2131034142;
		@StringRes public static final int pull_to_refresh_from_bottom_refreshing_label = 2131034143;
		@StringRes public static final int pull_to_refresh_from_bottom_release_label = 2131034144;
		@StringRes public static final int pull_to_refresh_pull_label = 2131034145;
		@StringRes public static final int pull_to_refresh_refreshing_label = 2131034146;
		@StringRes public static final int pull_to_refresh_release_label = 2131034147;
		@StringRes public static final int release_to_refresh = 2131034148;
		/**
		 * status_bar_notification_info_overflow holds 2131034131 even though its name places it
		 * after pull_to_refresh and release_to_refresh. It fills the gap between
		 * abc_toolbar_collapse_description and app_name.
		 */
		@StringRes public static final int status_bar_notification_info_overflow = 2131034131;
		@StringRes public static final int viewpager_indicator = 2131034149;
		/**
		 * The six xlistview_ entries take 2131034150 to 2131034155, the highest values in the
		 * class, so each string id appears once.
		 */
		@StringRes public static final int xlistview_footer_hint_normal = 2131034150;
		@StringRes public static final int xlistview_footer_hint_ready = 2131034151;
		@StringRes public static final int xlistview_header_hint_loading = 2131034152;
		@StringRes public static final int xlistview_header_hint_normal = 2131034153;
		@StringRes public static final int xlistview_header_hint_ready = 2131034154;
		@StringRes public static final int xlistview_header_last_time = 2131034155;
    }
    /**
     * Holds drawable resource ids, written as hexadecimal literals. In declaration order each
     * value is one more than the one before, running without a gap from 0x7f020019 to 0x7f020107
     * across 239 fields.
     */
    public static final class drawable {
    /**
     * A drawable id is resolved through getDrawable or setImageResource. Because the values form a
     * gapless run, inserting a field in the middle while keeping that run would renumber every
     * field after it and every class that copied the old constants.
     */
    @DrawableRes
    public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020019;
    @DrawableRes
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f02001a;
    @DrawableRes
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f02001b;
    @DrawableRes
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f02001c;
    @DrawableRes
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001d;
    @DrawableRes
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001e;
    @DrawableRes
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001f;
    @DrawableRes
    public static final int abc_ic_search_api_mtrl_alpha = 0x7f020020;
    @DrawableRes
    public static final int abc_ic_star_black_16dp = 0x7f020021;
    @DrawableRes
    public static final int abc_ic_star_black_36dp = 0x7f020022;
    @DrawableRes
    public static final int abc_ic_star_half_black_16dp = 0x7f020023;
    @DrawableRes
    public static final int abc_ic_star_half_black_36dp = 0x7f020024;
    @DrawableRes
    public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f020025;
    @DrawableRes
    public static final int abc_item_background_holo_dark = 0x7f020026;
    @DrawableRes
    public static final int abc_item_background_holo_light = 0x7f020027;
    @DrawableRes
    public static final int abc_list_divider_mtrl_alpha = 0x7f020028;
    @DrawableRes
    public static final int abc_list_focused_holo = 0x7f020029;
    @DrawableRes
    public static final int abc_list_longpressed_holo = 0x7f02002a;
    @DrawableRes
    public static final int abc_list_pressed_holo_dark = 0x7f02002b;
    @DrawableRes
    public static final int abc_list_pressed_holo_light = 0x7f02002c;
    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f02002d;
    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_light = 0x7f02002e;
    @DrawableRes
    public static final int abc_list_selector_disabled_holo_dark = 0x7f02002f;
    @DrawableRes
    public static final int abc_list_selector_disabled_holo_light = 0x7f020030;
    @DrawableRes
    public static final int abc_list_selector_holo_dark = 0x7f020031;
    @DrawableRes
    public static final int abc_list_selector_holo_light = 0x7f020032;
    @DrawableRes
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020033;
    @DrawableRes
    public static final int abc_popup_background_mtrl_mult = 0x7f020034;
    @DrawableRes
    public static final int abc_ratingbar_full_material = 0x7f020035;
    @DrawableRes
    public static final int abc_ratingbar_indicator_material = 0x7f020036;
    @DrawableRes
    public static final int abc_ratingbar_small_material = 0x7f020037;
    @DrawableRes
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f020038;
    @DrawableRes
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f020039;
    @DrawableRes
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f02003a;
    @DrawableRes
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f02003b;
    @DrawableRes
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f02003c;
    @DrawableRes
    public static final int abc_seekbar_thumb_material = 0x7f02003d;
    @DrawableRes
    public static final int abc_seekbar_track_material = 0x7f02003e;
    @DrawableRes
    public static final int abc_spinner_mtrl_am_alpha = 0x7f02003f;
    @DrawableRes
    public static final int abc_spinner_textfield_background_material = 0x7f020040;
    @DrawableRes
    public static final int abc_switch_thumb_material = 0x7f020041;
    @DrawableRes
    public static final int abc_switch_track_mtrl_alpha = 0x7f020042;
    @DrawableRes
    public static final int abc_tab_indicator_material = 0x7f020043;
    @DrawableRes
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f020044;
    @DrawableRes
    public static final int abc_text_cursor_material = 0x7f020045;
    @DrawableRes
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f020046;
    @DrawableRes
    public static final int abc_textfield_default_mtrl_alpha = 0x7f020047;
    @DrawableRes
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020048;
    @DrawableRes
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020049;
    @DrawableRes
    public static final int abc_textfield_search_material = 0x7f02004a;
    @DrawableRes
    public static final int actionsheet_bottom_normal = 0x7f02004b;
    @DrawableRes
    public static final int actionsheet_bottom_pressed = 0x7f02004c;
    @DrawableRes
    public static final int actionsheet_bottom_selector = 0x7f02004d;
    @DrawableRes
    public static final int actionsheet_middle_normal = 0x7f02004e;
    @DrawableRes
    public static final int actionsheet_middle_pressed = 0x7f02004f;
    @DrawableRes
    public static final int actionsheet_middle_selector = 0x7f020050;
    @DrawableRes
    public static final int actionsheet_single_normal = 0x7f020051;
    @DrawableRes
    public static final int actionsheet_single_pressed = 0x7f020052;
    @DrawableRes
    public static final int actionsheet_single_selector = 0x7f020053;
    @DrawableRes
    public static final int actionsheet_top_normal = 0x7f020054;
    @DrawableRes
    public static final int actionsheet_top_pressed = 0x7f020055;
    @DrawableRes
    public static final int actionsheet_top_selector = 0x7f020056;
    @DrawableRes
    public static final int alert_bg = 0x7f020057;
    @DrawableRes
    public static final int alert_btn_left_pressed = 0x7f020058;
    @DrawableRes
    public static final int alert_btn_right_pressed = 0x7f020059;
    @DrawableRes
    public static final int alert_btn_single_pressed = 0x7f02005a;
    @DrawableRes
    public static final int alertdialog_left_selector = 0x7f02005b;
    @DrawableRes
    public static final int alertdialog_right_selector = 0x7f02005c;
    @DrawableRes
    public static final int alertdialog_single_selector = 0x7f02005d;
    @DrawableRes
    public static final int background_tab = 0x7f02005e;
    /**
     * bg1, bg2 and bg3 take 0x7f02005f, 0x7f020060 and 0x7f020061. Their numeric suffixes happen
     * to match their value order only because the names also sort that way.
     */
    @DrawableRes
    public static final int bg1 = 0x7f02005f;
    @DrawableRes
    public static final int bg2 = 0x7f020060;
    @DrawableRes
    public static final int bg3 = 0x7f020061;
    @DrawableRes
    public static final int bg_checked_blue_yellow_selector = 0x7f020062;
    @DrawableRes
    public static final int bg_numbers_layout = 0x7f020063;
    @DrawableRes
    public static final int bg_red_mark = 0x7f020064;
    @DrawableRes
    public static final int bg_shape_gradient = 0x7f020065;
    @DrawableRes
    public static final int bg_shape_profitt = 0x7f020066;
    @DrawableRes
    public static final int bg_shape_white = 0x7f020067;
    @DrawableRes
    public static final int btn_sure = 0x7f020068;
    @DrawableRes
    public static final int btn_theme_todeep = 0x7f020069;
    @DrawableRes
    public static final int button_back_style = 0x7f02006a;
    @DrawableRes
    public static final int cggl_lcxq_hd = 0x7f02006b;
    @DrawableRes
    public static final int cggl_lcxq_ldzj1 = 0x7f02006c;
    @DrawableRes
    public static final int common_selectable_background = 0x7f02006d;
    @DrawableRes
    public static final int contact_back_pressed = 0x7f02006e;
    @DrawableRes
    public static final int default_ptr_flip = 0x7f02006f;
    @DrawableRes
    public static final int default_ptr_rotate = 0x7f020070;
    @DrawableRes
    public static final int delete_holder_bg = 0x7f020071;
    @DrawableRes
    public static final int delete_item_point_bg = 0x7f020072;
    @DrawableRes
    public static final int delete_list_item_bg = 0x7f020073;
    @DrawableRes
    public static final int design_fab_background = 0x7f020074;
    @DrawableRes
    public static final int design_snackbar_background = 0x7f020075;
    @DrawableRes
    public static final int dialogui_datepick_top_left_right_coner = 0x7f020076;
    @DrawableRes
    public static final int dialogui_live_divider = 0x7f020077;
    @DrawableRes
    public static final int dialogui_rotate_mum = 0x7f020078;
    @DrawableRes
    public static final int dialogui_rotate_mum_light = 0x7f020079;
    @DrawableRes
    public static final int dialogui_selector_all = 0x7f02007a;
    @DrawableRes
    public static final int dialogui_selector_all_bottom = 0x7f02007b;
    @DrawableRes
    public static final int dialogui_selector_all_no = 0x7f02007c;
    @DrawableRes
    public static final int dialogui_selector_all_top = 0x7f02007d;
    @DrawableRes
    public static final int dialogui_selector_left_bottom = 0x7f02007e;
    @DrawableRes
    public static final int dialogui_selector_right_bottom = 0x7f02007f;
    @DrawableRes
    public static final int dialogui_shape_et_bg = 0x7f020080;
    @DrawableRes
    public static final int dialogui_shape_et_cursor = 0x7f020081;
    @DrawableRes
    public static final int dialogui_shape_gray_round_corner = 0x7f020082;
    @DrawableRes
    public static final int dialogui_shape_gray_round_l_corner = 0x7f020083;
    @DrawableRes
    public static final int dialogui_shape_progress = 0x7f020084;
    @DrawableRes
    public static final int dialogui_shape_progress_light = 0x7f020085;
    @DrawableRes
    public static final int dialogui_shape_wihte_round_corner = 0x7f020086;
    @DrawableRes
    public static final int dialogui_spinner_mum = 0x7f020087;
    @DrawableRes
    public static final int dialogui_spinner_mum_light = 0x7f020088;
    @DrawableRes
    public static final int dialogui_wheel_val = 0x7f020089;
    @DrawableRes
    public static final int down = 0x7f02008a;
    @DrawableRes
    public static final int gcfw_cjrz_yjt = 0x7f02008b;
    @DrawableRes
    public static final int gongnengjianshe = 0x7f02008c;
    @DrawableRes
    public static final int gridview_bg_selector = 0x7f02008d;
    @DrawableRes
    public static final int gridview_photo_image = 0x7f02008e;
    @DrawableRes
    public static final int ic_back = 0x7f02008f;
    @DrawableRes
    public static final int ic_del = 0x7f020090;
    @DrawableRes
    public static final int ic_gzt_lbt1 = 0x7f020091;
    @DrawableRes
    public static final int ic_gzt_search = 0x7f020092;
    @DrawableRes
    public static final int ic_gzt_ydjb = 0x7f020093;
    @DrawableRes
    public static final int ic_input_code_delete = 0x7f020094;
    @DrawableRes
    public static final int ic_jiantou_right_go = 0x7f020095;
    @DrawableRes
    public static final int ic_process = 0x7f020096;
    @DrawableRes
    public static final int ic_register_back = 0x7f020097;
    @DrawableRes
    public static final int icon_ann_del3x = 0x7f020098;
    @DrawableRes
    public static final int indicator_arrow = 0x7f020099;
    @DrawableRes
    public static final int indicator_bg_bottom = 0x7f02009a;
    @DrawableRes
    public static final int indicator_bg_top = 0x7f02009b;
    @DrawableRes
    public static final int ios7_switch_off = 0x7f02009c;
    @DrawableRes
    public static final int ios7_switch_on = 0x7f02009d;
    @DrawableRes
    public static final int item_border = 0x7f02009e;
    @DrawableRes
    public static final int item_border_selected = 0x7f02009f;
    @DrawableRes
    public static final int item_simple = 0x7f0200a0;
    @DrawableRes
    public static final int item_simple_down = 0x7f0200a1;
    @DrawableRes
    public static final int jiantou_xiangxia = 0x7f0200a2;
    @DrawableRes
    public static final int jpush_ic_richpush_actionbar_back = 0x7f0200a3;
    @DrawableRes
    public static final int jpush_ic_richpush_actionbar_divider = 0x7f0200a4;
    @DrawableRes
    public static final int jpush_richpush_btn_selector = 0x7f0200a5;
    @DrawableRes
    public static final int jpush_richpush_progressbar = 0x7f0200a6;
    /**
     * Suffix _10 sorts right after _1 and before _2, because names compare character by character.
     * So layout_contact_person_item_shape_10 holds 0x7f0200a8, between _1 at 0x7f0200a7 and _2 at
     * 0x7f0200a9.
     */
    @DrawableRes
    public static final int layout_contact_person_item_shape_1 = 0x7f0200a7;
    @DrawableRes
    public static final int layout_contact_person_item_shape_10 = 0x7f0200a8;
    @DrawableRes
    public static final int layout_contact_person_item_shape_2 = 0x7f0200a9;
    @DrawableRes
    public static final int layout_contact_person_item_shape_3 = 0x7f0200aa;
    @DrawableRes
    public static final int layout_contact_person_item_shape_4 = 0x7f0200ab;
    @DrawableRes
    public static final int layout_contact_person_item_shape_5 = 0x7f0200ac;
    @DrawableRes
    public static final int layout_contact_person_item_shape_6 = 0x7f0200ad;
    @DrawableRes
    public static final int layout_contact_person_item_shape_7 = 0x7f0200ae;
    @DrawableRes
    public static final int layout_contact_person_item_shape_8 = 0x7f0200af;
    @DrawableRes
    public static final int layout_contact_person_item_shape_9 = 0x7f0200b0;
    @DrawableRes
    public static final int ldrc_btn_check = 0x7f0200b1;
    @DrawableRes
    public static final int ldrc_check_false = 0x7f0200b2;
    @DrawableRes
    public static final int ldrc_check_true = 0x7f0200b3;
    @DrawableRes
    public static final int ldrc_xk = 0x7f0200b4;
    @DrawableRes
    public static final int ldrc_xkd = 0x7f0200b5;
    @DrawableRes
    public static final int line1 = 0x7f0200b6;
    @DrawableRes
    public static final int list_selector = 0x7f0200b7;
    @DrawableRes
    public static final int load_imaging = 0x7f0200b8;
    @DrawableRes
    public static final int nocode_person = 0x7f0200b9;
    @DrawableRes
    public static final int op_bg_shape_blue = 0x7f0200ba;
    @DrawableRes
    public static final int samll_bg = 0x7f0200bb;
    @DrawableRes
    public static final int text_color_selector = 0x7f0200bc;
    @DrawableRes
    public static final int text_style_white_to_black = 0x7f0200bd;
    @DrawableRes
    public static final int toast_frame = 0x7f0200be;
    @DrawableRes
    public static final int touxiang = 0x7f0200bf;
    @DrawableRes
    public static final int trans_bg = 0x7f0200c0;
    @DrawableRes
    public static final int trans_bg_shape_huise = 0x7f0200c1;
    @DrawableRes
    public static final int trans_delivery_bg = 0x7f0200c2;
    @DrawableRes
    public static final int up = 0x7f0200c3;
    @DrawableRes
    public static final int vpi__tab_indicator = 0x7f0200c4;
    @DrawableRes
    public static final int vpi__tab_selected_focused_holo = 0x7f0200c5;
    @DrawableRes
    public static final int vpi__tab_selected_holo = 0x7f0200c6;
    @DrawableRes
    public static final int vpi__tab_selected_pressed_holo = 0x7f0200c7;
    @DrawableRes
    public static final int vpi__tab_unselected_focused_holo = 0x7f0200c8;
    @DrawableRes
    public static final int vpi__tab_unselected_holo = 0x7f0200c9;
    @DrawableRes
    public static final int vpi__tab_unselected_pressed_holo = 0x7f0200ca;
    @DrawableRes
    public static final int white_table = 0x7f0200cb;
    @DrawableRes
    public static final int wlys_jxzlb_bj = 0x7f0200cc;
    @DrawableRes
    public static final int wlys_jxzlb_bjbd = 0x7f0200cd;
    @DrawableRes
    public static final int wlys_jxzlb_bjbdhx = 0x7f0200ce;
    @DrawableRes
    public static final int wlys_jxzlb_bjhx = 0x7f0200cf;
    @DrawableRes
    public static final int wlys_jxzlb_dh = 0x7f0200d0;
    @DrawableRes
    public static final int wlys_jxzlb_dys = 0x7f0200d1;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_djxx_bgcb = 0x7f0200d2;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_djxx_cbzx = 0x7f0200d3;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_djxx_htbh = 0x7f0200d4;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_djxx_htmc = 0x7f0200d5;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_djxx_jfhth = 0x7f0200d6;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_djxx_jjjg = 0x7f0200d7;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_djxx_xcfy = 0x7f0200d8;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_djxx_xmbh = 0x7f0200d9;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_djxx_xmmc = 0x7f0200da;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_djxx_xsddh = 0x7f0200db;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_djxx_xspq = 0x7f0200dc;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_djxx_yjt = 0x7f0200dd;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_djxx_zjdh = 0x7f0200de;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_fhxx_cph = 0x7f0200df;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_fhxx_dh = 0x7f0200e0;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_fhxx_fyfs = 0x7f0200e1;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_fhxx_jhdxq = 0x7f0200e2;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_fhxx_shdwmc = 0x7f0200e3;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_fhxx_shdz = 0x7f0200e4;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_fhxx_shr = 0x7f0200e5;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_fhxx_sj = 0x7f0200e6;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_fhxx_wlgs = 0x7f0200e7;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_fhxx_wqfhrq = 0x7f0200e8;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_fhxx_xcxtr = 0x7f0200e9;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_fhxx_xsr = 0x7f0200ea;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_fhxx_ydbz = 0x7f0200eb;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_fhxx_yqdhsj = 0x7f0200ec;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_fhxx_yqfhsj = 0x7f0200ed;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_qsxx_hwqsr = 0x7f0200ee;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_qsxx_hwzp = 0x7f0200ef;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_qsxx_qsjqrr = 0x7f0200f0;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_qsxx_qsjqrsj = 0x7f0200f1;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_qsxx_qsjzt = 0x7f0200f2;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_qsxx_qssj = 0x7f0200f3;
    @DrawableRes
    public static final int wlys_jxzlb_dys_wlxq_qypz_qsxx_tsqksm = 0x7f0200f4;
    @DrawableRes
    public static final int wlys_jxzlb_fhsp = 0x7f0200f5;
    @DrawableRes
    public static final int wlys_jxzlb_fhsq = 0x7f0200f6;
    @DrawableRes
    public static final int wlys_jxzlb_qsdqr = 0x7f0200f7;
    @DrawableRes
    public static final int wlys_jxzlb_shr = 0x7f0200f8;
    @DrawableRes
    public static final int wlys_jxzlb_sj = 0x7f0200f9;
    @DrawableRes
    public static final int wlys_jxzlb_ss = 0x7f0200fa;
    @DrawableRes
    public static final int wlys_jxzlb_wljj = 0x7f0200fb;
    @DrawableRes
    public static final int wlys_jxzlb_xsr = 0x7f0200fc;
    @DrawableRes
    public static final int wlys_jxzlb_ydxd = 0x7f0200fd;
    @DrawableRes
    public static final int wlys_jxzlb_ysz = 0x7f0200fe;
    @DrawableRes
    public static final int wlys_jxzlb_yth = 0x7f0200ff;
    @DrawableRes
    public static final int wlys_ywclb_ywc = 0x7f020100;
    @DrawableRes
    public static final int wlys_ywclb_yzf = 0x7f020101;
    @DrawableRes
    public static final int wwyx_cd = 0x7f020102;
    @DrawableRes
    public static final int xlistview_arrow = 0x7f020103;
    @DrawableRes
    public static final int xx_xjqz = 0x7f020104;
    @DrawableRes
    public static final int yuanjiao_rectangle = 0x7f020105;
    @DrawableRes
    public static final int yuanjiao_rectangle_bottom = 0x7f020106;
    /**
     * notification_template_icon_bg breaks name order, since it would sort before
     * op_bg_shape_blue. It still continues the run at 0x7f020107, one above
     * yuanjiao_rectangle_bottom.
     */
    @DrawableRes
    public static final int notification_template_icon_bg = 0x7f020107;
    }
    /**
     * Holds attribute ids, which differ from the styleable positions above. An attribute id is
     * what Theme.resolveAttribute and the defStyleAttr argument of obtainStyledAttributes expect.
     * Fields follow ASCII name order, with capitalized names first, and the values follow no
     * order.
     */
    public static final class attr {
        /**
         * The Base names sort ahead of everything lowercase, but their ids, 2130772123 to
         * 2130772133, are not the lowest in the class. Background, for example, holds 2130771984.
         */
        @AttrRes
        public static final int BaseisEnable = 2130772133;
        @AttrRes
        public static final int BaseitemNumber = 2130772128;
        @AttrRes
        public static final int BaselineColor = 2130772129;
        @AttrRes
        public static final int BaselineHeight = 2130772130;
        @AttrRes
        public static final int BasemaskHight = 2130772131;
        @AttrRes
        public static final int BasenoEmpty = 2130772132;
        @AttrRes
        public static final int BasenormalTextColor = 2130772123;
        @AttrRes
        public static final int BasenormalTextSize = 2130772124;
        @AttrRes
        public static final int BaseselectedTextColor = 2130772125;
        @AttrRes
        public static final int BaseselectedTextSize = 2130772126;
        @AttrRes
        public static final int BaseunitHight = 2130772127;
        /**
         * The capitalized PagerSlidingTabStrip attributes take 2130772227 to 2130772237. They are
         * separate from lowercase namesakes such as dividerPadding and textAllCaps, which hold
         * other ids.
         */
        @AttrRes
        public static final int DividerColor = 2130772229;
        @AttrRes
        public static final int DividerPadding = 2130772232;
        @AttrRes
        public static final int IndicatorColor = 2130772227;
        @AttrRes
        public static final int IndicatorHeight = 2130772230;
        @AttrRes
        public static final int ScrollOffset = 2130772234;
        @AttrRes
        public static final int ShouldExpand = 2130772236;
        @AttrRes
        public static final int TabBackground = 2130772235;
        @AttrRes
        public static final int TabPaddingLeftRight = 2130772233;
        @AttrRes
        public static final int TextAllCaps = 2130772237;
        @AttrRes
        public static final int UnderlineColor = 2130772228;
        @AttrRes
        public static final int UnderlineHeight = 2130772231;
        /**
         * The action-bar theme attributes from here are read from a theme through their id. The
         * matching positions in AppCompatTheme, such as 23 for actionBarDivider, belong to a
         * different numbering.
         */
        @AttrRes
        public static final int actionBarDivider = 2130772034;
        @AttrRes
        public static final int actionBarItemBackground = 2130772035;
        @AttrRes
        public static final int actionBarPopupTheme = 2130772028;
        @AttrRes
        public static final int actionBarSize = 2130772033;
        @AttrRes
        public static final int actionBarSplitStyle = 2130772030;
        @AttrRes
        public static final int actionBarStyle = 2130772029;
        @AttrRes
        public static final int actionBarTabBarStyle = 2130772024;
        @AttrRes
        public static final int actionBarTabStyle = 2130772023;
        @AttrRes
        public static final int actionBarTabTextStyle = 2130772025;
        @AttrRes
        public static final int actionBarTheme = 2130772031;
        @AttrRes
        public static final int actionBarWidgetTheme = 2130772032;
        @AttrRes
        public static final int actionButtonStyle = 2130772060;
        @AttrRes
        public static final int actionDropDownStyle = 2130772056;
        @AttrRes
        public static final int actionLayout = 2130772217;
        @AttrRes
        public static final int actionMenuTextAppearance = 2130772036;
        @AttrRes
        public static final int actionMenuTextColor = 2130772037;
        @AttrRes
        public static final int actionModeBackground = 2130772040;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 2130772039;
        @AttrRes
        public static final int actionModeCloseDrawable = 2130772042;
        @AttrRes
        public static final int actionModeCopyDrawable = 2130772044;
        @AttrRes
        public static final int actionModeCutDrawable = 2130772043;
        @AttrRes
        public static final int actionModeFindDrawable = 2130772048;
        @AttrRes
        public static final int actionModePasteDrawable = 2130772045;
        @AttrRes
        public static final int actionModePopupWindowStyle = 2130772050;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 2130772046;
        @AttrRes
        public static final int actionModeShareDrawable = 2130772047;
        @AttrRes
        public static final int actionModeSplitBackground = 2130772041;
        @AttrRes
        public static final int actionModeStyle = 2130772038;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 2130772049;
        @AttrRes
        public static final int actionOverflowButtonStyle = 2130772026;
        @AttrRes
        public static final int actionOverflowMenuStyle = 2130772027;
        @AttrRes
        public static final int actionProviderClass = 2130772219;
        @AttrRes
        public static final int actionViewClass = 2130772218;
        @AttrRes
        public static final int activityChooserViewStyle = 2130772068;
        @AttrRes
        public static final int actualImageResource = 2130772279;
        @AttrRes
        public static final int actualImageScaleType = 2130772197;
        @AttrRes
        public static final int actualImageUri = 2130772278;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 2130772103;
        @AttrRes
        public static final int alertDialogCenterButtons = 2130772104;
        @AttrRes
        public static final int alertDialogStyle = 2130772102;
        @AttrRes
        public static final int alertDialogTheme = 2130772105;
        @AttrRes
        public static final int allowStacking = 2130772136;
        @AttrRes
        public static final int arrowHeadLength = 2130772176;
        @AttrRes
        public static final int arrowShaftLength = 2130772177;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 2130772110;
        /**
         * background, 2130771984, is one id shared by ActionBar_background at 10 and
         * ActionMode_background at 3. A single attribute can appear in many styleable groups at
         * different positions.
         */
        @AttrRes
        public static final int background = 2130771984;
        @AttrRes
        public static final int backgroundImage = 2130772198;
        @AttrRes
        public static final int backgroundSplit = 2130771986;
        @AttrRes
        public static final int backgroundStacked = 2130771985;
        @AttrRes
        public static final int backgroundTint = 2130772345;
        @AttrRes
        public static final int backgroundTintMode = 2130772346;
        @AttrRes
        public static final int barLength = 2130772178;
        @AttrRes
        public static final int behavior_hideable = 2130772135;
        @AttrRes
        public static final int behavior_overlapTop = 2130772264;
        @AttrRes
        public static final int behavior_peekHeight = 2130772134;
        @AttrRes
        public static final int borderWidth = 2130772183;
        @AttrRes
        public static final int borderlessButtonStyle = 2130772065;
        @AttrRes
        public static final int bottomSheetDialogTheme = 2130772169;
        @AttrRes
        public static final int bottomSheetStyle = 2130772170;
        @AttrRes
        public static final int buttonBarButtonStyle = 2130772062;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 2130772108;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 2130772109;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 2130772107;
        @AttrRes
        public static final int buttonBarStyle = 2130772061;
        @AttrRes
        public static final int buttonPanelSideLayout = 2130772003;
        @AttrRes
        public static final int buttonStyle = 2130772111;
        @AttrRes
        public static final int buttonStyleSmall = 2130772112;
        @AttrRes
        public static final int buttonTint = 2130772161;
        @AttrRes
        public static final int buttonTintMode = 2130772162;
        @AttrRes
        public static final int centered = 2130771968;
        @AttrRes
        public static final int checkboxStyle = 2130772113;
        @AttrRes
        public static final int checkedTextViewStyle = 2130772114;
        @AttrRes
        public static final int civ_border_color = 2130772138;
        @AttrRes
        public static final int civ_border_overlay = 2130772139;
        @AttrRes
        public static final int civ_border_width = 2130772137;
        @AttrRes
        public static final int civ_fill_color = 2130772140;
        @AttrRes
        public static final int clipPadding = 2130772313;
        @AttrRes
        public static final int closeIcon = 2130772269;
        @AttrRes
        public static final int closeItemLayout = 2130772000;
        @AttrRes
        public static final int collapseContentDescription = 2130772333;
        @AttrRes
        public static final int collapseIcon = 2130772332;
        @AttrRes
        public static final int collapsedTitleGravity = 2130772158;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 2130772154;
        @AttrRes
        public static final int color = 2130772172;
        @AttrRes
        public static final int colorAccent = 2130772095;
        @AttrRes
        public static final int colorButtonNormal = 2130772099;
        @AttrRes
        public static final int colorControlActivated = 2130772097;
        @AttrRes
        public static final int colorControlHighlight = 2130772098;

        /**
         * From colorControlNormal on, the ids are hexadecimal literals instead of decimal. Java
         * reads both as the same int type, so the switch changes no behaviour, and the name order
         * continues across it.
         */
        @AttrRes public static final int colorControlNormal = 0x7f010080;
        @AttrRes public static final int colorPrimary = 0x7f01007d;
        @AttrRes public static final int colorPrimaryDark = 0x7f01007e;
        @AttrRes public static final int colorSwitchThumbNormal = 0x7f010084;
        @AttrRes public static final int commitIcon = 0x7f010132;
        @AttrRes public static final int contentInsetEnd = 0x7f01001b;
        @AttrRes public static final int contentInsetLeft = 0x7f01001c;
        @AttrRes public static final int contentInsetRight = 0x7f01001d;
        @AttrRes public static final int contentInsetStart = 0x7f01001a;
        @AttrRes public static final int contentScrim = 0x7f0100bb;
        @AttrRes public static final int controlBackground = 0x7f010085;
        @AttrRes public static final int counterEnabled = 0x7f010154;
        @AttrRes public static final int counterMaxLength = 0x7f010155;
        @AttrRes public static final int counterOverflowTextAppearance = 0x7f010157;
        @AttrRes public static final int counterTextAppearance = 0x7f010156;
        @AttrRes public static final int customNavigationLayout = 0x7f010013;
        @AttrRes public static final int defaultQueryHint = 0x7f01012c;
        @AttrRes public static final int dialogPreferredPadding = 0x7f010056;
        @AttrRes public static final int dialogTheme = 0x7f010055;
        @AttrRes public static final int displayOptions = 0x7f010009;
        @AttrRes public static final int divider = 0x7f01000f;
        @AttrRes public static final int dividerHorizontal = 0x7f010063;
        @AttrRes public static final int dividerPadding = 0x7f0100f7;
        @AttrRes public static final int dividerVertical = 0x7f010062;
        @AttrRes public static final int drawableSize = 0x7f0100ce;
        @AttrRes public static final int drawerArrowStyle = 0x7f010001;
        @AttrRes public static final int dropDownListViewStyle = 0x7f010075;
        @AttrRes public static final int dropdownListPreferredItemHeight = 0x7f010059;
        @AttrRes public static final int editTextBackground = 0x7f01006a;
        @AttrRes public static final int editTextColor = 0x7f010069;
        @AttrRes public static final int editTextStyle = 0x7f010093;
        /**
         * elevation, 0x7f01001e, is the id behind five styleable positions: 24, 1, 0, 3 and 1 in
         * ActionBar, AppBarLayout, FloatingActionButton, NavigationView and SnackbarLayout.
         */
        @AttrRes public static final int elevation = 0x7f01001e;
        @AttrRes public static final int errorEnabled = 0x7f010152;
        @AttrRes public static final int errorTextAppearance = 0x7f010153;
        @AttrRes public static final int expandActivityOverflowButtonDrawable = 0x7f010022;
        @AttrRes public static final int expanded = 0x7f010028;
        @AttrRes public static final int expandedTitleGravity = 0x7f0100bf;
        @AttrRes public static final int expandedTitleMargin = 0x7f0100b4;
        @AttrRes public static final int expandedTitleMarginBottom = 0x7f0100b8;
        @AttrRes public static final int expandedTitleMarginEnd = 0x7f0100b7;
        @AttrRes public static final int expandedTitleMarginStart = 0x7f0100b5;
        @AttrRes public static final int expandedTitleMarginTop = 0x7f0100b6;
        @AttrRes public static final int expandedTitleTextAppearance = 0x7f0100b9;
        @AttrRes public static final int fabSize = 0x7f0100d5;
        @AttrRes public static final int fadeDelay = 0x7f010174;
        @AttrRes public static final int fadeDuration = 0x7f0100da;
        @AttrRes public static final int fadeLength = 0x7f010175;
        @AttrRes public static final int fades = 0x7f010173;
        @AttrRes public static final int failureImage = 0x7f0100e0;
        @AttrRes public static final int failureImageScaleType = 0x7f0100e1;
        @AttrRes public static final int fillColor = 0x7f0100ad;
        @AttrRes public static final int footerColor = 0x7f01015a;
        @AttrRes public static final int footerIndicatorHeight = 0x7f01015d;
        @AttrRes public static final int footerIndicatorStyle = 0x7f01015c;
        @AttrRes public static final int footerIndicatorUnderlinePadding = 0x7f01015e;
        @AttrRes public static final int footerLineHeight = 0x7f01015b;
        @AttrRes public static final int footerPadding = 0x7f01015f;
        @AttrRes public static final int foregroundInsidePadding = 0x7f0100d9;
        @AttrRes public static final int gapBetweenBars = 0x7f0100cf;
        @AttrRes public static final int gapWidth = 0x7f0100f4;
        @AttrRes public static final int goIcon = 0x7f01012e;
        @AttrRes public static final int headerLayout = 0x7f010102;
        @AttrRes public static final int height = 0x7f010002;
        @AttrRes public static final int hideOnContentScroll = 0x7f010019;
        @AttrRes public static final int hintAnimationEnabled = 0x7f010158;
        @AttrRes public static final int hintEnabled = 0x7f010151;
        @AttrRes public static final int hintTextAppearance = 0x7f010150;
        @AttrRes public static final int homeAsUpIndicator = 0x7f01005b;
        @AttrRes public static final int homeLayout = 0x7f010014;
        @AttrRes public static final int icon = 0x7f01000d;
        @AttrRes public static final int iconifiedByDefault = 0x7f01012a;
        @AttrRes public static final int imageButtonStyle = 0x7f01006b;
        @AttrRes public static final int indeterminateProgressStyle = 0x7f010016;
        @AttrRes public static final int initialActivityCount = 0x7f010021;
        @AttrRes public static final int insetForeground = 0x7f010127;
        @AttrRes public static final int isLightTheme = 0x7f010003;
        @AttrRes public static final int itemBackground = 0x7f010100;
        @AttrRes public static final int itemIconTint = 0x7f0100fe;
        @AttrRes public static final int itemPadding = 0x7f010018;
        @AttrRes public static final int itemTextAppearance = 0x7f010101;
        @AttrRes public static final int itemTextColor = 0x7f0100ff;
        @AttrRes public static final int keylines = 0x7f0100c3;
        @AttrRes public static final int layout = 0x7f010129;
        @AttrRes public static final int layoutManager = 0x7f010123;
        @AttrRes public static final int layout_anchor = 0x7f0100c6;
        @AttrRes public static final int layout_anchorGravity = 0x7f0100c8;
        @AttrRes public static final int layout_behavior = 0x7f0100c5;
        @AttrRes public static final int layout_collapseMode = 0x7f0100b2;
        @AttrRes public static final int layout_collapseParallaxMultiplier = 0x7f0100b3;
        @AttrRes public static final int layout_keyline = 0x7f0100c7;
        @AttrRes public static final int layout_scrollFlags = 0x7f010029;
        @AttrRes public static final int layout_scrollInterpolator = 0x7f01002a;
        @AttrRes public static final int linePosition = 0x7f010160;
        @AttrRes public static final int lineWidth = 0x7f0100f3;
        @AttrRes public static final int listChoiceBackgroundIndicator = 0x7f01007c;
        @AttrRes public static final int listDividerAlertDialog = 0x7f010057;
        @AttrRes public static final int listItemLayout = 0x7f010027;
        @AttrRes public static final int listLayout = 0x7f010024;
        @AttrRes public static final int listPopupWindowStyle = 0x7f010076;
        @AttrRes public static final int listPreferredItemHeight = 0x7f010070;
        @AttrRes public static final int listPreferredItemHeightLarge = 0x7f010072;
        @AttrRes public static final int listPreferredItemHeightSmall = 0x7f010071;
        @AttrRes public static final int listPreferredItemPaddingLeft = 0x7f010073;
        @AttrRes public static final int listPreferredItemPaddingRight = 0x7f010074;
        @AttrRes public static final int logo = 0x7f01000e;
        @AttrRes public static final int logoDescription = 0x7f010170;
        @AttrRes public static final int maxActionInlineWidth = 0x7f010138;
        @AttrRes public static final int maxButtonHeight = 0x7f01016b;
        @AttrRes public static final int measureWithLargestChild = 0x7f0100f5;
        @AttrRes public static final int menu = 0x7f0100fd;
        @AttrRes public static final int multiChoiceItemLayout = 0x7f010025;
        @AttrRes public static final int navigationContentDescription = 0x7f01016f;
        @AttrRes public static final int navigationIcon = 0x7f01016e;
        @AttrRes public static final int navigationMode = 0x7f010008;
        @AttrRes public static final int overlapAnchor = 0x7f01010e;
        @AttrRes public static final int overlayImage = 0x7f0100e7;
        @AttrRes public static final int paddingEnd = 0x7f010177;
        @AttrRes public static final int paddingStart = 0x7f010176;
        @AttrRes public static final int pageColor = 0x7f0100ae;
        @AttrRes public static final int panelBackground = 0x7f010079;
        @AttrRes public static final int panelMenuListTheme = 0x7f01007b;
        @AttrRes public static final int panelMenuListWidth = 0x7f01007a;
        @AttrRes public static final int placeholderImage = 0x7f0100dc;
        @AttrRes public static final int placeholderImageScaleType = 0x7f0100dd;
        @AttrRes public static final int popupMenuStyle = 0x7f010067;
        @AttrRes public static final int popupTheme = 0x7f01001f;
        @AttrRes public static final int popupWindowStyle = 0x7f010068;
        @AttrRes public static final int preserveIconSpacing = 0x7f0100fc;
        @AttrRes public static final int pressedStateOverlayImage = 0x7f0100e8;
        @AttrRes public static final int pressedTranslationZ = 0x7f0100d6;
        @AttrRes public static final int progressBarAutoRotateInterval = 0x7f0100e4;
        @AttrRes public static final int progressBarImage = 0x7f0100e2;
        @AttrRes public static final int progressBarImageScaleType = 0x7f0100e3;
        @AttrRes public static final int progressBarPadding = 0x7f010017;
        @AttrRes public static final int progressBarStyle = 0x7f010015;
        @AttrRes public static final int ptrAdapterViewBackground = 0x7f010120;
        @AttrRes public static final int ptrAnimationStyle = 0x7f01011c;
        @AttrRes public static final int ptrDrawable = 0x7f010116;
        @AttrRes public static final int ptrDrawableBottom = 0x7f010122;
        @AttrRes public static final int ptrDrawableEnd = 0x7f010118;
        @AttrRes public static final int ptrDrawableStart = 0x7f010117;
        @AttrRes public static final int ptrDrawableTop = 0x7f010121;
        @AttrRes public static final int ptrHeaderBackground = 0x7f010111;
        @AttrRes public static final int ptrHeaderSubTextColor = 0x7f010113;
        @AttrRes public static final int ptrHeaderTextAppearance = 0x7f01011a;
        @AttrRes public static final int ptrHeaderTextColor = 0x7f010112;
        @AttrRes public static final int ptrListViewExtrasEnabled = 0x7f01011e;
        @AttrRes public static final int ptrMode = 0x7f010114;
        @AttrRes public static final int ptrOverScroll = 0x7f010119;
        @AttrRes public static final int ptrRefreshableViewBackground = 0x7f010110;
        @AttrRes public static final int ptrRotateDrawableWhilePulling = 0x7f01011f;
        @AttrRes public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01011d;
        @AttrRes public static final int ptrShowIndicator = 0x7f010115;
        @AttrRes public static final int ptrSubHeaderTextAppearance = 0x7f01011b;
        @AttrRes public static final int queryBackground = 0x7f010134;
        @AttrRes public static final int queryHint = 0x7f01012b;
        @AttrRes public static final int radioButtonStyle = 0x7f010094;
        @AttrRes public static final int radius = 0x7f0100af;
        @AttrRes public static final int ratingBarStyle = 0x7f010095;
        @AttrRes public static final int ratingBarStyleIndicator = 0x7f010096;
        @AttrRes public static final int ratingBarStyleSmall = 0x7f010097;
        @AttrRes public static final int retryImage = 0x7f0100de;
        @AttrRes public static final int retryImageScaleType = 0x7f0100df;
        @AttrRes public static final int reverseLayout = 0x7f010125;
        @AttrRes public static final int rippleColor = 0x7f0100d4;
        @AttrRes public static final int roundAsCircle = 0x7f0100e9;
        @AttrRes public static final int roundBottomLeft = 0x7f0100ee;
        @AttrRes public static final int roundBottomRight = 0x7f0100ed;
        @AttrRes public static final int roundTopLeft = 0x7f0100eb;
        @AttrRes public static final int roundTopRight = 0x7f0100ec;
        @AttrRes public static final int roundWithOverlayColor = 0x7f0100ef;
        @AttrRes public static final int roundedCornerRadius = 0x7f0100ea;
        @AttrRes public static final int roundingBorderColor = 0x7f0100f1;
        @AttrRes public static final int roundingBorderPadding = 0x7f0100f2;
        @AttrRes public static final int roundingBorderWidth = 0x7f0100f0;
        @AttrRes public static final int searchHintIcon = 0x7f010130;
        @AttrRes public static final int searchIcon = 0x7f01012f;
        @AttrRes public static final int searchViewStyle = 0x7f01006f;
        @AttrRes public static final int seekBarStyle = 0x7f010098;
        @AttrRes public static final int selectableItemBackground = 0x7f01005f;
        @AttrRes public static final int selectableItemBackgroundBorderless = 0x7f010060;
        @AttrRes public static final int selectedBold = 0x7f010161;
        /**
         * selectedColor, 0x7f010004, is read at position 2 in LinePageIndicator, 3 in
         * TitlePageIndicator and 1 in UnderlinePageIndicator.
         */
        @AttrRes public static final int selectedColor = 0x7f010004;
        @AttrRes public static final int showAsAction = 0x7f0100f8;
        @AttrRes public static final int showDividers = 0x7f0100f6;
        @AttrRes public static final int showText = 0x7f01013f;
        @AttrRes public static final int singleChoiceItemLayout = 0x7f010026;
        @AttrRes public static final int snap = 0x7f0100b0;
        @AttrRes public static final int spanCount = 0x7f010124;
        @AttrRes public static final int spinBars = 0x7f0100cd;
        @AttrRes public static final int spinnerDropDownItemStyle = 0x7f01005a;
        @AttrRes public static final int spinnerStyle = 0x7f010099;
        @AttrRes public static final int splitTrack = 0x7f01013e;
        @AttrRes public static final int srcCompat = 0x7f01002b;
        @AttrRes public static final int stackFromEnd = 0x7f010126;
        @AttrRes public static final int state_above_anchor = 0x7f01010f;
        @AttrRes public static final int statusBarBackground = 0x7f0100c4;
        @AttrRes public static final int statusBarScrim = 0x7f0100bc;
        @AttrRes public static final int strokeColor = 0x7f0100b1;
        @AttrRes public static final int strokeWidth = 0x7f010005;
        @AttrRes public static final int submitBackground = 0x7f010135;
        @AttrRes public static final int subtitle = 0x7f01000a;
        @AttrRes public static final int subtitleTextAppearance = 0x7f010165;
        @AttrRes public static final int subtitleTextColor = 0x7f010172;
        @AttrRes public static final int subtitleTextStyle = 0x7f01000c;
        @AttrRes public static final int suggestionRowLayout = 0x7f010133;
        @AttrRes public static final int switchMinWidth = 0x7f01013c;
        @AttrRes public static final int switchPadding = 0x7f01013d;
        @AttrRes public static final int switchStyle = 0x7f01009a;
        @AttrRes public static final int switchTextAppearance = 0x7f01013b;
        @AttrRes public static final int tabBackground = 0x7f010143;
        @AttrRes public static final int tabContentStart = 0x7f010142;
        @AttrRes public static final int tabGravity = 0x7f010145;
        @AttrRes public static final int tabIndicatorColor = 0x7f010140;
        @AttrRes public static final int tabIndicatorHeight = 0x7f010141;
        @AttrRes public static final int tabMaxWidth = 0x7f010147;
        @AttrRes public static final int tabMinWidth = 0x7f010146;
        @AttrRes public static final int tabMode = 0x7f010144;
        @AttrRes public static final int tabPadding = 0x7f01014f;
        @AttrRes public static final int tabPaddingBottom = 0x7f01014e;
        @AttrRes public static final int tabPaddingEnd = 0x7f01014d;
        @AttrRes public static final int tabPaddingStart = 0x7f01014b;
        @AttrRes public static final int tabPaddingTop = 0x7f01014c;
        @AttrRes public static final int tabSelectedTextColor = 0x7f01014a;
        @AttrRes public static final int tabTextAppearance = 0x7f010148;
        @AttrRes public static final int tabTextColor = 0x7f010149;
        /**
         * textAllCaps, 0x7f01002c, differs from TextAllCaps, 2130772237, near the top of the
         * class. Java names are case-sensitive, so the two fields stand for different attributes.
         */
        @AttrRes public static final int textAllCaps = 0x7f01002c;
        @AttrRes public static final int textAppearanceLargePopupMenu = 0x7f010053;
        @AttrRes public static final int textAppearanceListItem = 0x7f010077;
        @AttrRes public static final int textAppearanceListItemSmall = 0x7f010078;
        @AttrRes public static final int textAppearanceSearchResultSubtitle = 0x7f01006d;
        @AttrRes public static final int textAppearanceSearchResultTitle = 0x7f01006c;
        @AttrRes public static final int textAppearanceSmallPopupMenu = 0x7f010054;
        @AttrRes public static final int textColorAlertDialogListItem = 0x7f01008a;
        @AttrRes public static final int textColorError = 0x7f0100cb;
        @AttrRes public static final int textColorSearchUrl = 0x7f01006e;
        /**
         * theme, 0x7f010178, is the app attribute behind View_theme at position 4. The platform
         * theme read at View_android_theme has no field here.
         */
        @AttrRes public static final int theme = 0x7f010178;
        @AttrRes public static final int thickness = 0x7f0100d3;
        @AttrRes public static final int thumbTextPadding = 0x7f01013a;
        @AttrRes public static final int title = 0x7f010006;
        @AttrRes public static final int titleEnabled = 0x7f0100c0;
        @AttrRes public static final int titleMarginBottom = 0x7f01016a;
        @AttrRes public static final int titleMarginEnd = 0x7f010168;
        @AttrRes public static final int titleMarginStart = 0x7f010167;
        @AttrRes public static final int titleMarginTop = 0x7f010169;
        @AttrRes public static final int titleMargins = 0x7f010166;
        @AttrRes public static final int titlePadding = 0x7f010162;
        @AttrRes public static final int titleTextAppearance = 0x7f010164;
        @AttrRes public static final int titleTextColor = 0x7f010171;
        @AttrRes public static final int titleTextStyle = 0x7f01000b;
        @AttrRes public static final int toolbarId = 0x7f0100bd;
        @AttrRes public static final int toolbarNavigationButtonStyle = 0x7f010066;
        @AttrRes public static final int toolbarStyle = 0x7f010065;
        @AttrRes public static final int topPadding = 0x7f010163;
        @AttrRes public static final int track = 0x7f010139;
        @AttrRes public static final int unselectedColor = 0x7f010007;
        @AttrRes public static final int useCompatPadding = 0x7f0100d8;
        @AttrRes public static final int viewAspectRatio = 0x7f0100db;
        @AttrRes public static final int voiceIcon = 0x7f010131;
        @AttrRes public static final int vpiCirclePageIndicatorStyle = 0x7f01017b;
        @AttrRes public static final int vpiIconPageIndicatorStyle = 0x7f01017c;
        @AttrRes public static final int vpiLinePageIndicatorStyle = 0x7f01017d;
        @AttrRes public static final int vpiTabPageIndicatorStyle = 0x7f01017f;
        @AttrRes public static final int vpiTitlePageIndicatorStyle = 0x7f01017e;
        @AttrRes public static final int vpiUnderlinePageIndicatorStyle = 0x7f010180;
        @AttrRes public static final int windowActionBar = 0x7f01002d;
        @AttrRes public static final int windowActionBarOverlay = 0x7f01002f;
        @AttrRes public static final int windowActionModeOverlay = 0x7f010030;
        @AttrRes public static final int windowFixedHeightMajor = 0x7f010034;
        @AttrRes public static final int windowFixedHeightMinor = 0x7f010032;
        @AttrRes public static final int windowFixedWidthMajor = 0x7f010031;
        @AttrRes public static final int windowFixedWidthMinor = 0x7f010033;
        @AttrRes public static final int windowMinWidthMajor = 0x7f010035;
        @AttrRes public static final int windowMinWidthMinor = 0x7f010036;
        @AttrRes public static final int windowNoTitle = 0x7f01002e;
    }
    /**
     * Holds boolean resource ids, resolved with getBoolean. An id is always a non-zero int, so
     * using it as a flag directly would read as true. The 13 values cover 2131099648 to 2131099660
     * once each, though not in declaration order; abc_allow_stacked_button_bar holds the lowest.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131099651;
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 2131099649;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 2131099652;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 2131099648;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 2131099653;
        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 2131099650;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 2131099654;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131099655;
        @BoolRes
        public static final int default_circle_indicator_centered = 2131099656;
        @BoolRes
        public static final int default_circle_indicator_snap = 2131099657;
        @BoolRes
        public static final int default_line_indicator_centered = 2131099658;
        @BoolRes
        public static final int default_title_indicator_selected_bold = 2131099659;
        @BoolRes
        public static final int default_underline_indicator_fades = 2131099660;
    }
    public static final class color {
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131361951;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131361952;
        @ColorRes
        public static final int abc_color_highlight_material = 2131361953;
        @ColorRes
        public static final int abc_input_method_navigation_guard = 2131361792;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 2131361954;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 2131361955;
        @ColorRes
        public static final int abc_primary_text_material_dark = 2131361956;
        @ColorRes
        public static final int abc_primary_text_material_light = 2131361957;
        @ColorRes
        public static final int abc_search_url_text = 2131361958;
        @ColorRes
        public static final int abc_search_url_text_normal = 2131361793;
        @ColorRes
        public static final int abc_search_url_text_pressed = 2131361794;
        @ColorRes
        public static final int abc_search_url_text_selected = 2131361795;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 2131361959;
        @ColorRes
        public static final int abc_secondary_text_material_light = 2131361960;
        @ColorRes
        public static final int accent_material_dark = 2131361796;
        @ColorRes
        public static final int accent_material_light = 2131361797;
        @ColorRes
        public static final int actionsheet_blue = 2131361798;
        @ColorRes
        public static final int actionsheet_gray = 2131361799;
        @ColorRes
        public static final int alertdialog_line = 2131361800;
        @ColorRes
        public static final int backText = 2131361801;
        @ColorRes
        public static final int background_floating_material_dark = 2131361802;
        @ColorRes
        public static final int background_floating_material_light = 2131361803;
        @ColorRes
        public static final int background_material_dark = 2131361804;
        @ColorRes
        public static final int background_material_light = 2131361805;
        @ColorRes
        public static final int background_tab_pressed = 2131361806;
        @ColorRes
        public static final int bg_white = 2131361807;
        @ColorRes
        public static final int black = 2131361808;
        @ColorRes
        public static final int black_alpha = 2131361809;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark = 2131361810;
        @ColorRes
        public static final int bright_foreground_disabled_material_light = 2131361811;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark = 2131361812;
        @ColorRes
        public static final int bright_foreground_inverse_material_light = 2131361813;
        @ColorRes
        public static final int bright_foreground_material_dark = 2131361814;
        @ColorRes
        public static final int bright_foreground_material_light = 2131361815;
        @ColorRes
        public static final int btn_alert = 2131361816;
        @ColorRes
        public static final int button_material_dark = 2131361817;
        @ColorRes
        public static final int button_material_light = 2131361818;
        /**
         * In names such as color_000000 and color_e6e6e6e, the suffix is only part of the
         * identifier. The field's value, 2131361819 here, is a resource id, and the color it names
         * is found only by resolving it.
         */
        @ColorRes
        public static final int color_000000 = 2131361819;
        @ColorRes
        public static final int color_009AFC = 2131361820;
        @ColorRes
        public static final int color_009afc = 2131361821;
        @ColorRes
        public static final int color_00C352 = 2131361822;
        @ColorRes
        public static final int color_10c157 = 2131361823;
        @ColorRes
        public static final int color_11d1bf = 2131361824;
        @ColorRes
        public static final int color_1b88cd = 2131361825;
        @ColorRes
        public static final int color_222222 = 2131361826;
        @ColorRes
        public static final int color_333333 = 2131361827;
        @ColorRes
        public static final int color_666666 = 2131361828;
        @ColorRes
        public static final int color_777777 = 2131361829;
        @ColorRes
        public static final int color_898989 = 2131361830;
        @ColorRes
        public static final int color_999999 = 2131361831;
        @ColorRes
        public static final int color_FF0000 = 2131361832;
        @ColorRes
        public static final int color_FF723E = 2131361833;
        @ColorRes
        public static final int color_FF8125 = 2131361834;
        @ColorRes
        public static final int color_FF8447 = 2131361835;
        @ColorRes
        public static final int color_FF9C00 = 2131361836;
        @ColorRes
        public static final int color_FFB211 = 2131361837;
        @ColorRes
        public static final int color_c547ff = 2131361838;
        @ColorRes
        public static final int color_cccccc = 2131361839;
        @ColorRes
        public static final int color_d5d5d5 = 2131361840;
        @ColorRes
        public static final int color_dadada = 2131361841;
        @ColorRes
        public static final int color_dfdfdf = 2131361842;
        @ColorRes
        public static final int color_e6e6e6 = 2131361843;
        @ColorRes
        public static final int color_e6e6e6e = 2131361844;
        @ColorRes
        public static final int color_f0f0f0 = 2131361845;
        @ColorRes
        public static final int color_f1f1f1 = 2131361846;
        @ColorRes
        public static final int color_f2f2f2 = 2131361847;
        @ColorRes
        public static final int color_f5f5f5 = 2131361848;
        @ColorRes
        public static final int color_ff4bac = 2131361849;
        @ColorRes
        public static final int color_ff7247 = 2131361850;
        @ColorRes
        public static final int color_ffb202 = 2131361851;
        @ColorRes
        public static final int color_ffffff = 2131361852;
        @ColorRes
        public static final int color_ffffff00 = 2131361853;
        @ColorRes
        public static final int color_text_black = 2131361854;
        @ColorRes
        public static final int color_tie_bg = 2131361855;
        @ColorRes
        public static final int color_tie_normal = 2131361856;
        @ColorRes
        public static final int color_tie_select = 2131361857;
        @ColorRes
        public static final int dark_gray = 2131361858;
        @ColorRes
        public static final int datepick_surance_blue = 2131361859;
        @ColorRes
        public static final int default_circle_indicator_fill_color = 2131361860;
        @ColorRes
        public static final int default_circle_indicator_page_color = 2131361861;
        @ColorRes
        public static final int default_circle_indicator_stroke_color = 2131361862;
        @ColorRes
        public static final int default_line_indicator_selected_color = 2131361863;
        @ColorRes
        public static final int default_line_indicator_unselected_color = 2131361864;
        @ColorRes
        public static final int default_title_indicator_footer_color = 2131361865;
        @ColorRes
        public static final int default_title_indicator_selected_color = 2131361866;
        @ColorRes
        public static final int default_title_indicator_text_color = 2131361867;
        @ColorRes
        public static final int default_underline_indicator_selected_color = 2131361868;
        @ColorRes
        public static final int design_fab_shadow_end_color = 2131361869;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 2131361870;
        @ColorRes
        public static final int design_fab_shadow_start_color = 2131361871;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 2131361872;
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 2131361873;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 2131361874;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 2131361875;
        @ColorRes
        public static final int design_snackbar_background_color = 2131361876;
        @ColorRes
        public static final int design_textinput_error_color_dark = 2131361877;
        @ColorRes
        public static final int design_textinput_error_color_light = 2131361878;
        @ColorRes
        public static final int dialogui_btn_normal = 2131361879;
        @ColorRes
        public static final int dialogui_btn_pressed = 2131361880;
        @ColorRes
        public static final int dialogui_text_color_tie = 2131361961;
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 2131361881;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 2131361882;
        @ColorRes
        public static final int dim_foreground_material_dark = 2131361883;
        @ColorRes
        public static final int dim_foreground_material_light = 2131361884;
        @ColorRes
        public static final int dimgrey = 2131361885;
        @ColorRes
        public static final int floralwhite = 2131361886;
        @ColorRes
        public static final int foreground_material_dark = 2131361887;
        @ColorRes
        public static final int foreground_material_light = 2131361888;
        @ColorRes
        public static final int gray = 2131361889;
        @ColorRes
        public static final int gray_line = 2131361890;
        @ColorRes
        public static final int grey = 2131361891;
        @ColorRes
        public static final int gzt_out = 2131361892;
        @ColorRes
        public static final int highlighted_text_material_dark = 2131361893;
        @ColorRes
        public static final int highlighted_text_material_light = 2131361894;
        @ColorRes
        public static final int hint_foreground_material_dark = 2131361895;
        @ColorRes
        public static final int hint_foreground_material_light = 2131361896;
        @ColorRes
        public static final int ios_btntext_blue = 2131361897;
        @ColorRes
        public static final int keyboard_gray = 2131361898;
        @ColorRes
        public static final int line_dd = 2131361899;
        @ColorRes
        public static final int material_blue_grey_800 = 2131361900;
        @ColorRes
        public static final int material_blue_grey_900 = 2131361901;
        @ColorRes
        public static final int material_blue_grey_950 = 2131361902;
        @ColorRes
        public static final int material_deep_teal_200 = 2131361903;
        @ColorRes
        public static final int material_deep_teal_500 = 2131361904;
        @ColorRes
        public static final int material_grey_100 = 2131361905;
        @ColorRes
        public static final int material_grey_300 = 2131361906;
        @ColorRes
        public static final int material_grey_50 = 2131361907;
        @ColorRes
        public static final int material_grey_600 = 2131361908;
        @ColorRes
        public static final int material_grey_800 = 2131361909;
        @ColorRes
        public static final int material_grey_850 = 2131361910;
        @ColorRes
        public static final int material_grey_900 = 2131361911;
        @ColorRes
        public static final int primary_dark_material_dark = 2131361912;
        @ColorRes
        public static final int primary_dark_material_light = 2131361913;
        @ColorRes
        public static final int primary_material_dark = 2131361914;
        @ColorRes
        public static final int primary_material_light = 2131361915;
        @ColorRes
        public static final int primary_text_default_material_dark = 2131361916;
        @ColorRes
        public static final int primary_text_default_material_light = 2131361917;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 2131361918;
        @ColorRes
        public static final int primary_text_disabled_material_light = 2131361919;
        @ColorRes
        public static final int progressbar_color = 2131361920;
        @ColorRes
        public static final int ripple_material_dark = 2131361921;
        @ColorRes
        public static final int ripple_material_light = 2131361922;
        @ColorRes
        public static final int secondary_text_default_material_dark = 2131361923;
        @ColorRes
        public static final int secondary_text_default_material_light = 2131361924;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2131361925;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 2131361926;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 2131361927;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 2131361928;
        @ColorRes
        public static final int switch_thumb_material_dark = 2131361962;
        @ColorRes
        public static final int switch_thumb_material_light = 2131361963;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2131361929;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 2131361930;
        @ColorRes
        public static final int text_black = 2131361931;
        @ColorRes
        public static final int text_black_light = 2131361932;
        @ColorRes
        public static final int text_disabled = 2131361933;
        @ColorRes
        public static final int text_gray = 2131361934;
        @ColorRes
        public static final int text_gray_light = 2131361935;
        @ColorRes
        public static final int text_input_44 = 2131361936;
        @ColorRes
        public static final int text_item_33 = 2131361937;
        @ColorRes
        public static final int text_msg_33 = 2131361938;
        @ColorRes
        public static final int text_title_11 = 2131361939;
        @ColorRes
        public static final int thimcolor = 2131361940;
        @ColorRes
        public static final int transparent = 2131361941;
        @ColorRes
        public static final int vpi__background_holo_dark = 2131361942;
        @ColorRes
        public static final int vpi__background_holo_light = 2131361943;
        @ColorRes
        public static final int vpi__bright_foreground_disabled_holo_dark = 2131361944;
        @ColorRes
        public static final int vpi__bright_foreground_disabled_holo_light = 2131361945;
        @ColorRes
        public static final int vpi__bright_foreground_holo_dark = 2131361946;
        @ColorRes
        public static final int vpi__bright_foreground_holo_light = 2131361947;
        @ColorRes
        public static final int vpi__bright_foreground_inverse_holo_dark = 2131361948;
        @ColorRes
        public static final int vpi__bright_foreground_inverse_holo_light = 2131361949;
        @ColorRes
        public static final int vpi__dark_theme = 2131361964;
        @ColorRes
        public static final int vpi__light_theme = 2131361965;
        /**
         * white, at 2131361950, is declared last but is not the highest value.
         * dialogui_text_color_tie at 2131361961 and vpi__light_theme at 2131361965 are higher, so
         * the color values also follow no order.
         */
        @ColorRes
        public static final int white = 2131361950;
    }
    /**
     * Holds animation resource ids, as used with AnimationUtils.loadAnimation or
     * overridePendingTransition. Here name order and value order agree: the 36 fields run from
     * 0x7f040000 to 0x7f040023 in steps of one.
     */
    public static final class anim {
        @AnimRes public static final int abc_fade_in = 0x7f040000;
        @AnimRes public static final int abc_fade_out = 0x7f040001;
        @AnimRes public static final int abc_grow_fade_in_from_bottom = 0x7f040002;
        @AnimRes public static final int abc_popup_enter = 0x7f040003;
        @AnimRes public static final int abc_popup_exit = 0x7f040004;
        @AnimRes public static final int abc_shrink_fade_out_from_bottom = 0x7f040005;
        @AnimRes public static final int abc_slide_in_bottom = 0x7f040006;
        @AnimRes public static final int abc_slide_in_top = 0x7f040007;
        @AnimRes public static final int abc_slide_out_bottom = 0x7f040008;
        @AnimRes public static final int abc_slide_out_top = 0x7f040009;
        @AnimRes public static final int actionsheet_dialog_in = 0x7f04000a;
        @AnimRes public static final int actionsheet_dialog_out = 0x7f04000b;
        @AnimRes public static final int design_bottom_sheet_slide_in = 0x7f04000c;
        @AnimRes public static final int design_bottom_sheet_slide_out = 0x7f04000d;
        @AnimRes public static final int design_fab_in = 0x7f04000e;
        @AnimRes public static final int design_fab_out = 0x7f04000f;
        @AnimRes public static final int design_snackbar_in = 0x7f040010;
        @AnimRes public static final int design_snackbar_out = 0x7f040011;
        @AnimRes public static final int dialogui_enter = 0x7f040012;
        @AnimRes public static final int dialogui_enter_center = 0x7f040013;
        @AnimRes public static final int dialogui_exit = 0x7f040014;
        @AnimRes public static final int dialogui_exit_center = 0x7f040015;
        @AnimRes public static final int menuhide = 0x7f040016;
        @AnimRes public static final int menushow = 0x7f040017;
        @AnimRes public static final int popup_in = 0x7f040018;
        @AnimRes public static final int popup_out = 0x7f040019;
        @AnimRes public static final int popw_bottom_menuhide = 0x7f04001a;
        @AnimRes public static final int popw_bottom_menushow = 0x7f04001b;
        @AnimRes public static final int slide_in_from_bottom = 0x7f04001c;
        @AnimRes public static final int slide_in_from_top = 0x7f04001d;
        @AnimRes public static final int slide_out_to_bottom = 0x7f04001e;
        @AnimRes public static final int slide_out_to_top = 0x7f04001f;
        @AnimRes public static final int toast_enter = 0x7f040020;
        @AnimRes public static final int toast_exit = 0x7f040021;
        @AnimRes public static final int zoom_in = 0x7f040022;
        @AnimRes public static final int zoom_out = 0x7f040023;
    }
    /**
     * View ids of the layouts that GoodsSendingFragment binds, with the values the app's resource table gives them.
     */
    public static final class id {
        /**
         * Of the 49 ids, 45 fill 0x7f0906d7 through 0x7f090703 without a gap. The other four,
         * project_name_tv, receiver, send_order_iv and send_order_rlayout, lie outside that run.
         */
        @IdRes
        public static final int arrive_time_iv = 0x7f0906f1;
        @IdRes
        public static final int arrive_time_tv = 0x7f0906f2;
        @IdRes
        public static final int carno_line = 0x7f090702;
        @IdRes
        public static final int carno_rlayout = 0x7f0906ff;
        @IdRes
        public static final int complete_time_iv = 0x7f0906f3;
        @IdRes
        public static final int complete_time_tv = 0x7f0906f4;
        @IdRes
        public static final int dealer = 0x7f0906e2;
        @IdRes
        public static final int dealer_cell_iv = 0x7f0906e5;
        @IdRes
        public static final int dealer_cell_tv = 0x7f0906e4;
        @IdRes
        public static final int dealer_iv = 0x7f0906e1;
        @IdRes
        public static final int dealer_name_tv = 0x7f0906e3;
        @IdRes
        public static final int driver = 0x7f0906e7;
        @IdRes
        public static final int driver_cell_iv = 0x7f0906ea;
        @IdRes
        public static final int driver_cell_tv = 0x7f0906e9;
        @IdRes
        public static final int driver_iv = 0x7f0906e6;
        @IdRes
        public static final int driver_line = 0x7f090700;
        @IdRes
        public static final int driver_name_tv = 0x7f0906e8;
        @IdRes
        public static final int driver_rlayout = 0x7f0906fd;
        @IdRes
        public static final int express = 0x7f0906ec;
        @IdRes
        public static final int express_cell_iv = 0x7f0906ee;
        @IdRes
        public static final int express_cell_tv = 0x7f0906ed;
        @IdRes
        public static final int express_iv = 0x7f0906eb;
        @IdRes
        public static final int express_line = 0x7f090701;
        @IdRes
        public static final int express_rlayout = 0x7f0906fe;
        @IdRes
        public static final int expressno_iv = 0x7f0906f5;
        @IdRes
        public static final int expressno_tv = 0x7f0906f6;
        @IdRes
        public static final int order_mark_iv = 0x7f0906fb;
        @IdRes
        public static final int order_mark_tv = 0x7f0906fc;
        @IdRes
        public static final int project_name_tv = 0x7f090671;
        @IdRes
        public static final int receive_address_iv = 0x7f0906f9;
        @IdRes
        public static final int receive_address_tv = 0x7f0906fa;
        @IdRes
        public static final int receive_cell_tv = 0x7f0906da;
        @IdRes
        public static final int receive_unit_iv = 0x7f0906f7;
        @IdRes
        public static final int receive_unit_name_tv = 0x7f0906f8;
        /**
         * receiver, at 0x7f0901d9, is far below the other ids. Nothing links it to the receiver_
         * family beside it, so each id is looked up on its own value.
         */
        @IdRes
        public static final int receiver = 0x7f0901d9;
        @IdRes
        public static final int receiver_cell_iv = 0x7f0906db;
        @IdRes
        public static final int receiver_iv = 0x7f0906d8;
        @IdRes
        public static final int receiver_name_tv = 0x7f0906d9;
        @IdRes
        public static final int seller = 0x7f0906dd;
        @IdRes
        public static final int seller_cell_iv = 0x7f0906e0;
        @IdRes
        public static final int seller_cell_tv = 0x7f0906df;
        @IdRes
        public static final int seller_iv = 0x7f0906dc;
        @IdRes
        public static final int seller_name_tv = 0x7f0906de;
        @IdRes
        public static final int send_order_iv = 0x7f09066c;
        @IdRes
        public static final int send_order_rlayout = 0x7f090684;
        @IdRes
        public static final int send_ordero_noTv = 0x7f090703;
        @IdRes
        public static final int send_time_iv = 0x7f0906ef;
        @IdRes
        public static final int send_time_tv = 0x7f0906f0;
        @IdRes
        public static final int send_type_tv = 0x7f0906d7;
    }
}
