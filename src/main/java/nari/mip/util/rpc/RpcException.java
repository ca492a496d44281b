/*
 * Reports a failed remote call by message, by wrapped cause, or by class, method and arguments,
 * each passed unchanged to BaseException.
 */
package nari.mip.util.rpc;

import nari.mip.util.exception.BaseException;

/**
 * 远程服务调用异常。
 */
public final class RpcException extends BaseException {

    private static final long serialVersionUID = 1L;

    public RpcException(String p_message) {
        super(p_message);
    }

    public RpcException(Throwable p_throwable) {
        super(p_throwable);
    }

    public RpcException(String p_className, String p_method, Object[] p_parameters) {
        super(p_className, p_method, p_parameters);
    }
}
