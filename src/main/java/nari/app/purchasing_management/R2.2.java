package nari.app.purchasing_management;

import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;

/**
 * Holds resource ids as compile-time constants, grouped by resource type in nested classes. Every
 * field is static final with a literal value, so javac copies the number into each class that
 * reads it. After a value changes, every user must be recompiled or it keeps the old number.
 * Because they are constant expressions, these fields can also appear as annotation arguments and
 * as switch case labels.
 */
public final class R2 {

	/**
	 * Every value follows the 0xPPTTEEEE resource id layout: a package byte, a type byte, then a
	 * 16-bit entry index. In this class the package byte is always 0x7f and the type byte always
	 * 0x08. For example, Widget_Design_CoordinatorLayout = 0x7f08015e is package 0x7f, type 0x08,
	 * entry 0x015e = 350.
	 */
	public static final class style {
		@StyleRes
		public static final int Widget_Design_CoordinatorLayout = 0x7f08015e;
		@StyleRes
		public static final int Widget_Design_FloatingActionButton = 0x7f08015f;
		@StyleRes
		public static final int Widget_Design_NavigationView = 0x7f080160;
		@StyleRes
		public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f080161;
		@StyleRes
		public static final int Widget_Design_Snackbar = 0x7f080162;
		/**
		 * Fields are ordered by name, not by value, so this one sits among the 0x7f0801xx entries
		 * with entry 0x0001. Never derive an id from its neighbours. Each one must equal the id
		 * the packaged resource table gives that name, or a lookup returns a different resource or
		 * fails.
		 */
		@StyleRes
		public static final int Widget_Design_TabLayout = 0x7f080001;
		@StyleRes
		public static final int Widget_Design_TextInputLayout = 0x7f080163;
		@StyleRes
		public static final int Widget_IconPageIndicator = 0x7f080164;
		@StyleRes
		public static final int Widget_TabPageIndicator = 0x7f080165;
		@StyleRes
		public static final int base_date_dialog = 0x7f080166;
		@StyleRes
		public static final int button_style_1 = 0x7f080167;
		@StyleRes
		public static final int dialog = 0x7f080168;
		@StyleRes
		public static final int dialogui_bottom_style = 0x7f080169;
		@StyleRes
		public static final int dialogui_center_style = 0x7f08016a;
		@StyleRes
		public static final int dialogui_datepick_FontStyleNormalLightBlackMiddle = 0x7f08016b;
		@StyleRes
		public static final int dialogui_datepick_dialog_untran = 0x7f08016c;
		@StyleRes
		public static final int dialogui_datepick_fontstyle_normal_blackmiddle = 0x7f08016d;
		@StyleRes
		public static final int dialogui_datepick_fontstyle_normal_bluemiddle = 0x7f08016e;
		@StyleRes
		public static final int dialogui_datepick_tran = 0x7f08016f;
		@StyleRes
		public static final int popwin_anim_style = 0x7f080170;
		@StyleRes
		public static final int popwin_anim_style_buttom = 0x7f080171;
	}

