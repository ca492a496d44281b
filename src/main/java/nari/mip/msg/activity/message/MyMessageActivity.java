/*
 * Lists the stored type-1 messages for the current receiver, sorted, in a pull-down list that
 * first shows only SHOW_NUM items and loads the rest on demand. A long press enters an edit mode
 * that shows checkboxes, a selection count and a bottom bar of select-all, reverse, cancel, delete
 * and default buttons. Selection lives in static state shared with the adapter: cbMap maps message
 * id to a checked flag and checkNum counts checked entries. Each action updates both, then calls
 * refreshAll or refresh to reload from MessageManager. Reloads also follow the updateui broadcast,
 * a result code 1, a restart and the pull gestures.
 */
package nari.mip.msg.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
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

import nari.mip.msg.R;
import nari.mip.msg.activity.ActivitySupport;
import nari.mip.msg.activity.LoginActivity;
import nari.mip.msg.adapter.MessageAdapter;
import nari.mip.msg.adapter.ViewHolder;
import nari.mip.msg.manager.MessageManager;
import nari.mip.msg.model.MipMsg;
import nari.mip.msg.widget.PullDownListView;

public class MyMessageActivity extends ActivitySupport implements PullDownListView.OnRefreshListioner
{

	public static int checkNum = 0; // 记录选中的条目数量
	public static boolean isBottomLayoutShow = false; // 第一次进入时隐藏
	public static boolean cb_visflag = false; // CheckBox 的show or hide操作
	/**
	 * Only ever cleared in this class; while it is non-empty, item clicks in edit mode do not
	 * toggle checkboxes.
	 */
	public static HashSet<Integer> bt_visflag = new HashSet<Integer>(); // Button 的show or hide操作
	public static TextView tv_show;

    /**
     * True while the list is cut to SHOW_NUM items; refresh uses it to pick the trimmed or the
     * full reload. _getFirstShowNumMessages sets it, refreshAll clears it.
     */
    public static boolean isBtnMoreShow=true;
	private Button bt_selectall; // 全选
	private Button bt_reversesel; // 反选(如果已经选中的则变为未选中、未选中的则变为选中状态)
	private Button bt_cancel; // 取消(把选中的状态都置为未选中)
	private Button bt_delete; // 删除已经选中的数据
	private Button bt_default; // 默认(全部置为未选中的状态)
	private static PullDownListView mPullDownView;
	public static ViewGroup bottomLayout;

	private ImageView titleBack;

	private static Context context = null;
	/**
	 * Entries are added as false for ids not yet present and removed only by the bottom-bar
	 * delete.
	 */
	private static Map<String, Boolean> cbMap = new HashMap<String, Boolean>(); // 存放条目视图的展示状态
	/**
	 * Static so the static refresh methods and the adapter work on the same list; each reload
	 * replaces it.
	 */
	private static List<MipMsg> messageList = new ArrayList<MipMsg>();
	
	private static final int SHOW_NUM = 8;//页面首次显示条目数
	
	private ListView messageListView = null;
	private Handler mHandler = new Handler();// 下拉刷新及加载更多的handler
	private static MessageAdapter messageAdapter = null;
	private UpdateMessageUIReceiver _updateMessageUIReceiver = null;

