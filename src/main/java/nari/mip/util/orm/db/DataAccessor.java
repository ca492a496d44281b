/*
 * Wraps ORMLite DAOs and the Android SQLite database, all reached through one DatabaseOpenHelper,
 * behind the IDataAccessor interface. Most data calls turn SQLException into
 * DatabaseAccessException; queryForPaging raises BusinessRuntimeException instead. Entity writes
 * that report at least one affected row go through _addLog. When logging is enabled, _addLog posts
 * a SyncInvocation carrying the entity, its id, the operation type and this accessor's data source
 * name onto the Bus. Raw SQL passes straight to the readable or writable database, and ALTER or
 * DROP statements then trigger a clear() on the helper.
 */
package nari.mip.util.orm.db;

import nari.pi3000.mobile.util.orm.db.DatabaseAccessException;

import android.content.Context;
import android.database.Cursor;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import nari.pi3000.mobile.core.util.StringUtil;
import nari.pi3000.mobile.util.biz.BusinessRuntimeException;
import nari.mip.util.bus.Bus;
import nari.mip.util.bus.SyncInvocation;
import nari.mip.util.exception.BaseException;
import nari.mip.util.exception.ErrorHandler;
import nari.mip.util.orm.model.BusinessEntity;
import nari.mip.util.orm.model.DataOperationType;
import nari.mip.util.orm.model.DataTable;
import nari.mip.util.orm.model.DataTableConverter;
import nari.mip.util.sync.SyncException;

/// <summary>
/// 数据存取器接口实现类。
/// </summary>
public class DataAccessor implements IDataAccessor
{
    /**
     * Source of every DAO, database handle and table list used below; assigned only in the
     * constructors.
     */
    private DatabaseOpenHelper _databaseOpenHelper = null;
    
    /**
     * Gates _addLog: while false, successful writes are not sent to the Bus.
     */
    private boolean _islog = false;

    /// <summary>
    /// 执行插入操作时，如果待插入对象已存在，则更新该对象，否则插入。
    /// </summary>
    public static final int INSERT_OR_UPDATE = 2;
    /// <summary>
    /// 执行插入操作时，如果待插入对象已存在，则不更新也不插入，否则执行插入操作。
    /// </summary>
    public static final int INSERT_IF_NOT_EXISTS = 1;
    
    /**
     * Uses the shared default helper; _dataSource stays null, so any SyncInvocation built later
     * carries a null data source.
     */
    public DataAccessor()
    {
        _databaseOpenHelper = DatabaseOpenHelperManager.getDefaultHelper();
    }

	public DataAccessor(Context p_context, String p_dataSource, boolean p_isLog)
    {
        _databaseOpenHelper = DatabaseOpenHelperManager.getHelper(p_context,
                p_dataSource);
        _dataSource = p_dataSource;
		// The field starts as false, so setting it only when true gives the same result as a plain
		// assignment.
		if (p_isLog)
			this._islog = p_isLog;
    }
	
	/**
	 * Data source name handed to every SyncInvocation built by _addLog.
	 */
	private String _dataSource = null;
	
	@Override
	public String getDataSource() {
		return _dataSource;
	}
	
	@Override
	public void loggingEnable(boolean p_isLog)
	{
		this._islog = p_isLog;
	}

    /**
     * Central DAO lookup for the builder and count methods; a lookup failure becomes
     * DatabaseAccessException carrying the original message and cause.
     */
    private <T> Dao<T, ?> _getDao(Class<T> p_class){
        try
        {
            return _databaseOpenHelper.getDao(p_class);
        }
        catch (SQLException ex)
        {
            throw new DatabaseAccessException("无法获取 DAO，请参考: "
                    + ex.getMessage(), ex);
        }
    }	

    @Override
    public <T> QueryBuilder<T, ?> queryBuilder(Class<T> p_class)
    {
        return _getDao(p_class).queryBuilder();
    }

    @Override
    public <T> UpdateBuilder<T, ?> updateBuilder(Class<T> p_class)
    {
        return _getDao(p_class).updateBuilder();
    }
    
    @Override
    public <T> DeleteBuilder<T, ?> deleteBuilder(Class<T> p_class){
    	return _getDao(p_class).deleteBuilder();
    }

    @Override
    public void creatDataTable(Class<?> p_dataClass){
    	_databaseOpenHelper.onCreate(p_dataClass);
    }
    
    @Override
    public String getDatabaseProductName()
    {
        return _databaseOpenHelper.getConnectionSource().getDatabaseType()
                .getDatabaseName();
    }

    /**
     * Returns ORMLite's countOf for the class's table, narrowed from long to int by a cast.
     */
    @Override
    public int getMaxRows(Class<?> p_dataClass)
    {
        long count;
		try {
			count = _getDao(p_dataClass).countOf();
		} catch (SQLException ex) {
			throw new DatabaseAccessException("无法执行查询操作，请参考: "
                    + ex.getMessage(), ex);
		}
        return (int)count;
    }

