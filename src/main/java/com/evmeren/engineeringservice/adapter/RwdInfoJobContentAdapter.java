/*
 * Shows job-content rows from RwdInfoJobContentBean, one layout_job_content_item per row, with the
 * row's views cached in a ViewHolder tag and reused when the widget recycles the row. The
 * isFromBgd flag decides whether each row's divider and office-count section are hidden, and
 * getView reads it on every call, so a change affects rows drawn afterwards. Null text fields are
 * shown as empty strings, and the job content is prefixed with the space string resource.
 */
package com.evmeren.engineeringservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.RwdInfoJobContentBean;

import java.util.ArrayList;

public class RwdInfoJobContentAdapter extends BaseAdapter {

    private ArrayList<RwdInfoJobContentBean.ResultValueBean.RowsBean> list = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Defaults to false, which hides the office-count parts of every row until isFromBgd(true) is
     * called.
     */
    private boolean isFromBgd=false;//默认false
    public RwdInfoJobContentAdapter(Context context, ArrayList<RwdInfoJobContentBean.ResultValueBean.RowsBean> taskList) {
        this.context = context;
        this.list = taskList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the flag and does not call notifyDataSetChanged, so rows already on screen keep
     * their state until the list redraws them.
     */
    public void isFromBgd(boolean isFromBgd) {
        this.isFromBgd = isFromBgd;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly.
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_job_content_item, parent, false);
            taskViewHolder = new ViewHolder(convertView);
            convertView.setTag(taskViewHolder);
        } else {
            taskViewHolder = (ViewHolder) convertView.getTag();
        }

        // Only the hiding direction is applied here; when the flag is true the two views keep
        // whatever visibility the layout or the recycled row already has.
        if (!isFromBgd){
            taskViewHolder.engSer_gznr_tv_line.setVisibility(View.GONE);
            taskViewHolder.engSer_gznr_ll_bgsl.setVisibility(View.GONE);
        }

        RwdInfoJobContentBean.ResultValueBean.RowsBean rowbean = list.get(position);
        taskViewHolder.tvCode.setText(rowbean.getZXM_BM()==null?"":rowbean.getZXM_BM());
        taskViewHolder.xmbm.setText(rowbean.getXMDY_BM()==null?"":rowbean.getXMDY_BM());
        taskViewHolder.tvType.setText(rowbean.getFWLX()==null?"":rowbean.getFWLX());
        taskViewHolder.tvDispatchDays.setText(rowbean.getSL()==null?"":rowbean.getSL());
        taskViewHolder.tvOfficeDays.setText(rowbean.getBGSL()==null?"":rowbean.getBGSL());
        // The space resource is placed before the content, so a null content still shows that
        // prefix.
        taskViewHolder.tvJobContent.setText(context.getResources().getString(R.string.space)+(rowbean.getFWNR()==null?"":rowbean.getFWNR()));

        return convertView;
    }

    class ViewHolder {
        private TextView tvCode, tvJobContent, tvType, tvDispatchDays, tvOfficeDays,engSer_gznr_tv_line;
        private TextView xmbm;
        private LinearLayout engSer_gznr_ll_bgsl;
        private ViewHolder(View itemView) {
            engSer_gznr_ll_bgsl=(LinearLayout) itemView.findViewById(R.id.engSer_gznr_ll_bgsl);
            tvCode = (TextView) itemView.findViewById(R.id.tv_code);
            xmbm= (TextView) itemView.findViewById(R.id.tv_project_code);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvDispatchDays = (TextView) itemView.findViewById(R.id.tv_dispatch_days);
            engSer_gznr_tv_line=(TextView) itemView.findViewById(R.id.engSer_gznr_tv_line);
            tvOfficeDays = (TextView) itemView.findViewById(R.id.tv_office_days);
            tvJobContent = (TextView) itemView.findViewById(R.id.tv_job_content);
        }
    }
}
