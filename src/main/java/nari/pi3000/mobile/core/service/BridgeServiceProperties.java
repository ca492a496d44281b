package nari.pi3000.mobile.core.service;

/**
 * 服务间通信属性。
 *
 */
public class BridgeServiceProperties {

    /**
     * 当前用户。
     */
    public static final int CURRENT_USER = 1;

    /**
     * 当前平台状态。
     */
    public static final int PLATFORM_STATE = 2;

    /**
     * 系统 ID。
     */
    public static final int SYSTEM_ID = 3;

    /**
     * 系统令牌。
     */
    public static final int TOKEN = 4;

    /**
     * 基础服务 Url。
     */
    public static final int BASE_SERVICE_URL = 5;

    /**
     * 设备 ID。
     */
    public static final int DEVICE_ID = 6;
}
