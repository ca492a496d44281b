package stub.device;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

/**
 * Stand-in for the phone's contacts provider (authority com.android.contacts): its phone-number rows
 * (Phone.CONTENT_URI) are the contacts of the device setting {@code phone.contacts} = "name|number;..." as read at
 * each query, one contact a number, with the columns _id, contact_id, display_name, data1 (the number), data2 (type
 * mobile) and mimetype; projection, selection and sort order are applied as SQL. Reading them needs READ_CONTACTS.
 */
public class PhoneContacts extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission Denial: reading contacts requires " + Manifest.permission.READ_CONTACTS);
        }
        if (!uri.toString().startsWith(Phone.CONTENT_URI.toString())) {
            return null;
        }
        SQLiteDatabase phones = SQLiteDatabase.create(null);
        phones.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, data1 TEXT, data2 INTEGER, mimetype TEXT)");
        int id = 0;
        for (String contact : System.getProperty("phone.contacts", "").split(";")) {
            String[] parts = contact.split("\\|");
            if (parts.length == 2) {
                id++;
                phones.execSQL("INSERT INTO phones VALUES (?, ?, ?, ?, ?, ?)",
                        new Object[]{id, id, parts[0].trim(), parts[1].trim(), Phone.TYPE_MOBILE, Phone.CONTENT_ITEM_TYPE});
            }
        }
        return phones.query("phones", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return uri.toString().startsWith(Phone.CONTENT_URI.toString()) ? Phone.CONTENT_TYPE : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
