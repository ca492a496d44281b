/*
 * Shows the receiver's type-1 messages, sorted, first as the leading eight with a "more" control
 * and then as the full list after load-more or selection. A long press turns on a selection mode
 * with a bottom bar. In that mode, item clicks and the select-all, invert, cancel and delete
 * buttons change a shared id-to-checked map and a checked count. The list, the adapter, the views
 * and the flags are static fields, so the static refresh methods only work once _init has assigned
 * them. Refreshes come from pull-down, load-more, restart, a detail result of 1 and the update
 * broadcast.
 */
package nari.mip.msg;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nari.mip.msg.adapter.MsgAdapter;
import nari.mip.msg.adapter.ViewHolder;
import nari.mip.msg.manager.MessageManager;
import nari.mip.msg.model.MipMsg;
import nari.mip.msg.widget.PullDownListView;

/**
 * Receives pull-down refresh and load-more callbacks from the list widget it hosts.
 */
public class MsgActivity extends Activity implements PullDownListView.OnRefreshListioner {
	private static PullDownListView mPullDownView;
	
	private ListView 						messageListView						 = null;
	/**
	 * Number of checked items; each handler keeps it in step with cbMap, and it is shown in
	 * tv_show.
	 */
	public static int 					checkNum								 = 0;
	private Button 							bt_selectall, bt_reversesel,bt_cancel,bt_delete,bt_default;
	public static TextView 					tv_show;
	public static ViewGroup 					bottomLayout;										// bottom选择状态
	public static boolean 				isBottomLayoutShow 						 = false; 				//bottom是否显示
	
	public static boolean 				cb_visflag 								 = false; 				//长按listview为true 其他为false
	/**
	 * While this set holds any entry, clicks in selection mode leave checkboxes unchanged.
	 */
	public static HashSet<Integer> 		bt_visflag 								 = new HashSet<Integer>();
	
	private static Context 					context 								 = null;
	private Handler 							mHandler 								 = new Handler();
	private UpdateMessageUIReceiver 			_updateMessageUIReceiver 				 = null;
	
