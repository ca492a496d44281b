/*
 * Integer codes for column data types. DataTableConverter uses them to choose the Cursor getter,
 * and getName maps each code to a display name.
 */
package nari.mip.util.orm.model;

public class DataType {

	public static final int NULL = 0;
	public static final int SHORT = 1;
	public static final int INT = 2;
	public static final int LONG = 3;
	public static final int FLOAT = 4;
	public static final int DOUBLE = 5;
	public static final int STRING = 6;
	public static final int BLOB = 7;
	public static final int DATE = 8;

	/**
	 * Codes outside 0 to 8 match no case, so the empty initial value is returned.
	 */
	public static String getName(int p_dataType) {
		String name = "";

		switch (p_dataType) {
		case NULL:
			name = "DBNull";
			break;
		case SHORT:
			name = "Short";
			break;
		case INT:
			name = "Int";
			break;
		case LONG:
			name = "Long";
			break;
		case FLOAT:
			name = "Float";
			break;
		case DOUBLE:
			name = "Double";
			break;
		case STRING:
			name = "String";
			break;
		case BLOB:
			name = "Blob";
			break;
		case DATE:
			name = "Date";
			break;

		}

		return name;
	}

}
