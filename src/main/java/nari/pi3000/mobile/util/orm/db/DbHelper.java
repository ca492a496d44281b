/*
 * Wraps ORMLite DAO calls for entity type T with id type V, using a helper from
 * DatabaseOpenHelperManager. Each public operation looks up the DAO for the given class or the
 * object's runtime class and runs one call. In a finally block it then closes the helper and sets
 * the field to null. An SQLException is logged instead of thrown and mapped to a fixed result: -1
 * for writes, 0 for count, an empty list for list queries, and null for single-record queries. The
 * helper comes from the manager's shared map, so the close acts on the same helper every other
 * user of that data file holds.
 */
package nari.pi3000.mobile.util.orm.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 基于 ORMLite 的数据库操作帮助类，每次操作结束后关闭所使用的数据库帮助类。
 */
public class DbHelper<T, V>
{

    /* 声明和初始化数据库操作帮助类。 */
    protected DatabaseOpenHelper dbHelper = null;

    /**
     * 使用默认的数据库帮助类初始化 DbHelper 类型的新实例。
     */
    public DbHelper()
    {
        // The default helper is the one shared through DatabaseOpenHelperManager.
        this.dbHelper = DatabaseOpenHelperManager.getDefaultHelper();
    }

    /**
     * 使用指定的数据源初始化 DbHelper 类型的新实例。
     *
     * @param p_context
     *        指定的上下文环境。
     * @param p_databaseName
     *        指定的数据源。
     */
    public DbHelper(Context p_context, String p_databaseName)
    {
        // Uses the same resolution rules as DataAccessor: a bare identifier must exist under the
        // current user's data directory, and a full path is created when missing.
        this.dbHelper = DatabaseOpenHelperManager.getHelper(p_context, p_databaseName);
    }

    /**
     * 根据类名查询所有记录数
     * 
     * @param p_class Java类名称，必须有@DatabaseTable标签
     * @return 0表示未查询到或失败
     */
    public int count(Class<T> p_class)
    {
        try
        {
            Dao<T, V> dao = this.dbHelper.getDao(p_class);
            // The long count is narrowed to int. After a logged failure the method also returns 0,
            // so an empty table and an error give the same result.
            return (int) dao.countOf();
        }
        catch (SQLException e)
        {
            Log.e(DbHelper.class.getName(), "count", e);
        }
        finally
        {
            close();
        }
        return 0;
    }

