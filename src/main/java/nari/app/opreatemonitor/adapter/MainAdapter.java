/*
 * Fills a list with one operate_main_item row per indicator map: name, current value, cumulative
 * value, yearly plan, completion rate, statistics date, trend arrow and a round progress bar.
 * Numeric fields go through Stringutil.getNum unless they hold the "-" placeholder, which is shown
 * as is. Each row map must contain every db_ key read here, because the values are compared with
 * equals. Row views are inflated once and then reused through a ViewHolder kept in the view's tag.
 */
package nari.app.opreatemonitor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nari.app.opreatemonitor.R;
import nari.app.opreatemonitor.activity.OperateMonitorActivity;
import nari.app.opreatemonitor.util.Stringutil;
import nari.app.opreatemonitor.view.RoundProgressBar;

public class MainAdapter extends BaseAdapter{
	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	private OperateMonitorActivity activity;
	
	public MainAdapter(OperateMonitorActivity operateMonitorActivity,List<Map<String, String>> operaterList) {
		activity = operateMonitorActivity;
		// The caller's list object is kept by reference, so later changes to it show after
		// notifyDataSetChanged.
		list = operaterList;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// New rows are inflated and cached. A recycled row reuses its holder, so every field below
		// is written again each time.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.operate_main_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(list.get(position).get("db_idxName"));
		if(!list.get(position).get("db_dataValue").equals("-")){
			viewHolder.dataValue.setText(Stringutil.getNum(list.get(position).get("db_dataValue")));
		}else{
			viewHolder.dataValue.setText("-");
		}
		if(!list.get(position).get("db_dataValueSum").equals("-")){
			viewHolder.dataValueSum.setText(Stringutil.getNum(list.get(position).get("db_dataValueSum")));
		}else{
			viewHolder.dataValueSum.setText("-");
		}
		if(!list.get(position).get("db_planValueYear").equals("-")){
			viewHolder.planValueYear.setText(Stringutil.getNum(list.get(position).get("db_planValueYear")));
		}else{
			viewHolder.planValueYear.setText("-");
		}
		if(!list.get(position).get("db_finishRate").equals("-")){
			// The completion rate is shown with "%" appended to the formatted number.
			viewHolder.finishRate.setText(Stringutil.getNum(list.get(position).get("db_finishRate"))+"%");
		}else{
			viewHolder.finishRate.setText("-");
		}
		if(!list.get(position).get("db_tjrq").equals("-")){
			viewHolder.tjrq.setText(list.get(position).get("db_tjrq"));
		}else{
			viewHolder.tjrq.setText("-");
		}
		// "1" shows the up arrow and "0" shows the down arrow. Any other value sets no background.
		if(list.get(position).get("db_finishRateTrend").equals("1")){
			viewHolder.finishRateTrend.setBackgroundResource(R.drawable.operate_up);
		}else if(list.get(position).get("db_finishRateTrend").equals("0")){
			viewHolder.finishRateTrend.setBackgroundResource(R.drawable.operate_down);
		}
		//进度条颜色设置
		if (position==0) {
			viewHolder.roundProgressBar.setProgressColor(position);
			viewHolder.roundProgressBar.postInvalidate();
			// The "-" test short-circuits before parseFloat, so the rate must otherwise be
			// numeric. Negative rates give 0 progress.
			if (!list.get(0).get("db_finishRate").equals("-") && Float.parseFloat(list.get(0).get("db_finishRate")) >= 0) {
				viewHolder.roundProgressBar.setProgress((int) (Float.parseFloat(list.get(0).get("db_finishRate"))*100));
			}else{
				viewHolder.roundProgressBar.setProgress(0);
			}
		}else if (position==1) {
			viewHolder.roundProgressBar.setProgressColor(position);
			viewHolder.roundProgressBar.postInvalidate();
			if (!list.get(1).get("db_finishRate").equals("-") && Float.parseFloat(list.get(1).get("db_finishRate")) >= 0) {
				viewHolder.roundProgressBar.setProgress((int) (Float.parseFloat(list.get(1).get("db_finishRate"))*100));
			}else{
				viewHolder.roundProgressBar.setProgress(0);
			}
		}else if (position==2) {
			viewHolder.roundProgressBar.setProgressColor(position);
			viewHolder.roundProgressBar.postInvalidate();
			if (!list.get(2).get("db_finishRate").equals("-") && Float.parseFloat(list.get(2).get("db_finishRate")) >= 0) {
				viewHolder.roundProgressBar.setProgress((int) (Float.parseFloat(list.get(2).get("db_finishRate"))*100));
			}else{
				viewHolder.roundProgressBar.setProgress(0);
			}
		}else if (position==3) {
			viewHolder.roundProgressBar.setProgressColor(position);
			viewHolder.roundProgressBar.postInvalidate();
			if (!list.get(3).get("db_finishRate").equals("-") && Float.parseFloat(list.get(3).get("db_finishRate")) >= 0) {
				viewHolder.roundProgressBar.setProgress((int) (Float.parseFloat(list.get(3).get("db_finishRate"))*100));
			}else{
				viewHolder.roundProgressBar.setProgress(0);
			}
		}
		return convertView;
	}
	/**
	 * Caches the row's child views so findViewById runs only when a row is inflated.
	 */
	class ViewHolder {
		RoundProgressBar roundProgressBar;
		TextView name, dataValue,dataValueSum,planValueYear,finishRate,tjrq;
		ImageView finishRateTrend;

		public ViewHolder(View convertView) {
			roundProgressBar = (RoundProgressBar) convertView.findViewById(R.id.roundprogressbar);
			name = (TextView) convertView.findViewById(R.id.operate_main_name);
			dataValue = (TextView) convertView.findViewById(R.id.dataValue);
			dataValueSum = (TextView) convertView.findViewById(R.id.dataValueSum);
			planValueYear = (TextView) convertView.findViewById(R.id.planValueYear);
			finishRate = (TextView) convertView.findViewById(R.id.finishRate);
			tjrq = (TextView) convertView.findViewById(R.id.tjrq);
			finishRateTrend = (ImageView) convertView.findViewById(R.id.finishRateTrend);
		}
	}
}