	/**
	 * Message id to checked state; a refresh adds unseen ids as false and keeps old values, and
	 * only delete removes entries.
	 */
	private static Map<String, Boolean> 	cbMap 									 = new HashMap<String, Boolean>();
	private static MsgAdapter 			 messageAdapter							 = null;
	/**
	 * The messages now shown, either the leading SHOW_NUM or the whole sorted list.
	 */
	private static List<MipMsg>  		messageList 								 = new ArrayList<MipMsg>();
	private static final int 			SHOW_NUM 								 = 8;
	/**
	 * True while the shown list is cut to SHOW_NUM; refresh() reads it to keep the same extent.
	 */
	public static boolean 				isBtnMoreShow 							 = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_message);
		_init();
	}
	
	private void _init() {	
		this.setTitle(this.getResources().getString(R.string.my_msg));
		LinearLayout ll = (LinearLayout)findViewById(R.id.headLayout);
		ll.setVisibility(View.GONE);		
		tv_show = (TextView) findViewById(R.id.tv);
		mPullDownView = (PullDownListView) findViewById(R.id.sreach_list);
    	messageListView = mPullDownView.mListView;
		bottomLayout = (ViewGroup) findViewById(R.id.bottomLayout);	
		bt_selectall = (Button) findViewById(R.id.bt_selectall);
		bt_reversesel = (Button) findViewById(R.id.bt_reversesel);
		bt_cancel = (Button) findViewById(R.id.bt_cancel);
		bt_delete = (Button) findViewById(R.id.bt_delete);
		bt_default = (Button) findViewById(R.id.bt_default);		
		// Must be set before the static methods below, which pass it to MessageManager.
		context = this;
		
		bottomLayout.setBackgroundColor(this.getResources().getColor(R.color.bg_black));
		
		_updateMessageUIReceiver = new UpdateMessageUIReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("nari.mip.msg.action.updateui");
		registerReceiver(_updateMessageUIReceiver, filter);
		
		// Every fetched id gets an unchecked entry before the list is cut, so hidden messages
		// already have map entries.
		messageList = MessageManager.getInstance(context).getMessageListByTypeAndReceiver(1,MessageManager.receiver);
		if(messageList == null){
			messageList = new ArrayList<MipMsg>();
		}else if(messageList.size()>0){
			Collections.sort(messageList);
			for(int i = 0;i<messageList.size();i++){
				cbMap.put(messageList.get(i).getId(), false);
			}
			messageList = _getFirstShowNumMessages(messageList);
		}
		messageAdapter = new MsgAdapter(context, messageList, cbMap);
		// Needs tv_show and bottomLayout, assigned above, and starts with selection mode off.
		initSettingParams();
		messageListView.setAdapter(messageAdapter);

    	_setListeners();
    }
	
	/**
	 * 初始化参数值
	 */
	public static void initSettingParams(){
		checkNum = 0;
		tv_show.setVisibility(View.GONE);
		isBottomLayoutShow = false;
		bottomLayout.setVisibility(View.GONE);	
		cb_visflag = false;
		bt_visflag.clear();
	}
	
	/**
	 * Copies at most SHOW_NUM items and sets the "more" state to match, e.g. 12 messages give the
	 * first 8 with more shown, and 5 give all 5 with it hidden.
	 */
	private static List<MipMsg> _getFirstShowNumMessages(List<MipMsg> mipMsgs){
		List<MipMsg> newList = new ArrayList<MipMsg>();
		MipMsg mipMsg = null;
		if(mipMsgs == null || mipMsgs.size()<=SHOW_NUM){			
			mPullDownView.setMore(false);
			isBtnMoreShow = false;
			newList.addAll(mipMsgs);
		}else{
			mPullDownView.setMore(true);
			isBtnMoreShow = true;
			Iterator<MipMsg> iterator = mipMsgs.iterator();
			int i = 0;
			while(iterator.hasNext() && i < SHOW_NUM){
				mipMsg = iterator.next();
				newList.add(mipMsg);
				i++;
			}
		}
		return newList;
	}
	
	/**
	 * Reloads without changing how much of the list is shown.
	 */
	public static void refresh(){
		if(isBtnMoreShow){
			refreshFirstShowNumMessages();
		}else{
			refreshAll();
		}
		
	}
	public static void refreshFirstShowNumMessages(){
		messageList = MessageManager.getInstance(context).getMessageListByTypeAndReceiver(1, MessageManager.receiver);
		String id;
		if(messageList == null){
			messageList = new ArrayList<MipMsg>();
		}else if(messageList.size()>0){
			Collections.sort(messageList);
			messageList = _getFirstShowNumMessages(messageList);
			for(MipMsg mipMsg:messageList){
				id = mipMsg.getId();
				if(!cbMap.containsKey(id)){
					cbMap.put(id, false);
				}				
			}
		}
		
		messageAdapter.setMessageList(messageList, cbMap);
		messageAdapter.notifyDataSetChanged();
		tv_show.setText("已选中" + checkNum + "项");
	}
	
	/**
	 * Shows every message and hides "more", so later refresh() calls also load the full list.
	 */
	public static void refreshAll(){
		messageList = MessageManager.getInstance(context).getMessageListByTypeAndReceiver(1, MessageManager.receiver);
		String id;
		if(messageList == null){
			messageList = new ArrayList<MipMsg>();
		}else if(messageList.size()>0){
			Collections.sort(messageList);
			for(MipMsg mipMsg:messageList){
				id = mipMsg.getId();
				if(!cbMap.containsKey(id)){
					cbMap.put(id, false);
				}				
			}
		}
		messageAdapter.setMessageList(messageList, cbMap);
		messageAdapter.notifyDataSetChanged();
		tv_show.setText("已选中" + checkNum + "项");
		
		mPullDownView.setMore(false);
		isBtnMoreShow = false;
	}
	
	private void _setListeners() {
		mPullDownView.setRefreshListioner(this);
		messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The message is read from the tag of the row's content view, not by position.
				MipMsg mipMsg = (MipMsg) view.findViewById(R.id.new_content).getTag();
				if(!isBottomLayoutShow){
					// Only category 1 opens the detail screen; request code 1 and its result are
					// handled in onActivityResult.
					if(1 == mipMsg.getCategory()){
							Intent intent = new Intent();
                            /* 指定intent要启动的类 */
                            intent.setComponent(new ComponentName(
                                    MsgActivity.this,
                                    nari.mip.msg.MsgDetailActivity.class));
                            intent.putExtra("message_id", mipMsg.getId());
                            /* 启动一个新的Activity */
                            startActivityForResult(intent,1);
					}
				}else{
					// Toggles the row's checkbox and records the new state in both cbMap and
					// checkNum.
					if(bt_visflag.isEmpty()){
			    		ViewHolder viewHolder = (ViewHolder) view.getTag();
						viewHolder.itemCB.toggle();
						cbMap.put(mipMsg.getId(), viewHolder.itemCB.isChecked());
						if(viewHolder.itemCB.isChecked()){
							checkNum++;
						}else {
							checkNum--;
						}
					}
					
					refreshAll();
				}
			}
		});

		messageListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Enters selection mode only once; while it is active the long press returns false
				// and is not consumed.
				if(!isBottomLayoutShow){
					checkNum = 0;
					tv_show.setVisibility(View.VISIBLE);
					bottomLayout.setVisibility(View.VISIBLE);
					isBottomLayoutShow = true;

		    		cb_visflag = true;
		    		// Unchecks the shown messages; refreshAll then shows the full list, and any
		    		// new ids are added unchecked.
		    		for(int i =0;i<messageList.size();i++){
						cbMap.put(messageList.get(i).getId(), false);
					}
		    		bt_visflag.clear();
		    		refreshAll();
		    		return true;
				}else{
					return false;				
				}
			}
		});

		bt_selectall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// messageList is the full list here, because selection mode always redraws through
				// refreshAll.
				checkNum = messageList.size();
				for (int i = 0; i < messageList.size(); i++) {
					 cbMap.put(messageList.get(i).getId(), true);
				}
				refreshAll();
			}
		});

		bt_reversesel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String id;
				for (int i = 0; i < messageList.size(); i++) {
					id = messageList.get(i).getId();
					// Unboxing needs an entry for every shown id, which refreshAll guarantees by
					// adding missing ones.
					if (cbMap.get(id)) {
						cbMap.put(id, false);
						checkNum--;}
					else {
						cbMap.put(id, true);
						checkNum++;
					}
				}
				refreshAll();
			}
		});
		bt_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String id;
				for (int i = 0; i < messageList.size(); i++) {
					id = messageList.get(i).getId();
					// Only checked entries are decremented, so the count falls by the number that
					// were checked.
					if (cbMap.get(id)){
						cbMap.put(id, false);
						checkNum--;}
				}
				refreshAll();
			}
		});
		bt_delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String id;
				if(messageList.isEmpty())
				{
					Toast.makeText(context, "没有数据了，无法执行删除操作。", Toast.LENGTH_SHORT).show();//没有数据了，无法删除
				}
				else
				{
					// Walks backward so remove(i) never shifts an unvisited index; e.g. [a,b,c]
					// with a and c checked: i=2 drops c, i=1 keeps b, i=0 drops a, leaving [b] and
					// checkNum lowered by 2.
					for (int i = messageList.size()-1; i >=0 ; i--) {
						id = messageList.get(i).getId();
						if (cbMap.get(id)){
							// Deletes from storage first, then drops the map entry so the id is
							// not counted again.
							MessageManager.getInstance(context).delById(id);
							cbMap.remove(id);
							checkNum--;
							messageList.remove(i);
						}
					}
				}
				refreshAll();
			}
		});
		
		// Leaves selection mode but keeps the full list from refreshAll.
		bt_default.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				initSettingParams();
				refreshAll();				
			}
		});
	}

	@Override
	protected void onRestart() {
		// Reloads before the restart completes so changes made while stopped are shown.
		refresh();
		super.onRestart();
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in _init.
		unregisterReceiver(_updateMessageUIReceiver);

		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 1 is sent by the detail screen after a delete.
		switch(resultCode){
		case 1:
			refresh();
		default:
			break;
		}
	}

	private class UpdateMessageUIReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			// Clears the click block so selection-mode clicks can toggle again.
			if (intent.getAction().equals("nari.mip.msg.action.updateui")) {
				bt_visflag.clear();
				refresh();
			}
		}
	}

	@Override
	public void onRefresh() {
		// After a 1500 ms delay it closes the pull indicator; in selection mode it reloads the
		// full list to match the checks.
		mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullDownView.onRefreshComplete();
                if(isBottomLayoutShow){
                	refreshAll();
                }else{
                	refresh();
                }
                    
            }
        }, 1500);
	}

	@Override
	public void onLoadMore() {
		// Load-more always switches to the full list and hides "more".
		mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPullDownView.onLoadMoreComplete();
                refreshAll();
            }
        }, 1500);		
	}

}
