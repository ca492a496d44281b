/*
 * Routes typed create, read, update and delete calls through ORMLite DAOs, and raw SQL through the
 * SQLite database, using one DatabaseOpenHelper chosen at construction. That helper is either the
 * default helper or one resolved from a context and data source by DatabaseOpenHelperManager, and
 * it is shared with every other accessor built for the same resolved file. Each typed operation
 * looks up the DAO for the entity's class on that helper and wraps any SQLException in the
 * unchecked DatabaseAccessException, so callers handle one exception type. Raw statements go
 * through the readable or writable database, and ALTER or DROP statements reset the helper's
 * cached table names.
 */
package nari.pi3000.mobile.util.orm.db;

import android.content.Context;
import android.database.Cursor;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import nari.pi3000.mobile.core.util.StringUtil;
import nari.pi3000.mobile.util.orm.model.DataTable;
import nari.pi3000.mobile.util.orm.model.DataTableConverter;

/* 数据访问器的基础实现。 */
public class DataAccessor implements IDataAccessor
{
    /**
     * 执行插入操作的方式，表示当记录不存在时才执行插入操作。
     */
    public final static int INSERT_IF_NOT_EXISTS = 1;

    /**
     * 执行插入操作的方式，表示当记录不存在时执行插入操作，否则执行更新操作。
     */
    public final static int INSERT_OR_UPDATE = 2;

    /* 声明和初始化数据库操作帮助类。 */
    private DatabaseOpenHelper _databaseOpenHelper = null;

    /* 获取或创建基于指定 dao 基类的 Dao 接口实现。 */
    private <T> Dao<T, ?> _getDao(Class<T> p_class)
    {
        // Turns the checked SQLException from the DAO lookup into DatabaseAccessException with the
        // cause kept, so the three builder methods below need no try block of their own.
        try
        {
            return _databaseOpenHelper.getDao(p_class);
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法获取 DAO，请参考: " + e.getMessage(), e);
        }
    }

    /**
     * 初始化 DataAccessor 类型的新实例。
     */
    public DataAccessor()
    {
        // Uses the helper for DEFAULT_DATABASE_NAME in the default user data directory, which the
        // manager creates on first request and then reuses.
        this._databaseOpenHelper = DatabaseOpenHelperManager.getDefaultHelper();
    }

    /**
     * 使用指定的上下文环境和数据源初始化 DataAccessor 类型的新实例。
     *
     * @param p_context
     *        指定的上下文环境。
     * @param p_dataSource
     *        数据源，可以为数据库文件的完全路径名称；不带路径时表示当前用户数据目录下的业务数据包标识。
     */
    public DataAccessor(Context p_context, String p_dataSource)
    {
        // A data source with no path separator, such as "orders", resolves to the current user's
        // data directory plus orders/data.db3 and must already exist, otherwise
        // DatabaseAccessException is thrown; a full path is created as an empty file when missing.
        this._databaseOpenHelper = DatabaseOpenHelperManager.getHelper(p_context, p_dataSource);
    }

    @Override
    public <T> QueryBuilder<T, ?> queryBuilder(Class<T> p_class)
    {
        return this._getDao(p_class).queryBuilder();
    }

    @Override
    public <T> UpdateBuilder<T, ?> updateBuilder(Class<T> p_class)
    {
        return this._getDao(p_class).updateBuilder();
    }

    @Override
    public <T> DeleteBuilder<T, ?> deleteBuilder(Class<T> p_class)
    {
        return this._getDao(p_class).deleteBuilder();
    }

    @Override
    public void creatDataTable(Class<?> p_dataClass)
    {
        // Creates the table only if it is absent; the helper records this class, and it is the
        // class onUpgrade later drops and recreates. A creation failure is logged by the helper
        // and not reported to the caller.
        this._databaseOpenHelper.onCreate(p_dataClass);
    }

    @Override
    public String getDatabaseProductName()
    {
        // The name comes from ORMLite's database type for the helper's connection source.
        return this._databaseOpenHelper.getConnectionSource().getDatabaseType().getDatabaseName();
    }

