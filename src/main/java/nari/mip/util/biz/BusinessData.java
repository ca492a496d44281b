/*
 * Wraps one DataRow as a business record identified by a named primary-key column, caching the
 * row's table name and key value. Construction and setDataRow both run _initialize, which rejects
 * a null row, a table without a name, or an empty key value. Reads turn DbNull.VALUE into null,
 * and writes turn null into DbNull.VALUE. Failures are rethrown as BusinessDataException naming
 * the record as table(id).
 */
package nari.mip.util.biz;

import nari.pi3000.mobile.util.biz.BusinessDataException;

import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.util.orm.model.DataRow;
import nari.mip.util.orm.model.DbNull;

/**
 * 业务数据。
 */
public class BusinessData {
	/**
	 * 私有字段：主键列名。
	 */
	private String _primaryKey = null;

	/**
	 * 私有字段：主键列的值。
	 */
	private String _id = null;

	/**
	 * 私有字段：业务数据所在的表的名称。
	 */
	private String _tableName = null;

	/**
	 * 私有字段：业务数据所在的数据行。
	 */
	private DataRow _row = null;

	/**
	 * 使用主键列和数据行初始化业务数据的新实例。
	 * 
	 * @param p_primaryKey
	 *            主键列的名称。
	 * @param p_row
	 *            业务数据所在的数据行。
	 */
	public BusinessData(String p_primaryKey, DataRow p_row) {
		_primaryKey = p_primaryKey;
		_row = p_row;
		this._initialize(p_row);
	}

	/**
	 * 获取业务数据的主键列的名称。
	 * 
	 * @return 业务数据的主键列的名称。
	 */
	public String getPrimaryKey() {
		return _primaryKey;
	}

	/**
	 * 获取业务数据的 ID。 即，主键列的值。
	 * 
	 * @return 业务数据的 ID。
	 */
	public String getID() {
		return _id;
	}

	/**
	 * 获取业务数据所在的表的名称，即，DataTable 的 TableName。
	 * 
	 * @return 业务数据所在的表的名称。
	 */
	public String getTableName() {
		return _tableName;
	}

	/**
	 * 获取业务数据所在的数据行。
	 * 
	 * @return 业务数据所在的数据行。
	 */
	public DataRow getDataRow() {
		return _row;
	}

	/**
	 * 设置业务数据所在的数据行。
	 * 
	 * @param p_row
	 *            业务数据所在的数据行。
	 */
	protected void setDataRow(DataRow p_row) {
		_row = p_row;
		// Rebinding reruns validation, so the ID and table name follow the new row.
		this._initialize(_row);
	}

	/**
	 * 获取业务数据指定列的值。
	 * 
	 * @param p_columnName
	 *            该业务数据的属性名称。
	 * @return 该业务数据指定属性的值。
	 */
	public Object getValue(String p_columnName) {
		try {
			Object value = _row.getValue(p_columnName);
			// Callers see null for database nulls, never the DbNull marker.
			value = (value == DbNull.VALUE) ? null : value;
			return value;
		} catch (Exception e) {
			throw new BusinessDataException(new StringBuilder().append("无法获取业务数据 ").append(this.toString()).append(" 的“").append(p_columnName).append("”列的值，请参考: ").append(e.getMessage()).toString(), e);
		}
	}

	/**
	 * 设置业务数据指定属性的值。
	 * 
	 * @param p_columnName
	 *            业务数据的属性名称。
	 * @param p_value
	 *            业务数据指定属性的新值。
	 */
	public void setValue(String p_columnName, Object p_value) {
		// The key column is read-only here because _id, and the record's key in a
		// BusinessDataCollection, are taken from it.
		if (StringUtil.isEqual(p_columnName, _primaryKey)) {
			throw new BusinessDataException("无法为业务数据的主键赋值。");
		}
		try {
			if (p_value != null) {
				_row.setValue(p_columnName, p_value);
			} else {
				_row.setValue(p_columnName, DbNull.VALUE);
			}
		} catch (Exception e) {
			throw new BusinessDataException(new StringBuilder().append("无法将业务数据 ").append(this.toString()).append(" 的“").append(p_columnName).append("”列值设为“").append(p_value).append("”，请参考: ").append(e.getMessage()).toString(), e);
		}
	}

	/**
	 * 指示业务数据是否已经存在指定名称的属性（列）。
	 * 
	 * @param p_columnName
	 *            属性的名称。
	 * @return 表示是否存在该属性（列）。
	 */
	public boolean hasColumn(String p_columnName) {
		// A null name gives false without touching the table.
		return (p_columnName == null) ? false : _row.getTable().getColumns().containsKey(p_columnName);
	}

	/**
	 * 指示业务数据是否已发生变化。
	 * 
	 * @return 表示业务数据是否已发生变化。
	 */
	public boolean hasChanged() {
		return _row.hasChanged();
	}

	/**
	 * 将业务数据的变化同步到数据源（针对变化的行）。
	 */
	public void acceptChanges() {
		_row.acceptChanges();
	}

	@Override
	public String toString() {
		// Produces text such as ORDERS(42) for table ORDERS and key 42; the exception messages use
		// it.
		return new StringBuilder().append(_tableName).append("(").append(_id).append(")").toString();
	}

	/**
	 * 初始化业务数据。
	 * 
	 * @param p_row
	 *            业务数据所对应的行。
	 */
	private void _initialize(DataRow p_row) {
		if (p_row == null) {
			throw new BusinessDataException("业务数据对应的数据行不能为空。");
		}
		if (!StringUtil.notNullOrEmpty(p_row.getTable().getTableName())) {
			throw new BusinessDataException("业务数据对应的数据行所属的 DataTable 必须具有有效的 TableName。");
		}
		_tableName = p_row.getTable().getTableName();
		// The key value is read with _primaryKey, so the constructor must set that field before
		// calling _initialize.
		Object id = p_row.getValue(_primaryKey);
		// A null or empty key value is rejected; otherwise its text becomes the ID.
		if (!StringUtil.notNullOrEmpty(id)) {
			throw new BusinessDataException("业务数据所属的数据表必须包含有效的主键。");
		}
		_id = id.toString();
	}
}
