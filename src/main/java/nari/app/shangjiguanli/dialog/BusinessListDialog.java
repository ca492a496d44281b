/*
 * Shows a centered, cancelable dialog that lists strings and writes the tapped string into a
 * TextView the caller supplies. The constructor shows the dialog, installs the layout, binds
 * MyListAdapter to the caller's list and then sizes the list with setHeight. Each row's click
 * handler dismisses the dialog before it sets the text.
 */
package nari.app.shangjiguanli.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nari.app.shangjiguanli.R;

public class BusinessListDialog{

	private TextView title;
	private Context context;
	private ListView listView;
	private AlertDialog ad;
	private List<String> lists = new ArrayList<String>();
	private MyListAdapter myAdapter;
	private TextView textView;
	
	public BusinessListDialog(Context context,TextView textView,String panduan,List<String> lists) {
		this.context = context;
		this.textView = textView;
		// The caller's list replaces the empty default and is kept by reference; a null list makes
		// getCount throw while setHeight runs in the constructor.
		this.lists = lists;
		ad = new AlertDialog.Builder(context).create();
		ad.setCancelable(true);
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.sjgl_add_list_dialog);
		window.setGravity(Gravity.CENTER);
		listView = (ListView) window.findViewById(R.id.list_dialog);
		title = (TextView) window.findViewById(R.id.dialog_title);
		title.setText(panduan);
		myAdapter = new MyListAdapter();
		listView.setAdapter(myAdapter);
		setHeight();
	}
	
	/**
	 * Inflates each row fresh, measures it with unspecified size specs and sums the heights. Above
	 * six rows, the sum is scaled down to six average rows: ten 100-pixel rows give 1000, then
	 * 6*1000/10 = 600. Multiplying before dividing keeps precision in the integer result, and an
	 * empty list gives height 0.
	 */
	public void setHeight()
	{
		int totalHeight = 0;
		int count = myAdapter.getCount();
		for (int i = 0; i < count; i++) {
			View temp = myAdapter.getView(i, null, listView);
			temp.measure(0, 0);
			totalHeight += temp.getMeasuredHeight();
		}
		// show at most 6 rows
		if (count>6) {
			totalHeight=6*totalHeight/count;
		}

		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = totalHeight;
		listView.setLayoutParams(layoutParams);  
	}
	
	public class MyListAdapter extends BaseAdapter{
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

		@SuppressLint("ViewHolder")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.sjgl_add_list_item, null);
				viewholder = new ViewHolder(convertView);
				convertView.setTag(viewholder);
				} else {
					viewholder = (ViewHolder) convertView.getTag();
				}
				viewholder.tv.setText(lists.get(position));
				// The listener is set again on every bind, so a recycled row responds with its
				// current position and not the one it was built for.
				viewholder.tv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ad.dismiss();
						textView.setText(lists.get(position));
					}
				});
			return convertView;
		}
		class ViewHolder{
			TextView tv;
			public ViewHolder(View view) {
				tv = (TextView) view.findViewById(R.id.add_list_tv);
			}
			
		}
		
	}
	
	
	public void dismiss(){
		ad.dismiss();
	}
	
}
