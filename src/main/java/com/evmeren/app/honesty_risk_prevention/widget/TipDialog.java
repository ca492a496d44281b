/*
 * Shows a full-window alert dialog with two layouts: a single message, or two lines of text. Each
 * layout has a confirm button and a cancel button that can be hidden. The constructor flag picks
 * the starting layout in initView, which onCreate runs after setting the content view. The two
 * setters later swap the layout, the text and whether cancel shows. The setters use views that are
 * only found in onCreate, so show() must come first. Both buttons just cancel the dialog.
 */
package com.evmeren.app.honesty_risk_prevention.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.utils.DeviceUtil;

public class TipDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Used only in onCreate, where it is cast to Activity to size the window, so it must be an
     * Activity.
     */
    private Context context;
    private TextView dialogConfirmBn;
    private TextView dialogCancelBn;
    private TextView tvTop;
    private TextView tvTBlow;
    private LinearLayout layoutSubmitTip;//提交提示框
    private TextView tvSelectTip;//选择提示框
    /**
     * Fixed at construction: true starts in the single-message layout with cancel hidden, false
     * starts in the two-line layout with cancel shown.
     */
    private boolean isSelectTip;

    public TipDialog(Context context, boolean isSelectTip) {
        super(context);
        this.context = context;
        this.isSelectTip = isSelectTip;
    }

    /**
     * Switches to the single-message layout with the given text; isSelectTwo true also shows the
     * cancel button. The views are bound by onCreate, so call this after show().
     */
    public void setSelectTipContent(String comment, boolean isSelectTwo) {
        if (isSelectTwo) {//需要显示 修改 取消 按钮的
            layoutSubmitTip.setVisibility(View.GONE);
            tvSelectTip.setVisibility(View.VISIBLE);
            tvSelectTip.setText(comment);
            dialogCancelBn.setVisibility(View.VISIBLE);
        } else {//只要显示dialogConfirmBn
            layoutSubmitTip.setVisibility(View.GONE);
            tvSelectTip.setVisibility(View.VISIBLE);
            tvSelectTip.setText(comment);
            dialogCancelBn.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to the two-line layout, with top above blow; isNew true hides the cancel button and
     * false shows it.
     */
    public void setCommitContent(String top, String blow, boolean isNew) {
        if (isNew) {//只要显示dialogConfirmBn
            layoutSubmitTip.setVisibility(View.VISIBLE);
            tvSelectTip.setVisibility(View.GONE);
            dialogCancelBn.setVisibility(View.GONE);
            tvTop.setText(top);
            tvTBlow.setText(blow);
        } else {//需要显示 修改 取消 按钮的
            layoutSubmitTip.setVisibility(View.VISIBLE);
            dialogCancelBn.setVisibility(View.VISIBLE);
            tvSelectTip.setVisibility(View.GONE);
            tvTop.setText(top);
            tvTBlow.setText(blow);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.honesty_risk_dialog);
        // The window takes its width and height from DeviceUtil for the hosting Activity before
        // any view is bound.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DeviceUtil.getWidth((Activity) context);
        lp.height = DeviceUtil.getHeight((Activity) context);
        getWindow().setAttributes(lp);
        // A ColorDrawable with its default colour is transparent and replaces the dialog's framed
        // background.
        getWindow().setBackgroundDrawable(new ColorDrawable());
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        dialogConfirmBn = (TextView) findViewById(R.id.dialog_confirm_bn);
        dialogCancelBn = (TextView) findViewById(R.id.dialog_cancel_bn);
        tvTop = (TextView) findViewById(R.id.tv_top);
        tvTBlow = (TextView) findViewById(R.id.tv_blow);
        dialogConfirmBn.setOnClickListener(this);
        dialogCancelBn.setOnClickListener(this);

        layoutSubmitTip = (LinearLayout) findViewById(R.id.dialog_submit_tip);
        tvSelectTip = (TextView) findViewById(R.id.dialog_no_select_tip);
        if (isSelectTip) {
            layoutSubmitTip.setVisibility(View.GONE);
            tvSelectTip.setVisibility(View.VISIBLE);
            dialogCancelBn.setVisibility(View.GONE);
        } else {
            layoutSubmitTip.setVisibility(View.VISIBLE);
            tvSelectTip.setVisibility(View.GONE);
            dialogCancelBn.setVisibility(View.VISIBLE);
        }
    }

    public void setCancel(boolean isCanlcel) {
        this.setCancelable(isCanlcel);
    }

    @Override
    public void onClick(View view) {
        cancel();
    }
}
