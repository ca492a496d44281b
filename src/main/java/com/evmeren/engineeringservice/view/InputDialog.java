/*
 * A full-screen input dialog with a title, one editable text field and confirm and cancel buttons.
 * The constructor only stores the context and title. onCreate inflates the layout, sizes the
 * window to the screen, clears its background and then binds the views in initView. Every setter
 * below uses a view field that initView assigns, so callers must invoke them only after the dialog
 * has been created (for example after show()); before that the fields are null. Callers read the
 * typed text through etContent and attach their own handling to the confirm button.
 */
package com.evmeren.engineeringservice.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evmeren.engineeringservice.R;

import nari.com.baselibrary.utils.ScreenUtil;

public class InputDialog extends AlertDialog implements View.OnClickListener{
    private TextView dialogConfirmBn;//第一个按钮
    private TextView dialogCancelBn;//第二个按钮
    private Context context;
    /**
     * Public so callers can read the typed text. It stays null until onCreate has run.
     */
    public  EditText etContent;

    private TextView titleText;//提示文字
    private String title;

    public InputDialog(Context context, String title) {
        super(context);
        this.context = context;
        this.title = title;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because findViewById only finds views once this layout has
        // been inflated.
        setContentView(R.layout.dialog_input);
        // 用于获取dialog的窗口
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
//        设置dialog宽高为屏幕宽高
        lp.width = ScreenUtil.getScreenWidth(context);
        // The window is stretched to the full screen size, so the visible card size comes from the
        // layout itself.
        lp.height = ScreenUtil.getScreenHeight(context);
        this.getWindow().setAttributes(lp);
        //设置dialog背景透明
        this.getWindow().setBackgroundDrawable(new ColorDrawable());
        initView();
    }
    /**
     * 初始化控件
     */
    private void initView() {
        dialogConfirmBn = (TextView) findViewById(R.id.dialog_confirm_bn);
        dialogCancelBn = (TextView) findViewById(R.id.dialog_cancel_bn);
        dialogConfirmBn.setText("确定提交");
        dialogCancelBn.setText("取消");
        titleText = (TextView) findViewById(R.id.dialog_title);
        etContent = (EditText) findViewById(R.id.dialog_content);
        titleText.setText(title);
        dialogConfirmBn.setOnClickListener(this);
        dialogCancelBn.setOnClickListener(this);
    }


    /**
     * Like the setters below, this dereferences a view bound in initView, so it throws if called
     * before onCreate.
     */
    public void setConfirmBtnText(String text) {
        this.dialogConfirmBn.setText(text);
    }
    public void setCancelBtnText(String text) {
        this.dialogCancelBn.setText(text);
    }
    public void setConfirmBtnTextColor(int color) {
        this.dialogConfirmBn.setTextColor(color);
    }
    public void setCancelBtnTextColor(int color) {
        this.dialogCancelBn.setTextColor(color);
    }
    /**
     * 隐藏取消按钮
     */
    public void setCancelBtnHiden(){
        // GONE also frees the button's space, so the confirm button can take the row.
        this.dialogCancelBn.setVisibility(View.GONE);
    }
    /**
     * 设置监听
     * @param isCanCancel 是否可以设置点空白处关闭对话框
     */
    public void setCancel(boolean isCanCancel) {
        // setCancelable(false) stops both the back key and a touch outside the dialog from closing
        // it.
        setCancelable(isCanCancel);
    }
    @Override
    public void onClick(View v) {
        // Only the cancel button dismisses the dialog. A confirm click also reaches this method,
        // but it falls through and leaves the dialog open.
        if (v.getId() == R.id.dialog_cancel_bn) {
            dismiss();
        }
    }
}
