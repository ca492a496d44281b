/*
 * Horizontal RecyclerView adapter that shows one text label for each entry of listName and colors
 * it by the BaseDate at the same index. An optional callback reports the clicked position.
 * listName sets the item count; listDay, when not empty, is read at the same positions, so it
 * needs at least as many entries. The setters only swap list references and don't notify the view.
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

public class KqNameHoriScrollAdapter extends RecyclerView.Adapter<KqNameHoriScrollAdapter.ViewHolder> {
   
	private LayoutInflater mInflater;

	private List<String> listName;
	private List<BaseDate> listDay;

	Context context;

	public interface OnItemClickLitener{
		void onItemClick(View view, int position);
	}

	private OnItemClickLitener mOnItemClickLitener;
	
	/**
	 * Needs to be set before items are bound, because onBindViewHolder attaches a click listener
	 * only when one is present.
	 */
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {this.mOnItemClickLitener = mOnItemClickLitener;}

	/**
	 * listMonth is stored as listName and supplies both the labels and the item count.
	 */
	public KqNameHoriScrollAdapter(Context context, List<String> listMonth, List<BaseDate> listDay) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.listName = listMonth;
		this.listDay = listDay;
	}

	public List<String> getListMonth() {
		return listName;
	}

	public void setListMonth(List<String> list) {
		this.listName = list;
	}

	public void setListDay(List<BaseDate> listDay){
		this.listDay = listDay;
	}

	@Override
	public int getItemCount() {
		return listName.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = mInflater.inflate(R.layout.fragment_kaoqin_recycle_name,viewGroup, false);
		ViewHolder viewHolder = new ViewHolder(view);
		// The text view is looked up here rather than in the holder's constructor.
		viewHolder.mTxtNum = (TextView) view.findViewById(R.id.daytext);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

		int lengthMonth = listName.size();
		if (lengthMonth > 0){
			String bm = listName.get(i);
			viewHolder.mTxtNum.setText(bm);
		}

		int lengthDay = listDay.size();
		// An empty listDay leaves the text color from the layout or from an earlier bind.
		if (lengthDay > 0){
			BaseDate bm = listDay.get(i);
			boolean isCurDate = bm.getCurDate();
            // The current date is drawn in white and every other date in the second color.
            if (isCurDate){
				viewHolder.mTxtNum.setTextColor(Color.parseColor("#ffffff"));
			}else {
				viewHolder.mTxtNum.setTextColor(Color.parseColor("#cbe4fe"));
			}
		}

		if (mOnItemClickLitener != null)
		{
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reports the position i captured at bind time, along with the item view.
					mOnItemClickLitener.onItemClick(viewHolder.itemView, i);
				}
			});
		}
	}
	
	/**
	 * mTxtNum is filled in by onCreateViewHolder after construction.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder {
		TextView mTxtNum;

		public ViewHolder(View view) {
			super(view);
		}
	}

}
