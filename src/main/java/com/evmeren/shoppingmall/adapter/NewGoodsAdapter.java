/*
 * Feeds a RecyclerView with goods cards from a list the adapter holds by reference.
 * onCreateViewHolder inflates one card and caches its picture, name, unit and clickable layout in
 * the ViewHolder, and onBindViewHolder fills those views from the item at the given position.
 * Tapping the card layout starts GoodsDisplayActivity with that item's goodsId. The count is read
 * from the list on every call, so the caller must notify the adapter after changing the list.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.activity.GoodsDisplayActivity;
import com.evmeren.shoppingmall.javabean.GoodsInfoBean;

import java.util.List;

public class NewGoodsAdapter extends RecyclerView.Adapter<NewGoodsAdapter.ViewHolder>
{
    private LayoutInflater mInflater;
    private List<GoodsInfoBean> mDatas;

    private Context mContext;
    public NewGoodsAdapter(Context context,List<GoodsInfoBean> datats)
    {
        // The context is kept because the click handler needs it to start the activity.
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        mContext = context;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public NewGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = mInflater.inflate(R.layout.layout_goods_display,
                parent, false);
        // Child views are looked up once here and kept in the holder, so rebinding a recycled card
        // needs no findViewById calls.
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.iv = (SimpleDraweeView) view.findViewById(R.id.img_goods_pic);
        viewHolder.tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
        viewHolder.tvGoodsUnit = (TextView) view.findViewById(R.id.tv_goods_unit);
        viewHolder.layoutGoodsDisplay = (LinearLayout)view.findViewById(R.id.layout_goods_display);
        return viewHolder;
    }

    /**
     * 设置值
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        final GoodsInfoBean info=mDatas.get(position);
        holder.tvGoodsName.setText(info.getGoodsName());
        holder.tvGoodsUnit.setText(info.getStandardUnits());
        String picurl= info.getGoodsPic();
        // A null, empty or literal "null" picture URL clears the image.
        if(picurl!=null&&!"".equals(picurl)&&!"null".equals(picurl)){
            String imageUrl=picurl;
            Uri uri = Uri.parse(imageUrl);
            holder.iv.setImageURI(uri);
        }else{
            holder.iv.setImageURI((Uri) null);
        }
        // A new listener replaces the previous one on every bind, so a recycled card always opens
        // the item now bound to it. info is final so the anonymous class can capture it.
        holder.layoutGoodsDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, GoodsDisplayActivity.class);
                intent.putExtra("goodsId",info.getGoodsId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        private SimpleDraweeView iv;
        private LinearLayout layoutGoodsDisplay;
        private TextView tvGoodsName;
        private TextView tvGoodsUnit;

        public ViewHolder(View itemView)
        {
            super(itemView);
        }
    }

}
