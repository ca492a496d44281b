/*
 * Describes the platform's runtime environment: a debug flag, version and name data, app IDs, and
 * directory paths for temp, logs, data and users. The nested enums pick special directories for
 * the default or the current user.
 */
package nari.pi3000.mobile.core;

public interface IPlatformEnvironment {
	public enum UserDirectoryType {
		APPS, PLATFORM_APP, CURRENT_APP, DATA
	}

	public enum TempDirectoryType {
		CACHE, DOWNLOADS
	}

	boolean isDebug();

	// #region 通用
	int getPlatformVersionCode();

	String getPlatformVersionName();

	String getPlatformName();

	String getPlatformAppID();

	String getPlatformHomeAppUrl();

	String getCurrentAppID();

	String[] getInstalledAppIDs();

	String getTempDirectory();

	String getTempSpecialDirectory(TempDirectoryType p_type);

	String getPlatformDataDirectory();

	String getLogsDirectory();

	String getPlatformAppLogDirectory();

	String getCurrentAppLogDirectory();

	String getUsersDirectory();

	String getDefaultUserSpecialDirectory(UserDirectoryType p_type);

	String getCurrentUserSpecialDirectory(UserDirectoryType p_type);
	// #endregion
}
