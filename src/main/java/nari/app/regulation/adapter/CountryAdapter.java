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
 * Countries matching the search text, one "country" a row; the row's R.id.country text is what a
 * tap sends as the country to look up.
 */
public class CountryAdapter extends BaseAdapter {

    private List<Map<String, String>> list;

    public CountryAdapter(List<Map<String, String>> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.regu_country_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.country)).setText(list.get(position).get("country"));
        return convertView;
    }
}
