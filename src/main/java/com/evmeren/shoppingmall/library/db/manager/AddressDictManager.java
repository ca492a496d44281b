/*
 * Keeps a region dictionary in a private SQLite database and answers lookups from it. The
 * constructor loads the table from a comma-separated resource only when the database file is new.
 * The four list getters share one query by parent id and differ only in the bean they build, while
 * the four name getters share one lookup by code.
 */
package com.evmeren.shoppingmall.library.db.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.library.bean.City;
import com.evmeren.shoppingmall.library.bean.County;
import com.evmeren.shoppingmall.library.bean.Province;
import com.evmeren.shoppingmall.library.bean.Street;
import com.evmeren.shoppingmall.library.db.TableField;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The local region dictionary (province, city, county, street), a table of rows
 * id, parentId, code, name; filled on first use from res/raw/address_dict.
 */
public class AddressDictManager {
    private static final String DB_NAME = "address_dict.db";
    private final SQLiteDatabase db;

    public AddressDictManager(Context context) {
        // Existence is checked before openOrCreateDatabase because opening creates the file;
        // checked afterwards, it would always be true and the table would never be filled.
        boolean exists = context.getDatabasePath(DB_NAME).exists();
        db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        // If an earlier fill stopped partway, the file already exists, so the table is not
        // refilled on later runs.
        if (!exists) {
            fill(context);
        }
    }

    private void fill(Context context) {
        db.execSQL(TableField.CREATE_ADDRESS_DICT_SQL);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.address_dict), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A line is used only when it splits into exactly four fields, bound by position
                // as id, parentId, code, name. A name containing a comma gives five fields, and a
                // line like "1,0,x," gives three because split drops trailing empty strings; both
                // are skipped without notice.
                String[] f = line.split(",");
                if (f.length == 4) {
                    db.execSQL("insert into " + TableField.TABLE_ADDRESS_DICT + " values (?,?,?,?)", f);
                }
            }
        } catch (IOException e) {
            // Loading stops with whatever rows were already inserted. The exception is printed,
            // not rethrown, so the constructor still returns normally.
            e.printStackTrace();
        }
    }

    /** Rows under the parent's id as {id, code, name}; parent 0 gives the provinces. */
    private List<Object[]> children(int parentId) {
        List<Object[]> rows = new ArrayList<>();
        Cursor c = db.rawQuery("select " + TableField.ADDRESS_DICT_FIELD_ID + "," + TableField.ADDRESS_DICT_FIELD_CODE + ","
                + TableField.ADDRESS_DICT_FIELD_NAME + " from " + TableField.TABLE_ADDRESS_DICT + " where "
                + TableField.ADDRESS_DICT_FIELD_PARENTID + "=? order by " + TableField.ADDRESS_DICT_FIELD_ID,
                new String[]{String.valueOf(parentId)});
        // Rows come back ordered by id; a parent with no children yields an empty list, not null.
        while (c.moveToNext()) {
            // Follows the select order: id as an autoboxed Integer, then code and name, which the
            // list getters cast back.
            rows.add(new Object[]{c.getInt(0), c.getString(1), c.getString(2)});
        }
        c.close();
        return rows;
    }

    private String name(String code) {
        Cursor c = db.rawQuery("select " + TableField.ADDRESS_DICT_FIELD_NAME + " from " + TableField.TABLE_ADDRESS_DICT
                + " where " + TableField.ADDRESS_DICT_FIELD_CODE + "=?", new String[]{code});
        // Returns the name from the first matching row, or null when the code is absent; no level
        // or parent is checked.
        String name = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return name;
    }

    public List<Province> getProvinceList() {
        List<Province> list = new ArrayList<>();
        for (Object[] row : children(0)) {
            Province p = new Province();
            p.id = (Integer) row[0];
            p.code = (String) row[1];
            p.name = (String) row[2];
            list.add(p);
        }
        return list;
    }

    /**
     * Takes the province's row id, not its code; an unknown id returns an empty list.
     */
    public List<City> getCityList(int provinceId) {
        List<City> list = new ArrayList<>();
        for (Object[] row : children(provinceId)) {
            City p = new City();
            p.id = (Integer) row[0];
            p.code = (String) row[1];
            p.name = (String) row[2];
            list.add(p);
        }
        return list;
    }

    public List<County> getCountyList(int cityId) {
        List<County> list = new ArrayList<>();
        for (Object[] row : children(cityId)) {
            County p = new County();
            p.id = (Integer) row[0];
            p.code = (String) row[1];
            p.name = (String) row[2];
            list.add(p);
        }
        return list;
    }

    public List<Street> getStreetList(int countyId) {
        List<Street> list = new ArrayList<>();
        for (Object[] row : children(countyId)) {
            Street p = new Street();
            p.id = (Integer) row[0];
            p.code = (String) row[1];
            p.name = (String) row[2];
            list.add(p);
        }
        return list;
    }

    /**
     * All four name getters run the same query, so a code resolves whichever level's getter is
     * used; for example, getCity given a province code returns that province's name.
     */
    public String getProvince(String code) {
        return name(code);
    }

    public String getCity(String code) {
        return name(code);
    }

    public String getCounty(String code) {
        return name(code);
    }

    public String getStreet(String code) {
        return name(code);
    }
}
