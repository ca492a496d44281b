/*
 * Binds a list of visitor booking items to reusable list rows. The row's header text, header
 * colour and time and number labels depend on the item's visitStatus, and its source label depends
 * on visitType. getView reuses rows through a ViewHolder stored as the view tag, so every field
 * must be rewritten on each bind. Each row gets two click listeners that pass the same item as the
 * "xinjian" extra: the fuzhi icon opens NewCreateActivity, and the whole row opens DJXQActivity
 * with visitType also sent as "type".
 */
package console.nari.mylibrary.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import console.nari.mylibrary.R;
import console.nari.mylibrary.activity.DJXQActivity;
import console.nari.mylibrary.activity.NewCreateActivity;
import console.nari.mylibrary.bean.FKYYListBean;

import java.util.List;


public class FragmentItemAdapter extends BaseAdapter {

    // 数据源
    private List<FKYYListBean.ResultValueBean.ItemsBean> mList;
    private Context context;

    public FragmentItemAdapter(Context context, List<FKYYListBean.ResultValueBean.ItemsBean> mList) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A row is inflated only when no recycled view is offered. Its ViewHolder is attached as
        // the tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // 绑定数据到各个item中
        final FKYYListBean.ResultValueBean.ItemsBean itemsBean = mList.get(position);

        // visitStatus picks one of three layouts of the same fields: "0" shows expectEntryTime
        // with bookNo, "1" shows actualEntryTime with visitNo, and "2" shows actualLeaveTime with
        // visitNo. A null value is written as empty text because a recycled row would otherwise
        // keep the text of the item it showed before.
        if ("0".equals(itemsBean.visitStatus)) {
            vh.title_name.setText("未进场");
            vh.title.setBackgroundColor(context.getResources().getColor(R.color.weijinchang));
            vh.time.setText("预计来访");
            if (itemsBean.expectEntryTime != null) {
                vh.time_value.setText(itemsBean.expectEntryTime);
            } else {
                vh.time_value.setText("");
            }
            vh.number.setText("预约编号");
            if (itemsBean.bookNo != null) {
                vh.number_value.setText(itemsBean.bookNo);
            } else {
                vh.number_value.setText("");
            }
        } else if ("1".equals(itemsBean.visitStatus)) {
            vh.title_name.setText("已进场");
            vh.title.setBackgroundColor(context.getResources().getColor(R.color.yijinchang));
            vh.time.setText("实际来访");
            if (itemsBean.actualEntryTime != null) {
                vh.time_value.setText(itemsBean.actualEntryTime);
            } else {
                vh.time_value.setText("");
            }
            vh.number.setText("单据编号");
            if (itemsBean.visitNo != null) {
                vh.number_value.setText(itemsBean.visitNo);
            } else {
                vh.number_value.setText("");
            }
        } else if ("2".equals(itemsBean.visitStatus)) {
            vh.title_name.setText("已离开");
            vh.title.setBackgroundColor(context.getResources().getColor(R.color.yilikai));
            vh.time.setText("实际离开");
            if (itemsBean.actualLeaveTime != null) {
                vh.time_value.setText(itemsBean.actualLeaveTime);
            } else {
                vh.time_value.setText("");
            }
            vh.number.setText("单据编号");
            if (itemsBean.visitNo != null) {
                vh.number_value.setText(itemsBean.visitNo);
            } else {
                vh.number_value.setText("");
            }
        }
        // visitType sets the source label. The fuzhi icon is shown for types "0", "1" and "2", and
        // for "9" it is set INVISIBLE, which hides it but keeps its layout space.
        if ("0".equals(itemsBean.visitType)) {//0：一体机
            vh.title_type.setText("一体机");
            vh.fuzhi.setVisibility(View.VISIBLE);
        } else if ("1".equals(itemsBean.visitType)) {//1：APP
            vh.title_type.setText("APP");
            vh.fuzhi.setVisibility(View.VISIBLE);
        } else if ("2".equals(itemsBean.visitType)) {//2：网页
            vh.title_type.setText("网页");
            vh.fuzhi.setVisibility(View.VISIBLE);
        } else if ("9".equals(itemsBean.visitType)) {//9：VIP
            vh.title_type.setText("VIP");
            vh.fuzhi.setVisibility(View.INVISIBLE);
        } else {
            vh.title_type.setText("");
        }
        // These fields are bound the same way whatever the status, with each null mapped to empty
        // text.
        if (itemsBean.visitName != null) {
            vh.name_value.setText(itemsBean.visitName);
        } else {
            vh.name_value.setText("");
        }
        if (itemsBean.visitPhone != null) {
            vh.phone_value.setText(itemsBean.visitPhone);
        } else {
            vh.phone_value.setText("");
        }
        if (itemsBean.visitReason != null) {
            vh.why_value.setText(itemsBean.visitReason);
        } else {
            vh.why_value.setText("");
        }
        if (itemsBean.createTime != null) {
            vh.tijiao_value.setText(itemsBean.createTime);
        } else {
            vh.tijiao_value.setText("");
        }

        // The listeners are set again on every bind so that a recycled row's clicks capture the
        // current itemsBean instead of the one it last displayed. putExtra only accepts the item
        // because its class is Serializable or Parcelable.
        vh.fuzhi.setOnClickListener(new View.OnClickListener() {//复制按钮，跳转到新建页面
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewCreateActivity.class);
                intent.putExtra("xinjian", itemsBean);
                context.startActivity(intent);
            }
        });
        // Besides the whole item, the detail screen also gets visitType on its own under "type".
        vh.item.setOnClickListener(new View.OnClickListener() {//点击整个item进入这条访客的详细信息界面。
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DJXQActivity.class);
                intent.putExtra("xinjian", itemsBean);
                intent.putExtra("type", itemsBean.visitType);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Inner class that holds the row's child views, looked up once per inflated row.
     */
    class ViewHolder {
        private TextView title_name;
        private TextView title_type;
        private TextView name_value;
        private TextView phone_value;
        private TextView number;
        private TextView number_value;
        private TextView time_value;
        private TextView time;
        private TextView why_value;
        private TextView tijiao_value;
        private ImageView fuzhi;
        private RelativeLayout title;
        private RelativeLayout item;

        public ViewHolder(View view) {
            title_name = (TextView) view.findViewById(R.id.tv_item_title_name);
            title_type = (TextView) view.findViewById(R.id.tv_item_title_type);
            name_value = (TextView) view.findViewById(R.id.tv_item_name_value);
            phone_value = (TextView) view.findViewById(R.id.tv_item_phone_value);
            number = (TextView) view.findViewById(R.id.tv_item_number);
            number_value = (TextView) view.findViewById(R.id.tv_item_number_value);
            time_value = (TextView) view.findViewById(R.id.tv_item_time_value);
            time = (TextView) view.findViewById(R.id.tv_item_time);
            why_value = (TextView) view.findViewById(R.id.tv_item_why_value);
            tijiao_value = (TextView) view.findViewById(R.id.tv_item_tijiao_value);
            fuzhi = (ImageView) view.findViewById(R.id.iv_item_fuzhi);
            title = (RelativeLayout) view.findViewById(R.id.rl_item_title);
            item = (RelativeLayout) view.findViewById(R.id.item);

        }
    }


}
