/*
 * Lists the users who have not attended a notice, in a pull-to-refresh, pull-to-load-more list, 20
 * users per page. The notice id arrives in the "noticeId" intent extra. onRefresh and onLoadMore
 * both call initPersonsData, which sends a GET request filtered on isAttend "0". HttpsCallBack
 * parses the reply and appends the rows to personList, the same list the adapter displays. The
 * refush and loadmore flags tell the callback which pull indicator to stop, and pageIndex moves
 * forward only after a non-empty page. Tapping a row opens ContactDetailActivity for that user.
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
 * 通知公告  未参加
 */
@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class WeiCanJia_Activity extends Activity implements XListView.IXListViewListener{
    //TAG
    private String TAG = WeiCanJia_Activity.class.getSimpleName();
    //通知公告id
    private String noticeId;
    //人员数据
    List<Map<String, String>> personList = new ArrayList<Map<String, String>>();
    //listView
    private XListView lv;
    // Holds personList itself, not a copy, so rows added to the list show only after
    // notifyDataSetChanged.
    private WeiCanJiaAdapter adapter;
    //返回按钮
    private RelativeLayout back;
    //请求页数
    private int pageIndex = 1;
    //刷新时间的格式化对象
    private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm");
    // True while a refresh request is pending. Every callback branch checks it before loadmore, so
    // if both are set, only the refresh indicator is stopped and cleared.
    private boolean refush=false;
    private boolean loadmore=false;
    // Gates onRefresh and onLoadMore. While it is false, both only stop their pull indicator and
    // send no request.
    private boolean isdone=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tzgg_weicanjia_main);

        //返回
        back = (RelativeLayout)findViewById(R.id.tzgg_r_back);
        //listView 列表展示
        lv = (XListView)findViewById(R.id.lv_list);
        // Shows the time the screen was created, in MM-dd HH:mm form, as the last refresh time.
        lv.setRefreshTime(lastUpdateFormat.format(new Date()));
        lv.setPullLoadEnable(true);
        lv.setXListViewListener(this);
        //获取通知公告id
        noticeId = getIntent().getStringExtra("noticeId");
        //填充数据时候的adapter
        adapter = new WeiCanJiaAdapter(this,personList);
        //给listView 设置adapter
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The minus one maps the list view position to an index in personList, so position
                // 1 reads the first entry.
                String person_id = personList.get(position-1).get("userId");
                try {
                    Intent intent = new Intent(WeiCanJia_Activity.this, ContactDetailActivity.class);
                    intent.putExtra("userId",person_id);
                    startActivity(intent);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
        //首次加载数据
        onRefresh();


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    //外部请求
    private void initPersonsData(String noticeId){
        // Builds the params object. The filter is serialized with toString, so it travels as a
        // string value inside params and not as a nested object. pageIndex is sent as it stands,
        // and this method never changes it.
        try {
                //请求参数的集合
                JSONObject params = new JSONObject();
                /*{
                    "filter":{"noticeId":"298","isAttend":"0"},
                    "pageIndex":1,
                    "pageSize":20
                    }*/
                JSONObject filter = new JSONObject();
                filter.put("noticeId",noticeId);
                filter.put("isAttend","0");
                params.put("filter",filter.toString());
                params.put("pageIndex",pageIndex);
                params.put("pageSize",20);
                // The URL is the stored IP (its default ends with a colon) plus the stored PORT,
                // the API path and "?params=" followed by the JSON text. The TAG set here is what
                // onDestroy cancels by.
                GetRequest attend = OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil
                        .getSharedPreference("PORT", "8081")+HttpAPI.TZGG_GET_ATTEND_OR_NO_ATTEND_USER_LIST+"?params="+params.toString()).tag(TAG);
                attend.execute(new HttpsCallBack());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
    @Override
    public void onRefresh() {
        if(isdone){
            refush = true;
            // A refresh restarts at page 1 and empties the list before the request. The adapter is
            // notified of the cleared list right away.
            pageIndex =1 ;
            personList.clear();
            adapter.notifyDataSetChanged();
            initPersonsData(noticeId);
        }else{
            lv.stopRefresh();
        }

    }

    // Does not touch pageIndex, because onResponse already advanced it. For example, after a
    // refresh returns 20 rows pageIndex is 2, so load-more asks for page 2.
    @Override
    public void onLoadMore() {
        if(isdone){
            loadmore = true;
            initPersonsData(noticeId);
        }else{
            lv.stopLoadMore();
        }

    }
    //检查json对象是否为空
    public String replaceNull(Object o) {
        // String.valueOf never returns null. For a null argument it returns the text "null", so
        // the "null" comparison is what turns null into "".
        String res = String.valueOf(o);
        if (res == null || "null".equals(res))
            res = "";
        return res;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request that initPersonsData tagged with TAG.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }
    // An inner class, so it reads and writes the activity's lv, flags, pageIndex and personList
    // directly.
    class  HttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // Only the pull indicator is stopped. personList and pageIndex are left as they were,
            // so the next pull asks for the same page again.
            super.onError(isFromCache, call, response, e);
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
            //请求回来的列表列表数据
            List<Map<String, String>> persionItem = new ArrayList<Map<String, String>>();
            try {
                 // Rows collect in a local list first. If any item lacks one of the five keys,
                 // getString throws, the catch runs, and the whole page is dropped without
                 // touching personList.
                 org.json.JSONObject obj = new org.json.JSONObject(t);
                //判断查询是否成功
                if(obj.getBoolean("successful")){
                    //获取查询结果
                    org.json.JSONObject resultValue= obj.getJSONObject("resultValue");
                    JSONArray items = resultValue.getJSONArray("items");
                    for (int i = 0; i < items.length(); i++) {
                        //填充数据的map对象
                        HashMap<String, String> formsItem = new HashMap<String, String>();
                        //获取对应的list的 item 对象
                        org.json.JSONObject itemobj = (org.json.JSONObject)items.get(i);
                        //给listView 的item填值
                        formsItem.put("noticeId",itemobj.getString("noticeId"));
                        formsItem.put("userId",itemobj.getString("userId"));
                        formsItem.put("userName",itemobj.getString("userName"));
                        formsItem.put("isAttend",itemobj.getString("isAttend"));
                        formsItem.put("remark",itemobj.getString("remark"));
                        //表单添加item
                        persionItem.add(formsItem);
                    }
                }
                // Runs even when "successful" is false. In that case persionItem is empty, so the
                // indicator stops and nothing else changes.
                if(refush){
                    lv.stopRefresh();
                    refush = false;
                }else if(loadmore){
                    lv.stopLoadMore();
                    loadmore = false;
                }
                // An empty page leaves pageIndex unchanged. If page 3 comes back empty, the next
                // load-more asks for page 3 again.
                if(persionItem.size()>0){
                    pageIndex++;
                    personList.addAll(persionItem);
                    //更新list
                    adapter.notifyDataSetChanged();
                }
                isdone=true;
            } catch (Exception e) {
                // On a parse failure the indicator is still stopped, so the list does not stay in
                // its loading state.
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
