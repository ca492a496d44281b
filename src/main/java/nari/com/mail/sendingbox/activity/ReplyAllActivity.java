/*
 * Builds the reply-all screen on the shared write-mail base. initData reads toList, ccList and
 * bccList from the intent into this class's own fields. It fills the inherited toAddress,
 * ccAddress and bccAddress buffers and pushes each one into its recipient field. It then sets the
 * sender, the "Re:" subject, the original HTML and the attachment list as the reply screen does.
 * Back and send go through isInsert, PopExitActivity and sendMial, and onActivityResult adds
 * chosen files, images or photos to the inherited attachments list.
 */
package nari.com.mail.sendingbox.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.mail.R;
import nari.com.mail.bean.Attachment;
import nari.com.mail.bean.Person;
import nari.com.mail.drafts.adapter.SendAttachmentAdapter;

public class ReplyAllActivity extends BaseWriteActivity {
    private SendAttachmentAdapter adapter;

    /**
     * Filled only from the intent extras in initData; each stays null when its extra is absent.
     */
    private ArrayList<Person> toList;
    private ArrayList<Person> bccList;
    private ArrayList<Person> ccList;

    /**
     * Name buffers built alongside the address buffers; only the address buffers reach the
     * recipient fields.
     */
    StringBuffer to = new StringBuffer();
    StringBuffer cc = new StringBuffer();
    StringBuffer bcc = new StringBuffer();
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        initTitleBar();
        toList = (ArrayList<Person>) getIntent().getSerializableExtra("toList");
        bccList = (ArrayList<Person>) getIntent().getSerializableExtra("bccList");
        ccList = (ArrayList<Person>) getIntent().getSerializableExtra("ccList");

        // The sender always leads the to list, followed by each toList entry whose address is not
        // the stored "un" value.
        to.append(mail.getFromName());
        toAddress.append(mail.getFromAddress());
        to.append(";");
        toAddress.append(";");
        if (toList != null && toList.size() > 0) {
            for (Person person : toList) {
                if (!person.getEmailAddress().equals(PreferenceUtil.getSharedPreference("un",""))) {
                    to.append(person.getName());
                    toAddress.append(person.getEmailAddress());
                    to.append(";");
                    toAddress.append(";");
                }
            }
        }
        // split drops the trailing empty piece, so "a@x;b@x;" yields exactly two addresses.
        activity_write_mail_sj_et.setContent(toAddress.toString().split(";"));

        // Unlike the to list, bcc and cc entries are copied in full without filtering out the "un"
        // address; each field is set only when its list is non-empty and is left untouched
        // otherwise.
        if (bccList != null && bccList.size() > 0) {
            for (int i =0;i<bccList.size();i++){
                bcc.append(bccList.get(i).getName());
                bccAddress.append(bccList.get(i).getEmailAddress());
                bcc.append(";");
                bccAddress.append(";");
            }
            activity_write_mail_ms_et.setContent(bccAddress.toString().split(";"));
        }
        if (ccList != null && ccList.size() > 0) {
            for (int i =0;i<ccList.size();i++){
                cc.append(ccList.get(i).getName());
                ccAddress.append(ccList.get(i).getEmailAddress());
                cc.append(";");
                ccAddress.append(";");
            }
            activity_write_mail_cs_et.setContent(ccAddress.toString().split(";"));
        }
        activity_write_mail_fjr_et.setText(PreferenceUtil.getSharedPreference("un",""));
        activity_write_mail_zt_et.setText("Re:" + mail.getSubject());
        activity_write_mail_wv.loadDataWithBaseURL(null, mail.getHtmlContent(), "text/html", "utf-8", null);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mDensity = dm.densityDpi;
        // Only 160 dpi (MEDIUM) and 120 dpi (CLOSE) change the default zoom; every other density
        // keeps it.
        if (mDensity != 240) {
            if (mDensity == 160) {
                activity_write_mail_wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            } else if (mDensity == 120) {
                activity_write_mail_wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
            }
        }
        activity_write_mail_wv.setWebChromeClient(new WebChromeClient());
        adapter = new SendAttachmentAdapter(attachments,this);
        activity_write_mail_fj.setAdapter(adapter);
        setListViewHeightBasedOnChildren(activity_write_mail_fj);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private void initTitleBar() {
        activity_write_mail_bar.setTvCenterText("回复全部");
        activity_write_mail_bar.setTitleBackgroundResource(R.color.color_009afc);
        activity_write_mail_bar.setImgLeftResource(R.drawable.hdgl_ic_back);
        activity_write_mail_bar.setTvRightText("发送");
        activity_write_mail_bar.setLyLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isInsert true closes at once; otherwise PopExitActivity asks to save or delete
                // through EventBus events.
                if (isInsert){
                    finish();
                }else{
                    Intent intent = new Intent();
                    intent.setClass(ReplyAllActivity.this, PopExitActivity.class);
                    startActivity(intent);
                }
            }
        });
        activity_write_mail_bar.setLyRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMial();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // filepath starts empty, so a cancelled pick, an unknown request code or a failed lookup
        // leaves the attachment list unchanged.
        if (resultCode == RESULT_OK) {
            String filepath = "";
            switch (requestCode) {
                case 1: // 选择文件
                    filepath = data.getStringExtra("result_file_path");
                    break;
                case 2: // 选择图片
                    try {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // managedQuery ties the cursor to the activity; any exception in this
                        // lookup is only logged and leaves filepath empty.
                        Cursor cursor = managedQuery(data.getData(), proj, null, null, null);
                        // 获得图片路径所在列的索引值
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        // 将光标移至开头
                        cursor.moveToFirst();
                        // 最后根据索引值获取图片路径
                        filepath = cursor.getString(column_index);
                    } catch (Exception e) {
                        Log.e(e.getMessage());
                    }
                    break;
                case 3: // 拍照
                    // The photo path comes from the inherited fileName field rather than from the
                    // returned intent.
                    filepath = fileName;
                    break;
            }
            if (filepath != null && !filepath.equalsIgnoreCase("")){
                Attachment attachment = new Attachment();
                // The name is the text after the last slash, e.g. "/a/b/IMG_1.jpg" gives
                // "IMG_1.jpg"; with no slash the whole path is used.
                attachment.setAttachmentName(filepath.substring(filepath.lastIndexOf("/")+1));
                attachment.setAttachmentPath(filepath);
                attachments.add(attachment);
                adapter.notifyDataSetChanged();
                setListViewHeightBasedOnChildren(activity_write_mail_fj);
            }
        }
    }
}
