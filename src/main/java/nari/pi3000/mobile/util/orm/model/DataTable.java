/*
 * In-memory table of named columns and rows, with the table name and primary-key column names
 * stored in upper case. Columns should be added before rows are built, because each row copies the
 * column set when it is constructed. Its rows and columns call back into the protected on...
 * methods, which dispatch to four listener lists: column changing, column changed, row changing
 * and row changed. Listeners register through the public add/remove methods.
 */
package nari.pi3000.mobile.util.orm.model;

import java.util.ArrayList;
import java.util.HashSet;

public class DataTable {
    private String _tableName = null;
    private DataColumnCollection _columns = null;
    private DataRowCollection _rows = null;
    /**
     * Holds upper-cased column names rather than columns, and a HashSet keeps no order, so
     * getPrimaryKey may return columns in a different order than they were set.
     */
    private HashSet<String> _primaryKey = new HashSet<String>();
    
    public DataTable (){
        this(null);
    }
    
    /**
     * The column and row collections get a reference to this table, which they use for ownership
     * checks and event dispatch.
     */
    public DataTable(String p_tableName){
        setTableName(p_tableName);
        _columns = new DataColumnCollection(this);
        _rows = new DataRowCollection(this);
    }
    
    public String getTableName(){
        return _tableName;
    }
    
    /**
     * Null is kept as is; any other name is upper-cased, e.g. "users" becomes "USERS".
     */
    public void setTableName(String p_tableName){
        if(p_tableName == null){
            _tableName = p_tableName;
            
            return;
        }
        _tableName = p_tableName.toUpperCase();
    }
    
    public DataColumnCollection getColumns(){
        return _columns;
    }
    
    public DataRowCollection getRows(){
        return _rows;
    }
    
    /**
     * Only columns constructed with this table are accepted.
     */
    public void addColumn(DataColumn p_column){
        _checkColumn(p_column);
        _columns.add(p_column);
    }

    /**
     * The row is built from the current columns but is not added; pass it to addRow to make it
     * part of the table.
     */
    public DataRow NewRow(){
        return new DataRow(this);
    }
    
    /**
     * Rejects rows built for another table, then fires the ADD row events through the row
     * collection.
     */
    public void addRow(DataRow p_row){
        _checkRow(p_row);
        _rows.add(p_row);
    }
    
    /**
     * Builds the row from positional values (see DataRow) and adds it without the ownership check,
     * since it was just created here.
     */
    public DataRow addRow(Object... p_values){
        DataRow dataRow = new DataRow(this,p_values); 
        _rows.add(dataRow);
        return dataRow;
    }
    
    /**
     * Each stored name is looked up in the column collection, so array order follows the set's
     * iteration and not column order.
     */
    public DataColumn[] getPrimaryKey(){
        int count = 0;
        DataColumn[] primaryKey = new DataColumn[_primaryKey.size()];
        
        for(String columnName : _primaryKey){
            primaryKey[count] = _columns.get(columnName);
            
            count++;
        }
        
        return primaryKey;
    }
    
    public Object getValue(int p_rowIndex,int p_columnIndex){
        return _rows.get(p_rowIndex).getValue(p_columnIndex);
    }
    
    public Object getValue(int p_rowIndex,String p_columnName){
        return _rows.get(p_rowIndex).getValue(p_columnName);
    }
    
    /**
     * Both setValue overloads go through DataRow.setValue, so column events fire and the row is
     * marked changed.
     */
    public void setValue(int p_rowIndex,int p_columnIndex,Object p_value){
        _rows.get(p_rowIndex).setValue(p_columnIndex,p_value);
    }
    
    public void setValue(int p_rowIndex,String p_columnName,Object p_value){
        _rows.get(p_rowIndex).setValue(p_columnName,p_value);
    }
    
    /**
     * Replaces the whole key. Columns the collection does not contain are skipped without error,
     * and a call with no columns clears the key.
     */
    public void setPrimaryKey(DataColumn... p_columns){
        _primaryKey.clear();
        
        for(DataColumn column : p_columns){
            if(_columns.contains(column)){
                _primaryKey.add(column.getColumnName().toUpperCase());
            }
        }
    }
    
    /**
     * True as soon as any row has been written through setValue since its last acceptChanges; a
     * table with no rows gives false.
     */
    public boolean hasChanged(){
        for(DataRow row : _rows){
            if(row.hasChanged()){
                return true;
            }
        }
        
        return false;
    }
    
    public void acceptChanges(){
        for(DataRow row : _rows){
            row.acceptChanges();
        }
    }
    
