/*
 * List adapter that draws one row per lead from the caller's list. The list is kept by reference,
 * so the caller must call notifyDataSetChanged after changing it.
 */
package com.evmeren.marketleads.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeren.marketleads.R;
import com.evmeren.marketleads.bean.LeadsListBean;

import java.util.List;

/** One row per lead: name, type, customer and sales stage. The list is the caller's own. */
public class LeadsListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Not copied: adding or removing leads in the caller's list changes what this adapter shows.
     */
    private final List<LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean> list;

    public LeadsListAdapter(Context context, List<LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows instead of throwing.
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_leads_list, parent, false);
        }
        // All four text fields are set on every call, so a recycled row never keeps the previous
        // lead's text. A null field shows as empty.
        LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_leads_name)).setText(bean.getXsname());
        ((TextView) convertView.findViewById(R.id.tv_leads_type)).setText(bean.getXstype());
        ((TextView) convertView.findViewById(R.id.tv_leads_customer)).setText(bean.getAccntName());
        ((TextView) convertView.findViewById(R.id.tv_leads_stage)).setText(bean.getXssalesStage());
        return convertView;
    }
}
