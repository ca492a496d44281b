/*
 * Stores one row's cell values in a synchronized, insertion-ordered map keyed by upper-cased
 * column names. The map is seeded from the table's columns when the row is built, so the row's set
 * of cells is fixed at that moment. Every write through setValue goes through the table's
 * column-changing and column-changed listeners and marks the row changed until acceptChanges.
 * DataTable.hasChanged checks that flag.
 */
package nari.pi3000.mobile.util.orm.model;

import nari.mip.util.orm.model.DbNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataRow {
    private Map<String,Object> _data = null;
    private DataTable _table = null;
    private boolean _changed = false;
    
    public DataRow(DataTable p_table){
        _table = p_table;
        // Each column starts as DbNull.VALUE, and the LinkedHashMap keeps column order, so
        // getItemArray returns values in column order; a column added to the table later is
        // missing from this map.
        _data = Collections.synchronizedMap(new LinkedHashMap<String,Object>(_table.getColumns().size()));
        
        for(DataColumn column : _table.getColumns()){
            _data.put(column.getColumnName().toUpperCase(), DbNull.VALUE);
        }
    }
    
    /**
     * Values are assigned by position and the rest are padded. With 3 columns, values (1, "a")
     * give len 2, so the third cell is DbNull.VALUE; with 5 values, only the first 3 are used. No
     * change events fire and the row starts unchanged.
     */
    public DataRow(DataTable p_table,Object... p_values){
        _table = p_table;
        int max = _table.getColumns().size();
        
        _data = Collections.synchronizedMap(new LinkedHashMap<String,Object>(max));
        
        int len = Math.min(max,p_values.length);
        
        for(int i = 0; i < len; i++){
            _data.put(_table.getColumns().get(i).getColumnName().toUpperCase(),p_values[i]);
        }
        
        for(int i = len; i < max; i++){
            _data.put(_table.getColumns().get(i).getColumnName().toUpperCase(),DbNull.VALUE);
        }
    }
    
    public DataTable getTable(){
        return _table;
    }
    
    public Object getValue(DataColumn p_column){
        return getValue(_getColumnName(p_column));
    }
    
    /**
     * The index refers to the table's current columns, so an index past the column count throws,
     * and a column added after this row was built reads as DbNull.VALUE.
     */
    public Object getValue(int p_index){
        return getValue(_table.getColumns().get(p_index).getColumnName());
    }
    
    /**
     * A name that matches no cell returns DbNull.VALUE instead of throwing, so a misspelt column
     * reads like an empty cell.
     */
    public Object getValue(String p_columnName){
        if(p_columnName == null){
            throw new IllegalArgumentException("参数“p_columnName”不能为空。");
        }
        
        p_columnName = p_columnName.toUpperCase();
        
        if(_data.containsKey(p_columnName)){
            return _data.get(p_columnName);
        }
        
        return DbNull.VALUE;
    }
    
    public void setValue(DataColumn p_column,Object p_value){
        setValue(_getColumnName(p_column),p_value);
    }
    
    public void setValue(int p_index,Object p_value){
        setValue(_table.getColumns().get(p_index).getColumnName(),p_value);
    }
    
    public void setValue(String p_columnName,Object p_value){
        if(p_columnName == null){
            throw new IllegalArgumentException("参数“p_columnName”不能为空。");
        }
        
        p_columnName = p_columnName.toUpperCase();
        
        // The order matters: changing listeners run first and may rewrite the value, the rewritten
        // value is stored, the row is flagged, and only then do changed listeners see the result.
        // If a changing listener throws, nothing is stored.
        if(_data.containsKey(p_columnName)){
            DataColumnChangeEventArgs args = new DataColumnChangeEventArgs(this,_table.getColumns().get(p_columnName),p_value);
            _table.onColumnChanging(this, args);
            _data.put(p_columnName, args.getNewValue());
            _changed = true;
            _table.onColumnChanged(this, args);
            
            return;
        }
        
        // Unlike getValue, writing to an unknown column is an error.
        throw new IllegalArgumentException("该列不属于此列所属的数据表。");
    }
    
    /**
     * Values come back in the map's insertion order, which is the column order when the row was
     * built.
     */
    public Object[] getItemArray(){
        ArrayList<Object> result = new ArrayList<Object>(_data.size());
        
        for(String key : _data.keySet()){
            result.add(_data.get(key));
        }
        
        return result.toArray();
    }
    
    public boolean hasChanged(){
        return _changed;
    }
    
    /**
     * Clears only the changed flag; the stored values stay as they are.
     */
    public void acceptChanges(){
        _changed = false;
    }
    
    private String _getColumnName(DataColumn p_column){
        if(p_column == null){
            throw new IllegalArgumentException("参数“p_column”不能为空。");
        }
        
        // A column passes only if it sits in a table's collection and that table is this row's
        // table.
        if(p_column.getOrdinal() == -1 || p_column.getTable() != _table){
            throw new IllegalArgumentException("该列不属于此列所属的数据表。");
        }

        return p_column.getColumnName();
    }
}
