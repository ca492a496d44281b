/*
 * Wraps one DataRow as a business record identified by a named primary-key column, caching the
 * row's table name and primary-key value as text. Reads convert DbNull.VALUE to null, writes
 * convert null back to DbNull.VALUE, and the primary-key column cannot be written. Change tracking
 * is delegated to the row.
 */
package nari.pi3000.mobile.util.biz;

import nari.pi3000.mobile.core.util.StringUtil;
import nari.pi3000.mobile.util.orm.model.DataRow;
import nari.mip.util.orm.model.DbNull;

/**
 * 表示一个业务数据。
 * 
 */
@SuppressWarnings("javadoc")
public class BusinessData
{
  private String _primaryKey = null;
  private String _id = null;
  private String _tableName = null;
  private DataRow _row = null;

  public BusinessData(String p_primaryKey, DataRow p_row)
  {
    // _primaryKey must be assigned before _initialize, because initialization reads the key column
    // by that name.
    this._primaryKey = p_primaryKey;
    this._row = p_row;
    this._initialize(p_row);
  }

  /**
   * 数据表的主键。
   */
  public String getPrimaryKey()
  {
    return this._primaryKey;
  }

  /**
   * 当前业务数据对应的记录标识，即主键值的字符串表示形式。
   */
  public String getID()
  {
    return this._id;
  }

  /**
   * 当前业务数据的数据表表名。
   */
  public String getTableName()
  {
    return this._tableName;
  }

  /**
   * 当前业务数据的数据行。
   */
  public DataRow getDataRow()
  {
    return this._row;
  }

  /**
   * BusinessDataCollection calls this after copying the item into its table. The table name and ID
   * are recomputed from the new row.
   */
  protected void setDataRow(DataRow p_row)
  {
    this._row = p_row;
    this._initialize(this._row);
  }

  /**
   * 获取当前业务数据中指定列名的值。
   * 
   * @param p_columnName 指定的列名。
   * @return 返回获取列的值。
   */
  public Object getValue(String p_columnName)
  {
    Object value = null;

    try
    {
      // Any failure in the row lookup is rewrapped as a BusinessDataException whose message names
      // this record through toString.
      value = this._row.getValue(p_columnName);

      if(value == DbNull.VALUE)
        value = null;
    }

    catch(Exception ex)
    {
      throw new BusinessDataException("无法获取业务数据 " + this + " 的“" + p_columnName + "”列的值，请参考: " + ex.getMessage(), ex);
    }

    return value;
  }

  /**
   * 将当前业务数据中指定列的值设为指定的新值。
   * 
   * @param p_columnName 指定的列名。
   * @param p_value 指定的新值。
   */
  public void setValue(String p_columnName, Object p_value)
  {
    // The key column is refused so that the cached ID, which is also the item's key in
    // BusinessDataCollection, stays in step with the row.
    if(StringUtil.isEqual(p_columnName, this._primaryKey))
      throw new BusinessDataException("无法为业务数据的主键赋值。");

    try
    {
      if(p_value != null)
        this._row.setValue(p_columnName, p_value);

      else
        this._row.setValue(p_columnName, DbNull.VALUE);
    }

    catch(Exception ex)
    {
      throw new BusinessDataException("无法将业务数据 " + this + " 的“" + p_columnName + "”列值设为“" + p_value + "”，请参考: " + ex.getMessage(), ex);
    }
  }

  /**
   * 判断当前业务数据是否包含指定列。
   * 
   * @param p_columnName 指定的列名。
   * @return 如果当前业务数据包含指定列，则返回 true。
   */
  public boolean hasColumn(String p_columnName)
  {
    return (p_columnName == null ? false : this._row.getTable().getColumns().containsKey(p_columnName));
  }

  /**
   * 获取业务数据是否被更改。
   * 
   * @return 如果业务数据被更改，则返回 true。
   */
  public boolean hasChanged()
  {
    return this._row.hasChanged();
  }

  /**
   * 接受业务数据的更改。
   */
  public void acceptChanges()
  {
    this._row.acceptChanges();
  }

  @Override
  public String toString()
  {
    // For table ORDERS with key value 42 this gives ORDERS(42). It is used in the error messages
    // above.
    return this._tableName + "(" + this._id + ")";
  }

  // 对当前对象进行初始化。
  private void _initialize(DataRow p_row)
  {
    if(p_row == null)
      throw new BusinessDataException("业务数据对应的数据行不能为空。");

    if(!StringUtil.notNullOrEmpty(p_row.getTable().getTableName()))
      throw new BusinessDataException("业务数据对应的数据行所属的 DataTable 必须具有有效的 TableName。");

    this._tableName = p_row.getTable().getTableName();
    Object id = p_row.getValue(this._primaryKey);

    // The raw key value is checked, so a missing or empty key value rejects the row.
    if(!StringUtil.notNullOrEmpty(id))
      throw new BusinessDataException("业务数据所属的数据表必须包含有效的主键。");

    this._id = id.toString();
  }
}
