/*
 * Turns a list of RwdInfoProjectBean rows into item views from layout_info_project_item. Recycled
 * rows are reused through a ViewHolder kept in each view's tag. getView copies six string fields
 * into text views, replaces null with an empty string, and prefixes the two description fields
 * with the space string resource.
 */
package com.evmeren.engineeringservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.RwdInfoProjectBean;

import java.util.ArrayList;

public class RwdInfoProjectAdapter extends BaseAdapter {

    /**
     * The initial empty list is replaced by the constructor argument, and getCount calls size on
     * it directly, so the caller must pass a non-null list.
     */
    private ArrayList<RwdInfoProjectBean.ResultValueBean.RowsBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    public RwdInfoProjectAdapter(Context context, ArrayList<RwdInfoProjectBean.ResultValueBean.RowsBean> taskList) {
        this.context = context;
        this.list = taskList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder taskViewHolder;
        // Inflates with attachToRoot false when nothing can be recycled; otherwise the holder set
        // at the earlier inflation is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_info_project_item, parent, false);
            taskViewHolder = new ViewHolder(convertView);
            convertView.setTag(taskViewHolder);
        } else {
            taskViewHolder = (ViewHolder) convertView.getTag();
        }
        RwdInfoProjectBean.ResultValueBean.RowsBean rowbean = list.get(position);
        taskViewHolder.tvCode.setText(rowbean.getZXM_WBS()==null?"":rowbean.getZXM_WBS());
        // Prefixes the description with the space resource; with a null description the row shows
        // just that prefix.
        taskViewHolder.tvDesc.setText(context.getResources().getString(R.string.space)+(rowbean.getZXMMS()==null?"":rowbean.getZXMMS()));
        taskViewHolder.tvFactoryNumber.setText(rowbean.getBDZBH() == null ? "" : rowbean.getBDZBH());
        taskViewHolder.tvFactoryDesc.setText(context.getResources().getString(R.string.space)+ (rowbean.getBDZMC()==null?"":rowbean.getBDZMC()));
       taskViewHolder.tvXmbm.setText(rowbean.getXMDYH()==null?"":rowbean.getXMDYH());
       taskViewHolder.tvXmms.setText(rowbean.getXMMS()==null?"":rowbean.getXMMS());
        return convertView;
    }

    class ViewHolder {
        /**
         * Six text views, looked up once per inflated row.
         */
        private TextView tvCode, tvDesc, tvFactoryDesc, tvFactoryNumber, tvXmbm, tvXmms;

        private ViewHolder(View itemView) {
            tvCode = (TextView) itemView.findViewById(R.id.tv_code);
            tvXmbm = (TextView) itemView.findViewById(R.id.project_code);
            tvXmms = (TextView) itemView.findViewById(R.id.project_desc);
           tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            tvFactoryNumber = (TextView) itemView.findViewById(R.id.tv_factory_number);
            tvFactoryDesc = (TextView) itemView.findViewById(R.id.tv_factory_desc);
        }
    }
}
