/*
 * Shows the mail inbox as a pull-to-refresh list backed by a local database, fetching messages
 * from a POP3 inbox on worker threads. On the first run it reads the newest ten messages, or all
 * of them when there are ten or fewer. It converts each message into a Mail row, stores the rows
 * in the database, and records a position in the server's message array in preferences; later runs
 * load straight from the database. Pull-down refresh reads forward from that position to the end,
 * and load-more walks backward from it in steps of pageNum; both skip UIDs already stored, then
 * reload mailslist from the database on the UI thread. An edit mode adds check boxes for bulk
 * delete and mark-as-read, EventBus events insert, reload or remove rows, and each POP3 message
 * and its MailReceiver are cached in Constants' maps under the message UID.
 */
package nari.com.mail.Inbox.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.mail.pop3.POP3Folder;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.titlebar.TitleBarView;
import nari.com.baselibrary.utils.DateUtils;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;
import nari.com.mail.Constants;
import nari.com.mail.Inbox.BigDataBean;
import nari.com.mail.Inbox.adapter.MailListAdapter;
import nari.com.mail.MailTools;
import nari.com.mail.Message.MailMessage;
import nari.com.mail.R;
import nari.com.mail.bean.Mail;
import nari.com.mail.bean.MailReceiver;
import nari.com.mail.db.DBManager;
import nari.com.mail.sendingbox.activity.SendActivity;
import nari.com.mail.service.MailService;

/**
 * The class registers itself with EventBus in init and unregisters in onDestroy, so the
 * onEventMainThread handlers receive events only between those two calls.
 */
