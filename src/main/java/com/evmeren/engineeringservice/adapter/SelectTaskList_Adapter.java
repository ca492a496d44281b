/*
 * Backs an AdapterView with a list of strings: getCount and getItem read the list directly.
 * getView inflates a layout_select_task_item row when none is recycled and attaches a
 * TaskViewHolder holding six text views. When a row is recycled, getView reads that holder back
 * from the tag.
 */
package com.evmeren.engineeringservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeren.engineeringservice.R;

import java.util.ArrayList;

public class SelectTaskList_Adapter extends BaseAdapter {

    /**
     * Replaced by the constructor argument, which must be non-null because getCount calls size on
     * it.
     */
    private ArrayList<String> renwudanListData = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public SelectTaskList_Adapter(Context context, ArrayList<String> renwudanListData) {
        this.context = context;
        this.renwudanListData = renwudanListData;

        inflater = LayoutInflater.from(context);
    }




    @Override
    public int getCount() {
        return renwudanListData.size();
    }

    @Override
    public Object getItem(int position) {
        return renwudanListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_select_task_item, parent, false);
            TaskViewHolder taskViewHolder = new TaskViewHolder(convertView);
            convertView.setTag(taskViewHolder);
        } else {
            TaskViewHolder tag = (TaskViewHolder) convertView.getTag();
        }

        return convertView;
    }

    /**
     * Looks up six text views by id once, when a row is first inflated.
     */
    class TaskViewHolder {
        TextView tv_zxr, tv_pdr, tv_pdrq, tv_ztfwyq, tv_zxms, tv_czms;

        private TaskViewHolder(View itemView) {
            tv_zxr = (TextView) itemView.findViewById(R.id.engSer_rwd_tv_zxr);//执行人
            tv_pdr = (TextView) itemView.findViewById(R.id.engSer_rwd_tv_pdr);//派单人
            tv_pdrq = (TextView) itemView.findViewById(R.id.engSer_rwd_tv_pdrq);//派单日期
            tv_ztfwyq = (TextView) itemView.findViewById(R.id.engSer_rwd_tv_ztfwyq);//总体服务要求
            tv_zxms = (TextView) itemView.findViewById(R.id.engSer_rwd_tv_zxms);//子项描述
            tv_czms = (TextView) itemView.findViewById(R.id.engSer_rwd_tv_czms);//操作描述
        }
    }
}
