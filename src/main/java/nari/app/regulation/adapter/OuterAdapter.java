/*
 * Binds a list of string maps to rows of the regu_outer_item layout, one map a row, reading fixed
 * keys from each map; a row view that scrolled off screen is reused for another map.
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
 * International travel standards, one place a row: country and place, currency, and the
 * accommodation, food and other allowances.
 */
public class OuterAdapter extends BaseAdapter {

    /**
     * The caller's list is held by reference, and both the item and its id come from the position
     * used as an index into it.
     */
    private List<Map<String, String>> list;

    public OuterAdapter(List<Map<String, String>> list) {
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
        // A recycled row is refilled below instead of inflated again; every text view is set on
        // each call, so nothing from the row's earlier map stays on screen.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.regu_outer_item, parent, false);
        }
        Map<String, String> item = list.get(position);
        // A placeName of "-" means there is no separate place: countryPlace "X" with placeName "-"
        // shows "X", and with placeName "Y" shows "X-Y".
        String place = "-".equals(item.get("placeName")) ? item.get("countryPlace")
                : item.get("countryPlace") + "-" + item.get("placeName");
        ((TextView) convertView.findViewById(R.id.regu_outer_place)).setText(place);
        ((TextView) convertView.findViewById(R.id.regu_outer_money)).setText(item.get("moneyType"));
        ((TextView) convertView.findViewById(R.id.regu_outer_sleep)).setText(item.get("sleepStandard"));
        ((TextView) convertView.findViewById(R.id.regu_outer_food)).setText(item.get("foodStandard"));
        ((TextView) convertView.findViewById(R.id.regu_outer_other)).setText(item.get("otherStandard"));
        return convertView;
    }
}
