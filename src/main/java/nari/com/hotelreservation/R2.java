/*
 * Maps resource names to the int values used to look up styles, positions in attribute arrays,
 * strings, layouts, integer resources, view ids, drawables, animations and attributes. There is
 * one nested class per kind, and each field carries the support annotation for that kind. Every
 * field is public static final and set from a literal, so Java treats it as a compile-time
 * constant that may appear in annotation arguments and switch case labels. The classes hold no
 * state and run no code. A value matters only when it is handed to a resource lookup, and it has
 * to equal the number the packaged resource table gives that name; otherwise the lookup finds
 * another resource or throws Resources.NotFoundException. Except for styleable, each class keeps
 * its values inside one upper 16-bit half (0x7f08 for style, 0x7f03 for layout, 0x7f0b for id, and
 * so on), so constants of two different kinds never share a number.
 */
package nari.com.hotelreservation;

import android.support.annotation.AnimRes;
import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.annotation.StyleableRes;



/**
 * Outer holder with no members of its own. It is final, and every nested class is static, so a
 * constant is reached as R2.layout.activity_message without creating any object. Keeping each kind
 * in its own class lets equal names live side by side: R2.layout.common_titlebar (0x7f030028) and
 * R2.id.common_titlebar (0x7f0b00c2) are two unrelated constants that only share a name.
 */
