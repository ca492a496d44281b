/*
 * The screen's setup runs in init, which wires the tabs and the "我的" rows, registers both
 * receivers, draws the message badge from the static count, picks the first page and starts the
 * version check. Clicks go through onClick, which matches the "我的" rows first and otherwise
 * switches tabs through showPage. showPage builds the two tab fragments only when they are first
 * needed and then shows one and hides the rest in a separate transaction. The static fields are
 * shared state that other code writes and reads; the badge receiver only redraws from them.
 * onDestroy undoes the two registrations and cancels the request tagged with this activity.
 */
package nari.mip.console.main.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.JsonUtils;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.console.login.bean.AppTheme;
import nari.mip.console.main.bean.VersionEntity;
import nari.mip.console.main.bean.VersionResponse;
import nari.mip.console.main.fragment.HomeFragmentNew;
import nari.mip.console.main.fragment.MAppStoreFragment;
import nari.mip.console.wode.DownloadQRCode_Activity;
import nari.mip.console.wode.GongNengJieShao_Activity;
import nari.mip.console.wode.InviteActivity;
import nari.mip.console.wode.ModifyPasswdActivity;
import nari.mip.console.wode.MyAboutActivity;
import nari.mip.console.wode.MyInfoActivity;
import nari.mip.console.wode.NewGongNengJieShao_Activity;
import nari.mip.core.MipConstant;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 平台主界面：登录成功后打开，三个标签页：工作台（HomeFragmentNew）、消息（MAppStoreFragment）和我的
 * （wode 各界面的入口）。extra tag_page 为 1 时打开消息页，否则打开工作台。打开时检查新版本（GET_VERSION）；
 * 平台注销（广播 action_platform_logout，如修改密码后）回到登录界面。登录时填好的静态字段供各模块读取；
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

    /** “我的”页各行及其打开的界面 */
    private static final int[] MINE_ROWS = {R.id.wo_row_info, R.id.wo_row_modify_password, R.id.wo_row_invite,
            R.id.wo_row_new_gnjs, R.id.wo_row_gnjs, R.id.wo_row_download_qr, R.id.wo_row_about};
    /**
     * Parallel to MINE_ROWS: onClick opens the screen at the same index as the clicked row, so
     * both arrays must keep the same order and length; for example, a click on wo_row_invite
     * (index 2) opens InviteActivity.
     */
    private static final Class<?>[] MINE_SCREENS = {MyInfoActivity.class, ModifyPasswdActivity.class, InviteActivity.class,
            NewGongNengJieShao_Activity.class, GongNengJieShao_Activity.class, DownloadQRCode_Activity.class, MyAboutActivity.class};

    /**
     * txt_msg_mark is the message badge kept from init; the to-do badge txt_mark_rwdb is instead
     * looked up on each broadcast.
     */
    private TextView tab_workbench, tab_message, tab_mine, txt_msg_mark;
    /**
     * Both start null and are created by showPage the first time their tab is shown; page 2 has no
     * fragment, only the main_mine view.
     */
    private Fragment homeFragment, messageFragment;

    /**
     * The broadcast carries only which badge to redraw, not the count: the sender must update
     * msg_unreadCount or rwdb_count first. A missing "type" extra reads as 0 and redraws the to-do
     * badge.
     */
    private BroadcastReceiver jiaobiaoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("type", 0) == 1) {
                showMark(txt_msg_mark, msg_unreadCount);
            } else {
                // findViewById returns null when no view with this id is currently attached;
                // showMark then does nothing.
                showMark((TextView) findViewById(R.id.txt_mark_rwdb), rwdb_count);
            }
        }
    };

    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // NEW_TASK together with CLEAR_TASK empties the whole task's back stack, so Back from
            // the entry screen cannot reach any screen of the logged-in session; finish() ends
            // this screen as well.
            startActivity(new Intent(MainActivity.this, MipEntryActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before any of the findViewById calls below, or they return null.
        setContentView(R.layout.main_activity);
        // Copies the inherited WorkID into the static field, so other code and checkVersion can
        // read it as MainActivity.WorkId.
        WorkId = WorkID;
        tab_workbench = (TextView) findViewById(R.id.main_tab_workbench);
        tab_message = (TextView) findViewById(R.id.main_tab_message);
        txt_msg_mark = (TextView) findViewById(R.id.main_msg_mark);
        tab_mine = (TextView) findViewById(R.id.main_tab_mine);
        tab_workbench.setOnClickListener(this);
        tab_message.setOnClickListener(this);
        tab_mine.setOnClickListener(this);
        // Every id in MINE_ROWS must exist in main_activity, or findViewById returns null and
        // setOnClickListener throws a NullPointerException.
        for (int row : MINE_ROWS) {
            findViewById(row).setOnClickListener(this);
        }
        // Each registration is paired with an unregisterReceiver in onDestroy; unregistering a
        // receiver that was never registered throws IllegalArgumentException, so the two must stay
        // together.
        registerReceiver(jiaobiaoReceiver, new IntentFilter("app_jiaobiao_gzt"));
        registerReceiver(logoutReceiver, new IntentFilter(MipConstant.ACTION_PLATFORM_LOGOUT));
        // Draws whatever count the static field already holds, before any broadcast arrives.
        showMark(txt_msg_mark, msg_unreadCount);
        // Only the value 1 selects the message page; a missing extra (read as -1) or any other
        // value, 2 included, opens the workbench, so the mine page cannot be chosen this way.
        showPage(getIntent().getIntExtra("tag_page", -1) == 1 ? 1 : 0);
        checkVersion();
    }

    @Override
    public void onClick(View v) {
        // Row ids are checked before the tabs, and a match returns at once, so a row click never
        // changes the page.
        for (int i = 0; i < MINE_ROWS.length; i++) {
            if (v.getId() == MINE_ROWS[i]) {
                startActivity(new Intent(this, MINE_SCREENS[i]));
                return;
            }
        }
        // Any view that is neither the message tab nor the mine tab, the workbench tab included,
        // gives page 0.
        showPage(v == tab_message ? 1 : v == tab_mine ? 2 : 0);
    }

    /** 显示第 page 页（0 工作台，1 消息，2 我的） */
    private void showPage(int page) {
        // The first showing of a page adds its fragment in its own committed transaction; later
        // showings skip this and only toggle visibility.
        if (page == 1 && messageFragment == null) {
            messageFragment = new MAppStoreFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, messageFragment).commit();
        } else if (page == 0 && homeFragment == null) {
            homeFragment = HomeFragmentNew.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, homeFragment).commit();
        }
        // Shows the fragment at index page and hides every other one that exists. For page 2, i
        // never equals 2, so both fragments are hidden and only main_mine is visible. Example: a
        // first showPage(1) after the workbench was built adds the message fragment, shows it and
        // hides the home fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment[] pages = {homeFragment, messageFragment};
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) {
                if (i == page) {
                    transaction.show(pages[i]);
                } else {
                    transaction.hide(pages[i]);
                }
            }
        }
        transaction.commit();
        // The mine page is a plain view in the activity layout, switched by visibility rather than
        // by a fragment.
        findViewById(R.id.main_mine).setVisibility(page == 2 ? View.VISIBLE : View.GONE);
        // Exactly one tab is marked selected for pages 0 to 2.
        tab_workbench.setSelected(page == 0);
        tab_message.setSelected(page == 1);
        tab_mine.setSelected(page == 2);
    }

    /** 检查新版本：服务器比较本机版本，有新版本（verify 为 1）时提示更新，force 为 1 时必须更新 */
    private void checkVersion() {
        // Builds the body
        // {"params":{"workerID":WorkId,"deviceType":"android","verAndroid":versionName}}.
        JSONObject params = new JSONObject();
        params.put("workerID", WorkId);
        params.put("deviceType", "android");
        try {
            // Reads this app's own versionName; if the lookup throws, the error is logged and no
            // request is sent.
            params.put("verAndroid", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception e) {
            Log.e("检查新版本", e.toString());
            return;
        }
        JSONObject body = new JSONObject();
        body.put("params", params);
        // The URL is the saved IP, then the saved PORT, then the path, joined with no separator,
        // so a stored IP must carry the scheme and end with ':' as its default does. The tag lets
        // onDestroy cancel the call.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GET_VERSION)
                .postJson(JsonUtils.jsonObjToString(body))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            // A dialog appears only when successful is true, oprst is "0" and
                            // verify is "1". A null body or any missing nested object raises an
                            // exception that is caught and logged, so no dialog is shown.
                            VersionResponse version = new Gson().fromJson(s, VersionResponse.class);
                            if (version.getSuccessful() && "0".equals(version.getResultValue().getOprst())
                                    && "1".equals(version.getResultValue().getData().getVerify())) {
                                showUpdate(version.getResultValue().getData());
                            }
                        } catch (Exception e) {
                            Log.e("检查新版本", e.toString());
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // String.valueOf also copes with a null exception, logging "null".
                        Log.e("检查新版本", String.valueOf(e));
                    }
                });
    }

    private void showUpdate(final VersionEntity version) {
        // When force is "1", the dialog cannot be dismissed, has no "later" button, and tapping
        // update also closes this screen.
        final boolean force = "1".equals(version.getForce());
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.version_new, version.getVerAndroid()))
                .setMessage(version.getUpd_log())
                .setCancelable(!force)
                .setPositiveButton(R.string.version_update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Hands the update URL to whichever app handles ACTION_VIEW for it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
                        if (force) {
                            finish();
                        }
                    }
                });
        if (!force) {
            // A null listener means the button only dismisses the dialog.
            builder.setNegativeButton(R.string.version_later, null);
        }
        builder.show();
    }

    /** 角标：1 到 99 显示数字，大于 99 显示 99+，否则隐藏 */
    private void showMark(TextView mark, int count) {
        // Covers the null that the to-do badge lookup can return.
        if (mark == null) {
            return;
        }
        // Examples: 5 shows "5", 150 shows "99+", and 0 or a negative count sets the text but
        // hides the badge.
        mark.setText(count > 99 ? "99+" : String.valueOf(count));
        mark.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Both receivers are unregistered and the version request tagged with this activity is
        // cancelled before super.onDestroy.
        unregisterReceiver(jiaobiaoReceiver);
        unregisterReceiver(logoutReceiver);
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
