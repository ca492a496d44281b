/*
 * Concrete platform used as the singleton. start keeps the given context, starts and binds the
 * sign-on service, and sets up the device ID. The caller's ServiceConnection is expected to hand
 * the bound proxy back through setSSOService. stop and logout send method keys to that proxy, and
 * close finishes every activity that AppApplication lists.
 */
package nari.mip.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;

import nari.mip.core.exception.MobileRuntimeException;
import nari.pi3000.mobile.core.security.IMembership;
import nari.mip.core.security.MembershipClientFactory;
import nari.mip.core.service.ISSOService;
import nari.mip.core.specialized.DeviceHost;
import nari.mip.core.specialized.IDevice;

/**
 * 应用程序平台客户端。
 */
class PlatformClient extends Platform {

    /**
     * [静态]代表在一个文件应用程序平台静态值。
     */
    public static final int APP_PLATFORM_ENTRY = 1;

    /**
     * [静态]文件静态值代表了应用程序。
     */
    public static final int APP_ENTRY = 2;

    /**
     * [私有]应用程序上下文 {@link Context}。提供应用程序的上下文
     */
    private Context _appContext = null;

    /**
     * [私有]身份验证系统。
     */
    private ISSOService _ssoService = null;


    @Override
    public IDevice getDevice() {
        return DeviceHost.getCurrent();
    }

    @Override
    public IMembership getMembership() {
        return MembershipClientFactory.getInstance();
    }

    @Override
    public Context getAppContext() {
        // Returns the same field as getPlatformContext, set by start or by setPlatformContext.
        return _appContext;
    }

    @Override
    public Context getPlatformContext() {
        return _appContext;
    }

    @Override
    public void start(final Context p_appContext, final ServiceConnection p_connection) {
        // 设置平台的上下文
        _appContext = p_appContext;

        // A null context throws MobileRuntimeException before any service call is attempted.
        if (p_appContext == null) {
            throw new MobileRuntimeException("平台启动失败，无法获取当前应用的上下文。");
        }

        // Any failure while starting, binding or reading the device ID is printed and swallowed,
        // so the caller's connection may then never receive a callback.
        try {
            // 运行在后台运行服务
            _appContext.startService(new Intent(MipConstant.SERVICE_SSO).setPackage(p_appContext.getPackageName()));
            // 绑定服务
            _appContext.bindService(new Intent(MipConstant.SERVICE_SSO).setPackage(p_appContext.getPackageName()), p_connection, Context.BIND_AUTO_CREATE);

            // The cast expects DeviceHost.getCurrent to return a DeviceHost; a ClassCastException
            // would be caught by the handler below.
            DeviceHost device = (DeviceHost) DeviceHost.getCurrent();
            device.initDeviceID(_appContext);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    @Override
    public ISSOService getSSOService() {
        return _ssoService;
    }

    @Override
    public void setSSOService(ISSOService p_service) {
        this._ssoService = p_service;
    }

    @Override
    public void stop(Context context) {
        try {
            IPlatform platform = Platform.getCurrent();
            // Relies on the proxy that setSSOService stored from onServiceConnected;
            // Platform.getCurrent returns this same singleton.
            platform.getSSOService().execute(Platform.METHOD_STOP_PLATFORM, null);
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void logout(Context context) {
        try {
            IPlatform platform = Platform.getCurrent();
            platform.getSSOService().execute(Platform.METHOD_LOGOUT_PLATFORM, null);
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void close(Context context) {
        // Finishes each activity that AppApplication reports, one by one.
        for (Activity act : AppApplication.getApp().getActivities()) {
            act.finish();
        }
    }

    @Override
    public void setPlatformContext(Context context) {
        this._appContext = context;
    }
}
