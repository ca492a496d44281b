/*
 * Carries a service name, a plugin name and an Attribute holding named string and list parameters;
 * MobileService serializes it and posts it. The name-based accessors all delegate to attribute.
 * Only the two-argument constructor creates an Attribute. After the no-argument constructor or
 * newInstance, attribute stays null until setAttribute(Attribute) is called, and until then the
 * delegating methods throw NullPointerException.
 */
package nari.mip.util.rpc;

import java.io.Serializable;
import java.util.List;

import nari.pi3000.mobile.core.util.StringUtil;

public final class Request implements Serializable {

	private static final long serialVersionUID = 5032139414575110014L;

	private String service;

	private String plugin;
	
	private Attribute attribute;

	public Request() {
	}

	/**
	 * Both names must be non-null and non-empty, otherwise IllegalArgumentException is thrown
	 * before any field is set.
	 */
	public Request(String p_service, String p_plugin) {

		if (StringUtil.isNullOrEmpty(p_service) || StringUtil.isNullOrEmpty(p_plugin)) {
			throw new IllegalArgumentException("Service 或 Plugin 不能为空。");
		}

		this.service = p_service;
		this.plugin = p_plugin;
		this.attribute = new Attribute();
	}

	public static Request newInstance() {
		return new Request();
	}

	/**
	 * @return Returns the plugin.
	 */
	public String getPlugin() {
		return plugin;
	}

	/**
	 * @param p_plugin The plugin to set.
	 */
	public void setPlugin(String p_plugin) {
		this.plugin = p_plugin;
	}
	
	public synchronized Attribute getAttribute() {
		return attribute;
	}

	public synchronized void setAttribute(Attribute attribute) {
		this.attribute = attribute;
	}
	
	public void setService(String p_service) {
		this.service = p_service;
	}

	/**
	 * Reads the field directly rather than through the synchronized getter, so it does not take
	 * the object's lock.
	 */
	public void setAttribute(String p_name, String p_value) {
		this.attribute.setAttribute(p_name, p_value);
	}

	public String getAttribute(final String p_name) {
		return this.attribute.getAttribute(p_name);
	}

	// 参数name
	public String[] names() {
		return this.attribute.names();
	}

	public Object[] values() {
		return this.attribute.values();
	}

	public void removeAttribute(String p_name) {
		this.attribute.removeAttribute(p_name);
	}
	/**
	 * @return the service
	 */
	public String getService() {
		return service;
	}

	public void setListAttribute(String p_name, List<Object> p_value) {
		this.attribute.setListAttribute(p_name,p_value);
	}

	public List<Object> getListAttribute(String p_name) {
		return this.attribute.getListAttribute(p_name);
	}
}
