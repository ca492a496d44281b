/*
 * Opens the mail database through SQLCipher's open helper and builds its schema the first time the
 * database is created. The constructor prepares the file path before any open, and onCreate hands
 * the fresh database to createTables. The tables share no keys beyond a message_id text column.
 */
package nari.com.mail.db;

import android.content.Context;
import android.util.Log;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class MailDatabaseHelper extends SQLiteOpenHelper {

    /**
     * The helper compares this number with the one stored in an existing database. Raising it
     * sends an existing install through onUpgrade instead of onCreate, so tables added to
     * createTables reach only new installs.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "mail.db";
    private Context content;

    public MailDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        File databaseFile = context.getDatabasePath(DATABASE_NAME);
        if (databaseFile.exists()) {
            Log.e("databaseFile", "---databaseFile---");
        } else {
            // mkdirs creates every missing parent and also a directory at the file's own path.
            // delete then removes that last empty directory, leaving the parents so the database
            // file can be created there.
            databaseFile.mkdirs();
            databaseFile.delete();
        }
        content = context;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        createTables(sqLiteDatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    private void createTables(SQLiteDatabase db) {
        String userString = "create table user_table(un text, pwd text)";
        String mailIdString = "create table mail_id_table(message_id text, sent_data text, un text);";
        String mailListString = "create table email_list_table(message_id text, from_address text, from_name text, subject text, sent_data text," +
                "sent_time text, content text,html_content text, is_news text, is_attachments_path text, data text,html text," +
                "delete_flag text,is_read text,type text)";
        String mailString = "create table email_table(message_id text, from_address text, from_name text, subject text, sent_data text, content text, html integer, news integer)";
        String toString = "create table to_table(message_id text, to_address text, to_name text)";
        String ccString = "create table cc_table(message_id text, cc_address text, cc_name text)";
        String bccString = "create table bcc_table(message_id text, bcc_address text ,bcc_name text)";
        String attachmentsString = "create table attachments_table(message_id text,attachments_name text ,attachments_path text, attachements_size text)";
        db.execSQL(userString);
        db.execSQL(mailIdString);
        db.execSQL(mailListString);
        db.execSQL(mailString);
        db.execSQL(toString);
        db.execSQL(ccString);
        db.execSQL(bccString);
        db.execSQL(attachmentsString);
    }
}
