/*
 * Shows a centered picker dialog over one of two lists, chosen by flag: 1 lists CPBMbo entries by
 * getCpmc, and 2 lists CrmBMbo entries by getDmmc. Choosing a row dismisses the dialog, writes the
 * shown name into textView and passes the matching code to the hosting NewCustomActivity. That
 * activity must be the context passed in, or the cast throws. Each constructor assigns its fields,
 * then shows the dialog, installs the layout, binds MyListAdapter and calls setHeight, and that
 * last call already reads the flag and the chosen list.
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
import nari.app.shangjiguanli.activity.NewCustomActivity;
import nari.app.shangjiguanli.bean.CPBMbo;
import nari.app.shangjiguanli.bean.CrmBMbo;

public class CountyDialog {
	private Context context;
	private AlertDialog ad;
	private TextView title;
	private ListView listView;
	private List<CPBMbo> htdwlist2 = new ArrayList<CPBMbo>();
	private ArrayList<CrmBMbo> sf_List = new ArrayList<CrmBMbo>();
	private MyListAdapter myAdapter;
	private TextView textView,textView1;
	private int flag;
	
	/**
	 * Builds the flag-1 picker; textView1 is the field a change of country may clear. If flag 2 is
	 * passed here, sf_List keeps its empty default and the dialog shows zero rows.
	 */
	public CountyDialog(Context context,TextView textView,TextView textView1,String title,List<CPBMbo> htdwlist2,int flag) {
		this.context = context;
		this.textView = textView;
		this.textView1 = textView1;
		this.htdwlist2 = htdwlist2;
		this.flag=flag;
		ad = new AlertDialog.Builder(context).create();
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.sjgl_add_list_dialog);
		window.setGravity(Gravity.CENTER);
		listView = (ListView) window.findViewById(R.id.list_dialog);
		this.title = (TextView) window.findViewById(R.id.dialog_title);
		this.title.setText(title);
		myAdapter = new MyListAdapter();
		listView.setAdapter(myAdapter);
		setHeight();
	}
	/*sf列表*/
	public CountyDialog(Context context,TextView textView,String title,ArrayList<CrmBMbo> sf_List,int flag) {
		// Builds the flag-2 picker and leaves textView1 null; only the flag-1 click path reads it.
		// If flag 1 is passed here, the dialog shows zero rows.
		this.context = context;
		this.textView = textView;
		this.sf_List = sf_List;
		this.flag=flag;
		ad = new AlertDialog.Builder(context).create();
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.sjgl_add_list_dialog);
		window.setGravity(Gravity.CENTER);
		listView = (ListView) window.findViewById(R.id.list_dialog);
		this.title = (TextView) window.findViewById(R.id.dialog_title);
		this.title.setText(title);
		myAdapter = new MyListAdapter();
		listView.setAdapter(myAdapter);
		setHeight();
	}
	/**
	 * Sums the measured heights of freshly inflated rows. Past eight rows, it scales the sum to
	 * eight average rows: twenty 90-pixel rows give 1800, then 8*1800/20 = 720.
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
		// show at most 8 rows
		if (count>8) {
			totalHeight=8*totalHeight/count;
		}

		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = totalHeight;
		listView.setLayoutParams(layoutParams);  
	}
	
	public class MyListAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			// Any flag other than 1 or 2 yields zero rows.
			if (flag==1) {
				return htdwlist2.size();
			} else if(flag==2){
				return sf_List.size();
			}
			else {
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			if(flag == 1)
			{
				return htdwlist2.get(position);
			}else if(flag == 2){
				return sf_List.get(position);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewholder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.sjgl_add_list_item, null);
				viewholder = new ViewHolder(convertView);
				convertView.setTag(viewholder);
				} else {
					viewholder = (ViewHolder) convertView.getTag();
				}
				if (flag==1) {
					// Concatenating with "" shows a null name as "null".
					viewholder.tv.setText(""+htdwlist2.get(position).getCpmc());
				}
				else if (flag==2) {
					viewholder.tv.setText(""+sf_List.get(position).getDmmc());
				}
				
				viewholder.tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ad.dismiss();
						
						// The old text of textView is read before it is overwritten below; reading
						// it after the update would miss a change away from 中国.
						if (flag==1) {
							// leaving China clears the selected province
							if (textView.getText().toString().equals("中国")) {
								// Only a move from 中国 to a different entry clears the province
								// text and its id. Choosing 中国 again, or moving between other
								// entries, leaves them as they are. A null getCpmc here throws.
								if (!htdwlist2.get(position).getCpmc().equals("中国")) {
									textView1.setText("");
									((NewCustomActivity)context).setSfid("");
								}
							}
							// setGjdqid receives the code from getCpbm, not the name that is
							// shown.
							textView.setText(htdwlist2.get(position).getCpmc());
							((NewCustomActivity)context).setGjdqid(htdwlist2.get(position).getCpbm());
							}
						else if (flag==2) {
							// Shows dmmc and passes dmbm to setSfid.
							textView.setText(sf_List.get(position).getDmmc());
							((NewCustomActivity)context).setSfid(sf_List.get(position).getDmbm());
						}
						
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
