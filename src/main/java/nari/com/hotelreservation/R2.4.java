package nari.com.hotelreservation;

import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.LayoutRes;

/**
 * Holds resource IDs as static final int fields grouped by resource type, so references read as
 * R2.layout.name, R2.integer.name or R2.id.name. Each field is set from a literal, which makes it
 * a compile-time constant. Java copies the number into every class that uses it, so a changed
 * value here does not reach a class until that class is recompiled. Such a field may also appear
 * in switch case labels and annotation arguments, where a non-constant field could not. Every
 * value has 0x7f in its top byte. The second byte is the same for all fields of one nested class:
 * 0x03 for layout, 0x09 for integer and 0x0b for id. The low 16 bits tell the entries apart.
 */
public final class R2 {

    public static final class layout {
        /**
         * The annotation lets Android lint warn when the constant is passed where another resource
         * type is expected. It changes neither the value nor anything at runtime.
         */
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
        public static final int activity_chuang_jian_ding_dan_ = 0x7f03001a;
        @LayoutRes
        public static final int activity_hotel_reservation__main = 0x7f03001b;
        @LayoutRes
        public static final int activity_listview_delete_slide_view_merge = 0x7f03001c;
        @LayoutRes
        public static final int activity_message = 0x7f03001d;
        @LayoutRes
        public static final int activity_navigation = 0x7f03001e;
        @LayoutRes
        public static final int activity_order_info = 0x7f03001f;
        @LayoutRes
        public static final int activity_orderinfo_edit = 0x7f030020;
        @LayoutRes
        public static final int activity_reservation__detail_ = 0x7f030021;
        @LayoutRes
        public static final int activity_tecentmap = 0x7f030022;
        @LayoutRes
        public static final int activity_web = 0x7f030023;
        @LayoutRes
        public static final int alert = 0x7f030024;
        @LayoutRes
        public static final int alert_clear = 0x7f030025;
        @LayoutRes
        public static final int app_item = 0x7f030026;
        @LayoutRes
        public static final int base_time_picker = 0x7f030027;
        /**
         * Same name as id.common_titlebar but a different number: 0x7f030028 here and 0x7f0b00c2
         * there. Only the nested class keeps them apart, and both are plain ints. Writing one
         * where the other was meant still compiles, and only the lint check on the annotations can
         * flag it.
         */
        @LayoutRes
        public static final int common_titlebar = 0x7f030028;
        @LayoutRes
        public static final int contact_titlebar = 0x7f030029;
        @LayoutRes
        public static final int custom_dialog_item = 0x7f03002a;
        @LayoutRes
        public static final int custom_dialog_view = 0x7f03002b;
        @LayoutRes
        public static final int datepopwindow = 0x7f03002c;
        @LayoutRes
        public static final int design_bottom_sheet_dialog = 0x7f03002d;
        @LayoutRes
        public static final int design_layout_snackbar = 0x7f03002e;
        @LayoutRes
        public static final int design_layout_snackbar_include = 0x7f03002f;
        @LayoutRes
        public static final int design_layout_tab_icon = 0x7f030030;
        @LayoutRes
        public static final int design_layout_tab_text = 0x7f030031;
        /**
         * Shares its name with id.design_menu_item_action_area, which holds 0x7f0b00e0 rather than
         * 0x7f030032. The same care applies as for common_titlebar.
         */
        @LayoutRes
        public static final int design_menu_item_action_area = 0x7f030032;
        @LayoutRes
        public static final int design_navigation_item = 0x7f030033;
        @LayoutRes
        public static final int design_navigation_item_header = 0x7f030034;
        @LayoutRes
        public static final int design_navigation_item_separator = 0x7f030035;
        @LayoutRes
        public static final int design_navigation_item_subheader = 0x7f030036;
        @LayoutRes
        public static final int design_navigation_menu = 0x7f030037;
        @LayoutRes
        public static final int design_navigation_menu_item = 0x7f030038;
        @LayoutRes
        public static final int dialog_choose = 0x7f030039;
        @LayoutRes
        public static final int dialog_choose_base = 0x7f03003a;
        @LayoutRes
        public static final int dialog_date_picker = 0x7f03003b;
        @LayoutRes
        public static final int dialog_hotel_remind = 0x7f03003c;
        @LayoutRes
        public static final int dialog_ruzhuren_selector = 0x7f03003d;
        @LayoutRes
        public static final int dialogui_datepick_date_selector_layout = 0x7f03003e;
        @LayoutRes
        public static final int dialogui_datepick_layout = 0x7f03003f;
        @LayoutRes
        public static final int dialogui_holder_alert = 0x7f030040;
        @LayoutRes
        public static final int dialogui_holder_item_tie = 0x7f030041;
        @LayoutRes
        public static final int dialogui_holder_sheet = 0x7f030042;
        @LayoutRes
        public static final int dialogui_loading_horizontal = 0x7f030043;
        @LayoutRes
        public static final int dialogui_loading_vertical = 0x7f030044;
        @LayoutRes
        public static final int dialogui_popu_option_item = 0x7f030045;
        @LayoutRes
        public static final int dialogui_popu_options = 0x7f030046;
        @LayoutRes
        public static final int dialogui_toast = 0x7f030047;
        @LayoutRes
        public static final int fragment_count_ = 0x7f030048;
        @LayoutRes
        public static final int fragment_deal_ = 0x7f030049;
        @LayoutRes
        public static final int fragment_dispose_checkout = 0x7f03004a;
        @LayoutRes
        public static final int fragment_dispose_list = 0x7f03004b;
        @LayoutRes
        public static final int fragment_dispose_list_handwork = 0x7f03004c;
        @LayoutRes
        public static final int fragment_dispose_list_view = 0x7f03004d;
        @LayoutRes
        public static final int fragment_handwork_ = 0x7f03004e;
        @LayoutRes
        public static final int fragment_order_ = 0x7f03004f;
        @LayoutRes
        public static final int fragment_reservation_ = 0x7f030050;
        @LayoutRes
        public static final int gongnengwanshan = 0x7f030051;
        @LayoutRes
        public static final int gridview_image = 0x7f030052;
        @LayoutRes
        public static final int gridview_item = 0x7f030053;
        @LayoutRes
        public static final int image_detail_fragment = 0x7f030054;
        @LayoutRes
        public static final int image_detail_pager = 0x7f030055;
        @LayoutRes
        public static final int item_addpeople = 0x7f030056;
        @LayoutRes
        public static final int item_dispose_checkin = 0x7f030057;
        @LayoutRes
        public static final int item_dispose_checkout = 0x7f030058;
        @LayoutRes
        public static final int item_dispose_list_affirm = 0x7f030059;
        @LayoutRes
        public static final int item_fangjianshu_select = 0x7f03005a;
        @LayoutRes
        public static final int item_hotel_message = 0x7f03005b;
        @LayoutRes
        public static final int item_inside = 0x7f03005c;
        @LayoutRes
        public static final int item_my_checkout = 0x7f03005d;
        @LayoutRes
        public static final int item_my_reservation = 0x7f03005e;
        @LayoutRes
        public static final int item_order_info = 0x7f03005f;
        @LayoutRes
        public static final int item_order_info_checkin = 0x7f030060;
        @LayoutRes
        public static final int item_order_info_checkout = 0x7f030061;
        @LayoutRes
        public static final int item_order_info_head = 0x7f030062;
        @LayoutRes
        public static final int item_order_info_head_checkout = 0x7f030063;
        @LayoutRes
        public static final int item_outside = 0x7f030064;
        @LayoutRes
        public static final int item_ruzhuren = 0x7f030065;
        @LayoutRes
        public static final int item_ruzhuren_selector = 0x7f030066;
        @LayoutRes
        public static final int item_view_input_group_code = 0x7f030067;
        @LayoutRes
        public static final int jpush_popwin_layout = 0x7f030068;
        @LayoutRes
        public static final int jpush_webview_layout = 0x7f030069;
        @LayoutRes
        public static final int layout_cjdd_bt_lijiyvding = 0x7f03006a;
        @LayoutRes
        public static final int layout_cjdd_lijiyvding = 0x7f03006b;
        @LayoutRes
        public static final int layout_cjdd_ruzhuren = 0x7f03006c;
        @LayoutRes
        public static final int layout_cjdd_zfxx = 0x7f03006d;
        @LayoutRes
        public static final int layout_popwindow_fangjianshu_selector = 0x7f03006e;
        @LayoutRes
        public static final int list_item = 0x7f03006f;
        @LayoutRes
        public static final int listview_footer = 0x7f030070;
        @LayoutRes
        public static final int notification_media_action = 0x7f030071;
        @LayoutRes
        public static final int notification_media_cancel_action = 0x7f030072;
        @LayoutRes
        public static final int notification_template_big_media = 0x7f030073;
        @LayoutRes
        public static final int notification_template_big_media_narrow = 0x7f030074;
        @LayoutRes
        public static final int notification_template_lines = 0x7f030075;
        @LayoutRes
        public static final int notification_template_media = 0x7f030076;
        @LayoutRes
        public static final int notification_template_part_chronometer = 0x7f030077;
        @LayoutRes
        public static final int notification_template_part_time = 0x7f030078;
        @LayoutRes
        public static final int pagersliding_fragment = 0x7f030079;
        @LayoutRes
        public static final int pop_save = 0x7f03007a;
        @LayoutRes
        public static final int popuwindow_item = 0x7f03007b;
        @LayoutRes
        public static final int pull_to_refresh_header = 0x7f03007c;
        @LayoutRes
        public static final int pull_to_refresh_header_horizontal = 0x7f03007d;
        @LayoutRes
        public static final int pull_to_refresh_header_vertical = 0x7f03007e;
        @LayoutRes
        public static final int regist_no_code = 0x7f03007f;
        @LayoutRes
        public static final int select_dialog_item_material = 0x7f030080;
        @LayoutRes
        public static final int select_dialog_multichoice_material = 0x7f030081;
        @LayoutRes
        public static final int select_dialog_singlechoice_material = 0x7f030082;
        @LayoutRes
        public static final int support_simple_spinner_dropdown_item = 0x7f030083;
        @LayoutRes
        public static final int tabhost_tab = 0x7f030084;
        @LayoutRes
        public static final int text_dialog = 0x7f030085;
        @LayoutRes
        public static final int transient_notification = 0x7f030086;
        @LayoutRes
        public static final int ugly_dialog_choose = 0x7f030087;
        @LayoutRes
        public static final int view_actionsheet = 0x7f030088;
        @LayoutRes
        public static final int view_alertdialog = 0x7f030089;
        @LayoutRes
        public static final int xlistview_footer = 0x7f03008a;
        @LayoutRes
        public static final int xlistview_header = 0x7f03008b;
    }

