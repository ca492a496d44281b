package nari.app.huodongguanlis.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import nari.app.huodongguanlis.bean.CrmBMbo;
import nari.app.shangjiguanli.R;
import nari.app.shangjiguanli.util.Constant;

/**
 * The CRM dictionaries (activity kinds and their sub-kinds) in the city database that the business
 * opportunities module unpacks from its raw resource; read by dictionary class code (dmlbbm).
 */
public class DBUtil {

    private SQLiteDatabase mDb;

    public DBUtil(Context ctx) {
        File file = new File(Constant.DATABASE_PATH, Constant.DATABASE_FILENAME);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = ctx.getResources().openRawResource(R.raw.city);
                 FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                nari.com.baselibrary.utils.Log.e("DBUtil", e.toString());
                // A partial copy is removed so the next start copies again; this run uses a temporary database.
                file.delete();
                mDb = SQLiteDatabase.create(null);
                return;
            }
        }
        mDb = SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    public void close() {
        mDb.close();
    }

    public ArrayList<CrmBMbo> getBmListByLbbm(String lbbm) {
        ArrayList<CrmBMbo> list = new ArrayList<CrmBMbo>();
        Cursor cursor = mDb.query("ggdm", new String[] {"DMBM", "DMMC"}, "DMLBBM = ?", new String[] {lbbm},
                null, null, null);
        while (cursor.moveToNext()) {
            CrmBMbo bo = new CrmBMbo();
            bo.setDmbm(cursor.getString(0));
            bo.setDmmc(cursor.getString(1));
            list.add(bo);
        }
        cursor.close();
        return list;
    }
}
