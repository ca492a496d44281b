/*
 * Shows a centered dialog listing an array of strings. Tapping a row closes the dialog, writes the
 * chosen string into the given TextView and, depending on flag, reports the choice to the hosting
 * activity. Creating an instance is what displays the dialog. setHeight then sizes the list to at
 * most six rows, and the inner adapter builds rows that carry their own click handlers.
 */
package nari.app.regulation.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import nari.app.regulation.R;
import nari.app.regulation.activity.ReguInfoInnerAcctivity;

//具体的列表Dialog
public class BasicDialog {
	private AlertDialog ad;
	private TextView title;// 标题
	private ListView listView;
	private String[] lists;
	private Context context;
	private TextView textView;
	/**
	 * 1 sends the chosen text to setDeptType, 2 sends the row position as a string to
	 * setPersonType, and any other value only updates textView.
	 */
	private int flag;
	private MyListAdapter myAdapter;

	public BasicDialog(Context context, TextView textView, String title,
			String[] yusuanlist, int flag) {
		this.context = context;
		this.textView = textView;
		lists = yusuanlist;
		this.flag = flag;
		ad = new AlertDialog.Builder(context).create();
		// The custom layout is set after show(), because the dialog installs its own content when
		// first shown and would otherwise replace it.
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
		// Past six rows the height is scaled to six average rows so the rest scroll, e.g. ten 40px
		// rows sum to 400 and become 400 * 6 / 10 = 240.
		if (adaptCount > 6) {
			listViewHeight = listViewHeight * 6 / adaptCount;
		}
		LayoutParams layoutParams = listView.getLayoutParams();
		layoutParams.width = LayoutParams.MATCH_PARENT;
		layoutParams.height = listViewHeight;
		listView.setLayoutParams(layoutParams);
	}

	public void dismiss() {
		ad.dismiss();
	}

	public class MyListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return lists.length;
		}

		@Override
		public Object getItem(int position) {
			return lists[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewholder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.regu_add_list_item, null);
				viewholder = new ViewHolder(convertView);
				convertView.setTag(viewholder);
			} else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			viewholder.tv.setText(lists[position]);
			// A new listener is bound on every call with the current position, so a recycled row
			// reports the item it now shows. The context must be a ReguInfoInnerAcctivity when
			// flag is 1 or 2, or the cast fails.
			viewholder.tv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					ad.dismiss();
					textView.setText(lists[position]);
					if(flag ==1){
						((ReguInfoInnerAcctivity) context).setDeptType(lists[position]);
					}else if(flag == 2){
						((ReguInfoInnerAcctivity) context).setPersonType("" + position);
					}
				}
			});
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
