/*
 * Builds the forward screen on top of the shared write-mail base. initData fills the form from the
 * inherited mail: the sender field comes from the stored "un" preference, the subject gets a 转发:
 * prefix, and the original HTML is shown in a WebView. It also binds the inherited attachments
 * list to the attachment ListView. The back button either closes the screen or opens
 * PopExitActivity, depending on the inherited isInsert flag, and the send button calls sendMial.
 * onActivityResult appends chosen files, images or photos to that same attachments list and
 * resizes the list. EventBus registration starts in initData and ends in onDestroy.
 */
package nari.com.mail.sendingbox.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.mail.R;
import nari.com.mail.bean.Attachment;
import nari.com.mail.drafts.adapter.SendAttachmentAdapter;

public class ForwardActivity extends BaseWriteActivity {
    private SendAttachmentAdapter adapter;
    @Override
    public void initData() {
        // Paired with unregister in onDestroy, so the bus stops delivering to this activity once
        // it is destroyed.
        EventBus.getDefault().register(this);
        initTitleBar();
        activity_write_mail_fjr_et.setText(PreferenceUtil.getSharedPreference("un", ""));
        activity_write_mail_zt_et.setText("转发:" + mail.getSubject());
        // With a null base URL, relative links and images in the original HTML have nothing to
        // resolve against, and the body is read as UTF-8 HTML.
        activity_write_mail_wv.loadDataWithBaseURL(null, mail.getHtmlContent(), "text/html", "utf-8", null);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mDensity = dm.densityDpi;
        // Only 160 dpi (MEDIUM) and 120 dpi (CLOSE) change the zoom; 240 dpi and every other
        // density, e.g. 320 or 480, keep the WebView's default zoom.
        if (mDensity != 240) {
            if (mDensity == 160) {
                activity_write_mail_wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            } else if (mDensity == 120) {
                activity_write_mail_wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
            }
        }
        activity_write_mail_wv.setWebChromeClient(new WebChromeClient());
        // The adapter is built over the inherited attachments list; onActivityResult adds to that
        // same list and then calls notifyDataSetChanged on this adapter.
        adapter = new SendAttachmentAdapter(attachments,this);
        activity_write_mail_fj.setAdapter(adapter);
        // Recomputed here once the adapter is set, and again after each attachment is added.
        setListViewHeightBasedOnChildren(activity_write_mail_fj);
    }

    private void initTitleBar() {
        activity_write_mail_bar.setTvCenterText("邮件转发");
        activity_write_mail_bar.setTitleBackgroundResource(R.color.color_009afc);
        activity_write_mail_bar.setImgLeftResource(R.drawable.hdgl_ic_back);
        activity_write_mail_bar.setTvRightText("发送");
        activity_write_mail_bar.setLyLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isInsert is true the screen closes at once; otherwise PopExitActivity
                // opens, and its save and delete buttons post WriteSaveEvent or WriteDeleteEvent
                // on the bus this activity registered with.
                if (isInsert){
                    finish();
                }else{
                    Intent intent = new Intent();
                    intent.setClass(ForwardActivity.this, PopExitActivity.class);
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
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. filepath starts empty, so an unknown requestCode, a null
        // extra or a failed image lookup all reach the check below and add nothing.
        if (resultCode == RESULT_OK) {
            String filepath = "";
            switch (requestCode) {
                case 1: // 选择文件
                    filepath = data.getStringExtra("result_file_path");
                    break;
                case 2: // 选择图片
                    try {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // managedQuery ties the cursor to this activity's lifecycle; any exception
                        // here, such as a null cursor or an empty result, is only logged and
                        // leaves filepath empty.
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
                    // Request code 3 takes its path from the inherited fileName field rather than
                    // from the result intent.
                    filepath = fileName;
                    break;
            }
            if (filepath != null && !filepath.equalsIgnoreCase("")){
            Attachment attachment = new Attachment();
            // The display name is everything after the last slash: "/sdcard/DCIM/a.jpg" gives
            // "a.jpg"; with no slash lastIndexOf returns -1, so +1 gives 0 and the whole string is
            // used.
            attachment.setAttachmentName(filepath.substring(filepath.lastIndexOf("/")+1));
            attachment.setAttachmentPath(filepath);
            attachments.add(attachment);
            adapter.notifyDataSetChanged();
            // Resized after every add so the list height follows the new row count.
            setListViewHeightBasedOnChildren(activity_write_mail_fj);
            }
        }
    }

    /**
     * getView inflates a fresh row on every call without reusing convertView; tapping a name
     * removes that entry from attachments and refreshes this adapter.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_write_mail_fj, null);
            TextView textView = (TextView)convertView.findViewById(R.id.item_write_mail_fj_tv);
            textView.setText(attachments.get(position).getAttachmentName());
            textView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    attachments.remove(position);
                    notifyDataSetChanged();
                }
            });

            return textView;
        }

        @Override
        public long getItemId(int position) {
            // IDs are plain positions, so they shift when an earlier attachment is removed.
            return position;
        }

        @Override
        public Object getItem(int position) {
            return attachments.get(position);
        }

        @Override
        public int getCount() {
            return attachments.size();
        }

    }

}
