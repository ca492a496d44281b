package nari.mip.util.orm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.util.orm.model.DataRow;
import nari.mip.util.orm.model.DataTable;

/** 
 方案管理器
*/
class DataSchemaManager
{
	private DataAccessManager _manager = null;
	private HashMap<String, HashMap<String, String>> _columns= new HashMap<String, HashMap<String, String>>();
	private HashMap<String, String[]> _primaryKeys = new HashMap<String, String[]>();
	/**
	 * Null means not loaded yet; Clear sets it back to null.
	 */
	private String[] _tableNames = null;
	
	/** 
	 初始化 DataSchemaManager 类的新实例。
	*/
	public DataSchemaManager(DataAccessManager p_manager)
	{
		_manager = p_manager;
	}
	
	/** 
	 获取指定表中的列信息。
	 
	 @param p_tableName 表名。
	 @return 键为列名，值为列数据类型。
	*/
	public HashMap<String, String> getColumns(String p_tableName)
	{
		String key;
		DataTable table;
		HashMap<String, String> columns;
		
		// Null or empty names get a fresh empty map that is never cached.
		if (StringUtil.isNullOrEmpty(p_tableName))
		{
			columns = new HashMap<String, String>(0);
		}
		else
		{
			key = p_tableName.toUpperCase();
				
			if (_columns.containsKey(key) == false)
			{
				table = _manager.executeQuery("PRAGMA TABLE_INFO(" + key + ");");
				columns = new HashMap<String, String>(table.getRows().size());
				
				for (DataRow row : table.getRows())
				{
					columns.put(row.getValue("NAME").toString(), row.getValue("TYPE").toString());
				}
				
				_columns.put(key, columns);
			}
			
			// The cached map instance itself is returned, so a caller's changes to it show up in
			// later calls.
			columns = _columns.get(key);
		}
		
		return columns;
	}
	
	/** 
	 获取指定表中的主键信息。
	 
	 @param p_tableName 表名。
	 @return 保存了该表的主键列名。
	*/
	public String[] getPrimaryKeys(String p_tableName)
	{
		String key;
		DataTable table;
		ArrayList<String> list;
		String[] primaryKeys;
		
		if (StringUtil.isNullOrEmpty(p_tableName))
		{
			primaryKeys = new String[0];
		}
		else
		{
			key = p_tableName.toUpperCase();
				
			if (_primaryKeys.containsKey(key) == false)
			{
				table = _manager.executeQuery("PRAGMA TABLE_INFO(" + key + ");");
				list = new ArrayList<String>();
				TreeMap<Integer, String> keyColumns = new TreeMap<Integer, String>();
				
				for (DataRow row : table.getRows())
				{
					// Only rows whose PK value is greater than 0 are taken, in key order (PK 1, 2, ...),
					// so the first entry stays the first key column. The cached array itself is
					// returned to every caller.
					int pk = Integer.parseInt(row.getValue("PK").toString());
					if (pk > 0)
					{
						keyColumns.put(pk, row.getValue("NAME").toString());
					}
				}
				
				list.addAll(keyColumns.values());
				_primaryKeys.put(key, list.toArray(new String[0]));
			}
			
			primaryKeys = _primaryKeys.get(key);
		}
		
		return primaryKeys;
	}
	
	/** 
	 获取数据库中存在的表名。
	*/
	public String[] getTableNames()
	{
		DataTable table;
		ArrayList<String> list;
		
		if (_tableNames == null)
		{
			// Binding 'table' keeps views and indexes out, and the LOWER comparison drops
			// android_metadata whatever its case.
			table = _manager.executeQuery("SELECT TBL_NAME FROM SQLITE_MASTER WHERE TYPE=? AND LOWER(TBL_NAME)<>?" , "table" , "android_metadata");
			list = new ArrayList<String>(table.getRows().size());
			
			for (DataRow row : table.getRows())
			{
				list.add(row.getValue(0).toString());
			}
			
			_tableNames = list.toArray(new String[0]);
		}
		
		return _tableNames;
	}

	/** 
	 清除方案缓存。
	*/
	public void Clear()
	{
		// Resetting to null rather than to an empty array is what makes getTableNames query again.
		_tableNames = null;
		_primaryKeys.clear();
		_columns.clear();
	}
}
