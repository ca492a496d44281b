package nari.com.mail.Inbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import nari.com.mail.bean.Person;

/**
 * Lists the to, cc or bcc people of a mail: name over address.
 */
public class ReceivePersonAdapter extends BaseAdapter {
    private ArrayList<Person> persons;
    private Context context;

    public ReceivePersonAdapter(ArrayList<Person> persons, Context context) {
        this.persons = persons == null ? new ArrayList<Person>() : persons;
        this.context = context;
    }

    @Override
    public int getCount() {
        return persons.size();
    }

    @Override
    public Object getItem(int i) {
        return persons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, viewGroup, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(persons.get(i).getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(persons.get(i).getEmailAddress());
        return view;
    }
}
