/*
 * Resolves and creates the on-device directory layout, and reports identity and version data for
 * the platform and the current app, through one shared instance. The platform data directory is
 * the root. The users and temp directories sit under it and are cached after first use. The
 * special directories under them, and the logs tree, are recomputed and created on each call.
 * Per-user paths use the signed-in user's name from the membership service, so they throw until
 * someone is authenticated, and version data is loaded lazily in one package query.
 */
package nari.pi3000.mobile.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nari.mip.core.exception.MobileRuntimeException;
import nari.pi3000.mobile.core.util.FileUtil;
import nari.pi3000.mobile.core.util.PathUtil;
import nari.pi3000.mobile.core.util.StringUtil;

/**
 * 平台环境
 */
final class PlatformEnvironment implements IPlatformEnvironment {
	/**
	 * 平台根目录
	 */
	private String _platformDataDirectoryString = null;

	/**
	 * 用户目录主目录
	 */
	private String _usersDirectory = null;

	/**
	 * 临时文件目录
	 */
	private String _tempDirectory = null;

	/**
	 * 平台版本号
	 */
	private int _platformVersionCode = -1;

	/**
	 * 平台版本名称
	 */
	private String _platformVersionName = null;
	
	/**
	 * Private so that the only instance is the one Holder creates.
	 */
	private PlatformEnvironment(){
		
	}
	/**
	 * Holder is loaded on the first getCurrent call, so the instance is built lazily, and class
	 * initialization makes that build happen once.
	 */
	private static class Holder {
		public static final PlatformEnvironment instance = new PlatformEnvironment();
	}

	/**
	 * 获取单例实例
	 */
	public static IPlatformEnvironment getCurrent(){
		return Holder.instance;
	}
	
	@Override
	public boolean isDebug() {
		// Hard-coded: this environment always reports non-debug mode.
		return false;
	}

