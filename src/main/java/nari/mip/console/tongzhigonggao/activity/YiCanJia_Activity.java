/*
 * Shows a paged list of the people whose receipt for one notice says they attend (isAttend "1"),
 * fetched 20 at a time for the noticeId passed in the intent. onCreate binds personList to the
 * adapter and calls onRefresh. A refresh resets pageIndex to 1 and empties the list, while
 * load-more asks for the current pageIndex. HttpsCallBack parses each reply, stops whichever list
 * indicator is active and appends the rows. Requests carry TAG, so onDestroy can cancel them.
 */
package nari.mip.console.tongzhigonggao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.GetRequest;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;
import nari.mip.console.R;
import nari.mip.console.contact.activity.ContactDetailActivity;
import nari.mip.console.tongzhigonggao.adapter.WeiCanJiaAdapter;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * 通知公告  已参加（会议通知回执为参加的人员）
 */
@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class YiCanJia_Activity extends Activity implements XListView.IXListViewListener{
    private String TAG = YiCanJia_Activity.class.getSimpleName();
    private String noticeId;
    List<Map<String, String>> personList = new ArrayList<Map<String, String>>();
    private XListView lv;
    private WeiCanJiaAdapter adapter;
    private RelativeLayout back;
    private int pageIndex = 1;
    private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private boolean refush=false;
    private boolean loadmore=false;
    private boolean isdone=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tzgg_weicanjia_main);

        back = (RelativeLayout)findViewById(R.id.tzgg_r_back);
        lv = (XListView)findViewById(R.id.lv_list);
        lv.setRefreshTime(lastUpdateFormat.format(new Date()));
        lv.setPullLoadEnable(true);
        lv.setXListViewListener(this);
        noticeId = getIntent().getStringExtra("noticeId");
        adapter = new WeiCanJiaAdapter(this,personList);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting one maps the list's position onto personList's index before the
                // userId is read.
                String person_id = personList.get(position-1).get("userId");
                try {
                    Intent intent = new Intent(YiCanJia_Activity.this, ContactDetailActivity.class);
                    intent.putExtra("userId",person_id);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        onRefresh();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void initPersonsData(String noticeId){
        try {
                JSONObject params = new JSONObject();
                JSONObject filter = new JSONObject();
                filter.put("noticeId",noticeId);
                filter.put("isAttend","1");
                // The filter goes in as a JSON string nested inside params, and the whole params
                // object becomes the value after "?params=" in the URL.
                params.put("filter",filter.toString());
                params.put("pageIndex",pageIndex);
                params.put("pageSize",20);
                GetRequest attend = OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil
                        .getSharedPreference("PORT", "8081")+HttpAPI.TZGG_GET_ATTEND_OR_NO_ATTEND_USER_LIST+"?params="+params.toString()).tag(TAG);
                // The reply arrives later in HttpsCallBack, which stops the list indicator and
                // grows personList.
                attend.execute(new HttpsCallBack());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
    @Override
    public void onRefresh() {
        // Refresh and load-more only send a request while isdone is true; otherwise they just stop
        // the pull indicator.
        if(isdone){
            refush = true;
            // The reset comes before the request so the first page replaces the old rows instead
            // of being added to them, and the notify empties the list on screen at once.
            pageIndex =1 ;
            personList.clear();
            adapter.notifyDataSetChanged();
            initPersonsData(noticeId);
        }else{
            lv.stopRefresh();
        }

    }

    @Override
    public void onLoadMore() {
        if(isdone){
            loadmore = true;
            // pageIndex is not changed here; it was already advanced by onResponse after the last
            // non-empty page. For example, after a refresh returns 20 rows pageIndex is 2, so this
            // asks for page 2. An empty page leaves it unchanged, so the next load-more asks for
            // the same page again.
            initPersonsData(noticeId);
        }else{
            lv.stopLoadMore();
        }

    }
    public String replaceNull(Object o) {
        // String.valueOf turns a null argument into the text "null", so both null and a literal
        // "null" come back as "".
        String res = String.valueOf(o);
        if (res == null || "null".equals(res))
            res = "";
        return res;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests started with .tag(TAG) in initPersonsData.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }
    class  HttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Only one flag is handled per callback, and refush is checked first, so at most one
            // indicator is stopped and cleared.
            if(refush){
                lv.stopRefresh();
                refush = false;
            }else if(loadmore){
                lv.stopLoadMore();
                loadmore = false;
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // Rows are collected in a local list first. If getString throws on a missing key
            // partway through a page, personList stays unchanged and the catch block only stops
            // the indicator.
            List<Map<String, String>> persionItem = new ArrayList<Map<String, String>>();
            try {
                 org.json.JSONObject obj = new org.json.JSONObject(t);
                // When successful is false no rows are added, but the indicator below is still
                // stopped.
                if(obj.getBoolean("successful")){
                    org.json.JSONObject resultValue= obj.getJSONObject("resultValue");
                    JSONArray items = resultValue.getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        HashMap<String, String> formsItem = new HashMap<String, String>();
                        org.json.JSONObject itemobj = (org.json.JSONObject)items.get(i);
                        formsItem.put("noticeId",itemobj.getString("noticeId"));
                        formsItem.put("userId",itemobj.getString("userId"));
                        formsItem.put("userName",itemobj.getString("userName"));
                        formsItem.put("isAttend",itemobj.getString("isAttend"));
                        formsItem.put("remark",itemobj.getString("remark"));
                        persionItem.add(formsItem);
                    }
                }
                if(refush){
                    lv.stopRefresh();
                    refush = false;
                }else if(loadmore){
                    lv.stopLoadMore();
                    loadmore = false;
                }
                // pageIndex advances only when the page had rows, and those rows are appended
                // after the existing ones.
                if(persionItem.size()>0){
                    pageIndex++;
                    personList.addAll(persionItem);
                    adapter.notifyDataSetChanged();
                }
                isdone=true;
            } catch (Exception e) {
                if(refush){
                    lv.stopRefresh();
                    refush = false;
                }else if(loadmore){
                    lv.stopLoadMore();
                    loadmore = false;
                }
                Log.e(TAG, e.getMessage());
            }
        }
    }
}
