package com.welmerex.mobiark.mdm.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welmerex.mobiark.mdm.model.AppStatus;
import com.welmerex.mobiark.mdm.model.HandsetStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存尚未上报成功的硬件与应用告警（mdm.db）。
 */
public class MDMDbManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "mdm.db";
    private static final String TABLE_HANDSET = "HANDSET_STATUS";
    private static final String TABLE_APP = "APP_STATUS";

    private static MDMDbManager instance;

    private SQLiteDatabase db;

    private MDMDbManager(Context p_context) {
        super(p_context.getApplicationContext(), DB_NAME, null, 1);
    }

    public static synchronized MDMDbManager getInstance(Context p_context) {
        if (instance == null) {
            instance = new MDMDbManager(p_context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase p_db) {
        p_db.execSQL("CREATE TABLE " + TABLE_HANDSET + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, HARDWARE TEXT, STATUS TEXT, TIME TEXT)");
        p_db.execSQL("CREATE TABLE " + TABLE_APP + " (ID INTEGER PRIMARY KEY AUTOINCREMENT, APPID TEXT, OPERATOR TEXT, TIME TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase p_db, int p_oldVersion, int p_newVersion) {
    }

    private synchronized SQLiteDatabase db() {
        if (db == null || !db.isOpen()) {
            db = getWritableDatabase();
        }
        return db;
    }

    public synchronized void closeDataBase() {
        if (db != null && db.isOpen()) {
            db.close();
        }
        db = null;
    }

    public void insertHandsetStatusItem(HandsetStatus p_status) {
        ContentValues values = new ContentValues();
        values.put("HARDWARE", p_status.hardware);
        values.put("STATUS", p_status.status);
        values.put("TIME", p_status.time);
        db().insert(TABLE_HANDSET, null, values);
    }

    public void insertAppStatusItem(AppStatus p_status) {
        ContentValues values = new ContentValues();
        values.put("APPID", p_status.appid);
        values.put("OPERATOR", p_status.operator);
        values.put("TIME", p_status.time);
        db().insert(TABLE_APP, null, values);
    }

    public ArrayList<HandsetStatus> queryAllHandsetStatus() {
        ArrayList<HandsetStatus> list = new ArrayList<HandsetStatus>();
        Cursor cursor = db().query(TABLE_HANDSET, new String[] { "HARDWARE", "STATUS", "TIME" }, null, null, null, null, "ID");
        try {
            while (cursor.moveToNext()) {
                HandsetStatus status = new HandsetStatus();
                status.hardware = cursor.getString(0);
                status.status = cursor.getString(1);
                status.time = cursor.getString(2);
                list.add(status);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public ArrayList<AppStatus> queryAllAppStatus() {
        ArrayList<AppStatus> list = new ArrayList<AppStatus>();
        Cursor cursor = db().query(TABLE_APP, new String[] { "APPID", "OPERATOR", "TIME" }, null, null, null, null, "ID");
        try {
            while (cursor.moveToNext()) {
                AppStatus status = new AppStatus();
                status.appid = cursor.getString(0);
                status.operator = cursor.getString(1);
                status.time = cursor.getString(2);
                list.add(status);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public void deleteHandsetStatusList(List<HandsetStatus> p_list) {
        for (HandsetStatus status : p_list) {
            db().delete(TABLE_HANDSET, "HARDWARE=? AND STATUS=? AND TIME=?",
                    new String[] { status.hardware, status.status, status.time });
        }
    }

    public void deleteAppStatusList(List<AppStatus> p_list) {
        for (AppStatus status : p_list) {
            db().delete(TABLE_APP, "APPID=? AND OPERATOR=? AND TIME=?",
                    new String[] { status.appid, status.operator, status.time });
        }
    }
}
