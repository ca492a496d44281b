package nari.mip.core;

import android.content.Context;
import android.content.ServiceConnection;

import nari.mip.core.configuration.IConfigurationManager;
import nari.pi3000.mobile.core.security.IMembership;
import nari.mip.core.service.ISSOService;
import nari.mip.core.specialized.IDevice;

/**
 * 平台接口基类。
 * <p>
 * 它是MIP的基本，定义了基本MIP组件中引用。
 * </p>
 */
public interface IPlatform {

    /**
     * 返回配置管理器
     *
     * @return 要属于配置管理器实例。
     */
    IConfigurationManager getConfigurationManager();

    /**
     * 获取身份管理。
     *
     * @return 会员接口实现。
     */
    IMembership getMembership();

    /**
     * 获取平台环境相关接口对象
     *
     * @return 平台环境接口对象
     */
    IPlatformEnvironment getEnvironment();

    /**
     * 获取设备产地信息
     *
     * @return 该设备产地信息
     */
    IDevice getDevice();

    /**
     * 开始平台中MIP。
     * <p>
     * 实质上是绑定并启动 ISSOService 服务。
     *
     * @param p_appContext 当前应用程序的上下文。
     * @param p_connection 服务连接。
     */
    void start(Context p_appContext, ServiceConnection p_connection);

    /**
     * 停止平台MIP 。
     * <p>
     * 实质上是请求 ISSOService 服务停止平台。
     *
     * @param context
     */
    void stop(Context context);

    /**
     * 注销平台MIP 。
     * <p>
     * 实质上是请求 ISSOService 服务注销平台。
     *
     * @param context
     */
    void logout(Context context);

    /**
     * 退出APP
     *
     * @param context
     */
    void close(Context context);

    /**
     * 获取当前有效的应用程序上下文
     * <p>
     * 如果存在平台的上下文，则始终返回平台的上下文。否则，返回应用程序上下文。
     *
     * @return 有效的应用程序上下文。
     */
    Context getAppContext();

    /**
     * 获取平台的上下文
     *
     * @return 平台的上下文
     */
    Context getPlatformContext();

    /**
     * 设置平台的上下文
     *
     * @param p_appContext 平台的上下文
     */
    void setPlatformContext(Context p_appContext);

    /**
     * 获取SSO平台服务 IPC 对象（鉴定服务）
     *
     * @return ISSO接口对象
     */
    ISSOService getSSOService();

    /**
     * 设置SSO服务的IPC对象
     *
     * @param p_service ISSO接口对象
     */
    void setSSOService(ISSOService p_service);

    /**
     * 判断用户是否是在线登录的
     */
    boolean onlineLogined();
}
