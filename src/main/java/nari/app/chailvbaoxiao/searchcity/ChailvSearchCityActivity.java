/*
 * Lists cities from three SQLite tables and returns the tapped one to the caller. On first run
 * loadCities fills allcity and hotcity from a raw comma-separated file. After that, every change
 * of the search text reruns show, which rebuilds the shown cities and their names in step. A tap
 * records the city in recentcity, so it heads the empty-search list next time, and then finishes
 * with the result.
 */
package nari.app.chailvbaoxiao.searchcity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.example.nari.app.chailvbaoxiao.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a trip's city: recent picks first, then the hot cities, or the cities whose name or
 * pinyin holds the typed text. The cities come from res/raw/chailv_city (name,number,pinyin,hot)
 * into the local allcity and hotcity tables on first use; each pick is kept in recentcity.
 * Answers the caller's "position" with "cityName" and "cityNo".
 */
public class ChailvSearchCityActivity extends Activity {

    /**
     * At most this many recent picks head the empty-search list.
     */
    private static final int RECENT_COUNT = 6;

    /**
     * shown and names are filled in the same order, so a list position indexes both; the adapter
     * draws names.
     */
    private final List<ChailvCity> shown = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private AllDatabaseHelper allHelper;
    private HotDatabaseHelper hotHelper;
    private RecentDatabaseHelper recentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clbx_search_city);
        allHelper = new AllDatabaseHelper(this);
        hotHelper = new HotDatabaseHelper(this);
        recentHelper = new RecentDatabaseHelper(this);
        // Runs before the list is built, so the first show("") can already read the hot cities.
        loadCities();

        findViewById(R.id.clbx_city_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView list = (ListView) findViewById(R.id.clbx_city_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(shown.get(position));
            }
        });
        EditText search = (EditText) findViewById(R.id.clbx_city_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                show(s.toString().trim());
            }
        });
        show("");
    }

    private void loadCities() {
        SQLiteDatabase all = allHelper.getWritableDatabase();
        // A non-empty allcity means the file was loaded already; only an empty one triggers
        // reading it.
        if (count(all, "allcity") > 0) {
            return;
        }
        SQLiteDatabase hot = hotHelper.getWritableDatabase();
        long now = System.currentTimeMillis();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getResources().openRawResource(R.raw.chailv_city), "UTF-8"))) {
            String line;
            // Only the allcity inserts are in this transaction. They commit together when the
            // whole file was read, and an IOException rolls them back, so the next start loads
            // again. The hotcity inserts go straight to their own database.
            all.beginTransaction();
            while ((line = reader.readLine()) != null) {
                String[] f = line.split(",");
                // Lines with fewer than four fields are skipped; fields past the fourth are
                // ignored.
                if (f.length < 4) {
                    continue;
                }
                ContentValues v = new ContentValues();
                v.put("name", f[0]);
                // Every row of one load gets the same timestamp.
                v.put("date", now);
                v.put("number", f[1]);
                v.put("pinyin", f[2]);
                all.insert("allcity", null, v);
                // A hot city reuses the row's values minus pinyin, so hotcity gets name, date and
                // number.
                if (f[3].equals("1")) {
                    v.remove("pinyin");
                    hot.insert("hotcity", null, v);
                }
            }
            all.setTransactionSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (all.inTransaction()) {
                all.endTransaction();
            }
        }
    }

    /**
     * The table name is joined into the SQL, so callers pass fixed names; a cursor with no row
     * counts as 0.
     */
    private static int count(SQLiteDatabase db, String table) {
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    private void show(String text) {
        shown.clear();
        // An empty search shows up to RECENT_COUNT recent picks, newest first, then every hot city
        // ordered by id; a city can appear in both parts.
        if (text.length() == 0) {
            read(recentHelper.getReadableDatabase().rawQuery(
                    "SELECT name, number FROM recentcity ORDER BY date DESC LIMIT " + RECENT_COUNT, null));
            read(hotHelper.getReadableDatabase().rawQuery("SELECT name, number FROM hotcity ORDER BY id", null));
        } else {
            // Matches the text anywhere in the name, or lowercased anywhere in the pinyin; results
            // sort by pinyin.
            String like = "%" + text + "%";
            read(allHelper.getReadableDatabase().rawQuery(
                    "SELECT name, number FROM allcity WHERE name LIKE ? OR pinyin LIKE ? ORDER BY pinyin",
                    new String[]{like, like.toLowerCase()}));
        }
        // names is rebuilt from shown so the adapter's rows match the tap positions.
        names.clear();
        for (ChailvCity city : shown) {
            names.add(city.getCityName());
        }
        adapter.notifyDataSetChanged();
    }

    private void read(Cursor c) {
        try {
            while (c.moveToNext()) {
                shown.add(new ChailvCity(c.getString(0), c.getString(1), null));
            }
        } finally {
            c.close();
        }
    }

    private void pick(ChailvCity city) {
        SQLiteDatabase recent = recentHelper.getWritableDatabase();
        // Deleting by name before inserting keeps one recentcity row per city, stamped with the
        // newest time, so picking a city again moves it to the top.
        recent.delete("recentcity", "name = ?", new String[]{city.getCityName()});
        ContentValues v = new ContentValues();
        v.put("name", city.getCityName());
        v.put("date", System.currentTimeMillis());
        v.put("number", city.getCityNo());
        recent.insert("recentcity", null, v);

        Intent intent = new Intent();
        intent.putExtra("cityName", city.getCityName());
        intent.putExtra("cityNo", city.getCityNo());
        // Echoes the caller's row position, 0 when none was given, so the caller can write the
        // city into that row.
        intent.putExtra("position", getIntent().getIntExtra("position", 0));
        setResult(RESULT_OK, intent);
        finish();
    }
}