    @Override
    public int getMaxRows(Class<?> p_dataClass)
    {
        try
        {
            // countOf returns a long, which is narrowed to int here.
            return (int) this._getDao(p_dataClass).countOf();
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行查询操作，请参考: " + e.getMessage(), e);
        }
    }

    @Override
    public DataTable executeQuery(String p_command, String... p_params)
    {
        // Parameters bind to ? placeholders in order; DataTableConverter copies the rows into the
        // table before the cursor is closed, so the returned table no longer depends on the
        // cursor.
        try
        {
            // 创建 DataTable 对象。
            DataTable table = new DataTable();

            // 获取查询结果并填充到 DataTable 对象。
            Cursor cursor = _databaseOpenHelper.getReadableDatabase().rawQuery(p_command, p_params);
            DataTableConverter.fill(cursor, table);
            cursor.close();

            // 返回转化结果。
            return table;
        }
        catch (IllegalStateException e)
        {
            // An IllegalStateException from the Android database is reported as "database not
            // open" without the original cause; any other failure is wrapped with its cause below.
            throw new DatabaseAccessException("数据库未打开。");
        }
        catch (Exception e)
        {
            throw new DatabaseAccessException(e);
        }
    }

    @Override
    public void executeNonQuery(String p_sql, Object... p_params)
    {
        // 若语句为 null 或空字符串则停止执行。
        if (StringUtil.isNullOrEmpty(p_sql))
            return;

        // 若为查询语句则抛出异常。
        if (p_sql.trim().toUpperCase().startsWith("SELECT"))
            throw new DatabaseAccessException("无法执行包含 SELECT 命令的 SQL 语句。");

        // 执行指定的 SQL 语句。
        try
        {
            // Parameters bind to ? placeholders in order; this step runs only after the empty
            // check and the SELECT check above have passed.
            this._databaseOpenHelper.getWritableDatabase().execSQL(p_sql, p_params);
        }
        catch (IllegalStateException e)
        {
            throw new DatabaseAccessException("无法执行指定的 SQL 语句，数据库未打开。");
        }
        catch (Exception e)
        {
            throw new DatabaseAccessException("无法执行指定的 SQL 语句，请参考: " + e.getMessage(), e);
        }

        // 若执行了 ALTER 或 DROP 命令，则清空表名缓存。
        String sql = p_sql.toUpperCase();
        // The test is a case-insensitive substring match on the whole statement, so any statement
        // containing ALTER or DROP anywhere clears the cache. It runs only when execution
        // succeeded, because a failure throws above; the next getTableNames call then re-reads
        // sqlite_master.
        if (sql.contains("ALTER") || sql.contains("DROP"))
        {
            this._databaseOpenHelper.clear();
        }
    }

    @Override
    public String[] getTableNames()
    {
        // Returns the helper's cached names, which are read once from sqlite_master and reset by
        // executeNonQuery after ALTER or DROP statements.
        return this._databaseOpenHelper.getTableNames();
    }

    @Override
    public <T> List<T> queryForAll(Class<T> p_class)
    {
        try
        {
            return this._databaseOpenHelper.getDao(p_class).queryForAll();
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行查询操作，请参考: " + e.getMessage(), e);
        }
    }

    @Override
    public <T> List<T> queryForEq(Class<T> p_class, String p_fieldName, Object p_value)
    {
        try
        {
            // p_fieldName is the column compared with equality; the result is an empty list when
            // nothing matches.
            return this._databaseOpenHelper.getDao(p_class).queryForEq(p_fieldName, p_value);
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行查询操作，请参考: " + e.getMessage(), e);
        }
    }

    @Override
    public <T> List<T> queryForFieldValues(Class<T> p_class, Map<String, Object> p_fieldValues)
    {
        try
        {
            // Each map entry becomes an equality condition, and the conditions are joined with
            // AND.
            return this._databaseOpenHelper.getDao(p_class).queryForFieldValues(p_fieldValues);
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行查询操作，请参考: " + e.getMessage(), e);
        }
    }

