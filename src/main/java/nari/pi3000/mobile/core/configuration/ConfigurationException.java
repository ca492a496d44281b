/*
 * Unchecked exception for configuration loading and lookup failures; each of the four constructors
 * passes straight to MobileRuntimeException.
 */
package nari.pi3000.mobile.core.configuration;

import nari.mip.core.exception.MobileRuntimeException;

/**
 * 配置异常
 */
public class ConfigurationException extends MobileRuntimeException {
	private static final long serialVersionUID = 3714540640330977754L;

	public ConfigurationException() {
		super();

	}

	public ConfigurationException(String p_message) {
		super(p_message);

	}

	public ConfigurationException(Throwable p_throwable) {
		super(p_throwable);

	}

	public ConfigurationException(String p_message, Throwable p_throwable) {
		super(p_message, p_throwable);

	}
}
