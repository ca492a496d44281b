/*
 * Holds an in-memory table made of a column collection, a row collection and a primary key kept as
 * upper-case column names. Rows are created against the current columns and then added. Each add
 * or remove passes through DataRowCollection, which calls onRowChanging and onRowChanged here.
 * Each DataRow.setValue calls onColumnChanging and onColumnChanged. These methods fan every event
 * out to the registered listeners in order. Change tracking lives on the rows, and this class only
 * aggregates and resets it.
 */
package nari.mip.util.orm.model;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 表示内存中数据的一个表。
 *
 */
public class DataTable {
	/**
	 * 获取或设置 DataTable 的名称。
	 */
	private String _tableName = null;

	/**
	 * 获取由该表的列组成的集合。
	 */
	private DataColumnCollection _columns = null;

	/**
	 * 获取由该表的行组成的集合。
	 */
	private DataRowCollection _rows = null;

	/**
	 * 表示该表的主键的列。
	 */
	private HashSet<String> _primaryKey = new HashSet<String>();

	/**
	 * Listeners are called in registration order. A listener added twice is called once per entry.
	 */
	private ArrayList<OnColumnChangingListener> _onColumnChangingListeners = new ArrayList<OnColumnChangingListener>();
	private ArrayList<OnColumnChangedListener> _onColumnChangedListeners = new ArrayList<OnColumnChangedListener>();
	private ArrayList<OnRowChangingListener> _onRowChangingListeners = new ArrayList<OnRowChangingListener>();
	private ArrayList<OnRowChangedListener> _onRowChangedListeners = new ArrayList<OnRowChangedListener>();

	public interface OnRowChangedListener {
		void onRowChanged(Object sender, DataRowChangeEventArgs e);
	}

	public interface OnRowChangingListener {
		void onRowChanging(Object sender, DataRowChangeEventArgs e);
	}

	public interface OnColumnChangingListener {
		void onColumnChanging(Object sender, DataColumnChangeEventArgs e);
	}

	public interface OnColumnChangedListener {
		void onColumnChanged(Object sender, DataColumnChangeEventArgs e);
	}

	/**
	 * 初始化 <see cref="DataTable"/> 类的新实例。
	 */
	public DataTable() {
		this(null);
	}

	/**
	 * 初始化 <see cref="DataTable"/> 类的新实例。该表被给予名称。
	 * 
	 * @param p_tableName
	 *            数据表的名称。
	 */
	public DataTable(String p_tableName) {
		// The name goes through setTableName so it is stored in upper case. Both collections get
		// this table as owner, so their events reach the methods below.
		setTableName(p_tableName);
		_columns = new DataColumnCollection(this);
		_rows = new DataRowCollection(this);
	}

	public String getTableName() {
		return _tableName;
	}

	/**
	 * Null is stored as is, and any other name is upper-cased, e.g. "users" becomes "USERS".
	 */
	public void setTableName(String p_tableName) {
		if (p_tableName == null) {
			this._tableName = p_tableName;
		} else {
			this._tableName = p_tableName.toUpperCase();
		}
	}

	public DataColumnCollection getColumns() {
		return _columns;
	}

	public DataRowCollection getRows() {
		return _rows;
	}

	public void addColumn(DataColumn p_column) {
		_checkColumn(p_column);
		_columns.add(p_column);
	}

	/**
	 * Creates a row sized to the current columns with every value set to DbNull.VALUE, but does
	 * not add it, so pass it to addRow afterwards. Columns added later are absent from the row,
	 * and setValue on them throws.
	 */
	public DataRow NewRow() {
		return new DataRow(this);
	}

	/**
	 * Rejects null and rows built for another table, then appends the row and raises the row
	 * events.
	 */
	public void addRow(DataRow p_row) {
		_checkRow(p_row);
		_rows.add(p_row);
	}

	/**
	 * Values map to columns by position. Extra values are ignored and missing ones become
	 * DbNull.VALUE, e.g. three columns with values (1, "a") leave the third as DbNull. The row is
	 * built for this table, so no ownership check runs.
	 */
	public DataRow addRow(Object... p_values) {
		DataRow dataRow = new DataRow(this, p_values);
		_rows.add(dataRow);
		return dataRow;
	}

	/**
	 * The array order follows HashSet iteration, not column order. Each entry is looked up by its
	 * stored upper-case name.
	 */
	public DataColumn[] getPrimaryKey() {
		int count = 0;
		DataColumn[] primaryKey = new DataColumn[_primaryKey.size()];
		for (String columnName : _primaryKey) {
			primaryKey[count] = _columns.get(columnName);
			count++;
		}
		return primaryKey;
	}

