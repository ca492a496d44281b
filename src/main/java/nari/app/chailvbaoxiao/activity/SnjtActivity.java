/*
 * Lets the user enter city-transport expense rows, each with a date, a reason and an amount, and
 * returns them to the calling screen. Row data lives in three maps keyed by row index, while lists
 * holds one empty placeholder per row so the adapter knows how many rows to show; the maps and
 * lists must stay index-aligned. onCreate restores maps passed in the intent. The adapter's text
 * watchers write edits into the maps, and onPicked fills in dates. The submit handler checks every
 * row, totals the amounts, counts the dates and packs everything into the result intent.
 */
package nari.app.chailvbaoxiao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nari.app.chailvbaoxiao.R;

import java.util.ArrayList;
import java.util.HashMap;

import nari.app.chailvbaoxiao.util.SerializableMap;
import nari.com.baselibrary.timepick.PickTimeDialog;

/**
 * 
 * 市内交通
 *
 */
public class SnjtActivity extends Activity implements PickTimeDialog.OnTimePickedListener{
	private RelativeLayout Laytitle;
	private TextView tvTitle;
	private TextView tvRight;
	private ImageView ivBack;
	private TextView tvBack;
	/**
	 * Holds the picker opened by showTimePickerDialog so onPicked can dismiss it; it is null until
	 * a date cell is first tapped.
	 */
	private PickTimeDialog builder;
    private ListView listview;
    private Button btnAdd;
    private SnjtAdaapter myAdapter;
    
    //每一行对应一个占位项
    private ArrayList<String> lists = new ArrayList<String>();  
    
