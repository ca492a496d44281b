package nari.mip.core;

/**
 * 常量
 *
 */
public class MipConstant {

    /**
     * 平台相关权限
     */
    public static final String PEMISSION = "nari.mip.permission";

    /**
     * 单点登录服务地址
     */
    public static final String SERVICE_SSO = "nari.mip.service.ssoservice";

    /**
     * 检测加密网关是否在线广播
     */
    public static final String ACTION_SECUREGATE_CONN_STATE = "action_securegate_conn_state";

    /**
     * 检测加密网关是否在线定时时间
     */
    public static final int SECUREGATE_CHECK_TIME = 60 * 1000;

    /**
     * 删除临时数据定时时间
     */
    public static final int FILE_DELETE_CHECK_TIME = 60 * 1000;

    /**
     * 获取加密网关通道广播
     */
    public static final String ACTION_SECUREGATE_RECONN = "action_securegate_reconn";

    /**
     * TOKEN有效性校验定时时间
     */
    public static final int TOKEN_CHECK_TIME = 60 * 1000;

    /**
     * 关闭APP
     */
    public static final String ACTION_PLATFORM_STOP = "action_platform_stop";
    /**
     * 登录
     */
    public static final String ACTION_PLATFORM_LOGIN = "action_platform_login";
    /**
     * 退出登录
     */
    public static final String ACTION_PLATFORM_LOGOUT = "action_platform_logout";

    /**
     * 是否是登录状态 action
     */
    public static final String ACTION_LOGIN_STATE = "action_login_state";

    /**
     * 判断用户是否已经登录
     */
    public static final int APP_ONLINE_CHECK_TIME = 2 * 60 * 1000;
    /**
     * 广播超时
     */
    public static final String ACTION_SESSION_TIMEOUT = "action_session_timeout";

}
