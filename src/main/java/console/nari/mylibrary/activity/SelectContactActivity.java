/*
 * Lists every phone entry from the contacts provider in a single-choice list sorted by
 * PinyinComparator, and returns the number of the entry that is tapped. init wires the views, then
 * either loads at once or first asks for READ_CONTACTS. loadContacts fills contacts and the rows
 * in the same order, so a list position is also an index into contacts. The caller's "phone" extra
 * decides which row starts out checked.
 */
package console.nari.mylibrary.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import console.nari.mylibrary.R;
import console.nari.mylibrary.bean.ContactInfo;
import console.nari.mylibrary.utils.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nari.com.baselibrary.BaseActivity;

/**
 * Picks a visitor's phone number from the phone's contacts, listed by index letter. The number
 * the form holds ("phone" extra) is marked; the picked one goes back as the "phone" extra.
 */
public class SelectContactActivity extends BaseActivity implements View.OnClickListener {

    private ListView lvContact;
    private TextView tvEmpty;
    /**
     * Holds one entry per phone row from the provider, so a contact with two numbers appears
     * twice.
     */
    private final List<ContactInfo> contacts = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_contact);
        ((TextView) findViewById(R.id.tv_title)).setText("选择联系人");
        ((ImageView) findViewById(R.id.title_iv_create)).setVisibility(View.GONE);
        ((LinearLayout) findViewById(R.id.ll_Back)).setOnClickListener(this);
        lvContact = (ListView) findViewById(R.id.lv_contact);
        tvEmpty = (TextView) findViewById(R.id.tv_contact_empty);
        lvContact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // position indexes contacts directly, which works because the rows were built from
                // contacts after sorting.
                data.putExtra("phone", contacts.get(position).getPhone());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Below API 23 the manifest grant is enough. From API 23 on, without the grant, the list
        // loads only after the user answers the request.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1);
        } else {
            loadContacts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loads whatever the answer was. If the query then throws SecurityException, the list
        // stays empty and the empty text shows.
        loadContacts();
    }

    private void loadContacts() {
        // Cleared so that a second load does not append a duplicate set of entries.
        contacts.clear();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                // Indexes 0 and 1 follow the projection order: name first, then number.
                contacts.add(new ContactInfo(cursor.getString(0), cursor.getString(1)));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Sorting must come before the rows are built, or list positions would no longer match
        // contacts.
        Collections.sort(contacts, new PinyinComparator());
        List<String> rows = new ArrayList<>();
        String phone = getIntent().getStringExtra("phone");
        for (ContactInfo c : contacts) {
            rows.add(c.getSortLetters() + "  " + c.getName() + "  " + c.getPhone());
        }
        lvContact.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvContact.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, rows));
        for (int i = 0; i < contacts.size(); i++) {
            // The passed number is compared with each contact's number after
            // NewCreateActivity.StringFilter. A missing or empty extra checks nothing, and in
            // single-choice mode a later match replaces an earlier one.
            if (phone != null && phone.length() > 0 && phone.equals(NewCreateActivity.StringFilter(contacts.get(i).getPhone()))) {
                lvContact.setItemChecked(i, true);
            }
        }
        tvEmpty.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_Back) {
            finish();
        }
    }
}
