/*
 * Feeds a list of personal check-in records in which each row shows the date, time and place of
 * one check-in. A title bar appears only on the first row, and a flag icon appears only when a
 * record's SFBQ field is "1". Rows are reused through a ViewHolder kept in the view tag, so each
 * bind sets both visibilities explicitly as well as the three texts.
 */
package com.evmeren.engineeringservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.GRTJCX_Bean;

import java.util.ArrayList;

/**
 * 描述：  我的考勤  获取个人打卡信息  适配器
 */

public class Wodekaoqin_Center_Top_GridViewAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<GRTJCX_Bean.ResultValueBean.TOPBean.RowsBean> topGridViewBeen_list;

    public Wodekaoqin_Center_Top_GridViewAdapter(Context context, ArrayList<GRTJCX_Bean.ResultValueBean.TOPBean.RowsBean> topGridViewBeen_list) {

        inflater = LayoutInflater.from(context);
        this.topGridViewBeen_list = topGridViewBeen_list;
    }

    @Override
    public int getCount() {
        // The list must not be null; getCount reads its size directly.
        return topGridViewBeen_list.size();
    }

    @Override
    public Object getItem(int position) {
        return topGridViewBeen_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Uses the parent's layout params without attaching; the list view adds the row.
            convertView = inflater.inflate(R.layout.engine_wodekaoqin_top_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches are needed: a reused view that once held row 0 would otherwise keep its
        // title bar at a later position.
        if (position == 0) {
            viewHolder.lv_title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lv_title.setVisibility(View.GONE);
        }

     // Calling equalsIgnoreCase on the literal handles null, so a missing SFBQ hides the flag
     // instead of throwing.
     if("1".equalsIgnoreCase(topGridViewBeen_list.get(position).getSFBQ())){
           //显示标签旗
         viewHolder.gcfw_gcfwdk_tj_bq.setVisibility(View.VISIBLE);
     }else{
         //隐藏标签旗
         viewHolder.gcfw_gcfwdk_tj_bq.setVisibility(View.GONE);
     }
        viewHolder.dkrq.setText(topGridViewBeen_list.get(position).getDKRQ());

        viewHolder.dksj.setText(topGridViewBeen_list.get(position).getDKSJ());

        viewHolder.dKdd.setText(topGridViewBeen_list.get(position).getDKDDJC());

        return convertView;
    }

    /**
     * Holds the looked-up children of one row so that binding does no findViewById calls.
     */
    class ViewHolder {
        private TextView dkrq;//打卡日期
        private TextView dksj;//打卡时间
        private TextView dKdd;//打卡地点
        private LinearLayout lv_title;
        private ImageView gcfw_gcfwdk_tj_bq;//标签旗

        public ViewHolder(View convertView) {
            gcfw_gcfwdk_tj_bq = (ImageView) convertView.findViewById(R.id.gcfw_gcfwdk_tj_bq);
            dkrq = (TextView) convertView.findViewById(R.id.tongji_top_context_dkrq);
            dksj = (TextView) convertView.findViewById(R.id.tongji_top_context_dksj);
            dKdd = (TextView) convertView.findViewById(R.id.tongji_top_context_dKdd);
            lv_title = (LinearLayout) convertView.findViewById(R.id.gcfw_grtj_lv_title);
        }
    }
}
