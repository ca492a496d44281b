package nari.pi3000.mobile.util.task;

import nari.pi3000.mobile.core.KeyedCollection;

/**
 * 由 任务{@link Task} 对象组成的动态数据集合。
 */
public class TaskCollection extends KeyedCollection<String, Task>
{
    //region 字段

    private static final long serialVersionUID = -7600679586951504626L;

    //endregion

    //region 构造器

    /**
     * 构造函数。
     */
    public TaskCollection()
    {
        super();
    }

    /**
     * 构造函数。
     *
     * @param p_initialCapacity 任务集合的初始容量。
     */
    public TaskCollection(int p_initialCapacity)
    {
        super(p_initialCapacity);
    }

    //endregion

    //region 方法

    /**
     * 从指定的任务中提取关键字。
     *
     * @param p_item 任务。
     * @return String：此任务的ID。
     */
    @Override
    protected String getKeyForItem(Task p_item)
    {
        // The key is the task's ID. It is created on first request and not changed afterwards.
        return p_item.getID();
    }

    //endregion
}
