/*
 * Base activity that holds back an app's startup until the platform is usable. A signed-in user
 * reaches onReady at once. Otherwise the activity binds the bridge service and stores it on the
 * shared PlatformClient. When the binding connects, it sets the device ID and only then calls
 * onReady.
 */
package nari.pi3000.mobile.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import nari.pi3000.mobile.core.login.DeviceHost;
import nari.pi3000.mobile.core.service.IBridgeService;

public abstract class AppActivity extends Activity {
	/**
	 * Kept so that onReady can still receive the bundle later, from the service callback.
	 */
	private Bundle _savedInstanceState = null;

	/**
	 * Final, so subclasses start through onReady and do not override onCreate.
	 */
	@Override
	protected final void onCreate(Bundle p_savedInstanceState) {
		super.onCreate(p_savedInstanceState);
		this._savedInstanceState = p_savedInstanceState;
		this._init();
	}

	private void _init() {
		final PlatformClient platform = (PlatformClient) Platform.getCurrent();
		if (platform.getMembership().isAuthenticated() == false) // 验证
			platform.start(this.getApplicationContext(),
					PlatformClient.APP_ENTRY, new ServiceConnection() {
						@Override
						public void onServiceDisconnected(ComponentName name) {
							platform.setBridgeService(null);
						}

						@Override
						public void onServiceConnected(ComponentName name,
								IBinder service) {
							platform.setBridgeService(IBridgeService.Stub
									.asInterface(service));
							DeviceHost device = (DeviceHost) DeviceHost
									.getCurrent();
							device.initDeviceID(AppActivity.this);
							AppActivity.this
									.onReady(AppActivity.this._savedInstanceState);
						}
					});
		else
			this.onReady(this._savedInstanceState); // 启动应用
	}

	protected abstract void onReady(Bundle savedInstanceState);
}
