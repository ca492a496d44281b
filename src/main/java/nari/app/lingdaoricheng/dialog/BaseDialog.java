/*
 * Shows a dialog listing people to choose from, and on confirm writes the chosen names into a
 * TextView passed in. The constructor builds and shows the dialog, fills its ListView from the
 * given map list, and sizes the list through setHeight. Check states come from a static map on
 * LingDaoRiCheng_Dialog_LingDao_Adapter, keyed by row index, so confirming reads whatever that
 * shared map holds at that moment.
 */
package nari.app.lingdaoricheng.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nari.app.lingdaoricheng.adapter.LingDaoRiCheng_Dialog_LingDao_Adapter;
import nari.app.schedule.R;

public class BaseDialog implements View.OnClickListener{
	private AlertDialog alertDialog;
	private ListView list_dialog;
	private TextView dialog_title;
	private TextView ldrc_tv_lingdao;
	private Button ldrc_dialog_bt_queren;
	private ArrayList<HashMap<String, String>> ldrc_list=new ArrayList<HashMap<String,String>>();
	/**
	 * Public so callers can read the chosen maps after confirmation; each confirm appends to it
	 * without clearing it first.
	 */
	public ArrayList<HashMap<String, String>> ldrc_selected_list=new ArrayList<HashMap<String,String>>();
	private LingDaoRiCheng_Dialog_LingDao_Adapter adapter;

	public BaseDialog(Context context, TextView ldrc_tv_lingdao, ArrayList<HashMap<String, String>> Arrusers) {
		this.ldrc_list = Arrusers;
		this.ldrc_tv_lingdao=ldrc_tv_lingdao;
		alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.ldrc_dialog_lingdao);
		dialog_title = (TextView) window.findViewById(R.id.ldrc_ld_dialog_title);
		list_dialog = (ListView) window.findViewById(R.id.list_dialog);
		ldrc_dialog_bt_queren = (Button) window.findViewById(R.id.ldrc_dialog_bt_queren);
		ldrc_dialog_bt_queren.setOnClickListener(this);
		dialog_title.setText("出席领导");
		adapter = new LingDaoRiCheng_Dialog_LingDao_Adapter(context, ldrc_list);
		list_dialog.setAdapter(adapter);
		setHeight();
	}
	/**
	 * Builds each row once, measures it with unspecified specs (0, 0) and sums the heights, then
	 * sets the result as the ListView height.
	 */
	public void setHeight() {
		int listViewHeight = 0;  
		int adaptCount = adapter.getCount();
		for (int i = 0; i < adaptCount; i++) {  
			View temp = adapter.getView(i, null, list_dialog);  
			temp.measure(0, 0);  
			listViewHeight += temp.getMeasuredHeight();
		}
		// show at most six rows' worth of height
		if(adaptCount>6){
			// Uses the average row height times six: ten rows totalling 500 px give 500*6/10 = 300
			// px. With six rows or fewer the plain sum is used, and zero rows give height 0.
			listViewHeight = listViewHeight*6/adaptCount;
		}
		ViewGroup.LayoutParams layoutParams = list_dialog.getLayoutParams();
		layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = listViewHeight;  
		list_dialog.setLayoutParams(layoutParams);
	}
	@Override
	public void onClick(View v) {
		// The dialog closes on any click, before the selection is read.
		alertDialog.cancel();
		if (v.getId() == R.id.ldrc_dialog_bt_queren) {
				Map<Integer, Boolean> isCheckMap = LingDaoRiCheng_Dialog_LingDao_Adapter.isCheckMap;
	      		  // An empty check map clears the target text view.
	      		  if(isCheckMap.size()>0){
	      			  String ld_name="";
	      			  for (int i = 0; i < ldrc_list.size(); i++) {
	      				  	HashMap<String, String> res = ldrc_list.get(i);
	      				  	// Keys are matched against ldrc_list positions; a missing key or a
	      				  	// false value skips that person. Names are joined with a trailing
	      				  	// space, so two picks "A" and "B" give "A B ".
	      				  	if (isCheckMap.containsKey(i)) {
	      				  		if (isCheckMap.get(i)) {
	      				  			ld_name=ld_name+res.get("userName")+" ";
	      				  			ldrc_selected_list.add(res);
	      				  		}
	      				  	} 
	      			  }
	      			ldrc_tv_lingdao.setText(ld_name);
	      		  }else{
	      			ldrc_tv_lingdao.setText("");
	      		  }
	    }	
	}
}
