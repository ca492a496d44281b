/*
 * Lists work info records in numbered rows. Each row shows a title index from its position plus
 * the record's order id, code, initiator, finish flag, finish date, daily content and service
 * content. Rows are recycled through a holder kept in the view tag. The finish date goes through
 * clientService_commonUtils.longToString before display.
 */
package nari.app.newclientservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nari.app.newclientservice.R;
import nari.app.newclientservice.bean.WorkInfoBean;
import nari.app.newclientservice.util.clientService_commonUtils;

public class WorkInfoAdapter extends BaseAdapter {
    /**
     * workinfolist
     */
    private List<WorkInfoBean.ResultValueBean> resultValueBeanList;

    private LayoutInflater layoutInflater;

    /**
     * 构造函数
     *
     * @param context
     */
    public WorkInfoAdapter(Context context, List<WorkInfoBean.ResultValueBean> resultValueBeanList) {
        // Only the inflater is kept from the context. The list is held by reference, and a null
        // list makes getCount throw.
        super();
        this.resultValueBeanList = resultValueBeanList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_xlistview_work_info, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WorkInfoBean.ResultValueBean mBean;
        // getItem returns Object, so the bean is cast back to the list's element type.
        mBean = (WorkInfoBean.ResultValueBean) getItem(position);

        // The index is 1-based, with "0" put in front of the number as text. Position 0 shows
        // "01", position 8 shows "09" and position 9 shows "010".
        viewHolder.tvTitleNumber.setText("0" + (position + 1));
        //序列号
        viewHolder.tvNumber.setText(mBean.getOrderId());
        // Shows the record's code as returned, with no formatting.
        viewHolder.tvYoungNumber.setText(mBean.getCode());
        //发起人
        viewHolder.tvPerson.setText(mBean.getUserName());
        // The finish flag is shown as its raw value.
        viewHolder.tvFinish.setText(mBean.getFlag());
        //完成日期
        viewHolder.tvDay.setText(clientService_commonUtils.longToString(mBean.getFinishDt()));
        //内容
        viewHolder.tvContent.setText(mBean.getDailycont());
        //服务内容
        viewHolder.tvService.setText(mBean.getContent());


        return convertView;
    }

    /**
     * Caches all eight text views of one row, so findViewById runs only when a row is inflated.
     */
    class ViewHolder {
        private TextView tvTitleNumber;
        private TextView tvNumber;
        private TextView tvYoungNumber;
        private TextView tvPerson;
        private TextView tvFinish;
        private TextView tvDay;
        private TextView tvContent;
        private TextView tvService;

        private ViewHolder(View convertView) {
            //标题序号
            tvTitleNumber = (TextView) convertView.findViewById(R.id.tv_work_info_title_number);
            //序列号
            tvNumber = (TextView) convertView.findViewById(R.id.tv_work_info_number);
            // Paired with getCode in getView.
            tvYoungNumber = (TextView) convertView.findViewById(R.id.tv_work_info_young_number);
            //发起人
            tvPerson = (TextView) convertView.findViewById(R.id.tv_work_info_person);
            tvFinish = (TextView) convertView.findViewById(R.id.tv_work_info_finish);
            //完成日期
            tvDay = (TextView) convertView.findViewById(R.id.tv_work_info_day);
            //内容
            tvContent = (TextView) convertView.findViewById(R.id.tv_work_info_content);
            //服务内容
            tvService = (TextView) convertView.findViewById(R.id.tv_work_info_service_content);


        }
    }
}
