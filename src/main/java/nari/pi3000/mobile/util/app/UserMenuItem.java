/*
 * Represents one node of a user menu tree built from JSON. fromJSONString reads the item's fields;
 * for a group item it also builds each child from the "menu" array and adds it to this item's
 * collection, which records the parent link and a shared ID index. Malformed or nameless items
 * come back as null instead of failing the whole tree.
 */
package nari.pi3000.mobile.util.app;

import nari.pi3000.mobile.core.SimpleObject;
import nari.pi3000.mobile.core.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 用户菜单的功能项
 *
 */
public class UserMenuItem extends SimpleObject
{
  private static final long serialVersionUID = -2301676630767662859L;

  private UserMenuItem _parent = null;
  
  private UserMenuItemCollection _items = null;
  
  private UserMenuItem(String p_jsonString)
    throws JSONException
  {
    super(p_jsonString);
    // The collection is given this item as its owner, so children added to it get this item as
    // their parent.
    _items = new UserMenuItemCollection(this);
  }
  
  private UserMenuItem()
  {
    _items = new UserMenuItemCollection(this);
  }
  
  public String getID()
  {
    return this.optString("id", null);
  }
  
  public String getName()
  {
    return this.optString("name", null);
  }
  
  public void setName(String p_name)
  {
    this.set("name", p_name);
  }
  
  public String getUrl()
  {
    return this.optString("url", null);
  }
  
  public void setUrl(String p_url)
  {
    this.set("url", p_url);
  }
  
  public boolean isGroup()
  {
    return this.optBoolean("isGroup");
  }
  
  /**
   * 是否是一个分隔符。
   * @return
   */
  public boolean isSeperator()
  {
    return StringUtil.isEqual(this.getName(), "-");
  }
  
  public UserMenuItem getParent()
  {
    return _parent;
  }
  
  protected void setParent(UserMenuItem p_parent)
  {
    _parent = p_parent;
  }
  
  public UserMenuItemCollection getItems()
  {
    return _items;
  }
  
  /**
   * 从 JSON 字符串创建菜单项。名称为空或解析失败时返回 null。
   * @param p_jsonString
   * @return
   */
  public static UserMenuItem fromJSONString(String p_jsonString)
  {
    try
    {
      UserMenuItem root = new UserMenuItem(p_jsonString);
      if (root.getName() == null)
      {
        return null;
      }
      if (root.isGroup())
      {
        JSONArray array = root.optJSONArray("menu");
        if (array == null)
        {
          return root;
        }
        UserMenuItem newChild = null;
        String childJSON = null;
        int count = array.length();
        for (int i = 0; i < count; i++)
        {
          // Each element is read as text and parsed again. A null, non-object or nameless child
          // yields null from the recursive call and is skipped without affecting its siblings.
          childJSON = array.optString(i, null);
          if (childJSON != null)
          {
            newChild = UserMenuItem.fromJSONString(childJSON);
            if (newChild != null)
            {
              root.getItems().add(newChild);
            }
          }
        }
      }
      return root;
    }
    catch (Exception ex) // 丢弃格式错误的菜单项。
    {
      return null;
    }
  }
  
  @Override
  public String toString()
  {
    return this.getName();
  }
}
