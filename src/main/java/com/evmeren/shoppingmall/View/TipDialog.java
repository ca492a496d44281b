/*
 * Asks the user to confirm, showing a title and a message passed to the constructor. onCreate runs
 * on the first show: it sizes the window from ScreenUtil's screen dimensions, inflates the layout
 * and fills the title, message and both buttons in initView. Either button only dismisses the
 * dialog. The public setters change views found in initView, so they are meant for use after show,
 * when those fields are no longer null.
 */
package com.evmeren.shoppingmall.View;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evmeren.shoppingmall.R;

import nari.com.baselibrary.utils.ScreenUtil;

/**
 * 提示确定对话框
 */
public class TipDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    private String title;
    private String content;
    private TextView dialogConfirmBn,dialogCancelBn;
    private TextView titleText,contentText;

    public TipDialog(Context context,String title,String content) {
        super(context);
        this.context = context;
        this.title=title;
        this.content=content;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtil.getScreenWidth(context); // 设置宽度
        lp.height = ScreenUtil.getScreenHeight(context); // 设置高度
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        initView();
    }

    private void initView() {
        dialogConfirmBn=(TextView)findViewById(R.id.dialog_confirm_bn);
        dialogCancelBn=(TextView)findViewById(R.id.dialog_cancel_bn);
        // These defaults overwrite the layout's text; setConfirmBtnText and setCancelBtnText can
        // replace them after show.
        dialogConfirmBn.setText("确定提交");
        dialogCancelBn.setText("取消");
        titleText=(TextView)findViewById(R.id.dialog_title);
        contentText=(TextView)findViewById(R.id.dialog_content);
        titleText.setText(title);
        contentText.setText(content);
        dialogConfirmBn.setOnClickListener(this);
        dialogCancelBn.setOnClickListener(this);
    }

    //设置对话框确定按钮文字,默认为确定提交
    public void setConfirmBtnText(String confireText){
        dialogConfirmBn.setText(confireText);
    }
    //设置对话框取消按钮文字,默认为取消
    public void setCancelBtnText(String cancelText){
        dialogCancelBn.setText(cancelText);
    }
    //设置对话框确定按钮字体颜色
    public void setConfirmBtnTextColor(int color){
        dialogConfirmBn.setTextColor(color);
    }
    //设置对话框取消按钮字体颜色
    public void setCancelBtnTextColor(int color){
        dialogCancelBn.setTextColor(color);
    }
    //隐藏取消键
    public void setCancelBtnHiden(){
        // GONE also frees the button's layout space, leaving the confirm button on its own.
        dialogCancelBn.setVisibility(View.GONE);
    }
    //设置对话框是否可以隐藏
    public void setCancel(boolean isCanCancel){
        this.setCancelable(isCanCancel);
    }

    @Override
    public void onClick(View v) {
        // No distinction between the buttons is made here; both dismiss, which does not fire an
        // OnCancelListener.
        this.dismiss();
    }
}
