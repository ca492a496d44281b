/*
 * A child list of one menu item, keyed by item ID. This add overload and remove keep each child's
 * parent link and a static ID-to-item map in step. That map is shared by every collection and lets
 * UserMenuManager find any loaded item by ID.
 */
package nari.mip.util.app;

import java.util.HashMap;

import nari.mip.core.KeyedCollection;

/**
 * 菜单项集合。
 */
public class UserMenuItemCollection extends KeyedCollection<String, UserMenuItem> {
	/**
	 * A later item with the same ID replaces the earlier entry in this map.
	 */
	private static HashMap<String, UserMenuItem> _all = new HashMap<String, UserMenuItem>();
	
	/**
	 * 获取所有用户菜单项的集合。
	 */
	protected static HashMap<String, UserMenuItem> getAllItems() {
		return _all;
	}
	
	/**
	 * 创建实例。
	 * @param p_owner		类型：UserMenuItem。
	 * 									拥有本集合的菜单项。
	 */
	public UserMenuItemCollection(UserMenuItem p_owner) {
		this._owner = p_owner;
	}
	
	@Override
	protected String getKeyForItem(UserMenuItem p_item) {
		return p_item.getID();
	}
	
	/**
	 * 向集合中插入元素。
	 * @param p_index		类型：int。
	 * 									索引位置。
	 * @param p_item		类型：UserMenuItem。
	 * 									要插入的元素。
	 */
	public void add(int p_index, UserMenuItem p_item) {
		super.add(p_index, p_item);
		// The parent is set to this collection's owner, and the item is indexed by its ID.
		p_item.setParent(this._owner);
		_all.put(p_item.getID(), p_item);
	}
	
	/**
	 * 从集合中移除指定元素。
	 * @param p_item		类型：UserMenuItem。
	 * 									要移除的元素。
	 */
	public boolean remove(UserMenuItem p_item) {
		boolean result = super.remove(p_item);
		if (result) {
			// The parent link and the index entry are cleared only when the item was actually in
			// the collection.
			p_item.setParent(null);
			_all.remove(p_item.getID());
		}
		return result;
	}
	
	private UserMenuItem _owner = null;

	private static final long serialVersionUID = 9003008178843824127L;
}
