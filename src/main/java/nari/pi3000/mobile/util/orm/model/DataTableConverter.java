/*
 * Loads rows into a DataTable from either an Android database cursor or a JSON object, and returns
 * how many entries it processed. Both paths add rows through the table, so its row listeners fire
 * for each row. The cursor path also fires column listeners for every non-null cell.
 */
package nari.pi3000.mobile.util.orm.model;

import nari.mip.util.orm.model.DbNull;

import android.database.Cursor;

import java.sql.Timestamp;
import java.util.ArrayList;

import nari.pi3000.mobile.core.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataTableConverter {
    
    /**
     * When the table has no columns, one string column is created per cursor column; otherwise the
     * existing columns are matched to cursor columns by name, and a table column the cursor lacks
     * stays DbNull.VALUE.
     */
    public static int fill(Cursor p_cursor, DataTable p_table){
        if (p_cursor == null){
            throw new NullPointerException("指定的数据库查询结果集不能为 null。");
        }
        
        if (p_table == null){
            throw new NullPointerException("指定的数据表不能为 null。");
        }
        
        if (p_table.getColumns().size() == 0){
            for(String columnName : p_cursor.getColumnNames()){
                p_table.addColumn(new DataColumn(p_table, columnName));
            }
        }
        
        int count = 0;
        
        // moveToNext starts from the cursor's current position, so a cursor that has already been
        // advanced yields only the rows that remain.
        while (p_cursor.moveToNext()){
            DataRow row = new DataRow(p_table);
            
            for (DataColumn column : p_table.getColumns()){
                Object value = DbNull.VALUE;
                int index = p_cursor.getColumnIndex(column.getColumnName());
                
                if(index != -1){
                    // SQL NULL cells keep the row's initial DbNull.VALUE and skip setValue, so no
                    // column events fire for them.
                    if(!p_cursor.isNull(index)){
                        // The column's declared type chooses the cursor getter. BLOB and STRING
                        // both fall to the default and read text. A NULL-typed column stores
                        // DbNull.VALUE even when the cursor holds a value.
                        switch(column.getDataType()){
                            case DataType.NULL:
                                value = DbNull.VALUE;
                                break;
                            case DataType.SHORT:
                                value = p_cursor.getShort(index);
                                break;
                            case DataType.INT:
                                value = p_cursor.getInt(index);
                                break;
                            case DataType.LONG:
                                value = p_cursor.getLong(index);
                                break;
                            case DataType.FLOAT:
                                value = p_cursor.getFloat(index);
                                break;
                            case DataType.DOUBLE:
                                value = p_cursor.getDouble(index);
                                break;
                            case DataType.DATE:
                                // Timestamp.valueOf needs text of the form yyyy-[m]m-[d]d
                                // hh:mm:ss[.f...]; any other text, including a bare date, throws
                                // IllegalArgumentException and ends the fill.
                                value = Timestamp.valueOf(p_cursor.getString(index));
                                break;
                            default:
                                value = p_cursor.getString(index);
                                break;
                        }
                        
                        row.setValue(column.getColumnName(), value);
                    }
                }
            }
            
            // The setValue calls above flagged the row as changed; clearing the flag makes freshly
            // loaded rows count as unchanged.
            row.acceptChanges();
            p_table.addRow(row);
            
            count++;
        }
        
        return count;
    }
    
    /**
     * Reads "tableName", a "columns" array of objects with "columnName" and "isPrimaryKey", and a
     * "rows" array of value arrays. Columns are appended to any columns the table already has.
     */
    public static int fill(JSONObject p_jsonObject, DataTable p_table){
        if (p_jsonObject == null){
            throw new NullPointerException("指定的 JSONObject 不能为 null。");
        }
        
        if (p_table == null){
            throw new NullPointerException("指定的数据表不能为 null。");
        }
        
        // A missing "tableName" sets the table name to null, replacing any earlier name.
        p_table.setTableName(p_jsonObject.optString("tableName", null));
        
        int count = 0;
        
        JSONArray columns = p_jsonObject.optJSONArray("columns");
        ArrayList<DataColumn> primaryKey = new ArrayList<DataColumn>();
        JSONArray rows;
        
        if(columns != null){
            int len = columns.length();
            
            for(int i = 0; i < len; i++){
                JSONObject column = columns.optJSONObject(i);
                
                if(column != null){
                    // optString yields an empty string for a missing name, and such entries are
                    // skipped along with anything that fails StringUtil.notNullOrEmpty.
                    String columnName = column.optString("columnName");
                    
                    if(StringUtil.notNullOrEmpty(columnName)){
                        p_table.addColumn(new DataColumn(p_table,columnName));
                        
                        if(column.optBoolean("isPrimaryKey")){
                            // The column is found again through the case-insensitive lookup, by
                            // the name just added.
                            primaryKey.add(p_table.getColumns().get(columnName));
                        }
                    }
                }
            }
        }else{
            // Without a columns array the method returns 0, but the table name has already been
            // overwritten.
            return count;
        }
        
        // Replaces any earlier primary key; when no column is flagged, the key is cleared.
        p_table.setPrimaryKey(primaryKey.toArray(new DataColumn[0]));
        rows = p_jsonObject.optJSONArray("rows");
        
        if(rows != null){
            JSONArray row;
            int len = rows.length();
            
            for(int i = 0; i < len; i++){
                row = rows.optJSONArray(i);
                
                if(row != null){
                    // Cells keep the types JSON parsing gave them and are not converted to the
                    // columns' data types; short rows are padded with DbNull.VALUE and extra
                    // values are dropped by DataRow.
                    Object[] values = new Object[row.length()];
                    
                    for(int j = 0; j < values.length; j++){
                        values[j] = row.opt(j);
                    }
                    
                    p_table.addRow(values);
                }
                // The count also includes entries that are not arrays. For rows [[1], "x"] it
                // returns 2, though only one row is added.
                count++;
            }
        }else{
            return count;
        }

        return count;
    }
}
