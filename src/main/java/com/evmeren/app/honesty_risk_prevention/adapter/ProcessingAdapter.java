/*
 * Shows risk groups as an expandable list of check boxes, with each group's business detail items
 * as its children. A group's checked state lives in the public `checks` map, keyed by group
 * position, while each child's state lives on its own bean through `setSelected`. Ticking a group
 * box marks every child of that group the same way, also sets the group bean's checked flag, and
 * then redraws the list. A child box writes only its own bean. `initCheck` sets all groups and
 * their children in one pass.
 */
package com.evmeren.app.honesty_risk_prevention.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.javabean.Immediate_Processing_Bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcessingAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<Immediate_Processing_Bean.ResultValueBean> dataList;
    /**
     * Keys are group positions, not beans, so the entries describe the list order in force when
     * they were written. Entries are added by `initCheck`, by the group listener, or as false the
     * first time a group is bound.
     */
    public Map<Integer, Boolean> checks = new HashMap<Integer, Boolean>();
    /**
     * Scratch reference used by `initCheck`. After the loop it still points at the last group's
     * detail list.
     */
    List<Immediate_Processing_Bean.ResultValueBean.BussinessDetailListBean> bussinessDetailList;
    private int position;

    public ProcessingAdapter(Context context, List<Immediate_Processing_Bean.ResultValueBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }


    //全选
    public void initCheck(boolean flag) {
        // Every group gets `flag` in `checks`. Each group with a non-null detail list also has all
        // its children selected or cleared. No refresh is issued here, so the rows change only
        // when the list is next redrawn.
        for (int i = 0; i < dataList.size(); i++) {
            checks.put(i, flag);
            bussinessDetailList = dataList.get(i).getBussinessDetailList();
            if (bussinessDetailList!=null) {
                for (int n = 0; n < bussinessDetailList.size(); n++) {
                    bussinessDetailList.get(n).setSelected(flag);
                }
            }
        }

    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's detail list as it stands at call time.
        return dataList.get(groupPosition).getBussinessDetailList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataList.get(groupPosition).getBussinessDetailList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so the first child of any group has id 0.
        // `hasStableIds` returns false to match.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ProcessingAdapter.GroupViewHolder groupViewHolder;
        if (convertView == null) {
            // The row is inflated without a parent. Its layout params therefore come from the list
            // when it adds the row.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.exlv_immediate_processing, null);
            groupViewHolder = new ProcessingAdapter.GroupViewHolder();
            groupViewHolder.tvImmediateProcessing = convertView.findViewById(R.id.tv_immediate_processing);
            groupViewHolder.cbImmediateProcessing = convertView.findViewById(R.id.cb_immediate_processing);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (ProcessingAdapter.GroupViewHolder) convertView.getTag();
        }
        // Kept final so that the listener below works on this group's bean, even after the row
        // view is recycled for another position.
        final Immediate_Processing_Bean.ResultValueBean valueBean = dataList.get(groupPosition);
        groupViewHolder.tvImmediateProcessing.setText(valueBean.getRiskDetailName());
        // The old listener is cleared and the box is set from this group's stored state before
        // the listener is attached, so binding a recycled row leaves the children's flags alone.
        groupViewHolder.cbImmediateProcessing.setOnCheckedChangeListener(null);
        // A group that has not been seen yet is recorded as unchecked. Without this, `setChecked`
        // would unbox a null Boolean and throw NullPointerException.
        if (checks.get(groupPosition) == null) {
            checks.put(groupPosition, false);
        }
        groupViewHolder.cbImmediateProcessing.setChecked(checks.get(groupPosition));
        groupViewHolder.cbImmediateProcessing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The map, every child's selected flag and the bean's own checked flag are all
                // written before `notifyDataSetChanged`. This lets the child rows of an expanded
                // group redraw with the new state.
                checks.put(groupPosition, isChecked);
                for (int i = 0; i < valueBean.getBussinessDetailList().size(); i++) {
                    Immediate_Processing_Bean.ResultValueBean.BussinessDetailListBean bussinessDetailListBean = valueBean.getBussinessDetailList().get(i);
                    bussinessDetailListBean.setSelected(isChecked);
                }
                dataList.get(groupPosition).setChecked(isChecked);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ProcessingAdapter.ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.exlv_immediate_processing_substratum, null);
            childViewHolder = new ProcessingAdapter.ChildViewHolder();
            childViewHolder.tvImmediateSubstratumProcessing = convertView.findViewById(R.id.tv_immediate_processing_substratum);
            childViewHolder.cbImmediateSubstratumProcessing = convertView.findViewById(R.id.cb_immediate_processing_substratum);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ProcessingAdapter.ChildViewHolder) convertView.getTag();
        }
        final Immediate_Processing_Bean.ResultValueBean.BussinessDetailListBean bussinessDetailListBean = dataList.get(groupPosition).getBussinessDetailList().get(childPosition);
        childViewHolder.tvImmediateSubstratumProcessing.setText(bussinessDetailListBean.getDetailDesc());
        // The box carries its current bean as a tag. The listener reads the bean from the view, so
        // a recycled box always updates the item it now shows.
        childViewHolder.cbImmediateSubstratumProcessing.setTag(bussinessDetailListBean);
        childViewHolder.cbImmediateSubstratumProcessing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Immediate_Processing_Bean.ResultValueBean.BussinessDetailListBean tagBean = (Immediate_Processing_Bean.ResultValueBean.BussinessDetailListBean) buttonView.getTag();
                tagBean.setSelected(isChecked);
                notifyDataSetChanged();

            }
        });
        // The listener is attached before this call. When a recycled box changes state here, the
        // listener fires, and because the tag already names this bean, it only writes the bean's
        // own value back.
        childViewHolder.cbImmediateSubstratumProcessing.setChecked(bussinessDetailListBean.isSelected());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    private class GroupViewHolder {
        private TextView tvImmediateProcessing;
        private CheckBox cbImmediateProcessing;
    }

    private class ChildViewHolder {
        private TextView tvImmediateSubstratumProcessing;
        private CheckBox cbImmediateSubstratumProcessing;
    }
}
