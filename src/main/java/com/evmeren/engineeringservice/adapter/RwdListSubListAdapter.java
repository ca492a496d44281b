/*
 * Renders a sub-list of RowsSubBean entries, each as a layout_rwd_sub_item row holding two text
 * views. Rows are recycled: the holder created at first inflation is kept in the view's tag and
 * reused. Each getView call only rewrites the two texts for its position.
 */
package com.evmeren.engineeringservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.RwdListBean;

import java.util.ArrayList;

public class RwdListSubListAdapter extends BaseAdapter {

    private ArrayList<RwdListBean.ResultValueBean.RowsBean.RowsSubBean> taskList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    /**
     * The list is stored as given; getCount calls size on it, so it must not be null.
     */
    public RwdListSubListAdapter(Context context, ArrayList<RwdListBean.ResultValueBean.RowsBean.RowsSubBean> taskList) {
        this.context = context;
        this.taskList = taskList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return taskList.size();
    }

    @Override
    public Object getItem(int position) {
        return taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TaskListViewHolder taskViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_rwd_sub_item, parent, false);
            taskViewHolder = new TaskListViewHolder(convertView);
            convertView.setTag(taskViewHolder);
        } else {
            taskViewHolder = (TaskListViewHolder) convertView.getTag();
        }
        // Both texts are overwritten on every call, so a recycled row never shows the previous
        // entry's values.
        RwdListBean.ResultValueBean.RowsBean.RowsSubBean rowbean = taskList.get(position);
        taskViewHolder.tv_czms.setText(rowbean.getBDZMS());//操作描述
        taskViewHolder.tv_zxms.setText(rowbean.getZXMMS());//子项描述

        return convertView;
    }

    class TaskListViewHolder {
        TextView tv_zxms;//子项名称
        TextView tv_czms;//操作描述

        private TaskListViewHolder(View itemView) {
            tv_zxms = (TextView) itemView.findViewById(R.id.tv_zxms);
            tv_czms = (TextView) itemView.findViewById(R.id.tv_czms);
        }
    }
}
