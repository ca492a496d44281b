/*
 * Shows a centered dialog listing profit center entries held as maps, displaying each entry's
 * "lrzxName" value. Tapping a row closes the dialog, puts that name in the given TextView and
 * passes the entry's "formNo" value to the hosting ReguInfoInnerAcctivity. The constructor
 * displays the dialog and then calls setHeight, which both caps the list at six rows and registers
 * the row click handler.
 */
package nari.app.regulation.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import nari.app.regulation.R;
import nari.app.regulation.activity.ReguInfoInnerAcctivity;

//利润中心
public class ProfitCenterDialog {
	private AlertDialog ad;
	private TextView title;// 标题
	private ListView listView;
	/**
	 * Each map must hold String values under "lrzxName" and "formNo", since both are cast to
	 * String when read.
	 */
	private List<Map<String,Object>> lists;
	private Context context;
	private TextView textView;
	private MyListAdapter myAdapter;

	public ProfitCenterDialog(Context context, TextView textView, String title,
			List<Map<String,Object>> dataList) {
		this.context = context;
		this.textView = textView;
		lists = dataList;

		ad = new AlertDialog.Builder(context).create();
		// The layout is set after show(), because the dialog installs its own content when first
		// shown.
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.regu_add_list_dialog);
		window.setGravity(Gravity.CENTER);
		listView = (ListView) window.findViewById(R.id.list_dialog);
		this.title = (TextView) window.findViewById(R.id.dialog_title);
		this.title.setText(title);
		myAdapter = new MyListAdapter();
		listView.setAdapter(myAdapter);
		setHeight();
	}

	/**
	 * 设置高度
	 */
	public void setHeight() {
		int listViewHeight = 0;
		int adaptCount = myAdapter.getCount();
		for (int i = 0; i < adaptCount; i++) {
			View temp = myAdapter.getView(i, null, listView);
			temp.measure(0, 0);
			listViewHeight += temp.getMeasuredHeight();
		}
		// Beyond six rows the height becomes six average rows: eight rows of 50px sum to 400, then
		// 400 * 6 / 8 = 300.
		if (adaptCount > 6) {
			listViewHeight = listViewHeight * 6 / adaptCount;
		}
		LayoutParams layoutParams = listView.getLayoutParams();
		layoutParams.width = LayoutParams.MATCH_PARENT;
		layoutParams.height = listViewHeight;
		listView.setLayoutParams(layoutParams);
		// The item click handler is attached here rather than in the constructor, so rows respond
		// to taps only once setHeight has run.
		listView.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ad.dismiss();
				// The context must be a ReguInfoInnerAcctivity for the cast on the next statement
				// to succeed.
				textView.setText((String) lists.get(position).get("lrzxName"));
				((ReguInfoInnerAcctivity) context).setProfitCenterType((String) lists.get(position).get("formNo"));
				
			}
			
		});
	}

	public void dismiss() {
		ad.dismiss();
	}

	public class MyListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return lists.size();
		}

		@Override
		public Object getItem(int position) {
			return lists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewholder = null;
			// Rows are inflated once and reused through the ViewHolder tag; setHeight passes null,
			// so it always inflates fresh rows for measuring.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.regu_add_list_item, null);
				viewholder = new ViewHolder(convertView);
				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			viewholder.tv.setText((String) lists.get(position).get("lrzxName"));
			return convertView;
		}

		class ViewHolder {
			TextView tv;

			public ViewHolder(View view) {
				tv = (TextView) view.findViewById(R.id.add_list_tv);
			}
		}
	}
	
}
