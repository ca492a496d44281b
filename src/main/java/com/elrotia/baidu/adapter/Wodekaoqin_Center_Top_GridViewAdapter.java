/*
 * Supplies grid cells that each show the title and context text of one
 * Wodekaoqin_Top_GridViewBean. The grid asks getCount for the cell count and getView for each
 * cell; cells are inflated only when no recycled view is offered, and the ViewHolder stored as the
 * view's tag caches their child views. getView writes only the two texts.
 */
package com.elrotia.baidu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrotia.baidu.R;
import com.elrotia.baidu.entity.Wodekaoqin_Top_GridViewBean;

import java.util.ArrayList;

public class Wodekaoqin_Center_Top_GridViewAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    //定义一个数据列表
    private ArrayList<Wodekaoqin_Top_GridViewBean> topGridViewBeen_list;
    public Wodekaoqin_Center_Top_GridViewAdapter(Context context, ArrayList<Wodekaoqin_Top_GridViewBean> topGridViewBeen_list) {
        inflater=LayoutInflater.from(context);
        // The list reference is kept, so later edits to it show once the grid redraws.
        this.topGridViewBeen_list=topGridViewBeen_list;

    }
    @Override
    public int getCount() {
        // No null check here, so the list passed in must be non-null.
        return topGridViewBeen_list.size();
    }

    @Override
    public Object getItem(int position) {
        return topGridViewBeen_list.get(position);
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
            convertView =  inflater.inflate(R.layout.wodekaoqin_top_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            // Reusing the tagged holder skips findViewById on recycled cells.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both texts are rewritten on every bind so a recycled cell keeps no text from its
        // previous position.
        viewHolder.title_text.setText(topGridViewBeen_list.get(position).getTitle());
        viewHolder.context_text.setText(topGridViewBeen_list.get(position).getContext());
        return convertView;
    }
    class ViewHolder {
        private ImageView iv_left;
        private ImageView iv_right;
        private TextView title_text;
        private TextView context_text;
        /**
         * Lookups run once per inflated cell; the two images are cached along with the texts.
         */
        public ViewHolder(View convertView) {
            iv_left= (ImageView) convertView.findViewById(R.id.kqdk_iv_left);
            iv_right= (ImageView) convertView.findViewById(R.id.kqdk_iv_right);
            context_text = (TextView) convertView.findViewById(R.id.tongji_top_context);
            title_text= (TextView) convertView.findViewById(R.id.tongji_top_title);
        }
    }
}
