/*
 * Opens the bundled city SQLite database, copying it from the raw resource city on first use, and
 * reads and writes rows of its ggdm code table. The constructor opens the database once and keeps
 * the handle in mDb; insertBMBOList and getCPbmListByLbbm go through it, and close releases it,
 * after which the instance cannot run queries.
 */
package nari.app.shangjiguanli.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import nari.app.shangjiguanli.R;
import nari.app.shangjiguanli.bean.BMbo;
import nari.app.shangjiguanli.bean.CPBMbo;

public class DBUtil {
	
	/**
	 * Single handle for the instance's lifetime; every query and write uses it.
	 */
	private SQLiteDatabase mDb;
	/**
	 * Table and column names that must match the schema inside the bundled city database.
	 */
	private static final String TABLE_CRM_GGBM="ggdm";
	private static final String KEY_OBJID="OBJ_ID";
	private static final String KEY_DMBM="DMBM";
	private static final String KEY_DMLBBM="DMLBBM";		
	private static final String KEY_DMLBMC="DMLBMC";
	private static final String KEY_DMMC="DMMC";
	private static final String KEY_DMDATE="UPDATE_DATE";
	public DBUtil(Context ctx ){
		mDb=openDatabase(ctx,Constant.DATABASE_PATH, Constant.DATABASE_FILENAME);
	}

	private SQLiteDatabase openDatabase(Context context,String dbpath,String dbname){
		// Joins directory and file name, e.g. DATABASE_PATH + "/" + "city.db".
		String databaseFilename=dbpath+File.separator+dbname;
		SQLiteDatabase database=openDatabase(databaseFilename,context);
		return database;
	}
	
	/**
	 * 数据库文件不存在时，从raw资源复制后再打开
	 */
	private SQLiteDatabase openDatabase(String dbfile,Context context){
		// Copying happens only when the file is missing, so an existing database with earlier
		// inserts is kept.
		if(!(new File(dbfile)).exists()){
			InputStream is=context.getResources().openRawResource(R.raw.city);
			FileOutputStream fos=null;
			try {
				fos=new FileOutputStream(dbfile);
			} catch (FileNotFoundException e) {
				LogUtils.d("FileOutputStream"+e.toString());
			}
			// Reads the resource in chunks of up to 400000 bytes and writes only count bytes of
			// each, so a short last read adds no padding.
			byte[] buffer=new byte[400000];
			int count=0;
			boolean failed=false;
			try {
				// read returns -1 at end of stream, which the > 0 test stops on.
				while((count=is.read(buffer))>0) {
					if(fos!=null)
						fos.write(buffer, 0, count);
				}
			} catch (IOException e) {
				LogUtils.d("fos.write"+e.toString());
				failed=true;
			}
			// Both streams are closed before the file is opened or deleted, whether or not the
			// copy failed.
			try {
				if(fos!=null)
					fos.close();
				is.close();
			} catch (IOException e) {
				LogUtils.d("fos.write"+e.toString());
			}
			if(failed){
				// A partial copy is removed so the next launch copies again; this run uses a temporary database.
				new File(dbfile).delete();
				return SQLiteDatabase.create(null);
			}
		}
		// Opens the copied or existing file; openOrCreateDatabase creates an empty file if none is
		// there.
		SQLiteDatabase db= SQLiteDatabase.openOrCreateDatabase(dbfile, null) ;
		return db;
	}
	
	public void close(){
		mDb.close();
	}

	/**
	 * Upserts by OBJ_ID: any row with the same id is deleted before the new one is inserted.
	 * Returns only the last item's insert result, -1 for an empty list; three items return the row
	 * id of the third, or -1 if that insert failed.
	 */
	public long insertBMBOList(ArrayList<BMbo> bolist) {
		long result=-1;			
		for (int i=0;i<bolist.size();i++) {
			ContentValues cv=new ContentValues();
			cv.put(KEY_OBJID, bolist.get(i).getObjId());
			cv.put(KEY_DMBM, bolist.get(i).getDmbm());	
			// The yyyy-MM-dd HH:mm:ss timestamp text is stored as epoch milliseconds.
			cv.put(KEY_DMDATE,DateForMat.stringToDate(Constant.NYRSFM, bolist.get(i).getCudate()).getTime());
			cv.put(KEY_DMLBBM, bolist.get(i).getDmlbbm());
			cv.put(KEY_DMLBMC, bolist.get(i).getDmlbmc());
			cv.put(KEY_DMMC, bolist.get(i).getDmmc());
			mDb.delete(TABLE_CRM_GGBM, KEY_OBJID+"=?", new String[] {bolist.get(i).getObjId()});		
			result=mDb.insert(TABLE_CRM_GGBM, null, cv);
		}
		return result;
	}

	/**
	 * Returns code and name pairs whose DMLBBM equals Lbbm, in the query's natural order; no match
	 * gives an empty list.
	 */
	public ArrayList<CPBMbo> getCPbmListByLbbm(String Lbbm){
		ArrayList<CPBMbo> cityList = new ArrayList<CPBMbo>();
		Cursor mCursor = mDb.query(TABLE_CRM_GGBM, new String[] {KEY_DMBM,KEY_DMMC},
				KEY_DMLBBM+" = ?", new String[] {Lbbm}, null, null, null);
		if (mCursor != null) {
			// On an empty cursor moveToFirst leaves it after the last row, so the loop body never
			// runs.
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				CPBMbo cp=new CPBMbo();
				cp.setCpbm(mCursor.getString(mCursor.getColumnIndex(KEY_DMBM)));
				cp.setCpmc(mCursor.getString(mCursor.getColumnIndex(KEY_DMMC)));
				cityList.add(cp);
				mCursor.moveToNext();
			}
		}
		return cityList;
	}

}
