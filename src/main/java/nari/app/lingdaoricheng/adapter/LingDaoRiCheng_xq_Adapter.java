/*
 * Turns a list of string maps into rows for a schedule detail list: position 0 is a header with a
 * person's name and post, and every later position is one schedule entry. The mFrom value picks
 * one of two presentations. "ldrc" hides the header's date block and uses a content layout with a
 * merged date range. Any other value shows today's date in the header and uses a layout with
 * separate begin and end dates. Each inflated row keeps a holder of its views in its tag, so
 * recycled rows skip the lookups.
 */
package nari.app.lingdaoricheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import nari.app.schedule.R;

public class LingDaoRiCheng_xq_Adapter extends BaseAdapter {
	private ArrayList<HashMap<String, String>> ldrc_list=new ArrayList<HashMap<String,String>>();
	/**
	 * View type ids must stay within 0..getViewTypeCount()-1, because ListView uses them to index
	 * its recycle pools.
	 */
	private final int TOP=0;
	private final int CONTENT=1;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Compared against "ldrc" in getView; null or any other value selects the non-"ldrc" layouts.
	 */
	private String mFrom;
	/**
	 * Today's yyyy.MM text and day of month; they are filled only when a header row is inflated
	 * outside "ldrc" mode, and later binds of that header reuse them.
	 */
	private String nowdate,nowday;

	public LingDaoRiCheng_xq_Adapter(Context context,  ArrayList<HashMap<String, String>> ldrc_list, String from) {
		this.context = context;
		this.ldrc_list = ldrc_list;
		mFrom=from;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return ldrc_list.size();
	}

