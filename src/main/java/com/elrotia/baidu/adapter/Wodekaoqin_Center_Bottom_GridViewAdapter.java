/*
 * Supplies grid cells that each show the title, shichang and paiming text of one
 * Wodekaoqin_Bottom_GridViewBean. The grid asks getCount for the number of cells and getView for
 * each cell; getView inflates a cell only when no recycled view is offered and otherwise reuses
 * the ViewHolder stored as the view's tag.
 */
package com.elrotia.baidu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrotia.baidu.R;
import com.elrotia.baidu.entity.Wodekaoqin_Bottom_GridViewBean;

import java.util.ArrayList;

public class Wodekaoqin_Center_Bottom_GridViewAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    //定义一个数据列表
    private ArrayList<Wodekaoqin_Bottom_GridViewBean> bottomGridViewBeen_list;
    public Wodekaoqin_Center_Bottom_GridViewAdapter(Context context, ArrayList<Wodekaoqin_Bottom_GridViewBean> bottomGridViewBeen_list) {
        inflater=LayoutInflater.from(context);
        // The list reference is kept, so later edits to it show once the grid redraws.
        this.bottomGridViewBeen_list=bottomGridViewBeen_list;

    }
    @Override
    public int getCount() {
        // No null check here, so the list passed in must be non-null.
        return bottomGridViewBeen_list.size();
    }

    @Override
    public Object getItem(int position) {
        return bottomGridViewBeen_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing parent gives correct layout params, while false leaves attaching to the
            // grid.
            convertView =  inflater.inflate(R.layout.wodekaoqin_bottom_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            // The holder set as tag when the cell was inflated avoids repeated findViewById
            // lookups.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // All three texts are rewritten on every bind so a recycled cell keeps no text from its
        // previous position.
        viewHolder.title.setText(bottomGridViewBeen_list.get(position).getTitle());
        viewHolder.shichang.setText(bottomGridViewBeen_list.get(position).getShichang());
        viewHolder.paiming.setText(bottomGridViewBeen_list.get(position).getPaiming());
        return convertView;
    }
    /**
     * Built once per inflated cell and reused through the view tag.
     */
    class ViewHolder {
        private TextView title;
        private TextView shichang;
        private TextView paiming;

        public ViewHolder(View convertView) {
           title = (TextView) convertView.findViewById(R.id.tongji_bottom_title);
            shichang= (TextView) convertView.findViewById(R.id.tongji_bottom_shichang);
            paiming= (TextView) convertView.findViewById(R.id.tongji_bottom_paiming);
        }
    }
}
