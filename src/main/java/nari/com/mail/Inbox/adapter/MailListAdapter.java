package nari.com.mail.Inbox.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import javax.mail.MessagingException;

import nari.com.baselibrary.utils.Utility;
import nari.com.mail.Constants;
import nari.com.mail.R;
import nari.com.mail.bean.Mail;

public class MailListAdapter extends BaseAdapter {
	public List<Mail> mailReceivers;
	Context context;
	/**
	 * This is read only in getView, so a change appears only after the rows are rebound.
	 */
	public boolean showCheck = false;
	String type;

	public MailListAdapter(ArrayList<Mail> list, Context content, String type) {
		mailReceivers = list;
		context = content;
		this.type = type;
	}

	@Override
	public int getCount() {
		return mailReceivers.size();
	}

	@Override
	public Object getItem(int i) {
		return mailReceivers.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Ids are positions, so they are not stable across list changes.
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		ViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_email_list, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}


		if (showCheck) {
			holder.item_email_list_checkbox.setVisibility(View.VISIBLE);
		} else {
			holder.item_email_list_checkbox.setVisibility(View.GONE);
		}
		// The checked state is applied before the listener is replaced, so this binding does not
		// fire the row's new listener.
		if (mailReceivers.get(i).isChecked()) {
			holder.item_email_list_checkbox.setChecked(true);
			mailReceivers.get(i).setChecked(true);
		} else {
			holder.item_email_list_checkbox.setChecked(false);
			mailReceivers.get(i).setChecked(false);

		}
		holder.item_email_list_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					mailReceivers.get(i).setChecked(true);
				} else {
					mailReceivers.get(i).setChecked(false);

				}
			}
		});
		try {

			// The date header is shown only on the first mail of each date
			String sendDate = getSentDateForPosition(i);
			// Headers group correctly only when mails with the same date are adjacent, because a
			// later repeat of a date gets no header. The scan is linear, so binding each row costs
			// O(n).
			if (i == getPositionForSendDate(sendDate)) {
				holder.item_email_list_from_date.setVisibility(View.VISIBLE);
				holder.item_email_list_from_date.setText(mailReceivers.get(i).getDate());

			} else {
				holder.item_email_list_from_date.setVisibility(View.GONE);
			}

			// Mails of type Constants.YI_SHAN_CHU never show the unread mark. INVISIBLE keeps its
			// space, so rows stay aligned.
			if (type != null && type.equals(Constants.YI_SHAN_CHU)) {
				holder.item_email_list_from_isread.setVisibility(View.INVISIBLE);

			} else {
				if (!mailReceivers.get(i).isNews()) {
					holder.item_email_list_from_isread.setVisibility(View.INVISIBLE);

				} else {
					holder.item_email_list_from_isread.setVisibility(View.VISIBLE);

				}
			}


			// Concatenating with "" turns a null sender name into the text "null" for the avatar.
			Drawable dw = new BitmapDrawable(viewGroup.getContext().getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(viewGroup.getContext(),
					mailReceivers.get(i).getFromName() + "", holder.item_email_list_from_imageview_name, 14)));
			holder.item_email_list_from_imageview_name.setImageDrawable(dw);

			holder.item_email_list_from_subject.setText(mailReceivers.get(i).getSubject());
			// Falls back to the address when the name is null or empty.
			if (mailReceivers.get(i).getFromName() != null && !mailReceivers.get(i).getFromName().equals("")) {
				holder.item_email_list_from_name.setText(mailReceivers.get(i).getFromName());
			} else {
				holder.item_email_list_from_name.setText(mailReceivers.get(i).getFromAddress());
			}
			holder.item_email_list_from_time.setText(mailReceivers.get(i).getTime());
			holder.item_email_list_from_content.setText(mailReceivers.get(i).getContent());

			// && binds tighter than ||, so this reads: flag equals "1", or the attachment list is
			// non-null and non-empty. A null flag throws before the list is checked, and the catch
			// below skips the rest of the row.
			if (mailReceivers.get(i).getIsAttachments().equals("1") ||mailReceivers.get(i).getAttachments()!= null && mailReceivers.get(i).getAttachments().size() > 0) {
				holder.item_email_list_isfujian.setVisibility(View.VISIBLE);
			} else {
				holder.item_email_list_isfujian.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}


	public String getSentDateForPosition(int position) throws MessagingException {
		return mailReceivers.get(position).getDate();
	}

	/**
	 * Returns the first index whose date equals the argument, or -1 if none does. A null date on
	 * an earlier mail throws NullPointerException.
	 */
	public int getPositionForSendDate(String sendDateString) throws MessagingException {
		for (int i = 0; i < getCount(); i++) {
			String sentData = mailReceivers.get(i).getDate();
			if (sentData.equals(sendDateString)) {
				return i;
			}
		}
		return -1;

	}

	static class ViewHolder {
		TextView item_email_list_from_date;
		ImageView item_email_list_from_isread;
		ImageView item_email_list_from_imageview_name;
		TextView item_email_list_from_name;
		TextView item_email_list_from_time;
		TextView item_email_list_from_subject;
		ImageView item_email_list_isfujian;
		TextView item_email_list_from_content;
		CheckBox item_email_list_checkbox;


		ViewHolder(View view) {
			this.item_email_list_from_date = (TextView) view.findViewById(R.id.item_email_list_from_date);
			this.item_email_list_from_isread = (ImageView) view.findViewById(R.id.item_email_list_from_isread);
			this.item_email_list_from_imageview_name = (ImageView) view.findViewById(R.id.item_email_list_from_imageview_name);
			this.item_email_list_from_name = (TextView) view.findViewById(R.id.item_email_list_from_name);
			this.item_email_list_from_time = (TextView) view.findViewById(R.id.item_email_list_from_time);
			this.item_email_list_from_subject = (TextView) view.findViewById(R.id.item_email_list_from_subject);
			this.item_email_list_isfujian = (ImageView) view.findViewById(R.id.item_email_list_isfujian);
			this.item_email_list_from_content = (TextView) view.findViewById(R.id.item_email_list_from_content);
			this.item_email_list_checkbox = (CheckBox) view.findViewById(R.id.item_email_list_checkbox);


		}
	}
}