    //保存数据到Map
    private HashMap<Integer, String> dateMap = new HashMap<Integer,String>();  
    /**
     * Reason and amount per row index, like dateMap; at submit, a missing key and an empty string
     * both count as not filled in.
     */
    private HashMap<Integer, String> causeMap = new HashMap<Integer,String>();  
    private HashMap<Integer, String> moneyMap = new HashMap<Integer,String>();  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.snjt_main);
		
		// Restoring needs the date key and all three wrapped maps to be non-null; otherwise the
		// screen starts with one blank row.
		if(getIntent().getExtras()!= null && getIntent().getExtras().containsKey("snjt_date")&&
				((SerializableMap)getIntent().getExtras().get("snjt_date")).getMap()!=null&&
				((SerializableMap)getIntent().getExtras().get("snjt_cause")).getMap()!=null&&
				((SerializableMap)getIntent().getExtras().get("snjt_money")).getMap()!=null
				){ //接收上一个界面的Intent
			dateMap = (HashMap<Integer, String>) ((SerializableMap)getIntent().getExtras().get("snjt_date")).getMap();
			causeMap = (HashMap<Integer, String>) ((SerializableMap)getIntent().getExtras().get("snjt_cause")).getMap();
			moneyMap = (HashMap<Integer, String>) ((SerializableMap)getIntent().getExtras().get("snjt_money")).getMap();
			
			// One placeholder per restored date, so a passed date map with keys 0..2 yields three
			// rows.
			for(int i=0;i<dateMap.size();i++){
				lists.add("");
			}
		}else{
			lists.add("");
		}
		listview = (ListView) findViewById(R.id.snjt_listview);
		btnAdd = (Button) findViewById(R.id.snjt_add);
		myAdapter = new SnjtAdaapter();
		listview.setAdapter(myAdapter);
		initActionBar();
	}

	private void initActionBar(){
		Laytitle = (RelativeLayout) findViewById(R.id.sjgl_title_layout);
		tvTitle = (TextView) Laytitle.findViewById(R.id.actionbar_sjgl_title_tv);
		tvRight = (TextView) Laytitle.findViewById(R.id.actionbar_sjgl_right_tv);
		tvTitle.setText("市内交通报销");
		tvRight.setText("提交");
		ivBack = (ImageView) Laytitle.findViewById(R.id.actionbar_sjgl_title_iv);
		tvBack= (TextView) findViewById(R.id.actionbar_sjgl_title_back);
		// Both back controls close the screen with result code 100 and no data.
		ivBack.setOnClickListener(new OnClickListener() {
             @Override
               public void onClick(View arg0) {
            	 SnjtActivity.this.finish();
            	 SnjtActivity.this.setResult(100);
             }
		});
		tvBack.setOnClickListener(new OnClickListener() {
            @Override
              public void onClick(View arg0) {
           	       SnjtActivity.this.finish();
           	       SnjtActivity.this.setResult(100); //返回上一界面
            }
		  });
		//提交
		tvRight.setOnClickListener(new OnClickListener() {
            @Override
              public void onClick(View arg0) {
            	// Every row 0..count-1 needs a non-empty date, reason and amount; the first gap
            	// shows a toast and aborts, leaving the screen open.
            	for(int i=0;i<listview.getCount();i++){
        			if(causeMap.containsKey(i)&&moneyMap.containsKey(i)&&dateMap.containsKey(i)){
        				if(causeMap.get(i).equals("")||
        						moneyMap.get(i).equals("")||dateMap.get(i).equals("")){
        					Toast.makeText(SnjtActivity.this, "请完善信息再提交", Toast.LENGTH_SHORT).show();
        				    return;
        				}else{
        					continue;
        				}
        			}else{
        				Toast.makeText(SnjtActivity.this, "请完善信息再提交", Toast.LENGTH_SHORT).show();
        				return;
        			}
        		}
            	//隐藏输入键盘
            	InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            	if (imm.isActive()) {
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
            	
            	Intent intent = new Intent();
    			// After the check above every amount string is non-empty; Double.valueOf parses
    			// each, so amounts "12.5" and "7" sum to 19.5, sent as the string "19.5".
    			double money = 0;
    			for(int i=0;i<lists.size();i++){
    				money+= Double.valueOf(moneyMap.get(i)).doubleValue();
    			}
    			// Counts rows with a non-empty date; after the check this equals the row count.
    			int ts = 0;
    			for(int i=0;i<lists.size();i++){
    				if(!TextUtils.isEmpty(dateMap.get(i))){
    					ts++ ;
    				}
    			}
            	/****bundle传递map集合用的****/
            	SerializableMap myMap1=new SerializableMap();
            	SerializableMap myMap2=new SerializableMap();
            	SerializableMap myMap3=new SerializableMap();
        		myMap1.setMap(dateMap);
        		myMap2.setMap(causeMap);
        		myMap3.setMap(moneyMap);
    			
        		
        		Bundle bundle = new Bundle();
    			bundle.putSerializable("snjt_date", myMap1);
    			bundle.putSerializable("snjt_cause", myMap2);
    			bundle.putSerializable("snjt_money", myMap3);
    			bundle.putString("snjt_zje",money+"");
    			bundle.putString("snjt_ts",ts+"");
    			intent.putExtras(bundle);
    			
            	// When editing passed-in data, position is read with getInt, giving 0 if it is
            	// absent; for a fresh entry the default is 100.
            	if(getIntent().getExtras()!=null && getIntent().getExtras().containsKey("snjt_date")){
            		intent.putExtra("position",getIntent().getExtras().getInt("position"));
            	}else{
            		intent.putExtra("position", getIntent().getIntExtra("position", 100));
            	}
            	SnjtActivity.this.setResult(RESULT_OK,intent);
            	SnjtActivity.this.finish();
             }
		  });
		//添加
		btnAdd.setOnClickListener(new OnClickListener(){
			 @Override
             public void onClick(View arg0) {
				  // A new blank placeholder adds a row; its date entry appears only once a date is
				  // picked for it.
				  lists.add("");
				  myAdapter.notifyDataSetChanged();
			 }
		});
	}
	
	
	@Override
	public void onPicked(int flag, int pos,String time) {
		// Rejects a date already used by any row, including the row being edited, so each row
		// keeps a distinct date; the dialog is dismissed either way.
		builder.dismiss();
        for(int i=0;i<lists.size();i++){
        	if(dateMap.containsKey(i)&&dateMap.get(i).equals(time)){
        		Toast.makeText(SnjtActivity.this, "请重新选择日期", Toast.LENGTH_SHORT).show();
        		return;
        	}
        }
		// The time is filed under the pos the dialog reports back, which showTimePickerDialog set
		// from the tapped row.
		dateMap.put(pos, time);
		myAdapter.notifyDataSetChanged();
	}
	
	//删除一行后,后续行的数据前移一位
	private void shiftRowsUp(HashMap<Integer, String> map, int position){
		// This runs before lists.remove, so lists.size() still counts the deleted row and the last
		// index is covered. With rows 0..3 and row 1 deleted, entries 2 and 3 move to 1 and 2.
		// Missing keys are skipped, so any gaps stay in place.
		for(int i=position+1;i<lists.size();i++){
			if(map.containsKey(i)){
				map.put(i-1, map.remove(i));
			}
		}
	}
	
	/**
	 * Renders one row per placeholder in lists and reads each row's date, reason and amount from
	 * the maps by position.
	 */
	class SnjtAdaapter extends BaseAdapter{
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			 Holder holder ;
			 if(convertView == null){
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.snjt_item, null);
				holder = new Holder(convertView);
				// The tags carry the row that the view currently shows; the watchers read them at
				// edit time, so typing writes to the right row after the view is reused.
				holder.et_snjt_money.setTag(position); 
				holder.et_snjt_bxsy.setTag(position);
				holder.et_snjt_money.addTextChangedListener(new MoneyTextWatcher(holder));
				holder.et_snjt_bxsy.addTextChangedListener(new CauseTextWatcher(holder));
				convertView.setTag(holder);
			 }else{
				 holder = (Holder) convertView.getTag();
				 // Re-tagging must come before the setText calls below, because setText triggers
				 // the watchers, which then write the shown text back under the new position.
				 holder.et_snjt_money.setTag(position) ;
				 holder.et_snjt_bxsy.setTag(position) ;
			 }	
			 
			 // The listeners are recreated on each bind so the captured final position is the row
			 // now shown.
			 holder.iv_snjt_delete.setOnClickListener(new OnClickListener() {	
				@Override
				public void onClick(View arg0) {
					// All three entries for this row are cleared and later rows move up one before
					// its placeholder is removed and the list redrawn.
					dateMap.put(position, "") ;
					moneyMap.put(position, "") ;
					causeMap.put(position, "") ;
					dateMap.remove(position) ;
					moneyMap.remove(position) ;
					causeMap.remove(position) ;
					shiftRowsUp(dateMap, position) ;
					shiftRowsUp(moneyMap, position) ;
					shiftRowsUp(causeMap, position) ;
					lists.remove(position) ;
					myAdapter.notifyDataSetChanged() ;
				}
			});
			 
			 holder.tv_snjt_date.setOnClickListener(new OnClickListener() {	
				  @Override
				   public void onClick(View arg0) { 
					showTimePickerDialog(position);
				}
			 });
			 
			 // A missing key and an empty value both show a blank field.
			 if(dateMap.containsKey(position)){
				 holder.tv_snjt_date.setText(TextUtils.isEmpty(dateMap.get(position))?"":dateMap.get(position));
             }else{
            	 holder.tv_snjt_date.setText("");
             }
			 
			 if(causeMap.containsKey(position)){
				 holder.et_snjt_bxsy.setText(TextUtils.isEmpty(causeMap.get(position))?"":causeMap.get(position));
			 }else{
				 holder.et_snjt_bxsy.setText("");
			 }
			 
			 if(moneyMap.containsKey(position)){
				 holder.et_snjt_money.setText(TextUtils.isEmpty(moneyMap.get(position))?"":moneyMap.get(position));
			 }else{
				 holder.et_snjt_money.setText("");
			 }
			 
			 return convertView;
		}
		
		
		 //弹出时间对话框
		public void showTimePickerDialog(int position){
			// The row position is handed to the dialog, and this activity receives the result
			// through onPicked.
			builder = new PickTimeDialog(SnjtActivity.this, R.style.dialog, 1,position).buliders(); 	
	    	builder.setOnPickerListener(SnjtActivity.this);
			builder.show();
		}
		
		  //EditText的跟踪监听器--money
		 class MoneyTextWatcher implements  TextWatcher{
			 private  Holder mHolder ;
			 public MoneyTextWatcher(Holder holder) {
				 mHolder = holder;
			 }
			 
			  @Override
		      public void onTextChanged(CharSequence s, int start, int before, int count) {
		      }
			  @Override
		      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		      }
			  @Override
		      public void afterTextChanged(Editable s) {
				   // An emptied field is stored as an empty string rather than removed, and the
				   // submit check treats that as unfilled.
				   int position = (Integer) mHolder.et_snjt_money.getTag() ;
			       if(!TextUtils.isEmpty(s)){
			    	   moneyMap.put(position, s.toString()) ;
			        }else{
			        	moneyMap.put(position, "") ;
			        }
		      }
		 } 
		 
		//EditText的跟踪监听器-cause
		 class CauseTextWatcher implements  TextWatcher{
			 private  Holder mHolder ;
			 public CauseTextWatcher(Holder holder) {
				 mHolder = holder;
			 }
			 
			  @Override
		      public void onTextChanged(CharSequence s, int start, int before, int count) {
		      }
			  @Override
		      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		      }
			  @Override
		      public void afterTextChanged(Editable s) {
				   // Works like the money watcher, but for the reason field and causeMap.
				   int position = (Integer) mHolder.et_snjt_bxsy.getTag() ;
			       if(!TextUtils.isEmpty(s)){
			    	   causeMap.put(position, s.toString()) ;
			        }else{
			        	causeMap.put(position, "") ;
			        }
		      }
		 } 
		
		/**
		 * Caches the four views of one row layout; it is stored as the row view's tag so that
		 * recycled rows skip the findViewById lookups.
		 */
		class Holder{
			 TextView tv_snjt_date ;
			 EditText et_snjt_money ;
			 EditText et_snjt_bxsy ;
			 ImageView iv_snjt_delete ;
			 
			 public Holder(View convertView){ 
				 tv_snjt_date=(TextView)convertView.findViewById(R.id.tv_snjt_date) ;
				 et_snjt_money=(EditText)convertView.findViewById(R.id.et_snjt_money) ;
				 et_snjt_bxsy=(EditText)convertView.findViewById(R.id.et_snjt_bxsy) ;
				 iv_snjt_delete=(ImageView)convertView.findViewById(R.id.iv_snjt_delete) ;
			 
			 }
		 }
	}
}
