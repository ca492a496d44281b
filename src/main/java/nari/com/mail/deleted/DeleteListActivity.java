/*
 * Shows the mails the database lists as deleted and lets the user remove them for good, one at a
 * time by long press or in batches through a selection mode. mailslist is the in-memory copy of
 * that list: getData reloads it from DBManager on every resume and after a batch delete, while the
 * single-item path edits it directly. The edit button, the select-all checkbox, the bottom bar and
 * the title bar's right text switch the adapter's showCheck flag and the mails' checked flags
 * together. Both ways out of selection mode restore the same title icons, label and visibility.
 */
package nari.com.mail.deleted;

import android.app.Dialog;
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

import java.io.InputStream;
import java.util.ArrayList;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.titlebar.TitleBarView;
import nari.com.baselibrary.xlistview.XListView;
import nari.com.mail.Constants;
import nari.com.mail.Inbox.activity.MenuActivity;
import nari.com.mail.Inbox.adapter.MailListAdapter;
import nari.com.mail.R;
import nari.com.mail.bean.Mail;
import nari.com.mail.db.DBManager;
import nari.com.mail.sendingbox.activity.SendActivity;
import nari.com.mail.sendingbox.activity.SendDetailsActivity;

public class DeleteListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    MailListAdapter mailListAdapter;
    XListView xListView;
    TitleBarView titleBarView;
    private Button activity_inbox_edit;
    private LinearLayout activity_inbox_linearlayout_bar_lin;
    private CheckBox activity_inbox_linearlayout_bar_lin_ck;
    private TextView activity_inbox_linearlayout_bar_lin_tv;
    private TextView activity_inbox_linearlayout_bar_lin_delete;

    private WindowManager.LayoutParams lp;
    /**
     * This list is passed to the adapter in init, so getData clears and refills this same object
     * instead of assigning a new list.
     */
    private ArrayList<Mail> mailslist = new ArrayList<>();
    private ArrayList<ArrayList<InputStream>> attachmentsInputStreamsList = new ArrayList<ArrayList<InputStream>>();

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_inbox);
        activity_inbox_edit = (Button) findViewById(R.id.activity_inbox_edit);
        activity_inbox_linearlayout_bar_lin = (LinearLayout) findViewById(R.id.activity_inbox_linearlayout_bar_lin);
        activity_inbox_linearlayout_bar_lin_ck = (CheckBox) findViewById(R.id.activity_inbox_linearlayout_bar_lin_ck);
        activity_inbox_linearlayout_bar_lin_tv = (TextView) findViewById(R.id.activity_inbox_linearlayout_bar_lin_tv);
        activity_inbox_linearlayout_bar_lin_delete = (TextView) findViewById(R.id.activity_inbox_linearlayout_bar_lin_delete);
        initTitleBar();
        xListView = (XListView) findViewById(R.id.list);
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);
        mailListAdapter = new MailListAdapter(mailslist, this, Constants.YI_SHAN_CHU);
        xListView.setAdapter(mailListAdapter);
        xListView.setOnItemClickListener(this);
        xListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, final View view, int i, long l) {
                // List positions are one ahead of mailslist indices, so the first mail, reported
                // as i = 1, becomes index 0. Returning true stops a normal click from following
                // the long press.
                showDeleteDialog(i - 1);
                return true;
            }
        });
        activity_inbox_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enters selection mode: the adapter shows its check boxes, the edit button gives
                // way to the bottom bar, and the title's right icons give way to the cancel text.
                mailListAdapter.showCheck = true;
                mailListAdapter.notifyDataSetChanged();
                activity_inbox_edit.setVisibility(View.GONE);
                activity_inbox_linearlayout_bar_lin.setVisibility(View.VISIBLE);
                titleBarView.setTvRightText("取消");
                titleBarView.setImgRightOncUnVisable();
                titleBarView.setImgRightTwoUnVisable();
                // setChecked fires the listener below only when the state changes. If select-all
                // was left on, this also clears every mail's flag; if it is already off, nothing
                // runs.
                activity_inbox_linearlayout_bar_lin_ck.setChecked(false);
            }
        });
        activity_inbox_linearlayout_bar_lin_ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Applies the box's new state to every loaded mail and switches the label between
                // cancel-all and select-all. With an empty list, only the label changes.
                if (b) {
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
        activity_inbox_linearlayout_bar_lin_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(DeleteListActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View v = View.inflate(DeleteListActivity.this, R.layout.delete_dialog, null);
                TextView deleteTv = (TextView) v.findViewById(R.id.yes_delete_tv);
                deleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Walks the adapter's mailReceivers list rather than mailslist and deletes
                        // each checked mail from the database by uid. With nothing checked, no row
                        // is removed but the success toast still shows.
                        for (Mail mail : mailListAdapter.mailReceivers) {
                            if (mail.isChecked()) {
                                DBManager.getInstance(DeleteListActivity.this).deleteMailsByUid(mail.getUid());
                            }
                        }
                        // getData replaces the contents of mailslist with fresh rows from the
                        // database, so the flag-reset loop below runs on the reloaded mails. The
                        // remaining steps leave selection mode exactly as the title bar's cancel
                        // text does.
                        getData();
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
                        ShowToast("删除成功");
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
                dialog.setContentView(v);
                dialog.show();
            }
        });
    }

    /**
     * Reloads the deleted-mail list from the database and redraws. The adapter's list stays the
     * same object, so no new adapter is needed.
     */
    private void getData() {
        mailslist.clear();
        ArrayList<Mail> mails = DBManager.getInstance(this).getDeleteMailList();
        mailslist.addAll(mails);
        mailListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after init as well as on each return to the screen, so the first load happens here
        // and the list follows the database whenever the screen becomes visible.
        getData();
    }

    private void initTitleBar() {
        titleBarView = (TitleBarView) findViewById(R.id.activity_inbox_bar);
        titleBarView.setTvCenterText("已删除");
        titleBarView.setTitleBackgroundResource(R.color.color_009afc);
        titleBarView.setImgLeftResource(R.drawable.hdgl_ic_back);
        titleBarView.setImgRightTwoResource(R.drawable.wwyx_cd);
        titleBarView.setImgRightOneResource(R.drawable.wwyx_tjyj);
        titleBarView.setLyLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand icons open the menu screen and the compose screen. Both are hidden while
        // selection mode is active.
        titleBarView.setImgRightTwoOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(DeleteListActivity.this, MenuActivity.class);
                startActivity(i);
            }
        });
        titleBarView.setImgRightOneOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(DeleteListActivity.this, SendActivity.class);
                startActivity(i);
            }
        });
        // This text reads as cancel only in selection mode. It restores the title icons, hides the
        // check boxes, clears every checked flag and resets the bottom bar, without reloading from
        // the database.
        titleBarView.setTvRightOnClickListeren(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The clicked row maps to mailslist at i - 1, as in the long-press handler. The Mail goes
        // into the intent as an extra, which requires Mail to be Serializable or Parcelable.
        Intent intent = new Intent(this, SendDetailsActivity.class);
        intent.putExtra("mail", mailslist.get(i - 1));
        startActivity(intent);
    }

    /**
     * postion is the mailslist index fixed when the dialog opens. On confirm, the row is deleted
     * from the database by uid and the same index is removed from the in-memory list, so the list
     * updates without a reload.
     */
    public void showDeleteDialog(final int postion) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(this, R.layout.delete_dialog, null);
        TextView deleteTv = (TextView) v.findViewById(R.id.yes_delete_tv);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBManager.getInstance(DeleteListActivity.this).deleteMailsByUid(mailslist.get(postion).getUid());
                mailslist.remove(postion);
                mailListAdapter.notifyDataSetChanged();
                ShowToast("删除成功");
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.setContentView(v);
        dialog.show();
    }
}