	/**
	 * Every string id here has type byte 0x05. Each entry from 0x0000 through 0x0034 appears
	 * exactly once across the 53 fields.
	 */
	public static final class string {
		/**
		 * The value is the id of a string, not its text. Resolve it through the app's resources to
		 * get the text for the current locale.
		 */
		@StringRes
		public static final int abc_action_bar_home_description = 0x7f050000;
		@StringRes
		public static final int abc_action_bar_home_description_format = 0x7f050001;
		@StringRes
		public static final int abc_action_bar_home_subtitle_description_format = 0x7f050002;
		@StringRes
		public static final int abc_action_bar_up_description = 0x7f050003;
		@StringRes
		public static final int abc_action_menu_overflow_description = 0x7f050004;
		@StringRes
		public static final int abc_action_mode_done = 0x7f050005;
		@StringRes
		public static final int abc_activity_chooser_view_see_all = 0x7f050006;
		@StringRes
		public static final int abc_activitychooserview_choose_application = 0x7f050007;
		@StringRes
		public static final int abc_capital_off = 0x7f050008;
		@StringRes
		public static final int abc_capital_on = 0x7f050009;
		@StringRes
		public static final int abc_search_hint = 0x7f05000a;
		@StringRes
		public static final int abc_searchview_description_clear = 0x7f05000b;
		@StringRes
		public static final int abc_searchview_description_query = 0x7f05000c;
		@StringRes
		public static final int abc_searchview_description_search = 0x7f05000d;
		@StringRes
		public static final int abc_searchview_description_submit = 0x7f05000e;
		@StringRes
		public static final int abc_searchview_description_voice = 0x7f05000f;
		@StringRes
		public static final int abc_shareactionprovider_share_with = 0x7f050010;
		@StringRes
		public static final int abc_shareactionprovider_share_with_application = 0x7f050011;
		@StringRes
		public static final int abc_toolbar_collapse_description = 0x7f050012;
		@StringRes
		public static final int app_name = 0x7f050014;
		@StringRes
		public static final int appbar_scrolling_view_behavior = 0x7f050015;
		@StringRes
		public static final int bottom_sheet_behavior = 0x7f050016;
		@StringRes
		public static final int cfrq = 0x7f050017;
		@StringRes
		public static final int character_counter_pattern = 0x7f050018;
		@StringRes
		public static final int hello_blank_fragment = 0x7f050019;
		@StringRes
		public static final int lastUpdateTime = 0x7f05001a;
		@StringRes
		public static final int lcbh = 0x7f05001b;
		@StringRes
		public static final int load_full = 0x7f05001c;
		@StringRes
		public static final int more = 0x7f05001d;
		@StringRes
		public static final int no_data = 0x7f05001e;
		@StringRes
		public static final int nrydhtyx = 0x7f05001f;
		@StringRes
		public static final int pull_to_refresh = 0x7f050020;
		@StringRes
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f050021;
		@StringRes
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f050022;
		@StringRes
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f050023;
		@StringRes
		public static final int pull_to_refresh_pull_label = 0x7f050024;
		@StringRes
		public static final int pull_to_refresh_refreshing_label = 0x7f050025;
		@StringRes
		public static final int pull_to_refresh_release_label = 0x7f050026;
		@StringRes
		public static final int release_to_refresh = 0x7f050027;
		@StringRes
		public static final int sbmc = 0x7f050028;
		/**
		 * Sorted by name, this field falls between sbmc and sxmc. By value, its entry 0x0013 lies
		 * between abc_toolbar_collapse_description (0x0012) and app_name (0x0014).
		 */
		@StringRes
		public static final int status_bar_notification_info_overflow = 0x7f050013;
		@StringRes
		public static final int sxmc = 0x7f050029;
		@StringRes
		public static final int viewpager_indicator = 0x7f05002a;
		@StringRes
		public static final int xlistview_footer_hint_normal = 0x7f05002b;
		@StringRes
		public static final int xlistview_footer_hint_ready = 0x7f05002c;
		@StringRes
		public static final int xlistview_header_hint_loading = 0x7f05002d;
		@StringRes
		public static final int xlistview_header_hint_normal = 0x7f05002e;
		@StringRes
		public static final int xlistview_header_hint_ready = 0x7f05002f;
		@StringRes
		public static final int xlistview_header_last_time = 0x7f050030;
		@StringRes
		public static final int xmmc_tip = 0x7f050031;
		@StringRes
		public static final int xsddh = 0x7f050032;
		@StringRes
		public static final int ywlx = 0x7f050033;
		@StringRes
		public static final int yxry = 0x7f050034;
	}

