package nari.app.purchasing_management;
import android.support.annotation.StyleRes;

/**
 * Every field below is static final with a literal value, so javac copies the number into each
 * class that reads it, including annotation arguments and switch case labels. If a value here
 * changes, classes already compiled against the old number keep using it until they are rebuilt
 * too. Both classes are final, so they cannot be subclassed, and the fields are read as
 * R2.style.Name.
 */
public final class R2 {
	/**
	 * These are style identifiers only. The field names follow the resource rule that turns each
	 * dot of an XML style name into an underscore, so Theme_AppCompat_Light_DarkActionBar stands
	 * for Theme.AppCompat.Light.DarkActionBar. A name must therefore stay a legal Java identifier.
	 * Two XML names that differ only by a dot versus an underscore would map to the same field
	 * here.
	 */
	public static final class style {
		@StyleRes public static final int Base_Widget_AppCompat_Light_ActionBar=0x7f0700b6;
		@StyleRes public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=0x7f0700b7;
		@StyleRes public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=0x7f0700b8;
		/**
		 * Entries are ordered by name, not by value. This one is 0x7f07006b while the line above
		 * is 0x7f0700b8, so source order and numeric order disagree. Code must not take the range
		 * between two fields, or step from one id to the next by adding one.
		 */
		@StyleRes public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=0x7f07006b;
		@StyleRes public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f07006c;
		@StyleRes public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=0x7f07006d;
		@StyleRes public static final int Base_Widget_AppCompat_Light_PopupMenu=0x7f07006e;
		@StyleRes public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=0x7f07006f;
		@StyleRes public static final int Base_Widget_AppCompat_ListPopupWindow=0x7f070070;
		@StyleRes public static final int Base_Widget_AppCompat_ListView=0x7f070071;
		@StyleRes public static final int Base_Widget_AppCompat_ListView_DropDown=0x7f070072;
		@StyleRes public static final int Base_Widget_AppCompat_ListView_Menu=0x7f070073;
		@StyleRes public static final int Base_Widget_AppCompat_PopupMenu=0x7f070074;
		@StyleRes public static final int Base_Widget_AppCompat_PopupMenu_Overflow=0x7f070075;
		@StyleRes public static final int Base_Widget_AppCompat_PopupWindow=0x7f0700b9;
		@StyleRes public static final int Base_Widget_AppCompat_ProgressBar=0x7f070016;
		@StyleRes public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=0x7f070017;
		@StyleRes public static final int Base_Widget_AppCompat_RatingBar=0x7f070076;
		@StyleRes public static final int Base_Widget_AppCompat_RatingBar_Indicator=0x7f070085;
		@StyleRes public static final int Base_Widget_AppCompat_RatingBar_Small=0x7f070086;
		@StyleRes public static final int Base_Widget_AppCompat_SearchView=0x7f0700ba;
		@StyleRes public static final int Base_Widget_AppCompat_SearchView_ActionBar=0x7f0700bb;
		@StyleRes public static final int Base_Widget_AppCompat_SeekBar=0x7f070077;
		@StyleRes public static final int Base_Widget_AppCompat_Spinner=0x7f070078;
		/**
		 * Every value in this class starts with 0x7f07, and only the low 16 bits tell styles
		 * apart. For example, 0x7f070004 here and 0x7f0700b9 above differ only in 0x0004 versus
		 * 0x00b9. Comparing two of these constants with == is therefore a full comparison; no
		 * masking is needed.
		 */
		@StyleRes public static final int Base_Widget_AppCompat_Spinner_Underlined=0x7f070004;
		@StyleRes public static final int Base_Widget_AppCompat_TextView_SpinnerItem=0x7f070079;
		@StyleRes public static final int Base_Widget_AppCompat_Toolbar=0x7f0700bc;
		@StyleRes public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=0x7f07007a;
		@StyleRes public static final int Base_Widget_Design_TabLayout=0x7f0700bd;
		@StyleRes public static final int InputGroupCodeViewLine=0x7f0700be;
		@StyleRes public static final int InputGroupCodeViewNumber=0x7f0700bf;
		/**
		 * Application styles such as this one sit in the same table and follow the same name-order
		 * rule as the library styles around them. Nothing in this class separates them apart from
		 * the name.
		 */
		@StyleRes public static final int MyDialogStyle=0x7f0700c0;
		@StyleRes public static final int Platform_AppCompat=0x7f070018;
		@StyleRes public static final int Platform_AppCompat_Light=0x7f070019;
		@StyleRes public static final int Platform_ThemeOverlay_AppCompat=0x7f07007b;
		@StyleRes public static final int Platform_ThemeOverlay_AppCompat_Dark=0x7f07007c;
		@StyleRes public static final int Platform_ThemeOverlay_AppCompat_Light=0x7f07007d;
		@StyleRes public static final int Platform_V11_AppCompat=0x7f07001a;
		@StyleRes public static final int Platform_V11_AppCompat_Light=0x7f07001b;
		@StyleRes public static final int Platform_V14_AppCompat=0x7f070022;
		@StyleRes public static final int Platform_V14_AppCompat_Light=0x7f070023;
		@StyleRes public static final int Platform_Widget_AppCompat_Spinner=0x7f07001c;
		@StyleRes public static final int PopupAnimation=0x7f0700c1;
		@StyleRes public static final int RtlOverlay_DialogWindowTitle_AppCompat=0x7f070029;
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x7f07002a;
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=0x7f07002b;
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=0x7f07002c;
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x7f07002d;
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x7f07002e;
		/**
		 * The same rule places SearchView_MagIcon before Search_DropDown, because 'V' sorts before
		 * '_'. Its value 0x7f070034 is also higher than the Search_DropDown entries that follow it
		 * (0x7f07002f to 0x7f070033).
		 */
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x7f070034;
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x7f07002f;
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x7f070030;
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x7f070031;
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x7f070032;
		@StyleRes public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x7f070033;
		@StyleRes public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x7f070035;
		@StyleRes public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x7f070036;
		@StyleRes public static final int TextAppearance_AppCompat=0x7f0700c2;
		@StyleRes public static final int TextAppearance_AppCompat_Body1=0x7f0700c3;
		@StyleRes public static final int TextAppearance_AppCompat_Body2=0x7f0700c4;
		@StyleRes public static final int TextAppearance_AppCompat_Button=0x7f0700c5;
		@StyleRes public static final int TextAppearance_AppCompat_Caption=0x7f0700c6;
		@StyleRes public static final int TextAppearance_AppCompat_Display1=0x7f0700c7;
		@StyleRes public static final int TextAppearance_AppCompat_Display2=0x7f0700c8;
		@StyleRes public static final int TextAppearance_AppCompat_Display3=0x7f0700c9;
		@StyleRes public static final int TextAppearance_AppCompat_Display4=0x7f0700ca;
		@StyleRes public static final int TextAppearance_AppCompat_Headline=0x7f0700cb;
		@StyleRes public static final int TextAppearance_AppCompat_Inverse=0x7f0700cc;
		@StyleRes public static final int TextAppearance_AppCompat_Large=0x7f0700cd;
		@StyleRes public static final int TextAppearance_AppCompat_Large_Inverse=0x7f0700ce;
		@StyleRes public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x7f0700cf;
		@StyleRes public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x7f0700d0;
		@StyleRes public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f0700d1;
		@StyleRes public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f0700d2;
		@StyleRes public static final int TextAppearance_AppCompat_Medium=0x7f0700d3;
		@StyleRes public static final int TextAppearance_AppCompat_Medium_Inverse=0x7f0700d4;
		@StyleRes public static final int TextAppearance_AppCompat_Menu=0x7f0700d5;
		@StyleRes public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x7f0700d6;
		@StyleRes public static final int TextAppearance_AppCompat_SearchResult_Title=0x7f0700d7;
		@StyleRes public static final int TextAppearance_AppCompat_Small=0x7f0700d8;
		@StyleRes public static final int TextAppearance_AppCompat_Small_Inverse=0x7f0700d9;
		@StyleRes public static final int TextAppearance_AppCompat_Subhead=0x7f0700da;
		@StyleRes public static final int TextAppearance_AppCompat_Subhead_Inverse=0x7f0700db;
		@StyleRes public static final int TextAppearance_AppCompat_Title=0x7f0700dc;
		@StyleRes public static final int TextAppearance_AppCompat_Title_Inverse=0x7f0700dd;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f0700de;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f0700df;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f0700e0;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f0700e1;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f0700e2;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f0700e3;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x7f0700e4;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f0700e5;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x7f0700e6;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_Button=0x7f0700e7;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x7f0700e8;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x7f0700e9;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f0700ea;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f0700eb;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_Switch=0x7f0700ec;
		@StyleRes public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x7f0700ed;
		@StyleRes public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x7f0700ee;
		@StyleRes public static final int TextAppearance_Design_Counter=0x7f0700ef;
		@StyleRes public static final int TextAppearance_Design_Counter_Overflow=0x7f0700f0;
		@StyleRes public static final int TextAppearance_Design_Error=0x7f0700f1;
		@StyleRes public static final int TextAppearance_Design_Hint=0x7f0700f2;
		@StyleRes public static final int TextAppearance_Design_Snackbar_Message=0x7f0700f3;
		@StyleRes public static final int TextAppearance_Design_Tab=0x7f0700f4;
		@StyleRes public static final int TextAppearance_StatusBar_EventContent=0x7f070024;
		@StyleRes public static final int TextAppearance_StatusBar_EventContent_Info=0x7f070025;
		@StyleRes public static final int TextAppearance_StatusBar_EventContent_Line2=0x7f070026;
		@StyleRes public static final int TextAppearance_StatusBar_EventContent_Time=0x7f070027;
		@StyleRes public static final int TextAppearance_StatusBar_EventContent_Title=0x7f070028;
		@StyleRes public static final int TextAppearance_TabPageIndicator=0x7f0700f5;
		@StyleRes public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f0700f6;
		@StyleRes public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x7f0700f7;
		@StyleRes public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x7f0700f8;
		/**
		 * Names sort in plain character-code order. 'O' (0x4F) comes before '_' (0x5F), so every
		 * ThemeOverlay_* entry precedes every Theme_* entry even though "Theme" is the shorter
		 * prefix. A name added by hand should follow the same rule so the list stays searchable by
		 * eye.
		 */
		@StyleRes public static final int ThemeOverlay_AppCompat=0x7f07010e;
		@StyleRes public static final int ThemeOverlay_AppCompat_ActionBar=0x7f07010f;
		@StyleRes public static final int ThemeOverlay_AppCompat_Dark=0x7f070110;
		@StyleRes public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x7f070111;
		@StyleRes public static final int ThemeOverlay_AppCompat_Light=0x7f070112;
		@StyleRes public static final int Theme_AppCompat=0x7f0700f9;
		@StyleRes public static final int Theme_AppCompat_CompactMenu=0x7f0700fa;
		@StyleRes public static final int Theme_AppCompat_DayNight=0x7f070005;
		@StyleRes public static final int Theme_AppCompat_DayNight_DarkActionBar=0x7f070006;
		@StyleRes public static final int Theme_AppCompat_DayNight_Dialog=0x7f070007;
		/**
		 * The same pattern in the DayNight group. DialogWhenLarge is 0x7f07000a, listed ahead of
		 * Dialog_Alert at 0x7f070008 and Dialog_MinWidth at 0x7f070009.
		 */
		@StyleRes public static final int Theme_AppCompat_DayNight_DialogWhenLarge=0x7f07000a;
		@StyleRes public static final int Theme_AppCompat_DayNight_Dialog_Alert=0x7f070008;
		@StyleRes public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=0x7f070009;
		@StyleRes public static final int Theme_AppCompat_DayNight_NoActionBar=0x7f07000b;
		@StyleRes public static final int Theme_AppCompat_Dialog=0x7f0700fb;
		/**
		 * Another case where name order and value order differ. DialogWhenLarge (0x7f0700fe) is
		 * listed before Dialog_Alert (0x7f0700fc) and Dialog_MinWidth (0x7f0700fd), yet has the
		 * larger number. Any lookup keyed on these ints must use the exact constant, never its
		 * position in this list.
		 */
		@StyleRes public static final int Theme_AppCompat_DialogWhenLarge=0x7f0700fe;
		@StyleRes public static final int Theme_AppCompat_Dialog_Alert=0x7f0700fc;
		@StyleRes public static final int Theme_AppCompat_Dialog_MinWidth=0x7f0700fd;
		@StyleRes public static final int Theme_AppCompat_Light=0x7f0700ff;
		@StyleRes public static final int Theme_AppCompat_Light_DarkActionBar=0x7f070100;
		@StyleRes public static final int Theme_AppCompat_Light_Dialog=0x7f070101;
		@StyleRes public static final int Theme_AppCompat_Light_DialogWhenLarge=0x7f070104;
		@StyleRes public static final int Theme_AppCompat_Light_Dialog_Alert=0x7f070102;
		@StyleRes public static final int Theme_AppCompat_Light_Dialog_MinWidth=0x7f070103;
		@StyleRes public static final int Theme_AppCompat_Light_NoActionBar=0x7f070105;
		@StyleRes public static final int Theme_AppCompat_NoActionBar=0x7f070106;
		@StyleRes public static final int Theme_Design=0x7f070107;
		@StyleRes public static final int Theme_Design_BottomSheetDialog=0x7f070108;
		@StyleRes public static final int Theme_Design_Light=0x7f070109;
		@StyleRes public static final int Theme_Design_Light_BottomSheetDialog=0x7f07010a;
		@StyleRes public static final int Theme_Design_Light_NoActionBar=0x7f07010b;
		@StyleRes public static final int Theme_Design_NoActionBar=0x7f07010c;
		@StyleRes public static final int Theme_PageIndicatorDefaults=0x7f07010d;
		@StyleRes public static final int Translucent_NoTitle=0x7f070113;
		@StyleRes public static final int Widget=0x7f070114;
		@StyleRes public static final int Widget_AppCompat_ActionBar=0x7f070115;
		@StyleRes public static final int Widget_AppCompat_ActionBar_Solid=0x7f070116;
		@StyleRes public static final int Widget_AppCompat_ActionBar_TabBar=0x7f070117;
		@StyleRes public static final int Widget_AppCompat_ActionBar_TabText=0x7f070118;
		@StyleRes public static final int Widget_AppCompat_ActionBar_TabView=0x7f070119;
		@StyleRes public static final int Widget_AppCompat_ActionButton=0x7f07011a;
		@StyleRes public static final int Widget_AppCompat_ActionButton_CloseMode=0x7f07011b;
		@StyleRes public static final int Widget_AppCompat_ActionButton_Overflow=0x7f07011c;
		@StyleRes public static final int Widget_AppCompat_ActionMode=0x7f07011d;
		@StyleRes public static final int Widget_AppCompat_ActivityChooserView=0x7f07011e;
		@StyleRes public static final int Widget_AppCompat_AutoCompleteTextView=0x7f07011f;
		@StyleRes public static final int Widget_AppCompat_Button=0x7f070120;
		/**
		 * The same ordering rule applies here. 'B' sorts before '_', so ButtonBar and
		 * ButtonBar_AlertDialog come ahead of Button_Borderless, although the Button_* values
		 * (0x7f070121 to 0x7f070125) are lower than ButtonBar's 0x7f070126.
		 */
		@StyleRes public static final int Widget_AppCompat_ButtonBar=0x7f070126;
		@StyleRes public static final int Widget_AppCompat_ButtonBar_AlertDialog=0x7f070127;
		@StyleRes public static final int Widget_AppCompat_Button_Borderless=0x7f070121;
		@StyleRes public static final int Widget_AppCompat_Button_Borderless_Colored=0x7f070122;
		@StyleRes public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=0x7f070123;
		@StyleRes public static final int Widget_AppCompat_Button_Colored=0x7f070124;
		@StyleRes public static final int Widget_AppCompat_Button_Small=0x7f070125;
		@StyleRes public static final int Widget_AppCompat_CompoundButton_CheckBox=0x7f070128;
		@StyleRes public static final int Widget_AppCompat_CompoundButton_RadioButton=0x7f070129;
		@StyleRes public static final int Widget_AppCompat_CompoundButton_Switch=0x7f07012a;
		@StyleRes public static final int Widget_AppCompat_DrawerArrowToggle=0x7f07012b;
		@StyleRes public static final int Widget_AppCompat_DropDownItem_Spinner=0x7f07012c;
		@StyleRes public static final int Widget_AppCompat_EditText=0x7f07012d;
		@StyleRes public static final int Widget_AppCompat_ImageButton=0x7f07012e;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar=0x7f07012f;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_Solid=0x7f070130;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x7f070131;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x7f070132;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x7f070133;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabText=0x7f070134;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f070135;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabView=0x7f070136;
		@StyleRes public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x7f070137;
		@StyleRes public static final int Widget_AppCompat_Light_ActionButton=0x7f070138;
		@StyleRes public static final int Widget_AppCompat_Light_ActionButton_CloseMode=0x7f070139;
		@StyleRes public static final int Widget_AppCompat_Light_ActionButton_Overflow=0x7f07013a;
		@StyleRes public static final int Widget_AppCompat_Light_ActionMode_Inverse=0x7f07013b;
		@StyleRes public static final int Widget_AppCompat_Light_ActivityChooserView=0x7f07013c;
		@StyleRes public static final int Widget_AppCompat_Light_AutoCompleteTextView=0x7f07013d;
		@StyleRes public static final int Widget_AppCompat_Light_DropDownItem_Spinner=0x7f07013e;
		@StyleRes public static final int Widget_AppCompat_Light_ListPopupWindow=0x7f07013f;
		@StyleRes public static final int Widget_AppCompat_Light_ListView_DropDown=0x7f070140;
		@StyleRes public static final int Widget_AppCompat_Light_PopupMenu=0x7f070141;
		@StyleRes public static final int Widget_AppCompat_Light_PopupMenu_Overflow=0x7f070142;
		@StyleRes public static final int Widget_AppCompat_Light_SearchView=0x7f070143;
		@StyleRes public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x7f070144;
		@StyleRes public static final int Widget_AppCompat_ListPopupWindow=0x7f070145;
		@StyleRes public static final int Widget_AppCompat_ListView=0x7f070146;
		@StyleRes public static final int Widget_AppCompat_ListView_DropDown=0x7f070147;
		@StyleRes public static final int Widget_AppCompat_ListView_Menu=0x7f070148;
		@StyleRes public static final int Widget_AppCompat_PopupMenu=0x7f070149;
		@StyleRes public static final int Widget_AppCompat_PopupMenu_Overflow=0x7f07014a;
		@StyleRes public static final int Widget_AppCompat_PopupWindow=0x7f07014b;
		@StyleRes public static final int Widget_AppCompat_ProgressBar=0x7f07014c;
		@StyleRes public static final int Widget_AppCompat_ProgressBar_Horizontal=0x7f07014d;
		@StyleRes public static final int Widget_AppCompat_RatingBar=0x7f07014e;
		@StyleRes public static final int Widget_AppCompat_RatingBar_Indicator=0x7f07014f;
		@StyleRes public static final int Widget_AppCompat_RatingBar_Small=0x7f070150;
		@StyleRes public static final int Widget_AppCompat_SearchView=0x7f070151;
		@StyleRes public static final int Widget_AppCompat_SearchView_ActionBar=0x7f070152;
		@StyleRes public static final int Widget_AppCompat_SeekBar=0x7f070153;
		@StyleRes public static final int Widget_AppCompat_Spinner=0x7f070154;
		@StyleRes public static final int Widget_AppCompat_Spinner_DropDown=0x7f070155;
		@StyleRes public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=0x7f070156;
		@StyleRes public static final int Widget_AppCompat_Spinner_Underlined=0x7f070157;
		@StyleRes public static final int Widget_AppCompat_TextView_SpinnerItem=0x7f070158;
		@StyleRes public static final int Widget_AppCompat_Toolbar=0x7f070159;
		@StyleRes public static final int Widget_AppCompat_Toolbar_Button_Navigation=0x7f07015a;
		@StyleRes public static final int Widget_Design_AppBarLayout=0x7f07015b;
		@StyleRes public static final int Widget_Design_BottomSheet_Modal=0x7f07015c;
		@StyleRes public static final int Widget_Design_CollapsingToolbar=0x7f07015d;
	}
}
