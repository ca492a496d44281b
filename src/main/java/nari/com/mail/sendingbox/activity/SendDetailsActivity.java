/*
 * Shows the details of one sent mail: header, To/Cc/Bcc recipients, attachments and body, for a
 * Mail object passed in the launching intent under "mail". init shows a progress dialog, binds the
 * views and calls getData. getData picks one of three sources: the local database when the mail is
 * unread or has already been loaded once, a javax.mail Message cached in Constants.mineMessageMap,
 * or a fresh read of the whole POP3 INBOX that refills that map and then runs getData again.
 * Worker threads fill the shared toList, ccList, bccList and attachments fields, then post
 * runnables to the UI thread that bind adapters and stretch each ListView to the full height of
 * its rows. Data parsed from a Message is written back into the Mail and saved through DBManager.
 */
package nari.com.mail.sendingbox.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.mail.pop3.POP3Folder;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.titlebar.TitleBarView;
import nari.com.mail.Constants;
import nari.com.mail.Inbox.adapter.AttachmentAdapter;
import nari.com.mail.Inbox.adapter.ReceivePersonAdapter;
import nari.com.mail.MailTools;
import nari.com.mail.Message.MailMessage;
import nari.com.mail.R;
import nari.com.mail.bean.Attachment;
import nari.com.mail.bean.Mail;
import nari.com.mail.bean.MailReceiver;
import nari.com.mail.bean.Person;
import nari.com.mail.db.DBManager;

public class SendDetailsActivity extends BaseActivity {

    /**
     * Title bar holding the centered caption and the back arrow that closes this screen.
     */
    private TitleBarView titleBarView;

    //删除
    private TextView activity_mail_details_delete;

    //转发
    private TextView activity_mail_details_zf;

    //全部回复
    private TextView activity_mail_details_reply_all;

    //回复
    private TextView activity_mail_details_reply;

    //主题
    private TextView activity_mail_details_subjet;

    //发件人姓名
    private TextView activity_mail_details_from_name;

    //发件人地址
    private TextView activity_mail_details_from_address;

    //邮件正文 webview
    private WebView activity_mail_details_content_wv;

    //邮件正文 textview
    private TextView activity_mail_details_content_tv;

    //发送时间
    private TextView activity_mail_details_from_time;

    //附件数量
    private TextView activity_mail_details_from_fj_num;

    //附件列表
    private ListView activity_mail_details_listview_fj;

    //抄送人列表
    private LinearLayout activity_mail_details_lin_cc;


    /**
     * Container for the Bcc row, hidden whenever the loaded Bcc list is null or empty.
     */
    private LinearLayout activity_mail_details_lin_bcc;

    /**
     * To recipients; unlike Cc and Bcc this list always gets an adapter, even when empty.
     */
    private ListView activity_main_details_to_list;

    private ListView activity_main_details_cc_list;

    private ListView activity_main_details_bcc_list;

    /**
     * The previous and next arrows are hidden in initView, so this screen never switches to
     * another mail.
     */
    private ImageView activity_mail_details_up;

    private ImageView activity_mail_details_next;

    /**
     * Bottom bar that initView hides as soon as the views are bound.
     */
    LinearLayout activity_mail_details_li_bottom_bar;

    /**
     * The mail being shown. The Message paths overwrite its recipients, body, HTML flag and
     * attachments, then save it back under its uid.
     */
    Mail email;

    /**
     * The recipient lists and the attachments are assigned on a worker thread and read by
     * UI-thread runnables that are posted only after the assignment; each load replaces them.
     */
    private ArrayList<Person> toList;

    private ArrayList<Person> ccList;

    private ArrayList<Person> bccList;

    private ArrayList<Attachment> attachments;

    AttachmentAdapter attachmentAdapter;

    /**
     * Progress dialog shown while loading; each getData path ends by dismissing it.
     */
    ProgressDialog dialog;

    /**
     * Becomes true once a cached Message load has been started, so any later getData call reads
     * from the database instead.
     */
    boolean isLoader = false;