	/**
	 * Every layout id here has type byte 0x03. In this class, name order and value order coincide,
	 * with entries rising by one per field from 0x0000 to 0x00a7. For example, xlistview_header =
	 * 0x7f0300a7 is entry 167.
	 */
	public static final class layout {
		@LayoutRes
		public static final int abc_action_bar_title_item = 0x7f030000;
		@LayoutRes
		public static final int abc_action_bar_up_container = 0x7f030001;
		@LayoutRes
		public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
		@LayoutRes
		public static final int abc_action_menu_item_layout = 0x7f030003;
		@LayoutRes
		public static final int abc_action_menu_layout = 0x7f030004;
		@LayoutRes
		public static final int abc_action_mode_bar = 0x7f030005;
		@LayoutRes
		public static final int abc_action_mode_close_item_material = 0x7f030006;
		@LayoutRes
		public static final int abc_activity_chooser_view = 0x7f030007;
		@LayoutRes
		public static final int abc_activity_chooser_view_list_item = 0x7f030008;
		@LayoutRes
		public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
		@LayoutRes
		public static final int abc_alert_dialog_material = 0x7f03000a;
		@LayoutRes
		public static final int abc_dialog_title_material = 0x7f03000b;
		@LayoutRes
		public static final int abc_expanded_menu_layout = 0x7f03000c;
		@LayoutRes
		public static final int abc_list_menu_item_checkbox = 0x7f03000d;
		@LayoutRes
		public static final int abc_list_menu_item_icon = 0x7f03000e;
		@LayoutRes
		public static final int abc_list_menu_item_layout = 0x7f03000f;
		@LayoutRes
		public static final int abc_list_menu_item_radio = 0x7f030010;
		@LayoutRes
		public static final int abc_popup_menu_item_layout = 0x7f030011;
		@LayoutRes
		public static final int abc_screen_content_include = 0x7f030012;
		@LayoutRes
		public static final int abc_screen_simple = 0x7f030013;
		@LayoutRes
		public static final int abc_screen_simple_overlay_action_mode = 0x7f030014;
		@LayoutRes
		public static final int abc_screen_toolbar = 0x7f030015;
		@LayoutRes
		public static final int abc_search_dropdown_item_icons_2line = 0x7f030016;
		@LayoutRes
		public static final int abc_search_view = 0x7f030017;
		@LayoutRes
		public static final int abc_select_dialog_material = 0x7f030018;
		@LayoutRes
		public static final int actionbar_register_title = 0x7f030019;
		@LayoutRes
		public static final int activity_caigoujieguo_baoxiangqing = 0x7f03001a;
		@LayoutRes
		public static final int activity_danjuxiangqing = 0x7f03001b;
		@LayoutRes
		public static final int activity_detail_all = 0x7f03001c;
		@LayoutRes
		public static final int activity_dispose = 0x7f03001d;
		@LayoutRes
		public static final int activity_guanliancaigou = 0x7f03001e;
		@LayoutRes
		public static final int activity_home_page = 0x7f03001f;
		@LayoutRes
		public static final int activity_listview_delete_slide_view_merge = 0x7f030020;
		@LayoutRes
		public static final int activity_pending = 0x7f030021;
		@LayoutRes
		public static final int activity_pick_department = 0x7f030022;
		@LayoutRes
		public static final int activity_pick_signer = 0x7f030023;
		@LayoutRes
		public static final int activity_picked_signer = 0x7f030024;
		@LayoutRes
		public static final int activity_pm_main = 0x7f030025;
		@LayoutRes
		public static final int activity_relation_approve_bills = 0x7f030026;
		@LayoutRes
		public static final int activity_relative_detail = 0x7f030027;
		@LayoutRes
		public static final int activity_relative_order = 0x7f030028;
		@LayoutRes
		public static final int activity_shen_pi_yi_jian_ = 0x7f030029;
		@LayoutRes
		public static final int activity_web = 0x7f03002a;
		@LayoutRes
		public static final int alert = 0x7f03002b;
		@LayoutRes
		public static final int alert_clear = 0x7f03002c;
		@LayoutRes
		public static final int app_item = 0x7f03002d;
		@LayoutRes
		public static final int base_time_picker = 0x7f03002e;
		@LayoutRes
		public static final int cggl_history_picker_popwindow = 0x7f03002f;
		@LayoutRes
		public static final int cggl_history_type_item = 0x7f030030;
		@LayoutRes
		public static final int cggl_popuwindow = 0x7f030031;
		@LayoutRes
		public static final int cggl_popuwindow_item = 0x7f030032;
		@LayoutRes
		public static final int cggl_type_popwindow = 0x7f030033;
		@LayoutRes
		public static final int common_titlebar = 0x7f030034;
		@LayoutRes
		public static final int contact_titlebar = 0x7f030035;
		@LayoutRes
		public static final int custom_dialog_item = 0x7f030036;
		@LayoutRes
		public static final int custom_dialog_view = 0x7f030037;
		@LayoutRes
		public static final int design_bottom_sheet_dialog = 0x7f030038;
		@LayoutRes
		public static final int design_layout_snackbar = 0x7f030039;
		@LayoutRes
		public static final int design_layout_snackbar_include = 0x7f03003a;
		@LayoutRes
		public static final int design_layout_tab_icon = 0x7f03003b;
		@LayoutRes
		public static final int design_layout_tab_text = 0x7f03003c;
		@LayoutRes
		public static final int design_menu_item_action_area = 0x7f03003d;
		@LayoutRes
		public static final int design_navigation_item = 0x7f03003e;
		@LayoutRes
		public static final int design_navigation_item_header = 0x7f03003f;
		@LayoutRes
		public static final int design_navigation_item_separator = 0x7f030040;
		@LayoutRes
		public static final int design_navigation_item_subheader = 0x7f030041;
		@LayoutRes
		public static final int design_navigation_menu = 0x7f030042;
		@LayoutRes
		public static final int design_navigation_menu_item = 0x7f030043;
		@LayoutRes
		public static final int dialog_choose = 0x7f030044;
		@LayoutRes
		public static final int dialog_choose_base = 0x7f030045;
		@LayoutRes
		public static final int dialog_date_picker = 0x7f030046;
		@LayoutRes
		public static final int dialog_tishi_layout = 0x7f030047;
		@LayoutRes
		public static final int dialogui_datepick_date_selector_layout = 0x7f030048;
		@LayoutRes
		public static final int dialogui_datepick_layout = 0x7f030049;
		@LayoutRes
		public static final int dialogui_holder_alert = 0x7f03004a;
		@LayoutRes
		public static final int dialogui_holder_item_tie = 0x7f03004b;
		@LayoutRes
		public static final int dialogui_holder_sheet = 0x7f03004c;
		@LayoutRes
		public static final int dialogui_loading_horizontal = 0x7f03004d;
		@LayoutRes
		public static final int dialogui_loading_vertical = 0x7f03004e;
		@LayoutRes
		public static final int dialogui_popu_option_item = 0x7f03004f;
		@LayoutRes
		public static final int dialogui_popu_options = 0x7f030050;
		@LayoutRes
		public static final int dialogui_toast = 0x7f030051;
		@LayoutRes
		public static final int fragment_baojiamx_expandablelist = 0x7f030052;
		@LayoutRes
		public static final int fragment_caigoufangan_xmbd = 0x7f030053;
		@LayoutRes
		public static final int fragment_complete = 0x7f030054;
		@LayoutRes
		public static final int fragment_dingjiashenpi_jbxx = 0x7f030055;
		@LayoutRes
		public static final int fragment_headmsg = 0x7f030056;
		@LayoutRes
		public static final int fragment_hxmxx = 0x7f030057;
		@LayoutRes
		public static final int fragment_kuangjiahejia_jbxx = 0x7f030058;
		@LayoutRes
		public static final int fragment_list = 0x7f030059;
		@LayoutRes
		public static final int fragment_pending_reference = 0x7f03005a;
		@LayoutRes
		public static final int fragment_pm_danjushenpi = 0x7f03005b;
		@LayoutRes
		public static final int fragment_pm_history = 0x7f03005c;
		@LayoutRes
		public static final int fragment_projectmsg = 0x7f03005d;
		@LayoutRes
		public static final int fragment_relative_submit = 0x7f03005e;
		@LayoutRes
		public static final int fragment_ttxx = 0x7f03005f;
		@LayoutRes
		public static final int fragment_xmmx_list = 0x7f030060;
		@LayoutRes
		public static final int fragment_xmxx = 0x7f030061;
		@LayoutRes
		public static final int fragment_xqxx = 0x7f030062;
		@LayoutRes
		public static final int fragment_xunyuanjieguo_jbxx = 0x7f030063;
		@LayoutRes
		public static final int gongnengwanshan = 0x7f030064;
		@LayoutRes
		public static final int gridview_image = 0x7f030065;
		@LayoutRes
		public static final int gridview_item = 0x7f030066;
		@LayoutRes
		public static final int image_detail_fragment = 0x7f030067;
		@LayoutRes
		public static final int image_detail_pager = 0x7f030068;
		@LayoutRes
		public static final int item_depart = 0x7f030069;
		@LayoutRes
		public static final int item_ev_baojiamingxi_content = 0x7f03006a;
		@LayoutRes
		public static final int item_ev_baojiamingxi_first_title = 0x7f03006b;
		@LayoutRes
		public static final int item_ev_baojiamingxi_other_title = 0x7f03006c;
		@LayoutRes
		public static final int item_lv_approval_process = 0x7f03006d;
		@LayoutRes
		public static final int item_lv_approval_process111 = 0x7f03006e;
		@LayoutRes
		public static final int item_lv_approval_processmm = 0x7f03006f;
		@LayoutRes
		public static final int item_lv_baojiamingxi_bjhj = 0x7f030070;
		@LayoutRes
		public static final int item_lv_baoxiangqing = 0x7f030071;
		@LayoutRes
		public static final int item_lv_caigoufangan_xmmx = 0x7f030072;
		@LayoutRes
		public static final int item_lv_caigoujieguo_bjmx = 0x7f030073;
		@LayoutRes
		public static final int item_lv_caigoujieguo_xmmx = 0x7f030074;
		@LayoutRes
		public static final int item_lv_dingjiashenpi_bjmx = 0x7f030075;
		@LayoutRes
		public static final int item_lv_feishengchan_xqxx = 0x7f030076;
		@LayoutRes
		public static final int item_lv_kuangjiahejia_mxlb = 0x7f030077;
		@LayoutRes
		public static final int item_lv_pending = 0x7f030078;
		@LayoutRes
		public static final int item_lv_pose = 0x7f030079;
		@LayoutRes
		public static final int item_lv_xunyuanjieguo_mxlb = 0x7f03007a;
		@LayoutRes
		public static final int item_picked_signer = 0x7f03007b;
		@LayoutRes
		public static final int item_relative_finish = 0x7f03007c;
		@LayoutRes
		public static final int item_relative_submit = 0x7f03007d;
		@LayoutRes
		public static final int item_signer = 0x7f03007e;
		@LayoutRes
		public static final int item_view_input_group_code = 0x7f03007f;
		@LayoutRes
		public static final int jpush_popwin_layout = 0x7f030080;
		@LayoutRes
		public static final int jpush_webview_layout = 0x7f030081;
		@LayoutRes
		public static final int layout_approve_bills_listitem = 0x7f030082;
		@LayoutRes
		public static final int layout_bills_listitem = 0x7f030083;
		@LayoutRes
		public static final int layout_checked_signer = 0x7f030084;
		@LayoutRes
		public static final int layout_headmsg = 0x7f030085;
		@LayoutRes
		public static final int layout_pm_approve_headview = 0x7f030086;
		@LayoutRes
		public static final int layout_pm_hearder = 0x7f030087;
		@LayoutRes
		public static final int layout_projectmsg = 0x7f030088;
		@LayoutRes
		public static final int layout_projectmsgpicker = 0x7f030089;
		@LayoutRes
		public static final int layout_relation_approve_bills_listitem = 0x7f03008a;
		@LayoutRes
		public static final int list_item = 0x7f03008b;
		@LayoutRes
		public static final int listview_footer = 0x7f03008c;
		@LayoutRes
		public static final int notification_media_action = 0x7f03008d;
		@LayoutRes
		public static final int notification_media_cancel_action = 0x7f03008e;
		@LayoutRes
		public static final int notification_template_big_media = 0x7f03008f;
		@LayoutRes
		public static final int notification_template_big_media_narrow = 0x7f030090;
		@LayoutRes
		public static final int notification_template_lines = 0x7f030091;
		@LayoutRes
		public static final int notification_template_media = 0x7f030092;
		@LayoutRes
		public static final int notification_template_part_chronometer = 0x7f030093;
		@LayoutRes
		public static final int notification_template_part_time = 0x7f030094;
		@LayoutRes
		public static final int pagersliding_fragment = 0x7f030095;
		@LayoutRes
		public static final int pop_save = 0x7f030096;
		@LayoutRes
		public static final int popuwindow_item = 0x7f030097;
		@LayoutRes
		public static final int pull_to_refresh_header = 0x7f030098;
		@LayoutRes
		public static final int pull_to_refresh_header_horizontal = 0x7f030099;
		@LayoutRes
		public static final int pull_to_refresh_header_vertical = 0x7f03009a;
		@LayoutRes
		public static final int regist_no_code = 0x7f03009b;
		@LayoutRes
		public static final int select_dialog_item_material = 0x7f03009c;
		@LayoutRes
		public static final int select_dialog_multichoice_material = 0x7f03009d;
		@LayoutRes
		public static final int select_dialog_singlechoice_material = 0x7f03009e;
		@LayoutRes
		public static final int support_simple_spinner_dropdown_item = 0x7f03009f;
		@LayoutRes
		public static final int tabhost_tab = 0x7f0300a0;
		@LayoutRes
		public static final int text_dialog = 0x7f0300a1;
		@LayoutRes
		public static final int transient_notification = 0x7f0300a2;
		@LayoutRes
		public static final int ugly_dialog_choose = 0x7f0300a3;
		@LayoutRes
		public static final int view_actionsheet = 0x7f0300a4;
		@LayoutRes
		public static final int view_alertdialog = 0x7f0300a5;
		@LayoutRes
		public static final int xlistview_footer = 0x7f0300a6;
		@LayoutRes
		public static final int xlistview_header = 0x7f0300a7;
	}