public final class R2 {
    /**
     * Style constants. The first entries are written in decimal and the rest in hex, but both are
     * ordinary int literals, and converting them shows one numbering. 2131230855 is 0x7f080000
     * (2131230720) plus 135 (0x87), so ActionSheetDialogAnimation equals 0x7f080087. Values span
     * 0x7f080000 to 0x7f080173 and do not follow declaration order, so a new entry can't take "the
     * next number" from the entry above it.
     */
    public static final class style {
        @StyleRes
        public static final int ActionSheetDialogAnimation = 2131230855;
        @StyleRes
        public static final int ActionSheetDialogStyle = 2131230856;
        @StyleRes
        public static final int AlertDialog_AppCompat = 2131230857;
        @StyleRes
        public static final int AlertDialog_AppCompat_Light = 2131230858;
        @StyleRes
        public static final int AlertDialogStyle = 2131230859;
        @StyleRes
        public static final int AnimBottom = 2131230860;
        @StyleRes
        public static final int Animation_AppCompat_Dialog = 2131230861;
        @StyleRes
        public static final int Animation_AppCompat_DropDownUp = 2131230862;
        @StyleRes
        public static final int Animation_Design_BottomSheetDialog = 2131230863;
        @StyleRes
        public static final int Animation_Toast = 2131230864;
        @StyleRes
        public static final int AppTheme = 2131230865;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat = 2131230866;
        @StyleRes
        public static final int Base_AlertDialog_AppCompat_Light = 2131230867;
        @StyleRes
        public static final int Base_Animation_AppCompat_Dialog = 2131230868;
        @StyleRes
        public static final int Base_Animation_AppCompat_DropDownUp = 2131230869;
        /**
         * 2131230871 is 0x7f080097, one above the hex Base_DialogWindowTitle_AppCompat
         * (0x7f080096) declared right below it. The entry above, 2131230869, is 0x7f080095. So the
         * decimal and hex entries interleave in a single sequence, and the number 2131230870
         * appears here only in its hex form, 0x7f080096.
         */
        @StyleRes
        public static final int Base_DialogWindowTitleBackground_AppCompat = 2131230871;
        /**
         * From here on the values are hex and far from declaration order. This entry is
         * 0x7f080096, the next is 0x7f080037, and Base_TextAppearance_AppCompat_Button further
         * down is 0x7f080021. Sorting these fields by value, or renumbering them to count upward,
         * would point each name at a different style.
         */
        @StyleRes
        public static final int Base_DialogWindowTitle_AppCompat=0x7f080096;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat=0x7f080037;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body1=0x7f080038;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body2=0x7f080039;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Button=0x7f080021;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Caption=0x7f08003a;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display1=0x7f08003b;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display2=0x7f08003c;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display3=0x7f08003d;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Display4=0x7f08003e;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Headline=0x7f08003f;
        /**
         * Base_TextAppearance_AppCompat_Inverse takes 0x7f08000c while its neighbours sit near
         * 0x7f08003f. The other base *_Inverse entries continue that low run: Large_Inverse 0x0d,
         * Medium_Inverse 0x0e, Small_Inverse 0x0f, Subhead_Inverse 0x10 and Title_Inverse 0x11.
         * Related values can therefore lie far apart in the listing, and searching by number means
         * scanning the whole class.
         */
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Inverse=0x7f08000c;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large=0x7f080040;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Large_Inverse=0x7f08000d;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f080041;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f080042;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium=0x7f080043;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse=0x7f08000e;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Menu=0x7f080044;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult=0x7f080098;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle=0x7f080045;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title=0x7f080046;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small=0x7f080047;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Small_Inverse=0x7f08000f;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead=0x7f080048;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse=0x7f080010;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title=0x7f080049;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Title_Inverse=0x7f080011;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f080080;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f08004a;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f08004b;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f08004c;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f08004d;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f08004e;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f08004f;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button=0x7f080050;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse=0x7f080081;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem=0x7f080099;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f080051;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f080052;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_Switch=0x7f080053;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x7f080054;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f08009a;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x7f080055;
        @StyleRes
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title=0x7f080056;
        /**
         * The Base_ThemeOverlay_* entries (0x7f0800a3 to 0x7f0800a7) are declared before
         * Base_Theme_AppCompat (0x7f080057), although their values are higher. Position in the
         * listing says nothing about the number.
         */
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat=0x7f0800a3;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_ActionBar=0x7f0800a4;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark=0x7f0800a5;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar=0x7f0800a6;
        @StyleRes
        public static final int Base_ThemeOverlay_AppCompat_Light=0x7f0800a7;
        @StyleRes
        public static final int Base_Theme_AppCompat=0x7f080057;
        @StyleRes
        public static final int Base_Theme_AppCompat_CompactMenu=0x7f08009b;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog=0x7f080012;
        /**
         * Base_Theme_AppCompat_DialogWhenLarge is 0x7f080002, and its Light variant below is
         * 0x7f080003; both are among the lowest style values. Dialog_Alert, Dialog_FixedSize and
         * Dialog_MinWidth sit at 0x9c to 0x9e, so tracing a style by number means searching the
         * whole class rather than a local range.
         */
        @StyleRes
        public static final int Base_Theme_AppCompat_DialogWhenLarge=0x7f080002;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_Alert=0x7f08009c;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_FixedSize=0x7f08009d;
        @StyleRes
        public static final int Base_Theme_AppCompat_Dialog_MinWidth=0x7f08009e;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light=0x7f080058;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DarkActionBar=0x7f08009f;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog=0x7f080013;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge=0x7f080003;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert=0x7f0800a0;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize=0x7f0800a1;
        @StyleRes
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth=0x7f0800a2;
        /**
         * Entries whose names carry V7, V11, V12, V14, V21, V22 or V23 are separate constants with
         * their own values, for example Base_V21_Theme_AppCompat at 0x7f080059 and
         * Base_V22_Theme_AppCompat at 0x7f08007e. Nothing in this class picks among them, so any
         * code that wants one must name it exactly.
         */
        @StyleRes
        public static final int Base_V11_Theme_AppCompat_Dialog=0x7f080014;
        @StyleRes
        public static final int Base_V11_Theme_AppCompat_Light_Dialog=0x7f080015;
        @StyleRes
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView=0x7f08001d;
        @StyleRes
        public static final int Base_V12_Widget_AppCompat_EditText=0x7f08001e;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat=0x7f080059;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat_Dialog=0x7f08005a;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat_Light=0x7f08005b;
        @StyleRes
        public static final int Base_V21_Theme_AppCompat_Light_Dialog=0x7f08005c;
        @StyleRes
        public static final int Base_V22_Theme_AppCompat=0x7f08007e;
        @StyleRes
        public static final int Base_V22_Theme_AppCompat_Light=0x7f08007f;
        @StyleRes
        public static final int Base_V23_Theme_AppCompat=0x7f080082;
        @StyleRes
        public static final int Base_V23_Theme_AppCompat_Light=0x7f080083;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat=0x7f0800a8;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Dialog=0x7f0800a9;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Light=0x7f0800aa;
        @StyleRes
        public static final int Base_V7_Theme_AppCompat_Light_Dialog=0x7f0800ab;
        @StyleRes
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=0x7f0800ac;
        @StyleRes
        public static final int Base_V7_Widget_AppCompat_EditText=0x7f0800ad;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar=0x7f0800ae;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_Solid=0x7f0800af;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabBar=0x7f0800b0;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabText=0x7f08005d;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionBar_TabView=0x7f08005e;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton=0x7f08005f;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode=0x7f080060;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionButton_Overflow=0x7f080061;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActionMode=0x7f0800b1;
        @StyleRes
        public static final int Base_Widget_AppCompat_ActivityChooserView=0x7f0800b2;
        @StyleRes
        public static final int Base_Widget_AppCompat_AutoCompleteTextView=0x7f08001f;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button=0x7f080062;
        @StyleRes
        public static final int Base_Widget_AppCompat_ButtonBar=0x7f080066;
        @StyleRes
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog=0x7f0800b4;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Borderless=0x7f080063;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored=0x7f080064;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=0x7f0800b3;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Colored=0x7f080084;
        @StyleRes
        public static final int Base_Widget_AppCompat_Button_Small=0x7f080065;
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox=0x7f080067;
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton=0x7f080068;
        @StyleRes
        public static final int Base_Widget_AppCompat_CompoundButton_Switch=0x7f0800b5;
        /**
         * Base_Widget_AppCompat_DrawerArrowToggle holds 0x7f080000, the lowest style value here,
         * yet it appears midway through the class. Together with Widget_Design_TabLayout at
         * 0x7f080001, it shows that the smallest numbers are scattered rather than grouped at the
         * top.
         */
        @StyleRes
        public static final int Base_Widget_AppCompat_DrawerArrowToggle=0x7f080000;
        @StyleRes
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common=0x7f0800b6;
        @StyleRes
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner=0x7f080069;
        @StyleRes
        public static final int Base_Widget_AppCompat_EditText=0x7f080020;
        @StyleRes
        public static final int Base_Widget_AppCompat_ImageButton=0x7f08006a;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar=0x7f0800b7;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=0x7f0800b8;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=0x7f0800b9;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=0x7f08006b;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f08006c;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=0x7f08006d;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_PopupMenu=0x7f08006e;
        @StyleRes
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=0x7f08006f;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListPopupWindow=0x7f080070;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView=0x7f080071;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView_DropDown=0x7f080072;
        @StyleRes
        public static final int Base_Widget_AppCompat_ListView_Menu=0x7f080073;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupMenu=0x7f080074;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow=0x7f080075;
        @StyleRes
        public static final int Base_Widget_AppCompat_PopupWindow=0x7f0800ba;
        @StyleRes
        public static final int Base_Widget_AppCompat_ProgressBar=0x7f080016;
        @StyleRes
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=0x7f080017;
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar=0x7f080076;
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar_Indicator=0x7f080085;
        @StyleRes
        public static final int Base_Widget_AppCompat_RatingBar_Small=0x7f080086;
        @StyleRes
        public static final int Base_Widget_AppCompat_SearchView=0x7f0800bb;
        @StyleRes
        public static final int Base_Widget_AppCompat_SearchView_ActionBar=0x7f0800bc;
        @StyleRes
        public static final int Base_Widget_AppCompat_SeekBar=0x7f080077;
        @StyleRes
        public static final int Base_Widget_AppCompat_Spinner=0x7f080078;
        @StyleRes
        public static final int Base_Widget_AppCompat_Spinner_Underlined=0x7f080004;
        @StyleRes
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem=0x7f080079;
        @StyleRes
        public static final int Base_Widget_AppCompat_Toolbar=0x7f0800bd;
        @StyleRes
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=0x7f08007a;
        /**
         * Base_Widget_Design_TabLayout is 0x7f0800be, while Widget_Design_TabLayout further down
         * is 0x7f080001. Names that differ only by the Base_ prefix hold unrelated numbers and are
         * not interchangeable.
         */
        @StyleRes
        public static final int Base_Widget_Design_TabLayout=0x7f0800be;
        /**
         * These entries form one consecutive run, even though other entries separate them in the
         * listing: InputGroupCodeViewLine (0x7f0800bf), InputGroupCodeViewNumber (0x7f0800c0),
         * MyDialogStyle (0x7f0800c1) and PopupAnimation (0x7f0800c2). TextAppearance_AppCompat
         * continues the run at 0x7f0800c3.
         */
        @StyleRes
        public static final int InputGroupCodeViewLine=0x7f0800bf;
        @StyleRes
        public static final int InputGroupCodeViewNumber=0x7f0800c0;
        @StyleRes
        public static final int MyDialogStyle=0x7f0800c1;
        @StyleRes
        public static final int Platform_AppCompat=0x7f080018;
        @StyleRes
        public static final int Platform_AppCompat_Light=0x7f080019;
        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat=0x7f08007b;
        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat_Dark=0x7f08007c;
        @StyleRes
        public static final int Platform_ThemeOverlay_AppCompat_Light=0x7f08007d;
        @StyleRes
        public static final int Platform_V11_AppCompat=0x7f08001a;
        @StyleRes
        public static final int Platform_V11_AppCompat_Light=0x7f08001b;
        @StyleRes
        public static final int Platform_V14_AppCompat=0x7f080022;
        @StyleRes
        public static final int Platform_V14_AppCompat_Light=0x7f080023;
        @StyleRes
        public static final int Platform_Widget_AppCompat_Spinner=0x7f08001c;
        @StyleRes
        public static final int PopupAnimation=0x7f0800c2;
        /**
         * The RtlOverlay_* and RtlUnderlay_* entries fill 0x7f080029 through 0x7f080036 without a
         * gap. Even so, RtlOverlay_Widget_AppCompat_SearchView_MagIcon (0x34) is declared before
         * RtlOverlay_Widget_AppCompat_Search_DropDown (0x2f), so inside a tight block the listing
         * order and the numeric order still differ.
         */
        @StyleRes
        public static final int RtlOverlay_DialogWindowTitle_AppCompat=0x7f080029;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x7f08002a;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=0x7f08002b;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=0x7f08002c;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x7f08002d;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x7f08002e;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x7f080034;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x7f08002f;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x7f080030;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x7f080031;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x7f080032;
        @StyleRes
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x7f080033;
        @StyleRes
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x7f080035;
        @StyleRes
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x7f080036;
        /**
         * From TextAppearance_AppCompat (0x7f0800c3) to TextAppearance_Design_Tab (0x7f0800f5),
         * values rise one step per entry, so in this stretch declaration order and numeric order
         * agree. After that, TextAppearance_StatusBar_* drops back to 0x7f080024 through
         * 0x7f080028.
         */
        @StyleRes
        public static final int TextAppearance_AppCompat=0x7f0800c3;
        @StyleRes
        public static final int TextAppearance_AppCompat_Body1=0x7f0800c4;
        @StyleRes
        public static final int TextAppearance_AppCompat_Body2=0x7f0800c5;
        @StyleRes
        public static final int TextAppearance_AppCompat_Button=0x7f0800c6;
        @StyleRes
        public static final int TextAppearance_AppCompat_Caption=0x7f0800c7;
        @StyleRes
        public static final int TextAppearance_AppCompat_Display1=0x7f0800c8;
        @StyleRes
        public static final int TextAppearance_AppCompat_Display2=0x7f0800c9;
        @StyleRes
        public static final int TextAppearance_AppCompat_Display3=0x7f0800ca;
        @StyleRes
        public static final int TextAppearance_AppCompat_Display4=0x7f0800cb;
        @StyleRes
        public static final int TextAppearance_AppCompat_Headline=0x7f0800cc;
        @StyleRes
        public static final int TextAppearance_AppCompat_Inverse=0x7f0800cd;
        @StyleRes
        public static final int TextAppearance_AppCompat_Large=0x7f0800ce;
        @StyleRes
        public static final int TextAppearance_AppCompat_Large_Inverse=0x7f0800cf;
        @StyleRes
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x7f0800d0;
        @StyleRes
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x7f0800d1;
        @StyleRes
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f0800d2;
        @StyleRes
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f0800d3;
        @StyleRes
        public static final int TextAppearance_AppCompat_Medium=0x7f0800d4;
        @StyleRes
        public static final int TextAppearance_AppCompat_Medium_Inverse=0x7f0800d5;
        @StyleRes
        public static final int TextAppearance_AppCompat_Menu=0x7f0800d6;
        @StyleRes
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x7f0800d7;
        @StyleRes
        public static final int TextAppearance_AppCompat_SearchResult_Title=0x7f0800d8;
        @StyleRes
        public static final int TextAppearance_AppCompat_Small=0x7f0800d9;
        @StyleRes
        public static final int TextAppearance_AppCompat_Small_Inverse=0x7f0800da;
        @StyleRes
        public static final int TextAppearance_AppCompat_Subhead=0x7f0800db;
        @StyleRes
        public static final int TextAppearance_AppCompat_Subhead_Inverse=0x7f0800dc;
        @StyleRes
        public static final int TextAppearance_AppCompat_Title=0x7f0800dd;
        @StyleRes
        public static final int TextAppearance_AppCompat_Title_Inverse=0x7f0800de;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f0800df;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f0800e0;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f0800e1;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f0800e2;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f0800e3;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f0800e4;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x7f0800e5;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f0800e6;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x7f0800e7;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button=0x7f0800e8;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x7f0800e9;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x7f0800ea;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f0800eb;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f0800ec;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_Switch=0x7f0800ed;
        @StyleRes
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x7f0800ee;
        @StyleRes
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x7f0800ef;
        @StyleRes
        public static final int TextAppearance_Design_Counter=0x7f0800f0;
        @StyleRes
        public static final int TextAppearance_Design_Counter_Overflow=0x7f0800f1;
        @StyleRes
        public static final int TextAppearance_Design_Error=0x7f0800f2;
        @StyleRes
        public static final int TextAppearance_Design_Hint = 0x7f0800f3;
        @StyleRes
        public static final int TextAppearance_Design_Snackbar_Message = 0x7f0800f4;
        @StyleRes
        public static final int TextAppearance_Design_Tab = 0x7f0800f5;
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
        /**
         * TextAppearance_TabPageIndicator (0x7f0800f6) and the two Widget entries after it
         * (0x7f0800f7 to 0x7f0800f9) resume the run that the StatusBar entries interrupted.
         * Theme_AppCompat continues it at 0x7f0800fa.
         */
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
         * The ThemeOverlay_AppCompat_* entries take 0x7f08010f to 0x7f080113, yet they are
         * declared before Theme_AppCompat (0x7f0800fa). The Theme_* entries end at
         * Theme_PageIndicatorDefaults, 0x7f08010e, and the last ThemeOverlay value, 0x113, is
         * followed directly by Translucent_NoTitle at 0x7f080114.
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
         * The DayNight themes sit at 0x7f080005 to 0x7f08000b, far below the other Theme_AppCompat
         * values around 0x7f0800fa. Within the block, DialogWhenLarge (0x0a) is declared before
         * Dialog_Alert (0x08) and Dialog_MinWidth (0x09), and NoActionBar closes it at 0x0b.
         */
        @StyleRes
        public static final int Theme_AppCompat_DayNight = 0x7f080005;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f080006;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog = 0x7f080007;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f08000a;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f080008;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f080009;
        @StyleRes
        public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f08000b;
        /**
         * The Dialog group shows the same mismatch. The entries are declared in the order Dialog
         * 0x7f0800fc, DialogWhenLarge 0x7f0800ff, Dialog_Alert 0x7f0800fd, Dialog_MinWidth
         * 0x7f0800fe. The Light variants repeat the pattern with 0x102, 0x105, 0x103 and 0x104.
         */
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
        /**
         * Widget (0x7f080115) starts a run that climbs to Widget_TabPageIndicator at 0x7f080166.
         * Widget_Design_TabLayout is the one entry in the run far outside it, at 0x7f080001.
         */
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
         * Widget_AppCompat_ButtonBar (0x127) and ButtonBar_AlertDialog (0x128) are declared before
         * the Button_* entries at 0x122 to 0x126. Apart from Widget_Design_TabLayout, this is the
         * one place where the Widget run is out of order.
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
         * Widget_Design_TabLayout holds 0x7f080001, nowhere near its neighbours 0x7f080163 and
         * 0x7f080164.
         */
        @StyleRes
        public static final int Widget_Design_TabLayout = 0x7f080001;
        @StyleRes
        public static final int Widget_Design_TextInputLayout = 0x7f080164;
        @StyleRes
        public static final int Widget_IconPageIndicator = 0x7f080165;
        @StyleRes
        public static final int Widget_TabPageIndicator = 0x7f080166;
        /**
         * The lower-case names at the end run one step per entry, from base_date_dialog
         * (0x7f080167) to take_photo_anim (0x7f080173). They continue directly from
         * Widget_TabPageIndicator (0x7f080166), so they extend the Widget run rather than start a
         * new one.
         */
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
         * take_photo_anim holds the largest style value, 0x7f080173, which is 2131231091 in
         * decimal. That is still below Integer.MAX_VALUE (2147483647), so every style constant is
         * a positive int and no literal here needs a long or a cast.
         */
        @StyleRes
        public static final int take_photo_anim = 0x7f080173;
    }
    public static final class styleable {
        /**
         * In this group the index follows attribute-id order. viewAspectRatio (attr 0x7f0100db) is
         * 1 and roundAsCircle (0x7f0100e9) is 15, and 0xe9 - 0xdb = 14 = 15 - 1. The same offset
         * holds for retryImageScaleType (0xdf, index 5) and roundingBorderPadding (0xf2, index
         * 24). As long as the group keeps this ordering, an attribute whose id falls inside the
         * range moves every later index up by one.
         */
        @StyleableRes
        public static final int GenericDraweeHierarchy_retryImageScaleType = 5;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundAsCircle = 15;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundBottomLeft = 20;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundBottomRight = 19;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundTopLeft = 17;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundTopRight = 18;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundWithOverlayColor = 21;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundedCornerRadius = 16;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundingBorderColor = 23;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundingBorderPadding = 24;
        @StyleableRes
        public static final int GenericDraweeHierarchy_roundingBorderWidth = 22;
        @StyleableRes
        public static final int GenericDraweeHierarchy_viewAspectRatio = 1;
        /**
         * Platform attributes, whose constants carry android_ in the name, take the lowest
         * indices; android_background is 0 here. The rest follow attr-id order: selectedColor
         * 0x7f010004 is 2, strokeWidth 0x7f010005 is 3, unselectedColor 0x7f010007 is 4, lineWidth
         * 0x7f0100f3 is 5 and gapWidth 0x7f0100f4 is 6. So the alphabetical declarations and the
         * index order disagree.
         */
        @StyleableRes
        public static final int LinePageIndicator_android_background = 0;
        @StyleableRes
        public static final int LinePageIndicator_centered = 1;
        @StyleableRes
        public static final int LinePageIndicator_gapWidth = 6;
        @StyleableRes
        public static final int LinePageIndicator_lineWidth = 5;
        @StyleableRes
        public static final int LinePageIndicator_selectedColor = 2;
        @StyleableRes
        public static final int LinePageIndicator_strokeWidth = 3;
        @StyleableRes
        public static final int LinePageIndicator_unselectedColor = 4;
        /**
         * LinearLayoutCompat_Layout is its own group, separate from LinearLayoutCompat below, even
         * though one name prefixes the other. Both groups start at 0, so
         * LinearLayoutCompat_Layout_android_layout_gravity and LinearLayoutCompat_android_gravity
         * are both 0, yet they refer to different attributes in different arrays.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 0;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_height = 2;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 3;
        @StyleableRes
        public static final int LinearLayoutCompat_Layout_android_layout_width = 1;
        /**
         * In LinearLayoutCompat the five platform attributes use 0 to 4, and the app attributes
         * follow by id: divider (attr 0x7f01000f) is 5, measureWithLargestChild (0x7f0100f5) is 6,
         * showDividers (0x7f0100f6) is 7 and dividerPadding (0x7f0100f7) is 8. The alphabetical
         * listing puts dividerPadding next to divider, but dividerPadding has the largest index in
         * the group.
         */
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAligned = 2;
        @StyleableRes
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 3;
        @StyleableRes
        public static final int LinearLayoutCompat_android_gravity = 0;
        @StyleableRes
        public static final int LinearLayoutCompat_android_orientation = 1;
        @StyleableRes
        public static final int LinearLayoutCompat_android_weightSum = 4;
        @StyleableRes
        public static final int LinearLayoutCompat_divider = 5;
        @StyleableRes
        public static final int LinearLayoutCompat_dividerPadding = 8;
        @StyleableRes
        public static final int LinearLayoutCompat_measureWithLargestChild = 6;
        @StyleableRes
        public static final int LinearLayoutCompat_showDividers = 7;
        /**
         * ListPopupWindow has only two platform offsets, 0 and 1, and MenuGroup below uses 0 to 5,
         * also only for platform attributes. With no app attribute in either group, the attr
         * constants in this class don't help confirm their order; read each index from its own
         * name here.
         */
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 0;
        @StyleableRes
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 1;
        @StyleableRes
        public static final int MenuGroup_android_checkableBehavior = 5;
        @StyleableRes
        public static final int MenuGroup_android_enabled = 0;
        @StyleableRes
        public static final int MenuGroup_android_id = 1;
        @StyleableRes
        public static final int MenuGroup_android_menuCategory = 3;
        @StyleableRes
        public static final int MenuGroup_android_orderInCategory = 4;
        @StyleableRes
        public static final int MenuGroup_android_visible = 2;
        /**
         * MenuItem spans 0 to 16. The thirteen platform attributes take 0 to 12, and the app
         * attributes follow: showAsAction (attr 0x7f0100f8) at 13, then actionLayout,
         * actionViewClass and actionProviderClass at 14, 15 and 16. With android_icon at 0 and
         * android_enabled at 1, the platform part is not alphabetical either.
         */
        @StyleableRes
        public static final int MenuItem_actionLayout = 14;
        @StyleableRes
        public static final int MenuItem_actionProviderClass = 16;
        @StyleableRes
        public static final int MenuItem_actionViewClass = 15;
        @StyleableRes
        public static final int MenuItem_android_alphabeticShortcut = 9;
        @StyleableRes
        public static final int MenuItem_android_checkable = 11;
        @StyleableRes
        public static final int MenuItem_android_checked = 3;
        @StyleableRes
        public static final int MenuItem_android_enabled = 1;
        @StyleableRes
        public static final int MenuItem_android_icon = 0;
        @StyleableRes
        public static final int MenuItem_android_id = 2;
        @StyleableRes
        public static final int MenuItem_android_menuCategory = 5;
        @StyleableRes
        public static final int MenuItem_android_numericShortcut = 10;
        @StyleableRes
        public static final int MenuItem_android_onClick = 12;
        @StyleableRes
        public static final int MenuItem_android_orderInCategory = 6;
        @StyleableRes
        public static final int MenuItem_android_title = 7;
        @StyleableRes
        public static final int MenuItem_android_titleCondensed = 8;
        @StyleableRes
        public static final int MenuItem_android_visible = 4;
        @StyleableRes
        public static final int MenuItem_showAsAction = 13;
        /**
         * MenuView keeps its platform attributes at 0 to 6 and its single app attribute,
         * preserveIconSpacing (attr 0x7f0100fc), at 7, after all of them.
         */
        @StyleableRes
        public static final int MenuView_android_headerBackground = 4;
        @StyleableRes
        public static final int MenuView_android_horizontalDivider = 2;
        @StyleableRes
        public static final int MenuView_android_itemBackground = 5;
        @StyleableRes
        public static final int MenuView_android_itemIconDisabledAlpha = 6;
        @StyleableRes
        public static final int MenuView_android_itemTextAppearance = 1;
        @StyleableRes
        public static final int MenuView_android_verticalDivider = 3;
        @StyleableRes
        public static final int MenuView_android_windowAnimationStyle = 0;
        @StyleableRes
        public static final int MenuView_preserveIconSpacing = 7;
        /**
         * NavigationView has its platform attributes at 0 to 2. Then come elevation (attr
         * 0x7f01001e) at 3, menu (0x7f0100fd) at 4, itemIconTint (0x7f0100fe) at 5, itemTextColor
         * (0x7f0100ff) at 6, itemBackground (0x7f010100) at 7, itemTextAppearance (0x7f010101) at
         * 8 and headerLayout (0x7f010102) at 9. The same elevation attribute is index 1 in
         * SnackbarLayout.
         */
        @StyleableRes
        public static final int NavigationView_android_background = 0;
        @StyleableRes
        public static final int NavigationView_android_fitsSystemWindows = 1;
        @StyleableRes
        public static final int NavigationView_android_maxWidth = 2;
        @StyleableRes
        public static final int NavigationView_elevation = 3;
        @StyleableRes
        public static final int NavigationView_headerLayout = 9;
        @StyleableRes
        public static final int NavigationView_itemBackground = 7;
        @StyleableRes
        public static final int NavigationView_itemIconTint = 5;
        @StyleableRes
        public static final int NavigationView_itemTextAppearance = 8;
        @StyleableRes
        public static final int NavigationView_itemTextColor = 6;
        @StyleableRes
        public static final int NavigationView_menu = 4;
        /**
         * PagerSlidingTabStrip uses indices 0 to 10, with names that start in capitals. Its index
         * order is IndicatorColor 0, UnderlineColor 1, DividerColor 2, IndicatorHeight 3,
         * UnderlineHeight 4, DividerPadding 5, TabPaddingLeftRight 6, ScrollOffset 7,
         * TabBackground 8, ShouldExpand 9, TextAllCaps 10. This differs from the alphabetical
         * declarations, so look each index up by name, not by position in the listing.
         */
        @StyleableRes
        public static final int PagerSlidingTabStrip_DividerColor = 2;
        @StyleableRes
        public static final int PagerSlidingTabStrip_DividerPadding = 5;
        @StyleableRes
        public static final int PagerSlidingTabStrip_IndicatorColor = 0;
        @StyleableRes
        public static final int PagerSlidingTabStrip_IndicatorHeight = 3;
        @StyleableRes
        public static final int PagerSlidingTabStrip_ScrollOffset = 7;
        @StyleableRes
        public static final int PagerSlidingTabStrip_ShouldExpand = 9;
        @StyleableRes
        public static final int PagerSlidingTabStrip_TabBackground = 8;
        @StyleableRes
        public static final int PagerSlidingTabStrip_TabPaddingLeftRight = 6;
        @StyleableRes
        public static final int PagerSlidingTabStrip_TextAllCaps = 10;
        @StyleableRes
        public static final int PagerSlidingTabStrip_UnderlineColor = 1;
        @StyleableRes
        public static final int PagerSlidingTabStrip_UnderlineHeight = 4;
        /**
         * PopupWindowBackgroundState and PopupWindow are separate groups despite the shared
         * prefix. state_above_anchor (attr 0x7f01010f) is index 0 in the first. PopupWindow puts
         * android_popupBackground at 0 and overlapAnchor (attr 0x7f01010e) at 1.
         */
        @StyleableRes
        public static final int PopupWindowBackgroundState_state_above_anchor = 0;
        @StyleableRes
        public static final int PopupWindow_android_popupBackground = 0;
        @StyleableRes
        public static final int PopupWindow_overlapAnchor = 1;
        /**
         * Each PullToRefresh index equals its attr id minus 0x7f010110.
         * ptrRefreshableViewBackground is attr 0x7f010110 and index 0, ptrMode is 0x7f010114 and
         * index 4, ptrDrawableTop is 0x7f010121 and index 17, and ptrDrawableBottom is 0x7f010122
         * and index 18. The group has no platform attributes, so this rule holds for all nineteen
         * entries, and a wrong index can be spotted by comparing with R2.attr.
         */
        @StyleableRes
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        @StyleableRes
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        @StyleableRes
        public static final int PullToRefresh_ptrDrawable = 6;
        @StyleableRes
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        @StyleableRes
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        @StyleableRes
        public static final int PullToRefresh_ptrDrawableStart = 7;
        @StyleableRes
        public static final int PullToRefresh_ptrDrawableTop = 17;
        @StyleableRes
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        @StyleableRes
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        @StyleableRes
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        @StyleableRes
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        @StyleableRes
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        @StyleableRes
        public static final int PullToRefresh_ptrMode = 4;
        @StyleableRes
        public static final int PullToRefresh_ptrOverScroll = 9;
        @StyleableRes
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        @StyleableRes
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        @StyleableRes
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        @StyleableRes
        public static final int PullToRefresh_ptrShowIndicator = 5;
        @StyleableRes
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        /**
         * RecyclerView puts android_orientation at 0, then layoutManager (attr 0x7f010123) at 1,
         * spanCount (0x7f010124) at 2, reverseLayout (0x7f010125) at 3 and stackFromEnd
         * (0x7f010126) at 4. Consecutive attr ids give consecutive indices.
         */
        @StyleableRes
        public static final int RecyclerView_android_orientation = 0;
        @StyleableRes
        public static final int RecyclerView_layoutManager = 1;
        @StyleableRes
        public static final int RecyclerView_reverseLayout = 3;
        @StyleableRes
        public static final int RecyclerView_spanCount = 2;
        @StyleableRes
        public static final int RecyclerView_stackFromEnd = 4;
        /**
         * ScrimInsetsFrameLayout and ScrollingViewBehavior_Params each hold a single entry at
         * index 0. A zero here is a real position, the first slot of the group's array, not an
         * "unset" marker.
         */
        @StyleableRes
        public static final int ScrimInsetsFrameLayout_insetForeground = 0;
        @StyleableRes
        public static final int ScrollingViewBehavior_Params_behavior_overlapTop = 0;
        /**
         * SearchView has its platform attributes at 0 to 3. Each app entry whose attr constant
         * appears in this class sits at its attr id minus 0x7f010125. For example, layout
         * (0x7f010129) is 4, queryHint (0x7f01012b) is 6, goIcon (0x7f01012e) is 9, searchIcon
         * (0x7f01012f) is 10 and submitBackground (0x7f010135) is 16. closeIcon at 8 fills the
         * slot between defaultQueryHint (7) and goIcon (9).
         */
        @StyleableRes
        public static final int SearchView_android_focusable = 0;
        @StyleableRes
        public static final int SearchView_android_imeOptions = 3;
        @StyleableRes
        public static final int SearchView_android_inputType = 2;
        @StyleableRes
        public static final int SearchView_android_maxWidth = 1;
        @StyleableRes
        public static final int SearchView_closeIcon = 8;
        @StyleableRes
        public static final int SearchView_commitIcon = 13;
        @StyleableRes
        public static final int SearchView_defaultQueryHint = 7;
        @StyleableRes
        public static final int SearchView_goIcon = 9;
        @StyleableRes
        public static final int SearchView_iconifiedByDefault = 5;
        @StyleableRes
        public static final int SearchView_layout = 4;
        @StyleableRes
        public static final int SearchView_queryBackground = 15;
        @StyleableRes
        public static final int SearchView_queryHint = 6;
        @StyleableRes
        public static final int SearchView_searchHintIcon = 11;
        @StyleableRes
        public static final int SearchView_searchIcon = 10;
        @StyleableRes
        public static final int SearchView_submitBackground = 16;
        @StyleableRes
        public static final int SearchView_suggestionRowLayout = 14;
        @StyleableRes
        public static final int SearchView_voiceIcon = 12;
        /**
         * SimpleDraweeView lists actualImageUri at 0 and actualImageResource at 1, the reverse of
         * declaration order.
         */
        @StyleableRes
        public static final int SimpleDraweeView_actualImageResource = 1;
        @StyleableRes
        public static final int SimpleDraweeView_actualImageUri = 0;
        /**
         * SnackbarLayout has android_maxWidth at 0, elevation at 1 and maxActionInlineWidth (attr
         * 0x7f010138) at 2. The platform maxWidth attribute is 0 here, 1 in SearchView and 2 in
         * NavigationView, another reminder that an index belongs to one group only.
         */
        @StyleableRes
        public static final int SnackbarLayout_android_maxWidth = 0;
        @StyleableRes
        public static final int SnackbarLayout_elevation = 1;
        @StyleableRes
        public static final int SnackbarLayout_maxActionInlineWidth = 2;
        /**
         * Spinner puts its one app attribute, popupTheme (attr 0x7f01001f), at 4, after four
         * platform entries. Toolbar places the same attribute at 9.
         */
        @StyleableRes
        public static final int Spinner_android_dropDownWidth = 3;
        @StyleableRes
        public static final int Spinner_android_entries = 0;
        @StyleableRes
        public static final int Spinner_android_popupBackground = 1;
        @StyleableRes
        public static final int Spinner_android_prompt = 2;
        @StyleableRes
        public static final int Spinner_popupTheme = 4;
        /**
         * SwitchCompat has platform textOn at 0, textOff at 1 and thumb at 2. Each app index then
         * equals its attr id minus 0x7f010136: track (0x7f010139) is 3, switchTextAppearance
         * (0x7f01013b) is 5, splitTrack (0x7f01013e) is 8 and showText (0x7f01013f) is 9.
         */
        @StyleableRes
        public static final int SwitchCompat_android_textOff = 1;
        @StyleableRes
        public static final int SwitchCompat_android_textOn = 0;
        @StyleableRes
        public static final int SwitchCompat_android_thumb = 2;
        @StyleableRes
        public static final int SwitchCompat_showText = 9;
        @StyleableRes
        public static final int SwitchCompat_splitTrack = 8;
        @StyleableRes
        public static final int SwitchCompat_switchMinWidth = 6;
        @StyleableRes
        public static final int SwitchCompat_switchPadding = 7;
        @StyleableRes
        public static final int SwitchCompat_switchTextAppearance = 5;
        @StyleableRes
        public static final int SwitchCompat_thumbTextPadding = 4;
        @StyleableRes
        public static final int SwitchCompat_track = 3;
        /**
         * TabItem has only platform attributes: icon 0, layout 1, text 2. TabLayout below is a
         * separate group whose indices start again from 0.
         */
        @StyleableRes
        public static final int TabItem_android_icon = 0;
        @StyleableRes
        public static final int TabItem_android_layout = 1;
        @StyleableRes
        public static final int TabItem_android_text = 2;
        /**
         * TabLayout has no platform attributes, and each index is its attr id minus 0x7f010140:
         * tabIndicatorColor (0x7f010140) is 0, tabMode (0x7f010144) is 4 and tabPadding
         * (0x7f01014f) is 15. So tabPadding, declared first among the padding entries, carries the
         * highest index, and the four side paddings run Start 11, Top 12, End 13, Bottom 14.
         */
        @StyleableRes
        public static final int TabLayout_tabBackground = 3;
        @StyleableRes
        public static final int TabLayout_tabContentStart = 2;
        @StyleableRes
        public static final int TabLayout_tabGravity = 5;
        @StyleableRes
        public static final int TabLayout_tabIndicatorColor = 0;
        @StyleableRes
        public static final int TabLayout_tabIndicatorHeight = 1;
        @StyleableRes
        public static final int TabLayout_tabMaxWidth = 7;
        @StyleableRes
        public static final int TabLayout_tabMinWidth = 6;
        @StyleableRes
        public static final int TabLayout_tabMode = 4;
        @StyleableRes
        public static final int TabLayout_tabPadding = 15;
        @StyleableRes
        public static final int TabLayout_tabPaddingBottom = 14;
        @StyleableRes
        public static final int TabLayout_tabPaddingEnd = 13;
        @StyleableRes
        public static final int TabLayout_tabPaddingStart = 11;
        @StyleableRes
        public static final int TabLayout_tabPaddingTop = 12;
        @StyleableRes
        public static final int TabLayout_tabSelectedTextColor = 10;
        @StyleableRes
        public static final int TabLayout_tabTextAppearance = 8;
        @StyleableRes
        public static final int TabLayout_tabTextColor = 9;
        @StyleableRes
        public static final int TextAppearance_android_shadowColor = 4;
        @StyleableRes
        public static final int TextAppearance_android_shadowDx = 5;
        @StyleableRes
        public static final int TextAppearance_android_shadowDy = 6;
        @StyleableRes
        public static final int TextAppearance_android_shadowRadius = 7;
        @StyleableRes
        public static final int TextAppearance_android_textColor = 3;
        @StyleableRes
        public static final int TextAppearance_android_textSize = 0;
        @StyleableRes
        public static final int TextAppearance_android_textStyle = 2;
        @StyleableRes
        public static final int TextAppearance_android_typeface = 1;
        @StyleableRes
        public static final int TextAppearance_textAllCaps = 8;
        /**
         * TextInputLayout has platform textColorHint at 0 and hint at 1. The app entries run from
         * hintTextAppearance (attr 0x7f010150) at 2 to hintAnimationEnabled (0x7f010158) at 10,
         * each index being the attr id minus 0x7f01014e. So errorEnabled (0x7f010152) is 4 and
         * counterMaxLength (0x7f010155) is 7.
         */
        @StyleableRes
        public static final int TextInputLayout_android_hint = 1;
        @StyleableRes
        public static final int TextInputLayout_android_textColorHint = 0;
        @StyleableRes
        public static final int TextInputLayout_counterEnabled = 6;
        @StyleableRes
        public static final int TextInputLayout_counterMaxLength = 7;
        @StyleableRes
        public static final int TextInputLayout_counterOverflowTextAppearance = 9;
        @StyleableRes
        public static final int TextInputLayout_counterTextAppearance = 8;
        @StyleableRes
        public static final int TextInputLayout_errorEnabled = 4;
        @StyleableRes
        public static final int TextInputLayout_errorTextAppearance = 5;
        @StyleableRes
        public static final int TextInputLayout_hintAnimationEnabled = 10;
        @StyleableRes
        public static final int TextInputLayout_hintEnabled = 3;
        @StyleableRes
        public static final int TextInputLayout_hintTextAppearance = 2;
        /**
         * TitlePageIndicator has platform textSize at 0, textColor at 1 and background at 2,
         * followed by selectedColor (attr 0x7f010004) at 3 and clipPadding at 4. From footerColor
         * (0x7f01015a, index 5) to topPadding (0x7f010163, index 14), each index equals the attr
         * id minus 0x7f010155, so linePosition (0x7f010160) is 11.
         */
        @StyleableRes
        public static final int TitlePageIndicator_android_background = 2;
        @StyleableRes
        public static final int TitlePageIndicator_android_textColor = 1;
        @StyleableRes
        public static final int TitlePageIndicator_android_textSize = 0;
        @StyleableRes
        public static final int TitlePageIndicator_clipPadding = 4;
        @StyleableRes
        public static final int TitlePageIndicator_footerColor = 5;
        @StyleableRes
        public static final int TitlePageIndicator_footerIndicatorHeight = 8;
        @StyleableRes
        public static final int TitlePageIndicator_footerIndicatorStyle = 7;
        @StyleableRes
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
        @StyleableRes
        public static final int TitlePageIndicator_footerLineHeight = 6;
        @StyleableRes
        public static final int TitlePageIndicator_footerPadding = 10;
        @StyleableRes
        public static final int TitlePageIndicator_linePosition = 11;
        @StyleableRes
        public static final int TitlePageIndicator_selectedBold = 12;
        @StyleableRes
        public static final int TitlePageIndicator_selectedColor = 3;
        @StyleableRes
        public static final int TitlePageIndicator_titlePadding = 13;
        @StyleableRes
        public static final int TitlePageIndicator_topPadding = 14;
        /**
         * Toolbar has the widest range, 0 to 24. After platform gravity at 0 and minHeight at 1,
         * indices rise with attr id: title (0x7f010006) is 2, subtitle (0x7f01000a) is 3, logo
         * (0x7f01000e) is 4, contentInsetStart (0x7f01001a) is 5, popupTheme (0x7f01001f) is 9,
         * titleTextAppearance (0x7f010164) is 10 and subtitleTextColor (0x7f010172) is 24.
         */
        @StyleableRes
        public static final int Toolbar_android_gravity = 0;
        @StyleableRes
        public static final int Toolbar_android_minHeight = 1;
        @StyleableRes
        public static final int Toolbar_collapseContentDescription = 19;
        @StyleableRes
        public static final int Toolbar_collapseIcon = 18;
        @StyleableRes
        public static final int Toolbar_contentInsetEnd = 6;
        @StyleableRes
        public static final int Toolbar_contentInsetLeft = 7;
        @StyleableRes
        public static final int Toolbar_contentInsetRight = 8;
        @StyleableRes
        public static final int Toolbar_contentInsetStart = 5;
        @StyleableRes
        public static final int Toolbar_logo = 4;
        @StyleableRes
        public static final int Toolbar_logoDescription = 22;
        @StyleableRes
        public static final int Toolbar_maxButtonHeight = 17;
        @StyleableRes
        public static final int Toolbar_navigationContentDescription = 21;
        @StyleableRes
        public static final int Toolbar_navigationIcon = 20;
        @StyleableRes
        public static final int Toolbar_popupTheme = 9;
        @StyleableRes
        public static final int Toolbar_subtitle = 3;
        @StyleableRes
        public static final int Toolbar_subtitleTextAppearance = 11;
        @StyleableRes
        public static final int Toolbar_subtitleTextColor = 24;
        @StyleableRes
        public static final int Toolbar_title = 2;
        @StyleableRes
        public static final int Toolbar_titleMarginBottom = 16;
        @StyleableRes
        public static final int Toolbar_titleMarginEnd = 14;
        /**
         * Toolbar_titleMargins is 12 and titleMarginStart is 13, because their attr ids,
         * 0x7f010166 and 0x7f010167, put the plural form first, even though titleMargins is
         * declared after titleMarginEnd. The four side margins then run Start 13, End 14, Top 15,
         * Bottom 16, matching attrs 0x167 to 0x16a.
         */
        @StyleableRes
        public static final int Toolbar_titleMargins = 12;
        @StyleableRes
        public static final int Toolbar_titleMarginStart = 13;
        @StyleableRes
        public static final int Toolbar_titleMarginTop = 15;
        @StyleableRes
        public static final int Toolbar_titleTextAppearance = 10;
        @StyleableRes
        public static final int Toolbar_titleTextColor = 23;
        /**
         * UnderlinePageIndicator has background at 0, selectedColor (attr 0x7f010004) at 1, fades
         * (0x7f010173) at 2, fadeDelay (0x7f010174) at 3 and fadeLength (0x7f010175) at 4. So
         * fades comes before fadeDelay here, although the declarations list fadeDelay first.
         */
        @StyleableRes
        public static final int UnderlinePageIndicator_android_background = 0;
        @StyleableRes
        public static final int UnderlinePageIndicator_fadeDelay = 3;
        @StyleableRes
        public static final int UnderlinePageIndicator_fadeLength = 4;
        @StyleableRes
        public static final int UnderlinePageIndicator_fades = 2;
        @StyleableRes
        public static final int UnderlinePageIndicator_selectedColor = 1;
        /**
         * ViewBackgroundHelper has android_background at 0, followed by backgroundTint at 1 and
         * backgroundTintMode at 2.
         */
        @StyleableRes
        public static final int ViewBackgroundHelper_android_background = 0;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTint = 1;
        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTintMode = 2;
        @StyleableRes
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        @StyleableRes
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
        @StyleableRes
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
        @StyleableRes
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
        @StyleableRes
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
        @StyleableRes
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
        /**
         * ViewStubCompat has id at 0, layout at 1 and inflatedId at 2, all platform attributes, so
         * the alphabetical listing (id, inflatedId, layout) does not match index order.
         */
        @StyleableRes
        public static final int ViewStubCompat_android_id = 0;
        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 2;
        @StyleableRes
        public static final int ViewStubCompat_android_layout = 1;
        /**
         * View holds both android_theme (0) and theme (4). These are two distinct attributes: the
         * platform one and the app one whose id is R2.attr.theme (0x7f010178). paddingStart
         * (0x7f010176) at 2 and paddingEnd (0x7f010177) at 3 sit between them by id.
         */
        @StyleableRes
        public static final int View_android_focusable = 1;
        @StyleableRes
        public static final int View_android_theme = 0;
        @StyleableRes
        public static final int View_paddingEnd = 3;
        @StyleableRes
        public static final int View_paddingStart = 2;
        @StyleableRes
        public static final int View_theme = 4;
    }
    /**
     * String ids, all in 0x7f050000 to 0x7f05002c. A field here is the id of a string, not its
     * text; the text comes from a lookup such as Context.getString(id). Values follow declaration
     * order, with one exception: status_bar_notification_info_overflow is 0x7f050013, though it is
     * declared near the end.
     */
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
         * app_name is 0x7f050014, one past abc_toolbar_collapse_description (0x7f050012) just
         * above. The number in between, 0x7f050013, is held by
         * status_bar_notification_info_overflow further down.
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
        /**
         * The pull_to_refresh* strings occupy 0x7f05001e to 0x7f050024, and release_to_refresh is
         * 0x7f050025. Each is a separate id; using the wrong one still compiles, since all are
         * int.
         */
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
        @StringRes
        public static final int status_bar_notification_info_overflow = 0x7f050013;
        @StringRes
        public static final int viewpager_indicator = 0x7f050026;
        /**
         * The xlistview_* strings end the class at 0x7f050027 to 0x7f05002c, one step per entry
         * after viewpager_indicator at 0x7f050026.
         */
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
        @StringRes
        public static final int xlistview_header_last_time = 0x7f05002c;
    }
    /**
     * Layout ids, from 0x7f030000 for abc_action_bar_title_item to 0x7f03008b for
     * xlistview_header, rising by one with each declaration. Here the listing order and the
     * numeric order agree. Such an id is what calls like Activity.setContentView or
     * LayoutInflater.inflate take.
     */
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
        @LayoutRes
        public static final int actionbar_register_title = 0x7f030019;
        /**
         * Names are used exactly as written, trailing underscores included.
         * activity_chuang_jian_ding_dan_ (0x7f03001a), activity_reservation__detail_ (0x7f030021,
         * with a double underscore) and fragment_order_ (0x7f03004f) each need every underscore in
         * code that refers to them.
         */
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
        /**
         * The design_* layouts fill 0x7f03002d to 0x7f030038 without a gap, from
         * design_bottom_sheet_dialog to design_navigation_menu_item.
         */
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
        /**
         * The fragment_* layouts run from fragment_count_ (0x7f030048) to fragment_reservation_
         * (0x7f030050), with the four fragment_dispose_* entries at 0x4a to 0x4d in between.
         */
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
        /**
         * The item_* layouts form one block from item_addpeople (0x7f030056) to
         * item_view_input_group_code (0x7f030067), consecutive in declaration order.
         */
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
        /**
         * The notification_* layouts take 0x7f030071 to 0x7f030078 in declaration order.
         */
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
     * Integer resource ids, 0x7f090000 to 0x7f09000b. Each field is an id, not the number itself:
     * abc_max_action_buttons holds 0x7f090000, and the configured count comes from
     * Resources.getInteger(id). Value order differs from declaration order here.
     * abc_max_action_buttons (0x00) and design_snackbar_text_max_lines (0x01) hold the lowest
     * values, though neither is declared first.
     */
    public static final class integer {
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
        /**
         * The default_* entries take 0x7f090006 to 0x7f09000a one step at a time, and
         * status_bar_notification_info_maxnum closes the class at 0x7f09000b.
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
        @IntegerRes
        public static final int design_snackbar_text_max_lines = 0x7f090001;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum = 0x7f09000b;
    }
    /**
     * View ids, all in 0x7f0b0000 to 0x7f0b01e4, as passed to View.findViewById. Values don't
     * follow declaration order. L2 is declared first but holds 0x7f0b01c6, while
     * action_bar_activity_content below holds the lowest value, 0x7f0b0000.
     */
    public static final class id {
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
        /**
         * Some ids spread alphabetically across the class form consecutive runs. bottom 0x20,
         * center 0x21, center_horizontal 0x22, center_vertical 0x23, end 0x24 and fill_vertical
         * 0x25 make one run. clip_horizontal 0x2f, clip_vertical 0x30, fill 0x31 and
         * fill_horizontal 0x32 make another.
         */
        @IdRes
        public static final int bottom = 0x7f0b0020;
        @IdRes
        public static final int bottom_line = 0x7f0b00bc;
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
        /**
         * Names that read alike hold unrelated numbers. btn_cancel is 0xe4 and btn_sure is 0xe3,
         * dialog_cancel_bn and dialog_confirm_bn are 0xe9 and 0xea, and btn_neg and btn_pos are
         * 0x1e2 and 0x1e4. Choosing the right one depends on the exact name, not a nearby value.
         */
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
        /**
         * centerCrop 0x34, centerInside 0x35, fitCenter 0x36, fitEnd 0x37, fitStart 0x38, fitXY
         * 0x39 and focusCrop 0x3a are another consecutive run, broken up by unrelated names in the
         * alphabetical listing.
         */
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
         * common_titlebar is 0x7f0b00c2, and its parts take 0xc3 to 0xcc in an order unrelated to
         * the alphabetical listing. That order is ly_left 0xc3, img_left 0xc4, tv_left 0xc5,
         * tv_center 0xc6, ly_right 0xc7, checkBox 0xc8, tv_right 0xc9, img_right_one 0xca,
         * btn_right 0xcb, img_right_two 0xcc. The id shares its name, but not its value, with
         * R2.layout.common_titlebar.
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
        /**
         * enterAlways (0x18), enterAlwaysCollapsed (0x19) and exitUntilCollapsed (0x1a) form a
         * short consecutive run.
         */
        @IdRes
        public static final int enterAlways = 0x7f0b0018;
        @IdRes
        public static final int enterAlwaysCollapsed = 0x7f0b0019;
        /**
         * et_1 (0x10b) and et_2 (0x10c) continue a run that begins with fl_bottom_customPanel
         * (0x108), dialogui_tv_title (0x109) and dialogui_tv_msg (0x10a), all declared far apart.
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
        /**
         * The four hotel_item_dialog_rzr_* ids are consecutive by value: xingming 0x197, gonghao
         * 0x198, zhiwu 0x199, bumen 0x19a. That differs from their alphabetical declarations,
         * which start with bumen.
         */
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
        @IdRes
        public static final int hotel_ll_detail_item_tjzj = 0x7f0b01a9;
        @IdRes
        public static final int hotel_ll_detail_rzr = 0x7f0b01a8;
        @IdRes
        public static final int hotel_ll_hotelAddress = 0x7f0b0139;
        @IdRes
        public static final int hotel_lv_detail_rzr = 0x7f0b0130;
        /**
         * hotel_lv_fjs is the last declaration, at 0x7f0b01b1, which is below btn_pos
         * (0x7f0b01e4), the highest id in the class.
         */
        @IdRes
        public static final int hotel_lv_fjs = 0x7f0b01b1;
    }
    /**
     * Drawable ids, written in decimal. They run from 2130837504 (0x7f020000) for
     * abc_ab_share_pack_mtrl_alpha to 2130837761 (0x7f020101) for notification_template_icon_bg,
     * each one more than the value above. To convert, subtract 2130837504 and add the result to
     * 0x7f020000: ic_back, 2130837654, is 150 (0x96) past the start, so it equals 0x7f020096.
     */
    public static final class drawable {
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2130837505;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2130837506;
        @DrawableRes
        public static final int abc_btn_check_material = 2130837507;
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
         * The double space after '=' on these two fields is only formatting; 2130837517 and
         * 2130837518 continue the sequence as 0x7f02000d and 0x7f02000e.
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
         * The actionsheet_* drawables span 2130837579 to 2130837590 (0x7f02004b to 0x7f020056).
         * There are four positions (bottom, middle, single, top), each with normal, pressed and
         * selector entries, numbered in that order.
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
         * The numbered shapes are not in suffix order. shape_10 is 2130837714, between shape_1
         * (2130837713) and shape_2 (2130837715), so the id for shape_N can't be computed by adding
         * N to the shape_1 value. shape_9 is 2130837722.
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
         * notification_template_icon_bg is out of alphabetical place but still takes the next
         * value, 2130837761 (0x7f020101), the highest in the class.
         */
        @DrawableRes
        public static final int notification_template_icon_bg = 2130837761;
    }
    /**
     * Animation ids, from 0x7f040000 to 0x7f040025, one step per declaration, as taken by
     * AnimationUtils.loadAnimation or Activity.overridePendingTransition. The shallower
     * indentation of these fields has no effect.
     */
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
     * dialogui_enter (0x12), dialogui_enter_center (0x13), dialogui_exit (0x14) and
     * dialogui_exit_center (0x15) are consecutive, with each enter entry numbered before its exit
     * counterpart.
     */
    @AnimRes
    public static final int dialogui_enter = 0x7f040012;
    @AnimRes
    public static final int dialogui_enter_center = 0x7f040013;
    @AnimRes
    public static final int dialogui_exit = 0x7f040014;
    @AnimRes
    public static final int dialogui_exit_center = 0x7f040015;
    @AnimRes
    public static final int menuhide = 0x7f040016;
    @AnimRes
    public static final int menushow = 0x7f040017;
    @AnimRes
    public static final int pop_enter_anim = 0x7f040018;
    @AnimRes
    public static final int pop_exit_anim = 0x7f040019;
    @AnimRes
    public static final int popup_in = 0x7f04001a;
    @AnimRes
    public static final int popup_out = 0x7f04001b;
    @AnimRes
    public static final int popw_bottom_menuhide = 0x7f04001c;
    @AnimRes
    public static final int popw_bottom_menushow = 0x7f04001d;
    @AnimRes
    public static final int slide_in_from_bottom = 0x7f04001e;
    @AnimRes
    public static final int slide_in_from_top = 0x7f04001f;
    @AnimRes
    public static final int slide_out_to_bottom = 0x7f040020;
    @AnimRes
    public static final int slide_out_to_top = 0x7f040021;
    @AnimRes
    public static final int toast_enter = 0x7f040022;
    @AnimRes
    public static final int toast_exit = 0x7f040023;
    @AnimRes
    public static final int zoom_in = 0x7f040024;
    @AnimRes
    public static final int zoom_out = 0x7f040025;
    }
    /**
     * Attribute ids, from 0x7f010001 (drawerArrowStyle) to 0x7f010180
     * (vpiUnderlinePageIndicatorStyle). The styleable indices follow these numbers: within a
     * group, app attributes come after the platform ones in ascending attr-id order. For example,
     * TabLayout_tabMode is 4 because tabMode (0x7f010144) is four above tabIndicatorColor
     * (0x7f010140).
     */
    public static final class attr {
    /**
     * These color* attributes are declared alphabetically, but their values run in a different
     * order: colorPrimary 0x7d, colorPrimaryDark 0x7e, colorControlNormal 0x80,
     * colorControlActivated 0x81, colorControlHighlight 0x82, colorButtonNormal 0x83,
     * colorSwitchThumbNormal 0x84.
     */
    @AttrRes
    public static final int colorButtonNormal = 0x7f010083;
    @AttrRes
    public static final int colorControlActivated = 0x7f010081;
    @AttrRes
    public static final int colorControlHighlight = 0x7f010082;
    @AttrRes
    public static final int colorControlNormal = 0x7f010080;
    @AttrRes
    public static final int colorPrimary = 0x7f01007d;
    @AttrRes
    public static final int colorPrimaryDark = 0x7f01007e;
    @AttrRes
    public static final int colorSwitchThumbNormal = 0x7f010084;
    @AttrRes
    public static final int commitIcon = 0x7f010132;
    /**
     * contentInsetStart (0x1a) is numerically first of the four content insets, before End 0x1b,
     * Left 0x1c and Right 0x1d. That is why Toolbar_contentInsetStart is 5 and End, Left and Right
     * are 6, 7 and 8.
     */
    @AttrRes
    public static final int contentInsetEnd = 0x7f01001b;
    @AttrRes
    public static final int contentInsetLeft = 0x7f01001c;
    @AttrRes
    public static final int contentInsetRight = 0x7f01001d;
    @AttrRes
    public static final int contentInsetStart = 0x7f01001a;
    @AttrRes
    public static final int contentScrim = 0x7f0100bb;
    @AttrRes
    public static final int controlBackground = 0x7f010085;
    @AttrRes
    public static final int counterEnabled = 0x7f010154;
    @AttrRes
    public static final int counterMaxLength = 0x7f010155;
    @AttrRes
    public static final int counterOverflowTextAppearance = 0x7f010157;
    @AttrRes
    public static final int counterTextAppearance = 0x7f010156;
    @AttrRes
    public static final int customNavigationLayout = 0x7f010013;
    @AttrRes
    public static final int defaultQueryHint = 0x7f01012c;
    @AttrRes
    public static final int dialogPreferredPadding = 0x7f010056;
    @AttrRes
    public static final int dialogTheme = 0x7f010055;
    @AttrRes
    public static final int displayOptions = 0x7f010009;
    @AttrRes
    public static final int divider = 0x7f01000f;
    @AttrRes
    public static final int dividerHorizontal = 0x7f010063;
    @AttrRes
    public static final int dividerPadding = 0x7f0100f7;
    @AttrRes
    public static final int dividerVertical = 0x7f010062;
    @AttrRes
    public static final int drawableSize = 0x7f0100ce;
    @AttrRes
    public static final int drawerArrowStyle = 0x7f010001;
    @AttrRes
    public static final int dropDownListViewStyle = 0x7f010075;
    @AttrRes
    public static final int dropdownListPreferredItemHeight = 0x7f010059;
    @AttrRes
    public static final int editTextBackground = 0x7f01006a;
    @AttrRes
    public static final int editTextColor = 0x7f010069;
    @AttrRes
    public static final int editTextStyle = 0x7f010093;
    /**
     * elevation (0x7f01001e) is one attribute used by two groups at different positions:
     * NavigationView_elevation is 3 and SnackbarLayout_elevation is 1.
     */
    @AttrRes
    public static final int elevation = 0x7f01001e;
    @AttrRes
    public static final int errorEnabled = 0x7f010152;
    @AttrRes
    public static final int errorTextAppearance = 0x7f010153;
    @AttrRes
    public static final int expandActivityOverflowButtonDrawable = 0x7f010022;
    @AttrRes
    public static final int expanded = 0x7f010028;
    @AttrRes
    public static final int expandedTitleGravity = 0x7f0100bf;
    @AttrRes
    public static final int expandedTitleMargin = 0x7f0100b4;
    @AttrRes
    public static final int expandedTitleMarginBottom = 0x7f0100b8;
    @AttrRes
    public static final int expandedTitleMarginEnd = 0x7f0100b7;
    @AttrRes
    public static final int expandedTitleMarginStart = 0x7f0100b5;
    @AttrRes
    public static final int expandedTitleMarginTop = 0x7f0100b6;
    @AttrRes
    public static final int expandedTitleTextAppearance = 0x7f0100b9;
    @AttrRes
    public static final int fabSize = 0x7f0100d5;
    /**
     * fades (0x173) has the lowest id of the three fade attributes, followed by fadeDelay (0x174)
     * and fadeLength (0x175). That gives UnderlinePageIndicator indices 2, 3 and 4 in that order.
     */
    @AttrRes
    public static final int fadeDelay = 0x7f010174;
    @AttrRes
    public static final int fadeDuration = 0x7f0100da;
    @AttrRes
    public static final int fadeLength = 0x7f010175;
    @AttrRes
    public static final int fades = 0x7f010173;
    @AttrRes
    public static final int failureImage = 0x7f0100e0;
    @AttrRes
    public static final int failureImageScaleType = 0x7f0100e1;
    @AttrRes
    public static final int fillColor = 0x7f0100ad;
    @AttrRes
    public static final int footerColor = 0x7f01015a;
    @AttrRes
    public static final int footerIndicatorHeight = 0x7f01015d;
    @AttrRes
    public static final int footerIndicatorStyle = 0x7f01015c;
    @AttrRes
    public static final int footerIndicatorUnderlinePadding = 0x7f01015e;
    @AttrRes
    public static final int footerLineHeight = 0x7f01015b;
    @AttrRes
    public static final int footerPadding = 0x7f01015f;
    @AttrRes
    public static final int foregroundInsidePadding = 0x7f0100d9;
    @AttrRes
    public static final int gapBetweenBars = 0x7f0100cf;
    @AttrRes
    public static final int gapWidth = 0x7f0100f4;
    @AttrRes
    public static final int goIcon = 0x7f01012e;
    @AttrRes
    public static final int headerLayout = 0x7f010102;
    @AttrRes
    public static final int height = 0x7f010002;
    @AttrRes
    public static final int hideOnContentScroll = 0x7f010019;
    @AttrRes
    public static final int hintAnimationEnabled = 0x7f010158;
    @AttrRes
    public static final int hintEnabled = 0x7f010151;
    @AttrRes
    public static final int hintTextAppearance = 0x7f010150;
    @AttrRes
    public static final int homeAsUpIndicator = 0x7f01005b;
    @AttrRes
    public static final int homeLayout = 0x7f010014;
    @AttrRes
    public static final int icon = 0x7f01000d;
    @AttrRes
    public static final int iconifiedByDefault = 0x7f01012a;
    @AttrRes
    public static final int imageButtonStyle = 0x7f01006b;
    @AttrRes
    public static final int indeterminateProgressStyle = 0x7f010016;
    @AttrRes
    public static final int initialActivityCount = 0x7f010021;
    @AttrRes
    public static final int insetForeground = 0x7f010127;
    @AttrRes
    public static final int isLightTheme = 0x7f010003;
    @AttrRes
    public static final int itemBackground = 0x7f010100;
    @AttrRes
    public static final int itemIconTint = 0x7f0100fe;
    @AttrRes
    public static final int itemPadding = 0x7f010018;
    @AttrRes
    public static final int itemTextAppearance = 0x7f010101;
    @AttrRes
    public static final int itemTextColor = 0x7f0100ff;
    @AttrRes
    public static final int keylines = 0x7f0100c3;
    @AttrRes
    public static final int layout = 0x7f010129;
    @AttrRes
    public static final int layoutManager = 0x7f010123;
    @AttrRes
    public static final int layout_anchor = 0x7f0100c6;
    @AttrRes
    public static final int layout_anchorGravity = 0x7f0100c8;
    @AttrRes
    public static final int layout_behavior = 0x7f0100c5;
    @AttrRes
    public static final int layout_collapseMode = 0x7f0100b2;
    @AttrRes
    public static final int layout_collapseParallaxMultiplier = 0x7f0100b3;
    @AttrRes
    public static final int layout_keyline = 0x7f0100c7;
    @AttrRes
    public static final int layout_scrollFlags = 0x7f010029;
    @AttrRes
    public static final int layout_scrollInterpolator = 0x7f01002a;
    @AttrRes
    public static final int linePosition = 0x7f010160;
    @AttrRes
    public static final int lineWidth = 0x7f0100f3;
    @AttrRes
    public static final int listChoiceBackgroundIndicator = 0x7f01007c;
    @AttrRes
    public static final int listDividerAlertDialog = 0x7f010057;
    @AttrRes
    public static final int listItemLayout = 0x7f010027;
    @AttrRes
    public static final int listLayout = 0x7f010024;
    @AttrRes
    public static final int listPopupWindowStyle = 0x7f010076;
    @AttrRes
    public static final int listPreferredItemHeight = 0x7f010070;
    @AttrRes
    public static final int listPreferredItemHeightLarge = 0x7f010072;
    @AttrRes
    public static final int listPreferredItemHeightSmall = 0x7f010071;
    @AttrRes
    public static final int listPreferredItemPaddingLeft = 0x7f010073;
    @AttrRes
    public static final int listPreferredItemPaddingRight = 0x7f010074;
    @AttrRes
    public static final int logo = 0x7f01000e;
    @AttrRes
    public static final int logoDescription = 0x7f010170;
    @AttrRes
    public static final int maxActionInlineWidth = 0x7f010138;
    @AttrRes
    public static final int maxButtonHeight = 0x7f01016b;
    @AttrRes
    public static final int measureWithLargestChild = 0x7f0100f5;
    @AttrRes
    public static final int menu = 0x7f0100fd;
    @AttrRes
    public static final int multiChoiceItemLayout = 0x7f010025;
    @AttrRes
    public static final int navigationContentDescription = 0x7f01016f;
    @AttrRes
    public static final int navigationIcon = 0x7f01016e;
    @AttrRes
    public static final int navigationMode = 0x7f010008;
    @AttrRes
    public static final int overlapAnchor = 0x7f01010e;
    @AttrRes
    public static final int overlayImage = 0x7f0100e7;
    @AttrRes
    public static final int paddingEnd = 0x7f010177;
    @AttrRes
    public static final int paddingStart = 0x7f010176;
    @AttrRes
    public static final int pageColor = 0x7f0100ae;
    @AttrRes
    public static final int panelBackground = 0x7f010079;
    @AttrRes
    public static final int panelMenuListTheme = 0x7f01007b;
    @AttrRes
    public static final int panelMenuListWidth = 0x7f01007a;
    @AttrRes
    public static final int placeholderImage = 0x7f0100dc;
    @AttrRes
    public static final int placeholderImageScaleType = 0x7f0100dd;
    @AttrRes
    public static final int popupMenuStyle = 0x7f010067;
    @AttrRes
    public static final int popupTheme = 0x7f01001f;
    @AttrRes
    public static final int popupWindowStyle = 0x7f010068;
    @AttrRes
    public static final int preserveIconSpacing = 0x7f0100fc;
    @AttrRes
    public static final int pressedStateOverlayImage = 0x7f0100e8;
    @AttrRes
    public static final int pressedTranslationZ = 0x7f0100d6;
    @AttrRes
    public static final int progressBarAutoRotateInterval = 0x7f0100e4;
    @AttrRes
    public static final int progressBarImage = 0x7f0100e2;
    @AttrRes
    public static final int progressBarImageScaleType = 0x7f0100e3;
    @AttrRes
    public static final int progressBarPadding = 0x7f010017;
    @AttrRes
    public static final int progressBarStyle = 0x7f010015;
    @AttrRes
    public static final int ptrAdapterViewBackground = 0x7f010120;
    @AttrRes
    public static final int ptrAnimationStyle = 0x7f01011c;
    @AttrRes
    public static final int ptrDrawable = 0x7f010116;
    @AttrRes
    public static final int ptrDrawableBottom = 0x7f010122;
    @AttrRes
    public static final int ptrDrawableEnd = 0x7f010118;
    @AttrRes
    public static final int ptrDrawableStart = 0x7f010117;
    @AttrRes
    public static final int ptrDrawableTop = 0x7f010121;
    @AttrRes
    public static final int ptrHeaderBackground = 0x7f010111;
    @AttrRes
    public static final int ptrHeaderSubTextColor = 0x7f010113;
    @AttrRes
    public static final int ptrHeaderTextAppearance = 0x7f01011a;
    @AttrRes
    public static final int ptrHeaderTextColor = 0x7f010112;
    @AttrRes
    public static final int ptrListViewExtrasEnabled = 0x7f01011e;
    @AttrRes
    public static final int ptrMode = 0x7f010114;
    @AttrRes
    public static final int ptrOverScroll = 0x7f010119;
    @AttrRes
    public static final int ptrRefreshableViewBackground = 0x7f010110;
    @AttrRes
    public static final int ptrRotateDrawableWhilePulling = 0x7f01011f;
    @AttrRes
    public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01011d;
    @AttrRes
    public static final int ptrShowIndicator = 0x7f010115;
    @AttrRes
    public static final int ptrSubHeaderTextAppearance = 0x7f01011b;
    @AttrRes
    public static final int queryBackground = 0x7f010134;
    @AttrRes
    public static final int queryHint = 0x7f01012b;
    @AttrRes
    public static final int radioButtonStyle = 0x7f010094;
    @AttrRes
    public static final int radius = 0x7f0100af;
    @AttrRes
    public static final int ratingBarStyle = 0x7f010095;
    @AttrRes
    public static final int ratingBarStyleIndicator = 0x7f010096;
    @AttrRes
    public static final int ratingBarStyleSmall = 0x7f010097;
    @AttrRes
    public static final int retryImage = 0x7f0100de;
    @AttrRes
    public static final int retryImageScaleType = 0x7f0100df;
    @AttrRes
    public static final int reverseLayout = 0x7f010125;
    @AttrRes
    public static final int rippleColor = 0x7f0100d4;
    /**
     * The round* attributes occupy 0x7f0100e9 to 0x7f0100f2 and map one for one onto
     * GenericDraweeHierarchy indices 15 to 24. roundAsCircle (0xe9) is 15, roundTopLeft (0xeb) is
     * 17 and roundingBorderPadding (0xf2) is 24.
     */
    @AttrRes
    public static final int roundAsCircle = 0x7f0100e9;
    @AttrRes
    public static final int roundBottomLeft = 0x7f0100ee;
    @AttrRes
    public static final int roundBottomRight = 0x7f0100ed;
    @AttrRes
    public static final int roundTopLeft = 0x7f0100eb;
    @AttrRes
    public static final int roundTopRight = 0x7f0100ec;
    @AttrRes
    public static final int roundWithOverlayColor = 0x7f0100ef;
    @AttrRes
    public static final int roundedCornerRadius = 0x7f0100ea;
    @AttrRes
    public static final int roundingBorderColor = 0x7f0100f1;
    @AttrRes
    public static final int roundingBorderPadding = 0x7f0100f2;
    @AttrRes
    public static final int roundingBorderWidth = 0x7f0100f0;
    @AttrRes
    public static final int searchHintIcon = 0x7f010130;
    @AttrRes
    public static final int searchIcon = 0x7f01012f;
    @AttrRes
    public static final int searchViewStyle = 0x7f01006f;
    @AttrRes
    public static final int seekBarStyle = 0x7f010098;
    @AttrRes
    public static final int selectableItemBackground = 0x7f01005f;
    @AttrRes
    public static final int selectableItemBackgroundBorderless = 0x7f010060;
    @AttrRes
    public static final int selectedBold = 0x7f010161;
    /**
     * selectedColor, 0x7f010004, is among the lowest attribute ids. After the platform entries it
     * is the first app attribute in three indicator groups, which puts it at index 3, 2 and 1
     * there.
     */
    @AttrRes
    public static final int selectedColor = 0x7f010004;
    @AttrRes
    public static final int showAsAction = 0x7f0100f8;
    @AttrRes
    public static final int showDividers = 0x7f0100f6;
    @AttrRes
    public static final int showText = 0x7f01013f;
    @AttrRes
    public static final int singleChoiceItemLayout = 0x7f010026;
    @AttrRes
    public static final int snap = 0x7f0100b0;
    @AttrRes
    public static final int spanCount = 0x7f010124;
    @AttrRes
    public static final int spinBars = 0x7f0100cd;
    @AttrRes
    public static final int spinnerDropDownItemStyle = 0x7f01005a;
    @AttrRes
    public static final int spinnerStyle = 0x7f010099;
    @AttrRes
    public static final int splitTrack = 0x7f01013e;
    @AttrRes
    public static final int srcCompat = 0x7f01002b;
    @AttrRes
    public static final int stackFromEnd = 0x7f010126;
    @AttrRes
    public static final int state_above_anchor = 0x7f01010f;
    @AttrRes
    public static final int statusBarBackground = 0x7f0100c4;
    @AttrRes
    public static final int statusBarScrim = 0x7f0100bc;
    @AttrRes
    public static final int strokeColor = 0x7f0100b1;
    @AttrRes
    public static final int strokeWidth = 0x7f010005;
    @AttrRes
    public static final int submitBackground = 0x7f010135;
    @AttrRes
    public static final int subtitle = 0x7f01000a;
    @AttrRes
    public static final int subtitleTextAppearance = 0x7f010165;
    @AttrRes
    public static final int subtitleTextColor = 0x7f010172;
    @AttrRes
    public static final int subtitleTextStyle = 0x7f01000c;
    @AttrRes
    public static final int suggestionRowLayout = 0x7f010133;
    @AttrRes
    public static final int switchMinWidth = 0x7f01013c;
    @AttrRes
    public static final int switchPadding = 0x7f01013d;
    @AttrRes
    public static final int switchStyle = 0x7f01009a;
    @AttrRes
    public static final int switchTextAppearance = 0x7f01013b;
    @AttrRes
    public static final int tabBackground = 0x7f010143;
    @AttrRes
    public static final int tabContentStart = 0x7f010142;
    @AttrRes
    public static final int tabGravity = 0x7f010145;
    @AttrRes
    public static final int tabIndicatorColor = 0x7f010140;
    @AttrRes
    public static final int tabIndicatorHeight = 0x7f010141;
    @AttrRes
    public static final int tabMaxWidth = 0x7f010147;
    @AttrRes
    public static final int tabMinWidth = 0x7f010146;
    @AttrRes
    public static final int tabMode = 0x7f010144;
    @AttrRes
    public static final int tabPadding = 0x7f01014f;
    @AttrRes
    public static final int tabPaddingBottom = 0x7f01014e;
    @AttrRes
    public static final int tabPaddingEnd = 0x7f01014d;
    @AttrRes
    public static final int tabPaddingStart = 0x7f01014b;
    @AttrRes
    public static final int tabPaddingTop = 0x7f01014c;
    @AttrRes
    public static final int tabSelectedTextColor = 0x7f01014a;
    @AttrRes
    public static final int tabTextAppearance = 0x7f010148;
    @AttrRes
    public static final int tabTextColor = 0x7f010149;
    @AttrRes
    public static final int textAllCaps = 0x7f01002c;
    @AttrRes
    public static final int textAppearanceLargePopupMenu = 0x7f010053;
    @AttrRes
    public static final int textAppearanceListItem = 0x7f010077;
    @AttrRes
    public static final int textAppearanceListItemSmall = 0x7f010078;
    @AttrRes
    public static final int textAppearanceSearchResultSubtitle = 0x7f01006d;
    @AttrRes
    public static final int textAppearanceSearchResultTitle = 0x7f01006c;
    @AttrRes
    public static final int textAppearanceSmallPopupMenu = 0x7f010054;
    @AttrRes
    public static final int textColorAlertDialogListItem = 0x7f01008a;
    @AttrRes
    public static final int textColorError = 0x7f0100cb;
    @AttrRes
    public static final int textColorSearchUrl = 0x7f01006e;
    /**
     * theme (0x7f010178) is the app attribute behind View_theme (index 4), not the platform one
     * behind View_android_theme (index 0).
     */
    @AttrRes
    public static final int theme = 0x7f010178;
    @AttrRes
    public static final int thickness = 0x7f0100d3;
    @AttrRes
    public static final int thumbTextPadding = 0x7f01013a;
    @AttrRes
    public static final int title = 0x7f010006;
    @AttrRes
    public static final int titleEnabled = 0x7f0100c0;
    @AttrRes
    public static final int titleMarginBottom = 0x7f01016a;
    @AttrRes
    public static final int titleMarginEnd = 0x7f010168;
    @AttrRes
    public static final int titleMarginStart = 0x7f010167;
    @AttrRes
    public static final int titleMarginTop = 0x7f010169;
    @AttrRes
    public static final int titleMargins = 0x7f010166;
    @AttrRes
    public static final int titlePadding = 0x7f010162;
    @AttrRes
    public static final int titleTextAppearance = 0x7f010164;
    @AttrRes
    public static final int titleTextColor = 0x7f010171;
    @AttrRes
    public static final int titleTextStyle = 0x7f01000b;
    @AttrRes
    public static final int toolbarId = 0x7f0100bd;
    @AttrRes
    public static final int toolbarNavigationButtonStyle = 0x7f010066;
    @AttrRes
    public static final int toolbarStyle = 0x7f010065;
    @AttrRes
    public static final int topPadding = 0x7f010163;
    @AttrRes
    public static final int track = 0x7f010139;
    @AttrRes
    public static final int unselectedColor = 0x7f010007;
    @AttrRes
    public static final int useCompatPadding = 0x7f0100d8;
    @AttrRes
    public static final int viewAspectRatio = 0x7f0100db;
    @AttrRes
    public static final int voiceIcon = 0x7f010131;
    /**
     * The vpi*Style attributes run 0x17b to 0x180. vpiTitlePageIndicatorStyle (0x17e) comes before
     * vpiTabPageIndicatorStyle (0x17f) by value, even though it is declared after it.
     */
    @AttrRes
    public static final int vpiCirclePageIndicatorStyle = 0x7f01017b;
    @AttrRes
    public static final int vpiIconPageIndicatorStyle = 0x7f01017c;
    @AttrRes
    public static final int vpiLinePageIndicatorStyle = 0x7f01017d;
    @AttrRes
    public static final int vpiTabPageIndicatorStyle = 0x7f01017f;
    @AttrRes
    public static final int vpiTitlePageIndicatorStyle = 0x7f01017e;
    @AttrRes
    public static final int vpiUnderlinePageIndicatorStyle = 0x7f010180;
    /**
     * The window* attributes fill 0x7f01002d to 0x7f010036. windowNoTitle is declared last but
     * holds 0x2e, second after windowActionBar, while the fixed-size entries run WidthMajor 0x31,
     * HeightMinor 0x32, WidthMinor 0x33, HeightMajor 0x34.
     */
    @AttrRes
    public static final int windowActionBar = 0x7f01002d;
    @AttrRes
    public static final int windowActionBarOverlay = 0x7f01002f;
    @AttrRes
    public static final int windowActionModeOverlay = 0x7f010030;
    @AttrRes
    public static final int windowFixedHeightMajor = 0x7f010034;
    @AttrRes
    public static final int windowFixedHeightMinor = 0x7f010032;
    @AttrRes
    public static final int windowFixedWidthMajor = 0x7f010031;
    @AttrRes
    public static final int windowFixedWidthMinor = 0x7f010033;
    @AttrRes
    public static final int windowMinWidthMajor = 0x7f010035;
    @AttrRes
    public static final int windowMinWidthMinor = 0x7f010036;
    @AttrRes
    public static final int windowNoTitle = 0x7f01002e;
    }
}
