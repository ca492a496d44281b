/*
 * Holds a table's columns keyed by the upper-cased column name, so lookups by name ignore case:
 * "name", "Name" and "NAME" all find the same column. Each column it creates is bound to the
 * owning table.
 */
package nari.pi3000.mobile.util.orm.model;

import nari.pi3000.mobile.core.KeyedCollection;

public class DataColumnCollection extends KeyedCollection<String,DataColumn>{

    private static final long serialVersionUID = -4148834012923598499L;

    private DataTable _table = null;
    
    public DataColumnCollection(DataTable p_dataTable){
        _table = p_dataTable;
    }
    
    public DataTable getTable(){
        return _table;
    }
    
    /**
     * The new column takes the default string type and this collection's table, so it passes
     * DataTable's ownership check.
     */
    public DataColumn add(String p_columnName){
        DataColumn dataColumn = new DataColumn(_table,p_columnName);
        add(dataColumn);
        return dataColumn;
    }
    
    protected String getKeyForItem(DataColumn p_column){
        return p_column.getColumnName().toUpperCase();
    }
    
    /**
     * The key is upper-cased before lookup to match getKeyForItem, so a null name throws
     * NullPointerException here.
     */
    public DataColumn get(String p_key){
        return super.get(p_key.toUpperCase());
    }
    
    public boolean containsKey(String p_key){
        return super.containsKey(p_key.toUpperCase());
    }
}
