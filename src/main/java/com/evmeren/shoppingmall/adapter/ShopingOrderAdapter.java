/*
 * Binds a list of order records to list rows, each showing delivery type, status, totals, a refund
 * link and one nested row per ordered item. getView reuses recycled rows through a holder stored
 * as the view's tag, rebinds every field and both click handlers on each call, and rebuilds the
 * nested item rows from scratch. The refund link opens the refund detail screen for that order,
 * while the confirm button hands the row's order to the listener given at construction.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.activity.RefundsDetailActivity;
import com.evmeren.shoppingmall.javabean.OrderBean.ResultValueBean.ItemsBean;
import com.evmeren.shoppingmall.javabean.OrderBean.ResultValueBean.ItemsBean.OrderDetailListBean;

import java.util.List;

public class ShopingOrderAdapter extends BaseAdapter{
	private Context mContext;
	private List<ItemsBean> orderList;
	/**
	 * May be null; the confirm button then does nothing when tapped.
	 */
	private ConfirmOrderListener confirmOrderListener;

	public ShopingOrderAdapter(Context context,
			List<ItemsBean> orderList,ConfirmOrderListener confirmOrderListener){
		this.mContext=context;
		this.orderList=orderList;
		this.confirmOrderListener = confirmOrderListener;
	}
	
	@Override
	public int getCount() {
		// A null list, as after refreshList(null), gives zero rows instead of a crash.
		return orderList==null?0:orderList.size();
	}
	
	/**
	 * Swaps in a new list reference and redraws; null is allowed and empties the view.
	 */
	public void refreshList(List<ItemsBean> orderList){
		this.orderList=orderList;
		notifyDataSetChanged();
	}
	
	/**
	 * Appends into the stored list object itself, so it needs a non-null current list, and the
	 * list the caller first handed in grows as well.
	 */
	public void addList(List<ItemsBean> orderList){
		this.orderList.addAll(orderList);
		notifyDataSetChanged();
	}
	
	@Override
	public ItemsBean getItem(int position) {
		return orderList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Position doubles as the id, so ids do not stay with an order when the list changes.
		return position;
	}
	@Override
	public View getView(final int pos,View view,ViewGroup parent) {
		LayoutViewHolder layoutViewHolder;
		// A new row looks up its child views once and keeps them in a holder set as the view's
		// tag; a recycled row reads that holder back instead.
		if(view==null){
			layoutViewHolder=new LayoutViewHolder();
			view=LayoutInflater.from(mContext).inflate(R.layout.item_order, parent,false);
			
			layoutViewHolder.typeTv=(TextView) view.findViewById(R.id.order_type_tv);
			layoutViewHolder.locIv=(ImageView) view.findViewById(R.id.loc_iv);
			layoutViewHolder.goodsLayout=(LinearLayout) view.findViewById(R.id.goods_layout);
			layoutViewHolder.statusTv=(TextView) view.findViewById(R.id.order_status_tv);
			layoutViewHolder.totalCountTv=(TextView) view.findViewById(R.id.total_count_tv);
			layoutViewHolder.totalPriceTv=(TextView) view.findViewById(R.id.total_price_tv);
			layoutViewHolder.confirmTv=(TextView) view.findViewById(R.id.confirm_order_tv);
			layoutViewHolder.refundViewTv=(TextView) view.findViewById(R.id.refund_view_tv);
			
			view.setTag(layoutViewHolder);
		}else{
			layoutViewHolder=(LayoutViewHolder) view.getTag();
		}
		final ItemsBean order=orderList.get(pos);
		// Only dispatch type "1" shows the self-pickup icon and label; every other value shows
		// logistics delivery, also a null type.
		if("1".equals(order.getDispatchType())){
			layoutViewHolder.locIv.setImageResource(R.drawable.orderloc);
			layoutViewHolder.typeTv.setText("自提");
		}else{
			layoutViewHolder.locIv.setImageResource(R.drawable.order_package);
			layoutViewHolder.typeTv.setText("物流配送");
		}
		// Zero hides the refund link and any other value shows it; visibility is set both ways
		// because a recycled row keeps its last setting.
		if(order.getRefundFlag()==0){
			layoutViewHolder.refundViewTv.setVisibility(View.GONE);
		}else{
			layoutViewHolder.refundViewTv.setVisibility(View.VISIBLE);
		}

		// Handlers are replaced on every bind so a recycled row never acts for the order it showed
		// before.
		layoutViewHolder.refundViewTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//查看退款明细
				Intent intent = new Intent(mContext, RefundsDetailActivity.class);
				// The order is read by position at click time, and +"" turns the order number into
				// a string, with null becoming "null".
				intent.putExtra("orderNo", orderList.get(pos).getOrderNo()+"");
				mContext.startActivity(intent);
			}
		});

		layoutViewHolder.statusTv.setText(order.getOrderStatusName());
		// For a quantity of 3 this reads 共3件商品   合计:.
		layoutViewHolder.totalCountTv.setText("共"+order.getOrderQuantity()+"件商品   合计:");
		layoutViewHolder.totalPriceTv.setText("¥"+order.getOrderMoney());
		// Clears goods rows left from the order this recycled row showed before; without it the
		// items would pile up.
		layoutViewHolder.goodsLayout.removeAllViews();
		// A null or empty detail list adds no goods rows.
		for(int i=0;order.getOrderDetailList()!=null&&i<order.getOrderDetailList().size();i++){
			View goodView=LayoutInflater.from(mContext).inflate(R.layout.layout_good,null);
			TextView goodSpecificationTv=(TextView) goodView.findViewById(R.id.good_specification_tv);
			SimpleDraweeView goodIv=(SimpleDraweeView) goodView.findViewById(R.id.good_iv);
			TextView goodNameTv=(TextView) goodView.findViewById(R.id.good_name_tv);
			TextView priceTv=(TextView) goodView.findViewById(R.id.price_tv);
			TextView countTv=(TextView) goodView.findViewById(R.id.count_tv);
			OrderDetailListBean detailBean=order.getOrderDetailList().get(i);
			goodNameTv.setText(detailBean.getGoodsName());
			// For standard 500g and units box this shows 500g/box.
			goodSpecificationTv.setText(detailBean.getStandard() + "/" + detailBean.getUnits());
			priceTv.setText("¥"+detailBean.getOutputPrice());
			countTv.setText("X"+detailBean.getQuantity());
			String picurl=detailBean.getGoodsUrl();
			// A null, empty or literal "null" url leaves the freshly inflated image view without
			// an image.
			if(picurl!=null&&!"".equals(picurl)&&!"null".equals(picurl)){
				String imageUrl= picurl;
				Uri uri = Uri.parse(imageUrl);
				goodIv.setImageURI(uri);
			}
			layoutViewHolder.goodsLayout.addView(goodView);
		}
		layoutViewHolder.confirmTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(confirmOrderListener != null){
					confirmOrderListener.confirmOrder(order);
				}
			}
		});
		return view;
	}
	
	/**
	 * Cached child views of one order row, so findViewById runs only when a row is first inflated.
	 */
	private static class LayoutViewHolder{
		TextView typeTv,statusTv,totalCountTv,totalPriceTv,confirmTv;
		TextView refundViewTv;
		ImageView locIv;
		LinearLayout goodsLayout;
	}

	//确认收货
	public interface ConfirmOrderListener{
		void confirmOrder(ItemsBean order);
	}
}
