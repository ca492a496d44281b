/*
 * Holds only int constants: app package kinds, URL install flags, download statuses, the
 * recommendation type and local app states. The download statuses are separate powers of two from
 * 0x1 to 0x20, with -1 meaning unknown, so each one has its own bit. The app states start at 256,
 * so none of them equals any other code in this class.
 */
package nari.mip.core.app;

/**
 * Has no fields or methods besides these shared constants.
 */
public class AppBase {
	/**
	 * Package kinds: 0 is an APK, 1 is a ZIP package and 2 is a URL app.
	 */
	public static final int APP_TYPE_APK = 0;
	public static final int APP_TYPE_ZIP = 1;
	public static final int APP_TYPE_URL = 2;

	/**
	 * 未安装的URL应用
	 */
	public static final int URL_UNINSTALLED = 0;

	/**
	 * 已安装的URL应用
	 */
	public static final int URL_INSTALLED = 1;

	/**
	 * 原始值，未知状态
	 */
	public static final int STATUS_DOWNLOAD_ORIGINAL = -1;
	/**
	 * 下载等待状态，进入下载队列
	 */
	public static final int STATUS_DOWNLOAD_PENDING = 0x1;
	/**
	 * 下载进行中
	 */
	public static final int STATUS_DOWNLOAD_RUNNING = 0x2;
	/**
	 * 下载暂停
	 */
	public static final int STATUS_DOWNLOAD_PAUSED = 0x4;
	/**
	 * 下载成功
	 */
	public static final int STATUS_DOWNLOAD_SUCCESSFUL = 0x8;
	/**
	 * 下载失败
	 */
	public static final int STATUS_DOWNLOAD_FAILED = 0x10;
	/**
	 * 下载取消中
	 */
	public static final int STATUS_DOWNLOAD_CANCELING = 0x20;

	// 应用类型
	/**
	 * 其它
	 */
	public static final int TYPE_OTHER = 0;
	/**
	 * 推荐安装的应用
	 */
	public static final int TYPE_RECOMMEND = 1;

	/**
	 * 已下载成功
	 */
	public static final int STATE_OK = 256;

	/**
	 * 待更新
	 */
	public static final int STATE_TO_BE_UPDATE = 257;

	/**
	 * 可升级
	 */
	public static final int STATE_TO_BE_UPGRADE = 258;

	/**
	 * 未安装
	 */
	public static final int STATE_UNINSTALLED = 259;
	/**
	 * 待删除
	 */
	public static final int STATE_DEL = 260;
}
