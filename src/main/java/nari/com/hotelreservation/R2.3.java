package nari.com.hotelreservation;

import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;

/**
 * Resource ids held as compile-time constants, so javac copies each value into every class that
 * reads it, including annotation arguments and switch labels. Changing a value here has no effect
 * on already compiled callers until they are rebuilt, and each value must match the app's resource
 * table or lookups resolve to the wrong entry.
 */
public final class R2 {

    /**
     * Style ids share the high 16 bits 0x7f08 (package 0x7f, type 0x08), and the low 16 bits are
     * the entry index. For example, 0x7f0800f3 is entry 0x00f3. Each entry index is used once
     * here, because two names with one value would resolve to the same style.
     */
    public static final class style {
        /**
         * The annotation lets lint flag a non-style id passed where a style is expected. It adds
         * no runtime check, so a wrong int still compiles and runs.
         */
        @StyleRes
        public static final int TextAppearance_Design_Hint = 0x7f0800f3;
        @StyleRes
        public static final int TextAppearance_Design_Snackbar_Message = 0x7f0800f4;
        @StyleRes
        public static final int TextAppearance_Design_Tab = 0x7f0800f5;
        /**
         * The StatusBar entries run 0x0024 to 0x0028 while their neighbours are near 0x00f0. The
         * gap comes from name order, so a new entry cannot be numbered from the ones around it.
         */
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent = 0x7f080024;
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Info = 0x7f080025;
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Line2 = 0x7f080026;
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Time = 0x7f080027;
        @StyleRes
        public static final int TextAppearance_StatusBar_EventContent_Title = 0x7f080028;
        @StyleRes
        public static final int TextAppearance_TabPageIndicator = 0x7f0800f6;
        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0800f7;
        /**
         * Subtitle text style
         */
        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f0800f8;
        /**
         * Title text style
         */
        @StyleRes
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f0800f9;
        /**
         * ThemeOverlay_ names come before Theme_ names because 'O' (0x4F) sorts below '_' (0x5F)
         * by character code.
         */
        @StyleRes
        public static final int ThemeOverlay_AppCompat = 0x7f08010f;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f080110;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dark = 0x7f080111;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f080112;
        @StyleRes
        public static final int ThemeOverlay_AppCompat_Light = 0x7f080113;
        @StyleRes
        public static final int Theme_AppCompat = 0x7f0800fa;
        @StyleRes
        public static final int Theme_AppCompat_CompactMenu = 0x7f0800fb;
        /**
         * The DayNight group uses entries 0x0005 to 0x000b, far below the rest of Theme_AppCompat
         * (0x00fa onward). Keep them with their own names when editing, not by value range.
         */
        @StyleRes
        public static final int Theme_AppCompat_DayNight = 0x7f080005;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f080006;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog = 0x7f080007;
        /**
         * DialogWhenLarge (0x000a) is listed before Dialog_Alert (0x0008) because 'W' (0x57) sorts
         * below '_' (0x5F). The same rule puts ButtonBar before Button_Borderless below.
         */
        @StyleRes
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f08000a;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f080008;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f080009;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f08000b;
        @StyleRes
        public static final int Theme_AppCompat_Dialog = 0x7f0800fc;
        @StyleRes
        public static final int Theme_AppCompat_DialogWhenLarge = 0x7f0800ff;
        @StyleRes
        public static final int Theme_AppCompat_Dialog_Alert = 0x7f0800fd;
        @StyleRes
        public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f0800fe;
        @StyleRes
        public static final int Theme_AppCompat_Light = 0x7f080100;
        @StyleRes
        public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f080101;
        @StyleRes
        public static final int Theme_AppCompat_Light_Dialog = 0x7f080102;
        @StyleRes
        public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f080105;
        @StyleRes
        public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f080103;
        @StyleRes
        public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f080104;
        @StyleRes
        public static final int Theme_AppCompat_Light_NoActionBar = 0x7f080106;
        @StyleRes
        public static final int Theme_AppCompat_NoActionBar = 0x7f080107;
        @StyleRes
        public static final int Theme_Design = 0x7f080108;
        @StyleRes
        public static final int Theme_Design_BottomSheetDialog = 0x7f080109;
        @StyleRes
        public static final int Theme_Design_Light = 0x7f08010a;
        @StyleRes
        public static final int Theme_Design_Light_BottomSheetDialog = 0x7f08010b;
        @StyleRes
        public static final int Theme_Design_Light_NoActionBar = 0x7f08010c;
        @StyleRes
        public static final int Theme_Design_NoActionBar = 0x7f08010d;
        @StyleRes
        public static final int Theme_PageIndicatorDefaults = 0x7f08010e;
        @StyleRes
        public static final int Translucent_NoTitle = 0x7f080114;
        @StyleRes
        public static final int Widget = 0x7f080115;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar = 0x7f080116;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_Solid = 0x7f080117;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f080118;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabText = 0x7f080119;
        @StyleRes
        public static final int Widget_AppCompat_ActionBar_TabView = 0x7f08011a;
        @StyleRes
        public static final int Widget_AppCompat_ActionButton = 0x7f08011b;
        @StyleRes
        public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f08011c;
        @StyleRes
        public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f08011d;
        @StyleRes
        public static final int Widget_AppCompat_ActionMode = 0x7f08011e;
        @StyleRes
        public static final int Widget_AppCompat_ActivityChooserView = 0x7f08011f;
        @StyleRes
        public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f080120;
        @StyleRes
        public static final int Widget_AppCompat_Button = 0x7f080121;
        /**
         * ButtonBar is 0x0127, after Button_Small 0x0126, even though it is listed before
         * Button_Borderless 0x0122. The listing follows name order, not id order.
         */
        @StyleRes
        public static final int Widget_AppCompat_ButtonBar = 0x7f080127;
        @StyleRes
        public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f080128;
        @StyleRes
        public static final int Widget_AppCompat_Button_Borderless = 0x7f080122;
        @StyleRes
        public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f080123;
        @StyleRes
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f080124;
        @StyleRes
        public static final int Widget_AppCompat_Button_Colored = 0x7f080125;
        @StyleRes
        public static final int Widget_AppCompat_Button_Small = 0x7f080126;
        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f080129;
        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f08012a;
        @StyleRes
        public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f08012b;
        @StyleRes
        public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f08012c;
        @StyleRes
        public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f08012d;
        @StyleRes
        public static final int Widget_AppCompat_EditText = 0x7f08012e;
        @StyleRes
        public static final int Widget_AppCompat_ImageButton = 0x7f08012f;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar = 0x7f080130;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f080131;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f080132;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f080133;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f080134;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f080135;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f080136;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f080137;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f080138;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton = 0x7f080139;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f08013a;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f08013b;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f08013c;
        @StyleRes
        public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f08013d;
        @StyleRes
        public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f08013e;
        @StyleRes
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f08013f;
        @StyleRes
        public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f080140;
        @StyleRes
        public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f080141;
        @StyleRes
        public static final int Widget_AppCompat_Light_PopupMenu = 0x7f080142;
        @StyleRes
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f080143;
        @StyleRes
        public static final int Widget_AppCompat_Light_SearchView = 0x7f080144;
        @StyleRes
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f080145;
        @StyleRes
        public static final int Widget_AppCompat_ListPopupWindow = 0x7f080146;
        @StyleRes
        public static final int Widget_AppCompat_ListView = 0x7f080147;
        @StyleRes
        public static final int Widget_AppCompat_ListView_DropDown = 0x7f080148;
        @StyleRes
        public static final int Widget_AppCompat_ListView_Menu = 0x7f080149;
        @StyleRes
        public static final int Widget_AppCompat_PopupMenu = 0x7f08014a;
        @StyleRes
        public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f08014b;
        @StyleRes
        public static final int Widget_AppCompat_PopupWindow = 0x7f08014c;
        @StyleRes
        public static final int Widget_AppCompat_ProgressBar = 0x7f08014d;
        @StyleRes
        public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f08014e;
        @StyleRes
        public static final int Widget_AppCompat_RatingBar = 0x7f08014f;
        @StyleRes
        public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f080150;
        @StyleRes
        public static final int Widget_AppCompat_RatingBar_Small = 0x7f080151;
        @StyleRes
        public static final int Widget_AppCompat_SearchView = 0x7f080152;
        @StyleRes
        public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f080153;
        @StyleRes
        public static final int Widget_AppCompat_SeekBar = 0x7f080154;
        @StyleRes
        public static final int Widget_AppCompat_Spinner = 0x7f080155;
        @StyleRes
        public static final int Widget_AppCompat_Spinner_DropDown = 0x7f080156;
        @StyleRes
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f080157;
        @StyleRes
        public static final int Widget_AppCompat_Spinner_Underlined = 0x7f080158;
        @StyleRes
        public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f080159;
        @StyleRes
        public static final int Widget_AppCompat_Toolbar = 0x7f08015a;
        @StyleRes
        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f08015b;
        @StyleRes
        public static final int Widget_Design_AppBarLayout = 0x7f08015c;
        @StyleRes
        public static final int Widget_Design_BottomSheet_Modal = 0x7f08015d;
        @StyleRes
        public static final int Widget_Design_CollapsingToolbar = 0x7f08015e;
        @StyleRes
        public static final int Widget_Design_CoordinatorLayout = 0x7f08015f;
        @StyleRes
        public static final int Widget_Design_FloatingActionButton = 0x7f080160;
        @StyleRes
        public static final int Widget_Design_NavigationView = 0x7f080161;
        @StyleRes
        public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f080162;
        @StyleRes
        public static final int Widget_Design_Snackbar = 0x7f080163;
        /**
         * Entry 0x0001 sits among entries 0x0163 and 0x0164, which shows that fields are listed by
         * name, not by id. Don't infer or assign an id from a field's position.
         */
        @StyleRes
        public static final int Widget_Design_TabLayout = 0x7f080001;
        @StyleRes
        public static final int Widget_Design_TextInputLayout = 0x7f080164;
        @StyleRes
        public static final int Widget_IconPageIndicator = 0x7f080165;
        @StyleRes
        public static final int Widget_TabPageIndicator = 0x7f080166;
        @StyleRes
        public static final int base_date_dialog = 0x7f080167;
        @StyleRes
        public static final int button_style_1 = 0x7f080168;
        @StyleRes
        public static final int dialog = 0x7f080169;
        @StyleRes
        public static final int dialogui_bottom_style = 0x7f08016a;
        @StyleRes
        public static final int dialogui_center_style = 0x7f08016b;
        @StyleRes
        public static final int dialogui_datepick_FontStyleNormalLightBlackMiddle = 0x7f08016c;
        @StyleRes
        public static final int dialogui_datepick_dialog_untran = 0x7f08016d;
        @StyleRes
        public static final int dialogui_datepick_fontstyle_normal_blackmiddle = 0x7f08016e;
        @StyleRes
        public static final int dialogui_datepick_fontstyle_normal_bluemiddle = 0x7f08016f;
        @StyleRes
        public static final int dialogui_datepick_tran = 0x7f080170;
        @StyleRes
        public static final int popwin_anim_style = 0x7f080171;
        @StyleRes
        public static final int popwin_anim_style_buttom = 0x7f080172;
        /**
         * This is the highest style entry shown, 0x0173. The styles here run from entry 0x0001
         * upward, but not every index in that range appears.
         */
        @StyleRes
        public static final int take_photo_anim = 0x7f080173;
    }

