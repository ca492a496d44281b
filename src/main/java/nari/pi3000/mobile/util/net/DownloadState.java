/*
 * Download lifecycle states with fixed integer codes, which are written to the STATE column;
 * valueOf maps a code back, and any unknown code becomes QUEUED.
 */
package nari.pi3000.mobile.util.net;

// 下载状态枚举
public enum DownloadState {

	// 等待中
	QUEUED(0),

	// 正在下载
	DOWLOADING(1),

	// 已暂停
	PAUSED(2),

	// 已下载
	DOWLOADED(3),

	// 下载失败
	FAILED(4);

	private int _value = 0;

	private DownloadState(int p_value) {
		_value = p_value;
	}

	public int value() {
		return _value;
	}

	public static DownloadState valueOf(int p_value) {
		return p_value == DOWLOADING.value() ? DOWLOADING : p_value == PAUSED.value() ? PAUSED : p_value == DOWLOADED.value() ? DOWLOADED : p_value == FAILED.value() ? FAILED : QUEUED;
	}
}
