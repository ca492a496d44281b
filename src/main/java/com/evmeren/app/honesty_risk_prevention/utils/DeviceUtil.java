package com.evmeren.app.honesty_risk_prevention.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen size in pixels, for sizing the period strip and the tip dialog.
 */
public class DeviceUtil {

    public static int getWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
