/*
 * Shows a full-screen dialog offering pay-password and password-free setup, with a tip whose key
 * phrase is coloured. onCreate sizes the window from ScreenUtil, makes the background transparent,
 * applies the ActionSheetDialogStyle animations, then calls initView. Every registered click, on
 * either option layout or on iv_cancel, only dismisses the dialog.
 */
package com.evmeren.shoppingmall.View;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeren.shoppingmall.R;

import nari.com.baselibrary.utils.ScreenUtil;

public class DialogPayNoSetPwdPopView extends AlertDialog implements View.OnClickListener{
    private Context context;
    private LinearLayout layoutSetPayPwd,layoutSetFreePayPwd;
    private TextView tvTip;

    public DialogPayNoSetPwdPopView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_no_setpwd_pop_view);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtil.getScreenWidth(context);
        lp.height = ScreenUtil.getScreenHeight(context);
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        // Sets the window's enter and exit animations from the style resource.
        getWindow().setWindowAnimations(R.style.ActionSheetDialogStyle);
        initView();
    }

    private void initView() {
        layoutSetPayPwd = (LinearLayout) findViewById(R.id.layout_set_pay_pwd);
        layoutSetFreePayPwd = (LinearLayout) findViewById(R.id.layout_set_free_pay_pwd);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        String tip = "注：免密支付设置成功后，订单付款时将不会再输入支付密码。如果你想再次启用支付密码，可到订单中想“支付设置”中将免密支付开关关闭。";
        SpannableStringBuilder spannable = new SpannableStringBuilder(tip);
        // Colours the characters at indexes 47 to 52 (the end, 53, is exclusive) in thimcolor.
        // Editing the tip text means updating these offsets. EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge uncoloured.
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.thimcolor)), 47,53,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.setText(spannable);

        layoutSetPayPwd.setOnClickListener(this);
        layoutSetFreePayPwd.setOnClickListener(this);
        findViewById(R.id.iv_cancel).setOnClickListener(this);

    }

    /**
     * Controls whether the back key can close the dialog.
     */
    public void setCancel(boolean isCanCancel){
       setCancelable(isCanCancel);
    }

    @Override
    public void onClick(View view) {
        // The result is the same whichever view was clicked.
        dismiss();
    }
}
