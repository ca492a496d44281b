/*
 * Runs a list of tasks one after another and hands every task the same TaskContext, so earlier
 * tasks can leave values for later ones. At construction it attaches its own listeners to each
 * task. When a task completes, the completed listener starts the next one in list order, and after
 * the last one it raises the manager's completed event. Status and failed events from tasks are
 * re-raised to the manager's listeners with the manager as sender. A failure does not start the
 * next task, so the run stops there.
 */
package nari.pi3000.mobile.util.task;

import java.util.ArrayList;

import nari.pi3000.mobile.core.event.EventArgs;

/**
 * 任务管理器。
 */
public final class TaskManager
{
    //region 字段

    private Task _currentTask = null;
    /**
     * List order is execution order; the same list object given to the constructor is held here.
     */
    private TaskList _taskList = null;
    /**
     * The single context instance passed to every task's execute call.
     */
    private TaskContext _context = null;

    //endregion

    //region 构造器

    /**
     * 构造函数。
     *
     * @param p_tasks 包含任务的数组。
     */
    public TaskManager(Task... p_tasks)
    {
        this(new TaskList(p_tasks));
    }

    /**
     * 构造函数。
     *
     * @param p_taskList 任务列表。
     */
    public TaskManager(TaskList p_taskList)
    {
        // When no context is given, a new empty one is created.
        this(new TaskContext(), p_taskList);
    }

    /**
     * 构造函数。
     *
     * @param p_context 任务上下文对象。
     * @param p_tasks   任务数组。
     */
    public TaskManager(TaskContext p_context, Task... p_tasks)
    {
        this(p_context, new TaskList(p_tasks));
    }

    /**
     * 构造函数。
     *
     * @param p_context  任务上下文对象。
     * @param p_taskList 任务列表。
     */
    public TaskManager(TaskContext p_context, TaskList p_taskList)
    {
        _context = p_context;
        _taskList = p_taskList;

        //在任务列表中添加任务的事件处理程序
        for (Task task : _taskList)
        {
            // Only tasks already in the list get these listeners; a task added to the list
            // afterwards would start when reached, but its completion would not advance the chain.
            // No progress listener is attached, so progress events from tasks are not forwarded.
            task.addCompletedListener(_completedListener);
            task.addStatusChangedListener(_statusChangedListener);
            task.addFailedListener(_failedListener);
        }
    }

    //endregion

    //region 属性

    /**
     * 获取正在执行的当前任务。
     *
     * @return Task：正在执行的任务。
     */
    public Task getCurrentTask()
    {
        return _currentTask;
    }

    //endregion

    //region 方法

    /**
     * 按序号执行任务。
     */
    public void execute()
    {
        // An empty list does nothing and raises no completed event.
        if (_taskList.size() > 0)
        {
            _currentTask = _taskList.get(0);

            // An AsyncTask instance runs only once, so calling execute again on this manager after
            // the first task has started makes AsyncTask throw IllegalStateException.
            _taskList.get(0).execute(_context);
        }
    }

    /**
     * 请求取消正在执行的任务。
     */
    public void cancel()
    {
        if (_currentTask != null)
        {
            // This is AsyncTask.cancel(boolean), not the task's own cancel(). A task cancelled
            // before it finishes gets onCancelled instead of onPostExecute, so no completed event
            // follows and the chain stops.
            _currentTask.cancel(true);
        }
    }

    /**
     * 暂停任务执行。
     */
    public void pause()
    {
        if (_currentTask != null)
        {
            _currentTask.pause();
        }
    }

    /**
     * 继续执行任务。
     */
    public void resume()
    {
        if (_currentTask != null)
        {
            _currentTask.resume();
        }
    }

    //endregion

    //region Task事件

    /**
     * 当全部任务完成时触发。
     *
     * @param p_sender 触发此事件的对象。
     * @param p_e      EventArgs：包含事件数据的对象。
     */
    protected void onCompleted(Object p_sender, EventArgs p_e)
    {
        //触发“已完成”事件处理器。
        for (Task.OnCompletedListener listener : _onCompletedListeners)
        {
            listener.onCompleted(p_sender, p_e);
        }
    }

    /**
     * 添加{@link #onCompleted(Object, EventArgs)}事件处理器。
     *
     * @param p_listener 处理程序方法
     */
    public void addCompletedListener(Task.OnCompletedListener p_listener)
    {
        _onCompletedListeners.add(p_listener);
    }

    /**
     * 删除{@link #onCompleted(Object, EventArgs)}事件处理器。
     *
     * @param p_listener 处理程序方法
     */
    public void removeCompletedListener(Task.OnCompletedListener p_listener)
    {
        int index = _onCompletedListeners.lastIndexOf(p_listener);
        if (index != -1)
        {
            _onCompletedListeners.remove(index);
        }
    }

