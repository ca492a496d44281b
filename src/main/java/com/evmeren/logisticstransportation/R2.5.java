package com.evmeren.logisticstransportation;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Holds Android resource IDs as int constants. Each value follows the packed 0xPPTTEEEE layout:
 * package byte, type byte, then a 16-bit entry index. For example, 2130771968 is 0x7F010000, which
 * is package 0x7F, type 0x01, entry 0. Every field is a static final int with a literal
 * initializer, so it is a Java constant expression. That lets it appear in switch case labels and
 * annotation values. It also means javac copies the number into every class that uses it, so
 * editing a value here has no effect on a caller until that caller is recompiled.
 */
public final class R2 {
    /**
     * Every attr ID in this class shares the prefix 0x7F01, so only the low 16 bits tell two
     * attributes apart. No two fields may hold the same number, or two names would resolve to one
     * attribute. Fields are ordered by name in plain character order, not by value. That order
     * puts the capitalised names (BaseisEnable through UnderlineHeight) before every lowercase
     * name.
     */
    public static final class attr {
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
        @AttrRes
        public static final int background = 2130771984;
        @AttrRes
        public static final int backgroundImage = 2130772198;
        @AttrRes
        public static final int backgroundSplit = 2130771986;
        @AttrRes
        public static final int backgroundStacked = 2130771985;
        /**
         * This is 0x7F010179, entry 377. Entry indexes are not capped at the number of fields
         * listed in this class, so code must not size arrays or index tables by counting these
         * constants.
         */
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
        /**
         * This is the smallest attr value here, 0x7F010000, entry 0. The entry numbers do not
         * follow the field order. For example, background is entry 16 (2130771984), while
         * BaseisEnable is entry 165 (0x7F0100A5).
         */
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
    }

    /**
     * Every bool ID here shares the prefix 0x7F06. The thirteen entries span exactly 0
     * (abc_allow_stacked_button_bar, 2131099648) to 12 (default_underline_indicator_fades,
     * 2131099660), with no gaps or repeats.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131099651;
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 2131099649;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 2131099652;
        /**
         * At 0x7F060000, entry 0, this is the lowest bool ID, even though it is not the first
         * field listed.
         */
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

    /**
     * Every color ID here shares the prefix 0x7F0A. Fields run in name order, but the values form
     * two separate runs. One run goes from entry 0 (abc_input_method_navigation_guard) to entry
     * 158 (white). The other starts at entry 159
     * (abc_background_cache_hint_selector_material_dark) and ends at entry 173 (vpi__light_theme).
     * Any name therefore has to be looked up through its own field, not worked out from a
     * neighbour.
     */
    public static final class color {
        /**
         * This is 0x7F0A009F, entry 159. It is one above white (0x7F0A009E), although it is listed
         * first.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131361951;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131361952;
        @ColorRes
        public static final int abc_color_highlight_material = 2131361953;
        /**
         * At 0x7F0A0000, entry 0, this is the lowest color ID.
         */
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
        @ColorRes
        public static final int color_000000 = 2131361819;
        /**
         * Java field names are case-sensitive, so this and the next field are two separate
         * constants with different values: 2131361820 and 2131361821. Neither is an alias of the
         * other, and switching from one to the other changes which resource is loaded.
         */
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
        /**
         * This name differs from color_e6e6e6 only by its extra trailing character. It holds its
         * own value, 2131361844, one above the other field's 2131361843.
         */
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
        /**
         * This is a separate ID from color_ffffff (2131361852). The suffix in a field's name is
         * part of the identifier only and is not checked against the color the resource resolves
         * to.
         */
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
        /**
         * Its value is 2131361961, entry 169, which is in the upper run. Alphabetical neighbours
         * such as dialogui_btn_pressed (entry 88) sit in the lower run, so an ID range check built
         * from neighbouring fields would miss this one.
         */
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
        /**
         * This is entry 170 (2131361962) in the upper run. The similarly named
         * switch_thumb_normal_material_dark is entry 137 (2131361929) in the lower run, so the two
         * names are not interchangeable.
         */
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
        /**
         * This is entry 172 (2131361964). Its value is above white even though it is listed before
         * it.
         */
        @ColorRes
        public static final int vpi__dark_theme = 2131361964;
        @ColorRes
        public static final int vpi__light_theme = 2131361965;
        /**
         * This is entry 158, the last value in the lower run and the last field in this class. It
         * is not the largest color ID, because vpi__light_theme holds 2131361965.
         */
        @ColorRes
        public static final int white = 2131361950;
    }
}
