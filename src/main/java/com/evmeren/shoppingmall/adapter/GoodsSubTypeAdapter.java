/*
 * Lists sub-categories. Each row shows a category name above a non-scrolling grid of its child
 * categories. Tapping a grid cell opens JDGoodsSearchResultActivity for that child, passing isJD
 * "1", its catalogId, its name as title, and an empty searchKey.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.activity.JDGoodsSearchResultActivity;
import com.evmeren.shoppingmall.javabean.GoodsSubTypeBean;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.image.NoScrollGridView;

public class GoodsSubTypeAdapter extends BaseAdapter {
	
	List<GoodsSubTypeBean> listData = new ArrayList<>();
	Context context;
	
	public GoodsSubTypeAdapter(List<GoodsSubTypeBean> list,Context context) {
		super();
		this.listData = list;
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
	 * Only swaps the list; the caller must call notifyDataSetChanged for the rows to redraw.
	 */
	public void refreshData(List<GoodsSubTypeBean> list) {
		listData = list;
	}
	
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(null == view) {
			viewHolder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with no parent, so layout params on the root of layout_goods_sub_type are
			// not applied.
			view = inflater.inflate(R.layout.layout_goods_sub_type, null);
			viewHolder.layoutShowMore = (LinearLayout) view.findViewById(R.id.layout_showmore);
			viewHolder.tvGoodsSubType = (TextView) view.findViewById(R.id.tv_goods_sub_type_name);
			viewHolder.gridView = (NoScrollGridView) view.findViewById(R.id.gridView);
			view.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) view.getTag();
		}
		final GoodsSubTypeBean bean = listData.get(position);
		// Visibility is reset on every bind because a recycled row may have had its grid hidden. A
		// category with no children then hides it again.
		viewHolder.gridView.setVisibility(View.VISIBLE);
		
		if(bean.getChild().size() == 0) {
			viewHolder.gridView.setVisibility(View.GONE);
		}
		
		// A new grid adapter is built on every bind, so the grid always shows the current bean's
		// children.
		GridGoodsAdapter gridGoodsAdapter = new GridGoodsAdapter(bean.getChild(),context);
		viewHolder.gridView.setAdapter(gridGoodsAdapter);
		viewHolder.tvGoodsSubType.setText(bean.getCatalogName());
		
		viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View itemView,
					int position, long id) {
				// Here position is the tapped cell inside the grid, shadowing the row position;
				// the final bean captured above identifies the row.
				GoodsSubTypeBean infoBean = bean.getChild().get(position);
				Intent intent = new Intent(context, JDGoodsSearchResultActivity.class);
				intent.putExtra("isJD","1");
				intent.putExtra("catalogId",infoBean.getCatalogId());
				intent.putExtra("searchKey","");
				intent.putExtra("title",infoBean.getCatalogName());
				context.startActivity(intent);
			}
		});
		return view;
	}

	class ViewHolder{
		
		private LinearLayout layoutShowMore;
		private TextView tvGoodsSubType;
		private NoScrollGridView gridView;
	}
}