    /**
     * 任务完成事件处理器。
     */
    private Task.OnCompletedListener _completedListener = new Task.OnCompletedListener()
    {
        @Override
        public void onCompleted(Object p_sender, EventArgs p_e)
        {
            // Finds the position of the task that finished, which arrives as sender from Task's
            // Handler. With three tasks, completion of index 2 gives nextIndex 3, equal to size,
            // so the manager's own completed event fires instead.
            int nextIndex = _taskList.indexOf(p_sender) + 1;
            if (nextIndex < _taskList.size())
            {
                //继续执行后续任务
                _currentTask = _taskList.get(nextIndex);
                _taskList.get(nextIndex).execute(_context);
            }
            else
            {
                // The manager, not the last task, is passed as sender.
                TaskManager.this.onCompleted(TaskManager.this, EventArgs.Empty);
            }
        }
    };

    /**
     * 当任务状态已变更时触发。
     *
     * @param p_sender 触发此事件的对象。
     * @param p_e      StatusChangedEventArgs：包含事件数据的对象。
     */
    protected void onStatusChanged(Object p_sender, StatusChangedEventArgs p_e)
    {
        //触发“状态已变更”事件处理器。
        for (Task.OnStatusChangedListener listener : _onStatusChangedListeners)
        {
            listener.onStatusChanged(p_sender, p_e);
        }
    }

    /**
     * 添加{@link #onStatusChanged(Object, StatusChangedEventArgs)}事件处理器。
     *
     * @param p_listener 处理程序方法
     */
    public void addStatusChangedListener(Task.OnStatusChangedListener p_listener)
    {
        _onStatusChangedListeners.add(p_listener);
    }

    /**
     * 删除{@link #onStatusChanged(Object, StatusChangedEventArgs)}事件处理器。
     *
     * @param p_listener 处理程序方法
     */
    public void removeStatusChangedListener(Task.OnStatusChangedListener p_listener)
    {
        int index = _onStatusChangedListeners.lastIndexOf(p_listener);
        if (index != -1)
        {
            _onStatusChangedListeners.remove(index);
        }
    }

    /**
     * 任务状态已变更事件处理器。
     */
    private Task.OnStatusChangedListener _statusChangedListener = new Task.OnStatusChangedListener()
    {
        @Override
        public void onStatusChanged(Object p_sender, StatusChangedEventArgs p_e)
        {
            // The sender is replaced by the manager, so a listener that needs the task itself must
            // use getCurrentTask().
            TaskManager.this.onStatusChanged(TaskManager.this, p_e);
        }
    };

    /**
     * 当任务失败时触发。
     *
     * @param p_sender 触发此事件的对象。
     * @param p_e      FailedEventArgs：包含事件数据的对象。
     */
    protected void onFailed(Object p_sender, FailedEventArgs p_e)
    {
        //触发“任务失败”事件处理器。
        for (Task.OnFailedListener listener : _onFailedListeners)
        {
            listener.onFailed(p_sender, p_e);
        }
    }

    /**
     * 添加{@link #onFailed(Object, FailedEventArgs)}事件处理器。
     *
     * @param p_listener 处理程序方法
     */
    public void addFailedListener(Task.OnFailedListener p_listener)
    {
        _onFailedListeners.add(p_listener);
    }

    /**
     * 删除{@link #onFailed(Object, FailedEventArgs)}事件处理器。
     *
     * @param p_listener 处理程序方法
     */
    public void removeFailedListener(Task.OnFailedListener p_listener)
    {
        int index = _onFailedListeners.lastIndexOf(p_listener);
        if (index != -1)
        {
            _onFailedListeners.remove(index);
        }
    }

    /**
     * 任务失败事件处理器。
     */
    private Task.OnFailedListener _failedListener = new Task.OnFailedListener()
    {
        @Override
        public void onFailed(Object p_sender, FailedEventArgs p_e)
        {
            // Only forwards the failure; nothing here starts the next task, so later tasks in the
            // list are not run.
            TaskManager.this.onFailed(TaskManager.this, p_e);
        }
    };

    //endregion

    //region 任务管理器事件

    private ArrayList<Task.OnCompletedListener> _onCompletedListeners = new ArrayList<Task.OnCompletedListener>();
    /**
     * These manager-level lists are separate from each task's own lists. They are called directly
     * on the thread that delivered the task event, which is the main thread for events coming from
     * Task's Handler.
     */
    private ArrayList<Task.OnStatusChangedListener> _onStatusChangedListeners = new ArrayList<Task.OnStatusChangedListener>();
    private ArrayList<Task.OnFailedListener> _onFailedListeners = new ArrayList<Task.OnFailedListener>();

    //endregion
}
