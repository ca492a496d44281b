/*
 * Shows card transaction records in a RecyclerView, one row per entry with place, balance, amount
 * and creation date. The amount's color marks the direction of the entry. A type equal to 支出 is
 * drawn in dark grey, and every other type in the app's theme color.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.javabean.CardDetailBean;

import java.util.ArrayList;

import nari.com.baselibrary.listener.OnItemClickLitener_RecycleView;

/**
 * 一卡通消费记录的适配器
 */
public class Mall_Consumer_Adapter extends RecyclerView.Adapter<Mall_Consumer_Adapter.ConsumerViewHolder> {

    private Context context;
    private OnItemClickLitener_RecycleView onItemClickLitener;
    /**
     * Stored by reference, so the count and rows follow changes the caller makes once the adapter
     * is notified.
     */
    private ArrayList<CardDetailBean.ResultValueBean.AppCardDetailListBean> list_items;


    public Mall_Consumer_Adapter(Context context, ArrayList<CardDetailBean.ResultValueBean.AppCardDetailListBean> list_items) {
        this.context = context;
        this.list_items = list_items;
    }

    public void setOnItemClickLitener(OnItemClickLitener_RecycleView onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public ConsumerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mall_consumer_item, parent, false);
        return new ConsumerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ConsumerViewHolder holder, int position) {
        CardDetailBean.ResultValueBean.AppCardDetailListBean itemsBean = list_items.get(position);
        holder.mall_consumer_tv_type.setText(itemsBean.getPlace());
        // The balance is prefixed with a fixed label and two spaces. The value is concatenated as
        // returned, so a null balance shows as the text null.
        holder.mall_consumer_tv_yue.setText("余额:  " + itemsBean.getBalance());
        // The color is set in both branches because a recycled holder keeps the color of its
        // previous row.
        if (!"支出".equalsIgnoreCase(itemsBean.getType())) {
            holder.mall_consumer_tv_shouru.setTextColor(context.getResources().getColor(R.color.thimcolor));
        } else {
            holder.mall_consumer_tv_shouru.setTextColor(Color.parseColor("#494949"));
        }
        holder.mall_consumer_tv_shouru.setText(itemsBean.getMoney());
        holder.mall_consumer_tv_date.setText(itemsBean.getCreateDate());
    }

    @Override
    public int getItemCount() {
        // Reads the list's current size on each call, so the count always matches the shared list.
        return list_items.size();
    }

    class ConsumerViewHolder extends RecyclerView.ViewHolder {
        ImageView mall_consumer_iv_type;
        TextView mall_consumer_tv_type, mall_consumer_tv_yue, mall_consumer_tv_shouru, mall_consumer_tv_date;

        public ConsumerViewHolder(View itemView) {
            super(itemView);
            mall_consumer_iv_type = (ImageView) itemView.findViewById(R.id.mall_consumer_iv_type);
            mall_consumer_tv_type = (TextView) itemView.findViewById(R.id.mall_consumer_tv_type);
            mall_consumer_tv_yue = (TextView) itemView.findViewById(R.id.mall_consumer_tv_yue);
            mall_consumer_tv_shouru = (TextView) itemView.findViewById(R.id.mall_consumer_tv_shouru);
            mall_consumer_tv_date = (TextView) itemView.findViewById(R.id.mall_consumer_tv_date);
        }
    }

}
