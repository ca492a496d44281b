/*
 * Caches column maps, primary-key arrays and the table-name list for one DataAccessManager,
 * reading each from SQLite through its executeQuery on first request. Table names are upper-cased
 * before use as cache keys, so "orders" and "ORDERS" share one entry. Clear empties all three
 * caches, and the owner calls it after ALTER or DROP commands.
 */
package nari.pi3000.mobile.util.orm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import nari.pi3000.mobile.core.util.StringUtil;
import nari.pi3000.mobile.util.orm.model.DataRow;
import nari.pi3000.mobile.util.orm.model.DataTable;

/**
 * 职责：提供在本地存储业务数据模式的方法。
 */
class DataSchemaManager {

	/**
	 * The owning manager, whose connection runs every schema query.
	 */
	private DataAccessManager _manager = null;

	// 键：数据表名；值：数据库列。
	private HashMap<String, HashMap<String, String>> _columns = new HashMap<String, HashMap<String, String>>();
	// 键：数据表名；值：数据库主键。
	private HashMap<String, String[]> _primaryKeys = new HashMap<String, String[]>();
	// 数据表名。
	private String[] _tableNames = null;

	//#region 构造方法
	/**
	 * 根据指定的数据访问管理器构造一个新的数据模式管理器。
	 * 
	 * @param manager 数据访问管理器。
	 */
	public DataSchemaManager(DataAccessManager manager) {
		this._manager = manager;
	}
	//#endregion

	/**
	 * 获取指定的表的列。
	 * 
	 * @param tableName 要获取的表名。
	 * @return 指定的表的列。
	 */
	public HashMap<String, String> getColumns(String tableName) {
		// A null or empty name returns a new empty map that is not cached.
		if (StringUtil.isNullOrEmpty(tableName))
			return new HashMap<String, String>(0);

		tableName = tableName.toUpperCase();
		if (this._columns.containsKey(tableName) == false) {
			// 从数据库中获取本地表结构信息。
			DataTable dataTable = this._manager.executeQuery("PRAGMA TABLE_INFO(" + tableName + ");");
			HashMap<String, String> columns = new HashMap<String, String>(dataTable.getRows().size());

			// 遍历查询到的表结构信息中的每一列，并获取该列的名字和类型，
			for (DataRow row : dataTable.getRows()) {
				columns.put(
					row.getValue("NAME").toString(),
					row.getValue("TYPE").toString());
			}

			// 将查询到的结果存入内存。
			this._columns.put(tableName, columns);
		}

		// The same map instance is returned on every call until Clear runs.
		return this._columns.get(tableName);
	}

	/**
	 * 获取指定的表的主键。
	 * 
	 * @param tableName 要获取的表名。
	 * @return 指定的表的主键。
	 */
	public String[] getPrimaryKeys(String tableName) {
		if (StringUtil.isNullOrEmpty(tableName))
			return new String[0];

		tableName = tableName.toUpperCase();
		if (this._primaryKeys.containsKey(tableName) == false) {
			// 从数据库中获取本地表结构。
			DataTable dataTable = this._manager.executeQuery("PRAGMA TABLE_INFO(" + tableName + ");");
			ArrayList<String> columns = new ArrayList<String>();
			// The TreeMap sorts entries by key position, e.g. A (PK 2), B (PK 0) and C (PK 1)
			// produce ["C", "A"].
			TreeMap<Integer, String> keyColumns = new TreeMap<Integer, String>();

			// 遍历查询到的表结构信息中的每一列，并获取该表的主键，
			for (DataRow row : dataTable.getRows()) {
				// Columns outside the key report 0 in PK. Entries greater than 0 are kept, in key
				// order (PK 1, 2, ...), so the first entry stays the first key column.
				int pk = Integer.parseInt(row.getValue("PK").toString());
				if (pk > 0) {
					keyColumns.put(pk, row.getValue("NAME").toString());
				}
			}

			// values() iterates in ascending key order, which keeps that sorted order in the
			// array.
			columns.addAll(keyColumns.values());
			// 将查询到的结果存入内存。
			this._primaryKeys.put(tableName, columns.toArray(new String[0]));
		}

		return this._primaryKeys.get(tableName);
	}

	/**
	 * 获取数据库中的所有业务表名。
	 * 
	 * 查询时会过滤掉不存储业务数据的“android_metadata”表。
	 * 
	 * @return 数据库中的所有业务表名。
	 */
	public String[] getTableNames() {
		// The list is built once and reused until Clear; the TYPE filter leaves out indexes, views
		// and triggers.
		if (this._tableNames == null) {
			// 在本地数据库中执行查询。
			DataTable dataTable = this._manager.executeQuery(
				"SELECT TBL_NAME FROM SQLITE_MASTER WHERE TYPE=? AND LOWER(TBL_NAME)<>?",
				"table",
				"android_metadata");

			// 准备一个新的数组对象，用于存储查询到的数据。
			ArrayList<String> tableNames = new ArrayList<String>(dataTable.getRows().size());

			// 获取查询到的数据。
			for (DataRow row : dataTable.getRows())
				tableNames.add(row.getValue(0).toString());

			// 将查询到的数据保存到类变量中，再次使用该方法直接使用保存到类变量中的数据，以提高效率。
			this._tableNames = tableNames.toArray(new String[0]);
		}

		// 返回数据库中的所有业务表名。
		return this._tableNames;
	}

	/**
	 * 清除内存缓存。
	 */
	public void Clear() {
		// 将数据表名改为未初始化。
		this._tableNames = null;
		this._primaryKeys.clear();
		this._columns.clear();
	}
}
