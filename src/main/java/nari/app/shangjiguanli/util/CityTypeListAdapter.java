/*
 * Adapter that shows CityBo entries, each as a name and a position id, in rows of
 * city_result_list_item. CityUtil uses it for both the province list and the city list, swapping
 * the public list field and notifying between them.
 */
package nari.app.shangjiguanli.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import nari.app.shangjiguanli.R;
import nari.app.shangjiguanli.bean.CityBo;

public class CityTypeListAdapter extends BaseAdapter {
	private	LayoutInflater mInflater = null;
	/**
	 * Public so CityUtil can switch between province and city lists in place.
	 */
	public ArrayList<CityBo> mLocationjlList = new ArrayList<CityBo>();
	private Context m_context;
	public CityTypeListAdapter(Context context,ArrayList<CityBo> list)
	{
		this.mLocationjlList = list;
		m_context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mLocationjlList.size();
	}

	@Override
	public Object getItem(int position) {
		return mLocationjlList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The views are looked up only when a row is inflated; recycled rows reuse the holder
		// stored as the view tag.
		DLgViewHolder mHolder;
		if(convertView==null){
			mHolder = new DLgViewHolder();
			convertView=mInflater.inflate(
					R.layout.city_result_list_item, null);
			mHolder.city_list_tv_name = (TextView)convertView.findViewById(R.id.tv_city_name);
			mHolder.city_list_tv_posid = (TextView)convertView.findViewById(R.id.tv_city_posid);
			convertView.setTag(mHolder);
		}else{
			mHolder = (DLgViewHolder) convertView.getTag();
		}
		// Concatenation keeps setText from receiving a null, which shows as the text null.
		mHolder.city_list_tv_name.setText(""+mLocationjlList.get(position).getName());
		mHolder.city_list_tv_posid.setText(""+mLocationjlList.get(position).getPosid());
		return convertView;
	}
	/**
	 * Holds the two text views of one row.
	 */
	public static class DLgViewHolder {
		
		public TextView city_list_tv_name;
		public TextView city_list_tv_posid;
	}

}
