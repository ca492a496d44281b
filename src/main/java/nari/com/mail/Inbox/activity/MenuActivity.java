package nari.com.mail.Inbox.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import nari.com.baselibrary.BaseActivity;
import nari.com.mail.R;
import nari.com.mail.deleted.DeleteListActivity;
import nari.com.mail.drafts.Activity.DraftsActivity;
import nari.com.mail.sendingbox.activity.SendListActivity;

/**
 * The folder menu of the mailbox: inbox, sent, drafts, deleted and settings.
 */
public class MenuActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mail_menu);
        findViewById(R.id.activity_mail_menu_inbox).setOnClickListener(this);
        findViewById(R.id.activity_mail_menu_send).setOnClickListener(this);
        findViewById(R.id.activity_mail_menu_drafts).setOnClickListener(this);
        findViewById(R.id.activity_mail_menu_deleted).setOnClickListener(this);
        findViewById(R.id.activity_mail_menu_set).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Class<?> target;
        if (v.getId() == R.id.activity_mail_menu_inbox) {
            target = InBoxActivity.class;
        } else if (v.getId() == R.id.activity_mail_menu_send) {
            target = SendListActivity.class;
        } else if (v.getId() == R.id.activity_mail_menu_drafts) {
            target = DraftsActivity.class;
        } else if (v.getId() == R.id.activity_mail_menu_deleted) {
            target = DeleteListActivity.class;
        } else {
            target = SetActivity.class;
        }
        Intent intent = new Intent(this, target);
        if (target == InBoxActivity.class) {
            // back to the inbox below, not a second one
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startActivity(intent);
        finish();
    }
}
