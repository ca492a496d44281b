/*
 * Shows log records in a ListView, one row per record, with five text fields, a type icon and an
 * edit marker. refreshList replaces the backing list and asks the list to redraw, and getCount
 * treats a null list as empty. Rows reuse their view holder so each bind only copies fields into
 * existing views.
 */
package com.evmeren.engineeringservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.GetLogBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志list的适配器
 */
public class LogList_Adapter extends BaseAdapter {

    /**
     * The empty list is replaced by the constructor argument, which may be null.
     */
    private List<GetLogBean.ResultValueBean>logDataList=new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public LogList_Adapter(Context context, List<GetLogBean.ResultValueBean> logDataList) {
        this.context = context;
        this.logDataList = logDataList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 接受下次请求的数据
     * @param logDataList
     */
    public void refreshList(List<GetLogBean.ResultValueBean> logDataList) {
        // Swaps the reference rather than copying items, then triggers a redraw.
        this.logDataList = logDataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never called for it.
        return logDataList == null ? 0 : logDataList.size();
    }

    @Override
    public GetLogBean.ResultValueBean getItem(int position) {
        return logDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskViewHolder taskViewHolder;
        if (convertView == null) {
            // Passing the parent with attach false applies its layout params while leaving
            // attachment to the ListView.
            convertView = inflater.inflate(R.layout.item_log_list, parent, false);
            taskViewHolder = new TaskViewHolder(convertView);
            convertView.setTag(taskViewHolder);
        } else {
            taskViewHolder = (TaskViewHolder) convertView.getTag();
        }
        GetLogBean.ResultValueBean resultValueBean = logDataList.get(position);
        taskViewHolder.takeOrderNo.setText(resultValueBean.getBGDH());
        taskViewHolder.tv_time.setText(resultValueBean.getRQ());
        // Appending an empty string turns the value into a String, so the text overload of setText
        // is used rather than one that reads a number as a resource id.
        taskViewHolder.tv_day.setText(resultValueBean.getTS()+"");
        taskViewHolder.tv_loc.setText(resultValueBean.getDKDDJC());
        taskViewHolder.tv_content.setText(resultValueBean.getNR());
        // 按类型编码显示状态图标
        if(resultValueBean.getLXCODE().equals("01")){
            // LXCODE must be non-null; only codes 01 to 06 set an icon, and any other code leaves
            // a recycled row's previous icon.
            taskViewHolder.iv_state.setImageResource(R.drawable.gcfw_rzcx_01lt);
        }else if(resultValueBean.getLXCODE().equals("02")){
            taskViewHolder.iv_state.setImageResource(R.drawable.gcfw_rzcx_02dd);
        }else if(resultValueBean.getLXCODE().equals("03")){
            taskViewHolder.iv_state.setImageResource(R.drawable.gcfw_rzcx_03xc);
        }else if(resultValueBean.getLXCODE().equals("04")){
            taskViewHolder.iv_state.setImageResource(R.drawable.gcfw_rzcx_04cn);
        }else if(resultValueBean.getLXCODE().equals("05")){
            taskViewHolder.iv_state.setImageResource(R.drawable.gcfw_rzcx_05jb);
        }else if(resultValueBean.getLXCODE().equals("06")){
            taskViewHolder.iv_state.setImageResource(R.drawable.gcfw_rzcx_06jh);
        }
        // SFBJ must be non-null; INVISIBLE rather than GONE keeps the marker's space, so row
        // layout is the same whether or not it shows.
        if(resultValueBean.getSFBJ().equals("1")){
            taskViewHolder.iv_editable.setVisibility(View.VISIBLE);
        }else{
            taskViewHolder.iv_editable.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class TaskViewHolder {
        TextView takeOrderNo,tv_time,tv_day,tv_loc,tv_content;
        ImageView iv_state;
        /**
         * Held as a plain View because only its visibility is changed.
         */
        View iv_editable;
        private TaskViewHolder(View view) {
            takeOrderNo = (TextView) view.findViewById(R.id.tv_number);
            tv_time = (TextView) view.findViewById(R.id.tv_carryout_person);
            tv_day = (TextView) view.findViewById(R.id.tv_bg_time);
            tv_loc= (TextView) view.findViewById(R.id.tv_send_person);
            tv_content= (TextView) view.findViewById(R.id.send_time);
            iv_state = (ImageView) view.findViewById(R.id.iv_state);
            iv_editable = view.findViewById(R.id.iv_editable);
        }
    }

}