	/**
	 * Handles the broadcast MessageDetailsActivity sends after marking a message read; clearing
	 * bt_visflag lets checkboxes toggle again before the list reloads.
	 */
	private class UpdateMessageUIReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("nari.mip.msg.action.updateui")) {
				bt_visflag.clear(); //从消息详情页返回后把底部栏显示重置
				refresh();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_message);
		this._init();
	}

	/**
	 * 初始化加载界面
	 */
	private void _init() {
		titleBack = (ImageView) findViewById(R.id.title_back);
		tv_show = (TextView) findViewById(R.id.tv);
		mPullDownView = (PullDownListView) findViewById(R.id.sreach_list);
		messageListView = mPullDownView.mListView;
		bottomLayout = (ViewGroup) findViewById(R.id.bottomLayout);
		bt_selectall = (Button) findViewById(R.id.bt_selectall);
		bt_reversesel = (Button) findViewById(R.id.bt_reversesel);
		bt_cancel = (Button) findViewById(R.id.bt_cancel);
		bt_delete = (Button) findViewById(R.id.bt_delete);
		bt_default = (Button) findViewById(R.id.bt_default);

		// Stored statically so the static refresh methods and click handlers can reach
		// MessageManager and build intents.
		context = this.getContext();

		this._updateMessageUIReceiver = new UpdateMessageUIReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("nari.mip.msg.action.updateui");

		// Registered for the activity's life and unregistered in onDestroy.
		this.registerReceiver(this._updateMessageUIReceiver, filter);

		messageList = MessageManager.getInstance(context)
				.getMessageListByTypeAndReceiver(1,
						MessageManager.receiver);
		
		// 初始化消息列表队列
		if (messageList == null) {
			messageList = new ArrayList<MipMsg>();
		} else if (messageList.size() > 0) {
			// 新消息首次填充并设置未选中状态
			Collections.sort(messageList);
			// Every loaded message starts unchecked, and this runs before trimming, so ids beyond
			// the first SHOW_NUM also get entries.
			for (int i = 0; i < messageList.size(); i++) {
				MipMsg message = messageList.get(i);
				cbMap.put(message.getId(), false);
			}
			
			//获取要显示的前SHOW_NUM条数据
			messageList=_getFirstShowNumMessages(messageList);
		}

		// The adapter gets the same list and map that the handlers below change.
		messageAdapter = new MessageAdapter(context, messageList, cbMap);

		// 初始化新消息定义常量,包括隐藏的下部布局,全选/反选/取消按钮、状态显示文字
		this.initSettingParams();

		// 开始设置消息列表队列
		messageListView.setAdapter(messageAdapter);

		// 新消息提醒界面事件注册
		this._setListeners();
	}

	/**
	 * 编辑状态下，初始化视图上下文参数
	 */
	public static void initSettingParams() {
		// Leaves edit mode: zero count, hidden count label and bottom bar, checkboxes off,
		// bottom-bar flags cleared.
		checkNum = 0; // 记录选中的条目数量
		tv_show.setVisibility(View.GONE);

		isBottomLayoutShow = false; // 第一次进入时隐藏
		bottomLayout.setVisibility(View.GONE);

		cb_visflag = false; // CheckBox 的show or hide操作
		bt_visflag.clear();

	}
	
	/**
	 * 获取前SHOW_NUM条数据
	 */
	private static List<MipMsg> _getFirstShowNumMessages(List<MipMsg> messages) {
		List<MipMsg> mList = new ArrayList<MipMsg>();
		// With 12 messages the first 8 in list order are copied and the more control is turned on;
		// with 8 or fewer all are copied and it is turned off.
		if (messages != null && messages.size() > SHOW_NUM) {
			mPullDownView.setMore(true);
			isBtnMoreShow = true;
			
			Iterator<MipMsg> iter = messages.iterator();  
			for (int i = 0; iter.hasNext() && i < MyMessageActivity.SHOW_NUM; i++) {
				MipMsg msg = iter.next(); 
				mList.add(msg);
			}
		}else{
			mPullDownView.setMore(false);
			isBtnMoreShow = false;
			mList.addAll(messages);
		}
		return mList;
	}

	/**
	 * 执行消息队列刷新，包括setting
	 */
	public static void refresh() {
		// Keeps whichever mode the list is in: trimmed stays trimmed, full stays full.
		if(isBtnMoreShow){
			refreshFirstShowNumMessages();
		}else{
			refreshAll();
		}
	}


	/**
	 *执行消息队列(前SHOW_NUM条)刷新，包括setting 
	 */
	public static void refreshFirstShowNumMessages() {
		messageList = MessageManager.getInstance(context).getMessageListByTypeAndReceiver(1,
				MessageManager.receiver);
		if(messageList==null){
			messageList = new ArrayList<MipMsg>();
		}else if (messageList.size() > 0) {
			Collections.sort(messageList);
			
			// 获取要显示的前SHOW_NUM条数据
			messageList = _getFirstShowNumMessages(messageList);

			// Only the trimmed list is scanned here, so new ids past the first SHOW_NUM get no
			// entry until refreshAll runs.
			for (MipMsg message : messageList) {
				String mid = message.getId();
				if (!cbMap.containsKey(mid)) {
					cbMap.put(mid, false);
				}
			}
		}
		
		messageAdapter.setMessageList(messageList, cbMap);
		messageAdapter.notifyDataSetChanged();

		// checkNum is not recomputed here; the label shows whatever the handlers left in it.
		tv_show.setText("已选中" + checkNum + "项");
	}
	
	/**
	 *执行消息队列刷新，包括setting 
	 */
	public static void refreshAll() {
		messageList = MessageManager.getInstance(context).getMessageListByTypeAndReceiver(1,
				MessageManager.receiver);
		
		if(messageList==null){
			messageList = new ArrayList<MipMsg>();
		}else if (messageList.size() > 0) {
			Collections.sort(messageList);
			
			for (MipMsg message : messageList) {
				String mid = message.getId();
				if (!cbMap.containsKey(mid)) {
					cbMap.put(mid, false);
				}
			}
		}

		messageAdapter.setMessageList(messageList, cbMap);
		messageAdapter.notifyDataSetChanged();

		tv_show.setText("已选中" + checkNum + "项");
		
		// A full reload leaves the more control off, so later refresh calls keep showing the full
		// list.
		mPullDownView.setMore(false);
		isBtnMoreShow = false;
	}

	private void _setListeners() {
		mPullDownView.setRefreshListioner(this);

		titleBack.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});

		messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position,
					long rowId) {

				TextView newContent = (TextView) v
						.findViewById(R.id.new_content);

				// 获取当前点击消息详细信息
				MipMsg message = (MipMsg) newContent.getTag();

				// 如果显示底部菜单则执行选中动作
				if (!isBottomLayoutShow) {
					// 如果是消息类消息,则进入消息详细信息页面
					if(1 == message
							.getCategory()){
						
						// Outside edit mode only category 1 opens the detail screen, with request
						// code 1; other categories do nothing.
						Intent intent = new Intent(MyMessageActivity.context,
								MessageDetailsActivity.class);

						//传递拓展消息参数
						intent.putExtra("message_id",message.getId());
														
						startActivityForResult(intent,
								1);
					}
					
				} else {
					// 如果没有底部栏按钮处于显示状态,则执行CheckBox的选中状态
					if (bt_visflag.isEmpty()) {
						// The row's checkbox is flipped, its new state stored in cbMap, and
						// checkNum moved up or down by one.
						ViewHolder vHollder = (ViewHolder) v.getTag();
						vHollder.itemCB.toggle();
						String id = message.getId();
						
						cbMap.put(id, vHollder.itemCB.isChecked());
						if (vHollder.itemCB.isChecked()) {
							checkNum++;
						} else {
							checkNum--;
						}
					}
					
					// Runs even when the toggle was skipped, and switches the list to full since
					// refreshAll turns off the more control.
					refreshAll();
				}
			}
		});

		messageListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					public boolean onItemLongClick(AdapterView<?> parent, View v,int position, long id) {
						// Returns true only when this press enters edit mode; while already in
						// edit mode it does nothing and returns false.
						boolean isMpmLongClick = false;

						// 如果底部栏菜单隐藏,在进入时则全部设置为未选中状态
						if (!isBottomLayoutShow) {
							checkNum = 0;
							tv_show.setVisibility(View.VISIBLE);

							bottomLayout.setVisibility(View.VISIBLE);
							isBottomLayoutShow = true;
							cb_visflag = true;
							// Every shown message is reset to unchecked, matching checkNum being
							// zero.
							for (int i = 0; i < messageList.size(); i++) {
								cbMap.put(messageList.get(i).getId(), false);
							}
							// 同时显示底部栏的控制选项按钮
							bt_visflag.clear();

							refreshAll();

							isMpmLongClick = true;
						}

						return isMpmLongClick;
					}
		});

		bt_selectall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// checkNum becomes the count of shown messages, e.g. 8 when the list is trimmed to
				// SHOW_NUM.
				checkNum = messageList.size();
				for (int i = 0; i < messageList.size(); i++) {
					cbMap.put(messageList.get(i).getId(), true);
				}

				refreshAll();
			}
		});
		bt_reversesel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Each shown entry flips and checkNum moves by one per entry; with 3 of 8 checked,
				// 3 decrements and 5 increments leave checkNum at 5.
				for (int i = 0; i < messageList.size(); i++) {
					String id = messageList.get(i).getId();
					if (cbMap.get(id)) {
						cbMap.put(id, false);
						checkNum--;
					} else {
						cbMap.put(id, true);
						checkNum++;
					}
				}

				refreshAll();
			}
		});

		bt_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Only checked entries change, so checkNum drops by exactly the number of checked
				// shown messages.
				for (int i = 0; i < messageList.size(); i++) {
					String id = messageList.get(i).getId();
					if (cbMap.get(id) == true) {
						cbMap.put(id, false);
						checkNum--;
					}
				}

				refreshAll();
			}
		});

		bt_delete.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (messageList.isEmpty()) {
					Toast.makeText(MyMessageActivity.context,
							"没有数据了，无法执行删除操作。", Toast.LENGTH_SHORT).show();

				} else {

					// Walks backwards so removing index i does not shift the entries still to be
					// visited.
					for (int i = messageList.size() - 1; i >= 0; i--) {
						MipMsg message = messageList.get(i);
						String id = message.getId();

						if (cbMap.get(id)) {
							MessageManager.getInstance(MyMessageActivity.context)
									.delById(id);
							cbMap.remove(id);
							checkNum--;
							messageList.remove(i);
						}
					}
				}
				
				refreshAll();
			}
		});

		bt_default.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Leaves edit mode, then shows the full list.
				initSettingParams();
				refreshAll();
			}
		});

	}

	@Override
	protected void onRestart() {
        // Reloads whenever the activity comes back to the foreground after being stopped.
        refresh();
		super.onRestart();
	}

	@Override
	public void onDestroy() {
        this.unregisterReceiver(this._updateMessageUIReceiver);
		super.onDestroy();
	}

	
	/**
	 * Result code 1 comes from MessageDetailsActivity on back or delete; other codes are ignored.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (resultCode) {
		// 业务推送
		case 1:
			refresh();
			break;
	    }			
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.my_message_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.menu_clearall) {
			// Deletes every stored message for the receiver, then the full reload shows what
			// remains.
			MessageManager.getInstance(context).delAllByReceiver(MessageManager.receiver);
			refreshAll();
		} else if (item.getItemId() == R.id.menu_relogin) {

			// Opens the login screen and closes this one.
			Intent intent = new Intent();
			intent.setClass(MyMessageActivity.context, LoginActivity.class);
			startActivity(intent);
			finish();

		} else if (item.getItemId() == R.id.menu_exit) {
			this.confirmExit();
		}

		return true;

	}

	/**
	 * 下拉刷新最新数据
	 */
	public void onRefresh() {
		// After 1.5 seconds the pull indicator is closed; in edit mode the full list is reloaded,
		// otherwise refresh keeps the current trimmed or full choice.
		mHandler.postDelayed(new Runnable() {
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

	/**
	 * 加载更多
	 */
	public void onLoadMore() {
		// Loading more shows the whole list, since refreshAll applies no SHOW_NUM limit.
		mHandler.postDelayed(new Runnable() {
			public void run() {
				mPullDownView.onLoadMoreComplete();
				refreshAll();
			}
		}, 1500);
	}



}
