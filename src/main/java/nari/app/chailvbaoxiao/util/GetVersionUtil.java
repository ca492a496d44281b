/*
 * Reads the app's own version name from the package manager, through one lazily created shared
 * instance.
 */
package nari.app.chailvbaoxiao.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version name, which the to-do lists send to the expense service.
 */
public class GetVersionUtil {

    private static GetVersionUtil instance;

    /**
     * Synchronized so two threads calling it first at the same moment cannot each create an
     * instance.
     */
    public static synchronized GetVersionUtil getInstance() {
        if (instance == null) {
            instance = new GetVersionUtil();
        }
        return instance;
    }

    public String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, callers get an empty string instead of an exception.
            return "";
        }
    }
}
