/*
 * Binds message-center entries into RecyclerView cards that show the title, dates, content,
 * operation time, room type and money. onBindViewHolder picks the layout from the message type.
 * YDQR shows the extra info block. TF swaps the time and room-type captions and hides the money
 * row. Any other type gets the booking captions with money shown. A listener set through
 * setOnItemClickLitener receives clicks from YDQR items only, and it is attached while rows are
 * bound.
 */
package nari.com.hotelreservation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import nari.com.baselibrary.listener.OnItemClickLitener_RecycleView;
import nari.com.hotelreservation.R;
import nari.com.hotelreservation.bean.MessageNewsBean;

/**
 * 酒店消息中心适配器
 */
public class HotelMessage_Adapter extends RecyclerView.Adapter<HotelMessage_Adapter.MessageViewHolder> {

    private Context context;
    private ArrayList<MessageNewsBean.ResultValueBean.ItemsBean> list_items;
    /**
     * Null until set; while it is null, bound rows get no click handler at all.
     */
    private OnItemClickLitener_RecycleView onItemClickLitener;


    public HotelMessage_Adapter(Context context, ArrayList<MessageNewsBean.ResultValueBean.ItemsBean> list_items) {
        this.context = context;
        this.list_items = list_items;
    }

    /**
     * Affects only rows bound after this call, because onBindViewHolder reads the field when it
     * attaches the click handler.
     */
    public void setOnItemClickLitener(OnItemClickLitener_RecycleView onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_message, parent, false);
        MessageViewHolder messageViewHolder = new MessageViewHolder(view);
        return messageViewHolder;
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, int position) {
        MessageNewsBean.ResultValueBean.ItemsBean itemsBean = list_items.get(position);
        // Prefixing "" turns every value into a string before setText, so a null field shows as
        // the text null.
        holder.tv_message_title.setText("" + itemsBean.getMsgTitle());
        holder.tv_date.setText("" + itemsBean.getMsgDateTime());
        holder.tv_message_content.setText("" + itemsBean.getMsgContent());

        holder.tv_time.setText("" + itemsBean.getOperateTime());
        holder.tv_type.setText("" + itemsBean.getRoomType());
        holder.tv_money.setText("" + itemsBean.getMoney());
        holder.tv_message_date.setText("" + itemsBean.getMsgDate());

        // Cards are recycled, so the info block is reset to GONE on every bind before a YDQR item
        // turns it back on; without this reset, a reused card could keep the block from an earlier
        // item.
        holder.layoutInfo.setVisibility(View.GONE);
        if (itemsBean.getMsgType() != null &&
                itemsBean.getMsgType().equals("YDQR")) {
            holder.layoutInfo.setVisibility(View.VISIBLE);
        }

        //退房消息隐藏价格
        if (itemsBean.getMsgType() != null &&
                itemsBean.getMsgType().equals("TF")) {
            holder.tv_time_tip.setText("退房时间:");
            holder.layoutMoney.setVisibility(View.GONE);
            holder.tv_type_tip.setText("退房房型:");
        } else {
            holder.tv_time_tip.setText("预订入住时间:");
            holder.tv_type_tip.setText("预订房型:");
            holder.layoutMoney.setVisibility(View.VISIBLE);
        }


        if (onItemClickLitener != null) {
            // A new listener is attached on every bind and replaces the one left on the reused
            // itemView.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at click time rather than taken from
                    // the bind argument, so it matches the item the card shows now even if rows
                    // have shifted since binding.
                    int pos = holder.getLayoutPosition();
                    MessageNewsBean.ResultValueBean.ItemsBean bean = list_items.get(pos);
                    if (bean.getMsgType() != null &&
                            bean.getMsgType().equals("YDQR")) {
                        onItemClickLitener.onItemClick(v, pos);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list_items.size();
    }

    /**
     * Caches every text view and layout of one card, so binding does no view lookups.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder {

        TextView tv_date;
        TextView tv_message_title;
        TextView tv_message_content;


        RelativeLayout layoutInfo;
        TextView tv_message_date;
        TextView tv_time;
        TextView tv_time_tip;
        TextView tv_type;
        TextView tv_type_tip;
        TextView tv_money;
        LinearLayout layoutMoney;


        public MessageViewHolder(View itemView) {
            super(itemView);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_message_title = (TextView) itemView.findViewById(R.id.tv_message_title);
            tv_message_date = (TextView) itemView.findViewById(R.id.tv_message_date);
            tv_message_content = (TextView) itemView.findViewById(R.id.tv_message_content);

            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_time_tip = (TextView) itemView.findViewById(R.id.tv_time_tip);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_type_tip = (TextView) itemView.findViewById(R.id.tv_type_tip);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            layoutInfo = (RelativeLayout) itemView.findViewById(R.id.layout_info);
            layoutMoney = (LinearLayout) itemView.findViewById(R.id.layout_money);

        }
    }

}
