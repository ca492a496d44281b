package nari.com.hotelreservation;
import android.support.annotation.StyleRes;

/**
 * Each field is a static final int set to a literal, so it is a compile-time constant that can be
 * used in annotation values and switch case labels. javac copies such constants into every class
 * that reads them. After a value here changes, those classes must be recompiled, or they keep the
 * old number. Two fields with the same value can't both be case labels in one switch, because
 * javac rejects duplicate labels.
 */
public final class R2 {
    /**
     * Field names follow style names with each dot replaced by an underscore, so
     * Base_TextAppearance_AppCompat_Body1 stands for the style
     * Base.TextAppearance.AppCompat.Body1. Styles are looked up by number, not by name. Each value
     * has to equal the ID the app's resource table gives the style of that name, or the reference
     * lands on a different style or on none.
     */
    public static final class style {
        @StyleRes
        public static final int Base_DialogWindowTitle_AppCompat=0x7f080096;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat=0x7f080037;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body1=0x7f080038;
        @StyleRes
        public static final int Base_TextAppearance_AppCompat_Body2=0x7f080039;
        /**
         * The values do not follow the alphabetical order of the names. This one is 0x7f080021,
         * while the entries on either side are 0x7f080039 and 0x7f08003a. An ID can't be worked
         * out from its place in the list or from its neighbours, so take each one from the
         * resource table.
         */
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
         * Inverse variants sit in their own runs of numbers. Base_TextAppearance_AppCompat_Inverse
         * is 0x7f08000c, while the plain Base_TextAppearance_AppCompat is 0x7f080037. Don't assume
         * an Inverse ID is one above the plain one.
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
        @StyleRes
        public static final int Base_V11_Theme_AppCompat_Dialog=0x7f080014;
        @StyleRes
        public static final int Base_V11_Theme_AppCompat_Light_Dialog=0x7f080015;
        @StyleRes
        public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView=0x7f08001d;
        @StyleRes
        public static final int Base_V12_Widget_AppCompat_EditText=0x7f08001e;
        /**
         * Version-numbered names are separate styles with their own IDs. Base_V21_Theme_AppCompat
         * is 0x7f080059 and Base_Theme_AppCompat is 0x7f080057, so using one in place of the other
         * applies a different style.
         */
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
        /**
         * This field and Base_Widget_AppCompat_ButtonBar_AlertDialog differ only in word order,
         * yet they hold different IDs (0x7f0800b3 and 0x7f0800b4). Swapping them compiles without
         * complaint but styles the view differently.
         */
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
         * Base_Widget_AppCompat_DrawerArrowToggle is 0x7f080000, the lowest value in this list,
         * and Base_Widget_AppCompat_DrawerArrowToggle_Common is 0x7f0800b6. Closely related names
         * can be far apart in number.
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
        @StyleRes
        public static final int Base_Widget_Design_TabLayout=0x7f0800be;
        /**
         * InputGroupCodeViewLine, InputGroupCodeViewNumber, MyDialogStyle and PopupAnimation
         * follow the same rules as the other entries. Renaming one of these styles means renaming
         * its field here too, and every reference to that field, since the field name has to match
         * the style name.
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
         * The TextAppearance_AppCompat_* fields are distinct styles from the
         * Base_TextAppearance_AppCompat_* fields of the same suffix.
         * TextAppearance_AppCompat_Body1 is 0x7f0800c4, while the Base version is 0x7f080038.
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
        /**
         * The TextAppearance_Design_* entries end the list and hold the highest values shown, up
         * to 0x7f0800f2. A new style added by name can fall anywhere in the alphabetical list, and
         * its value still has to come from the resource table.
         */
        @StyleRes
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x7f0800ef;
        @StyleRes
        public static final int TextAppearance_Design_Counter=0x7f0800f0;
        @StyleRes
        public static final int TextAppearance_Design_Counter_Overflow=0x7f0800f1;
        @StyleRes
        public static final int TextAppearance_Design_Error=0x7f0800f2;
    }
}
