/*
 * Shows a platform alert dialog as soon as it is built, replaces its window content with a custom
 * layout holding a title and a list, and centers it. setDateList fills the list from a string
 * array. Tapping a row writes that row's text into the given TextView and dismisses the dialog.
 */
package com.example.app.business.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.example.app.business.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlertDialog {
	Context context ;
	android.app.AlertDialog ad;
	ListView dialog_list;
	TextView tx_title;
	public AlertDialog(Context context) {
		this.context = context;
		ad = new android.app.AlertDialog.Builder(context).create();
		// show() runs before the content view is set, so the custom layout replaces what the
		// dialog built when shown. The two lookups below then search that custom layout.
		ad.show();
		Window window = ad.getWindow();
		window.setWindowAnimations(R.style.mystyle);  //添加动画
		window.setContentView(R.layout.alertdialog);
		window.setGravity(Gravity.CENTER);
		dialog_list = (ListView) window.findViewById(R.id.dialog_list);
		tx_title = (TextView) window.findViewById(R.id.dialog_title);
	}

	public void setTitle(String title) {
		tx_title.setText(title);
	}

	/**
	 * 
	 * @param DataList
	 * @param value 点击条目后，将内容赋给控件
	 */
	public void setDateList(String[] DataList, final TextView value) {
		// Each entry becomes a one-key map under "name", which the adapter binds to tv_item. List
		// order follows the array, so a clicked row position indexes straight back into listems.
		List<Map<String, Object>> listems = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < DataList.length; i++) {
			Map<String, Object> listem = new HashMap<String, Object>();
			listem.put("name", DataList[i]);
			listems.add(listem);
		}
		// 上下文，数据，布局，key数组，id数组
		SimpleAdapter simpleAda = new SimpleAdapter(context, listems,
				R.layout.alertdialog_listitem, new String[] { "name" }, new int[] { R.id.tv_item });
		dialog_list.setAdapter(simpleAda);
		dialog_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				String textString = listems.get(position).get("name").toString();
				value.setText(textString);
				dismiss();
			}
		});

	}

	public void dismiss() {
		ad.dismiss();
	}

}
