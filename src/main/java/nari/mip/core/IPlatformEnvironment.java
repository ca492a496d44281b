package nari.mip.core;

/**
 * 平台环境相关接口
 */
public interface IPlatformEnvironment {

    /**
     * 当前用户专用目录类型的枚举。
     */
    enum UserDirectoryType {
        /**
         * 应用程序文件夹常数，它是 UserSpecial 下的一个文件夹，用来存放应用的配置信息。
         */
        APPS,
        /**
         * 应用程序 ID 常数，它是平台的入口点的名称。
         * 所有打开的应用程序之间共享（应该文件夹被用来存储相关平台应用程序资料的信息）。
         */
        PLATFORM_APP,
        /**
         * 当前应用程序 ID 常数，当前应用程序的入口点的名称。
         * 当前打开的应用程序之间共享（应当用来存储当前应用程序相关资料的信息）。
         */
        CURRENT_APP,
        /**
         * 数据目录常数，是用来存储应用程序产生的相关数据文件的文件目录。
         */
        DATA
    }

    /**
     * 临时目录类型常数。
     */
    enum TempDirectoryType {
        /**
         * 缓存的图片目录。
         */
        CACHE,
        /**
         * 下载目录。
         */
        DOWNLOADS
    }

    /**
     * 获取当前正在使用的应用程序 ID。
     *
     * @return 当前正在使用的应用程序 ID。
     */
    String getCurrentAppID();

    /**
     * 获取当前应用程序的特殊用户的目录，例如：./system/users/{UserDirectoryType}
     *
     * @return 特殊的用户目录 UserDirectoryType
     */
    String getCurrentUserSpecialDirectory(UserDirectoryType p_userDirectoryType);

    /**
     * 获取用户默认的安全环境目录，如：./system/users/{UserDirectoryType}
     *
     * @return 安全目录。
     */
    String getDefaultUserSpecialDirectory(UserDirectoryType p_userDirectoryType);

    /**
     * 获取当前平台内所安装应用程序的 IDs
     *
     * @return 当前平台内所安装应用程序的 IDs
     */
    String[] getInstalledAppIDs();

    /**
     * 获取当前应用程序的日志、配置文件所在的目录。
     * <p>
     * 例如：FullPath/system/users/{UserID}/{UserDirectoryType}/logs/{appId}。
     * </p>
     *
     * @return 当前应用程序目录。
     */
    String getCurrentAppLogDirectory();

    /**
     * 获取平台应用程序专用安全环境的日志、数据和配置文件所在的目录。
     * <p>
     * 例如：RootFull/system/users/{UserID}/{UserDirectoryType}/logs/{appId}。
     * </p>
     *
     * @return 平台应用程序专用安全目录。
     */
    String getPlatformAppLogDirectory();

    /**
     * 获取 logs 根目录。
     * <p>
     * 可根据需要拼接子目录。<br>
     * </p>
     *
     * @return logs 根目录。
     */
    String getLogsDirectory();

    /**
     * 获取当前平台的名称。
     *
     * @return 当前平台的名称。
     */
    String getPlatformName();

    /**
     * 获取当前平台的版本名称。
     *
     * @return 当前平台的版本名称。
     */
    String getPlatformVersionName();

    /**
     * 获取当前平台的版本号。
     *
     * @return 当前平台的版本号。
     */
    int getPlatformVersionCode();

    /**
     * 获取当前平台的应用程序 ID。
     *
     * @return 当前平台的应用程序 ID。
     */
    String getPlatformAppID();

    /**
     * 获取当前平台主页的 Url
     *
     * @return 当前平台主页的 Url。
     */
    String getPlatformHomeAppUrl();

    /**
     * 获取当前平台的数据目录。
     * <p>例如：RootFull/system/users/{UserID}/{UserDirectoryType}/data</p>
     *
     * @return 当前平台的数据目录。
     */
    String getPlatformDataDirectory();

    /**
     * 获取当前用户临时目录。
     *
     * @return 当前用户临时目录。
     */
    String getTempDirectory();

    /**
     * 获取当前用户临时目录下指定类型临时目录。
     *
     * @return 路径。
     */
    String getTempSpecialDirectory(TempDirectoryType p_tempDirectoryType);

    /**
     * 获取当前用户目录。
     *
     * @return 路径。
     */
    String getUsersDirectory();

    /**
     * 判断当前是否是处于调试状体
     *
     * @return 如果调试返回 true
     */
    boolean isDebug();

}
