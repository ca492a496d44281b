/*
 * Fills a WifiConfiguration for an 802.1X/WPA-EAP network: fixed key-management, cipher and
 * protocol sets first, then EAP credentials written by reflection. When WifiConfiguration exposes
 * a nested EnterpriseField class, each credential field holds such an object, and its setValue
 * method is invoked with the value. Otherwise eap, identity and password are assigned directly as
 * plain field values, and phase2, anonymous identity and certificates are left unset. The
 * reflection step sits in one try block, so the first failure ends it, and the object keeps
 * whatever was set before that point.
 */
package com.welmerex.mobiark.mdm.util;

import android.net.wifi.WifiConfiguration;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WPAConfiguration {

	/**
	 * Used as the EAP method on the direct-assignment path, in place of the caller's value.
	 */
	private static final String ENTERPRISE_EAP = "TLS";
	private static final String INT_ENTERPRISEFIELD_NAME = "android.net.wifi.WifiConfiguration$EnterpriseField";
	private static final String INT_IPASSIGNMENT = "android.net.wifi.WifiConfiguration$IpAssignment";
	private static final String INT_PROXYSETTINGS = "android.net.wifi.WifiConfiguration$ProxySettings";

	private static final String INT_PHASE2 = "phase2";
	private static final String INT_ANONYMOUS_IDENTITY = "anonymous_identity";
	private static final String INT_CLIENT_CERT = "client_cert";
	private static final String INT_CA_CERT = "ca_cert";
	private static final String INT_EAP = "eap";
	private static final String INT_PRIVATE_KEY = "private_key";
	private static final String INT_IDENTITY = "identity";
	private static final String INT_PASSWORD = "password";
	private static final String INT_IP_ASSIGNMENT = "ipAssignment";
	private static final String INT_PROXY_SETTINGS = "proxySettings";

	/**
	 * Changes and returns the given object. wifiConfig must be non-null because its fields are
	 * written before the try block. The platform expects an ASCII SSID wrapped in double quotes,
	 * and the value is stored exactly as given.
	 */
	public static WifiConfiguration setWifiConfigurations(WifiConfiguration wifiConfig,
											String SSID, String oureap, String phase_2, String userName, String userPass,
											String anonymous_identity, String cacredentialname,
											String usercacredentialname) {
		wifiConfig.SSID = SSID;
		wifiConfig.priority = 0;
		wifiConfig.hiddenSSID = false;
		// Enabling both 802.1X and WPA-EAP key management marks the network as
		// enterprise-authenticated.
		wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
		wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
		wifiConfig.allowedGroupCiphers.clear();
		wifiConfig.allowedGroupCiphers.clear();
		// Group ciphers allow CCMP, TKIP and both WEP sizes. The pairwise and protocol sets below
		// allow CCMP or TKIP and RSN or WPA, so both WPA and WPA2 networks can match.
		wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
		wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
		wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
		wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);

		wifiConfig.allowedPairwiseCiphers.clear();
		wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
		wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
		wifiConfig.allowedProtocols.clear();
		wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
		wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
		try {
			Class<?> wifiEnterpriseField = null;
			Class<?> wifiIpAssignmentField = null;
			Class<?> wifiProxySettingsField = null;
			boolean enterpriseFieldType = true;
			boolean ipAssignmentFieldType = true;
			boolean proxySettingsFieldType = true;

			Field anonymousId = null;
			Field caCert = null;
			Field clientCert = null;
			Field eap = null;
			Field identity = null;
			Field password = null;
			Field phase2 = null;
			Method setValue = null;

			// getClasses returns the public nested classes. Finding EnterpriseField among them
			// decides which write path is used below.
			Class[] wifiClasses = WifiConfiguration.class.getClasses();
			for (Class<?> wifiClass : wifiClasses) {
				if (wifiClass.getName().equals(INT_ENTERPRISEFIELD_NAME)) {
					wifiEnterpriseField = wifiClass;
				} else if (wifiClass.getName().equals(INT_IP_ASSIGNMENT)) {
					wifiIpAssignmentField = wifiClass;
				} else if (wifiClass.getName().equals(INT_PROXY_SETTINGS)) {
					wifiProxySettingsField = wifiClass;
				}
			}
			if (wifiEnterpriseField == null) {
				enterpriseFieldType = false;
			}
			if (wifiIpAssignmentField == null) {
				ipAssignmentFieldType = false;
			}
			if (wifiProxySettingsField == null) {
				proxySettingsFieldType = false;
			}
			Log.d("Enterprise Setting", "Getting Fields ");
			// Public fields are matched by name. A name that is not found leaves its variable
			// null, and using it later throws inside the try block.
			Field[] wifiFields = WifiConfiguration.class.getFields();
			for (Field wifiField : wifiFields) {

				if (wifiField.getName().equals(INT_ANONYMOUS_IDENTITY)) {
					anonymousId = wifiField;
					Log.d("Enterprise Setting",
							"Getting Field: " + wifiField);
				} else if (wifiField.getName().equals(INT_CA_CERT)) {
					caCert = wifiField;
					Log.d("Enterprise Setting",
							"Getting Field: " + wifiField);
				} else if (wifiField.getName().equals(INT_CLIENT_CERT)) {
					clientCert = wifiField;
					Log.d("Enterprise Setting",
							"Getting Field: " + wifiField);
				} else if (wifiField.getName().equals(INT_EAP)) {
					eap = wifiField;
					Log.d("Enterprise Setting",
							"Getting Field: " + wifiField);
				} else if (wifiField.getName().equals(INT_IDENTITY)) {
					identity = wifiField;
					Log.d("Enterprise Setting",
							"Getting Field: " + wifiField);
				} else if (wifiField.getName().equals(INT_PASSWORD)) {
					password = wifiField;
					Log.d("Enterprise Setting",
							"Getting Field: " + wifiField);
				} else if (wifiField.getName().equals(INT_PHASE2)) {
					phase2 = wifiField;
					Log.d("Enterprise Setting",
							"Getting Field: " + wifiField);
				} else if (wifiField.getName().equals(INT_PRIVATE_KEY)) {
					Log.d("Enterprise Setting",
							"Getting Field: " + wifiField);
				} else if (wifiField.getName().equals(INT_IP_ASSIGNMENT)) {
					Log.d("Enterprise Setting",
							"Getting Field: " + wifiField);
				} else if (wifiField.getName().equals(INT_PROXY_SETTINGS)) {
					Log.d("Enterprise Setting",
							"Getting Field: " + wifiField);
				} else {
					Log.d("Enterprise Setting",
							"Getting Field: " + wifiField);
				}
			}
			if (enterpriseFieldType) {
				// Takes the first method named setValue, then invokes that same Method on each
				// credential's EnterpriseField object.
				for (Method method : wifiEnterpriseField.getMethods()) {
					Log.d("Get Methods", "Enterprise Method: " + method);
					if (method.getName().trim().equals("setValue")) {
						setValue = method;
						break;
					}
				}
			}
			if (ipAssignmentFieldType) {
				for (Method method : wifiIpAssignmentField.getMethods()) {
					Log.d("Get Methods", "IP Method: " + method);
					if (method.getName().trim().equals("setName")) {
						break;
					}
				}
			}
			if (proxySettingsFieldType) {
				for (Method method : wifiProxySettingsField.getMethods()) {
					Log.d("Get Methods", "Proxy Method: " + method);
					if (method.getName().trim().equals("setName")) {
						break;
					}
				}
			}


			if (enterpriseFieldType == true) {
				// eap.get returns the EnterpriseField object held by the config, so setValue
				// changes it in place without reassigning the field.
				setValue.invoke(eap.get(wifiConfig), oureap);
				Log.d("Enterprise Setting", "Setting " + oureap);
			} else {
				eap.set(wifiConfig, ENTERPRISE_EAP);
			}

			// phase_2 and anonymous_identity must be non-null; a null one throws here and skips
			// every remaining setting. An empty value leaves the field untouched.
			if ((!phase_2.equals(""))) {
				if (enterpriseFieldType == true) {
					setValue.invoke(phase2.get(wifiConfig), phase_2);
					Log.d("Enterprise Setting", "Setting " + phase_2);
				}
			}

			if (enterpriseFieldType == true) {
				// On the EnterpriseField path an empty user name is skipped. On the direct path it
				// is assigned as is, empty or not.
				if (!"".equals(userName)) {
					setValue.invoke(identity.get(wifiConfig), userName);
					Log.d("Enterprise Setting", "Setting "
							+ userName);
				}
			} else {
				identity.set(wifiConfig, userName);
			}
			if (enterpriseFieldType == true) {
				if (!"".equals(userPass)) {
					setValue.invoke(password.get(wifiConfig), userPass);
					Log.d("Enterprise Setting", "Setting password");
				}
			} else {
				password.set(wifiConfig, userPass);
			}
			if ((!anonymous_identity.equals(""))) {
				if (enterpriseFieldType == true) {
					setValue.invoke(anonymousId.get(wifiConfig),
							anonymous_identity);
					Log.d("Enterprise Setting", "Setting "
							+ anonymous_identity);
				}
			}
			if ((enterpriseFieldType == true)&& (!"0".equals(cacredentialname))) {
				setValue.invoke(caCert.get(wifiConfig), "keystore://CACERT_" + cacredentialname);
				Log.d("Enterprise Setting",
						"Setting " + cacredentialname);

			}
			if ((enterpriseFieldType == true) &&(!"0".equals(usercacredentialname))) {
				setValue.invoke(clientCert.get(wifiConfig), "keystore://USRCERT_" + usercacredentialname);
				Log.d("Enterprise Setting", "Setting "
						+ usercacredentialname);

			}

		} catch (Exception e) {
			// Only logged. The key-management and cipher sets from above stay in place, and the
			// same object is returned either way.
			Log.e("ERROR!!!", "Error: " + e);
		}
		return wifiConfig;
	}

}
