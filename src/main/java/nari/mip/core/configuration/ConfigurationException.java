/*
 * Exception thrown by the configuration classes when a settings file is missing, cannot be loaded,
 * parsed, saved, closed or deleted, or a key to lock is absent.
 */
package nari.mip.core.configuration;

import nari.mip.core.exception.MobileRuntimeException;

public class ConfigurationException extends MobileRuntimeException{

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
