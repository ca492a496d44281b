/*
 * Shows a list of BaseDate entries in a RecyclerView, one TextView cell per date with its day
 * number. onCreateViewHolder inflates each cell once and stores its TextView in the ViewHolder.
 * onBindViewHolder then restyles the cell. The entry flagged as current gets a drawable background
 * and white text; the others get no background and a fixed hex text color. When a listener has
 * been registered before binding, a tap on a cell passes the cell view and its bound position to
 * that listener.
 */
package com.evmeren.step_counter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmeren.step_counter.R;
import com.evmeren.step_counter.entity.BaseDate;

import java.util.List;

/**
 * 考勤，每月不同星期的所有日期组成的List
 */
public class KqWeekHoriScrollAdapter extends
		RecyclerView.Adapter<KqWeekHoriScrollAdapter.ViewHolder> {
	Context context;
	private List<BaseDate> listDay;
	private LayoutInflater mInflater;
	/**
	 * Optional listener; if it is still null when a cell is bound, that cell gets no click
	 * handler.
	 */
	private OnKqWeekItemClickLitener mOnItemClickLitener;

	public void setKqWeekOnItemClickLitener(
			OnKqWeekItemClickLitener onItemClickLitener) {
		this.mOnItemClickLitener = onItemClickLitener;
	}

	public KqWeekHoriScrollAdapter(Context context,
			List<BaseDate> listMonth) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		// The caller's list is held by reference. setListMonth swaps it without calling any notify
		// method, so the caller has to refresh the view itself.
		this.listDay = listMonth;
	}

	public List<BaseDate> getListMonth() {
		return listDay;
	}

	public void setListMonth(List<BaseDate> listMonth) {
		this.listDay = listMonth;
	}

	@Override
	public int getItemCount() {
		return listDay.size();
	}

	@Override
	public KqWeekHoriScrollAdapter.ViewHolder onCreateViewHolder(
			ViewGroup viewGroup, int viewType) {
		View view = mInflater.inflate(R.layout.fragment_kaoqin_recycle_day,
				viewGroup, false);
		KqWeekHoriScrollAdapter.ViewHolder viewHolder = new KqWeekHoriScrollAdapter.ViewHolder(
				view);
		// The TextView is looked up once here, so binding a recycled cell needs no further
		// findViewById.
		viewHolder.mTxtNum = (TextView) view.findViewById(R.id.daytext);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(KqWeekHoriScrollAdapter.ViewHolder viewHolder,
			final int position) {
		int lengthMonth = listDay.size();
		if (lengthMonth > 0) {
			BaseDate bm = listDay.get(position);
			String day_num = String.valueOf(bm.getDay_num());
			boolean isCurDate = bm.getCurDate();
			// Both branches set text, background and color because a recycled cell may still carry
			// the highlight of the date it showed before.
			if (isCurDate) {
				viewHolder.mTxtNum.setText(day_num);
				viewHolder.mTxtNum.setBackgroundResource(R.drawable.jb_gr_rqxz);
				viewHolder.mTxtNum.setTextColor(Color.WHITE);
			}else{
				viewHolder.mTxtNum.setText(day_num);
				// A resource id of 0 removes the background.
				viewHolder.mTxtNum.setBackgroundResource(0);
				viewHolder.mTxtNum.setTextColor(Color.parseColor("#cbe4fe"));
			}
		}
		// 如果设置了回调，则设置点击事件
		if (mOnItemClickLitener != null) {
			// The listener is attached again on each bind, replacing the one from the cell's
			// previous position.
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickLitener.onKqWeekItemClick(viewHolder.itemView,
							position);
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

	public interface OnKqWeekItemClickLitener {
		void onKqWeekItemClick(View view, int pos);
	}

}
