/*
 * Opens a stored draft in the write-mail screen inherited from BaseWriteActivity so it can be
 * edited, saved, sent or deleted. initData fills subject, body, HTML and sender at once. A
 * background thread then loads the to, cc and bcc recipients and the attachments for the draft's
 * uid, and the results are pushed into the views on the UI thread. Saving, by the bottom button or
 * a WriteSaveEvent, rebuilds the Mail and the recipient lists from the fields in getData, clears
 * the stored recipient and attachment rows for the uid, and writes the draft back with
 * updataDraftsMails. The EventBus registration made in initData is removed in onDestroy.
 */
package nari.com.mail.drafts.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.mail.Message.MailMessage;
import nari.com.mail.R;
import nari.com.mail.bean.Attachment;
import nari.com.mail.bean.Person;
import nari.com.mail.db.DBManager;
import nari.com.mail.drafts.adapter.SendAttachmentAdapter;
import nari.com.mail.sendingbox.activity.BaseWriteActivity;

/**
 * 草稿箱邮件详情Activity
 */
public class DraftsDetailsActivity extends BaseWriteActivity {
    /**
     * Created only when the background load finishes, so it is null until then; onActivityResult
     * checks for that.
     */
    private SendAttachmentAdapter adapter;
    /**
     * Comma-joined addresses, built once from the loaded lists to fill the recipient views.
     */
    StringBuffer toAddress = new StringBuffer();
    StringBuffer ccAddress = new StringBuffer();
    StringBuffer bccAddress = new StringBuffer();
    /**
     * msList holds the bcc recipients. The background thread replaces these lists with database
     * results, and getData clears and refills them from the fields before each save.
     */
    ArrayList<Person> toList = new ArrayList<>();
    ArrayList<Person> ccList = new ArrayList<>();
    ArrayList<Person> msList = new ArrayList<>();

