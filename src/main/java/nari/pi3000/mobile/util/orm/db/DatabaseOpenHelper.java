/*
 * Opens an SQLite file through ORMLite's OrmLiteSqliteOpenHelper and creates entity tables on
 * request. onCreate(Class) records a class and creates its table if absent, and the same recorded
 * class is the one onUpgrade drops and recreates when the version rises. getTableNames reads user
 * table names from sqlite_master once and keeps them until clear is called.
 */
package nari.pi3000.mobile.util.orm.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;

/* 提供管理对 SQLite 数据库的访问。 */
public class DatabaseOpenHelper extends OrmLiteSqliteOpenHelper
{
    /**
     * 默认使用的数据库文件名称。
     */
    public static String DEFAULT_DATABASE_NAME = "data.db3";

    /* 当前数据库的版本编号。 */
    private final static int DATABASE_VERSION = 1;

    /* 指定的数据类型。 */
    private Class<?> _dataClass = null;

    /* 用于缓存数据库中的表名称。 */
    private String[] _tableNames = null;

    /**
     * 使用指定的上下文环境、数据库文件名和游标工厂，以及指定的数据库版本初始化 DatabaseOpenHelper 类型的新实例。
     *
     * @param p_context
     *        指定的上下文环境。
     * @param p_databaseName
     *        要使用的数据库文件名，该参数可以为 null，表示创建一个存储在内存中的数据库。
     * @param p_factory
     *        创建查询所用的游标对象的工厂，该参数不会被使用，始终使用默认的游标工厂。
     * @param p_databaseVersion
     *        要使用数据库的版本编号，该版本编号必须大于或等于 1。
     */
    public DatabaseOpenHelper(Context p_context, String p_databaseName, SQLiteDatabase.CursorFactory p_factory,
            int p_databaseVersion)
    {
        // The cursor factory argument is ignored; null is always passed, so the default cursor
        // factory is used.
        super(p_context, p_databaseName, null, p_databaseVersion);
    }

    /**
     * 使用指定的上下文环境和数据库文件名初始化 DatabaseOpenHelper 类型的新实例。
     *
     * @param p_context
     *        指定的上下文环境。
     * @param p_databaseName
     *        要使用的数据库文件名，该参数可以为 null，表示创建一个存储在内存中的数据库。
     */
    public DatabaseOpenHelper(Context p_context, String p_databaseName)
    {
        // Always opens at version 1.
        this(p_context, p_databaseName, null, DATABASE_VERSION);
    }

    /**
     * 在创建数据库后调用该方法。
     *
     * @param p_db
     *        当前正在操作的数据库，该参数可以为 null。
     * @param p_connectionSource
     *        当前正在使用的连接源。
     */
    @Override
    public void onCreate(SQLiteDatabase p_db, ConnectionSource p_connectionSource)
    {
        // Does nothing while no class has been recorded, for example when the framework calls this
        // on a new file before onCreate(Class). A creation failure is logged, not thrown.
        if (this._dataClass != null)
        {
            try
            {
                TableUtils.createTableIfNotExists(p_connectionSource, this._dataClass);
            }
            catch (SQLException e)
            {
                Log.e(DatabaseOpenHelper.class.getName(), "创建数据库失败。", e);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase p_db, ConnectionSource p_connectionSource, int p_oldVersion,
            int p_newVersion)
    {
        if (this._dataClass != null)
        {
            try
            {
                // ignoreErrors is true, so a missing table does not stop the recreate step; any
                // rows in that table are lost.
                TableUtils.dropTable(this.connectionSource, this._dataClass, true);
                this.onCreate(p_db, this.connectionSource);
            }
            catch (SQLException e)
            {
                Log.e(DatabaseOpenHelper.class.getName(), "更新数据库失败。", e);
            }
        }
    }

    /**
     * 创建指定类型的数据库表。
     *
     * @param p_dataClass
     *        指定的数据类型。
     */
    public void onCreate(Class<?> p_dataClass)
    {
        this._dataClass = p_dataClass;
        // Passes a null database, because the two-argument onCreate uses only the connection
        // source.
        this.onCreate(null, this.getConnectionSource());
    }

    /**
     * 获取当前数据库中的用户表名称。
     *
     * @return 当前数据库中的用户表名称。
     */
    public String[] getTableNames()
    {
        if (this._tableNames == null)
        {
            // 构造并执行查询用户表的语句和参数。
            String cmd = "SELECT TBL_NAME FROM SQLITE_MASTER WHERE TYPE=? AND LOWER(TBL_NAME)<>?";
            // Only rows of type 'table' are read, so views and indexes are skipped.
            // android_metadata is compared in lower case, so it is excluded in any letter case.
            String[] params = { "table", "android_metadata" };
            Cursor cursor = this.getReadableDatabase().rawQuery(cmd, params);

            // 构造存储表名称的列表对象。
            ArrayList<String> tableNames = new ArrayList<String>(cursor.getCount());

            // 读取并保存当前数据库中的用户表名称。
            if (cursor.moveToFirst())
            {
                do
                {
                    tableNames.add(cursor.getString(0));
                }
                while (cursor.moveToNext());
            }
            cursor.close();
            // The result is cached even when it is empty; from then on only clear() causes a
            // re-read.
            _tableNames = tableNames.toArray(new String[0]);
        }
        return _tableNames;
    }

    /**
     * 清空已缓存的表名称。
     */
    public void clear()
    {
        this._tableNames = null;
    }
}
