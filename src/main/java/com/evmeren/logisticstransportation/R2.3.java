package com.evmeren.logisticstransportation;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;

/**
 * Every field here is a static final int set from a literal, so each is a constant expression. It
 * may appear in annotation arguments and switch case labels, and javac copies the value into every
 * class that reads it. A changed number here does not reach already-compiled callers until they
 * are recompiled too.
 */
public final class R2 {

	/**
	 * The nested class names are lowercase so references read R2.string.name, after the resource
	 * type. Entries follow case-sensitive ASCII order of name, not order of value; new ones belong
	 * in the same order so the lists stay easy to scan.
	 */
	public static final class string {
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
		 * app_name takes 2131034132 rather than 2131034131, because 2131034131 belongs to
		 * status_bar_notification_info_overflow further down. The list is sorted by name, so the
		 * values step out of sequence here.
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
		 * Its value, 2131034131, falls between those of abc_toolbar_collapse_description and
		 * app_name even though its name sorts much later.
		 */
		@StringRes public static final int status_bar_notification_info_overflow = 2131034131;
		@StringRes public static final int viewpager_indicator = 2131034149;
		@StringRes public static final int xlistview_footer_hint_normal = 2131034150;
		@StringRes public static final int xlistview_footer_hint_ready = 2131034151;
		@StringRes public static final int xlistview_header_hint_loading = 2131034152;
		@StringRes public static final int xlistview_header_hint_normal = 2131034153;
		@StringRes public static final int xlistview_header_hint_ready = 2131034154;
		@StringRes public static final int xlistview_header_last_time = 2131034155;
	}

	/**
	 * Style values are not contiguous. Most lie between 2131230952 and 2131231089, but a few sit
	 * far lower: 2131230721, 2131230725 to 2131230731, and 2131230756 to 2131230760. A value's
	 * place in this list says nothing about its neighbours' values.
	 */
	public static final class style {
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
		 * ThemeOverlay entries come before Theme_AppCompat because 'O' sorts before '_' in ASCII,
		 * though their values, 2131230990 to 2131230994, are higher than those of the
		 * Theme_AppCompat entries that follow.
		 */
		@StyleRes public static final int ThemeOverlay_AppCompat = 2131230990;
		@StyleRes public static final int ThemeOverlay_AppCompat_ActionBar = 2131230991;
		@StyleRes public static final int ThemeOverlay_AppCompat_Dark = 2131230992;
		@StyleRes public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131230993;
		@StyleRes public static final int ThemeOverlay_AppCompat_Light = 2131230994;
		@StyleRes public static final int Theme_AppCompat = 2131230969;
		@StyleRes public static final int Theme_AppCompat_CompactMenu = 2131230970;
		@StyleRes public static final int Theme_AppCompat_DayNight = 2131230725;
		@StyleRes public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131230726;
		@StyleRes public static final int Theme_AppCompat_DayNight_Dialog = 2131230727;
		/**
		 * DialogWhenLarge sorts above Dialog_Alert by name ('W' before '_'), yet its value
		 * 2131230730 is higher than Dialog_Alert's 2131230728 and Dialog_MinWidth's 2131230729.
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
		 * ButtonBar sorts before Button_Borderless for the same reason, 'B' before '_', so
		 * 2131231014 appears above 2131231009.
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
		 * This holds 2131230721, the lowest style value in the class, though its name places it
		 * near the end.
		 */
		@StyleRes public static final int Widget_Design_TabLayout = 2131230721;
		@StyleRes public static final int Widget_Design_TextInputLayout = 2131231075;
		@StyleRes public static final int Widget_IconPageIndicator = 2131231076;
		@StyleRes public static final int Widget_TabPageIndicator = 2131231077;
		/**
		 * Lowercase names start here. In ASCII order every name with an uppercase first letter
		 * sorts before them, so new lowercase entries go below this point and uppercase ones above
		 * it.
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
}
