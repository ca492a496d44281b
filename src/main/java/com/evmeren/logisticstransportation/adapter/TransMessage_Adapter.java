/*
 * Shows one row of trans_message_item per Trans_MassageNotice_Bean.ResultValueBean. Binding copies
 * six string fields into text views and, when a listener is set, reports row taps with the row's
 * current layout position. The holder finds its views once with findViewById, so binding does no
 * lookups.
 */
package com.evmeren.logisticstransportation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmeren.logisticstransportation.R;
import com.evmeren.logisticstransportation.bean.Trans_MassageNotice_Bean;

import java.util.List;

import nari.com.baselibrary.listener.OnItemClickLitener_RecycleView;

public class TransMessage_Adapter extends RecyclerView.Adapter<TransMessage_Adapter.MessageViewHolder> {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context context;

    /**
     * Kept as passed, so it must be non-null, and the item count follows the caller's list.
     */
    private List<Trans_MassageNotice_Bean.ResultValueBean> list_items;

    private OnItemClickLitener_RecycleView onItemClickLitener;

    public TransMessage_Adapter(Context ctx, List<Trans_MassageNotice_Bean.ResultValueBean> items) {
        this.context = ctx;
        this.list_items = items;
    }
    /**
     * The row handler is attached during binding only if this is non-null at that time, so call it
     * before the list is shown.
     */
    public void setOnItemClickLitener(OnItemClickLitener_RecycleView mOnItemClickLitener)
    {
        this.onItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.trans_message_item, parent, false);
        MessageViewHolder messageViewHolder = new MessageViewHolder(view);
        return messageViewHolder;
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {

        // All six texts are set on every bind, so a reused holder shows nothing from its earlier
        // row.
        Trans_MassageNotice_Bean.ResultValueBean itemsBean = list_items.get(position);
        holder.mall_tv_date.setText(itemsBean.getMsgDateTime());
        holder.mall_message_title.setText(itemsBean.getMsgTitle());
        holder.tv_message_date.setText(itemsBean.getMsgDate());
        holder.tv_message_content.setText(itemsBean.getMsgContent());
        holder.tv_message_formno.setText(itemsBean.getOrderNo());
        holder.tv_message_jiancheng.setText(itemsBean.getProjectShortName());
        if (onItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it stays correct after insertions or
                    // moves that did not trigger a rebind.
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
         * The six fields are set once in the constructor and reused on every bind.
         */
        TextView mall_tv_date;
        TextView mall_message_title;
        TextView tv_message_date;
        TextView tv_message_content;
        TextView tv_message_jiancheng;
        TextView tv_message_formno;

        public MessageViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null for an id missing from the layout, and the first setText
            // on that field in onBindViewHolder would then throw.
            mall_tv_date=itemView.findViewById(R.id.mall_tv_date);
            mall_message_title=itemView.findViewById(R.id.mall_message_title);
            tv_message_date=itemView.findViewById(R.id.tv_message_date);
            tv_message_content=itemView.findViewById(R.id.tv_message_content);
            tv_message_jiancheng=itemView.findViewById(R.id.tv_message_jiancheng);
            tv_message_formno=itemView.findViewById(R.id.tv_message_formno);
        }
    }
}
