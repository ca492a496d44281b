/*
 * Turns the platform's key switches and the secure-gate type into typed values over the text
 * settings held by DefaultSettingsManager.getCurrent(). Each getter reads a string and converts
 * it: a switch is true only for the exact text "true", and the gate type is parsed as an integer
 * with 0 as the fallback. Each setter converts back, to "true"/"false" or to decimal text. Apart
 * from the lazily created singleton, this class keeps no state, so every call goes straight
 * through to the settings manager.
 */
package nari.mip.core;

import nari.mip.core.configuration.base.DefaultSettingsManager;

/**
 * 提供移动中间件平台的关键性设置项的保存和获取。
 */
public class PlatformConfig {

	/**
	 * Created on the first getSingleton call and then reused for every later call.
	 */
	private static PlatformConfig singleton;

	private PlatformConfig() {
	}

	public static PlatformConfig getSingleton() {
		// Only the first call builds the instance; later calls return that same object.
		if (singleton == null) {
			singleton = new PlatformConfig();
		}
		return singleton;
	}

	/**
	 * 获取是否启用验证码。
	 * @return 是否启用验证码。
	 */
	public boolean getUseValidateCode() {
		
		// Starts false so that a missing setting reads as disabled.
		boolean checked = false;		
		String checkedStr = DefaultSettingsManager.getCurrent().getUseValidateCode();
		// Only the exact lowercase text "true" gives true; null, "True", "1" or "yes" all read as
		// false.
		if (checkedStr!= null && checkedStr.equals("true")){ checked=true; }		
		return checked;
	}

	/**
	 * 设置是否启用验证码
	 * @param flag：真-启用，假-不启用。    
	 */
	public void setUseValidateCode(boolean flag) {
		String flagStr = "false";
		// Writes the switch as "true" or "false", the text form that getUseValidateCode checks
		// for.
		if(flag==true){	flagStr = "true";}
		DefaultSettingsManager.getCurrent().setUseValidateCode(flagStr);
	}

	

	/**
	 * 获取是否启用安全网关。
	 * @return 是否启用安全网关。
	 */
	public boolean getUseSecureGate() {
		
		boolean checked = false;		
		String checkedStr = DefaultSettingsManager.getCurrent().getUseSecureGate();
		// Same rule as the other switches: null or any text other than "true" means the secure
		// gate is off.
		if (checkedStr!= null && checkedStr.equals("true")){ checked=true; }		
		return checked;
	}

	/**
	 * 设置是否使用安全网关
	 * @param flag：真-使用，假-不使用。    
	 */
	public void setUseSecureGate(boolean flag) {
		String flagStr = "false";
		if(flag==true){	flagStr = "true";}
		DefaultSettingsManager.getCurrent().setUseSecureGate(flagStr);
	}

	/**
	 * 获取是否启用手机网关。
	 * @return 是否启用手机网关。
	 */
	public boolean getUseMobileGate() {
		
		boolean checked = false;		
		String checkedStr = DefaultSettingsManager.getCurrent().getUseMobileGate();
		if (checkedStr!= null && checkedStr.equals("true")){ checked=true; }		
		return checked;
	}

	/**
	 * 设置是否使用手机网关
	 * @param flag：真-使用，假-不使用。    
	 */
	public void setUseMobileGate(boolean flag) {
		String flagStr = "false";
		if(flag==true){	flagStr = "true";}
		DefaultSettingsManager.getCurrent().setUseMobileGate(flagStr);
	}

	/**
	 * 获取是否使用SSL连接
	 * @return 是否使用SSL连接
	 */
	public boolean getUseSsl() {
		
		boolean checked = false;		
		String checkedStr = DefaultSettingsManager.getCurrent().getUseSsl();
		// For example, a stored "TRUE" is read as false here because the comparison is
		// case-sensitive.
		if (checkedStr!= null && checkedStr.equals("true")){ checked=true; }		
		return checked;
	}
	
	/**
	 * 设置是否使用SSL连接
	 * @param flag 真-使用，假-不使用
	 */
	public void setUseSsl(boolean flag) {
		String flagStr = "false";
		if(flag==true){	flagStr = "true";}
		DefaultSettingsManager.getCurrent().setUseSsl(flagStr);
	}

	/**
	 * 获取安全网关的验证类型，未设置或无法解析时返回0。
	 * @return 安全网关验证类型。
	 */
	public int getSecureGateType() {
		
		// Returned unchanged when the setting is null or is not a valid number.
		int type = 0;
		String typeStr = DefaultSettingsManager.getCurrent().getSecureGateType();
		if(typeStr!=null) {
			try {
				// For example, "2" gives 2; "abc" or "" throws NumberFormatException, which is
				// caught and leaves type at 0.
				type = Integer.parseInt(typeStr);
			} catch(NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return type;
	}

	/**
	 * 保存安全网关的验证类型。
	 * @param type:安全网关验证类型。
	 */
	public void setSecureGateType(int type) {
		// Stored as decimal text, for example 3 becomes "3", which getSecureGateType parses back
		// to 3.
		DefaultSettingsManager.getCurrent().setSecureGateType(""+type);
	}

	/**
	 * 获取服务器配置是否改变的标志
	 * @return 服务器配置是否改变
	 */
	public boolean getServerConfigChanged() {
		// Unlike the other getters, the settings manager returns a boolean here, so no text
		// conversion is needed.
		return DefaultSettingsManager.getCurrent().getServerConfigChange();
	}
}
