/*
 * Opens the SQLite database file "wbs" and, when the file is first created, makes a table of the
 * same name with an autoincrement id, a code, an integer date and the text columns ms, xmms and
 * wbsnbbm. onUpgrade does nothing.
 */
package nari.app.chailvbaoxiao.searchcity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class WbsDatabaseHelper extends SQLiteOpenHelper {

	private static final int version = 1;
	private static final String code = "wbs";
	
	

	public WbsDatabaseHelper(Context context) {
		// CursorFactory设置为null,使用默认值
		super(context, code, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "CREATE TABLE IF NOT EXISTS " + code + " (id integer primary key autoincrement, code varchar(40), date INTEGER, ms varchar(40), xmms varchar(40), wbsnbbm varchar(40))";
		Log.i("info", "create table");
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
