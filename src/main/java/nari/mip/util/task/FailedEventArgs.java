/*
 * Event data for a failed task, holding a message that may be null.
 */
package nari.mip.util.task;

import nari.pi3000.mobile.core.event.EventArgs;

public class FailedEventArgs extends EventArgs {
	private String _message = null;

	public FailedEventArgs(String p_message) {
		this._message = p_message;
	}
	
	public String getMessage() {
		return _message;
	}
}
