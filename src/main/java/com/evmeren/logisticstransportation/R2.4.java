package com.evmeren.logisticstransportation;
import android.support.annotation.DrawableRes;

/**
 * Holds one compile-time int constant per drawable, grouped under a nested class named drawable so
 * that references read as R2.drawable.name. Each field is static final and set from a literal, so
 * it is a constant expression. That means it can appear where Java demands one, such as annotation
 * attribute values and switch case labels.
 */
public final class R2 {

  /**
   * The values follow the Android resource id layout 0xPPTTEEEE. The top byte is the package, the
   * next byte is the resource type, and the low 16 bits are the entry index. Every field here
   * shares the 0x7f02 prefix, so only the last four hex digits tell the ids apart. For example,
   * 0x7f020019 splits into package 0x7f, type 0x02 and entry 0x0019, which is 25.
   */
  public static final class drawable {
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
     * This is the only field that breaks the alphabetical order of the names, yet its id still
     * continues the numeric run at 0x0107, right after 0x0106 above. Lookups use the number and
     * never the position, so the field order does not matter. What must hold is that the value
     * stays unique and in step with the resource table.
     */
    @DrawableRes
    public static final int notification_template_icon_bg = 0x7f020107;
  }
}
