package nari.pi3000.mobile.util.task;

import nari.pi3000.mobile.core.event.EventArgs;

/**
 * 表示任务失败事件参数。
 */
public class FailedEventArgs extends EventArgs
{
    //region 字段

    private String _message = null;

    //endregion

    //region 构造器

    /**
     * 构造函数。
     *
     * @param p_message String：消息。
     */
    public FailedEventArgs(String p_message)
    {
        // The message may be null. It is stored as given and passed unchanged to the failure
        // listeners.
        _message = p_message;
    }

    //endregion

    //region 属性

    /**
     * 获取消息。
     *
     * @return String
     */
    public String getMessage()
    {
        return _message;
    }

    //endregion
}
