/*
 * Lists entries that are each rendered as HTML in a row WebView with JavaScript enabled, beside a
 * running number starting at 1. Each entry is a map whose "content" value supplies the HTML. On
 * every bind, recycled or not, the WebView's client and settings are set again and the content is
 * reloaded.
 */
package com.evmeren.app.honesty_risk_prevention.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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

//适配器 加载Html内容
@SuppressLint("JavascriptInterface")
public class RiskPreventionInfo1Adapter extends BaseAdapter {
	private Activity activity;
	/**
	 * The empty initial list is replaced by the constructor argument, so the adapter reads the
	 * caller's list object directly.
	 */
	private List<Map<String, String>> list = new ArrayList<Map<String, String>>();

	public RiskPreventionInfo1Adapter(Activity reguMedicalAcctivity, List<Map<String, String>> operaterList) {
		this.list = operaterList;
		this.activity = reguMedicalAcctivity;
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

	@Override
	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// The row is inflated without a parent. Its layout params therefore come from the list
			// when it adds the row.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hrp_info1_item, null);
			viewHolder = new ViewHolder();

			viewHolder.no = (TextView) convertView.findViewById(R.id.tv_order_number);
			viewHolder.webview = (WebView) convertView.findViewById(R.id.webview);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// With a WebViewClient set, links tapped in the content load inside this WebView and are
		// not handed to another app.
		WebViewClient mWebViewClient = new WebViewClient() {

		};
		viewHolder.webview.setWebViewClient(mWebViewClient);

		viewHolder.webview.setWebChromeClient(new WebChromeClient());
		viewHolder.webview.getSettings().setJavaScriptEnabled(true);
		// The HTML comes from the entry's "content" key and is loaded with no base URL.
		viewHolder.webview.loadDataWithBaseURL(null, list.get(position).get("content"), "text/html", "utf-8", null);

		viewHolder.webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		viewHolder.webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
		// Colour 0 is fully transparent ARGB, which clears the WebView's own background. The white
		// resource then sets the view's background.
		viewHolder.webview.setBackgroundColor(0);
		viewHolder.webview.setBackgroundResource(R.color.white);
		// Position 0 shows "1". The empty-string prefix makes this call `setText` with a
		// CharSequence rather than the int overload, which expects a resource id.
		viewHolder.no.setText("" + (position + 1));
		return convertView;
	}
	class ViewHolder {
		TextView no;
		WebView webview;
	}
}
