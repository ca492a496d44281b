/*
 * Runtime exception that can record the class, method and parameters where it arose, and renders
 * them with the parent message as both its message and its string form.
 */
package nari.mip.util.exception;

import nari.mip.core.exception.MobileRuntimeException;

public class BaseException extends MobileRuntimeException {

	private static final long serialVersionUID = 4018768548313756965L;

	protected String className;
	protected String method;
	protected Object[] parameters;

	public BaseException(String message) {
		super(message);
	}

	public BaseException(Throwable cause) {
		super(cause);
	}

	public BaseException(String className, String method, Object[] parameters) {
		super();
		this.className = className;
		this.method = method;
		this.parameters = parameters;
	}

	@Override
	public String getMessage() {
		// Builds one line per part, for example Class=X, Method=start, Message=..., then
		// Param(0)=... for each parameter; the first two constructors leave class and method null,
		// which prints as "null".
		StringBuffer buff = new StringBuffer();
		buff.append("Class=" + className + "\n");
		buff.append("Method=" + method + "\n");
		buff.append("Message=" + super.getMessage() + "\n");
		if (parameters != null && parameters.length > 0) {
			for (int i = 0; i < parameters.length; i++) {
				buff.append("Param(" + i + ")=" + parameters[i].toString() + "\n");
			}
		}
		return buff.toString();
	}

	@Override
	public String toString() {
		return getMessage();
	}

	public String getClassName() {
		return className;
	}

	public String getMethod() {
		return method;
	}

	public Object[] getParameters() {
		return parameters;
	}
}
