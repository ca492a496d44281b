/*
 * Shows a paged, searchable list of AttentionBean.ResultValueBean items in an XListView with
 * pull-to-refresh and pull-to-load-more. Creating the view, tapping search, refreshing and loading
 * more each set the shared pageNo field and then call getAttention, which posts a JSON body with
 * that page, a fixed page size of 20, the login id and the optional search text. The response
 * callback stops both list indicators, then on page 1 replaces the list, showing the no-data label
 * when it is empty, and on later pages appends to it. A failed or unsuccessful later page rolls
 * pageNo back by one so the next pull asks for that page again.
 */
package com.evmeren.engineeringservice.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.adapter.AttentionAdapter;
import com.evmeren.engineeringservice.bean.AttentionBean;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class AttentionFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener {
    private EditText searchEt;
    private TextView searchTv;
    private TextView noDataTv;
    private XListView attentionLv;
    private AttentionAdapter attentionAdapter;
    /**
     * Shared by reference with the adapter; the fragment changes it in place and then calls
     * notifyDataSetChanged, so the field must not be reassigned.
     */
    private List<AttentionBean.ResultValueBean> attentionList = new ArrayList<>();
    /**
     * Refresh and search set it to 1, and onLoadMore raises it before the request, so it always
     * names the page being requested.
     */
    private int pageNo = 1;// 页码数

    public static AttentionFragment newInstance() {
        AttentionFragment fragment = new AttentionFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewFrag = inflater.inflate(R.layout.fragment_atttention, container, false);

        noDataTv = (TextView) viewFrag.findViewById(R.id.nodata_tv);
        attentionLv = (XListView) viewFrag.findViewById(R.id.attention_lv);
        attentionLv.setXListViewListener(this);
        attentionLv.setPullLoadEnable(true);
        attentionLv.setPullRefreshEnable(true);
        searchEt = (EditText) viewFrag.findViewById(R.id.search_et);
        searchTv = (TextView) viewFrag.findViewById(R.id.search_tv);
        searchTv.setOnClickListener(this);

        attentionAdapter = new AttentionAdapter(getActivity(), attentionList);
        attentionLv.setAdapter(attentionAdapter);
        // 获取任务单数据
        getAttention();
        return viewFrag;
    }

    /**
     * 获取关注事项列表
     */
    public void getAttention() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/cxzysx");
        // Sent as a string; after two load-mores pageNo is 3 and the body carries "3".
        jsonObject.put("pageIndex", pageNo + "");
        jsonObject.put("pageSize", "20");
        jsonObject.put("userId", BaseActivity.isc_Login_Id);
        // The search key is added only when text is entered, so an empty box sends an unfiltered
        // query.
        if (!TextUtils.isEmpty(searchEt.getText().toString())) {
            jsonObject.put("txtj", searchEt.getText().toString());
        }

        // The base address joins the IP and PORT preferences, falling back to built-in defaults
        // when they are unset, then appends the service path.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.engineeringService)
                .tag(this)
                .postJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response,
                                        @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        attentionLv.stopLoadMore();
                        attentionLv.stopRefresh();
                        // Undo the increment from onLoadMore: a failed request for page 3 leaves
                        // pageNo at 2, so the next pull asks for 3 again; page 1 is never lowered.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request,
                                           @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        // Both indicators are stopped whichever gesture started the request.
                        attentionLv.stopLoadMore();
                        attentionLv.stopRefresh();
                        try {
                            Gson gson = new Gson();
                            AttentionBean attentionBean = gson.fromJson(s, AttentionBean.class);

                            if (attentionBean.isSuccessful()) {
                                if (pageNo > 1) {
                                    // A later page is appended to the rows already shown.
                                    attentionList.addAll(attentionBean.getResultValue());
                                } else {
                                    if (pageNo == 1 && (attentionBean.getResultValue() == null ||
                                            attentionBean.getResultValue().isEmpty())) {
                                        noDataTv.setVisibility(View.VISIBLE);
                                    } else {
                                        noDataTv.setVisibility(View.INVISIBLE);
                                    }
                                    // Cleared before adding so that a refresh or new search
                                    // replaces the old rows instead of stacking on top of them.
                                    attentionList.clear();
                                    if (attentionBean.getResultValue() != null) {
                                        attentionList.addAll(attentionBean.getResultValue());
                                    }
                                }
                                attentionAdapter.notifyDataSetChanged();
                            } else if (pageNo > 1) {
                                pageNo--;
                            }
                        } catch (Exception e) {
                            // Parse failures are only printed; the list keeps its old contents,
                            // and the indicators were already stopped above.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v == searchTv) {
            hideKeyboard();
            // A new search starts again from page 1, so its results replace the current list.
            pageNo = 1;
            getAttention();
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getAttention();
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Raised before the request; the error paths above lower it again.
        pageNo++;
        getAttention();
    }

    /**
     * 收起键盘
     */
    private void hideKeyboard() {
        // Uses the host activity's window token, so it depends on the fragment still being
        // attached when search is tapped.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }
}
