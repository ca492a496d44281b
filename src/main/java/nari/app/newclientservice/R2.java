package nari.app.newclientservice;

import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;

/**
 * Each constant is a packed Android resource id of the form 0xPPTTEEEE. The top byte is the
 * package (0x7f for the app), the next byte is the resource type, and the low 16 bits are the
 * entry index. For example, 0x7f080161 is package 0x7f, type 0x08, entry 0x0161. Every value must
 * equal the id that the packaged resource table gives the same name. If they differ, a lookup
 * quietly returns a different resource or throws Resources.NotFoundException at run time, and
 * nothing fails at compile time.
 */
public final class R2 {

    /**
     * Every style id here carries type byte 0x08. A value with any other second byte cannot name a
     * style.
     */
    public static final class style {
        @StyleRes
        public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f080161;
        @StyleRes
        public static final int Widget_Design_Snackbar = 0x7f080162;
        /**
         * The numbering does not follow name order. This entry is 0x0001, while its neighbours are
         * 0x0161 and 0x0162. Reordering or renumbering fields by their position in the list would
         * point them at the wrong styles.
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
     * String ids carry type byte 0x05. Entries here run from 0x00 to 0x2b with no repeats. Two
     * string constants sharing a value would make both names resolve to the same text.
     */
    public static final class string {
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
        public static final int character_counter_pattern = 0x7f050017;
        @StringRes
        public static final int lastUpdateTime = 0x7f050018;
        @StringRes
        public static final int load_full = 0x7f050019;
        @StringRes
        public static final int more = 0x7f05001a;
        @StringRes
        public static final int no_data = 0x7f05001b;
        @StringRes
        public static final int nrydhtyx = 0x7f05001c;
        @StringRes
        public static final int pull_to_refresh = 0x7f05001d;
        @StringRes
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f05001e;
        @StringRes
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f05001f;
        @StringRes
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f050020;
        @StringRes
        public static final int pull_to_refresh_pull_label = 0x7f050021;
        @StringRes
        public static final int pull_to_refresh_refreshing_label = 0x7f050022;
        @StringRes
        public static final int pull_to_refresh_release_label = 0x7f050023;
        @StringRes
        public static final int release_to_refresh = 0x7f050024;
        @StringRes
        public static final int status_bar_notification_info_overflow = 0x7f050013;
        @StringRes
        public static final int viewpager_indicator = 0x7f050025;
        @StringRes
        public static final int xlistview_footer_hint_normal = 0x7f050026;
        @StringRes
        public static final int xlistview_footer_hint_ready = 0x7f050027;
        @StringRes
        public static final int xlistview_header_hint_loading = 0x7f050028;
        @StringRes
        public static final int xlistview_header_hint_normal = 0x7f050029;
        @StringRes
        public static final int xlistview_header_hint_ready = 0x7f05002a;
        @StringRes
        public static final int xlistview_header_last_time = 0x7f05002b;
    }

