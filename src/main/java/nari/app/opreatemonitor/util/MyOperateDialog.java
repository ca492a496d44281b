/*
 * Dialog that, when built with a theme, shows the op_time_picker layout centred on screen at its
 * content's height; the other constructors set no content or window attributes.
 */
package nari.app.opreatemonitor.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import nari.app.opreatemonitor.R;

public class MyOperateDialog extends Dialog{
	
	public final String TAG = "yangbinDialogYangzhengma";

    public MyOperateDialog(Context context) {
        super(context);
    }

    public MyOperateDialog(Context context,int theme){
    	super(context,theme);
    	// Only this constructor sets the layout and position. The width is left as the theme gives
    	// it.
    	setContentView(R.layout.op_time_picker);
    	Window dialogWindow = getWindow();  
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值   
        p.gravity = Gravity.CENTER;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p); 
    }

    protected MyOperateDialog(Context context, boolean cacelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cacelable, cancelListener);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
