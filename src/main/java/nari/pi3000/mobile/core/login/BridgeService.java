/*
 * Bound Android service that hands other processes an IBridgeService binder for reading platform
 * values. get maps a property ID to a string taken from the platform, service status, membership
 * and device singletons, so those singletons must be set up for the answers to be filled in.
 */
package nari.pi3000.mobile.core.login;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.Map;

import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.core.service.BridgeServiceProperties;
import nari.pi3000.mobile.core.service.IBridgeService;

/**
 * 框架与为其他程序提供服务接口的服务之间的桥梁
 */
public class BridgeService extends Service {

	/**
	 * Every bind returns this one stub instance, so all clients share it.
	 */
	private IBridgeService.Stub _binder = new IBridgeService.Stub() {

		@Override
		public String execute(int p_methodID, Map p_parameters) throws RemoteException {
			return null;
		}

		@Override
		public String get(int p_propertyID) throws RemoteException {
			String result = null;
			// Unknown IDs fall through the switch and return null; the URL and current user
			// entries also return null when no value is held, instead of throwing.
			switch (p_propertyID) {
			case BridgeServiceProperties.PLATFORM_STATE: // 平台状态
				// The state is sent as its numeric value turned into a string.
				result = String.valueOf(Platform.getCurrent().getState().value());
				break;
			case BridgeServiceProperties.BASE_SERVICE_URL: // 基础服务地址
				if (ServiceStatusHost.getCurrent().getBaseServiceUrl() != null)
					result = ServiceStatusHost.getCurrent().getBaseServiceUrl().toString();
				break;
			case BridgeServiceProperties.SYSTEM_ID: // 系统标识
				result = MembershipHost.getInstance().getSystemID();
				break;
			case BridgeServiceProperties.CURRENT_USER: // 当前用户
				if (MembershipHost.getInstance().getCurrentUser() != null)
					result = MembershipHost.getInstance().getCurrentUser().toString();
				break;
			case BridgeServiceProperties.DEVICE_ID: // 设备标识
				result = DeviceHost.getCurrent().getDeviceID();
				break;
			case BridgeServiceProperties.TOKEN: // 令牌
				result = MembershipHost.getInstance().getToken();
				break;
			}
			return result;
		}

		@Override
		public void set(int p_propertyID, String p_value) throws RemoteException {
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return _binder;
	}
}
