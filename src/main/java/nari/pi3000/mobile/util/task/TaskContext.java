package nari.pi3000.mobile.util.task;

import java.util.concurrent.ConcurrentHashMap;

import nari.pi3000.mobile.core.util.StringUtil;

/**
 * 管理"键值对"集合。
 */
public class TaskContext
{
    //region 字段

    private ConcurrentHashMap<String, Object> _map = new ConcurrentHashMap<String, Object>();

    //endregion

    //region 方法

    /**
     * 从任务上下文中获取某个对象。
     *
     * @param p_key 键。
     * @return Object：对象。
     */
    public Object get(String p_key)
    {
        // Keys are upper-cased, so "user" and "USER" reach the same entry. A null or empty key
        // returns null without reading the map.
        return StringUtil.isNullOrEmpty(p_key) ? null : _map.get(p_key.toUpperCase());
    }

    /**
     * 将对象添加到任务上下文集合中。
     *
     * @param p_key   键。
     * @param p_value 值。
     * @return Object：此前与该键关联的对象。
     */
    public Object set(String p_key, Object p_value)
    {
        // A null or empty key stores nothing and returns null. ConcurrentHashMap rejects null
        // values, so p_value must not be null.
        return StringUtil.isNullOrEmpty(p_key) ? null : _map.put(p_key.toUpperCase(), p_value);
    }

    //endregion
}
