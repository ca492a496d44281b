/*
 * Holds the child items of one menu item. Every added item also goes into a static ID index shared
 * by all collections, which UserMenuManager uses for lookups by ID.
 */
package nari.pi3000.mobile.util.app;

import java.util.HashMap;

import nari.pi3000.mobile.core.KeyedCollection;

/**
 * 用户菜单功能项集合。
 *
 */
public class UserMenuItemCollection extends KeyedCollection<String, UserMenuItem>
{
  private static final long serialVersionUID = 9003008178843824127L;

  /**
   * 所有功能项。
   */
  private static HashMap<String, UserMenuItem> _all = new HashMap<String, UserMenuItem>();
  
  private UserMenuItem _owner = null;
  
  public UserMenuItemCollection(UserMenuItem p_owner)
  {
    _owner = p_owner;
  }
  
  protected static HashMap<String, UserMenuItem> getAllItems()
  {
    return _all;
  }
  
  @Override
  protected String getKeyForItem(UserMenuItem p_item)
  {
    return p_item.getID();
  }

  @Override
  public void add(int p_index, UserMenuItem p_item)
  {
    super.add(p_index, p_item);
    p_item.setParent(_owner);
    // Items are indexed by getID, so a later item with the same ID replaces the earlier entry in
    // the shared index.
    _all.put(p_item.getID(), p_item);
  }

  @Override
  public boolean remove(UserMenuItem p_item)
  {
    boolean result = super.remove(p_item);
    if (result)
    {
      p_item.setParent(null);
      _all.remove(p_item.getID());
    }
    return result;
  }
}
