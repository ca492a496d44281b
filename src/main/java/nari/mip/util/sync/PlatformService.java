/*
 * Boots the platform from an Activity and holds process-wide settings. start registers Bus,
 * SyncInvocationHandler, SyncService and Scheduler with the ServiceManager and can start
 * DataSyncService, both on the calling thread, then schedules BackgroundSync from a new thread. A
 * failure on the calling thread shows a non-cancelable dialog whose OK button finishes the
 * Activity. A failure on the background thread reaches the UI through a short-lived looper thread.
 * The Gzip, debug and SQL injection flags live on the singleton, while the RPC timeout and other
 * properties share one static map.
 */
package nari.mip.util.sync;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import nari.mip.util.bus.Bus;
import nari.mip.util.bus.invocation.SyncInvocationHandler;
import nari.mip.util.exception.BaseException;
import nari.mip.util.exception.ErrorHandler;
import nari.mip.util.service.IService;
import nari.mip.util.service.ServiceManager;
import nari.mip.util.sync.engine.DataSyncService;
import nari.mip.util.sync.schedule.BackgroundSync;
import nari.mip.util.sync.schedule.Scheduler;

/**
 * PlatformService
 * 
 * PlatformService均采用提供默认配置参数，默认设置可主动进行修改
 * 
 * 
 */
public class PlatformService {
    /**
     * 默认Rpc请求超时时间8秒
     */
    public static final int DEFAULT_RPC_TIMEOUT_VALUE = 8000;
    /**
     * KEY常量,Rpc默认超时时间
     */
    public static final String KEY_RPC_TIMEOUT = "DEFAULT.RPC.TIMEOUT";
    // 单例使用
    private static PlatformService singleton;
    // 上下文属性
    private static Map<String, Object> properties = new HashMap<String, Object>();
    // Debug模式
    private boolean isDebugModel = false;
    // Gzip功能,默认开启
    private boolean isGzip = true;
    // sql防止注入,默认开启
    private boolean isqSqlInjection = true;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private PlatformService() {
    }

    /**
     * 返回单例模式
     * 
     * @return PlatformService
     */
    public static PlatformService getInstance() {
        // Creates the instance lazily; the second null check inside the lock stops two threads
        // that both passed the first check from each creating one.
        if (singleton == null) {
            synchronized (PlatformService.class) {
                if (singleton == null) {
                    singleton = new PlatformService();
                }
            }
        }
        return singleton;
    }

    /**
     * 用来启动平台
     * 
     * @param context
     *            当前Activity
     * @param isStartBackgroundSync
     *            是否启动数据同步服务
     */
    public void start(final Activity context, boolean isStartBackgroundSync) {
        try {
            // The container starts before DataSyncService and before the background thread; if it
            // throws, neither of those runs and the outer catch shows the closing dialog.
            bootstrapContainer(context);
            if (isStartBackgroundSync) {
                bootstrapDataSyncService(context);
            }
            // bootstrapApplication runs off the calling thread, so start returns without waiting
            // for it; its errors cannot reach the outer catch and are handled inside run instead.
            Thread t = new Thread(new Runnable() {
                public void run() {
                    try {
                        bootstrapApplication(context);
                    } catch (Throwable e) {
                        e.printStackTrace(System.out);
                        ErrorHandler.getInstance().handle(new BaseException(
                                this.getClass().getName(), "start",
                                new Object[] { "Message:" + e.getMessage(), "Exception:" + e.toString() }));

                        // native error handler
                        final ShowErrorLooper looper = new ShowErrorLooper();
                        // This background thread has no Looper to show UI from, so a dedicated
                        // thread with its own Looper is started to receive the ShowError task.
                        looper.start();
                        // Spins until the looper thread has created its Handler; posting earlier
                        // would dereference a null handler.
                        while (!looper.isReady()) {
                        }
                        // ShowError runs on the looper thread, hands the dialog to the UI thread,
                        // then quits that thread's looper.
                        looper.handler.post(new ShowError(context));
                    }
                }
            });
            t.start();
        } catch (Throwable e) {
            e.printStackTrace(System.out);
            // The error is reported to ErrorHandler before the dialog is shown; pressing OK then
            // finishes the Activity.
            ErrorHandler.getInstance().handle(new BaseException(this.getClass().getName(), "start",
                    new Object[] { "Message:" + e.getMessage(), "Exception:" + e.toString() }));
            // native error handler
            getOkModalWithCloseApp(context, "Platform Error", e.getMessage()).show();
        }
    }

    /**
     * 启动平台，同时启动数据同步服务
     * 
     * @param context
     */
    public void start(Activity context) {
        // Same as start(context, true), so DataSyncService is started as well.
        start(context, true);
    }