	/**
	 * Every integer id here has type byte 0x09, and each entry from 0x0000 to 0x000b appears once.
	 * Name order differs from value order: abc_max_action_buttons is 0x0000 and
	 * design_snackbar_text_max_lines is 0x0001, while the two abc_config fields are 0x0002 and
	 * 0x0003.
	 */
	public static final class integer {
		/**
		 * The field holds the id of an integer resource, not the integer itself. The actual number
		 * is read from resources at runtime, so bottom_sheet_slide_duration stays 0x7f090004
		 * whatever duration it points to.
		 */
		@IntegerRes
		public static final int abc_config_activityDefaultDur = 0x7f090002;
		@IntegerRes
		public static final int abc_config_activityShortDur = 0x7f090003;
		@IntegerRes
		public static final int abc_max_action_buttons = 0x7f090000;
		@IntegerRes
		public static final int bottom_sheet_slide_duration = 0x7f090004;
		@IntegerRes
		public static final int cancel_button_image_alpha = 0x7f090005;
		@IntegerRes
		public static final int default_circle_indicator_orientation = 0x7f090006;
		@IntegerRes
		public static final int default_title_indicator_footer_indicator_style = 0x7f090007;
		@IntegerRes
		public static final int default_title_indicator_line_position = 0x7f090008;
		@IntegerRes
		public static final int default_underline_indicator_fade_delay = 0x7f090009;
		@IntegerRes
		public static final int default_underline_indicator_fade_length = 0x7f09000a;
		@IntegerRes
		public static final int design_snackbar_text_max_lines = 0x7f090001;
		@IntegerRes
		public static final int status_bar_notification_info_maxnum = 0x7f09000b;
	}

