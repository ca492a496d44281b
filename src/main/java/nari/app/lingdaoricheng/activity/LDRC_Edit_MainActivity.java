/*
 * Shows one person's full schedule list. init reads the person's id, name and post from the
 * launching intent and places them as the first entry of the list the adapter shows. initData then
 * posts the id as JSON to the schedule endpoint. The response callback turns each returned item
 * into a map under the keys the adapter reads, appends it to that same list, and refreshes the
 * view once. The back area closes the screen.
 */
package nari.app.lingdaoricheng.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import nari.app.lingdaoricheng.adapter.LingDaoRiCheng_xq_Adapter;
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

/**
 * 功能：显示某个人的领导日程
 *
 */
public class LDRC_Edit_MainActivity extends BaseActivity implements View.OnClickListener {
    private String      TAG = "LDRC_Edit_MainActivity";
    private RelativeLayout r_back = null;
    private TextView      tv_title = null;
    private XListView listView = null;
    private String userId;//人员id
    private String userName;//人员姓名
    private String userPost;//人员职位
    /**
     * The adapter is given this same list instance, so entries the callback appends show up after
     * notifyDataSetChanged. Index 0 is the person entry and every later index is a schedule row.
     */
    private ArrayList<HashMap<String,String>> ldrc_xq_list = new ArrayList<HashMap<String, String>>();
    private LingDaoRiCheng_xq_Adapter adapter = null;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_edit);
        r_back = (RelativeLayout) findViewById(R.id.r_back);
        r_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("我的日程");
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        userPost = getIntent().getStringExtra("userPost");
        // The person entry is added before the request is sent, so it stays at index 0 ahead of
        // all schedule rows.
        HashMap<String,String> user = new HashMap<>();
        user.put("userId",userId);
        user.put("userName",userName);
        user.put("userPost", userPost);
        ldrc_xq_list.add(user);
        initData();
        listView = (XListView) findViewById(R.id.ldrc_list_xq);
        // Both pull gestures are turned off because the list is loaded once and never paged or
        // refreshed.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        adapter = new LingDaoRiCheng_xq_Adapter(this,ldrc_xq_list,"wdrc");
        listView.setAdapter(adapter);
    }

    //从接口中获取该人员的全部日程
    private void initData() {
        JSONObject params = new JSONObject();
        params.put("ledaerId",userId);
        // The URL joins the stored IP and PORT preferences with the API path, and the defaults are
        // used when none are stored. The body holds the single key "ledaerId".
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081")+ HttpAPI.getScheduleInfoAll).postJson(JsonUtils.jsonObjToString(params)).execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                Log.e(TAG, TAG+HttpAPI.getScheduleInfoAll  + String.valueOf(e));
                // On a failed request only a toast is shown, and the list keeps just the person
                // entry.
                LDRC_Edit_MainActivity.this. ShowToast("服务连接失败");
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
                super.onResponse(isFromCache, t, request, response);
                try {
                    JSONObject jObject = JSONObject.parseObject(t);//将返回的字符串解析成json对象
                    // When "successful" is false, nothing is added and no message is shown. If the
                    // key is absent, unboxing the null throws, and the catch below handles it.
                    if (jObject.getBoolean("successful")) {
                        JSONArray array = jObject.getJSONArray("resultValue");
                        for (int i = 0; i < array.size(); i++) {
                            HashMap<String, String> list_item = new HashMap<String, String>();
                            JSONObject object = (JSONObject) array.get(i);
                            // The server's camelCase keys are copied under the uppercase keys the
                            // adapter reads. getString yields null for any key the item lacks.
                            list_item.put("BEGIN_TIME", object.getString("beginTime"));
                            list_item.put("END_TIME", object.getString("endTime"));
                            list_item.put("SCHEDULE_TITLE", object.getString("scheduleTitle"));
                            list_item.put("SCHEDULE_ADDRESS", object.getString("scheduleAddress"));
                            list_item.put("IS_TRAVEL", object.getString("isTravel"));
                            list_item.put("TIME_FLAG", object.getString("timeFlag"));
                            list_item.put("BEGIN_DATE", object.getString("beginDate"));
                            list_item.put("END_DATE", object.getString("endDate"));
                            list_item.put("LEADER_ID", object.getString("userId"));
                            // A null or empty deptName is stored as "", so this key never holds
                            // null.
                            if (TextUtils.isEmpty(object.getString("deptName"))) {
                                list_item.put("deptName", "");
                            } else {
                                list_item.put("deptName", "" + object.getString("deptName"));
                            }
                            ldrc_xq_list.add(list_item);
                        }
                        // The view is refreshed once, after all items are appended, not once per
                        // item.
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e(TAG, TAG + HttpAPI.getScheduleInfoAll + e.toString());
                    LDRC_Edit_MainActivity.this.ShowToast("操作失败");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only r_back has this listener, so this is the only id handled.
        if (i ==R.id.r_back){
            //返回
            finish();
        }
    }
}
