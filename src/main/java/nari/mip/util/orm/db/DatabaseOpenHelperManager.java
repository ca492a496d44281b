/*
 * Hands out one DatabaseOpenHelper per database file path, kept in a static map and shared by all
 * callers. getHelper turns a data source into a full path and creates the file if needed. It
 * builds and stores a helper only on the first request for that path, and later requests return
 * the stored one. Both public methods are synchronized on the class, so two threads cannot build
 * helpers for the same path at once.
 */
package nari.mip.util.orm.db;

import nari.pi3000.mobile.util.orm.db.DatabaseAccessException;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.DaoManager;

import java.io.File;
import java.util.HashMap;

import nari.mip.core.IPlatformEnvironment;
import nari.mip.core.Platform;
import nari.mip.core.util.FileUtil;
import nari.pi3000.mobile.core.util.PathUtil;
import nari.pi3000.mobile.core.util.StringUtil;

public class DatabaseOpenHelperManager
{
    private static HashMap<String, DatabaseOpenHelper> _databaseOpenHelperManager = new HashMap<String, DatabaseOpenHelper>();
    /**
     * Computed once from the platform environment and then reused for the rest of the process.
     */
    private static String                              _defaultDatabasePath       = null;

    public synchronized static DatabaseOpenHelper getDefaultHelper()
    {
        // Resolves to data.db3 inside the default user data directory; that path contains a
        // separator, so getHelper takes it as a full path.
        return getHelper(Platform.getCurrent().getPlatformContext(), PathUtil.combine(DatabaseOpenHelperManager._getDefaultDatabasePath(),
                                                                                     DatabaseOpenHelper.DEFAULT_DATABASE_NAME));
    }
    
    public synchronized static DatabaseOpenHelper getHelper(Context p_context, final String p_dataSource)
    {
        if (StringUtil.isNullOrEmpty(p_context))
        {
            throw new NullPointerException("指定的上下文环境不能为 null 或空字符串。");
        }

        if (StringUtil.isNullOrEmpty(p_dataSource))
        {
            throw new NullPointerException("指定的数据源不能为 null 或空字符串。");
        }

        String dataSource = p_dataSource;
        // 不含路径分隔符时按业务数据包标识解析
        if (!dataSource.contains(File.separator))
        {
            dataSource = PathUtil.combine(Platform.getCurrent().getEnvironment()
                                                  .getCurrentUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.DATA), p_dataSource, "data.db3");
            if (!FileUtil.exists(dataSource))
            {
                throw new DatabaseAccessException("未查找到标识为“" + p_dataSource + "”的业务数据包。");
            }
        }

        if (DatabaseOpenHelperManager._databaseOpenHelperManager.containsKey(dataSource) == false)
        {
            // Only full paths can reach this point without an existing file, so a missing file is
            // created before the helper opens it.
            if (FileUtil.exists(dataSource) == false)
            {
                FileUtil.createFile(dataSource);
            }

            try
            {
                // The application context is stored when available, so the cached helper does not
                // hold on to the caller's context.
                Context applicationContext = p_context.getApplicationContext();
                if (applicationContext == null)
                {
                    applicationContext = p_context;
                }
                DatabaseOpenHelper openHelper = new DatabaseOpenHelper(applicationContext, dataSource);

                // ORMLite's DAO caches are cleared whenever a new helper is built, so DAOs made
                // for another database are not reused.
                BaseDaoImpl.clearAllInternalObjectCaches();
                DaoManager.clearDaoCache();

                DatabaseOpenHelperManager._databaseOpenHelperManager.put(dataSource, openHelper);
            }
            catch (SQLiteException sqliteException)
            {
                // An SQLiteException while building the helper is rethrown as
                // DatabaseAccessException, and nothing is cached.
                throw new DatabaseAccessException(sqliteException);
            }
        }

        return DatabaseOpenHelperManager._databaseOpenHelperManager.get(dataSource);
    }

    private static String _getDefaultDatabasePath()
    {
        if (DatabaseOpenHelperManager._defaultDatabasePath == null)
        {
            DatabaseOpenHelperManager._defaultDatabasePath = Platform.getCurrent().getEnvironment().getDefaultUserSpecialDirectory(IPlatformEnvironment.UserDirectoryType.DATA);
        }

        return DatabaseOpenHelperManager._defaultDatabasePath;
    }
}
