/*
 * An unchecked exception for business-level errors that passes the message, the cause, or both,
 * unchanged to MobileRuntimeException's matching constructors.
 */
package nari.pi3000.mobile.util.biz;

import nari.mip.core.exception.MobileRuntimeException;

/**
 * 业务异常
 */
public class BusinessRuntimeException extends MobileRuntimeException {
    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = -2495480327633599837L;

    /**
     * 创建业务异常
     */
    public BusinessRuntimeException() {

    }

    /**
     * 创建业务异常
     * @param p_message
     */
    public BusinessRuntimeException(String p_message) {
        super(p_message);
    }

    /**
     * 创建业务异常
     * @param p_throwable
     */
    public BusinessRuntimeException(Throwable p_throwable) {
        super(p_throwable);
    }

    /**
     * 创建业务异常
     * @param p_message
     * @param p_throwable
     */
    public BusinessRuntimeException(String p_message, Throwable p_throwable) {
        super(p_message, p_throwable);
    }
}
