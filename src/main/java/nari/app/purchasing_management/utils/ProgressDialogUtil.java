/*
 * Shows and hides one spinner progress dialog through a single lazily created shared instance.
 * showProgress reuses the dialog object until closeProgress dismisses it and clears the reference.
 */
package nari.app.purchasing_management.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil {
	private ProgressDialog mProgressDialog;
	public static ProgressDialogUtil showProgressDialog;


	/**
	 * The shared instance is created on first call and returned on every later call.
	 */
	public static ProgressDialogUtil getInStance() {
		if (showProgressDialog == null) {
			showProgressDialog = new ProgressDialogUtil();
		}
		return showProgressDialog;
	}

	
	public void showProgress(Context context) {
		try {
			// After the first creation, the context passed on later calls is ignored until
			// closeProgress runs.
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(context);
			}
			mProgressDialog.setMessage("正在加载数据...");
			//点击外部不可取消
			mProgressDialog.setCanceledOnTouchOutside(false);
			//设置圆形进度条样式
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void closeProgress() {
		try {
			if (null != mProgressDialog) {
				mProgressDialog.dismiss();
				// Clearing the reference makes the next showProgress build a new dialog with the
				// caller's current context.
				mProgressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
