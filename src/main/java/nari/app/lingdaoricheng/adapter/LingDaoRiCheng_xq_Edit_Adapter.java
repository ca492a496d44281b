/*
 * Supplies rows for an editable schedule list from a list of string maps: position 0 uses the
 * header layout and later positions use an edit content layout. getView inflates a row only when
 * no recycled row is passed in. It then looks up the row's text views into a holder and stores
 * that holder in the row's tag; a recycled row's holder is read back from its tag instead.
 */
package nari.app.lingdaoricheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import nari.app.schedule.R;

public class LingDaoRiCheng_xq_Edit_Adapter extends BaseAdapter {
	private ArrayList<HashMap<String, String>> ldrc_list=new ArrayList<HashMap<String,String>>();
	/**
	 * View type ids kept within 0..getViewTypeCount()-1 for ListView's recycling.
	 */
	private final int TOP=0;
	private final int CONTENT=1;
	private LayoutInflater inflater;

	/**
	 * The caller's list is stored by reference, so later changes to it appear after
	 * notifyDataSetChanged.
	 */
	public LingDaoRiCheng_xq_Edit_Adapter(Context context,  ArrayList<HashMap<String, String>> ldrc_list) {
		this.ldrc_list = ldrc_list;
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
		// A recycled row always matches this position's type because getItemViewType and
		// getViewTypeCount are both overridden, so the tag casts below hold.
		if (convertView == null) {
			switch (type) {
			case TOP:
				viewHolder = new TopViewHolder();
				convertView = inflater.inflate(R.layout.activity_main_xq_top_lv_item, null);
				viewHolder.ldrc_tv_xq_name = (TextView) convertView.findViewById(R.id.ldrc_tv_xq_name);
				viewHolder.ldrc_tv_xq_zhiwu = (TextView) convertView.findViewById(R.id.ldrc_tv_xq_zhiwu);
				convertView.setTag(viewHolder);
				break;
			case CONTENT:
				conviewHolder = new ContentViewHolder();
				// Content rows use their own edit layout and hold only date, place, department and
				// title views.
				convertView = inflater.inflate(R.layout.activity_main_xq_content_edit_lv_item, null);
				conviewHolder.ldrc_tv_yyyymmdd = (TextView) convertView.findViewById(R.id.ldrc_tv_yyyymmdd);
				conviewHolder.ldrc_tv_place = (TextView) convertView.findViewById(R.id.ldrc_tv_place);
				conviewHolder.ldrc_tv_partement = (TextView) convertView.findViewById(R.id.ldrc_tv_partement);
				conviewHolder.ldrc_tv_title = (TextView) convertView.findViewById(R.id.ldrc_tv_title);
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
		return convertView;
	}

	private class TopViewHolder {
		TextView ldrc_tv_xq_name,ldrc_tv_xq_zhiwu;
	}

	private class ContentViewHolder {
		TextView ldrc_tv_place,ldrc_tv_partement,ldrc_tv_title;
		TextView ldrc_tv_yyyymmdd;
	}
}
