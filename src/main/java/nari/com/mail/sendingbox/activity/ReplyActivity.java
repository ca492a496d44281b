/*
 * Builds the reply screen on the shared write-mail base. initData hides the re_cs and re_ms rows
 * and fills the inherited toAddress buffer with the original sender plus each "toList" recipient
 * other than the stored "un" address. It shows those addresses in the recipient field next to a
 * "Re:" subject and the original HTML. The attachment list is made visible and bound to the
 * inherited attachments list, which onActivityResult grows with chosen files, images or photos.
 * The list-height helper is overridden to fit the ListView to all its rows. Back and send work as
 * on the forward screen.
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.mail.R;
import nari.com.mail.bean.Attachment;
import nari.com.mail.bean.Person;
import nari.com.mail.drafts.adapter.SendAttachmentAdapter;

public class ReplyActivity extends BaseWriteActivity {
    private SendAttachmentAdapter adapter;
    /**
     * Collects display names in the same order as toAddress; only toAddress is passed to the
     * recipient field.
     */
    StringBuffer to = new StringBuffer();

    @Override
    public void  initData(){
        // Paired with unregister in onDestroy so the bus drops this subscriber when the activity
        // is destroyed.
        EventBus.getDefault().register(this);
        initTitleBar();
        activity_write_mail_re_cs.setVisibility(View.GONE);
        activity_write_mail_re_ms.setVisibility(View.GONE);
        // Read into the inherited toList; if the extra is missing it stays null, which the loop
        // guard below allows for.
        toList = (ArrayList<Person>) getIntent().getSerializableExtra("toList");
        // The original sender goes first and is added unconditionally; every entry, the last
        // included, ends with ';'.
        to.append(mail.getFromName());
        to.append(";");
        toAddress.append(mail.getFromAddress());
        toAddress.append(";");
        if (toList != null && toList.size() > 0) {
            for (Person person : toList) {
                // Skips only recipients whose address exactly equals the stored "un" value
                // (case-sensitive); nothing else is de-duplicated, so an address matching the
                // sender's is listed twice.
                if (!person.getEmailAddress().equals(PreferenceUtil.getSharedPreference("un",""))) {
                    to.append(person.getName());
                    to.append(";");
                    toAddress.append(person.getEmailAddress());
                    toAddress.append(";");
                }
            }
        }
        // split drops trailing empty strings, so the final ';' adds no blank entry: sender a@x and
        // toList [me@x, b@x] with un = me@x give "a@x;b@x;" and the array [a@x, b@x].
        activity_write_mail_sj_et.setContent(toAddress.toString().split(";"));
        activity_write_mail_fjr_et.setText(PreferenceUtil.getSharedPreference("un",""));
        activity_write_mail_zt_et.setText("Re:" + mail.getSubject());
        activity_write_mail_wv.loadDataWithBaseURL(null, mail.getHtmlContent(), "text/html", "utf-8", null);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mDensity = dm.densityDpi;
        // Zoom changes only at 160 dpi (MEDIUM) and 120 dpi (CLOSE); 240 dpi and all other
        // densities keep the default.
        if (mDensity != 240) {
            if (mDensity == 160) {
                activity_write_mail_wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            } else if (mDensity == 120) {
                activity_write_mail_wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
            }
        }
        activity_write_mail_wv.setWebChromeClient(new WebChromeClient());
        // Set visible before the adapter is bound and the height is measured.
        activity_write_mail_fj.setVisibility(View.VISIBLE);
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
        activity_write_mail_bar.setTvCenterText(R.string.mail_reback);
        activity_write_mail_bar.setTitleBackgroundResource(R.color.color_009afc);
        activity_write_mail_bar.setImgLeftResource(R.drawable.hdgl_ic_back);
        activity_write_mail_bar.setTvRightText("发送");
        activity_write_mail_bar.setLyLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isInsert true closes the screen directly; otherwise PopExitActivity offers save
                // or delete through EventBus events.
                if (isInsert){
                    finish();
                }else{
                    Intent intent = new Intent();
                    intent.setClass(ReplyActivity.this, PopExitActivity.class);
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

        // Only RESULT_OK results are handled; filepath starts empty, so unknown request codes or
        // failed lookups add nothing.
        if (resultCode == RESULT_OK) {
            String filepath = "";
            switch (requestCode) {
                case 1: // 选择文件
                    filepath = data.getStringExtra("result_file_path");
                    break;
                case 2: // 选择图片
                    try {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Any exception from the image lookup, such as a null cursor or an empty
                        // result, is logged and leaves filepath empty.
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
                    // Code 3 reads its path from the inherited fileName field, not from the result
                    // intent.
                    filepath = fileName;
                    break;
            }
            if (filepath != null && !filepath.equalsIgnoreCase("")){
            Attachment attachment = new Attachment();
            // Takes the part after the last slash: "/storage/Download/report.pdf" becomes
            // "report.pdf"; a path without a slash is used whole, because -1 + 1 = 0.
            attachment.setAttachmentName(filepath.substring(filepath.lastIndexOf("/")+1));
            attachment.setAttachmentPath(filepath);
            attachments.add(attachment);
            adapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren(activity_write_mail_fj);
            }
        }
    }

    @Override
    public void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null) {
            return;
        }
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            // Passing null as convertView builds a new row for each measurement instead of reusing
            // one on screen.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    private class MyAdapter extends BaseAdapter {
        /**
         * Inflates a new row on every call without reusing convertView; tapping the name removes
         * that entry from attachments and refreshes this adapter.
         */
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
            // IDs are just positions, so they change whenever an earlier item is removed.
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
