/*
 * Loads rows into a DataTable from an Android Cursor or from a JSON object and returns how many
 * rows were read. Both paths add rows through the table, so the row listeners fire for each one.
 * Cursor values also pass through the column listeners. Neither path removes rows already in the
 * table.
 */
package nari.mip.util.orm.model;

import android.database.Cursor;

import java.sql.Timestamp;
import java.util.ArrayList;

import nari.pi3000.mobile.core.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataTableConverter {

	public static int fill(Cursor p_cursor, DataTable p_table) {
		if (p_cursor == null) {
			throw new NullPointerException("指定的数据库查询结果集不能为 null。");
		}

		if (p_table == null) {
			throw new NullPointerException("指定的数据表不能为 null。");
		}

		// Columns are created from the cursor only when the table has none. Otherwise only the
		// existing columns are filled, matched by name.
		if (p_table.getColumns().size() == 0) {
			for (String columnName : p_cursor.getColumnNames()) {
				p_table.addColumn(new DataColumn(p_table, columnName));
			}
		}

		int count = 0;
		// Reads from the cursor's current position to the end. The cursor is neither rewound nor
		// closed.
		while (p_cursor.moveToNext()) {
			DataRow row = new DataRow(p_table);
			for (DataColumn column : p_table.getColumns()) {
				Object value = DbNull.VALUE;
				int index = p_cursor.getColumnIndex(column.getColumnName());

				// A column absent from the cursor (index -1) or an SQL NULL keeps DbNull.VALUE.
				// Other values are read by the column's data type, and unlisted types fall back to
				// text.
				if (index != -1 && !p_cursor.isNull(index)) {
					switch (column.getDataType()) {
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
						// Timestamp.valueOf accepts only the yyyy-[m]m-[d]d hh:mm:ss[.f...] form.
						// Any other form throws IllegalArgumentException and aborts the fill.
						value = Timestamp.valueOf(p_cursor.getString(index));
						break;
					default:
						value = p_cursor.getString(index);
					}

					row.setValue(column.getColumnName(), value);
				}
			}
			// Loaded values are not edits, so the flag that setValue set is cleared before the row
			// joins the table.
			row.acceptChanges();

			p_table.addRow(row);
			count++;
		}

		return count;
	}

	public static int fill(JSONObject p_jsonObject, DataTable p_table) {
		if (p_jsonObject == null) {
			throw new NullPointerException("指定的 JSONObject 不能为 null。");
		}

		if (p_table == null) {
			throw new NullPointerException("指定的数据表不能为 null。");
		}

		// A missing tableName sets the name to null, replacing any earlier name.
		p_table.setTableName(p_jsonObject.optString("tableName", null));

		int count = 0;
		JSONArray columns = p_jsonObject.optJSONArray("columns");
		ArrayList<DataColumn> primaryKey = new ArrayList<DataColumn>();

		if (columns == null) {
			return count;
		}

		int length = columns.length();

		int i = 0;
		for (i = 0; i < length; i++) {
			JSONObject column = columns.optJSONObject(i);

			if (column == null) {
				continue;
			}

			// Entries without a non-empty columnName are skipped. New columns are appended after
			// any the table already has.
			String columnName = column.optString("columnName");
			if (StringUtil.notNullOrEmpty(columnName)) {
				p_table.addColumn(new DataColumn(p_table, columnName));

				if (column.optBoolean("isPrimaryKey")) {
					primaryKey.add(p_table.getColumns().get(columnName));
				}
			}
		}

		// Replaces any existing primary key with the flagged columns, or clears it when no column
		// is flagged.
		p_table.setPrimaryKey(primaryKey.toArray(new DataColumn[0]));

		JSONArray rows = p_jsonObject.optJSONArray("rows");

		if (rows == null) {
			return count;
		}

		length = rows.length();

		for (i = 0; i < length; i++) {
			JSONArray row = rows.optJSONArray(i);

			if (row != null) {
				Object[] values = new Object[row.length()];
				for (int j = 0; j < values.length; j++) {
					// Values stay as org.json returns them, with no conversion to the column
					// types, and addRow places them by position.
					values[j] = row.opt(j);
				}

				p_table.addRow(values);
			}
			count++;
		}

		return count;
	}

}
