/*
 * Opens one message by the id in the "message_id" extra and shows its title and content. If the
 * message is unread (state 0), it marks it read as state 1 and broadcasts the update action so the
 * list reloads. Its delete control removes the message, sets result 1 for the caller and closes
 * the screen.
 */
package nari.mip.msg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import nari.mip.msg.manager.MessageManager;
import nari.mip.msg.model.MipMsg;

public class MsgDetailActivity extends Activity {
	private TextView title;
	private TextView content;
	private TextView tvDelete;
	private MipMsg mipMsg;
	private String messageId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.message_detail);
		_init();
	}
	
	private void _init() {
		this.setTitle(this.getResources().getString(R.string.msg_detail));
		LinearLayout ll = (LinearLayout)findViewById(R.id.msg_detail_head);
		ll.setVisibility(View.GONE);
		Intent intentGen = this.getIntent();
		messageId = intentGen.getStringExtra("message_id");
		// The lookup result is used without a null check, so the id must name a stored message.
		mipMsg = MessageManager.getInstance(this).getMessageById(messageId);
		
		if(mipMsg.getState() == 0){// 如果是未读，更新状态
			MessageManager.getInstance(this).updateState(messageId, 1);
			
			Intent intent = new Intent();
			intent.setAction("nari.mip.msg.action.updateui"); // 通知刷新界面
			sendBroadcast(intent);
		}
		title = (TextView)findViewById(R.id.message_title);
		title.setText(mipMsg.getTitle());
		content = (TextView)findViewById(R.id.message_content);
		content.setText(mipMsg.getContent());
		tvDelete = (TextView)findViewById(R.id.tvDelete);
		tvDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MessageManager.getInstance(MsgDetailActivity.this).delById(messageId);
				// MsgActivity refreshes its list when it receives result code 1.
				MsgDetailActivity.this.setResult(1);//返回1，通知列表刷新
				MsgDetailActivity.this.finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
