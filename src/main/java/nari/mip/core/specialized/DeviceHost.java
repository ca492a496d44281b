/*
 * Supplies the phone's device ID and service reachability through one lazily created instance. The
 * ID is built on first request from the platform context by hashing the IMEI and hardware serial,
 * with ANDROID_ID as a fallback, and is then kept. The service status object reads the base and
 * console URLs from the current settings on every call and probes them over the network.
 */
package nari.mip.core.specialized;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.net.URI;

import nari.mip.core.Platform;
import nari.mip.core.configuration.base.DefaultSettingsManager;
import nari.mip.core.util.EncryptionUtil;
import nari.pi3000.mobile.core.util.NetUtil;
import nari.pi3000.mobile.core.util.StringUtil;

/**
 * 手机设备：设备号由 IMEI 与序列号（取不到时用 ANDROID_ID）的 MD5 得出；服务状态取自平台的服务器设置。
 */
public class DeviceHost implements IDevice {

    private String _deviceID = null;

    /**
     * URLs are read afresh on each call, so a changed server setting takes effect at once. A
     * missing or malformed URL reports invalid without any connection attempt.
     */
    private final IServiceStatus _serviceStatus = new IServiceStatus() {
        @Override
        public URI getBaseServiceUrl() {
            return toUri(DefaultSettingsManager.getCurrent().getBaseServiceUrl());
        }

        @Override
        public boolean isBaseServiceValid() {
            URI uri = getBaseServiceUrl();
            return uri != null && NetUtil.canConnect(uri);
        }

        @Override
        public boolean isConsoleServiceValid() {
            URI uri = toUri(DefaultSettingsManager.getCurrent().getConsoleServiceUrl());
            return uri != null && NetUtil.canConnect(uri);
        }
    };

    private DeviceHost() {
    }

    public static IDevice getCurrent() {
        return Holder.instance;
    }

    /**
     * 设备号；尚未初始化时用平台的上下文初始化（登录界面直接绑定 SSO 服务，不经 Platform.start）。
     */
    @Override
    public String getDeviceID() {
        Context context = Platform.getCurrent().getPlatformContext();
        // Without a platform context this returns null and tries again on the next call. Once
        // initialized, even an empty ID is kept and not rebuilt.
        if (_deviceID == null && context != null) {
            initDeviceID(context);
        }
        return _deviceID;
    }

    @Override
    public IServiceStatus getServiceStatus() {
        return _serviceStatus;
    }

    public void initDeviceID(Context p_context) {
        String deviceId1 = null;
        try {
            TelephonyManager tm = (TelephonyManager) p_context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId1 = tm.getDeviceId();
        } catch (Exception ignored) {
        }
        String deviceId2 = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            deviceId2 = (String) get.invoke(c, "ro.serialno", null);
        } catch (Exception ignored) {
        }
        // ANDROID_ID is used only when both IMEI and serial are missing or empty, and it takes the
        // serial's place in the concatenation.
        if (StringUtil.isNullOrEmpty(deviceId1) && StringUtil.isNullOrEmpty(deviceId2)) {
            deviceId2 = Settings.Secure.getString(p_context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        deviceId1 = deviceId1 == null ? "" : deviceId1;
        deviceId2 = deviceId2 == null ? "" : deviceId2;
        // Example: an empty IMEI and serial "X1" hash "X1" into 32 uppercase hex digits. If all
        // three sources are empty, the ID is the empty string rather than a hash.
        if (deviceId1.length() == 0 && deviceId2.length() == 0) {
            _deviceID = "";
        } else {
            _deviceID = EncryptionUtil.md5EncryptToString(deviceId1 + deviceId2).toUpperCase();
        }
    }

    /**
     * Null or empty text and any URI syntax error all become null.
     */
    private static URI toUri(String p_url) {
        try {
            return StringUtil.isNullOrEmpty(p_url) ? null : new URI(p_url);
        } catch (Exception ex) {
            return null;
        }
    }

    private static class Holder {
        static final DeviceHost instance = new DeviceHost();
    }
}
