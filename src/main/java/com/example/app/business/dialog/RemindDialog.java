/*
 * Confirmation dialog that fills the hosting activity's screen and shows a title, a prompt and up
 * to two dates. Constructors only store the texts; onCreate, which Android runs when the dialog is
 * first shown, inflates the layout and fills the views. So the button setters work only after
 * show(), and both buttons just cancel the dialog.
 */
package com.example.app.business.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.app.business.R;
import com.evmeren.app.honesty_risk_prevention.utils.DeviceUtil;

public class RemindDialog extends android.app.AlertDialog implements View.OnClickListener{

    private TextView dialogConfirmBn;
    private TextView dialogCancelBn;
    private TextView titleText;
    private TextView contentText;
    private TextView tvContent1;
    private TextView tvContent2;
    private Context context;
    private String title;
    private String content;
    private String content1;
    private String content2;

    /**
     * Single-date form: the prompt is fixed and content2 stays null, so the second date view shows
     * nothing.
     */
    public RemindDialog(Context context,String title,String startTime) {
        super(context);
        this.context = context;
        this.title = title;
        content = "您好,您的延时日期是:";
        this.content1=startTime;
    }

    public RemindDialog(Context context, int type, String title,String startTime,String endTime) {
        super(context);
        this.context = context;
        this.title = title;
        // type picks the prompt, e.g. 3 gives the business-trip wording; any value outside 1 to 3
        // leaves content null and the prompt empty.
        switch (type){
            case 1:
                content = "您好,您的请假日期是:";
                break;
            case 2:
                content = "您好,您的延时日期是:";
                break;
            case 3:
                content = "您好,您的出差日期是:";
                break;
        }
        this.content1=startTime;
        this.content2=endTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remind);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Both casts need an Activity context; the window is stretched to the full device width
        // and height.
        lp.width = DeviceUtil.getWidth((Activity) context);
        lp.height=DeviceUtil.getHeight((Activity)context);
        getWindow().setAttributes(lp);
        // A colourless ColorDrawable replaces the theme's window background.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        
        initView();
    }

    private void initView() {
        dialogConfirmBn = (TextView) findViewById(R.id.dialog_confirm_bn);
        dialogCancelBn = (TextView) findViewById(R.id.dialog_cancel_bn);

        dialogConfirmBn.setText("确定提交");
        dialogCancelBn.setText("取消");

        titleText = (TextView)findViewById(R.id.dialog_title);
        contentText = (TextView)findViewById(R.id.dialog_content);

        tvContent1 = (TextView)findViewById(R.id.dialog_content1);
        tvContent2 = (TextView)findViewById(R.id.dialog_content2);

        titleText.setText(title);
        contentText.setText(content);
        tvContent1.setText(content1);
        tvContent2.setText(content2);
        
        dialogConfirmBn.setOnClickListener(this);
        dialogCancelBn.setOnClickListener(this);
    }

    /**
     * Like the other setters, this uses a view found in initView, so calling it before show()
     * throws NullPointerException.
     */
    public void setConfirmBtnText(String text) {
        dialogConfirmBn.setText(text);
    }

    public void setCancelBtnText(String text) {
        dialogCancelBn.setText(text);
    }

    public void setConfirmBtnTextColor(int color) {
        dialogConfirmBn.setTextColor(color);
    }

    public void setCancelBtnTextColor(int color) {
        dialogCancelBn.setTextColor(color);
    }

    public void setCancelBtnHiden() {
        dialogCancelBn.setVisibility(View.GONE);
    }

    public void setCancel(boolean isCanCancel){
        setCancelable(isCanCancel);
    }

    @Override
    public void onClick(View v) {
        // Confirm and cancel share this listener, so either press only cancels, and an
        // OnCancelListener cannot tell them apart.
        cancel();
    }
}
