/*
 * Platform implementation used inside an app process. start records the app context and binds one
 * of two bridge services, chosen by start type. The activities' ServiceConnection then stores the
 * binder through setBridgeService. The state is read from that service, and the platform context
 * is built only after a signature check.
 */
package nari.pi3000.mobile.core;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;

import nari.mip.core.exception.MobileRuntimeException;
import nari.pi3000.mobile.core.security.IMembership;
import nari.pi3000.mobile.core.security.MembershipClientFactory;
import nari.pi3000.mobile.core.service.BridgeServiceProperties;
import nari.pi3000.mobile.core.service.IBridgeService;
import nari.pi3000.mobile.core.specialized.DeviceClientFactory;
import nari.pi3000.mobile.core.specialized.IDevice;

class PlatformClient extends Platform {
	/**
	 * Start types for start: APP_PLATFORM_ENTRY binds the service.BridgeService action, and
	 * APP_ENTRY binds the core.login.BridgeService action.
	 */
	public static final int APP_PLATFORM_ENTRY = 1;
	public static final int APP_ENTRY = 2;

	private Context _appContext = null;
	private Context _platformContext = null;
	private IBridgeService _bridgeService = null;

	@Override
	public IDevice getDevice() {
		return DeviceClientFactory.getInstance();
	}

	@Override
	public IMembership getMembership() {
		return MembershipClientFactory.getInstance();
	}

	@Override
	public Context getAppContext() {
		return this._appContext;
	}

	@Override
	public Context getPlatformContext() {
		// Created once and cached; it needs start to have set the app context first.
		if (this._platformContext == null)
			try {
				// The app must be signed with the same key as the platform package, or an
				// exception is thrown.
				if (this._appContext.getPackageManager().checkSignatures(
						this._appContext.getPackageName(), Platform.PACKAGE_NAME) != PackageManager.SIGNATURE_MATCH)
					throw new MobileRuntimeException("平台启动失败，平台应用的签名与当前应用不一致。");
				this._platformContext = this._appContext.createPackageContext(
						Platform.PACKAGE_NAME, Context.CONTEXT_INCLUDE_CODE
								| Context.CONTEXT_IGNORE_SECURITY);
			} catch (PackageManager.NameNotFoundException error) {
				throw new MobileRuntimeException(
						"平台启动失败，无法获取平台上下文。这可能是因为没有将 AndroidManifest.xml 中的 android:sharedUserId 设置为 nair.pi3000.mobile。",
						error);
			}
		return this._platformContext;
	}

	public void start(Context p_appContext, int p_startType,
			ServiceConnection p_connection) {
		PlatformState state = this.getState();
		// Binds only in the STANDBY or FAILED state. A fresh client has no bridge service, so
		// getState reads FAILED and the bind goes ahead.
		if (state == PlatformState.STANDBY || state == PlatformState.FAILED) {
			this._appContext = p_appContext;
			if (p_appContext == null)
				throw new MobileRuntimeException("平台启动失败，无法获取当前应用的上下文。");
			switch (p_startType) {
			case APP_PLATFORM_ENTRY:
				this._appContext
						.bindService(new Intent(Platform.PACKAGE_NAME
								+ ".service.BridgeService"), p_connection,
								Context.BIND_AUTO_CREATE);
				break;
			case APP_ENTRY:
				this._appContext.bindService(new Intent(Platform.PACKAGE_NAME
						+ ".core.login.BridgeService"), p_connection,
						Context.BIND_AUTO_CREATE);
				break;
			}
		}
	}

	@Override
	public IBridgeService getBridgeService() {
		return this._bridgeService;
	}

	public void setBridgeService(IBridgeService p_service) {
		this._bridgeService = p_service;
	}

	@Override
	public PlatformState getState() {
		try {
			String state = Platform.getCurrent().getBridgeService()
					.get(BridgeServiceProperties.PLATFORM_STATE);
			// A missing property maps to FAILED. Any exception, such as no bridge service yet or a
			// non-numeric value, also yields FAILED.
			return state == null ? PlatformState.FAILED : PlatformState
					.valueOf(Integer.parseInt(state));
		} catch (Exception ex) {
			return PlatformState.FAILED;
		}
	}
}
