/*
 * Screen for rating a bus line and browsing earlier ratings. A header shows the line, plate and
 * driver names plus the rating inputs, above a paged XListView of rating history. init builds the
 * action bar, the list and the header in that order, then fetches page 1 behind a progress dialog.
 * Load more increments pageIndex and sets isLoad; ListHttpsCallBack then either replaces the
 * adapter or appends to it. The commit button posts the rating as JSON and closes the screen on a
 * successful reply. mProgressDialog is shared by both kinds of request and is dismissed through
 * closeProgress.
 */
package nari.app.realtimebus.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;

import nari.app.realtimebus.R;
import nari.app.realtimebus.adapter.ComHistoryAdapter;
import nari.app.realtimebus.bean.ComHistoryBean;
import nari.app.realtimebus.utils.FormatUtil;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @Description: 发表评价
 */
public class CommentActivity extends BaseActivity implements XListView.IXListViewListener {

    private XListView mListView;
    private ComHistoryAdapter myAdapter;
    private TextView tvCommit, lineName, plateNo, driverName;
    private LinearLayout layBack;
    private View view;
    private Intent intent;
    private ProgressDialog mProgressDialog;
    private EditText estimateContent;
    private RatingBar rate;
    /**
     * True while a load-more request is pending. It decides whether a reply appends to the adapter
     * or replaces it, and the reply handlers clear it again.
     */
    private boolean isLoad;
    /**
     * Holds only the most recently parsed page. The accumulated rows live in the adapter's
     * dataList.
     */
    private ArrayList<ComHistoryBean> mDataList = new ArrayList<>();
    /**
     * 1-based page number sent with each history request. It steps back when a load-more page
     * fails or turns out to be past the end.
     */
    private int pageIndex = 1;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.comment_activity);
        initActionBar();
        // initView must run first. It sets the intent and inflates the header that initHeadView
        // reads, and it prepares mListView, which initData's callback uses.
        initView();
        initHeadView();
        initData(true);
    }

    /**
     * 初始化VIEW
     */
    private void initView() {
        // Inflated without a parent; initHeadView later adds it to the list as a header.
        view = LayoutInflater.from(this).inflate(R.layout.comment_history_head, null);
        intent = getIntent();

        mListView = (XListView) findViewById(android.R.id.list);
        mListView.setRefreshTime(FormatUtil.format(new Date()));
        mListView.setPullLoadEnable(true);
        // Only pull-to-load-more is enabled, which matches the empty onRefresh.
        mListView.setPullRefreshEnable(false);
        mListView.setXListViewListener(this);
    }

    /**
     * 初始化HeadView
     */
    private void initHeadView() {
        estimateContent = (EditText) view.findViewById(R.id.rate_content_et);
        rate = (RatingBar) view.findViewById(R.id.rate_rb);
        lineName = (TextView) view.findViewById(R.id.order_no_tv);
        plateNo = (TextView) view.findViewById(R.id.name_tv);
        driverName = (TextView) view.findViewById(R.id.driver_name);
        lineName.setText(intent.getStringExtra("lineName"));
        plateNo.setText(intent.getStringExtra("plateNo"));
        driverName.setText(intent.getStringExtra("driverName"));
        // The header is added before any adapter is set, because older ListView versions require
        // headers to be added before setAdapter.
        mListView.addHeaderView(view);
    }

    /**
     * 初始化数据
     */
    private void initData(boolean showProgress) {
        // Only the first load shows a dialog. Load-more passes false, and closeProgress then finds
        // no dialog to dismiss.
        if (showProgress) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("正在处理中...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }

        // The host and port come from preferences with defaults. With pageIndex 2 and pageSize 20 the
        // server returns rows 21 to 40. A missing id extra is sent as 0.
        OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.BUS_COMMENT_HISTORY + "?" +
                "params={\"filter\":\"{\\\"estimateLineId\\\":\\\"" + intent.getIntExtra("id", 0) + "\\\",\\\"estimateSystemNo\\\":\\\"" + intent.getStringExtra("systemNo") + "\\\"}\"" +
                ",\"pageIndex\":" + pageIndex + ",\"pageSize\":20}").execute(new ListHttpsCallBack());

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

        // The flag and the page increment are set before the request, so the callback knows to
        // append and can undo the increment on failure.
        isLoad = true;
        pageIndex += 1;
        initData(false);
    }

    /**
     * 初始化适配器
     */
    private void setinitAdapter(ArrayList<ComHistoryBean> data) {

        mListView.setVisibility(View.VISIBLE);
        // The first page replaces the adapter. A load-more page is appended to the existing
        // dataList and clears the flag. Example: 20 rows shown plus a new page of 20 gives 40
        // rows.
        if (!isLoad) {
            myAdapter = new ComHistoryAdapter(this, data);
            mListView.setAdapter(myAdapter);
        } else {
            isLoad = false;
            myAdapter.dataList.addAll(data);
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 停止刷新与加载
     */
    private void stopRefreshAndLoadMore() {
        // Only load-more requests need their footer stopped, since pull-to-refresh is disabled.
        if (isLoad) {
            mListView.stopLoadMore();
        }
    }


    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        layBack = (LinearLayout) findViewById(R.id.layBack);
        tvCommit = (TextView) findViewById(R.id.tv_commit);

        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A rating of 0 means no star was chosen, so nothing is sent.
                if (rate.getRating() == 0) {
                    Toast.makeText(CommentActivity.this, "请选择评论星级！", Toast.LENGTH_SHORT).show();
                } else {
                    mProgressDialog = new ProgressDialog(CommentActivity.this);
                    mProgressDialog.setMessage("正在处理中...");
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mProgressDialog.show();

                    // The body carries the line id, the system number, the float star rating and
                    // the typed text.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("estimateLineId", intent.getIntExtra("id", 0));
                        jsonObject.put("estimateSystemNo", intent.getStringExtra("systemNo"));
                        jsonObject.put("estimateStars", rate.getRating());
                        jsonObject.put("estimateContent", estimateContent.getText().toString());

                        Log.i("班车线路评价接口参数", jsonObject.toString());
                        OkHttpUtils
                                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.BUS_COMMENT)
                                .postJson(jsonObject.toString()).execute(new HttpsCallBack());
                    } catch (Exception e) {
                        // An exception while building or sending the request is only printed.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 网络请求返回实体
     */
    class HttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response,
                            @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Any transport failure shows a toast and dismisses the dialog, and the typed rating
            // stays in the form.
            Toast.makeText(CommentActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request,
                               Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                nari.com.baselibrary.utils.Log.i("班车线路评价接口", t);
                closeProgress();
                com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(t);
                // successful true closes the screen, and false shows a failure toast. A missing
                // successful key or an unparsable body throws and is only logged; the dialog was
                // already closed by then.
                if (json.getBoolean("successful")) {
                    Toast.makeText(CommentActivity.this, "感谢您的评价", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(CommentActivity.this, "班车评价失败", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                android.util.Log.e("班车评价-catch", e.toString());
            }
        }
    }

    /**
     * 关闭弹出框
     */
    protected void closeProgress() {
        // The null check makes this safe to call from any callback, even when no dialog was shown.
        // Setting the field to null stops a second dismiss.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 网络请求返回实体
     */
    class ListHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response,
                            @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
            stopRefreshAndLoadMore();
            // Rolls back the page increment made in onLoadMore, so the next load more asks for the
            // same page again.
            if (isLoad) {
                pageIndex -= 1;
                isLoad = false;
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request,
                               Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                nari.com.baselibrary.utils.Log.i("班车历史评价", t);
                closeProgress();
                com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(t);
                if (json.getBoolean("successful")) {

                    Gson gson = new Gson();
                    JSONArray items = json.getJSONObject("resultValue").getJSONArray("items");
                    // A TypeToken keeps the generic element type ComHistoryBean, which a plain
                    // class literal would lose.
                    mDataList = gson.fromJson(items.toString(), new TypeToken<ArrayList<ComHistoryBean>>() {
                    }.getType());
                    String itemCount = json.getJSONObject("resultValue").getString("itemCount");
                    stopRefreshAndLoadMore();
                    // An empty first page installs an empty adapter. An empty load-more page keeps
                    // the existing rows and does not step pageIndex back. Both cases clear the
                    // flag and show the end toast.
                    if (mDataList == null || mDataList.size() == 0) {
                        if (!isLoad) {
                            myAdapter = new ComHistoryAdapter();
                            mListView.setAdapter(myAdapter);
                        }
                        isLoad = false;
                        Toast.makeText(CommentActivity.this, "加载到底部！", Toast.LENGTH_SHORT).show();
                    } else {
                        // If the adapter already holds itemCount rows, this page is dropped and
                        // pageIndex steps back, so the next load more asks for the same page.
                        // Example: itemCount "40" with 40 rows shown. A non-numeric itemCount
                        // throws and is logged.
                        if (myAdapter != null && myAdapter.dataList.size() == Integer.parseInt(itemCount)
                                && isLoad == true) {
                            Toast.makeText(CommentActivity.this, "加载到底部！", Toast.LENGTH_SHORT).show();
                            pageIndex -= 1;
                            isLoad = false;
                        } else {
                            setinitAdapter(mDataList);
                        }
                    }
                } else {
                    // An unsuccessful reply is handled like a network error as far as paging goes.
                    stopRefreshAndLoadMore();
                    if (isLoad) {
                        pageIndex -= 1;
                        isLoad = false;
                    }
                }

            } catch (Exception e) {
                android.util.Log.e("班车历史评价-catch", e.toString());
            }
        }
    }
}
