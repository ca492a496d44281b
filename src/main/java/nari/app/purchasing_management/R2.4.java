package nari.app.purchasing_management;

import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;

/**
 * Every resource ID is a static final int, so it is a compile-time constant. That lets it appear
 * in annotation arguments and switch case labels. Java inlines such constants into each class that
 * reads them, so a class compiled against one set of values keeps those values until it is
 * recompiled.
 */
public final class R2 {

    /**
     * Drawable IDs. Each value must equal the ID the build gave the same drawable. A mismatch
     * makes a lookup load a different resource, or throw Resources.NotFoundException when no
     * resource has that ID.
     */
    public static final class drawable {
        @DrawableRes
        public static final int kjhjspb_jbxx_kjhjspdmc = 0x7f020120;
        @DrawableRes
        public static final int kjhjspb_jbxx_sl = 0x7f020121;
        @DrawableRes
        public static final int kjhjspb_mxlb_bz = 0x7f020122;
        @DrawableRes
        public static final int kjhjspb_mxlb_cgsq = 0x7f020123;
        @DrawableRes
        public static final int kjhjspb_mxlb_cgsqdsl = 0x7f020124;
        @DrawableRes
        public static final int kjhjspb_mxlb_cgsqhh = 0x7f020125;
        @DrawableRes
        public static final int kjhjspb_mxlb_hsdj = 0x7f020126;
        @DrawableRes
        public static final int kjhjspb_mxlb_jhjhrq = 0x7f020127;
        @DrawableRes
        public static final int kjhjspb_mxlb_jldw = 0x7f020128;
        @DrawableRes
        public static final int kjhjspb_mxlb_pp = 0x7f020129;
        @DrawableRes
        public static final int kjhjspb_mxlb_wlbm = 0x7f02012a;
        @DrawableRes
        public static final int kjhjspb_mxlb_wlms = 0x7f02012b;
        @DrawableRes
        public static final int kjhjspb_mxlb_yfjjgf = 0x7f02012c;
        @DrawableRes
        public static final int kjhjspb_mxlb_zxgysbm = 0x7f02012d;
        @DrawableRes
        public static final int kjhjspb_mxlb_zxgysmc = 0x7f02012e;
        /**
         * Ordering is by string, not by number, so shape_10 sits between shape_1 and shape_2. Its
         * entry is 0x130, while shape_2 is 0x131. The numeric suffix in these names does not
         * predict the ID.
         */
        @DrawableRes
        public static final int layout_contact_person_item_shape_1 = 0x7f02012f;
        @DrawableRes
        public static final int layout_contact_person_item_shape_10 = 0x7f020130;
        @DrawableRes
        public static final int layout_contact_person_item_shape_2 = 0x7f020131;
        @DrawableRes
        public static final int layout_contact_person_item_shape_3 = 0x7f020132;
        @DrawableRes
        public static final int layout_contact_person_item_shape_4 = 0x7f020133;
        @DrawableRes
        public static final int layout_contact_person_item_shape_5 = 0x7f020134;
        @DrawableRes
        public static final int layout_contact_person_item_shape_6 = 0x7f020135;
        @DrawableRes
        public static final int layout_contact_person_item_shape_7 = 0x7f020136;
        @DrawableRes
        public static final int layout_contact_person_item_shape_8 = 0x7f020137;
        @DrawableRes
        public static final int layout_contact_person_item_shape_9 = 0x7f020138;
        @DrawableRes
        public static final int ldrc_btn_check = 0x7f020139;
        @DrawableRes
        public static final int ldrc_check_false = 0x7f02013a;
        @DrawableRes
        public static final int ldrc_check_true = 0x7f02013b;
        @DrawableRes
        public static final int ldrc_xk = 0x7f02013c;
        @DrawableRes
        public static final int ldrc_xkd = 0x7f02013d;
        @DrawableRes
        public static final int list_selector = 0x7f02013e;
        @DrawableRes
        public static final int load_imaging = 0x7f02013f;
        @DrawableRes
        public static final int nocode_person = 0x7f020140;
        /**
         * This entry is 0x18c, one past yuanjiao_rectangle_bottom (0x18b), the last name in the
         * list. Its neighbours here are 0x140 and 0x141. Never derive an ID from a field's
         * position or from an adjacent value.
         */
        @DrawableRes
        public static final int notification_template_icon_bg = 0x7f02018c;
        @DrawableRes
        public static final int op_bg_shape_blue = 0x7f020141;
        @DrawableRes
        public static final int progress_first = 0x7f020142;
        @DrawableRes
        public static final int progress_last = 0x7f020143;
        @DrawableRes
        public static final int progress_mid = 0x7f020144;
        @DrawableRes
        public static final int scjylglcgspb_hxmxx_bz = 0x7f020145;
        @DrawableRes
        public static final int scjylglcgspb_hxmxx_fkfs = 0x7f020146;
        @DrawableRes
        public static final int scjylglcgspb_hxmxx_fplx = 0x7f020147;
        @DrawableRes
        public static final int scjylglcgspb_hxmxx_ghdw = 0x7f020148;
        @DrawableRes
        public static final int scjylglcgspb_hxmxx_ghlxrdh = 0x7f020149;
        @DrawableRes
        public static final int scjylglcgspb_hxmxx_gyfmc = 0x7f02014a;
        @DrawableRes
        public static final int scjylglcgspb_hxmxx_sbmc = 0x7f02014b;
        @DrawableRes
        public static final int scjylglcgspb_hxmxx_zbdj = 0x7f02014c;
        @DrawableRes
        public static final int scjylglcgspb_hxmxx_zbq = 0x7f02014d;
        @DrawableRes
        public static final int scjylglcgspb_hxmxx_zbzj = 0x7f02014e;
        @DrawableRes
        public static final int scjylglcgspb_hxmxx_zdzj = 0x7f02014f;
        @DrawableRes
        public static final int scjylglcgspb_hxmxx_zqds = 0x7f020150;
        @DrawableRes
        public static final int scjylglcgspb_ttxx_ddh = 0x7f020151;
        @DrawableRes
        public static final int scjylglcgspb_ttxx_gc = 0x7f020152;
        @DrawableRes
        public static final int scjylglcgspb_ttxx_htbh = 0x7f020153;
        @DrawableRes
        public static final int scjylglcgspb_ttxx_hte = 0x7f020154;
        @DrawableRes
        public static final int scjylglcgspb_ttxx_lxdh = 0x7f020155;
        @DrawableRes
        public static final int scjylglcgspb_ttxx_sqbmcm = 0x7f020156;
        @DrawableRes
        public static final int scjylglcgspb_ttxx_sqbmerpbh = 0x7f020157;
        @DrawableRes
        public static final int scjylglcgspb_ttxx_sqr = 0x7f020158;
        @DrawableRes
        public static final int scjylglcgspb_ttxx_sqrerpbh = 0x7f020159;
        @DrawableRes
        public static final int scjylglcgspb_ttxx_sqsj = 0x7f02015a;
        @DrawableRes
        public static final int scjylglcgspb_ttxx_wbsh = 0x7f02015b;
        @DrawableRes
        public static final int scxs_fxlb_xsxq_xstdlb_xzg = 0x7f02015c;
        @DrawableRes
        public static final int scxs_fxlb_xsxq_xstdlb_yq = 0x7f02015d;
        @DrawableRes
        public static final int text_color_selector = 0x7f02015e;
        @DrawableRes
        public static final int text_style_white_to_black = 0x7f02015f;
        @DrawableRes
        public static final int toast_frame = 0x7f020160;
        @DrawableRes
        public static final int touxiang = 0x7f020161;
        @DrawableRes
        public static final int trans_bg = 0x7f020162;
        @DrawableRes
        public static final int type_bg_tv = 0x7f020163;
        @DrawableRes
        public static final int up = 0x7f020164;
        @DrawableRes
        public static final int vpi__tab_indicator = 0x7f020165;
        @DrawableRes
        public static final int vpi__tab_selected_focused_holo = 0x7f020166;
        @DrawableRes
        public static final int vpi__tab_selected_holo = 0x7f020167;
        @DrawableRes
        public static final int vpi__tab_selected_pressed_holo = 0x7f020168;
        @DrawableRes
        public static final int vpi__tab_unselected_focused_holo = 0x7f020169;
        @DrawableRes
        public static final int vpi__tab_unselected_holo = 0x7f02016a;
        @DrawableRes
        public static final int vpi__tab_unselected_pressed_holo = 0x7f02016b;
        @DrawableRes
        public static final int white_table = 0x7f02016c;
        @DrawableRes
        public static final int wwyx_cd = 0x7f02016d;
        @DrawableRes
        public static final int xlistview_arrow = 0x7f02016e;
        @DrawableRes
        public static final int xmxx_cgbyx = 0x7f02016f;
        @DrawableRes
        public static final int xmxx_hj = 0x7f020170;
        @DrawableRes
        public static final int xmxx_sjxqr = 0x7f020171;
        @DrawableRes
        public static final int xmxx_sqdw = 0x7f020172;
        @DrawableRes
        public static final int xmxx_sqr = 0x7f020173;
        @DrawableRes
        public static final int xmxx_sqrq = 0x7f020174;
        @DrawableRes
        public static final int xmxx_xmdy = 0x7f020175;
        @DrawableRes
        public static final int xmxx_xmlh = 0x7f020176;
        @DrawableRes
        public static final int xmxx_xmlx = 0x7f020177;
        @DrawableRes
        public static final int xmxx_xmxl = 0x7f020178;
        @DrawableRes
        public static final int xmxx_xqrlxdh = 0x7f020179;
        @DrawableRes
        public static final int xmxx_yxgsbsyqk = 0x7f02017a;
        @DrawableRes
        public static final int xmxx_zjcc = 0x7f02017b;
        @DrawableRes
        public static final int xmxx_zjly = 0x7f02017c;
        @DrawableRes
        public static final int xqxx_cgbyx = 0x7f02017d;
        @DrawableRes
        public static final int xqxx_dj = 0x7f02017e;
        @DrawableRes
        public static final int xqxx_sfcjwz = 0x7f02017f;
        @DrawableRes
        public static final int xqxx_sl = 0x7f020180;
        @DrawableRes
        public static final int xqxx_xhk = 0x7f020181;
        @DrawableRes
        public static final int xqxx_xnzb = 0x7f020182;
        @DrawableRes
        public static final int xqxx_yjzje = 0x7f020183;
        @DrawableRes
        public static final int xx_xjqz = 0x7f020184;
        @DrawableRes
        public static final int xyjgspb_jbxx_cglx = 0x7f020185;
        @DrawableRes
        public static final int xyjgspb_jbxx_spdmc = 0x7f020186;
        @DrawableRes
        public static final int xyjgspb_mxlb_cgsqhh = 0x7f020187;
        @DrawableRes
        public static final int xyjgspb_mxlb_jgf = 0x7f020188;
        @DrawableRes
        public static final int xyjgspb_mxlb_yfjjgf = 0x7f020189;
        @DrawableRes
        public static final int yuanjiao_rectangle = 0x7f02018a;
        @DrawableRes
        public static final int yuanjiao_rectangle_bottom = 0x7f02018b;
    }
    /**
     * Dimension IDs use the same package/type/entry layout with type byte 0x07. Only the ID is
     * held here. The size it names is read at runtime from the resource tables, for example
     * through Resources.getDimensionPixelSize.
     */
    public static final class dimen {
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 0x7f07000d;
        /**
         * Entry 0x0001. The entries below 0x0019 are spread among the higher ones, so the list
         * cannot be scanned in order to find a gap or the next free index.
         */
        @DimenRes
        public static final int abc_action_bar_default_height_material = 0x7f070001;
        @DimenRes
        public static final int abc_action_bar_default_padding_end_material = 0x7f07000e;
        @DimenRes
        public static final int abc_action_bar_default_padding_start_material = 0x7f07000f;
        @DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070019;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 0x7f07001a;
        @DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 0x7f07001b;
        @DimenRes
        public static final int abc_action_bar_progress_bar_size = 0x7f070002;
        @DimenRes
        public static final int abc_action_bar_stacked_max_height = 0x7f07001c;
        @DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f07001d;
        @DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07001e;
        @DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07001f;
        @DimenRes
        public static final int abc_action_button_min_height_material = 0x7f070020;
        @DimenRes
        public static final int abc_action_button_min_width_material = 0x7f070021;
        @DimenRes
        public static final int abc_action_button_min_width_overflow_material = 0x7f070022;
        /**
         * Entry 0x0000, the lowest dimension index. The full ID 0x7f070000 is still nonzero
         * because the package and type bytes are set. This matters because Android APIs treat an
         * ID of 0 as no resource.
         */
        @DimenRes
        public static final int abc_alert_dialog_button_bar_height = 0x7f070000;
        @DimenRes
        public static final int abc_button_inset_horizontal_material = 0x7f070023;
        @DimenRes
        public static final int abc_button_inset_vertical_material = 0x7f070024;
        @DimenRes
        public static final int abc_button_padding_horizontal_material = 0x7f070025;
        @DimenRes
        public static final int abc_button_padding_vertical_material = 0x7f070026;
        @DimenRes
        public static final int abc_config_prefDialogWidth = 0x7f070005;
        @DimenRes
        public static final int abc_control_corner_material = 0x7f070027;
        @DimenRes
        public static final int abc_control_inset_material = 0x7f070028;
        @DimenRes
        public static final int abc_control_padding_material = 0x7f070029;
        @DimenRes
        public static final int abc_dialog_fixed_height_major = 0x7f070006;
        @DimenRes
        public static final int abc_dialog_fixed_height_minor = 0x7f070007;
        @DimenRes
        public static final int abc_dialog_fixed_width_major = 0x7f070008;
        @DimenRes
        public static final int abc_dialog_fixed_width_minor = 0x7f070009;
        @DimenRes
        public static final int abc_dialog_list_padding_vertical_material = 0x7f07002a;
        @DimenRes
        public static final int abc_dialog_min_width_major = 0x7f07000a;
        @DimenRes
        public static final int abc_dialog_min_width_minor = 0x7f07000b;
        @DimenRes
        public static final int abc_dialog_padding_material = 0x7f07002b;
        @DimenRes
        public static final int abc_dialog_padding_top_material = 0x7f07002c;
        @DimenRes
        public static final int abc_disabled_alpha_material_dark = 0x7f07002d;
        @DimenRes
        public static final int abc_disabled_alpha_material_light = 0x7f07002e;
        @DimenRes
        public static final int abc_dropdownitem_icon_width = 0x7f07002f;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_left = 0x7f070030;
        @DimenRes
        public static final int abc_dropdownitem_text_padding_right = 0x7f070031;
        @DimenRes
        public static final int abc_edit_text_inset_bottom_material = 0x7f070032;
        @DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 0x7f070033;
        @DimenRes
        public static final int abc_edit_text_inset_top_material = 0x7f070034;
        @DimenRes
        public static final int abc_floating_window_z = 0x7f070035;
        @DimenRes
        public static final int abc_list_item_padding_horizontal_material = 0x7f070036;
        @DimenRes
        public static final int abc_panel_menu_list_width = 0x7f070037;
        @DimenRes
        public static final int abc_search_view_preferred_width = 0x7f070038;
        @DimenRes
        public static final int abc_search_view_text_min_width = 0x7f07000c;
        @DimenRes
        public static final int abc_seekbar_track_background_height_material = 0x7f070039;
        @DimenRes
        public static final int abc_seekbar_track_progress_height_material = 0x7f07003a;
        @DimenRes
        public static final int abc_select_dialog_padding_start_material = 0x7f07003b;
        @DimenRes
        public static final int abc_switch_padding = 0x7f070018;
        @DimenRes
        public static final int abc_text_size_body_1_material = 0x7f07003c;
        @DimenRes
        public static final int abc_text_size_body_2_material = 0x7f07003d;
        @DimenRes
        public static final int abc_text_size_button_material = 0x7f07003e;
        @DimenRes
        public static final int abc_text_size_caption_material = 0x7f07003f;
        @DimenRes
        public static final int abc_text_size_display_1_material = 0x7f070040;
        @DimenRes
        public static final int abc_text_size_display_2_material = 0x7f070041;
        @DimenRes
        public static final int abc_text_size_display_3_material = 0x7f070042;
        @DimenRes
        public static final int abc_text_size_display_4_material = 0x7f070043;
        @DimenRes
        public static final int abc_text_size_headline_material = 0x7f070044;
        @DimenRes
        public static final int abc_text_size_large_material = 0x7f070045;
        @DimenRes
        public static final int abc_text_size_medium_material = 0x7f070046;
        @DimenRes
        public static final int abc_text_size_menu_material = 0x7f070047;
        @DimenRes
        public static final int abc_text_size_small_material = 0x7f070048;
        @DimenRes
        public static final int abc_text_size_subhead_material = 0x7f070049;
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f070003;
        @DimenRes
        public static final int abc_text_size_title_material = 0x7f07004a;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 0x7f070004;
        @DimenRes
        public static final int activity_horizontal_margin = 0x7f07004b;
        @DimenRes
        public static final int activity_vertical_margin = 0x7f07004c;
        @DimenRes
        public static final int default_circle_indicator_radius = 0x7f07004d;
        @DimenRes
        public static final int default_circle_indicator_stroke_width = 0x7f07004e;
        @DimenRes
        public static final int default_line_indicator_gap_width = 0x7f07004f;
        @DimenRes
        public static final int default_line_indicator_line_width = 0x7f070050;
        @DimenRes
        public static final int default_line_indicator_stroke_width = 0x7f070051;
        @DimenRes
        public static final int default_title_indicator_clip_padding = 0x7f070052;
        @DimenRes
        public static final int default_title_indicator_footer_indicator_height = 0x7f070053;
        @DimenRes
        public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f070054;
        @DimenRes
        public static final int default_title_indicator_footer_line_height = 0x7f070055;
        @DimenRes
        public static final int default_title_indicator_footer_padding = 0x7f070056;
        @DimenRes
        public static final int default_title_indicator_text_size = 0x7f070057;
        @DimenRes
        public static final int default_title_indicator_title_padding = 0x7f070058;
        @DimenRes
        public static final int default_title_indicator_top_padding = 0x7f070059;
        @DimenRes
        public static final int design_appbar_elevation = 0x7f07005a;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 0x7f07005b;
        @DimenRes
        public static final int design_bottom_sheet_modal_peek_height = 0x7f07005c;
        @DimenRes
        public static final int design_fab_border_width = 0x7f07005d;
        @DimenRes
        public static final int design_fab_elevation = 0x7f07005e;
        @DimenRes
        public static final int design_fab_image_size = 0x7f07005f;
        @DimenRes
        public static final int design_fab_size_mini = 0x7f070060;
        @DimenRes
        public static final int design_fab_size_normal = 0x7f070061;
        @DimenRes
        public static final int design_fab_translation_z_pressed = 0x7f070062;
        @DimenRes
        public static final int design_navigation_elevation = 0x7f070063;
        @DimenRes
        public static final int design_navigation_icon_padding = 0x7f070064;
        @DimenRes
        public static final int design_navigation_icon_size = 0x7f070065;
        /**
         * Entry 0x0010. It is one of the low indices that falls between 0x0065 and 0x0066 in name
         * order.
         */
        @DimenRes
        public static final int design_navigation_max_width = 0x7f070010;
        @DimenRes
        public static final int design_navigation_padding_bottom = 0x7f070066;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 0x7f070067;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 0x7f070011;
        @DimenRes
        public static final int design_snackbar_background_corner_radius = 0x7f070012;
        @DimenRes
        public static final int design_snackbar_elevation = 0x7f070068;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 0x7f070013;
        @DimenRes
        public static final int design_snackbar_max_width = 0x7f070014;
        @DimenRes
        public static final int design_snackbar_min_width = 0x7f070015;
        @DimenRes
        public static final int design_snackbar_padding_horizontal = 0x7f070069;
        @DimenRes
        public static final int design_snackbar_padding_vertical = 0x7f07006a;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 0x7f070016;
        @DimenRes
        public static final int design_snackbar_text_size = 0x7f07006b;
        @DimenRes
        public static final int design_tab_max_width = 0x7f07006c;
        @DimenRes
        public static final int design_tab_scrollable_min_width = 0x7f070017;
        @DimenRes
        public static final int design_tab_text_size = 0x7f07006d;
        @DimenRes
        public static final int design_tab_text_size_2line = 0x7f07006e;
        @DimenRes
        public static final int dialogui_btn_txt_size = 0x7f07006f;
        @DimenRes
        public static final int dialogui_height_mid = 0x7f070070;
        @DimenRes
        public static final int dialogui_input_txt_size = 0x7f070071;
        @DimenRes
        public static final int dialogui_item_txt_size = 0x7f070072;
        @DimenRes
        public static final int dialogui_l_round_corner_radius = 0x7f070073;
        @DimenRes
        public static final int dialogui_line_with = 0x7f070074;
        @DimenRes
        public static final int dialogui_margin_mid = 0x7f070075;
        @DimenRes
        public static final int dialogui_margin_small = 0x7f070076;
        @DimenRes
        public static final int dialogui_margin_smid = 0x7f070077;
        @DimenRes
        public static final int dialogui_max_with = 0x7f070078;
        @DimenRes
        public static final int dialogui_msg_txt_size = 0x7f070079;
        @DimenRes
        public static final int dialogui_round_corner_radius = 0x7f07007a;
        @DimenRes
        public static final int dialogui_title_txt_size = 0x7f07007b;
        @DimenRes
        public static final int dialogui_toast_margin = 0x7f07007c;
        @DimenRes
        public static final int disabled_alpha_material_dark = 0x7f07007d;
        @DimenRes
        public static final int disabled_alpha_material_light = 0x7f07007e;
        @DimenRes
        public static final int header_footer_left_right_padding = 0x7f07007f;
        @DimenRes
        public static final int header_footer_top_bottom_padding = 0x7f070080;
        @DimenRes
        public static final int highlight_alpha_material_colored = 0x7f070081;
        @DimenRes
        public static final int highlight_alpha_material_dark = 0x7f070082;
        @DimenRes
        public static final int highlight_alpha_material_light = 0x7f070083;
        @DimenRes
        public static final int indicator_corner_radius = 0x7f070084;
        @DimenRes
        public static final int indicator_internal_padding = 0x7f070085;
        @DimenRes
        public static final int indicator_right_padding = 0x7f070086;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070087;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070088;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f070089;
        @DimenRes
        public static final int notification_large_icon_height = 0x7f07008a;
        @DimenRes
        public static final int notification_large_icon_width = 0x7f07008b;
        @DimenRes
        public static final int notification_subtext_size = 0x7f07008c;
        /**
         * The number and unit in a size_ name are not tied to the stored dimension by anything in
         * this class. Only the int ID reaches the lookup. The name is a label for the reader, not
         * a guarantee of the value.
         */
        @DimenRes
        public static final int size_10dp = 0x7f07008d;
        /**
         * size_10dp (0x8d) and size_10sp (0x8e) are distinct IDs, so they name separate resources
         * and may resolve to different pixel counts. dp scales with screen density; sp also scales
         * with the user's font size setting.
         */
        @DimenRes
        public static final int size_10sp = 0x7f07008e;
        /**
         * Ordering is by string here as well: size_110dp (0x8f) comes before size_11dp (0x90).
         * Likewise size_4dp (0x9d) follows size_40dp (0x9c) rather than leading the list.
         */
        @DimenRes
        public static final int size_110dp = 0x7f07008f;
        @DimenRes
        public static final int size_11dp = 0x7f070090;
        @DimenRes
        public static final int size_12dp = 0x7f070091;
        @DimenRes
        public static final int size_12sp = 0x7f070092;
        @DimenRes
        public static final int size_13dp = 0x7f070093;
        @DimenRes
        public static final int size_14sp = 0x7f070094;
        @DimenRes
        public static final int size_15sp = 0x7f070095;
        @DimenRes
        public static final int size_16dp = 0x7f070096;
        @DimenRes
        public static final int size_16sp = 0x7f070097;
        @DimenRes
        public static final int size_19sp = 0x7f070098;
        @DimenRes
        public static final int size_20dp = 0x7f070099;
        @DimenRes
        public static final int size_240dp = 0x7f07009a;
        @DimenRes
        public static final int size_30dp = 0x7f07009b;
        @DimenRes
        public static final int size_40dp = 0x7f07009c;
        @DimenRes
        public static final int size_4dp = 0x7f07009d;
        @DimenRes
        public static final int size_56dp = 0x7f07009e;
        @DimenRes
        public static final int size_5dp = 0x7f07009f;
        @DimenRes
        public static final int size_60dp = 0x7f0700a0;
        @DimenRes
        public static final int size_70dp = 0x7f0700a1;
        @DimenRes
        public static final int size_8dp = 0x7f0700a2;
        @DimenRes
        public static final int size_9dp = 0x7f0700a3;
        /**
         * Entry 0x00a4 (164), the highest dimension index here. Both nested classes hold IDs only
         * and no instances. Every field is public static final, so each value is fixed for the
         * lifetime of any class compiled against it.
         */
        @DimenRes
        public static final int text_size_medium = 0x7f0700a4;
    }
}
