/*
 * Keyed collection of a table's columns, keyed by the upper-cased column name so that adding and
 * looking up columns ignore case.
 */
package nari.mip.util.orm.model;

import nari.mip.core.KeyedCollection;

public class DataColumnCollection extends KeyedCollection<String, DataColumn> {

	private static final long serialVersionUID = -4148834012923598499L;

	private DataTable _table = null;
	
	public DataColumnCollection(DataTable p_dataTable) {
		this._table = p_dataTable;
	}
	
	/**
	 * 获取集合所属的数据表对象。
	 * 

	 * @return 数据表对象。
	 */
	public DataTable getTable(){
		return this._table;
	}
	
	/**
	 * 添加列信息。
	 * @param p_columnName 列名。
	 * @return 列对象。
	 */
	public DataColumn add(String p_columnName){
		// The new column is owned by this collection's table.
		DataColumn dataColumn = new DataColumn(this._table, p_columnName);
		add(dataColumn);
		return dataColumn;
	}
	
	@Override
	protected String getKeyForItem(DataColumn p_column) {
		// For example "name" and "Name" both map to the key "NAME"; a null name throws
		// NullPointerException.
		return p_column.getColumnName().toUpperCase();
	}

	@Override
	public DataColumn get(String p_key) {
		// Upper-cases the lookup key so it matches keys built by getKeyForItem.
		return super.get(p_key.toUpperCase());
	}

	@Override
	public boolean containsKey(String p_key) {
		return super.containsKey(p_key.toUpperCase());
	}
}