    @Override
    public void initData() {
        // Registering lets the onEventMainThread handlers receive the cancel, delete and save
        // events. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initTitleBar();
        // 保存草稿按钮监听
        activity_write_mail_li_bottom_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters here. getData first refreshes mail and the lists from the fields.
                // The old to, cc, bcc and attachment rows for the uid are cleared next, and only
                // then does updataDraftsMails write the current set. The WriteSaveEvent handler
                // repeats this sequence.
                getData();
                DBManager.getInstance(DraftsDetailsActivity.this).deleteToByUid(mail.getUid());
                DBManager.getInstance(DraftsDetailsActivity.this).deleteCCByUid(mail.getUid());
                DBManager.getInstance(DraftsDetailsActivity.this).deleteBCCByUid(mail.getUid());
                DBManager.getInstance(DraftsDetailsActivity.this).deleteAttachmentByUid(mail.getUid());
                DBManager.getInstance(DraftsDetailsActivity.this).updataDraftsMails(mail,
                        toList,
                        ccList,
                        msList,
                        attachments);
                ShowToast("已保存至草稿箱");
            }
        });
        // 设置邮件标题，内容，发件人，主送，抄送，密送等信息
        activity_write_mail_fjr_et.setText(PreferenceUtil.getSharedPreference("un", ""));
        activity_write_mail_zt_et.setText(mail.getSubject());
        activity_write_mail_content.setText(mail.getContent());
        // The stored HTML is rendered with a null base URL as utf-8 text/html.
        activity_write_mail_wv.loadDataWithBaseURL(null, mail.getHtmlContent(), "text/html", "utf-8", null);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Zoom depends on density: 240 keeps the default, 160 uses MEDIUM, 120 uses CLOSE, and any
        // other density is left unchanged.
        if (dm.densityDpi == 240) {
        } else if (dm.densityDpi == 160) {
            activity_write_mail_wv.getSettings().setDefaultZoom(
                    WebSettings.ZoomDensity.MEDIUM);
        } else if (dm.densityDpi == 120) {
            activity_write_mail_wv.getSettings().setDefaultZoom(
                    WebSettings.ZoomDensity.CLOSE);
        }
        activity_write_mail_wv.setWebChromeClient(new WebChromeClient());
        // Database reads run off the main thread. Their results are stored in the fields, and the
        // views are updated only inside runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                toList = DBManager.getInstance(DraftsDetailsActivity.this).getToList(mail.getUid());
                ccList = DBManager.getInstance(DraftsDetailsActivity.this).getCCList(mail.getUid());
                msList = DBManager.getInstance(DraftsDetailsActivity.this).getBCCList(mail.getUid());
                attachments = DBManager.getInstance(DraftsDetailsActivity.this).getAttachmentsList(mail.getUid());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Addresses are joined with commas and no trailing comma, so [a, b, c]
                        // becomes "a,b,c" and split(",") returns three entries. An empty list
                        // gives "", which split turns into one empty element.
                        if (toList != null || toList.size() != 0) {
                            for (int i = 0; i < toList.size(); i++) {
                                toAddress.append(toList.get(i).getEmailAddress());
                                if (i != (toList.size() - 1)) {
                                    toAddress.append(",");
                                }
                            }
                        }
                        activity_write_mail_sj_et.setContent(toAddress.toString().split(","));

                        if (ccList != null || ccList.size() != 0) {
                            for (int i = 0; i < ccList.size(); i++) {
                                ccAddress.append(ccList.get(i).getEmailAddress());
                                if (i != (ccList.size() - 1)) {
                                    ccAddress.append(",");
                                }
                            }
                        }
                        activity_write_mail_cs_et.setContent(ccAddress.toString().split(","));

                        if (msList != null || msList.size() != 0) {
                            for (int i = 0; i < msList.size(); i++) {
                                bccAddress.append(msList.get(i).getEmailAddress());
                                if (i != (msList.size() - 1)) {
                                    bccAddress.append(",");
                                }
                            }
                        }
                        activity_write_mail_ms_et.setContent(bccAddress.toString().split(","));
                        // The attachment list is shown and its height recomputed only after the
                        // adapter exists.
                        activity_write_mail_fj.setVisibility(View.VISIBLE);
                        adapter = new SendAttachmentAdapter(attachments, DraftsDetailsActivity.this);
                        activity_write_mail_fj.setAdapter(adapter);
                        setListViewHeightBasedOnChildren(activity_write_mail_fj);
                    }
                });
            }
        }).start();
        // This runs on the UI thread right after start() without waiting for the load. The call
        // inside runOnUiThread repeats it once the adapter is set.
        setListViewHeightBasedOnChildren(activity_write_mail_fj);
        // 删除草稿
        activity_write_mail_li_bottom_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, the draft is deleted by uid and the screen finishes. DraftsActivity
                // then reloads in onResume and no longer lists it.
                showDeleteDialog(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DBManager.getInstance(DraftsDetailsActivity.this).deleteMails(mail.getUid());
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 取消编辑邮件事件
     */
    public void onEventMainThread(MailMessage.WriteCancleEvent event){
        // EventBus delivers this on the main thread because of the method name. The screen closes
        // without saving.
        finish();
    }

    /**
     * 删除草稿事件
     */
    @Override
    public void onEventMainThread(MailMessage.WriteDeleteEvent event) {
        // Performs the same confirmed deletion as the bottom delete button.
        showDeleteDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBManager.getInstance(DraftsDetailsActivity.this).deleteMails(mail.getUid());
                finish();
            }
        });
    }

    /**
     * 保存草稿事件
     */
    @Override
    public void onEventMainThread(MailMessage.WriteSaveEvent event) {
        // Uses the same refresh, clear and write order as the bottom save button.
        getData();
        DBManager.getInstance(DraftsDetailsActivity.this).deleteToByUid(mail.getUid());
        DBManager.getInstance(DraftsDetailsActivity.this).deleteCCByUid(mail.getUid());
        DBManager.getInstance(DraftsDetailsActivity.this).deleteBCCByUid(mail.getUid());
        DBManager.getInstance(DraftsDetailsActivity.this).deleteAttachmentByUid(mail.getUid());
        DBManager.getInstance(DraftsDetailsActivity.this).updataDraftsMails(mail,
                toList,
                ccList,
                msList,
                attachments);
        ShowToast("已保存至草稿箱");
    }

    @Override
    public void getData() {
        // Clearing first keeps repeated saves from piling duplicate recipients into the lists.
        toList.clear();
        ccList.clear();
        msList.clear();
        // Formats are "yy-MM-dd" and "HH:mm", so the year has two digits. sentdata joins the date
        // and time with a single space.
        SimpleDateFormat date = new SimpleDateFormat("yy-MM-dd");
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        mail.setDate(date.format(new Date()));
        mail.setTime(time.format(new Date()));
        mail.setSentdata(mail.getDate() + " " + mail.getTime());
        mail.setSubject(activity_write_mail_zt_et.getText().toString());
        mail.setAttachments(attachments);
        mail.setHtml(true);
        mail.setNews(false);
        mail.setFromAddress(activity_write_mail_fjr_et.getText().toString());
        mail.setFromName("");
        mail.setFrom(activity_write_mail_fjr_et.getText().toString());
        mail.setContent(activity_write_mail_content.getText().toString());
        mail.setHtmlContent(mail.getHtmlContent());
        String to = activity_write_mail_sj_et.getText().toString();
        if (to != null && !to.equals("")) {
            String[] tos = to.split(";");
            for (int i = 0; i < tos.length; i++) {
                Person person = new Person();
                person.setEmailAddress(tos[i]);
                toList.add(person);
            }
        }
        String cc = activity_write_mail_cs_et.getText().toString();
        if (cc != null && !cc.equals("")) {
            String[] ccs = cc.split(";");
            for (int i = 0; i < ccs.length; i++) {
                Person person = new Person();
                person.setEmailAddress(ccs[i]);
                ccList.add(person);
            }
        }
        String ms = activity_write_mail_ms_et.getText().toString();
        if (ms != null && !ms.equals("")) {
            String[] mss = ms.split(";");
            for (int i = 0; i < mss.length; i++) {
                Person person = new Person();
                person.setEmailAddress(mss[i]);
                msList.add(person);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    private void initTitleBar() {
        activity_write_mail_bar.setTvCenterText("写邮件");
        activity_write_mail_bar.setTitleBackgroundResource(R.color.color_009afc);
        activity_write_mail_bar.setImgLeftResource(R.drawable.hdgl_ic_back);
        activity_write_mail_bar.setTvRightText("发送");
        activity_write_mail_bar.setLyLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right "发送" (send) label calls the inherited sendMial.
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
        // Only RESULT_OK results are handled. Request code 1 takes the path from the
        // "result_file_path" extra, 2 looks up the MediaStore DATA column for the returned Uri,
        // and 3 uses the inherited fileName.
        if (resultCode == RESULT_OK) {
            String filepath = "";
            switch (requestCode) {
                case 1:
                    filepath = data.getStringExtra("result_file_path");
                    break;
                case 2:
                    try {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor actualimagecursor = managedQuery(data.getData(), proj, null, null, null);
                        int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        actualimagecursor.moveToFirst();
                        filepath = actualimagecursor.getString(actual_image_column_index);
                    } catch (Exception e) {
                        // If the lookup throws, the message is logged and filepath stays "", so no
                        // attachment is added.
                        Log.e(e.getMessage());
                    }
                    break;
                case 3:
                    filepath = fileName;
                    break;
            }
            if (filepath != null && !filepath.equalsIgnoreCase("")) {
                Attachment attachment = new Attachment();
                // The name is whatever follows the last '/': "/sdcard/Download/report.pdf" gives
                // "report.pdf". A path with no '/' gets lastIndexOf -1, so the whole string is
                // used.
                attachment.setAttachmentName(filepath.substring(filepath.lastIndexOf("/") + 1));
                attachment.setAttachmentPath(filepath);
                attachments.add(attachment);
                // The adapter is still null if the background load has not finished. The
                // attachment is added to attachments even then.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                setListViewHeightBasedOnChildren(activity_write_mail_fj);
            }
        }
    }
}