    /**
     * The order matters: the layout must be set before initView looks up views, the dialog must
     * exist before getData can dismiss it, and email must be read before getData dereferences it.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mail_details);
        dialog = initProgressDialog(SendDetailsActivity.this, 1, "加载中");
        dialog.show();
        // A missing "mail" extra leaves email null, and getData then fails on its first check.
        email = (Mail) getIntent().getSerializableExtra("mail");
        initView();
        getData();
    }

    /**
     * Dismisses a dialog that is still showing, for example while a load thread is running, so it
     * is not left attached to a finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Binds every widget from the layout, so it must run after setContentView; later code assumes
     * none of these fields is null.
     */
    private void initView() {
        initTitleBar();
        activity_mail_details_delete = (TextView) findViewById(R.id.activity_mail_details_delete);
        activity_mail_details_zf = (TextView) findViewById(R.id.activity_mail_details_zf);
        activity_mail_details_reply_all = (TextView) findViewById(R.id.activity_mail_details_reply_all);
        activity_mail_details_reply = (TextView) findViewById(R.id.activity_mail_details_reply);
        activity_mail_details_subjet = (TextView) findViewById(R.id.activity_mail_details_subjet);
        activity_mail_details_from_name = (TextView) findViewById(R.id.activity_mail_details_from_name);
        activity_mail_details_from_address = (TextView) findViewById(R.id.activity_mail_details_from_address);
        activity_mail_details_content_wv = (WebView) findViewById(R.id.activity_mail_details_content_wv);
        activity_mail_details_content_tv = (TextView) findViewById(R.id.activity_mail_details_content_tv);
        activity_mail_details_from_time = (TextView) findViewById(R.id.activity_mail_details_from_time);
        activity_mail_details_from_fj_num = (TextView) findViewById(R.id.activity_mail_details_from_fj_num);
        activity_mail_details_listview_fj = (ListView) findViewById(R.id.activity_mail_details_listview_fj);
        activity_mail_details_lin_cc = (LinearLayout) findViewById(R.id.activity_mail_details_lin_cc);
        activity_mail_details_lin_bcc = (LinearLayout) findViewById(R.id.activity_mail_details_lin_bcc);
        activity_main_details_to_list = (ListView) findViewById(R.id.activity_main_details_to_list);
        activity_main_details_cc_list = (ListView) findViewById(R.id.activity_main_details_cc_list);
        activity_main_details_bcc_list = (ListView) findViewById(R.id.activity_main_details_bcc_list);
        activity_mail_details_up = (ImageView) findViewById(R.id.activity_mail_details_up);
        activity_mail_details_next = (ImageView) findViewById(R.id.activity_mail_details_next);
        activity_mail_details_li_bottom_bar = (LinearLayout) findViewById(R.id.activity_mail_details_li_bottom_bar);
        activity_mail_details_li_bottom_bar.setVisibility(View.GONE);
        //隐藏上下文切换按钮
        activity_mail_details_up.setVisibility(View.GONE);
        activity_mail_details_next.setVisibility(View.GONE);
    }


