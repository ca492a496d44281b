/*
 * Shows a list of AttentionBean.ResultValueBean records in an AdapterView, one
 * item_workreminder_list row per record. The caller hands in the list through the constructor and
 * can swap it later with refreshList, which asks the view to redraw. getCount, getItem and getView
 * all read that same field. getView reuses recycled rows through a TaskViewHolder kept in the
 * row's tag, copies eight text fields from the record into it and picks a state icon from ZTCODE.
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
import com.evmeren.engineeringservice.bean.AttentionBean;

import java.util.ArrayList;
import java.util.List;

public class AttentionAdapter extends BaseAdapter {

    /**
     * The empty list set here is replaced by the constructor argument, so this field holds
     * whatever list the caller passed, including null.
     */
    private List<AttentionBean.ResultValueBean> attentionList = new ArrayList<>();

    private Context context;

    private LayoutInflater inflater;

    /**
     * Keeps the caller's list reference instead of copying it, so later changes to that list
     * appear after notifyDataSetChanged.
     */
    public AttentionAdapter(Context context, List<AttentionBean.ResultValueBean> attentionList) {
        this.context = context;
        this.attentionList = attentionList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the list reference, then has the AdapterView re-query getCount and getView; a null
     * list shows as zero rows.
     */
    public void refreshList(List<AttentionBean.ResultValueBean> attentionList) {
        this.attentionList = attentionList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null guard: a null list reports zero rows, so the AdapterView asks for no positions and
        // getItem and getView are not reached for it.
        return attentionList == null ? 0 : attentionList.size();
    }

    @Override
    public AttentionBean.ResultValueBean getItem(int position) {
        // Narrows the return type to the record class so callers need no cast.
        return attentionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; hasStableIds keeps its BaseAdapter default of false.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskViewHolder taskViewHolder;
        // A null convertView means no recycled row is available, so one is inflated with parent
        // for layout params but not attached, and its child views are cached in a holder tag so
        // later reuses skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_workreminder_list, parent, false);
            taskViewHolder = new TaskViewHolder(convertView);
            convertView.setTag(taskViewHolder);
        } else {
            taskViewHolder = (TaskViewHolder) convertView.getTag();
        }
        final AttentionBean.ResultValueBean resultValueBean = attentionList.get(position);
        taskViewHolder.childDesTv.setText(resultValueBean.getZXMMS());
        taskViewHolder.missonNoTv.setText(resultValueBean.getRWDH());
        taskViewHolder.bgNoTv.setText(resultValueBean.getBGDH());
        taskViewHolder.newPersonTv.setText(resultValueBean.getXZR());
        taskViewHolder.addTimeTv.setText(resultValueBean.getXZSJ());
        taskViewHolder.childCodeTv.setText(resultValueBean.getZXM_WBS());
        taskViewHolder.attentionTv.setText(resultValueBean.getZYSXNR());
        taskViewHolder.sendDateTv.setText(resultValueBean.getPDRQ());
        // ZTCODE selects the state icon: "01" and "02" each map to their own drawable.
        if (resultValueBean.getZTCODE().equals("01")) {
            taskViewHolder.stateIv.setImageResource(R.drawable.gcfw_gztx_zysx_yx);
        } else if (resultValueBean.getZTCODE().equals("02")) {
            taskViewHolder.stateIv.setImageResource(R.drawable.gcfw_gztx_zysx_wx);
        }
        return convertView;
    }

    /**
     * Holds the row's child views, looked up once per inflated row and fetched back from the row
     * tag by getView.
     */
    class TaskViewHolder {
        TextView childDesTv;
        TextView missonNoTv;
        TextView bgNoTv;
        TextView newPersonTv;
        TextView addTimeTv;
        TextView childCodeTv;
        TextView attentionTv;
        TextView sendDateTv;
        ImageView stateIv;
        private TaskViewHolder(View convertView) {
            childDesTv = (TextView) convertView.findViewById(R.id.tv_number);
            missonNoTv = (TextView) convertView.findViewById(R.id.tv_rwdh);
            bgNoTv = (TextView) convertView.findViewById(R.id.tv_bgdh);
            newPersonTv = (TextView) convertView.findViewById(R.id.tv_new_person);
            addTimeTv = (TextView) convertView.findViewById(R.id.tv_newtime);
            childCodeTv = (TextView)convertView.findViewById(R.id.child_encoding_tv);
            attentionTv = (TextView)convertView.findViewById(R.id.attention_tv);
            sendDateTv = (TextView)convertView.findViewById(R.id.send_time_tv);
            stateIv = (ImageView) convertView.findViewById(R.id.iv_state);
        }
    }
}