    private void bootstrapDataSyncService(final Activity context) {
        try {
            // 全局自启动"数据同步服务"
            Intent intent = new Intent(context, DataSyncService.class);
            // If the service is not already running, this leads to DataSyncService.onCreate, which
            // registers the time-tick receiver that drives uploads.
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace(System.out);
            ErrorHandler.getInstance().handle(new BaseException(this.getClass().getName(), "bootstrapDataSyncService",
                    new Object[] { "Message:" + e.getMessage(), "Exception:" + e.toString() }));
            // The error is caught here, so start still goes on to launch the background thread
            // after this dialog is shown.
            getOkModalWithCloseApp(context, "Platform Error", e.getMessage()).show();
        }
    }

    /**
     * Starts only the service container, without DataSyncService or BackgroundSync, using the same
     * error reporting and closing dialog as start.
     */
    public void startContainer(final Activity p_context) {
        try {
            bootstrapContainer(p_context);
        } catch (Throwable e) {
            e.printStackTrace(System.out);
            ErrorHandler.getInstance().handle(new BaseException(this.getClass().getName(), "start",
                    new Object[] { "Message:" + e.getMessage(), "Exception:" + e.toString() }));
            getOkModalWithCloseApp(p_context, "Platform Error", e.getMessage()).show();
        }
    }

    /**
     * 停止平台服务，当前不做任何处理
     * 
     * @param p_context
     */
    public void stop(Context p_context) {
        // do nothing.
    }

    /**
     * 启动服务容器,使用svcMgr统一管理各service
     * 
     * @param p_context
     *            安装上下文
     */
    private void bootstrapContainer(final Activity p_context) {
        // getInstance is called with the context first and its return value is dropped; the four
        // services are then started through getActiveInstance.
        ServiceManager.getInstance(p_context);
        List<IService> services = new ArrayList<IService>();
        services.add(new Bus());
        services.add(new SyncInvocationHandler());
        services.add(new SyncService());
        services.add(new Scheduler());

        ServiceManager.getActiveInstance().start(services);
    }

    /**
     * 启动应用程序
     * 
     * @param p_context
     *            安装包上下文
     */
    private void bootstrapApplication(final Context p_context) throws Exception {
        // 延迟5秒执行后台同步任务
        Timer timer = new Timer();
        // BackgroundSync runs once, about 5000 ms later, on the Timer's own thread rather than on
        // the thread that called bootstrapApplication.
        timer.schedule(new BackgroundSync(), 5000);
    }

