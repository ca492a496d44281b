/*
 * Opens the local message database and builds the IM_MESSAGE table the first time the file is
 * created, one row per message.
 */
package nari.mip.msg.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 消息数据库（mip_msg.db），表 IM_MESSAGE 保存收到的消息。
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "mip_msg.db";
    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ID is the primary key, so a second row with an existing message ID violates the
        // constraint.
        db.execSQL("CREATE TABLE IM_MESSAGE (ID TEXT PRIMARY KEY, TITLE TEXT, CONTENT TEXT, SENDER TEXT, RECEIVER TEXT,"
                + " DATE TEXT, LEVEL INTEGER, STATE INTEGER, CATEGORY INTEGER, TYPE INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
