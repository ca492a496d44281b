/*
 * Integer codes for column data types. DataColumn.toString shows them by display name, and
 * DataTableConverter.fill(Cursor) uses them to choose which cursor getter reads a cell.
 */
package nari.pi3000.mobile.util.orm.model;

public class DataType {
    /**
     * A column of this type always loads as DbNull.VALUE from a cursor.
     */
    public static final int NULL = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int LONG = 3;
    public static final int FLOAT = 4;
    public static final int DOUBLE = 5;
    public static final int STRING = 6;
    /**
     * Cursor loading has no branch for this code, so such cells are read as text.
     */
    public static final int BLOB = 7;
    public static final int DATE = 8;
    
    /**
     * Codes outside 0 to 8 have no case and give an empty string, e.g. getName(9) returns "".
     */
    public static String getName(int p_dataType){
        String result = "";
        
        switch(p_dataType){
            case DataType.NULL:
                result = "DBNull";
                break;
            case DataType.SHORT:
                result = "Short";
                break;
            case DataType.INT:
                result = "Int";
                break;
            case DataType.LONG:
                result = "Long";
                break;
            case DataType.FLOAT:
                result = "Float";
                break;
            case DataType.DOUBLE:
                result = "Double";
                break;
            case DataType.STRING:
                result = "String";
                break;
            case DataType.DATE:
                result = "Date";
                break;
            case DataType.BLOB:
                result = "Blob";
                break;
        }
        
        return result;
    }
}