    /**
     * 用来弹出错误信息的对话框
     * 
     * @param currentActivity
     *            上下文对象
     * @param title
     *            标题
     * @param message
     *            提示消息
     * @return 对话框
     */
    public static AlertDialog getOkModalWithCloseApp(final Activity currentActivity, String title, String message) {
        // setCancelable(false) keeps the back key from dismissing the dialog, so the OK button is
        // the way out.
        AlertDialog okModal = new AlertDialog.Builder(currentActivity).setTitle(title).setMessage(message)
                .setCancelable(false).create();

        // OK dismisses the dialog and finishes the Activity; the dialog is returned unshown, so
        // callers call show() themselves.
        okModal.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int status) {
                dialog.dismiss();
                currentActivity.finish();
            }
        });

        return okModal;
    }

    /**
     * 设定是否在debug model中运行
     * 
     * @param p_isDebug
     *            true标识运行在debug model中，其余为false
     */
    @Deprecated
    public void setDebugModel(boolean p_isDebug) {
        // SyncEngine reads this flag: while it is true, uploads go out without checking or sending
        // a Token header.
        this.isDebugModel = p_isDebug;
    }

    /**
     * 获得是否在debug model中运行
     * 
     * @return true标识运行在debug model中，其余为false
     */
    public boolean isDebugModel() {
        return isDebugModel;
    }

    /**
     * 获得平台,Rpc请求默认是否启动Gzip压缩
     * 
     * @return 默认：true
     */
    public boolean isRpcAcceptEncodingGzip() {
        return this.isGzip;
    }

    /**
     * 平台设置,Rpc请求默认是否启动Gzip压缩
     * 
     * @param p_isGzip
     *            默认：true
     */
    public void setRpcAcceptEncodingGzip(boolean p_isGzip) {
        this.isGzip = p_isGzip;
    }

    /**
     * 设置应用sql防止注入
     */
    @Deprecated
    public void setSqlInjection(boolean p_isSqlInjection) {
        this.isqSqlInjection = p_isSqlInjection;
    }

    /**
     * 获得应用是否开启sql防止注入 false:关闭,true:启动(默认)
     */
    public boolean isSqlInjection() {
        return this.isqSqlInjection;
    }

    /**
     * 获得平台默认Rpc请求的超时时间.
     * 
     * @return 默认8秒
     */
    public int getDefaultRpcTimeout() {
        // The stored value is cast to Integer, so a value of another type put under
        // KEY_RPC_TIMEOUT through setProperty throws ClassCastException here; with no entry the
        // result is 8000 ms.
        return properties.containsKey(KEY_RPC_TIMEOUT) ? (Integer) properties.get(KEY_RPC_TIMEOUT)
                : DEFAULT_RPC_TIMEOUT_VALUE;
    }

    /**
     * 平台设置,Rpc请求默认超时时间
     * 
     * @param p_timeout
     *            默认：8秒
     */
    public void setDefaultRpcTimeout(int p_timeout) {
        // Autoboxed into the shared static properties map, where setProperty can also overwrite or
        // replace it.
        properties.put(KEY_RPC_TIMEOUT, p_timeout);
    }

    /**
     * 设置全局上下文属性
     * 
     * @param p_key
     *            属性关键字
     * @param p_value
     *            属性值
     * @return 全局上下文属性
     */
    public Map<String, Object> setProperty(String p_key, Object p_value) {
        properties.put(p_key, p_value);
        // Returns the static map itself, so changes the caller makes to it affect every later
        // lookup.
        return properties;
    }

    /**
     * 设置全局上下文属性
     * 
     * @param p_properties
     *            上下文属性
     * @return 全局上下文属性
     */
    public Map<String, Object> setProperty(Map<String, Object> p_properties) {
        if (null != p_properties) {
            // 传入空映射时直接替换当前属性，否则合并
            if (p_properties.isEmpty()) {
                // Example: with {A=1} stored, an empty argument leaves no entries and later puts
                // go into the caller's map object; passing {B=2} instead gives {A=1, B=2}. A null
                // argument changes nothing.
                properties = p_properties;
            } else {
                properties.putAll(p_properties);
            }
        }
        return properties;
    }

    /**
     * 获得属性值，当属性不存在或属性值为空，返回null
     * 
     * @param p_key
     *            属性名称
     * @return 属性值
     */
    public Object getProperty(String p_key) {
        return properties.get(p_key);
    }

    /**
     * 获取属性值,当属性不存在或属性值为空，返回null
     * 
     * @param p_key
     *            属性名称
     * @param <T>
     *            泛型类型
     * @param p_classType
     *            class类型
     * @return 属性值
     */
    @SuppressWarnings("unchecked")
    public <T> T getProperty(String p_key, Class<T> p_classType) {
        // The cast is unchecked, so a value of another type throws ClassCastException only where
        // the caller uses the result.
        return properties.containsKey(p_key) ? (T) properties.get(p_key) : null;
    }

    /**
     * 获取属性值
     * 
     * @param p_key
     *            属性名称
     * @param <T>
     *            泛型类型
     * @param p_classType
     *            class类型
     * @param p_defaultValue
     *            属性默认值,如果属性不存在，则返回属性默认值
     * @return 属性值
     */
    @SuppressWarnings("unchecked")
    public <T> T getProperty(String p_key, Class<T> p_classType, Object p_defaultValue) {
        // The default is used only when the key is absent; a key mapped to null returns null, not
        // p_defaultValue.
        return properties.containsKey(p_key) ? (T) properties.get(p_key) : (T) p_defaultValue;
    }

    /*
     * 本地错误处理：弹出错误对话框并退出当前Looper
     * */
    private class ShowError implements Runnable {
        private Activity currentActvity;

        public ShowError(Activity currentActivity) {
            this.currentActvity = currentActivity;
        }

        public void run() {
            currentActvity.runOnUiThread(new Runnable() {
                public void run() {
                    PlatformService.getOkModalWithCloseApp(currentActvity, "Platform Error", "启动发送未知异常，请重启").show();
                }
            });
            // After quit, Looper.loop in ShowErrorLooper.run returns and that thread ends.
            Looper.myLooper().quit();
        }
    }

    /*
     * 本地错误处理：提供Looper的后台线程
     * */
    private class ShowErrorLooper extends Thread {
        private Handler handler;

        public void run() {
            // prepare must come before new Handler(), which binds to the current thread's looper;
            // isReady turns true at that point, before loop starts dispatching.
            Looper.prepare();

            handler = new Handler();

            Looper.loop();
        }

        public boolean isReady() {
            return handler != null;
        }
    }
}
