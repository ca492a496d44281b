/*
 * Fills a ListView with card transaction records from the mall_consumer_item layout, caching view
 * lookups in a holder stored as each row's tag. Each row shows the place, a yuan-prefixed balance
 * and the amount. The creation and settlement dates are each split over two lines, and an optional
 * picture is loaded by URI into a SimpleDraweeView. The holder extends RecyclerView.ViewHolder but
 * is used here only as a tag object.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.javabean.CardDetailBean;

import java.util.ArrayList;

import nari.com.baselibrary.listener.OnItemClickLitener_RecycleView;

public class Mall_Consumer_Adapter_ListView extends BaseAdapter {

    private Context context;
    private OnItemClickLitener_RecycleView onItemClickLitener;
    private ArrayList<CardDetailBean.ResultValueBean.AppCardDetailListBean> list_items;


    public Mall_Consumer_Adapter_ListView(Context context, ArrayList<CardDetailBean.ResultValueBean.AppCardDetailListBean> list_items) {
        this.context = context;
        this.list_items = list_items;
    }

    public void setOnItemClickLitener(OnItemClickLitener_RecycleView onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }


    @Override
    public int getCount() {
        return list_items.size();
    }

    @Override
    public Object getItem(int position) {
        return list_items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConsumerViewHolder consumerViewHolder;
        // A new row inflates the layout and looks up its views once. A recycled row fetches the
        // same holder back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mall_consumer_item, parent, false);
            consumerViewHolder = new ConsumerViewHolder(convertView);
            convertView.setTag(consumerViewHolder);
        } else {
            consumerViewHolder = (ConsumerViewHolder) convertView.getTag();
        }
        // getItem returns Object, so the cast restores the bean type. It holds because list_items
        // only carries this bean type.
        CardDetailBean.ResultValueBean.AppCardDetailListBean itemsBean = (CardDetailBean.ResultValueBean.AppCardDetailListBean) getItem(position);
        consumerViewHolder.mall_consumer_tv_type.setText(itemsBean.getPlace()); //消费内容
        consumerViewHolder.mall_consumer_tv_yue.setText("¥" + itemsBean.getBalance());  //余额
        consumerViewHolder.mall_consumer_tv_shouru.setText(itemsBean.getMoney());  //消费、收入金额
        //【时间拆分】日期与时间之间的空格替换为换行符
        consumerViewHolder.mall_consumer_tv_date.setText(itemsBean.getCreateDate().replace(" ", "\n"));
        // Every space becomes a line break, so a value of the form date, space, time shows the
        // date above the time. A value with more spaces splits into more lines.
        consumerViewHolder.mall_consumer_tv_dateJz.setText(itemsBean.getDealDate().replace(" ", "\n"));
        String picurl = itemsBean.getImg();
        // Null, empty strings and the literal text "null" all count as no picture. The image URI
        // is set when a usable string is present, and cleared otherwise.
        if (picurl != null && !"".equals(picurl) && !"null".equals(picurl)) {
            String imageUrl = picurl;
            Uri uri = Uri.parse(imageUrl);
            consumerViewHolder.mall_consumer_iv_type.setImageURI(uri);
        } else {
            // Clearing is needed because the row may be recycled. Without it, the previous row's
            // picture would stay visible.
            consumerViewHolder.mall_consumer_iv_type.setImageURI((Uri) null);
        }
        return convertView;
    }


    class ConsumerViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mall_consumer_iv_type;
        TextView mall_consumer_tv_type, mall_consumer_tv_yue, mall_consumer_tv_shouru, mall_consumer_tv_date, mall_consumer_tv_dateJz;

        public ConsumerViewHolder(View itemView) {
            super(itemView);
            mall_consumer_iv_type = (SimpleDraweeView) itemView.findViewById(R.id.mall_consumer_iv_type);
            mall_consumer_tv_type = (TextView) itemView.findViewById(R.id.mall_consumer_tv_type);
            mall_consumer_tv_yue = (TextView) itemView.findViewById(R.id.mall_consumer_tv_yue);
            mall_consumer_tv_shouru = (TextView) itemView.findViewById(R.id.mall_consumer_tv_shouru);
            mall_consumer_tv_date = (TextView) itemView.findViewById(R.id.mall_consumer_tv_date);
            mall_consumer_tv_dateJz = (TextView) itemView.findViewById(R.id.mall_consumer_tv_dateJz);
        }
    }

}
