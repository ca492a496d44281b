/*
 * Shows transport orders in a RecyclerView, one card per order: a status icon, the order number, a
 * styled summary sentence, receiver, seller and driver names with phones, and a submit time.
 * onBindViewHolder fills a HandingViewHolder whose views ButterKnife injects. It hands the icon
 * choice to setOrderStatus and the sentence to setOrderDetail. Each phone icon starts a direct
 * call with the number captured at bind time, which needs the context to be an Activity. The item
 * click listener must be set before rows are bound, because binding is where it gets attached.
 */
package com.evmeren.logisticstransportation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.evmeren.logisticstransportation.bean.TransFilterResponseBean;

import java.util.List;

import nari.com.baselibrary.listener.OnItemClickLitener_RecycleView;

public class TransFilterAdapter extends RecyclerView.Adapter<TransFilterAdapter.HandingViewHolder> {

    private Context context;
    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly.
     */
    private List<TransFilterResponseBean.ResultValueBean> list_items;
    /**
     * May stay null, and then rows get no item click handler.
     */
    private OnItemClickLitener_RecycleView onItemClickLitener;

    public TransFilterAdapter(Context context, List<TransFilterResponseBean.ResultValueBean> list) {
        this.context = context;
        this.list_items = list;
    }

    /**
     * Item的点击事件
     * @param onItemClickLitener
     */
    public void setOnItemClickLitener(OnItemClickLitener_RecycleView onItemClickLitener){
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public HandingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it to the parent; the RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_handing, parent, false);
        HandingViewHolder handingViewHolder = new HandingViewHolder(view);
        return handingViewHolder;
    }

    @Override
    public void onBindViewHolder(final HandingViewHolder holder, int position) {

        TransFilterResponseBean.ResultValueBean itemsBean = list_items.get(position);

        // ydzt must be non-null, since setOrderStatus calls equals on it.
        setOrderStatus(itemsBean.getYdzt(), holder.statusIv);
        holder.orderNoTv.setText(itemsBean.getFhdh());

        setOrderDetail(itemsBean, holder.msgTv);
        holder.receiverTv.setText(itemsBean.getShrxm());

        holder.phoneTv.setText(itemsBean.getShrlxfs());
        holder.sellerTv.setText(itemsBean.getXsrxm());
        holder.sellerPhoneTv.setText(itemsBean.getXsrlxdh());
        holder.driverPhoneTv.setText(itemsBean.getSjsjh());
        holder.driverTv.setText(itemsBean.getSjxm());
        // A null or empty submit time hides the time line with GONE, so it takes no space.
        if(!TextUtils.isEmpty(itemsBean.getWtsj())){
            holder.timeTv.setText("提交时间: " + itemsBean.getWtsj());
            holder.timeTv.setVisibility(View.VISIBLE);
        }else
            holder.timeTv.setVisibility(View.GONE);


        //隐藏/显示driverRlaout
        if(itemsBean.getFhfs() != null && (itemsBean.getFhfs().equals("01") || itemsBean.getFhfs().equals("04") || itemsBean.getFhfs().equals("05"))){
            // fhfs 01, 04 or 05 shows the driver block, and null, empty, 02, 03 and 06 through 09
            // hide it; any other code sets nothing, so the block keeps whatever visibility the
            // recycled holder last had.
            holder.driverView.setVisibility(View.VISIBLE);
        }else if(itemsBean.getFhfs() == null || itemsBean.getFhfs().equals("")||itemsBean.getFhfs().equals("03")||
                itemsBean.getFhfs().equals("02") || itemsBean.getFhfs().equals("06") || itemsBean.getFhfs().equals("07")
                || itemsBean.getFhfs().equals("08") || itemsBean.getFhfs().equals("09")){
            holder.driverView.setVisibility(View.GONE);
        }

        // Each call icon becomes INVISIBLE rather than GONE when its number is empty, so the row
        // keeps its layout.
        if(TextUtils.isEmpty(itemsBean.getShrlxfs()))
            holder.phoneUv.setVisibility(View.INVISIBLE);
        else
            holder.phoneUv.setVisibility(View.VISIBLE);

        if(TextUtils.isEmpty(itemsBean.getXsrlxdh()))
            holder.selllerPhoneUv.setVisibility(View.INVISIBLE);
        else
            holder.selllerPhoneUv.setVisibility(View.VISIBLE);

        if(TextUtils.isEmpty(itemsBean.getSjsjh()))
            holder.driverPhoneUv.setVisibility(View.INVISIBLE);
        else
            holder.driverPhoneUv.setVisibility(View.VISIBLE);


        //注册监听事件
        if(onItemClickLitener!=null){
            // getLayoutPosition is read at click time, so the reported position matches the row's
            // current place even after earlier rows moved.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    onItemClickLitener.onItemClick(v,pos);
                }
            });
        }

        // The number is copied from the text view at bind time, so the call dials what this row
        // shows. ACTION_CALL needs the CALL_PHONE permission, and the cast fails if context is not
        // an Activity.
        final String phoneTvStr = holder.phoneTv.getText().toString();
        holder.phoneUv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phoneTvStr));
                ((Activity)context).startActivity(intent);
            }
        });

        // Same pattern for the driver's number shown in driverPhoneTv.
        final String driverPhoneStr = holder.driverPhoneTv.getText().toString();
        holder.driverPhoneUv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + driverPhoneStr));
                ((Activity)context).startActivity(intent);
            }
        });

        // Same pattern for the seller's number shown in sellerPhoneTv.
        final String sellerStr = holder.sellerPhoneTv.getText().toString();
        holder.selllerPhoneUv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + sellerStr));
                ((Activity)context).startActivity(intent);
            }
        });
    }


    /**
     * Maps ydzt codes to status icons, and ydzt must be non-null. Codes with no entry, such as 04,
     * clear statusIv, so a recycled holder does not keep the icon from its earlier row.
     */
    private void setOrderStatus(String ydzt, ImageView statusIv) {

        int imgRes = 0;
       if(ydzt.equals("01"))
            imgRes = R.drawable.wlys_jxzlb_ydxd;
        else if(ydzt.equals("02"))
            imgRes = R.drawable.wlys_jxzlb_dys;
        else if(ydzt.equals("03"))
            imgRes = R.drawable.wlys_jxzlb_ysz;
        else if(ydzt.equals("05"))
            imgRes = R.drawable.wlys_jxzlb_qsdqr;
        else if(ydzt.equals("06"))
            imgRes = R.drawable.wlys_ywclb_ywc;
        else if(ydzt.equals("07"))
            imgRes = R.drawable.wlys_jxzlb_yth;
        else if(ydzt.equals("08"))
            imgRes = R.drawable.wlys_ywclb_yzf;
        else if(ydzt.equals("09"))
            imgRes = R.drawable.wlys_jxzlb_fhsq;
        else if(ydzt.equals("10"))
            imgRes = R.drawable.wlys_jxzlb_fhsp;
        else if(ydzt.equals("11"))
            imgRes = R.drawable.wlys_jxzlb_wljj;

        if(imgRes!=0)
            statusIv.setImageResource(imgRes);
        else
            statusIv.setImageDrawable(null);
    }

    /**
     * Builds one summary sentence from the order fields and sets it on msgTv with three emphasized
     * runs, each 1.1× size, bold and #333333: the xmms text, the date, and the fhmc target. The
     * runs are found by index arithmetic over the exact literal pieces of the sentence, so
     * changing any literal means changing the offsets too. getXmms, getXmdyh and getXsddh must be
     * non-null because their lengths are taken.
     */
    private void setOrderDetail(TransFilterResponseBean.ResultValueBean itemsBean, TextView msgTv) {

        String qYdate;
        // The date comes from fcrq when it has non-blank text, otherwise from yqfhsj; a null
        // result becomes empty below.
        if(itemsBean.getFcrq()==null || itemsBean.getFcrq().trim().equals(""))
            qYdate = itemsBean.getYqfhsj();
        else
            qYdate = itemsBean.getFcrq();

        if(qYdate == null)
            qYdate = "";
        // Only the first two hyphens are replaced, so YYYY-MM-DD becomes YYYY年MM月DD日; a text
        // without hyphens just gets 日 appended.
        if(qYdate != null && !qYdate.equals("")){
            qYdate = qYdate.replaceFirst("-", "年");
            qYdate = qYdate.replaceFirst("-", "月");
            qYdate += "日";
        }

        SpannableString spannableString = null;

        RelativeSizeSpan sizeSpan;
        StyleSpan styleSpan_B;//字体加粗
        ForegroundColorSpan colorSpan;

        int startIndexModelNo = 0, endIndexModelNo = itemsBean.getXmms().length();
        // The date starts after xmms, " (", xmdyh, "，", xsddh and ")，", that is at the sum of the
        // three lengths plus 5, and ends right after qYdate; lengths 2, 1 and 2 with a 9-character
        // date give start 10 and end 19.
        int startIndexOrderNo = itemsBean.getXmms().length() + 1 + itemsBean.getXmdyh().length() + 1 + itemsBean.getXsddh().length() + 3,
                endIndexOrderNo = itemsBean.getXmms().length() + 1 + itemsBean.getXmdyh().length() + 1 + itemsBean.getXsddh().length() + 2 + qYdate.length() + 1;
        int startIndexTarget, endIndexTarget;

        // A blank fhmc is replaced by "-" on the bean itself, so the list item keeps that value
        // afterwards.
        if(itemsBean.getFhmc()==null||itemsBean.getFhmc().trim().equals(""))
            itemsBean.setFhmc("-");

        // "03".equals tolerates a null fhfs, which falls to the else branch.
        if("03".equals(itemsBean.getFhfs())){
            spannableString = new SpannableString(itemsBean.getXmms() + " (" + itemsBean.getXmdyh() +
                    "，" + itemsBean.getXsddh() + ")，" + qYdate + "，货物可由 " + itemsBean.getFhmc() + "。");

            // The run ends just before the final "。" and starts five characters earlier, covering
            // the last five characters before it.
            startIndexTarget = spannableString.length() - 6;
            endIndexTarget = spannableString.length() - 1;

        }else{
            spannableString = new SpannableString(itemsBean.getXmms() + " (" + itemsBean.getXmdyh() +
                    "，" + itemsBean.getXsddh() + ")，" + qYdate + "，通过 " + itemsBean.getFhmc() + " 将货物发出 。");

            // The tail after fhmc, " 将货物发出 。", is 8 characters long, so the start is fhmc's first
            // character and the end len-7 also takes the space after it; with fhmc "-" in a
            // 30-character string the run is 21 to 23.
            startIndexTarget = spannableString.length() - 8 - itemsBean.getFhmc().length();
            endIndexTarget = spannableString.length() - 7;

        }

        // Each run gets new span objects, because setting a span already on the Spannable moves it
        // instead of adding a second copy.
        sizeSpan = new RelativeSizeSpan((float) 1.1);
        styleSpan_B=new StyleSpan(Typeface.BOLD);
        colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        spannableString.setSpan(sizeSpan, startIndexModelNo, endIndexModelNo, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(styleSpan_B, startIndexModelNo, endIndexModelNo, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, startIndexModelNo, endIndexModelNo, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        sizeSpan = new RelativeSizeSpan((float) 1.1);
        styleSpan_B=new StyleSpan(Typeface.BOLD);
        colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        spannableString.setSpan(sizeSpan, startIndexOrderNo, endIndexOrderNo, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, startIndexOrderNo, endIndexOrderNo, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(styleSpan_B, startIndexOrderNo, endIndexOrderNo, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        sizeSpan = new RelativeSizeSpan((float) 1.1);
        styleSpan_B=new StyleSpan(Typeface.BOLD);
        colorSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        spannableString.setSpan(sizeSpan, startIndexTarget, endIndexTarget, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(styleSpan_B, startIndexTarget, endIndexTarget, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, startIndexTarget, endIndexTarget, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        msgTv.setText(spannableString);

    }

    @Override
    public int getItemCount() {
        return list_items.size();
    }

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

        public HandingViewHolder(View view) {
            super(view);
            ButterKnife.bind(HandingViewHolder.this, view);
        }

    }

}