    /**
     * The parameters bind to '?' placeholders in order, and the cursor is copied into a new
     * DataTable. IllegalStateException is reported as a closed database; any other exception is
     * wrapped as is.
     */
    @Override
    public DataTable executeQuery(String p_command, String... p_params)
    {
        try
        {
            DataTable table = new DataTable();
            Cursor cursor = _databaseOpenHelper.getReadableDatabase().rawQuery(
                    p_command, p_params);
            DataTableConverter.fill(cursor, table);
            cursor.close();
            return table;
        }
        catch (IllegalStateException e)
        {
            throw new DatabaseAccessException("数据库未打开。");
        }catch(Exception e){
        	throw new DatabaseAccessException(e);
        }
    }

    /**
     * Null or empty SQL does nothing. Text that starts with SELECT after trimming, in any case, is
     * rejected before touching the database, so "  select 1" throws.
     */
    @Override
    public void executeNonQuery(String p_sql, Object... p_params)
    {
    	if(!StringUtil.isNullOrEmpty(p_sql)){
    		if(p_sql.trim().toUpperCase().startsWith("SELECT")){
    			throw new DatabaseAccessException("无法执行包含 SELECT 命令的 SQL 语句。");
    		}    		
    		try
        	{
            	_databaseOpenHelper.getWritableDatabase().execSQL(p_sql, p_params);
        	}
        	catch (IllegalStateException e)
        	{
            	throw new DatabaseAccessException("无法执行指定的 SQL 语句，数据库未打开。");
        	}catch(Exception e){
        		throw new DatabaseAccessException("无法执行指定的 SQL 语句，请参考: "+ e.getMessage(), e);
        	}
        	String sqlUpper = p_sql.toUpperCase();
        	// Runs only after execSQL succeeded, because failures throw first. The match is a
        	// plain substring test, so "UPDATE t SET dropped=1" also triggers clear().
        	if(sqlUpper.contains("ALTER") || sqlUpper.contains("DROP")){
        		_databaseOpenHelper.clear();
        	}
    	}
    }

	@Override
	public String[] getTableNames(){
		return  _databaseOpenHelper.getTableNames();
	}
	
