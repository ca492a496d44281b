/*
 * Lists work orders for a given status. Each row shows business id, process name, instance name
 * and start time. A timeout icon appears when isTimeOut is "Y", and a work-item icon is picked by
 * workItemNameId. When the adapter's status is 2, each row also shows a dispose-time block holding
 * the order's end time.
 */
package nari.app.newclientservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import nari.app.newclientservice.R;
import nari.app.newclientservice.bean.WorkOrderBean;

public class My_WorkOrder_Xlistview_Adapter extends BaseAdapter{
    /**
     * itemData
     */
    private List<WorkOrderBean.ResultValueBean> resultValueBeanList;
    /**
     * context
     */
    private Context context;

    private LayoutInflater layoutInflater;
    /**
     * Fixed at construction and applied the same to every row; only the value 2 changes the
     * layout.
     */
    private int status;

    /**
     * 构造函数
     *
     * @param context
     */
    public My_WorkOrder_Xlistview_Adapter(Context context, List<WorkOrderBean.ResultValueBean> resultValueBeanList, int status) {
        super();
        this.context = context;
        this.resultValueBeanList = resultValueBeanList;
        this.status = status;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Reads the list given to the constructor directly; a null list throws here.
        return resultValueBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return resultValueBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Set from a new inflated row with its holder in the tag, or taken from the tag of a
        // recycled row.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_xlistview_home, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WorkOrderBean.ResultValueBean mBean;
        mBean = (WorkOrderBean.ResultValueBean) getItem(position);
        viewHolder.businessId.setText(mBean.getBussinessId());
        viewHolder.businessType.setText(mBean.getProcessChName());
        viewHolder.processInstName.setText(mBean.getProcessInstName());
        viewHolder.startTime.setText(mBean.getStartTime());
        // Only the exact string "Y" shows the icon; null, "N" or any other value hides it with
        // GONE.
        if ("Y".equals(mBean.getIsTimeOut())) {
            viewHolder.isTimeOut.setVisibility(View.VISIBLE);
        } else {
            viewHolder.isTimeOut.setVisibility(View.GONE);
        }
        // With status 2 the dispose block is shown and filled from getEndTime. Any other status
        // removes it with GONE and leaves its text untouched.
        if (status == 2) {
            viewHolder.llDispose.setVisibility(View.VISIBLE);
            viewHolder.tvDisposeTime.setText(mBean.getEndTime());
        } else {
            viewHolder.llDispose.setVisibility(View.GONE);
        }
        // The id is compared as a string. "1" to "4" each map to one drawable. Any other id, or
        // null, sets no image, so the image view keeps whatever it last showed.
        if ("1".equals(mBean.getWorkItemNameId())) {
            viewHolder.workItemName.setImageResource(R.drawable.khfw_wdgd_gdfl);
        } else if ("2".equals(mBean.getWorkItemNameId())) {
            viewHolder.workItemName.setImageResource(R.drawable.khfw_wdgd_gdcl);
        } else if ("3".equals(mBean.getWorkItemNameId())) {
            viewHolder.workItemName.setImageResource(R.drawable.khfw_wdgd_hdsh);
        } else if ("4".equals(mBean.getWorkItemNameId())) {
            viewHolder.workItemName.setImageResource(R.drawable.khfw_wdgd_gdpf);
        }
        return convertView;
    }

    /**
     * Holds the row's views, found once when the row is inflated and reused for every later bind.
     */
    class ViewHolder {
        TextView businessId, businessType, processInstName, startTime, tvDisposeTime;
        ImageView isTimeOut, workItemName;
        LinearLayout llDispose;

        private ViewHolder(View convertView) {
            businessId = (TextView) convertView.findViewById(R.id.tv_business_number);
            businessType = (TextView) convertView.findViewById(R.id.tv_business_type);
            processInstName = (TextView) convertView.findViewById(R.id.tv_process_name);
            startTime = (TextView) convertView.findViewById(R.id.tv_start_time);
            isTimeOut = (ImageView) convertView.findViewById(R.id.iv_timeout);
            workItemName = (ImageView) convertView.findViewById(R.id.iv_business_link);
            llDispose = (LinearLayout) convertView.findViewById(R.id.ll_list_dispose_time);
            tvDisposeTime = (TextView) convertView.findViewById(R.id.tv_dispose_time);
        }
    }
}
