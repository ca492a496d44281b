package nari.mip.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 定义用于创建自定义键控，类似属性集合，这是通用的 {@link List}
 * <p>
 * 这个类是一种混合的{@link java.util.Map}和{@link List} 数据结构。这提供了键值对和严格类型化集合。
 * </p>
 *
 * @param <K> 键的类型。
 * @param <V> 值的类型。
 */
public abstract class KeyedCollection<K, V> implements Iterable<V>, RandomAccess, Serializable {

    /**
     * Fixed so that previously serialized instances still deserialize. Changing it breaks reading
     * them.
     */
    private static final long serialVersionUID = -2541175252132706778L;

    /**
     * [保护]用于存储指定索引值列表。
     */
    protected List<V> _list = null;

    /**
     * [保护]用于存储指定的键值字典。Map：Map(K, V)
     */
    protected ConcurrentHashMap<K, V> _map = null;

    /**
     * 初始化 {@link KeyedCollection} 类型新实例。
     */
    public KeyedCollection() {
        // The list keeps order and index access, and the map gives lookup by key. Every change
        // must update both.
        _list = Collections.synchronizedList(new ArrayList<V>());
        _map = new ConcurrentHashMap<K, V>();
    }

    /**
     * 初始化 {@link KeyedCollection} 类型新实例。
     *
     * @param p_initialCapacity 初始容量（int）
     */
    public KeyedCollection(int p_initialCapacity) {
        _list = Collections.synchronizedList(new ArrayList<V>(p_initialCapacity));
        _map = new ConcurrentHashMap<K, V>(p_initialCapacity);
    }

    /**
     * 添加一个对象到 {@link KeyedCollection} 类型中。
     *
     * @param p_item 要添加到 {@link KeyedCollection} 类型中的对象。
     */
    public final void add(V p_item) {
        this.add(_list.size(), p_item);
    }

    /**
     * 插入项目到集合中
     *
     * @param p_index 从0开始的索引放置项
     * @param p_item  要添加到集合中的项目值
     */
    public void add(int p_index, V p_item) {
        // A duplicate key throws before either store changes, so a rejected add leaves the
        // collection unchanged.
        K key = this.getKeyForItem(p_item);

        // 判断集合中是否存在该key
        if (this.containsKey(key)) {
            throw new IllegalArgumentException("已添加了具有相同键的项。");
        }
        // The list goes first, so an out-of-range index throws IndexOutOfBoundsException before
        // the map is touched.
        _list.add(p_index, p_item);
        _map.put(key, p_item);
    }

    /**
     * 移除全部项目
     * <p>(!!!线程不安全)</p>
     */
    public void clear() {
        _list.clear();
        _map.clear();
    }

    /**
     * 确定是否包含 {@link KeyedCollection} 类型中指定项目。
     *
     * @param p_item 要在 {@link KeyedCollection} 类型中定位的对象。如果要查找的项存在，则为true；否则为false。
     */
    public final boolean contains(V p_item) {
        return this.containsKey(this.getKeyForItem(p_item));
    }

    /**
     * 确定是否包含与 {@link KeyedCollection} 类型中的指定项。
     *
     * @param p_key 要在 {@link KeyedCollection} 类型中定位的关键对象。
     * @return 如果要查找的键存在，则为true；否则为false。
     */
    public boolean containsKey(K p_key) {
        // ConcurrentHashMap throws on a null key. That exception is swallowed here and reported as
        // false.
        boolean flag = false;
        try {
            flag = _map.containsKey(p_key);
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * 获取集合中指定索引位置的项
     *
     * @param p_index 从0开始的索引获取或设置项目。
     * @return 网置值
     */
    public V get(int p_index) {
        return _list.get(p_index);
    }

    /**
     * 获取集合中指定索引位置的项
     *
     * @param p_key 要获取或设置的项的键。
     * @return 网置值
     */
    public V get(K p_key) {
        // Returns null when the key is absent. The map holds no null values, so null always means
        // absent.
        return this.containsKey(p_key) ? _map.get(p_key) : null;
    }

    /**
     * 返回的指定项目的表示形式的索引值 {@link KeyedCollection} 类型中。
     *
     * @param p_item 要在 {@link KeyedCollection} 类型中定位的对象。
     * @return 在 {@link KeyedCollection} 类型中第一次出现的从 0 开始的索引值。
     */
    public int indexOf(V p_item) {
        return _list.indexOf(p_item);
    }

    /**
     * 返回的指定项目的表示形式的索引值 {@link KeyedCollection} 类型中。
     *
     * @param p_key 要在 {@link KeyedCollection} 类型中定位的键（Key）对象。
     * @return 在 {@link KeyedCollection} 类型中第一次出现的从 0 开始的索引值，如果是负数时，则表示该键在集合中该不存在。
     */
    public int indexOfKey(K p_key) {
        V item = this.get(p_key);
        // Returns -1 when the key is absent. Otherwise the position is found by equals() on the
        // item, not by key.
        return item == null ? -1 : this.indexOf(item);
    }

    /**
     * 表是否有数据
     */
    public boolean isEmpty() {
        // Size and emptiness come from the list only.
        return _list.isEmpty();
    }

    /**
     * 删除指定索引位置的值
     *
     * @param p_index 要删除项的从 0 开始的位置。
     * @return 如果该项成功移除，则为true；否则为false。
     */
    public final boolean removeAt(int p_index) {
        return remove(_list.get(p_index));
    }

    /**
     * 删除指定的键值
     *
     * @param p_key 要删除的键对象
     * @return 如果该项成功移除，则为true；否则为false。
     */
    public final boolean removeByKey(K p_key) {
        // An absent key passes null to remove, which then returns false unless the list holds
        // null.
        return this.remove(this.get(p_key));
    }

    /**
     * 删除指定的值
     * <p>(!!!线程不安全)</p>
     *
     * @param p_item 要删除的项的值对象
     * @return 如果该项成功移除，则为true；否则为false。
     */
    public boolean remove(V p_item) {
        // The map entry is removed only when the list removal succeeded.
        final boolean result = _list.remove(p_item);
        // 判断是否存在元素删除成功
        if (result) {
            // The key is recomputed from the item. If the item's key changed after it was added,
            // the old map entry remains, so keys must not change while an item is stored.
            _map.remove(this.getKeyForItem(p_item));
        }
        return result;
    }

    /**
     * 获取集合索引大小
     *
     * @return 在 KeyedCollection 类型中项目的数量。
     */
    public int size() {
        return _list.size();
    }

    @Override
    public Iterator<V> iterator() {
        // A synchronizedList iterator is not itself synchronized. Changes made during iteration
        // can throw ConcurrentModificationException.
        return _list.iterator();
    }

    /**
     * 复制到目标数据中
     *
     * @return 返回目标数据对象
     */
    public Object[] toArray() {
        return _list.toArray();
    }

    /**
     * 复制到目标数据中
     *
     * @param p_itemArray 说明目标数据对象的类型
     * @return 返回目标数据对象
     */
    public <T> T[] toArray(T[] p_itemArray) {
        return _list.toArray(p_itemArray);
    }


    /**
     * [保护]从指定元素中提取键。
     *
     * @param p_item 从中获取项目的键元素。
     * @return 从给定元素中提取的键。
     */
    protected abstract K getKeyForItem(V p_item);
}
