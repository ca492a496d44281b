/*
 * Holds Android resource identifiers as int constants, one nested class for each of ten resource
 * kinds: style, string, layout, integer, id, drawable, bool, attr, color and anim. There are no
 * methods and no state that changes; a caller reads a value such as R2.string.app_name and passes
 * it to an Android API that expects an id of that kind. Each constant carries the matching support
 * annotation, so lint can flag a value passed where another kind is expected, such as a layout id
 * given to a string lookup. Every value is a compile-time constant, so it can appear in switch
 * labels and annotation arguments. Classes that use a value have it copied in when they compile.
 */
package nari.app.newclientservice;

import android.support.annotation.AnimRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;



/**
 * Each nested holder is static and final, so a value is read as R2.kind.name without creating any
 * object. Every number is a literal; nothing here reads it from the packaged resource table. Each
 * id splits into a package byte, a type byte and a 16-bit entry: 0x7f050014 is package 0x7f, type
 * 0x05 and entry 0x0014. A number that no longer matches the table makes a Resources lookup return
 * another entry of the same kind or throw Resources.NotFoundException.
 */
public final class R2 {
    /**
     * Resource id constants for views and drawables.
     */
    public static final class style {
        @StyleRes
        public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f080161;
        @StyleRes
        public static final int Widget_Design_Snackbar = 0x7f080162;
        /**
         * Entry 0x0001 sits far below its neighbours 0x0161 and 0x0163, so style values do not
         * rise with position in the list. One style id cannot be derived from another by adding an
         * offset; always name the constant itself.
         */
        @StyleRes
        public static final int Widget_Design_TabLayout = 0x7f080001;
        @StyleRes
        public static final int Widget_Design_TextInputLayout = 0x7f080163;
        @StyleRes
        public static final int Widget_IconPageIndicator = 0x7f080164;
        @StyleRes
        public static final int Widget_TabPageIndicator = 0x7f080165;
        /**
         * The list is in character-code order, so upper-case Widget_ names come first ('W' is
         * 0x57) and lower-case names such as this one follow ('b' is 0x62). The values carry on by
         * one step, from 0x7f080165 for Widget_TabPageIndicator to 0x7f080166 here.
         */
        @StyleRes
        public static final int base_date_dialog = 0x7f080166;
        @StyleRes
        public static final int button_style_1 = 0x7f080167;
        @StyleRes
        public static final int dialog = 0x7f080168;
        /**
         * The dialogui_ styles take seven entries in a row, 0x7f080169 through 0x7f08016f. Each is
         * its own style entry, so the bottom and center variants differ only in which entry the
         * resource table returns. They are not one style with a setting.
         */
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
        /**
         * The two popwin_ styles close the range at 0x7f080170 and 0x7f080171. These numbers do
         * not follow the resource set on their own. If style entries are renumbered there, each
         * changed value has to be copied here, or the old number keeps pointing at whatever entry
         * now holds it.
         */
        @StyleRes
        public static final int popwin_anim_style = 0x7f080170;
        @StyleRes
        public static final int popwin_anim_style_buttom = 0x7f080171;
    }
    /**
     * String ids use type byte 0x05. app_name is 0x7f050014, entry 0x14, which is 20 counted from
     * zero. The 44 constants here cover entries 0x00 through 0x2b, one each. They go to
     * Resources.getString or TextView.setText(int). Passing one to a method that formats the int
     * itself, such as String.valueOf, yields the digits of the id, not the text.
     */
    public static final class string {
        /**
         * abc_action_bar_home_description holds entry 0x0000, the lowest string id. The nineteen
         * abc_ strings take entries 0x00 through 0x12 in the same order as their names.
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
        /**
         * app_name is 0x7f050014 and comes straight after abc_toolbar_collapse_description at
         * 0x7f050012. Entry 0x13, between them in number, belongs to
         * status_bar_notification_info_overflow further down. Here the order of names and the
         * order of values part ways.
         */
        @StringRes
        public static final int app_name = 0x7f050014;
        @StringRes
        public static final int appbar_scrolling_view_behavior = 0x7f050015;
        @StringRes
        public static final int bottom_sheet_behavior = 0x7f050016;
        @StringRes
        public static final int character_counter_pattern = 0x7f050017;
        /**
         * The name lastUpdateTime keeps its mixed case. Java identifiers are case-sensitive, so a
         * reference must match this spelling exactly or it does not compile.
         */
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
        /**
         * The seven pull_to_refresh constants take entries 0x1d through 0x23 in a row, and the
         * from_bottom variants are entries of their own. Choosing the wrong one of these still
         * finds a string. The mistake shows up only as different text on screen, not as an
         * exception.
         */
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
        /**
         * release_to_refresh, 0x7f050024, follows pull_to_refresh_release_label at 0x7f050023. The
         * names are alike but they are two separate string entries.
         */
        @StringRes
        public static final int release_to_refresh = 0x7f050024;
        /**
         * This is the out-of-step entry 0x13. It lies between abc_toolbar_collapse_description
         * (0x12) and app_name (0x14) in number, even though its name sorts far below both.
         */
        @StringRes
        public static final int status_bar_notification_info_overflow = 0x7f050013;
        /**
         * viewpager_indicator, 0x7f050025, picks up one step after release_to_refresh (0x24). Past
         * the single out-of-step entry, values again follow the order of the names.
         */
        @StringRes
        public static final int viewpager_indicator = 0x7f050025;
        /**
         * The six xlistview_ strings take the top six entries, 0x26 through 0x2b. Footer hints
         * come first because 'f' sorts before 'h'.
         */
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
        /**
         * xlistview_header_last_time is 0x7f05002b, the highest string entry. 0x2b is 43, so
         * entries 0 through 43 account for all 44 string constants.
         */
        @StringRes
        public static final int xlistview_header_last_time = 0x7f05002b;
    }
    /**
     * Layout ids use type byte 0x03 and are passed to Activity.setContentView(int) or
     * LayoutInflater.inflate. The 128 constants cover 0x7f030000 through 0x7f03007f; 0x7f is 127,
     * and counting from zero gives 128.
     */
    public static final class layout {
        /**
         * abc_action_bar_title_item is entry 0x0000. Layout values rise by exactly one at each
         * name down the list, so a layout's position in this class, counted from zero, equals its
         * entry number.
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
        /**
         * actionbar_register_title is entry 0x19, which is 25. That matches the 25 abc_ layouts
         * ahead of it, which hold entries 0x00 through 0x18.
         */
        @LayoutRes
        public static final int actionbar_register_title = 0x7f030019;
        /**
         * The twelve activity_ layouts take 0x7f03001a through 0x7f030025. setContentView inflates
         * whichever one it is given, so the constant chosen fixes the view tree that later
         * findViewById calls search.
         */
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
         * layout.common_titlebar is 0x7f03002b and id.common_titlebar is 0x7f0b00f6. They share a
         * name but differ in type byte (0x03 against 0x0b), so the enclosing class decides which
         * one a reference means.
         */
        @LayoutRes
        public static final int common_titlebar = 0x7f03002b;
        @LayoutRes
        public static final int contact_titlebar = 0x7f03002c;
        @LayoutRes
        public static final int custom_dialog_item = 0x7f03002d;
        @LayoutRes
        public static final int custom_dialog_view = 0x7f03002e;
        /**
         * The twelve design_ layouts hold 0x7f03002f through 0x7f03003a.
         * design_menu_item_action_area here is a different number from the id of the same name,
         * 0x7f0b0111.
         */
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
        /**
         * The ten dialogui_ layouts run from 0x7f03003f to 0x7f030048, one step apart.
         * datepick_date_selector_layout comes before datepick_layout because '_' (0x5f) sorts
         * before 'l' (0x6c).
         */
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
        /**
         * The six fragment_ layouts take 0x7f030049 through 0x7f03004e. Each is a separate layout,
         * so inflating one never brings in views from another unless that layout itself includes
         * them.
         */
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
        /**
         * The six item_self_help_dispatch layouts hold 0x7f030056 through 0x7f03005b. The plain
         * name comes first, and each suffixed variant follows at the next entry in the order of
         * its suffix.
         */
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
        /**
         * The eight notification_ layouts take 0x7f030063 through 0x7f03006a. Like every constant
         * here, each value is fixed when this class compiles, whatever component later inflates
         * the layout.
         */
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
        /**
         * The three pull_to_refresh_header layouts sit at 0x70, 0x71 and 0x72. The plain name
         * comes first because it is a prefix of the other two.
         */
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
        /**
         * xlistview_footer (0x7e) and xlistview_header (0x7f) end the layout range. 'f' sorts
         * before 'h', which is why the footer holds the lower entry.
         */
        @LayoutRes
        public static final int xlistview_footer = 0x7f03007e;
        @LayoutRes
        public static final int xlistview_header = 0x7f03007f;
    }
    /**
     * Integer ids use type byte 0x09 and are read with Resources.getInteger. The 12 constants
     * cover entries 0x0 through 0xb, but not in the order of their names. The first name listed,
     * abc_config_activityDefaultDur, holds entry 0x2, not 0x0.
     */
    public static final class integer {
        @IntegerRes
        public static final int abc_config_activityDefaultDur = 0x7f090002;
        @IntegerRes
        public static final int abc_config_activityShortDur = 0x7f090003;
        /**
         * abc_max_action_buttons holds entry 0x0000, the lowest integer id, although two names are
         * listed above it.
         */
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
        /**
         * design_snackbar_text_max_lines holds entry 0x0001. It falls between
         * default_underline_indicator_fade_length (0x000a) and status_bar_notification_info_maxnum
         * (0x000b) in the list, so its value does not follow its position.
         */
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 0x7f090001;
        /**
         * status_bar_notification_info_maxnum holds 0x7f09000b, the highest integer entry. Eleven
         * is 0xb, and counting from zero gives the 12 integer constants.
         */
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 0x7f09000b;
    }
    /**
     * View ids use type byte 0x0b. They are matched by View.findViewById and
     * Activity.findViewById, which return null when no view in the searched tree has that id.
     * Values here are not in list order and jump widely, so never compute one id from another.
     */
    public static final class id {
        @IdRes
        public static final int L2 = 0x7f0b01e5;
        /**
         * action0 is 0x7f0b01d8 while action_bar, the next name, is 0x7f0b0077. The two are
         * neighbours in the list but 0x161 apart in value.
         */
        @IdRes
        public static final int action0 = 0x7f0b01d8;
        @IdRes
        public static final int action_bar = 0x7f0b0077;
        /**
         * action_bar_activity_content holds 0x7f0b0000, the lowest id listed here.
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
        /**
         * actionbarLayoutId keeps its camel-case spelling. It is an ordinary view id, 0x7f0b01ca,
         * like the snake-case names around it.
         */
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
        /**
         * Short generic names such as all, always, basic, both, bottom and center hold low entries
         * between 0x10 and 0x4b. findViewById compares only the int, so the word itself carries no
         * meaning at run time.
         */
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
        /**
         * btn_1, btn_2 and btn_3 step by two (0x13e, 0x140, 0x142). Their _vertical partners do
         * the same at 0x144, 0x146 and 0x148, so each button and its vertical partner have
         * distinct ids.
         */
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
        @IdRes
        public static final int btn_cancel = 0x7f0b0115;
        @IdRes
        public static final int btn_neg = 0x7f0b0203;
        @IdRes
        public static final int btn_pos = 0x7f0b0205;
        /**
         * id.btn_sure is 0x7f0b0114 and drawable.btn_sure is 0x7f020065. The shared name resolves
         * by enclosing class, and the type byte (0x0b against 0x02) keeps the two numbers apart.
         */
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
         * The six client_tv_ ids fill 0x7f0b0150 through 0x7f0b0155, but not in name order.
         * client_tv_lxr is 0x150 and client_tv_dwmc, listed first, is 0x152.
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
         * The eleven common_titlebar ids take every entry from 0x7f0b00f6 through 0x7f0b0100, one
         * each. The bare name holds the lowest, 0x0f6, and common_titlebar_img_right_two holds the
         * highest, 0x100.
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
        /**
         * day_wheel_v is 0x7f0b00f3 and year_wheel_v, at the end of this class, is 0x7f0b00f1.
         * They are far apart in the list but two entries apart in value.
         */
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
        /**
         * This view id, 0x7f0b0111, shares its name with layout.design_menu_item_action_area,
         * 0x7f030034. Each is only valid with calls that take its own kind.
         */
        @IdRes
        public static final int design_menu_item_action_area = 0x7f0b0111;
        /**
         * The _stub id is 0x7f0b0110, one below the action-area id 0x0111. The design_ ids from
         * 0x10e to 0x111 sit together in value, as they do in the list.
         */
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
        /**
         * The dialogui_ ids are not consecutive. tv_title is 0x138 and tv_msg is 0x139, while
         * ll_bg, listed first, is 0x14c.
         */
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
        /**
         * edit is 0x7f0b008a and delete is 0x7f0b008b. Though the names sort far apart, the two
         * ids are adjacent.
         */
        @IdRes
        public static final int edit = 0x7f0b008a;
        /**
         * From here the annotation is written as android.support.annotation.IdRes in full. That is
         * the same annotation type as the imported IdRes, so lint checks these constants exactly
         * as it checks the ones above.
         */
        @android.support.annotation.IdRes
        public static final int tv_reset = 0x7f0b00f5;
        @android.support.annotation.IdRes
        public static final int tv_right = 0x7f0b0103;
        @android.support.annotation.IdRes
        public static final int tv_screen = 0x7f0b0091;
        /**
         * tv_service_date, tv_service_time and tv_service_hour are 0xd1, 0xd2 and 0xd3, with
         * tv_service_type at 0xcf. Their values do not follow their alphabetical order.
         */
        @android.support.annotation.IdRes
        public static final int tv_service_date = 0x7f0b00d1;
        @android.support.annotation.IdRes
        public static final int tv_service_hour = 0x7f0b00d3;
        /**
         * The eleven tv_service_info_ ids take every entry from 0x17c to 0x186. number holds the
         * lowest (0x17c) and ask, first in the list, holds the highest (0x186), so list order and
         * value order run opposite at the ends.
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
        /**
         * tv_sfbm and tv_sfhf are 0x1b3 and 0x1b4. With tv_tslx (0x1b1), tv_tsdj (0x1b2) and
         * tv_zxlx (0x1b5), they form a run of five values spread across the list.
         */
        @android.support.annotation.IdRes
        public static final int tv_sfbm = 0x7f0b01b3;
        @android.support.annotation.IdRes
        public static final int tv_sfhf = 0x7f0b01b4;
        @android.support.annotation.IdRes
        public static final int tv_start_time = 0x7f0b00de;
        /**
         * tv_title (0x08d) and txt_title (0x1fd) differ by one letter but are different ids. Using
         * the wrong one makes findViewById return another view or null.
         */
        @android.support.annotation.IdRes
        public static final int tv_title = 0x7f0b008d;
        @android.support.annotation.IdRes
        public static final int tv_tsdj = 0x7f0b01b2;
        @android.support.annotation.IdRes
        public static final int tv_tslx = 0x7f0b01b1;
        /**
         * The eight tv_work_info_ ids lie between 0x1bf and 0x1c7. number is the lowest and
         * title_number the highest, while content and day, early in the list, sit in the middle at
         * 0x1c5 and 0x1c4.
         */
        @android.support.annotation.IdRes
        public static final int tv_work_info_content = 0x7f0b01c5;
        @android.support.annotation.IdRes
        public static final int tv_work_info_day = 0x7f0b01c4;
        @android.support.annotation.IdRes
        public static final int tv_work_info_finish = 0x7f0b01c3;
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
        /**
         * The txt_ ids fall in two value groups: txt_mark (0x0ed) and txt_app_name (0x0ee) are
         * low, while txt_title, txt_cancel and txt_msg lie between 0x1fd and 0x202, and
         * txt_mark_rwdb is 0x1ea.
         */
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
        /**
         * underline (0x056), up (0x00c), useLogo (0x01f), withText (0x049), wrap (0x010) and
         * wrap_content (0x025) are generic names with low entries, like those near the top of the
         * class.
         */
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
         * The wv_date_of_ values rise from year to second: year 0x128, month 0x129, day 0x12a,
         * hour 0x12b, minute 0x12c, second 0x12d. Their names sort day, hour, minute, month,
         * second, year, so the list order differs from the value order.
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
         * The nine xlistview footer and header ids take every entry from 0x206 to 0x20e. The
         * footer's three come first: content 0x206, progressbar 0x207, hint_textview 0x208. The
         * header's six follow: content 0x209 through progressbar 0x20e.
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
         * xlistview_treatment_scheme (0x187) and xlistview_work_order (0x092) share a prefix with
         * the footer and header ids, but their values lie far from that block.
         */
        @android.support.annotation.IdRes
        public static final int xlistview_treatment_scheme = 0x7f0b0187;
        @android.support.annotation.IdRes
        public static final int xlistview_work_order = 0x7f0b0092;
        /**
         * year_wheel_v ends the list at 0x7f0b00f1, one step above dialog_title (0x0f0) and two
         * below day_wheel_v (0x0f3).
         */
        @android.support.annotation.IdRes
        public static final int year_wheel_v = 0x7f0b00f1;
    }
    /**
     * Drawable ids use type byte 0x02 and go to Resources.getDrawable or
     * ImageView.setImageResource. DrawableRes is not imported, so it appears here in full. The
     * constants run from 0x7f020000 to 0x7f0200c4, one step per name; 0xc4 is 196, giving 197
     * constants.
     */
    public static final class drawable {
        /**
         * abc_ab_share_pack_mtrl_alpha is entry 0x00. The abc_ drawables continue to
         * abc_textfield_search_material at 0x4a, so the first 75 entries (0x00 through 0x4a) all
         * belong to abc_ names.
         */
        @android.support.annotation.DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
        @android.support.annotation.DrawableRes
        public static final int abc_action_bar_item_background_material = 0x7f020001;
        @android.support.annotation.DrawableRes
        public static final int abc_btn_borderless_material = 0x7f020002;
        @android.support.annotation.DrawableRes
        public static final int abc_btn_check_material = 0x7f020003;
        /**
         * The _000 and _015 suffixes are part of the names, and the two ids are consecutive,
         * 0x7f020004 and 0x7f020005. The same pattern repeats for the radio pair at 0x09 and 0x0a.
         */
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
        /**
         * The twelve actionsheet_ drawables take 0x4b through 0x56. Each of the four stems bottom,
         * middle, single and top has normal, pressed and selector entries, in that order.
         */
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
        /**
         * The seven alert drawables run from 0x57 to 0x5d. The alert_ names come before the
         * alertdialog_ names because '_' (0x5f) sorts before 'd' (0x64).
         */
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
        /**
         * drawable.btn_sure is 0x7f020065, a different number from id.btn_sure (0x7f0b0114).
         * Passing this one to findViewById would not find the button.
         */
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
        /**
         * The twenty dialogui_ drawables fill 0x75 through 0x88 in name order. For example,
         * dialogui_rotate_mum is 0x77 and its _light twin is 0x78.
         */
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
        /**
         * The nine ic_ drawables take 0x8f through 0x97. ic_back comes first and ic_register_back
         * last, one entry per name.
         */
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
        /**
         * The khfw_ names are used as they stand. They occupy the last thirty drawable entries,
         * 0xa7 through 0xc4, which is 0x1d plus one, in name order.
         */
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
         * khfw_wdgd_ddsj is 0x7f0200c4, the highest drawable id here. A drawable added after it in
         * name order would take the next entry, 0xc5, only if the resource table numbers it that
         * way.
         */
        @android.support.annotation.DrawableRes
        public static final int khfw_wdgd_ddsj = 0x7f0200c4;
    }
    /**
     * Bool ids are written in decimal but follow the same layout: 2131099648 minus 0x7f000000
     * (2130706432) is 393216, which is 0x60000, so the value is 0x7f060000 with type byte 0x06.
     * The 13 constants cover entries 0x0 through 0xc and are read with Resources.getBoolean.
     */
    public static final class bool {
        /**
         * abc_action_bar_embed_tabs is 2131099651, that is 0x7f060003. Its _pre_jb sibling below
         * is 2131099649 (0x7f060001), two entries lower, though it is listed after it.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131099651;
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 2131099649;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 2131099652;
        /**
         * abc_allow_stacked_button_bar is 2131099648, entry 0, the lowest bool. It appears fourth
         * in the list, so bool values do not follow list order.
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
        /**
         * The five default_ bools run from 2131099656 to 2131099660, that is 0x7f060008 through
         * 0x7f06000c, one step per name in list order.
         */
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
     * Attribute ids use type byte 0x01. They are looked up through Theme.obtainStyledAttributes or
     * Theme.resolveAttribute. Most values here are decimal and the last block is hex. Both forms
     * are plain int literals, so 2130771968 and 0x7f010000 are the same number.
     */
    public static final class attr {
        /**
         * The eleven Base attrs take 2130772167 through 2130772177. Subtracting 0x7f000000 gives
         * 65735 to 65745, that is 0x7f0100c7 through 0x7f0100d1. BaseisEnable holds the top one,
         * 0x7f0100d1.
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
         * BasemaskHight (2130772175, 0x7f0100cf) and BasenoEmpty (2130772176, 0x7f0100d0) keep
         * their spelling as written. Since attribute lookup goes by number, the name matters only
         * to Java references.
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
         * The eleven upper-case attrs from DividerColor to UnderlineHeight hold 2130772271 through
         * 2130772281, that is 0x7f01012f through 0x7f010139. IndicatorColor, not DividerColor, has
         * the lowest of these.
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
         * actionBarDivider is 2130772078 (0x7f01006e). The values 2130772067 through 2130772079
         * are shared by the eleven actionBar attrs and the two actionOverflow attrs further down,
         * which hold 2130772070 and 2130772071.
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
        /**
         * actionDropDownStyle (2130772100) and actionButtonStyle (2130772104) sit apart in value.
         * The same is true of names close together in the list, so attr ids cannot be found by
         * counting.
         */
        @AttrRes
        public static final int actionDropDownStyle = 2130772100;
        @AttrRes
        public static final int actionLayout = 2130772261;
        /**
         * The action menu and action mode attrs fill 2130772080 through 2130772094 in one run.
         * actionMenuTextAppearance holds the start, and actionModePopupWindowStyle holds the end.
         */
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
        /**
         * actionModeCopyDrawable is 2130772088 and actionModeCutDrawable is 2130772087. Copy is
         * listed first, but Cut has the lower value.
         */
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
        /**
         * actionProviderClass is 2130772263 (0x7f010127). It sits right after actionViewClass
         * (2130772262) and two after actionLayout (2130772261), a run of three spread over the
         * list.
         */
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
        /**
         * actualImageScaleType is 2130772241 (0x7f010111), while actualImageResource and
         * actualImageUri lie much higher at 2130772323 and 2130772322. Attrs with a shared prefix
         * do not have to be neighbours in value.
         */
        @AttrRes
        public static final int actualImageScaleType = 2130772241;
        /**图片地址*/
        @AttrRes
        public static final int actualImageUri = 2130772322;
        /**按钮布局风格*/
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 2130772147;
        /**
         * alertDialogCenterButtons is 2130772148. The four alertDialog attrs run from 2130772146
         * (alertDialogStyle) to 2130772149 (alertDialogTheme), with ButtonGroupStyle at
         * 2130772147.
         */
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
        /**
         * arrowHeadLength is 2130772220 (0x7f0100fc), arrowShaftLength is the next value, and
         * barLength, listed further on, is 2130772222.
         */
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
        /**
         * backgroundTint is 2130772389 (0x7f0101a5) and backgroundTintMode is 2130772390
         * (0x7f0101a6). They are far above the other background attrs, which sit near 2130772028.
         */
        @AttrRes
        public static final int backgroundTint = 2130772389;
        @AttrRes
        public static final int backgroundTintMode = 2130772390;
        @AttrRes
        public static final int barLength = 2130772222;
        /**
         * behavior_hideable (2130772179, 0x7f0100d3) is one above behavior_peekHeight
         * (2130772178). behavior_overlapTop is 2130772308 (0x7f010154).
         */
        @AttrRes
        public static final int behavior_hideable = 2130772179;
        @AttrRes
        public static final int behavior_overlapTop = 2130772308;
        @AttrRes
        public static final int behavior_peekHeight = 2130772178;
        /**
         * borderWidth is 2130772227; subtracting 2130706432 leaves 65795, which is 0x10103, so the
         * id is 0x7f010103.
         */
        @AttrRes
        public static final int borderWidth = 2130772227;
        /**无边框按钮样式*/
        @AttrRes
        public static final int borderlessButtonStyle = 2130772109;
        /**
         * bottomSheetDialogTheme is 2130772213 (0x7f0100f5) and bottomSheetStyle is the next
         * value, 2130772214.
         */
        @AttrRes
        public static final int bottomSheetDialogTheme = 2130772213;
        @AttrRes
        public static final int bottomSheetStyle = 2130772214;
        /**
         * buttonBarButtonStyle is 2130772106 and buttonBarStyle is 2130772105. The three buttonBar
         * button styles higher up, 2130772151 to 2130772153, are in a separate range.
         */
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
         * centered is 2130771968, which is exactly 0x7f010000, entry 0, the lowest attr here.
         */
        @AttrRes
        public static final int centered = 2130771968;
        /**复选框样式*/
        @AttrRes
        public static final int checkboxStyle = 2130772157;
        /**检查文本视图样式*/
        @AttrRes
        public static final int checkedTextViewStyle = 2130772158;
        /**
         * civ_border_color is 2130772182 (0x7f0100d6) and civ_border_overlay is the next value.
         */
        @AttrRes
        public static final int civ_border_color = 2130772182;
        @AttrRes
        public static final int civ_border_overlay = 2130772183;
        /**
         * The list switches to hex here. windowActionBar, 0x7f010059, is 2130772057 in decimal
         * (2130706432 + 65536 + 89), so it would sit among the decimal values if written that way.
         */
        @AttrRes
        public static final int windowActionBar = 0x7f010059;
        @AttrRes
        public static final int windowNoTitle = 0x7f01005a;
        @AttrRes
        public static final int windowActionBarOverlay = 0x7f01005b;
        @AttrRes
        public static final int windowActionModeOverlay = 0x7f01005c;
        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f01005d;
        /**
         * windowFixedWidthMinor is 0x7f01005f and windowFixedHeightMinor, listed two lines below,
         * is 0x7f01005e. This block is not in value order either.
         */
        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f01005f;
        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f010060;
        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f01005e;
        /**
         * windowMinWidthMajor (0x61) and windowMinWidthMinor (0x62) close the window block. The
         * ten window attrs take every entry from 0x59 to 0x62.
         */
        @AttrRes
        public static final int windowMinWidthMajor = 0x7f010061;
        @AttrRes
        public static final int windowMinWidthMinor = 0x7f010062;
        /**
         * voiceIcon is 0x7f01015d, which is 2130772317 in decimal.
         */
        @AttrRes
        public static final int voiceIcon = 0x7f01015d;
        /**
         * The six vpi attrs take 0x7f0101a7 through 0x7f0101ac. The Circle style comes first and
         * the Underline style last, in the order shown.
         */
        @AttrRes
        public static final int vpiCirclePageIndicatorStyle = 0x7f0101a7;
        @AttrRes
        public static final int vpiIconPageIndicatorStyle = 0x7f0101a8;
        @AttrRes
        public static final int vpiLinePageIndicatorStyle = 0x7f0101a9;
        @AttrRes
        public static final int vpiTitlePageIndicatorStyle = 0x7f0101aa;
        @AttrRes
        public static final int vpiTabPageIndicatorStyle = 0x7f0101ab;
        @AttrRes
        public static final int vpiUnderlinePageIndicatorStyle = 0x7f0101ac;
    }
    public static final class color {
        /**
         * abc_background_cache_hint_selector_material_dark is 2131361973, that is 0x7f0a00b5.
         * Fifteen names scattered through this list hold 0x7f0a00b5 through 0x7f0a00c3, above the
         * run that follows name order.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131361973;
        /**背景缓存提示选择器材料浅色*/
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131361974;
        @ColorRes
        public static final int abc_color_highlight_material = 2131361975;
        /**
         * abc_input_method_navigation_guard is 2131361792, entry 0, the lowest color id, although
         * four abc_ names are listed above it.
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
        /**
         * accent_material_dark is 2131361796, 4 above the base 2131361792, so entry 0x04. From
         * here on, names in list order take the next value until white at entry 0xb4.
         */
        @ColorRes
        public static final int accent_material_dark = 2131361796;
        @ColorRes
        public static final int accent_material_light = 2131361797;
        /**动作表单蓝色*/
        @ColorRes
        public static final int actionsheet_blue = 2131361798;
        /**
         * actionsheet_gray is 2131361799 and actionsheet_blue is 2131361798, consecutive entries
         * 0x07 and 0x06.
         */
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
        /**
         * colorAccent, colorPrimary and colorPrimaryDark are 2131361819 through 2131361821,
         * entries 0x1b through 0x1d. Each is read from the resource table; the name does not fix
         * the colour.
         */
        @ColorRes
        public static final int colorAccent = 2131361819;
        @ColorRes
        public static final int colorPrimary = 2131361820;
        @ColorRes
        public static final int colorPrimaryDark = 2131361821;
        /**
         * color_000000 is 2131361822, entry 0x1e. The digits in the name are part of an
         * identifier; the int is an id, and the colour comes from the resource table.
         */
        @ColorRes
        public static final int color_000000 = 2131361822;
        /**
         * Java names are case-sensitive, so color_009AFC (2131361823, entry 0x1f) and color_009afc
         * (2131361824, entry 0x20) are two constants with different ids.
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
        @ColorRes
        public static final int color_EBEBEB = 2131361844;
        /**
         * color_F5F5F5 is 2131361845 (entry 0x35) and color_f5f5f5 is 2131361866 (entry 0x4a).
         * These are two distinct entries 21 apart, because the upper-case name sorts ahead of all
         * lower-case color_ names.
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
        /**
         * The nine default_ indicator colors take 2131361882 through 2131361890 in list order,
         * with circle fill first and underline selected last.
         */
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
        /**
         * The seven design_fab_ colors run from 2131361891 to 2131361897. The snackbar background
         * (2131361898) and the two textinput error colors (2131361899, 2131361900) follow
         * directly.
         */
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
         * dialogui_text_color_tie is 2131361983, entry 0xbf. It is one of the upper block of
         * values, placed between dialogui_btn_pressed (2131361902) and
         * dim_foreground_disabled_material_dark (2131361903).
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
        /**
         * The twelve material_ colors take 2131361922 through 2131361933. material_grey_50
         * (2131361929) follows material_grey_300 (2131361928) because names compare character by
         * character and '5' sorts after '3'.
         */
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
         * switch_thumb_material_dark (2131361984, 0xc0) and its light twin (0xc1) are in the upper
         * block. The neighbouring switch_thumb_disabled and normal colors sit at 0x9d through
         * 0xa0.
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
        /**
         * The eight vpi__ holo colors take 2131361964 through 2131361971. vpi__dark_theme and
         * vpi__light_theme, listed after them, jump to 2131361986 and 2131361987.
         */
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
        @ColorRes
        public static final int vpi__dark_theme = 2131361986;
        @ColorRes
        public static final int vpi__light_theme = 2131361987;
        /**
         * white is 2131361972, entry 0xb4, the last value in the name-ordered run. The fifteen
         * entries above it, 0xb5 through 0xc3, belong to names listed earlier, ending with
         * vpi__light_theme at 0xc3.
         */
        @ColorRes
        public static final int white = 2131361972;
    }
    /**
     * Animation ids use type byte 0x04 and go to AnimationUtils.loadAnimation or
     * Activity.overridePendingTransition. The 36 constants run from 0x7f040000 to 0x7f040023 one
     * step per name; 0x23 is 35, and counting from zero gives 36.
     */
    public static final class anim {
        /**
         * The ten abc_ animations take entries 0x00 through 0x09 in name order, from abc_fade_in
         * to abc_slide_out_top.
         */
        @AnimRes
        public static final int abc_fade_in = 0x7f040000;
        @AnimRes
        public static final int abc_fade_out = 0x7f040001;
        @AnimRes
        public static final int abc_grow_fade_in_from_bottom = 0x7f040002;
        @AnimRes
        public static final int abc_popup_enter = 0x7f040003;
        @AnimRes
        public static final int abc_popup_exit = 0x7f040004;
        @AnimRes
        public static final int abc_shrink_fade_out_from_bottom = 0x7f040005;
        @AnimRes
        public static final int abc_slide_in_bottom = 0x7f040006;
        @AnimRes
        public static final int abc_slide_in_top = 0x7f040007;
        @AnimRes
        public static final int abc_slide_out_bottom = 0x7f040008;
        @AnimRes
        public static final int abc_slide_out_top = 0x7f040009;
        /**
         * actionsheet_dialog_in (0x0a) and actionsheet_dialog_out (0x0b) are a pair of separate
         * entries. Passing _in where _out is meant still loads an animation, just the other one.
         */
        @AnimRes
        public static final int actionsheet_dialog_in = 0x7f04000a;
        @AnimRes
        public static final int actionsheet_dialog_out = 0x7f04000b;
        /**
         * The six design_ animations take 0x0c through 0x11, in pairs for bottom sheet, fab and
         * snackbar, with _in before _out in each pair.
         */
        @AnimRes
        public static final int design_bottom_sheet_slide_in = 0x7f04000c;
        @AnimRes
        public static final int design_bottom_sheet_slide_out = 0x7f04000d;
        @AnimRes
        public static final int design_fab_in = 0x7f04000e;
        @AnimRes
        public static final int design_fab_out = 0x7f04000f;
        @AnimRes
        public static final int design_snackbar_in = 0x7f040010;
        @AnimRes
        public static final int design_snackbar_out = 0x7f040011;
        /**
         * The four dialogui_ animations run from 0x12 to 0x15. dialogui_enter precedes
         * dialogui_enter_center because it is a prefix of that name.
         */
        @AnimRes
        public static final int dialogui_enter = 0x7f040012;
        @AnimRes
        public static final int dialogui_enter_center = 0x7f040013;
        @AnimRes
        public static final int dialogui_exit = 0x7f040014;
        @AnimRes
        public static final int dialogui_exit_center = 0x7f040015;
        /**
         * menuhide (0x16) and menushow (0x17) are separate from popw_bottom_menuhide (0x1a) and
         * popw_bottom_menushow (0x1b), further down.
         */
        @AnimRes
        public static final int menuhide = 0x7f040016;
        @AnimRes
        public static final int menushow = 0x7f040017;
        @AnimRes
        public static final int popup_in = 0x7f040018;
        @AnimRes
        public static final int popup_out = 0x7f040019;
        @AnimRes
        public static final int popw_bottom_menuhide = 0x7f04001a;
        @AnimRes
        public static final int popw_bottom_menushow = 0x7f04001b;
        /**
         * The four slide_ animations take 0x1c through 0x1f. The in_from names sort before out_to,
         * so both "in" ids are lower than both "out" ids.
         */
        @AnimRes
        public static final int slide_in_from_bottom = 0x7f04001c;
        @AnimRes
        public static final int slide_in_from_top = 0x7f04001d;
        @AnimRes
        public static final int slide_out_to_bottom = 0x7f04001e;
        @AnimRes
        public static final int slide_out_to_top = 0x7f04001f;
        /**
         * toast_enter (0x20) and toast_exit (0x21) are consecutive entries.
         */
        @AnimRes
        public static final int toast_enter = 0x7f040020;
        @AnimRes
        public static final int toast_exit = 0x7f040021;
        @AnimRes
        public static final int zoom_in = 0x7f040022;
        /**
         * zoom_out is 0x7f040023, the highest animation entry, one above zoom_in at 0x7f040022.
         */
        @AnimRes
        public static final int zoom_out = 0x7f040023;
    }
}
