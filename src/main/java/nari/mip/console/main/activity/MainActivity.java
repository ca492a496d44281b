package nari.mip.console.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import nari.com.baselibrary.BaseActivity;
import nari.mip.console.R;
import nari.mip.console.login.bean.AppTheme;
import nari.mip.console.main.fragment.HomeFragmentNew;
import nari.mip.console.main.fragment.MAppStoreFragment;

/**
 * 平台主界面：登录成功后打开，两个标签页：工作台（HomeFragmentNew）和消息（MAppStoreFragment）。
 * extra tag_page 为 1 时打开消息页，否则打开工作台。登录时填好的静态字段供各模块读取；
 * 广播 app_jiaobiao_gzt 更新角标（type 0 任务待办数 rwdb_count，type 1 未读消息数 msg_unreadCount）。
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /** 当前用户工号 */
    public static String WorkId = "";
    /** 登录时取得的主题 */
    public static AppTheme appTheme;
    /** 未读通知公告数 */
    public static int tzgg_count;
    /** 未读消息数 */
    public static int msg_unreadCount;
    /** 任务待办数 */
    public static int rwdb_count;

    private TextView tab_workbench, tab_message, txt_msg_mark;
    private Fragment homeFragment, messageFragment;

    private BroadcastReceiver jiaobiaoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("type", 0) == 1) {
                showMark(txt_msg_mark, msg_unreadCount);
            } else {
                showMark((TextView) findViewById(R.id.txt_mark_rwdb), rwdb_count);
            }
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity);
        WorkId = WorkID;
        tab_workbench = (TextView) findViewById(R.id.main_tab_workbench);
        tab_message = (TextView) findViewById(R.id.main_tab_message);
        txt_msg_mark = (TextView) findViewById(R.id.main_msg_mark);
        tab_workbench.setOnClickListener(this);
        tab_message.setOnClickListener(this);
        registerReceiver(jiaobiaoReceiver, new IntentFilter("app_jiaobiao_gzt"));
        showMark(txt_msg_mark, msg_unreadCount);
        showPage(getIntent().getIntExtra("tag_page", -1) == 1 ? 1 : 0);
    }

    @Override
    public void onClick(View v) {
        showPage(v == tab_message ? 1 : 0);
    }

    /** 显示第 page 页（0 工作台，1 消息） */
    private void showPage(int page) {
        if (page == 1 && messageFragment == null) {
            messageFragment = new MAppStoreFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, messageFragment).commit();
        } else if (page == 0 && homeFragment == null) {
            homeFragment = HomeFragmentNew.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, homeFragment).commit();
        }
        Fragment shown = page == 1 ? messageFragment : homeFragment;
        Fragment hidden = page == 1 ? homeFragment : messageFragment;
        if (hidden != null) {
            getSupportFragmentManager().beginTransaction().hide(hidden).show(shown).commit();
        }
        tab_workbench.setSelected(page == 0);
        tab_message.setSelected(page == 1);
    }

    /** 角标：1 到 99 显示数字，大于 99 显示 99+，否则隐藏 */
    private void showMark(TextView mark, int count) {
        if (mark == null) {
            return;
        }
        mark.setText(count > 99 ? "99+" : String.valueOf(count));
        mark.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(jiaobiaoReceiver);
        super.onDestroy();
    }
}
