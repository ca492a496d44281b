/*
 * Binds bill items to list rows that show the type, instance id, name, start time, an optional
 * current-step label and a colour band from `Utils.getBgColorByType`. The whole bind, including
 * the click listener, runs in one try block, so a failure anywhere skips the rest of that row's
 * setup. Tapping a row routes by wfCode to a detail activity and forwards the `status` given at
 * construction. For the glcg code with status 1, it opens a relation detail screen with a freshly
 * built bean instead. `listData` is shared by reference with the caller.
 */
package nari.app.purchasing_management.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.activity.CaiGouFangAn_Activity;
import nari.app.purchasing_management.activity.CaiGouJieGuo_Activity;
import nari.app.purchasing_management.activity.CaiGouShenQing_Activity;
import nari.app.purchasing_management.activity.GuanLianCaiGou_Activity;
import nari.app.purchasing_management.activity.RelativeDetailctivity;
import nari.app.purchasing_management.activity.XunYuanJieGuo_Detail_Activity;
import nari.app.purchasing_management.bean.BillListBean;
import nari.app.purchasing_management.bean.RelationApproveBillsBean;
import nari.app.purchasing_management.utils.Utils;
import nari.com.baselibrary.utils.StringUtil;

public class BillsAdaper extends BaseAdapter {

    List<BillListBean.ResultValueBean.ItemsBean> listData = new ArrayList<BillListBean.ResultValueBean.ItemsBean>();

    private Context mContext;

    /**
     * Passed unchanged as the "status" extra; the value 1 also changes where glcg rows go.
     */
    private int status;

    /**
     * `context` has to be an Activity, since `getView` casts it to get the layout inflater.
     */
    public BillsAdaper(Context context,
                       List<BillListBean.ResultValueBean.ItemsBean> listData, int status) {
        this.mContext = context;
        this.listData = listData;
        this.status = status;
    }

    /**
     * There is only one row layout, so every position returns view type 0.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only replaces the reference; the caller has to call `notifyDataSetChanged` to redraw.
     */
    public void refreshData(List<BillListBean.ResultValueBean.ItemsBean> data) {
        this.listData = data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        getItemViewType(position);
        View view;

        if (convertView == null) {
            viewHolder = new ViewHolder();

            view = ((Activity) mContext).getLayoutInflater().inflate(
                    R.layout.layout_bills_listitem, null);
            viewHolder.tvType = (TextView) view.findViewById(R.id.tv_type);
            viewHolder.tvNumber = (TextView) view
                    .findViewById(R.id.tv_number);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tvDate = (TextView) view.findViewById(R.id.tv_date);
            viewHolder.tvProgress = (TextView) view.findViewById(R.id.tv_progress);
            viewHolder.tvBg = (TextView) view.findViewById(R.id.tv_bg);
            viewHolder.layoutMulu = (RelativeLayout) view.findViewById(R.id.mulu);

            // The holder in the tag lets recycled rows skip the view lookups.
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // If any step before the listener throws, for example `Color.parseColor` on a bad string,
        // no click listener is set in this call.
        try {
            final BillListBean.ResultValueBean.ItemsBean bean = listData.get(position);
            viewHolder.tvType.setText(bean.getWfType());
            viewHolder.tvNumber.setText(bean.getProcessInstId());
            viewHolder.tvName.setText(bean.getProcessInstName());
            viewHolder.tvDate.setText(bean.getStartTime());
            // The row is made visible first because a recycled row may have been hidden by an
            // earlier item.
            viewHolder.tvProgress.setVisibility(View.VISIBLE);
            // String concatenation turns a null step name into the text "null", which is what
            // `StringUtil.empty` and the label receive.
            if (StringUtil.empty("" + bean.getDqWorkitemName())) {
                viewHolder.tvProgress.setVisibility(View.GONE);
            }
            // The text is set even when the label is hidden.
            viewHolder.tvProgress.setText("" + bean.getDqWorkitemName());


            String color = Utils.getBgColorByType(bean.getWfCode());
            viewHolder.tvBg.setBackgroundColor(Color.parseColor(color));

            viewHolder.layoutMulu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String type = bean.getWfCode();

                    // These three codes share `XunYuanJieGuo_Detail_Activity`; a null wfCode
                    // throws `NullPointerException` in the click handler.
                    if (type.equals("djd") || type.equals("kjhj") || type.equals("xyjg")) {
                        Intent intent = new Intent(mContext, XunYuanJieGuo_Detail_Activity.class);
                        intent.putExtra("ItemsBean", bean);
                        intent.putExtra("status", status);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = null;
                        switch (type) {
                            case "cgsqb":
                                intent = new Intent(mContext, CaiGouShenQing_Activity.class);
                                break;
                            case "glcg":
                                // Only glcg depends on `status`: 1 opens `RelativeDetailctivity`,
                                // and any other value opens `GuanLianCaiGou_Activity`.
                                if (status == 1) {
                                    intent = new Intent(mContext, RelativeDetailctivity.class);
                                } else {
                                    intent = new Intent(mContext, GuanLianCaiGou_Activity.class);
                                }
                                break;
                            case "cgfawj":
                                intent = new Intent(mContext, CaiGouFangAn_Activity.class);
                                break;
                            case "cgjg":
                                intent = new Intent(mContext, CaiGouJieGuo_Activity.class);
                                break;
                            // Unknown codes leave `intent` null, so the tap does nothing.
                            default:
                                break;
                        }
                        if (intent != null) {
                            // The `RelativeDetailctivity` path gets a new result bean holding
                            // businessId as ERP_ZQCGXQ_ID and processInstId as WF_ID, plus
                            // MissionType "deal", instead of the ItemsBean and status extras.
                            if (type.equals("glcg") && status == 1) {
                                RelationApproveBillsBean.ResultValueBean vv = new RelationApproveBillsBean.ResultValueBean();
                                vv.setERP_ZQCGXQ_ID(bean.getBusinessId());
                                vv.setWF_ID(bean.getProcessInstId());
                                intent.putExtra("RelationApproveBillsBean", vv);
                                intent.putExtra("MissionType", "deal");
                                mContext.startActivity(intent);
                            } else {
                                // Every other routed case forwards the original item and this
                                // adapter's status.
                                intent.putExtra("ItemsBean", bean);
                                intent.putExtra("status", status);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
        return view;
    }

    /**
     * Holds the row's child views, looked up once per inflated row.
     */
    class ViewHolder {
        public TextView tvType;
        public TextView tvNumber;
        public TextView tvName;
        public TextView tvDate;
        public TextView tvProgress;
        public TextView tvBg;
        public RelativeLayout layoutMulu;
    }
}
