/*
 * Stores mail data in an SQLCipher database, with one row per message in email_list_table and
 * recipient, attachment, message-id and user rows in side tables keyed by message_id. The private
 * constructor opens a single static connection that every call shares, and getInstance builds a
 * new manager once closeDB has closed it. Writers bind strings into compiled statements, and
 * readers map cursor columns by position into Mail, Person and Attachment beans. The type column
 * decides which folder a row belongs to, delete_flag "1" marks live rows and "2" marks
 * soft-deleted ones, and booleans are stored as the text "true" or "false".
 */
package nari.com.mail.db;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.utils.Log;
import nari.com.mail.Constants;
import nari.com.mail.bean.Attachment;
import nari.com.mail.bean.Mail;
import nari.com.mail.bean.Person;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteStatement;

public class DBManager {
    private MailDatabaseHelper dbHelper;
    /**
     * Static, so there is one handle for the whole process; getInstance checks it to decide
     * whether to rebuild, and closeDB closes it for every holder of a manager.
     */
    private static SQLiteDatabase db;
    /**
     * The instance getInstance hands out; it is replaced whenever the shared connection is missing
     * or closed.
     */
    private static DBManager dbManager;

    private DBManager(Context context) {
        // SQLCipher's native libraries have to be loaded before the helper can open any database,
        // so this must come before getWritableDatabase.
        SQLiteDatabase.loadLibs(context.getApplicationContext());
        dbHelper = new MailDatabaseHelper(context);
        // Writes the static field, so any older DBManager still referenced elsewhere also uses
        // this new connection from now on.
        db = dbHelper.getWritableDatabase("secret_key");
    }

    // Recreates the manager whenever the shared database is missing or has been closed.
    public static DBManager getInstance(Context context) {
        if (db == null || !db.isOpen()) {
            dbManager = new DBManager(context);
        } else {
            // When the connection is still open the existing manager is reused, so repeated calls
            // do not reopen the database.
            if (dbManager == null) {
                dbManager = new DBManager(context);
            }
        }
        return dbManager;
    }

