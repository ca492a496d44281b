/*
 * Renders the top-level category list, where each row is highlighted when its bean's isChecked
 * flag is set. The adapter never changes that flag; getView only reads it on each bind.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.javabean.GoodsTypeBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypeAdapter extends BaseAdapter {
	
	List<GoodsTypeBean> listData = new ArrayList<>();
	Context context;
	
	public GoodsTypeAdapter(List<GoodsTypeBean> list,Context context) {
		listData = list;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return listData.size();
	}
	
	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Only swaps the list; the caller must call notifyDataSetChanged for the new categories to
	 * appear.
	 */
	public void refreshData(List<GoodsTypeBean> list) {
		listData = list;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(null == view) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent, so layout params on the root of layout_goods_type are not
			// applied.
			view = inflater.inflate(R.layout.layout_goods_type, null);
			viewHolder.imgLeftLine = (ImageView) view.findViewById(R.id.img_left_line);
			viewHolder.tvGoodsType = (TextView) view.findViewById(R.id.tv_goods_type);
			viewHolder.tvRightLine = (TextView) view.findViewById(R.id.tv_right_line);
			viewHolder.layoutContent = (LinearLayout) view.findViewById(R.id.layout_content);
			view.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) view.getTag();
		}
		GoodsTypeBean bean = listData.get(position);
		// Every bind first applies the unchecked style: hidden left bar, visible right line, grey
		// text and a white background. This is needed because a recycled view may still carry
		// another row's highlight.
		viewHolder.imgLeftLine.setVisibility(View.INVISIBLE);
		viewHolder.tvRightLine.setVisibility(View.VISIBLE);
		viewHolder.tvGoodsType.setTextColor(context.getResources().getColor(R.color.color_666666));
		viewHolder.layoutContent.setBackgroundColor(context.getResources().getColor(R.color.bg_white));
		// A checked row shows the left bar, hides the right line, and uses the theme text colour
		// on a light grey background.
		if(bean.isChecked) {
			viewHolder.imgLeftLine.setVisibility(View.VISIBLE);
			viewHolder.tvRightLine.setVisibility(View.INVISIBLE);
			viewHolder.tvGoodsType.setTextColor(context.getResources().getColor(R.color.thimcolor));
			viewHolder.layoutContent.setBackgroundColor(context.getResources().getColor(R.color.color_f5f5f5));
		}
		viewHolder.tvGoodsType.setText(bean.getCatalogName());
		return view;
	}
	
	class ViewHolder{
		
		private LinearLayout layoutContent;
		private ImageView imgLeftLine;
		private TextView tvGoodsType,tvRightLine;
	}
}
