/*
 * Feeds a list of bill-type entries to a list view. Each entry becomes one CheckedTextView row
 * that shows its wfType and its checked flag. The adapter keeps the caller's list object itself,
 * so changes made to that list or its entries appear after notifyDataSetChanged.
 */
package nari.app.purchasing_management.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.BillsTypeBean;

/**
 * The bill types of the history filter, the checked one marked.
 */
public class HistoryTypeAdapter extends BaseAdapter {
    /**
     * Must not be null, because getCount calls size on it.
     */
    private List<BillsTypeBean.ResultValueBean> typeList;

    public HistoryTypeAdapter(List<BillsTypeBean.ResultValueBean> typeList) {
        this.typeList = typeList;
    }

    @Override
    public int getCount() {
        return typeList.size();
    }

    @Override
    public Object getItem(int position) {
        return typeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also used as the id, so ids shift whenever entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. The text and the check state are both set again below
        // for every position, so no old value is left showing.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cggl_history_type_item, parent, false);
        }
        CheckedTextView typeTv = (CheckedTextView) convertView.findViewById(R.id.history_type_tv);
        BillsTypeBean.ResultValueBean bean = typeList.get(position);
        typeTv.setText(bean.getWfType());
        typeTv.setChecked(bean.isChecked());
        return convertView;
    }
}
