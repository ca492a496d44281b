/*
 * Binds a list of per-department string maps to list rows, each showing a name, three text values
 * read under the keys db_dqLjz, db_tqLjz and db_tbZz, and a completion value db_wcJd drawn in both
 * a ProgressBar and a SubProgressView. Row views are recycled through a ViewHolder kept in the
 * view tag. Tapping a row opens OperateNewActivity for that department, copying the query extras
 * from the host activity's intent.
 */
package nari.app.opreatemonitor.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nari.app.opreatemonitor.R;
import nari.app.opreatemonitor.activity.OperateNewActivity;
import nari.app.opreatemonitor.fragment.OperateSubFragment;
import nari.app.opreatemonitor.util.Stringutil;
import nari.app.opreatemonitor.view.SubProgressView;

public class SubAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this empty list with the caller's list by reference, so later edits
	 * by the caller show after the adapter is notified.
	 */
	private List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
	/**
	 * Indexed by position % 3, matching the three text colours chosen in getView.
	 */
	private static int[] progressDrawables = new int[3];
	static {
		progressDrawables[0] =  R.drawable.progressbar_color1;
		progressDrawables[1] = R.drawable.progressbar_color2;
		progressDrawables[2] = R.drawable.progressbar_color3;
	}
	/**
	 * Source of the host activity for resources and intent extras, and used to start the detail
	 * activity.
	 */
	private OperateSubFragment fragment;
	public SubAdapter(OperateSubFragment fragment,
			List<Map<String, String>> list) {
		this.fragment = fragment;
		this.lists = list;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they are not stable across data changes.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled row already holds its ViewHolder in its tag, so its views are not looked up
		// again.
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.operate_sub_item,null);
			viewHolder = new ViewHolder(view);
			view.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// Each row map must hold every key read here; a missing key returns null and the equals
		// calls below would throw. The string "-" marks a value with nothing to show.
		viewHolder.sub_name.setText(lists.get(position).get("db_deptName"));
		if(!lists.get(position).get("db_dqLjz").equals("-")){
				viewHolder.sub_total_money.setText(lists.get(position).get("db_dqLjz"));
		}else{
			viewHolder.sub_total_money.setText("-");
		}
		if(!lists.get(position).get("db_tqLjz").equals("-")){
			viewHolder.sub_year_tq.setText(lists.get(position).get("db_tqLjz"));
		}else{
			viewHolder.sub_year_tq.setText("-");
		}
		if(!lists.get(position).get("db_tbZz").equals("-")){
			// The percent sign is appended only to real values, never to the "-" placeholder.
			viewHolder.sub_zz.setText(lists.get(position).get("db_tbZz")+"%");
		}else{
			viewHolder.sub_zz.setText("-");
		}
		// Rows cycle through three colour schemes
		if (position % 3 == 0) {
			// Drawable and colours are set on every bind because a recycled view keeps the
			// previous row's scheme; position 4 gives 4 % 3 = 1, the second scheme.
			viewHolder.myProgress.setProgressDrawable(fragment.getActivity()
					.getResources().getDrawable(progressDrawables[0]));
			viewHolder.sub_total_money.setTextColor(fragment.getActivity()
					.getResources().getColor(R.color.sub_color_1));
			viewHolder.tv1.setTextColor(fragment.getActivity()
					.getResources().getColor(R.color.sub_color_1));
		} else if (position % 3 == 1) {
			viewHolder.myProgress.setProgressDrawable(fragment.getActivity()
					.getResources().getDrawable(progressDrawables[1]));
			viewHolder.sub_total_money.setTextColor(fragment.getActivity()
					.getResources().getColor(R.color.sub_color_2));
			viewHolder.tv1.setTextColor(fragment.getActivity()
					.getResources().getColor(R.color.sub_color_2));
		} else if (position % 3 == 2) {
			viewHolder.myProgress.setProgressDrawable(fragment.getActivity()
					.getResources().getDrawable(progressDrawables[2]));
			viewHolder.sub_total_money.setTextColor(fragment.getActivity()
					.getResources().getColor(R.color.sub_color_3));
			viewHolder.tv1.setTextColor(fragment.getActivity()
					.getResources().getColor(R.color.sub_color_3));
		}
		
	    // A "-" completion value zeroes both the bar and the custom view.
	    if(!lists.get(position).get("db_wcJd").equals("-")){
	    	   // Non-numeric text here makes parseFloat throw NumberFormatException; any value at
	    	   // or below zero shows as empty.
	    	   if(Float.parseFloat(lists.get(position).get("db_wcJd"))<=0){
		    	   viewHolder.myProgress.setProgress(0);
		    	   viewHolder.subProgress.setPercent(0);
		    	   viewHolder.subProgress.postInvalidate();
		       }else if(Math.round(Float.parseFloat(lists.get(position).get("db_wcJd")))>100){
		    	   viewHolder.myProgress.setProgress(10000);
		    	   viewHolder.subProgress.setPercent(Stringutil.getFloatNum(lists.get(position).get("db_wcJd")));
		    	   viewHolder.subProgress.postInvalidate();
		       }else{
			    	viewHolder.myProgress.setProgress(Stringutil.getIntNum(lists.get(position).get("db_wcJd")));
		    	    viewHolder.subProgress.setPercent(Stringutil.getFloatNum(lists.get(position).get("db_wcJd")));
		    	    viewHolder.subProgress.postInvalidate();
		       }
		}else{
			viewHolder.myProgress.setProgress(0);
	    	viewHolder.subProgress.setPercent(0);
	    	viewHolder.subProgress.postInvalidate();
		}
		// The listener is set again on every bind so a recycled view opens the row now at this
		// position.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(fragment.getActivity(), OperateNewActivity.class);
				// Falls back to 100 when the host intent has no flag extra.
				intent.putExtra("flag", fragment.getActivity().getIntent().getIntExtra("flag", 100));
				intent.putExtra("year", fragment.getActivity().getIntent().getStringExtra("year"));
				intent.putExtra("month", fragment.getActivity().getIntent().getStringExtra("month"));
				intent.putExtra("unitcode", lists.get(position).get("db_deptId"));
				intent.putExtra("unit", "→"+lists.get(position).get("db_deptName"));
				intent.putExtra("idxCode", fragment.getActivity().getIntent().getStringExtra("idxCode"));
				intent.putExtra("yylrTime", fragment.getActivity().getIntent().getStringExtra("yylrTime"));
				// This cast requires the fragment to be hosted by OperateNewActivity; any other
				// host throws ClassCastException on click.
				intent.putExtra("cooperation",((OperateNewActivity)fragment.getActivity()).getCooperation());
				intent.putExtra("isshow", true);
				fragment.startActivity(intent);
			}
		});
		
		return view;
	}

	/**
	 * Caches the row's child views, looked up once when the row is inflated.
	 */
	class ViewHolder {
		ProgressBar myProgress;

		public ViewHolder(View view) {
			myProgress = (ProgressBar) view.findViewById(R.id.my_progress);
			sub_name=(TextView)view.findViewById(R.id.sub_name);
			sub_total_money=(TextView)view.findViewById(R.id.sub_total_money);
			sub_year_tq=(TextView)view.findViewById(R.id.sub_year_tq);
			sub_zz=(TextView)view.findViewById(R.id.sub_zz);
			subProgress=(SubProgressView)view.findViewById(R.id.sub_progress);
			tv1 = (TextView)view.findViewById(R.id.tv1);
		}

		TextView sub_name;
		TextView sub_total_money;
		TextView sub_year_tq;
		TextView sub_zz;
		SubProgressView subProgress;
		TextView tv1;
	}
}
