/*
 * Shows every leader's schedule for one chosen day of the current week. init reads the caller's
 * id, wires the views, starts loading the user list, and then checks today's weekday button. That
 * check fires onCheckedChanged, which moves now to that weekday and stores the date in seldeta. It
 * then posts the date through initData, and HttpsCallBack rebuilds ldrc_list for the adapter.
 * Tapping a row opens that person's schedule, and onActivityResult reloads the day when a child
 * screen reports a change. The public static fields hold the caller's identity and the chosen
 * date, which are passed on to the child screens.
 */
package nari.app.lingdaoricheng.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import nari.app.lingdaoricheng.adapter.LingDaoRiCheng_Adapter;
import nari.app.schedule.R;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.JsonUtils;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class LDRC_All_MainActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * These are static, so they outlive this instance. userId holds the caller's id, userName and
     * userPost are filled from the matching server entry, and seldeta is the selected day sent to
     * child screens.
     */
    public static String userId = "", userName = "", userPost = "", seldeta = "";
    /**
     * This yields the dash-separated year-month-day text sent as queryDate and passed on as
     * seldeta.
     */
    private SimpleDateFormat nowdateFormat = new SimpleDateFormat("yyyy-MM-dd");//日期格式
    private ProgressDialog mProgressDialog;
    /**
     * onCheckedChanged changes this field. Each weekday pick moves it within the week it is in, as
     * the Calendar's first-day-of-week setting defines that week.
     */
    private Calendar now;  //当前时间
    private LingDaoRiCheng_Adapter adapter;
    private RadioButton tv_cal_monday, tv_cal_tuseday, tv_cal_wednesday,
            tv_cal_thursday, tv_cal_friday, tv_cal_saturday, tv_cal_sunday;
    /**
     * Backs the adapter. Each map has userId, userName, userPost and a scheduleInfo list of maps
     * holding scheduleId, scheduleTitle and isTravel.
     */
    private ArrayList<HashMap<String, Object>> ldrc_list = new ArrayList<>();
    private TextView ldrc_tv_momthday, ldrc_tv_whichweek, ldrc_tv_whichyear;
    /**
     * Filled by init_getAllUser with every returned entry except the one matching userId. It is
     * replaced only after a successful response.
     */
    public static ArrayList<HashMap<String, String>> allUsers = new ArrayList<>();

    private XListView listView;
    private String TAG = "LDRC_All_MainActivity";

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_all);

        //首页跳转过来携带数据
        Bundle bundle = getIntent().getExtras();
        // The extra is read under the key "userName" but stored as userId. getExtras must return a
        // bundle, so the starting intent has to carry extras.
        userId = bundle.getString("userName");

        now = Calendar.getInstance();    //当前时间
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在处理中...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        RelativeLayout r_back = (RelativeLayout) findViewById(R.id.r_back);
        r_back.setOnClickListener(this);

        ldrc_tv_momthday = (TextView) findViewById(R.id.ldrc_tv_momthday);
        ldrc_tv_whichweek = (TextView) findViewById(R.id.ldrc_tv_whichweek);
        ldrc_tv_whichyear = (TextView) findViewById(R.id.ldrc_tv_whichyear);

        RadioGroup ldrc_rg_week = (RadioGroup) findViewById(R.id.ldrc_rg_week);
        tv_cal_sunday = (RadioButton) findViewById(R.id.tv_cal_sunday);
        tv_cal_monday = (RadioButton) findViewById(R.id.tv_cal_monday);
        tv_cal_tuseday = (RadioButton) findViewById(R.id.tv_cal_tuseday);
        tv_cal_wednesday = (RadioButton) findViewById(R.id.tv_cal_wednesday);
        tv_cal_thursday = (RadioButton) findViewById(R.id.tv_cal_thursday);
        tv_cal_friday = (RadioButton) findViewById(R.id.tv_cal_friday);
        tv_cal_saturday = (RadioButton) findViewById(R.id.tv_cal_saturday);
        ldrc_rg_week.setOnCheckedChangeListener(this);

        ldrc_tv_whichyear.setText((now.get(Calendar.YEAR)) + "");
        ldrc_tv_whichweek.setText("第" + now.get(Calendar.WEEK_OF_YEAR) + "周");

        // The create icon is shown and wired to onClick only when LDRC_ISEdit is set.
        if (LDRC_ISEdit) {
            ImageView ldrc_iv_xinjian = (ImageView) findViewById(R.id.ldrc_iv_xinjian);
            ldrc_iv_xinjian.setVisibility(View.VISIBLE);
            ldrc_iv_xinjian.setOnClickListener(this);
        }

        ldrc_tv_momthday = (TextView) findViewById(R.id.ldrc_tv_momthday);
        listView = (XListView) findViewById(R.id.ldrc_list_all);
        // Pull gestures are off, so reloads come only from weekday changes and onActivityResult.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        adapter = new LingDaoRiCheng_Adapter(this, ldrc_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  //列表项跳转至个人日程页面
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions count the list's header row, so position 1 maps to index 0 of
                // ldrc_list.
                HashMap<String, Object> listItem = ldrc_list.get(position - 1);
                String userId = listItem.get("userId") + "";
                String userName = listItem.get("userName") + "";
                String userPost = listItem.get("userPost") + "";

                Intent intent = new Intent(LDRC_All_MainActivity.this, LDRC_MainActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("userName", userName);
                intent.putExtra("userPost", userPost);
                intent.putExtra("seldeta", seldeta);
                // Request code 0 comes back through onActivityResult, which reloads when the child
                // sets isRevise.
                startActivityForResult(intent, 0);
            }
        });
        // This request is asynchronous, so its reply and the schedule reply started just below can
        // arrive in either order.
        init_getAllUser();

        // The listener was set earlier, so checking today's button runs onCheckedChanged, and that
        // makes the first schedule load happen here.
        if (now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            tv_cal_sunday.setChecked(true);
        } else if (now.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            tv_cal_monday.setChecked(true);
        } else if (now.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            tv_cal_tuseday.setChecked(true);
        } else if (now.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            tv_cal_wednesday.setChecked(true);
        } else if (now.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            tv_cal_thursday.setChecked(true);
        } else if (now.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            tv_cal_friday.setChecked(true);
        } else if (now.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            tv_cal_saturday.setChecked(true);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init_getAllUser() {
        // The base URL is built from the stored IP and PORT preferences, each with a default,
        // followed by the endpoint path.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP",
                "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT",
                "8081") + HttpAPI.LDRC_getAllUser).execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response,
                                @Nullable Exception e) {
                // On failure allUsers keeps its previous contents and only a toast and a log entry
                // result.
                super.onError(isFromCache, call, response, e);
                Log.e(TAG, "领导信息获取失败" + e);
                ShowToast("请求失败");
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                try {
                    JSONObject jObject = JSONObject.parseObject(t);
                    // getBoolean returns a Boolean, so a missing "successful" key unboxes null and
                    // lands in the catch below with a toast.
                    if (jObject.getBoolean("successful")) {
                        // The list is cleared only once the server reports success, so a failed
                        // reply leaves the earlier list in place.
                        allUsers.clear();
                        JSONArray array = jObject.getJSONArray("resultValue");
                        for (int i = 0; i < array.size(); i++) {
                            HashMap<String, String> list_item = new HashMap<>();
                            JSONObject object = ((JSONObject) array.get(i));
                            list_item.put("userId", object.getString("userId"));
                            // containsValue compares userId with every field value of the entry,
                            // not only "userId". On a match it shows the submit entry and stores
                            // the name and post that onClick sends on. The continue skips adding
                            // that entry to allUsers and goes on with the rest.
                            if (object.containsValue(userId)) {
                                RelativeLayout rlv_tijiao = (RelativeLayout) findViewById(R.id.rlv_tijiao);
                                rlv_tijiao.setVisibility(View.VISIBLE);
                                rlv_tijiao.setOnClickListener(LDRC_All_MainActivity.this);
                                userName = object.getString("userName");
                                userPost = object.getString("userPost");
                                continue;
                            }
                            // Only entries that did not match userId reach this point and are
                            // stored with name, post and userOid.
                            list_item.put("userName", object.getString("userName"));
                            list_item.put("userPost", object.getString("userPost"));
                            list_item.put("userOid", object.getString("userOid"));
                            allUsers.add(list_item);
                        }
                    }
                } catch (Exception e) {
                    ShowToast("请求失败");
                    Log.e(TAG, "领导信息获取失败" + e.toString());
                }
            }
        });
    }

    /***
     * 刷新数据
     */
    private void initData(String date) {
        // The dialog cannot be cancelled by the user. Both HttpsCallBack paths cancel it, so it
        // stays up until the request ends.
        mProgressDialog.show();
        JSONObject params = new JSONObject();
        try {
            params.put("queryDate", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON object {"queryDate": date}, sent to the schedule-list endpoint at
        // the same preference-built base URL.
        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP",
                        "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT",
                        "8081") + HttpAPI.LDRC_getScheduleInfoList)
                .postJson(JsonUtils.jsonObjToString(params))
                .execute(new HttpsCallBack());
    }

    /***
     * LDRC_getScheduleInfoList后台请求返回处理类
     */
    private class HttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call,
                            @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            mProgressDialog.cancel();
            ShowToast("请求失败");
            Log.e(TAG, "LDRC_getScheduleInfoList领导日程信息获取失败" + e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request,Response response) {
            super.onResponse(isFromCache, t, request, response);
            if (LDRC_All_MainActivity.this != null) {
                mProgressDialog.cancel();
                try {
                    JSONObject jObject = JSONObject.parseObject(t);
                    if (jObject.getBoolean("successful")) {
                        // ldrc_list is cleared before parsing. If a user entry lacks a
                        // scheduleInfo array, the exception reaches the catch after the clear and
                        // before notifyDataSetChanged.
                        ldrc_list.clear();
                        JSONArray array = jObject.getJSONArray("resultValue");
                        //user
                        for (int i = 0; i < array.size(); i++) {
                            HashMap<String, Object> list_item = new HashMap<>();
                            JSONObject object = ((JSONObject) array.get(i));
                            list_item.put("userId", object.get("userId"));
                            list_item.put("userName", object.get("userName"));
                            list_item.put("userPost", object.get("userPost"));
                            //scheduleInfoList
                            JSONArray scheduleInfo = ((JSONArray) object.get("scheduleInfo"));
                            ArrayList<HashMap<String, String>> schedule_list = new ArrayList<>();
                            for (int schedule = 0; schedule < scheduleInfo.size(); schedule++) {
                                HashMap<String, String> schedule_item = new HashMap<>();
                                JSONObject singleschedule = ((JSONObject) scheduleInfo.get(schedule));
                                schedule_item.put("scheduleId", singleschedule.getString("scheduleId"));
                                schedule_item.put("scheduleTitle", singleschedule.getString("scheduleTitle"));
                                schedule_item.put("isTravel", singleschedule.getString("isTravel"));
                                schedule_list.add(schedule_item);
                            }
                            list_item.put("scheduleInfo", schedule_list);
                            ldrc_list.add(list_item);
                        }
                        // The adapter is notified only after the whole list is rebuilt, so the
                        // view never sees a half-filled list through this call.
                        adapter.notifyDataSetChanged();
                    } else {
                        ShowToast("获取信息失败");
                        Log.e(TAG, "领导日程信息获取失败" + jObject.getString("resultHint"));
                    }
                } catch (Exception e) {
                    ShowToast("请求失败");
                    Log.e(TAG, "LDRC_getScheduleInfoList领导日程信息获取失败" + e.toString());
                }
            }
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every branch runs the same steps. It moves now to the picked weekday, formats it into
        // seldeta, shows month.day (MONTH counts from zero, hence the +1) and requests that day.
        if (checkedId == R.id.tv_cal_sunday) {
            now.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            seldeta = nowdateFormat.format(now.getTime());
            ldrc_tv_momthday.setText((now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.DAY_OF_MONTH));
            initData(seldeta);
        } else if (checkedId == R.id.tv_cal_monday) {
            now.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            seldeta = nowdateFormat.format(now.getTime());
            ldrc_tv_momthday.setText((now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.DAY_OF_MONTH));
            initData(seldeta);
        } else if (checkedId == R.id.tv_cal_tuseday) {
            now.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
            seldeta = nowdateFormat.format(now.getTime());
            ldrc_tv_momthday.setText((now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.DAY_OF_MONTH));
            initData(seldeta);
        } else if (checkedId == R.id.tv_cal_wednesday) {
            now.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
            seldeta = nowdateFormat.format(now.getTime());
            ldrc_tv_momthday.setText((now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.DAY_OF_MONTH));
            initData(seldeta);
        } else if (checkedId == R.id.tv_cal_thursday) {
            now.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
            seldeta = nowdateFormat.format(now.getTime());
            ldrc_tv_momthday.setText((now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.DAY_OF_MONTH));
            initData(seldeta);
        } else if (checkedId == R.id.tv_cal_friday) {
            now.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
            seldeta = nowdateFormat.format(now.getTime());
            ldrc_tv_momthday.setText((now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.DAY_OF_MONTH));
            initData(seldeta);
        } else if (checkedId == R.id.tv_cal_saturday) {
            now.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            seldeta = nowdateFormat.format(now.getTime());
            ldrc_tv_momthday.setText((now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.DAY_OF_MONTH));
            initData(seldeta);
        }
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.r_back) {
            finish();
        } else if (viewId == R.id.rlv_tijiao) {  //个人日程信息提交
            Intent intent = new Intent(this, LDRC_Edit_MainActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("userName", userName);
            intent.putExtra("userPost", userPost);
            // This is started without a result, so coming back from the editor does not reload the
            // day.
            startActivity(intent);
        } else if (viewId == R.id.ldrc_iv_xinjian) {   //新建领导信息
            // Opens the editor in create mode for the selected day. Its result returns under
            // request code 0.
            Intent intent = new Intent(this, LDRC_EditorNew_MainActivity.class);
            intent.putExtra("seldeta", seldeta);
            intent.putExtra("isNewCreat", true);
            startActivityForResult(intent, 0);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. A reload happens only when the returned intent has isRevise
        // set to true.
        if (data != null) {
            if (data.getBooleanExtra("isRevise", false)) {   //判断是否已修改
                initData(seldeta);
            }
        }
    }
}
