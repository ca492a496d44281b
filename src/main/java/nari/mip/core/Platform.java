/*
 * Abstract base of the platform, holding the integer method keys passed to the sign-on service and
 * the process-wide singleton handed out by getCurrent. getCurrent builds a PlatformClient lazily
 * the first time it is called. Configuration and environment lookups delegate to their own
 * factories and singletons, and onlineLogined asks the bound sign-on service for its online-login
 * text and turns it into a boolean.
 */
package nari.mip.core;

import android.os.RemoteException;

import nari.mip.core.configuration.ConfigurationManagerFactory;
import nari.mip.core.configuration.IConfigurationManager;

/**
 * 表示当前设备平台的 MobileSP 的相关操作类。
 */
public abstract class Platform implements IPlatform {

    /**
     * 平台包名
     */
    public static final String PACKAGE_NAME = "nari.mip.console";

    /**
     * SSO 服务方法键：停止平台。
     */
    public static final int METHOD_STOP_PLATFORM = 10;

    /**
     * SSO 服务方法键：注销平台。
     */
    public static final int METHOD_LOGOUT_PLATFORM = 11;

    /**
     * SSO 服务方法键：启动推送。
     */
    public static final int METHOD_START_PUSH = 12;

    /**
     * SSO 服务方法键：停止推送。
     */
    public static final int METHOD_STOP_PUSH = 13;

    /**
     * SSO 服务方法键：登录。
     */
    public static final int METHOD_LOGIN = 14;
    /**
     * SSO 服务方法键：初始化服务。
     */
    public static final int METHOD_SSO_SERVICE_INIT = 16;
    /**
     * SSO 服务方法键：连接加密网关。
     */
    public static final int METHOD_CONNECT_SECUREGATE = 17;
    /**
     * SSO 服务方法键：离线登录。
     */
    public static final int METHOD_LOGIN_OFFLINE = 15;


    /**
     * 当前平台的全局单例。
     */
    private static IPlatform _instance = null;

    /**
     * 在锁中获取单例
     *
     * @return 客户端平台单例。
     */
    public static IPlatform getCurrent() {
        // 检查是否存在
        if (_instance == null) {
            // Locks only while the instance is missing; the second check stops two threads that
            // both saw null from creating two clients.
            synchronized (Platform.class) {
                if (_instance == null) {
                    // The singleton is always a PlatformClient.
                    _instance = new PlatformClient();
                }
            }
        }
        return _instance;
    }

    @Override
    public IConfigurationManager getConfigurationManager() {
        return ConfigurationManagerFactory.getInstance();
    }

    @Override
    public IPlatformEnvironment getEnvironment() {
        return PlatformEnvironment.getCurrent();
    }

    @Override
    public boolean onlineLogined() {
        // Starts as true and stays true when the remote call throws RemoteException, the only
        // exception caught here.
        boolean logined = true;
        try {
            String onlineLogined = Platform.getCurrent().getSSOService().getSSOInfo().getOnlineLogined();
            // Boolean.valueOf gives true only for "true" in any letter case; null or any other
            // text gives false.
            logined = Boolean.valueOf(onlineLogined);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return logined;
    }
}
