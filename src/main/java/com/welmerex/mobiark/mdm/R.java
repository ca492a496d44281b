package com.welmerex.mobiark.mdm;

/* AUTO-GENERATED FILE.  DO NOT MODIFY.
 */

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static int dialog_divider_horizontal_light=0x7f020000;
        public static int ic_launcher=0x7f020001;
    }
    public static final class id {
        public static int password_des=0x7f060001;
        public static int password_edit=0x7f060002;
        public static int password_ok=0x7f060003;
        public static int testV=0x7f060000;
    }
    public static final class layout {
        public static int main=0x7f030000;
        public static int password_enter_alert=0x7f030001;
    }
    public static final class string {
        public static int app_name=0x7f040001;
        public static int hello=0x7f040000;
    }
    public static final class xml {
        public static int device_admin_list=0x7f050000;
    }
}
