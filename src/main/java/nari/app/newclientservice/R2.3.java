package nari.app.newclientservice;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Each field must hold exactly the id the build assigns to the resource of the same name. If
 * resources are added or removed, ids can shift, and a stale number here would silently point at
 * another resource or at none.
 */
public final class R2 {
    /**
     * The nested class names mirror the resource types, so a reference reads R2.bool.name. The
     * name bool is legal here because it is not a Java keyword, unlike boolean.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131099651;
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 2131099649;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 2131099652;
        /**
         * This field holds the lowest value in the group, 2131099648, but sits fourth in name
         * order. Fields are listed by name, not by value, so neither order tells you the other.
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
     * Attribute ids share no numeric range with the bool or color ids. For example, 2130772177
     * here and 2131099651 in bool differ, so an id from one group is never valid in another.
     */
    public static final class attr {
        /**
         * The eleven Base* attributes form one unbroken run. It goes from BasenormalTextColor =
         * 2130772167 to BaseisEnable = 2130772177, which is 2130772177 − 2130772167 + 1 = 11 ids
         * for 11 fields.
         */
        @AttrRes
        public static final int BaseisEnable = 2130772177;
        /**
         * 数组数量
         */
        @AttrRes
        public static final int BaseitemNumber = 2130772172;
        /**
         * 线的颜色
         */
        @AttrRes
        public static final int BaselineColor = 2130772173;
        /**
         * 线的高度
         */
        @AttrRes
        public static final int BaselineHeight = 2130772174;
        /**
         * The name is used exactly as the resource is named, spelling included. Renaming the field
         * without renaming the resource would break the match.
         */
        @AttrRes
        public static final int BasemaskHight = 2130772175;
        @AttrRes
        public static final int BasenoEmpty = 2130772176;
        /**
         * 正常颜色
         */
        @AttrRes
        public static final int BasenormalTextColor = 2130772167;
        /**
         * 正常字体大小
         */
        @AttrRes
        public static final int BasenormalTextSize = 2130772168;
        /**
         * 被选择时颜色
         */
        @AttrRes
        public static final int BaseselectedTextColor = 2130772169;
        /**
         *被选择时字体
         */
        @AttrRes
        public static final int BaseselectedTextSize = 2130772170;
        /**
         * 每一个数据的高度
         */
        @AttrRes
        public static final int BaseunitHight = 2130772171;
        /**
         * These capitalised attributes occupy their own run of eleven ids, from IndicatorColor =
         * 2130772271 to TextAllCaps = 2130772281. Java names are case-sensitive, so none of them
         * collides with a lower-case field spelled the same way.
         */
        @AttrRes
        public static final int DividerColor = 2130772273;
        @AttrRes
        public static final int DividerPadding = 2130772276;
        @AttrRes
        public static final int IndicatorColor = 2130772271;
        @AttrRes
        public static final int IndicatorHeight = 2130772274;
        @AttrRes
        public static final int ScrollOffset = 2130772278;
        @AttrRes
        public static final int ShouldExpand = 2130772280;
        @AttrRes
        public static final int TabBackground = 2130772279;
        @AttrRes
        public static final int TabPaddingLeftRight = 2130772277;
        @AttrRes
        public static final int TextAllCaps = 2130772281;
        @AttrRes
        public static final int UnderlineColor = 2130772272;
        @AttrRes
        public static final int UnderlineHeight = 2130772275;
        /**
         * Shared prefixes do not mean adjacent values. actionBarDivider is 2130772078, while
         * actionBarTabStyle, listed later, is 2130772067.
         */
        @AttrRes
        public static final int actionBarDivider = 2130772078;
        @AttrRes
        public static final int actionBarItemBackground = 2130772079;
        @AttrRes
        public static final int actionBarPopupTheme = 2130772072;
        /**大小*/
        @AttrRes
        public static final int actionBarSize = 2130772077;
        @AttrRes
        public static final int actionBarSplitStyle = 2130772074;
        @AttrRes
        public static final int actionBarStyle = 2130772073;
        @AttrRes
        public static final int actionBarTabBarStyle = 2130772068;
        @AttrRes
        public static final int actionBarTabStyle = 2130772067;
        @AttrRes
        public static final int actionBarTabTextStyle = 2130772069;
        @AttrRes
        public static final int actionBarTheme = 2130772075;
        @AttrRes
        public static final int actionBarWidgetTheme = 2130772076;
        @AttrRes
        public static final int actionButtonStyle = 2130772104;
        @AttrRes
        public static final int actionDropDownStyle = 2130772100;
        @AttrRes
        public static final int actionLayout = 2130772261;
        @AttrRes
        public static final int actionMenuTextAppearance = 2130772080;
        @AttrRes
        public static final int actionMenuTextColor = 2130772081;
        @AttrRes
        public static final int actionModeBackground = 2130772084;
        /**按钮风格*/
        @AttrRes
        public static final int actionModeCloseButtonStyle = 2130772083;
        /**关闭按钮图标*/
        @AttrRes
        public static final int actionModeCloseDrawable = 2130772086;
        @AttrRes
        public static final int actionModeCopyDrawable = 2130772088;
        @AttrRes
        public static final int actionModeCutDrawable = 2130772087;
        @AttrRes
        public static final int actionModeFindDrawable = 2130772092;
        @AttrRes
        public static final int actionModePasteDrawable = 2130772089;
        @AttrRes
        public static final int actionModePopupWindowStyle = 2130772094;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 2130772090;
        /**分享*/
        @AttrRes
        public static final int actionModeShareDrawable = 2130772091;
        @AttrRes
        public static final int actionModeSplitBackground = 2130772085;
        @AttrRes
        public static final int actionModeStyle = 2130772082;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 2130772093;
        /**溢出按钮风格*/
        @AttrRes
        public static final int actionOverflowButtonStyle = 2130772070;
        /**溢出菜单风格*/
        @AttrRes
        public static final int actionOverflowMenuStyle = 2130772071;
        @AttrRes
        public static final int actionProviderClass = 2130772263;
        /** 动作视图类*/
        @AttrRes
        public static final int actionViewClass = 2130772262;
        @AttrRes
        public static final int activityChooserViewStyle = 2130772112;
        /**图片资源*/
        @AttrRes
        public static final int actualImageResource = 2130772323;
        @AttrRes
        public static final int actualImageScaleType = 2130772241;
        /**图片地址*/
        @AttrRes
        public static final int actualImageUri = 2130772322;
        /**按钮布局风格*/
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 2130772147;
        @AttrRes
        public static final int alertDialogCenterButtons = 2130772148;
        /**样式*/
        @AttrRes
        public static final int alertDialogStyle = 2130772146;
        /**主题*/
        @AttrRes
        public static final int alertDialogTheme = 2130772149;
        /**是否允许重叠*/
        @AttrRes
        public static final int allowStacking = 2130772180;
        @AttrRes
        public static final int arrowHeadLength = 2130772220;
        @AttrRes
        public static final int arrowShaftLength = 2130772221;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 2130772154;
        /**背景*/
        @AttrRes
        public static final int background = 2130772028;
        /**图片背景*/
        @AttrRes
        public static final int backgroundImage = 2130772242;
        /**背景分割*/
        @AttrRes
        public static final int backgroundSplit = 2130772030;
        /**背景重叠*/
        @AttrRes
        public static final int backgroundStacked = 2130772029;
        @AttrRes
        public static final int backgroundTint = 2130772389;
        @AttrRes
        public static final int backgroundTintMode = 2130772390;
        @AttrRes
        public static final int barLength = 2130772222;
        @AttrRes
        public static final int behavior_hideable = 2130772179;
        @AttrRes
        public static final int behavior_overlapTop = 2130772308;
        @AttrRes
        public static final int behavior_peekHeight = 2130772178;
        @AttrRes
        public static final int borderWidth = 2130772227;
        /**无边框按钮样式*/
        @AttrRes
        public static final int borderlessButtonStyle = 2130772109;
        @AttrRes
        public static final int bottomSheetDialogTheme = 2130772213;
        @AttrRes
        public static final int bottomSheetStyle = 2130772214;
        @AttrRes
        public static final int buttonBarButtonStyle = 2130772106;
        /**负面按钮风格*/
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 2130772152;
        /**中立按钮风格*/
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 2130772153;
        /** 积极按钮*/
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 2130772151;
        /**风格*/
        @AttrRes
        public static final int buttonBarStyle = 2130772105;
        /**按钮面板侧面布局*/
        @AttrRes
        public static final int buttonPanelSideLayout = 2130772047;
        /**按钮风格*/
        @AttrRes
        public static final int buttonStyle = 2130772155;
        /**小按钮风格*/
        @AttrRes
        public static final int buttonStyleSmall = 2130772156;
        /**按钮颜色*/
        @AttrRes
        public static final int buttonTint = 2130772205;
        /**按钮颜色叠加模式*/
        @AttrRes
        public static final int buttonTintMode = 2130772206;
        /**
         * This field has the lowest attribute value shown, 2130771968, yet it sits near the end in
         * name order.
         */
        @AttrRes
        public static final int centered = 2130771968;
        /**复选框样式*/
        @AttrRes
        public static final int checkboxStyle = 2130772157;
        /**检查文本视图样式*/
        @AttrRes
        public static final int checkedTextViewStyle = 2130772158;
        @AttrRes
        public static final int civ_border_color = 2130772182;
        @AttrRes
        public static final int civ_border_overlay = 2130772183;
    }
    /**
     * Most color ids form a low run ending at white = 2131361972. A few fields sit above it, from
     * 2131361973 to 2131361987. Both ranges belong to the same type, so any lookup treats them the
     * same.
     */
    public static final class color {
        /**
         * This is the first field listed, but its value, 2131361973, is one above white, the last
         * field. Alphabetical position says nothing about where an id falls.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131361973;
        /**背景缓存提示选择器材料浅色*/
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131361974;
        @ColorRes
        public static final int abc_color_highlight_material = 2131361975;
        /**
         * This is the lowest color id shown, 2131361792. Its neighbours in name order are about
         * 180 ids higher.
         */
        @ColorRes
        public static final int abc_input_method_navigation_guard = 2131361792;
        /**主要文本材料黑暗*/
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark = 2131361976;
        /**主要文字材料淡化*/
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light = 2131361977;
        @ColorRes
        public static final int abc_primary_text_material_dark = 2131361978;
        @ColorRes
        public static final int abc_primary_text_material_light = 2131361979;
        /**搜索链接文字*/
        @ColorRes
        public static final int abc_search_url_text = 2131361980;
        /**搜索链接文字普通*/
        @ColorRes
        public static final int abc_search_url_text_normal = 2131361793;
        @ColorRes
        public static final int abc_search_url_text_pressed = 2131361794;
        @ColorRes
        public static final int abc_search_url_text_selected = 2131361795;
        @ColorRes
        public static final int abc_secondary_text_material_dark = 2131361981;
        @ColorRes
        public static final int abc_secondary_text_material_light = 2131361982;
        @ColorRes
        public static final int accent_material_dark = 2131361796;
        @ColorRes
        public static final int accent_material_light = 2131361797;
        /**动作表单蓝色*/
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
        /**背景材料光*/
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
        /**明亮的前景反转物质光*/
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
        /**材料按钮光*/
        @ColorRes
        public static final int button_material_light = 2131361818;
        @ColorRes
        public static final int colorAccent = 2131361819;
        @ColorRes
        public static final int colorPrimary = 2131361820;
        @ColorRes
        public static final int colorPrimaryDark = 2131361821;
        @ColorRes
        public static final int color_000000 = 2131361822;
        /**
         * color_009AFC (2131361823) and color_009afc (2131361824) are two distinct resources with
         * distinct ids, because names differ by case. Changing one does not change the other.
         */
        @ColorRes
        public static final int color_009AFC = 2131361823;
        @ColorRes
        public static final int color_009afc = 2131361824;
        @ColorRes
        public static final int color_00C352 = 2131361825;
        @ColorRes
        public static final int color_0976ce = 2131361826;
        @ColorRes
        public static final int color_10c157 = 2131361827;
        @ColorRes
        public static final int color_11d1bf = 2131361828;
        @ColorRes
        public static final int color_1b88cd = 2131361829;
        @ColorRes
        public static final int color_1d1d26 = 2131361830;
        @ColorRes
        public static final int color_222222 = 2131361831;
        @ColorRes
        public static final int color_2E465F = 2131361832;
        @ColorRes
        public static final int color_2f8cf4 = 2131361833;
        @ColorRes
        public static final int color_333333 = 2131361834;
        @ColorRes
        public static final int color_5184e7 = 2131361835;
        @ColorRes
        public static final int color_666666 = 2131361836;
        @ColorRes
        public static final int color_777777 = 2131361837;
        @ColorRes
        public static final int color_808080 = 2131361838;
        @ColorRes
        public static final int color_848486 = 2131361839;
        @ColorRes
        public static final int color_898989 = 2131361840;
        @ColorRes
        public static final int color_999999 = 2131361841;
        @ColorRes
        public static final int color_9ab8f3 = 2131361842;
        @ColorRes
        public static final int color_9bb8f2 = 2131361843;
        /**
         * A color id refers to a color resource, not to the color value itself. The hex digits in
         * a field name are only part of the name, so changing the resource's value does not change
         * this id.
         */
        @ColorRes
        public static final int color_EBEBEB = 2131361844;
        /**
         * color_F5F5F5 (2131361845) and color_f5f5f5 (2131361866) are likewise separate ids. Pick
         * the one whose resource you mean; they are not aliases.
         */
        @ColorRes
        public static final int color_F5F5F5 = 2131361845;
        @ColorRes
        public static final int color_FF0000 = 2131361846;
        @ColorRes
        public static final int color_FF2BCEFE = 2131361847;
        @ColorRes
        public static final int color_FF723E = 2131361848;
        @ColorRes
        public static final int color_FF8125 = 2131361849;
        @ColorRes
        public static final int color_FF8447 = 2131361850;
        @ColorRes
        public static final int color_FF9C00 = 2131361851;
        @ColorRes
        public static final int color_FFB211 = 2131361852;
        @ColorRes
        public static final int color_c547ff = 2131361853;
        @ColorRes
        public static final int color_cccccc = 2131361854;
        @ColorRes
        public static final int color_d4d1d1 = 2131361855;
        @ColorRes
        public static final int color_d5d5d5 = 2131361856;
        @ColorRes
        public static final int color_dadada = 2131361857;
        @ColorRes
        public static final int color_dfdfdf = 2131361858;
        @ColorRes
        public static final int color_e3e3e3 = 2131361859;
        @ColorRes
        public static final int color_e6e6e6 = 2131361860;
        @ColorRes
        public static final int color_e6e6e6e = 2131361861;
        @ColorRes
        public static final int color_eef4ff = 2131361862;
        @ColorRes
        public static final int color_f0f0f0 = 2131361863;
        @ColorRes
        public static final int color_f1f1f1 = 2131361864;
        @ColorRes
        public static final int color_f2f2f2 = 2131361865;
        @ColorRes
        public static final int color_f5f5f5 = 2131361866;
        @ColorRes
        public static final int color_fb7468 = 2131361867;
        @ColorRes
        public static final int color_fe5e50 = 2131361868;
        @ColorRes
        public static final int color_fefefe = 2131361869;
        @ColorRes
        public static final int color_ff4bac = 2131361870;
        @ColorRes
        public static final int color_ff7247 = 2131361871;
        @ColorRes
        public static final int color_ffb202 = 2131361872;
        @ColorRes
        public static final int color_ffffff = 2131361873;
        @ColorRes
        public static final int color_ffffff00 = 2131361874;
        @ColorRes
        public static final int color_text_black = 2131361875;
        @ColorRes
        public static final int color_tie_bg = 2131361876;
        @ColorRes
        public static final int color_tie_normal = 2131361877;
        @ColorRes
        public static final int color_tie_select = 2131361878;
        @ColorRes
        public static final int color_wo_line = 2131361879;
        @ColorRes
        public static final int dark_gray = 2131361880;
        @ColorRes
        public static final int datepick_surance_blue = 2131361881;
        @ColorRes
        public static final int default_circle_indicator_fill_color = 2131361882;
        @ColorRes
        public static final int default_circle_indicator_page_color = 2131361883;
        @ColorRes
        public static final int default_circle_indicator_stroke_color = 2131361884;
        /** 线指示器选择颜色*/
        @ColorRes
        public static final int default_line_indicator_selected_color = 2131361885;
        @ColorRes
        public static final int default_line_indicator_unselected_color = 2131361886;
        @ColorRes
        public static final int default_title_indicator_footer_color = 2131361887;
        @ColorRes
        public static final int default_title_indicator_selected_color = 2131361888;
        @ColorRes
        public static final int default_title_indicator_text_color = 2131361889;
        @ColorRes
        public static final int default_underline_indicator_selected_color = 2131361890;
        @ColorRes
        public static final int design_fab_shadow_end_color = 2131361891;
        @ColorRes
        public static final int design_fab_shadow_mid_color = 2131361892;
        @ColorRes
        public static final int design_fab_shadow_start_color = 2131361893;
        @ColorRes
        public static final int design_fab_stroke_end_inner_color = 2131361894;
        /**设计FAB行程结束的颜色*/
        @ColorRes
        public static final int design_fab_stroke_end_outer_color = 2131361895;
        @ColorRes
        public static final int design_fab_stroke_top_inner_color = 2131361896;
        @ColorRes
        public static final int design_fab_stroke_top_outer_color = 2131361897;
        @ColorRes
        public static final int design_snackbar_background_color = 2131361898;
        /** Textinput错误颜色黑暗*/
        @ColorRes
        public static final int design_textinput_error_color_dark = 2131361899;
        @ColorRes
        public static final int design_textinput_error_color_light = 2131361900;
        @ColorRes
        public static final int dialogui_btn_normal = 2131361901;
        @ColorRes
        public static final int dialogui_btn_pressed = 2131361902;
        /**
         * This field breaks the numeric run around it: 2131361983 sits among neighbours near
         * 2131361901. Copy values one by one rather than by counting from a neighbour.
         */
        @ColorRes
        public static final int dialogui_text_color_tie = 2131361983;
        /**暗淡的前景禁用材料黑暗*/
        @ColorRes
        public static final int dim_foreground_disabled_material_dark = 2131361903;
        @ColorRes
        public static final int dim_foreground_disabled_material_light = 2131361904;
        @ColorRes
        public static final int dim_foreground_material_dark = 2131361905;
        @ColorRes
        public static final int dim_foreground_material_light = 2131361906;
        @ColorRes
        public static final int dimgrey = 2131361907;
        @ColorRes
        public static final int floralwhite = 2131361908;
        @ColorRes
        public static final int foreground_material_dark = 2131361909;
        /**前景材料光*/
        @ColorRes
        public static final int foreground_material_light = 2131361910;
        @ColorRes
        public static final int gray = 2131361911;
        @ColorRes
        public static final int gray_line = 2131361912;
        @ColorRes
        public static final int grey = 2131361913;
        @ColorRes
        public static final int gzt_out = 2131361914;
        @ColorRes
        public static final int highlighted_text_material_dark = 2131361915;
        @ColorRes
        public static final int highlighted_text_material_light = 2131361916;
        @ColorRes
        public static final int hint_foreground_material_dark = 2131361917;
        /**提示前景材料光*/
        @ColorRes
        public static final int hint_foreground_material_light = 2131361918;
        @ColorRes
        public static final int ios_btntext_blue = 2131361919;
        @ColorRes
        public static final int keyboard_gray = 2131361920;
        @ColorRes
        public static final int line_dd = 2131361921;
        @ColorRes
        public static final int material_blue_grey_800 = 2131361922;
        /**材料蓝灰色900*/
        @ColorRes
        public static final int material_blue_grey_900 = 2131361923;
        /**材料蓝灰色950*/
        @ColorRes
        public static final int material_blue_grey_950 = 2131361924;
        @ColorRes
        public static final int material_deep_teal_200 = 2131361925;
        /**材料深青色500*/
        @ColorRes
        public static final int material_deep_teal_500 = 2131361926;
        @ColorRes
        public static final int material_grey_100 = 2131361927;
        @ColorRes
        public static final int material_grey_300 = 2131361928;
        @ColorRes
        public static final int material_grey_50 = 2131361929;
        @ColorRes
        public static final int material_grey_600 = 2131361930;
        @ColorRes
        public static final int material_grey_800 = 2131361931;
        @ColorRes
        public static final int material_grey_850 = 2131361932;
        @ColorRes
        public static final int material_grey_900 = 2131361933;
        @ColorRes
        public static final int primary_dark_material_dark = 2131361934;
        /**主要黑暗物质轻*/
        @ColorRes
        public static final int primary_dark_material_light = 2131361935;
        @ColorRes
        public static final int primary_material_dark = 2131361936;
        /**初级材料光*/
        @ColorRes
        public static final int primary_material_light = 2131361937;
        @ColorRes
        public static final int primary_text_default_material_dark = 2131361938;
        /**主文本默认材料光*/
        @ColorRes
        public static final int primary_text_default_material_light = 2131361939;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 2131361940;
        /**文字材料禁用的光线*/
        @ColorRes
        public static final int primary_text_disabled_material_light = 2131361941;
        /**进度条颜色*/
        @ColorRes
        public static final int progressbar_color = 2131361942;
        @ColorRes
        public static final int ripple_material_dark = 2131361943;
        /**波纹材料光*/
        @ColorRes
        public static final int ripple_material_light = 2131361944;
        @ColorRes
        public static final int secondary_text_default_material_dark = 2131361945;
        /**二级文本默认材料光*/
        @ColorRes
        public static final int secondary_text_default_material_light = 2131361946;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2131361947;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 2131361948;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 2131361949;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 2131361950;
        /**
         * switch_thumb_material_dark (2131361984) and switch_thumb_material_light (2131361985) lie
         * in the upper range. The related switch_thumb_normal_* fields are 2131361951 and
         * 2131361952, so the pairs are not adjacent.
         */
        @ColorRes
        public static final int switch_thumb_material_dark = 2131361984;
        @ColorRes
        public static final int switch_thumb_material_light = 2131361985;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2131361951;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 2131361952;
        @ColorRes
        public static final int text_black = 2131361953;
        @ColorRes
        public static final int text_black_light = 2131361954;
        @ColorRes
        public static final int text_disabled = 2131361955;
        @ColorRes
        public static final int text_gray = 2131361956;
        @ColorRes
        public static final int text_gray_light = 2131361957;
        @ColorRes
        public static final int text_input_44 = 2131361958;
        @ColorRes
        public static final int text_item_33 = 2131361959;
        @ColorRes
        public static final int text_msg_33 = 2131361960;
        @ColorRes
        public static final int text_title_11 = 2131361961;
        @ColorRes
        public static final int thimcolor = 2131361962;
        @ColorRes
        public static final int transparent = 2131361963;
        @ColorRes
        public static final int vpi__background_holo_dark = 2131361964;
        @ColorRes
        public static final int vpi__background_holo_light = 2131361965;
        @ColorRes
        public static final int vpi__bright_foreground_disabled_holo_dark = 2131361966;
        @ColorRes
        public static final int vpi__bright_foreground_disabled_holo_light = 2131361967;
        @ColorRes
        public static final int vpi__bright_foreground_holo_dark = 2131361968;
        @ColorRes
        public static final int vpi__bright_foreground_holo_light = 2131361969;
        @ColorRes
        public static final int vpi__bright_foreground_inverse_holo_dark = 2131361970;
        @ColorRes
        public static final int vpi__bright_foreground_inverse_holo_light = 2131361971;
        /**
         * This is the highest color id shown, 2131361986. vpi__light_theme follows at 2131361987,
         * the next id above.
         */
        @ColorRes
        public static final int vpi__dark_theme = 2131361986;
        @ColorRes
        public static final int vpi__light_theme = 2131361987;
        /**
         * White (2131361972) closes the lower color range. The upper range starts at 2131361973.
         */
        @ColorRes
        public static final int white = 2131361972;
    }
}
