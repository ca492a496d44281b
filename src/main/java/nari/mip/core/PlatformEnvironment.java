/*
 * Works out the platform's on-device directory layout and the package facts of the Android app.
 * One instance, created lazily through a holder class, caches the data root, the users and temp
 * directories and the version info after their first lookup; every other path is rebuilt on each
 * call. Paths hang off ApplicationInfo.dataDir: users/<default or user name>/<apps, apps/<id> or
 * data>, temp/cache or temp/downloads, and logs, which go to external storage when it is mounted.
 * Each directory getter creates its directory through FileUtil before returning it. Most getters
 * call back into Platform.getCurrent(), which must already supply its contexts, membership and
 * settings.
 */
package nari.mip.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import nari.mip.core.exception.MobileRuntimeException;
import nari.mip.core.util.FileUtil;
import nari.pi3000.mobile.core.util.PathUtil;
import nari.pi3000.mobile.core.util.StringUtil;

final class PlatformEnvironment implements IPlatformEnvironment {
	
	/**
	 * The JVM initialises this nested class only on the first getCurrent call, and class
	 * initialisation runs once, so the single instance is built at that moment.
	 */
	private static class Holder
	{
		public static final PlatformEnvironment instance = new PlatformEnvironment();
	}
	
	private PlatformEnvironment()
	{
	}
	
	public static IPlatformEnvironment getCurrent()
	{
		return Holder.instance;
	}
	
	/**
	 * These caches are null, or -1 for the version code, until their first successful lookup.
	 */
	private String _platformDataDirectoryString = null;
	private String _usersDirectory = null;
	private String _tempDirectory = null;
	private int _platformVersionCode = -1;
	private String _platformVersionName = null;
	
	@Override
	@SuppressWarnings("deprecation")
	public String getPlatformDataDirectory() {

		if (_platformDataDirectoryString == null) {
			Environment.getExternalStorageState();
			// 使用应用的私有数据目录作为平台文件存储根目录
			Context context = Platform.getCurrent().getPlatformContext();
			try {
				// Flag 0 asks for no extra data; dataDir is the app's private data directory. An
				// unknown package name is turned into MobileRuntimeException.
				ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
				_platformDataDirectoryString = appInfo.dataDir;
			} catch (PackageManager.NameNotFoundException e) {
				Log.e(PlatformEnvironment.class.getName(), "平台文件存储根目录获取失败: " + e.getMessage());
				throw new MobileRuntimeException("平台文件存储根目录获取失败!");
			}
		}
		return _platformDataDirectoryString;
	}

	@Override
	public String getUsersDirectory() {

		if (_usersDirectory == null) {
			_usersDirectory = PathUtil.combine(getPlatformDataDirectory(),
					"users");
			// The directory is created only when the path is first resolved; later calls return
			// the cached path without creating it again.
			FileUtil.createDirectory(_usersDirectory);
		}
		return _usersDirectory;
	}

	@Override
	public String getDefaultUserSpecialDirectory(UserDirectoryType p_type) {

		// For example, UserDirectoryType.DATA gives <dataDir>/users/default/data.
		String path = PathUtil.combine(getUsersDirectory(),
				"default",
				_getUserSpecialDirectory(p_type));
		FileUtil.createDirectory(path);
		return path;
	}

	@Override
	public String getCurrentUserSpecialDirectory(UserDirectoryType p_type) {
				
		// A current user is required, because the path is keyed by that user's name; without a
		// login this throws instead.
		if(Platform.getCurrent().getMembership().isAuthenticated() == false){
			throw new MobileRuntimeException("当前用户尚未登录。");
		}
		
		// For example, APPS for a logged-in user gives <dataDir>/users/<userName>/apps.
		String path = PathUtil.combine(getUsersDirectory(), Platform
				.getCurrent().getMembership().getCurrentUser().getUserName(),
				_getUserSpecialDirectory(p_type));
		FileUtil.createDirectory(path);
		return path;
	}

	@Override
	public String getTempDirectory() {

		if (_tempDirectory == null) {
			_tempDirectory = PathUtil.combine(getPlatformDataDirectory(), "temp");
			FileUtil.createDirectory(_tempDirectory);
		}
		return _tempDirectory;
	}

	@Override
	public String getTempSpecialDirectory(TempDirectoryType p_type) {

		String path = getTempDirectory();
		// Any other type, including null, leaves the path at the temp root itself.
		if (p_type == TempDirectoryType.CACHE) {
			path = PathUtil.combine(path, "cache");
		} else if(p_type == TempDirectoryType.DOWNLOADS){
			path = PathUtil.combine(path, "downloads");
		}
		FileUtil.createDirectory(path);
		return path;
	}
	
