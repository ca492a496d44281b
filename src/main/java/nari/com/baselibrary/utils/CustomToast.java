package nari.com.baselibrary.utils;

import android.content.Context;

import nari.com.baselibrary.Toast;

/** A toast for the given number of milliseconds. */
public class CustomToast {

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