    /**
     * Layout ids carry type byte 0x03 and here run contiguously from entry 0x00 to 0x7f in name
     * order.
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
        public static final int activity_listview_delete_slide_view_merge = 0x7f03001a;
        @LayoutRes
        public static final int activity_my_workorder = 0x7f03001b;
        @LayoutRes
        public static final int activity_select_dispose = 0x7f03001c;
        @LayoutRes
        public static final int activity_self_help_dispatch = 0x7f03001d;
        @LayoutRes
        public static final int activity_web = 0x7f03001e;
        @LayoutRes
        public static final int activity_workorder_detail = 0x7f03001f;
        @LayoutRes
        public static final int activity_workorder_dispose_branch = 0x7f030020;
        @LayoutRes
        public static final int activity_workorder_dispose_complaint = 0x7f030021;
        @LayoutRes
        public static final int activity_workorder_dispose_information = 0x7f030022;
        @LayoutRes
        public static final int activity_workorder_dispose_malfunction = 0x7f030023;
        @LayoutRes
        public static final int activity_workorder_dispose_service_request = 0x7f030024;
        @LayoutRes
        public static final int activity_workorder_screen = 0x7f030025;
        @LayoutRes
        public static final int alert = 0x7f030026;
        @LayoutRes
        public static final int alert_clear = 0x7f030027;
        @LayoutRes
        public static final int app_item = 0x7f030028;
        @LayoutRes
        public static final int base_time_picker = 0x7f030029;
        @LayoutRes
        public static final int base_titlebar = 0x7f03002a;
        /**
         * The name common_titlebar also exists under id, with the value 0x7f0b00f6. This layout
         * constant is 0x7f03002b. They are distinct resources of different types, so the enclosing
         * class decides which one a caller gets. Passing the id constant to an inflater compiles
         * fine but fails at run time.
         */
        @LayoutRes
        public static final int common_titlebar = 0x7f03002b;
        @LayoutRes
        public static final int contact_titlebar = 0x7f03002c;
        @LayoutRes
        public static final int custom_dialog_item = 0x7f03002d;
        @LayoutRes
        public static final int custom_dialog_view = 0x7f03002e;
        @LayoutRes
        public static final int design_bottom_sheet_dialog = 0x7f03002f;
        @LayoutRes
        public static final int design_layout_snackbar = 0x7f030030;
        @LayoutRes
        public static final int design_layout_snackbar_include = 0x7f030031;
        @LayoutRes
        public static final int design_layout_tab_icon = 0x7f030032;
        @LayoutRes
        public static final int design_layout_tab_text = 0x7f030033;
        /**
         * design_menu_item_action_area also appears under id (0x7f0b0111). This layout id
         * (0x7f030034) is what gets inflated, and the id constant is what gets looked up inside
         * the inflated tree.
         */
        @LayoutRes
        public static final int design_menu_item_action_area = 0x7f030034;
        @LayoutRes
        public static final int design_navigation_item = 0x7f030035;
        @LayoutRes
        public static final int design_navigation_item_header = 0x7f030036;
        @LayoutRes
        public static final int design_navigation_item_separator = 0x7f030037;
        @LayoutRes
        public static final int design_navigation_item_subheader = 0x7f030038;
        @LayoutRes
        public static final int design_navigation_menu = 0x7f030039;
        @LayoutRes
        public static final int design_navigation_menu_item = 0x7f03003a;
        @LayoutRes
        public static final int dialog_choose = 0x7f03003b;
        @LayoutRes
        public static final int dialog_choose_base = 0x7f03003c;
        @LayoutRes
        public static final int dialog_date_picker = 0x7f03003d;
        @LayoutRes
        public static final int dialog_dispose_select = 0x7f03003e;
        @LayoutRes
        public static final int dialogui_datepick_date_selector_layout = 0x7f03003f;
        @LayoutRes
        public static final int dialogui_datepick_layout = 0x7f030040;
        @LayoutRes
        public static final int dialogui_holder_alert = 0x7f030041;
        @LayoutRes
        public static final int dialogui_holder_item_tie = 0x7f030042;
        @LayoutRes
        public static final int dialogui_holder_sheet = 0x7f030043;
        @LayoutRes
        public static final int dialogui_loading_horizontal = 0x7f030044;
        @LayoutRes
        public static final int dialogui_loading_vertical = 0x7f030045;
        @LayoutRes
        public static final int dialogui_popu_option_item = 0x7f030046;
        @LayoutRes
        public static final int dialogui_popu_options = 0x7f030047;
        @LayoutRes
        public static final int dialogui_toast = 0x7f030048;
        @LayoutRes
        public static final int fragment_clientinfo = 0x7f030049;
        @LayoutRes
        public static final int fragment_reception = 0x7f03004a;
        @LayoutRes
        public static final int fragment_self_help_dispatch = 0x7f03004b;
        @LayoutRes
        public static final int fragment_source_engineering_service_info = 0x7f03004c;
        @LayoutRes
        public static final int fragment_treatment_scheme = 0x7f03004d;
        @LayoutRes
        public static final int fragment_work_info = 0x7f03004e;
        @LayoutRes
        public static final int gongnengwanshan = 0x7f03004f;
        @LayoutRes
        public static final int gridview_image = 0x7f030050;
        @LayoutRes
        public static final int gridview_item = 0x7f030051;
        @LayoutRes
        public static final int image_detail_fragment = 0x7f030052;
        @LayoutRes
        public static final int image_detail_pager = 0x7f030053;
        @LayoutRes
        public static final int item_disposeflow = 0x7f030054;
        @LayoutRes
        public static final int item_disposeselect = 0x7f030055;
        @LayoutRes
        public static final int item_self_help_dispatch = 0x7f030056;
        @LayoutRes
        public static final int item_self_help_dispatch_fwsq = 0x7f030057;
        @LayoutRes
        public static final int item_self_help_dispatch_gzbx = 0x7f030058;
        @LayoutRes
        public static final int item_self_help_dispatch_khcb = 0x7f030059;
        @LayoutRes
        public static final int item_self_help_dispatch_ts = 0x7f03005a;
        @LayoutRes
        public static final int item_self_help_dispatch_ywzx = 0x7f03005b;
        @LayoutRes
        public static final int item_view_input_group_code = 0x7f03005c;
        @LayoutRes
        public static final int item_xlistview_home = 0x7f03005d;
        @LayoutRes
        public static final int item_xlistview_work_info = 0x7f03005e;
        @LayoutRes
        public static final int jpush_popwin_layout = 0x7f03005f;
        @LayoutRes
        public static final int jpush_webview_layout = 0x7f030060;
        @LayoutRes
        public static final int list_item = 0x7f030061;
        @LayoutRes
        public static final int listview_footer = 0x7f030062;
        @LayoutRes
        public static final int notification_media_action = 0x7f030063;
        @LayoutRes
        public static final int notification_media_cancel_action = 0x7f030064;
        @LayoutRes
        public static final int notification_template_big_media = 0x7f030065;
        @LayoutRes
        public static final int notification_template_big_media_narrow = 0x7f030066;
        @LayoutRes
        public static final int notification_template_lines = 0x7f030067;
        @LayoutRes
        public static final int notification_template_media = 0x7f030068;
        @LayoutRes
        public static final int notification_template_part_chronometer = 0x7f030069;
        @LayoutRes
        public static final int notification_template_part_time = 0x7f03006a;
        @LayoutRes
        public static final int pagersliding_fragment = 0x7f03006b;
        @LayoutRes
        public static final int pop_save = 0x7f03006c;
        @LayoutRes
        public static final int popuwindow_item = 0x7f03006d;
        @LayoutRes
        public static final int popwindow_list = 0x7f03006e;
        @LayoutRes
        public static final int popwindow_list_item_ywlx = 0x7f03006f;
        @LayoutRes
        public static final int pull_to_refresh_header = 0x7f030070;
        @LayoutRes
        public static final int pull_to_refresh_header_horizontal = 0x7f030071;
        @LayoutRes
        public static final int pull_to_refresh_header_vertical = 0x7f030072;
        @LayoutRes
        public static final int regist_no_code = 0x7f030073;
        @LayoutRes
        public static final int select_dialog_item_material = 0x7f030074;
        @LayoutRes
        public static final int select_dialog_multichoice_material = 0x7f030075;
        @LayoutRes
        public static final int select_dialog_singlechoice_material = 0x7f030076;
        @LayoutRes
        public static final int support_simple_spinner_dropdown_item = 0x7f030077;
        @LayoutRes
        public static final int tabhost_tab = 0x7f030078;
        @LayoutRes
        public static final int text_dialog = 0x7f030079;
        @LayoutRes
        public static final int transient_notification = 0x7f03007a;
        @LayoutRes
        public static final int ugly_dialog_choose = 0x7f03007b;
        @LayoutRes
        public static final int view_actionsheet = 0x7f03007c;
        @LayoutRes
        public static final int view_alertdialog = 0x7f03007d;
        @LayoutRes
        public static final int xlistview_footer = 0x7f03007e;
        @LayoutRes
        public static final int xlistview_header = 0x7f03007f;
    }

