/*
 * Maps resource names to fixed int handles, one public static final int per resource, grouped into
 * nested classes by kind: styles, strings, layouts, integers, view ids, drawables, dimensions,
 * animations and attributes. Callers read a constant such as R2.layout.alert and pass it to
 * whatever API loads that resource. The class holds no state and runs no code. Each field carries
 * the support annotation that matches its group, so lint can flag a handle of one kind passed
 * where another kind is expected. Because the values are compile-time constants, javac copies them
 * into every class that names them.
 */
package nari.app.purchasing_management;

import android.support.annotation.AnimRes;
import android.support.annotation.AttrRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;


/**
 * Serves only as a namespace: it declares no instance fields and no methods, and every constant
 * lives in one of the nested classes. A reference therefore always names both the kind and the
 * resource, as in R2.string.app_name. The same simple name can appear in two nested classes and
 * stand for different ints. For example, up is 0x7f020164 in drawable but 2131427340 in id.
 */
public final class R2 {
    public static final class style {
		/**
		 * Every field in this class is a static final int set from a literal, so javac copies the
		 * number into any class that names it. If a value here changes, classes compiled against
		 * the old number keep the old number until they are rebuilt. Any edit to this file
		 * therefore needs a full rebuild of the code that uses it.
		 */
		@StyleRes public static final int Base_Widget_AppCompat_Light_ActionBar=0x7f0800b6;
		@StyleRes public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=0x7f0800b7;
		@StyleRes public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=0x7f0800b8;
		/**
		 * Entries are ordered by name, not by value. This one is 0x7f08006b while the line above
		 * is 0x7f0800b8, so source order and numeric order disagree. Code must not take the range
		 * between two fields, or step from one id to the next by adding one.
		 */
		@StyleRes public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=0x7f08006b;
		@StyleRes public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f08006c;
		@StyleRes public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=0x7f08006d;
		@StyleRes public static final int Base_Widget_AppCompat_Light_PopupMenu=0x7f08006e;
		@StyleRes public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=0x7f08006f;
		@StyleRes public static final int Base_Widget_AppCompat_ListPopupWindow=0x7f080070;
		@StyleRes public static final int Base_Widget_AppCompat_ListView=0x7f080071;
		@StyleRes public static final int Base_Widget_AppCompat_ListView_DropDown=0x7f080072;
		@StyleRes public static final int Base_Widget_AppCompat_ListView_Menu=0x7f080073;
		@StyleRes public static final int Base_Widget_AppCompat_PopupMenu=0x7f080074;
		@StyleRes public static final int Base_Widget_AppCompat_PopupMenu_Overflow=0x7f080075;
		@StyleRes public static final int Base_Widget_AppCompat_PopupWindow=0x7f0800b9;
		/**
		 * ProgressBar and ProgressBar_Horizontal take the adjacent values 0x7f080016 and
		 * 0x7f080017, so this pair is consecutive both in the list and in value, while the lines
		 * on either side are not. Local runs like this are common here, but they belong only to
		 * the listed numbers. A lookup table keyed on these ints should store each constant it
		 * needs, not derive one from another by an offset.
		 */
		@StyleRes public static final int Base_Widget_AppCompat_ProgressBar=0x7f080016;
		@StyleRes public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=0x7f080017;
		@StyleRes public static final int Base_Widget_AppCompat_RatingBar=0x7f080076;
		/**
		 * RatingBar_Indicator and RatingBar_Small hold 0x7f080085 and 0x7f080086, fifteen and
		 * sixteen above the 0x7f080076 of the plain RatingBar one line up. Variants that share a
		 * name prefix need not share a block of numbers. A switch over these ids needs one case
		 * label per constant, which Java allows because each field is a compile-time constant.
		 */
		@StyleRes public static final int Base_Widget_AppCompat_RatingBar_Indicator=0x7f080085;
		@StyleRes public static final int Base_Widget_AppCompat_RatingBar_Small=0x7f080086;
		@StyleRes public static final int Base_Widget_AppCompat_SearchView=0x7f0800ba;
		@StyleRes public static final int Base_Widget_AppCompat_SearchView_ActionBar=0x7f0800bb;
		@StyleRes public static final int Base_Widget_AppCompat_SeekBar=0x7f080077;
		@StyleRes public static final int Base_Widget_AppCompat_Spinner=0x7f080078;
		/**
		 * Every value in this class starts with 0x7f08, and only the low 16 bits tell styles
		 * apart. For example, 0x7f080004 here and 0x7f0800b9 above differ only in 0x0004 versus
		 * 0x00b9. Comparing two of these constants with == is therefore a full comparison; no
		 * masking is needed.
		 */
		@StyleRes public static final int Base_Widget_AppCompat_Spinner_Underlined=0x7f080004;
		@StyleRes public static final int Base_Widget_AppCompat_TextView_SpinnerItem=0x7f080079;
		@StyleRes public static final int Base_Widget_AppCompat_Toolbar=0x7f0800bc;
		@StyleRes public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=0x7f08007a;
		@StyleRes public static final int Base_Widget_Design_TabLayout=0x7f0800bd;
		/**
		 * The higher-valued entries climb by one per line from Base_Widget_Design_TabLayout at
		 * 0x7f0800bd through here (0x7f0800be), InputGroupCodeViewNumber (0x7f0800bf) and
		 * MyDialogStyle (0x7f0800c0). The low-valued Platform lines interrupt that climb without
		 * breaking it, because PopupAnimation picks it up again at 0x7f0800c1.
		 */
		@StyleRes public static final int InputGroupCodeViewLine=0x7f0800be;
		@StyleRes public static final int InputGroupCodeViewNumber=0x7f0800bf;
		@StyleRes public static final int MyDialogStyle=0x7f0800c0;
		/**
		 * The Platform entries carry small values. Platform_AppCompat and its Light form are
		 * 0x7f080018 and 0x7f080019, the V11 pair is 0x7f08001a and 0x7f08001b, and the Spinner
		 * entry is 0x7f08001c. The V14 pair at 0x7f080022 and 0x7f080023 and the ThemeOverlay
		 * three at 0x7f08007b to 0x7f08007d are mixed in among them. A value's size says nothing
		 * about where its name falls in this list.
		 */
		@StyleRes public static final int Platform_AppCompat=0x7f080018;
		@StyleRes public static final int Platform_AppCompat_Light=0x7f080019;
		@StyleRes public static final int Platform_ThemeOverlay_AppCompat=0x7f08007b;
		@StyleRes public static final int Platform_ThemeOverlay_AppCompat_Dark=0x7f08007c;
		@StyleRes public static final int Platform_ThemeOverlay_AppCompat_Light=0x7f08007d;
		/**
		 * V11 and V14 appear only in the names and have no numeric link to the values.
		 * Platform_V11_AppCompat is 0x7f08001a and Platform_V14_AppCompat is 0x7f080022, eight
		 * apart. The StatusBar text appearances at 0x7f080024 to 0x7f080028 take the values just
		 * after the V14 pair.
		 */
		@StyleRes public static final int Platform_V11_AppCompat=0x7f08001a;
		@StyleRes public static final int Platform_V11_AppCompat_Light=0x7f08001b;
		@StyleRes public static final int Platform_V14_AppCompat=0x7f080022;
		@StyleRes public static final int Platform_V14_AppCompat_Light=0x7f080023;
		@StyleRes public static final int Platform_Widget_AppCompat_Spinner=0x7f08001c;
		/**
		 * PopupAnimation resumes the climbing run at 0x7f0800c1, one above MyDialogStyle.
		 * TextAppearance_AppCompat continues it at 0x7f0800c2, after the RtlOverlay and
		 * RtlUnderlay lines. Anything that caches style ids, for example in a map, must key on the
		 * int itself, because two names a few lines apart may be one apart in value or far apart.
		 */
		@StyleRes public static final int PopupAnimation=0x7f0800c1;
		/**
		 * The RtlOverlay and RtlUnderlay lines, fourteen in all, fill the span 0x7f080029 to
		 * 0x7f080036, and each value in it is used once. Counting the span: 0x36 minus 0x29 is 13,
		 * and adding one for the first value gives 14, which matches the fourteen fields.
		 */
		@StyleRes public static final int RtlOverlay_DialogWindowTitle_AppCompat=0x7f080029;
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x7f08002a;
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=0x7f08002b;
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=0x7f08002c;
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x7f08002d;
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x7f08002e;
		/**
		 * The same rule places SearchView_MagIcon before Search_DropDown, because 'V' sorts before
		 * '_'. Its value 0x7f080034 is also higher than the Search_DropDown entries that follow it
		 * (0x7f08002f to 0x7f080033).
		 */
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x7f080034;
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x7f08002f;
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x7f080030;
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x7f080031;
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x7f080032;
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x7f080033;
		@StyleRes public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x7f080035;
		@StyleRes public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x7f080036;
		/**
		 * From here through TextAppearance_AppCompat_Widget_TextView_SpinnerItem, each line is
		 * exactly one above the line before. This line is 0x7f0800c2, Light_SearchResult_Subtitle
		 * thirteen lines down is 0x7f0800cf, and the last is 0x7f0800ed. Within that stretch a
		 * name's position and its value agree. The StatusBar lines further on show that this does
		 * not hold for the TextAppearance prefix as a whole.
		 */
		@StyleRes public static final int TextAppearance_AppCompat=0x7f0800c2;
		@StyleRes public static final int TextAppearance_AppCompat_Body1=0x7f0800c3;
		@StyleRes public static final int TextAppearance_AppCompat_Body2=0x7f0800c4;
		@StyleRes public static final int TextAppearance_AppCompat_Button=0x7f0800c5;
		@StyleRes public static final int TextAppearance_AppCompat_Caption=0x7f0800c6;
		@StyleRes public static final int TextAppearance_AppCompat_Display1=0x7f0800c7;
		@StyleRes public static final int TextAppearance_AppCompat_Display2=0x7f0800c8;
		@StyleRes public static final int TextAppearance_AppCompat_Display3=0x7f0800c9;
		@StyleRes public static final int TextAppearance_AppCompat_Display4=0x7f0800ca;
		@StyleRes public static final int TextAppearance_AppCompat_Headline=0x7f0800cb;
		@StyleRes public static final int TextAppearance_AppCompat_Inverse=0x7f0800cc;
		@StyleRes public static final int TextAppearance_AppCompat_Large=0x7f0800cd;
		@StyleRes public static final int TextAppearance_AppCompat_Large_Inverse=0x7f0800ce;
		@StyleRes public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x7f0800cf;
		@StyleRes public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x7f0800d0;
		@StyleRes public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f0800d1;
		@StyleRes public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f0800d2;
		@StyleRes public static final int TextAppearance_AppCompat_Medium=0x7f0800d3;
		@StyleRes public static final int TextAppearance_AppCompat_Medium_Inverse=0x7f0800d4;
		@StyleRes public static final int TextAppearance_AppCompat_Menu=0x7f0800d5;
		@StyleRes public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x7f0800d6;
		@StyleRes public static final int TextAppearance_AppCompat_SearchResult_Title=0x7f0800d7;
		@StyleRes public static final int TextAppearance_AppCompat_Small=0x7f0800d8;
		@StyleRes public static final int TextAppearance_AppCompat_Small_Inverse=0x7f0800d9;
		@StyleRes public static final int TextAppearance_AppCompat_Subhead=0x7f0800da;
		@StyleRes public static final int TextAppearance_AppCompat_Subhead_Inverse=0x7f0800db;
		@StyleRes public static final int TextAppearance_AppCompat_Title=0x7f0800dc;
		@StyleRes public static final int TextAppearance_AppCompat_Title_Inverse=0x7f0800dd;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f0800de;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f0800df;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f0800e0;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f0800e1;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f0800e2;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f0800e3;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x7f0800e4;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f0800e5;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x7f0800e6;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_Button=0x7f0800e7;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x7f0800e8;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x7f0800e9;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f0800ea;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f0800eb;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_Switch=0x7f0800ec;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x7f0800ed;
		/**
		 * The Design text appearances continue the same count at 0x7f0800ee to 0x7f0800f4,
		 * straight on from 0x7f0800ed above. So TextAppearance_AppCompat and TextAppearance_Design
		 * share one unbroken block of values even though their names split into two families.
		 */
		@StyleRes public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x7f0800ee;
		@StyleRes public static final int TextAppearance_Design_Counter=0x7f0800ef;
		@StyleRes public static final int TextAppearance_Design_Counter_Overflow=0x7f0800f0;
		@StyleRes public static final int TextAppearance_Design_Error=0x7f0800f1;
		@StyleRes public static final int TextAppearance_Design_Hint=0x7f0800f2;
		@StyleRes public static final int TextAppearance_Design_Snackbar_Message=0x7f0800f3;
		@StyleRes public static final int TextAppearance_Design_Tab=0x7f0800f4;
		/**
		 * The five StatusBar_EventContent lines drop back to 0x7f080024 through 0x7f080028.
		 * TabPageIndicator then jumps up to 0x7f0800f5, one above TextAppearance_Design_Tab. A
		 * range test such as value >= 0x7f0800c2 && value <= 0x7f0800f8 would miss these five,
		 * although they share the TextAppearance prefix.
		 */
		@StyleRes public static final int TextAppearance_StatusBar_EventContent=0x7f080024;
		@StyleRes public static final int TextAppearance_StatusBar_EventContent_Info=0x7f080025;
		@StyleRes public static final int TextAppearance_StatusBar_EventContent_Line2=0x7f080026;
		@StyleRes public static final int TextAppearance_StatusBar_EventContent_Time=0x7f080027;
		@StyleRes public static final int TextAppearance_StatusBar_EventContent_Title=0x7f080028;
		@StyleRes public static final int TextAppearance_TabPageIndicator=0x7f0800f5;
		@StyleRes public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f0800f6;
		@StyleRes public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x7f0800f7;
		@StyleRes public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x7f0800f8;
		/**
		 * ThemeOverlay sorts before Theme_AppCompat because the letter O comes before the
		 * underscore in character order. Yet its values, 0x7f08010e to 0x7f080112, are higher than
		 * every Theme_ value listed after it, the highest of which is 0x7f08010d. Code that reads
		 * the two groups must not assume that the group listed first has the lower values.
		 */
		@StyleRes public static final int ThemeOverlay_AppCompat=0x7f08010e;
		@StyleRes public static final int ThemeOverlay_AppCompat_ActionBar=0x7f08010f;
		@StyleRes public static final int ThemeOverlay_AppCompat_Dark=0x7f080110;
		@StyleRes public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x7f080111;
		@StyleRes public static final int ThemeOverlay_AppCompat_Light=0x7f080112;
		@StyleRes public static final int Theme_AppCompat=0x7f0800f9;
		@StyleRes public static final int Theme_AppCompat_CompactMenu=0x7f0800fa;
		/**
		 * The DayNight themes take seven of the lowest style values, 0x7f080005 to 0x7f08000b,
		 * while the Theme_AppCompat entries around them are near 0x7f0800fa.
		 * Base_Widget_AppCompat_Spinner_Underlined at 0x7f080004 sits just below this block in
		 * value but in a far part of the list.
		 */
		@StyleRes public static final int Theme_AppCompat_DayNight=0x7f080005;
		@StyleRes public static final int Theme_AppCompat_DayNight_DarkActionBar=0x7f080006;
		@StyleRes public static final int Theme_AppCompat_DayNight_Dialog=0x7f080007;
		/**
		 * The same pattern in the DayNight group. DialogWhenLarge is 0x7f08000a, listed ahead of
		 * Dialog_Alert at 0x7f080008 and Dialog_MinWidth at 0x7f080009.
		 */
		@StyleRes public static final int Theme_AppCompat_DayNight_DialogWhenLarge=0x7f08000a;
		@StyleRes public static final int Theme_AppCompat_DayNight_Dialog_Alert=0x7f080008;
		@StyleRes public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=0x7f080009;
		@StyleRes public static final int Theme_AppCompat_DayNight_NoActionBar=0x7f08000b;
		@StyleRes public static final int Theme_AppCompat_Dialog=0x7f0800fb;
		/**
		 * Another case where name order and value order differ. DialogWhenLarge (0x7f0800fe) is
		 * listed before Dialog_Alert (0x7f0800fc) and Dialog_MinWidth (0x7f0800fd), yet has the
		 * larger number. Any lookup keyed on these ints must use the exact constant, never its
		 * position in this list.
		 */
		@StyleRes public static final int Theme_AppCompat_DialogWhenLarge=0x7f0800fe;
		@StyleRes public static final int Theme_AppCompat_Dialog_Alert=0x7f0800fc;
		@StyleRes public static final int Theme_AppCompat_Dialog_MinWidth=0x7f0800fd;
		@StyleRes public static final int Theme_AppCompat_Light=0x7f0800ff;
		@StyleRes public static final int Theme_AppCompat_Light_DarkActionBar=0x7f080100;
		@StyleRes public static final int Theme_AppCompat_Light_Dialog=0x7f080101;
		/**
		 * The Light dialog group has the same DialogWhenLarge pattern a third time: 0x7f080104
		 * here, with Dialog_Alert and Dialog_MinWidth at 0x7f080102 and 0x7f080103 below it.
		 * Light_NoActionBar then resumes at 0x7f080105. Skipping this one line leaves a run that
		 * climbs by one from Theme_AppCompat_Light at 0x7f0800ff.
		 */
		@StyleRes public static final int Theme_AppCompat_Light_DialogWhenLarge=0x7f080104;
		@StyleRes public static final int Theme_AppCompat_Light_Dialog_Alert=0x7f080102;
		@StyleRes public static final int Theme_AppCompat_Light_Dialog_MinWidth=0x7f080103;
		@StyleRes public static final int Theme_AppCompat_Light_NoActionBar=0x7f080105;
		@StyleRes public static final int Theme_AppCompat_NoActionBar=0x7f080106;
		/**
		 * The six Theme_Design lines hold 0x7f080107 to 0x7f08010c in list order, and
		 * Theme_PageIndicatorDefaults takes 0x7f08010d. The BottomSheetDialog variants are
		 * separate constants from the plain and NoActionBar ones, so each theme that code passes
		 * on must be named by its own field.
		 */
		@StyleRes public static final int Theme_Design=0x7f080107;
		@StyleRes public static final int Theme_Design_BottomSheetDialog=0x7f080108;
		@StyleRes public static final int Theme_Design_Light=0x7f080109;
		@StyleRes public static final int Theme_Design_Light_BottomSheetDialog=0x7f08010a;
		@StyleRes public static final int Theme_Design_Light_NoActionBar=0x7f08010b;
		@StyleRes public static final int Theme_Design_NoActionBar=0x7f08010c;
		@StyleRes public static final int Theme_PageIndicatorDefaults=0x7f08010d;
		/**
		 * Translucent_NoTitle holds 0x7f080113. That is one above ThemeOverlay_AppCompat_Light
		 * (0x7f080112), not one above Theme_PageIndicatorDefaults (0x7f08010d) on the line before
		 * it. The climb in value follows the ThemeOverlay group, which name order placed earlier.
		 */
		@StyleRes public static final int Translucent_NoTitle=0x7f080113;
		/**
		 * The bare Widget style at 0x7f080114 starts the Widget block, and
		 * Widget_AppCompat_ActionBar follows at 0x7f080115. Each line adds one up to
		 * Widget_AppCompat_Button at 0x7f080120, where the ButtonBar entries break the pattern.
		 */
		@StyleRes public static final int Widget=0x7f080114;
		@StyleRes public static final int Widget_AppCompat_ActionBar=0x7f080115;
		@StyleRes public static final int Widget_AppCompat_ActionBar_Solid=0x7f080116;
		@StyleRes public static final int Widget_AppCompat_ActionBar_TabBar=0x7f080117;
		@StyleRes public static final int Widget_AppCompat_ActionBar_TabText=0x7f080118;
		@StyleRes public static final int Widget_AppCompat_ActionBar_TabView=0x7f080119;
		@StyleRes public static final int Widget_AppCompat_ActionButton=0x7f08011a;
		@StyleRes public static final int Widget_AppCompat_ActionButton_CloseMode=0x7f08011b;
		@StyleRes public static final int Widget_AppCompat_ActionButton_Overflow=0x7f08011c;
		@StyleRes public static final int Widget_AppCompat_ActionMode=0x7f08011d;
		@StyleRes public static final int Widget_AppCompat_ActivityChooserView=0x7f08011e;
		@StyleRes public static final int Widget_AppCompat_AutoCompleteTextView=0x7f08011f;
		@StyleRes public static final int Widget_AppCompat_Button=0x7f080120;
		/**
		 * The same ordering rule applies here. 'B' sorts before '_', so ButtonBar and
		 * ButtonBar_AlertDialog come ahead of Button_Borderless, although the Button_* values
		 * (0x7f080121 to 0x7f080125) are lower than ButtonBar's 0x7f080126.
		 */
		@StyleRes public static final int Widget_AppCompat_ButtonBar=0x7f080126;
		@StyleRes public static final int Widget_AppCompat_ButtonBar_AlertDialog=0x7f080127;
		@StyleRes public static final int Widget_AppCompat_Button_Borderless=0x7f080121;
		@StyleRes public static final int Widget_AppCompat_Button_Borderless_Colored=0x7f080122;
		@StyleRes public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=0x7f080123;
		@StyleRes public static final int Widget_AppCompat_Button_Colored=0x7f080124;
		@StyleRes public static final int Widget_AppCompat_Button_Small=0x7f080125;
		/**
		 * CompoundButton_CheckBox resumes at 0x7f080128, one above ButtonBar_AlertDialog
		 * (0x7f080127). So from Widget_AppCompat_Button onward, the nine values 0x7f080120 to
		 * 0x7f080128 are each used once, listed in name order rather than value order.
		 */
		@StyleRes public static final int Widget_AppCompat_CompoundButton_CheckBox=0x7f080128;
		@StyleRes public static final int Widget_AppCompat_CompoundButton_RadioButton=0x7f080129;
		@StyleRes public static final int Widget_AppCompat_CompoundButton_Switch=0x7f08012a;
		@StyleRes public static final int Widget_AppCompat_DrawerArrowToggle=0x7f08012b;
		@StyleRes public static final int Widget_AppCompat_DropDownItem_Spinner=0x7f08012c;
		@StyleRes public static final int Widget_AppCompat_EditText=0x7f08012d;
		@StyleRes public static final int Widget_AppCompat_ImageButton=0x7f08012e;
		/**
		 * The Light widget styles fill 0x7f08012f to 0x7f080144 one per line, twenty-two values in
		 * all, and the non-Light entries that follow start at 0x7f080145. Light and non-Light
		 * forms of the same widget are different ints. For example,
		 * Widget_AppCompat_Light_PopupMenu is 0x7f080141 and Widget_AppCompat_PopupMenu is
		 * 0x7f080149.
		 */
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar=0x7f08012f;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_Solid=0x7f080130;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x7f080131;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x7f080132;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x7f080133;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabText=0x7f080134;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f080135;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabView=0x7f080136;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x7f080137;
		@StyleRes public static final int Widget_AppCompat_Light_ActionButton=0x7f080138;
		@StyleRes public static final int Widget_AppCompat_Light_ActionButton_CloseMode=0x7f080139;
		@StyleRes public static final int Widget_AppCompat_Light_ActionButton_Overflow=0x7f08013a;
		@StyleRes public static final int Widget_AppCompat_Light_ActionMode_Inverse=0x7f08013b;
		@StyleRes public static final int Widget_AppCompat_Light_ActivityChooserView=0x7f08013c;
		@StyleRes public static final int Widget_AppCompat_Light_AutoCompleteTextView=0x7f08013d;
		@StyleRes public static final int Widget_AppCompat_Light_DropDownItem_Spinner=0x7f08013e;
		@StyleRes public static final int Widget_AppCompat_Light_ListPopupWindow=0x7f08013f;
		@StyleRes public static final int Widget_AppCompat_Light_ListView_DropDown=0x7f080140;
		@StyleRes public static final int Widget_AppCompat_Light_PopupMenu=0x7f080141;
		@StyleRes public static final int Widget_AppCompat_Light_PopupMenu_Overflow=0x7f080142;
		@StyleRes public static final int Widget_AppCompat_Light_SearchView=0x7f080143;
		@StyleRes public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x7f080144;
		@StyleRes public static final int Widget_AppCompat_ListPopupWindow=0x7f080145;
		@StyleRes public static final int Widget_AppCompat_ListView=0x7f080146;
		@StyleRes public static final int Widget_AppCompat_ListView_DropDown=0x7f080147;
		@StyleRes public static final int Widget_AppCompat_ListView_Menu=0x7f080148;
		@StyleRes public static final int Widget_AppCompat_PopupMenu=0x7f080149;
		@StyleRes public static final int Widget_AppCompat_PopupMenu_Overflow=0x7f08014a;
		@StyleRes public static final int Widget_AppCompat_PopupWindow=0x7f08014b;
		@StyleRes public static final int Widget_AppCompat_ProgressBar=0x7f08014c;
		@StyleRes public static final int Widget_AppCompat_ProgressBar_Horizontal=0x7f08014d;
		@StyleRes public static final int Widget_AppCompat_RatingBar=0x7f08014e;
		@StyleRes public static final int Widget_AppCompat_RatingBar_Indicator=0x7f08014f;
		@StyleRes public static final int Widget_AppCompat_RatingBar_Small=0x7f080150;
		@StyleRes public static final int Widget_AppCompat_SearchView=0x7f080151;
		@StyleRes public static final int Widget_AppCompat_SearchView_ActionBar=0x7f080152;
		@StyleRes public static final int Widget_AppCompat_SeekBar=0x7f080153;
		@StyleRes public static final int Widget_AppCompat_Spinner=0x7f080154;
		@StyleRes public static final int Widget_AppCompat_Spinner_DropDown=0x7f080155;
		@StyleRes public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=0x7f080156;
		@StyleRes public static final int Widget_AppCompat_Spinner_Underlined=0x7f080157;
		@StyleRes public static final int Widget_AppCompat_TextView_SpinnerItem=0x7f080158;
		@StyleRes public static final int Widget_AppCompat_Toolbar=0x7f080159;
		@StyleRes public static final int Widget_AppCompat_Toolbar_Button_Navigation=0x7f08015a;
		/**
		 * The Widget_Design entries run 0x7f08015b to 0x7f080163 in list order, except
		 * Widget_Design_TabLayout, which holds 0x7f080001. From Widget_Design_CoordinatorLayout
		 * onward each field has its annotation on a separate line. The compiler treats the two
		 * layouts the same.
		 */
		@StyleRes public static final int Widget_Design_AppBarLayout=0x7f08015b;
		@StyleRes public static final int Widget_Design_BottomSheet_Modal=0x7f08015c;
		@StyleRes public static final int Widget_Design_CollapsingToolbar=0x7f08015d;
		@StyleRes
		public static final int Widget_Design_CoordinatorLayout = 0x7f08015e;
		@StyleRes
		public static final int Widget_Design_FloatingActionButton = 0x7f08015f;
		@StyleRes
		public static final int Widget_Design_NavigationView = 0x7f080160;
		@StyleRes
		public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f080161;
		@StyleRes
		public static final int Widget_Design_Snackbar = 0x7f080162;
		/**
		 * 0x7f080001 is far below its neighbours 0x7f080162 and 0x7f080163, and it is a different
		 * int from Base_Widget_Design_TabLayout at 0x7f0800bd. TextInputLayout then continues at
		 * 0x7f080163, one above Snackbar, as if this line were not there.
		 */
		@StyleRes
		public static final int Widget_Design_TabLayout = 0x7f080001;
		@StyleRes
		public static final int Widget_Design_TextInputLayout = 0x7f080163;
		/**
		 * Widget_IconPageIndicator and Widget_TabPageIndicator hold 0x7f080164 and 0x7f080165.
		 * They are distinct ints from TextAppearance_TabPageIndicator at 0x7f0800f5 and
		 * Theme_PageIndicatorDefaults at 0x7f08010d. Names that share a word share nothing in
		 * value.
		 */
		@StyleRes
		public static final int Widget_IconPageIndicator = 0x7f080164;
		@StyleRes
		public static final int Widget_TabPageIndicator = 0x7f080165;
		/**
		 * Lowercase names such as base_date_dialog come after every name that starts with an
		 * uppercase letter, because uppercase letters sort before lowercase ones in character
		 * order. The values keep climbing: 0x7f080166 here follows 0x7f080165 of
		 * Widget_TabPageIndicator, and the lowercase group ends at 0x7f080171.
		 */
		@StyleRes
		public static final int base_date_dialog = 0x7f080166;
		@StyleRes
		public static final int button_style_1 = 0x7f080167;
		@StyleRes
		public static final int dialog = 0x7f080168;
		/**
		 * dialogui_bottom_style and dialogui_center_style are two separate styles at 0x7f080169
		 * and 0x7f08016a, and the dialogui_datepick lines that follow run 0x7f08016b to
		 * 0x7f08016f. Java field names are case-sensitive, so
		 * dialogui_datepick_FontStyleNormalLightBlackMiddle and the lowercase
		 * dialogui_datepick_fontstyle_normal_blackmiddle are unrelated fields with their own
		 * values.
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
		@StyleRes
		public static final int popwin_anim_style = 0x7f080170;
		@StyleRes
		public static final int popwin_anim_style_buttom = 0x7f080171;
    }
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
		/**
		 * app_name takes 0x7f050014, so the jump from 0x7f050012 on the line above passes over the
		 * one value used further down. From here the values rise by one per line up to sbmc at
		 * 0x7f050028.
		 */
		@StringRes
		public static final int app_name = 0x7f050014;
		@StringRes
		public static final int appbar_scrolling_view_behavior = 0x7f050015;
		@StringRes
		public static final int bottom_sheet_behavior = 0x7f050016;
		@StringRes
		public static final int cfrq = 0x7f050017;
		@StringRes
		public static final int character_counter_pattern = 0x7f050018;
		@StringRes
		public static final int hello_blank_fragment = 0x7f050019;
		@StringRes
		public static final int lastUpdateTime = 0x7f05001a;
		@StringRes
		public static final int lcbh = 0x7f05001b;
		@StringRes
		public static final int load_full = 0x7f05001c;
		@StringRes
		public static final int more = 0x7f05001d;
		@StringRes
		public static final int no_data = 0x7f05001e;
		@StringRes
		public static final int nrydhtyx = 0x7f05001f;
		/**
		 * The seven pull_to_refresh entries hold 0x7f050020 to 0x7f050026 in list order, and
		 * release_to_refresh follows at 0x7f050027. The from_bottom variants and the plain ones
		 * are different ints, so text for both directions needs both sets of constants.
		 */
		@StringRes
		public static final int pull_to_refresh = 0x7f050020;
		@StringRes
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f050021;
		@StringRes
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f050022;
		@StringRes
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f050023;
		@StringRes
		public static final int pull_to_refresh_pull_label = 0x7f050024;
		@StringRes
		public static final int pull_to_refresh_refreshing_label = 0x7f050025;
		@StringRes
		public static final int pull_to_refresh_release_label = 0x7f050026;
		@StringRes
		public static final int release_to_refresh = 0x7f050027;
		@StringRes
		public static final int sbmc = 0x7f050028;
		/**
		 * This line breaks the climb: 0x7f050013 sits between sbmc at 0x7f050028 and sxmc at
		 * 0x7f050029. sxmc continues from sbmc as if this line were absent. Sorting the fields by
		 * value would move this one up beside abc_toolbar_collapse_description.
		 */
		@StringRes
		public static final int status_bar_notification_info_overflow = 0x7f050013;
		@StringRes
		public static final int sxmc = 0x7f050029;
		@StringRes
		public static final int viewpager_indicator = 0x7f05002a;
		/**
		 * The six xlistview strings hold 0x7f05002b to 0x7f050030 in list order: two footer hints,
		 * three header hints and the header last-time entry. They are separate handles from the
		 * xlistview layouts and ids with similar names in other groups.
		 */
		@StringRes
		public static final int xlistview_footer_hint_normal = 0x7f05002b;
		@StringRes
		public static final int xlistview_footer_hint_ready = 0x7f05002c;
		@StringRes
		public static final int xlistview_header_hint_loading = 0x7f05002d;
		@StringRes
		public static final int xlistview_header_hint_normal = 0x7f05002e;
		@StringRes
		public static final int xlistview_header_hint_ready = 0x7f05002f;
		@StringRes
		public static final int xlistview_header_last_time = 0x7f050030;
		@StringRes
		public static final int xmmc_tip = 0x7f050031;
		@StringRes
		public static final int xsddh = 0x7f050032;
		@StringRes
		public static final int ywlx = 0x7f050033;
		/**
		 * yxry closes the class at 0x7f050034, the highest string value here. In decimal it is
		 * 2131034164, which is the form a debugger or a log prints for this int.
		 */
		@StringRes
		public static final int yxry = 0x7f050034;
    }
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
		/**
		 * actionbar_register_title at 0x7f030019 follows the last abc_ layout at 0x7f030018. The
		 * twenty-five abc_ layouts take 0x7f030000 to 0x7f030018 one per line.
		 */
		@LayoutRes
		public static final int actionbar_register_title = 0x7f030019;
		@LayoutRes
		public static final int activity_caigoujieguo_baoxiangqing = 0x7f03001a;
		@LayoutRes
		public static final int activity_danjuxiangqing = 0x7f03001b;
		@LayoutRes
		public static final int activity_detail_all = 0x7f03001c;
		@LayoutRes
		public static final int activity_dispose = 0x7f03001d;
		@LayoutRes
		public static final int activity_guanliancaigou = 0x7f03001e;
		@LayoutRes
		public static final int activity_home_page = 0x7f03001f;
		@LayoutRes
		public static final int activity_listview_delete_slide_view_merge = 0x7f030020;
		@LayoutRes
		public static final int activity_pending = 0x7f030021;
		@LayoutRes
		public static final int activity_pick_department = 0x7f030022;
		@LayoutRes
		public static final int activity_pick_signer = 0x7f030023;
		@LayoutRes
		public static final int activity_picked_signer = 0x7f030024;
		@LayoutRes
		public static final int activity_pm_main = 0x7f030025;
		@LayoutRes
		public static final int activity_relation_approve_bills = 0x7f030026;
		@LayoutRes
		public static final int activity_relative_detail = 0x7f030027;
		@LayoutRes
		public static final int activity_relative_order = 0x7f030028;
		/**
		 * activity_shen_pi_yi_jian_ ends in an underscore, and that underscore is part of the
		 * field name. A reference written without it names no field and fails to compile. Its
		 * value is 0x7f030029, and activity_web follows at 0x7f03002a.
		 */
		@LayoutRes
		public static final int activity_shen_pi_yi_jian_ = 0x7f030029;
		@LayoutRes
		public static final int activity_web = 0x7f03002a;
		@LayoutRes
		public static final int alert = 0x7f03002b;
		@LayoutRes
		public static final int alert_clear = 0x7f03002c;
		@LayoutRes
		public static final int app_item = 0x7f03002d;
		@LayoutRes
		public static final int base_time_picker = 0x7f03002e;
		@LayoutRes
		public static final int cggl_history_picker_popwindow = 0x7f03002f;
		@LayoutRes
		public static final int cggl_history_type_item = 0x7f030030;
		/**
		 * cggl_popuwindow and cggl_popuwindow_item are distinct layouts at 0x7f030031 and
		 * 0x7f030032, and popuwindow_item at 0x7f030097 is a third, unrelated one. A shared suffix
		 * means nothing to the compiler; each reference picks exactly one int.
		 */
		@LayoutRes
		public static final int cggl_popuwindow = 0x7f030031;
		@LayoutRes
		public static final int cggl_popuwindow_item = 0x7f030032;
		@LayoutRes
		public static final int cggl_type_popwindow = 0x7f030033;
		@LayoutRes
		public static final int common_titlebar = 0x7f030034;
		@LayoutRes
		public static final int contact_titlebar = 0x7f030035;
		@LayoutRes
		public static final int custom_dialog_item = 0x7f030036;
		@LayoutRes
		public static final int custom_dialog_view = 0x7f030037;
		@LayoutRes
		public static final int design_bottom_sheet_dialog = 0x7f030038;
		@LayoutRes
		public static final int design_layout_snackbar = 0x7f030039;
		@LayoutRes
		public static final int design_layout_snackbar_include = 0x7f03003a;
		@LayoutRes
		public static final int design_layout_tab_icon = 0x7f03003b;
		@LayoutRes
		public static final int design_layout_tab_text = 0x7f03003c;
		@LayoutRes
		public static final int design_menu_item_action_area = 0x7f03003d;
		@LayoutRes
		public static final int design_navigation_item = 0x7f03003e;
		@LayoutRes
		public static final int design_navigation_item_header = 0x7f03003f;
		@LayoutRes
		public static final int design_navigation_item_separator = 0x7f030040;
		@LayoutRes
		public static final int design_navigation_item_subheader = 0x7f030041;
		@LayoutRes
		public static final int design_navigation_menu = 0x7f030042;
		@LayoutRes
		public static final int design_navigation_menu_item = 0x7f030043;
		/**
		 * dialog_choose (0x7f030044), dialog_choose_base (0x7f030045) and ugly_dialog_choose
		 * (0x7f0300a3) are three separate layouts. Which one a screen inflates depends only on the
		 * constant its code passes.
		 */
		@LayoutRes
		public static final int dialog_choose = 0x7f030044;
		@LayoutRes
		public static final int dialog_choose_base = 0x7f030045;
		@LayoutRes
		public static final int dialog_date_picker = 0x7f030046;
		@LayoutRes
		public static final int dialog_tishi_layout = 0x7f030047;
		/**
		 * The ten dialogui layouts hold 0x7f030048 to 0x7f030051 in list order. They are separate
		 * handles from custom_dialog_item and custom_dialog_view at 0x7f030036 and 0x7f030037, and
		 * from dialog_tishi_layout at 0x7f030047 just above.
		 */
		@LayoutRes
		public static final int dialogui_datepick_date_selector_layout = 0x7f030048;
		@LayoutRes
		public static final int dialogui_datepick_layout = 0x7f030049;
		@LayoutRes
		public static final int dialogui_holder_alert = 0x7f03004a;
		@LayoutRes
		public static final int dialogui_holder_item_tie = 0x7f03004b;
		@LayoutRes
		public static final int dialogui_holder_sheet = 0x7f03004c;
		@LayoutRes
		public static final int dialogui_loading_horizontal = 0x7f03004d;
		@LayoutRes
		public static final int dialogui_loading_vertical = 0x7f03004e;
		@LayoutRes
		public static final int dialogui_popu_option_item = 0x7f03004f;
		@LayoutRes
		public static final int dialogui_popu_options = 0x7f030050;
		@LayoutRes
		public static final int dialogui_toast = 0x7f030051;
		/**
		 * The fragment_ layouts run 0x7f030052 to 0x7f030063 one per line, eighteen values: 0x63
		 * minus 0x52 is 17, plus one for the first.
		 */
		@LayoutRes
		public static final int fragment_baojiamx_expandablelist = 0x7f030052;
		@LayoutRes
		public static final int fragment_caigoufangan_xmbd = 0x7f030053;
		@LayoutRes
		public static final int fragment_complete = 0x7f030054;
		@LayoutRes
		public static final int fragment_dingjiashenpi_jbxx = 0x7f030055;
		@LayoutRes
		public static final int fragment_headmsg = 0x7f030056;
		@LayoutRes
		public static final int fragment_hxmxx = 0x7f030057;
		@LayoutRes
		public static final int fragment_kuangjiahejia_jbxx = 0x7f030058;
		@LayoutRes
		public static final int fragment_list = 0x7f030059;
		@LayoutRes
		public static final int fragment_pending_reference = 0x7f03005a;
		@LayoutRes
		public static final int fragment_pm_danjushenpi = 0x7f03005b;
		@LayoutRes
		public static final int fragment_pm_history = 0x7f03005c;
		@LayoutRes
		public static final int fragment_projectmsg = 0x7f03005d;
		@LayoutRes
		public static final int fragment_relative_submit = 0x7f03005e;
		@LayoutRes
		public static final int fragment_ttxx = 0x7f03005f;
		@LayoutRes
		public static final int fragment_xmmx_list = 0x7f030060;
		@LayoutRes
		public static final int fragment_xmxx = 0x7f030061;
		@LayoutRes
		public static final int fragment_xqxx = 0x7f030062;
		@LayoutRes
		public static final int fragment_xunyuanjieguo_jbxx = 0x7f030063;
		@LayoutRes
		public static final int gongnengwanshan = 0x7f030064;
		@LayoutRes
		public static final int gridview_image = 0x7f030065;
		@LayoutRes
		public static final int gridview_item = 0x7f030066;
		@LayoutRes
		public static final int image_detail_fragment = 0x7f030067;
		@LayoutRes
		public static final int image_detail_pager = 0x7f030068;
		@LayoutRes
		public static final int item_depart = 0x7f030069;
		@LayoutRes
		public static final int item_ev_baojiamingxi_content = 0x7f03006a;
		@LayoutRes
		public static final int item_ev_baojiamingxi_first_title = 0x7f03006b;
		@LayoutRes
		public static final int item_ev_baojiamingxi_other_title = 0x7f03006c;
		@LayoutRes
		public static final int item_lv_approval_process = 0x7f03006d;
		/**
		 * item_lv_approval_process, item_lv_approval_process111 and item_lv_approval_processmm are
		 * three distinct layouts at 0x7f03006d, 0x7f03006e and 0x7f03006f. They sort in that order
		 * because a name that is a prefix of another comes first, and the digit 1 comes before the
		 * letter m.
		 */
		@LayoutRes
		public static final int item_lv_approval_process111 = 0x7f03006e;
		@LayoutRes
		public static final int item_lv_approval_processmm = 0x7f03006f;
		@LayoutRes
		public static final int item_lv_baojiamingxi_bjhj = 0x7f030070;
		@LayoutRes
		public static final int item_lv_baoxiangqing = 0x7f030071;
		@LayoutRes
		public static final int item_lv_caigoufangan_xmmx = 0x7f030072;
		@LayoutRes
		public static final int item_lv_caigoujieguo_bjmx = 0x7f030073;
		@LayoutRes
		public static final int item_lv_caigoujieguo_xmmx = 0x7f030074;
		@LayoutRes
		public static final int item_lv_dingjiashenpi_bjmx = 0x7f030075;
		@LayoutRes
		public static final int item_lv_feishengchan_xqxx = 0x7f030076;
		@LayoutRes
		public static final int item_lv_kuangjiahejia_mxlb = 0x7f030077;
		@LayoutRes
		public static final int item_lv_pending = 0x7f030078;
		@LayoutRes
		public static final int item_lv_pose = 0x7f030079;
		@LayoutRes
		public static final int item_lv_xunyuanjieguo_mxlb = 0x7f03007a;
		@LayoutRes
		public static final int item_picked_signer = 0x7f03007b;
		@LayoutRes
		public static final int item_relative_finish = 0x7f03007c;
		@LayoutRes
		public static final int item_relative_submit = 0x7f03007d;
		@LayoutRes
		public static final int item_signer = 0x7f03007e;
		@LayoutRes
		public static final int item_view_input_group_code = 0x7f03007f;
		@LayoutRes
		public static final int jpush_popwin_layout = 0x7f030080;
		@LayoutRes
		public static final int jpush_webview_layout = 0x7f030081;
		@LayoutRes
		public static final int layout_approve_bills_listitem = 0x7f030082;
		@LayoutRes
		public static final int layout_bills_listitem = 0x7f030083;
		@LayoutRes
		public static final int layout_checked_signer = 0x7f030084;
		@LayoutRes
		public static final int layout_headmsg = 0x7f030085;
		@LayoutRes
		public static final int layout_pm_approve_headview = 0x7f030086;
		@LayoutRes
		public static final int layout_pm_hearder = 0x7f030087;
		@LayoutRes
		public static final int layout_projectmsg = 0x7f030088;
		@LayoutRes
		public static final int layout_projectmsgpicker = 0x7f030089;
		@LayoutRes
		public static final int layout_relation_approve_bills_listitem = 0x7f03008a;
		@LayoutRes
		public static final int list_item = 0x7f03008b;
		@LayoutRes
		public static final int listview_footer = 0x7f03008c;
		/**
		 * The eight notification_ layouts occupy 0x7f03008d to 0x7f030094. The drawable group's
		 * notification_template_icon_bg at 0x7f02018c shares the name prefix but is a drawable
		 * handle, not a layout.
		 */
		@LayoutRes
		public static final int notification_media_action = 0x7f03008d;
		@LayoutRes
		public static final int notification_media_cancel_action = 0x7f03008e;
		@LayoutRes
		public static final int notification_template_big_media = 0x7f03008f;
		@LayoutRes
		public static final int notification_template_big_media_narrow = 0x7f030090;
		@LayoutRes
		public static final int notification_template_lines = 0x7f030091;
		@LayoutRes
		public static final int notification_template_media = 0x7f030092;
		@LayoutRes
		public static final int notification_template_part_chronometer = 0x7f030093;
		@LayoutRes
		public static final int notification_template_part_time = 0x7f030094;
		@LayoutRes
		public static final int pagersliding_fragment = 0x7f030095;
		@LayoutRes
		public static final int pop_save = 0x7f030096;
		@LayoutRes
		public static final int popuwindow_item = 0x7f030097;
		/**
		 * pull_to_refresh_header and its _horizontal and _vertical forms are three layouts at
		 * 0x7f030098 to 0x7f03009a. They have nothing to do with the pull_to_refresh string
		 * handles, which share words but start with 0x7f05.
		 */
		@LayoutRes
		public static final int pull_to_refresh_header = 0x7f030098;
		@LayoutRes
		public static final int pull_to_refresh_header_horizontal = 0x7f030099;
		@LayoutRes
		public static final int pull_to_refresh_header_vertical = 0x7f03009a;
		@LayoutRes
		public static final int regist_no_code = 0x7f03009b;
		@LayoutRes
		public static final int select_dialog_item_material = 0x7f03009c;
		@LayoutRes
		public static final int select_dialog_multichoice_material = 0x7f03009d;
		@LayoutRes
		public static final int select_dialog_singlechoice_material = 0x7f03009e;
		@LayoutRes
		public static final int support_simple_spinner_dropdown_item = 0x7f03009f;
		@LayoutRes
		public static final int tabhost_tab = 0x7f0300a0;
		@LayoutRes
		public static final int text_dialog = 0x7f0300a1;
		@LayoutRes
		public static final int transient_notification = 0x7f0300a2;
		@LayoutRes
		public static final int ugly_dialog_choose = 0x7f0300a3;
		@LayoutRes
		public static final int view_actionsheet = 0x7f0300a4;
		@LayoutRes
		public static final int view_alertdialog = 0x7f0300a5;
		/**
		 * xlistview_footer and xlistview_header close the group at 0x7f0300a6 and 0x7f0300a7. The
		 * id group has fields with similar names, such as xlistview_footer_content at 2131427951,
		 * but a layout handle and a view id are different ints of different kinds.
		 */
		@LayoutRes
		public static final int xlistview_footer = 0x7f0300a6;
		@LayoutRes
		public static final int xlistview_header = 0x7f0300a7;
    }
    public static final class integer {
		@IntegerRes
		public static final int abc_config_activityDefaultDur = 0x7f090002;
		@IntegerRes
		public static final int abc_config_activityShortDur = 0x7f090003;
		@IntegerRes
		public static final int abc_max_action_buttons = 0x7f090000;
		/**
		 * bottom_sheet_slide_duration and cancel_button_image_alpha, 0x7f090004 and 0x7f090005,
		 * are handles too. The slide time and alpha they name are resource values that must be
		 * read at run time.
		 */
		@IntegerRes
		public static final int bottom_sheet_slide_duration = 0x7f090004;
		@IntegerRes
		public static final int cancel_button_image_alpha = 0x7f090005;
		/**
		 * The five default_ indicator entries hold 0x7f090006 to 0x7f09000a in list order.
		 * Orientation, footer style, line position and the two fade settings are each a separate
		 * integer resource, not bits of one packed value.
		 */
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
		 * design_snackbar_text_max_lines holds 0x7f090001, the second-lowest value, although it is
		 * listed near the end. status_bar_notification_info_maxnum then takes the top value,
		 * 0x7f09000b.
		 */
		@IntegerRes
		public static final int design_snackbar_text_max_lines = 0x7f090001;
		@IntegerRes
		public static final int status_bar_notification_info_maxnum = 0x7f09000b;
    }
    public static final class id {
		/**
		 * This field comes first because uppercase letters sort before lowercase ones. Its value
		 * 0x7f0b0252 is 2131427922 in decimal, higher than action0 on the next line (0x7f0b0245,
		 * or 2131427909) and higher than most decimal ids further down.
		 */
		@IdRes
		public static final int L2 = 0x7f0b0252;
		@IdRes
		public static final int action0 = 0x7f0b0245;
		@IdRes
		public static final int action_bar = 0x7f0b0077;
		/**
		 * action_bar_activity_content holds 0x7f0b0000, which is 2131427328 in decimal.
		 * Subtracting that from a decimal id below gives its low part. For example, 2131427813
		 * minus 2131427328 is 485, or 0x1e5, so that id is 0x7f0b01e5.
		 */
		@IdRes
		public static final int action_bar_activity_content = 0x7f0b0000;
		@IdRes
		public static final int action_bar_container = 0x7f0b0076;
		/**
		 * The action bar ids sit close together in value but scatter through this list.
		 * action_bar_root is 0x7f0b0072, action_mode_bar_stub 0x7f0b0073, action_mode_bar
		 * 0x7f0b0074, action_bar_container 0x7f0b0076, action_bar 0x7f0b0077 and
		 * action_context_bar 0x7f0b0078. Further down, action_bar_title (0x7f0b0057) comes after
		 * action_bar_subtitle (0x7f0b0058) in the list but is lower in value.
		 */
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
		public static final int action_divider = 0x7f0b0249;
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
		 * actionbarLayoutId sorts ahead of actionbar_register_title_back because the uppercase L
		 * in its sixth position sorts before the underscore. Its value, 0x7f0b021c, is far from
		 * the 0x7f0b0086 and 0x7f0b0087 of the two actionbar_register_title ids that follow.
		 */
		@IdRes
		public static final int actionbarLayoutId = 0x7f0b021c;
		@IdRes
		public static final int actionbar_register_title_back = 0x7f0b0087;
		@IdRes
		public static final int actionbar_register_title_iv = 0x7f0b0086;
		@IdRes
		public static final int activity_chooser_view_content = 0x7f0b005a;
		/**
		 * album (0x7f0b00bf) and album_image (0x7f0b01a2) are adjacent by name but far apart in
		 * value. Code that finds both views needs both constants; neither can be computed from the
		 * other.
		 */
		@IdRes
		public static final int album = 0x7f0b00bf;
		@IdRes
		public static final int album_image = 0x7f0b01a2;
		@IdRes
		public static final int alertTitle = 0x7f0b0066;
		@IdRes
		public static final int all = 0x7f0b0013;
		@IdRes
		public static final int always = 0x7f0b0045;
		@IdRes
		public static final int arrow = 0x7f0b025b;
		@IdRes
		public static final int arrow_iv = 0x7f0b023b;
		@IdRes
		public static final int avator = 0x7f0b023f;
		@IdRes
		public static final int back = 0x7f0b00b0;
		@IdRes
		public static final int back_iv = 0x7f0b00b1;
		@IdRes
		public static final int back_layout = 0x7f0b00ac;
		@IdRes
		public static final int backimage = 0x7f0b01a0;
		@IdRes
		public static final int base_list_dialog = 0x7f0b00ef;
		@IdRes
		public static final int basic = 0x7f0b0014;
		@IdRes
		public static final int beginning = 0x7f0b0043;
		@IdRes
		public static final int bg_tv = 0x7f0b01f6;
		@IdRes
		public static final int blank_layout = 0x7f0b0170;
		@IdRes
		public static final int both = 0x7f0b004a;
		@IdRes
		public static final int bottom = 0x7f0b0028;
		@IdRes
		public static final int bottom_line = 0x7f0b00c8;
		/**
		 * From here the values are written in decimal. 2131427813 is 0x7f0b01e5, in the same range
		 * as the hex ids above, so mixing the two notations changes nothing in how these constants
		 * compare or are used.
		 */
		@IdRes
		public static final int purchasing_kjhj_tv_gcmc = 2131427813;
		/**
		 * purchasing_kjhj_tv_heji is 2131427691, or 0x7f0b016b, while purchasing_kjhj_tv_gcmc
		 * above is 0x7f0b01e5. Within this prefix, spdh, spdmc, heji, yszj, jzl and shuilv fall in
		 * 0x7f0b0169 to 0x7f0b016e, and the rest near 0x7f0b01e4 to 0x7f0b01f5. The prefix does
		 * not form one block of values.
		 */
		@IdRes
		public static final int purchasing_kjhj_tv_heji = 2131427691;
		@IdRes
		public static final int purchasing_kjhj_tv_hsdj = 2131427825;
		@IdRes
		public static final int purchasing_kjhj_tv_hszj = 2131427826;
		@IdRes
		public static final int purchasing_kjhj_tv_jhjhrq = 2131427820;
		@IdRes
		public static final int purchasing_kjhj_tv_jldw = 2131427819;
		@IdRes
		public static final int purchasing_kjhj_tv_jzl = 2131427693;
		@IdRes
		public static final int purchasing_kjhj_tv_kjmc = 2131427821;
		@IdRes
		public static final int purchasing_kjhj_tv_number = 2131427812;
		@IdRes
		public static final int purchasing_kjhj_tv_pinpai = 2131427828;
		@IdRes
		public static final int purchasing_kjhj_tv_shuilv = 2131427694;
		@IdRes
		public static final int purchasing_kjhj_tv_spdh = 2131427689;
		@IdRes
		public static final int purchasing_kjhj_tv_spdmc = 2131427690;
		@IdRes
		public static final int purchasing_kjhj_tv_wlbm = 2131427816;
		@IdRes
		public static final int purchasing_kjhj_tv_wlms = 2131427817;
		@IdRes
		public static final int purchasing_kjhj_tv_yfjjgf = 2131427829;
		@IdRes
		public static final int purchasing_kjhj_tv_yszj = 2131427692;
		@IdRes
		public static final int purchasing_kjhj_tv_zbq = 2131427827;
		@IdRes
		public static final int purchasing_kjhj_tv_zxgysbm = 2131427822;
		@IdRes
		public static final int purchasing_kjhj_tv_zxgysmc = 2131427823;
		/**
		 * The purchasing_xyjg ids split the same way. jtjzspdh, spdmc, cglx, heji and beizhu hold
		 * 2131427737 to 2131427741, which is 0x7f0b0199 to 0x7f0b019d, while the others lie
		 * between 2131427832 and 2131427847.
		 */
		@IdRes
		public static final int purchasing_xyjg_tv_beizhu = 2131427741;
		@IdRes
		public static final int purchasing_xyjg_tv_bizhong = 2131427842;
		@IdRes
		public static final int purchasing_xyjg_tv_cglx = 2131427739;
		@IdRes
		public static final int purchasing_xyjg_tv_cgsqdhh = 2131427836;
		@IdRes
		public static final int purchasing_xyjg_tv_cgsqdsl = 2131427839;
		@IdRes
		public static final int purchasing_xyjg_tv_cgsqh = 2131427835;
		@IdRes
		public static final int purchasing_xyjg_tv_gcmc = 2131427834;
		@IdRes
		public static final int purchasing_xyjg_tv_heji = 2131427740;
		@IdRes
		public static final int purchasing_xyjg_tv_hsdj = 2131427843;
		@IdRes
		public static final int purchasing_xyjg_tv_hszj = 2131427844;
		@IdRes
		public static final int purchasing_xyjg_tv_jldw = 2131427840;
		@IdRes
		public static final int purchasing_xyjg_tv_jtjzspdh = 2131427737;
		@IdRes
		public static final int purchasing_xyjg_tv_number = 2131427832;
		@IdRes
		public static final int purchasing_xyjg_tv_pinpai = 2131427846;
		@IdRes
		public static final int purchasing_xyjg_tv_pzlxms = 2131427833;
		@IdRes
		public static final int purchasing_xyjg_tv_spdmc = 2131427738;
		@IdRes
		public static final int purchasing_xyjg_tv_wlbm = 2131427837;
		@IdRes
		public static final int purchasing_xyjg_tv_wlms = 2131427838;
		@IdRes
		public static final int purchasing_xyjg_tv_yunfei = 2131427847;
		@IdRes
		public static final int purchasing_xyjg_tv_zbq = 2131427845;
		@IdRes
		public static final int purchasing_xyjg_tv_zxgysmc = 2131427841;
		/**
		 * pushPrograssBar is 2131427873, which is 0x7f0b0221, since 2131427873 minus 2131427328 is
		 * 545, or 0x221.
		 */
		@IdRes
		public static final int pushPrograssBar = 2131427873;
		@IdRes
		public static final int r_back = 2131427743;
		@IdRes
		public static final int ra_title = 2131427585;
		@IdRes
		public static final int radio = 2131427441;
		@IdRes
		public static final int re_icon = 2131427938;
		@IdRes
		public static final int recent_xlv = 2131427501;
		@IdRes
		public static final int refreshing = 2131427930;
		@IdRes
		public static final int regist_tv_nocodecontent = 2131427937;
		@IdRes
		public static final int rel_name = 2131427879;
		@IdRes
		public static final int relative_orderno_tv = 2131427672;
		/**
		 * right, start and top are 2131427375, 2131427376 and 2131427377, which are 0x7f0b002f,
		 * 0x7f0b0030 and 0x7f0b0031. bottom near the top of the class is 0x7f0b0028 in hex, so
		 * four ids with related names sit within nine values of each other, written in two
		 * notations.
		 */
		@IdRes
		public static final int right = 2131427375;
		@IdRes
		public static final int rlRichpushTitleBar = 2131427869;
		@IdRes
		public static final int rl_back = 2131427464;
		@IdRes
		public static final int rl_center = 2131427761;
		@IdRes
		public static final int rl_date_time_title = 2131427589;
		@IdRes
		public static final int rl_end = 2131427762;
		@IdRes
		public static final int rl_first = 2131427759;
		@IdRes
		public static final int rl_right = 2131427758;
		@IdRes
		public static final int rl_title_panel = 2131427609;
		@IdRes
		public static final int rlv = 2131427637;
		@IdRes
		public static final int rlv_popwindow = 2131427506;
		@IdRes
		public static final int rlv_titlebar = 2131427561;
		@IdRes
		public static final int rlv_xinjian = 2131427507;
		@IdRes
		public static final int role_tv = 2131427850;
		@IdRes
		public static final int rotate = 2131427410;
		@IdRes
		public static final int rowno_tv = 2131427854;
		@IdRes
		public static final int rv_right = 2131427564;
		@IdRes
		public static final int sLayout_content = 2131427943;
		@IdRes
		public static final int save_tv = 2131427512;
		/**
		 * The scjy_ ids fall in two bands: the plain ones from 2131427709 to 2131427721 and the
		 * scjy_hxmxx_ ones from 2131427675 to 2131427688. Sorting by name interleaves the bands,
		 * so a loop over these views should use an explicit array of the constants.
		 */
		@IdRes
		public static final int scjy_bm_erp = 2131427711;
		@IdRes
		public static final int scjy_ddh = 2131427717;
		@IdRes
		public static final int scjy_gc = 2131427721;
		@IdRes
		public static final int scjy_glcgdh = 2131427709;
		@IdRes
		public static final int scjy_htbh = 2131427716;
		@IdRes
		public static final int scjy_hte = 2131427720;
		@IdRes
		public static final int scjy_hxmxx_bz = 2131427688;
		@IdRes
		public static final int scjy_hxmxx_dw = 2131427680;
		@IdRes
		public static final int scjy_hxmxx_fkfs = 2131427684;
		@IdRes
		public static final int scjy_hxmxx_fplx = 2131427686;
		@IdRes
		public static final int scjy_hxmxx_ghdwjlxrdh = 2131427687;
		@IdRes
		public static final int scjy_hxmxx_gyfmc = 2131427675;
		@IdRes
		public static final int scjy_hxmxx_sbmc = 2131427676;
		@IdRes
		public static final int scjy_hxmxx_sl = 2131427679;
		@IdRes
		public static final int scjy_hxmxx_zbdj = 2131427678;
		@IdRes
		public static final int scjy_hxmxx_zbq = 2131427685;
		@IdRes
		public static final int scjy_hxmxx_zbzj = 2131427682;
		@IdRes
		public static final int scjy_hxmxx_zddj = 2131427677;
		@IdRes
		public static final int scjy_hxmxx_zdzj = 2131427681;
		@IdRes
		public static final int scjy_hxmxx_zqds = 2131427683;
		@IdRes
		public static final int scjy_lxdh = 2131427714;
		@IdRes
		public static final int scjy_sqbm = 2131427710;
		@IdRes
		public static final int scjy_sqr = 2131427712;
		@IdRes
		public static final int scjy_sqr_erp = 2131427713;
		@IdRes
		public static final int scjy_sqsj = 2131427718;
		@IdRes
		public static final int scjy_wbs = 2131427719;
		@IdRes
		public static final int scjy_xmmc = 2131427715;
		@IdRes
		public static final int screen = 2131427379;
		@IdRes
		public static final int scroll = 2131427363;
		@IdRes
		public static final int scrollIndicatorDown = 2131427435;
		@IdRes
		public static final int scrollIndicatorUp = 2131427432;
		@IdRes
		public static final int scrollView = 2131427433;
		@IdRes
		public static final int scrollable = 2131427412;
		@IdRes
		public static final int search_badge = 2131427451;
		@IdRes
		public static final int search_bar = 2131427450;
		@IdRes
		public static final int search_button = 2131427452;
		@IdRes
		public static final int search_close_btn = 2131427457;
		@IdRes
		public static final int search_edit_frame = 2131427453;
		@IdRes
		public static final int search_et = 2131427494;
		@IdRes
		public static final int search_go_btn = 2131427459;
		@IdRes
		public static final int search_mag_icon = 2131427454;
		@IdRes
		public static final int search_plate = 2131427455;
		@IdRes
		public static final int search_src_text = 2131427456;
		@IdRes
		public static final int search_voice_btn = 2131427460;
		@IdRes
		public static final int second = 2131427894;
		@IdRes
		public static final int select_dialog_listview = 2131427461;
		@IdRes
		public static final int seller_tv = 2131427855;
		@IdRes
		public static final int shortcut = 2131427440;
		@IdRes
		public static final int showCustom = 2131427356;
		@IdRes
		public static final int showHome = 2131427357;
		@IdRes
		public static final int showTitle = 2131427358;
		@IdRes
		public static final int signer_lv = 2131427503;
		@IdRes
		public static final int sl_djsp = 2131427487;
		@IdRes
		public static final int sl_xmxx = 2131427652;
		@IdRes
		public static final int sll = 2131427674;
		@IdRes
		public static final int snackbar_action = 2131427572;
		@IdRes
		public static final int snackbar_text = 2131427571;
		@IdRes
		public static final int snap = 2131427364;
		@IdRes
		public static final int spacer = 2131427426;
		/**
		 * split_action_bar is 2131427338, or 0x7f0b000a. tag_url (2131427339), up (2131427340) and
		 * view_offset_helper (2131427341) hold the next three values but are listed far apart.
		 */
		@IdRes
		public static final int split_action_bar = 2131427338;
		@IdRes
		public static final int spread = 2131427343;
		@IdRes
		public static final int spread_inside = 2131427346;
		@IdRes
		public static final int src_atop = 2131427380;
		@IdRes
		public static final int src_in = 2131427381;
		@IdRes
		public static final int src_over = 2131427382;
		@IdRes
		public static final int start = 2131427376;
		@IdRes
		public static final int status_bar_latest_event_content = 2131427911;
		@IdRes
		public static final int submit_area = 2131427458;
		@IdRes
		public static final int submit_tv = 2131427513;
		@IdRes
		public static final int tabMode = 2131427353;
		@IdRes
		public static final int tablayout = 2131427484;
		@IdRes
		public static final int tabs = 2131427470;
		@IdRes
		public static final int tag_url = 2131427339;
		/**
		 * text is 2131427919 and text2 is 2131427917. text2 is lower although it sorts after text,
		 * so a suffix digit in a name does not predict the value.
		 */
		@IdRes
		public static final int text = 2131427919;
		@IdRes
		public static final int text2 = 2131427917;
		@IdRes
		public static final int textSpacerNoButtons = 2131427434;
		@IdRes
		public static final int textView = 2131427831;
		@IdRes
		public static final int text_dialog = 2131427939;
		@IdRes
		public static final int time = 2131427915;
		@IdRes
		public static final int time_tv = 2131427745;
		@IdRes
		public static final int tip = 2131427928;
		@IdRes
		public static final int title = 2131427424;
		@IdRes
		public static final int title_template = 2131427429;
		@IdRes
		public static final int titlebar_iv_right = 2131427565;
		@IdRes
		public static final int top = 2131427377;
		@IdRes
		public static final int top1 = 2131427742;
		@IdRes
		public static final int topPanel = 2131427428;
		@IdRes
		public static final int touch_outside = 2131427569;
		@IdRes
		public static final int triangle = 2131427413;
		@IdRes
		public static final int tv1 = 2131427534;
		@IdRes
		public static final int tvRichpushTitle = 2131427872;
		@IdRes
		public static final int tv_bg = 2131427875;
		@IdRes
		public static final int tv_bh = 2131427771;
		@IdRes
		public static final int tv_cgfs = 2131427775;
		@IdRes
		public static final int tv_cgnr = 2131427772;
		@IdRes
		public static final int tv_choose_dialog_title = 2131427578;
		@IdRes
		public static final int tv_content = 2131427757;
		@IdRes
		public static final int tv_createtime_end = 2131427539;
		@IdRes
		public static final int tv_createtime_start = 2131427538;
		@IdRes
		public static final int tv_date = 2131427888;
		/**
		 * The tv_date_time_ ids are listed by name, but their values follow another order.
		 * subtitle is 2131427590, year 591, month 592, line0 593, day 594, empty 595, hour 596,
		 * line1 597, minute 598, line2 599 and second 600 (last three digits shown). Stepping by
		 * one from year reaches month, not the next name in this list.
		 */
		@IdRes
		public static final int tv_date_time_day = 2131427594;
		@IdRes
		public static final int tv_date_time_empty = 2131427595;
		@IdRes
		public static final int tv_date_time_hour = 2131427596;
		@IdRes
		public static final int tv_date_time_line0 = 2131427593;
		@IdRes
		public static final int tv_date_time_line1 = 2131427597;
		@IdRes
		public static final int tv_date_time_line2 = 2131427599;
		@IdRes
		public static final int tv_date_time_minute = 2131427598;
		@IdRes
		public static final int tv_date_time_month = 2131427592;
		@IdRes
		public static final int tv_date_time_second = 2131427600;
		@IdRes
		public static final int tv_date_time_subtitle = 2131427590;
		@IdRes
		public static final int tv_date_time_year = 2131427591;
		@IdRes
		public static final int tv_dep_name = 2131427756;
		@IdRes
		public static final int tv_device_name = 2131427902;
		@IdRes
		public static final int tv_djsp = 2131427468;
		@IdRes
		public static final int tv_first = 2131427612;
		@IdRes
		public static final int tv_gysqk = 2131427651;
		@IdRes
		public static final int tv_jhcg = 2131427648;
		@IdRes
		public static final int tv_jsTime = 2131427774;
		@IdRes
		public static final int tv_lxbz = 2131427646;
		@IdRes
		public static final int tv_name = 2131427886;
		@IdRes
		public static final int tv_next = 2131427615;
		@IdRes
		public static final int tv_number = 2131427811;
		@IdRes
		public static final int tv_person = 2131427901;
		@IdRes
		public static final int tv_progress = 2131427891;
		@IdRes
		public static final int tv_project_name = 2131427900;
		@IdRes
		public static final int tv_pxbf = 2131427650;
		@IdRes
		public static final int tv_right = 2131427563;
		@IdRes
		public static final int tv_sbdw = 2131427773;
		@IdRes
		public static final int tv_time = 2131427755;
		@IdRes
		public static final int tv_title = 2131427466;
		@IdRes
		public static final int tv_type = 2131427883;
		@IdRes
		public static final int tv_value_date = 2131427889;
		@IdRes
		public static final int tv_value_name = 2131427887;
		@IdRes
		public static final int tv_value_number = 2131427885;
		@IdRes
		public static final int tv_value_type = 2131427884;
		@IdRes
		public static final int tv_xmmc = 2131427770;
		@IdRes
		public static final int tv_xmzj = 2131427644;
		@IdRes
		public static final int tv_yjcg = 2131427645;
		@IdRes
		public static final int tv_zgsc = 2131427649;
		@IdRes
		public static final int tv_zjls = 2131427647;
		@IdRes
		public static final int txt_app_name = 2131427527;
		@IdRes
		public static final int txt_cancel = 2131427945;
		@IdRes
		public static final int txt_mark = 2131427526;
		@IdRes
		public static final int txt_mark_rwdb = 2131427926;
		@IdRes
		public static final int txt_msg = 2131427947;
		@IdRes
		public static final int txt_title = 2131427942;
		@IdRes
		public static final int underline = 2131427414;
		/**
		 * up here is 2131427340, a view id. R2.drawable.up is 0x7f020164, a drawable handle. The
		 * nested class in the reference picks the int, and lint flags one passed where the other
		 * kind is expected.
		 */
		@IdRes
		public static final int up = 2131427340;
		@IdRes
		public static final int useLogo = 2131427359;
		@IdRes
		public static final int v_bottom = 2131427890;
		@IdRes
		public static final int value_money = 2131427881;
		@IdRes
		public static final int value_suozaixiangmu = 2131427882;
		@IdRes
		public static final int value_tv = 2131427893;
		@IdRes
		public static final int value_username = 2131427880;
		@IdRes
		public static final int view2 = 2131427698;
		@IdRes
		public static final int view_content = 2131427489;
		@IdRes
		public static final int view_line = 2131427479;
		@IdRes
		public static final int view_offset_helper = 2131427341;
		@IdRes
		public static final int viewpager = 2131427485;
		@IdRes
		public static final int way_pickerview = 2131427941;
		@IdRes
		public static final int webview = 2131427517;
		@IdRes
		public static final int withText = 2131427401;
		@IdRes
		public static final int wrap = 2131427344;
		@IdRes
		public static final int wrap_content = 2131427365;
		@IdRes
		public static final int wvPopwin = 2131427867;
		/**
		 * Unlike tv_date_time_, the wv_date_of_ ids climb from year to second in value: year
		 * 2131427603, month 604, day 605, hour 606, minute 607, second 608. The listed order is
		 * still alphabetical, so the two orders differ here as well.
		 */
		@IdRes
		public static final int wv_date_of_day = 2131427605;
		@IdRes
		public static final int wv_date_of_hour = 2131427606;
		@IdRes
		public static final int wv_date_of_minute = 2131427607;
		@IdRes
		public static final int wv_date_of_month = 2131427604;
		@IdRes
		public static final int wv_date_of_second = 2131427608;
		@IdRes
		public static final int wv_date_of_year = 2131427603;
		/**
		 * The xlistview ids span 2131427951 to 2131427959. In value the footer comes first
		 * (content 951, progressbar 952, hint 953) and then the header (content 954 through
		 * progressbar 959). The header arrow at 958 sits just before the header progressbar.
		 */
		@IdRes
		public static final int xlistview_footer_content = 2131427951;
		@IdRes
		public static final int xlistview_footer_hint_textview = 2131427953;
		@IdRes
		public static final int xlistview_footer_progressbar = 2131427952;
		@IdRes
		public static final int xlistview_header_arrow = 2131427958;
		@IdRes
		public static final int xlistview_header_content = 2131427954;
		@IdRes
		public static final int xlistview_header_hint_textview = 2131427956;
		@IdRes
		public static final int xlistview_header_progressbar = 2131427959;
		@IdRes
		public static final int xlistview_header_text = 2131427955;
		@IdRes
		public static final int xlistview_header_time = 2131427957;
		/**
		 * The xyjg_tv_ action ids are not consecutive: pass 2131427473, reject 474, chehui 476,
		 * save 478 and tijiao 480. view_line at 2131427479 falls between save and tijiao, so a
		 * range check over these five would also take in that id.
		 */
		@IdRes
		public static final int xyjg_tv_chehui = 2131427476;
		@IdRes
		public static final int xyjg_tv_pass = 2131427473;
		@IdRes
		public static final int xyjg_tv_reject = 2131427474;
		@IdRes
		public static final int xyjg_tv_save = 2131427478;
		@IdRes
		public static final int xyjg_tv_tijiao = 2131427480;
		/**
		 * year_wheel_v is 2131427530, or 0x7f0b00ca, low in value though it is the last decimal
		 * entry in the list.
		 */
		@IdRes
		public static final int year_wheel_v = 2131427530;
		@IdRes
		public static final int lv_xqxx = 0x7f090566;
		@IdRes
		public static final int purchasing_kjhj_tv_fktj = 0x7f090645;
    }
    public static final class drawable {
		@DrawableRes
		public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020000;
		@DrawableRes
		public static final int abc_action_bar_item_background_material = 0x7f020001;
		@DrawableRes
		public static final int abc_btn_borderless_material = 0x7f020002;
		@DrawableRes
		public static final int abc_btn_check_material = 0x7f020003;
		/**
		 * abc_btn_check_to_on_mtrl_000 and _015 are consecutive values, 0x7f020004 and 0x7f020005.
		 * The 000 and 015 in the names are not offsets: 0x7f020004 plus 15 is 0x7f020013, which is
		 * abc_dialog_material_background_dark.
		 */
		@DrawableRes
		public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020004;
		@DrawableRes
		public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020005;
		@DrawableRes
		public static final int abc_btn_colored_material = 0x7f020006;
		@DrawableRes
		public static final int abc_btn_default_mtrl_shape = 0x7f020007;
		@DrawableRes
		public static final int abc_btn_radio_material = 0x7f020008;
		@DrawableRes
		public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f020009;
		@DrawableRes
		public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f02000a;
		@DrawableRes
		public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f02000b;
		@DrawableRes
		public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000c;
		/**
		 * The same holds for the switch pair: _00001 is 0x7f02000d and _00012 is 0x7f02000e, one
		 * apart, not eleven apart.
		 */
		@DrawableRes
		public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000d;
		@DrawableRes
		public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000e;
		@DrawableRes
		public static final int abc_cab_background_internal_bg = 0x7f02000f;
		@DrawableRes
		public static final int abc_cab_background_top_material = 0x7f020010;
		@DrawableRes
		public static final int abc_cab_background_top_mtrl_alpha = 0x7f020011;
		@DrawableRes
		public static final int abc_control_background_material = 0x7f020012;
		@DrawableRes
		public static final int abc_dialog_material_background_dark = 0x7f020013;
		@DrawableRes
		public static final int abc_dialog_material_background_light = 0x7f020014;
		@DrawableRes
		public static final int abc_edit_text_material = 0x7f020015;
		@DrawableRes
		public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020016;
		@DrawableRes
		public static final int abc_ic_clear_mtrl_alpha = 0x7f020017;
		@DrawableRes
		public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020018;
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
		/**
		 * abc_menu_hardkey_panel_mtrl_mult at 0x7f020033 is the last abc_ drawable. The next line
		 * is 0x7f020120, a step of 0xed, or 237.
		 */
		@DrawableRes
		public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020033;
        /**
         * The fifteen kjhjspb_ drawables hold 0x7f020120 to 0x7f02012e one per line: one jbxx
         * pair, then thirteen mxlb entries.
         */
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
         * Names sort by character, so shape_10 comes between shape_1 and shape_2. The values
         * follow that order: shape_1 is 0x7f02012f, shape_10 is 0x7f020130 and shape_2 is
         * 0x7f020131. Code that picks shape_n must not compute 0x7f02012f plus n minus one, since
         * that gives shape_10 for n equal to 2.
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
         * notification_template_icon_bg holds 0x7f02018c, the highest drawable value here,
         * although it is listed between nocode_person (0x7f020140) and op_bg_shape_blue
         * (0x7f020141). Those two neighbours are consecutive in value.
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
        /**
         * The twenty-three scjylglcgspb_ drawables fill 0x7f020145 to 0x7f02015b in list order:
         * twelve hxmxx entries, then eleven ttxx entries.
         */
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
        /**
         * This up is 0x7f020164, a drawable handle, distinct from R2.id.up (2131427340). Only the
         * enclosing class in the reference decides which int is meant.
         */
        @DrawableRes
        public static final int up = 0x7f020164;
        /**
         * The vpi__ names contain a double underscore, and it is part of each identifier. Their
         * seven values run 0x7f020165 to 0x7f02016b in list order.
         */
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
        /**
         * The xmxx_ drawables hold 0x7f02016f to 0x7f02017c, fourteen values, and the xqxx_ ones
         * continue at 0x7f02017d to 0x7f020183. Both groups climb by one per line.
         */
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
        /**
         * yuanjiao_rectangle and yuanjiao_rectangle_bottom are 0x7f02018a and 0x7f02018b, the last
         * two in the list. The next value up, 0x7f02018c, belongs to notification_template_icon_bg
         * higher in the list.
         */
        @DrawableRes
        public static final int yuanjiao_rectangle = 0x7f02018a;
        @DrawableRes
        public static final int yuanjiao_rectangle_bottom = 0x7f02018b;
    }
    public static final class dimen {
        @DimenRes
        public static final int abc_action_bar_content_inset_material = 0x7f07000d;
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
        /**
         * abc_config_prefDialogWidth and the abc_dialog_fixed_ and abc_dialog_min_width_ entries
         * take small values, 0x7f070005 to 0x7f07000b, while the dialog padding entries near them
         * sit at 0x7f07002a to 0x7f07002c. Related names do not mean related numbers.
         */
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
        /**
         * The two toolbar text sizes are 0x7f070003 and 0x7f070004, though their lines fall among
         * abc_text_size_ entries from 0x7f07003c to 0x7f07004a.
         */
        @DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 0x7f070003;
        @DimenRes
        public static final int abc_text_size_title_material = 0x7f07004a;
        @DimenRes
        public static final int abc_text_size_title_material_toolbar = 0x7f070004;
        /**
         * From activity_horizontal_margin at 0x7f07004b, each line is one above the one before,
         * through the default_ indicator entries that end at 0x7f070059 and the first design_
         * entries from 0x7f07005a.
         */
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
         * design_navigation_max_width breaks the climb at 0x7f070010. Several design_snackbar_ and
         * design_tab_ entries below do the same, using 0x7f070011 to 0x7f070017. This fills the
         * low span up to abc_switch_padding at 0x7f070018.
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
        /**
         * The dialogui_ dimensions hold 0x7f07006f to 0x7f07007c one per line. Their names end in
         * with, mid, small, smid and similar words, and each is a separate resource, so no field
         * can be worked out from another.
         */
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
        /**
         * disabled_alpha_material_dark and the highlight_alpha_ entries are handles to dimension
         * resources. The fraction each one names must be read from resources; the int here, such
         * as 0x7f07007d, is not an alpha.
         */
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
         * The size_ fields sort by character, so size_110dp falls between size_10sp and size_11dp.
         * The digits in a name are not the value: size_10dp is 0x7f07008d, and the 10 only names
         * the resource.
         */
        @DimenRes
        public static final int size_10dp = 0x7f07008d;
        @DimenRes
        public static final int size_10sp = 0x7f07008e;
        /**
         * size_110dp is 0x7f07008f, two above size_10dp, showing that values track name order and
         * not the dp number in the name.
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
         * text_size_medium closes the class at 0x7f0700a4, the highest dimension value: 0xa4 is
         * 164, which with zero makes the 165 fields.
         */
        @DimenRes
        public static final int text_size_medium = 0x7f0700a4;
    }
    public static final class anim {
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
         * actionsheet_dialog_in and actionsheet_dialog_out are 0x7f04000a and 0x7f04000b. Pairs
         * like this sit side by side because of their names, and the order that follows from that
         * name order does not always put the enter animation first.
         */
        @AnimRes
        public static final int actionsheet_dialog_in = 0x7f04000a;
        @AnimRes
        public static final int actionsheet_dialog_out = 0x7f04000b;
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
         * The dialogui entries are ordered enter, enter_center, exit, exit_center at 0x7f040012 to
         * 0x7f040015. The centered enter is next to the plain enter, not to the centered exit, so
         * the matching exit for a given enter is two values away.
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
         * menuhide (0x7f040016) comes before menushow (0x7f040017) because h sorts before s.
         * popw_bottom_menuhide and popw_bottom_menushow follow the same rule at 0x7f04001a and
         * 0x7f04001b.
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
         * The four slide_ entries hold 0x7f04001c to 0x7f04001f. The in_from names come before the
         * out_to ones, so bottom and top alternate within each pair.
         */
        @AnimRes
        public static final int slide_in_from_bottom = 0x7f04001c;
        @AnimRes
        public static final int slide_in_from_top = 0x7f04001d;
        @AnimRes
        public static final int slide_out_to_bottom = 0x7f04001e;
        @AnimRes
        public static final int slide_out_to_top = 0x7f04001f;
        @AnimRes
        public static final int toast_enter = 0x7f040020;
        @AnimRes
        public static final int toast_exit = 0x7f040021;
        @AnimRes
        public static final int zoom_in = 0x7f040022;
        /**
         * zoom_out closes the class at 0x7f040023. toast_enter and toast_exit at 0x7f040020 and
         * 0x7f040021 and zoom_in at 0x7f040022 come just before it.
         */
        @AnimRes
        public static final int zoom_out = 0x7f040023;
    }
    public static final class attr {
        /**
         * windowNoTitle is 0x7f01005a, which is 2130772058 in decimal. It comes first in the list
         * by value, though by name it would sort after the windowFixed and windowMin entries.
         */
        @AttrRes
        public static final int windowNoTitle = 0x7f01005a;
        /**
         * The four windowFixed entries interleave width and height: WidthMajor 0x7f01005d,
         * HeightMinor 0x7f01005e, WidthMinor 0x7f01005f, HeightMajor 0x7f010060. A width and a
         * height cannot be paired by adding a fixed offset.
         */
        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f01005d;
        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f01005e;
        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f01005f;
        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f010060;
        /**
         * windowMinWidthMajor and windowMinWidthMinor close the class at 0x7f010061 and
         * 0x7f010062. These are attribute handles, not sizes; each names a theme attribute that
         * must be looked up in a theme to get its value.
         */
        @AttrRes
        public static final int windowMinWidthMajor = 0x7f010061;
        @AttrRes
        public static final int windowMinWidthMinor = 0x7f010062;
    }
}
