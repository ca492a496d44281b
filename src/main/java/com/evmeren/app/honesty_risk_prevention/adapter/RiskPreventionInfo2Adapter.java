/*
 * Binds a list of string maps to rows that each show a case label and an HTML body rendered in a
 * WebView. getView inflates hrp_info2_item only when no recycled row is passed in, and keeps the
 * label and WebView in a ViewHolder stored as the row's tag. On every call, including for recycled
 * rows, it then reconfigures the WebView and reloads the "content" HTML.
 */
package com.evmeren.app.honesty_risk_prevention.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeren.app.honesty_risk_prevention.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("JavascriptInterface") public class RiskPreventionInfo2Adapter extends BaseAdapter {
	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	private Context activity;

	public RiskPreventionInfo2Adapter(Context reguMedicalAcctivity, List<Map<String, String>> operaterList) {
		// Keeps the caller's list reference, so later changes to that list show up after
		// notifyDataSetChanged.
		list = operaterList;
		activity = reguMedicalAcctivity;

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
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hrp_info2_item, null);
			vh = new ViewHolder();
			vh.no = (TextView) convertView.findViewById(R.id.tv_order_number);
			vh.webview = (WebView) convertView.findViewById(R.id.webview);

			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}


		// Setting a plain WebViewClient keeps links clicked inside the content loading in this
		// WebView instead of handing them to a browser.
		vh.webview.setWebViewClient(new WebViewClient() {});
		vh.webview.setWebChromeClient(new WebChromeClient());
		vh.webview.getSettings().setJavaScriptEnabled(true);
		// The base and history URLs are null, and the HTML is read from the map's "content" key
		// each time the row is bound.
		vh.webview.loadDataWithBaseURL(null,
				list.get(position).get("content"), "text/html", "utf-8", null);
		vh.webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		vh.webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		// A transparent background color is set first and then replaced by the white color
		// resource.
		vh.webview.setBackgroundColor(0);
		vh.webview.setBackgroundResource(R.color.white);

		// The label is 1-based, so position 0 shows "案1" and position 4 shows "案5".
		vh.no.setText("案" + (position+1));

		return convertView;
	}

	class ViewHolder {
		TextView no;

		WebView webview;
	}

}