    /**
     * String ids share the high 16 bits 0x7f05. abc_action_bar_home_description is 0x7f050000,
     * entry 0. The type byte differs from styles, so a style id used as a string id lookup fails
     * rather than returning text.
     */
    public static final class string {
        /**
         * Marks the value as a string resource so lint can reject it where a style or another
         * resource type is expected. Nothing checks it when the app runs.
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
        /**
         * Search hint.
         */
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
         * This entry is 0x0014 and directly follows 0x0012. The missing 0x0013 belongs to
         * status_bar_notification_info_overflow, which the name order places further down.
         */
        @StringRes
        public static final int app_name = 0x7f050014;
        @StringRes
        public static final int appbar_scrolling_view_behavior = 0x7f050015;
        @StringRes
        public static final int bottom_sheet_behavior = 0x7f050016;
        @StringRes
        public static final int character_counter_pattern = 0x7f050017;
        @StringRes
        public static final int hello_blank_fragment = 0x7f050018;
        @StringRes
        public static final int lastUpdateTime = 0x7f050019;
        @StringRes
        public static final int load_full = 0x7f05001a;
        @StringRes
        public static final int more = 0x7f05001b;
        @StringRes
        public static final int no_data = 0x7f05001c;
        @StringRes
        public static final int nrydhtyx = 0x7f05001d;
        @StringRes
        public static final int pull_to_refresh = 0x7f05001e;
        @StringRes
        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f05001f;
        @StringRes
        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f050020;
        @StringRes
        public static final int pull_to_refresh_from_bottom_release_label = 0x7f050021;
        @StringRes
        public static final int pull_to_refresh_pull_label = 0x7f050022;
        @StringRes
        public static final int pull_to_refresh_refreshing_label = 0x7f050023;
        @StringRes
        public static final int pull_to_refresh_release_label = 0x7f050024;
        @StringRes
        public static final int release_to_refresh = 0x7f050025;
        /**
         * Entry 0x0013 fills the gap between abc_toolbar_collapse_description (0x0012) and
         * app_name (0x0014). The names run from 0x0000 to 0x002c with every entry used once.
         */
        @StringRes
        public static final int status_bar_notification_info_overflow = 0x7f050013;
        @StringRes
        public static final int viewpager_indicator = 0x7f050026;
        @StringRes
        public static final int xlistview_footer_hint_normal = 0x7f050027;
        @StringRes
        public static final int xlistview_footer_hint_ready = 0x7f050028;
        @StringRes
        public static final int xlistview_header_hint_loading = 0x7f050029;
        @StringRes
        public static final int xlistview_header_hint_normal = 0x7f05002a;
        @StringRes
        public static final int xlistview_header_hint_ready = 0x7f05002b;
        /**
         * This is the highest string entry, 0x002c. The values 0x0000 to 0x002c are all present
         * once, so the string block has no holes or duplicates.
         */
        @StringRes
        public static final int xlistview_header_last_time = 0x7f05002c;
    }
}