	@Override
	public String getLogsDirectory() {
		String path = null;		
		// Checked on every call, so the logs root can move between external storage and the data
		// root as the storage state changes.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		
		if(sdCardExist){
			path=PathUtil.combine(android.os.Environment.getExternalStorageDirectory().getPath(),"logs");
		}else{
			path=PathUtil.combine(getPlatformDataDirectory(),"logs");
		}
		FileUtil.createDirectory(path);
		return path;
	}

	@Override
	public String getCurrentAppLogDirectory() {
		// Gives <logs root>/<current app package name>.
		String path = PathUtil.combine(getLogsDirectory(), Platform.getCurrent().getEnvironment().getCurrentAppID());
		FileUtil.createDirectory(path);
		return path;
	}

	@Override
	public String getPlatformAppLogDirectory() {
		String path = PathUtil.combine(getLogsDirectory(), Platform.getCurrent().getEnvironment().getPlatformAppID());
		FileUtil.createDirectory(path);
		return path;
	}

	@Override
	public String getPlatformName() {
		String key = Platform.getCurrent().getEnvironment().getPlatformAppID() + ".platformName";
		// The key is "<platform package>.platformName"; "移动应用" is returned when the setting is
		// absent.
		return Platform.getCurrent().getConfigurationManager().getAppSettings()
				.getValue(key, "移动应用");
	}
	
	@Override
	public String getPlatformHomeAppUrl() {
		String key = Platform.getCurrent().getEnvironment().getPlatformAppID() + ".platformHomeAppUrl";
		// Falls back to the built-in console app URL when "<platform package>.platformHomeAppUrl"
		// is not set.
		return Platform.getCurrent().getConfigurationManager().getAppSettings()
				.getValue(key, "app://nari.pi3000.mobile.console/ui");
	}

	@Override
	public String getCurrentAppID() {
		return Platform.getCurrent().getAppContext().getPackageName();
	}

	@Override
	@SuppressWarnings("deprecation")
	public String[] getInstalledAppIDs() {
		List<String> apps = new ArrayList<String>();
		try{
			PackageManager manager = Platform.getCurrent().getPlatformContext().getPackageManager();
			String packageName = getPlatformAppID();
			// The platform package's shared user id is used to find its companion apps.
			String sharedUserID = manager.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES).sharedUserId;
			List<PackageInfo> packages = manager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
			for(PackageInfo p : packages) {
				// Keeps every installed package that has the same shared user id, leaving out the
				// platform package itself.
				if(StringUtil.isEqual(p.sharedUserId, sharedUserID) && !StringUtil.isEqual(p.packageName, packageName)) {
					apps.add(p.packageName);
				}
			}
		}catch (Exception e) {
		}
		// Any failure during the scan is swallowed, so the result holds whatever was collected
		// before it, possibly nothing.
		return apps.toArray(new String[0]);
	}

	@Override
	public String getPlatformAppID() {
		return Platform.getCurrent().getPlatformContext().getPackageName();
	}
	
	@Override
	public int getPlatformVersionCode() {
		// -1 means not yet loaded; if the lookup fails the value stays -1 and the lookup is
		// repeated on the next call.
		if(_platformVersionCode == -1) {
			_initPlatformVersion();
		}
		return _platformVersionCode;
	}

	@Override
	public String getPlatformVersionName() {
		if(_platformVersionName == null) {
			_initPlatformVersion();
		}
		return _platformVersionName;
	}
	
	@Override
	public boolean isDebug(){
		// Fixed at false; no setting or build flag changes it.
		return false;
	}

	private String _getUserSpecialDirectory(UserDirectoryType p_type) {

		// Maps APPS to "apps", PLATFORM_APP to apps/<platform package>, CURRENT_APP to
		// apps/<current package> and DATA to "data"; any other value gives "", so the path ends at
		// the user's root.
		return (p_type == UserDirectoryType.APPS ? PathUtil.combine("apps")
				: ((p_type == UserDirectoryType.PLATFORM_APP ? PathUtil
						.combine("apps", Platform.getCurrent().getEnvironment()
								.getPlatformAppID())
						: (p_type == UserDirectoryType.CURRENT_APP ? PathUtil
								.combine("apps", Platform.getCurrent()
										.getEnvironment().getCurrentAppID())
								: (p_type == UserDirectoryType.DATA ? PathUtil
										.combine("data") : "")))));
	}

	@SuppressWarnings("deprecation")
	private void _initPlatformVersion() {
		PackageManager manager;
		try {
			manager = Platform.getCurrent().getPlatformContext().getPackageManager();
			PackageInfo packageInfo = manager.getPackageInfo(
					getPlatformAppID(), PackageManager.GET_UNINSTALLED_PACKAGES);
			_platformVersionCode = packageInfo.versionCode;
			_platformVersionName = packageInfo.versionName;
		} catch (Exception e) {
		}
	}
}
