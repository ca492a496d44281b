/*
 * Shows a paged list of business-opportunity records from a server and lets the user filter it
 * through a popup. On create, if a stored flag says the CRM login already ran, the list is
 * requested at once. Otherwise a chain runs in order: login, then user info, then the list, each
 * step started from the previous callback's success. Every request wraps a code and JSON
 * parameters in a UnifiedEntranceBo, passes it through EncryptUtil.mix, URL-encodes it as jsonStr
 * and sends a GET to a host and port read from preferences; replies go through EncryptUtil.backMix
 * before parsing. Paging moves istart by 20, and the isLoad and isRefresh flags decide whether the
 * adapter is replaced or appended to and which XListView indicator to stop. Leaving the screen
 * clears the login flag, so the next launch logs in again.
 */
package nari.app.shangjiguanli.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.shangjiguanli.R;
import nari.app.shangjiguanli.dialog.AddNewDialog;
import nari.app.shangjiguanli.dialog.ListDialog;
import nari.app.shangjiguanli.util.BusiBo;
import nari.app.shangjiguanli.util.BusinessManageListAdapter;
import nari.app.shangjiguanli.util.EncryptUtil;
import nari.app.shangjiguanli.util.FormatUtil;
import nari.app.shangjiguanli.util.ParameterObject;
import nari.app.shangjiguanli.util.Service_result;
import nari.app.shangjiguanli.util.Sha1Util;
import nari.app.shangjiguanli.util.SharedPreferencesUtil;
import nari.app.shangjiguanli.util.ToastUtils;
import nari.app.shangjiguanli.util.TokenUtil;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import nari.app.shangjiguanli.util.UserInfoUtil;
import nari.app.shangjiguanli.util.UserResult;
import nari.app.shangjiguanli.util.User_result;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SJGLMainActivity extends FragmentActivity implements XListView.IXListViewListener {
    private LinearLayout layBack;
    private XListView listView;
    private List<Map<String, String>> listItems = new ArrayList<>();
    private Handler mHandler;
    private RelativeLayout layQuery;
    private RelativeLayout layAddNew;
    private View view;
    private TextView tv1, tv2, tv3, tv4;
    private TextView tvCustom;
    private Button btnPickerOk;
    private EditText etBusiness;
    private TextView tvEmptyPicker;
    private AddNewDialog dialog;
    BusinessManageListAdapter adapter;
    private RelativeLayout blank_layout;
    private ListDialog dialog1;

    private PopupWindow pickerPopuWindow;
    /**
     * Holds the login fields for the 00101 request; login() writes the same four keys each time it
     * runs.
     */
    private Map map = new HashMap<>();
    /**
     * Set by the type buttons in the filter popup; initType clears all four before one is set, so
     * at most one is true when the confirm button reads them.
     */
    private boolean isCheck1, isCheck2, isCheck3, isCheck4;
    private Gson gson = new Gson();
    private LayoutInflater inflater;
    /**
     * The three filter values are read by init() on every list request; the popup resets type and
     * customer on open, and its confirm button overwrites the name with the text field.
     */
    public String para_sjlx = "";
    public String para_sjmc = "";
    public String para_kehu = "";
    /**
     * Offset of the page requested next; onLoadMore adds 20 (equal to iLimit) and failure or
     * end-of-data paths subtract 20 again.
     */
    protected int istart = 0;
    protected int iLimit = 20;
    private View businessView;
    /**
     * True between onRefresh and the next list reply, so only that reply stops the pull-to-refresh
     * header.
     */
    private boolean isRefresh;
    private String username;
    private Service_result re;
    private Service_result re1;
    private User_result user_info = new User_result();
    private ArrayList<BusiBo> business_list = new ArrayList<>();
    private RelativeLayout layAction;
    /**
     * True while a load-more request is pending; it makes setinitAdapter append to the existing
     * adapter instead of building a new one, and error paths use it to undo the offset step.
     */
    private boolean isLoad;
    private String service_value1;
    private ProgressDialog mProgressDialog;
    /**
     * Record count reported by the last list reply, compared with the size of the returned page to
     * detect the end.
     */
    private int total;
    private String service_value;
    /**
     * Timestamp used only to print elapsed milliseconds after each reply; reset before each
     * chained request.
     */
    private long start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise the framework throws when
        // the feature is requested after content is set.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sjgl_activity_main);
        start=System.currentTimeMillis();
        findViews();
        // The flag is set true only by a successful user-info reply and set false on back, destroy
        // and the back button, so a fresh launch normally takes the login path.
        if (SharedPreferencesUtil.getIsCrmLogin(SJGLMainActivity.this)) {
            showProgressDiaLog();
            getBusinessList();
        } else {
            login();
        }

        mHandler = new Handler();

    }

    /**
     * Each call creates a new dialog and overwrites mProgressDialog, so closeProgress only
     * dismisses the most recent one.
     */
    private void showProgressDiaLog() {
        mProgressDialog = new ProgressDialog(SJGLMainActivity.this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("正在加载数据...");
        mProgressDialog.show();
    }

    @Override
    protected void onDestroy() {
        try {
            // Clearing the flag here forces the full login chain the next time this activity is
            // created.
            SharedPreferencesUtil.putIsCrmLogin(SJGLMainActivity.this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        try {
            SharedPreferencesUtil.putIsCrmLogin(SJGLMainActivity.this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    /**
     * 登录
     */
    private void login() {
        showProgressDiaLog();
        map.put("username", "crm_user");
        // The password is SHA-1 hashed, then passed through EncryptUtil.mix before being placed in
        // the map.
        map.put("password", EncryptUtil.mix(Sha1Util.sha1("CRM_PASSWORD")));
        map.put("applicationId", "YOUR_APPLICATION_ID");

        // The device id from TelephonyManager is sent in the mac field.
        map.put("mac", getImei());
        // The credentials map becomes a JSON string inside a ParameterObject, which is itself
        // serialized into the itemJson of a UnifiedEntranceBo with code 00101; the whole envelope
        // is then mixed again.
        ParameterObject po = new ParameterObject();
        po.setType("object");
        po.setName("userInfo");
        po.setVaule(new Gson().toJson(map));
        UnifiedEntranceBo ub = new UnifiedEntranceBo();
        ub.setCode("00101");
        ub.setItemJson(new Gson().toJson(po));
        String json = EncryptUtil.mix(new Gson().toJson(ub));
        String str = "";
        try {
            // Only the login request adds the module=shangji parameter after the encoded envelope.
            str = "jsonStr=" + URLEncoder.encode(json, "UTF-8") + "&module=shangji";
            // The URL is the IP preference, the port preference and the endpoint path joined
            // directly; the IP default ends with a colon so the port follows it without a
            // separator.
            OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_BUSINESS_LOGIN + "?" + str)
                    .execute(new LoginHttpsCallBack());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {

        ParameterObject po1 = new ParameterObject();
        po1.setType("string");
        po1.setName("username");
        po1.setVaule(username);
        UnifiedEntranceBo ub1 = new UnifiedEntranceBo();
        ub1.setCode("00102");
        ub1.setRequesttype("get");
        ub1.setItemJson(new Gson().toJson(po1));
        ub1.setToken(TokenUtil.getTokenValue(this));
        final String json1 = EncryptUtil.mix(new Gson().toJson(ub1));
        String query = null;
        try {
            query = "jsonStr=" + URLEncoder.encode(json1, "UTF-8");
            OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_BUSINESS_OTHER + "?" + query)
                    .execute(new UserInfoHttpsCallBack());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    /**
     * Handles the 00102 reply; the progress dialog stays open on success because the list request
     * it starts closes it later.
     */
    class UserInfoHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
            Toast.makeText(SJGLMainActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            if (EncryptUtil.backMix(t) != null) {
                Log.i("获取用户信息", EncryptUtil.backMix(t));
                System.out.println(System.currentTimeMillis() - start);
                try {
                    // This JSON check only decides which toast to show; the reply is parsed again
                    // with Gson below whatever the outcome.
                    if (!new JSONObject(EncryptUtil.backMix(t)).getString("returncode").equals("1000")) {
                        // org.json getString throws JSONException when the key is absent, and that
                        // exception lands in the catch below instead of reaching the else branch.
                        if (new JSONObject(EncryptUtil.backMix(t)).getString("message") != null) {
                            Toast.makeText(SJGLMainActivity.this, "获取用户信息失败," + new JSONObject(EncryptUtil.backMix(t)).getString("message"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SJGLMainActivity.this, "获取用户信息失败,", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                re1 = gson.fromJson(EncryptUtil.backMix(t), Service_result.class);
                if (re1.getReturncode().equals("1000")) {
                    // The message arrives as a generic Gson value, so it is serialized back to
                    // JSON and parsed again to get a typed User_result.
                    user_info = gson.fromJson((new Gson().toJson(re1.getMessage())), User_result.class);
                    // Each profile field goes into its own preference file and key, read elsewhere
                    // by those exact names.
                    SharedPreferencesUtil.putString(SJGLMainActivity.this, "userdepIdinfo", "userdepIdinfo_key", user_info.getDepId());
                    SharedPreferencesUtil.putString(SJGLMainActivity.this, "userempNameinfo", "userempNameinfo_key", user_info.getEmpName());
                    SharedPreferencesUtil.putString(SJGLMainActivity.this, "userempIdinfo", "userempIdinfo_key", user_info.getEmpId());
                    SharedPreferencesUtil.putString(SJGLMainActivity.this, "userdepNameinfo", "userdepNameinfo_key", user_info.getDepName());
                    SharedPreferencesUtil.putString(SJGLMainActivity.this, "userIdinfo", "userIdinfo_key", user_info.getUserId());
                    SharedPreferencesUtil.putString(SJGLMainActivity.this, "jobidinfo", "jobidinfo_key", user_info.getJobId());
                    SharedPreferencesUtil.putString(SJGLMainActivity.this, "jobnameinfo", "jobnameinfo_key", user_info.getJobName());
                    SharedPreferencesUtil.putString(SJGLMainActivity.this, "userNameinfo", "userNameinfo_key", "crm_user");
                    // Marks login as done, so recreating the screen while the flag holds skips
                    // straight to the list request.
                    SharedPreferencesUtil.putIsCrmLogin(SJGLMainActivity.this, true);
                    start=System.currentTimeMillis();
                    getBusinessList();
                } else {
                    closeProgress();
                }
            } else {
                closeProgress();
                Toast.makeText(SJGLMainActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取商机列表
     */
    private void getBusinessList() {
        final String json2 = EncryptUtil.mix(new Gson().toJson(init()));
        String query = null;
        try {
            query = "jsonStr=" + URLEncoder.encode(json2, "UTF-8");
            OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_BUSINESS_OTHER + "?" + query)
                    .execute(new ListHttpsCallBack());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles list replies for the first load, refresh, load-more and filter confirm, since all of
     * them go through getBusinessList.
     */
    class ListHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
            Toast.makeText(SJGLMainActivity.this, "获取列表数据失败", Toast.LENGTH_SHORT).show();
            stopRefreshAndLoadMore();
            if (isLoad) {
                // Undoes the load-more step: istart goes 0 to 20 in onLoadMore, and a failure puts
                // it back to 0 so the same page is requested next time.
                istart -= 20;
                isLoad = false;
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            if (EncryptUtil.backMix(t) != null) {
                Log.i("我的商机", EncryptUtil.backMix(t));
                System.out.println(System.currentTimeMillis() - start);
                // Indicators are stopped before parsing; isLoad stays set so parserJson and
                // setinitAdapter can still tell an append from a replace.
                stopRefreshAndLoadMore();
                parserJson(EncryptUtil.backMix(t));
            } else {
                Toast.makeText(SJGLMainActivity.this, "获取列表数据失败", Toast.LENGTH_SHORT).show();
                istart = istart - 20;
                stopRefreshAndLoadMore();
            }
        }
    }

    private void findViews() {
        //返回
        layBack = (LinearLayout) findViewById(R.id.layBack);
        //新建
        layAddNew = (RelativeLayout) findViewById(R.id.rlv_xinjian);
        //列表
        listView = (XListView) findViewById(R.id.business_list);
        // The pull header shows the current time as its last refresh time.
        listView.setRefreshTime(FormatUtil.format(new Date()));
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        // Pull-down and pull-up gestures call onRefresh and onLoadMore on this activity.
        listView.setXListViewListener(this);

        //筛选
        layQuery = (RelativeLayout) findViewById(R.id.query);
        // This layout is the anchor below which the filter popup drops down.
        layAction = (RelativeLayout) findViewById(R.id.back);

        blank_layout = (RelativeLayout) findViewById(R.id.kehu_blank_layout);

        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    // Clears the login flag before finishing, matching onBackPressed and
                    // onDestroy.
                    SharedPreferencesUtil.putIsCrmLogin(SJGLMainActivity.this, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SJGLMainActivity.this.finish();
            }
        });

        layAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog = new AddNewDialog(SJGLMainActivity.this);
                dialog.setTexts("新增商机", "新增潜在客户", "新建");
            }
        });

        layQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                initPickPopupWindow(layAction);
            }
        });

    }

    /**
     * Reads total and start from the reply message to decide between showing rows, an empty state
     * or an end-of-list toast.
     */
    protected void parserJson(String json1) {
        if (!TextUtils.isEmpty(json1)) {
            UserResult bo = new Gson().fromJson(json1, UserResult.class);
            if (bo.getReturncode().equalsIgnoreCase("1000")) {
                // The message is turned into a map, which makes Gson parse its numbers as Double
                // values.
                Map<String, Object> map = new Gson().fromJson(new Gson().toJson(bo.getMessage()),
                        new TypeToken<Map<String, Object>>() {
                        }.getType());
                if (map != null) {
                    LogUtils.d(" total :  " + new Gson().toJson(map.get("total")));
                    // Because the values are Doubles, the JSON text looks like "45.0"; total is
                    // parsed back through Double and cast, and start is kept as text for the
                    // comparisons below.
                    String totalJson = new Gson().toJson(map.get("total"));
                    String startJson = new Gson().toJson(map.get("start"));
                    total = (int) Double.parseDouble(totalJson);
                    // start equal to total means no rows remain past the offset. For example,
                    // total 45 with start 40 gives "45.0" and "40.0", which differ, so the rows
                    // are parsed.
                    if (!(totalJson.equals(startJson))) {
                        // Rows are parsed with the server's date pattern so BusiBo date fields are
                        // filled correctly.
                        business_list = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(new Gson().toJson(map.get("rows")),
                                new TypeToken<ArrayList<BusiBo>>() {
                                }.getType());

                        stopRefreshAndLoadMore();
                        // A null or empty rows array leaves the list and adapter unchanged.
                        if (business_list != null && business_list.size() != 0) {

                            // 若添加的数据达到了最后的条目数，就到底了！
                            if (business_list.size() == total && isLoad) {
                                LogUtils.d("加载到底部！");
                                ToastUtils.showToast(getApplicationContext(), "加载到底部！", 1000);
                                istart -= 20;
                                isLoad = false;
                            } else {
                                setinitAdapter(business_list);
                            }
                        }
                    } else {
                        // No rows remain, so the offset step is undone and load-more is stopped.
                        istart -= 20;
                        isLoad = false;
                        listView.stopLoadMore();
                        // A start of zero with nothing to show means the first page is empty, so
                        // the blank layout replaces the list.
                        if (startJson.equals("0.0")) {
                            listView.setVisibility(View.GONE);
                            blank_layout.setVisibility(View.VISIBLE);
                            closeProgress();
                        } else {
                            ToastUtils.showToast(getApplicationContext(), "加载到底部！", 1000);
                        }
                    }

                }
            } else if (bo.getReturncode().equalsIgnoreCase("1004")) {
                Toast.makeText(this, "请求超时", Toast.LENGTH_SHORT).show();
                closeProgress();
            } else {
                closeProgress();
            }

        }
    }

    /**
     * Builds the 00601 list request with six parameters in the order sjmc, kh, sjlx, start, limit,
     * cjz; start and limit are typed Integer but carried as strings.
     */
    protected UnifiedEntranceBo init() {

        ParameterObject po1 = new ParameterObject();
        po1.setType("string");
        po1.setName("sjmc");
        po1.setVaule(para_sjmc);

        ParameterObject po2 = new ParameterObject();
        po2.setType("string");
        po2.setName("kh");
        po2.setVaule(para_kehu);

        ParameterObject po3 = new ParameterObject();
        po3.setType("string");
        po3.setName("sjlx");
        po3.setVaule(para_sjlx);

        ParameterObject po4 = new ParameterObject();
        po4.setType("Integer");
        po4.setName("start");
        po4.setVaule(istart + "");

        ParameterObject po6 = new ParameterObject();
        po6.setType("string");
        po6.setName("cjz");
        // The cjz value is the job id read through UserInfoUtil.
        po6.setVaule(UserInfoUtil.getJobid(this));

        ParameterObject po5 = new ParameterObject();
        po5.setType("Integer");
        po5.setName("limit");
        po5.setVaule(iLimit + "");

        ArrayList<ParameterObject> list = new ArrayList<>();
        list.clear();
        list.add(po1);
        list.add(po2);
        list.add(po3);
        list.add(po4);
        list.add(po5);
        list.add(po6);

        final UnifiedEntranceBo ub = new UnifiedEntranceBo();
        ub.setToken(TokenUtil.getTokenValue(this));

        ub.setCode("00601");
        ub.setRequesttype("post");
        ub.setItemJson(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(list));
        return ub;
    }


    /**
     * When not loading more, a new adapter replaces the old one and the progress dialog closes;
     * when loading more, rows are added to the adapter's list and isLoad is cleared.
     */
    private void setinitAdapter(ArrayList<BusiBo> act_list2) {
        if (act_list2 == null || act_list2.size() == 0) {
            listView.setVisibility(View.GONE);
            blank_layout.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            blank_layout.setVisibility(View.GONE);
            if (!isLoad) {
                adapter = new BusinessManageListAdapter(getApplicationContext(), act_list2);
                listView.setAdapter(adapter);
                closeProgress();
            } else {
                // Appending needs an adapter built by an earlier first-page load, because this
                // branch uses the existing adapter's list.
                adapter.mLocationjlList.addAll(act_list2);
                isLoad = false;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取imei号
     */
    protected String getImei() {
        // TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission.
        TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(TELEPHONY_SERVICE);
        String device_id = tm.getDeviceId();
        return device_id;
    }

    //打开查询的PopuWindow
    private void initPickPopupWindow(View v) {
        isCheck1 = false;
        isCheck2 = false;
        isCheck3 = false;
        isCheck4 = false;
        para_sjlx = "";
        para_kehu = "";
        view = this.getLayoutInflater().inflate(R.layout.business_query_popwindow, null);
        tv1 = (TextView) view.findViewById(R.id.tvtype1);
        tv2 = (TextView) view.findViewById(R.id.tvtype2);
        tv3 = (TextView) view.findViewById(R.id.tvtype3);
        tv4 = (TextView) view.findViewById(R.id.tvtype4);
        // Each type button clears all four selections and backgrounds first, so only the last
        // tapped type stays highlighted and checked.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                initType();
                isCheck1 = true;
                tv1.setBackgroundResource(R.drawable.bg_shape_query_check);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                initType();
                isCheck2 = true;
                tv2.setBackgroundResource(R.drawable.bg_shape_query_check);
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                initType();
                isCheck3 = true;
                tv3.setBackgroundResource(R.drawable.bg_shape_query_check);


            }
        });

        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                initType();
                isCheck4 = true;
                tv4.setBackgroundResource(R.drawable.bg_shape_query_check);
            }
        });
        tvCustom = (TextView) view.findViewById(R.id.popwindow_custom);
        etBusiness = (EditText) view.findViewById(R.id.business_custom_query);
        tvEmptyPicker = (TextView) view.findViewById(R.id.empty_picker_tv);
        btnPickerOk = (Button) view.findViewById(R.id.picker_ok_btn);
        tvCustom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(SJGLMainActivity.this, CustomChooseActivity.class);
                // Request code 0; the chosen customer name and id come back through
                // onActivityResult.
                startActivityForResult(intent, 0);
            }
        });

        etBusiness.addTextChangedListener(new TextWatcher() {
            // Holds the text from before each edit, so afterTextChanged can skip calls where the
            // text did not change.
            String tmp = "";

            @Override

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Keeps the cursor at the end after every change, so typed characters land at the
                // end, where the trimming below removes one.
                etBusiness.setSelection(s.length());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

                tmp = s.toString();

            }

            @Override
            public void afterTextChanged(Editable s) {

                String str = s.toString();

                if (!str.equals(tmp)) {
                    // Allows only ASCII letters, digits and Chinese characters in the U+4E00 to
                    // U+9FA5 range; otherwise the last character is dropped. For example, "abc!"
                    // becomes "abc", and the setText call re-enters this watcher with valid text,
                    // which ends the loop.
                    if (!s.toString().matches("^([A-Za-z0-9]|[\u4E00-\u9FA5])*$")) {
                        if (str.length() > 1) {
                            etBusiness.setText(str.subSequence(0, str.length() - 1));
                        } else {
                            etBusiness.setText("");
                        }
                    }


                }

            }
        });

        // Builds the filter from the checked type, the name field and the chosen customer; because
        // only one type flag can be true, one assignment at most runs.
        btnPickerOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (isCheck1) {
                    para_sjlx = "发现";
                }
                if (isCheck2) {
                    para_sjlx = "跟踪";
                }
                if (isCheck3) {
                    para_sjlx = "应标";
                }
                if (isCheck4) {
                    para_sjlx = "关闭";
                }

                para_sjmc = etBusiness.getText().toString();

                // With no type, name or customer set, the popup only closes and the current list
                // stays unchanged.
                if (TextUtils.isEmpty(para_sjlx) && TextUtils.isEmpty(para_sjmc) && TextUtils.isEmpty(para_kehu)) {
                    pickerPopuWindow.dismiss();
                } else {
                    mProgressDialog = new ProgressDialog(SJGLMainActivity.this);
                    mProgressDialog.setMessage("正在加载数据...");
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mProgressDialog.show();
                    // A filtered search always starts from the first page.
                    istart = 0;
                    getBusinessList();
                    pickerPopuWindow.dismiss();
                }
            }
        });

        tvEmptyPicker.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                pickerPopuWindow.dismiss();
            }
        });

        // The popup is focusable and fills the screen; a background drawable is set so touches
        // outside it can dismiss it.
        pickerPopuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        pickerPopuWindow.setFocusable(true);
        pickerPopuWindow.setOutsideTouchable(true);
        pickerPopuWindow.setBackgroundDrawable(new BitmapDrawable());
        pickerPopuWindow.showAsDropDown(v);
    }

    /**
     * Resets all four type flags and restores the unselected background on each button.
     */
    protected void initType() {
        isCheck1 = false;
        isCheck2 = false;
        isCheck3 = false;
        isCheck4 = false;
        tv1.setBackgroundResource(R.drawable.bg_shape_query);
        tv2.setBackgroundResource(R.drawable.bg_shape_query);
        tv3.setBackgroundResource(R.drawable.bg_shape_query);
        tv4.setBackgroundResource(R.drawable.bg_shape_query);
    }


    protected void closeProgress() {

        // The field is cleared after dismissing, so extra calls do nothing until a new dialog is
        // shown.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Handles the 00101 login reply; on success it saves the token and username, then starts the
     * user-info request.
     */
    class LoginHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
            Toast.makeText(SJGLMainActivity.this, "登录CRM模块失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            if (EncryptUtil.backMix(t) != null) {
                System.out.println(System.currentTimeMillis() - start);
                re = gson.fromJson(EncryptUtil.backMix(t), Service_result.class);
                if (re != null && re.getReturncode().equals("1000")) {
                    // The reply message is stored as JSON text under the token preference, and
                    // later requests send it as their token.
                    SharedPreferencesUtil.putString(SJGLMainActivity.this, "token", "t_key", new Gson().toJson(re.getMessage()));
                    // getUserInfo needs this username, so it must be set before that call.
                    username = re.getUsername();
                    start = System.currentTimeMillis();
                    getUserInfo();
                } else {
                    closeProgress();
                    Toast.makeText(SJGLMainActivity.this, "登录CRM模块失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(SJGLMainActivity.this, "登录CRM模块失败，请稍后再试", Toast.LENGTH_SHORT).show();
            }

        }
    }

    private void stopRefreshAndLoadMore() {
        // Stops only the indicators that are active; isRefresh is cleared here, but isLoad is left
        // for the parsing and adapter code to clear.
        if (isRefresh) {
            listView.stopRefresh();
            isRefresh = false;
        }
        if (isLoad) {
            listView.stopLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked customer updates the popup label and the kh filter, which the confirm button
        // then sends.
        if (resultCode == RESULT_OK) {
            tvCustom.setText(data.getStringExtra("name"));
            para_kehu = data.getStringExtra("objId");
        }
    }

    @Override
    public void onRefresh() {
        // Restarts paging at offset 0; setinitAdapter then replaces the adapter unless a load-more
        // is still pending.
        isRefresh = true;
        istart = 0;
        getBusinessList();
    }

    @Override
    public void onLoadMore() {
        // Advances the offset by one page, for example from 0 to 20; isLoad makes the reply append
        // to the current list.
        istart += 20;
        isLoad = true;
        getBusinessList();
    }
}
