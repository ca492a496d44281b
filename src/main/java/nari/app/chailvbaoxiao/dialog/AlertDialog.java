/*
 * Wraps an Android Dialog built from one inflated layout as a chainable question box. builder() or
 * textBuilder() must run first, since every setter and both show methods use the views and dialog
 * it creates. Each part starts hidden, and a setter reveals only what it fills. The button flags
 * gathered by the setters are read only by show(), which decides which buttons appear.
 */
package nari.app.chailvbaoxiao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.example.nari.app.chailvbaoxiao.R;

/**
 * A question with up to two buttons: new AlertDialog(ctx).builder().setTitle(..).setMsg(..)
 * .setPositiveButton(..).setNegativeButton(..).show(); a button runs its listener, then closes
 * the dialog. textBuilder()...textShow() shows only a text in full, closed by a tap beside it.
 */
public class AlertDialog {
    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private Button btnNeg;
    private Button btnPos;
    private boolean showPosBtn;
    private boolean showNegBtn;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Inflates a fresh layout and Dialog on each call, so calling it again drops anything set
     * before.
     */
    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.clbx_view_alertdialog, null);
        txtTitle = (TextView) view.findViewById(R.id.clbx_alert_title);
        txtMsg = (TextView) view.findViewById(R.id.clbx_alert_msg);
        btnNeg = (Button) view.findViewById(R.id.clbx_alert_btn_neg);
        btnPos = (Button) view.findViewById(R.id.clbx_alert_btn_pos);
        txtTitle.setVisibility(View.GONE);
        txtMsg.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        return this;
    }

    /**
     * Only the outside-tap setting differs from builder(); the setters and show methods work the
     * same after it.
     */
    public AlertDialog textBuilder() {
        builder();
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setVisibility(View.VISIBLE);
        txtMsg.setText(msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * A null listener is allowed: the button then only closes the dialog. Calling this twice keeps
     * the last text and listener.
     */
    public AlertDialog setPositiveButton(String text, final OnClickListener listener) {
        showPosBtn = true;
        btnPos.setText(text);
        btnPos.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final OnClickListener listener) {
        showNegBtn = true;
        btnNeg.setText(text);
        btnNeg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * With neither button set, a 确定 button with no listener is added so the dialog can always be
     * closed; e.g. setTitle(..).setMsg(..).show() shows one 确定 button.
     */
    public void show() {
        if (!showPosBtn && !showNegBtn) {
            setPositiveButton("确定", null);
        }
        btnPos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btnNeg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    /**
     * Leaves button visibility as builder() set it, so buttons set before this call stay hidden.
     */
    public void textShow() {
        dialog.show();
    }
}