	@Override
	public String getPlatformDataDirectory() {
		// Looked up once and cached; it is the dataDir of the package behind the platform context,
		// not the app context used by getCurrentAppID.
		if(null == _platformDataDirectoryString){
			Context context = Platform.getCurrent().getPlatformContext();
			try {
				_platformDataDirectoryString = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).dataDir;
			} catch (PackageManager.NameNotFoundException e) {
				// A missing own package is wrapped as an unchecked exception; the cache stays
				// null, so the next call tries again.
				throw new MobileRuntimeException(e);
			}
		}
		return _platformDataDirectoryString;
	}

	@Override
	public String getUsersDirectory() {
		if (null == _usersDirectory) {
			// Built and created on first use and then cached, so later calls skip the directory
			// creation.
			_usersDirectory = PathUtil.combine(this.getPlatformDataDirectory(), "users");
			FileUtil.createDirectory(_usersDirectory);
		}
		return _usersDirectory;
	}

	@Override
	public String getDefaultUserSpecialDirectory(UserDirectoryType p_type) {
		// Shared default tree, e.g. CURRENT_APP with current package "x" gives
		// <data>/users/default/apps/x; the directory is created before the path is returned.
		String path = PathUtil.combine(this.getUsersDirectory(), "default", this._getUserSpecialDirectory(p_type));
		FileUtil.createDirectory(path);
		return path;
	}

	@Override
	public String getCurrentUserSpecialDirectory(UserDirectoryType p_type) {
		// The user name below becomes a path segment, so there must be a current user; without a
		// login this throws instead.
		if (Platform.getCurrent().getMembership().isAuthenticated()) {
			String path = PathUtil.combine(this.getUsersDirectory(), Platform.getCurrent().getMembership().getCurrentUser().getUserName(), this
					._getUserSpecialDirectory(p_type));
			FileUtil.createDirectory(path);
			return path;
		} else {
			throw new MobileRuntimeException("当前用户尚未登录。");
		}
	}

	/**
	 * 获取用户指定特殊类型目录名称
	 * 
	 * @param p_type
	 *            目录类型
	 * @return 目录名称
	 */
	private String _getUserSpecialDirectory(UserDirectoryType p_type) {
		// APPS maps to apps, PLATFORM_APP to apps/<platform package>, CURRENT_APP to apps/<current
		// package> and DATA to data; any other type gives an empty string as the last segment.
		return (p_type == UserDirectoryType.APPS ? PathUtil.combine("apps") : (p_type == UserDirectoryType.PLATFORM_APP ? PathUtil.combine("apps", Platform
				.getCurrent().getEnvironment().getPlatformAppID()) : (p_type == UserDirectoryType.CURRENT_APP
				? PathUtil.combine("apps", Platform.getCurrent().getEnvironment().getCurrentAppID()) : (p_type == UserDirectoryType.DATA
						? PathUtil.combine("data") : ""))));
	}

	@Override
	public String getTempDirectory() {
		if (null == _tempDirectory) {
			_tempDirectory = PathUtil.combine(this.getPlatformDataDirectory(), "temp");
			FileUtil.createDirectory(_tempDirectory);
		}
		return _tempDirectory;
	}

	@Override
	public String getTempSpecialDirectory(TempDirectoryType p_type) {
		String path = this.getTempDirectory();
		// Only CACHE and DOWNLOADS add a subfolder; any other type returns the temp directory
		// itself.
		if (p_type == TempDirectoryType.CACHE) {
			path = PathUtil.combine(path, "cache");
		} else if (p_type == TempDirectoryType.DOWNLOADS) {
			path = PathUtil.combine(path, "downloads");
		}
		FileUtil.createDirectory(path);
		return path;
	}

	@Override
	public String getLogsDirectory() {
		// Storage state is checked on every call and nothing is cached. The result can switch
		// between external storage and the app's data directory if media is mounted or removed.
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
		String path = "";
		if (sdCardExist) {
			File sdDir = Environment.getExternalStorageDirectory();
			path = PathUtil.combine(sdDir.getPath(), "logs");
		} else {
			File sdDir = new File(this.getPlatformDataDirectory());
			path = PathUtil.combine(sdDir.getPath(), "logs");
		}
		FileUtil.createDirectory(path);
		return path;
	}

	@Override
	public String getCurrentAppLogDirectory() {
		// One log directory per app: the logs root plus the current app's package name.
		String path = PathUtil.combine(this.getLogsDirectory(), Platform.getCurrent().getEnvironment().getCurrentAppID());
		FileUtil.createDirectory(path);
		return path;
	}

	@Override
	public String getPlatformAppLogDirectory() {
		String path = PathUtil.combine(this.getLogsDirectory(), Platform.getCurrent().getEnvironment().getPlatformAppID());
		FileUtil.createDirectory(path);
		return path;
	}

	@Override
	public String getPlatformName() {
		// The key is namespaced by the platform package, e.g. "a.b" gives "a.b.platformName";
		// "移动应用" is returned when the app settings lack the key.
		String key = Platform.getCurrent().getEnvironment().getPlatformAppID() + ".platformName";
		return Platform.getCurrent().getConfigurationManager().getAppSettings().getValue(key, "移动应用");
	}

	@Override
	public String getPlatformHomeAppUrl() {
		String key = Platform.getCurrent().getEnvironment().getPlatformAppID() + ".platformHomeAppUrl";
		return Platform.getCurrent().getConfigurationManager().getAppSettings().getValue(key, "app://nari.pi3000.mobile.platform/console");
	}

	@Override
	public String getCurrentAppID() {
		// The current app is identified by the app context's package, while getPlatformAppID uses
		// the platform context.
		return Platform.getCurrent().getAppContext().getPackageName();
	}

	@Override
	public String[] getInstalledAppIDs() {
		List<String> apps = new ArrayList<String>();
		try {
			PackageManager pm = Platform.getCurrent().getPlatformContext().getPackageManager();
			String app = this.getPlatformAppID();
			// Packages count as installed apps when their sharedUserId matches the platform
			// package's, as compared by StringUtil.isEqual.
			String sharedUserId = pm.getPackageInfo(app, PackageManager.GET_UNINSTALLED_PACKAGES).sharedUserId;
			List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
			for (PackageInfo p : packages) {
				// The platform package itself is left out of the result.
				if (StringUtil.isEqual(p.sharedUserId, sharedUserId) && !StringUtil.isEqual(p.packageName, app)) {
					apps.add(p.packageName);
				}
			}
		} catch (Exception e) {
		}
		// Any exception is swallowed, so a failed package lookup yields an empty array rather than
		// an error.
		return apps.toArray(new String[] {});
	}

	@Override
	public String getPlatformAppID() {
		return Platform.getCurrent().getPlatformContext().getPackageName();
	}

	@Override
	public int getPlatformVersionCode() {
		// -1 means not loaded yet; if loading fails the value stays -1 and every call retries.
		if (_platformVersionCode == -1) {
			_initPlatformVersion();
		}
		return _platformVersionCode;
	}

	@Override
	public String getPlatformVersionName() {
		// null means not loaded; one load fills both fields, so whichever getter runs first also
		// primes the other.
		if (_platformVersionName == null) {
			_initPlatformVersion();
		}
		return _platformVersionName;
	}

	/**
	 * 初始化获取平台版本信息
	 */
	private void _initPlatformVersion() {
		try {
			PackageManager pm = Platform.getCurrent().getPlatformContext().getPackageManager();
			// On failure neither field is assigned, so both keep their not-loaded markers.
			PackageInfo packageInfo = pm.getPackageInfo(this.getPlatformAppID(), PackageManager.GET_UNINSTALLED_PACKAGES);
			_platformVersionCode = packageInfo.versionCode;
			_platformVersionName = packageInfo.versionName;
		} catch (Exception e) {
		}
	}
}
