package com.example.app.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.app.business.R;

import java.util.List;
import java.util.Map;

/**
 * Trip types to pick one from: each row shows "lxmc" with a check icon that mirrors "isChecked".
 */
public class BusinessTypeAdapter extends BaseAdapter {
    private List<Map<String, Object>> listData;
    private Context context;

    public BusinessTypeAdapter(List<Map<String, Object>> list, Context context) {
        this.listData = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_replacement_bill_record, null);
        }
        Map<String, Object> data = listData.get(position);
        ((ImageView) convertView.findViewById(R.id.img_check)).setImageResource(
                Boolean.TRUE.equals(data.get("isChecked")) ? R.drawable.ic_record_checked : R.drawable.ic_clbx_xk60x60);
        ((TextView) convertView.findViewById(R.id.tv_record)).setText(String.valueOf(data.get("lxmc")));
        return convertView;
    }
}
