/*
 * Declares the database operations the mobile ORM layer offers over entity classes and raw SQL.
 * These cover creating a table from a class, running SQL statements, reading query results into a
 * DataTable, and looking up, inserting, updating and deleting entities by id, by field values or
 * in batches. For more complex statements it hands out ORMLite query, update and delete builders
 * typed to an entity class.
 */
package nari.pi3000.mobile.util.orm.db;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import nari.pi3000.mobile.util.orm.model.DataTable;

public interface IDataAccessor {
    
    /**
     * Creates the database table that backs the given entity class.
     */
    void creatDataTable(Class<?> classType);
    
    String getDatabaseProductName();
    
    /**
     * Gives the maximum row count for the entity class's table.
     */
    int getMaxRows(Class<?> classType);
    
    String[] getTableNames();
    
    /**
     * Runs a statement that returns no rows, binding the arguments to its placeholders; unlike
     * executeQuery, the arguments may be any objects rather than strings only.
     */
    void executeNonQuery(String p_sql,Object... p_args);
    
    /**
     * Returns the result rows as a DataTable, the in-memory table model of the model package.
     */
    DataTable executeQuery(String p_sql,String... p_args);
    
    <T> List<T> queryForAll(Class<T> classType);
    
    <T,ID> T queryForId(Class<T> classType,ID p_id);
    
    <T> List<T> queryForEq(Class<T> classType,String p_fieldName,Object p_value);
    
    <T> List<T> queryForFieldValues(Class<T> classType,Map<String, Object> p_filedValues);
    
    <T,V> int insert(T p_data);
    
    <T,V> void insertWithOnConflict(T p_data,int p_conflictAlgorithm);
    
    <T,V> int update(T p_data);
    
    <T,V>int updateID(T p_data,V p_newID);
    
    <T,V> int delete(T p_data);
    
    <T,V> int delete(Collection<T> p_datas);
    
    <T,ID> int deleteById(Class<T> classType,ID p_id);
    
    <T> UpdateBuilder<T,?> updateBuilder(Class<T> classType);
    
    <T> DeleteBuilder<T,?> deleteBuilder(Class<T> classType);
    
    <T> QueryBuilder<T,?> queryBuilder(Class<T> classType);
}
