package nari.com.hotelreservation;

import android.support.annotation.DrawableRes;

/**
 * Holds resource ids as compile-time constants, so they can appear in annotation arguments and
 * switch case labels, which need constant expressions. The compiler copies each value into the
 * class that uses it, so changing a number here reaches callers only after they are recompiled.
 */
public final class R2 {

    /**
     * Drawable ids are listed one per field and numbered in steps of one in the order shown. The
     * first is 2130837504 and the last is 2130837761: 257 steps, so 258 fields. Each value must
     * equal the id the app's resource table gives to the drawable of the same name. A mismatch
     * still compiles, but at run time it loads a different drawable or fails the lookup.
     */
    public static final class drawable {
        /**
         * The annotation lets Android lint check that this int is passed only where a drawable
         * resource id is expected. Without it, the value is a plain int and any misuse goes
         * unflagged.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2130837505;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2130837506;
        @DrawableRes
        public static final int abc_btn_check_material = 2130837507;
        /**
         * The numeric suffixes in these names are part of the names. They do not relate to the
         * values, which stay consecutive whatever the suffix says.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2130837508;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2130837509;
        @DrawableRes
        public static final int abc_btn_colored_material = 2130837510;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2130837511;
        @DrawableRes
        public static final int abc_btn_radio_material = 2130837512;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2130837513;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2130837514;
        @DrawableRes
        public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837515;
        @DrawableRes
        public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837516;
        /**
         * The extra space before the value has no effect. The constant is the next in sequence,
         * like its neighbours.
         */
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 =  2130837517;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 =  2130837518;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2130837519;
        @DrawableRes
        public static final int abc_cab_background_top_material = 2130837520;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2130837521;
        @DrawableRes
        public static final int abc_control_background_material = 2130837522;
        @DrawableRes
        public static final int abc_dialog_material_background_dark = 2130837523;
        @DrawableRes
        public static final int abc_dialog_material_background_light = 2130837524;
        @DrawableRes
        public static final int abc_edit_text_material = 2130837525;
        @DrawableRes
        public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837526;
        @DrawableRes
        public static final int abc_ic_clear_mtrl_alpha = 2130837527;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837528;
        @DrawableRes
        public static final int abc_ic_go_search_api_mtrl_alpha = 2130837529;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837530;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2130837531;
        @DrawableRes
        public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837532;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837533;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837534;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2130837535;
        @DrawableRes
        public static final int abc_ic_search_api_mtrl_alpha = 2130837536;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 2130837537;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 2130837538;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 2130837539;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 2130837540;
        @DrawableRes
        public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837541;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 2130837542;
        @DrawableRes
        public static final int abc_item_background_holo_light = 2130837543;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2130837544;
        @DrawableRes
        public static final int abc_list_focused_holo = 2130837545;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 2130837546;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 2130837547;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 2130837548;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2130837549;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 2130837550;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 2130837551;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 2130837552;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 2130837553;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 2130837554;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837555;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 2130837556;
        @DrawableRes
        public static final int abc_ratingbar_full_material = 2130837557;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 2130837558;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 2130837559;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 2130837560;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2130837561;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2130837562;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 2130837563;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 2130837564;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 2130837565;
        @DrawableRes
        public static final int abc_seekbar_track_material = 2130837566;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 2130837567;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 2130837568;
        @DrawableRes
        public static final int abc_switch_thumb_material = 2130837569;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 2130837570;
        @DrawableRes
        public static final int abc_tab_indicator_material = 2130837571;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 2130837572;
        @DrawableRes
        public static final int abc_text_cursor_material = 2130837573;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 2130837574;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 2130837575;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 2130837576;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 2130837577;
        @DrawableRes
        public static final int abc_textfield_search_material = 2130837578;
        /**
         * The normal, pressed and selector entries for each position are separate ids. Code that
         * picks one of them by adding an offset to another depends on this exact order, and a
         * rename that changes the sort order breaks it.
         */
        @DrawableRes
        public static final int actionsheet_bottom_normal = 2130837579;
        @DrawableRes
        public static final int actionsheet_bottom_pressed = 2130837580;
        @DrawableRes
        public static final int actionsheet_bottom_selector = 2130837581;
        @DrawableRes
        public static final int actionsheet_middle_normal = 2130837582;
        @DrawableRes
        public static final int actionsheet_middle_pressed = 2130837583;
        @DrawableRes
        public static final int actionsheet_middle_selector = 2130837584;
        @DrawableRes
        public static final int actionsheet_single_normal = 2130837585;
        @DrawableRes
        public static final int actionsheet_single_pressed = 2130837586;
        @DrawableRes
        public static final int actionsheet_single_selector = 2130837587;
        @DrawableRes
        public static final int actionsheet_top_normal = 2130837588;
        @DrawableRes
        public static final int actionsheet_top_pressed = 2130837589;
        @DrawableRes
        public static final int actionsheet_top_selector = 2130837590;
        @DrawableRes
        public static final int alert_bg = 2130837591;
        @DrawableRes
        public static final int alert_btn_left_pressed = 2130837592;
        @DrawableRes
        public static final int alert_btn_right_pressed = 2130837593;
        @DrawableRes
        public static final int alert_btn_single_pressed = 2130837594;
        @DrawableRes
        public static final int alertdialog_left_selector = 2130837595;
        @DrawableRes
        public static final int alertdialog_right_selector = 2130837596;
        @DrawableRes
        public static final int alertdialog_single_selector = 2130837597;
        @DrawableRes
        public static final int background_tab = 2130837598;
        /**
         * The field name is only two letters, so it says little about the drawable it refers to.
         * Look up the resource before reusing the id.
         */
        @DrawableRes
        public static final int bg = 2130837599;
        @DrawableRes
        public static final int bg_checked_blue_yellow_selector = 2130837600;
        @DrawableRes
        public static final int bg_numbers_layout = 2130837601;
        @DrawableRes
        public static final int bg_red_mark = 2130837602;
        @DrawableRes
        public static final int bg_shape_gradient = 2130837603;
        @DrawableRes
        public static final int bg_shape_green_r5 = 2130837604;
        @DrawableRes
        public static final int bg_shape_huise = 2130837605;
        @DrawableRes
        public static final int bg_shape_orange = 2130837606;
        @DrawableRes
        public static final int bg_shape_profitt = 2130837607;
        @DrawableRes
        public static final int bg_shape_white = 2130837608;
        @DrawableRes
        public static final int bg_shape_white_r10 = 2130837609;
        @DrawableRes
        public static final int bg_signer_search = 2130837610;
        @DrawableRes
        public static final int bg_time_start = 2130837611;
        @DrawableRes
        public static final int bg_time_startstop = 2130837612;
        @DrawableRes
        public static final int bg_time_stop = 2130837613;
        @DrawableRes
        public static final int btn_sure = 2130837614;
        @DrawableRes
        public static final int btn_theme_todeep = 2130837615;
        @DrawableRes
        public static final int button_back_style = 2130837616;
        @DrawableRes
        public static final int cggl_lcxq_hd = 2130837617;
        @DrawableRes
        public static final int cggl_lcxq_ldzj1 = 2130837618;
        @DrawableRes
        public static final int common_selectable_background = 2130837619;
        @DrawableRes
        public static final int contact_back_pressed = 2130837620;
        @DrawableRes
        public static final int default_ptr_flip = 2130837621;
        @DrawableRes
        public static final int default_ptr_rotate = 2130837622;
        @DrawableRes
        public static final int delete_holder_bg = 2130837623;
        @DrawableRes
        public static final int delete_item_point_bg = 2130837624;
        @DrawableRes
        public static final int delete_list_item_bg = 2130837625;
        @DrawableRes
        public static final int design_fab_background = 2130837626;
        @DrawableRes
        public static final int design_snackbar_background = 2130837627;
        @DrawableRes
        public static final int dialogui_datepick_top_left_right_coner = 2130837628;
        @DrawableRes
        public static final int dialogui_live_divider = 2130837629;
        @DrawableRes
        public static final int dialogui_rotate_mum = 2130837630;
        @DrawableRes
        public static final int dialogui_rotate_mum_light = 2130837631;
        @DrawableRes
        public static final int dialogui_selector_all = 2130837632;
        @DrawableRes
        public static final int dialogui_selector_all_bottom = 2130837633;
        @DrawableRes
        public static final int dialogui_selector_all_no = 2130837634;
        @DrawableRes
        public static final int dialogui_selector_all_top = 2130837635;
        @DrawableRes
        public static final int dialogui_selector_left_bottom = 2130837636;
        @DrawableRes
        public static final int dialogui_selector_right_bottom = 2130837637;
        @DrawableRes
        public static final int dialogui_shape_et_bg = 2130837638;
        @DrawableRes
        public static final int dialogui_shape_et_cursor = 2130837639;
        @DrawableRes
        public static final int dialogui_shape_gray_round_corner = 2130837640;
        @DrawableRes
        public static final int dialogui_shape_gray_round_l_corner = 2130837641;
        @DrawableRes
        public static final int dialogui_shape_progress = 2130837642;
        @DrawableRes
        public static final int dialogui_shape_progress_light = 2130837643;
        @DrawableRes
        public static final int dialogui_shape_wihte_round_corner = 2130837644;
        @DrawableRes
        public static final int dialogui_spinner_mum = 2130837645;
        @DrawableRes
        public static final int dialogui_spinner_mum_light = 2130837646;
        @DrawableRes
        public static final int dialogui_wheel_val = 2130837647;
        @DrawableRes
        public static final int down = 2130837648;
        @DrawableRes
        public static final int gongnengjianshe = 2130837649;
        @DrawableRes
        public static final int gridview_bg_selector = 2130837650;
        @DrawableRes
        public static final int gridview_photo_image = 2130837651;
        @DrawableRes
        public static final int gxfw_cjrz_sc = 2130837652;
        @DrawableRes
        public static final int hotel_bg_shape_white = 2130837653;
        @DrawableRes
        public static final int ic_back = 2130837654;
        @DrawableRes
        public static final int ic_del = 2130837655;
        @DrawableRes
        public static final int ic_gzt_lbt1 = 2130837656;
        @DrawableRes
        public static final int ic_gzt_search = 2130837657;
        @DrawableRes
        public static final int ic_gzt_ydjb = 2130837658;
        @DrawableRes
        public static final int ic_input_code_delete = 2130837659;
        @DrawableRes
        public static final int ic_jdyd_cl_blrz_ddxq_wgx = 2130837660;
        @DrawableRes
        public static final int ic_jdyd_cl_blrz_ddxq_xs = 2130837661;
        @DrawableRes
        public static final int ic_jdyd_cl_blrz_ddxq_xx = 2130837662;
        @DrawableRes
        public static final int ic_jdyd_cl_blrz_ddxq_ygx = 2130837663;
        @DrawableRes
        public static final int ic_jdyd_cl_blrz_wzk = 2130837664;
        @DrawableRes
        public static final int ic_jdyd_cl_dtf_ddxq_jbxxbj_fs = 2130837665;
        @DrawableRes
        public static final int ic_jdyd_cl_dtf_ddxq_jbxxbj_sjzje = 2130837666;
        @DrawableRes
        public static final int ic_jdyd_cl_sgld_cx = 2130837667;
        @DrawableRes
        public static final int ic_jdyd_cl_sgld_fh = 2130837668;
        @DrawableRes
        public static final int ic_jdyd_cl_sgld_fx = 2130837669;
        @DrawableRes
        public static final int ic_jdyd_cl_sgld_jdmc = 2130837670;
        @DrawableRes
        public static final int ic_jdyd_cl_sgld_sj = 2130837671;
        @DrawableRes
        public static final int ic_jdyd_cl_sgld_yjt = 2130837672;
        @DrawableRes
        public static final int ic_jdyd_dd_wdyd_ddh = 2130837673;
        @DrawableRes
        public static final int ic_jdyd_dd_wdyd_fz_cjdd_fs = 2130837674;
        @DrawableRes
        public static final int ic_jdyd_dd_wdyd_wbk = 2130837675;
        @DrawableRes
        public static final int ic_jdyd_yd_xq_bj = 2130837676;
        @DrawableRes
        public static final int ic_jdyd_yd_xq_tjrzr = 2130837677;
        @DrawableRes
        public static final int ic_jdyd_yd_xq_tjzj = 2130837678;
        @DrawableRes
        public static final int ic_jdyy_cl = 2130837679;
        @DrawableRes
        public static final int ic_jdyy_cl2 = 2130837680;
        @DrawableRes
        public static final int ic_jdyy_cl_ydqrlb_ddxq_lsbj = 2130837681;
        @DrawableRes
        public static final int ic_jdyy_cl_ydqrlb_ddxq_rzr = 2130837682;
        @DrawableRes
        public static final int ic_jdyy_cl_ydqrlb_ddxq_ydr = 2130837683;
        @DrawableRes
        public static final int ic_jdyy_cl_ydqrlb_jdbz = 2130837684;
        @DrawableRes
        public static final int ic_jdyy_dd1 = 2130837685;
        @DrawableRes
        public static final int ic_jdyy_dd2 = 2130837686;
        @DrawableRes
        public static final int ic_jdyy_tj1 = 2130837687;
        @DrawableRes
        public static final int ic_jdyy_tj2 = 2130837688;
        @DrawableRes
        public static final int ic_jdyy_yd1 = 2130837689;
        @DrawableRes
        public static final int ic_jdyy_yd2 = 2130837690;
        @DrawableRes
        public static final int ic_jdyy_yd_banner = 2130837691;
        @DrawableRes
        public static final int ic_jdyy_yd_fx = 2130837692;
        @DrawableRes
        public static final int ic_jdyy_yd_jdmc = 2130837693;
        @DrawableRes
        public static final int ic_jdyy_yd_sj = 2130837694;
        @DrawableRes
        public static final int ic_jiantou_right_go = 2130837695;
        @DrawableRes
        public static final int ic_process = 2130837696;
        @DrawableRes
        public static final int ic_register_back = 2130837697;
        @DrawableRes
        public static final int icon_ann_del3x = 2130837698;
        @DrawableRes
        public static final int indicator_arrow = 2130837699;
        @DrawableRes
        public static final int indicator_bg_bottom = 2130837700;
        @DrawableRes
        public static final int indicator_bg_top = 2130837701;
        @DrawableRes
        public static final int ios7_switch_off = 2130837702;
        @DrawableRes
        public static final int ios7_switch_on = 2130837703;
        @DrawableRes
        public static final int item_border = 2130837704;
        @DrawableRes
        public static final int item_border_selected = 2130837705;
        @DrawableRes
        public static final int item_simple = 2130837706;
        @DrawableRes
        public static final int item_simple_down = 2130837707;
        @DrawableRes
        public static final int jiantou_xiangxia = 2130837708;
        @DrawableRes
        public static final int jpush_ic_richpush_actionbar_back = 2130837709;
        @DrawableRes
        public static final int jpush_ic_richpush_actionbar_divider = 2130837710;
        @DrawableRes
        public static final int jpush_richpush_btn_selector = 2130837711;
        @DrawableRes
        public static final int jpush_richpush_progressbar = 2130837712;
        /**
         * The names sort as text, not by number, so the suffix 10 falls between 1 and 2. Its value
         * is 2130837714, one above the entry with suffix 1. The suffix cannot be used to compute
         * an id.
         */
        @DrawableRes
        public static final int layout_contact_person_item_shape_1 = 2130837713;
        @DrawableRes
        public static final int layout_contact_person_item_shape_10 = 2130837714;
        @DrawableRes
        public static final int layout_contact_person_item_shape_2 = 2130837715;
        @DrawableRes
        public static final int layout_contact_person_item_shape_3 = 2130837716;
        @DrawableRes
        public static final int layout_contact_person_item_shape_4 = 2130837717;
        @DrawableRes
        public static final int layout_contact_person_item_shape_5 = 2130837718;
        @DrawableRes
        public static final int layout_contact_person_item_shape_6 = 2130837719;
        @DrawableRes
        public static final int layout_contact_person_item_shape_7 = 2130837720;
        @DrawableRes
        public static final int layout_contact_person_item_shape_8 = 2130837721;
        @DrawableRes
        public static final int layout_contact_person_item_shape_9 = 2130837722;
        /**
         * Each of the check, false and true entries has its own id. Swapping two of them compiles
         * without error but shows the wrong image.
         */
        @DrawableRes
        public static final int ldrc_btn_check = 2130837723;
        @DrawableRes
        public static final int ldrc_check_false = 2130837724;
        @DrawableRes
        public static final int ldrc_check_true = 2130837725;
        @DrawableRes
        public static final int ldrc_xk = 2130837726;
        @DrawableRes
        public static final int ldrc_xkd = 2130837727;
        @DrawableRes
        public static final int list_selector = 2130837728;
        @DrawableRes
        public static final int load_imaging = 2130837729;
        @DrawableRes
        public static final int location = 2130837730;
        @DrawableRes
        public static final int navigation = 2130837731;
        @DrawableRes
        public static final int nocode_person = 2130837732;
        @DrawableRes
        public static final int op_bg_shape_blue = 2130837733;
        @DrawableRes
        public static final int query_user = 2130837734;
        @DrawableRes
        public static final int red_loc = 2130837735;
        @DrawableRes
        public static final int tab_selector_count = 2130837736;
        @DrawableRes
        public static final int tab_selector_deal = 2130837737;
        @DrawableRes
        public static final int tab_selector_order = 2130837738;
        @DrawableRes
        public static final int tab_selector_reservation = 2130837739;
        @DrawableRes
        public static final int text_color_selector = 2130837740;
        @DrawableRes
        public static final int text_style_white_to_black = 2130837741;
        @DrawableRes
        public static final int toast_frame = 2130837742;
        @DrawableRes
        public static final int touxiang = 2130837743;
        @DrawableRes
        public static final int trans_bg = 2130837744;
        @DrawableRes
        public static final int up = 2130837745;
        /**
         * Names are used exactly as written, double underscore included. Any lookup or reference
         * by name must match them character for character.
         */
        @DrawableRes
        public static final int vpi__tab_indicator = 2130837746;
        @DrawableRes
        public static final int vpi__tab_selected_focused_holo = 2130837747;
        @DrawableRes
        public static final int vpi__tab_selected_holo = 2130837748;
        @DrawableRes
        public static final int vpi__tab_selected_pressed_holo = 2130837749;
        @DrawableRes
        public static final int vpi__tab_unselected_focused_holo = 2130837750;
        @DrawableRes
        public static final int vpi__tab_unselected_holo = 2130837751;
        @DrawableRes
        public static final int vpi__tab_unselected_pressed_holo = 2130837752;
        @DrawableRes
        public static final int white_table = 2130837753;
        @DrawableRes
        public static final int wwyx_cd = 2130837754;
        @DrawableRes
        public static final int xlistview_arrow = 2130837755;
        @DrawableRes
        public static final int xx_xjqz = 2130837756;
        @DrawableRes
        public static final int ydcx_dyslb_ss = 2130837757;
        @DrawableRes
        public static final int yuan_type_tv1 = 2130837758;
        @DrawableRes
        public static final int yuanjiao_rectangle = 2130837759;
        @DrawableRes
        public static final int yuanjiao_rectangle_bottom = 2130837760;
        /**
         * This entry stands after the alphabetical run, yet it still takes the next value in
         * sequence: 2130837760 + 1 = 2130837761. A field inserted by name order before it would
         * need every later value renumbered.
         */
        @DrawableRes
        public static final int notification_template_icon_bg = 2130837761;
    }
}
