/*
 * Lists orders awaiting shipment with the same row shape as the evaluation list, but without an
 * order number or button actions. getView inflates item_send_order once per row and keeps its
 * views in LayoutViewHolder via the tag. On each bind it sets the dispatch icon and label, status
 * and totals, and rebuilds one layout_good view per detail line. refreshList swaps the list
 * reference and addList appends into it; both call notifyDataSetChanged.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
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
import com.evmeren.shoppingmall.javabean.OrderBean;

import java.util.List;

public class OrderSendAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderBean.ResultValueBean.ItemsBean> orderList;

    public OrderSendAdapter(Context context, List<OrderBean.ResultValueBean.ItemsBean> orderList) {
        mContext = context;
        this.orderList = orderList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return orderList == null ? 0 : orderList.size();
    }

    public void refreshList(List<OrderBean.ResultValueBean.ItemsBean> orderList) {
        this.orderList = orderList;
        notifyDataSetChanged();
    }

    public void addList(List<OrderBean.ResultValueBean.ItemsBean> orderList) {
        // Modifies the held list in place; that is also the caller's list if it came in through
        // the constructor or refreshList.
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
        if (view == null) {
            layoutViewHolder = new LayoutViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_send_order, parent, false);
            layoutViewHolder.typeTv = (TextView) view.findViewById(R.id.order_type_tv);
            layoutViewHolder.goodsLayout = (LinearLayout) view.findViewById(R.id.goods_layout);
            layoutViewHolder.locIv = (ImageView) view.findViewById(R.id.loc_iv);
            layoutViewHolder.statusTv = (TextView) view.findViewById(R.id.order_status_tv);
            layoutViewHolder.totalCountTv = (TextView) view.findViewById(R.id.total_count_tv);
            layoutViewHolder.totalPriceTv = (TextView) view.findViewById(R.id.total_price_tv);
            layoutViewHolder.canleTv = (TextView) view.findViewById(R.id.cancle_order_tv);
            layoutViewHolder.payTv = (TextView) view.findViewById(R.id.pay_order_tv);
            view.setTag(layoutViewHolder);
        } else {
            layoutViewHolder = (LayoutViewHolder) view.getTag();
        }
        // An exception anywhere in binding is caught and ignored, leaving the row with whatever
        // was set before it was thrown.
        try {
            OrderBean.ResultValueBean.ItemsBean order = orderList.get(pos);
            // Dispatch type "1" selects the location icon and the self-pickup label. Any other
            // value, null included, selects the package icon and the delivery label, because
            // equals is called on the literal.
            if ("1".equals(order.getDispatchType())) {
                layoutViewHolder.locIv.setImageResource(R.drawable.orderloc);
                layoutViewHolder.typeTv.setText("自提");

            } else {
                layoutViewHolder.locIv.setImageResource(R.drawable.order_package);
                layoutViewHolder.typeTv.setText("物流配送");
            }
            layoutViewHolder.statusTv.setText(order.getOrderStatusName());
            // For example, a quantity of 4 and an order money value printed as 25.5 show "共4件商品
            // 合计:" and "¥25.5".
            layoutViewHolder.totalCountTv.setText("共" + order.getOrderQuantity() + "件商品   合计:");
            layoutViewHolder.totalPriceTv.setText("¥" + order.getOrderMoney());
            // Removing the old goods views first keeps a recycled row from showing the previous
            // order's goods alongside the new ones.
            layoutViewHolder.goodsLayout.removeAllViews();
            // A null or empty detail list adds no goods views. The null check runs on every pass.
            for (int i = 0; order.getOrderDetailList() != null && i < order.getOrderDetailList().size(); i++) {
                View goodView = LayoutInflater.from(mContext).inflate(R.layout.layout_good, null);
                TextView goodSpecificationTv = (TextView) goodView.findViewById(R.id.good_specification_tv);
                SimpleDraweeView goodIv = (SimpleDraweeView) goodView.findViewById(R.id.good_iv);
                TextView goodNameTv = (TextView) goodView.findViewById(R.id.good_name_tv);
                TextView priceTv = (TextView) goodView.findViewById(R.id.price_tv);
                TextView countTv = (TextView) goodView.findViewById(R.id.count_tv);
                OrderBean.ResultValueBean.ItemsBean.OrderDetailListBean detailBean = order.getOrderDetailList().get(i);
                goodNameTv.setText(detailBean.getGoodsName());
                // Spec text joins standard and units with a slash, for example "1kg/box". Price is
                // the detail's output price prefixed with "¥".
                goodSpecificationTv.setText(detailBean.getStandard() + "/" + detailBean.getUnits());
                priceTv.setText("¥" + detailBean.getOutputPrice());
                countTv.setText("X" + detailBean.getQuantity());
                String picurl = detailBean.getGoodsUrl();
                if (picurl != null && !"".equals(picurl) && !"null".equals(picurl)) {
                    String imageUrl = picurl;
                    Uri uri = Uri.parse(imageUrl);
                    goodIv.setImageURI(uri);
                }

                // Each goods view is appended in list order, so goods appear in the order the
                // detail list holds them.
                layoutViewHolder.goodsLayout.addView(goodView);
            }

        } catch (Exception e) {
        }
        return view;
    }


    /**
     * Holds the looked-up child views of one row so recycled rows reuse them.
     */
    private static class LayoutViewHolder {
        TextView typeTv;
        ImageView locIv;
        TextView statusTv;
        LinearLayout goodsLayout;
        TextView totalCountTv;
        TextView totalPriceTv;
        TextView canleTv;
        TextView payTv;
    }
}
