/*
 * Lets the user search for people who can be added for the record named by the "xsId" extra, tick
 * some of them, and return their ids to the caller. Each getData call sends username, XSId, the
 * search text, a page index and a page size to service code 00813, and GetDataCallBack reads the
 * reply into the list. The shared pageNum field drives paging: search and pull-to-refresh reset it
 * to 0 and replace the rows, load-more raises it and appends, and failed fetches step it back. The
 * add button ends the activity with result code 1 and the checked ids under "CHECKEDLIST".
 */
package com.evmeren.marketleads.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.marketleads.R;
import com.evmeren.marketleads.adapter.EnableSellerAdapter;
import com.evmeren.marketleads.bean.EnableSellerBean;
import nari.app.shangjiguanli.util.ParameterObject;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import nari.app.shangjiguanli.util.EncryptUtil;
import nari.app.shangjiguanli.util.Service_result;
import nari.app.shangjiguanli.util.TokenUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class SellerSearchActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    private TextView titletv, searchTv, addTv;
    private EditText searchEt;
    private ImageView addIv;
    private XListView sellerLv;
    private EnableSellerAdapter enableSellerAdapter;
    private String xsId;
    private View backView;

    /**
     * Set only while a spinner is shown; closeProgress clears it so a later call skips the
     * dismiss.
     */
    private ProgressDialog mProgressDialog;
    private Gson gson = new Gson();

    /**
     * Zero-based page index sent as NowPage; the callback uses 0 to decide between replacing and
     * appending rows.
     */
    private int pageNum = 0;
    /**
     * Rows requested per page, and also the row count at which load-more stays enabled.
     */
    private final int pageSize = 10;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_seller);

        // Sent unchanged as the XSId parameter on every fetch.
        xsId = getIntent().getStringExtra("xsId");

        titletv = (TextView) findViewById(R.id.tv_title);
        backView = findViewById(R.id.back_layout);
        addIv = (ImageView) findViewById(R.id.iv_menu_search);
        searchTv = (TextView) findViewById(R.id.search_tv);
        searchEt = (EditText) findViewById(R.id.search_et);
        addTv = (TextView) findViewById(R.id.add_tv);
        sellerLv = (XListView) findViewById(R.id.seller_xlv);

        titletv.setText("添加人员");
        addIv.setVisibility(View.INVISIBLE);

        // The adapter starts with no rows; the first successful response fills it through
        // refreshList.
        enableSellerAdapter = new EnableSellerAdapter(this, null);
        sellerLv.setAdapter(enableSellerAdapter);

        listener();

        // Only this first load and the search button show the spinner; refresh and load-more rely
        // on the list's own indicators.
        getData(true);
    }

    private void listener() {
        addTv.setOnClickListener(this);
        searchTv.setOnClickListener(this);
        backView.setOnClickListener(this);
        sellerLv.setXListViewListener(this);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Editing the query only resets the page index; no request goes out until search,
                // refresh or load-more runs.
                pageNum = 0;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == addTv) {
            List<String> checkedList = enableSellerAdapter.getCheckSellerIdList();
            Intent intent = new Intent();
            // The cast needs the adapter to return an ArrayList, since this extra takes that type.
            intent.putStringArrayListExtra("CHECKEDLIST", (ArrayList<String>) checkedList);
            // Result code 1 with the checked ids tells the caller which people were picked.
            this.setResult(1, intent);
            this.finish();
        } else if (view == searchTv) {
            pageNum = 0;
            getData(true);
        } else if (view == backView) {
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
        pageNum = 0;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // The index is raised before the request so that NowPage names the next page; the callback
        // lowers it again if the fetch fails.
        pageNum += 1;
        getData(false);
    }

    /**
     * 获取数据
     *
     * @param isFirst whether to show the progress dialog
     */
    private void getData(boolean isFirst) {
        if (isFirst) {
            showProgressDiaLog("正在加载数据...");
        }
        JSONArray array = new JSONArray();
        ParameterObject po1 = new ParameterObject();
        po1.setType("string");
        po1.setName("username");
        // WorkID is inherited from BaseActivity.
        po1.setVaule(WorkID);
        array.add(po1);

        ParameterObject po2 = new ParameterObject();
        po2.setType("string");
        po2.setName("XSId");
        po2.setVaule(xsId);
        array.add(po2);

        ParameterObject po6 = new ParameterObject();
        po6.setType("string");
        po6.setName("Salename");
        po6.setVaule(searchEt.getText().toString());
        array.add(po6);

        ParameterObject po7 = new ParameterObject();
        po7.setType("Integer");
        po7.setName("NowPage");
        // Numbers travel as strings, with the type field marking them Integer; on the first
        // load-more this is "1".
        po7.setVaule(pageNum + "");
        array.add(po7);

        ParameterObject po8 = new ParameterObject();
        po8.setType("Integer");
        po8.setName("PageSize");
        po8.setVaule(pageSize + "");
        array.add(po8);

        UnifiedEntranceBo ub = new UnifiedEntranceBo();
        ub.setCode("00813");
        ub.setRequesttype("post");
        // The parameter list is serialized to JSON and nested as a string inside the request
        // envelope.
        ub.setItemJson(new Gson().toJson(array));
        ub.setToken(TokenUtil.getTokenValue(this));
        Log.i("获得发现列表数据参数", new Gson().toJson(array));

        // The query string carries the envelope after EncryptUtil.mix and URL encoding, while the
        // JSON body below carries the same envelope without mixing; both add lybs 1.
        String jsonstr = EncryptUtil.mix(new Gson().toJson(ub));

        JSONObject object = new JSONObject();
        try {
            object.put("jsonStr", new Gson().toJson(ub).toString());
            object.put("lybs", "1");
            String url = "jsonStr=" + URLEncoder.encode(jsonstr, "UTF-8") +
                    "&lybs=" + 1;
            // Host and port come from stored preferences, with defaults when unset, followed by
            // the business path and the query.
            String URL = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                    + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_BUSINESS_OTHER + "?" + url;
            OkHttpUtils.post(URL).postJson(object.toJSONString()).execute(new GetDataCallBack());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示进度条
     *
     * @param content message shown in the dialog
     */
    private void showProgressDiaLog(String content) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(content);
        mProgressDialog.show();
    }

    /**
     * 关闭进度条
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * A new instance handles each getData reply; it reads the shared pageNum as it stands when the
     * reply arrives.
     */
    class GetDataCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Undo the load-more step so that a retry asks for the same page. For example, a
            // failed fetch of page 1 puts pageNum back to 0; at 0 it is left alone.
            if (pageNum > 0) {
                pageNum--;
            }
            closeProgress();
            // Both indicators are stopped because the callback does not know whether refresh or
            // load-more started the request.
            sellerLv.stopLoadMore();
            sellerLv.stopRefresh();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            sellerLv.stopLoadMore();
            sellerLv.stopRefresh();
            closeProgress();
            // EncryptUtil.backMix turns the raw reply into the JSON text parsed below; a null
            // result ends handling and leaves the list unchanged.
            if (EncryptUtil.backMix(t) == null) {
                return;
            }
            nari.com.baselibrary.utils.Log.e("获取可添加人员列表数据", EncryptUtil.backMix(t));
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject(EncryptUtil.backMix(t));
                String returncode = jsonObject.getString("returncode");
                // Any code other than 1000 counts as a failure: the server message, if present, is
                // shown and the page step is undone, for example 2 back to 1.
                if (!returncode.equals("1000")) {
                    if (new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message") != null) {
                        Toast.makeText(BaseApplication.mContext, "获取可添加人员列表数据失败" + new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"), 1500).show();
                    } else {
                        Toast.makeText(BaseApplication.mContext, "获取可添加人员列表数据失败", 1500).show();
                    }
                    pageNum--;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The reply is parsed again through Gson. Rows are applied only for code 1000, and
                // the message field holds the nested JSON for EnableSellerBean.
                Service_result re1 = gson.fromJson(EncryptUtil.backMix(t), Service_result.class);

                if (re1.getReturncode().equals("1000")) {
                    nari.com.baselibrary.utils.Log.i("可添加人员列表数据", new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"));
                    EnableSellerBean enableSellerBean = gson.fromJson(new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"), EnableSellerBean.class);
                    // A full page may have more rows behind it, so load-more stays on. For
                    // example, 10 rows with pageSize 10 keeps it on, while 7 rows or a null list
                    // turns it off.
                    if (enableSellerBean.getListOfPositionIo().getPosition() != null && enableSellerBean.getListOfPositionIo().getPosition().size() >= pageSize) {
                        sellerLv.setPullLoadEnable(true);
                    } else {
                        sellerLv.setPullLoadEnable(false);
                    }

                    // Page 0 replaces the rows, so a new search or refresh drops earlier results;
                    // later pages append.
                    if (pageNum == 0) {
                        enableSellerAdapter.refreshList(enableSellerBean.getListOfPositionIo().getPosition());
                    } else {
                        enableSellerAdapter.addList(enableSellerBean.getListOfPositionIo().getPosition());
                    }
                }
            } catch (Exception e) {

            }
        }
    }


}
