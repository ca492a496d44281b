/*
 * Lists sent mails loaded from DBManager and lets the user open, select and delete them. getData
 * refills mailslist from the database on every onResume and after a batch delete. Edit mode is
 * state spread over the adapter's showCheck flag, each Mail's checked flag, the edit button and
 * the bottom bar. The edit button enters it; the title bar's right text and a finished batch
 * delete both leave it with the same resets. A long press deletes one mail after confirmation.
 */
package nari.com.mail.sendingbox.activity;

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

import java.util.ArrayList;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.titlebar.TitleBarView;
import nari.com.baselibrary.xlistview.XListView;
import nari.com.mail.Inbox.adapter.MailListAdapter;
import nari.com.mail.R;
import nari.com.mail.bean.Mail;
import nari.com.mail.db.DBManager;

public class SendListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Cleared and refilled in place rather than reassigned, so anything holding this reference
     * sees each reload.
     */
    private ArrayList<Mail> mailslist = new ArrayList<>();
    private Button activity_inbox_edit;
    private LinearLayout activity_inbox_linearlayout_bar_lin;
    private CheckBox activity_inbox_linearlayout_bar_lin_ck;
    private TextView activity_inbox_linearlayout_bar_lin_tv, activity_inbox_linearlayout_bar_lin_delete;
    TitleBarView titleBarView;
    private WindowManager.LayoutParams lp;
    MailListAdapter mailListAdapter;
    XListView xListView;
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_inbox);
        activity_inbox_edit = (Button) findViewById(R.id.activity_inbox_edit);
        activity_inbox_linearlayout_bar_lin = (LinearLayout) findViewById(R.id.activity_inbox_linearlayout_bar_lin);
        activity_inbox_linearlayout_bar_lin_ck = (CheckBox) findViewById(R.id.activity_inbox_linearlayout_bar_lin_ck);
        activity_inbox_linearlayout_bar_lin_tv = (TextView) findViewById(R.id.activity_inbox_linearlayout_bar_lin_tv);
        activity_inbox_linearlayout_bar_lin_delete = (TextView) findViewById(R.id.activity_inbox_linearlayout_bar_lin_delete);
        initTitleBar();
        // 已发送邮件列表
        xListView = (XListView) findViewById(R.id.list);
        // Pull-to-refresh and load-more are both off; reloading happens only through getData.
        xListView.setPullLoadEnable(false);
        xListView.setPullRefreshEnable(false);
        mailListAdapter = new MailListAdapter(mailslist, this,null);
        xListView.setAdapter(mailListAdapter);
        xListView.setOnItemClickListener(this);
        xListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Row positions reported by the list sit one above mailslist indexes, so position
                // 1 maps to index 0; onItemClick applies the same shift.
                showDeleteDialog(position - 1);
                return true;
            }
        });
        // 按钮监听
        activity_inbox_edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Entering edit mode: checkboxes appear, the edit button gives way to the
                // select-all/delete bar, and the title bar's right images are hidden in favour of
                // a cancel text.
                mailListAdapter.showCheck = true;
                mailListAdapter.notifyDataSetChanged();
                activity_inbox_edit.setVisibility(View.GONE);
                activity_inbox_linearlayout_bar_lin.setVisibility(View.VISIBLE);
                titleBarView.setTvRightText("取消");
                titleBarView.setImgRightOncUnVisable();
                titleBarView.setImgRightTwoUnVisable();
                // If the box was checked, setChecked(false) fires the select-all listener, which
                // clears every mail's flag and resets its label.
                activity_inbox_linearlayout_bar_lin_ck.setChecked(false);
            }
        });

        activity_inbox_linearlayout_bar_lin_ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets every loaded mail's flag together and swaps the label between select-all
                // and cancel-select-all.
                if (isChecked == true) {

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

                // A fresh untitled dialog is built from delete_dialog on each press; only the
                // yes_delete_tv view gets a handler here.
                final Dialog dialog = new Dialog(SendListActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View v = View.inflate(SendListActivity.this, R.layout.delete_dialog, null);

                TextView deleteTv = (TextView) v.findViewById(R.id.yes_delete_tv);

                deleteTv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // Deletes by uid each mail that the adapter's mailReceivers list marks as
                        // checked. mailslist is not edited here; getData below reloads it from the
                        // database.
                        for (Mail mail : mailListAdapter.mailReceivers) {
                            if (mail.isChecked()) {
                                DBManager.getInstance(SendListActivity.this).deleteMails(
                                        mail.getUid());
                            }
                        }

                        // 删除完了，再从数据库中取出来一遍并显示
                        getData();

                        // 右上角标题
                        titleBarView.setTvRightText("");
                        // 图片显示
                        titleBarView.setImgRightTwoVisable();
                        titleBarView.setImgRightOneResourceVISIBLE();

                        // The same reset as the title bar's cancel handler, run after the reload,
                        // so edit mode ends with nothing checked.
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

    private void getData() {

        mailslist.clear();//先清空再放，否则数据会重复
        // An empty result leaves the list empty; the adapter is notified either way.
        ArrayList<Mail> mails = DBManager.getInstance(this).getSendMailList();
        mailslist.addAll(mails);
        mailListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up database changes made while another screen was in
        // front.
        getData();
    }

    /**
     * 初始化 标题
     */
    private void initTitleBar() {
        titleBarView = (TitleBarView) findViewById(R.id.activity_inbox_bar);

        titleBarView.setTvCenterText("已发送");
        titleBarView.setTitleBackgroundResource(R.color.color_009afc);
        titleBarView.setImgLeftResource(R.drawable.hdgl_ic_back);
        titleBarView.setLyLeftOnclickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                SendListActivity.this.finish();
            }
        });

        // The cancel text leaves edit mode: it restores the right-hand images, hides the
        // checkboxes, clears every checked flag and brings back the edit button.
        titleBarView.setTvRightOnClickListeren(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // 右上角标题
                titleBarView.setTvRightText("");
                // 图片显示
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

        // The selected Mail object itself goes into the extra, so Mail must be Serializable or
        // Parcelable for putExtra to accept it.
        Intent intent = new Intent(this, SendDetailsActivity.class);
        // 将选中的邮件发送过去
        intent.putExtra("mail", mailslist.get(position - 1));
        startActivity(intent);
    }
    /**
     * Confirms and deletes one mail; postion is already a mailslist index, shifted by the caller.
     * The row is removed from the database by uid and from mailslist in place, with no reload.
     */
    public void showDeleteDialog(final int postion) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(this, R.layout.delete_dialog, null);

        TextView deleteTv = (TextView) view.findViewById(R.id.yes_delete_tv);

        deleteTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DBManager.getInstance(SendListActivity.this).deleteMails(mailslist.get(postion).getUid());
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
