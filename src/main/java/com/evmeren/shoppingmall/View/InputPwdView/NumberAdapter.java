/*
 * Grid adapter for the number keypad's twelve keys. Each key is a plain centered TextView whose
 * text comes from the fixed KEYS table. Position and item id are the same, so a click handler can
 * tell the keys apart by position alone.
 */
package com.evmeren.shoppingmall.View.InputPwdView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The keys of the number keypad: 1 to 9, clear (position 9), 0 (position 10), delete (position 11).
 */
public class NumberAdapter extends BaseAdapter {
    /**
     * Key order is the grid's order: with three columns, the last row holds clear, 0 and delete.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "清空", "0", "删除"};
    private Context context;

    public NumberAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return KEYS.length;
    }

    @Override
    public Object getItem(int position) {
        return KEYS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a TextView is reused; any other recycled view is dropped and a new key is made.
        TextView key = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        key.setGravity(Gravity.CENTER);
        // Padding is in pixels, so key height varies with screen density; setTextSize(float) is in
        // scaled pixels.
        key.setPadding(0, 24, 0, 24);
        key.setTextSize(20);
        key.setText(KEYS[position]);
        return key;
    }
}
