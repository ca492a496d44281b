/*
 * Binds a list of bill items to approval rows that show the type, instance id, name, start time,
 * initiator, a check image and a colour band chosen by `Utils.getBgColorByType` from the item's
 * wfCode. `getView` reuses rows through a `ViewHolder` kept in the view's tag and fills the texts
 * inside a try block. It then attaches two listeners: tapping the row body opens a detail activity
 * chosen by wfCode with status 0, and tapping the check area makes the tapped item the only
 * checked one and redraws. `listData` is held by reference, so the adapter and the caller share
 * and mutate the same items.
 */
package nari.app.purchasing_management.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.activity.CaiGouFangAn_Activity;
import nari.app.purchasing_management.activity.CaiGouJieGuo_Activity;
import nari.app.purchasing_management.activity.CaiGouShenQing_Activity;
import nari.app.purchasing_management.activity.GuanLianCaiGou_Activity;
import nari.app.purchasing_management.activity.XunYuanJieGuo_Detail_Activity;
import nari.app.purchasing_management.bean.BillListBean;
import nari.app.purchasing_management.utils.Utils;

public class ApproveBillsAdaper extends BaseAdapter {

    /**
     * The empty list is replaced by the constructor argument; a null list passed in makes
     * `getCount` throw `NullPointerException`.
     */
    List<BillListBean.ResultValueBean.ItemsBean> listData = new ArrayList<BillListBean.ResultValueBean.ItemsBean>();

    private Context mContext;

    /**
     * `context` has to be an Activity, because `getView` casts it to get the layout inflater; any
     * other context throws `ClassCastException` on the first row.
     */
    public ApproveBillsAdaper(Context context,
                              List<BillListBean.ResultValueBean.ItemsBean> listData) {
        this.mContext = context;
        this.listData = listData;
    }

    /**
     * There is only one row layout, so every position reports view type 0, matching the count of 1
     * below.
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
     * Only swaps the list reference and does not call `notifyDataSetChanged`, so the list is not
     * redrawn until the caller triggers it.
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

            // Inflating with a null parent means the item root's layout params are not resolved
            // against the `ListView`.
            view = ((Activity) mContext).getLayoutInflater().inflate(
                    R.layout.layout_approve_bills_listitem, null);

            viewHolder.tvBg = (TextView) view.findViewById(R.id.tv_bg);
            viewHolder.tvPerson = (TextView) view.findViewById(R.id.value_username);
            viewHolder.tvType = (TextView) view.findViewById(R.id.tv_value_type);
            viewHolder.tvNumber = (TextView) view
                    .findViewById(R.id.tv_value_number);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_value_name);
            viewHolder.tvDate = (TextView) view.findViewById(R.id.tv_value_date);
            viewHolder.layoutCheck = (RelativeLayout) view.findViewById(R.id.check_lin);
            viewHolder.layoutMulu = (RelativeLayout) view.findViewById(R.id.mulu);
            viewHolder.ivCheck = (ImageView) view.findViewById(R.id.iv_check_plsh);

            // Keeping the holder in the tag lets a recycled `convertView` skip the `findViewById`
            // lookups below.
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // The final `bean` is captured by both click listeners, so each rebind of a recycled row
        // replaces them with listeners for this position's item.
        final BillListBean.ResultValueBean.ItemsBean bean = listData.get(position);
        // Any exception while filling texts or parsing the colour is swallowed; the fields after
        // the failing call stay unset for this bind, but the listeners below are still attached
        // because they sit outside the try.
        try {
            viewHolder.tvType.setText(bean.getWfType());
            viewHolder.tvNumber.setText(bean.getProcessInstId());
            viewHolder.tvName.setText(bean.getProcessInstName());
            viewHolder.tvDate.setText(bean.getStartTime());
            viewHolder.tvPerson.setText(bean.getFqPartiName());
            // Both branches set an image so a recycled row never shows the previous item's check
            // state.
            if (bean.isChecked()) {
                viewHolder.ivCheck.setImageResource(R.drawable.cggl_djsp_gx);
            }else{
                viewHolder.ivCheck.setImageResource(R.drawable.cggl_djsp_wxzq);
            }

            // `Color.parseColor` throws `IllegalArgumentException` for a null or unrecognised
            // colour string, which the catch below absorbs.
            String color = Utils.getBgColorByType(bean.getWfCode());
            viewHolder.tvBg.setBackgroundColor(Color.parseColor(color));
        }catch (Exception e){

        }

        viewHolder.layoutMulu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = bean.getWfCode();

                // These three codes share one detail screen; a null wfCode throws
                // `NullPointerException` here inside the click handler.
                if (type.equals("djd") || type.equals("kjhj") || type.equals("xyjg")) {
                    Intent intent = new Intent(mContext, XunYuanJieGuo_Detail_Activity.class);
                    intent.putExtra("ItemsBean", bean);
                    intent.putExtra("status", 0);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = null;
                    // Codes not listed leave `intent` null, so the tap does nothing.
                    switch (type) {
                        case "cgsqb":
                            intent = new Intent(mContext, CaiGouShenQing_Activity.class);
                            break;
                        case "glcg":
                            intent = new Intent(mContext, GuanLianCaiGou_Activity.class);
                            break;
                        case "cgfawj":
                            intent = new Intent(mContext, CaiGouFangAn_Activity.class);
                            break;
                        case "cgjg":
                            intent = new Intent(mContext, CaiGouJieGuo_Activity.class);
                            break;
                        default:
                            break;
                    }
                    if (intent != null) {
                        intent.putExtra("ItemsBean", bean);
                        // The status extra from this adapter is always 0.
                        intent.putExtra("status", 0);
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        viewHolder.layoutCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop's local `bean` shadows the captured one only inside the loop; every
                // item is cleared, including the tapped one if it is still in `listData`.
                for (int i = 0; i < listData.size(); i++) {
                    BillListBean.ResultValueBean.ItemsBean bean = listData.get(i);
                    bean.setChecked(false);
                }
                // Since the tapped item was just cleared, this test finds false and checks it; for
                // example, tapping an already checked row leaves it checked and every other row
                // unchecked.
                if (bean.isChecked()) {
                    bean.setChecked(false);
                } else {
                    bean.setChecked(true);
                }
                // Redraws every visible row so the check images follow the new flags.
                notifyDataSetChanged();
            }
        });

        return view;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated.
     */
    class ViewHolder {
        public TextView tvType;
        public TextView tvNumber;
        public TextView tvName;
        public TextView tvDate;
        public TextView tvPerson;
        public RelativeLayout layoutCheck;
        public ImageView ivCheck;
        public TextView tvBg;
        public RelativeLayout layoutMulu;
    }
}