	/**
	 * Replaces the whole key. Columns not in this table are skipped silently, a repeated column is
	 * kept once, and calling with no columns clears the key.
	 */
	public void setPrimaryKey(DataColumn... p_columns) {
		_primaryKey.clear();

		for (DataColumn column : p_columns) {
			if (_columns.contains(column)) {
				_primaryKey.add(column.getColumnName().toUpperCase());
			}
		}
	}

	public Object getValue(int p_rowIndex, int p_columnIndex) {
		return _rows.get(p_rowIndex).getValue(p_columnIndex);
	}

	public Object getValue(int p_rowIndex, String p_columnName) {
		return _rows.get(p_rowIndex).getValue(p_columnName);
	}

	public void setValue(int p_rowIndex, int p_columnIndex, Object p_value) {
		_rows.get(p_rowIndex).setValue(p_columnIndex, p_value);
	}

	public void setValue(int p_rowIndex, String p_columnName, Object p_value) {
		_rows.get(p_rowIndex).setValue(p_columnName, p_value);
	}

	/**
	 * True when at least one row was set after its last acceptChanges. An empty table returns
	 * false.
	 */
	public boolean hasChanged() {
		for (DataRow row : _rows) {
			if (row.hasChanged()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Clears the change flag on every current row and keeps the values.
	 */
	public void acceptChanges() {
		for (DataRow row : _rows) {
			row.acceptChanges();
		}
	}

	/**
	 * A column belongs here only when it was constructed with this exact table instance.
	 */
	private void _checkColumn(DataColumn p_column) {
		if (p_column == null) {
			throw new IllegalArgumentException("参数“p_column”不能为空。");
		}

		if (p_column.getTable() != this) {
			throw new IllegalArgumentException("该列不属于该表。");
		}
	}

	private void _checkRow(DataRow p_row) {
		if (p_row == null) {
			throw new IllegalArgumentException("参数“p_row”不能为空。");
		}

		if (p_row.getTable() != this) {
			throw new IllegalArgumentException("该行不属于该表。");
		}
	}

	/**
	 * DataRow.setValue calls this before storing the value. A listener that throws stops the
	 * write. Otherwise the row stores whatever new value the args hold after all listeners have
	 * run.
	 */
	protected void onColumnChanging(Object sender, DataColumnChangeEventArgs e) {

		for (OnColumnChangingListener listener : _onColumnChangingListeners) {
			listener.onColumnChanging(sender, e);
		}

	}

	public void addColumnChangingListener(OnColumnChangingListener p_listener) {
		_onColumnChangingListeners.add(p_listener);
	}

	/**
	 * Removes only the most recently added entry of this listener, so a listener added twice stays
	 * registered once.
	 */
	public void removeColumnChangingListener(OnColumnChangingListener p_listener) {
		int index = _onColumnChangingListeners.lastIndexOf(p_listener);
		if (index != -1) {
			_onColumnChangingListeners.remove(index);
		}
	}

	protected void onColumnChanged(Object sender, DataColumnChangeEventArgs e) {
		for (OnColumnChangedListener listener : _onColumnChangedListeners) {
			listener.onColumnChanged(sender, e);
		}
	}

	public void addColumnChangedListener(OnColumnChangedListener p_listener) {
		_onColumnChangedListeners.add(p_listener);
	}

	public void removeColumnChangedListener(OnColumnChangedListener p_listener) {
		int index = _onColumnChangedListeners.lastIndexOf(p_listener);
		if (index != -1) {
			_onColumnChangedListeners.remove(index);
		}
	}

	/**
	 * DataRowCollection raises this before a row is added or removed. An exception here leaves the
	 * list unchanged.
	 */
	protected void onRowChanging(Object sender, DataRowChangeEventArgs e) {
		for (OnRowChangingListener listener : _onRowChangingListeners) {
			listener.onRowChanging(sender, e);
		}
	}

	public void addRowChangingListener(OnRowChangingListener p_listener) {
		_onRowChangingListeners.add(p_listener);
	}

	/**
	 * Takes a row-changing listener and removes its last entry from the changing list.
	 */
	public void removeRowChangedListener(OnRowChangingListener p_listener) {
		int index = _onRowChangingListeners.lastIndexOf(p_listener);
		if (index != -1) {
			_onRowChangingListeners.remove(index);
		}
	}

	/**
	 * Raised after the row list has changed, with the same args object that was given to
	 * onRowChanging.
	 */
	protected void onRowChanged(Object sender, DataRowChangeEventArgs e) {
		for (OnRowChangedListener listener : _onRowChangedListeners) {
			listener.onRowChanged(sender, e);
		}
	}

	public void addRowChangedListener(OnRowChangedListener p_listener) {
		_onRowChangedListeners.add(p_listener);
	}

	public void removeRowChangedListener(OnRowChangedListener p_listener) {
		int index = _onRowChangedListeners.lastIndexOf(p_listener);
		if (index != -1) {
			_onRowChangedListeners.remove(index);
		}
	}
}
