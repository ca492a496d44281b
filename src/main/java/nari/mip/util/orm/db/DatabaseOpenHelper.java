/*
 * Android SQLite open helper built on ORMLite that creates a table for one entity class on demand
 * and lists the database's tables. Callers set the class through onCreate(Class), which stores it
 * and runs the creation itself. When the framework calls onCreate or onUpgrade before a class is
 * set, nothing happens. onUpgrade drops the table and re-creates it, so its rows are lost, and
 * getTableNames keeps its result until clear() is called.
 */
package nari.mip.util.orm.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;

public class DatabaseOpenHelper extends OrmLiteSqliteOpenHelper
{

    /**
     * database name
     */
    public static String DEFAULT_DATABASE_NAME = "data.db3";

    /**
     * database version
     */
    private static final int DATABASE_VERSION  = 1;

    /**
     * Cached table names; null means they have not been read yet or were cleared.
     */
    private String[]         _tableNames       = null;

    private Class<?>         _dataClass        = null;

    /**
     * constructor
     */
    public DatabaseOpenHelper(Context p_context, String p_databaseName, SQLiteDatabase.CursorFactory p_factory, int p_databaseVersion)
    {
        super(p_context, p_databaseName, null, p_databaseVersion);
    }

    public DatabaseOpenHelper(Context p_context, String p_databaseName)
    {
        this(p_context, p_databaseName, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase p_db, ConnectionSource p_connectionSource)
    {
        if (_dataClass != null)
        {
            try
            {
                // createTableIfNotExists leaves an existing table as it is, so repeated calls are
                // harmless; failures are only logged.
                TableUtils.createTableIfNotExists(p_connectionSource, _dataClass);
            }
            catch (SQLException e)
            {
                Log.e(DatabaseOpenHelper.class.getName(), "创建数据库失败。", e);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase p_db, ConnectionSource p_connectionSource, int p_oldVersion, int p_newVersion)
    {
        if (_dataClass != null)
        {
            try
            {
                TableUtils.dropTable(connectionSource, _dataClass, true);
                onCreate(p_db, connectionSource);
            }
            catch (SQLException e)
            {
                Log.e(DatabaseOpenHelper.class.getName(), "更新数据库失败。", e);
            }
        }
    }

    public void onCreate(Class<?> p_dataClass)
    {
        _dataClass = p_dataClass;
        // No SQLiteDatabase is passed, because table creation goes through the connection source
        // only.
        onCreate(null, this.getConnectionSource());
    }

    public String[] getTableNames()
    {
        if (_tableNames == null)
        {
            // Reads the table names from sqlite_master and leaves out Android's android_metadata
            // table, compared in lower case.
            Cursor cursor = this.getReadableDatabase().rawQuery("SELECT TBL_NAME FROM SQLITE_MASTER WHERE TYPE=? AND LOWER(TBL_NAME)<>?", new String[]
            { "table", "android_metadata" });
            ArrayList<String> list = new ArrayList<String>(cursor.getCount());
            if (cursor.moveToFirst())
            {
                do
                {
                    list.add(cursor.getString(0));
                }
                while (cursor.moveToNext());
            }
            cursor.close();
            _tableNames = list.toArray(new String[0]);
        }
        return _tableNames;
    }

    public void clear()
    {
        // The next getTableNames call reads sqlite_master again, for example after new tables were
        // created.
        _tableNames = null;
    }
}
