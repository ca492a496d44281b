/*
 * Shows bill entries as list rows, with four TextViews filled from EBELN, XMMC, SQR and CFRQ. The
 * row layout comes from layout(), which a subclass can override to use another layout as long as
 * that layout keeps the same four view ids.
 */
package nari.app.purchasing_management.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.RelationApproveBillsBean;

/**
 * The related-purchase bills still to be reported: order number, project, applicant, date.
 */
public class RelationApproveBillsAdapter extends BaseAdapter {
    /**
     * Used only to inflate new rows.
     */
    private Context context;
    private List<RelationApproveBillsBean.ResultValueBean> dataList;

    public RelationApproveBillsAdapter(Context context, List<RelationApproveBillsBean.ResultValueBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /** The row layout; the finished list has its own. */
    protected int layout() {
        // Any layout returned here must contain relative_orderno_tv, tv_project_name, tv_person
        // and time_tv, or setText in getView is called on a missing view.
        return R.layout.item_relative_submit;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // layout() is only asked for when a new row is inflated. A recycled row keeps the layout
        // it was first built with.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout(), parent, false);
        }
        // All four views are looked up again on each call, because no holder caches them between
        // calls.
        RelationApproveBillsBean.ResultValueBean bean = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.relative_orderno_tv)).setText(bean.getEBELN());
        ((TextView) convertView.findViewById(R.id.tv_project_name)).setText(bean.getXMMC());
        ((TextView) convertView.findViewById(R.id.tv_person)).setText(bean.getSQR());
        ((TextView) convertView.findViewById(R.id.time_tv)).setText(bean.getCFRQ());
        return convertView;
    }
}