    /**
     * Sets the caption and the blue background; tapping the left area finishes the activity.
     */
    private void initTitleBar() {
        titleBarView = (TitleBarView) findViewById(
                R.id.activity_mail_details_bar);
        titleBarView.setTvCenterText("邮件详情");
        titleBarView.setTitleBackgroundResource(R.color.color_009afc);
        titleBarView
                .setImgLeftResource(R.drawable.hdgl_ic_back);
        titleBarView.setLyLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SendDetailsActivity.this.finish();
            }
        });
    }

    /**
     * Chooses the data source from email.isRead() and isLoader, starts any slow work on a new
     * thread, then fills the sender, subject and time synchronously from email before any thread
     * has finished. It can be entered a second time from the INBOX fetch below, and the header is
     * then set again.
     */
    private void getData() {
        // Example: isRead false goes to the database branch; isRead true with isLoader false goes
        // to the Message branches; after a Message load isLoader is true, so the database branch
        // is used again.
        if (!email.isRead() || isLoader) {

            // Reads the To, Cc, Bcc and attachment rows stored under the mail's uid, then hands
            // them to the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    toList = DBManager.getInstance(SendDetailsActivity.this).getToList(email.getUid());
                    ccList = DBManager.getInstance(SendDetailsActivity.this).getCCList(email.getUid());
                    bccList = DBManager.getInstance(SendDetailsActivity.this).getBCCList(email.getUid());
                    attachments = DBManager.getInstance(SendDetailsActivity.this).getAttachmentsList(email.getUid());
                    MailReceiver receiver = Constants.receiversMap.get(email.getUid());
                    // Cc and Bcc rows are hidden when their list is null or empty and get an
                    // adapter otherwise; the attachment list is hidden when empty; the counter
                    // shows the attachment count followed by "个".
                    SendDetailsActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity_main_details_to_list.setAdapter(new ReceivePersonAdapter(toList, SendDetailsActivity.this));
                            if (ccList == null || ccList.size() == 0) {
                                activity_mail_details_lin_cc.setVisibility(View.GONE);
                            } else {
                                activity_mail_details_lin_cc.setVisibility(View.VISIBLE);
                                activity_main_details_cc_list.setAdapter(new ReceivePersonAdapter(ccList, SendDetailsActivity.this));
                            }
                            if (bccList == null || bccList.size() == 0) {
                                activity_mail_details_lin_bcc.setVisibility(View.GONE);
                            } else {
                                activity_mail_details_lin_bcc.setVisibility(View.VISIBLE);
                                activity_main_details_bcc_list.setAdapter(new ReceivePersonAdapter(bccList, SendDetailsActivity.this));
                            }
                            if (attachments != null && attachments.size() != 0) {
                                activity_mail_details_listview_fj.setVisibility(View.VISIBLE);
                                activity_mail_details_listview_fj.setAdapter(new AttachmentAdapter(attachments, email.getUid(), SendDetailsActivity.this));
                            } else {
                                activity_mail_details_listview_fj.setVisibility(View.GONE);
                            }
                            activity_mail_details_from_fj_num.setText(attachments.size() + "个");
                            // Heights are computed after the adapters are set, because the resize
                            // helper returns early for a list with no adapter, such as a Cc list
                            // that was never filled.
                            setListViewHeightBasedOnChildren(activity_main_details_to_list);
                            setListViewHeightBasedOnChildren(activity_main_details_cc_list);
                            setListViewHeightBasedOnChildren(activity_main_details_bcc_list);
                            setListViewHeightBasedOnChildren(activity_mail_details_listview_fj);
                        }
                    });
                }
            }).start();
            // The body comes straight from the fields already stored on email, on the calling
            // thread, without waiting for the database thread.
            if (!email.getHtmlContent().equals("")) {
                activity_mail_details_content_wv.setVisibility(View.VISIBLE);
                // Renders the stored HTML string directly, with no base URL and UTF-8 encoding.
                activity_mail_details_content_wv.loadDataWithBaseURL(null, email.getHtmlContent(), "text/html", "utf-8",
                        null);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int densityDpi = dm.densityDpi;
                // At 160 dpi the default zoom is MEDIUM and at 120 dpi it is CLOSE; 240 dpi and
                // every other density keep the WebView default.
                if (densityDpi == 240) {
                } else if (densityDpi == 160) {
                    activity_mail_details_content_wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

                } else if (densityDpi == 120) {
                    activity_mail_details_content_wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                }
                activity_mail_details_content_wv.setWebChromeClient(new WebChromeClient());
                activity_mail_details_content_tv.setVisibility(View.GONE);
            }
            // Runs after the HTML step, so when both bodies are non-empty the text view is made
            // visible again next to the WebView.
            if (!email.getContent().equals("")) {
                activity_mail_details_content_tv.setVisibility(View.VISIBLE);
                activity_mail_details_content_tv.setText(email.getContent());
            }
            // Closed here without waiting for the worker, because the header and body are already
            // on screen.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

        } else {
            // A cached Message exists for this uid, so the details are parsed from it on a worker
            // thread.
            if (Constants.mineMessageMap.get(email.getUid()) != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The two branches do the same parsing and UI work. A closed folder is
                            // first opened read-write. Only the branch for an already open folder
                            // posts InboxUpdateEvent.
                            if (!Constants.mineMessageMap.get(email.getUid()).getFolder().isOpen()) {
                                Constants.mineMessageMap.get(email.getUid()).getFolder().open(POP3Folder.READ_WRITE);
                                // The cast requires the cached Message to be a MimeMessage; any
                                // other type throws, and the catch below handles it.
                                MailReceiver mailReceiver = new MailReceiver((MimeMessage) (Constants.mineMessageMap.get(email.getUid())));
                                toList = mailReceiver.getMailAddress("TO");
                                ccList = mailReceiver.getMailAddress("CC");
                                bccList = mailReceiver.getMailAddress("BCC");
                                //邮件HTML正文
                                final String htmlContent = mailReceiver.getMailContent("", SendDetailsActivity.this, email.getUid());
                                //邮件内容
                                final String content = mailReceiver.getMailContent("content", SendDetailsActivity.this, email.getUid());
                                email.setContent(content);
                                email.setHtmlContent(htmlContent);
                                attachments = mailReceiver.getAttachments();
                                // Uses the same binding and visibility rules as the database
                                // branch.
                                SendDetailsActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity_main_details_to_list.setAdapter(new ReceivePersonAdapter(toList, SendDetailsActivity.this));
                                        if (ccList == null || ccList.size() == 0) {
                                            activity_mail_details_lin_cc.setVisibility(View.GONE);
                                        } else {
                                            activity_mail_details_lin_cc.setVisibility(View.VISIBLE);
                                            activity_main_details_cc_list.setAdapter(new ReceivePersonAdapter(ccList, SendDetailsActivity.this));
                                        }
                                        if (bccList == null || bccList.size() == 0) {
                                            activity_mail_details_lin_bcc.setVisibility(View.GONE);
                                        } else {
                                            activity_mail_details_lin_bcc.setVisibility(View.VISIBLE);
                                            activity_main_details_bcc_list.setAdapter(new ReceivePersonAdapter(bccList, SendDetailsActivity.this));
                                        }
                                        if (attachments != null && attachments.size() != 0) {
                                            activity_mail_details_listview_fj.setVisibility(View.VISIBLE);
                                            activity_mail_details_listview_fj.setAdapter(new AttachmentAdapter(attachments, email.getUid(), SendDetailsActivity.this));
                                        } else {
                                            activity_mail_details_listview_fj.setVisibility(View.GONE);
                                        }
                                        activity_mail_details_from_fj_num.setText(attachments.size() + "个");
                                        setListViewHeightBasedOnChildren(activity_main_details_to_list);
                                        setListViewHeightBasedOnChildren(activity_main_details_cc_list);
                                        setListViewHeightBasedOnChildren(activity_main_details_bcc_list);
                                        setListViewHeightBasedOnChildren(activity_mail_details_listview_fj);
                                    }
                                });
                                // isHtml decides which single view shows the body: the WebView
                                // with the HTML string, or the text view with the plain content.
                                if (mailReceiver.isHtml()) {
                                    SendDetailsActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            activity_mail_details_content_tv.setVisibility(View.GONE);
                                            activity_mail_details_content_wv.setVisibility(View.VISIBLE);
                                            activity_mail_details_content_wv.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8",
                                                    null);
                                            DisplayMetrics dm = getResources().getDisplayMetrics();
                                            int densityDpi = dm.densityDpi;
                                            if (densityDpi == 240) {
                                            } else if (densityDpi == 160) {
                                                activity_mail_details_content_wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

                                            } else if (densityDpi == 120) {
                                                activity_mail_details_content_wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                                            }
                                            activity_mail_details_content_wv.setWebChromeClient(new WebChromeClient());
                                            activity_mail_details_content_tv.setVisibility(View.GONE);
                                        }
                                    });
                                } else {
                                    SendDetailsActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            activity_mail_details_content_tv.setVisibility(View.VISIBLE);
                                            activity_mail_details_content_wv.setVisibility(View.GONE);
                                            activity_mail_details_content_tv.setText(content);
                                        }
                                    });
                                }
                                // Copies everything parsed into email and updates its database
                                // row. This runs on the worker thread right after the UI runnables
                                // are posted, not after they have run.
                                email.setTo(toList);
                                email.setCc(ccList);
                                email.setBcc(bccList);
                                email.setContent(content);
                                email.setHtmlContent(htmlContent);
                                email.setHtml(mailReceiver.isHtml());
                                email.setAttachments(attachments);
                                DBManager.getInstance(SendDetailsActivity.this).updataMails(email.getUid(), email);

                            } else {
                                // The folder is already open, so the message is parsed directly.
                                MailReceiver mailReceiver = new MailReceiver((MimeMessage) (Constants.mineMessageMap.get(email.getUid())));

                                toList = mailReceiver.getMailAddress("TO");
                                ccList = mailReceiver.getMailAddress("CC");
                                bccList = mailReceiver.getMailAddress("BCC");
                                attachments = mailReceiver.getAttachments();
                                final String htmlContent = mailReceiver.getMailContent("", SendDetailsActivity.this, email.getUid());
                                //邮件内容
                                final String content = mailReceiver.getMailContent("content", SendDetailsActivity.this, email.getUid());
                                email.setContent(content);
                                email.setHtmlContent(htmlContent);
                                SendDetailsActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        activity_main_details_to_list.setAdapter(new ReceivePersonAdapter(toList, SendDetailsActivity.this));
                                        if (ccList == null || ccList.size() == 0) {
                                            activity_mail_details_lin_cc.setVisibility(View.GONE);
                                        } else {
                                            activity_mail_details_lin_cc.setVisibility(View.VISIBLE);
                                            activity_main_details_cc_list.setAdapter(new ReceivePersonAdapter(ccList, SendDetailsActivity.this));
                                        }
                                        if (bccList == null || bccList.size() == 0) {
                                            activity_mail_details_lin_bcc.setVisibility(View.GONE);
                                        } else {
                                            activity_mail_details_lin_bcc.setVisibility(View.VISIBLE);
                                            activity_main_details_bcc_list.setAdapter(new ReceivePersonAdapter(bccList, SendDetailsActivity.this));
                                        }
                                        if (attachments != null && attachments.size() != 0) {
                                            activity_mail_details_listview_fj.setVisibility(View.VISIBLE);
                                            activity_mail_details_listview_fj.setAdapter(new AttachmentAdapter(attachments, email.getUid(), SendDetailsActivity.this));
                                        } else {
                                            activity_mail_details_listview_fj.setVisibility(View.GONE);
                                        }
                                        activity_mail_details_from_fj_num.setText(attachments.size() + "个");
                                        setListViewHeightBasedOnChildren(activity_main_details_to_list);
                                        setListViewHeightBasedOnChildren(activity_main_details_cc_list);
                                        setListViewHeightBasedOnChildren(activity_main_details_bcc_list);
                                        setListViewHeightBasedOnChildren(activity_mail_details_listview_fj);
                                    }
                                });
                                if (mailReceiver.isHtml()) {
                                    SendDetailsActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            activity_mail_details_content_tv.setVisibility(View.GONE);
                                            activity_mail_details_content_wv.setVisibility(View.VISIBLE);
                                            activity_mail_details_content_wv.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8",
                                                    null);
                                            DisplayMetrics dm = getResources().getDisplayMetrics();
                                            int densityDpi = dm.densityDpi;
                                            if (densityDpi == 240) {
                                            } else if (densityDpi == 160) {
                                                activity_mail_details_content_wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

                                            } else if (densityDpi == 120) {
                                                activity_mail_details_content_wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                                            }
                                            activity_mail_details_content_wv.setWebChromeClient(new WebChromeClient());
                                            activity_mail_details_content_tv.setVisibility(View.GONE);
                                        }
                                    });
                                } else {
                                    SendDetailsActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            activity_mail_details_content_tv.setVisibility(View.VISIBLE);
                                            activity_mail_details_content_wv.setVisibility(View.GONE);
                                            activity_mail_details_content_tv.setText(content);
                                        }
                                    });
                                }
                                email.setTo(toList);
                                email.setCc(ccList);
                                email.setBcc(bccList);
                                email.setContent(content);
                                email.setHtmlContent(htmlContent);
                                email.setHtml(mailReceiver.isHtml());
                                email.setAttachments(attachments);
                                DBManager.getInstance(SendDetailsActivity.this).updataMails(email.getUid(), email);
                                // Posts InboxUpdateEvent on the default EventBus so that
                                // subscribers can react to the updated mail.
                                EventBus.getDefault().post(new MailMessage.InboxUpdateEvent());
                            }
                        } catch (Exception e) {
                            // Any failure while opening or parsing is only printed; UI updates
                            // posted before the failure still run.
                            e.printStackTrace();
                        }
                        // Reached on success and on failure, so the dialog is always closed on
                        // this path.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }).start();
                // Set on the UI thread right after the worker starts, before it finishes.
                isLoader = true;
            } else {
                // With no cached Message for this uid, this branch refills mineMessageMap and
                // receiversMap from the POP3 INBOX, then reloads the details from the cached
                // Message, or closes the progress dialog if the uid is still missing.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Every INBOX message is stored in both maps under its POP3 UID; if an
                            // exception stops the loop, the entries already put stay in place.
                            POP3Folder inbox = (POP3Folder) MailTools.getInstance(SendDetailsActivity.this)
                                    .getINBOX();
                            Message[] messages = inbox.getMessages();
                            for (int i = 0; i < messages.length; i++) {
                                Constants.mineMessageMap.put(inbox.getUID(messages[i]), messages[i]);
                                MailReceiver reciveMail = new MailReceiver(
                                        (MimeMessage) messages[i]);
                                reciveMail.setUid(inbox.getUID(messages[i]));
                                Constants.receiversMap.put(inbox.getUID(messages[i]), reciveMail);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // On the second call isRead is still true and isLoader still false, so
                        // getData takes the cached Message branch for this uid.
                        SendDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (Constants.mineMessageMap.get(email.getUid()) != null) {
                                    getData();
                                } else if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                }).start();
            }
        }

        // Falls back to the text before the first '@' of the sender address; an address with no
        // '@' is shown whole.
        if (email.getFromName() != null && !email.getFromName().equals("")) {
            activity_mail_details_from_name.setText(email.getFromName());
        } else {
            activity_mail_details_from_name.setText(email.getFromAddress().split("@")[0]);
        }
        activity_mail_details_from_address.setText(email.getFromAddress());
        activity_mail_details_subjet.setText(email.getSubject());
        // The sent time is stored as a "yyyy-MM-dd HH:mm:ss" string and is reformatted with
        // Constants.DATE2_FORMAT. A null or differently shaped value fails to parse, and the label
        // keeps its layout text.
        try {
            activity_mail_details_from_time.setText(new SimpleDateFormat(Constants.DATE2_FORMAT).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(email.getSentdata())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a fixed height equal to all rows plus the dividers between them, so the list shows
     * every row without scrolling itself. Example: three rows of 60px with a 2px divider give 180
     * + 2 × 2 = 184px. With zero rows the height becomes minus one divider height.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        if (listView == null) return;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Passing a null convertView makes the adapter build a fresh row for each position.
            // measure(0, 0) uses an UNSPECIFIED spec, so each row reports its natural height with
            // no width limit.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        // Requires the list to already have layout params, which holds here because every list
        // comes from the inflated layout.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

}
