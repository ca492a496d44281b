package nari.mip.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import nari.mip.msg.R;
import nari.mip.msg.activity.message.MyMessageActivity;
import nari.mip.msg.manager.MessageManager;
import nari.mip.msg.model.MipMsg;
import nari.mip.msg.util.DateUtil;
import nari.mip.msg.widget.MyListView;

/**
 * List adapter for message rows. It shares its row layout and ViewHolder with MsgAdapter but takes
 * its flags and refresh from MyMessageActivity.
 */
public class MessageAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context context;

	private List<MipMsg> messageVOList;
	private Map<String, Boolean> cbMap;

	public MessageAdapter(Context context, List<MipMsg> messageVOList,
			Map<String, Boolean> cbMap) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.messageVOList = messageVOList;
		this.cbMap = cbMap;
	}

	/**
	 * Only swaps the references. The list view sees the new data once notifyDataSetChanged is
	 * called.
	 */
	public void setMessageList(List<MipMsg> messageVOList,
			Map<String, Boolean> cbMap) {
		this.messageVOList = messageVOList;
		this.cbMap = cbMap;
	}

	public int getCount() {

		return messageVOList == null ? 0 : messageVOList.size();

	}

	public Object getItem(int position) {

		return messageVOList.get(position);
	}

	/**
	 * The position doubles as the id, so ids shift after a row is removed.
	 */
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Recycled rows reuse the ViewHolder kept in the view tag, so anything that differs per row
	 * has to be set again on every call.
	 */
	public View getView(final int pos, View convertView, ViewGroup parent) {
		final MipMsg mipMsg = messageVOList.get(pos);
		final int position = pos;
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.my_message_item, null);
			holder = new ViewHolder();
			holder.itemCB = (CheckBox) convertView.findViewById(R.id.itemCB);
			holder.newTitle = (TextView) convertView
					.findViewById(R.id.new_title);
			holder.itemIcon = (ImageView) convertView
					.findViewById(R.id.new_icon);
			holder.newContent = (TextView) convertView
					.findViewById(R.id.new_content);
			holder.newDate = (TextView) convertView.findViewById(R.id.new_date);
			holder.paopao = (TextView) convertView.findViewById(R.id.paopao);
			holder.tvDelete = (TextView) convertView
					.findViewById(R.id.tvDelete);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (1 == mipMsg.getCategory()) {
			holder.itemIcon
					.setBackgroundResource(R.drawable.icon_recent_sysmsg);
			holder.newContent.setText(mipMsg.getContent());
		} else {
			holder.itemIcon.setBackgroundResource(0);
			holder.newContent.setText("");
		}
		holder.newTitle.setText(mipMsg.getTitle());
		holder.newDate.setText(DateUtil.TimestampToString(mipMsg.getDate()));
		// The message rides on the content view's tag, so code holding that view can get back to
		// the message.
		holder.newContent.setTag(mipMsg);
		// State 0 counts as unread and shows an empty badge.
		if (mipMsg.getState() == 0) {
			holder.paopao.setText("");
			holder.paopao.setVisibility(View.VISIBLE);
		} else {
			holder.paopao.setVisibility(View.GONE);
		}
		// A row shows its delete button only while its position is in bt_visflag.
		if (MyMessageActivity.bt_visflag.contains(position)) {
			holder.tvDelete.setVisibility(View.VISIBLE);
			holder.tvDelete.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Deletes on the press rather than the release: first the database row, then
					// the list entry and the flag, then the list's delete-button flags are cleared
					// and the screen reloads. Returning false lets the touch go on to other
					// handlers.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// 删除推送消息
						MessageManager.getInstance(context).delById(
								mipMsg.getId());
						messageVOList.remove(position);
						MyMessageActivity.bt_visflag.remove(position);
						MyListView.isDelBtnShow = false;
						MyListView.isDelBtnHiden = false;
						MyMessageActivity.refresh();
					}
					return false;
				}
			});
		} else {
			holder.tvDelete.setVisibility(View.GONE);
		}
		if (MyMessageActivity.cb_visflag == true) {
			holder.itemCB.setVisibility(View.VISIBLE);
			// cbMap needs an entry for every shown message id. A missing entry unboxes null and
			// throws.
			holder.itemCB.setChecked(cbMap.get(mipMsg.getId()));
		} else {
			holder.itemCB.setVisibility(View.GONE);
		}
		return convertView;

	}

}
