/*
 * Declares the data access contract for BusinessEntity models. Implementations must create and
 * check tables, run raw SQL with positional arguments (queries return a DataTable), and insert,
 * update and delete entities by object, list or id. They must also hand out ORMLite query, update
 * and delete builders and answer equality, id, ordering, field-map and paging queries. A logging
 * switch and data source metadata round it out.
 */
package nari.mip.util.orm.db;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.util.List;
import java.util.Map;

import nari.mip.util.orm.model.BusinessEntity;
import nari.mip.util.orm.model.DataTable;

public interface IDataAccessor {
	
	/**
	 * Takes a model class, whereas doesTableExist takes a plain table name.
	 */
	void creatDataTable(Class<?> modelClass);
	
	
	<V> int delete(BusinessEntity businessModel);
	
	<V> int delete(List<BusinessEntity> listBusinessModel);
	
	<ID> int deleteById(Class<? extends BusinessEntity>  modelClass, ID id);

	<ID> int deleteIds(Class<? extends BusinessEntity>  modelClass, List<ID> ids);

	boolean doesTableExist(String tableName);
	
	void executeNonQuery(String sql, Object... args);

	/**
	 * Unlike executeNonQuery, arguments are typed as strings and a result table is returned.
	 */
	DataTable executeQuery(String sql, String... arguments);
 
	int getMaxRows(Class<?> modelClass);

	String[] getTableNames();
	
	<T> DeleteBuilder<T, ?> deleteBuilder(Class<T> clazz);
	
	<T> QueryBuilder<T, ?> queryBuilder(Class<T> clazz);
	
	<V> int insert(BusinessEntity businessModel);
	
	<V> void insertWithOnConflict(BusinessEntity businessModel, int substitue);
	
	<T> List<T> queryForAll(Class<T> dataClass);
	
	/**
	 * 获取value下条件字段等于某一值的所有数据
	 * @param field_name
	 * @param p_value
	 * @return
	 */
	<T> List<T> queryForEq(Class<T>  dataClass, String field_name, Object p_value);
	
	 <T, ID> T queryForId(Class<T> dataClass, ID id);
	 
	<V> int update(BusinessEntity businessModel);
	
	<T> UpdateBuilder<T, ?> updateBuilder(Class<T> clazz);
	
	<T> List<T> queryForAll(Class<T> dataClass, String orderField, boolean autoIncrement);
	

	<T> List<T> queryForFieldValues(Class<T> dataClass, Map<String, Object> fieldValues);
	
	<T> List<T> queryForPaging(Class<T>  dataClass, long start, long limit);//分页
	
	<V> int updateID(BusinessEntity businessModel, V value);
	
	/**
	 * 获取VALUE下所有内容
	 */
	<T> List<T> queryForAll(Class<T> dataClass, long limit);

	/**
	 * Read side of the switch set by loggingEnable.
	 */
	boolean isLoggingEnable();
	
	void loggingEnable(boolean logging);

	String getDataSource();

	String getDatabaseProductName();
	
	<V> Object extractId(BusinessEntity businessModel);
}
