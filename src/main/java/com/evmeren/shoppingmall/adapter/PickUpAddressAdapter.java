/*
 * Binds a list of string-keyed maps to single-line checkable rows, reading each row's label and
 * tick state from its map on every bind.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.evmeren.shoppingmall.R;

import java.util.List;
import java.util.Map;

/**
 * Rows of the pick-up address dialog: the address name, ticked when the row's "isChecked" is true.
 */
public class PickUpAddressAdapter extends BaseAdapter {
    private List<Map<String, Object>> list;
    private LayoutInflater inflater;

    public PickUpAddressAdapter(List<Map<String, Object>> list, Context context) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of failing.
        return list == null ? 0 : list.size();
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
        // Recycled rows are reused. Text and tick are reset below on every call, so no state
        // carries over from an earlier row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_pickup_address_item, parent, false);
        }
        Map<String, Object> item = list.get(position);
        CheckedTextView tvName = (CheckedTextView) convertView.findViewById(R.id.tv_pickup_address);
        // The value must be a String, or the cast throws ClassCastException.
        tvName.setText((String) item.get("pickupAddressName"));
        // Only a Boolean TRUE ticks the row; a missing key, null or any other value leaves it
        // unticked.
        tvName.setChecked(Boolean.TRUE.equals(item.get("isChecked")));
        return convertView;
    }
}