    @Override
    public <T, ID> T queryForId(Class<T> p_class, ID p_id)
    {
        try
        {
            Dao<T, ID> dao = this._databaseOpenHelper.getDao(p_class);
            // Returns null when no row has this id.
            return dao.queryForId(p_id);
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行查询操作，请参考: " + e.getMessage(), e);
        }
    }

    @Override
    public <T, V> int insert(T p_object)
    {
        try
        {
            // The DAO is picked by the object's runtime class, so a subclass instance uses the
            // subclass's DAO. The result is the number of rows inserted.
            Dao<T, V> dao = this._databaseOpenHelper.getDao((Class<T>) p_object.getClass());
            return dao.create(p_object);
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行插入操作，请参考: " + e.getMessage(), e);
        }
    }

    @Override
    public <T, V> void insertWithOnConflict(T p_object, int p_type)
    {
        try
        {
            Dao<T, V> dao = this._databaseOpenHelper.getDao((Class<T>) p_object.getClass());

            // INSERT_IF_NOT_EXISTS inserts only when no row has the object's id, and
            // INSERT_OR_UPDATE inserts or else updates by id. Any other p_type value does nothing
            // and raises no error.
            switch (p_type)
            {
                case INSERT_IF_NOT_EXISTS:
                    dao.createIfNotExists(p_object);
                    break;

                case INSERT_OR_UPDATE:
                    dao.createOrUpdate(p_object);
                    break;

                default:
                    break;
            }
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行插入操作，请参考: " + e.getMessage(), e);
        }
    }

    @Override
    public <T, V> int update(T p_object)
    {
        try
        {
            Dao<T, V> dao = this._databaseOpenHelper.getDao((Class<T>) p_object.getClass());
            // Matches the row by the object's id field and returns the number of rows changed, or
            // 0 when no row matches.
            return dao.update(p_object);
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行更新操作，请参考: " + e.getMessage(), e);
        }
    }

    @Override
    public <T, V> int updateID(T p_object, V p_id)
    {
        try
        {
            Dao<T, V> dao = this._databaseOpenHelper.getDao((Class<T>) p_object.getClass());

            // If a row already holds p_id, the change is skipped and 0 is returned. Otherwise
            // updateId moves the row at the object's current id to p_id. For example, an object
            // with id 3 and p_id 7, with no row 7 present, turns row 3 into row 7 and returns 1.
            T existing = dao.queryForId(p_id);
            if (existing == null)
            {
                return dao.updateId(p_object, p_id);
            }
            else
            {
                return 0;
            }
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行更新操作，请参考: " + e.getMessage(), e);
        }
    }

    @Override
    public <T, V> int delete(T p_object)
    {
        try
        {
            Dao<T, V> dao = this._databaseOpenHelper.getDao((Class<T>) p_object.getClass());
            return dao.delete(p_object);
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行删除操作，请参考: " + e.getMessage(), e);
        }
    }

    @Override
    public <T, ID> int deleteById(Class<T> p_class, ID p_id)
    {
        try
        {
            Dao<T, ID> dao = this._databaseOpenHelper.getDao(p_class);
            // Returns the number of rows deleted, or 0 when the id is absent.
            return dao.deleteById(p_id);
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行删除操作，请参考: " + e.getMessage(), e);
        }
    }

    @Override
    public <T, V> int delete(Collection<T> p_datas)
    {
        try
        {
            // An empty collection returns 0 before any DAO lookup, since there is no element to
            // take the class from.
            if (p_datas.isEmpty())
                return 0;

            // 使用集合中元素的类型获取 Dao。
            Dao<T, V> dao = this._databaseOpenHelper.getDao((Class<T>) p_datas.iterator().next().getClass());
            // Every element is passed to the DAO of the first element's class and deleted by id;
            // elements of other classes still go to this same DAO.
            return dao.delete(p_datas);
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行删除操作，请参考: " + e.getMessage(), e);
        }
    }
}
