package nari.pi3000.mobile.util.task;

import nari.pi3000.mobile.core.event.EventArgs;

/**
 * 表示任务进度变更事件参数。
 */
public class ProgressChangedEventArgs extends EventArgs
{
    //region 字段

    private int _progressPercentage = 0;
    private String _message = null;

    //endregion

    //region 构造器

    /**
     * 构造函数。
     *
     * @param p_progressPercentage int：进度。
     */
    public ProgressChangedEventArgs(int p_progressPercentage)
    {
        // Progress created without a message makes getMessage() return null.
        this(p_progressPercentage, null);
    }

    /**
     * 构造函数。
     *
     * @param p_progressPercentage int：进度。
     * @param p_message            String：消息。
     */
    public ProgressChangedEventArgs(int p_progressPercentage, String p_message)
    {
        // The percentage is stored as given. There is no range check, so values outside 0 to 100
        // reach the listeners.
        _progressPercentage = p_progressPercentage;
        _message = p_message;
    }

    //endregion

    //region 属性

    /**
     * 获取进度。
     *
     * @return int
     */
    public int getProgressPercentage()
    {
        return _progressPercentage;
    }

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
