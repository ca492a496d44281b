/*
 * Hosts four lead-list fragments in a tabbed pager and keeps the tab titles showing per-status
 * counts fetched from a server. On start it fetches the counts at once when a stored CRM-login
 * flag is set. Otherwise it first runs a chain of requests: login stores a token and username,
 * then the user-info request stores profile fields and sets the flag, and then the counts are
 * fetched. Each request wraps its parameters in a ParameterObject inside a UnifiedEntranceBo,
 * serializes both with Gson, passes the text through EncryptUtil.mix and URL-encodes it. EventBus
 * messages trigger a count refresh plus a reload of two of the fragments.
 */
package com.evmeren.marketleads.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.marketleads.R;
import com.evmeren.marketleads.adapter.MarketLeadsMainAdapter;
import com.evmeren.marketleads.bean.LeadsNum;
import nari.app.shangjiguanli.util.ParameterObject;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import com.evmeren.marketleads.fragment.CloseFragment;
import com.evmeren.marketleads.fragment.FindFragment;
import com.evmeren.marketleads.fragment.FollowingFragment;
import com.evmeren.marketleads.fragment.VertifyFragment;
import nari.app.shangjiguanli.util.EncryptUtil;
import nari.app.shangjiguanli.util.Service_result;
import nari.app.shangjiguanli.util.Sha1Util;
import nari.app.shangjiguanli.util.SharedPreferencesUtil;
import nari.app.shangjiguanli.util.TokenUtil;
import nari.app.shangjiguanli.util.User_result;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.bean.EventBusTypeBean;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class MarketLeads_MainActivity extends BaseActivity {
    /**
     * Display metrics read once in init and used by setTabsValue to turn dp and sp sizes into
     * pixels.
     */
    private DisplayMetrics dm;
    private List<Fragment> fgs = null;
    private ViewPager pager;
    private MarketLeadsMainAdapter adapter;
    private PagerSlidingTabStrip tabs;
    private ImageView imgBack;
    private ImageView imgSearch;
    /**
     * Base tab labels in pager order; GetNumCallBack overwrites each slot with a label plus its
     * count, and the adapter shows whatever the array holds.
     */
    private String[] titles = {"发现", "跟踪", "审核", "关闭"};
    private int location;
    private FindFragment findFragment;
    private FollowingFragment followingFragment;
    private VertifyFragment vertifyFragment;
    private CloseFragment closeFragment;
    private ProgressDialog mProgressDialog;
    /**
     * Raw map filled by login with the credential fields; a repeat call overwrites the same keys.
     */
    private Map map = new HashMap();
    /**
     * Last parsed server replies: re holds the login reply, re1 is shared by the user-info and
     * count callbacks.
     */
    private Service_result re, re1;
    private User_result user_info = new User_result();
    private Gson gson = new Gson();
    /**
     * Filled from the login reply and sent by getUserInfo, so it is only set once
     * LoginHttpsCallBack has succeeded.
     */
    private String username;

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters here: initView must find the pager and tabs before initData attaches the
        // adapter, and the adapter must exist before any count reply calls adapter.setTitles.
        setContentView(R.layout.activity_market_leads__main);
        EventBus.getDefault().register(this);
        dm = this.getResources().getDisplayMetrics();
        initView();
        initData();
        // The flag is set only after user info is stored, so a failed login or user-info request
        // leads to a fresh login on the next start.
        if (SharedPreferencesUtil.getIsCrmLogin(this)) {//已经登录了
            getNum();

        } else {
            login();

        }

    }

    public void initView() {
        imgBack = (ImageView) findViewById(R.id.iv_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgSearch = (ImageView) findViewById(R.id.iv_menu_search);
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MarketLeads_MainActivity.this, LeadsSearchActivity.class);
                startActivity(intent);
            }
        });
        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
    }

    public void initData() {
        try {
            // One empty parameter map is handed to all four fragment factories.
            Map<String, String> paramMap = new HashMap<>();
            findFragment = FindFragment.newInstance(paramMap);
            followingFragment = FollowingFragment.newInstance(paramMap);
            vertifyFragment = VertifyFragment.newInstance(paramMap);
            closeFragment = CloseFragment.newInstance(paramMap);
            // List order must match titles, since the adapter pairs fragments and labels by index.
            fgs = new ArrayList<>();
            fgs.add(findFragment);
            fgs.add(followingFragment);
            fgs.add(vertifyFragment);
            fgs.add(closeFragment);

            adapter = new MarketLeadsMainAdapter(getSupportFragmentManager(), fgs, titles);
            // A limit of 4 covers the other three pages from any position, so the ViewPager keeps
            // all four fragments instead of destroying off-screen ones, and refreshData can be
            // called on any of them.
            pager.setOffscreenPageLimit(4);
            pager.setAdapter(adapter);
            // The strip is bound after setAdapter so it can read the page count and titles from
            // the adapter.
            tabs.setViewPager(pager);
            setTabsValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //自定义的EventBus接收消息的方法
    public void onEventMainThread(EventBusTypeBean eventBusTypeBean) {
        // EventBus delivers each posted EventBusTypeBean to this method on the main thread, so the
        // UI calls below are allowed.
        Log.e("onEventMainThread");
        String Msg = eventBusTypeBean.getmMsg();
        // Counts are fetched again for every message, including ones that match none of the three
        // names below.
        getNum();

        // Each message names the two tabs whose lists change; for example "refushFoundAndClose"
        // reloads the find and close tabs while the other two keep their data.
        if ("refushfoundAndTrack".equals(Msg)) {//发现刷新--------跟踪刷新
            Log.e("findFragment  followingFragment 刷新");
            findFragment.refreshData();
            followingFragment.refreshData();
        } else if ("refushFoundAndClose".equals(Msg)) {//发现刷新--------关闭刷新
            Log.e("findFragment  closeFragment 刷新");
            findFragment.refreshData();
            closeFragment.refreshData();
        } else if ("refushTrackAndClose".equals(Msg)) {//跟踪刷新--------关闭刷新
            Log.e("followingFragment  closeFragment 刷新");
            closeFragment.refreshData();
            followingFragment.refreshData();
        }

    }

    /**
     * Sizes are converted with dm; at a density of 2.0 the 2dp indicator becomes 4 px, and at a
     * scaled density of 3.0 the 16sp text becomes 48 px, with the int cast truncating any
     * fraction.
     */
    private void setTabsValue() {

        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#009AFC"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#009AFC"));
        // 取消点击Tab时的背景色
        tabs.setTabBackground(0);
    }

    /**
     * 用户登录crm模块并获取Token
     */
    private void login() {
        // The dialog stays up across the login, user-info and count requests and is closed by
        // whichever callback ends the chain.
        showProgressDiaLog();
        map.put("username", "00000000");
        map.put("password", EncryptUtil.mix(Sha1Util.sha1("PASSWORD_PLACEHOLDER")));
        map.put("applicationId", "APPLICATION_ID_PLACEHOLDER");
        // The device id from getImei is sent in the mac field.
        map.put("mac", getImei());

        ParameterObject po = new ParameterObject();
        po.setType("object");
        po.setName("userInfo");
        // The credential map travels as a JSON string inside the ParameterObject, which is itself
        // JSON inside the UnifiedEntranceBo before the whole text is mixed.
        po.setVaule(new Gson().toJson(map));
        UnifiedEntranceBo ub = new UnifiedEntranceBo();
        ub.setCode("00101");
        ub.setItemJson(new Gson().toJson(po));
        String json = EncryptUtil.mix(new Gson().toJson(ub));

        try {
            // URL encoding keeps the mixed text as a single query value; only the login request
            // adds the module parameter.
            json = "jsonStr=" + URLEncoder.encode(json, "UTF-8") + "&lybs=1&module=shichangxiansuo";
            // The base URL is the stored IP preference, whose default ends in a colon, followed by
            // the stored port and then the API path.
            OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_BUSINESS_LOGIN + "?" + json)
                    .execute(new LoginHttpsCallBack())
            ;

        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }

    }

    //获取各状态线索数量
    private void getNum() {

        ParameterObject po1 = new ParameterObject();
        po1.setType("string");
        po1.setName("username");
        // The count query is keyed by WorkID rather than by the username returned from login.
        po1.setVaule(WorkID);
        UnifiedEntranceBo ub1 = new UnifiedEntranceBo();
        ub1.setCode("00809");
        ub1.setRequesttype("post");
        ub1.setItemJson(new Gson().toJson(po1));
        // Unlike login, this request carries the token value from TokenUtil.
        ub1.setToken(TokenUtil.getTokenValue(this));
        String json1 = EncryptUtil.mix(new Gson().toJson(ub1));

        // The same encoded jsonStr and lybs values are sent twice, once in the JSON body and once
        // in the query string.
        JSONObject object = new JSONObject();
        try {
            object.put("jsonStr", URLEncoder.encode(json1, "UTF-8"));
            object.put("lybs", "1");
            String param = "jsonStr=" + URLEncoder.encode(json1, "UTF-8") + "&lybs=1";


            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_BUSINESS_OTHER + "?" + param)
                    .postJson(object.toJSONString())
                    .execute(new GetNumCallBack());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    //获取UserInfo
    private void getUserInfo() {

        ParameterObject po1 = new ParameterObject();
        po1.setType("string");
        po1.setName("username");
        // Depends on username, which LoginHttpsCallBack sets just before calling this method.
        po1.setVaule(username);
        UnifiedEntranceBo ub1 = new UnifiedEntranceBo();
        ub1.setCode("00102");
        ub1.setRequesttype("get");
        ub1.setItemJson(new Gson().toJson(po1));
        ub1.setToken(TokenUtil.getTokenValue(this));
        String json1 = EncryptUtil.mix(new Gson().toJson(ub1));
        String json = null;
        try {
            json = "jsonStr=" + URLEncoder.encode(json1, "UTF-8");
            OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_BUSINESS_OTHER + "?" + json)
                    .execute(new UserInfoHttpsCallBack())
            ;

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    protected String getImei() {
        TelephonyManager tm = (TelephonyManager) this.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    private void showProgressDiaLog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("正在加载数据...");
        mProgressDialog.show();
    }

    /**
     * The dialog is null-checked and then cleared, so several callbacks may call this in turn, and
     * a call before any dialog was shown does nothing.
     */
    protected void closeProgress() {
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in init so the bus stops delivering events to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Second step of the login chain: on a 1000 reply it saves the profile, sets the login flag
     * and moves on to the counts.
     */
    class UserInfoHttpsCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {

            super.onResponse(isFromCache, t, request, response);
            // A null result from backMix is treated as an unreadable reply and reported as a
            // failure.
            if (EncryptUtil.backMix(t) != null) {
                Log.i("获取用户信息", EncryptUtil.backMix(t));
                try {
                    org.json.JSONObject obj3 = new org.json.JSONObject(EncryptUtil.backMix(t));
                    String returncode = obj3.getString("returncode");
                    // A code other than 1000 shows the server's message in a toast; the reply is
                    // still parsed again below, but nothing is stored.
                    if (!returncode.equals("1000")) {
                        if (new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message") != null) {
                            Toast.makeText(MarketLeads_MainActivity.this, "获取用户信息失败" + new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"), 1500).show();
                        } else {
                            Toast.makeText(MarketLeads_MainActivity.this, "获取用户信息失败", 1500).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                closeProgress();
                // This Gson parse is separate from the org.json check above; the profile is stored
                // only when the code is 1000.
                re1 = gson.fromJson(EncryptUtil.backMix(t), Service_result.class);
                if (re1.getReturncode().equals("1000")) {
                    // The message part is an untyped object after the first parse, so it is turned
                    // back into JSON and parsed again as User_result.
                    user_info = gson.fromJson(new Gson().toJson(re1.getMessage()), User_result.class);
                    SharedPreferencesUtil.putString(MarketLeads_MainActivity.this, "userdepIdinfo", "userdepIdinfo_key", user_info.getDepId());
                    SharedPreferencesUtil.putString(MarketLeads_MainActivity.this, "userempNameinfo", "userempNameinfo_key", user_info.getEmpName());
                    SharedPreferencesUtil.putString(MarketLeads_MainActivity.this, "userempIdinfo", "userempIdinfo_key", user_info.getEmpId());
                    SharedPreferencesUtil.putString(MarketLeads_MainActivity.this, "userdepNameinfo", "userdepNameinfo_key", user_info.getDepName());
                    SharedPreferencesUtil.putString(MarketLeads_MainActivity.this, "userIdinfo", "userIdinfo_key", user_info.getUserId());
                    SharedPreferencesUtil.putString(MarketLeads_MainActivity.this, "jobidinfo", "jobidinfo_key", user_info.getJobId());
                    SharedPreferencesUtil.putString(MarketLeads_MainActivity.this, "jobnameinfo", "jobnameinfo_key", user_info.getJobName());
                    // The stored user name is the fixed login value, not a field from the reply.
                    SharedPreferencesUtil.putString(MarketLeads_MainActivity.this, "userNameinfo", "userNameinfo_key", "00000000");
                    // Setting the flag here lets a later init skip the login chain.
                    SharedPreferencesUtil.putIsCrmLogin(MarketLeads_MainActivity.this, true);


                    // Counts are fetched only after the profile has been saved.
                    getNum();

                }

            } else {
                closeProgress();

                Toast.makeText(MarketLeads_MainActivity.this, "获取用户信息失败", 1500).show();

            }

        }
    }


    /**
     * Last step of every chain: it turns a 1000 reply into four tab labels with counts.
     */
    class GetNumCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {

            super.onResponse(isFromCache, t, request, response);
            // The dialog is closed as soon as a reply arrives; the later calls do nothing because
            // closeProgress clears the field.
            closeProgress();
            if (EncryptUtil.backMix(t) != null) {
                Log.e("获得数量", EncryptUtil.backMix(t));
                try {
                    org.json.JSONObject obj3 = new org.json.JSONObject(EncryptUtil.backMix(t));
                    String returncode = obj3.getString("returncode");
                    if (!returncode.equals("1000")) {//返回码不为1000统一提示失败
                        if (new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message") != null) {
                            Toast.makeText(MarketLeads_MainActivity.this, "获取数量失败" + new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"), 1500).show();
                        } else {
                            Toast.makeText(MarketLeads_MainActivity.this, "获取数量失败", 1500).show();
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                closeProgress();
                try {
                    re1 = gson.fromJson(EncryptUtil.backMix(t), Service_result.class);
                    // Each label is rebuilt from its fixed prefix, so counts never pile up; counts
                    // of 5, 2, 0 and 7 give 发现(5), 跟踪(2), 审核(0) and 关闭(7).
                    if (re1.getReturncode().equals("1000")) {
                        LeadsNum leadsNum = gson.fromJson(new Gson().toJson(re1.getMessage()), LeadsNum.class);
                        titles[0] = "发现(" + leadsNum.getFxnub() + ")";
                        titles[1] = "跟踪(" + leadsNum.getGznub() + ")";
                        titles[2] = "审核(" + leadsNum.getShnub() + ")";
                        titles[3] = "关闭(" + leadsNum.getGbnub() + ")";
                        // The adapter gets the updated labels, and notifyDataSetChanged makes the
                        // strip redraw its tabs.
                        adapter.setTitles(titles);
                        tabs.notifyDataSetChanged();


                    }
                } catch (Exception e) {

                }
            } else {
                closeProgress();
                Toast.makeText(MarketLeads_MainActivity.this, "获取数量失败", 1500).show();
            }


        }
    }

    /**
     * First step of the chain, run only when the stored login flag is not set.
     */
    class LoginHttpsCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {

            super.onResponse(isFromCache, t, request, response);
            if (EncryptUtil.backMix(t) != null) {
                re = gson.fromJson(EncryptUtil.backMix(t), Service_result.class);
                // re is checked for null because Gson returns null when the text holds no JSON
                // value.
                if (re != null && re.getReturncode().equals("1000")) {

                    // The message part of the login reply is saved as JSON under the token key and
                    // key name t_key.
                    SharedPreferencesUtil.putString(MarketLeads_MainActivity.this, "token", "t_key", new Gson().toJson(re.getMessage()));
                    username = re.getUsername();
                    // The chain continues only on success, so the dialog stays open until the
                    // user-info callback closes it.
                    getUserInfo();
                } else {
                    closeProgress();

                    // Both failure branches close the dialog and show the same toast, leaving the
                    // tabs with their base labels.
                    Toast.makeText(MarketLeads_MainActivity.this, "登录CRM模块失败，请稍后再试", 1500).show();
                }

            } else {
                closeProgress();

                Toast.makeText(MarketLeads_MainActivity.this, "登录CRM模块失败，请稍后再试", 1500).show();
            }


        }
    }


}
