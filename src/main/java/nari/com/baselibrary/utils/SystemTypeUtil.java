/*
 * Tells vendor systems apart by reading a system property that each one sets. EMUI is checked
 * first, so it wins if both are present; otherwise the result is sys_other.
 */
package nari.com.baselibrary.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

/** Which vendor system the phone runs: "sys_emui", "sys_miui" or "sys_other". */
public class SystemTypeUtil {
    public static final String SYS_EMUI = "sys_emui";
    public static final String SYS_MIUI = "sys_miui";
    public static final String SYS_OTHER = "sys_other";

    public static String getSystem() {
        if (!TextUtils.isEmpty(getProperty("ro.build.version.emui"))) {
            return SYS_EMUI;
        }
        if (!TextUtils.isEmpty(getProperty("ro.miui.ui.version.name"))) {
            return SYS_MIUI;
        }
        return SYS_OTHER;
    }

    private static String getProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            // A hidden API reached by reflection. Any failure returns null, which isEmpty treats
            // as absent.
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
