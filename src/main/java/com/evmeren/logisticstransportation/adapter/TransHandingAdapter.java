/*
 * Fills one RecyclerView row per TranListReponseBean.ResultValueBean in the caller's list.
 * onCreateViewHolder inflates item_handing, and the holder's views are bound by ButterKnife.
 * onBindViewHolder copies bean fields into text views and picks a status icon with setOrderStatus.
 * It builds a partly bold summary with setOrderDetail, shows or hides the driver block and the
 * phone icons, and attaches call and row click handlers. The list is kept as passed, so the item
 * count and contents always follow that list.
 */
package com.evmeren.logisticstransportation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmeren.logisticstransportation.R;
import com.evmeren.logisticstransportation.bean.TranListReponseBean;

import java.util.List;

import nari.com.baselibrary.listener.OnItemClickLitener_RecycleView;

public class TransHandingAdapter extends RecyclerView.Adapter<TransHandingAdapter.HandingViewHolder> {

    /**
     * Used to inflate rows and, cast to Activity, to start phone calls. A context that is not an
     * Activity makes a phone-icon tap throw ClassCastException.
     */
    private Context context;

    /**
     * Read directly by getItemCount and onBindViewHolder, so it must be non-null.
     */
    private List<TranListReponseBean.ResultValueBean> list_items;

    /**
     * Optional. When it is null, rows get no click handler at all.
     */
    private OnItemClickLitener_RecycleView onItemClickLitener;


    public TransHandingAdapter(Context ctx, List<TranListReponseBean.ResultValueBean> items) {
        this.context = ctx;
        this.list_items = items;
    }

    /**
     * The handler is attached during binding only if this listener is non-null at that time. Rows
     * bound before this call get no row click until they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener_RecycleView mOnItemClickLitener) {
        this.onItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public HandingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row takes its layout params from it. attachToRoot is false
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_handing, parent, false);
        final HandingViewHolder handingViewHolder = new HandingViewHolder(view);
        return handingViewHolder;
    }

    @Override
    public void onBindViewHolder(final HandingViewHolder holder, final int position) {

        final TranListReponseBean.ResultValueBean itemsBean = list_items.get(position);

        //订单状态图标
        setOrderStatus(itemsBean.getYdzt(),holder.statusIv);
        // Every text and visibility below is set on every bind, because holders are reused across
        // positions.
        holder.orderNoTv.setText(itemsBean.getFhdh());

        setOrderDetail(itemsBean, holder.msgTv);
        holder.receiverTv.setText(itemsBean.getShrxm());
        holder.phoneTv.setText(itemsBean.getShrlxfs());
        holder.sellerTv.setText(itemsBean.getXsrxm());
        holder.sellerPhoneTv.setText(itemsBean.getXsrlxdh());
        holder.driverPhoneTv.setText(itemsBean.getSjh());
        holder.driverTv.setText(itemsBean.getSjxm());

        //时间
        if (!TextUtils.isEmpty(itemsBean.getWtsj())) {
            // An empty or null submit time hides the line with GONE, so the row takes no space for
            // it.
            holder.timeTv.setText("提交时间: " + itemsBean.getWtsj());
            holder.timeTv.setVisibility(View.VISIBLE);
        }else{
            holder.timeTv.setVisibility(View.GONE);
        }

        //发货方式
        if (itemsBean.getFhfs().equals("01") || itemsBean.getFhfs().equals("04") || itemsBean.getFhfs().equals("05")) {
            // getFhfs() must be non-null, since equals is called on it first. Codes 01, 04 and 05
            // show the driver block; 02, 03, 06 to 09 and the empty string hide it. Any other code
            // leaves the block as this holder last had it.
            holder.driverView.setVisibility(View.VISIBLE);
        }else if(itemsBean.getFhfs() == null || itemsBean.getFhfs().equals("") || itemsBean.getFhfs().equals("03")
                || itemsBean.getFhfs().equals("02")|| itemsBean.getFhfs().equals("06")|| itemsBean.getFhfs().equals("07")
                || itemsBean.getFhfs().equals("08")|| itemsBean.getFhfs().equals("09")){
            holder.driverView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(itemsBean.getShrlxfs())) {
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // when a number is missing.
            holder.phoneUv.setVisibility(View.INVISIBLE);
        } else {
            holder.phoneUv.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(itemsBean.getXsrlxdh())) {
            holder.selllerPhoneUv.setVisibility(View.INVISIBLE);
        } else {
            holder.selllerPhoneUv.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(itemsBean.getSjh())) {
            holder.driverPhoneUv.setVisibility(View.INVISIBLE);
        } else {
            holder.driverPhoneUv.setVisibility(View.VISIBLE);
        }

        // The number is captured from the text view after setText, so a tap dials exactly what was
        // shown at bind time. The listener is replaced on each bind, so a reused holder never
        // dials an earlier row's number.
        final String phoneTvStr = holder.phoneTv.getText().toString();
        holder.phoneUv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ACTION_CALL places the call directly, without the dialer's confirmation, and
                // needs the CALL_PHONE permission.
                intent.setAction("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:" + phoneTvStr));
                ((Activity) context).startActivity(intent);
            }
        });

        final String driverPhoneStr = holder.driverPhoneTv.getText().toString();
        holder.driverPhoneUv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:" + driverPhoneStr));
                ((Activity) context).startActivity(intent);
            }
        });

        final String sellerStr = holder.sellerPhoneTv.getText().toString();
        holder.selllerPhoneUv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:" + sellerStr));
                ((Activity) context).startActivity(intent);
            }
        });


        //如果设置了回调，则设置点击事件
        if (onItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than using the bind-time position.
                    // The index then matches the current layout even after items were inserted or
                    // moved without a rebind.
                    int pos = holder.getLayoutPosition();
                    onItemClickLitener.onItemClick(v, pos);
                }
            });
        }

    }

    /**
     * ydzt must be non-null. A code with no drawable, such as "04", clears statusIv, so a
     * recycled holder does not keep its earlier icon.
     */
    private void setOrderStatus(String ydzt, ImageView statusIv) {

        // Zero means "no icon", since valid resource ids are never 0.
        int statusRes = 0 ;

        // Matching is exact string equality. Codes 01 to 03 and 05 to 11 each map to one drawable,
        // and a value such as "3" or " 03" gets no icon.
        if (ydzt.equals("01")) {
            statusRes = R.drawable.wlys_jxzlb_ydxd;
        } else if (ydzt.equals("02")) {
            statusRes = R.drawable.wlys_jxzlb_dys;
        } else if (ydzt.equals("03")) {
            statusRes = R.drawable.wlys_jxzlb_ysz;
        } else if (ydzt.equals("05")) {
            statusRes = R.drawable.wlys_jxzlb_qsdqr;
        } else if (ydzt.equals("06")) {
            statusRes = R.drawable.wlys_ywclb_ywc;
        } else if (ydzt.equals("07")) {
            statusRes = R.drawable.wlys_jxzlb_yth;
        } else if (ydzt.equals("08")) {
            statusRes = R.drawable.wlys_ywclb_yzf;
        } else if (ydzt.equals("09")) {
            statusRes = R.drawable.wlys_jxzlb_fhsq;
        } else if (ydzt.equals("10")) {
            statusRes = R.drawable.wlys_jxzlb_fhsp;
        } else if (ydzt.equals("11")) {
            statusRes = R.drawable.wlys_jxzlb_wljj;
        }

        if(statusRes != 0){
            statusIv.setImageResource(statusRes);
        } else {
            statusIv.setImageDrawable(null);
        }
    }

