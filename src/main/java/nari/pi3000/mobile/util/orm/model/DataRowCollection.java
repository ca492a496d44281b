/*
 * Ordered, synchronized list of a table's rows. Adding and removing wrap the list change in the
 * table's row events: row-changing fires before the change and row-changed after it, with the same
 * event object, and both are skipped when there is no table.
 */
package nari.pi3000.mobile.util.orm.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

public class DataRowCollection implements Iterable<DataRow>,RandomAccess,Serializable{

    private static final long serialVersionUID = 2367066626380664921L;
    
    private List<DataRow> _list = null;
    private DataTable _table = null;
    
    public DataRowCollection(DataTable p_dataTable){
        _table = p_dataTable;
        _list = Collections.synchronizedList(new ArrayList<DataRow>());
    }
    
    public DataTable getTable(){
        return _table;
    }
    
    public void add(DataRow p_row){
        // Appends by delegating to the indexed add, so the ADD events fire exactly once.
        add(_list.size(),p_row);
    }
    
    /**
     * The changing event fires before the insert, so a listener that throws blocks the add. An
     * out-of-range index throws only after the changing listeners have already run.
     */
    public void add(int p_index,DataRow p_row){
        DataRowChangeEventArgs args = new DataRowChangeEventArgs(p_row,DataRowAction.ADD);
        
        if(_table != null){
            _table.onRowChanging(this, args);
        }
        
        _list.add(p_index,p_row);
        
        if(_table != null){
            _table.onRowChanged(this, args);
        }
    }
    
    /**
     * Clearing fires no row events and leaves the rows' own table references unchanged.
     */
    public void clear(){
        _list.clear();
    }
    
    public boolean contains(DataRow p_row){
        return _list.contains(p_row);
    }
    
    public DataRow get(int p_index){
        return _list.get(p_index);
    }
    
    public int indexOf(DataRow p_row){
        return _list.indexOf(p_row);
    }
    
    public boolean isEmpty(){
        return _list.isEmpty();
    }
    
    public DataRow removeAt(int p_index){
        // get runs first, so a bad index throws before any listener is called.
        DataRowChangeEventArgs args = new DataRowChangeEventArgs(get(p_index),DataRowAction.DELETE);
        
        if(_table != null){
            _table.onRowChanging(this, args);
        }
        
        DataRow result = _list.remove(p_index);
        
        if(_table != null){
            _table.onRowChanged(this, args);
        }
        return result;
    }
    
    /**
     * The changing event fires even for a row that is not in the list, but the changed event fires
     * only if a row was actually removed.
     */
    public boolean remove(DataRow p_row){
        DataRowChangeEventArgs args = new DataRowChangeEventArgs(p_row,DataRowAction.DELETE);
        
        if(_table != null){
            _table.onRowChanging(this, args);
        }
        
        boolean result = _list.remove(p_row);
        
        if(result && (_table != null)){
            _table.onRowChanged(this, args);
        }
        return result;
    }
    
    public int size(){
        return _list.size();
    }

    public Iterator<DataRow> iterator(){
        return _list.iterator();
    }
    
    /**
     * Returns a new array, so changing the array does not change the collection.
     */
    public DataRow[] toArray(){
        return _list.toArray(new DataRow[0]);
    }
}
