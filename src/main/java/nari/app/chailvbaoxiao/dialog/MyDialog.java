/*
 * Dialog subclass whose layout-taking constructors set a given view as content under a given theme
 * and center the window. The remaining constructors only pass their arguments to Dialog.
 */
package nari.app.chailvbaoxiao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class MyDialog extends Dialog {
	private static int default_width = 160; // 默认宽度
	private static int default_height = 120;// 默认高度

	public final String TAG = "demoDialogYangzhengma";
	public MyDialog(Context context, int themeResId) {
		super(context, themeResId);
	}
	
	public MyDialog(Context context) {
		super(context);
	}
	
	protected MyDialog(Context context, boolean cancelable,	DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	//参数依次是当前上下文，视图，对话框风格
	public MyDialog(Context context, View layout, int style) {
		// Forwards the static defaults 160 and 120 to the five-argument constructor.
		this(context, default_width, default_height, layout, style);
	}

	//width 与 height 参数目前未使用，仅设置内容视图并居中显示
	public MyDialog(Context context, int width, int height, View layout,int style) {
		super(context, style);
	    setContentView(layout);
	    // 设置window的参数：gravity
	    Window window = getWindow();
	    // Gravity is changed on the window's attributes object and written back with setAttributes
	    // so the window applies it.
	    WindowManager.LayoutParams wl = window.getAttributes();
	    wl.gravity = Gravity.CENTER; // 设置重力,决定在屏幕的什么地方显示，window.getAttributes()
	    window.setAttributes(wl);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