    /**
     * Builds "Xmmc (Xmdyh，Xsddh)，date，…" with a shipping-method sentence at the end, then makes
     * three ranges bold, 1.1 times larger and dark grey: the project name, the date and the
     * method-name part. The date is Fhrq unless that is null or blank, otherwise Yqfhsj. getXmmc,
     * getXmdyh, getXsddh and getFhfs must all be non-null.
     */
    private void setOrderDetail(TranListReponseBean.ResultValueBean itemsBean, TextView msgTv) {
        String qYdate = "";
        int start1 = 0, end1 = 0, start2 = 0, end2 = 0, start3 = 0, end3 = 0;
        if (itemsBean.getFhrq() != null && !itemsBean.getFhrq().trim().equals("")) {
            qYdate = itemsBean.getFhrq();
        } else {
            qYdate = itemsBean.getYqfhsj();
        }
        // A null fallback becomes empty so that qYdate.length() below cannot throw.
        if (qYdate == null) {
            qYdate = "";
        }
        if (qYdate != null && !qYdate.equals("")) {
            // Only the first two hyphens are replaced, so a value shaped yyyy-MM-dd becomes
            // yyyy年MM月dd日. A value without hyphens just gets 日 appended.
            qYdate = qYdate.replaceFirst("-", "年");
            qYdate = qYdate.replaceFirst("-", "月");
            qYdate = qYdate + "日";
        }
        start1 = 0;
        end1 = itemsBean.getXmmc().length(); //工程名称 设置粗体 变大看
        //日期部分的起止位置
        start2 = (itemsBean.getXmmc().length() + 1 + itemsBean.getXmdyh().length() + 1 + itemsBean.getXsddh().length() + 3);
        // Let a, b, c and d be the lengths of Xmmc, Xmdyh, Xsddh and the date. The date begins
        // after Xmmc, " (", Xmdyh, "，", Xsddh and ")，", which is at a+b+c+5, and ends at
        // a+b+c+d+5. With a=4, b=2, c=3 and d=11, the range is 14 to 25. Both expressions assume
        // the fixed separators used below.
        end2 = (itemsBean.getXmmc().length() + 1 + itemsBean.getXmdyh().length() + 1 + itemsBean.getXsddh().length() + 2 + qYdate.length() + 1);

        if (itemsBean.getFhfsmc() == null || itemsBean.getFhfsmc().trim().equals("")) {
            // A blank method name is replaced with "-" on the bean itself, so the list item keeps
            // the change.
            itemsBean.setFhfsmc("-");
        }
        SpannableString displayString = null;
        if (itemsBean.getFhfs().equals("03")) {
            StringBuilder displayStr = new StringBuilder();
            displayStr.append(itemsBean.getXmmc());
            displayStr.append(" (");
            displayStr.append(itemsBean.getXmdyh());
            displayStr.append("，");
            displayStr.append(itemsBean.getXsddh());
            displayStr.append(")，");
            displayStr.append(qYdate);
            displayStr.append("，");
            displayStr.append("货物可由 ");
            displayStr.append(itemsBean.getFhfsmc());
            displayStr.append("。");

            displayString = new SpannableString(displayStr.toString());
            // The bold range here is always the five characters just before the closing 。,
            // whatever the name's length. With a five-character name, that is exactly the name.
            start3 = displayString.length() - 6;
            end3 = displayString.length() - 1;
        } else {

            StringBuilder displayStr = new StringBuilder();
            displayStr.append(itemsBean.getXmmc());
            displayStr.append(" (");
            displayStr.append(itemsBean.getXmdyh());
            displayStr.append("，");
            displayStr.append(itemsBean.getXsddh());
            displayStr.append(")，");
            displayStr.append(qYdate);
            displayStr.append("，");
            displayStr.append("通过 ");
            displayStr.append(itemsBean.getFhfsmc());
            displayStr.append(" 将货物发出 。");
            displayString = new SpannableString(displayStr.toString());
            // The sentence ends with " 将货物发出 。", eight characters after the name. Start L-8-n is
            // the first character of a name of length n. The exclusive end L-7 also takes in the
            // space after the name: for "-" in a string of length L, the range is L-9 to L-7.
            start3 = displayString.length() - 8 - itemsBean.getFhfsmc().length();
            end3 = displayString.length() - 7;
        }


        RelativeSizeSpan relativeSizeSpan_B1 = new RelativeSizeSpan(1.1f); //放大
        StyleSpan styleSpan_B1 = new StyleSpan(Typeface.BOLD); // 字体设置为粗体
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#333333")); // 设置字体颜色
        displayString.setSpan(relativeSizeSpan_B1, start1, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        displayString.setSpan(styleSpan_B1, start1, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        displayString.setSpan(foregroundColorSpan1, start1, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // A new span object is needed for each range, because calling setSpan again with an object
        // already attached moves it instead of adding a second copy.
        RelativeSizeSpan relativeSizeSpan_B = new RelativeSizeSpan(1.1f); //放大
        StyleSpan styleSpan_B = new StyleSpan(Typeface.BOLD); // 字体设置为粗体
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#333333")); // 设置字体颜色
        displayString.setSpan(relativeSizeSpan_B, start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        displayString.setSpan(foregroundColorSpan, start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        displayString.setSpan(styleSpan_B, start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        RelativeSizeSpan relativeSizeSpan_B2 = new RelativeSizeSpan(1.1f); //放大
        StyleSpan styleSpan_B2 = new StyleSpan(Typeface.BOLD); // 字体设置为粗体
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#333333")); // 设置字体颜色
        displayString.setSpan(relativeSizeSpan_B2, start3, end3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        displayString.setSpan(styleSpan_B2, start3, end3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        displayString.setSpan(foregroundColorSpan2, start3, end3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Called on every bind, so a reused holder never keeps an earlier row's styled text.
        msgTv.setText(displayString);
    }

    @Override
    public int getItemCount() {
        return list_items.size();
    }


    /**
     * The fields are filled by ButterKnife.bind in the constructor. Each id must exist in
     * item_handing with a matching view type, or building the holder throws.
     */
    class HandingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.status_iv)
        ImageView statusIv;
        @BindView(R.id.order_no_tv)
        TextView orderNoTv;
        @BindView(R.id.order_no_llayout)
        LinearLayout orderNoLlayout;
        @BindView(R.id.msg_tv)
        TextView msgTv;
        @BindView(R.id.receiver_tv)
        TextView receiverTv;
        @BindView(R.id.phone_tv)
        TextView phoneTv;
        @BindView(R.id.phone_uv)
        ImageView phoneUv;
        @BindView(R.id.seller_tv)
        TextView sellerTv;
        @BindView(R.id.seller_phone_tv)
        TextView sellerPhoneTv;
        @BindView(R.id.selller_phone_uv)
        ImageView selllerPhoneUv;
        @BindView(R.id.driver_tv)
        TextView driverTv;
        @BindView(R.id.driver_phone_tv)
        TextView driverPhoneTv;
        @BindView(R.id.driver_phone_uv)
        ImageView driverPhoneUv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.driver_rlayout)
        View driverView;
        @BindView(R.id.bg_layout)
        View bgLayout;


        public HandingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
