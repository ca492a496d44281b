/*
 * Opens the SQLite database file "hotcity", whose single table of the same name holds rows with an
 * autoincrement id, a name, a number and an integer date. onCreate runs only when the file does
 * not exist yet, and onUpgrade does nothing.
 */
package nari.app.chailvbaoxiao.searchcity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class HotDatabaseHelper extends SQLiteOpenHelper {

	private static final int version = 1;
	private static final String name = "hotcity";
	
	

	public HotDatabaseHelper(Context context) {
		// CursorFactory设置为null,使用默认值
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "CREATE TABLE IF NOT EXISTS " + name + " (id integer primary key autoincrement, name varchar(40), date INTEGER, number varchar(40))";
		Log.i("info", "create table");
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
