/*
 * Renders home-grid entries as a name and an icon from the list it is given, reusing each cell's
 * views through a holder stored in the view tag. Entries not marked open are drawn with grayed
 * name text. The mark view is hidden on every bind.
 */
package com.evmeren.logistics_management.repair.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeren.logistics_management.R;
import com.evmeren.logistics_management.repair.bean.HomePage_GridView_Bean;

import java.util.List;

public class Logistics_HomePage_GridViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * The same list the activity uses for click lookup; the adapter only reads it.
     */
    private List<HomePage_GridView_Bean> homePage_gridView_beanList;

    public Logistics_HomePage_GridViewAdapter(List<HomePage_GridView_Bean> homePage_gridView_beanList, Context context) {
        this.homePage_gridView_beanList = homePage_gridView_beanList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return homePage_gridView_beanList.size();
    }

    @Override
    public Object getItem(int position) {
        return homePage_gridView_beanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout's root layout parameters are not applied
            // against the grid.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.app_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.txt_app_name);
            viewHolder.mark = (TextView) convertView.findViewById(R.id.txt_mark);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.img_app_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set invisible first, then to GONE in every branch below, so the mark never shows.
        viewHolder.mark.setVisibility(View.INVISIBLE);
        HomePage_GridView_Bean homePage_gridView_bean = homePage_gridView_beanList.get(position);
        if (homePage_gridView_bean != null) {
            // Both branches set the same name and icon; only the closed branch also changes the
            // text colour to R.color.gzt_out.
            if (homePage_gridView_bean.isOpen()) {
                viewHolder.name.setText(homePage_gridView_bean.getName());
                viewHolder.icon.setImageResource(homePage_gridView_bean.getResourceId());
                viewHolder.mark.setVisibility(View.GONE);
            } else {
                viewHolder.name.setText(homePage_gridView_bean.getName());
                viewHolder.name.setTextColor(viewHolder.name.getResources().getColor(R.color.gzt_out));
                viewHolder.icon.setImageResource(homePage_gridView_bean.getResourceId());
                viewHolder.mark.setVisibility(View.GONE);
            }
        } else {
            // A null entry gets a blank name; its icon is not set, so a reused cell keeps the
            // previous image.
            viewHolder.name.setText("");
            viewHolder.mark.setVisibility(View.GONE);
        }

        return convertView;
    }

    private class ViewHolder {
        public TextView name;
        public ImageView icon;
        public TextView mark;
    }
}
