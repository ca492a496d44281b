/*
 * One named, typed column of a DataTable. It keeps a back-reference to the table it was built for,
 * and its position is looked up from that table's column collection rather than stored.
 */
package nari.pi3000.mobile.util.orm.model;

public class DataColumn {
    private DataTable _table = null;
    private String _columnName = null;
    /**
     * Columns built without an explicit type are strings, and DataTableConverter.fill(Cursor) then
     * reads their values with getString.
     */
    private int _dataType = DataType.STRING;

    public DataColumn(DataTable p_table,String p_columnName){
        this(p_table,p_columnName,DataType.STRING);
    }
    
    public DataColumn(DataTable p_table,String p_columnName,int p_dataType){
        _table = p_table;
        _columnName = p_columnName;
        _dataType = p_dataType;
    }
    
    public DataTable getTable(){
        return _table;
    }
    
    public String getColumnName(){
        return _columnName;
    }
    
    public void setColumnName(String p_columnName){
        _columnName = p_columnName;
    }
    
    public int getDataType(){
        return _dataType;
    }
    
    public void setDataType(int p_dataType){
        _dataType = p_dataType;
    }
    
    /**
     * Gives -1 both when the column has no table and when it was built for a table but never added
     * to its collection, because indexOf returns -1 in that case; DataRow relies on this to reject
     * foreign columns.
     */
    public int getOrdinal(){
        return _table == null ?-1:_table.getColumns().indexOf(this);
    }
    
    @Override()
    public String toString(){
        StringBuilder sb = new StringBuilder();
        
        sb.append(_columnName);
        sb.append("(");
        sb.append(DataType.getName(_dataType));
        sb.append(")");
        
        return sb.toString();
    }
}
