/*
 * Event data for task progress: a percentage, plus an optional message.
 */
package nari.mip.util.task;

import nari.pi3000.mobile.core.event.EventArgs;

public class ProgressChangedEventArgs extends EventArgs {
	private int _progressPercentage = 0;
	private String _message = null;
	
	public ProgressChangedEventArgs(int p_progressPercentage) {
		// The message is null when only the percentage is given.
		this(p_progressPercentage, null);
	}
	
	public ProgressChangedEventArgs(int p_progressPercentage, String p_message) {
		this._progressPercentage = p_progressPercentage;
		this._message = p_message;
	}
	
	public int getProgressPercentage() {
		return _progressPercentage;
	}
	
	public String getMessage() {
		return _message;
	}
}