    /**
     * Integer ids carry type byte 0x09. Each constant is the id to pass to Resources.getInteger,
     * not the configured number itself.
     */
    public static final class integer {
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
     * View and item ids carry type byte 0x0b. Values here range from entry 0x0000 to 0x0205 and
     * are not sorted by name. The spacing between neighbouring values carries no meaning, so a
     * constant's numeric neighbours need not be related views.
     */
    public static final class id {
        @IdRes
        public static final int L2 = 0x7f0b01e5;
        @IdRes
        public static final int action0 = 0x7f0b01d8;
        @IdRes
        public static final int action_bar = 0x7f0b0077;
        /**
         * action_bar_activity_content is entry 0x0000, the lowest id in this group. Being the
         * lowest entry gives it no special role; the zero is only its index.
         */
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
        public static final int action_divider = 0x7f0b01dc;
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
        public static final int actionbarLayoutId = 0x7f0b01ca;
        @IdRes
        public static final int actionbar_register_title_back = 0x7f0b0087;
        @IdRes
        public static final int actionbar_register_title_iv = 0x7f0b0086;
        @IdRes
        public static final int activity_chooser_view_content = 0x7f0b005a;
        @IdRes
        public static final int album = 0x7f0b00e6;
        @IdRes
        public static final int album_image = 0x7f0b018e;
        @IdRes
        public static final int alertTitle = 0x7f0b0066;
        @IdRes
        public static final int all = 0x7f0b0013;
        @IdRes
        public static final int always = 0x7f0b0045;
        @IdRes
        public static final int arrow = 0x7f0b01f2;
        @IdRes
        public static final int avator = 0x7f0b01d1;
        @IdRes
        public static final int backimage = 0x7f0b018b;
        @IdRes
        public static final int base_list_dialog = 0x7f0b0107;
        @IdRes
        public static final int basic = 0x7f0b0014;
        @IdRes
        public static final int beginning = 0x7f0b0043;
        @IdRes
        public static final int both = 0x7f0b004a;
        @IdRes
        public static final int bottom = 0x7f0b0028;
        @IdRes
        public static final int bottom_line = 0x7f0b00ef;
        @IdRes
        public static final int bt_screen_query = 0x7f0b00e4;
        @IdRes
        public static final int btn_1 = 0x7f0b013e;
        @IdRes
        public static final int btn_1_vertical = 0x7f0b0144;
        @IdRes
        public static final int btn_2 = 0x7f0b0140;
        @IdRes
        public static final int btn_2_vertical = 0x7f0b0146;
        @IdRes
        public static final int btn_3 = 0x7f0b0142;
        @IdRes
        public static final int btn_3_vertical = 0x7f0b0148;
        @IdRes
        public static final int btn_bottom = 0x7f0b014b;
        /**
         * btn_cancel (0x0115) and btn_sure (0x0114) are adjacent numbers. btn_neg (0x0203) and
         * btn_pos (0x0205) are not. Value gaps like 0x0204 are unrelated to what a button does.
         */
        @IdRes
        public static final int btn_cancel = 0x7f0b0115;
        @IdRes
        public static final int btn_neg = 0x7f0b0203;
        @IdRes
        public static final int btn_pos = 0x7f0b0205;
        @IdRes
        public static final int btn_sure = 0x7f0b0114;
        @IdRes
        public static final int buttonPanel = 0x7f0b0061;
        @IdRes
        public static final int cancel_action = 0x7f0b01d9;
        @IdRes
        public static final int cancle_btn = 0x7f0b00e8;
        @IdRes
        public static final int center = 0x7f0b0029;
        @IdRes
        public static final int centerCrop = 0x7f0b003c;
        @IdRes
        public static final int centerInside = 0x7f0b003d;
        @IdRes
        public static final int center_horizontal = 0x7f0b002a;
        @IdRes
        public static final int center_vertical = 0x7f0b002b;
        @IdRes
        public static final int chains = 0x7f0b0015;
        @IdRes
        public static final int checkbox = 0x7f0b006f;
        @IdRes
        public static final int chronometer = 0x7f0b01df;
        /**
         * These six client_tv_ ids are entries 0x0150 to 0x0155, but they are not listed in
         * numeric order. client_tv_dwmc is 0x0152 and client_tv_lxdh is 0x0151. Each name must
         * still map to its own value, so two fields with the same number would make findViewById
         * return one view for both.
         */
        @IdRes
        public static final int client_tv_dwmc = 0x7f0b0152;
        @IdRes
        public static final int client_tv_lxdh = 0x7f0b0151;
        @IdRes
        public static final int client_tv_lxr = 0x7f0b0150;
        @IdRes
        public static final int client_tv_xcdz = 0x7f0b0155;
        @IdRes
        public static final int client_tv_xclxdh = 0x7f0b0154;
        @IdRes
        public static final int client_tv_xclxr = 0x7f0b0153;
        @IdRes
        public static final int clip_horizontal = 0x7f0b0037;
        @IdRes
        public static final int clip_vertical = 0x7f0b0038;
        @IdRes
        public static final int collapseActionView = 0x7f0b0046;
        /**
         * This id shares its name with layout.common_titlebar but has a different value. A
         * reference must use R2.id.common_titlebar for a view lookup and R2.layout.common_titlebar
         * for inflation.
         */
        @IdRes
        public static final int common_titlebar = 0x7f0b00f6;
        @IdRes
        public static final int common_titlebar_btn_right = 0x7f0b00ff;
        @IdRes
        public static final int common_titlebar_checkBox = 0x7f0b00fc;
        @IdRes
        public static final int common_titlebar_img_left = 0x7f0b00f8;
        @IdRes
        public static final int common_titlebar_img_right_one = 0x7f0b00fe;
        @IdRes
        public static final int common_titlebar_img_right_two = 0x7f0b0100;
        @IdRes
        public static final int common_titlebar_ly_left = 0x7f0b00f7;
        @IdRes
        public static final int common_titlebar_ly_right = 0x7f0b00fb;
        @IdRes
        public static final int common_titlebar_tv_center = 0x7f0b00fa;
        @IdRes
        public static final int common_titlebar_tv_left = 0x7f0b00f9;
        @IdRes
        public static final int common_titlebar_tv_right = 0x7f0b00fd;
        @IdRes
        public static final int content = 0x7f0b01d3;
        @IdRes
        public static final int contentPanel = 0x7f0b0067;
        @IdRes
        public static final int custom = 0x7f0b006d;
        @IdRes
        public static final int customPanel = 0x7f0b006c;
        @IdRes
        public static final int customui_item_text = 0x7f0b014e;
        @IdRes
        public static final int customui_list = 0x7f0b014f;
        @IdRes
        public static final int day_wheel_v = 0x7f0b00f3;
        @IdRes
        public static final int decor_content_parent = 0x7f0b0075;
        @IdRes
        public static final int default_activity_button = 0x7f0b005d;
        @IdRes
        public static final int delete = 0x7f0b008b;
        @IdRes
        public static final int design_bottom_sheet = 0x7f0b010a;
        @IdRes
        public static final int design_menu_item_action_area = 0x7f0b0111;
        @IdRes
        public static final int design_menu_item_action_area_stub = 0x7f0b0110;
        @IdRes
        public static final int design_menu_item_text = 0x7f0b010f;
        @IdRes
        public static final int design_navigation_view = 0x7f0b010e;
        @IdRes
        public static final int dialog_bt_quxiao = 0x7f0b0108;
        @IdRes
        public static final int dialog_title = 0x7f0b00f0;
        @IdRes
        public static final int dialogui_ll_bg = 0x7f0b014c;
        @IdRes
        public static final int dialogui_tv_msg = 0x7f0b0139;
        @IdRes
        public static final int dialogui_tv_title = 0x7f0b0138;
        @IdRes
        public static final int disableHome = 0x7f0b001a;
        @IdRes
        public static final int disabled = 0x7f0b004b;
        @IdRes
        public static final int dwv_date = 0x7f0b0136;
        @IdRes
        public static final int edit = 0x7f0b008a;
    }
}
