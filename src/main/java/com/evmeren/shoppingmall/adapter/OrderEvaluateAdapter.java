/*
 * Lists orders waiting for evaluation; each row shows dispatch type, order number, status and
 * totals, plus one nested view per goods line. getView reuses rows through the LayoutViewHolder
 * tag, rebuilds the nested goods views on every bind, and wires the pay button to open
 * OrderCommentActivity for that row's orderNo. refreshList swaps the list reference and addList
 * appends to it; both then call notifyDataSetChanged so the list view rebinds.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.activity.OrderCommentActivity;
import com.evmeren.shoppingmall.javabean.OrderBean;

import java.util.List;

public class OrderEvaluateAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderBean.ResultValueBean.ItemsBean> orderList;

    public OrderEvaluateAdapter(Context context, List<OrderBean.ResultValueBean.ItemsBean> orderList) {
        mContext = context;
        this.orderList = orderList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the adapter can be built before data arrives and
        // refreshList can supply it later.
        return orderList == null ? 0 : orderList.size();
    }

    public void refreshList(List<OrderBean.ResultValueBean.ItemsBean> orderList) {
        this.orderList = orderList;
        notifyDataSetChanged();

    }

    public void addList(List<OrderBean.ResultValueBean.ItemsBean> orderList) {
        // Appends into the list object currently held, so the list passed in at construction or by
        // refreshList is modified in place.
        this.orderList.addAll(orderList);
        notifyDataSetChanged();

    }

    @Override
    public OrderBean.ResultValueBean.ItemsBean getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        LayoutViewHolder layoutViewHolder = null;
        // Inflation and findViewById run only for a fresh row. A recycled row gets its holder back
        // from the tag.
        if (view == null) {
            layoutViewHolder = new LayoutViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_order, parent, false);
            layoutViewHolder.typeTv = (TextView) view.findViewById(R.id.order_type_tv);
            layoutViewHolder.noTv = (TextView) view.findViewById(R.id.order_no_tv);
            layoutViewHolder.locIv = (ImageView) view.findViewById(R.id.loc_iv);
            layoutViewHolder.statusTv = (TextView) view.findViewById(R.id.order_status_tv);
            layoutViewHolder.goodsLayout = (LinearLayout) view.findViewById(R.id.goods_layout);
            layoutViewHolder.totalCountTv = (TextView) view.findViewById(R.id.total_count_tv);
            layoutViewHolder.totalPriceTv = (TextView) view.findViewById(R.id.total_price_tv);
            layoutViewHolder.canleTv = (TextView) view.findViewById(R.id.cancle_order_tv);
            layoutViewHolder.payTv = (TextView) view.findViewById(R.id.pay_order_tv);
            view.setTag(layoutViewHolder);
        } else {
            layoutViewHolder = (LayoutViewHolder) view.getTag();
        }
        // Any exception during binding stops the remaining steps and is caught and ignored, and
        // the row is still returned.
        try {
            final OrderBean.ResultValueBean.ItemsBean orderBean = orderList.get(pos);
            // Dispatch type "1" shows the location icon and the self-pickup label. Any other value
            // shows the package icon and the delivery label. A null type counts as any other
            // value.
            if ("1".equals(orderBean.getDispatchType())) {
                layoutViewHolder.locIv.setImageResource(R.drawable.orderloc);
                layoutViewHolder.typeTv.setText("自提");

            } else {
                layoutViewHolder.locIv.setImageResource(R.drawable.order_package);
                layoutViewHolder.typeTv.setText("物流配送");
            }
            layoutViewHolder.statusTv.setText(orderBean.getOrderStatusName());
            layoutViewHolder.noTv.setText("订单编号: " + orderBean.getOrderNo());
            // With an order quantity of 3 the text reads "共3件商品   合计:", and totalPriceTv shows the
            // money with a "¥" prefix.
            layoutViewHolder.totalCountTv.setText("共" + orderBean.getOrderQuantity() + "件商品   合计:");
            layoutViewHolder.totalPriceTv.setText("¥" + orderBean.getOrderMoney());
            // Clearing first is needed because a recycled row still holds the goods views of the
            // order it showed before. Without it, goods lists would pile up.
            layoutViewHolder.goodsLayout.removeAllViews();
            // The null check is repeated on each pass. A null or empty detail list leaves
            // goodsLayout empty.
            for (int i = 0; orderBean.getOrderDetailList() != null && i < orderBean.getOrderDetailList().size(); i++) {
                // The view is inflated with no parent, so the layout root's own layout parameters
                // are not applied, and addView below gives it the LinearLayout defaults.
                View goodView = LayoutInflater.from(mContext).inflate(R.layout.layout_good, null);
                TextView goodSpecificationTv = (TextView) goodView.findViewById(R.id.good_specification_tv);
                SimpleDraweeView goodIv = (SimpleDraweeView) goodView.findViewById(R.id.good_iv);
                TextView goodNameTv = (TextView) goodView.findViewById(R.id.good_name_tv);
                TextView priceTv = (TextView) goodView.findViewById(R.id.price_tv);
                TextView countTv = (TextView) goodView.findViewById(R.id.count_tv);
                OrderBean.ResultValueBean.ItemsBean.OrderDetailListBean detailBean = orderBean.getOrderDetailList().get(i);
                goodNameTv.setText(detailBean.getGoodsName());
                goodSpecificationTv.setText(detailBean.getStandard() + "/" + detailBean.getUnits());
                priceTv.setText("¥" + detailBean.getOutputPrice());
                countTv.setText("X" + detailBean.getQuantity());
                String picurl = detailBean.getGoodsUrl();
                // A missing, empty or "null" URL leaves the freshly inflated image view as the
                // layout defines it. These views are never reused, so no old image can remain.
                if (picurl != null && !"".equals(picurl) && !"null".equals(picurl)) {
                    String imageUrl = picurl;
                    Uri uri = Uri.parse(imageUrl);
                    goodIv.setImageURI(uri);
                }

                layoutViewHolder.goodsLayout.addView(goodView);
            }

            // Set on each bind, so it replaces the listener of the order the row showed before.
            // orderBean is final, so a click opens the order bound at that time.
            layoutViewHolder.payTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, OrderCommentActivity.class);
                    intent.putExtra("orderNo", orderBean.getOrderNo());
                    mContext.startActivity(intent);
                }
            });

        } catch (Exception e) {
        }
        return view;
    }


    /**
     * Caches the row's child views so recycled rows skip the lookups.
     */
    private static class LayoutViewHolder {
        TextView typeTv;
        TextView noTv;
        ImageView locIv;
        TextView statusTv;
        LinearLayout goodsLayout;
        TextView totalCountTv;
        TextView totalPriceTv;
        TextView canleTv;
        TextView payTv;
    }
}
