package nari.app.newclientservice;

/**
 * Resource id constants for views and drawables.
 */
public final class R2 {

    /**
     * Drawable values run without gaps from 0x7f020000 to 0x7f0200c4 in the same order as the
     * names. 0xc4 is 196, so this class holds 197 entries. Inserting a name in the middle would
     * shift every value after it. All of them share the upper half 0x7f02, which no entry in the
     * id class uses, so no drawable value here equals any view id value below.
     */
    public static final class drawable {
        /**
         * DrawableRes lets Android lint flag an int of another resource kind passed where a
         * drawable is expected. It does not change the stored value, and it adds no check at run
         * time.
         */
        @android.support.annotation.DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
        @android.support.annotation.DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f020001;
        @android.support.annotation.DrawableRes
        public static final int abc_btn_borderless_material = 0x7f020002;
        @android.support.annotation.DrawableRes
        public static final int abc_btn_check_material = 0x7f020003;
        @android.support.annotation.DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020004;
        @android.support.annotation.DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020005;
        @android.support.annotation.DrawableRes
        public static final int abc_btn_colored_material = 0x7f020006;
        @android.support.annotation.DrawableRes
        public static final int abc_btn_default_mtrl_shape = 0x7f020007;
        @android.support.annotation.DrawableRes
        public static final int abc_btn_radio_material = 0x7f020008;
        @android.support.annotation.DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020009;
        @android.support.annotation.DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f02000a;
        @android.support.annotation.DrawableRes
        public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f02000b;
        @android.support.annotation.DrawableRes
        public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000c;
        @android.support.annotation.DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000d;
        @android.support.annotation.DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000e;
        @android.support.annotation.DrawableRes
        public static final int abc_cab_background_internal_bg = 0x7f02000f;
        @android.support.annotation.DrawableRes
        public static final int abc_cab_background_top_material = 0x7f020010;
        @android.support.annotation.DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f020011;
        @android.support.annotation.DrawableRes
        public static final int abc_control_background_material = 0x7f020012;
        @android.support.annotation.DrawableRes
        public static final int abc_dialog_material_background_dark = 0x7f020013;
        @android.support.annotation.DrawableRes
        public static final int abc_dialog_material_background_light = 0x7f020014;
        @android.support.annotation.DrawableRes
        public static final int abc_edit_text_material = 0x7f020015;
        @android.support.annotation.DrawableRes
        public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020016;
        @android.support.annotation.DrawableRes
        public static final int abc_ic_clear_mtrl_alpha = 0x7f020017;
        @android.support.annotation.DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020018;
        @android.support.annotation.DrawableRes
        public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f020019;
        @android.support.annotation.DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f02001a;
        @android.support.annotation.DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f02001b;
        @android.support.annotation.DrawableRes
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f02001c;
        @android.support.annotation.DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001d;
        @android.support.annotation.DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001e;
        @android.support.annotation.DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f02001f;
        @android.support.annotation.DrawableRes
        public static final int abc_ic_search_api_mtrl_alpha = 0x7f020020;
        @android.support.annotation.DrawableRes
        public static final int abc_ic_star_black_16dp = 0x7f020021;
        @android.support.annotation.DrawableRes
        public static final int abc_ic_star_black_36dp = 0x7f020022;
        @android.support.annotation.DrawableRes
        public static final int abc_ic_star_half_black_16dp = 0x7f020023;
        @android.support.annotation.DrawableRes
        public static final int abc_ic_star_half_black_36dp = 0x7f020024;
        @android.support.annotation.DrawableRes
        public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f020025;
        @android.support.annotation.DrawableRes
        public static final int abc_item_background_holo_dark = 0x7f020026;
        @android.support.annotation.DrawableRes
        public static final int abc_item_background_holo_light = 0x7f020027;
        @android.support.annotation.DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 0x7f020028;
        @android.support.annotation.DrawableRes
        public static final int abc_list_focused_holo = 0x7f020029;
        @android.support.annotation.DrawableRes
        public static final int abc_list_longpressed_holo = 0x7f02002a;
        @android.support.annotation.DrawableRes
        public static final int abc_list_pressed_holo_dark = 0x7f02002b;
        @android.support.annotation.DrawableRes
        public static final int abc_list_pressed_holo_light = 0x7f02002c;
        @android.support.annotation.DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f02002d;
        @android.support.annotation.DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 0x7f02002e;
        @android.support.annotation.DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 0x7f02002f;
        @android.support.annotation.DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 0x7f020030;
        @android.support.annotation.DrawableRes
        public static final int abc_list_selector_holo_dark = 0x7f020031;
        @android.support.annotation.DrawableRes
        public static final int abc_list_selector_holo_light = 0x7f020032;
        @android.support.annotation.DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020033;
        @android.support.annotation.DrawableRes
        public static final int abc_popup_background_mtrl_mult = 0x7f020034;
        @android.support.annotation.DrawableRes
        public static final int abc_ratingbar_full_material = 0x7f020035;
        @android.support.annotation.DrawableRes
        public static final int abc_ratingbar_indicator_material = 0x7f020036;
        @android.support.annotation.DrawableRes
        public static final int abc_ratingbar_small_material = 0x7f020037;
        @android.support.annotation.DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f020038;
        @android.support.annotation.DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f020039;
        @android.support.annotation.DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f02003a;
        @android.support.annotation.DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f02003b;
        @android.support.annotation.DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f02003c;
        @android.support.annotation.DrawableRes
        public static final int abc_seekbar_thumb_material = 0x7f02003d;
        @android.support.annotation.DrawableRes
        public static final int abc_seekbar_track_material = 0x7f02003e;
        @android.support.annotation.DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 0x7f02003f;
        @android.support.annotation.DrawableRes
        public static final int abc_spinner_textfield_background_material = 0x7f020040;
        @android.support.annotation.DrawableRes
        public static final int abc_switch_thumb_material = 0x7f020041;
        @android.support.annotation.DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 0x7f020042;
        @android.support.annotation.DrawableRes
        public static final int abc_tab_indicator_material = 0x7f020043;
        @android.support.annotation.DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f020044;
        @android.support.annotation.DrawableRes
        public static final int abc_text_cursor_material = 0x7f020045;
        @android.support.annotation.DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f020046;
        @android.support.annotation.DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 0x7f020047;
        @android.support.annotation.DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f020048;
        @android.support.annotation.DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f020049;
        @android.support.annotation.DrawableRes
        public static final int abc_textfield_search_material = 0x7f02004a;
        @android.support.annotation.DrawableRes
        public static final int actionsheet_bottom_normal = 0x7f02004b;
        @android.support.annotation.DrawableRes
        public static final int actionsheet_bottom_pressed = 0x7f02004c;
        @android.support.annotation.DrawableRes
        public static final int actionsheet_bottom_selector = 0x7f02004d;
        @android.support.annotation.DrawableRes
        public static final int actionsheet_middle_normal = 0x7f02004e;
        @android.support.annotation.DrawableRes
        public static final int actionsheet_middle_pressed = 0x7f02004f;
        @android.support.annotation.DrawableRes
        public static final int actionsheet_middle_selector = 0x7f020050;
        @android.support.annotation.DrawableRes
        public static final int actionsheet_single_normal = 0x7f020051;
        @android.support.annotation.DrawableRes
        public static final int actionsheet_single_pressed = 0x7f020052;
        @android.support.annotation.DrawableRes
        public static final int actionsheet_single_selector = 0x7f020053;
        @android.support.annotation.DrawableRes
        public static final int actionsheet_top_normal = 0x7f020054;
        @android.support.annotation.DrawableRes
        public static final int actionsheet_top_pressed = 0x7f020055;
        @android.support.annotation.DrawableRes
        public static final int actionsheet_top_selector = 0x7f020056;
        @android.support.annotation.DrawableRes
        public static final int alert_bg = 0x7f020057;
        @android.support.annotation.DrawableRes
        public static final int alert_btn_left_pressed = 0x7f020058;
        @android.support.annotation.DrawableRes
        public static final int alert_btn_right_pressed = 0x7f020059;
        @android.support.annotation.DrawableRes
        public static final int alert_btn_single_pressed = 0x7f02005a;
        @android.support.annotation.DrawableRes
        public static final int alertdialog_left_selector = 0x7f02005b;
        @android.support.annotation.DrawableRes
        public static final int alertdialog_right_selector = 0x7f02005c;
        @android.support.annotation.DrawableRes
        public static final int alertdialog_single_selector = 0x7f02005d;
        @android.support.annotation.DrawableRes
        public static final int background_tab = 0x7f02005e;
        @android.support.annotation.DrawableRes
        public static final int bg_checked_blue_yellow_selector = 0x7f02005f;
        @android.support.annotation.DrawableRes
        public static final int bg_numbers_layout = 0x7f020060;
        @android.support.annotation.DrawableRes
        public static final int bg_red_mark = 0x7f020061;
        @android.support.annotation.DrawableRes
        public static final int bg_shape_gradient = 0x7f020062;
        @android.support.annotation.DrawableRes
        public static final int bg_shape_profitt = 0x7f020063;
        @android.support.annotation.DrawableRes
        public static final int bg_shape_white = 0x7f020064;
        @android.support.annotation.DrawableRes
        public static final int btn_sure = 0x7f020065;
        @android.support.annotation.DrawableRes
        public static final int btn_theme_todeep = 0x7f020066;
        @android.support.annotation.DrawableRes
        public static final int button_back_style = 0x7f020067;
        @android.support.annotation.DrawableRes
        public static final int cggl_lcxq_hd = 0x7f020068;
        @android.support.annotation.DrawableRes
        public static final int cggl_lcxq_ldzj1 = 0x7f020069;
        @android.support.annotation.DrawableRes
        public static final int checkbox_selector = 0x7f02006a;
        @android.support.annotation.DrawableRes
        public static final int checkbox_selector_disposeselect = 0x7f02006b;
        @android.support.annotation.DrawableRes
        public static final int common_selectable_background = 0x7f02006c;
        @android.support.annotation.DrawableRes
        public static final int contact_back_pressed = 0x7f02006d;
        @android.support.annotation.DrawableRes
        public static final int default_ptr_flip = 0x7f02006e;
        @android.support.annotation.DrawableRes
        public static final int default_ptr_rotate = 0x7f02006f;
        @android.support.annotation.DrawableRes
        public static final int delete_holder_bg = 0x7f020070;
        @android.support.annotation.DrawableRes
        public static final int delete_item_point_bg = 0x7f020071;
        @android.support.annotation.DrawableRes
        public static final int delete_list_item_bg = 0x7f020072;
        @android.support.annotation.DrawableRes
        public static final int design_fab_background = 0x7f020073;
        @android.support.annotation.DrawableRes
        public static final int design_snackbar_background = 0x7f020074;
        @android.support.annotation.DrawableRes
        public static final int dialogui_datepick_top_left_right_coner = 0x7f020075;
        @android.support.annotation.DrawableRes
        public static final int dialogui_live_divider = 0x7f020076;
        @android.support.annotation.DrawableRes
        public static final int dialogui_rotate_mum = 0x7f020077;
        @android.support.annotation.DrawableRes
        public static final int dialogui_rotate_mum_light = 0x7f020078;
        @android.support.annotation.DrawableRes
        public static final int dialogui_selector_all = 0x7f020079;
        @android.support.annotation.DrawableRes
        public static final int dialogui_selector_all_bottom = 0x7f02007a;
        @android.support.annotation.DrawableRes
        public static final int dialogui_selector_all_no = 0x7f02007b;
        @android.support.annotation.DrawableRes
        public static final int dialogui_selector_all_top = 0x7f02007c;
        @android.support.annotation.DrawableRes
        public static final int dialogui_selector_left_bottom = 0x7f02007d;
        @android.support.annotation.DrawableRes
        public static final int dialogui_selector_right_bottom = 0x7f02007e;
        @android.support.annotation.DrawableRes
        public static final int dialogui_shape_et_bg = 0x7f02007f;
        @android.support.annotation.DrawableRes
        public static final int dialogui_shape_et_cursor = 0x7f020080;
        @android.support.annotation.DrawableRes
        public static final int dialogui_shape_gray_round_corner = 0x7f020081;
        @android.support.annotation.DrawableRes
        public static final int dialogui_shape_gray_round_l_corner = 0x7f020082;
        @android.support.annotation.DrawableRes
        public static final int dialogui_shape_progress = 0x7f020083;
        @android.support.annotation.DrawableRes
        public static final int dialogui_shape_progress_light = 0x7f020084;
        @android.support.annotation.DrawableRes
        public static final int dialogui_shape_wihte_round_corner = 0x7f020085;
        @android.support.annotation.DrawableRes
        public static final int dialogui_spinner_mum = 0x7f020086;
        @android.support.annotation.DrawableRes
        public static final int dialogui_spinner_mum_light = 0x7f020087;
        @android.support.annotation.DrawableRes
        public static final int dialogui_wheel_val = 0x7f020088;
        @android.support.annotation.DrawableRes
        public static final int djly = 0x7f020089;
        @android.support.annotation.DrawableRes
        public static final int down = 0x7f02008a;
        @android.support.annotation.DrawableRes
        public static final int gcfw_gcfwdk_tj_dw_xy = 0x7f02008b;
        @android.support.annotation.DrawableRes
        public static final int gongnengjianshe = 0x7f02008c;
        @android.support.annotation.DrawableRes
        public static final int gridview_bg_selector = 0x7f02008d;
        @android.support.annotation.DrawableRes
        public static final int gridview_photo_image = 0x7f02008e;
        @android.support.annotation.DrawableRes
        public static final int ic_back = 0x7f02008f;
        @android.support.annotation.DrawableRes
        public static final int ic_del = 0x7f020090;
        @android.support.annotation.DrawableRes
        public static final int ic_gzt_lbt1 = 0x7f020091;
        @android.support.annotation.DrawableRes
        public static final int ic_gzt_search = 0x7f020092;
        @android.support.annotation.DrawableRes
        public static final int ic_gzt_ydjb = 0x7f020093;
        @android.support.annotation.DrawableRes
        public static final int ic_input_code_delete = 0x7f020094;
        @android.support.annotation.DrawableRes
        public static final int ic_jiantou_right_go = 0x7f020095;
        @android.support.annotation.DrawableRes
        public static final int ic_process = 0x7f020096;
        @android.support.annotation.DrawableRes
        public static final int ic_register_back = 0x7f020097;
        @android.support.annotation.DrawableRes
        public static final int icon_ann_del3x = 0x7f020098;
        @android.support.annotation.DrawableRes
        public static final int indicator_arrow = 0x7f020099;
        @android.support.annotation.DrawableRes
        public static final int indicator_bg_bottom = 0x7f02009a;
        @android.support.annotation.DrawableRes
        public static final int indicator_bg_top = 0x7f02009b;
        @android.support.annotation.DrawableRes
        public static final int ios7_switch_off = 0x7f02009c;
        @android.support.annotation.DrawableRes
        public static final int ios7_switch_on = 0x7f02009d;
        @android.support.annotation.DrawableRes
        public static final int item_border = 0x7f02009e;
        @android.support.annotation.DrawableRes
        public static final int item_border_selected = 0x7f02009f;
        @android.support.annotation.DrawableRes
        public static final int item_simple = 0x7f0200a0;
        @android.support.annotation.DrawableRes
        public static final int item_simple_down = 0x7f0200a1;
        @android.support.annotation.DrawableRes
        public static final int jiantou_xiangxia = 0x7f0200a2;
        @android.support.annotation.DrawableRes
        public static final int jpush_ic_richpush_actionbar_back = 0x7f0200a3;
        @android.support.annotation.DrawableRes
        public static final int jpush_ic_richpush_actionbar_divider = 0x7f0200a4;
        @android.support.annotation.DrawableRes
        public static final int jpush_richpush_btn_selector = 0x7f0200a5;
        @android.support.annotation.DrawableRes
        public static final int jpush_richpush_progressbar = 0x7f0200a6;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_cllx = 0x7f0200a7;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_clsc = 0x7f0200a8;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_clyj = 0x7f0200a9;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_ddxcsj = 0x7f0200aa;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_gzyy = 0x7f0200ab;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_sfbm = 0x7f0200ac;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_sfhf = 0x7f0200ad;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_sfss = 0x7f0200ae;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_xmqgc_bgxx_bgdh = 0x7f0200af;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_xmqgc_bgxx_bggznr = 0x7f0200b0;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_xmqgc_bgxx_fwnr = 0x7f0200b1;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_xmqgc_bgxx_sfwc = 0x7f0200b2;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_xmqgc_bgxx_wcrq = 0x7f0200b3;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_xmqgc_bgxx_xmzxbm = 0x7f0200b4;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_xmqgc_bgxx_zxr = 0x7f0200b5;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_xmqgc_gcfwxx_gc = 0x7f0200b6;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_xmqgc_gcfwxx_hfdh = 0x7f0200b7;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_xmqgc_gcfwxx_hylxr = 0x7f0200b8;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_xmqgc_gcfwxx_pdbm = 0x7f0200b9;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_xmqgc_gcfwxx_pdr = 0x7f0200ba;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_xmqgc_gcfwxx_pdsj = 0x7f0200bb;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_xmqgc_gcfwxx_rwdh = 0x7f0200bc;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_xmqgc_gcfwxx_rwlx = 0x7f0200bd;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_xmqgc_gcfwxx_rwzt = 0x7f0200be;
        @android.support.annotation.DrawableRes
        public static final int khfw_gdxq_ywslxx_xmqgc_gcfwxx_ztfwyq = 0x7f0200bf;
        @android.support.annotation.DrawableRes
        public static final int khfw_lcxx_hd = 0x7f0200c0;
        @android.support.annotation.DrawableRes
        public static final int khfw_lcxx_ld = 0x7f0200c1;
        @android.support.annotation.DrawableRes
        public static final int khfw_wdgd_cb = 0x7f0200c2;
        @android.support.annotation.DrawableRes
        public static final int khfw_wdgd_clsj = 0x7f0200c3;
        /**
         * This is the last drawable value, 0x7f0200c4. A new drawable whose name sorts after this
         * one would take 0x7f0200c5 if the gap-free pattern above holds.
         */
        @android.support.annotation.DrawableRes
        public static final int khfw_wdgd_ddsj = 0x7f0200c4;
    }

