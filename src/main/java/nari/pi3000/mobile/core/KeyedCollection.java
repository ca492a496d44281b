package nari.pi3000.mobile.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 表示带键的对象的集合。
 * 
 * @param <K>
 *            项的键。
 * @param <V>
 *            集合中的项。
 */
public abstract class KeyedCollection<K, V> implements Iterable<V>,
		RandomAccess, Serializable {
	/**
	 * An ordered collection with lookup by key. _list keeps insertion order and index access, and
	 * _map keys each item by getKeyForItem.
	 */
	private static final long serialVersionUID = -2541175252132706778L;

	/**
	 * Both structures must always hold the same items. Every change updates both of them.
	 */
	protected List<V> _list = null;
	protected ConcurrentHashMap<K, V> _map = null;

	public KeyedCollection() {
		this._list = Collections.synchronizedList(new ArrayList<V>());
		this._map = new ConcurrentHashMap<K, V>();
	}

	public KeyedCollection(int p_initialCapacity) {
		this._list = Collections
				.synchronizedList(new ArrayList<V>(p_initialCapacity));
		this._map = new ConcurrentHashMap<K, V>(p_initialCapacity);
	}

	/**
	 * 在集合的末尾添加一个对象。对象的键通过 <code>getKeyForItem(V)</code> 获取。
	 * 
	 * @param p_item
	 *            集合中的项。
	 */
	public final void add(V p_item) {
		// Appends at the current size, so it follows the same duplicate-key check as add(int, V).
		this.add(this._list.size(), p_item);
	}

	/**
	 * 将一个对象插入集合的指定索引处。对象的键通过 <code>getKeyForItem(V)</code> 获取。
	 * 
	 * @param p_index
	 *            要插入的从零开始的索引。
	 * 
	 * @param p_item
	 *            集合中的项。
	 */
	public void add(int p_index, V p_item) {
		K key = this.getKeyForItem(p_item);
		// A duplicate key throws before the list or the map is changed.
		if (this.containsKey(key))
			throw new IllegalArgumentException("已添加了具有相同键的项。");
		this._list.add(p_index, p_item);
		this._map.put(key, p_item);
	}

	/**
	 * 从集合中移除所有项。
	 */
	public void clear() {
		this._list.clear();
		this._map.clear();
	}

	/**
	 * 确定集合中是否包含特定的项。对象的键通过 <code>getKeyForItem(V)</code> 获取。
	 * 
	 * @param p_item
	 *            要在集合中定位的项。
	 * 
	 * @return 如果在集合中找到该项，则为 true；否则为 false。
	 */
	public final boolean contains(V p_item) {
		return this.containsKey(this.getKeyForItem(p_item));
	}

	/**
	 * 确定集合是否包含带有指定键的项。
	 * 
	 * @param p_key
	 *            要在集合中定位的键。
	 * 
	 * @return 如果在集合中找到该键，则为 true；否则为 false。
	 */
	public boolean containsKey(K p_key) {
		// ConcurrentHashMap throws on a null key. That exception is swallowed here, so a null key
		// reports false.
		try {
			return this._map.containsKey(p_key);
		} catch (Exception ex) {
		}
		return false;
	}

	/**
	 * 获取指定索引处的元素。
	 * 
	 * @param p_index
	 *            要获得的元素的索引。
	 * 
	 * @return 指定索引处的元素。
	 */
	public V get(int p_index) {
		return this._list.get(p_index);
	}

	/**
	 * 获取带有指定键的元素。
	 * 
	 * @param p_key
	 *            要获得的元素的键。
	 * 
	 * @return 带有指定键的元素。
	 */
	public V get(K p_key) {
		// Returns null for a missing key, so callers cannot tell a missing key from a null value.
		if (this.containsKey(p_key) == false)
			return null;
		return this._map.get(p_key);
	}

	/**
	 * 对一个项在集合中的索引进行定位。
	 * 
	 * @param p_item
	 *            要在集合中定位的项。
	 * @return 如果在集合中找到，则为该项的索引；否则为 -1。
	 */
	public int indexOf(V p_item) {
		// Uses equals on the items, so it finds the first equal item, not a match by key.
		return this._list.indexOf(p_item);
	}

	/**
	 * 对一个指定键的项在集合中的索引进行定位。
	 * 
	 * @param p_key
	 *            要在集合中定位的键。
	 * 
	 * @return 如果在集合中找到，则为该项的索引；否则为 -1。
	 */
	public int indexOfKey(K p_key) {
		V v = this.get(p_key);
		if (v == null)
			return -1;
		else
			return this.indexOf(v);
	}

	public boolean isEmpty() {
		return this._list.isEmpty();
	}

	/**
	 * 移除集合中指定索引处的项。
	 * 
	 * @param p_index
	 *            要移除项的从零开始的索引。
	 */
	public final boolean removeAt(int p_index) {
		// An index out of range throws from list.get before anything is removed.
		return this.remove(this._list.get(p_index));
	}

	/**
	 * 移除集合中带有指定键的项。
	 * 
	 * @param p_key
	 *            要移除项的键。
	 */
	public final boolean removeByKey(K p_key) {
		// An unknown key gives remove(null). That returns false when no null item is stored.
		return this.remove(this.get(p_key));
	}

	/**
	 * 从集合中移除特定对象的第一个匹配项。对象的键通过 <code>getKeyForItem(V)</code> 获取。
	 * 
	 * @param p_item
	 *            要从集合中移除的项。
	 * 
	 * @return 如果成功移除了 item，则为 true；否则为 false。如果在原始集合中没有找到 item，此方法也会返回
	 *         false。
	 */
	public boolean remove(V p_item) {
		boolean result = this._list.remove(p_item);
		if (result)
			this._map.remove(this.getKeyForItem(p_item));
		return result;
	}

	/**
	 * 获取集合中包含的元素数。
	 * 
	 * @return 集合中包含的元素数。
	 */
	public int size() {
		return this._list.size();
	}

	@Override
	public Iterator<V> iterator() {
		// This iterator comes from a synchronizedList. While iterating, callers must synchronize
		// on _list themselves.
		return this._list.iterator();
	}

	public Object[] toArray() {
		return this._list.toArray();
	}

	public <T> T[] toArray(T a[]) {
		return this._list.toArray(a);
	}

	/**
	 * 获取一个值，用于根据指定的元素返回它的键。
	 * 
	 * @param p_item
	 *            在集合中定义键的项。
	 * 
	 * @return 指定项的键。
	 */
	protected abstract K getKeyForItem(V p_item);
}