    /**
     * IDs of integer resources. Declaration order is not value order here. The fields are sorted
     * by name, yet abc_max_action_buttons holds 0x7f090000 and design_snackbar_text_max_lines
     * holds 0x7f090001, while the first field holds 0x7f090002. Look each constant up by its name
     * and never derive one ID from another by adding an offset. The twelve entries use the low
     * values 0x0000 to 0x000b, each exactly once.
     */
    public static final class integer {
        /**
         * Each field is the ID of an integer resource, not the integer the resource holds. The
         * number stored in it is a lookup key, and the configured value has to be read through the
         * app's resources at runtime.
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

    public static final class id {
        /**
         * Named exactly as written. Java names are case-sensitive, so a reference must use the
         * capital L.
         */
        @IdRes
        public static final int L2 = 0x7f0b01c6;
        @IdRes
        public static final int action0 = 0x7f0b01b9;
        @IdRes
        public static final int action_bar = 0x7f0b006f;
        @IdRes
        public static final int action_bar_activity_content = 0x7f0b0000;
        @IdRes
        public static final int action_bar_container = 0x7f0b006e;
        @IdRes
        public static final int action_bar_root = 0x7f0b006a;
        @IdRes
        public static final int action_bar_spinner = 0x7f0b0001;
        @IdRes
        public static final int action_bar_subtitle = 0x7f0b0050;
        @IdRes
        public static final int action_bar_title = 0x7f0b004f;
        @IdRes
        public static final int action_context_bar = 0x7f0b0070;
        @IdRes
        public static final int action_divider = 0x7f0b01bd;
        @IdRes
        public static final int action_menu_divider = 0x7f0b0002;
        @IdRes
        public static final int action_menu_presenter = 0x7f0b0003;
        @IdRes
        public static final int action_mode_bar = 0x7f0b006c;
        @IdRes
        public static final int action_mode_bar_stub = 0x7f0b006b;
        @IdRes
        public static final int action_mode_close_button = 0x7f0b0051;
        @IdRes
        public static final int actionbarLayoutId = 0x7f0b01a0;
        @IdRes
        public static final int actionbar_register_title_back = 0x7f0b007f;
        @IdRes
        public static final int actionbar_register_title_iv = 0x7f0b007e;
        @IdRes
        public static final int activity_chooser_view_content = 0x7f0b0052;
        @IdRes
        public static final int addre_tv = 0x7f0b0091;
        @IdRes
        public static final int album = 0x7f0b00b3;
        @IdRes
        public static final int album_image = 0x7f0b0141;
        @IdRes
        public static final int alertTitle = 0x7f0b005e;
        @IdRes
        public static final int always = 0x7f0b003d;
        @IdRes
        public static final int arrow = 0x7f0b01d1;
        @IdRes
        public static final int avator = 0x7f0b01b2;
        @IdRes
        public static final int backimage = 0x7f0b013e;
        @IdRes
        public static final int base_list_dialog = 0x7f0b00d4;
        @IdRes
        public static final int beginning = 0x7f0b003b;
        @IdRes
        public static final int both = 0x7f0b0042;
        @IdRes
        public static final int bottom = 0x7f0b0020;
        @IdRes
        public static final int bottom_line = 0x7f0b00bc;
        /**
         * The btn_1..btn_3 values and their _vertical variants interleave rather than run in a
         * block. They go 0x010f, 0x0111, 0x0113 against 0x0115, 0x0117, 0x0119, so no loop may
         * step from btn_1 to reach btn_2 or btn_3.
         */
        @IdRes
        public static final int btn_1 = 0x7f0b010f;
        @IdRes
        public static final int btn_1_vertical = 0x7f0b0115;
        @IdRes
        public static final int btn_2 = 0x7f0b0111;
        @IdRes
        public static final int btn_2_vertical = 0x7f0b0117;
        @IdRes
        public static final int btn_3 = 0x7f0b0113;
        @IdRes
        public static final int btn_3_vertical = 0x7f0b0119;
        @IdRes
        public static final int btn_bottom = 0x7f0b011c;
        @IdRes
        public static final int btn_cancel = 0x7f0b00e4;
        @IdRes
        public static final int btn_neg = 0x7f0b01e2;
        @IdRes
        public static final int btn_pos = 0x7f0b01e4;
        @IdRes
        public static final int btn_sure = 0x7f0b00e3;
        @IdRes
        public static final int buttonPanel = 0x7f0b0059;
        @IdRes
        public static final int cancel_action = 0x7f0b01ba;
        @IdRes
        public static final int cancle_btn = 0x7f0b00b5;
        @IdRes
        public static final int center = 0x7f0b0021;
        @IdRes
        public static final int centerCrop = 0x7f0b0034;
        @IdRes
        public static final int centerInside = 0x7f0b0035;
        @IdRes
        public static final int center_horizontal = 0x7f0b0022;
        @IdRes
        public static final int center_vertical = 0x7f0b0023;
        @IdRes
        public static final int checkbox = 0x7f0b0067;
        @IdRes
        public static final int chronometer = 0x7f0b01c0;
        @IdRes
        public static final int clip_horizontal = 0x7f0b002f;
        @IdRes
        public static final int clip_vertical = 0x7f0b0030;
        @IdRes
        public static final int collapseActionView = 0x7f0b003e;
        /**
         * Same name as layout.common_titlebar, but 0x7f0b00c2 rather than 0x7f030028. Passing this
         * to a call that inflates a layout still compiles, and only the lint check can catch the
         * mix-up.
         */
        @IdRes
        public static final int common_titlebar = 0x7f0b00c2;
        @IdRes
        public static final int common_titlebar_btn_right = 0x7f0b00cb;
        @IdRes
        public static final int common_titlebar_checkBox = 0x7f0b00c8;
        @IdRes
        public static final int common_titlebar_img_left = 0x7f0b00c4;
        @IdRes
        public static final int common_titlebar_img_right_one = 0x7f0b00ca;
        @IdRes
        public static final int common_titlebar_img_right_two = 0x7f0b00cc;
        @IdRes
        public static final int common_titlebar_ly_left = 0x7f0b00c3;
        @IdRes
        public static final int common_titlebar_ly_right = 0x7f0b00c7;
        @IdRes
        public static final int common_titlebar_tv_center = 0x7f0b00c6;
        @IdRes
        public static final int common_titlebar_tv_left = 0x7f0b00c5;
        @IdRes
        public static final int common_titlebar_tv_right = 0x7f0b00c9;
        @IdRes
        public static final int content = 0x7f0b01b4;
        @IdRes
        public static final int contentPanel = 0x7f0b005f;
        @IdRes
        public static final int custom = 0x7f0b0065;
        @IdRes
        public static final int customPanel = 0x7f0b0064;
        @IdRes
        public static final int customui_item_text = 0x7f0b011f;
        @IdRes
        public static final int customui_list = 0x7f0b0120;
        @IdRes
        public static final int date_cancle_tv = 0x7f0b00d6;
        @IdRes
        public static final int day_type_tv = 0x7f0b016c;
        @IdRes
        public static final int day_wheel_v = 0x7f0b00c0;
        @IdRes
        public static final int decor_content_parent = 0x7f0b006d;
        @IdRes
        public static final int default_activity_button = 0x7f0b0055;
        @IdRes
        public static final int delete = 0x7f0b0088;
        @IdRes
        public static final int design_bottom_sheet = 0x7f0b00d9;
        /**
         * Same name as layout.design_menu_item_action_area, which holds 0x7f030032. Use this one
         * only where a view or entry ID is expected.
         */
        @IdRes
        public static final int design_menu_item_action_area = 0x7f0b00e0;
        @IdRes
        public static final int design_menu_item_action_area_stub = 0x7f0b00df;
        @IdRes
        public static final int design_menu_item_text = 0x7f0b00de;
        @IdRes
        public static final int design_navigation_view = 0x7f0b00dd;
        @IdRes
        public static final int dialog_bt_quxiao = 0x7f0b00d5;
        @IdRes
        public static final int dialog_cancel_bn = 0x7f0b00e9;
        @IdRes
        public static final int dialog_confirm_bn = 0x7f0b00ea;
        @IdRes
        public static final int dialog_content = 0x7f0b00e8;
        @IdRes
        public static final int dialog_title = 0x7f0b00bd;
        @IdRes
        public static final int dialogui_ll_bg = 0x7f0b011d;
        @IdRes
        public static final int dialogui_tv_msg = 0x7f0b010a;
        @IdRes
        public static final int dialogui_tv_title = 0x7f0b0109;
        @IdRes
        public static final int disableHome = 0x7f0b0011;
        @IdRes
        public static final int disabled = 0x7f0b0043;
        @IdRes
        public static final int dispose_checkout_et_search = 0x7f0b0121;
        @IdRes
        public static final int dispose_checkout_tv_search = 0x7f0b0122;
        @IdRes
        public static final int dwv_date = 0x7f0b0107;
        @IdRes
        public static final int edit = 0x7f0b0087;
        @IdRes
        public static final int edit_query = 0x7f0b0071;
        @IdRes
        public static final int end = 0x7f0b0024;
        @IdRes
        public static final int end_padder = 0x7f0b01c5;
        @IdRes
        public static final int enterAlways = 0x7f0b0018;
        @IdRes
        public static final int enterAlwaysCollapsed = 0x7f0b0019;
        /**
         * et_1 and et_2 are adjacent here (0x010b and 0x010c), unlike the btn_ entries. That
         * adjacency is how these particular values fell, not a rule other code can count on.
         */
        @IdRes
        public static final int et_1 = 0x7f0b010b;
        @IdRes
        public static final int et_2 = 0x7f0b010c;
        @IdRes
        public static final int et_money = 0x7f0b00a5;
        @IdRes
        public static final int et_room_number = 0x7f0b0187;
        @IdRes
        public static final int exitUntilCollapsed = 0x7f0b001a;
        @IdRes
        public static final int expand_activities_button = 0x7f0b0053;
        @IdRes
        public static final int expanded_menu = 0x7f0b0066;
        @IdRes
        public static final int fill = 0x7f0b0031;
        @IdRes
        public static final int fill_horizontal = 0x7f0b0032;
        /**
         * Shows that the names and values go in different orders. fill_vertical holds 0x7f0b0025,
         * which is lower than fill_horizontal at 0x7f0b0032 and fill at 0x7f0b0031, although it is
         * listed after both.
         */
        @IdRes
        public static final int fill_vertical = 0x7f0b0025;
        @IdRes
        public static final int fitCenter = 0x7f0b0036;
        @IdRes
        public static final int fitEnd = 0x7f0b0037;
        @IdRes
        public static final int fitStart = 0x7f0b0038;
        @IdRes
        public static final int fitXY = 0x7f0b0039;
        @IdRes
        public static final int fixed = 0x7f0b004b;
        @IdRes
        public static final int fl_bottom_customPanel = 0x7f0b0108;
        @IdRes
        public static final int fl_first = 0x7f0b0100;
        @IdRes
        public static final int fl_inner = 0x7f0b01d2;
        @IdRes
        public static final int fl_next = 0x7f0b0103;
        @IdRes
        public static final int fl_top_customPanel = 0x7f0b0106;
        @IdRes
        public static final int flip = 0x7f0b0049;
        @IdRes
        public static final int focusCrop = 0x7f0b003a;
        @IdRes
        public static final int fullWebView = 0x7f0b01a6;
        @IdRes
        public static final int glide_tag_id = 0x7f0b0004;
        @IdRes
        public static final int gridView = 0x7f0b01b5;
        @IdRes
        public static final int holder = 0x7f0b0086;
        @IdRes
        public static final int home = 0x7f0b0005;
        @IdRes
        public static final int homeAsUp = 0x7f0b0012;
        /**
         * The hotel_ entries that differ only in a suffix are separate IDs with no numeric link.
         * hotel_button_detail_item_tjrzr holds 0x7f0b0132 and hotel_button_detail_item_tjzj holds
         * 0x7f0b01aa, so each must be looked up by its own name.
         */
        @IdRes
        public static final int hotel_button_detail_item_tjrzr = 0x7f0b0132;
        @IdRes
        public static final int hotel_button_detail_item_tjzj = 0x7f0b01aa;
        @IdRes
        public static final int hotel_button_detail_tijiao = 0x7f0b0133;
        @IdRes
        public static final int hotel_button_next = 0x7f0b0136;
        @IdRes
        public static final int hotel_button_save = 0x7f0b00a6;
        @IdRes
        public static final int hotel_count_rlayout = 0x7f0b012f;
        @IdRes
        public static final int hotel_fragment_back = 0x7f0b0135;
        @IdRes
        public static final int hotel_fragment_viewPager = 0x7f0b0134;
        @IdRes
        public static final int hotel_ic_back = 0x7f0b0083;
        @IdRes
        public static final int hotel_ic_fs = 0x7f0b00a1;
        @IdRes
        public static final int hotel_ic_fx = 0x7f0b009e;
        @IdRes
        public static final int hotel_ic_go = 0x7f0b00af;
        @IdRes
        public static final int hotel_ic_jdmc = 0x7f0b0096;
        @IdRes
        public static final int hotel_ic_sj = 0x7f0b0099;
        @IdRes
        public static final int hotel_item_dialog_rzr_bumen = 0x7f0b019a;
        @IdRes
        public static final int hotel_item_dialog_rzr_gonghao = 0x7f0b0198;
        @IdRes
        public static final int hotel_item_dialog_rzr_xingming = 0x7f0b0197;
        @IdRes
        public static final int hotel_item_dialog_rzr_zhiwu = 0x7f0b0199;
        @IdRes
        public static final int hotel_item_fangjianshu = 0x7f0b015c;
        @IdRes
        public static final int hotel_iv_detail_item_scrzr = 0x7f0b0146;
        @IdRes
        public static final int hotel_ll_detail_item_tjrzr = 0x7f0b0131;
        /**
         * hotel_ll_detail_item_tjzj (0x7f0b01a9) sits right below hotel_button_detail_item_tjzj
         * (0x7f0b01aa), while the tjrzr pair uses 0x7f0b0131 and 0x7f0b0132. Pairs of this kind
         * sit next to each other in value, but only these values show it, and it is not guaranteed
         * for new entries.
         */
        @IdRes
        public static final int hotel_ll_detail_item_tjzj = 0x7f0b01a9;
        @IdRes
        public static final int hotel_ll_detail_rzr = 0x7f0b01a8;
        @IdRes
        public static final int hotel_ll_hotelAddress = 0x7f0b0139;
        @IdRes
        public static final int hotel_lv_detail_rzr = 0x7f0b0130;
        @IdRes
        public static final int hotel_lv_fjs = 0x7f0b01b1;
    }
}
