/*
 * Wraps ORMLite DAOs from a DatabaseOpenHelper to count, insert, update, delete and query rows of
 * a model class. Each public method gets a Dao from the held helper, using either the given class
 * or the runtime class of the given object, and makes one ORMLite call. Any SQLException is logged
 * under the method name. In the finally block every method calls close, which closes the helper
 * and clears the field. On failure, writes return -1, count returns 0, list queries return an
 * empty list and single-object queries return null.
 */
package nari.mip.util.orm.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 数据库对象操作类
 *
 * @param <T>
 * @param <V>
 */
public class DbHelper<T, V> {

	/**
	 * Supplies every DAO; set by a constructor, then closed and set to null by close.
	 */
	protected DatabaseOpenHelper dbHelper = null;
	
	public DbHelper() {
		dbHelper = DatabaseOpenHelperManager.getDefaultHelper();
	}
	
	public DbHelper(Context p_context, String p_databaseName) {
		dbHelper = DatabaseOpenHelperManager.getHelper(p_context, p_databaseName);
	}
	
	/***
	 * 
	 * 查询符合条件的对象总数
	 * 
	 * @param p_modelClass
	 * @return
	 */
	public int count(Class<T> p_modelClass) {
		// Remains 0 when getDao or countOf throws.
		int output = 0;
		
		try {
			Dao<T, V> objDao = dbHelper.getDao(p_modelClass);
				// countOf yields a long, which is narrowed to int here.
				output = 
					(int)objDao.countOf();
		} catch (SQLException e) {
			Log.e(DbHelper.class.getName(), "count", e);
		} finally {
			
			close();
		}
		
		return output;
	}
	
	/**
	 * Shared cleanup run by each operation; a null field makes it do nothing, and exceptions from
	 * closing are swallowed.
	 */
	private final void close() {
		if(this.dbHelper != null) {
			try {				
				this.dbHelper.close();
				
				// Cleared only after close succeeds, so a later call to this method skips the
				// helper.
				this.dbHelper = null;
			} catch (Exception e) {
				
			}
		}
	}
	
	/**
	 * 向表中插入一条数据
	 * @param p_object 
	 * @return 插入的行数，失败时返回-1
	 */
	public int create(T p_object) {
		int output = -1;
		Dao<T, V> objDao;
		
		try {
			// The DAO is chosen by the object's runtime class, so a subclass instance uses its own
			// class's DAO.
			objDao = dbHelper.getDao((Class) p_object.getClass());
			
			output = objDao.create(p_object);
		} catch (SQLException e) {
			Log.e(DbHelper.class.getName(), "create", e);
		} finally {
			close();
		}
		
		return output;
	}

	/**
	 * 按键值存在与否插入或更新一条记录
	 * @param p_object
	 * @return
	 */
	public int createOrUpdate(T p_object) {
		int output = -1;
		Dao<T, V> objDao;
		
		try {
			objDao = dbHelper.getDao((Class) p_object.getClass());
			
			Dao.CreateOrUpdateStatus status = objDao.createOrUpdate(p_object);
			// Counts the rows touched by whichever of insert or update ORMLite chose for this key.
			output = status.getNumLinesChanged();
		} catch (SQLException e) {
			Log.e(DbHelper.class.getName(), "createOrUpdate", e);
		} finally {
			close();
		}
		
		return output;
	}
	
	/**
	 * 删除数据
	 * @param p_object
	 * @return
	 */
	public int remove(T p_object) {
		int output = -1;
		Dao<T, V> objDao;
		
		try {
			objDao = dbHelper.getDao((Class) p_object.getClass());
			
			output = objDao.delete(p_object);
		} catch (SQLException e) {
			Log.e(DbHelper.class.getName(), "remove", e);
		} finally {
			close();
		}
		
		return output;
	}
	
	/***
	 * 
	 * 删除集合中的所有对象数据。
	 * 
	 * @param p_object
	 * @return
	 */
	public int remove(Collection<T> p_object) {
		int output = -1;
		Dao<T, V> objDao;
		
		try {
			// 按集合元素的类型取DAO
			if (p_object.isEmpty()) {
				return 0;
			}
			// Only the first element's class selects the DAO, and that DAO then deletes the whole
			// collection.
			objDao = dbHelper.getDao((Class) p_object.iterator().next().getClass());
			
			output = objDao.delete(p_object);
		} catch (SQLException e) {
			Log.e(DbHelper.class.getName(), "remove", e);
		} finally {
			close();
		}
		
		return output;
	}
	
