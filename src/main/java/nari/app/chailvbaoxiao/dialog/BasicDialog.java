/*
 * Shows a centered picker dialog listing lt under a title. Tapping an item closes the dialog,
 * writes the item text into the caller's TextView and hands the matching code from no to the
 * hosting Xinjian_MainActivity. flag picks the receiver: 0 calls setYslx and 2 calls setZffs. 1
 * calls setCcxz, marks the change and sends the "jiben_zje" and "zsjybz" broadcasts. The adapter
 * and setHeight both read the lists array.
 */
package nari.app.chailvbaoxiao.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nari.app.chailvbaoxiao.R;

import nari.app.chailvbaoxiao.activity.Xinjian_MainActivity;

public class BasicDialog {

	private android.app.AlertDialog ad;
	private ListView listView;
	private Context context;
	private TextView title;
	private MyListAdapter myAdapter;
	/**
	 * Parallel to no: no[i] is the code for lists[i], so no must be at least as long as lists.
	 */
	private String[] lists;
	private TextView textView;
	private int flag;
	/**
	 * Only read when flag is 1, where equals is called on it, so it must then be non-null.
	 */
	private String fromNo;
	private String[] no;
	
	/**
	 * context must be a Xinjian_MainActivity when flag is 0, 1 or 2, because the click handler
	 * casts it.
	 */
	public BasicDialog(Context context,TextView textView,String text,String[] lt,String[] no,int flag,String fno){
		
		this.context = context;
		this.textView = textView;
		lists = lt;
		this.flag = flag;
		this.no = no;
		this.fromNo = fno;
		ad = new android.app.AlertDialog.Builder(context).create();
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.chailv_add_list_dialog);
		window.setGravity(Gravity.CENTER);
		listView = (ListView) window.findViewById(R.id.list_dialog);
		title = (TextView) window.findViewById(R.id.dialog_title);
		title.setText(text);
		myAdapter = new MyListAdapter();
		listView.setAdapter(myAdapter);
		// Runs after setAdapter because it measures rows through myAdapter and resizes listView.
		setHeight();
	}
	
	/**
	 * Sums the natural height of a freshly built view for every row, then caps it. For example, 10
	 * rows of 48px give 480, cut to 6*480/10 = 288. No rows gives height 0.
	 */
	public void setHeight(){
			
			int listHeight = 0;
			int count = myAdapter.getCount();
			for(int i = 0;i < count;i++){
				View temp = myAdapter.getView(i, null, listView);
				// measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its
				// unconstrained size.
				temp.measure(0, 0);
				listHeight += temp.getMeasuredHeight();
			}
			// show at most 6 items, scroll for the rest
			if(count>6)
				listHeight = (6*listHeight)/count;
				
			
			ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			layoutParams.height = listHeight;
			listView.setLayoutParams(layoutParams);
		}
	
	public class MyListAdapter extends BaseAdapter{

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
			
			ViewHolder viewholder;
			if(convertView==null){
				convertView = LayoutInflater.from(context).inflate(R.layout.chailv_add_list_item, null);
				viewholder = new ViewHolder(convertView);
				convertView.setTag(viewholder);
			}
			else{
				viewholder = (ViewHolder) convertView.getTag();
			}
			
			viewholder.tv.setText(lists[position]);
			// The listener is attached to the row's TextView and replaced on every getView call,
			// so a recycled view always acts on its current position.
			viewholder.tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					ad.dismiss();
					textView.setText(lists[position]);
					if(flag==1){
						((Xinjian_MainActivity)context).setCcxz(no[position]);
						((Xinjian_MainActivity)context).setXzHasChange(true);
						
						Intent intent_jiben_zje = new Intent("jiben_zje");
						context.sendBroadcast(intent_jiben_zje);
						
						Intent b = new Intent("zsjybz");
						// "zsjybz" is sent on every path with flag 1. For example, fromNo "N11"
						// with code "5" sends false, and fromNo "N11" with code "2" falls through
						// to true, since it is neither "N12" nor "N20".
						if(fromNo.equals("N11") &&(no[position].equals("4")||no[position].equals("5")||no[position].equals("6"))){
							b.putExtra("isZsjybz",false);
							context.sendBroadcast(b);
						}else{
							if(fromNo.equals("N12")||fromNo.equals("N20")){
								b.putExtra("isZsjybz",false);
							}else{
								b.putExtra("isZsjybz",true);
							}
							context.sendBroadcast(b);
						}
					}else if(flag==0){
						((Xinjian_MainActivity)context).setYslx(no[position]);
					}else if(flag==2){
						((Xinjian_MainActivity)context).setZffs(no[position]);
					}
					
				}
			});
			
			return convertView;
		}
		
		 class ViewHolder{
			
			TextView tv;
			public ViewHolder(View view){
				tv = (TextView) view.findViewById(R.id.add_list_tv);
			}
		}
	}
	
	public void dismiss(){
		ad.dismiss();
	}
}
