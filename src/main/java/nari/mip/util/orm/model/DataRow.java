package nari.mip.util.orm.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds one value per column of its table, keyed by the upper-cased column name, so lookups ignore
 * case. A column never set holds DbNull.VALUE.
 */
public class DataRow {
	/**
	 * 表示 DataRow 的列数据集合，其中键为列名称（不区分大小写），值为对应的列名称的值。
	 */
	private Map<String, Object> _data = null;

	private DataTable _table = null;

	private boolean _changed = false;

	/**
	 * 初始化 <see cref="DataRow"/> 类的新实例。
	 * 
	 * @param p_table
	 *            要初始化此 <see cref="DataRow"/> 类的实例对应的数据表。
	 */
	public DataRow(DataTable p_table) {
		_table = p_table;
		// A LinkedHashMap keeps keys in column order, so getItemArray returns values in the same
		// order as getColumns().
		_data = Collections.synchronizedMap(new LinkedHashMap<String, Object>(
				_table.getColumns().size()));

		for (DataColumn column : _table.getColumns()) {
			_data.put(column.getColumnName().toUpperCase(), DbNull.VALUE);
		}
	}

	/**
	 * 初始化 <see cref="DataRow"/> 类的新实例。
	 *
	 * @param p_table
	 *            要初始化此 <see cref="DataRow"/> 类的实例对应的数据表。
	 * @param p_values
	 *            此数据行的列值数组。
	 */
	public DataRow(DataTable p_table, Object... p_values) {
		_table = p_table;
		int size = _table.getColumns().size();
		_data = Collections
				.synchronizedMap(new LinkedHashMap<String, Object>(size));

		int i = 0;
		// Extra values past the column count are dropped. Columns with no value get DbNull.VALUE.
		// For example, 3 columns and 2 values leave the third column DbNull.
		int length = Math.min(size, p_values.length);
		for (i = 0; i < length; i++) {
			_data.put(_table.getColumns().get(i).getColumnName().toUpperCase(),
					p_values[i]);
		}
		for (i = length; i < size; i++) {
			_data.put(_table.getColumns().get(i).getColumnName().toUpperCase(),
					DbNull.VALUE);
		}
	}

	/**
	 * 获取此数据行对应的 DataTable。
	 * 
	 * @return 获取此数据行对应的 DataTable。
	 */
	public DataTable getTable() {
		return _table;
	}

	/**
	 * 获取此数据行指定的列的数据。
	 * 
	 * @param p_column
	 *            获取或设置其数据的列。
	 * @return 获取或设置指定列中的数据。 注意：返回值可能为 {@link DbNull#VALUE} 也可能是
	 *         <code>null</code>。
	 */
	public Object getValue(DataColumn p_column) {
		return getValue(_getColumnName(p_column));
	}

	/**
	 * 获取此数据行指定索引处的数据。
	 * 
	 * @param p_index
	 *            获取或设置其数据的列的索引。
	 * @return 获取或设置指定列中的数据。 注意：返回值可能为 {@link DbNull#VALUE} 也可能是
	 *         <code>null</code>。
	 */
	public Object getValue(int p_index) {
		return getValue(_table.getColumns().get(p_index).getColumnName());
	}

	/**
	 * 获取此数据行指定列名称处的数据。
	 * 
	 * @param p_columnName
	 *            获取或设置其数据的列的名称。
	 * @return 获取或设置指定列中的数据。 注意：返回值可能为 {@link DbNull#VALUE} 也可能是
	 *         <code>null</code>。
	 */
	public Object getValue(String p_columnName) {
		if (p_columnName == null) {
			throw new IllegalArgumentException("参数“p_columnName”不能为空。");
		}

		String key = p_columnName.toUpperCase();
		// An unknown column name reads as DbNull.VALUE instead of throwing. setValue does throw
		// for the same name.
		return _data.containsKey(key) ? _data.get(key) : DbNull.VALUE;
	}

	/**
	 * 设置此数据行指定的列的数据。
	 * 
	 * @param p_column
	 *            获取或设置其数据的列。
	 * @param p_value
	 *            要设置值的列中的新数据。 注意：p_value可能为 {@link DbNull#VALUE}。
	 */
	public void setValue(DataColumn p_column, Object p_value) {
		setValue(_getColumnName(p_column), p_value);
	}

	/**
	 * 设置此数据行指定索引处的数据。
	 * 
	 * @param p_index
	 *            获取或设置其数据的列的索引。
	 * @param p_value
	 *            要设置值的列中的新数据。 注意：p_value可能为 {@link DbNull#VALUE}。
	 */
	public void setValue(int p_index, Object p_value) {
		setValue(_table.getColumns().get(p_index).getColumnName(), p_value);
	}

	/**
	 * 设置此数据行指定列名称处的数据。
	 * 
	 * @param p_columnName
	 *            获取或设置其数据的列的名称。
	 * @param p_value
	 *            要设置值的列中的新数据。 注意：p_value可能为 {@link DbNull#VALUE}。
	 */
	public void setValue(String p_columnName, Object p_value) {
		if (p_columnName == null) {
			throw new IllegalArgumentException("参数“p_columnName”不能为空。");
		}

		String key = p_columnName.toUpperCase();
		if (!_data.containsKey(key)) {
			throw new IllegalArgumentException("该列不属于此列所属的数据表。");
		}

		DataColumnChangeEventArgs args = new DataColumnChangeEventArgs(this,
				_table.getColumns().get(p_columnName), p_value);
		// Changing listeners run before the store and may replace the value through args. Only
		// args.getNewValue() is stored.
		_table.onColumnChanging(this, args);

		_data.put(key, args.getNewValue());
		// The row is marked changed even when the new value equals the old one.
		_changed = true;
		_table.onColumnChanged(this, args);
	}

	/**
	 * 获取此数据行的所有数据。
	 * 
	 * @return 此数据行的所有数据。
	 */
	public Object[] getItemArray() {
		ArrayList<Object> result = new ArrayList<Object>(_data.size());
		for (String key : _data.keySet()) {
			result.add(_data.get(key));
		}
		return result.toArray();
	}

	public boolean hasChanged() {
		return _changed;
	}

	/**
	 * Clears only the flag; stored values stay as they are.
	 */
	public void acceptChanges() {
		_changed = false;
	}

	private String _getColumnName(DataColumn p_column) {
		if (p_column == null) {
			throw new IllegalArgumentException("参数“p_column”不能为空。");
		}
		// A column with the same name from another table would otherwise reach this row's value by
		// name.
		if (p_column.getOrdinal() == -1 || p_column.getTable() != _table) {
			throw new IllegalArgumentException("该列不属于此列所属的数据表。");
		}

		return p_column.getColumnName();
	}
}
