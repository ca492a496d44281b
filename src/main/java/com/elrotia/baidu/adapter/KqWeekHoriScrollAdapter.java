/*
 * Shows one day number per cell in a horizontally scrolling RecyclerView, driven by a list of
 * BaseDate. A cell whose date has getCurDate() true gets the ic_kqdk_rl background and white text;
 * any other cell has its background cleared and uses the color_898989 grey. The list is held by
 * reference and can be replaced through setListDay. A click listener registered before binding is
 * attached to each bound cell and receives the cell's position.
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
import com.elrotia.baidu.entity.BaseDate;

import java.util.List;

/**
 * 星期
 */
public class KqWeekHoriScrollAdapter extends RecyclerView.Adapter<KqWeekHoriScrollAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<BaseDate> listDay;
    Context context;
    private OnKqWeekItemClickLitener mOnItemClickLitener;

    public void setKqWeekOnItemClickLitener(OnKqWeekItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public KqWeekHoriScrollAdapter(Context context, List<BaseDate> listDay) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.listDay = listDay;
    }

    public List<BaseDate> getListDay() {
        return listDay;
    }

    /**
     * Only replaces the reference; the RecyclerView is not notified here, so cells on screen keep
     * their old content until the adapter is notified.
     */
    public void setListDay(List<BaseDate> listDay) {
        this.listDay = listDay;
    }

    @Override
    public int getItemCount() {
        return listDay.size();
    }

    @Override
    public KqWeekHoriScrollAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.fragment_kaoqin_recycle_day, viewGroup, false);
        KqWeekHoriScrollAdapter.ViewHolder viewHolder = new KqWeekHoriScrollAdapter.ViewHolder(view);
        viewHolder.mTxtNum = (TextView) view.findViewById(R.id.daytext);
        return viewHolder;
    }

    public void onBindViewHolder(final KqWeekHoriScrollAdapter.ViewHolder viewHolder,final int position) {
        int lengthDay = listDay.size();
        if (lengthDay > 0) {
            BaseDate date = listDay.get(position);
            // Converting to a String matters, because TextView.setText with an int would treat the
            // number as a string resource id.
            String day_num = String.valueOf(date.getDay_num());
            boolean isCurDate = date.getCurDate();
            if(isCurDate){
                viewHolder.mTxtNum.setText(day_num);
                viewHolder.mTxtNum.setBackgroundResource(R.drawable.ic_kqdk_rl);
                viewHolder.mTxtNum.setTextColor(Color.WHITE);
            }else{
                viewHolder.mTxtNum.setText(day_num);
                // Resource 0 removes the background, so a recycled cell that once showed the
                // current date loses its highlight; both branches set the colour for the same
                // reason.
                viewHolder.mTxtNum.setBackgroundResource(0);
                viewHolder.mTxtNum.setTextColor(ContextCompat.getColor(context, R.color.color_898989));
            }
        }
        // The listener is read at bind time, so cells bound before setKqWeekOnItemClickLitener
        // have no click handler until they are bound again; the position passed is the one
        // captured at that bind.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onKqWeekItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTxtNum;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    //define interface
    public static interface OnKqWeekItemClickLitener {
        void onKqWeekItemClick(View view, int position);
    }
}
