/*
 * Base class for background jobs that run on AsyncTask with a shared TaskContext. Subclasses
 * report through the protected onStatusChanged, onProgressChanged and onFailed methods. Completion
 * is reported by onPostExecute. Each report becomes a Message on a Handler bound to the main
 * looper. That Handler then calls every listener of the matching kind on the main thread, with
 * this task as sender. After the task has completed or failed, all later events are dropped.
 */
package nari.mip.util.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

import nari.pi3000.mobile.core.event.EventArgs;
import nari.mip.core.util.GuidUtil;

public abstract class Task extends AsyncTask<TaskContext, Integer, Void> {
	public interface OnCompletedListener {
		void onCompleted(Object sender, EventArgs e);
	}
	
	public interface OnStatusChangedListener {
		void onStatusChanged(Object sender, StatusChangedEventArgs e);
	}
	
	public interface OnProgressChangedListener {
		void onProgressChanged(Object sender, ProgressChangedEventArgs e);
	}
	
	public interface OnFailedListener {
		void onFailed(Object sender, FailedEventArgs e);
	}

	/**
	 * Message.what codes that select which listener list the handler walks. Each code's obj must
	 * be the matching event-args type.
	 */
	public static final int MESSAGE_COMPLETED = 1;
	public static final int MESSAGE_STATUS_CHANGED = 2;
	public static final int MESSAGE_PROGRESS_CHANGED = 3;
	public static final int MESSAGE_FAILED = 4;

	protected String _id = null;
	/**
	 * Set by the first completion or failure. From then on every notify method sends nothing, so
	 * listeners see at most one end event.
	 */
	private boolean _isFailedOrCompleted = false;
	private ArrayList<OnCompletedListener> _onCompletedListeners = new ArrayList<OnCompletedListener>();
	private ArrayList<OnStatusChangedListener> _onStatusChangedListeners = new ArrayList<OnStatusChangedListener>();
	private ArrayList<OnProgressChangedListener> _onProgressChangedListeners = new ArrayList<OnProgressChangedListener>();
	private ArrayList<OnFailedListener> _onFailedListeners = new ArrayList<OnFailedListener>();
	/**
	 * Bound to the main looper, so listeners always run on the main thread, even when a report is
	 * made from doInBackground.
	 */
	protected Handler _handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message p_message) {
			switch (p_message.what) {
			case MESSAGE_COMPLETED:
				for (OnCompletedListener listener : _onCompletedListeners) {
					listener.onCompleted(Task.this, (EventArgs)p_message.obj);
				}
				break;
			case MESSAGE_STATUS_CHANGED:
				for (OnStatusChangedListener listener : _onStatusChangedListeners) {
					listener.onStatusChanged(Task.this, (StatusChangedEventArgs)p_message.obj);
				}
				break;
			case MESSAGE_PROGRESS_CHANGED:
				for (OnProgressChangedListener listener : _onProgressChangedListeners) {
					listener.onProgressChanged(Task.this, (ProgressChangedEventArgs)p_message.obj);
				}
				break;
			case MESSAGE_FAILED:
				for (OnFailedListener listener : _onFailedListeners) {
					listener.onFailed(Task.this, (FailedEventArgs)p_message.obj);
				}
				break;
			}
		}
	};

	public Task() {
		super();
	}

	public String getID() {
    	// The ID is a GUID made lazily and kept. Later calls return the same value unless setID
    	// replaces it.
    	if (_id == null) {
    		_id = GuidUtil.newGuid();
    	}
    	return _id;
    }
    
    public void setID(String p_ID) {
    	this._id = p_ID;
    }
    
    @Override
    protected void onPostExecute(Void result) {
    	// AsyncTask calls this on the main thread only after doInBackground returns normally. A
    	// cancelled task goes to onCancelled instead, so it sends no completion.
    	onCompleted(this, EventArgs.Empty);
    }
    
	protected void onCompleted(Object sender, EventArgs e) {
		// A completion is ignored if a failure was already reported, and the reverse.
		if (!_isFailedOrCompleted) {
			_isFailedOrCompleted = true;
			
			// 发送完成通知
	    	_handler.obtainMessage(MESSAGE_COMPLETED, e)
	    	 	.sendToTarget();
		}
	}
	
	public void addCompletedListener(OnCompletedListener p_listener) {
		_onCompletedListeners.add(p_listener);
	}
	
	public void removeCompletedListener(OnCompletedListener p_listener) {
		// lastIndexOf removes only the latest registration. A listener added twice must be removed
		// twice before it stops being called.
		int index = _onCompletedListeners.lastIndexOf(p_listener);
		if (index != -1) {
			_onCompletedListeners.remove(index);
		}
	}
	
	/**
	 * Status is not latched, so any number of status events may be sent before the task ends.
	 */
	protected void onStatusChanged(Object sender, StatusChangedEventArgs e) {
		if (!_isFailedOrCompleted) {
			// 发送状态通知
	    	_handler.obtainMessage(MESSAGE_STATUS_CHANGED, e)
	    	 	.sendToTarget();
		}
	}
	
	public void addStatusChangedListener(OnStatusChangedListener p_listener) {
		_onStatusChangedListeners.add(p_listener);
	}
	
	public void removeStatusChangedListener(OnStatusChangedListener p_listener) {
		int index = _onStatusChangedListeners.lastIndexOf(p_listener);
		if (index != -1) {
			_onStatusChangedListeners.remove(index);
		}
	}
	
	protected void onProgressChanged(Object sender, ProgressChangedEventArgs e) {
		if (!_isFailedOrCompleted) {
			// 发送进度通知
	    	_handler.obtainMessage(MESSAGE_PROGRESS_CHANGED, e)
	    	 	.sendToTarget();
		}
	}
	
	public void addProgressChangedListener(OnProgressChangedListener p_listener) {
		_onProgressChangedListeners.add(p_listener);
	}
	
	public void removeProgressChangedListener(OnProgressChangedListener p_listener) {
		int index = _onProgressChangedListeners.lastIndexOf(p_listener);
		if (index != -1) {
			_onProgressChangedListeners.remove(index);
		}
	}
	
	protected void onFailed(Object sender, FailedEventArgs e) {
		if (!_isFailedOrCompleted) {
			_isFailedOrCompleted = true;
			
			// 发送失败通知
	    	_handler.obtainMessage(MESSAGE_FAILED, e)
	    	 	.sendToTarget();
		}
	}
	
	public void addFailedListener(OnFailedListener p_listener) {
		_onFailedListeners.add(p_listener);
	}
	
	public void removeFailedListener(OnFailedListener p_listener) {
		int index = _onFailedListeners.lastIndexOf(p_listener);
		if (index != -1) {
			_onFailedListeners.remove(index);
		}
	}
	
	@Override
	public String toString() {
		// Uses the subclass's name, so lists and logs show the task name.
		return getName();
	}

	public abstract String getName();
	
	public abstract void pause();
	
	public abstract void resume();
	
	/**
	 * This no-argument cancel is separate from AsyncTask.cancel(boolean), which TaskManager calls.
	 */
	public abstract void cancel();
}