	/**
	 * Every view id here has type byte 0x0b. Entries are not contiguous and not ordered by value:
	 * they range from action_bar_activity_content at 0x0000 to L2 at 0x0252 = 594.
	 */
	public static final class id {
		/**
		 * Uppercase letters sort before lowercase ones in ordinal order, which puts L2 ahead of
		 * action0 in the name-sorted list.
		 */
		@IdRes
		public static final int L2 = 0x7f0b0252;
		@IdRes
		public static final int action0 = 0x7f0b0245;
		@IdRes
		public static final int action_bar = 0x7f0b0077;
		@IdRes
		public static final int action_bar_activity_content = 0x7f0b0000;
		@IdRes
		public static final int action_bar_container = 0x7f0b0076;
		@IdRes
		public static final int action_bar_root = 0x7f0b0072;
		@IdRes
		public static final int action_bar_spinner = 0x7f0b0001;
		@IdRes
		public static final int action_bar_subtitle = 0x7f0b0058;
		@IdRes
		public static final int action_bar_title = 0x7f0b0057;
		@IdRes
		public static final int action_context_bar = 0x7f0b0078;
		@IdRes
		public static final int action_divider = 0x7f0b0249;
		@IdRes
		public static final int action_menu_divider = 0x7f0b0002;
		@IdRes
		public static final int action_menu_presenter = 0x7f0b0003;
		@IdRes
		public static final int action_mode_bar = 0x7f0b0074;
		@IdRes
		public static final int action_mode_bar_stub = 0x7f0b0073;
		@IdRes
		public static final int action_mode_close_button = 0x7f0b0059;
		@IdRes
		public static final int actionbarLayoutId = 0x7f0b021c;
		@IdRes
		public static final int actionbar_register_title_back = 0x7f0b0087;
		@IdRes
		public static final int actionbar_register_title_iv = 0x7f0b0086;
		@IdRes
		public static final int activity_chooser_view_content = 0x7f0b005a;
		@IdRes
		public static final int album = 0x7f0b00bf;
		@IdRes
		public static final int album_image = 0x7f0b01a2;
		@IdRes
		public static final int alertTitle = 0x7f0b0066;
		@IdRes
		public static final int all = 0x7f0b0013;
		@IdRes
		public static final int always = 0x7f0b0045;
		@IdRes
		public static final int arrow = 0x7f0b025b;
		@IdRes
		public static final int arrow_iv = 0x7f0b023b;
		@IdRes
		public static final int avator = 0x7f0b023f;
		@IdRes
		public static final int back = 0x7f0b00b0;
		@IdRes
		public static final int back_iv = 0x7f0b00b1;
		@IdRes
		public static final int back_layout = 0x7f0b00ac;
		@IdRes
		public static final int backimage = 0x7f0b01a0;
		@IdRes
		public static final int base_list_dialog = 0x7f0b00ef;
		@IdRes
		public static final int basic = 0x7f0b0014;
		@IdRes
		public static final int beginning = 0x7f0b0043;
		@IdRes
		public static final int bg_tv = 0x7f0b01f6;
		@IdRes
		public static final int blank_layout = 0x7f0b0170;
		@IdRes
		public static final int both = 0x7f0b004a;
		@IdRes
		public static final int bottom = 0x7f0b0028;
		@IdRes
		public static final int bottom_line = 0x7f0b00c8;
	}
}