    /**
     * Unlike the drawables, view id values follow no name order and leave gaps. For example,
     * tv_reset is 0x7f0b00f5, the next name tv_right is 0x7f0b0103, and tv_screen drops back to
     * 0x7f0b0091. Nothing should compare, sort or range-check these ids, or derive one from
     * another by arithmetic. No two entries here share a value, so any number of them can be case
     * labels in one switch without a duplicate-label compile error.
     */
    public static final class id {
        /**
         * IdRes marks the value as a view id for lint. Passing a drawable from the class above
         * where an IdRes int is expected is flagged at build time, not at run time.
         */
        @android.support.annotation.IdRes
        public static final int tv_reset = 0x7f0b00f5;
        @android.support.annotation.IdRes
        public static final int tv_right = 0x7f0b0103;
        @android.support.annotation.IdRes
        public static final int tv_screen = 0x7f0b0091;
        /**
         * tv_service_date, tv_service_time and tv_service_hour hold 0x7f0b00d1, 0x7f0b00d2 and
         * 0x7f0b00d3. tv_service_type sits just before them at 0x7f0b00cf. Their value order
         * matches neither their names nor their place in this listing.
         */
        @android.support.annotation.IdRes
        public static final int tv_service_date = 0x7f0b00d1;
        @android.support.annotation.IdRes
        public static final int tv_service_hour = 0x7f0b00d3;
        /**
         * The eleven tv_service_info entries fill 0x7f0b017c through 0x7f0b0186 with no gap. They
         * run in the order number, type, time, person, branch, factory, linkman, unit, phone,
         * task, ask rather than alphabetically. Code that needs one of them must name it directly
         * and not step from a neighbour.
         */
        @android.support.annotation.IdRes
        public static final int tv_service_info_ask = 0x7f0b0186;
        @android.support.annotation.IdRes
        public static final int tv_service_info_branch = 0x7f0b0180;
        @android.support.annotation.IdRes
        public static final int tv_service_info_factory = 0x7f0b0181;
        @android.support.annotation.IdRes
        public static final int tv_service_info_linkman = 0x7f0b0182;
        @android.support.annotation.IdRes
        public static final int tv_service_info_number = 0x7f0b017c;
        @android.support.annotation.IdRes
        public static final int tv_service_info_person = 0x7f0b017f;
        @android.support.annotation.IdRes
        public static final int tv_service_info_phone = 0x7f0b0184;
        @android.support.annotation.IdRes
        public static final int tv_service_info_task = 0x7f0b0185;
        @android.support.annotation.IdRes
        public static final int tv_service_info_time = 0x7f0b017e;
        @android.support.annotation.IdRes
        public static final int tv_service_info_type = 0x7f0b017d;
        @android.support.annotation.IdRes
        public static final int tv_service_info_unit = 0x7f0b0183;
        @android.support.annotation.IdRes
        public static final int tv_service_time = 0x7f0b00d2;
        @android.support.annotation.IdRes
        public static final int tv_service_type = 0x7f0b00cf;
        @android.support.annotation.IdRes
        public static final int tv_sfbm = 0x7f0b01b3;
        @android.support.annotation.IdRes
        public static final int tv_sfhf = 0x7f0b01b4;
        @android.support.annotation.IdRes
        public static final int tv_start_time = 0x7f0b00de;
        @android.support.annotation.IdRes
        public static final int tv_title = 0x7f0b008d;
        @android.support.annotation.IdRes
        public static final int tv_tsdj = 0x7f0b01b2;
        @android.support.annotation.IdRes
        public static final int tv_tslx = 0x7f0b01b1;
        @android.support.annotation.IdRes
        public static final int tv_work_info_content = 0x7f0b01c5;
        @android.support.annotation.IdRes
        public static final int tv_work_info_day = 0x7f0b01c4;
        @android.support.annotation.IdRes
        public static final int tv_work_info_finish = 0x7f0b01c3;
        /**
         * The tv_work_info entries fall between 0x7f0b01bf and 0x7f0b01c7, starting at number
         * (0x7f0b01bf) and young_number (0x7f0b01c0). Because they are listed by name, their
         * values jump back and forth as the list is read.
         */
        @android.support.annotation.IdRes
        public static final int tv_work_info_number = 0x7f0b01bf;
        @android.support.annotation.IdRes
        public static final int tv_work_info_person = 0x7f0b01c2;
        @android.support.annotation.IdRes
        public static final int tv_work_info_service_content = 0x7f0b01c6;
        @android.support.annotation.IdRes
        public static final int tv_work_info_title_number = 0x7f0b01c7;
        @android.support.annotation.IdRes
        public static final int tv_work_info_young_number = 0x7f0b01c0;
        @android.support.annotation.IdRes
        public static final int tv_workorder_source = 0x7f0b0158;
        @android.support.annotation.IdRes
        public static final int tv_ywlx = 0x7f0b0098;
        @android.support.annotation.IdRes
        public static final int tv_yxfw = 0x7f0b01ad;
        @android.support.annotation.IdRes
        public static final int tv_zxlx = 0x7f0b01b5;
        @android.support.annotation.IdRes
        public static final int txt_app_name = 0x7f0b00ee;
        @android.support.annotation.IdRes
        public static final int txt_cancel = 0x7f0b0200;
        @android.support.annotation.IdRes
        public static final int txt_mark = 0x7f0b00ed;
        @android.support.annotation.IdRes
        public static final int txt_mark_rwdb = 0x7f0b01ea;
        @android.support.annotation.IdRes
        public static final int txt_msg = 0x7f0b0202;
        @android.support.annotation.IdRes
        public static final int txt_title = 0x7f0b01fd;
        @android.support.annotation.IdRes
        public static final int underline = 0x7f0b0056;
        @android.support.annotation.IdRes
        public static final int up = 0x7f0b000c;
        @android.support.annotation.IdRes
        public static final int useLogo = 0x7f0b001f;
        @android.support.annotation.IdRes
        public static final int view_content = 0x7f0b0088;
        @android.support.annotation.IdRes
        public static final int view_is_timeout_line = 0x7f0b00dd;
        @android.support.annotation.IdRes
        public static final int view_line = 0x7f0b00e0;
        @android.support.annotation.IdRes
        public static final int view_offset_helper = 0x7f0b000d;
        @android.support.annotation.IdRes
        public static final int vp_workorder_detail = 0x7f0b00a6;
        @android.support.annotation.IdRes
        public static final int way_pickerview = 0x7f0b01fc;
        @android.support.annotation.IdRes
        public static final int webview = 0x7f0b00a4;
        @android.support.annotation.IdRes
        public static final int withText = 0x7f0b0049;
        @android.support.annotation.IdRes
        public static final int wrap = 0x7f0b0010;
        @android.support.annotation.IdRes
        public static final int wrap_content = 0x7f0b0025;
        @android.support.annotation.IdRes
        public static final int wvPopwin = 0x7f0b01c9;
        /**
         * The six wv_date_of entries take consecutive values from 0x7f0b0128 to 0x7f0b012d in
         * year, month, day, hour, minute, second order, while the listing is alphabetical. The
         * listing therefore shows day first at 0x7f0b012a and year last at 0x7f0b0128.
         */
        @android.support.annotation.IdRes
        public static final int wv_date_of_day = 0x7f0b012a;
        @android.support.annotation.IdRes
        public static final int wv_date_of_hour = 0x7f0b012b;
        @android.support.annotation.IdRes
        public static final int wv_date_of_minute = 0x7f0b012c;
        @android.support.annotation.IdRes
        public static final int wv_date_of_month = 0x7f0b0129;
        @android.support.annotation.IdRes
        public static final int wv_date_of_second = 0x7f0b012d;
        @android.support.annotation.IdRes
        public static final int wv_date_of_year = 0x7f0b0128;
        /**
         * By value, xlistview_footer_progressbar (0x7f0b0207) sits between
         * xlistview_footer_content (0x7f0b0206) and xlistview_footer_hint_textview (0x7f0b0208).
         * The header entries likewise span 0x7f0b0209 to 0x7f0b020e out of name order, so listing
         * order says nothing about value order.
         */
        @android.support.annotation.IdRes
        public static final int xlistview_footer_content = 0x7f0b0206;
        @android.support.annotation.IdRes
        public static final int xlistview_footer_hint_textview = 0x7f0b0208;
        @android.support.annotation.IdRes
        public static final int xlistview_footer_progressbar = 0x7f0b0207;
        @android.support.annotation.IdRes
        public static final int xlistview_header_arrow = 0x7f0b020d;
        @android.support.annotation.IdRes
        public static final int xlistview_header_content = 0x7f0b0209;
        @android.support.annotation.IdRes
        public static final int xlistview_header_hint_textview = 0x7f0b020b;
        @android.support.annotation.IdRes
        public static final int xlistview_header_progressbar = 0x7f0b020e;
        @android.support.annotation.IdRes
        public static final int xlistview_header_text = 0x7f0b020a;
        @android.support.annotation.IdRes
        public static final int xlistview_header_time = 0x7f0b020c;
        /**
         * xlistview_treatment_scheme (0x7f0b0187) and xlistview_work_order (0x7f0b0092) share the
         * xlistview prefix with the footer and header entries but lie far from their 0x7f0b0206 to
         * 0x7f0b020e span. Code should not infer from a shared prefix that values lie close
         * together.
         */
        @android.support.annotation.IdRes
        public static final int xlistview_treatment_scheme = 0x7f0b0187;
        @android.support.annotation.IdRes
        public static final int xlistview_work_order = 0x7f0b0092;
        @android.support.annotation.IdRes
        public static final int year_wheel_v = 0x7f0b00f1;
    }

}
