package nari.com.baselibrary.diaologView;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** A picker dialog holding the given view, across the bottom of the screen. */
public class Ugly_Select_Dialog extends Dialog {

    /** width and height are not applied: the dialog spans the screen's width. */
    public Ugly_Select_Dialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }
}