	@Override
	public Object getItem(int position) {
		return ldrc_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getItemViewType(int position) {
		return position == 0 ? TOP : CONTENT;
	}

	/**
	 * With two types, ListView hands back only a recycled row of the matching type, which the tag
	 * casts in getView depend on.
	 */
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * The header row can't be clicked or selected.
	 */
	public boolean isEnabled(int position) {
		return position == 0 ? false : true;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TopViewHolder viewHolder = null;
		ContentViewHolder conviewHolder = null;
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			case TOP:
				viewHolder = new TopViewHolder();
				convertView = inflater.inflate(R.layout.activity_main_xq_top_lv_item, null);
				viewHolder.ldrc_tv_xq_name = (TextView) convertView.findViewById(R.id.ldrc_tv_xq_name);
				viewHolder.ldrc_tv_xq_zhiwu = (TextView) convertView.findViewById(R.id.ldrc_tv_xq_zhiwu);
				viewHolder.lin_date = (LinearLayout) convertView.findViewById(R.id.lin_date);
				// In "ldrc" mode the date views are never looked up, so the holder's date fields
				// stay null; the binding step below checks the same condition before using them.
				if("ldrc".equals(mFrom)){
					viewHolder.lin_date.setVisibility(View.INVISIBLE);
				}else{
					viewHolder.lin_date.setVisibility(View.VISIBLE);
					viewHolder.ldrc_listtop_yymm=(TextView) convertView.findViewById(R.id.ldrc_listtop_yymm);
					viewHolder.ldrc_listtop_dd=(TextView) convertView.findViewById(R.id.ldrc_listtop_dd);
					// Example: on the 7th of a month nowday becomes "7", with no zero padding, and
					// nowdate is the year and month joined by a dot.
					Calendar c=Calendar.getInstance();
					nowday=c.get(Calendar.DAY_OF_MONTH)+"";
					SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy.MM");
					Date nowDate=new Date();
					nowdate=dateFormat.format(nowDate);
				}
				convertView.setTag(viewHolder);
				break;
			case CONTENT:
				conviewHolder = new ContentViewHolder();
				// Only the non-"ldrc" layout has a separate begin-date view, so ldrc_tv_beyyyymmdd
				// stays null in "ldrc" mode.
				if("ldrc".equals(mFrom)){
					convertView = inflater.inflate(R.layout.activity_main_xq_content_lv_item, null);
				}else{
					convertView = inflater.inflate(R.layout.activity_main_xq_content_self_lv_item, null);
					conviewHolder.ldrc_tv_beyyyymmdd=(TextView) convertView.findViewById(R.id.ldrc_tv_beyyyymmdd);
				}
				
				conviewHolder.ldrc_tv_begintime = (TextView) convertView.findViewById(R.id.ldrc_tv_begintime);
				conviewHolder.ldrc_tv_endtime = (TextView) convertView.findViewById(R.id.ldrc_tv_endtime);
				conviewHolder.ldrc_tv_yyyymmdd = (TextView) convertView.findViewById(R.id.ldrc_tv_yyyymmdd);
				conviewHolder.ldrc_tv_place = (TextView) convertView.findViewById(R.id.ldrc_tv_place);
				conviewHolder.ldrc_tv_partement = (TextView) convertView.findViewById(R.id.ldrc_tv_partement);
				conviewHolder.ldrc_tv_title = (TextView) convertView.findViewById(R.id.ldrc_tv_title);
				conviewHolder.ldrc_iv_jiaobiao_chuchai= (ImageView) convertView.findViewById(R.id.ldrc_iv_jiaobiao_chuchai);
				convertView.setTag(conviewHolder);
				break;
			}
		} else {
			switch (type) {
			case TOP:
				viewHolder = (TopViewHolder) convertView.getTag();
				break;
			case CONTENT:
				conviewHolder = (ContentViewHolder) convertView.getTag();
				break;
			}
		}
		HashMap<String, String> list_item = ldrc_list.get(position);
		switch (type) {
		case TOP:
			viewHolder.ldrc_tv_xq_name.setText(list_item.get("userName"));
			viewHolder.ldrc_tv_xq_zhiwu.setText(list_item.get("userPost"));
			if(!"ldrc".equals(mFrom)){
				viewHolder.ldrc_listtop_dd.setText(nowday);
				viewHolder.ldrc_listtop_yymm.setText(nowdate);
			}
			break;
		case CONTENT:
			conviewHolder.ldrc_tv_begintime.setText(list_item.get("BEGIN_TIME"));
			conviewHolder.ldrc_tv_endtime.setText(list_item.get("END_TIME"));
			conviewHolder.ldrc_tv_title.setText(list_item.get("SCHEDULE_TITLE"));
			conviewHolder.ldrc_tv_place.setText(list_item.get("SCHEDULE_ADDRESS"));
			conviewHolder.ldrc_tv_partement.setText(list_item.get("SCHEDULE_ADDRESS"));
			conviewHolder.ldrc_tv_partement.setText(list_item.get("deptName"));
			if("ldrc".equals(mFrom)){
				// BEGIN_DATE must be present in "ldrc" mode, or this line throws
				// NullPointerException. A single-day entry shows the full begin date. Otherwise
				// substring(5) drops the first five characters of each date, so a yyyy-MM-dd value
				// keeps MM-dd, and the two are joined with "-".
				if(list_item.get("BEGIN_DATE").equals(list_item.get("END_DATE"))){
					conviewHolder.ldrc_tv_yyyymmdd.setText(list_item.get("BEGIN_DATE"));
				}else{
					conviewHolder.ldrc_tv_yyyymmdd.setText(list_item.get("BEGIN_DATE").substring(5)+"-"+list_item.get("END_DATE").substring(5));
				}
			}else{
				conviewHolder.ldrc_tv_yyyymmdd.setText(list_item.get("END_DATE"));
				conviewHolder.ldrc_tv_beyyyymmdd.setText(list_item.get("BEGIN_DATE"));
			}
			// Only the exact string "0" hides the travel badge; a missing IS_TRAVEL key or any
			// other value shows it.
			if("0".equals(list_item.get("IS_TRAVEL"))){
				conviewHolder.ldrc_iv_jiaobiao_chuchai.setVisibility(View.INVISIBLE);
			}else{
				conviewHolder.ldrc_iv_jiaobiao_chuchai.setVisibility(View.VISIBLE);
			}
			break;
		}
		return convertView;
	}

	private class TopViewHolder {
		TextView ldrc_tv_xq_name,ldrc_tv_xq_zhiwu,ldrc_listtop_yymm,ldrc_listtop_dd;
		LinearLayout lin_date;
	}

	private class ContentViewHolder {
		TextView ldrc_tv_begintime,ldrc_tv_endtime,ldrc_tv_yyyymmdd,ldrc_tv_place,ldrc_tv_partement,ldrc_tv_title,ldrc_tv_beyyyymmdd;
		ImageView ldrc_iv_jiaobiao_chuchai;
	}
}
