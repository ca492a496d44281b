/*
 * Maps each handler's URI to the handler and routes an invocation to the one registered for its
 * target. getInstance works only after ServiceManager has started this service.
 */
package nari.mip.util.bus;

import java.util.HashMap;
import java.util.Map;

import nari.mip.util.service.IService;
import nari.mip.util.service.ServiceManager;

/**
 * 服务总线：调用处理者按其 URI 注册，调用按目标 URI 交给对应的处理者。
 */
public class Bus extends IService {

    private final Map<String, InvocationHandler> handlers = new HashMap<String, InvocationHandler>();

    public static Bus getInstance() {
        return (Bus) ServiceManager.getActiveInstance().lookup(Bus.class);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        synchronized (handlers) {
            handlers.clear();
        }
    }

    public void register(InvocationHandler p_handler) {
        synchronized (handlers) {
            // A second handler with the same URI replaces the first.
            handlers.put(p_handler.getUri(), p_handler);
        }
    }

    public InvocationResponse invokeService(Invocation p_invocation) {
        InvocationHandler handler;
        synchronized (handlers) {
            handler = handlers.get(String.valueOf(p_invocation.getTarget()));
        }
        if (handler == null) {
            throw new IllegalStateException("未注册的服务: " + p_invocation.getTarget());
        }
        // The handler is called outside the lock, so slow handlers do not block registration.
        return handler.handleInvocation(p_invocation);
    }
}
