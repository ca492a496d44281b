/*
 * Keeps one process-wide service container. getInstance creates it with the first context given,
 * and later calls ignore theirs. getActiveInstance looks it up and throws until it exists.
 */
package nari.mip.util.service;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 后台服务容器：按类注册并启动平台服务，之后可按类查找。
 */
public final class ServiceManager {

    private static ServiceManager _active = null;

    private final Context context;
    private final Map<Class<?>, IService> services = new LinkedHashMap<Class<?>, IService>();

    private ServiceManager(Context p_context) {
        this.context = p_context;
    }

    public static synchronized ServiceManager getInstance(Context p_context) {
        if (_active == null) {
            _active = new ServiceManager(p_context);
        }
        return _active;
    }

    public static synchronized ServiceManager getActiveInstance() {
        if (_active == null) {
            throw new IllegalStateException("服务容器尚未启动。");
        }
        return _active;
    }

    public Context getContext() {
        return context;
    }

    public synchronized void start(List<IService> p_services) {
        for (IService service : p_services) {
            // Each service is registered under its exact class, and a later one of the same class
            // replaces it.
            service.setId(service.getClass().getName());
            services.put(service.getClass(), service);
        }
        // Services are started only after all are registered, so a service's start can look up the
        // others.
        for (IService service : p_services) {
            service.start();
        }
    }

    public synchronized IService lookup(Class<?> p_class) {
        return services.get(p_class);
    }
}