	/**
	 * 更新符合条件的数据
	 * @param p_class 表类型
	 * @param p_values 更新数据
	 * @param p_columnName 条件字段名称
	 * @param p_value 条件字段值
	 * @return
	 */
	public int update(Class<T> p_class, final HashMap<String, Object> p_values, String p_columnName, Object p_value) {
		int output = -1;
		Dao<T, V> objDao;
		
		try {
			objDao = dbHelper.getDao(p_class);
			
			UpdateBuilder<T, V> ubuilder = objDao.updateBuilder();
			// Only one equality condition is applied; for example p_columnName "STATUS", p_value
			// "I" and p_values {"SYNC": "U"} set SYNC to 'U' on every row whose STATUS is 'I'.
			ubuilder.where().eq(p_columnName, p_value);
			
			for(String colName : p_values.keySet()) {
				// Each map entry becomes one SET column = value clause.
				ubuilder.updateColumnValue(colName, p_values.get(colName));
			}
			
			// Returns the number of rows matched by the condition and changed.
			output = ubuilder.update();
		} catch (SQLException e) {
			Log.e(DbHelper.class.getName(), "update", e);
		} finally {
			close();
		}
		
		return output;
	}
	
	/**
	 * 更新一个对象的数据
	 * @param p_object
	 * @return
	 */
	public int update(T p_object) {
		int output = -1;
		Dao<T, V> objDao;
		
		try {
			objDao = dbHelper.getDao((Class) p_object.getClass());

			output = objDao.update(p_object);
		} catch (SQLException e) {
			Log.e(DbHelper.class.getName(), "update", e);
		} finally {
			close();
		}
		
		return output;
	}

	/**
	 * 获取该表所有数据
	 * @param p_modelClass
	 * @return
	 */
	public List<T> queryForAll(Class<T> p_modelClass) {
		try {
			Dao<T, V> objDao = dbHelper.getDao(p_modelClass);
			
			// The list is fully built before the finally block closes the helper.
			return objDao.queryForAll();
		} catch (SQLException e) {
			Log.e(DbHelper.class.getName(), "queryForAll", e);
		} finally {
			close();
		}
	
		return new ArrayList<T>();		
	}
	
	public List<T> queryForAllOrderby(Class<T> p_modelName, String p_order) {
		// Passes false for p_asc, so rows come back in descending order of p_order.
		return queryForAllOrderby(p_modelName, p_order, false);
	}
	
	/**
	 * 获取该表所有数据
	 * @param p_modelName 该表类型
	 * @param p_order 排序字段
	 * @param p_asc 是否升序排序
	 * @return
	 */
	public List<T> queryForAllOrderby(Class<T> p_modelName, String p_order, boolean p_asc) {
		try {
			Dao<T, V> objDao = dbHelper.getDao(p_modelName);
			QueryBuilder<T, V> builder = objDao.queryBuilder();
			builder.orderBy(p_order, p_asc);
		
			return objDao.query(builder.prepare());
		} catch (SQLException e) {
			Log.e(DbHelper.class.getName(), "queryForAllOrderby", e);
		} finally {
			close();
		}
	
		return new ArrayList<T>();		
	}

	public List<T> queryForAllOrderby(Class<T> p_class, String field_name,
			Object p_value, String p_colunmName, boolean p_secContentb) {
		try {
			Dao<T, V> objDao = dbHelper.getDao(p_class);
			QueryBuilder<T, V> builder = objDao.queryBuilder();
			// p_secContentb is the ascending flag; the rows are also filtered to those where
			// field_name equals p_value.
			builder.orderBy(p_colunmName, p_secContentb);
			
			Where<T, V> where = builder.where();
			where.eq(field_name, p_value);
		
			return objDao.query(builder.prepare());
		} catch (SQLException e) {
			Log.e(DbHelper.class.getName(), "queryForAllOrderby", e);
		} finally {
			close();
		}
	
		return new ArrayList<T>();
	}
	
	/**
	 * 获取该表中字段等于指定值的所有数据
	 * @param p_modelClass
	 * @param field_name
	 * @param p_value
	 * @return
	 */
	public List<T> queryForAll(Class<T> p_modelClass, String field_name, Object p_value) {
		try {
			Dao<T, V> objDao = dbHelper.getDao(p_modelClass);
			
			return objDao.queryForEq(field_name, p_value);
			
		} catch (SQLException e) {
			Log.e(DbHelper.class.getName(), "queryForAll", e);
		} finally {
			close();
		}
	
		return new ArrayList<T>();		
	}	
	/***
	 * 查询一条数据
	 * 
	 * @param p_class
	 * @param key
	 * @param singleKey
	 * @return
	 */
	public T query(Class<T> p_class, String key, Object singleKey) {
		List<T> objects = null;
		
		try {
			Dao<T, V> objDao = dbHelper.getDao(p_class);
			
			// Matches on equality of the named column.
			objects = objDao.queryForEq(key, singleKey);
			// Only the first match is returned; none found or a failure gives null.
			if(objects != null && objects.size() > 0) {
				return objects.get(0);
			}
		} catch (SQLException e) {
			Log.e(DbHelper.class.getName(), "count", e);
		} finally {
			close();
		}
		
		return null;
	}
	
	public T query(Class<T> p_class, V p_ojbID) {
		try {
			Dao<T, V> objDao = dbHelper.getDao(p_class);
			
			// ORMLite returns null when no row has this id.
			return objDao.queryForId(p_ojbID);
		} catch (SQLException e) {
			Log.e(DbHelper.class.getName(), "query", e);
		} finally {
			close();
		}
		
		return null;
	}
}
