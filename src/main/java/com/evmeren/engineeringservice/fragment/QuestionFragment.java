/*
 * Shows a paged, searchable list of QuestionBean entries for the logged-in user. getQuestion sends
 * the current pageNo, a page size of 20, the user id and any search text as JSON. On success it
 * replaces questionList for page 1 or appends to it for later pages, then redraws the adapter
 * built over that list. Search, pull-to-refresh and pull-up loading differ only in how they set
 * pageNo before calling getQuestion.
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
import com.evmeren.engineeringservice.adapter.QuestionAdapter;
import com.evmeren.engineeringservice.bean.QuestionBean;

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

public class QuestionFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener {

    private List<QuestionBean.ResultValueBean> questionList = new ArrayList<>();
    private QuestionAdapter questionAdapter;
    /**
     * 1-based page to request next. Load-more raises it by one, and a failed request beyond page 1
     * lowers it again.
     */
    private int pageNo = 1;
    private XListView questionLv;

    private EditText searchEt;
    private TextView searchTv,noDataTv;

    public QuestionFragment() {

    }

    public static QuestionFragment newInstance() {
        QuestionFragment fragment = new QuestionFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View viewFrag = inflater.inflate(R.layout.fragment_atttention, container, false);
        noDataTv = (TextView) viewFrag.findViewById(R.id.nodata_tv);
        questionLv = (XListView) viewFrag.findViewById(R.id.attention_lv);
        questionLv.setXListViewListener(this);
        questionLv.setPullLoadEnable(true);
        questionLv.setPullRefreshEnable(true);

        searchEt = (EditText) viewFrag.findViewById(R.id.search_et);
        searchTv = (TextView) viewFrag.findViewById(R.id.search_tv);
        searchTv.setOnClickListener(this);

        questionAdapter = new QuestionAdapter(getActivity(),questionList);
        questionLv.setAdapter(questionAdapter);

        getQuestion();
        return viewFrag;
    }

    public void getQuestion() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/cxylwt");
        jsonObject.put("pageIndex", "" + pageNo);
        jsonObject.put("pageSize", "20");
        jsonObject.put("userId", BaseActivity.isc_Login_Id);

        // Search text is sent as txtj only when it is not blank, so an empty box asks for the
        // unfiltered list.
        if (!TextUtils.isEmpty(searchEt.getText().toString())) {
            jsonObject.put("txtj", searchEt.getText().toString());
        }


        // The address comes from the same IP and PORT preferences, with the same defaults, that
        // the other list screens use.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.engineeringService)
                .tag(this)
                .postJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // Rolls back the increment from onLoadMore so that the next pull-up
                        // retries the same page.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        questionLv.stopLoadMore();
                        questionLv.stopRefresh();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String body, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, body, request, response);
                        questionLv.stopLoadMore();
                        questionLv.stopRefresh();
                        // Any exception while parsing the body or updating the list is caught and
                        // ignored. The loading indicators have already been stopped above.
                        try {
                            Gson gson = new Gson();
                            QuestionBean questionBean = gson.fromJson(body, QuestionBean.class);
                            if (questionBean.isSuccessful()) {

                                // Later pages are appended to the rows already shown. Page 1 sets
                                // the empty-state text and then replaces the whole list.
                                if (pageNo > 1) {
                                    questionList.addAll(questionBean.getResultValue());
                                } else {
                                    if (pageNo == 1 && (questionBean.getResultValue() == null || questionBean.getResultValue().isEmpty())) {
                                        noDataTv.setVisibility(View.VISIBLE);
                                    } else {
                                        noDataTv.setVisibility(View.INVISIBLE);
                                    }
                                    questionList.clear();
                                    if (questionBean.getResultValue() != null) {
                                        questionList.addAll(questionBean.getResultValue());
                                    }
                                }
                                questionAdapter.notifyDataSetChanged();
                            }
                        }  catch (Exception e) {

                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v == searchTv) {
            // Hides the keyboard and restarts from page 1, so a new search never appends to the
            // results of an earlier query.
            hideKeyboard();
            pageNo = 1;
            getQuestion();
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getQuestion();
    }

    @Override
    public void onLoadMore() {
        // Increments before the request so that onResponse sees a page above 1 and appends.
        pageNo++;
        getQuestion();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(){
        // Uses the activity's decor view token, which hides the keyboard regardless of which view
        // has focus.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

}
