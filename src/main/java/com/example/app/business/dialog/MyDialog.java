/*
 * Dialog subclass whose layout-taking constructors set the given view as content, widen the window
 * to the DeviceUtil width of the hosting activity and set gravity 17. Its other constructors pass
 * their arguments straight to Dialog.
 */
package com.example.app.business.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.evmeren.app.honesty_risk_prevention.utils.DeviceUtil;

public class MyDialog extends Dialog {
    public final String TAG = "sampleDialogTag";

    private static int default_width = 160; // 默认宽度
    private static int default_height = 120;// 默认高度

    protected MyDialog(Context context, boolean cancelable,
                       DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    public MyDialog(Context context, int theme) {
        super(context, theme);
    }
    /**
     *自定义宽廓
     */
    public MyDialog(Context context, int width, int height, View layout, int style){
        super(context,style);
        //设置对话框内容的视图
        setContentView(layout);
        //获得对话框当前的参数值
        Window window=getWindow();
        // Changes to these current window attributes only take effect once written back with
        // setAttributes below.
        WindowManager.LayoutParams p=window.getAttributes();
        //设置新宽度
        p.width= DeviceUtil.getWidth((Activity) context);
        p.gravity=17;
        //设置新的属性值
        window.setAttributes(p);
    }
    /**
     *默认宽廓
     */
    public MyDialog(Context context, View layout, int style){
        // Routes through the sizing constructor, so this form also takes its width from the device
        // and needs an Activity context.
        this(context,default_width,default_height,layout,style);
    }

    public MyDialog(Context context){
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
