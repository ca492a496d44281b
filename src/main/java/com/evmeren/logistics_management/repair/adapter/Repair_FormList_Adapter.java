/*
 * Binds a list of repair-record beans to list rows through BaseAdapter. The integer type fixed at
 * construction decides how every row looks. getView inflates a row once, caches its child views in
 * a ViewHolder kept as the view's tag, and on reuse reads them back before filling them from the
 * bean at that position. The type picks the form-number colour and which time strip is visible,
 * and only type 2 makes the rating area open RateAcitivity. The bean's rating status then sets the
 * rating label, its colour and whether that area takes clicks.
 */
package com.evmeren.logistics_management.repair.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeren.logistics_management.R;
import com.evmeren.logistics_management.repair.activity.RateAcitivity;
import com.evmeren.logistics_management.repair.bean.Repair_WX_List_Response_Bean;

import java.util.List;

public class Repair_FormList_Adapter extends BaseAdapter {
	/**
	 * Held by reference, so getCount and getItem read the caller's list as it stands at each call.
	 */
	private List<Repair_WX_List_Response_Bean> list_been;
	private Context context;
	/**
	 * Read on every bind; the branches cover 0 to 5, and any other value leaves colour and strip
	 * visibility as the inflated or recycled row already had them.
	 */
	private int type = 0;

	public Repair_FormList_Adapter(List<Repair_WX_List_Response_Bean> list_been,
								   Context context, int type) {
		this.list_been = list_been;
		this.context = context;
		this.type = type;
	}

	@Override
	public int getCount() {
		return list_been.size();
	}

	@Override
	public Object getItem(int position) {
		return list_been.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an id follows the row slot rather than the bean in it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A null convertView means no row is free to reuse, so children are looked up once here;
		// otherwise the holder in the tag spares every findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_repair_service_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.formNo = (TextView) convertView
					.findViewById(R.id.ygbx_bxjl_tv_formno);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.ygbx_xjbx_name);
			viewHolder.company = (TextView) convertView
					.findViewById(R.id.ygbx_xjbx_company);
			viewHolder.phone = (TextView) convertView
					.findViewById(R.id.ygbx_xjbx_phone);
			viewHolder.address = (TextView) convertView
					.findViewById(R.id.ygbx_xjbx_address_yuanqu);
			viewHolder.submittime = (TextView) convertView
					.findViewById(R.id.ygbx_xjbx_submittime);
			viewHolder.ygbx_form_item_ll_deltime = (LinearLayout) convertView
					.findViewById(R.id.ygbx_form_item_ll_deltime);
			viewHolder.subtimeLayout = convertView.findViewById(R.id.subtime_llayout);
			viewHolder.rateLayout = convertView.findViewById(R.id.ratestatus_rlayout);
			viewHolder.rateStatusTv = convertView.findViewById(R.id.rate_status_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final Repair_WX_List_Response_Bean formItem_bean = list_been.get(position);
		// This fills the ll_deltime strip for every type, even where it is hidden just after. A
		// submit time shorter than 10 characters is shown whole there.
		initBottomView(viewHolder.ygbx_form_item_ll_deltime, formItem_bean);
		if (type == 0) {
			viewHolder.ygbx_form_item_ll_deltime.setVisibility(View.GONE);
			viewHolder.subtimeLayout.setVisibility(View.VISIBLE);
		} else if (type == 1) {
			viewHolder.formNo.setTextColor(context.getResources().getColor(R.color.ygbx_green));
			viewHolder.ygbx_form_item_ll_deltime.setVisibility(View.GONE);
			viewHolder.subtimeLayout.setVisibility(View.VISIBLE);
		} else if (type == 2) {
			viewHolder.formNo.setTextColor(context.getResources().getColor(R.color.thimcolor));
			viewHolder.ygbx_form_item_ll_deltime.setVisibility(View.VISIBLE);
			viewHolder.subtimeLayout.setVisibility(View.GONE);
			//跳转评价页面
			viewHolder.rateLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, RateAcitivity.class);
					intent.putExtra("Repair", formItem_bean);
					intent.putExtra("position", position);
					context.startActivity(intent);
				}
			});
		} else if (type == 3) {
			viewHolder.formNo.setTextColor(context.getResources().getColor(R.color.ygbx_wxjl_yjs));
			viewHolder.ygbx_form_item_ll_deltime.setVisibility(View.GONE);
			viewHolder.subtimeLayout.setVisibility(View.VISIBLE);
		} else if (type == 4) {
			viewHolder.formNo.setTextColor(context.getResources().getColor(R.color.ygbx_wxjl_wwc));
			viewHolder.ygbx_form_item_ll_deltime.setVisibility(View.GONE);
			viewHolder.subtimeLayout.setVisibility(View.VISIBLE);
		} else if (type == 5) {
			viewHolder.formNo.setTextColor(context.getResources().getColor(R.color.thimcolor));
			viewHolder.ygbx_form_item_ll_deltime.setVisibility(View.VISIBLE);
			viewHolder.subtimeLayout.setVisibility(View.GONE);
		}
		// Int addition runs before string concatenation: at position 0 with form number X the text
		// is 1.X, a one-based index.
		viewHolder.formNo.setText(position + 1 + "." + formItem_bean.getMgh());
		viewHolder.name.setText(formItem_bean.getMbxr());
		viewHolder.company.setText(formItem_bean.getMbxdw());
		viewHolder.phone.setText(formItem_bean.getMlxdh());
		viewHolder.address.setText(formItem_bean.getZone());
		// getMbxsj reformats the stored time and yields a single space when it cannot parse, so a
		// bad time shows as two spaces.
		viewHolder.submittime.setText(" " + formItem_bean.getMbxsj());
		// This runs after the type-2 listener is attached, which itself marks the view clickable,
		// so setClickable here decides the final state: only a status of exactly 0 leaves the
		// rating area clickable.
		if (formItem_bean.getPjzt().equals("0")) {
			viewHolder.rateStatusTv.setText("未评价");
			viewHolder.rateStatusTv.setTextColor(Color.parseColor("#fb749f"));
			viewHolder.rateLayout.setClickable(true);
		} else {
			viewHolder.rateStatusTv.setText("已评价");
			viewHolder.rateStatusTv.setTextColor(Color.parseColor("#333333"));
			viewHolder.rateLayout.setClickable(false);
		}
		return convertView;
	}

	/**
	 * One instance lives in each row's tag, holding the row's child views so a recycled row is
	 * rebound without fresh lookups.
	 */
	private class ViewHolder {
		private TextView formNo;
		private TextView name;
		private TextView company;
		private TextView phone;
		private TextView address;
		private TextView submittime;
		private LinearLayout ygbx_form_item_ll_deltime;
		private View subtimeLayout;
		private View rateLayout;
		private TextView rateStatusTv;
	}


	/**
	 * Looks up its three TextViews inside the given strip rather than the whole row, on every
	 * call. With a yyyy-MM-dd HH:mm time, substring(0, 10) keeps the yyyy-MM-dd part.
	 */
	private void initBottomView(View view, Repair_WX_List_Response_Bean bean) {
		TextView deltimeTv = view.findViewById(R.id.deltime_tv);
		TextView subtimeTv = view.findViewById(R.id.subtime_tv);
		TextView ratestatusTv = view.findViewById(R.id.rate_status_tv);
		deltimeTv.setText(bean.getMwxsc());
		subtimeTv.setText(bean.getMbxsj().length() < 10 ? bean.getMbxsj() : bean.getMbxsj().substring(0, 10));
		ratestatusTv.setText("待评价");
	}
}
