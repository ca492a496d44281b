package nari.pi3000.mobile.util.task;

import nari.pi3000.mobile.core.event.EventArgs;

/**
 * 表示任务状态变更事件参数。
 */
public class StatusChangedEventArgs extends EventArgs
{
    //region 字段

    private String _status = null;

    //endregion

    //region 构造器

    /**
     * 构造函数。
     *
     * @param p_status String：状态。
     */
    public StatusChangedEventArgs(String p_status)
    {
        // Status text is stored as given, including null, and is delivered to status listeners on
        // the main thread.
        _status = p_status;
    }

    //endregion

    //region 属性

    /**
     * 获取状态。
     *
     * @return String
     */
    public String getStatus()
    {
        return _status;
    }

    //endregion
}
