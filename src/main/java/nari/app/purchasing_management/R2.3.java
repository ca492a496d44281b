package nari.app.purchasing_management;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Every field here is a static final int with a constant initializer, so Java treats it as a
 * compile-time constant. That lets it appear in annotation arguments and switch case labels. It
 * also means each class that reads it gets the value copied into its own bytecode, so a value
 * changed here reaches already-compiled callers only after they are rebuilt. Each value has the
 * Android resource ID layout 0xPPTTEEEE: a package byte, a type byte, then a 16-bit entry index.
 */
public final class R2 {
	/**
	 * Drawable values use package byte 0x7f and type byte 0x02. The entry index runs from 0x0000
	 * to 0x0033 with no gaps, one per constant in name order, which makes 52 constants. Each value
	 * has to match the drawable with the same name in the resource table shipped with the app, or
	 * lookups load a different image or fail.
	 */
	public static final class drawable {
		@DrawableRes
		public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
		@DrawableRes
		public static final int abc_action_bar_item_background_material = 0x7f020001;
		@DrawableRes
		public static final int abc_btn_borderless_material = 0x7f020002;
		@DrawableRes
		public static final int abc_btn_check_material = 0x7f020003;
		@DrawableRes
		public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020004;
		@DrawableRes
		public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020005;
		@DrawableRes
		public static final int abc_btn_colored_material = 0x7f020006;
		@DrawableRes
		public static final int abc_btn_default_mtrl_shape = 0x7f020007;
		@DrawableRes
		public static final int abc_btn_radio_material = 0x7f020008;
		@DrawableRes
		public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020009;
		@DrawableRes
		public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f02000a;
		@DrawableRes
		public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f02000b;
		@DrawableRes
		public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000c;
		@DrawableRes
		public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000d;
		@DrawableRes
		public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000e;
		@DrawableRes
		public static final int abc_cab_background_internal_bg = 0x7f02000f;
		@DrawableRes
		public static final int abc_cab_background_top_material = 0x7f020010;
		@DrawableRes
		public static final int abc_cab_background_top_mtrl_alpha = 0x7f020011;
		@DrawableRes
		public static final int abc_control_background_material = 0x7f020012;
		@DrawableRes
		public static final int abc_dialog_material_background_dark = 0x7f020013;
		@DrawableRes
		public static final int abc_dialog_material_background_light = 0x7f020014;
		@DrawableRes
		public static final int abc_edit_text_material = 0x7f020015;
		@DrawableRes
		public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020016;
		@DrawableRes
		public static final int abc_ic_clear_mtrl_alpha = 0x7f020017;
		@DrawableRes
		public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020018;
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
	}

