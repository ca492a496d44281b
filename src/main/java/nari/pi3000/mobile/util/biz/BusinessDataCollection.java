/*
 * Keeps a keyed list of BusinessData in step with a backing DataTable. Construction validates the
 * table and wraps each of its rows. After that, adds, removes and clears are mirrored onto the
 * table's rows. Items are keyed by their primary-key text.
 */
package nari.pi3000.mobile.util.biz;

import nari.pi3000.mobile.core.KeyedCollection;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.pi3000.mobile.util.orm.model.DataRow;
import nari.pi3000.mobile.util.orm.model.DataTable;

/**
 * 表示一个业务数据的集合。
 * 
 */
@SuppressWarnings("javadoc")
public class BusinessDataCollection extends KeyedCollection<String, BusinessData>
{
  private static final long serialVersionUID = -6262366474048845952L;

  private String _primaryKey = null;
  private String _tableName = null;
  private DataTable _table = null;

  public BusinessDataCollection(String p_primaryKey, DataTable p_table)
  {
    this._primaryKey = p_primaryKey;
    this._table = p_table;
    this._initialize(p_table);
  }

  /**
   * 数据表的主键。
   */
  public String getPrimaryKey()
  {
    return this._primaryKey;
  }

  /**
   * 当前业务数据集合对应的数据表名。
   */
  public String getTableName()
  {
    return this._tableName;
  }

  /**
   * 当前业务数据集合对应的数据表。
   */
  public DataTable getDataTable()
  {
    return this._table;
  }

  /**
   * 判断当前业务数据集合是否包含指定列。
   * 
   * @param p_columnName 指定的列名。
   * @return 如果当前业务数据包含指定列，则返回 true。
   */
  public boolean hasColumn(String p_columnName)
  {
    return (p_columnName == null ? false : this._table.getColumns().containsKey(p_columnName));
  }

  /**
   * 获取业务数据集合是否被更改。
   * 
   * @return 如果业务数据集合被更改，则返回 true。
   */
  public boolean hasChanged()
  {
    return this._table.hasChanged();
  }

  /**
   * 接受业务数据集合的更改。
   */
  public void acceptChanges()
  {
    this._table.acceptChanges();
  }

  @Override
  public void add(int p_index, BusinessData p_item)
  {
    super.add(p_index, p_item);

    // When the table is attached, the item's values are copied into a new table row and the item
    // is rebound to it. From then on the item refers to the table's own row rather than the one it
    // arrived with.
    if(this._table != null)
    {
      DataRow dataRow = this._table.addRow(p_item.getDataRow().getItemArray());
      p_item.setDataRow(dataRow);
    }
  }

  @Override
  public boolean remove(BusinessData p_item)
  {
    boolean result = super.remove(p_item);

    // The row is removed from the table even when the item was not in the list. The returned flag
    // reflects only the list.
    if(this._table != null)
      this._table.getRows().remove(p_item.getDataRow());

    return result;
  }

  @Override
  public void clear()
  {
    super.clear();

    if(this._table != null)
      this._table.getRows().clear();
  }

  @Override
  public String getKeyForItem(BusinessData p_item)
  {
    return p_item.getID();
  }

  // 对当前对象进行初始化。
  private void _initialize(DataTable p_table)
  {
    if(p_table == null)
      throw new BusinessDataException("业务数据集合对应的数据表不能为空。");

    if(!StringUtil.notNullOrEmpty(p_table.getTableName()))
      throw new BusinessDataException("业务数据集合对应的 DataTable 必须具有有效的 TableName。");

    this._tableName = p_table.getTableName();

    // The key column must exist in the table. Each row then needs a non-empty value there, or
    // BusinessData throws while the rows are wrapped.
    if(!p_table.getColumns().containsKey(this._primaryKey))
      throw new BusinessDataException("业务数据集合对应的 DataTable 必须具由有效的主键。");

    // super.clear is used instead of clear so that the table's rows are not wiped before they are
    // wrapped.
    super.clear();

    // The items are added while the table is detached, so each item keeps its existing row.
    this._table = null;
    for(DataRow row : p_table.getRows())
      this.add(new BusinessData(this._primaryKey, row));
    this._table = p_table;
  }

}
