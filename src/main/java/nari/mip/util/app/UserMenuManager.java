/*
 * Keeps the current user's menu tree and answers lookups on it. loadFromFile reads menu.json from
 * the user's APPS directory and hands it to loadFromJSONString. That method parses the "apps"
 * array, reads the user's SYS_ID from the local MS_USER table, and makes the app entry with the
 * matching id the root menu. getUserMenu and getChildMenus then resolve "root" to that tree and
 * any other ID through the shared index filled while items are added, so loading must happen
 * before lookups.
 */
package nari.mip.util.app;

import nari.mip.core.IPlatformEnvironment;
import nari.mip.core.Platform;
import nari.mip.core.util.FileUtil;
import nari.pi3000.mobile.core.util.PathUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.util.orm.DataAccessManager;
import nari.mip.util.orm.model.DataTable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用程序用户菜单管理器。
 */
public class UserMenuManager {
	private UserMenuManager() {
	}
	
	private static class Holder {
		public static final UserMenuManager instance = new UserMenuManager();
	}
	
	/**
	 * 获取用户菜单管理器实例。
	 */
	public static UserMenuManager getCurrent() {
		return Holder.instance;
	}
	
	/**
	 * The root is static, so it is shared however the manager is reached, and it stays null until
	 * a load finds a matching app.
	 */
	private static UserMenuItem _rootUserMenu = null;
	
	/**
	 * 获取根用户菜单项。
	 */
	public UserMenuItem getRootUserMenu() {
		return _rootUserMenu;
	}
	
	/**
	 * 设置根用户菜单项。
	 */
	public void setRootUserMenu(UserMenuItem p_rootUserMenu) {
		_rootUserMenu = p_rootUserMenu;
	}
	
	/**
	 * 获取指定ID编号的用户菜单项。
	 * @param p_id		类型：String。
	 * 									功能项编号。
	 * @return 如果p_id为“root”则返回根级菜单，否则返回指定ID编号的菜单，如果找不到则返回 null。
	 */
	public UserMenuItem getUserMenu(String p_id) {
		UserMenuItem result = null;
		if (StringUtil.notNullOrEmpty(p_id)) {
			if (StringUtil.isEqual(p_id, "root", true)) {
				result = this.getRootUserMenu();
			} else {
				// Any other ID is looked up in the index shared by all collections, so an item
				// added anywhere can be found.
				result = UserMenuItemCollection.getAllItems().get(p_id);
			}
		}
		return result;
	}
	
	/**
	 * 获取指定ID编号的功能菜单项的子菜单项，如果指定编号的菜单存在，且有子菜单项，则返回所有子菜单项，否则返回长度为0的子菜单项数组。
	 * @param p_id		类型：String。
	 * 									功能项编号。
	 * @return 返回用户菜单项数组。
	 */
	public UserMenuItem[] getChildMenus(String p_id) {
		UserMenuItem[] result = null;
		UserMenuItem parent_menu = this.getUserMenu(p_id);
		if (parent_menu == null) {
			// An empty or unknown ID gives an empty array, never null.
			result = new UserMenuItem[0];
		} else {
			result = parent_menu.getItems().toArray(new UserMenuItem[0]);
		}
		
		return result;
	}
	
	/**
	 * 获取当前用户程序用户菜单文件路径。
	 * 当前用户程序用户菜单文件路径为“当前用户应用程序目录\menu.json”。
	 */
	public String getCurrentUserMenuFilePath() {
		return PathUtil.combine(Platform.getCurrent().getEnvironment().getCurrentUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.APPS), "menu.json");
	}
	
	/**
	 * 从当前用户程序菜单文件中加载当前用户菜单。
	 */
	public void loadFromFile() {
		String json_strings = FileUtil.readAllText(this.getCurrentUserMenuFilePath());
		this.loadFromJSONString(json_strings);
	}
	
	/**
	 * 从用户程序菜单 json 字符串中加载当前用户菜单。
	 * @param p_jsonString		类型：String。
	 * 										用户程序菜单 json 字符串。
	 */
	public void loadFromJSONString(String p_jsonString) {
		// A null string leaves the current root menu untouched.
		if (p_jsonString != null) {
			// 转换为JSONObject对象。
			JSONObject json_menu = null;
			try {
				json_menu = new JSONObject(p_jsonString);
			} catch (JSONException e) {
				throw new ApplicationRuntimeException("用户菜单格式不正确。");
			}
			// 获取应用集合对象。
			JSONArray apps = json_menu.optJSONArray("apps");
			int appsLength = apps.length();
			// 当前用户在当前系统中的应用编号。
			String sys_id = null;
			DataAccessManager dam = null;
			try {
				dam = DataAccessManager.getDefault();
				String user_name = Platform.getCurrent().getMembership().getCurrentUser().getUserName();
				DataTable systemIDTable = dam.executeQuery("SELECT SYS_ID FROM MS_USER WHERE USER_NAME=?", user_name);
				// Only the first matching row's SYS_ID is used; with no rows sys_id stays null and
				// no root is set.
				if(systemIDTable.getRows().size() != 0){
					sys_id = systemIDTable.getRows().get(0).getValue(0).toString();
				}
			} catch (Exception ex) {
				// Any database failure is reported as an ApplicationRuntimeException; the finally
				// block still disposes the access manager.
				throw new ApplicationRuntimeException("访问本地数据库时发生错误。");
			} finally {
				if (dam != null) {
					dam.dispose();
				}
			}
			// 根据应用编号向根用户菜单设置当前用户根菜单。
			if (StringUtil.notNullOrEmpty(sys_id)) {
				for(int i = 0; i  < appsLength;i ++) {
					JSONObject app = apps.optJSONObject(i);
					if (app != null && StringUtil.isEqual(sys_id, app.optString("id", null))) {
						// 加载当前用户菜单。
						UserMenuItem current_app_menu = UserMenuItem.fromJSONString(app.toString());
						// The loop stops only once a menu parses, so a matching app without a name
						// lets later apps with the same id be tried.
						if (current_app_menu != null) {
							this.setRootUserMenu(current_app_menu);
							break;
						}
					}
				}
			}
		}
	}
}
