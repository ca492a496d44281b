/*
 * Download lifecycle states, each with an integer code that DownloadSubTask stores in the STATE
 * column.
 */
package nari.mip.util.net;

public enum DownloadState {
	QUEUED(0), DOWLOADING(1), PAUSED(2), DOWLOADED(3), FAILED(4);

	private int _value = 0;

	private DownloadState(int p_value) {
		_value = p_value;
	};

	public int value() {
		return _value;
	}

	/**
	 * Maps a stored code back to a state; 0 and any unknown code give QUEUED.
	 */
	public static DownloadState valueOf(int p_value) {
		return p_value == DOWLOADING.value() ? DOWLOADING
				: p_value == PAUSED.value() ? PAUSED : p_value == DOWLOADED
						.value() ? DOWLOADED
						: p_value == FAILED.value() ? FAILED : QUEUED;
	}
}
