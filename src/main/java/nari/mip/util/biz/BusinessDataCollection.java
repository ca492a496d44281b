/*
 * Keeps a keyed list of BusinessData records in step with a backing DataTable. After loading,
 * adding an item also appends a copy of its values as a new table row, removing an item removes
 * its row, and clearing empties the table's rows. Items are keyed by their primary-key value.
 */
package nari.mip.util.biz;

import nari.pi3000.mobile.util.biz.BusinessDataException;

import nari.mip.core.KeyedCollection;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.util.orm.model.DataRow;
import nari.mip.util.orm.model.DataTable;

/**
 * 业务数据集。
 */
public class BusinessDataCollection extends KeyedCollection<String, BusinessData> {
	/**
	 * 私有字段：主键列名。
	 */
	private String _primaryKey = null;

	/**
	 * 私有字段：业务数据所在的数据表的名称，即 DataTable.TableName。
	 */
	private String _tableName = null;

	/**
	 * 私有字段：业务数据所在的数据表。
	 */
	private DataTable _table = null;

	/**
	 * 使用主键列和数据表初始化业务数据集的新实例。
	 * 
	 * @param p_primaryKey
	 *            主键列的名称。
	 * @param p_table
	 *            业务数据集所在的数据表。
	 */
	public BusinessDataCollection(String p_primaryKey, DataTable p_table) {
		_primaryKey = p_primaryKey;
		_table = p_table;
		this._initialize(p_table);
	}

	private static final long serialVersionUID = -6262366474048845952L;

	/**
	 * 获取业务数据集的主键列的名称。
	 * 
	 * @return 业务数据集的主键列的名称。
	 */
	public String getPrimaryKey() {
		return _primaryKey;
	}

	/**
	 * 获取业务数据集所在的表的名称，即 DataTable 的 TableName。
	 * 
	 * @return 业务数据集所在的表的名称。
	 */
	public String getTableName() {
		return _tableName;
	}

	/**
	 * 获取业务数据集所在的数据表。
	 * 
	 * @return 业务数据集所在的数据表。
	 */
	public DataTable getDataTable() {
		return _table;
	}

	/**
	 * 指示业务数据集是否已经存在指定名称的属性（列）。
	 * 
	 * @param p_columnName
	 *            属性的名称。
	 * @return 表示是否存在该属性（列）。
	 */
	public boolean hasColumn(String p_columnName) {
		return (p_columnName == null) ? false : _table.getColumns().containsKey(p_columnName);
	}

	/**
	 * 指示业务数据集是否已发生变化。
	 * 
	 * @return 表示业务数据集是否已发生变化。
	 */
	public boolean hasChanged() {
		return _table.hasChanged();
	}

	/**
	 * 将业务数据集的变化同步到数据源（针对变化的行）。
	 */
	public void acceptChanges() {
		_table.acceptChanges();
	}

	@Override
	public void add(int p_index, BusinessData p_item) {
		super.add(p_index, p_item);
		if (_table != null) {
			// The item is rebound to the newly added row, so its later edits land in this table;
			// setDataRow revalidates it.
			DataRow dataRow = _table.addRow(p_item.getDataRow().getItemArray());
			p_item.setDataRow(dataRow);
		}
	}

	@Override
	public boolean remove(BusinessData p_item) {
		boolean result = super.remove(p_item);
		if (_table != null) {
			// The row is removed whatever super.remove returned.
			_table.getRows().remove(p_item.getDataRow());
		}
		return result;
	}

	@Override
	public void clear() {
		super.clear();
		if (_table != null) {
			_table.getRows().clear();
		}
	}

	@Override
	public String getKeyForItem(BusinessData p_item) {
		return p_item.getID();
	}

	/**
	 * 初始化业务数据集。
	 * 
	 * @param p_table
	 *            业务数据集所对应的数据表。
	 */
	private void _initialize(DataTable p_table) {
		if (p_table == null) {
			throw new BusinessDataException("业务数据集合对应的数据表不能为空。");
		}
		if (!StringUtil.notNullOrEmpty(p_table.getTableName())) {
			throw new BusinessDataException("业务数据集合对应的 DataTable 必须具有有效的 TableName。");
		}
		_tableName = p_table.getTableName();
		// Checked here because every loaded row must supply a value for this column.
		if (!p_table.getColumns().containsKey(_primaryKey)) {
			throw new BusinessDataException("业务数据集合对应的 DataTable 必须具由有效的主键。");
		}
		// While _table is null, the overridden clear and add(int, …) leave the table alone.
		// Loading therefore neither erases the rows being iterated nor appends copies of them.
		// _table is restored after the loop.
		_table = null;
		this.clear();
		for (DataRow row : p_table.getRows()) {
			// Each row is wrapped as it is, so a row with an empty key throws and aborts
			// construction.
			this.add(new BusinessData(_primaryKey, row));
		}
		_table = p_table;
	}
}
