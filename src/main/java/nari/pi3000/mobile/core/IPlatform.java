/*
 * Contract for the shared platform object: the app and platform Android contexts, bridge service,
 * device, membership, configuration manager, environment and current state.
 */
package nari.pi3000.mobile.core;

import android.content.Context;

import nari.pi3000.mobile.core.configuration.IConfigurationManager;
import nari.pi3000.mobile.core.security.IMembership;
import nari.pi3000.mobile.core.service.IBridgeService;
import nari.pi3000.mobile.core.specialized.IDevice;

public interface IPlatform {
	Context getAppContext();

	Context getPlatformContext();

	IBridgeService getBridgeService();

	IDevice getDevice();

	IMembership getMembership();

	IConfigurationManager getConfigurationManager();

	IPlatformEnvironment getEnvironment();

	PlatformState getState();
}
