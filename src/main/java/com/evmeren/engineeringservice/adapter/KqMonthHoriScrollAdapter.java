/*
 * Drives a horizontal RecyclerView strip of months, one text cell per month. The current month
 * gets a highlight background and white text; other months get no background and grey text. An
 * optional listener receives the clicked cell's view and position.
 */
package com.evmeren.engineeringservice.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.BaseMonth;

import java.util.List;

/**
 * 考勤月的横向滚动条
 */

public class KqMonthHoriScrollAdapter extends RecyclerView.Adapter<KqMonthHoriScrollAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<BaseMonth> listMonth;
    Context context;

    /**
     * Must be set before cells are bound; cells bound while it is null get no click listener.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    public KqMonthHoriScrollAdapter(Context context, List<BaseMonth> listMonth) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.listMonth = listMonth;
    }

    public List<BaseMonth> getListMonth() {
        return listMonth;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter for the strip to redraw.
     */
    public void setListMonth(List<BaseMonth> listMonth) {
        this.listMonth = listMonth;
    }

    @Override
    public int getItemCount() {
        return listMonth.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.fragment_engine_recycle_month, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Looked up once per holder here so onBindViewHolder only sets text and style.
        viewHolder.mTxt = (TextView) view.findViewById(R.id.tongji_item_text);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        int lengthMonth = listMonth.size();
        if (lengthMonth > 0) {
            BaseMonth bm = listMonth.get(position);
            String month_name = bm.getMonth_cn();
            boolean isCurMoth = bm.getCurMonth();

            if (isCurMoth) {

                viewHolder.mTxt.setText(month_name);
                viewHolder.mTxt.setBackgroundResource(R.drawable.ic_kqdk_rl_eng);
                // Opaque white for the highlighted month.
                viewHolder.mTxt.setTextColor(0xFFFFFFFF);

            } else {
                viewHolder.mTxt.setText(month_name);
                // Resource 0 clears any highlight left on a recycled cell.
                viewHolder.mTxt.setBackgroundResource(0);
                viewHolder.mTxt.setTextColor(ContextCompat.getColor(context, R.color.color_898989));
            }
        }


        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }


    }

    public static class ViewHolder extends RecyclerView.ViewHolder {//自定义的ViewHolder，持有每个Item的的所有界面元素

        TextView mTxt;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
