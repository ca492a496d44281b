/*
 * Binds string maps to expandable rows, each showing a Chinese ordinal, a "title" header and an
 * HTML "content" body in a WebView that can be shown or hidden. The expanded state of each row
 * lives in the isChecked map, keyed by position. getView reads that map to choose the WebView's
 * visibility and the up or down arrow. The header's click listener flips the flag and calls
 * notifyDataSetChanged so the list rebinds, and setIsCheckedState resets the flags so only the
 * first row is open.
 */
package com.evmeren.app.honesty_risk_prevention.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmeren.app.honesty_risk_prevention.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("JavascriptInterface") public class RiskPreventionInfoAdapter extends BaseAdapter {
	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	/**
	 * Maps each position to its expanded flag. Entries exist only for the positions of the list as
	 * it stood when the constructor or setIsCheckedState last ran.
	 */
	private Map<Integer, Boolean> isChecked = new HashMap<Integer, Boolean>();
	private Activity activity;

	public RiskPreventionInfoAdapter(Activity reguMedicalAcctivity, List<Map<String, String>> operaterList) {
		list = operaterList;
		activity = reguMedicalAcctivity;
		// Both branches store true, so every row starts expanded.
		for (int i = 0; i < list.size(); i++) {
			if (i == 0) {
				isChecked.put(i, true);
			} else {
				isChecked.put(i, true);
			}
		}
	}

	/**
	 * Collapses every row except the first, then redraws so the new flags apply; a three-item list
	 * ends with the flags true, false, false.
	 */
	public void setIsCheckedState() {
		for (int i = 0; i < list.size(); i++) {
			if (i == 0) {
				isChecked.put(i, true);
			} else {
				isChecked.put(i, false);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" }) @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hrp_info_item, null);
			vh = new ViewHolder();
			vh.no = (TextView) convertView.findViewById(R.id.regu_medical_no);
			vh.name = (TextView) convertView.findViewById(R.id.regu_medical_name);
			vh.lay = (RelativeLayout) convertView.findViewById(R.id.regu_medical_lay);
			vh.webview = (WebView) convertView.findViewById(R.id.webview);
			vh.image = (ImageView) convertView.findViewById(R.id.image);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		vh.no.setText(getNum(position));
		// Concatenating with an empty string turns a missing title into the text "null" instead of
		// passing null to setText.
		vh.name.setText(""+list.get(position).get("title"));

		vh.webview.getSettings().setJavaScriptEnabled(true);
		vh.webview.loadDataWithBaseURL(null, list.get(position).get("content"), "text/html", "utf-8", null);
		vh.webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		vh.webview.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
		vh.webview.setBackgroundColor(0);
		vh.webview.setBackgroundResource(R.drawable.bg_shape_webview);

		
		// Visibility and arrow are set on every bind because a recycled row keeps whatever state
		// the previous position left on it.
		if (isChecked.get(position)) {
			vh.webview.setVisibility(View.VISIBLE);
			vh.image.setImageResource(R.drawable.regu_up);
		} else {
			vh.webview.setVisibility(View.GONE);
			vh.image.setImageResource(R.drawable.regu_down);
		}

		vh.lay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// position is the final parameter captured when this row was bound, so the click
				// toggles that row's flag, and the redraw rebinds it with the new value.
				if (isChecked.get(position)) {
					isChecked.put(position, false);
				} else {
					isChecked.put(position, true);
				}
				notifyDataSetChanged();

			}
		});

		return convertView;
	}
	
	  /**
	   * bb[0] is empty, so a units digit of zero adds nothing: position 9 gives 10, which becomes
	   * "十" + "" + "、" = "十、", and position 19 gives "二十、". Values of three or more digits match
	   * neither branch and are returned as plain digits with no "、", so position 99 gives "100".
	   */
	  private CharSequence getNum(int position) {
		// Chinese numeral for position + 1, e.g. "一、", "十一、", "二十三、"
		String[] bb = { "", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
		String str = (position+1) + "";
		
		if (str.length() == 1) {
			str = bb[(position+1)] + "、";
		} else if (str.length() == 2) {
			if (((position+1) / 10) == 1) {
				str = "十" + bb[((position+1) % 10)] + "、";
			} else {
				str = bb[((position+1) / 10)] + "十" + bb[((position+1) % 10)] + "、";
			}
		}
		return str;
	}

	class ViewHolder {
		TextView no, name;
		RelativeLayout lay;
		WebView webview;
		ImageView image;
	}

}
