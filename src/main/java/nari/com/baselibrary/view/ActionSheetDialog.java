/*
 * Bottom sheet of coloured text rows above a cancel row, built by chained calls. builder must run
 * first, because it creates the dialog and finds the row container that every other method uses.
 * addSheetItem appends rows in call order, and show displays the dialog. Tapping a row runs its
 * listener with the row's number and closes the sheet; cancel only closes it.
 */
package nari.com.baselibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import nari.com.baselibrary.R;

/**
 * A sheet of choices at the bottom of the screen with a cancel row:
 * new ActionSheetDialog(ctx).builder().addSheetItem(text, color, listener)...show().
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        /**
         * Hex colours, parsed with Color.parseColor when a row is added.
         */
        Blue("#037BFF"), Red("#FD4A2E");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout content;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.base_view_actionsheet, null);
        // A minimum width equal to the screen width makes the sheet span the display.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        content = (LinearLayout) view.findViewById(R.id.base_sheet_content);
        view.findViewById(R.id.base_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog field is assigned further down, and a tap can only come after builder
                // returns.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.base_alert_dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Bottom-left gravity with zero offsets and full width keeps the sheet flush along the
        // bottom edge.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** Adds a row; which counts the rows from 1. */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The number comes from the rows already added, so the third call yields 3.
        final int which = content.getChildCount() + 1;
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.base_actionsheet_item, content, false);
        item.setText(text);
        // A null colour falls back to Blue.
        item.setTextColor(Color.parseColor((color == null ? SheetItemColor.Blue : color).getName()));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(which);
                }
                // The sheet closes after the listener runs, and also when there is no listener.
                dialog.dismiss();
            }
        });
        content.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
