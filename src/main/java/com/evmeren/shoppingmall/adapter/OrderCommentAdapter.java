/*
 * Backs a list of goods rows on an order evaluation screen, drawing from one of two lists chosen
 * by dispathType. When dispathType is "1", getCount and getView read orderDetailList; any other
 * value makes them read goodList, and refreshList and addList change only goodList. getView
 * inflates a row once, caches its views in LayoutViewHolder through the view tag, then fills
 * picture, name, spec, price and count from the chosen bean. dispathType must be non-null because
 * both getCount and getView call equals on it.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.javabean.OrderDetailBean;

import java.util.List;

public class OrderCommentAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderDetailBean.ResultValueBean.OrderDetailListBean> orderDetailList;
    private List<OrderDetailBean.ResultValueBean.OrderPackageListBean.GoodsListBean> goodList;
    /**
     * Set only in the constructor; it decides which of the two lists drives the rows.
     */
    private String dispathType;

    public OrderCommentAdapter(Context context, List<OrderDetailBean.ResultValueBean.OrderPackageListBean.GoodsListBean> goodList, List<OrderDetailBean.ResultValueBean.OrderDetailListBean> orderDetailList, String dispathType) {
        mContext = context;
        this.orderDetailList = orderDetailList;
        this.goodList = goodList;
        this.dispathType = dispathType;
    }

    @Override
    public int getCount() {
        int i = 0;
        // For example, dispathType "1" with three entries in orderDetailList gives 3 rows whatever
        // goodList holds, and dispathType "2" with goodList null gives 0 rows.
        if (dispathType.equals("1")) {
            if (orderDetailList != null) {
                i = orderDetailList.size();
            }
        } else {
            if (goodList != null) {
                i = goodList.size();
            }
        }
        return i;
    }

    /**
     * Replaces the reference and asks the list view to redraw. With dispathType "1" the row count
     * still comes from orderDetailList.
     */
    public void refreshList(List<OrderDetailBean.ResultValueBean.OrderPackageListBean.GoodsListBean> goodList) {
        this.goodList = goodList;
        notifyDataSetChanged();

    }

    /**
     * Appends into the list object currently held, so the list given to the constructor or to
     * refreshList is changed in place and must support addAll.
     */
    public void addList(List<OrderDetailBean.ResultValueBean.OrderPackageListBean.GoodsListBean> goodList) {
        this.goodList.addAll(goodList);
        notifyDataSetChanged();

    }

    @Override
    public Object getItem(int position) {
        // Reads goodList regardless of dispathType.
        return goodList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the row slot, not the goods item.
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        LayoutViewHolder layoutViewHolder = null;
        // A null view means there is no row to recycle: inflate one, look up every child once and
        // store the holder as the tag. Otherwise the tag stored here is read back.
        if (view == null) {
            layoutViewHolder = new LayoutViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_order_evaluate_comment, parent, false);
            layoutViewHolder.expressIv = (ImageView) view.findViewById(R.id.ordercomment_expres_iv);
            layoutViewHolder.expressTv = (TextView) view.findViewById(R.id.ordercomment_express_tv);
            layoutViewHolder.goodIv = (SimpleDraweeView) view.findViewById(R.id.ordercomment_good_iv);
            layoutViewHolder.nameTv = (TextView) view.findViewById(R.id.ordercomment_name_tv);
            layoutViewHolder.speTv = (TextView) view.findViewById(R.id.ordercomment_specification_tv);
            layoutViewHolder.countTv = (TextView) view.findViewById(R.id.ordercomment_count_tv);
            layoutViewHolder.priceTv = (TextView) view.findViewById(R.id.ordercomment_price_tv);
            layoutViewHolder.commentTv1 = (TextView) view.findViewById(R.id.ordercomment_comment1_tv);
            layoutViewHolder.commentIv1 = (ImageView) view.findViewById(R.id.ordercomment_comment1_iv);
            layoutViewHolder.commentTv2 = (TextView) view.findViewById(R.id.ordercomment_comment2_tv);
            layoutViewHolder.commentIv2 = (ImageView) view.findViewById(R.id.ordercomment_comment2_iv);
            layoutViewHolder.commentTv3 = (TextView) view.findViewById(R.id.ordercomment_comment3_tv);
            layoutViewHolder.commentIv3 = (ImageView) view.findViewById(R.id.ordercomment_comment3_iv);
            layoutViewHolder.contentEt = (EditText) view.findViewById(R.id.ordercomment_content_et);
            layoutViewHolder.imageGridView = (GridView) view.findViewById(R.id.ordercomment_gridview);
            view.setTag(layoutViewHolder);
        } else {
            layoutViewHolder = (LayoutViewHolder) view.getTag();
        }
        if (dispathType.equals("1")) {
            OrderDetailBean.ResultValueBean.OrderDetailListBean orderDetailListBean = orderDetailList.get(pos);
            String picurl = orderDetailListBean.getGoodsUrl();
            if (picurl != null && !"".equals(picurl) && !"null".equals(picurl)) {
                String imageUrl = picurl;
                Uri uri = Uri.parse(imageUrl);
                layoutViewHolder.goodIv.setImageURI(uri);
            }
            layoutViewHolder.nameTv.setText(orderDetailListBean.getGoodsName());
            // Spec is standard, a slash, then units: standard "500g" and units "bag" give
            // "500g/bag". Count is "X" plus quantity, for example "X2".
            layoutViewHolder.speTv.setText(orderDetailListBean.getStandard() + "/" + orderDetailListBean.getUnits());
            // This branch shows the detail's output price, while the other branch shows the goods
            // total price.
            layoutViewHolder.priceTv.setText("¥" + orderDetailListBean.getOutputPrice());
            layoutViewHolder.countTv.setText("X" + orderDetailListBean.getQuantity());
        } else {
            OrderDetailBean.ResultValueBean.OrderPackageListBean.GoodsListBean goodBean = goodList.get(pos);
            String picurl = goodBean.getGoodsUrl();
            if (picurl != null && !"".equals(picurl) && !"null".equals(picurl)) {
                String imageUrl = picurl;
                Uri uri = Uri.parse(imageUrl);
                layoutViewHolder.goodIv.setImageURI(uri);
            }
            layoutViewHolder.nameTv.setText(goodBean.getGoodsName());
            layoutViewHolder.speTv.setText(goodBean.getStandard() + "/" + goodBean.getUnits());
            layoutViewHolder.priceTv.setText("¥" + goodBean.getTotalPrice());
            layoutViewHolder.countTv.setText("X" + goodBean.getQuantity());

        }


        return view;
    }


    /**
     * Holds the views of one inflated row, so recycled rows reuse the lookups made when the row
     * was created.
     */
    private static class LayoutViewHolder {
        ImageView expressIv;
        TextView expressTv;
        SimpleDraweeView goodIv;
        TextView nameTv;
        TextView speTv;
        TextView countTv;
        TextView priceTv;
        TextView commentTv1;
        ImageView commentIv1;
        TextView commentTv2;
        ImageView commentIv2;
        TextView commentTv3;
        ImageView commentIv3;
        EditText contentEt;
        GridView imageGridView;
    }
}
