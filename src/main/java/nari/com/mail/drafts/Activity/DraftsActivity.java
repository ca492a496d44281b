/*
 * Lists the stored draft mails and lets the user open one, delete one, or select several and
 * delete them together. getData reloads mailslist from DBManager.getDraftsMailList on every
 * onResume, so changes made in the detail screen show up on return. The edit button puts the
 * adapter into check mode and shows the bottom bar. The select-all box, the batch delete and the
 * title bar's right text all work in that mode, and the last two also leave it. Tapping an item
 * opens DraftsDetailsActivity with that Mail, and a long press deletes that one draft after a
 * confirmation dialog.
 */
package nari.com.mail.drafts.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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
import nari.com.mail.Inbox.activity.MenuActivity;
import nari.com.mail.Inbox.adapter.MailListAdapter;
import nari.com.mail.R;
import nari.com.mail.bean.Mail;
import nari.com.mail.db.DBManager;
import nari.com.mail.sendingbox.activity.SendActivity;

/**
 * 草稿箱Activity
 */
public class DraftsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    XListView xListView;
    /**
     * This is the list handed to the adapter's constructor. getData clears and refills this same
     * object and never reassigns the field.
     */
    private ArrayList<Mail> mailslist = new ArrayList<>();
    private ArrayList<ArrayList<InputStream>> attachmentsInputStreamsList = new ArrayList<>();
    MailListAdapter mailListAdapter;
    /**
     * The bottom bar holds the select-all box, its label and the delete action. It is visible only
     * while the adapter is in check mode.
     */
    private LinearLayout activity_inbox_linearlayout_bar_lin;
    TitleBarView titleBarView;

    private Button activity_inbox_edit;
    private CheckBox activity_inbox_linearlayout_bar_lin_ck;
    private TextView activity_inbox_linearlayout_bar_lin_tv, activity_inbox_linearlayout_bar_lin_delete;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_inbox);
        initTitleBar();
        activity_inbox_edit = (Button) findViewById(R.id.activity_inbox_edit);
        activity_inbox_linearlayout_bar_lin = (LinearLayout) findViewById(R.id.activity_inbox_linearlayout_bar_lin);
        activity_inbox_linearlayout_bar_lin_ck = (CheckBox) findViewById(R.id.activity_inbox_linearlayout_bar_lin_ck);
        activity_inbox_linearlayout_bar_lin_tv = (TextView) findViewById(R.id.activity_inbox_linearlayout_bar_lin_tv);
        activity_inbox_linearlayout_bar_lin_delete = (TextView) findViewById(R.id.activity_inbox_linearlayout_bar_lin_delete);
        xListView = (XListView) findViewById(R.id.list);
        // Both pull-to-load and pull-to-refresh are switched off, so the list changes only through
        // getData and the delete handlers.
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);
        mailListAdapter = new MailListAdapter(mailslist, this, null);
        xListView.setAdapter(mailListAdapter);
        xListView.setOnItemClickListener(this);
        xListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // One is subtracted from the list position before it is used as an index into
                // mailslist, the same as in onItemClick. For example, position 1 targets
                // mailslist.get(0).
                showDeleteDialog(position-1);
                // consume the long press so the item click does not also open the draft
                return true;
            }
        });
        activity_inbox_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering check mode makes the adapter draw checkboxes and swaps the edit button
                // for the bottom bar. The right icons are replaced by a cancel text label.
                mailListAdapter.showCheck = true;
                mailListAdapter.notifyDataSetChanged();
                activity_inbox_edit.setVisibility(View.GONE);
                activity_inbox_linearlayout_bar_lin.setVisibility(View.VISIBLE);
                titleBarView.setTvRightText("取消");
                titleBarView.setImgRightOncUnVisable();
                titleBarView.setImgRightTwoUnVisable();
                // Unchecking the box here fires the listener below only if the box was checked.
                // That listener then clears every mail's flag and resets the label.
                activity_inbox_linearlayout_bar_lin_ck.setChecked(false);
            }
        });
        activity_inbox_linearlayout_bar_lin_ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets or clears the checked flag on every mail in mailslist. The label switches
                // between "取消全选" (deselect all) and "全选" (select all).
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
        activity_inbox_linearlayout_bar_lin_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the batch-delete confirmation from delete_dialog. Only yes_delete_tv gets
                // a listener here.
                final Dialog dialog = new Dialog(DraftsActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View v = View.inflate(DraftsActivity.this, R.layout.delete_dialog, null);
                final TextView deleteTv = (TextView) v.findViewById(R.id.yes_delete_tv);
                deleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each mail that the adapter's mailReceivers list marks as checked is
                        // deleted by uid. The list is then reloaded from the database with getData
                        // rather than edited locally.
                        for (Mail mail : mailListAdapter.mailReceivers) {
                            if (mail.isChecked()) {
                                DBManager.getInstance(DraftsActivity.this).deleteMails(mail.getUid());
                            }
                        }
                        getData();
                        // Leaves check mode with the same steps as the title bar's right-text
                        // listener in initTitleBar.
                        titleBarView.setTvRightText("");
                        titleBarView.setImgRightTwoVisable();
                        titleBarView.setImgRightOneResourceVISIBLE();
                        mailListAdapter.showCheck = false;
                        mailListAdapter.notifyDataSetChanged();
                        // Flags are cleared after getData, so they act on the freshly loaded Mail
                        // objects.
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
     * 获取草稿箱邮件数据
     */
    private void getData() {
        // The list is cleared before addAll, so drafts are not repeated across reloads. An empty
        // result from the database leaves an empty list.
        mailslist.clear();
        ArrayList<Mail> mails = DBManager.getInstance(this).getDraftsMailList();
        mailslist.addAll(mails);
        mailListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up drafts saved or deleted in DraftsDetailsActivity.
        getData();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBarView = (TitleBarView) findViewById(R.id.activity_inbox_bar);
        titleBarView.setTvCenterText("草稿箱");
        titleBarView.setTitleBackgroundResource(R.color.color_009afc);
        // Left icon finishes this screen, right icon two opens MenuActivity, and right icon one
        // opens SendActivity to write a new mail.
        titleBarView.setImgLeftResource(R.drawable.hdgl_ic_back);
        titleBarView.setImgRightTwoResource(R.drawable.wwyx_cd);
        titleBarView.setImgRightOneResource(R.drawable.wwyx_tjyj);
        titleBarView.setLyLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBarView.setImgRightTwoOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(DraftsActivity.this, MenuActivity.class);
                startActivity(intent);
            }
        });
        titleBarView.setImgRightOneOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(DraftsActivity.this, SendActivity.class);
                startActivity(intent);
            }
        });
        // The right text is non-empty only in check mode, where it reads "取消". Tapping it restores
        // the icons, hides the checkboxes, clears all flags, resets the label and brings back the
        // edit button.
        titleBarView.setTvRightOnClickListeren(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, DraftsDetailsActivity.class);
        // The Mail is passed as an intent extra, so it must be Serializable or Parcelable. The
        // same minus-one offset as the long press applies.
        intent.putExtra("mail", mailslist.get(position-1));
        startActivity(intent);
    }

    /**
     * The position is already an index into mailslist. On confirm, the uid is read and the row
     * deleted before the item is removed locally; the list is not reloaded from the database.
     */
    public void showDeleteDialog(final int position) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = View.inflate(this, R.layout.delete_dialog, null);
        final TextView deleteTv = (TextView) v.findViewById(R.id.yes_delete_tv);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBManager.getInstance(DraftsActivity.this).deleteMails(mailslist.get(position).getUid());
                mailslist.remove(position);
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
