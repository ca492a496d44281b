package nari.app.purchasing_management;

import android.support.annotation.AnimRes;
import android.support.annotation.AttrRes;

/**
 * These are compile-time constants, so Java copies their values into every class that reads them.
 * They must match the entries in the build's R class, and callers must be recompiled after any
 * change, or lookups resolve to other resources.
 */
public final class R2 {

    /**
     * Each ID follows the Android layout 0xPPTTEEEE: package 0x7f, type 0x04 for animations here,
     * then the entry index. For example, 0x7f04000a is animation entry 10.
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
        public static final int popup_in = 0x7f040018;
        @AnimRes
        public static final int popup_out = 0x7f040019;
        @AnimRes
        public static final int popw_bottom_menuhide = 0x7f04001a;
        @AnimRes
        public static final int popw_bottom_menushow = 0x7f04001b;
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
        @AnimRes
        public static final int zoom_out = 0x7f040023;
    }

    /**
     * Type byte 0x01 marks attributes. The entries skip values (0x5a, then 0x5d), so any new
     * constant needs its value copied from R rather than worked out from its neighbours.
     */
    public static final class attr {
        @AttrRes
        public static final int windowNoTitle = 0x7f01005a;
        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f01005d;
        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f01005e;
        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f01005f;
        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f010060;
        @AttrRes
        public static final int windowMinWidthMajor = 0x7f010061;
        @AttrRes
        public static final int windowMinWidthMinor = 0x7f010062;
    }
}
