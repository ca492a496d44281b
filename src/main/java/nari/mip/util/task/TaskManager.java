/*
 * Runs a TaskList one task after another, sharing one TaskContext. The constructor attaches
 * internal listeners to each task. execute() starts the first task. Each completion starts the
 * next task in the list, and completion of the last task is passed on to the manager's own
 * listeners. Status and failure events from any task are passed on unchanged, with the manager as
 * sender. Only a completion moves the chain forward, so a failed task stops the run. Progress
 * events are not passed on.
 */
package nari.mip.util.task;

import java.util.ArrayList;

import nari.pi3000.mobile.core.event.EventArgs;

/**
 * 任务管理器
 */
public final class TaskManager {
	/**
	 * Null until execute() runs. Afterwards it holds the most recently started task.
	 */
	private Task _currentTask = null;
	private TaskList _taskList = null;
	private TaskContext _context = null;
	private Task.OnCompletedListener _completedListener = new Task.OnCompletedListener() {
		@Override
		public void onCompleted(Object sender, EventArgs e) {
			// Finds the next task by the position of the sender. Example: with three tasks, when
			// the task at index 2 completes, nextIndex is 3. That is not below the size of 3, so
			// the manager reports completion. If a task appears twice, indexOf finds its first
			// position.
			int nextIndex = _taskList.indexOf(sender) + 1;
			if (nextIndex < _taskList.size()) {
				// 顺序执行队列中的各个任务
				_currentTask = _taskList.get(nextIndex);
				_taskList.get(nextIndex).execute(_context);
			} else {
				// 已经是最后一个任务,那么转发完成事件
				TaskManager.this.onCompleted(TaskManager.this, EventArgs.Empty);
			}
		}
	};
	/**
	 * Task events reach this on the main thread through the task's Handler.
	 */
	private Task.OnStatusChangedListener _statusChangedListener = new Task.OnStatusChangedListener() {
		@Override
		public void onStatusChanged(Object sender, StatusChangedEventArgs e) {
			//每项任务的状态变更都应该转发到客户端
			TaskManager.this.onStatusChanged(TaskManager.this, e);
		}
	};
	private Task.OnFailedListener _failedListener = new Task.OnFailedListener() {
		@Override
		public void onFailed(Object sender, FailedEventArgs e) {
			//任一项任务失败了就应将失败事件转发到客户端
			TaskManager.this.onFailed(TaskManager.this, e);
		}
	};
	private ArrayList<Task.OnCompletedListener> _onCompletedListeners = new ArrayList<Task.OnCompletedListener>();
	private ArrayList<Task.OnStatusChangedListener> _onStatusChangedListeners = new ArrayList<Task.OnStatusChangedListener>();
	private ArrayList<Task.OnFailedListener> _onFailedListeners = new ArrayList<Task.OnFailedListener>();
	
	public TaskManager(Task... p_tasks) {
		// Without a given context, a new empty TaskContext is shared by all the tasks.
		this(new TaskList(p_tasks));
	}
	
	public TaskManager(TaskList p_taskList) {
		this(new TaskContext(), p_taskList);
	}
	
	public TaskManager(TaskContext p_context, Task... p_tasks) {
		this(p_context, new TaskList(p_tasks));
	}
	
	public TaskManager(TaskContext p_context, TaskList p_taskList) {
		this._context = p_context;
		this._taskList = p_taskList;
		
		// 监听各个任务的完成,状态变更,失败事件
		for (Task task : _taskList) {
			// Listeners are attached only to the tasks in the list at construction. A task added
			// to the list later never moves the chain forward.
			task.addCompletedListener(_completedListener);
			task.addStatusChangedListener(_statusChangedListener);
			task.addFailedListener(_failedListener);
		}
	}
	
	public Task getCurrentTask() {
		return _currentTask;
	}
	
	/**
	 * 执行任务列表
	 */
	public void execute() {
		// With an empty list nothing runs, and no completion event is ever sent.
		if (_taskList.size() > 0) {
			_currentTask = _taskList.get(0);
			_taskList.get(0).execute(_context);
		}
	}
	
	public void cancel() {
		if (_currentTask != null) {
			// Calls AsyncTask.cancel(true), which may interrupt the worker thread. A cancelled
			// task skips onPostExecute, so the chain stops without a completion event.
			_currentTask.cancel(true);
		}
	}
	
	/**
	 * 暂停任务管理器,将暂停自身所包含的正在执行的任务
	 */
	public void pause() {
		if (_currentTask != null) {
			// Pause and resume reach only the current task. Tasks not yet started are unaffected.
			_currentTask.pause();
		}
	}
	
	/**
	 * 恢复任务管理器,将恢复自身所包含的正在暂停的任务
	 */
	public void resume() {
		if (_currentTask != null) {
			_currentTask.resume();
		}
	}
	
	/**
	 * Runs on the calling thread. When a task's completion triggers it, that is the main thread.
	 */
	protected void onCompleted(Object sender, EventArgs e) {
		for (Task.OnCompletedListener listener : _onCompletedListeners) {
			listener.onCompleted(sender, e);
		}
	}

	public void addCompletedListener(Task.OnCompletedListener p_listener) {
		_onCompletedListeners.add(p_listener);
	}
	
	public void removeCompletedListener(Task.OnCompletedListener p_listener) {
		// As in Task, only the latest duplicate registration is removed.
		int index = _onCompletedListeners.lastIndexOf(p_listener);
		if (index != -1) {
			_onCompletedListeners.remove(index);
		}
	}
	
	protected void onStatusChanged(Object sender, StatusChangedEventArgs e) {
		for (Task.OnStatusChangedListener listener : _onStatusChangedListeners) {
			listener.onStatusChanged(sender, e);
		}
	}

	public void addStatusChangedListener(Task.OnStatusChangedListener p_listener) {
		_onStatusChangedListeners.add(p_listener);
	}
	
	public void removeStatusChangedListener(Task.OnStatusChangedListener p_listener) {
		int index = _onStatusChangedListeners.lastIndexOf(p_listener);
		if (index != -1) {
			_onStatusChangedListeners.remove(index);
		}
	}
	
	protected void onFailed(Object sender, FailedEventArgs e) {
		for (Task.OnFailedListener listener : _onFailedListeners) {
			listener.onFailed(sender, e);
		}
	}
	
	public void addFailedListener(Task.OnFailedListener p_listener) {
		_onFailedListeners.add(p_listener);
	}
	
	public void removeFailedListener(Task.OnFailedListener p_listener) {
		int index = _onFailedListeners.lastIndexOf(p_listener);
		if (index != -1) {
			_onFailedListeners.remove(index);
		}
	}
}
