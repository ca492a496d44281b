package com.nbsp.materialfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for MaterialFilePicker's file picker screen (com.nbsp.materialfilepicker, served by no registry here): it
 * lists the phone's files from the external storage, folders first ("name/"), then files, by name, hidden ones left
 * out; a tap on a folder opens it, back goes up to the folder it started in and then leaves without a result, and a
 * tap on a file returns its path in the extra {@link #RESULT_FILE_PATH}.
 */
public class FilePickerActivity extends Activity {

    public static final String RESULT_FILE_PATH = "result_file_path";

    private File start;
    private File current;
    private TextView title;
    private ArrayAdapter<String> adapter;
    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        layout.addView(title);
        TextView empty = new TextView(this);
        empty.setText("Directory is empty");
        layout.addView(empty);
        ListView list = new ListView(this);
        list.setEmptyView(empty);
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(layout);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files.get(position);
                if (file.isDirectory()) {
                    show(file);
                } else {
                    setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, file.getPath()));
                    finish();
                }
            }
        });
        start = Environment.getExternalStorageDirectory();
        show(start);
    }

    private void show(File folder) {
        current = folder;
        title.setText(folder.getPath());
        File[] listed = folder.listFiles();
        files.clear();
        adapter.clear();
        for (boolean folders : new boolean[] {true, false}) {
            List<File> some = new ArrayList<>();
            for (File file : listed == null ? new File[0] : listed) {
                if (!file.isHidden() && file.isDirectory() == folders) {
                    some.add(file);
                }
            }
            File[] sorted = some.toArray(new File[0]);
            Arrays.sort(sorted, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            for (File file : sorted) {
                files.add(file);
                adapter.add(file.getName() + (folders ? "/" : ""));
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (current.equals(start) || current.getParentFile() == null) {
            super.onBackPressed();
        } else {
            show(current.getParentFile());
        }
    }
}