    @Override
    public <T> List<T> queryForAll(Class<T> p_class)
    {
        try
        {
            return _databaseOpenHelper.getDao(p_class).queryForAll();
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行查询操作，请参考: "
                    + e.getMessage(), e);
        }
    }
    
    /**
     * Returns at most p_limitCount rows in the order the database yields them.
     */
    @Override
    public <T> List<T> queryForAll(Class<T> p_class, long p_limitCount){
    	try{
    		return _databaseOpenHelper.getDao(p_class).queryBuilder().limit(p_limitCount).query();
    	}
    	catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行查询操作，请参考: "
                    + e.getMessage(), e);
        }
    }
    
	/**
	 * Catches every Exception, not only SQLException, so an unknown column name also arrives as
	 * DatabaseAccessException.
	 */
	@Override
	public <T> List<T> queryForAll(Class<T> p_class, String p_columnName,
			boolean isAsc) {
		try {
			return _databaseOpenHelper.getDao(p_class).queryBuilder()
					.orderBy(p_columnName, isAsc).query();
		} catch (Exception e) {
			throw new DatabaseAccessException("无法执行查询操作，请参考: "
					+ e.getMessage(), e);
		}
	}
 
    
    /**
     * p_pageStart is a page index, not a row offset: start 2 with size 20 gives offset 40,
     * returning rows 41 to 60. If either value is negative, no limit or offset is applied and the
     * whole table is returned.
     */
    @Override
    public <T> List<T> queryForPaging(Class<T> p_class, long p_pageStart, long p_pageSize){
    	try{
    		QueryBuilder<T, ?> qb = _databaseOpenHelper.getDao(p_class).queryBuilder();
    		if(p_pageStart >= 0 && p_pageSize >= 0){
    			qb.limit(p_pageSize).offset(p_pageStart*p_pageSize);
    		}
    		return qb.query();
    	}
    	catch (SQLException e)
        {
            throw new BusinessRuntimeException("无法执行查询操作，请参考: "
                    + e.getMessage(), e);
        }
    }

    @Override
    public <T> List<T> queryForEq(Class<T> p_class, String p_fieldName, Object p_value)
    {
        try
        {
            return _databaseOpenHelper.getDao(p_class).queryForEq(p_fieldName,
                    p_value);
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行查询操作，请参考: "
                    + e.getMessage(), e);
        }
    }
    
    @Override
    public <T> List<T> queryForFieldValues(Class<T> p_class,
            Map<String, Object> p_fieldValues)
    {
        try
        {
            return _databaseOpenHelper.getDao(p_class).queryForFieldValues(p_fieldValues);
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行查询操作，请参考: "
                    + e.getMessage(), e);
        }
    }

    /**
     * ORMLite returns null when no row has this id, so callers must handle null.
     */
    @Override
    public <T, ID> T queryForId(Class<T> p_class, ID p_id)
    {
        try
        {
            Dao<T, ID> dao = _databaseOpenHelper.getDao(p_class);
            return dao.queryForId(p_id);
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行查询操作，请参考: "
                    + e.getMessage(), e);
        }
    }

    
    /**
     * create returns the number of inserted rows. The id is extracted after the insert, so a
     * generated id set by ORMLite is the one that gets logged.
     */
    @Override
    public <V> int insert(BusinessEntity p_object)
    {
        try
        {
            Dao<BusinessEntity, V> dao = _databaseOpenHelper.getDao((Class<BusinessEntity>) p_object.getClass());
            int result = dao.create(p_object);
            // 插入操作写入日志
            if (result >= 1)
            	_addLog(p_object, (Serializable)dao.extractId(p_object), p_object.getClass(), DataOperationType.INSERT);
            return result;
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行插入操作，请参考: "
                + e.getMessage(), e);
        }
    }
    
    /**
     * A p_type other than the two constants matches no case and does nothing.
     */
    @Override
    public <V> void insertWithOnConflict(BusinessEntity p_object, int p_type){
    	try
        {
    		Dao<BusinessEntity, V> dao = _databaseOpenHelper.getDao((Class<BusinessEntity>) p_object.getClass());
    		switch (p_type)
    		{
    		case INSERT_OR_UPDATE:
    			// Logs INSERT or UPDATE according to which path createOrUpdate took. If neither
    			// flag is set, nothing is logged.
    			Dao.CreateOrUpdateStatus status = dao.createOrUpdate(p_object);
    			if(status.isCreated()){
    				_addLog(p_object, (Serializable)dao.extractId(p_object), p_object.getClass(), DataOperationType.INSERT);
    			}else if(status.isUpdated()){
    				_addLog(p_object, (Serializable)dao.extractId(p_object), p_object.getClass(), DataOperationType.UPDATE);
    			}
    			break;
    		case INSERT_IF_NOT_EXISTS:
    			// createIfNotExists returns an object both when it inserts and when the row
    			// already exists. Existence is therefore checked first, so only a real insert is
    			// logged; a null id counts as not existing.
    			V existingId = dao.extractId(p_object);
    			boolean existed = existingId != null && dao.idExists(existingId);
    			BusinessEntity insert = dao.createIfNotExists(p_object);
    	        if(insert != null && !existed){
    	        	_addLog(insert, (Serializable)dao.extractId(insert), insert.getClass(), DataOperationType.INSERT);
    	        }
    			break;
    		}
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行插入操作，请参考: "
                    + e.getMessage(), e);
        }
    }

    
    @Override
    public <V> int update(BusinessEntity p_object)
    {
        try
        {
            Dao<BusinessEntity, V> dao = _databaseOpenHelper.getDao((Class<BusinessEntity>) p_object.getClass());
            int result = dao.update(p_object);
            if (result >= 1)
            {            	
            	// 修改操作写入日志
            	_addLog(p_object, (Serializable) dao.extractId(p_object), p_object.getClass(), DataOperationType.UPDATE);
            }
            return result;
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行更新操作，请参考: "
                    + e.getMessage(), e);
        }
    }
    
    /**
     * Returns 0 without changing anything when newId is already taken by another row. Otherwise it
     * returns updateId's row count and logs an UPDATE when at least one row changed.
     */
    @Override
    public <V> int updateID(BusinessEntity entity, V newId){
		try {
			Dao<BusinessEntity, V> dao = _databaseOpenHelper.getDao((Class<BusinessEntity>) entity.getClass());
			// 新主键已被占用时不执行更新
        	BusinessEntity existing=dao.queryForId(newId);
			if(existing==null){
				int result=dao.updateId(entity, newId);
				if (result >= 1) {
					_addLog(entity, (Serializable) dao.extractId(entity), entity.getClass(), DataOperationType.UPDATE);
				}
				return result;
			}else {
				return 0;
			}
		} catch (SQLException e) {
			throw new DatabaseAccessException("无法执行更新操作，请参考: "
                    + e.getMessage(), e);
		}
    }
    
    @Override
    public <V> int delete(BusinessEntity p_object){
    	try
        {
            Dao<BusinessEntity, V> dao = _databaseOpenHelper.getDao((Class<BusinessEntity>) p_object.getClass());
            int result = dao.delete(p_object);
            if (result >= 1)
            	_addLog(p_object, (Serializable)dao.extractId(p_object), p_object.getClass(), DataOperationType.DELETE);
            return result;
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行删除操作，请参考: "
                    + e.getMessage(), e);
        }
    }
    
    /**
     * An empty list returns 0 before any DAO lookup. The DAO comes from the first element's class,
     * so every element must be of that class. The ids of logged entities are cast to String, so
     * this path requires String keys.
     */
    @Override
    public <V> int delete(List<BusinessEntity> p_object){
    	try{
            if (p_object.isEmpty())
            	return 0;
            Dao<BusinessEntity, V> dao = _databaseOpenHelper.getDao((Class<BusinessEntity>) p_object.get(0).getClass());
            int result = dao.delete(p_object);
            // After any successful delete, every entity in the list is logged. This happens even
            // if fewer rows than entities were removed.
            if (result > 0 && this._islog) {
				for (BusinessEntity entity : p_object) {
					_addLog(entity,
							(String) dao.extractId(entity),
							entity.getClass(),
							DataOperationType.DELETE);
				}
            	return result;
            }else {
				return result;
			}
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行删除操作，请参考: "
                    + e.getMessage(), e);
        }
    }
    
    /**
     * No entity instance exists here, so null is passed and _addLog builds a blank instance of
     * p_class to carry the id.
     */
    @Override
    public <ID> int deleteById(Class<? extends BusinessEntity> p_class, ID p_id){
    	try
        {
            Dao<BusinessEntity, ID> dao = _databaseOpenHelper.getDao((Class) p_class);
            int result = dao.deleteById(p_id);
            if (result >= 1)
            	_addLog(null, (Serializable)p_id, p_class, DataOperationType.DELETE);
            return result;
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行删除操作，请参考: "
                    + e.getMessage(), e);
        }
    }
    
    /**
     * Once any row is deleted, every id in p_ids is logged as a DELETE, including ids that matched
     * no row.
     */
    @Override
    public <ID> int  deleteIds(Class<? extends BusinessEntity> p_class, List<ID> p_ids){
    	try
        {
            Dao<BusinessEntity, ID> dao = _databaseOpenHelper.getDao((Class) p_class);
            int result = dao.deleteIds(p_ids);
            if (this._islog && result > 0) {
				for (ID id : p_ids) {
					_addLog(null, (Serializable)id, p_class, DataOperationType.DELETE);
				}
            	
            	return result;
            }else {
				return result;
			}
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行删除操作，请参考: "
                    + e.getMessage(), e);
        }
    }
    
	/**
	 * Does nothing while logging is off. A null p_data is replaced by p_targetClass.newInstance(),
	 * which needs an accessible no-arg constructor. The SyncInvocation is passed to the Bus
	 * singleton with the handler class name, the constant 6, entity, id, operation and data
	 * source.
	 */
	private void _addLog(BusinessEntity p_data, Serializable p_targetID,
			Class<? extends BusinessEntity> p_targetClass,
			DataOperationType p_operationType) {
		if (this._islog) {
			try {
				BusinessEntity entity = (p_data == null) ? p_targetClass.newInstance() : p_data;
                SyncInvocation syncInvocation = new SyncInvocation(
                        "nari.mip.util.bus.invocation.SyncInvocationHandler",
                        6, entity,
                        p_targetID, p_operationType,_dataSource);
                Bus.getInstance().invokeService(syncInvocation);
			} catch (Exception ex) {
				BaseException sys = new BaseException(getClass().getName(),
						"save://Create", 
						new Object[] { "Exception=" + ex.toString(),
								"Message=" + ex.getMessage() });
				ErrorHandler.getInstance().handle(sys);
				throw new SyncException(sys);				
			}
		}
	}
	
    /**
     * Looks the name up in sqlite_master using a bound parameter; returns true if at least one
     * table row matches.
     */
    @Override
    public boolean doesTableExist(String p_tableName)
    {
        String format = "SELECT * FROM sqlite_master WHERE type='table' AND name=?";
        // String.valueOf turns a null name into the text "null", so the query is still run.
        DataTable dataTable = executeQuery(format, String.valueOf(p_tableName));
        return !dataTable.getRows().isEmpty();
    }

	/**
	 * Returns the primary key that the entity's DAO reads from the object. A DAO lookup failure
	 * becomes DatabaseAccessException.
	 */
	@Override
	public <V> Object extractId(BusinessEntity p_entity){
        try
        {
            Dao<BusinessEntity, V> dao = _databaseOpenHelper.getDao((Class) p_entity.getClass());
            //获取实体类主键
            return dao.extractId(p_entity);
        }
        catch (SQLException e)
        {
            throw new DatabaseAccessException("无法执行获取主键ID 操作，请参考: " + e.getMessage(), e);
        }
	}

	/**
	 * Reflects the constructor flag or the latest loggingEnable call.
	 */
	@Override
	public boolean isLoggingEnable() {
		return this._islog;
	}
}
