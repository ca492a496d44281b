/*
 * Unchecked base exception for the platform's layers; its four constructors pass message and cause
 * straight to RuntimeException, and utilities such as EncryptionUtil and ZipUtil wrap their
 * failures in it.
 */
package nari.mip.core.exception;

/**
 * 移动平台运行时异常，平台各层异常的基类。
 */
public class MobileRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public MobileRuntimeException() {
        super();
    }

    public MobileRuntimeException(String p_message) {
        super(p_message);
    }

    public MobileRuntimeException(Throwable p_throwable) {
        super(p_throwable);
    }

    public MobileRuntimeException(String p_message, Throwable p_throwable) {
        super(p_message, p_throwable);
    }
}
