/*
 * Shows feedback records in a ListView, one row per record, with eight text fields and a state
 * icon. refreshList replaces the backing list and asks the list to redraw, and getCount treats a
 * null list as empty. Rows reuse their view holder so each bind only copies fields into existing
 * views.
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
import com.evmeren.engineeringservice.bean.FeedBackBean;

import java.util.ArrayList;
import java.util.List;

/**
 * list的适配器
 */
public class FeedbackAdapter extends BaseAdapter {


    /**
     * The empty list is replaced by the constructor argument, which may be null.
     */
    private List<FeedBackBean.ResultValueBean>feedBackList=new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public FeedbackAdapter(Context context, List<FeedBackBean.ResultValueBean> feedBackList) {
        this.context = context;
        this.feedBackList = feedBackList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 接受下次请求的数据
     * @param feedBackList
     */
    public void refreshList(List<FeedBackBean.ResultValueBean> feedBackList) {
        // Swaps the reference rather than copying items, then triggers a redraw so getCount and
        // getView read the new list.
        this.feedBackList = feedBackList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never called for it.
        return feedBackList == null ? 0 : feedBackList.size();
    }

    @Override
    public FeedBackBean.ResultValueBean getItem(int position) {
        // Not null-guarded; only valid for positions below getCount.
        return feedBackList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskViewHolder taskViewHolder;
        if (convertView == null) {
            // Passing the parent with attach false applies the parent's layout params while
            // leaving attachment to the ListView.
            convertView = inflater.inflate(R.layout.item_workreminder_feedback_list, parent, false);
            taskViewHolder = new TaskViewHolder(convertView);
            convertView.setTag(taskViewHolder);
        } else {
            taskViewHolder = (TaskViewHolder) convertView.getTag();
        }
        FeedBackBean.ResultValueBean resultValueBean = feedBackList.get(position);
        taskViewHolder.childDesTv.setText(resultValueBean.getXMMS());
        taskViewHolder.missonNoTv.setText(resultValueBean.getRWDH());
        taskViewHolder.bgNoTv.setText(resultValueBean.getBGDH());
        taskViewHolder.solutionCodeTv.setText(resultValueBean.getFCBH());
        taskViewHolder.solutionTitleTv.setText(resultValueBean.getBT());
        taskViewHolder.ProjectNoTv.setText(resultValueBean.getXMDYH());
        taskViewHolder.suggestionTv.setText(resultValueBean.getCLYJ());
        taskViewHolder.sendDateTv.setText(resultValueBean.getPDRQ());
        // FCZTCODE must be non-null because equals is called on it. Only 01, 02 and 03 set an
        // icon; any other code leaves the image unchanged, so a recycled row keeps the icon of the
        // record it showed before.
        if(resultValueBean.getFCZTCODE().equals("01")){
            taskViewHolder.stateIv.setImageResource(R.drawable.gcfw_gztx_gcfc_wjj);
        }else if(resultValueBean.getFCZTCODE().equals("02")){
            taskViewHolder.stateIv.setImageResource(R.drawable.gcfw_gztx_gcfc_yjj);
        }else if(resultValueBean.getFCZTCODE().equals("03")){
            taskViewHolder.stateIv.setImageResource(R.drawable.gcfw_gztx_gcfc_yzf);
        }
        return convertView;
    }

    /**
     * Field names do not match the view ids they hold, e.g. solutionTitleTv is tv_new_person; the
     * id pairing below is what decides where each value appears.
     */
    class TaskViewHolder {
        TextView childDesTv,missonNoTv,bgNoTv,solutionCodeTv,solutionTitleTv,ProjectNoTv,suggestionTv,sendDateTv;
        ImageView stateIv;
        private TaskViewHolder(View view) {
            childDesTv = (TextView) view.findViewById(R.id.tv_number);
            missonNoTv = (TextView) view.findViewById(R.id.tv_rwdh);
            bgNoTv = (TextView) view.findViewById(R.id.tv_bgdh);
            solutionCodeTv = (TextView) view.findViewById(R.id.tv_wtlx);
            solutionTitleTv= (TextView) view.findViewById(R.id.tv_new_person);
            ProjectNoTv= (TextView) view.findViewById(R.id.tv_newtime);
            suggestionTv = (TextView) view.findViewById(R.id.attention_tv);
            sendDateTv = (TextView) view.findViewById(R.id.send_time_tv);
            stateIv = (ImageView) view.findViewById(R.id.iv_state);
        }
    }

}
