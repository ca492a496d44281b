package nari.app.shangjiguanli.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /** A toast of the text; duration in milliseconds, long past two seconds. */
    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