public class InBoxActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
    /**
     * Receivers gathered by the first-load thread and handed to getData; only the first-load path
     * fills it.
     */
    ArrayList<MailReceiver> mailReceivers = new ArrayList<MailReceiver>();
    /**
     * The list the adapter draws. Every reload clears it and refills it from the database in
     * place, so an adapter built over this instance shows the new rows after notifyDataSetChanged
     * without being rebuilt.
     */
    private ArrayList<Mail> mailslist = new ArrayList<>();
    /**
     * Progress dialog shown only during the first load; it is dismissed either in getData's UI
     * step or in the first-load error handler.
     */
    ProgressDialog dialog;
    XListView xListView;
    MailListAdapter mailListAdapter;
    TitleBarView titleBarView;
    private Button activity_inbox_edit;
    private LinearLayout activity_inbox_linearlayout_bar_lin;
    private CheckBox activity_inbox_linearlayout_bar_lin_ck;
    private TextView activity_inbox_linearlayout_bar_lin_tv;
    private TextView activity_inbox_linearlayout_bar_lin_delete;
    private TextView activity_inbox_linearlayout_bar_lin_read;
    private WindowManager.LayoutParams lp;
    /**
     * Page index used in the first-load window formula; nothing in this class changes it, so the
     * window is pageNum * (0 + 1) = 10 messages.
     */
    private int nowPage = 0;// 当前的页位置
    /**
     * Page size; load-more also uses it as the step back from the stored position.
     */
    private int pageNum = 10;// 定义的页面显示的条数

    /**
     * Binds views, starts MailService and EventBus delivery, then picks the data source: a
     * one-time POP3 download when the is_frist preference is false, otherwise the rows already in
     * the database. The click, long-press, edit, select-all, delete and mark-as-read listeners are
     * attached after that choice, so they are in place whichever branch ran.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_inbox);
        activity_inbox_edit = (Button) findViewById(R.id.activity_inbox_edit);
        activity_inbox_linearlayout_bar_lin = (LinearLayout) findViewById(R.id.activity_inbox_linearlayout_bar_lin);
        activity_inbox_linearlayout_bar_lin_ck = (CheckBox) findViewById(R.id.activity_inbox_linearlayout_bar_lin_ck);
        activity_inbox_linearlayout_bar_lin_tv = (TextView) findViewById(R.id.activity_inbox_linearlayout_bar_lin_tv);
        activity_inbox_linearlayout_bar_lin_delete = (TextView) findViewById(R.id.activity_inbox_linearlayout_bar_lin_delete);
        activity_inbox_linearlayout_bar_lin_read = (TextView) findViewById(R.id.activity_inbox_linearlayout_bar_lin_read);
        activity_inbox_linearlayout_bar_lin_read.setVisibility(View.VISIBLE);
        findViewById(R.id.activity_inbox_read_view).setVisibility(View.VISIBLE);
        // Registration comes before the service is started on the next line, so events posted once
        // the service runs can already reach the handlers below.
        EventBus.getDefault().register(this);
        startService(new Intent(this, MailService.class));
        initTitleBar();
        xListView = (XListView) findViewById(R.id.list);
        xListView.setXListViewListener(this);
        // Enables the load-more footer so that onLoadMore can be triggered.
        xListView.setPullLoadEnable(true);
        // is_frist is set to true only at the end of getData, so a first load that fails before
        // that point leaves this branch active on the next start.
        if (!PreferenceUtil.getSharedPreference("is_frist", false)) {
            //第一次加载
            dialog = initProgressDialog(this, 1, "加载中");
            dialog.show();
            // Network access runs off the UI thread; results reach the screen only through
            // runOnUiThread, either in getData or in the catch block below.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The cast to POP3Folder gives access to getUID, whose value is the key
                        // used for the database rows and for both Constants maps.
                        POP3Folder inbox = (POP3Folder) MailTools.getInstance(InBoxActivity.this).getINBOX();
                        Message[] messages = inbox.getMessages();
                        //如果收件箱邮件数大于10，将返回最近的10条
                        if (messages.length > 10) {
                            //i = length - 10
                            for (int i = messages.length - (pageNum * (nowPage + 1)); i < messages.length; i++) {
                                // With pageNum 10 and nowPage 0 the loop starts at length - 10;
                                // for 35 messages it reads indices 25 to 34, the ten newest, in
                                // ascending order.
                                MailReceiver reciveMail = new MailReceiver((MimeMessage) messages[i]);
                                mailReceivers.add(reciveMail);
                                // The UID is set after the receiver was added to mailReceivers,
                                // but the list holds the same object, so getData still sees the
                                // UID.
                                String uid = inbox.getUID(messages[i]);
                                reciveMail.setUid(uid);
                                // Both maps use the same UID key, so a row's uid leads back to
                                // both the raw message and its parsed receiver.
                                Constants.mineMessageMap.put(uid, messages[i]);
                                Constants.receiversMap.put(uid, reciveMail);
                            }
                        } else {
                            //直接返回所有的邮件
                            for (int i = 0; i < messages.length; i++) {
                                // Ten or fewer messages: every index from 0 upward is read, again
                                // oldest first.
                                MailReceiver reciveMail = new MailReceiver((MimeMessage) messages[i]);
                                mailReceivers.add(reciveMail);
                                String uid = inbox.getUID(messages[i]);
                                reciveMail.setUid(uid);
                                Constants.mineMessageMap.put(uid, messages[i]);
                                Constants.receiversMap.put(uid, reciveMail);
                            }
                        }
                        // getData runs on this worker thread; it writes the database and then
                        // switches to the UI thread itself to rebuild the adapter.
                        getData(mailReceivers);
                        // LAST_MAIL_SIZE stores the server count. The next statements store the
                        // lowest index read in LAST_UPDATA_POSTION: 25 in the 35-message example,
                        // or 0 when everything fit. Refresh reads forward from that position and
                        // load-more reads backward from it.
                        PreferenceUtil.setSharedPreference(Constants.LAST_MAIL_SIZE, messages.length);
                        //邮件数大于10条时记录下次加载更多的起始位置
                        if (messages.length > 10)
                            PreferenceUtil.setSharedPreference(Constants.LAST_UPDATA_POSTION, (messages.length - (pageNum * (nowPage + 1))));
                        else
                            PreferenceUtil.setSharedPreference(Constants.LAST_UPDATA_POSTION, 0);
                    } catch (Exception e) {
                        // On failure an empty adapter is installed if none exists, so the list and
                        // the edit handlers that use mailListAdapter have an object to work with.
                        // The progress dialog is then closed.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mailListAdapter == null) {
                                    mailListAdapter = new MailListAdapter(mailslist, InBoxActivity.this,null);
                                    xListView.setAdapter(mailListAdapter);
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }).start();
        } else {
            // Later starts skip the network: the list is filled from the database rows saved by
            // earlier loads.
            mailslist.clear();
            ArrayList<Mail> mails = DBManager.getInstance(this).getMailList();
            mailslist.addAll(mails);
            mailListAdapter = new MailListAdapter(mailslist, InBoxActivity.this,null);
            xListView.setAdapter(mailListAdapter);
        }
        xListView.setOnItemClickListener(this);
        /**
         * 设置长按删除
         */
        xListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The long-press position is reduced by one before it is used as a mailslist
                // index, the same offset onItemClick applies. Returning true consumes the long
                // press, so Android does not also deliver a normal click.
                showDeleteDialog(position - 1);
                return true;
            }
        });

        /**
         * 设置点击编辑
         */
        activity_inbox_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enters edit mode. The adapter draws check boxes while showCheck is true, the
                // title bar's right text becomes the cancel action handled in initTitleBar, and
                // the select-all box is reset.
                mailListAdapter.showCheck = true;
                mailListAdapter.notifyDataSetChanged();
                activity_inbox_edit.setVisibility(View.GONE);
                activity_inbox_linearlayout_bar_lin.setVisibility(View.VISIBLE);
                titleBarView.setTvRightText("取消");
                titleBarView.setImgRightOncUnVisable();
                titleBarView.setImgRightTwoUnVisable();
                // If the box was checked, this change fires the listener below, which also clears
                // every Mail's checked flag.
                activity_inbox_linearlayout_bar_lin_ck.setChecked(false);
            }
        });

        activity_inbox_linearlayout_bar_lin_ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Select-all only sets or clears the checked flag on each Mail in mailslist and
                // redraws; nothing is written to the database until delete or mark-as-read runs.
                if (isChecked) {
                    for (Mail mail : mailslist) {
                        mail.setChecked(true);
                    }
                    mailListAdapter.notifyDataSetChanged();
                    activity_inbox_linearlayout_bar_lin_tv.setText("取消全选");
                } else {
                    for (Mail mail : mailslist) {
                        mail.setChecked(false);
                    }
                    mailListAdapter.notifyDataSetChanged();
                    activity_inbox_linearlayout_bar_lin_tv.setText("全选");
                }
            }
        });

        /**
         * 设置删除事件
         */
        activity_inbox_linearlayout_bar_lin_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local dialog shadows the progress dialog field, so the dismiss and cancel
                // calls inside act on the confirmation dialog.
                final Dialog dialog = new Dialog(InBoxActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View view = View.inflate(InBoxActivity.this, R.layout.delete_dialog, null);
                final TextView deleteTv = (TextView) view.findViewById(R.id.yes_delete_tv);
                deleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each checked Mail held by the adapter is deleted by uid. The rows are
                        // then reread from the database instead of being removed from mailslist
                        // one by one, so the list shows exactly what remains stored.
                        for (Mail mail : mailListAdapter.mailReceivers) {
                            if (mail.isChecked()) {
                                DBManager.getInstance(InBoxActivity.this).deleteMails(mail.getUid());
                            }
                        }
                        mailslist.clear();
                        ArrayList<Mail> mails = DBManager.getInstance(InBoxActivity.this).getMailList();
                        mailslist.addAll(mails);
                        mailListAdapter.notifyDataSetChanged();
                        // From here the code leaves edit mode. The same reset sequence appears in
                        // mark-as-read and in the title bar's cancel handler, so a change to edit
                        // mode has to be made in all three places.
                        titleBarView.setTvRightText("");
                        titleBarView.setImgRightTwoVisable();
                        titleBarView.setImgRightOneResourceVISIBLE();
                        mailListAdapter.showCheck = false;
                        mailListAdapter.notifyDataSetChanged();
                        // Flags are cleared after the reload as well, so the next edit session
                        // starts with nothing checked.
                        for (Mail mail : mailslist) {
                            mail.setChecked(false);
                        }
                        activity_inbox_linearlayout_bar_lin_tv.setText("全选");
                        activity_inbox_edit.setVisibility(View.VISIBLE);
                        activity_inbox_linearlayout_bar_lin.setVisibility(View.GONE);
                        ShowToast("删除成功");
                        dialog.dismiss();
                        dialog.cancel();
                    }

                });
                dialog.setContentView(view);
                dialog.show();
            }
        });

        /**
         * 设置标为已读
         */
        activity_inbox_linearlayout_bar_lin_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks each checked mail as read in the database by uid, then reloads and leaves
                // edit mode the same way bulk delete does, but with no confirmation dialog or
                // toast.
                for (Mail mail : mailListAdapter.mailReceivers) {
                    if (mail.isChecked()) {
                        DBManager.getInstance(InBoxActivity.this).readMails(mail.getUid());
                    }
                }
                mailslist.clear();
                ArrayList<Mail> mails = DBManager.getInstance(InBoxActivity.this).getMailList();
                mailslist.addAll(mails);
                mailListAdapter.notifyDataSetChanged();
                titleBarView.setTvRightText("");
                titleBarView.setImgRightTwoVisable();
                titleBarView.setImgRightOneResourceVISIBLE();
                mailListAdapter.showCheck = false;
                mailListAdapter.notifyDataSetChanged();
                for (Mail mail : mailslist) {
                    mail.setChecked(false);
                }
                activity_inbox_linearlayout_bar_lin_tv.setText("全选");
                activity_inbox_edit.setVisibility(View.VISIBLE);
                activity_inbox_linearlayout_bar_lin.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Writes mails pushed by another component into the database on the main thread, ids first and
     * then rows, the same order getData and onRefresh use. It does not touch mailslist, so the
     * rows appear on screen only after a reload such as the InboxUpdateEvent handler.
     */
    public void onEventMainThread(MailMessage.MailUpdataMessageEvent event) {
        DBManager.getInstance(InBoxActivity.this).insertMailId(event.getMails());
        DBManager.getInstance(InBoxActivity.this).insertMailList(event.getMails());
    }

    /**
     * 处理收件箱数据库表更新
     */
    public void onEventMainThread(MailMessage.InboxUpdateEvent event) {
        // Reads the DB on a worker thread, then reloads mailslist and notifies the adapter on the
        // UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Mail> lesMails = DBManager.getInstance(InBoxActivity.this).getMailList();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mailslist.clear();
                        mailslist.addAll(lesMails);
                        // The adapter may not exist yet while the first load is still running, so
                        // the redraw is skipped in that case.
                        if (mailListAdapter != null)
                            mailListAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * 处理邮件删除事件
     */
    public void onEventMainThread(MailMessage.DeleteEvent event) {
        // The event carries an index into mailslist; the row is removed from memory only, with no
        // database call here.
        int postion = event.getPostion();
        mailslist.remove(postion);
        mailListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws each time the screen comes back to the front, so the rows reflect any change
        // made to their Mail objects while another screen was showing.
        if (mailListAdapter != null)
            mailListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in init; after this the onEventMainThread handlers stop
        // receiving events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 获取数据
     *
     * @param mails 要解析的数据
     */
    private void getData(List<MailReceiver> mails) {
        // Turns receivers into Mail rows, stores them, sets is_frist and rebuilds the adapter on
        // the UI thread. Each Mail is prepended with add(0, ...), so input in ascending message
        // order comes out newest first: receivers for indices 25 to 34 yield a list that starts
        // with 34. A Mail whose parsing throws is logged and skipped, because it is added only
        // after every field is set.
        Log.i("InBoxActivity", "首次加载邮箱数据，一次加载条数为：" + mails.size());
        for (MailReceiver mailReceiver : mails) {
            Mail email = new Mail();
            try {
                email.setUid(mailReceiver.getUid());
                email.setFrom(mailReceiver.getFrom());
                email.setFromAddress(mailReceiver.getFromAddress());
                // An empty display name falls back to the address, so every row has a sender
                // label.
                if (mailReceiver.getFromName().equals("")) {
                    email.setFromName(mailReceiver.getFromAddress());
                } else {
                    email.setFromName(mailReceiver.getFromName());
                }
                email.setNews(true);
                email.setSubject(mailReceiver.getSubject());
                email.setSentdata(mailReceiver.getSentData());
                // The 未知 value for a missing sent date leaves date and time empty instead of being
                // parsed.
                if (mailReceiver.getSentData().equals("未知")) {
                    email.setDate("");
                    email.setTime("");
                } else {
                    // The date is parsed and formatted with DATE_FORMAT. The time is parsed with
                    // the fixed pattern yyyy-MM-dd HH:mm:ss and formatted with TIME_FORMAT, so
                    // getSentData must match both patterns; a ParseException lands in the catch
                    // below and drops this mail.
                    email.setDate(String.valueOf(new SimpleDateFormat(Constants.DATE_FORMAT).format(new SimpleDateFormat(Constants.DATE_FORMAT).parse(mailReceiver.getSentData()))));
                    email.setTime(String.valueOf(new SimpleDateFormat(Constants.TIME_FORMAT).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(mailReceiver.getSentData()))));
                }
                email.setCharset(mailReceiver.getCharset());
                mailslist.add(0, email);
                Log.i("InBoxActivity", "messageid = " + mailReceiver.getUid() + ",getFrom = " + mailReceiver.getFrom());
            } catch (Exception e) {
                Log.e("解析邮件数据失败，error message = " + e.getMessage());
            }
        }
        // Both tables receive the whole list, with insertMailId called before insertMailList.
        DBManager.getInstance(InBoxActivity.this).insertMailId(mailslist);
        DBManager.getInstance(InBoxActivity.this).insertMailList(mailslist);
        // Set only after the rows are stored, so later starts read from the database instead of
        // the server.
        PreferenceUtil.setSharedPreference("is_frist", true);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The adapter is built from a fresh database read rather than from the parsed
                // list, so its order and content match what later reloads show.
                ArrayList<Mail> sqlMails = DBManager.getInstance(InBoxActivity.this).getMailList();
                mailslist.clear();
                mailslist.addAll(sqlMails);
                mailListAdapter = new MailListAdapter(mailslist, InBoxActivity.this,null);
                xListView.setAdapter(mailListAdapter);
                // dialog is the progress dialog created in init's first-load branch, which is the
                // only caller of this method.
                dialog.dismiss();
                xListView.setRefreshTime(DateUtils.getCurrentTime());
            }
        });
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Sets up the title bar. The left icon closes the screen, and the two right icons open
        // MenuActivity and SendActivity. The right text is shown only in edit mode and cancels it.
        titleBarView = (TitleBarView) findViewById(R.id.activity_inbox_bar);
        titleBarView.setTvCenterText("收件箱");
        titleBarView.setTitleBackgroundResource(R.color.color_009afc);
        titleBarView.setImgLeftResource(R.drawable.hdgl_ic_back);
        titleBarView.setImgRightTwoResource(R.drawable.wwyx_cd);
        titleBarView.setImgRightOneResource(R.drawable.wwyx_tjyj);
        titleBarView.setLyLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBarView.setImgRightTwoOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(InBoxActivity.this, MenuActivity.class);
                startActivity(intent);
            }
        });
        titleBarView.setImgRightOneOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(InBoxActivity.this, SendActivity.class);
                startActivity(intent);
            }
        });
        titleBarView.setTvRightOnClickListeren(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves edit mode without touching the database; checked flags are cleared
                // so the selection does not carry into the next edit session.
                titleBarView.setTvRightText("");
                titleBarView.setImgRightTwoVisable();
                titleBarView.setImgRightOneResourceVISIBLE();
                mailListAdapter.showCheck = false;
                mailListAdapter.notifyDataSetChanged();
                for (Mail mail : mailslist) {
                    mail.setChecked(false);
                }
                activity_inbox_linearlayout_bar_lin_tv.setText("全选");
                activity_inbox_edit.setVisibility(View.VISIBLE);
                activity_inbox_linearlayout_bar_lin.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 设置listview点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Passes i - 1 as the index into mailslist, the same offset the long-press handler uses,
        // and hands the list to BigDataBean instead of putting it in the Intent.
        Intent intent = new Intent(this, MailDetailsActivity.class);
        intent.putExtra("postion", i - 1);
        BigDataBean.setMailslist(mailslist);
        startActivity(intent);
    }


    /**
     * 设置列表下拉刷新事件
     */
    @Override
    public void onRefresh() {
        // Reads from LAST_UPDATA_POSTION to the end of the server array, which covers messages
        // already stored as well as new arrivals; UIDs already in the database are skipped. With a
        // stored position of 25 and 38 messages on the server, indices 25 to 37 are read and only
        // the three new UIDs become Mail rows. The stored position itself is not moved here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The known UIDs are read before the download, so duplicates are filtered against
                // the database as it stood when the refresh began.
                ArrayList<String> messageIds = DBManager.getInstance(InBoxActivity.this).getMessageIdList();
                ArrayList<MailReceiver> mailList = null;
                ArrayList<Mail> newMailsList = new ArrayList<>();
                mailList = new ArrayList<MailReceiver>();
                try {
                    POP3Folder inbox = (POP3Folder) MailTools.getInstance(InBoxActivity.this).getINBOX();
                    Message[] messages = inbox.getMessages();
                    int length = messages.length;
                    //解析上次更新到本次获取邮件数据
                    for (int i = PreferenceUtil.getSharedPreference(Constants.LAST_UPDATA_POSTION, 0); i < messages.length; i++) {
                        MailReceiver reciveMail = new MailReceiver((MimeMessage) messages[i]);
                        reciveMail.setUid(inbox.getUID(messages[i]));
                        Constants.mineMessageMap.put(inbox.getUID(messages[i]), messages[i]);
                        mailList.add(reciveMail);
                        Constants.receiversMap.put(inbox.getUID(messages[i]), reciveMail);
                    }
                    Log.e("InboxActivity", "获取最新邮件数据，本次获取数据从：" + PreferenceUtil.getSharedPreference(Constants.LAST_UPDATA_POSTION, 0) + "条至：" + (length - 1));
                    //解析数据
                    for (MailReceiver mailReceiver : mailList) {
                        try {
                            if (!messageIds.contains(mailReceiver.getUid())) {
                                Mail email = new Mail();
                                email.setUid(mailReceiver.getUid());
                                email.setFrom(mailReceiver.getFrom());
                                email.setFromAddress(mailReceiver.getFromAddress());
                                if (mailReceiver.getFromName().equals("")) {
                                    email.setFromName(mailReceiver.getFromAddress());
                                } else {
                                    email.setFromName(mailReceiver.getFromName());
                                }
                                email.setSubject(mailReceiver.getSubject());
                                email.setSentdata(mailReceiver.getSentData());
                                if (mailReceiver.getSentData().equals("未知")) {
                                    email.setDate("");
                                    email.setTime("");
                                } else {
                                    email.setDate(String.valueOf(new SimpleDateFormat(Constants.DATE_FORMAT).format(new SimpleDateFormat(Constants.DATE_FORMAT).parse(mailReceiver.getSentData()))));
                                    email.setTime(String.valueOf(new SimpleDateFormat(Constants.TIME_FORMAT).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(mailReceiver.getSentData()))));
                                }
                                email.setNews(true);
                                email.setCharset(mailReceiver.getCharset());
                                // Prepending puts the newest message first in newMailsList, as in
                                // getData.
                                newMailsList.add(0, email);
                            }
                        } catch (Exception e) {
                            // A single bad message is logged and skipped without stopping the
                            // others.
                            Log.e("InboxActivity", "获取最新邮件数据时解析数据失败：" + e.getMessage());
                        }
                    }
                    PreferenceUtil.setSharedPreference(Constants.LAST_MAIL_SIZE, length);
                    DBManager.getInstance(InBoxActivity.this).insertMailId(newMailsList);
                    DBManager.getInstance(InBoxActivity.this).insertMailList(newMailsList);
                    // The database is reread on the worker thread; only the swap into mailslist
                    // runs on the UI thread.
                    final ArrayList<Mail> sqlMails = DBManager.getInstance(InBoxActivity.this).getMailList();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mailslist.clear();
                            mailslist.addAll(sqlMails);
                        }
                    });
                } catch (Exception e) {
                    // On failure mailslist keeps its old contents.
                    ShowToast("获取邮件失败");
                    Log.e("InboxActivity", "获取最新邮件数据时失败：" + e.getMessage());
                } finally {
                    // finally runs after both success and failure, so the pull-down indicator
                    // always stops. Runnables posted from a worker thread run in order, so this
                    // redraw comes after the swap posted above.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            xListView.stopRefresh();
                            xListView.setRefreshTime(DateUtils.getCurrentTime());
                            mailListAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * 设置加载更多事件
     */
    @Override
    public void onLoadMore() {
        // Walks backward from LAST_UPDATA_POSTION to fetch older messages and lowers the stored
        // position. When the position exceeds pageNum, indices from the position down to position
        // - 10 inclusive are read and position - 10 is stored: starting from 25, indices 25 to 15
        // are read and 15 is stored. Otherwise indices from the position down to 0 are read and 0
        // is stored. UIDs already in the database are skipped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> messageIds = DBManager.getInstance(InBoxActivity.this).getMessageIdList();
                ArrayList<MailReceiver> mailList = null;
                final ArrayList<Mail> newMailsList = new ArrayList<>();
                mailList = new ArrayList<MailReceiver>();
                try {
                    POP3Folder inbox = (POP3Folder) MailTools.getInstance(InBoxActivity.this).getINBOX();
                    // Returning inside try still runs the finally block, so the load-more footer
                    // is stopped even when no folder is available.
                    if (inbox == null) {
                        return;
                    }
                    Message[] messages = inbox.getMessages();
                    //解析数据量大于pageNum条，pageNum = 10
                    if (PreferenceUtil.getSharedPreference(Constants.LAST_UPDATA_POSTION, 0) > pageNum) {
                        //上次更新数据之前的另一组数据的数据量
                        int group = pageNum;
                        for (int i = PreferenceUtil.getSharedPreference(Constants.LAST_UPDATA_POSTION, 0); i >= PreferenceUtil.getSharedPreference(Constants.LAST_UPDATA_POSTION, 0) - group; i--) {
                            Constants.mineMessageMap.put(inbox.getUID(messages[i]), messages[i]);
                            MailReceiver reciveMail = new MailReceiver((MimeMessage) messages[i]);
                            reciveMail.setUid(inbox.getUID(messages[i]));
                            mailList.add(reciveMail);
                            Constants.receiversMap.put(inbox.getUID(messages[i]), reciveMail);
                        }
                        Log.e("InboxActivity", "获取更多邮件数据，本次获取数据从：" + PreferenceUtil.getSharedPreference(Constants.LAST_UPDATA_POSTION, 0) + "条至：" + (PreferenceUtil.getSharedPreference(Constants.LAST_UPDATA_POSTION, 0) - group));
                        PreferenceUtil.setSharedPreference(Constants.LAST_MAIL_SIZE, messages.length);
                        PreferenceUtil.setSharedPreference(Constants.LAST_UPDATA_POSTION, PreferenceUtil.getSharedPreference(Constants.LAST_UPDATA_POSTION, 0) - group);

                    } else {
                        // With a position of 0 this loop still reads index 0 once; if that UID is
                        // already stored, the dedupe below adds nothing.
                        for (int i = PreferenceUtil.getSharedPreference(Constants.LAST_UPDATA_POSTION, 0); i >= 0; i--) {
                            MailReceiver reciveMail = new MailReceiver((MimeMessage) messages[i]);
                            reciveMail.setUid(inbox.getUID(messages[i]));
                            mailList.add(reciveMail);
                        }
                        Log.e("InboxActivity", "获取更多邮件数据，本次获取数据从：" + 0 + "条至：" + PreferenceUtil.getSharedPreference(Constants.LAST_UPDATA_POSTION, 0));
                        PreferenceUtil.setSharedPreference(Constants.LAST_MAIL_SIZE, messages.length);
                        PreferenceUtil.setSharedPreference(Constants.LAST_UPDATA_POSTION, 0);
                    }
                    for (MailReceiver mailReceiver : mailList) {
                        try {
                            if (!messageIds.contains(mailReceiver.getUid())) {
                                Mail email = new Mail();
                                email.setUid(mailReceiver.getUid());
                                email.setFrom(mailReceiver.getFrom());
                                email.setFromAddress(mailReceiver.getFromAddress());
                                if (mailReceiver.getFromName().equals("")) {
                                    email.setFromName(mailReceiver.getFromAddress());
                                } else {
                                    email.setFromName(mailReceiver.getFromName());
                                }
                                email.setSubject(mailReceiver.getSubject());
                                email.setSentdata(mailReceiver.getSentData());
                                if (mailReceiver.getSentData().equals("未知")) {
                                    email.setDate("");
                                    email.setTime("");
                                } else {
                                    email.setDate(String.valueOf(new SimpleDateFormat(Constants.DATE_FORMAT).format(new SimpleDateFormat(Constants.DATE_FORMAT).parse(mailReceiver.getSentData()))));
                                    email.setTime(String.valueOf(new SimpleDateFormat(Constants.TIME_FORMAT).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(mailReceiver.getSentData()))));
                                }
                                email.setNews(true);
                                email.setCharset(mailReceiver.getCharset());
                                newMailsList.add(0, email);
                            }
                        } catch (Exception e) {
                            Log.e("InBoxActivity", "获取更多时解析数据失败，error message = " + e.getMessage());
                        }
                    }
                    // New rows are stored, then mailslist is replaced from a fresh database read
                    // on the UI thread, as in onRefresh.
                    DBManager.getInstance(InBoxActivity.this).insertMailList(newMailsList);
                    DBManager.getInstance(InBoxActivity.this).insertMailId(newMailsList);
                    final ArrayList<Mail> sqlMails = DBManager.getInstance(InBoxActivity.this).getMailList();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            mailslist.clear();
                            mailslist.addAll(sqlMails);
                        }
                    });
                } catch (Exception e) {
                    ShowToast("获取邮件失败");
                    Log.e("InBoxActivity", "获取更多时失败，error message = " + e.getMessage());
                } finally {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Runs after success, failure or the early return, so the load-more
                            // footer always stops.
                            xListView.stopLoadMore();
                            mailListAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 显示删除邮件dialog
     */
    public void showDeleteDialog(final int postion) {
        // postion is already a mailslist index, because the long-press handler subtracted one.
        // Confirming deletes that row's uid from the database and removes the same index from
        // mailslist, without rereading the database.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(this, R.layout.delete_dialog, null);
        final TextView deleteTv = (TextView) view.findViewById(R.id.yes_delete_tv);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBManager.getInstance(InBoxActivity.this).deleteMails(mailslist.get(postion).getUid());
                mailslist.remove(postion);
                mailListAdapter.notifyDataSetChanged();
                ShowToast("删除成功");
                dialog.dismiss();
                dialog.cancel();
            }

        });
        dialog.setContentView(view);
        dialog.show();
    }

}
