/*
 * Lazily created singleton for the phone device. Its ID stays null until initDeviceID is called
 * with a Context, which combines the telephony device ID and the hardware serial into one
 * uppercased MD5 string; service status comes from the ServiceStatusHost singleton.
 */
package nari.pi3000.mobile.core.login;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

import nari.pi3000.mobile.core.specialized.DeviceAbstract;
import nari.pi3000.mobile.core.specialized.IDevice;
import nari.pi3000.mobile.core.specialized.IServiceStatus;
import nari.mip.core.util.EncryptionUtil;
import nari.pi3000.mobile.core.util.StringUtil;

/**
 * 手机设备
 */
public class DeviceHost extends DeviceAbstract {

	private String _deviceID = null;

	/**
	 * 创建默认实例。
	 */
	private DeviceHost() {
		super();
	}

	/**
	 * 获取当前设备的实例
	 */
	public static IDevice getCurrent() {
		return DeviceHostHolder.instance;
	}

	@Override
	public String getDeviceID() {
		return _deviceID;
	}

	@Override
	public IServiceStatus getServiceStatus() {
		return ServiceStatusHost.getCurrent();
	}

	/**
	 * Each source becomes an empty string when missing, so the two always concatenate; when both
	 * are empty the ID is set to the empty string and no hash is made.
	 */
	public void initDeviceID(Context p_context) {
		TelephonyManager tm = (TelephonyManager) p_context.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId1 = tm.getDeviceId();
		deviceId1 = (deviceId1 == null) ? "" : deviceId1;
		String deviceId2 = null;
		try {
			// The serial is read through reflection from the system properties class; any failure
			// is swallowed and treated as having no serial.
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class, String.class);
			deviceId2 = (String) get.invoke(c, "ro.serialno", null);
		} catch (Exception e) {
		}
		deviceId2 = (deviceId2 == null) ? "" : deviceId2;

		if (StringUtil.isNullOrEmpty(deviceId1) && StringUtil.isNullOrEmpty(deviceId2))
			_deviceID = "";
		else {
			// Example: device ID "X" and serial "Y" are hashed as "XY", and the hash text is
			// uppercased.
			_deviceID = EncryptionUtil.md5EncryptToString(new StringBuilder().append(deviceId1).append(deviceId2).toString())
					.toUpperCase();
		}
	}

	/**
	 * 为实现组件装载机Initialization-on-demand Holder idiom提供持有者类
	 */
	private static class DeviceHostHolder {
		/**
		 * Created on the first getCurrent call, when this holder class is initialized.
		 */
		public static final DeviceHost instance = new DeviceHost();
	}
}
