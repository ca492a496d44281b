/*
 * Serializable value object holding four strings. The constructor sets all of them, and each can
 * be read and replaced through its own getter and setter; a field holds null if null was passed.
 */
package nari.app.chailvbaoxiao.util;

import java.io.Serializable;

public class WbsBean implements Serializable {
	private String code, ms, xmms, wbsnbbm;
	
	

	public String getWbsnbbm() {
		return wbsnbbm;
	}

	public void setWbsnbbm(String wbsnbbm) {
		this.wbsnbbm = wbsnbbm;
	}

	public WbsBean(String code, String ms, String xmms,String wbsnbbm) {
		this.code = code;
		this.ms = ms;
		this.xmms = xmms;
		this.wbsnbbm = wbsnbbm;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMs() {
		return ms;
	}

	public void setMs(String ms) {
		this.ms = ms;
	}

	public String getXmms() {
		return xmms;

	}

	public void setXmms(String xmms) {
		this.xmms = xmms;
	}

}
