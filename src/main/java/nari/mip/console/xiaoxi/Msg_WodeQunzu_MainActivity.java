/*
 * Loads the current user's groups from the server and shows them in a pull-to-refresh list.
 * Pulling down on the list or on its empty view runs initData, which clears qunzu_list and posts
 * the user id. HttpsCallBack refills that same list, which MsgAdapter shares, and stops both
 * spinners. Tapping a group or the "more" row opens Msg_XinJiangQunZu_MainActivity for a result,
 * and any return from it reloads the list. A 15 second timer also stops the spinners if no reply
 * has arrived.
 */
package nari.mip.console.xiaoxi;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.main.activity.MainActivity;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class Msg_WodeQunzu_MainActivity extends BaseActivity {

    /**
     * Also used as the request tag, so that onDestroy can cancel every request this screen
     * started.
     */
    private String TAG = "Msg_WodeQunzu_MainActivity";
    public ListView list;
    private MsgAdapter adapter;
    public RelativeLayout tzgg_rlv_gengduo;

    /**
     * Request code for both launches of Msg_XinJiangQunZu_MainActivity; onActivityResult reloads
     * only on this code.
     */
    private static int NEW_DONE = 1;

    /**
     * Shared by reference with MsgAdapter, so it is cleared and refilled in place rather than
     * replaced. Each map holds groupId, groupLogoUrl, groupMemberCount and groupName.
     */
    private ArrayList<ArrayMap<String, String>> qunzu_list = new ArrayList();

    SwipeRefreshLayout mSwipeLayout;
    /**
     * The empty view is itself a SwipeRefreshLayout, so pull-to-refresh still works when there are
     * no groups and the list is hidden.
     */
    SwipeRefreshLayout mEmpty;
    TextView mTextEmpty;

    @Override
    public void init(final Bundle savedInstanceState) {
        setContentView(R.layout.xiaoxi_wodequnzu_list_main);
        list = (ListView) findViewById(R.id.xiaoxi_list);
        list.setDivider(new ColorDrawable(Color.GRAY));
        list.setDividerHeight(1);
        findViewById(R.id.tzgg_r_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mEmpty = (SwipeRefreshLayout) findViewById(R.id.swipe_empty);
        mTextEmpty = (TextView) findViewById(R.id.xiaoxi_empty);
        setSwipeLayout(mSwipeLayout);
        setSwipeLayout(mEmpty);
        // The ListView swaps in mEmpty whenever the adapter reports zero items, including while a
        // reload is in progress.
        list.setEmptyView(mEmpty);
        // 点击项
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (position >= 0) {
                    // The click position is used directly as the index into qunzu_list. The tapped
                    // group's id is sent with targetType "1", while the "more" row below sends
                    // targetType "0" and no groupId.
                    String itemId = qunzu_list.get(position).get("groupId");
                    Intent intent = new Intent(Msg_WodeQunzu_MainActivity.this, Msg_XinJiangQunZu_MainActivity.class);
                    intent.putExtra("groupId", itemId);
                    intent.putExtra("targetType","1");
                    startActivityForResult(intent, NEW_DONE);
                }
            }
        });
        adapter = new MsgAdapter(this, list, qunzu_list);
        list.setAdapter(adapter);

        tzgg_rlv_gengduo = (RelativeLayout) findViewById(R.id.tzgg_rlv_gengduo);
        tzgg_rlv_gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Msg_WodeQunzu_MainActivity.this, Msg_XinJiangQunZu_MainActivity.class);
                intent.putExtra("targetType", "0");
                startActivityForResult(intent, NEW_DONE);
            }
        });
        // Posting waits until the layout is attached so the spinner can show. onRefresh is then
        // called by hand, because setRefreshing(true) does not notify the listener.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(true);
                // 下拉刷新
                listener.onRefresh();
            }
        });
    }

    // 下拉刷新
    SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // 数据
            initData();
        }
    };

    /**
     * Gives both layouts the same listener and style, so a pull on either one runs initData.
     */
    public void setSwipeLayout(SwipeRefreshLayout swipeLayout) {
        swipeLayout.setOnRefreshListener(listener);
        swipeLayout.setColorSchemeResources(R.color.color_009AFC);
        swipeLayout.setDistanceToTriggerSync(400);
        swipeLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(this, R.color.white));
        swipeLayout.setSize(SwipeRefreshLayout.DEFAULT);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // resultCode and data are ignored, so even a cancelled return triggers a full reload.
        if (requestCode == NEW_DONE) {
            listener.onRefresh();
            Log.e(TAG, "onRefresh()");
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter's own task is cancelled first. Requests tagged with TAG are cancelled after
        // super.onDestroy, so pending replies for this screen are dropped.
        adapter.cancelTask();
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    /**
     * Clearing and notifying first empties the list and blanks the empty text while loading. The
     * request body is {"params":{"userId":WorkId}}. The URL joins the stored IP and PORT
     * preferences and the API path with no separator, so the IP value must end with ":".
     */
    public void initData() {
        Log.e(TAG, "initData()");
        mTextEmpty.setText("");
        qunzu_list.clear();
        adapter.notifyDataSetChanged();
        JSONObject body = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("userId", MainActivity.WorkId);
            body.put("params", params);
            PostRequest postRequest = OkHttpUtils
                    .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.QUNZU_GET_GROUP_INFO)
                    .postJson(body.toString()).tag(TAG);
            postRequest.execute(new HttpsCallBack());
            // 自定义超时
            mSwipeLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeLayout.isRefreshing()) {
                        mSwipeLayout.setRefreshing(false);
                    }
                    if (mEmpty.isRefreshing()) {
                        mEmpty.setRefreshing(false);
                    }
                }
            }, 15000);
        } catch (Exception e) {
            mTextEmpty.setText("暂无群组数据");
            mSwipeLayout.setRefreshing(false);
            mEmpty.setRefreshing(false);
            Log.e("wodequnzu", "initData()");
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    class HttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            mTextEmpty.setText("暂无群组数据");
            mSwipeLayout.setRefreshing(false);
            mEmpty.setRefreshing(false);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // Groups are collected into a temporary list first. qunzu_list is cleared again here,
            // so a reply from an earlier overlapping refresh is replaced rather than appended to.
            ArrayList<ArrayMap<String, String>> item = new ArrayList();
            qunzu_list.clear();
            try {
                JSONObject obj = JSONObject.parseObject(t);
                // getBoolean returns a Boolean. If "successful" is absent, unboxing it throws, and
                // the catch below shows the empty message.
                if (obj.getBoolean("successful")) {
                    JSONArray items = obj.getJSONArray("resultValue");
                    for (int i = 0; i < items.size(); i++) {
                        JSONObject itemobj = (JSONObject) items.get(i);
                        ArrayMap<String, String> formsItem = new ArrayMap<>();
                        formsItem.put("groupId", itemobj.getString("groupId"));
                        formsItem.put("groupLogoUrl", itemobj.getString("groupLogoUrl"));
                        formsItem.put("groupMemberCount", itemobj.getString("groupMemberCount"));
                        formsItem.put("groupName", itemobj.getString("groupName"));
                        item.add(formsItem);
                    }
                }
                // An unsuccessful reply and an empty array end the same way: the empty message is
                // set and an empty list is bound.
                if (item.size() <= 0) {
                    mTextEmpty.setText("暂无群组数据");
                }
                qunzu_list.addAll(item);
                adapter.notifyDataSetChanged();

                mSwipeLayout.setRefreshing(false);
                mEmpty.setRefreshing(false);
            } catch (Exception e) {
                mTextEmpty.setText("暂无群组数据");
                mSwipeLayout.setRefreshing(false);
                mEmpty.setRefreshing(false);
            }
        }
    }
}
