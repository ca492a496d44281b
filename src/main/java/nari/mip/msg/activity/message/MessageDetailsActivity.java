/*
 * Shows one stored message, found by the message_id extra, and marks it read the first time it is
 * opened. The change from state 0 to 1 is followed by an updateui broadcast so list screens can
 * reload. Back and delete both finish with result code 1, and delete first removes the message
 * from storage.
 */
package nari.mip.msg.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import nari.mip.msg.R;
import nari.mip.msg.activity.ActivitySupport;
import nari.mip.msg.manager.MessageManager;
import nari.mip.msg.model.MipMsg;

public class MessageDetailsActivity extends ActivitySupport {

	private TextView title;
	private TextView content;
	
	private MipMsg mipMsg;
	private String messageId;
	
	private TextView tvDelete;

	private ImageView titleBack;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.message_detail);

		this._init();
	}
	
	private void _init() {
		
		titleBack=(ImageView)findViewById(R.id.title_back);
		titleBack.setOnClickListener(new View.OnClickListener()  {
			public void onClick(View v) {
				// MyMessageActivity reloads its list when it gets result code 1.
				setResult(1);
				finish();
			}
		});
		
		messageId = getIntent().getStringExtra("message_id");	
		// The returned message is used directly for the state check, the title and the content.
		mipMsg = MessageManager.getInstance(context).getMessageById(messageId);
		//修改消息阅读状态0:未阅读，1：已阅读
		if (mipMsg.getState() == 0) {
			// Only unread messages are updated and broadcast, so reopening a read message writes
			// nothing.
			MessageManager.getInstance(context).updateState(messageId, 1);
			// 发送广播指令去更新界面
			Intent updateUIIntent = new Intent();
			updateUIIntent.setAction("nari.mip.msg.action.updateui");
			context.sendBroadcast(updateUIIntent);
		}
		
		title = (TextView) this.findViewById(R.id.message_title);
		title.setText(mipMsg.getTitle());
		
		content = (TextView) this.findViewById(R.id.message_content);
		content.setText(mipMsg.getContent());
			
		tvDelete = (TextView) this.findViewById(R.id.tvDelete);
		tvDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The message is removed from storage before the screen closes with the same
				// result code as back.
				MessageManager.getInstance(context).delById(messageId);
				setResult(1);
				finish();
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();	
	}
	
}
