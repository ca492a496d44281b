/*
 * Carries the row, the column and the proposed value for one cell change. The same object goes
 * first to the table's column-changing listeners and then to its column-changed listeners, and
 * DataRow stores whatever getNewValue returns after the changing listeners have run, so a listener
 * can replace the value through setNewValue.
 */
package nari.pi3000.mobile.util.orm.model;

import nari.pi3000.mobile.core.event.EventArgs;

public class DataColumnChangeEventArgs extends EventArgs{
    
    private DataRow _row = null;
    private Object _newValue = null;
    private DataColumn _column;
    
    public DataColumnChangeEventArgs(DataRow p_row,DataColumn p_column,Object p_newValue){
        _row = p_row;
        _column = p_column;
        _newValue = p_newValue;
    }
    
    public DataRow getRow(){
        return _row;
    }
    
    public DataColumn getColumn(){
        return _column;
    }
    
    public Object getNewValue(){
        return _newValue;
    }
    
    public void setNewValue(Object p_value){
        _newValue = p_value;
    }
}
