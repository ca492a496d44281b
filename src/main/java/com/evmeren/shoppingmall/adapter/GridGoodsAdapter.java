/*
 * Supplies a grid or list with one text cell per GoodsSubTypeBean, showing its catalog name in the
 * layout_type_display layout. The count, item and id lookups are offset by curIndex times the list
 * size, while getView reads the list by raw position. With curIndex at its starting value 0, both
 * agree on the list itself.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.javabean.GoodsSubTypeBean;

import java.util.ArrayList;
import java.util.List;

public class GridGoodsAdapter extends BaseAdapter
{
	/**
	 * Page offset used by the count and item lookups. With 0, getItem(3) reads listData.get(0 *
	 * size + 3), the fourth bean.
	 */
	private int curIndex = 0;
	List<GoodsSubTypeBean> listData = new ArrayList<>();

	Context context;

	public GridGoodsAdapter(List<GoodsSubTypeBean> list, Context context)
	{

		listData = list;
		this.context = context;
	}

	@Override
	public int getCount()
	{
		int len = listData.size();
		// With curIndex 0 and 5 beans, 5 > 5 is false, so the result is 5 - 0 * 5 = 5, the whole
		// list.
		return len > ((curIndex + 1) * listData.size()) ? listData.size() : (len - curIndex * listData.size());
	}

	public Object getItem(int position)
	{
		return listData.get(curIndex * listData.size() + position);
	}

	public long getItemId(int position)
	{
		return curIndex * listData.size() + position;
	}

	public void refreshData(List<GoodsSubTypeBean> list)
	{

		// Only the reference is swapped. No change notification is sent here.
		listData = list;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = null;
		if (convertView == null)
		{
			ViewHolder viewHolder = new ViewHolder();
			view = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.layout_type_display, null);
			viewHolder.goodsType = (TextView) view
					.findViewById(R.id.tv_goods_type);
			view.setTag(viewHolder);
		}
		else
		{
			view = convertView;
		}
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		GoodsSubTypeBean bean = listData.get(position);
		viewHolder.goodsType.setText(bean.getCatalogName());
		return view;
	}

	class ViewHolder
	{
		private TextView goodsType;
	}
}