    private void _checkColumn(DataColumn p_column){
        if(p_column == null){
            throw new IllegalArgumentException("参数“p_column”不能为空。");
        }
        
        if(p_column.getTable() != this){
            throw new IllegalArgumentException("该列不属于该表。");
        }
    }
    
    private void _checkRow(DataRow p_row){
        if(p_row == null){
            throw new IllegalArgumentException("参数“p_row”不能为空。");
        }
        
        if(p_row.getTable() != this){
            throw new IllegalArgumentException("该行不属于该表。");
        }
    }

    /**
     * Changing listeners are called before a cell is stored and may replace the value through
     * setNewValue; changed listeners see the stored result.
     */
    public interface OnColumnChangingListener{
        public void onColumnChanging(Object sender,DataColumnChangeEventArgs e);
    }
    
    public interface OnColumnChangedListener{
        public void onColumnChanged(Object sender,DataColumnChangeEventArgs e);
    }
    
    /**
     * Row-changing listeners run before a row is inserted or removed; throwing from one stops the
     * operation.
     */
    public interface OnRowChangingListener{
        public void onRowChanging(Object sender,DataRowChangeEventArgs e);
    }
    
    public interface OnRowChangedListener{
        public void onRowChanged(Object sender,DataRowChangeEventArgs e);
    }
    
    /**
     * The listener lists are plain ArrayLists, so the same listener can be registered more than
     * once and is then called once per registration.
     */
    private ArrayList<OnColumnChangingListener> _onColumnChangingListeners = new ArrayList<OnColumnChangingListener>();
    
    protected void onColumnChanging(Object sender,DataColumnChangeEventArgs e){
        // Listeners run in registration order; adding or removing a listener of this kind from
        // inside a callback makes the for-each loop throw ConcurrentModificationException.
        for(OnColumnChangingListener listener : _onColumnChangingListeners){
            listener.onColumnChanging(sender, e);
        }
    }
    
    public void addColumnChangingListener(OnColumnChangingListener p_listener){
        _onColumnChangingListeners.add(p_listener);
    }
    
    /**
     * Removes only the last registration, so a listener added twice must be removed twice.
     */
    public void removeColumnChangingListener(OnColumnChangingListener p_listener){
        int index = _onColumnChangingListeners.lastIndexOf(p_listener);
        
        if(index != -1){
            _onColumnChangingListeners.remove(index);
        }
    }
   
    private ArrayList<OnColumnChangedListener> _onColumnChangedListeners = new ArrayList<OnColumnChangedListener>();
    
    protected void onColumnChanged(Object sender,DataColumnChangeEventArgs e){
        for(OnColumnChangedListener listener : _onColumnChangedListeners){
            listener.onColumnChanged(sender, e);
        }
    }
    
    public void addColumnChangedListener(OnColumnChangedListener p_listener){
        _onColumnChangedListeners.add(p_listener);
    }
    
    public void removeColumnChangedListener(OnColumnChangedListener p_listener){
        int index = _onColumnChangedListeners.lastIndexOf(p_listener);
        
        if(index != -1){
            _onColumnChangedListeners.remove(index);
        }
    }
    
    private ArrayList<OnRowChangingListener> _onRowChangingListeners = new ArrayList<OnRowChangingListener>();
    
    protected void onRowChanging(Object sender,DataRowChangeEventArgs e){
        for(OnRowChangingListener listener : _onRowChangingListeners){
            listener.onRowChanging(sender, e);
        }
    }
    
    public void addRowChangingListener(OnRowChangingListener p_listener){
        _onRowChangingListeners.add(p_listener);
    }
    
    /**
     * This overload takes a row-changing listener and removes it from the row-changing list; Java
     * chooses it over the other removeRowChangedListener by parameter type.
     */
    public void removeRowChangedListener(OnRowChangingListener p_listener){
        int index = _onRowChangingListeners.lastIndexOf(p_listener);
        
        if(index != -1){
            _onRowChangingListeners.remove(index);
        }
    }
    
    private ArrayList<OnRowChangedListener> _onRowChangedListeners = new ArrayList<OnRowChangedListener>();
    
    /**
     * Dispatches after a row has been inserted or removed, with the same event object the changing
     * listeners received.
     */
    protected void onRowChanged(Object sender,DataRowChangeEventArgs e){
        for(OnRowChangedListener listener : _onRowChangedListeners){
            listener.onRowChanged(sender, e);
        }
    }
    
    public void addRowChangedListener(OnRowChangedListener p_listener){
        _onRowChangedListeners.add(p_listener);
    }
    
    public void removeRowChangedListener(OnRowChangedListener p_listener){
        int index = _onRowChangedListeners.lastIndexOf(p_listener);
        
        if(index != -1){
            _onRowChangedListeners.remove(index);
        }
    }
}
