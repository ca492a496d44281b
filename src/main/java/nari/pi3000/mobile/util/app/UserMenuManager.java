/*
 * Loads and serves the current user's menu tree. loadFromFile reads menu.json from the user's apps
 * directory and hands it to loadFromJSONString. That method looks up the user's system ID in the
 * local database and takes the first "apps" entry with that id as the root. Lookups go through the
 * root or the static ID index in UserMenuItemCollection; the root is null until it is loaded or
 * set.
 */
package nari.pi3000.mobile.util.app;

import nari.pi3000.mobile.core.IPlatformEnvironment;
import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.core.util.FileUtil;
import nari.pi3000.mobile.core.util.PathUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.pi3000.mobile.util.orm.DataAccessManager;
import nari.pi3000.mobile.util.orm.model.DataTable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户应用管理类。
 *
 */
public class UserMenuManager
{
  /**
   * 私有构造函数。
   */
  private UserMenuManager()
  {
    // ignore
  }
  
  /**
   * 获取当前单例对象。
   * @return
   */
  public static UserMenuManager getCurrent()
  {
    return Holder.instance;
  }

  /**
   * 将对象初始化封装到当前类中，实现延迟初始化。
   */
  private static class Holder
  {
    public static final UserMenuManager instance = new UserMenuManager();
  }
  
  /**
   * 应用列表根目录。
   */
  private static UserMenuItem _rootUserMenu = null;
  
  /**
   * 获取应用列表根目录。
   * @return
   */
  public UserMenuItem getRootUserMenu()
  {
    return _rootUserMenu;
  }
  
  /**
   * 设置应用列表根目录。
   */
  public void setRootUserMenu(UserMenuItem p_rootUserMenu)
  {
    _rootUserMenu = p_rootUserMenu;
  }
  
  /**
   * 根据 ID 获取应用程序菜单项。如果 ID 为 root，则返回根目录。
   * @param p_id
   * @return
   */
  public UserMenuItem getUserMenu(String p_id)
  {
    // A blank ID gives null, and "root" in any case gives the current root. Other IDs are looked
    // up in the shared index, which holds every item added to any collection and not removed, not
    // only those under the current root.
    return StringUtil.notNullOrEmpty(p_id) ? 
        (
          StringUtil.isEqual(p_id, "root", true) ?
            _rootUserMenu : UserMenuItemCollection.getAllItems().get(p_id)
        )
      : null;
  }
  
  /**
   * 获取 p_id 的所有子项目。
   * @param p_id ID。如果 ID 为 root，则返回根目录的子项。
   * @return
   */
  public UserMenuItem[] getChildMenus(String p_id)
  {
    UserMenuItem parent = this.getUserMenu(p_id);
    // An unknown ID gives an empty array, never null.
    return parent == null ? new UserMenuItem[0] : parent.getItems().
      toArray(new UserMenuItem[0]);
  }
  
  /**
   * 获取当前用户菜单文件路径。
   * @return
   */
  public String getCurrentUserMenuFilePath()
  {
    // If the apps directory is "/data/u/apps", the result is "/data/u/apps/menu.json".
    return PathUtil.combine(
      Platform.getCurrent().getEnvironment().getCurrentUserSpecialDirectory
                (
                  IPlatformEnvironment.UserDirectoryType.APPS 
                ),
      "menu.json"
    );
  }
  
  /**
   * 从文件中加载用户菜单。
   */
  public void loadFromFile()
  {
    this.loadFromJSONString(FileUtil.readAllText(this.getCurrentUserMenuFilePath()));
  }
  
  /**
   * 从 JSON 字符串中加载用户菜单。
   * @param p_jsonString
   */
  public void loadFromJSONString(String p_jsonString)
  {
    if (p_jsonString == null) return;
    JSONObject userAppJSON = null;
    JSONArray array = null;
    try
    {
      userAppJSON =  new JSONObject(p_jsonString);
      array = userAppJSON.optJSONArray("apps");
    }
    catch (JSONException ex)
    {
      throw new ApplicationRuntimeException("用户菜单格式不正确。");
    }
    int count = array.length();
    // 查询当前用户的系统 ID。
    String systemID = null;
    DataAccessManager dam = null;
    try
    {
      dam = DataAccessManager.getDefault();
      DataTable systemIDTable = dam.executeQuery(
        "SELECT SYS_ID FROM MS_USER WHERE USER_NAME=?", 
        Platform.getCurrent().getMembership().getCurrentUser().
                getUserName()
      );
      // Only the first column of the first row is used. With no matching user, systemID stays null
      // and the method returns below without changing the root.
      systemID = systemIDTable.getRows().size() == 0 ? null :
        systemIDTable.getRows().get(0).getValue(0).toString();
    }
    catch (Exception ex)
    {
      throw new ApplicationRuntimeException("访问本地数据库时发生错误。");
    }
    finally
    {
      // Disposing in finally releases the data access manager even when the query fails.
      if (dam != null) dam.dispose();
    }
    if (StringUtil.isNullOrEmpty(systemID)) return;
    for (int i = 0; i < count; i++)
    {
      JSONObject item = array.optJSONObject(i);
      if (item != null && StringUtil.isEqual(
          systemID, item.optString("id", null)))
      {
        // An entry that fails to build is skipped, so a later entry with the same id can still be
        // used. If no entry matches, the previous root stays in place.
        UserMenuItem root = UserMenuItem.fromJSONString(item.toString());
        if (root == null)
        {
          continue;
        }
        this.setRootUserMenu(root);
        break;
      }
    }
  }
}
