/*
 * Displays a payment-result message over a background chosen by the caller, with a confirm button
 * and a back button that both close the dialog. The constructor stores the message and the
 * background resource. onCreate runs on the first show: it sizes the window from ScreenUtil's
 * screen width and height, inflates the layout and passes the stored values to the views in
 * initView. The button setters work on views found in initView, so they must be called after show,
 * or they hit null fields.
 */
package com.evmeren.shoppingmall.View;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmeren.shoppingmall.R;

import nari.com.baselibrary.utils.ScreenUtil;

public class PayResultTipDialog extends AlertDialog implements View.OnClickListener {
    private String payResultTip;
    private int mainBgResource;
    private TextView dialogConfirmBn, dialogCancelBn;
    private TextView payResult;
    private RelativeLayout layoutMain;
    private Context context;

    /**
     * BgResource is a drawable resource id applied to the main layout; paytip is shown as given.
     */
    public PayResultTipDialog(Context context, String paytip,int BgResource) {
        super(context);
        this.context = context;
        payResultTip = paytip;
        mainBgResource=BgResource;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_result_tip);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtil.getScreenWidth(context); // 设置宽度
        lp.height = ScreenUtil.getScreenHeight(context); // 设置高度
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        initView();

    }

    private void initView() {
        layoutMain = (RelativeLayout) findViewById(R.id.layout_main_content);
        layoutMain.setBackgroundResource(mainBgResource);
        dialogConfirmBn = (TextView) findViewById(R.id.dialog_confirm_bn);
        dialogCancelBn = (TextView) findViewById(R.id.dialog_cancel_bn);
        // These defaults replace whatever text the layout holds; the setters below can change them
        // once the dialog is showing.
        dialogConfirmBn.setText("确定");
        dialogCancelBn.setText("返回");
        payResult = (TextView) findViewById(R.id.dialog_pay_result);
        payResult.setText(payResultTip);

        dialogConfirmBn.setOnClickListener(this);
        dialogCancelBn.setOnClickListener(this);
    }

    //设置对话框确定按钮文字,默认为确定
    public void setConfirmBtnText(String confireText) {
        dialogConfirmBn.setText(confireText);
    }

    //设置对话框取消按钮文字,默认为返回
    public void setCancelBtnText(String cancelText) {
        dialogCancelBn.setText(cancelText);
    }

    //设置对话框确定按钮字体颜色
    public void setConfirmBtnTextColor(int color) {
        dialogConfirmBn.setTextColor(color);
    }

    //设置对话框取消按钮字体颜色
    public void setCancelBtnTextColor(int color) {
        dialogCancelBn.setTextColor(color);
    }

    //隐藏取消键
    public void setCancelBtnHiden() {
        // GONE also removes the button's layout space, not just its visibility.
        dialogCancelBn.setVisibility(View.GONE);
    }

    //设置对话框是否可以隐藏
    public void setCancel(boolean isCanCancel) {
        this.setCancelable(isCanCancel);
    }

    @Override
    public void onClick(View v) {
        // Both buttons end here through dismiss rather than cancel, so neither button fires an
        // OnCancelListener.
        this.dismiss();
    }
}
