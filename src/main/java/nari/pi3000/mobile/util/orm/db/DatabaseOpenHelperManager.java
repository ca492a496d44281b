/*
 * Keeps one DatabaseOpenHelper per resolved file path in a static map, so every request for the
 * same file gets the same helper. getDefaultHelper builds the default file path and passes it to
 * getHelper. getHelper resolves bare identifiers under the current user's data directory, creates
 * missing files, and clears ORMLite's DAO caches whenever it adds a new helper. Both public
 * methods are synchronized on the class, which guards the map and the cached default path.
 */
package nari.pi3000.mobile.util.orm.db;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.DaoManager;

import java.io.File;
import java.util.HashMap;

import nari.pi3000.mobile.core.IPlatformEnvironment;
import nari.pi3000.mobile.core.Platform;
import nari.pi3000.mobile.core.util.FileUtil;
import nari.pi3000.mobile.core.util.PathUtil;
import nari.pi3000.mobile.core.util.StringUtil;

/* 数据库帮助类管理者。 */
public class DatabaseOpenHelperManager
{
    /* 声明和初始化基于指定文件的所有可用数据库帮助类。 */
    private static HashMap<String, DatabaseOpenHelper> _databaseOpenHelperManager = new HashMap<String, DatabaseOpenHelper>();

    /* 缓存默认数据库文件路径。 */
    private static String _defaultDatabasePath = null;

    /* 获取默认数据库文件路径。 */
    private static String _getDefaultDatabasePath()
    {
        // Resolved on the first call and then reused, so later changes to the platform's default
        // directory are not picked up.
        if (_defaultDatabasePath == null)
            _defaultDatabasePath = Platform.getCurrent().getEnvironment()
                    .getDefaultUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.DATA);
        return _defaultDatabasePath;
    }

    /**
     * 获取默认的 SQLite 数据库操作帮助类。
     *
     * @return 默认的 SQLite 数据库操作帮助类。
     */
    public static synchronized DatabaseOpenHelper getDefaultHelper()
    {
        Context context = Platform.getCurrent().getPlatformContext();
        // Joins the default user data directory with DEFAULT_DATABASE_NAME; that is a full path,
        // so getHelper skips the identifier lookup.
        String dataSource = PathUtil.combine(_getDefaultDatabasePath(), DatabaseOpenHelper.DEFAULT_DATABASE_NAME);
        return getHelper(context, dataSource);
    }

    /**
     * 使用指定的上下文环境和数据源获取 SQLite 数据库操作帮助类。
     *
     * @param p_context
     *        指定的上下文环境。
     * @param p_dataSource
     *        指定的数据源。
     * @return 基于指定数据源的 SQLite 数据库操作帮助类。
     */
    public static synchronized DatabaseOpenHelper getHelper(Context p_context, String p_dataSource)
    {
        // 若上下文环境为 null 或空字符串则抛出异常。
        if (StringUtil.isNullOrEmpty(p_context))
            throw new NullPointerException("指定的上下文环境不能为 null 或空字符串。");

        // 若数据源为 null 或空字符串则抛出异常。
        if (StringUtil.isNullOrEmpty(p_dataSource))
            throw new NullPointerException("指定的数据源不能为 null 或空字符串。");

        // 初始化指定数据源的完全路径名称。
        String dataSource = p_dataSource;

        // 若指定数据源不包含路径标记符，则使用当前用户数据目录下的数据源路径。
        if (!p_dataSource.contains(File.separator))
        {
            /*
             * 在当前用户数据目录中查找指定标识的业务数据包。若未查找到指定标识的业务数据包则抛出异常。
             */
            String defaultPath = Platform.getCurrent()
                    .getEnvironment()
                    .getCurrentUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.DATA);
            // The identifier names a folder holding data.db3. That file must already exist here,
            // unlike full paths, which are created below.
            dataSource = PathUtil.combine(defaultPath, p_dataSource, "data.db3");
            if (!FileUtil.exists(dataSource))
                throw new DatabaseAccessException("未查找到标识为“" + p_dataSource + "”的业务数据包。");
        }

        // 若尚未缓存指定数据源的数据库帮助类，则构造该数据源并缓存数据库帮助类。
        if (!_databaseOpenHelperManager.containsKey(dataSource))
        {
            // 若不存在指定的路径则创建该数据源。
            if (!FileUtil.exists(dataSource))
                FileUtil.createFile(dataSource);

            // 获取和存储新的数据库帮助类。
            try
            {
                // The application context is kept rather than the caller's context, so the cached
                // helper does not hold a shorter-lived context such as an activity.
                Context context = p_context.getApplicationContext();
                DatabaseOpenHelper openHelper = new DatabaseOpenHelper(context, dataSource);
                // Drops every DAO and internal object cache ORMLite holds, for all helpers, before
                // the new helper is stored; DAOs are then rebuilt on the next getDao call.
                BaseDaoImpl.clearAllInternalObjectCaches();
                DaoManager.clearDaoCache();
                _databaseOpenHelperManager.put(dataSource, openHelper);
            }
            catch (SQLiteException e)
            {
                throw new DatabaseAccessException(e);
            }
        }

        // 返回基于指定数据源的数据库帮助类。
        return _databaseOpenHelperManager.get(dataSource);
    }

}
