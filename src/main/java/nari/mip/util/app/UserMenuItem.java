/*
 * A menu node whose fields live in a JSON object read through SimpleObject's opt accessors.
 * fromJSONString builds a tree recursively. Group items have their "menu" array entries parsed as
 * child items, and each child is added to the owner's UserMenuItemCollection, which sets its
 * parent and records it in a shared ID index. Items without a name are rejected, which drops their
 * whole subtree.
 */
package nari.mip.util.app;

import nari.mip.core.SimpleObject;
import nari.pi3000.mobile.core.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 用户菜单项。
 */
public class UserMenuItem extends SimpleObject {

	/**
	 * 创建实例（私有）。
	 */
	private UserMenuItem() {
		// Each item owns a child collection created with itself as owner, so that children added
		// to it get this item as parent.
		this._items = new UserMenuItemCollection(this);
	}

	/**
	 * 创建实例（私有）。
	 */
	private UserMenuItem(String p_jsonString) throws JSONException {
		super(p_jsonString);
		this._items = new UserMenuItemCollection(this);
	}
	
	/**
	 * 获取功能项唯一标识（字符类型）。
	 */
	public String getID() {
		return this.optString("id", null);
	}
	
	/**
	 * 获取功能项名称。
	 */
	public String getName() {
		return this.optString("name", null);
	}
	
	/**
	 * 设置功能项名称。
	 */
	public void setName(String p_name) {
		this.set("name", p_name);
	}
	
	/**
	 * 获取功能项应用地址。
	 * 格式： app://“应用包名/子目录1/子目录2...”。
	 * 示例：app://org.test.demo/activity/list
	 */
	public String getUrl() {
		return this.optString("url", null);
	}
	
	/**
	 * 设置功能项应用地址。<br />
	 * 格式： app://“应用包名/子目录1/子目录2...”。
	 * 示例：app://org.test.demo/activity/list
	 */
	public void setUrl(String p_url) {
		this.set("url", p_url);
	}
	
	/**
	 * 功能项是否包含子项。
	 */
	public boolean isGroup() {
		// When "isGroup" is missing this is false, and fromJSONString then ignores any "menu"
		// array.
		return this.optBoolean("isGroup");
	}
	
	/**
	 * 菜单项是否为分隔符。
	 */
	public boolean isSeperator() {
		// A separator is an ordinary item whose name is "-".
		return StringUtil.isEqual(this.getName(), "-");
	}
	
	private UserMenuItem _parent = null;
	
	/**
	 * 获取父菜单项。
	 */
	public UserMenuItem getParent() {
		return this._parent;
	}
	
	/**
	 * 设置父菜单项。
	 */
	protected void setParent(UserMenuItem p_parent) {
		this._parent = p_parent;
	}
	
	private UserMenuItemCollection _items = null;
	
	/**
	 * 获取子菜单项集合。
	 */
	public UserMenuItemCollection getItems() {
		return this._items;
	}
	
	/**
	 * 从格式化字符串中加载用户菜单项。
	 */
	public static UserMenuItem fromJSONString(String p_jsonString) {
		try {
			UserMenuItem result = new UserMenuItem(p_jsonString);
			if (result.getName() != null) {
				if (result.isGroup()) {
					JSONArray menus = result.optJSONArray("menu");
					if (menus != null) {
						int len = menus.length();
						for (int i = 0; i < len; i++) {
							// For an object element, org.json returns its JSON text, which the
							// recursive call parses again.
							String item = menus.optString(i, null);
							if (item != null) {
								UserMenuItem submenu = UserMenuItem.fromJSONString(item);
								// A child that fails to parse or has no name is skipped without
								// stopping its siblings.
								if (submenu != null) {
									result.getItems().add(submenu);
								}
							}
						}
					}
				}
			} else {
				// A nameless item yields null, so neither it nor its children are kept.
				result = null;
			}
			
			return result;
		} catch (Exception ex) {}
		
		// Any parse failure also yields null instead of an exception.
		return null;
	}

	private static final long serialVersionUID = -2301676630767662859L;

	/**
	 * 返回对象状态字符串。
	 */
	public String toString() {
		return this.getName();
	}
}
