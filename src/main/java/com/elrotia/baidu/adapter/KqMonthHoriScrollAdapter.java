/*
 * Supplies a horizontal RecyclerView with one text cell per month. The current month gets a
 * highlight background and white text, and other months get no background and grey text. An
 * optional callback, registered before binding, reports clicks with the cell's position.
 */
package com.elrotia.baidu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrotia.baidu.R;
import com.elrotia.baidu.entity.BaseMonth;

import java.util.List;

public class KqMonthHoriScrollAdapter extends RecyclerView.Adapter<KqMonthHoriScrollAdapter.ViewHolder>
{
    /**
     * setListMonth replaces this reference without notifying the RecyclerView, so the caller must
     * trigger a refresh.
     */
    private List<BaseMonth> listMonth;
    private LayoutInflater mInflater;
    Context context;

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public KqMonthHoriScrollAdapter(Context context, List<BaseMonth> listMonth)
    {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.listMonth = listMonth;
    }


    public List<BaseMonth> getListMonth() {
        return listMonth;
    }

    public void setListMonth(List<BaseMonth> listMonth) {
        this.listMonth = listMonth;
    }

    @Override
    public int getItemCount()
    {
        // The list must not be null, or this call throws.
        return listMonth.size();
    }

    @Override
    public KqMonthHoriScrollAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View view = mInflater.inflate(
                R.layout.fragment_kaoqin_recycle_month, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // The text view is looked up once, when the holder is created, so each bind reuses it.
        viewHolder.mTxt = (TextView) view.findViewById(R.id.tongji_item_text);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final KqMonthHoriScrollAdapter.ViewHolder viewHolder, final int position)
    {
        int lengthMonth = listMonth.size();
        if (lengthMonth > 0) {
            BaseMonth bm = listMonth.get(position);
            String month_name = bm.getMonth_cn();
            boolean isCurMoth = bm.getCurMonth();

            if (isCurMoth) {

                viewHolder.mTxt.setText(month_name);
                viewHolder.mTxt.setBackgroundResource(R.drawable.ic_kqdk_rl);
                viewHolder.mTxt.setTextColor(Color.WHITE);

            } else {
                viewHolder.mTxt.setText(month_name);
                // Clearing the background is needed because a recycled holder may still carry the
                // current-month highlight.
                viewHolder.mTxt.setBackgroundResource(0);
                viewHolder.mTxt.setTextColor(ContextCompat.getColor(context, R.color.color_898989));
            }
        }
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null)
        {
            // The listener is attached only if a callback was registered when this cell was bound.
            // It reports the position captured at bind time.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView mTxt;

        public ViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    /**
     * 点击事件监听接口
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }

}
