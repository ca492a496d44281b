/*
 * Event data that carries a task's new status text as given, which may be null.
 */
package nari.mip.util.task;

import nari.pi3000.mobile.core.event.EventArgs;

public class StatusChangedEventArgs extends EventArgs {
	private String _status = null;

	public StatusChangedEventArgs(String p_status) {
		this._status = p_status;
	}
	
	public String getStatus() {
		return _status;
	}
}
