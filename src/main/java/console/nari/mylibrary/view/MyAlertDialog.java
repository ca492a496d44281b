/*
 * Builder-style confirmation dialog. builder inflates the layout, finds its parts and creates the
 * Dialog. Each setter fills or reveals one part and returns this for chaining, and show displays
 * the dialog. Both button setters go through setButton, which makes the button visible and wraps
 * the caller's listener so the dialog closes after it runs.
 */
package console.nari.mylibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import console.nari.mylibrary.R;

/**
 * A question with up to two buttons, optionally showing the visitor's name, phone and visit date
 * for a last check: new MyAlertDialog(ctx).builder().setTitle(..).setMsg(..) or setView(..)
 * .setPositiveButton(..).setNegativeButton(..).show(). A button runs its listener, then closes.
 */
public class MyAlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private LinearLayout llView;
    private TextView txtName;
    private TextView txtPhone;
    private TextView txtTime;
    private Button btnNeg;
    private Button btnPos;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Must be called before any setter or show, since they all use the views and dialog created
     * here. Calling it again builds a fresh dialog and drops the earlier one.
     */
    public MyAlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_my_alertdialog, null);
        txtTitle = (TextView) view.findViewById(R.id.my_alert_title);
        txtMsg = (TextView) view.findViewById(R.id.my_alert_msg);
        llView = (LinearLayout) view.findViewById(R.id.my_alert_ll_view);
        txtName = (TextView) view.findViewById(R.id.my_alert_name);
        txtPhone = (TextView) view.findViewById(R.id.my_alert_phone);
        txtTime = (TextView) view.findViewById(R.id.my_alert_time);
        btnNeg = (Button) view.findViewById(R.id.my_alert_btn_neg);
        btnPos = (Button) view.findViewById(R.id.my_alert_btn_pos);
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        // Like every setter, this needs builder to have run first.
        txtTitle.setText(title);
        return this;
    }

    public MyAlertDialog setMsg(String msg) {
        // The message is made visible on every call, so it shows as soon as any text is given,
        // even an empty one.
        txtMsg.setVisibility(View.VISIBLE);
        txtMsg.setText(msg);
        return this;
    }

    /** Shows name, phone and, unless the visitor is an important one (no visit date), the date. */
    public MyAlertDialog setView(String name, String phone, String time, boolean isZhongyao) {
        llView.setVisibility(View.VISIBLE);
        txtName.setText("来访姓名：" + name);
        txtPhone.setText("手机号码：" + phone);
        txtTime.setText("预计来访：" + time);
        // An important visitor has no expected date, so the date line is hidden instead of being
        // shown with a blank value.
        txtTime.setVisibility(isZhongyao ? View.GONE : View.VISIBLE);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        return setButton(btnPos, text, listener);
    }

    public MyAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        return setButton(btnNeg, text, listener);
    }

    private MyAlertDialog setButton(Button button, String text, final View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        // Each call replaces the button's previous listener. A null listener gives a button that
        // only closes the dialog.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismiss runs after the listener returns. If the listener throws, the dialog
                // stays open.
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
