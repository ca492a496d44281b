package nari.com.baselibrary;

import android.content.Context;

/**
 * Toast taking a duration in milliseconds (1500, 3000...) or Toast.LENGTH_SHORT/LENGTH_LONG:
 * more than two seconds shows as a long toast. The two-argument makeText also shows it; show()
 * shows a toast once, as the system shows one toast object once.
 */
public class Toast {
    public static final int LENGTH_SHORT = android.widget.Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = android.widget.Toast.LENGTH_LONG;

    private final android.widget.Toast toast;
    private boolean shown;

    private Toast(android.widget.Toast toast) {
        this.toast = toast;
    }

    public static Toast makeText(Context context, CharSequence text) {
        Toast toast = makeText(context, text, LENGTH_SHORT);
        toast.show();
        return toast;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        int length = (duration == LENGTH_LONG || duration > 2000) ? android.widget.Toast.LENGTH_LONG
                : android.widget.Toast.LENGTH_SHORT;
        return new Toast(android.widget.Toast.makeText(context, text, length));
    }

    public void show() {
        if (!shown) {
            shown = true;
            toast.show();
        }
    }
}
