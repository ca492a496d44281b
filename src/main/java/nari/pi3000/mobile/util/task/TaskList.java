package nari.pi3000.mobile.util.task;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 表示任务列表。
 */
public class TaskList extends ArrayList<Task>
{
    //region 字段

    private static final long serialVersionUID = -5702845485371941325L;

    private String _name = null;

    //endregion

    //region 构造器

    /**
     * 构造函数。
     */
    public TaskList()
    {
        super();
    }

    /**
     * 构造函数。
     *
     * @param p_tasks 包含任务的数组。
     */
    public TaskList(Task... p_tasks)
    {
        // Passing no tasks gives an empty list with a null name.
        this(null, p_tasks);
    }

    /**
     * 构造函数。
     *
     * @param p_name  任务列表的名称。
     * @param p_tasks 包含任务的数组。
     */
    public TaskList(String p_name, Task... p_tasks)
    {
        _name = p_name;

        // Tasks keep the given order, which is the order TaskManager runs them in.
        merge(p_tasks);
    }

    //endregion

    //region 属性

    /**
     * 获取任务列表的名称。
     *
     * @return String：任务列表的名称。
     */
    public String getName()
    {
        return _name;
    }

    /**
     * 设置任务列表的名称。
     *
     * @param p_name 任务列表的名称。
     */
    public void setName(String p_name)
    {
        _name = p_name;
    }

    //endregion

    //region 方法

    /**
     * 合并指定的任务到此任务列表中。
     *
     * @param p_tasks 指定的任务。
     */
    public void merge(Task... p_tasks)
    {
        // Duplicates are kept. A null array makes Arrays.asList throw NullPointerException.
        addAll(Arrays.asList(p_tasks));
    }

    /**
     * 合并指定的任务列表到此任务列表中。
     *
     * @param p_taskList 指定的任务列表。
     */
    public void merge(TaskList p_taskList)
    {
        addAll(p_taskList);
    }

    //endregion
}