    /**
     * 关闭数据库连接
     */
    private final void close()
    {
        // The null check makes a repeated close do nothing. Exceptions from closing are swallowed,
        // so a finally block never replaces the method's result with an exception.
        if (this.dbHelper != null)
        {
            try
            {
                this.dbHelper.close();
                // From here on this instance holds no helper.
                this.dbHelper = null;
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * 保存一条记录，表必须有@DatabaseTable标签
     * 
     * @param p_object POJO
     * @return -1表示保存失败
     */
    public int create(T p_object)
    {
        try
        {
            Dao<T, V> dao = this.dbHelper.getDao((Class<T>) p_object.getClass());
            // Returns the number of rows inserted.
            return dao.create(p_object);
        }
        catch (SQLException e)
        {
            Log.e(DbHelper.class.getName(), "create", e);
        }
        finally
        {
            close();
        }
        return -1;
    }

    /**
     * 保存或修改一条记录，表必须有@DatabaseTable标签
     * 
     * @param p_object POJO
     * @return -1表示保存或修改失败
     */
    public int createOrUpdate(T p_object)
    {
        try
        {
            Dao<T, V> dao = this.dbHelper.getDao((Class<T>) p_object.getClass());
            // Returns the lines-changed count from ORMLite's create-or-update status, whether the
            // row was inserted or updated.
            return dao.createOrUpdate(p_object).getNumLinesChanged();
        }
        catch (SQLException e)
        {
            Log.e(DbHelper.class.getName(), "createOrUpdate", e);
        }
        finally
        {
            close();
        }
        return -1;
    }

    /**
     * 删除一条记录，表必须有@DatabaseTable标签
     * 
     * @param p_object POJO对象
     * @return -1表示删除失败
     */
    public int remove(T p_object)
    {
        try
        {
            Dao<T, V> dao = this.dbHelper.getDao((Class<T>) p_object.getClass());
            return dao.delete(p_object);
        }
        catch (SQLException e)
        {
            Log.e(DbHelper.class.getName(), "remove", e);
        }
        finally
        {
            close();
        }
        return -1;
    }

    /**
     * 删除多条记录，表必须有@DatabaseTable标签
     * 
     * @param p_object POJO对象
     * @return -1表示删除失败
     */
    public int remove(Collection<T> p_object)
    {
        try
        {
            // An empty collection returns 0, not -1, and the finally block still closes the
            // helper.
            if (p_object.isEmpty())
                return 0;

            // 使用集合中元素的类型获取 Dao。
            Dao<T, V> dao = this.dbHelper.getDao((Class<T>) p_object.iterator().next().getClass());
            // The DAO is taken from the first element's runtime class, and all elements are
            // deleted through it by id.
            return dao.delete(p_object);
        }
        catch (SQLException e)
        {
            Log.e(DbHelper.class.getName(), "remove", e);
        }
        finally
        {
            close();
        }
        return -1;
    }

    /**
     * 根据模型修改多条记录
     * 
     * @param p_class Java类名称，必须有@DatabaseTable标签
     * @param p_values 要修改的字段Map，key为字段名称，value为字段值
     * @param p_columnName 用于筛选记录的字段名称
     * @param p_value 用于筛选记录的字段值
     * @return -1表示修改失败
     */
    public int update(Class<T> p_class, HashMap<String, Object> p_values, String p_columnName, Object p_value)
    {
        try
        {
            Dao<T, V> dao = this.dbHelper.getDao(p_class);
            final UpdateBuilder<T, V> update = dao.updateBuilder();
            // Map keys are column names. For example, p_values {"status": 1} with p_columnName
            // "id" and p_value 5 sets status to 1 on rows where id equals 5, and returns the
            // number of rows changed.
            update.where().eq(p_columnName, p_value);
            for (String key : p_values.keySet())
            {
                update.updateColumnValue(key, p_values.get(key));
            }
            return update.update();
        }
        catch (SQLException e)
        {
            Log.e(DbHelper.class.getName(), "update", e);
        }
        finally
        {
            close();
        }
        return -1;
    }

    /**
     * 修改一条记录，表必须有@DatabaseTable标签
     * 
     * @param p_object POJO对象
     * @return -1表示修改失败
     */
    public int update(T p_object)
    {
        try
        {
            Dao<T, V> dao = this.dbHelper.getDao((Class<T>) p_object.getClass());
            // Matches the row by the object's id field.
            return dao.update(p_object);
        }
        catch (SQLException e)
        {
            Log.e(DbHelper.class.getName(), "update", e);
        }
        finally
        {
            close();
        }
        return -1;
    }

    /**
     * 查询表中所有记录，表必须有@DatabaseTable标签
     * 
     * @param p_class Java类名称，必须有@DatabaseTable标签
     * @return 查询结果，如果记录集没有或者出错则返回size=0的List，不会返回null
     */
    public List<T> queryForAll(Class<T> p_class)
    {
        try
        {
            Dao<T, V> dao = this.dbHelper.getDao(p_class);
            return dao.queryForAll();
        }
        catch (SQLException e)
        {
            Log.e(DbHelper.class.getName(), "queryForAll", e);
        }
        finally
        {
            close();
        }
        // After a logged failure a new empty list is returned, so callers never receive null.
        return new ArrayList<>();
    }

    /**
     * 查询表中所有记录并按降序排列，表必须有@DatabaseTable标签
     * 
     * @param p_class Java类名称，必须有@DatabaseTable标签
     * @param p_orderFieldName 排序字段的数据库字段名
     * @return 查询结果，如果记录集没有或者出错则返回size=0的List，不会返回null
     */
    public List<T> queryForAllOrderby(Class<T> p_class, String p_orderFieldName)
    {
        // Passes false, so this overload always sorts in descending order.
        return queryForAllOrderby(p_class, p_orderFieldName, false);
    }

    /**
     * 查询表中所有记录，表必须有@DatabaseTable标签
     * 
     * @param p_class Java类名称，必须有@DatabaseTable标签
     * @param p_orderFieldName 排序字段的数据库字段名
     * @param p_asc 是否为升序，true为升序，false为降序
     * @return 查询结果，如果记录集没有或者出错则返回size=0的List，不会返回null
     */
    public List<T> queryForAllOrderby(Class<T> p_class, String p_orderFieldName, boolean p_asc)
    {
        try
        {
            Dao<T, V> dao = this.dbHelper.getDao(p_class);
            QueryBuilder<T, V> query = dao.queryBuilder();
            // p_orderFieldName is a database column name; p_asc set to false gives descending
            // order.
            query.orderBy(p_orderFieldName, p_asc);
            return dao.query(query.prepare());
        }
        catch (SQLException e)
        {
            Log.e(DbHelper.class.getName(), "queryForAllOrderby", e);
        }
        finally
        {
            close();
        }
        return new ArrayList<>();
    }

    /**
     * 根据指定字段查询表中记录并排序，表必须有@DatabaseTable标签
     * 
     * @param p_class Java类名称，必须有@DatabaseTable标签
     * @param p_fieldName 查询字段名称
     * @param p_value 查询字段的值
     * @param p_orderFieldName 排序字段的数据库字段名
     * @param p_asc 是否为升序，true为升序，false为降序
     * @return 查询结果，如果记录集没有或者出错则返回size=0的List，不会返回null
     */
    public List<T> queryForAllOrderby(Class<T> p_class, String p_fieldName, Object p_value, String p_orderFieldName,
            boolean p_asc)
    {
        try
        {
            Dao<T, V> dao = this.dbHelper.getDao(p_class);
            QueryBuilder<T, V> query = dao.queryBuilder();
            query.orderBy(p_orderFieldName, p_asc);
            // The filter and the ordering combine into one query: rows where p_fieldName equals
            // p_value, sorted by p_orderFieldName.
            query.where().eq(p_fieldName, p_value);
            return dao.query(query.prepare());
        }
        catch (SQLException e)
        {
            Log.e(DbHelper.class.getName(), "queryForAllOrderby", e);
        }
        finally
        {
            close();
        }
        return new ArrayList<>();
    }

    /**
     * 根据指定字段查询表中所有记录，表必须有@DatabaseTable标签
     * 
     * @param p_class Java类名称，必须有@DatabaseTable标签
     * @param p_fieldName 查询字段名称
     * @param p_value 查询字段的值
     * @return 查询结果，如果记录集没有或者出错则返回size=0的List，不会返回null
     */
    public List<T> queryForAll(Class<T> p_class, String p_fieldName, Object p_value)
    {
        try
        {
            Dao<T, V> dao = this.dbHelper.getDao(p_class);
            // Equality match on the column, with an empty list when nothing matches.
            return dao.queryForEq(p_fieldName, p_value);
        }
        catch (SQLException e)
        {
            Log.e(DbHelper.class.getName(), "queryForAll", e);
        }
        finally
        {
            close();
        }
        return new ArrayList<>();
    }

    /**
     * 根据指定字段查询表中第一条记录，表必须有@DatabaseTable标签
     * 
     * @param p_class Java类名称，必须有@DatabaseTable标签
     * @param p_fieldName 查询字段名称
     * @param p_value 查询字段的值
     * @return 查询结果，如果记录集没有或者出错则返回null
     */
    public T query(Class<T> p_class, String p_fieldName, Object p_value)
    {
        try
        {
            Dao<T, V> dao = this.dbHelper.getDao(p_class);
            List<T> list = dao.queryForEq(p_fieldName, p_value);
            // No ordering is applied, so this is whichever matching row the database returns
            // first; null comes back when nothing matches or on failure.
            if (list != null && list.size() > 0)
            {
                return list.get(0);
            }

        }
        catch (SQLException e)
        {
            Log.e(DbHelper.class.getName(), "count", e);
        }
        finally
        {
            close();
        }
        return null;
    }

    /**
     * 根据主键从表中查询一条记录，表必须有@DatabaseTable标签
     * 
     * @param p_class Java类名称，必须有@DatabaseTable标签
     * @param p_key 主键值
     * @return 查询结果，如果记录集没有或者出错则返回null
     */
    public T query(Class<T> p_class, V p_key)
    {
        try
        {
            Dao<T, V> dao = this.dbHelper.getDao(p_class);
            // Returns null when no row has p_key, as it does after a logged failure.
            return dao.queryForId(p_key);
        }
        catch (SQLException e)
        {
            Log.e(DbHelper.class.getName(), "query", e);
        }
        finally
        {
            close();
        }
        return null;
    }
}