    /**
     * Saves a batch of fetched mails into folder Constants.SHOU_JIAN_XIANG and skips any uid that
     * already has a row; the recipient and attachment tables are not written here.
     */
    public void insertMailList(ArrayList<Mail> list) {
        String sql = "insert into email_list_table(message_id,from_address,from_name,subject,sent_data,sent_time,content,html_content,is_news,is_attachments_path,data,html,delete_flag,is_read,type) " +
                "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // The whole batch is one transaction: if the third of five mails throws, the catch skips
        // setTransactionSuccessful and endTransaction rolls back all five.
        db.beginTransaction();
        SQLiteStatement stat = db.compileStatement(sql);
        try {
            for (Mail mail : list) {
                // The duplicate check runs on the same connection inside the open transaction, so
                // a uid that appears twice in the list is inserted only once. If the count query
                // fails it reports 0 and the insert is still attempted.
                if (getCountByUid(mail.getUid()) <= 0) {
                    stat.bindString(1, mail.getUid());
                    stat.bindString(2, mail.getFromAddress());
                    stat.bindString(3, mail.getFromName());
                    stat.bindString(4, mail.getSubject());
                    stat.bindString(5, mail.getDate());
                    stat.bindString(6, mail.getTime());
                    stat.bindString(7, mail.getContent());
                    stat.bindString(8, mail.getHtmlContent());
                    // String.valueOf gives "true" or "false", which the list readers turn back
                    // into booleans with Boolean.valueOf.
                    stat.bindString(9, String.valueOf(mail.isNews()));
                    // A null or empty attachment list stores "2"; one or more attachments store
                    // "1".
                    if (mail.getAttachments() != null && mail.getAttachments().size() > 0) {
                        stat.bindString(10, "1");
                    } else {
                        stat.bindString(10, "2");
                    }
                    stat.bindString(11, mail.getSentdata());
                    stat.bindString(12, String.valueOf(mail.isHtml()));
                    // "1" marks a live row, and every folder list filters on it; deleteMails later
                    // sets it to 2.
                    stat.bindString(13, "1");
                    stat.bindString(14, String.valueOf(mail.isRead()));
                    // Puts the row in the folder that getMailList reads.
                    stat.bindString(15, Constants.SHOU_JIAN_XIANG);
                    stat.executeInsert();
                    Log.d("DBManager insert email_list_table", "uid = " + mail.getMessageID() + ",getFrom = " + mail.getFrom() + ",getSubject = " + mail.getSubject());
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("DBManager insert email_list_table", "error message = " + e.getMessage());
        } finally {
            // Runs even after a failure, so the connection is never left inside an open
            // transaction; the statement is closed only after that.
            db.endTransaction();
            if (stat != null) {
                stat.close();
            }
        }
    }

    /**
     * Returns how many rows hold this message_id. It also returns 0 when the query throws, so
     * callers cannot tell a failure from a missing row.
     */
    public int getCountByUid(String uid) {
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select count(*)from email_list_table where message_id = ?", new String[]{uid});
            // count(*) with no GROUP BY always yields exactly one row, so moveToFirst always has a
            // row to land on.
            cursor.moveToFirst();
            count = cursor.getInt(0);
        } catch (Exception e) {
            Log.e(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Saves one mail in folder Constants.CAO_GAO_XIANG together with its recipients and
     * attachments, without a transaction and without a duplicate check on the uid.
     */
    public void insertCaoGaoXiang(Mail mail, ArrayList<Person> to, ArrayList<Person> cc, ArrayList<Person> bcc, ArrayList<Attachment> attachments) {
        String sql = "insert into email_list_table(message_id,from_address,from_name,subject,sent_data,sent_time,content,html_content,is_news,is_attachments_path,data,html,delete_flag,is_read,type) " +
                "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement stat = db.compileStatement(sql);
        try {
            stat.bindString(1, mail.getUid());
            stat.bindString(2, mail.getFromAddress());
            stat.bindString(3, mail.getFromName());
            stat.bindString(4, mail.getSubject());
            stat.bindString(5, mail.getDate());
            stat.bindString(6, mail.getTime());
            stat.bindString(7, mail.getContent());
            stat.bindString(8, mail.getHtmlContent());
            stat.bindString(9, String.valueOf(mail.isNews()));
            // The attachment list and all four list arguments must be non-null. A null one throws
            // into the catch, which keeps any side-table rows that earlier helpers already wrote
            // but writes no mail row.
            if (mail.getAttachments().size() > 0) {
                stat.bindString(10, "1");
            } else {
                stat.bindString(10, "2");
            }
            stat.bindString(11, mail.getSentdata());
            stat.bindString(12, String.valueOf(mail.isHtml()));
            stat.bindString(13, "1");
            stat.bindString(14, String.valueOf(mail.isRead()));
            // getDraftsMailList reads rows of this type, and deletecgxByUid removes only rows of
            // this type.
            stat.bindString(15, Constants.CAO_GAO_XIANG);
            if (to.size() > 0) {
                // Each helper catches its own exceptions, so a failed recipient or attachment
                // insert does not stop the mail row below.
                insertTo(to, mail.getUid());
            }
            if (cc.size() > 0) {
                insertCC(cc, mail.getUid());
            }
            if (bcc.size() > 0) {
                insertBcc(bcc, mail.getUid());
            }
            if (attachments.size() > 0) {
                insertAttachments(attachments, mail.getUid());
            }
            // Runs after the side-table inserts, so recipients and attachments are stored before
            // their mail row exists.
            stat.executeInsert();
            Log.d("insert email_list_table", "messageid = " + mail.getMessageID() + ",getFrom = " + mail.getFrom() + ",getSubject = " + mail.getSubject() + ",getAttachments = " + mail.getAttachments());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stat != null) {
                stat.close();
            }
        }
    }

    /**
     * Same steps as insertCaoGaoXiang, but for folder Constants.YI_FA_SONG, and the is_news and
     * is_read flags are always stored as "false".
     */
    public void insertYiFaSong(Mail mail, ArrayList<Person> to, ArrayList<Person> cc, ArrayList<Person> bcc, ArrayList<Attachment> attachments) {
        String sql = "insert into email_list_table(message_id,from_address,from_name,subject,sent_data,sent_time,content,html_content,is_news,is_attachments_path,data,html,delete_flag,is_read,type) " +
                "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement stat = db.compileStatement(sql);
        try {
            stat.bindString(1, mail.getUid());
            stat.bindString(2, mail.getFromAddress());
            stat.bindString(3, mail.getFromName());
            stat.bindString(4, mail.getSubject());
            stat.bindString(5, mail.getDate());
            stat.bindString(6, mail.getTime());
            stat.bindString(7, mail.getContent());
            stat.bindString(8, mail.getHtmlContent());
            // A stored mail of this type never counts as new, whatever the Mail object says.
            stat.bindString(9, String.valueOf(false));
            if (mail.getAttachments().size() > 0) {
                stat.bindString(10, "1");
            } else {
                stat.bindString(10, "2");
            }
            stat.bindString(11, mail.getSentdata());
            stat.bindString(12, String.valueOf(mail.isHtml()));
            stat.bindString(13, "1");
            stat.bindString(14, "false");
            // getSendMailList reads rows of this type.
            stat.bindString(15, Constants.YI_FA_SONG);
            if (to.size() > 0) {
                insertTo(to, mail.getUid());
            }
            if (cc.size() > 0) {
                insertCC(cc, mail.getUid());
            }
            if (bcc.size() > 0) {
                insertBcc(bcc, mail.getUid());
            }
            if (attachments.size() > 0) {
                insertAttachments(attachments, mail.getUid());
            }
            stat.executeInsert();
            Log.d("insert email_list_table", "messageid = " + mail.getMessageID() + ",getFrom = " + mail.getFrom() + ",getSubject = " + mail.getSubject() + ",getAttachments = " + mail.getAttachments());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stat != null) {
                stat.close();
            }
        }
    }

    /**
     * Records uids in mail_id_table with no duplicate check, so passing the same list twice stores
     * each uid twice, and getMessageIdList returns both copies.
     */
    public void insertMailId(List<Mail> mailList) {
        String sql = "insert into mail_id_table(message_id) values(?)";
        SQLiteStatement stat = db.compileStatement(sql);
        try {
            // Any failure in the loop leaves the transaction unmarked, and endTransaction then
            // rolls back every uid from this call.
            db.beginTransaction();
            for (Mail mail : mailList) {
                stat.bindString(1, mail.getUid());
                stat.executeInsert();
                Log.d("DBManager insertMailId", "邮件uid： " + mail.getUid());
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e("DBManager insertMailId", "插入邮件id失败，message = " + e.getMessage());
        } finally {
            db.endTransaction();
            if (stat != null) {
                stat.close();
            }
        }
    }

    /**
     * Writes one to_table row per person under the given uid. There is no transaction, so if the
     * third of five inserts throws, the first two stay, the rest are skipped, and the exception is
     * only printed.
     */
    public void insertTo(ArrayList<Person> toPersons, String uid) {
        String sql = "insert into to_table(message_id,to_address,to_name) values(?,?,?)";
        SQLiteStatement stat = db.compileStatement(sql);
        try {
            // A null list throws here and lands in this method's own catch, so nothing is written
            // and the caller is not told.
            for (Person person : toPersons) {
                stat.bindString(1, uid);
                stat.bindString(2, person.getEmailAddress());
                stat.bindString(3, person.getName());
                stat.executeInsert();
                Log.d("insert to_table：", "messageid = " + uid + ",to_address = " + person.getEmailAddress() + ",to_name = " + person.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stat != null) {
                stat.close();
            }
        }
    }

    /**
     * Same pattern as insertTo, writing into cc_table under the given uid.
     */
    public void insertCC(ArrayList<Person> CCPersons, String uid) {
        String sql = "insert into cc_table(message_id,cc_address,cc_name) values(?,?,?)";
        SQLiteStatement stat = db.compileStatement(sql);
        try {
            for (Person person : CCPersons) {
                stat.bindString(1, uid);
                stat.bindString(2, person.getEmailAddress());
                stat.bindString(3, person.getName());
                stat.executeInsert();
                Log.d("insert cc_table：", "messageid = " + uid + ",to_address = " + person.getEmailAddress() + ",to_name = " + person.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stat != null) {
                stat.close();
            }
        }
    }

    /**
     * Same pattern as insertTo, writing into bcc_table under the given uid.
     */
    public void insertBcc(ArrayList<Person> BCCPersons, String uid) {
        String sql = "insert into bcc_table(message_id,bcc_address,bcc_name) values(?,?,?)";
        SQLiteStatement stat = db.compileStatement(sql);
        try {
            for (Person person : BCCPersons) {
                stat.bindString(1, uid);
                stat.bindString(2, person.getEmailAddress());
                stat.bindString(3, person.getName());
                stat.executeInsert();
                Log.d("insert bcc_table：", "messageid = " + uid + ",to_address = " + person.getEmailAddress() + ",to_name = " + person.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stat != null) {
                stat.close();
            }
        }
    }

    /**
     * Adds a single attachment only when no row with the same name already exists under this uid;
     * the same name under a different uid is still inserted.
     */
    public void insertAttachment(Attachment attachment, String uid) {
        if (getCountAttachmentByUid(uid, attachment.getAttachmentName()) <= 0) {
            String sql = "insert into attachments_table(message_id,attachments_name,attachments_path,attachements_size) values(?,?,?,?)";
            SQLiteStatement stat = db.compileStatement(sql);
            try {
                stat.bindString(1, uid);
                stat.bindString(2, attachment.getAttachmentName());
                stat.bindString(3, attachment.getAttachmentPath());
                // A null size is stored as an empty string, so getAttachmentsList later returns ""
                // for it.
                stat.bindString(4, attachment.getSize() == null ? "" : attachment.getSize());
                stat.executeInsert();
                Log.d("insert attachments_table：", "messageid = " + uid + ",attachments_name = " + attachment.getAttachmentName() + ",attachments_path = " + attachment.getAttachmentPath());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (stat != null) {
                    stat.close();
                }
            }
        }
    }

    /**
     * Counts the attachment rows that match both the uid and the name, and returns 0 if the query
     * throws.
     */
    public int getCountAttachmentByUid(String uid, String name) {
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select count(*)from attachments_table where message_id = ? and attachments_name = ?", new String[]{uid, name});
            cursor.moveToFirst();
            count = cursor.getInt(0);
        } catch (Exception e) {
            Log.e(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Unlike insertAttachment there is no per-name check, so calling it twice with the same list
     * duplicates the rows; updataDraftsMails deletes the old rows first for this reason.
     */
    public void insertAttachments(ArrayList<Attachment> attachments, String uid) {
        String sql = "insert into attachments_table(message_id,attachments_name,attachments_path,attachements_size) values(?,?,?,?)";
        SQLiteStatement stat = db.compileStatement(sql);
        try {
            for (Attachment attachment : attachments) {
                stat.bindString(1, uid);
                stat.bindString(2, attachment.getAttachmentName());
                stat.bindString(3, attachment.getAttachmentPath());
                stat.bindString(4, attachment.getSize() == null ? "" : attachment.getSize());
                stat.executeInsert();
                Log.d("insert attachments_table：", "messageid = " + uid + ",attachments_name = " + attachment.getAttachmentName() + ",attachments_path = " + attachment.getAttachmentPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stat != null) {
                stat.close();
            }
        }
    }

    /**
     * Adds one user row, with no check for an existing row with the same name.
     */
    public void insertUser(String un, String pwd) {
        String sql = "insert into user_table(un,pwd) values(?,?)";
        SQLiteStatement stat = db.compileStatement(sql);
        try {
            stat.bindString(1, un);
            stat.bindString(2, pwd);
            stat.executeInsert();
        } catch (Exception e) {
            Log.e("DBManager", "插入用户表失败，error message = " + e.getMessage());
        } finally {
            // Logged in finally, so this message appears whether or not the insert succeeded.
            Log.i("DBManager", "插入用户表数据，un = " + un);
            if (stat != null) {
                stat.close();
            }
        }
    }

    /**
     * Returns the live rows of folder Constants.SHOU_JIAN_XIANG, sorted by the data column in
     * descending order, which is filled from getSentdata.
     */
    public ArrayList<Mail> getMailList() {
        ArrayList<Mail> list = new ArrayList<>();
        // The query runs outside the try, so a failure here reaches the caller instead of
        // returning an empty list.
        Cursor cursor = db.rawQuery("select message_id,from_name,subject,sent_data,sent_time,content,is_news,is_attachments_path,data,html,html_content,is_read,from_address from email_list_table where delete_flag=? and type = ? order by data DESC", new String[]{"1", Constants.SHOU_JIAN_XIANG});
        try {
            // Each column index follows the order of the select list, so adding or moving a column
            // there means shifting every index after it.
            while (cursor.moveToNext()) {
                Mail mail = new Mail();
                mail.setUid(cursor.getString(0));
                mail.setFromName(cursor.getString(1));
                mail.setSubject(cursor.getString(2));
                mail.setDate(cursor.getString(3));
                mail.setTime(cursor.getString(4));
                mail.setContent(cursor.getString(5));
                // Boolean.valueOf returns true only for "true" in any letter case; null or any
                // other text gives false.
                mail.setNews(Boolean.valueOf(cursor.getString(6)));
                mail.setIsAttachments(cursor.getString(7));
                mail.setSentdata(cursor.getString(8));
                mail.setHtml(Boolean.valueOf(cursor.getString(9)));
                mail.setHtmlContent(cursor.getString(10));
                mail.setRead(Boolean.valueOf(cursor.getString(11)));
                mail.setFromAddress(cursor.getString(12));
                list.add(mail);
            }
        } catch (Exception e) {
            Log.e("DBManager getMailList", "获取邮件列表失败，error message = " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns soft-deleted rows (delete_flag 2) from every folder, because this query does not
     * filter on type.
     */
    public ArrayList<Mail> getDeleteMailList() {
        ArrayList<Mail> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select message_id,from_name,subject,sent_data,sent_time,content,is_news,is_attachments_path,data,html,html_content,is_read,from_address from email_list_table where delete_flag=? order by data DESC", new String[]{"2"});
        try {
            while (cursor.moveToNext()) {
                Mail mail = new Mail();
                mail.setUid(cursor.getString(0));
                mail.setFromName(cursor.getString(1));
                mail.setSubject(cursor.getString(2));
                mail.setDate(cursor.getString(3));
                mail.setTime(cursor.getString(4));
                mail.setContent(cursor.getString(5));
                mail.setNews(Boolean.valueOf(cursor.getString(6)));
                mail.setIsAttachments(cursor.getString(7));
                mail.setSentdata(cursor.getString(8));
                mail.setHtml(Boolean.valueOf(cursor.getString(9)));
                mail.setHtmlContent(cursor.getString(10));
                mail.setRead(Boolean.valueOf(cursor.getString(11)));
                mail.setFromAddress(cursor.getString(12));
                list.add(mail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns the live rows of folder Constants.YI_FA_SONG, with the newest data value first.
     */
    public ArrayList<Mail> getSendMailList() {
        ArrayList<Mail> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select message_id,from_name,subject,sent_data,sent_time,content,is_news,is_attachments_path,data,html,html_content,is_read ,from_address from email_list_table where type = ? and delete_flag=? order by data DESC", new String[]{Constants.YI_FA_SONG, "1"});
        try {
            while (cursor.moveToNext()) {
                Mail mail = new Mail();
                mail.setUid(cursor.getString(0));
                mail.setFromName(cursor.getString(1));
                mail.setSubject(cursor.getString(2));
                mail.setDate(cursor.getString(3));
                mail.setTime(cursor.getString(4));
                mail.setContent(cursor.getString(5));
                mail.setNews(Boolean.valueOf(cursor.getString(6)));
                mail.setIsAttachments(cursor.getString(7));
                mail.setSentdata(cursor.getString(8));
                mail.setHtml(Boolean.valueOf(cursor.getString(9)));
                mail.setHtmlContent(cursor.getString(10));
                mail.setRead(Boolean.valueOf(cursor.getString(11)));
                mail.setFromAddress(cursor.getString(12));
                list.add(mail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns the live rows of folder Constants.CAO_GAO_XIANG, in the same order as the other
     * folder lists.
     */
    public ArrayList<Mail> getDraftsMailList() {
        ArrayList<Mail> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select message_id,from_name,subject,sent_data,sent_time,content,is_news,is_attachments_path,data,html,html_content,is_read,from_address from email_list_table where type = ? and delete_flag=? order by data DESC", new String[]{Constants.CAO_GAO_XIANG, "1"});
        try {
            while (cursor.moveToNext()) {
                Mail mail = new Mail();
                mail.setUid(cursor.getString(0));
                mail.setFromName(cursor.getString(1));
                mail.setSubject(cursor.getString(2));
                mail.setDate(cursor.getString(3));
                mail.setTime(cursor.getString(4));
                mail.setContent(cursor.getString(5));
                mail.setIsAttachments(cursor.getString(7));
                mail.setSentdata(cursor.getString(8));
                mail.setHtml(Boolean.valueOf(cursor.getString(9)));
                mail.setHtmlContent(cursor.getString(10));
                mail.setNews(Boolean.valueOf(cursor.getString(11)));
                mail.setFromAddress(cursor.getString(12));
                list.add(mail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns every stored uid, duplicates included; with no ORDER BY, SQLite does not guarantee
     * the order.
     */
    public ArrayList<String> getMessageIdList() {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select message_id from mail_id_table", null);
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns the to_table recipients of one message, or an empty list when there are none or the
     * read fails partway.
     */
    public ArrayList<Person> getToList(String messageID) {
        ArrayList<Person> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select to_address,to_name from to_table where message_id = ?", new String[]{messageID});
        try {
            while (cursor.moveToNext()) {
                Person person = new Person();
                person.setEmailAddress(cursor.getString(0));
                person.setName(cursor.getString(1));
                list.add(person);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Same as getToList, but reads from cc_table.
     */
    public ArrayList<Person> getCCList(String messageID) {
        ArrayList<Person> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select cc_address,cc_name from cc_table where message_id = ?", new String[]{messageID});
        try {
            while (cursor.moveToNext()) {
                Person person = new Person();
                person.setEmailAddress(cursor.getString(0));
                person.setName(cursor.getString(1));
                list.add(person);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Same as getToList, but reads from bcc_table.
     */
    public ArrayList<Person> getBCCList(String messageID) {
        ArrayList<Person> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select bcc_address,bcc_name from bcc_table where message_id = ?", new String[]{messageID});
        try {
            while (cursor.moveToNext()) {
                Person person = new Person();
                person.setEmailAddress(cursor.getString(0));
                person.setName(cursor.getString(1));
                list.add(person);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Returns the attachments of one message; the size comes back as the stored text, which is ""
     * when it was inserted as null.
     */
    public ArrayList<Attachment> getAttachmentsList(String messageID) {
        ArrayList<Attachment> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select attachments_name,attachments_path ,attachements_size from attachments_table where message_id = ?", new String[]{messageID});
        try {
            while (cursor.moveToNext()) {
                Attachment attachment = new Attachment();
                attachment.setAttachmentName(cursor.getString(0));
                attachment.setAttachmentPath(cursor.getString(1));
                attachment.setSize(cursor.getString(2));
                list.add(attachment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Sets the path on rows that match both the attachment name and the message id; if no row
     * matches, nothing changes and no row is added.
     */
    public void updataAttachments(String name, String messageID, String path) {
        ContentValues cv = new ContentValues();
        cv.put("attachments_path", path);
        String whereClause = "attachments_name=? and message_id = ?";
        String[] whereArgs = {name, messageID};
        db.update("attachments_table", cv, whereClause, whereArgs);
    }

    /**
     * Rewrites the body, HTML flag and attachment flag of the row for uid, sets is_news and
     * is_read to "false", and replaces its recipients with those in mail. The subject and the
     * attachments table are left as they are.
     */
    public void updataMails(String uid, Mail mail) {
        ContentValues cv = new ContentValues();
        cv.put("content", mail.getContent());
        cv.put("html_content", mail.getHtmlContent());
        cv.put("is_news", "false");
        cv.put("is_attachments_path", 2);
        // Follows the same convention as the inserts, 1 when attachments exist and 2 otherwise;
        // getAttachments must be non-null, and since this line sits outside any try, a null list
        // throws to the caller.
        if (mail.getAttachments().size() > 0) {
            cv.put("is_attachments_path", 1);
        } else {
            cv.put("is_attachments_path", 2);
        }
        cv.put("html", String.valueOf(mail.isHtml()));
        cv.put("is_read", "false");
        String whereClause = "message_id=?";
        String[] whereArgs = {uid};
        // If no row has this message_id, zero rows change, but the recipient tables below are
        // still rewritten for that uid.
        db.update("email_list_table", cv, whereClause, whereArgs);
        // Deleting before inserting makes this a replacement, not an append. Each step commits on
        // its own, and a null getTo, getCc or getBcc leaves that table empty for the uid because
        // the helper's loop throws into its own catch.
        deleteToByUid(uid);
        deleteCCByUid(uid);
        deleteBCCByUid(uid);
        insertTo(mail.getTo(), uid);
        insertCC(mail.getCc(), uid);
        insertBcc(mail.getBcc(), uid);
    }

    /**
     * Rewrites the row for mail.getUid(), including its subject, and replaces all its recipients
     * and attachments with the given lists. The update does not check the row's type.
     */
    public void updataDraftsMails(Mail mail, ArrayList<Person> to, ArrayList<Person> cc, ArrayList<Person> bcc, ArrayList<Attachment> attachments) {
        ContentValues cv = new ContentValues();
        cv.put("content", mail.getContent());
        cv.put("html_content", mail.getHtmlContent());
        cv.put("is_news", "false");
        cv.put("is_read", "false");
        cv.put("is_attachments_path", 2);
        cv.put("subject", mail.getSubject());
        if (mail.getAttachments().size() > 0) {
            cv.put("is_attachments_path", 1);
        } else {
            cv.put("is_attachments_path", 2);
        }
        cv.put("html", String.valueOf(mail.isHtml()));
        String whereClause = "message_id=?";
        String[] whereArgs = {mail.getUid()};
        db.update("email_list_table", cv, whereClause, whereArgs);
        deleteToByUid(mail.getUid());
        deleteCCByUid(mail.getUid());
        deleteBCCByUid(mail.getUid());
        // Attachments are cleared and then re-added from the argument, which keeps
        // insertAttachments from stacking duplicate rows.
        deleteAttachmentByUid(mail.getUid());
        insertTo(to, mail.getUid());
        insertCC(cc, mail.getUid());
        insertBcc(bcc, mail.getUid());
        insertAttachments(attachments, mail.getUid());
    }

    /**
     * Soft delete: delete_flag 2 moves the row out of the folder lists and into getDeleteMailList
     * and clears is_news. The row and its side-table rows are kept.
     */
    public void deleteMails(String uid) {
        ContentValues cv = new ContentValues();
        cv.put("delete_flag", 2);
        cv.put("is_news", "false");
        String whereClause = "message_id=?";
        String[] whereArgs = {uid};
        db.update("email_list_table", cv, whereClause, whereArgs);
    }

    /**
     * Clears only is_news; the is_read column is left as it is.
     */
    public void readMails(String uid) {
        ContentValues cv = new ContentValues();
        cv.put("is_news", "false");
        String whereClause = "message_id=?";
        String[] whereArgs = {uid};
        db.update("email_list_table", cv, whereClause, whereArgs);
    }

    /**
     * Permanently removes the mail row for uid in any folder; its to, cc, bcc and attachment rows
     * are left in place.
     */
    public void deleteMailsByUid(String uid) {
        db.delete("email_list_table", "message_id=?", new String[]{uid});
    }

    /**
     * Removes the row only when its type is Constants.CAO_GAO_XIANG, so a row with the same uid in
     * another folder stays.
     */
    public void deletecgxByUid(String uid) {
        db.delete("email_list_table", "message_id=? and type =?", new String[]{uid, Constants.CAO_GAO_XIANG});
    }

    /**
     * Removes every to_table row for the uid; updataMails and updataDraftsMails call it before
     * re-inserting.
     */
    public void deleteToByUid(String uid) {
        db.delete("to_table", "message_id=?", new String[]{uid});
    }

    /**
     * Runs the same delete as deleteMailsByUid.
     */
    public void deleteMailByUid(String uid) {
        db.delete("email_list_table", "message_id=?", new String[]{uid});
    }

    /**
     * Removes every cc_table row for the uid.
     */
    public void deleteCCByUid(String uid) {
        db.delete("cc_table", "message_id=?", new String[]{uid});
    }

    /**
     * Removes every bcc_table row for the uid.
     */
    public void deleteBCCByUid(String uid) {
        db.delete("bcc_table", "message_id=?", new String[]{uid});
    }

    /**
     * Removes every attachment row for the uid; updataDraftsMails uses it before re-inserting.
     */
    public void deleteAttachmentByUid(String uid) {
        db.delete("attachments_table", "message_id=?", new String[]{uid});
    }

    /**
     * Empties all eight tables. The tables themselves stay and the connection remains open, so the
     * manager can be used again straight away.
     */
    public void deleteDB(Context c) {
        db.delete("user_table", null, null);
        db.delete("mail_id_table", null, null);
        db.delete("email_list_table", null, null);
        db.delete("email_table", null, null);
        db.delete("to_table", null, null);
        db.delete("cc_table", null, null);
        db.delete("bcc_table", null, null);
        db.delete("attachments_table", null, null);
    }

    /**
     * Closes the shared connection for every manager; call getInstance afterwards, which sees the
     * closed handle and opens a new one.
     */
    public void closeDB() {
        if (db != null) {
            db.close();
        }
    }
}
