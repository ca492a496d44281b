package com.dou361.dialogui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dou361.dialogui.bean.BuildBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for dialogui's helpers: toasts are Android toasts (shown through the application,
 * as no init call is made), and the loading dialog is a plain dialog with a spinner and the message.
 * dismiss() with no dialog closes the loading dialogs still showing.
 */
public class DialogUIUtils {

    private static final List<Dialog> loadingDialogs = new ArrayList<>();

    public static BuildBean showLoading(Context context, CharSequence msg, boolean isVertical,
                                        boolean cancelable, boolean outsideTouchable, boolean isWhiteBg) {
        final Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(isVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(isWhiteBg ? Color.WHITE : Color.DKGRAY);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(isWhiteBg ? Color.DKGRAY : Color.WHITE);
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                loadingDialogs.remove(dialog);
            }
        });
        loadingDialogs.add(dialog);
        return new BuildBean(dialog);
    }

    public static void dismiss(DialogInterface... dialogs) {
        if (dialogs == null || dialogs.length == 0) {
            dialogs = loadingDialogs.toArray(new DialogInterface[0]);
        }
        for (DialogInterface dialog : dialogs) {
            if (dialog == null) {
                continue;
            }
            if (dialog instanceof Dialog && !((Dialog) dialog).isShowing()) {
                continue;
            }
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the dialog's window has already gone with its activity
            }
        }
    }

    public static void showToast(CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT, false);
    }

    public static void showToastCenter(CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT, true);
    }

    public static void showToastCenterLong(CharSequence msg) {
        show(msg, Toast.LENGTH_LONG, true);
    }

    private static void show(CharSequence msg, int duration, boolean center) {
        Context context = application();
        if (context == null || msg == null) {
            return;
        }
        Toast toast = Toast.makeText(context, msg, duration);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    /**
     * When the hidden ActivityThread.currentApplication call cannot be made, this gives null and
     * show drops the toast without any message.
     */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
