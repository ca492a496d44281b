/*
 * Base for background jobs built on AsyncTask that report through four listener events: completed,
 * status changed, progress changed and failed. Subclasses raise events by calling the protected
 * on… methods from any thread. Each posts a message to a Handler bound to the main looper, and
 * that Handler walks the matching listener list on the main thread. A shared flag lets at most one
 * completed or failed event through and drops status and progress events after it. onPostExecute
 * raises completed by itself once doInBackground returns.
 */
package nari.pi3000.mobile.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import nari.pi3000.mobile.core.event.EventArgs;
import nari.mip.core.util.GuidUtil;

/**
 * 后台任务。
 */
public abstract class Task extends AsyncTask<TaskContext, Integer, Void>
{
    //region 字段

    protected String _id = null;

    //endregion

    //region 属性

    /**
     * 获取任务ID。
     *
     * @return String
     */
    public String getID()
    {
        // The ID is created on first request and then cached, so it stays the same for the life of
        // the instance, as TaskCollection needs when it uses the ID as the item key.
        if (_id == null)
        {
            _id = GuidUtil.newGuid();
        }

        return _id;
    }

    /**
     * 获取任务名称。
     *
     * @return String
     */
    public abstract String getName();

    //endregion

    //region 重写方法

    /**
     * 取消任务。
     */
    public abstract void cancel();

    /**
     * 暂停任务。
     */
    public abstract void pause();

    /**
     * 继续执行任务。
     */
    public abstract void resume();

    /**
     * 在后台计算完成后在UI线程上执行，触发"后台任务已完成"事件。
     *
     * @param p_result Void
     */
    @Override
    protected void onPostExecute(Void p_result)
    {
        //触发完成事件
        onCompleted(this, EventArgs.Empty);
    }

    //endregion

    //region 事件

    //region 消息类型

    /**
     * 表示消息类型：已完成。
     */
    public static final int MESSAGE_COMPLETED = 1;

    /**
     * 表示消息类型：状态已变更。
     */
    public static final int MESSAGE_STATUS_CHANGED = 2;

    /**
     * 表示消息类型：进度已变更。
     */
    public static final int MESSAGE_PROGRESS_CHANGED = 3;

    /**
     * 表示消息类型：已失败。
     */
    public static final int MESSAGE_FAILED = 4;

    //endregion

    //region 字段

    private boolean _isFailedOrCompleted = false;

    /**
     * These are plain ArrayLists with no synchronization of their own; the Handler iterates them
     * on the main thread.
     */
    private ArrayList<OnCompletedListener> _onCompletedListeners = new ArrayList<OnCompletedListener>();
    private ArrayList<OnStatusChangedListener> _onStatusChangedListeners = new ArrayList<OnStatusChangedListener>();
    private ArrayList<OnProgressChangedListener> _onProgressChangedListeners = new ArrayList<OnProgressChangedListener>();
    private ArrayList<OnFailedListener> _onFailedListeners = new ArrayList<OnFailedListener>();

    //endregion

    //region "已完成"事件

    /**
     * 提供数据以侦听"后台任务已完成"事件。
     */
    public interface OnCompletedListener
    {
        /**
         * 当"后台任务已完成"时发生。
         *
         * @param p_sender 触发此事件的对象。
         * @param p_e      包含事件数据的对象。
         */
        void onCompleted(Object p_sender, EventArgs p_e);
    }

    /**
     * 触发"后台任务已完成"事件。
     *
     * @param p_sender 触发此事件的对象。
     * @param p_e      包含事件数据的对象。
     */
    protected void onCompleted(Object p_sender, EventArgs p_e)
    {
        //只触发一次“已完成”或“已失败”事件
        if (!_isFailedOrCompleted)
        {
            // The flag is set before the message is posted, so any later completed, failed, status
            // or progress call is dropped even while this message is still queued.
            _isFailedOrCompleted = true;

            // The event args travel as the message object, and handleMessage casts them back
            // according to the message type, so the type and the object must match.
            _handler.obtainMessage(MESSAGE_COMPLETED, p_e).sendToTarget();
        }
    }

