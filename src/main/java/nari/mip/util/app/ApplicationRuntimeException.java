package nari.mip.util.app;

import nari.mip.core.exception.MobileRuntimeException;

/**
 * 应用程序管理异常类。
 */
public class ApplicationRuntimeException extends MobileRuntimeException {

	/**
	 * Keep this value fixed so serialized instances remain readable.
	 */
	private static final long serialVersionUID = -2495480327633599837L;

	/**
	 * 创建实例。
	 */
	public ApplicationRuntimeException() {
		super();
	}

	/**
	 * 创建实例。
	 * @param p_message		类型：String。
	 * 									异常提示信息。
	 */
	public ApplicationRuntimeException(String p_message) {
		super(p_message);
	}

	/**
	 * 创建实例。
	 * @param p_throwable		类型：Throwable。
	 * 									异常原因对象，指示实际异常引起的异常。
	 */
	public ApplicationRuntimeException(Throwable p_throwable) {
		super(p_throwable);
	}

	/**
	 * 创建实例。
	 * @param p_message		类型：String。
	 * 									异常提示信息。
	 * @param p_throwable		类型：Throwable。
	 * 									异常原因对象，指示实际异常引起的异常。
	 */
	public ApplicationRuntimeException(String p_message, Throwable p_throwable) {
		super(p_message, p_throwable);
	}
}
