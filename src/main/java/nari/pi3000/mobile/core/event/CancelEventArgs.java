/*
 * Event arguments with a cancel flag, false unless set, that a handler can turn on to ask the
 * raiser to stop.
 */
package nari.pi3000.mobile.core.event;

public class CancelEventArgs extends EventArgs {
	private boolean _cancel = false;

	public CancelEventArgs() {
		super();
	}

	public CancelEventArgs(boolean p_value) {
		super();
		_cancel = p_value;
	}

	public boolean isCancel() {
		return _cancel;
	}

	public void setCancel(boolean cancel) {
		this._cancel = cancel;
	}

}
