/*
 * Binds a list of Kehu records to list rows, one row per record showing its name, object id and hy
 * value. The list view asks getCount for the row count and then calls getView for each visible
 * position. getView reuses recycled rows through a SearchViewHolder stored in each row's tag. The
 * adapter keeps the caller's list by reference and reads the public mLocationjlList directly, and
 * nothing here calls notifyDataSetChanged, so the caller must do that after changing the list.
 */
package nari.app.shangjiguanli.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import nari.app.shangjiguanli.R;
import nari.app.shangjiguanli.bean.Kehu;

public class SearchListKehuAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;

	public ArrayList<Kehu> mLocationjlList;
	@SuppressWarnings("unused")
	private Context m_context;

	public SearchListKehuAdapter(Context context, ArrayList<Kehu> locationjlList) {
		mLocationjlList = locationjlList;
		m_context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// A null list yields zero rows, so the list view never asks getView for a row it cannot
		// fill.
		return mLocationjlList != null ? mLocationjlList.size() : 0;
	}

	public Object getItem(int position) {
		return mLocationjlList != null ? mLocationjlList.get(position) : 0;
	}

	public long getItemId(int position) {
		return position;
	}

	public static class SearchViewHolder {
		public TextView city_list_tv_name;
		public TextView city_list_tv_posid;
		public TextView city_list_tv_hyid;
	}

	@SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent) {

		SearchViewHolder mHolder;

		// The holder is built only with a freshly inflated row and kept in its tag, so a recycled
		// convertView gives back its three TextViews without another findViewById.
		if (convertView == null) {
			mHolder = new SearchViewHolder();

			convertView = mInflater.inflate(R.layout.kehu_result_list_item, null);

			mHolder.city_list_tv_name = (TextView) convertView
					.findViewById(R.id.tv_kehu_name);
			mHolder.city_list_tv_posid = (TextView) convertView
					.findViewById(R.id.tv_kehu_posid);
			mHolder.city_list_tv_hyid = (TextView) convertView
					.findViewById(R.id.tv_kehu_hyid);

			convertView.setTag(mHolder);

		} else {

			mHolder = (SearchViewHolder) convertView.getTag();
		}

		// Concatenating with "" turns each value into text, and a null value shows as "null".
		mHolder.city_list_tv_name.setText(""
				+ mLocationjlList.get(position).getName());
		mHolder.city_list_tv_posid.setText(""
				+ mLocationjlList.get(position).getObjId());
		mHolder.city_list_tv_hyid.setText(""
				+ mLocationjlList.get(position).getHy());

		return convertView;
	}

}
