/*
 * Shows job tasks in an expandable list of two row kinds, chosen per group by the bean's
 * `getGroupType`. Type 0 is a titled header with an "all select" text, and its children are task
 * rows. Type 1 is a single submit button. Each task carries a state string in `operateType`. Taps
 * on a task row or on "all select" move tasks only between "0" and "2", and no code here ever
 * changes a task in state "1". The submit button depends on the cycle values set through the
 * setters and on whether every task is "1". A click on it is passed to `SubmitListener`.
 */
package com.evmeren.app.honesty_risk_prevention.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.javabean.ResponsibilityBean;

import java.util.ArrayList;

public class ResponsibilityAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<ResponsibilityBean.ResultValueBean> dataList;

    private int currentCycle;//当前周期
    private int selectedCycle;//选择的周期

    /**
     * These constants must equal the values that beans return from `getGroupType`.
     * `getGroupTypeCount` reports 2, so the list only recycles rows correctly for types 0 and 1.
     */
    private final int GROUP_TYPE_1 = 0;
    private final int GROUP_TYPE_2 = 1;
    private SubmitListener submitListener;

    public ResponsibilityAdapter(Context context, SubmitListener submitListener, ArrayList<ResponsibilityBean.ResultValueBean> dataList) {
        this.dataList = dataList;
        this.context = context;
        this.submitListener = submitListener;
    }

    public int getCurrentCycle() {
        return currentCycle;
    }

    public void setCurrentCycle(int currentCycle) {
        this.currentCycle = currentCycle;
    }

    public int getSelectedCycle() {
        return selectedCycle;
    }

    public void setSelectedCycle(int selectedCycle) {
        this.selectedCycle = selectedCycle;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // The data list itself decides which groups are headers and which is the submit row.
        return dataList.get(groupPosition).getGroupType();
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return dataList.get(groupPosition).getJobTaskList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataList.get(groupPosition).getJobTaskList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ResponsibilityAdapter.GroupViewHolder groupViewHolder = null;
        // Because the type is reported to the list, a recycled `convertView` always comes from the
        // same type. Its tag therefore holds a holder whose fields match this layout.
        int groupType = getGroupType(groupPosition);

        if (convertView == null) {
            switch (groupType) {
                case GROUP_TYPE_1:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_respon_title_item, null);
                    groupViewHolder = new ResponsibilityAdapter.GroupViewHolder();
                    groupViewHolder.tvTitle = convertView.findViewById(R.id.tv_title);
                    groupViewHolder.tvAllSelect = convertView.findViewById(R.id.tv_all_select);
                    break;
                case GROUP_TYPE_2:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_respon_submit, null);
                    groupViewHolder = new ResponsibilityAdapter.GroupViewHolder();
                    groupViewHolder.btnSubmit = convertView.findViewById(R.id.btn_submit);
                    break;
            }
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (ResponsibilityAdapter.GroupViewHolder) convertView.getTag();
        }

        ResponsibilityBean.ResultValueBean valueBean = dataList.get(groupPosition);
        boolean groupIsAllDeal;

        switch (groupType) {
            case GROUP_TYPE_1:
                // True only when every task of this group is "1". An empty group also counts as
                // done. For example, states "1","0" become false at the second task.
                groupIsAllDeal = true;
                for (int i = 0; i < valueBean.getJobTaskList().size(); i++) {
                    if (!valueBean.getJobTaskList().get(i).getOperateType().equals("1")) {
                        groupIsAllDeal = false;
                        break;
                    }
                }
                // The empty-string prefix makes a String, so a null name shows as "null".
                groupViewHolder.tvTitle.setText("" + valueBean.getJsmc());
                // The colour is reset to blue first because a recycled header may still be grey
                // from another group.
                groupViewHolder.tvAllSelect.setTextColor(context.getResources().getColor(R.color.color_009afc));

                if (groupIsAllDeal) {
                    groupViewHolder.tvAllSelect.setTextColor(context.getResources().getColor(R.color.color_999999));
                }
                groupViewHolder.tvAllSelect.setTag(valueBean);
                groupViewHolder.tvAllSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With `allSelected` false, every "0" becomes "2"; with it true, every "2"
                        // becomes "0"; "1" is left alone. For example, states 0,2,1 with the flag
                        // false become 2,2,1, and the flag becomes true.
                        ResponsibilityBean.ResultValueBean bean = (ResponsibilityBean.ResultValueBean) v.getTag();
                        for (int i = 0; i < bean.getJobTaskList().size(); i++) {
                            if (!bean.isAllSelected() && bean.getJobTaskList().get(i).getOperateType().equals("0")) {
                                bean.getJobTaskList().get(i).setOperateType("2");
                            }
                            if (bean.isAllSelected() && bean.getJobTaskList().get(i).getOperateType().equals("2")) {
                                bean.getJobTaskList().get(i).setOperateType("0");
                            }
                        }
                        // The flag flips only after the loop, so every task is judged against the
                        // same old value.
                        bean.setAllSelected(!bean.isAllSelected());

                        notifyDataSetChanged();
                    }
                });
                break;
            case GROUP_TYPE_2:
                // The button can only be enabled for the current cycle or the one before it. With
                // current cycle 5, a selected cycle of 5 or 4 qualifies and 3 does not.
                if (currentCycle == selectedCycle || selectedCycle == currentCycle - 1) {
                    boolean isAllDeal = true;
                    // The scan covers every group in the list. `break` leaves only the inner loop,
                    // so later groups are still scanned, but once the result is false it stays
                    // false.
                    for (int i = 0; i < dataList.size(); i++) {
                        for (int j = 0; j < dataList.get(i).getJobTaskList().size(); j++) {
                            if (!dataList.get(i).getJobTaskList().get(j).getOperateType().equals("1")) {
                                isAllDeal = false;
                                break;
                            }
                        }
                    }
                    // When every task is "1", the button is greyed, shows a feedback-finished text
                    // and is disabled.
                    if (isAllDeal) {
                        groupViewHolder.btnSubmit.setBackgroundResource(R.color.color_e6e6e6);
                        groupViewHolder.btnSubmit.setTextColor(context.getResources().getColor(R.color.color_999999));
                        groupViewHolder.btnSubmit.setText("您已完成反馈");
                        groupViewHolder.btnSubmit.setEnabled(false);
                    } else {
                        groupViewHolder.btnSubmit.setBackgroundResource(R.color.thimcolor);
                        groupViewHolder.btnSubmit.setTextColor(context.getResources().getColor(R.color.white));
                        groupViewHolder.btnSubmit.setText("提交");
                        groupViewHolder.btnSubmit.setEnabled(true);
                    }
                } else {
                    // Outside the allowed cycles, the button keeps the normal submit text but is
                    // greyed and disabled.
                    groupViewHolder.btnSubmit.setBackgroundResource(R.color.color_e6e6e6);
                    groupViewHolder.btnSubmit.setTextColor(context.getResources().getColor(R.color.color_999999));
                    groupViewHolder.btnSubmit.setText("提交");
                    groupViewHolder.btnSubmit.setEnabled(false);
                }

                // The listener is attached in every state. A disabled button gets no clicks, so
                // the callback runs only from the enabled state.
                groupViewHolder.btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitListener.onSubmitListener();
                    }
                });
                break;
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ResponsibilityAdapter.ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_response_content, null);
            childViewHolder = new ResponsibilityAdapter.ChildViewHolder();
            childViewHolder.layoutState = convertView.findViewById(R.id.layout_state);
            childViewHolder.layoutProcess = convertView.findViewById(R.id.layout_process);
            childViewHolder.tvContent = convertView.findViewById(R.id.tv_content);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ResponsibilityAdapter.ChildViewHolder) convertView.getTag();
        }

        ResponsibilityBean.ResultValueBean.JobTaskListBean jobTaskListBean = dataList.get(groupPosition).getJobTaskList().get(childPosition);
        childViewHolder.tvContent.setText("" + jobTaskListBean.getContent());
        // Each known state sets both icons. Any other value leaves whatever icons the recycled
        // view last showed, and a null state makes the String switch throw NullPointerException.
        // The first child of each layout is cast to ImageView.
        switch (jobTaskListBean.getOperateType()) {
            case "0":
                ((ImageView) childViewHolder.layoutProcess.getChildAt(0)).setImageResource(R.drawable.ljfxfk_lgzr_jczr_wtjxl);
                ((ImageView) childViewHolder.layoutState.getChildAt(0)).setImageResource(R.drawable.ljfxfk_lgzr_jczr_xzk);
                break;
            case "1":
                ((ImageView) childViewHolder.layoutProcess.getChildAt(0)).setImageResource(R.drawable.ljfxfk_lgzr_jczr_ytjxl);
                ((ImageView) childViewHolder.layoutState.getChildAt(0)).setImageResource(R.drawable.ljfxfk_lgzr_jczr_ytjbkx);
                break;
            case "2":
                ((ImageView) childViewHolder.layoutProcess.getChildAt(0)).setImageResource(R.drawable.ljfxfk_lgzr_jczr_wtjxl);
                ((ImageView) childViewHolder.layoutState.getChildAt(0)).setImageResource(R.drawable.ljfxfk_ywfk_kscl_gx);
                break;
        }

        // The tag gives the click handler the task now shown in this recycled row.
        childViewHolder.layoutState.setTag(jobTaskListBean);
        childViewHolder.layoutState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResponsibilityBean.ResultValueBean.JobTaskListBean jobTaskListBean = (ResponsibilityBean.ResultValueBean.JobTaskListBean) v.getTag();
                // A tap toggles a task between "0" and "2". A task in state "1" ignores taps and
                // triggers no redraw.
                if (jobTaskListBean.getOperateType().equals("0")) {
                    jobTaskListBean.setOperateType("2");
                    notifyDataSetChanged();
                } else if (jobTaskListBean.getOperateType().equals("2")) {
                    jobTaskListBean.setOperateType("0");
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so taps reach only the listener on `layoutState`.
        return false;
    }


    /**
     * Implemented by the host to carry out the submission when the enabled button is pressed.
     */
    public interface SubmitListener {
        void onSubmitListener();
    }

    /**
     * One holder class serves both group types. Only the fields for the inflated layout are
     * filled, and the others stay null.
     */
    private class GroupViewHolder {
        TextView tvTitle;
        TextView tvAllSelect;
        Button btnSubmit;
    }

    private class ChildViewHolder {
        LinearLayout layoutProcess;
        LinearLayout layoutState;
        TextView tvContent;
    }
}
