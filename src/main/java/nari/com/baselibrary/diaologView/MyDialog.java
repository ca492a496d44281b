/*
 * A Dialog whose main constructor takes a ready-made view and a style, sets the view as content
 * and centers the window. The other constructors pass straight through to Dialog.
 */
package nari.com.baselibrary.diaologView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class MyDialog extends Dialog {

	public final String TAG = "demoDialogTag";
	/**
	 * Defaults that the three-argument constructor hands to the full constructor.
	 */
	private static int default_width = 160;
	private static int default_height = 120;

	public MyDialog(Context context) {
		super(context);
	}

	public MyDialog(Context context, View layout, int style) {
		this(context, default_width, default_height, layout, style);
	}

	/**
	 * The style picks the dialog theme. The layout becomes the content before the window
	 * attributes are read and updated to center it.
	 */
	public MyDialog(Context context, int width, int height, View layout,
			int style) {
		super(context, style);
		setContentView(layout);
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.CENTER;
		window.setAttributes(wl);
	}

	public MyDialog(Context context, int theme) {
		super(context, theme);
	}

	protected MyDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

}
