/*
 * Renders a refund detail as a mixed list in which each RefundsDetailEntity carries a type from 0
 * to 3 and a payload whose class depends on that type. getView picks the layout, view holder and
 * cast that match the type. Type 0 shows the order summary with the applicant and the total, type
 * 1 a sub-order header with its apply and refund times, type 2 a refund amount line, and type 3
 * one refunded good with image, name, spec, price and quantity. Android reuses convert views only
 * among rows of the same view type, which is why each branch can trust the holder it reads back
 * from the tag.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.javabean.RefundsDetailBean;
import com.evmeren.shoppingmall.javabean.RefundsDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class RefundsDetailAdapter extends BaseAdapter {

    /**
     * The constructor overwrites this with its argument, so the empty default never survives
     * construction; the caller's list is used by reference.
     */
    private List<RefundsDetailEntity> list = new ArrayList<>();
    private Context mContext;


    public RefundsDetailAdapter(Context mContext, List<RefundsDetailEntity> list) {
        this.mContext = mContext;
        this.list = list;
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView then never asks for an item or a view.
        return null == list ? 0 : list.size();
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
    public int getViewTypeCount() {
        // Must stay at four, because every value returned by getItemViewType has to fall in 0..3,
        // the range Android uses to index its pools of recycled views.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's type drives both the layout chosen in getView and the recycle pool a row's
        // view goes back to.
        return list.get(position).getType();
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        Layout1ViewHolder layout1ViewHolder = null;
        Layout2ViewHolder layout2ViewHolder = null;
        Layout3ViewHolder layout3ViewHolder = null;
        Layout4ViewHolder layout4ViewHolder = null;

        int type = getItemViewType(pos);
        switch (type) {
            case 0:
                // A null view means no view of this type was free for reuse, so the layout is
                // inflated against the parent without being attached, and its children are found
                // once and cached in a holder on the tag.
                if (view == null) {
                    layout1ViewHolder = new Layout1ViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.layout_refunds_item, parent, false);

                    layout1ViewHolder.orderNoTv = ((TextView) view.findViewById(R.id.tv_order_no));
                    layout1ViewHolder.phoneTv = ((TextView) view.findViewById(R.id.tv_apply_userphone));
                    layout1ViewHolder.nameTv = ((TextView) view.findViewById(R.id.tv_apply_username));
                    layout1ViewHolder.userIdTv = ((TextView) view.findViewById(R.id.tv_apply_userid));
                    layout1ViewHolder.refundsTotalMountTv = ((TextView) view.findViewById(R.id.tv_refunds_total_mount));
                    view.setTag(layout1ViewHolder);
                } else {
                    layout1ViewHolder = (Layout1ViewHolder) view.getTag();
                }
                // The type 0 payload must be the top-level ResultValueBean, or the cast throws
                // ClassCastException. The "" prefix turns whatever each getter returns into text.
                RefundsDetailBean.ResultValueBean item1 = (RefundsDetailBean.ResultValueBean) list.get(pos).getData();

                layout1ViewHolder.nameTv.setText("" + item1.getPersonName());
                layout1ViewHolder.phoneTv.setText("" + item1.getPersonMobile());
                layout1ViewHolder.userIdTv.setText("" + item1.getUserId());
                layout1ViewHolder.orderNoTv.setText("" + item1.getOrderNo());
                // The yuan sign is put before the raw total with no formatting, so a total of 12.5
                // shows as ¥12.5.
                layout1ViewHolder.refundsTotalMountTv.setText("¥" + item1.getTotalMoney());

                break;
            case 1:
                if (view == null) {
                    layout2ViewHolder = new Layout2ViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.layout_refunds_item_top, parent, false);

                    layout2ViewHolder.subOrderNoTv = ((TextView) view.findViewById(R.id.tv_sub_order_no));
                    layout2ViewHolder.applyTimeTv = ((TextView) view.findViewById(R.id.tv_apply_time));
                    layout2ViewHolder.refundsTimeTv = ((TextView) view.findViewById(R.id.tv_refunds_time));

                    view.setTag(layout2ViewHolder);
                } else {
                    layout2ViewHolder = (Layout2ViewHolder) view.getTag();
                }

                // The type 1 payload is one sub-order, shown as its sub-order number and its
                // application and refund times as returned.
                RefundsDetailBean.ResultValueBean.OrderInfoRefundBean item2 = (RefundsDetailBean.ResultValueBean.OrderInfoRefundBean) list.get(pos).getData();
                layout2ViewHolder.subOrderNoTv.setText("" + item2.getJdOrderNo());
                layout2ViewHolder.applyTimeTv.setText("" + item2.getSqsj());
                layout2ViewHolder.refundsTimeTv.setText("" + item2.getTksj());


                break;
            case 2:
                if (view == null) {
                    layout3ViewHolder = new Layout3ViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.layout_refunds_item_bottom, parent, false);
                    layout3ViewHolder.refundsMountTv = ((TextView) view.findViewById(R.id.tv_refunds_mount));

                    view.setTag(layout3ViewHolder);
                } else {
                    layout3ViewHolder = (Layout3ViewHolder) view.getTag();
                }

                // The type 2 payload is already a String amount, so "30.00" shows as "¥30.00".
                String item3 = (String) list.get(pos).getData();
                layout3ViewHolder.refundsMountTv.setText("¥" + item3);
                break;
            case 3:
                if (view == null) {
                    layout4ViewHolder = new Layout4ViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail_good, parent, false);
                    layout4ViewHolder.nameTv = (TextView) view.findViewById(R.id.good_name_tv);
                    layout4ViewHolder.specificationTv = (TextView) view.findViewById(R.id.good_specification_tv);
                    layout4ViewHolder.priceTV = (TextView) view.findViewById(R.id.price_tv);
                    layout4ViewHolder.countTV = (TextView) view.findViewById(R.id.count_tv);
                    layout4ViewHolder.goodIv = (SimpleDraweeView) view.findViewById(R.id.good_iv);
                    view.setTag(layout4ViewHolder);
                } else {
                    layout4ViewHolder = (Layout4ViewHolder) view.getTag();
                }

                // The type 3 payload is one refunded goods entry nested under a sub-order.
                RefundsDetailBean.ResultValueBean.OrderInfoRefundBean.OrderInfoRefundGoodsBean item4 = (RefundsDetailBean.ResultValueBean.OrderInfoRefundBean.OrderInfoRefundGoodsBean) list.get(pos).getData();
                String picurl = item4.getPicUrl();
                // Empty strings and the literal text "null" count as no URL. The else branch
                // clears the image with a null Uri so that a recycled row does not keep the
                // previous good's picture.
                if (picurl != null && !"".equals(picurl) && !"null".equals(picurl)) {
                    String imageUrl = picurl;
                    Uri uri = Uri.parse(imageUrl);
                    layout4ViewHolder.goodIv.setImageURI(uri);
                } else {
                    layout4ViewHolder.goodIv.setImageURI((Uri) null);
                }
                layout4ViewHolder.nameTv.setText(item4.getGoodsName());
                // Standard and unit are joined by a slash, so 500 and g give "500/g", and the
                // count reads as X followed by the refunded quantity, for example X2.
                layout4ViewHolder.specificationTv.setText(item4.getStandard() + "/" + item4.getUnits());
                layout4ViewHolder.priceTV.setText("¥" + item4.getOutPrice());
                layout4ViewHolder.countTV.setText("X" + item4.getRefundQuantity());
                break;
            // Any other type returns the view as it was passed in, with nothing bound.
            default:
                break;

        }

        return view;
    }

    /**
     * Caches the five text views of the type 0 summary layout.
     */
    private static class Layout1ViewHolder {
        TextView orderNoTv;
        TextView phoneTv;
        TextView nameTv;
        TextView userIdTv;
        TextView refundsTotalMountTv;
    }

    private static class Layout2ViewHolder {
        TextView subOrderNoTv;
        TextView applyTimeTv;
        TextView refundsTimeTv;
    }

    private static class Layout3ViewHolder {
        TextView refundsMountTv;
    }

    private static class Layout4ViewHolder {
        TextView nameTv;
        TextView specificationTv;
        TextView priceTV;
        TextView countTV;
        SimpleDraweeView goodIv;
    }

}
