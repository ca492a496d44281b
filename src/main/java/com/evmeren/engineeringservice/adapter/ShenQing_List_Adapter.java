/*
 * Shows AttendApplyEntity.ResultValueBean records in engine_shenqing_list_item rows, and supports
 * both replacing and appending data. refreshList replaces the list reference and addList appends
 * to the current list in place, each followed by notifyDataSetChanged; getApplyList hands back
 * that same list. getView reuses rows through a ViewHolder tag and writes five text fields plus a
 * status name for the record at each position.
 */
package com.evmeren.engineeringservice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.AttendApplyEntity;

import java.util.List;

public class ShenQing_List_Adapter extends BaseAdapter {

    /**
     * Has no default value: it holds whatever the constructor or refreshList last passed in, and
     * getCount treats null as empty.
     */
    private List<AttendApplyEntity.ResultValueBean> applyList;
    private LayoutInflater inflater;

    public ShenQing_List_Adapter(Context context, List<AttendApplyEntity.ResultValueBean> applyList) {
        inflater = LayoutInflater.from(context);
        this.applyList = applyList;
    }

    public void refreshList(List<AttendApplyEntity.ResultValueBean> applyList) {
        this.applyList = applyList;
        this.notifyDataSetChanged();
    }

    /**
     * Appends into the list object held now, which is the caller's list from the constructor or
     * refreshList, so that list must be non-null and modifiable; for example, 10 held plus 5 added
     * gives getCount 15.
     */
    public void addList(List<AttendApplyEntity.ResultValueBean> applyList) {
        this.applyList.addAll(applyList);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes made through it show up on the next redraw.
     */
    public List<AttendApplyEntity.ResultValueBean> getApplyList() {
        return this.applyList;
    }

    @Override
    public int getCount() {
        return applyList == null ? 0 : applyList.size();
    }

    @Override
    public AttendApplyEntity.ResultValueBean getItem(int position) {
        return applyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.engine_shenqing_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind to the same fixed color #ff8125, so each row shows it whatever its
        // record holds.
        viewHolder.lineView.setBackgroundColor(Color.parseColor("#ff8125"));
        viewHolder.buqianshijian.setText(applyList.get(position).getBQRQ());//补签时间
        viewHolder.buqianyuanyin.setText(applyList.get(position).getBQYYNAME());//补签原因
        viewHolder.shenqingbeizhu.setText(applyList.get(position).getBQBZ());//申请备注
        viewHolder.shenpishijian.setText(applyList.get(position).getSPSJ());//审批时间
        viewHolder.tijiaoshijian.setText(applyList.get(position).getTJSJ());//提交时间
        // The status text comes straight from SPZTNAME, with no code mapping done here.
        String status=applyList.get(position).getSPZTNAME();
        viewHolder.statusTv.setText(status);
        return convertView;
    }

    class ViewHolder {
        private TextView buqianshijian, buqianyuanyin, shenqingbeizhu, shenpishijian, tijiaoshijian,statusTv;
        private View lineView;

        public ViewHolder(View convertView) {
            buqianshijian = (TextView) convertView.findViewById(R.id.kqdk_item_tv_bqsj);
            buqianyuanyin = (TextView) convertView.findViewById(R.id.kqdk_item_tv_bqyy);
            shenqingbeizhu = (TextView) convertView.findViewById(R.id.kqdk_item_tv_sqbz);
            shenpishijian = (TextView) convertView.findViewById(R.id.kqdk_item_tv_spsj);
            tijiaoshijian = (TextView) convertView.findViewById(R.id.kqdk_item_tv_tjsj);
            statusTv=(TextView) convertView.findViewById(R.id.kqdk_item_tv_sqzt);
            lineView=convertView.findViewById(R.id.line_view);
        }
    }
}
