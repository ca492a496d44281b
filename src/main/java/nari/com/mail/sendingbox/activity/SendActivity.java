/*
 * Runs the compose screen for a new outgoing mail and collects attachments picked on other
 * screens. initData fills the body and recipient from the launching intent and binds the
 * attachment list. onActivityResult turns each returned file path into an Attachment on that same
 * list.
 */
package nari.com.mail.sendingbox.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.mail.R;
import nari.com.mail.bean.Attachment;
import nari.com.mail.bean.Mail;
import nari.com.mail.bean.Person;
import nari.com.mail.drafts.adapter.SendAttachmentAdapter;

public class SendActivity extends BaseWriteActivity {

	private ArrayList<Person> toList = new ArrayList<Person>();
	private SendAttachmentAdapter adapter;
	/***
	 * 短信传过来的对象
	 * 
	 */
	String mailContent;
	String sjString;

	@Override
	public void initData() {
		// Paired with the unregister in onDestroy, so the bus does not keep this activity after it
		// is destroyed.
		EventBus.getDefault().register(this);
		initTitleBar();
		// 接收短信
		mailContent = getIntent().getStringExtra("sms_body");
		sjString = getIntent().getStringExtra("email");

		if (mailContent != null)
			activity_write_mail_content.setText(mailContent);

		if (attachments == null)
			attachments = new ArrayList<Attachment>();

		// An "email" extra becomes the single first recipient, both in toList and in the recipient
		// field.
		if (sjString != null) {
			Person person = new Person();
			person.setEmailAddress(sjString);
			toList.add(person);
			activity_write_mail_sj_et.setContent(new String[]{sjString});
		}

		mail = new Mail();

		
		// The sender field shows the stored "un" preference, or stays empty when none is saved.
		activity_write_mail_fjr_et.setText(PreferenceUtil.getSharedPreference("un", ""));
		activity_write_mail_wv.setVisibility(View.GONE);
		// The adapter wraps the same attachments list that onActivityResult appends to, so
		// notifyDataSetChanged there is enough to show a new file.
		adapter = new SendAttachmentAdapter(attachments, this);
		activity_write_mail_fj.setAdapter(adapter);
		
		// 根据子项设置附件listview高度
		setListViewHeightBasedOnChildren(activity_write_mail_fj);

	}

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	
	}

	

	/**
	 * 初始化 标题
	 */
	private void initTitleBar() {
		activity_write_mail_bar.setTvCenterText("写邮件");
		activity_write_mail_bar.setTitleBackgroundResource(R.color.color_009afc);
		activity_write_mail_bar.setImgLeftResource(R.drawable.hdgl_ic_back);
		activity_write_mail_bar.setTvRightText("发送");
		activity_write_mail_bar.setLyLeftOnclickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When isInsert is set the screen just closes; otherwise PopExitActivity is shown
				// instead of leaving directly.
				if (isInsert) {
					finish();
				} else {
					Intent intent = new Intent();
					intent.setClass(SendActivity.this, PopExitActivity.class);
					startActivity(intent);
				}
			}
		});

		activity_write_mail_bar.setLyRightOnclickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendMial();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			String filepath = "";

			// Request code 1 reads the path from the "result_file_path" extra, 2 resolves the
			// returned content URI through the MediaStore DATA column, and 3 takes the path held
			// in fileName.
			switch (requestCode) {
			case 1:
				filepath = data.getStringExtra("result_file_path");
				break;

			case 2:
				try {
					String[] proj = { MediaStore.Images.Media.DATA };
					Cursor cursor = managedQuery(data.getData(), proj, null,
							null, null);
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					filepath = cursor.getString(column_index);
				} catch (Exception e) {
					Log.e(e.getMessage());
				}
				break;

			case 3:
				filepath = fileName;
				break;

			}

			// Null or empty paths are skipped. The name is the text after the last slash, e.g.
			// "/sdcard/a/b.jpg" gives "b.jpg"; with no slash, lastIndexOf gives -1, so the whole
			// path is used.
			if (filepath != null && !filepath.equalsIgnoreCase("")) {
				Attachment att = new Attachment();
				att.setAttachmentName(filepath.substring(filepath
						.lastIndexOf("/") + 1));
				att.setAttachmentPath(filepath);
				attachments.add(att);
				adapter.notifyDataSetChanged();
				setListViewHeightBasedOnChildren(activity_write_mail_fj);
			}
		}

	}

}