    /**
     * 添加"后台任务已完成"事件处理器。
     *
     * @param p_listener 处理程序方法
     */
    public void addCompletedListener(OnCompletedListener p_listener)
    {
        _onCompletedListeners.add(p_listener);
    }

    /**
     * 删除"后台任务已完成"事件处理器。
     *
     * @param p_listener 处理程序方法
     */
    public void removeCompletedListener(OnCompletedListener p_listener)
    {
        // lastIndexOf removes only the most recent registration, so a listener added twice stays
        // registered once after one removal.
        int index = _onCompletedListeners.lastIndexOf(p_listener);
        if (index != -1)
        {
            _onCompletedListeners.remove(index);
        }
    }

    //endregion

    //region "状态已变更"事件

    /**
     * 提供数据以侦听"任务状态已变更"事件。
     */
    public interface OnStatusChangedListener
    {
        /**
         * 当"任务状态已变更"时发生。
         *
         * @param p_sender 触发此事件的对象。
         * @param p_e      包含事件数据的对象。
         */
        void onStatusChanged(Object p_sender, StatusChangedEventArgs p_e);
    }

    /**
     * 触发"任务状态已变更"事件。
     *
     * @param p_sender 触发此事件的对象。
     * @param p_e      包含事件数据的对象。
     */
    protected void onStatusChanged(Object p_sender, StatusChangedEventArgs p_e)
    {
        //只触发“已完成”或“已失败”事件之前的“状态已变更”事件
        if (!_isFailedOrCompleted)
        {
            // Usually called from doInBackground on a worker thread; posting through the Handler
            // moves the listener calls onto the main thread, where they run later and in posting
            // order.
            _handler.obtainMessage(MESSAGE_STATUS_CHANGED, p_e).sendToTarget();
        }
    }

    /**
     * 添加"任务状态已变更"事件处理器。
     *
     * @param p_listener 处理程序方法
     */
    public void addStatusChangedListener(OnStatusChangedListener p_listener)
    {
        _onStatusChangedListeners.add(p_listener);
    }

    /**
     * 删除"任务状态已变更"事件处理器。
     *
     * @param p_listener 处理程序方法
     */
    public void removeStatusChangedListener(OnStatusChangedListener p_listener)
    {
        int index = _onStatusChangedListeners.lastIndexOf(p_listener);
        if (index != -1)
        {
            _onStatusChangedListeners.remove(index);
        }
    }

    //endregion

    //region "进度已变更"事件

    /**
     * 提供数据以侦听"任务进度已变更"事件。
     */
    public interface OnProgressChangedListener
    {
        /**
         * 任务进度已变更时发生。
         *
         * @param p_sender 触发此事件的对象。
         * @param p_e      包含事件数据的对象。
         */
        void onProgressChanged(Object p_sender, ProgressChangedEventArgs p_e);
    }

    /**
     * 触发"任务进度已变更"事件。
     *
     * @param p_sender 触发此事件的对象。
     * @param p_e      包含事件数据的对象。
     */
    protected void onProgressChanged(Object p_sender, ProgressChangedEventArgs p_e)
    {
        //只触发“已完成”或“已失败”事件之前的“进度已变更”事件
        if (!_isFailedOrCompleted)
        {
            _handler.obtainMessage(MESSAGE_PROGRESS_CHANGED, p_e).sendToTarget();
        }
    }

    /**
     * 添加"任务进度已变更"事件处理器。
     *
     * @param p_listener 处理程序方法
     */
    public void addProgressChangedListener(OnProgressChangedListener p_listener)
    {
        _onProgressChangedListeners.add(p_listener);
    }

