/*
 * Lets the user browse a tree of InvoiceDept nodes in a centered dialog, drilling into branches
 * and stepping back by tapping the title. Each tap writes the node's name into the given TextView
 * and sends its id to the ReguInfoTicketActivity host; a tap on a leaf also closes the dialog.
 * route holds the index chosen at each level from the root, and the title handler replays it
 * against rootLists to rebuild the level above. curLists mirrors the level on screen so the item
 * handler can read the tapped node, while the adapter is pointed at that level's list directly.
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nari.app.regulation.R;
import nari.app.regulation.activity.ReguInfoTicketActivity;
import nari.app.regulation.entity.InvoiceDept;

//具体的列表Dialog
public class BasicInvoceDialog {
	private AlertDialog ad;
	private TextView title;// 标题
	private ListView listView;
	private List<InvoiceDept> rootLists = new ArrayList<InvoiceDept>();
	private List<InvoiceDept> curLists = new ArrayList<InvoiceDept>();
	/**
	 * Indices from the root down to the open branch, empty at root level; e.g. [2, 0] means the
	 * children of child 0 of rootLists[2] are shown.
	 */
	private List<Integer> route = new ArrayList<Integer>();
	private Context context;
	private TextView textView;
	private int flag;
	private MyListAdapter myAdapter;

	public BasicInvoceDialog(Context context, TextView textView, String title,
			List<InvoiceDept> yusuanlist, int flag) {
		this.context = context;
		this.textView = textView;
		rootLists = yusuanlist;
		this.flag = flag;
		ad = new AlertDialog.Builder(context).create();
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.regu_add_list_dialog);
		window.setGravity(Gravity.CENTER);
		listView = (ListView) window.findViewById(R.id.list_dialog);
		this.title = (TextView) window.findViewById(R.id.dialog_title);
		this.title.setText(title);
		// curLists receives a copy of the items, so clearing it during navigation leaves rootLists
		// untouched.
		curLists.addAll(rootLists);
		myAdapter = new MyListAdapter(curLists);
		listView.setAdapter(myAdapter);
		listView.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				InvoiceDept dep = curLists.get(position);
				String depName = dep.getDeptName();
				String depId = dep.getDeptId();
				Boolean isBranch = dep.getBranch();
				textView.setText(depName);
				((ReguInfoTicketActivity) context).setDeptType(depId);
				// getBranch() must not return null here, since the comparison unboxes it.
				if(isBranch== true){
					BasicInvoceDialog.this.title.setText(depName);
					route.add(position);
					List<InvoiceDept> leafList = dep.getLeafList();
					curLists.clear();
					curLists.addAll(leafList);
					myAdapter.setList(leafList);
					myAdapter.notifyDataSetChanged();
				}else{
					ad.dismiss();
				}
			}});
		
		this.title.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
				//系统默认点击出现的是“公司选择”文字，长度变为0，不用进行其它操作了
				if(!"公司选择".equals(BasicInvoceDialog.this.title.getText())){
					int length = route.size()-1;
					// A route of zero or one entries means the level above is the root, so the
					// view resets to rootLists and the root title.
					if(length<=0){
						BasicInvoceDialog.this.title.setText("公司选择");						
						route.clear();
						curLists.clear();
						curLists.addAll(rootLists);
						myAdapter.setList(rootLists);
						myAdapter.notifyDataSetChanged();
					}else{
						route.remove(length);
						int newlength = route.size()-1;
						String nodeName;
						int nodeNum;
						if(newlength==0){
							nodeNum = route.get(newlength);
							nodeName =rootLists.get(nodeNum).getDeptName();
							List<InvoiceDept> leafLists = rootLists.get(nodeNum).getLeafList();
							BasicInvoceDialog.this.title.setText(nodeName);							
							curLists.clear();
							curLists.addAll(leafLists);
							myAdapter.setList(leafLists);
							myAdapter.notifyDataSetChanged();
						}else if(newlength>0){
							nodeNum = 0;
							List<InvoiceDept> leafLists = rootLists;
							// 记录当前节点所在的上级列表，用于取节点名称
							List<InvoiceDept> parentLists = rootLists;
							for(int i=0;i<=newlength;i++){
								nodeNum = route.get(i);
								parentLists = leafLists;
								leafLists =leafLists.get(nodeNum).getLeafList();
							}
							nodeName =parentLists.get(nodeNum).getDeptName();
							BasicInvoceDialog.this.title.setText(nodeName);
							curLists.clear();
							curLists.addAll(leafLists);
							myAdapter.setList(leafLists);
							myAdapter.notifyDataSetChanged();
						}
						
					}
				}
				
			}});
		// Measured only here, for the root level; drilling in or stepping back does not resize the
		// list.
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
		// Past ten rows the summed height is scaled to ten average rows, e.g. 15 rows of 30px give
		// 450 * 10 / 15 = 300.
		if (adaptCount > 10) {
			listViewHeight = listViewHeight * 10 / adaptCount;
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
		private Context mContext;
		private List<InvoiceDept> mList;
		@Override
		public int getCount() {
			return mList.size();
		}
		public MyListAdapter(List<InvoiceDept> list){
			mContext=  context;
			mList = list;
		}
		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		public void setList(List<InvoiceDept> list){
			mList = list;
		}

		@Override
		public View getView(int position, View convertView,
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
			InvoiceDept dep = mList.get(position);
			Boolean isBranch = dep.getBranch();
			String name = dep.getDeptName();
			// Leaves hide the indicator with INVISIBLE rather than GONE, so their names stay
			// aligned with those of branches.
			if(isBranch==true){
				viewholder.iv_rg.setVisibility(View.VISIBLE);
			}else{
				viewholder.iv_rg.setVisibility(View.INVISIBLE);
			}
			// A name equal to the text "null" is shown as blank.
			if(!"null".equals(name)){
				viewholder.tv.setText(name);
			}else{
				viewholder.tv.setText("");
			}
			return convertView;
		}

		class ViewHolder {
			TextView tv;
			ImageView iv_rg;

			public ViewHolder(View view) {
				tv = (TextView) view.findViewById(R.id.add_list_tv);
				iv_rg = (ImageView)view.findViewById(R.id.iv_rg);
			}
		}
	}
}
