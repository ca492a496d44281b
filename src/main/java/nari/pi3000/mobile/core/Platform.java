/*
 * Base for platform implementations that also holds the process-wide instance. getCurrent creates
 * it lazily: a PlatformHost class in the platform package is loaded by reflection when present,
 * and otherwise a PlatformClient is used.
 */
package nari.pi3000.mobile.core;

import nari.pi3000.mobile.core.configuration.ConfigurationManagerFactory;
import nari.pi3000.mobile.core.configuration.IConfigurationManager;
import nari.mip.core.exception.MobileRuntimeException;

public abstract class Platform implements IPlatform {
	public static final String PACKAGE_NAME = "nari.pi3000.mobile";

	private static IPlatform _instance = null;

	public static IPlatform getCurrent() {
		if (_instance == null) {
			Class<?> classInfo = null;
			try {
				classInfo = Class.forName(Platform.PACKAGE_NAME
						+ ".PlatformHost");
			} catch (ClassNotFoundException e) {
			}
			if (classInfo == null)
				_instance = new PlatformClient();
			else {
				try {
					// Reflection needs a public no-argument constructor; any failure is rethrown
					// as a MobileRuntimeException.
					_instance = (IPlatform) classInfo.newInstance();
				} catch (Exception ex) {
					throw new MobileRuntimeException("平台实例化失败。", ex);
				}
			}
		}
		return _instance;
	}

	@Override
	public IConfigurationManager getConfigurationManager() {
		return ConfigurationManagerFactory.getInstance();
	}

	@Override
	public IPlatformEnvironment getEnvironment() {
		return PlatformEnvironment.getCurrent();
	}
}
