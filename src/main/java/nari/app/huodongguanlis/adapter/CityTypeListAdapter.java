/*
 * Adapts a list of CityBo entries to rows that show each entry's name and posid, inflating a row
 * layout once per recycled view and keeping its text views in a DLgViewHolder tag. The constructor
 * stores the caller's list as given, and getCount dereferences it without a null check.
 */
package nari.app.huodongguanlis.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import nari.app.huodongguanlis.R;
import nari.app.shangjiguanli.bean.CityBo;

public class CityTypeListAdapter extends BaseAdapter 
{
	public /** 列表数据源 */
	ArrayList<CityBo> mLocationjlList;
	private LayoutInflater mInflater = null;
	private Context m_context;
	
	public static class DLgViewHolder 
	{
        public TextView city_list_tv_name;
        public TextView city_list_tv_posid;
    }
	
	public CityTypeListAdapter(Context context, ArrayList<CityBo> listItems) 
	{
		mLocationjlList = listItems;
		m_context = context;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() 
	{
		return mLocationjlList.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return mLocationjlList.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		DLgViewHolder mHolder;
		// A null convertView means no row is available for reuse, so the layout is inflated and
		// its views are looked up once; later rows reuse them through the tag.
		if (convertView == null) 
		{
			// 获得ViewHolder对象
			mHolder = new DLgViewHolder();
			// 导入布局并赋值给convertview
			convertView = mInflater.inflate(R.layout.city_result_list_item,null);
			mHolder.city_list_tv_name = (TextView) convertView.findViewById(R.id.tv_city_name);
			mHolder.city_list_tv_posid = (TextView) convertView.findViewById(R.id.tv_city_posid);
			
			// 为view设置标签
			convertView.setTag(mHolder);
		} 
		else
		{
			// 取出ViewHolder对象
			mHolder = (DLgViewHolder) convertView.getTag();
		}

		// The empty-string concatenation turns the values into text, so a null name or posid is
		// displayed as the word "null".
		mHolder.city_list_tv_name.setText(""+mLocationjlList.get(position).getName());
		mHolder.city_list_tv_posid.setText(""+mLocationjlList.get(position).getPosid());
		return (convertView);
	}
	
	
	
}