    /**
     * 删除"任务进度已变更"事件处理器。
     *
     * @param p_listener 处理程序方法
     */
    public void removeProgressChangedListener(OnProgressChangedListener p_listener)
    {
        int index = _onProgressChangedListeners.lastIndexOf(p_listener);
        if (index != -1)
        {
            _onProgressChangedListeners.remove(index);
        }
    }

    //endregion

    //region "已失败"事件

    /**
     * 提供数据以侦听"后台任务已失败"事件。
     */
    public interface OnFailedListener
    {
        /**
         * 当"后台任务已失败"时发生。
         *
         * @param p_sender 触发此事件的对象。
         * @param p_e      包含事件数据的对象。
         */
        void onFailed(Object p_sender, FailedEventArgs p_e);
    }

    /**
     * 触发"后台任务已失败"事件。
     *
     * @param p_sender 触发此事件的对象。
     * @param p_e      包含事件数据的对象。
     */
    protected void onFailed(Object p_sender, FailedEventArgs p_e)
    {
        //只触发一次“已完成”或“已失败”事件
        if (!_isFailedOrCompleted)
        {
            // Failure shares the flag with completion, so raising failed blocks the completed
            // event that onPostExecute would otherwise raise after doInBackground returns.
            _isFailedOrCompleted = true;

            _handler.obtainMessage(MESSAGE_FAILED, p_e).sendToTarget();
        }
    }

    /**
     * 添加"任务已失败"事件处理器。
     *
     * @param p_listener 处理程序方法
     */
    public void addFailedListener(OnFailedListener p_listener)
    {
        _onFailedListeners.add(p_listener);
    }

    /**
     * 删除"任务已失败"事件处理器。
     *
     * @param p_listener 处理程序方法
     */
    public void removeFailedListener(OnFailedListener p_listener)
    {
        int index = _onFailedListeners.lastIndexOf(p_listener);
        if (index != -1)
        {
            _onFailedListeners.remove(index);
        }
    }

    //endregion

    //region Handler

    /**
     * 在主线程上分发事件的Handler。
     */
    protected Handler _handler = new Handler(Looper.getMainLooper())
    {
        // Runs on the main thread. Each listener receives this task as sender, not the p_sender
        // that was passed to the raising method.
        @Override
        public void handleMessage(Message p_message)
        {
            switch (p_message.what)
            {
                //触发"后台任务已完成"事件处理器。
                case Task.MESSAGE_COMPLETED:
                    // Adding or removing a completed listener from inside a callback changes this
                    // list during the loop, which the ArrayList iterator rejects with
                    // ConcurrentModificationException; the same holds for the other three loops.
                    for (OnCompletedListener listener : _onCompletedListeners)
                    {
                        listener.onCompleted(Task.this, (EventArgs) p_message.obj);
                    }
                    break;

                //触发"任务状态已变更"事件处理器。
                case Task.MESSAGE_STATUS_CHANGED:
                    for (OnStatusChangedListener listener : _onStatusChangedListeners)
                    {
                        listener.onStatusChanged(Task.this, (StatusChangedEventArgs) p_message.obj);
                    }
                    break;

                //触发"任务进度已变更"事件处理器。
                case Task.MESSAGE_PROGRESS_CHANGED:
                    for (OnProgressChangedListener listener : _onProgressChangedListeners)
                    {
                        listener.onProgressChanged(Task.this, (ProgressChangedEventArgs) p_message.obj);
                    }
                    break;

                //触发"后台任务已失败"事件处理器。
                case Task.MESSAGE_FAILED:
                    for (OnFailedListener listener : _onFailedListeners)
                    {
                        listener.onFailed(Task.this, (FailedEventArgs) p_message.obj);
                    }
                    break;
            }
        }
    };

    //endregion

    //endregion

    //region Object成员重写

    /**
     * 将此实例的值转换为其等效的字符串表示形式。
     *
     * @return String：任务的名称。
     */
    @Override
    public String toString()
    {
        // Returns the name supplied by the subclass, so printing a task shows that name rather
        // than an object identity.
        return getName();
    }

    //endregion
}
