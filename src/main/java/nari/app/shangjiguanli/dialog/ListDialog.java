/*
 * Shows a centred pick-list dialog of Ggdmbo entries as soon as it is constructed, sized to at
 * most six rows. Tapping a row closes the dialog and writes that entry's getDmmc text into the
 * TextView passed in. Depending on the entry's getDmlbbm code, it also passes getDmbm to the host
 * activity through setHyflid or setKhflid. That hand-off happens only when the Context is a
 * NewCustomActivity or CustomChooseActivity.
 */
package nari.app.shangjiguanli.dialog;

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
import nari.app.shangjiguanli.activity.CustomChooseActivity;
import nari.app.shangjiguanli.activity.NewCustomActivity;
import nari.app.shangjiguanli.bean.Ggdmbo;

public class ListDialog {
	private Context context;
	private TextView title;
	private MyListAdapter myAdapter;
	private ListView listView;
	private AlertDialog ad;
	private TextView textView;
	/**
	 * The constructor replaces this with the caller's list object itself, not a copy. The adapter
	 * reads it on every call.
	 */
	private List<Ggdmbo> htdwlist2=new ArrayList<Ggdmbo>();
	public ListDialog(Context context,TextView textView,String titleStr,List<Ggdmbo> htdwlist2) {
		this.context= context;
		this.textView=textView;
		this.htdwlist2=htdwlist2;
		this.ad = new AlertDialog.Builder(context).create();
		// show() runs before the window content is set. The dialog's own layout is installed when
		// it is created, and it would replace a layout set earlier.
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.sjgl_add_list_dialog);
		window.setGravity(Gravity.CENTER);
		listView = (ListView)window.findViewById(R.id.list_dialog);
		this.title=(TextView)window.findViewById(R.id.dialog_title);
		title.setText(titleStr);
		myAdapter = new MyListAdapter();
		listView.setAdapter(myAdapter);
		setHeight();
	}
	/**
	 * Sums the measured height of every row, each inflated fresh and measured with an unspecified
	 * spec, then caps the result at six average rows. Example: ten rows of 40 px total 400, and
	 * 400 * 6 / 10 = 240, so six rows show and the rest scroll. An empty list gives height 0.
	 */
	public void setHeight() {
		int listViewHeight = 0;
		int adaptCount = myAdapter.getCount();
		for(int i = 0;i<adaptCount;i++) {
			View temp = myAdapter.getView(i, null, listView);
			temp.measure(0, 0);
			listViewHeight += temp.getMeasuredHeight();
		}
		if(adaptCount>6){
			listViewHeight = listViewHeight*6 / adaptCount;
		}
		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = listViewHeight;
		listView.setLayoutParams(layoutParams);
	}
	public void dismiss(){
		ad.dismiss();
	}
	public class MyListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return htdwlist2.size();
		}
		@Override
		public Object getItem(int position) {
			return htdwlist2.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder;
			if(convertView==null){
				convertView = LayoutInflater.from(context).inflate(R.layout.sjgl_add_list_item, null);
				viewholder = new ViewHolder(convertView);
				convertView.setTag(viewholder);
			}else{
				viewholder = (ViewHolder) convertView.getTag();
			}
			// The click listener is rebuilt on every bind, so a recycled row always acts on its
			// current position.
			viewholder.tv.setText(htdwlist2.get(position).getDmmc());
			viewholder.tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ad.dismiss();
					textView.setText(htdwlist2.get(position).getDmmc());
					// The category code decides which host setter receives the code. A code
					// matching neither branch only closes the dialog and fills the text.
					if(htdwlist2.get(position).getDmlbbm().equals("010")){
						//行业
						if(context instanceof NewCustomActivity){
							((NewCustomActivity)context).setHyflid(htdwlist2.get(position).getDmbm());
						}else if(context instanceof CustomChooseActivity){
							((CustomChooseActivity)context).setHyflid(htdwlist2.get(position).getDmbm());
						}
					}else if(htdwlist2.get(position).getDmlbbm().equals("011")){
						//客户分类
						if(context instanceof NewCustomActivity){
							
						}else if(context instanceof CustomChooseActivity){
							((CustomChooseActivity)context).setKhflid(htdwlist2.get(position).getDmbm());
						}
					}
				}
			});
			return convertView;
		}
		
		class ViewHolder{
			TextView tv;
			public ViewHolder(View view){
				tv = (TextView)view.findViewById(R.id.add_list_tv);
			}
		}
	}
}
