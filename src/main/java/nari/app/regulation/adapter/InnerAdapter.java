/*
 * Shows each map in the list as one two-text row: its "key" entry on the left and its "value"
 * entry on the right. Recycled rows are reused, so both TextViews are set on every call.
 */
package nari.app.regulation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import nari.app.regulation.R;

/**
 * Traffic standard rows: the person's vehicle class ("key") and its standard ("value"). Keeps the
 * caller's list, so refilling it and notifyDataSetChanged shows the new rows.
 */
public class InnerAdapter extends BaseAdapter {

    private List<Map<String, String>> list;

    public InnerAdapter(List<Map<String, String>> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // Reads the size of the caller's list at each call, so rows added to that list appear
        // after notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it; the ListView adds it itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.regu_key_value_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.regu_item_key)).setText(list.get(position).get("key"));
        ((TextView) convertView.findViewById(R.id.regu_item_value)).setText(list.get(position).get("value"));
        // A map that lacks "key" or "value" yields null, which the TextView shows as empty text.
        return convertView;
    }
}
