/*
 * Receives the system's device-admin lifecycle and password events for this app, and reacts to
 * each one only by showing a short on-screen message through the shared showToast helper.
 */
package nari.mip.mdm;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

// 设备管理器回调，各事件以Toast提示
public class DeviceReceiver extends DeviceAdminReceiver {

	@Override
	public void onEnabled(Context context, Intent intent) {
		showToast(context, "启用了策略");
	}

	@Override
	public CharSequence onDisableRequested(Context context, Intent intent) {
		showToast(context, "试图停用策略");
		// Returning null gives the system no warning text to show the user before the admin is
		// disabled.
		return null;
	}

	@Override
	public void onDisabled(Context context, Intent intent) {
		showToast(context, "停用了策略");
	}

	@Override
	public void onPasswordChanged(Context context, Intent intent) {
		showToast(context, "改变了密码");
	}

	@Override
	public void onPasswordFailed(Context context, Intent intent) {
		showToast(context, "密码尝试失败");
	}

	@Override
	public void onPasswordSucceeded(Context context, Intent intent) {
		showToast(context, "密码尝试成功");
	}

	void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

}