	/**
	 * View id values are written in decimal but follow the same layout, with type byte 0x0b.
	 * 2131427328 equals 0x7f0b0000, so subtracting it from any value here gives that id's entry
	 * index. Constants are listed by name, not by value, so neighbouring lines can be far apart
	 * numerically. findViewById returns null when no view in the searched hierarchy carries the
	 * value, so a value that drifts from the layout files shows up as a null view rather than an
	 * error here.
	 */
	public static final class id {
		@IdRes
		public static final int purchasing_kjhj_tv_gcmc = 2131427813;
		@IdRes
		public static final int purchasing_kjhj_tv_heji = 2131427691;
		@IdRes
		public static final int purchasing_kjhj_tv_hsdj = 2131427825;
		@IdRes
		public static final int purchasing_kjhj_tv_hszj = 2131427826;
		@IdRes
		public static final int purchasing_kjhj_tv_jhjhrq = 2131427820;
		@IdRes
		public static final int purchasing_kjhj_tv_jldw = 2131427819;
		@IdRes
		public static final int purchasing_kjhj_tv_jzl = 2131427693;
		@IdRes
		public static final int purchasing_kjhj_tv_kjmc = 2131427821;
		@IdRes
		public static final int purchasing_kjhj_tv_number = 2131427812;
		@IdRes
		public static final int purchasing_kjhj_tv_pinpai = 2131427828;
		@IdRes
		public static final int purchasing_kjhj_tv_shuilv = 2131427694;
		@IdRes
		public static final int purchasing_kjhj_tv_spdh = 2131427689;
		@IdRes
		public static final int purchasing_kjhj_tv_spdmc = 2131427690;
		@IdRes
		public static final int purchasing_kjhj_tv_wlbm = 2131427816;
		@IdRes
		public static final int purchasing_kjhj_tv_wlms = 2131427817;
		@IdRes
		public static final int purchasing_kjhj_tv_yfjjgf = 2131427829;
		@IdRes
		public static final int purchasing_kjhj_tv_yszj = 2131427692;
		@IdRes
		public static final int purchasing_kjhj_tv_zbq = 2131427827;
		@IdRes
		public static final int purchasing_kjhj_tv_zxgysbm = 2131427822;
		@IdRes
		public static final int purchasing_kjhj_tv_zxgysmc = 2131427823;
		@IdRes
		public static final int purchasing_xyjg_tv_beizhu = 2131427741;
		@IdRes
		public static final int purchasing_xyjg_tv_bizhong = 2131427842;
		@IdRes
		public static final int purchasing_xyjg_tv_cglx = 2131427739;
		@IdRes
		public static final int purchasing_xyjg_tv_cgsqdhh = 2131427836;
		@IdRes
		public static final int purchasing_xyjg_tv_cgsqdsl = 2131427839;
		@IdRes
		public static final int purchasing_xyjg_tv_cgsqh = 2131427835;
		@IdRes
		public static final int purchasing_xyjg_tv_gcmc = 2131427834;
		@IdRes
		public static final int purchasing_xyjg_tv_heji = 2131427740;
		@IdRes
		public static final int purchasing_xyjg_tv_hsdj = 2131427843;
		@IdRes
		public static final int purchasing_xyjg_tv_hszj = 2131427844;
		@IdRes
		public static final int purchasing_xyjg_tv_jldw = 2131427840;
		@IdRes
		public static final int purchasing_xyjg_tv_jtjzspdh = 2131427737;
		@IdRes
		public static final int purchasing_xyjg_tv_number = 2131427832;
		@IdRes
		public static final int purchasing_xyjg_tv_pinpai = 2131427846;
		@IdRes
		public static final int purchasing_xyjg_tv_pzlxms = 2131427833;
		@IdRes
		public static final int purchasing_xyjg_tv_spdmc = 2131427738;
		@IdRes
		public static final int purchasing_xyjg_tv_wlbm = 2131427837;
		@IdRes
		public static final int purchasing_xyjg_tv_wlms = 2131427838;
		@IdRes
		public static final int purchasing_xyjg_tv_yunfei = 2131427847;
		@IdRes
		public static final int purchasing_xyjg_tv_zbq = 2131427845;
		@IdRes
		public static final int purchasing_xyjg_tv_zxgysmc = 2131427841;
		@IdRes
		public static final int pushPrograssBar = 2131427873;
		@IdRes
		public static final int r_back = 2131427743;
		@IdRes
		public static final int ra_title = 2131427585;
		@IdRes
		public static final int radio = 2131427441;
		@IdRes
		public static final int re_icon = 2131427938;
		@IdRes
		public static final int recent_xlv = 2131427501;
		@IdRes
		public static final int refreshing = 2131427930;
		@IdRes
		public static final int regist_tv_nocodecontent = 2131427937;
		@IdRes
		public static final int rel_name = 2131427879;
		@IdRes
		public static final int relative_orderno_tv = 2131427672;
		@IdRes
		public static final int right = 2131427375;
		@IdRes
		public static final int rlRichpushTitleBar = 2131427869;
		@IdRes
		public static final int rl_back = 2131427464;
		@IdRes
		public static final int rl_center = 2131427761;
		@IdRes
		public static final int rl_date_time_title = 2131427589;
		@IdRes
		public static final int rl_end = 2131427762;
		@IdRes
		public static final int rl_first = 2131427759;
		@IdRes
		public static final int rl_right = 2131427758;
		@IdRes
		public static final int rl_title_panel = 2131427609;
		@IdRes
		public static final int rlv = 2131427637;
		@IdRes
		public static final int rlv_popwindow = 2131427506;
		@IdRes
		public static final int rlv_titlebar = 2131427561;
		@IdRes
		public static final int rlv_xinjian = 2131427507;
		@IdRes
		public static final int role_tv = 2131427850;
		@IdRes
		public static final int rotate = 2131427410;
		@IdRes
		public static final int rowno_tv = 2131427854;
		@IdRes
		public static final int rv_right = 2131427564;
		@IdRes
		public static final int sLayout_content = 2131427943;
		@IdRes
		public static final int save_tv = 2131427512;
		@IdRes
		public static final int scjy_bm_erp = 2131427711;
		@IdRes
		public static final int scjy_ddh = 2131427717;
		@IdRes
		public static final int scjy_gc = 2131427721;
		@IdRes
		public static final int scjy_glcgdh = 2131427709;
		@IdRes
		public static final int scjy_htbh = 2131427716;
		@IdRes
		public static final int scjy_hte = 2131427720;
		@IdRes
		public static final int scjy_hxmxx_bz = 2131427688;
		@IdRes
		public static final int scjy_hxmxx_dw = 2131427680;
		@IdRes
		public static final int scjy_hxmxx_fkfs = 2131427684;
		@IdRes
		public static final int scjy_hxmxx_fplx = 2131427686;
		@IdRes
		public static final int scjy_hxmxx_ghdwjlxrdh = 2131427687;
		@IdRes
		public static final int scjy_hxmxx_gyfmc = 2131427675;
		@IdRes
		public static final int scjy_hxmxx_sbmc = 2131427676;
		@IdRes
		public static final int scjy_hxmxx_sl = 2131427679;
		@IdRes
		public static final int scjy_hxmxx_zbdj = 2131427678;
		@IdRes
		public static final int scjy_hxmxx_zbq = 2131427685;
		@IdRes
		public static final int scjy_hxmxx_zbzj = 2131427682;
		@IdRes
		public static final int scjy_hxmxx_zddj = 2131427677;
		@IdRes
		public static final int scjy_hxmxx_zdzj = 2131427681;
		@IdRes
		public static final int scjy_hxmxx_zqds = 2131427683;
		@IdRes
		public static final int scjy_lxdh = 2131427714;
		@IdRes
		public static final int scjy_sqbm = 2131427710;
		@IdRes
		public static final int scjy_sqr = 2131427712;
		@IdRes
		public static final int scjy_sqr_erp = 2131427713;
		@IdRes
		public static final int scjy_sqsj = 2131427718;
		@IdRes
		public static final int scjy_wbs = 2131427719;
		@IdRes
		public static final int scjy_xmmc = 2131427715;
		@IdRes
		public static final int screen = 2131427379;
		@IdRes
		public static final int scroll = 2131427363;
		@IdRes
		public static final int scrollIndicatorDown = 2131427435;
		@IdRes
		public static final int scrollIndicatorUp = 2131427432;
		@IdRes
		public static final int scrollView = 2131427433;
		@IdRes
		public static final int scrollable = 2131427412;
		@IdRes
		public static final int search_badge = 2131427451;
		@IdRes
		public static final int search_bar = 2131427450;
		@IdRes
		public static final int search_button = 2131427452;
		@IdRes
		public static final int search_close_btn = 2131427457;
		@IdRes
		public static final int search_edit_frame = 2131427453;
		@IdRes
		public static final int search_et = 2131427494;
		@IdRes
		public static final int search_go_btn = 2131427459;
		@IdRes
		public static final int search_mag_icon = 2131427454;
		@IdRes
		public static final int search_plate = 2131427455;
		@IdRes
		public static final int search_src_text = 2131427456;
		@IdRes
		public static final int search_voice_btn = 2131427460;
		@IdRes
		public static final int second = 2131427894;
		@IdRes
		public static final int select_dialog_listview = 2131427461;
		@IdRes
		public static final int seller_tv = 2131427855;
		@IdRes
		public static final int shortcut = 2131427440;
		@IdRes
		public static final int showCustom = 2131427356;
		@IdRes
		public static final int showHome = 2131427357;
		@IdRes
		public static final int showTitle = 2131427358;
		@IdRes
		public static final int signer_lv = 2131427503;
		@IdRes
		public static final int sl_djsp = 2131427487;
		@IdRes
		public static final int sl_xmxx = 2131427652;
		@IdRes
		public static final int sll = 2131427674;
		@IdRes
		public static final int snackbar_action = 2131427572;
		@IdRes
		public static final int snackbar_text = 2131427571;
		@IdRes
		public static final int snap = 2131427364;
		@IdRes
		public static final int spacer = 2131427426;
		@IdRes
		public static final int split_action_bar = 2131427338;
		@IdRes
		public static final int spread = 2131427343;
		@IdRes
		public static final int spread_inside = 2131427346;
		@IdRes
		public static final int src_atop = 2131427380;
		@IdRes
		public static final int src_in = 2131427381;
		@IdRes
		public static final int src_over = 2131427382;
		@IdRes
		public static final int start = 2131427376;
		@IdRes
		public static final int status_bar_latest_event_content = 2131427911;
		@IdRes
		public static final int submit_area = 2131427458;
		@IdRes
		public static final int submit_tv = 2131427513;
		@IdRes
		public static final int tabMode = 2131427353;
		@IdRes
		public static final int tablayout = 2131427484;
		@IdRes
		public static final int tabs = 2131427470;
		@IdRes
		public static final int tag_url = 2131427339;
		@IdRes
		public static final int text = 2131427919;
		@IdRes
		public static final int text2 = 2131427917;
		@IdRes
		public static final int textSpacerNoButtons = 2131427434;
		@IdRes
		public static final int textView = 2131427831;
		@IdRes
		public static final int text_dialog = 2131427939;
		@IdRes
		public static final int time = 2131427915;
		@IdRes
		public static final int time_tv = 2131427745;
		@IdRes
		public static final int tip = 2131427928;
		@IdRes
		public static final int title = 2131427424;
		@IdRes
		public static final int title_template = 2131427429;
		@IdRes
		public static final int titlebar_iv_right = 2131427565;
		@IdRes
		public static final int top = 2131427377;
		@IdRes
		public static final int top1 = 2131427742;
		@IdRes
		public static final int topPanel = 2131427428;
		@IdRes
		public static final int touch_outside = 2131427569;
		@IdRes
		public static final int triangle = 2131427413;
		@IdRes
		public static final int tv1 = 2131427534;
		@IdRes
		public static final int tvRichpushTitle = 2131427872;
		@IdRes
		public static final int tv_bg = 2131427875;
		@IdRes
		public static final int tv_bh = 2131427771;
		@IdRes
		public static final int tv_cgfs = 2131427775;
		@IdRes
		public static final int tv_cgnr = 2131427772;
		@IdRes
		public static final int tv_choose_dialog_title = 2131427578;
		@IdRes
		public static final int tv_content = 2131427757;
		@IdRes
		public static final int tv_createtime_end = 2131427539;
		@IdRes
		public static final int tv_createtime_start = 2131427538;
		@IdRes
		public static final int tv_date = 2131427888;
		@IdRes
		public static final int tv_date_time_day = 2131427594;
		@IdRes
		public static final int tv_date_time_empty = 2131427595;
		@IdRes
		public static final int tv_date_time_hour = 2131427596;
		@IdRes
		public static final int tv_date_time_line0 = 2131427593;
		@IdRes
		public static final int tv_date_time_line1 = 2131427597;
		@IdRes
		public static final int tv_date_time_line2 = 2131427599;
		@IdRes
		public static final int tv_date_time_minute = 2131427598;
		@IdRes
		public static final int tv_date_time_month = 2131427592;
		@IdRes
		public static final int tv_date_time_second = 2131427600;
		@IdRes
		public static final int tv_date_time_subtitle = 2131427590;
		@IdRes
		public static final int tv_date_time_year = 2131427591;
		@IdRes
		public static final int tv_dep_name = 2131427756;
		@IdRes
		public static final int tv_device_name = 2131427902;
		@IdRes
		public static final int tv_djsp = 2131427468;
		@IdRes
		public static final int tv_first = 2131427612;
		@IdRes
		public static final int tv_gysqk = 2131427651;
		@IdRes
		public static final int tv_jhcg = 2131427648;
		@IdRes
		public static final int tv_jsTime = 2131427774;
		@IdRes
		public static final int tv_lxbz = 2131427646;
		@IdRes
		public static final int tv_name = 2131427886;
		@IdRes
		public static final int tv_next = 2131427615;
		@IdRes
		public static final int tv_number = 2131427811;
		@IdRes
		public static final int tv_person = 2131427901;
		@IdRes
		public static final int tv_progress = 2131427891;
		@IdRes
		public static final int tv_project_name = 2131427900;
		@IdRes
		public static final int tv_pxbf = 2131427650;
		@IdRes
		public static final int tv_right = 2131427563;
		@IdRes
		public static final int tv_sbdw = 2131427773;
		@IdRes
		public static final int tv_time = 2131427755;
		@IdRes
		public static final int tv_title = 2131427466;
		@IdRes
		public static final int tv_type = 2131427883;
		@IdRes
		public static final int tv_value_date = 2131427889;
		@IdRes
		public static final int tv_value_name = 2131427887;
		@IdRes
		public static final int tv_value_number = 2131427885;
		@IdRes
		public static final int tv_value_type = 2131427884;
		@IdRes
		public static final int tv_xmmc = 2131427770;
		@IdRes
		public static final int tv_xmzj = 2131427644;
		@IdRes
		public static final int tv_yjcg = 2131427645;
		@IdRes
		public static final int tv_zgsc = 2131427649;
		@IdRes
		public static final int tv_zjls = 2131427647;
		@IdRes
		public static final int txt_app_name = 2131427527;
		@IdRes
		public static final int txt_cancel = 2131427945;
		@IdRes
		public static final int txt_mark = 2131427526;
		@IdRes
		public static final int txt_mark_rwdb = 2131427926;
		@IdRes
		public static final int txt_msg = 2131427947;
		@IdRes
		public static final int txt_title = 2131427942;
		@IdRes
		public static final int underline = 2131427414;
		@IdRes
		public static final int up = 2131427340;
		@IdRes
		public static final int useLogo = 2131427359;
		@IdRes
		public static final int v_bottom = 2131427890;
		@IdRes
		public static final int value_money = 2131427881;
		@IdRes
		public static final int value_suozaixiangmu = 2131427882;
		@IdRes
		public static final int value_tv = 2131427893;
		@IdRes
		public static final int value_username = 2131427880;
		@IdRes
		public static final int view2 = 2131427698;
		@IdRes
		public static final int view_content = 2131427489;
		@IdRes
		public static final int view_line = 2131427479;
		@IdRes
		public static final int view_offset_helper = 2131427341;
		@IdRes
		public static final int viewpager = 2131427485;
		@IdRes
		public static final int way_pickerview = 2131427941;
		@IdRes
		public static final int webview = 2131427517;
		@IdRes
		public static final int withText = 2131427401;
		@IdRes
		public static final int wrap = 2131427344;
		@IdRes
		public static final int wrap_content = 2131427365;
		@IdRes
		public static final int wvPopwin = 2131427867;
		@IdRes
		public static final int wv_date_of_day = 2131427605;
		@IdRes
		public static final int wv_date_of_hour = 2131427606;
		@IdRes
		public static final int wv_date_of_minute = 2131427607;
		@IdRes
		public static final int wv_date_of_month = 2131427604;
		@IdRes
		public static final int wv_date_of_second = 2131427608;
		@IdRes
		public static final int wv_date_of_year = 2131427603;
		@IdRes
		public static final int xlistview_footer_content = 2131427951;
		@IdRes
		public static final int xlistview_footer_hint_textview = 2131427953;
		@IdRes
		public static final int xlistview_footer_progressbar = 2131427952;
		@IdRes
		public static final int xlistview_header_arrow = 2131427958;
		@IdRes
		public static final int xlistview_header_content = 2131427954;
		@IdRes
		public static final int xlistview_header_hint_textview = 2131427956;
		@IdRes
		public static final int xlistview_header_progressbar = 2131427959;
		@IdRes
		public static final int xlistview_header_text = 2131427955;
		@IdRes
		public static final int xlistview_header_time = 2131427957;
		@IdRes
		public static final int xyjg_tv_chehui = 2131427476;
		@IdRes
		public static final int xyjg_tv_pass = 2131427473;
		@IdRes
		public static final int xyjg_tv_reject = 2131427474;
		@IdRes
		public static final int xyjg_tv_save = 2131427478;
		@IdRes
		public static final int xyjg_tv_tijiao = 2131427480;
		@IdRes
		public static final int year_wheel_v = 2131427530;
	}
}
