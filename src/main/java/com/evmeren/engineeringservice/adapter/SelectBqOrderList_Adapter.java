/*
 * Lists BgOrderListBean records as item_bgorder_list rows, each with text fields, a status image
 * and a nested block of child rows. getView reuses recycled rows through a TaskViewHolder tag and
 * fills the fields. It then rebuilds the nested block from the record's ZXMLIST by clearing
 * childsLayout and inflating one item_childs_layout per child. refreshList swaps the list and asks
 * the widget to redraw.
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
import com.evmeren.engineeringservice.bean.BgOrderListBean;

import java.util.ArrayList;
import java.util.List;

public class SelectBqOrderList_Adapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<BgOrderListBean.ResultValueBean> bgOrderList = new ArrayList<>();

    public SelectBqOrderList_Adapter(Context context, List<BgOrderListBean.ResultValueBean> bgOrderList) {
        this.context = context;
        this.bgOrderList = bgOrderList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and notifies; passing null shows an empty list, since getCount
     * returns 0 for null.
     */
    public void refreshList(List<BgOrderListBean.ResultValueBean> bgOrderList) {
        this.bgOrderList = bgOrderList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bgOrderList == null ? 0 : bgOrderList.size();
    }

    @Override
    public Object getItem(int position) {
        return bgOrderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TaskViewHolder taskViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bgorder_list, parent, false);
            taskViewHolder = new TaskViewHolder(convertView);
            convertView.setTag(taskViewHolder);
        } else {
            taskViewHolder = (TaskViewHolder) convertView.getTag();
        }
        BgOrderListBean.ResultValueBean rowsBean = bgOrderList.get(position);
        taskViewHolder.takeOrderNo.setText(rowsBean.getBGDH());
        taskViewHolder.tv_zxr.setText(rowsBean.getZXR());
        //办公时间
        taskViewHolder.tv_bgtime.setText(rowsBean.getKSSJ() + "-" + rowsBean.getJSSJ());
        taskViewHolder.tv_sender.setText(rowsBean.getPDR());//派单人
        taskViewHolder.tv_sendtime.setText(rowsBean.getPDRQ());//派单日期
        taskViewHolder.tv_whole_need.setText(rowsBean.getRWMS());
        //状态
        if (rowsBean.getBGDZT().equals("01")) {
            taskViewHolder.stateIv.setImageResource(R.drawable.gxfw_cjrz_xzbgdh_lb_cg);
        } else if (rowsBean.getBGDZT().equals("02")) {
            taskViewHolder.stateIv.setImageResource(R.drawable.gxfw_cjrz_xzbgdh_lb_bgz);
        } else {
            taskViewHolder.stateIv.setImageDrawable(null);
        }
        // Clearing first is needed because a recycled row still holds the child views added for
        // its earlier record; without it, children would pile up on each redraw.
        taskViewHolder.childsLayout.removeAllViews();
        //添加子项
        for (int i = 0; i < rowsBean.getZXMLIST().size(); i++) {
            // Inflated with a null parent, so the layout params of the child's root element are
            // not applied; addView then gives it the container's default params.
            View childView = inflater.inflate(R.layout.item_childs_layout, null, false);
            TextView tv_childneed2 = (TextView) childView.findViewById(R.id.tv_child_describe2);
            TextView tv_project_describe2 = (TextView) childView.findViewById(R.id.tv_project_describe2);
            TextView tv_factory_des2 = (TextView) childView.findViewById(R.id.tv_factory_describe2);

            tv_childneed2.setText(rowsBean.getZXMLIST().get(i).getZXMMS());
            tv_project_describe2.setText(rowsBean.getZXMLIST().get(i).getXMMS());
            tv_factory_des2.setText(rowsBean.getZXMLIST().get(i).getBDZMS());
            taskViewHolder.childsLayout.addView(childView);
        }
        return convertView;
    }

    class TaskViewHolder {
        TextView takeOrderNo, tv_zxr, tv_bgtime, tv_sender, tv_sendtime,tv_whole_need;
        LinearLayout childsLayout;
        ImageView stateIv;

        private TaskViewHolder(View itemView) {
            takeOrderNo = (TextView) itemView.findViewById(R.id.tv_number);
            tv_zxr = (TextView) itemView.findViewById(R.id.tv_carryout_person);
            tv_bgtime = (TextView) itemView.findViewById(R.id.tv_bg_time);
            tv_sender = (TextView) itemView.findViewById(R.id.tv_send_person);
            tv_sendtime = (TextView) itemView.findViewById(R.id.send_time);
            tv_whole_need = (TextView) itemView.findViewById(R.id.tv_whole_need);
            childsLayout = (LinearLayout) itemView.findViewById(R.id.childs_layout);
            stateIv = (ImageView) itemView.findViewById(R.id.iv_state);
        }
    }
}
