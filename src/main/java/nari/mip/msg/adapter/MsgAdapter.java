/*
 * Feeds a list view with message rows built from a shared list of MipMsg and a map of checkbox
 * states keyed by message id. Each row is inflated once, its child views are cached in a
 * ViewHolder tag, and the row is refilled on every getView call, so each field is set in both
 * branches of every condition to clear values left by a recycled row. Static state in MsgActivity
 * decides what shows: bt_visflag marks the rows whose delete button is visible, and cb_visflag
 * turns checkboxes on for every row. A delete touch removes the message from the database and from
 * the list, then asks MsgActivity to refresh.
 */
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

import nari.mip.msg.MsgActivity;
import nari.mip.msg.R;
import nari.mip.msg.manager.MessageManager;
import nari.mip.msg.model.MipMsg;
import nari.mip.msg.util.DateUtil;
import nari.mip.msg.widget.MyListView;

public class MsgAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context context;

	private List<MipMsg> messageVOList;
	private Map<String, Boolean> cbMap;

	public MsgAdapter(Context context, List<MipMsg> messageVOList,
			Map<String, Boolean> cbMap) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.messageVOList = messageVOList;
		this.cbMap = cbMap;
	}

	/**
	 * Only swaps the references; the view shows the new data once the caller has the list redrawn.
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

	public long getItemId(int position) {

		// The row position doubles as its id, so ids shift when a row above is deleted.
		return position;
	}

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
		// Only category 1 shows the message icon and content text; other categories reset both so
		// a recycled row does not keep the previous message's content.
		if (1 == mipMsg.getCategory()) {
			holder.itemIcon.setBackgroundResource(R.drawable.my_msg);
			holder.newContent.setText(mipMsg.getContent());
		} else {
			holder.itemIcon.setBackgroundResource(0);
			holder.newContent.setText("");
		}
		holder.newTitle.setText(mipMsg.getTitle());
		holder.newDate.setText(DateUtil.TimestampToString(mipMsg.getDate()));
		// The content view carries its message as a tag, so code holding the view can read the
		// message back.
		holder.newContent.setTag(mipMsg);
		// State 0 shows paopao with no text; any other state hides it.
		if (mipMsg.getState() == 0) {
			holder.paopao.setText("");
			holder.paopao.setVisibility(View.VISIBLE);
		} else {
			holder.paopao.setVisibility(View.GONE);
		}
		if (MsgActivity.bt_visflag.contains(position)) {
			holder.tvDelete.setVisibility(View.VISIBLE);
			holder.tvDelete.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Deletes on the first touch down; returning false leaves the event unconsumed
					// for the view and its parents.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						// 删除推送消息
						MessageManager.getInstance(context).delById(
								mipMsg.getId());
						messageVOList.remove(position);
						MsgActivity.bt_visflag.remove(position);
						MyListView.isDelBtnShow = false;
						MyListView.isDelBtnHiden = false;
						MsgActivity.refresh();
					}
					return false;
				}
			});
		} else {
			holder.tvDelete.setVisibility(View.GONE);
		}
		if (MsgActivity.cb_visflag == true) {
			holder.itemCB.setVisibility(View.VISIBLE);
			// Needs an entry in cbMap for each shown message id while checkboxes are visible,
			// since the stored Boolean is unboxed here.
			holder.itemCB.setChecked(cbMap.get(mipMsg.getId()));
		} else {
			holder.itemCB.setVisibility(View.GONE);
		}
		return convertView;

	}

}
