/*
 * Binds a list of beans to grid cells, each showing a title, a duration text and a ranking text.
 * Cells are reused through a ViewHolder kept in the view tag, and every bind sets all three texts
 * again.
 */
package com.evmeren.engineeringservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.Wodekaoqin_Bottom_GridViewBean;

import java.util.ArrayList;

public class Wodekaoqin_Center_Bottom_GridViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<Wodekaoqin_Bottom_GridViewBean> bottomGridViewBeen_list;

    public Wodekaoqin_Center_Bottom_GridViewAdapter(Context context, ArrayList<Wodekaoqin_Bottom_GridViewBean> bottomGridViewBeen_list) {
         inflater = LayoutInflater.from(context);

        this.bottomGridViewBeen_list = bottomGridViewBeen_list;
    }

    @Override
    public int getCount() {
        // The list must not be null; getCount reads its size directly.
        return bottomGridViewBeen_list .size();
    }

    @Override
    public Object getItem(int position) {
        return bottomGridViewBeen_list .get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            // Passing the parent with false applies its layout params without attaching the cell,
            // which the GridView does itself.
            convertView=inflater.inflate(R.layout.engine_wodekaoqin_bottom_item,parent,false);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (ViewHolder) convertView.getTag();
        }


        // All three texts are set on every bind, so a reused cell never keeps text from its
        // previous position.
        viewHolder.title.setText(bottomGridViewBeen_list.get(position).getTitle());

        viewHolder.shichang.setText(bottomGridViewBeen_list.get(position).getShichang());

        viewHolder.paiming.setText(bottomGridViewBeen_list.get(position).getPaiming());

      return convertView;
    }
    class  ViewHolder{
        private TextView title;
        private TextView shichang;
        private TextView paiming;

        /**
         * Looks up the three text views once per inflated cell.
         */
        public ViewHolder( View convertView) {
            title = (TextView) convertView.findViewById(R.id.tongji_bottom_title);
            shichang = (TextView) convertView.findViewById(R.id.tongji_bottom_shichang);
            paiming = (TextView)convertView. findViewById(R.id.tongji_bottom_paiming);

        }
    }
}
