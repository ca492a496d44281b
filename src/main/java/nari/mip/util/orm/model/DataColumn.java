/*
 * Describes one column of a DataTable: its name, an integer data type code that defaults to 6, and
 * a back-reference to the owning table. The column's position is not stored; it is looked up in
 * the table's column list on each call.
 */
package nari.mip.util.orm.model;

public class DataColumn {

	private DataTable _table = null;
	private String _columnName = null;
	
	/**
	 * Default code, also applied by the two-argument constructor.
	 */
	private int _dataType = 6;
	
	public DataColumn(DataTable p_table, String p_columnName) {
		this(p_table, p_columnName, 6);
	}
	
	public DataColumn(DataTable p_table, String p_columnName, int p_dataType) {
		this._table = p_table;
		this._columnName = p_columnName;
		this._dataType = p_dataType;
	}
	
	
	/**
	 * 取该列所属的数据表对象。

	 * @return
	 */
	public DataTable getTable() {
		return this._table;
	}

	/**
	 * 获取该列的列名。
	 * 

	 * @return 该列的列名。
	 */
	public String getColumnName() {
		return this._columnName;
	}
	
	/**
	 * 设置列名
	 * @param p_columnName
	 */
	public void setColumnName(String p_columnName) {
		this._columnName = p_columnName;
	}

	
	/**
	 * 获取该列的数据类型。
	 * 

	 * @return 数据类型。
	 */
	public int getDataType() {
		return _dataType;
	}
	
	/**
	 * 设置列数据类型。
	 * @param p_dataType
	 */
	public void setDataType(int p_dataType) {
		this._dataType = p_dataType;
	}
	
	/**
	 * 获取本列在表列集合中的序号(从0开始)。

	 * @return 序号。
	 */
	public int getOrdinal() {
		// -1 when there is no table; indexOf also gives -1 if this exact instance is not in the
		// table's columns.
		return this._table == null ? -1 : this.getTable().getColumns()
				.indexOf(this);
	}


	@Override
	public String toString() {
		// Column name followed by the type name from DataType.getName, in parentheses.
		return this._columnName + "(" + DataType.getName(_dataType) + ")";
	}
}
