/*
 * Entry activity that requires a signed-in user before the app runs. If no one is signed in, it
 * binds the bridge service and checks sign-in again once connected. If there is still no user, it
 * launches the platform's entry activity for a result. onActivityResult then calls onReady, or
 * shows a sign-in toast and finishes.
 */
package nari.pi3000.mobile.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import nari.pi3000.mobile.core.service.IBridgeService;

public abstract class AppEntryActivity extends Activity {
	/**
	 * Set just before the platform entry activity starts, so onActivityResult can tell that result
	 * apart from the app's own requests.
	 */
	private boolean _requestPlatformFlag = false;
	private Bundle _savedInstanceState = null;

	@Override
	protected final void onCreate(Bundle p_savedInstanceState) {
		super.onCreate(p_savedInstanceState);
		this._savedInstanceState = p_savedInstanceState;
		this._init();
	}

	private void _init() {
		final PlatformClient platform = (PlatformClient) Platform.getCurrent();
		// 如果是已经登录，则可以直接打开应用
		if (platform.getMembership().isAuthenticated()) {
			this.onReady(this._savedInstanceState);
		} else {
			// 建立和PlatformService的联系
			platform.start(this.getApplicationContext(),
					PlatformClient.APP_PLATFORM_ENTRY, new ServiceConnection() {
						@Override
						public void onServiceDisconnected(ComponentName name) {
							platform.setBridgeService(null);
						}

						@Override
						public void onServiceConnected(ComponentName name,
								IBinder service) {
							platform.setBridgeService(IBridgeService.Stub
									.asInterface(service));
							// Checked again now that the bridge service is set, since the first
							// check ran before the service was bound.
							if (platform.getMembership().isAuthenticated())// 如果是已经登录，则可以直接打开应用
								AppEntryActivity.this
										.onReady(AppEntryActivity.this._savedInstanceState);
							else {
								AppEntryActivity.this._requestPlatformFlag = true;
								final Intent intent = new Intent();
								intent.setComponent(new ComponentName(
										Platform.PACKAGE_NAME,
										Platform.PACKAGE_NAME
												+ ".PlatformEntryActivity"));
								AppEntryActivity.this.startActivityForResult(intent, 0);
							}
						}
					});
		}
	}

	@Override
	protected final void onActivityResult(int p_requestCode, int p_resultCode,
			Intent p_data) {
		super.onActivityResult(p_requestCode, p_resultCode, p_data);

		if (this._requestPlatformFlag) {
			// Needs both RESULT_OK and a signed-in membership. A cancelled entry, or an OK without
			// sign-in, shows the toast and closes the activity.
			if (p_resultCode == RESULT_OK
					&& Platform.getCurrent().getMembership().isAuthenticated()) // 如果已经登录
				this.onReady(this._savedInstanceState);
			else {
				Toast.makeText(this.getApplicationContext(), "请您登录后再启动应用",
						Toast.LENGTH_SHORT).show();
				this.finish();
			}
			// Cleared so that later results go to onAppActivityResult.
			this._requestPlatformFlag = false;
		} else
			this.onAppActivityResult(p_requestCode, p_resultCode, p_data);
	}

	/**
	 * Empty by default; override it to handle results of the subclass's own requests, because
	 * onActivityResult is final.
	 */
	protected void onAppActivityResult(int p_requestCode, int p_resultCode,
			Intent p_data) {
	}

	protected abstract void onReady(Bundle savedInstanceState);
}
