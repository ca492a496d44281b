/*
 * Binds mall notification messages into RecyclerView rows, filling date, title, content, amount,
 * goods detail and order number from each item. The message type string picks which optional
 * sections appear. Shipping and pickup types relabel the address row, several types hide the
 * address, and one type hides the goods content. When an item click listener is registered, it
 * receives the clicked row's position.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.javabean.MessageNewsBean;

import java.util.ArrayList;

import nari.com.baselibrary.listener.OnItemClickLitener_RecycleView;

/**
 * 商城消息列表的适配器
 */
public class MallMessage_Adapter extends RecyclerView.Adapter<MallMessage_Adapter.MessageViewHolder> {

    private Context context;
    private OnItemClickLitener_RecycleView onItemClickLitener;
    /**
     * Held by reference, so item count and binding follow whatever the caller puts in this list.
     */
    private ArrayList<MessageNewsBean.ResultValueBean.ItemsBean> list_items;


    public MallMessage_Adapter(Context context, ArrayList<MessageNewsBean.ResultValueBean.ItemsBean> list_items) {
        this.context = context;
        this.list_items = list_items;
    }

    /**
     * Must be set before rows bind, because rows bound while it is null get no click handler.
     */
    public void setOnItemClickLitener(OnItemClickLitener_RecycleView onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the row takes its layout params from
        // the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.mall_message_item, parent, false);
        MessageViewHolder messageViewHolder = new MessageViewHolder(view);
        return messageViewHolder;
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, int position) {
        MessageNewsBean.ResultValueBean.ItemsBean itemsBean = list_items.get(position);
        holder.mall_tv_date.setText(itemsBean.getMsgDateTime());
        holder.mall_message_title.setText(itemsBean.getMsgTitle());
        holder.tv_message_date.setText(itemsBean.getMsgDate());
        holder.tv_message_content.setText(itemsBean.getMsgContent());
        holder.tv_message_amount.setText(itemsBean.getOrderMoney());
        holder.tv_message_detail.setText(itemsBean.getGoodsDetail());
        holder.tv_message_formno.setText(itemsBean.getOrderNo());
        String msgType = itemsBean.getMsgType();

        // Both sections are reset to VISIBLE before the type checks because holders are recycled.
        // Without the reset, a row last bound to a yeyj message would keep its content hidden when
        // reused for another type.
        holder.ll_message_content.setVisibility(View.VISIBLE);
        holder.ll_message_address.setVisibility(View.VISIBLE);
        // Matching ignores case. A type outside these branches keeps both sections visible, with
        // the address label and text left as the recycled row had them.
        if ("wlfh".equalsIgnoreCase(msgType)) {//物流信息，显示收货地址
            holder.tv_message_address_t.setText("收货地址:");
            holder.tv_message_address.setText(itemsBean.getDispatchAddress());
        } else if ("ztfh".equalsIgnoreCase(msgType)) {//自提信息，显示自提地点
            holder.tv_message_address_t.setText("自提地点:");
            holder.tv_message_address.setText(itemsBean.getDispatchAddress());
        } else if ("fkcg".equalsIgnoreCase(msgType) || "jycg".equalsIgnoreCase(msgType) ||
                "jgbd".equalsIgnoreCase(msgType) || ("JDTK".equalsIgnoreCase(msgType))) {//这些类型不需要显示地址
            holder.ll_message_address.setVisibility(View.GONE);
        } else if ("yeyj".equalsIgnoreCase(msgType)) {//不需要显示商品内容
            holder.ll_message_content.setVisibility(View.GONE);
        }

        if (onItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not at bind time, so it reflects any
                    // inserts or removals since binding.
                    int pos = holder.getLayoutPosition();
                    onItemClickLitener.onItemClick(v, pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list_items.size();
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views are looked up once per holder, so binding does no findViewById calls.
         */
        TextView mall_tv_date, tv_message_date, tv_message_content, tv_message_amount,
                tv_message_detail, tv_message_address, tv_message_formno, tv_message_address_t, mall_message_title;
        LinearLayout ll_message_address, ll_message_formno, ll_message_content;

        public MessageViewHolder(View itemView) {
            super(itemView);
            mall_tv_date = (TextView) itemView.findViewById(R.id.mall_tv_date);
            mall_message_title = (TextView) itemView.findViewById(R.id.mall_message_title);
            tv_message_date = (TextView) itemView.findViewById(R.id.tv_message_date);
            tv_message_content = (TextView) itemView.findViewById(R.id.tv_message_content);
            tv_message_amount = (TextView) itemView.findViewById(R.id.tv_message_amount);
            tv_message_detail = (TextView) itemView.findViewById(R.id.tv_message_detail);
            tv_message_address = (TextView) itemView.findViewById(R.id.tv_message_address);
            tv_message_formno = (TextView) itemView.findViewById(R.id.tv_message_formno);
            tv_message_address_t = (TextView) itemView.findViewById(R.id.tv_message_address_t);

            ll_message_address = (LinearLayout) itemView.findViewById(R.id.ll_message_address);
            ll_message_formno = (LinearLayout) itemView.findViewById(R.id.ll_message_formno);
            ll_message_content = (LinearLayout) itemView.findViewById(R.id.ll_message_content);
        }
    }

}
