/*
 * Shows a paged, searchable list of feedback records loaded from the engineering service.
 * onCreateView wires up the pull-to-refresh list, the search button and the adapter, then asks for
 * the first page. getFeedBack posts a JSON body with the endpoint path, page index, page size 20,
 * user id and an optional search text. Its callback either replaces or appends to feedBackList,
 * which the adapter displays. pageNo is the shared state: search and refresh reset it to 1,
 * load-more raises it before the request, and a failed request lowers it again.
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
import com.evmeren.engineeringservice.adapter.FeedbackAdapter;
import com.evmeren.engineeringservice.bean.FeedBackBean;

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

public class FeedBackFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener {
    private XListView feedbackLv;
    private EditText searchEt;
    private TextView searchTv;
    private TextView noDataTv;
    private FeedbackAdapter feedbackAdapter;
    /**
     * The adapter holds this same list instance, so the callback changes it in place and then
     * calls notifyDataSetChanged; assigning a new list here would leave the adapter showing stale
     * rows.
     */
    private List<FeedBackBean.ResultValueBean> feedBackList = new ArrayList<>();
    /**
     * One-based page number sent as pageIndex, with up to 20 rows per page.
     */
    private int pageNo = 1;

    public static FeedBackFragment newInstance() {
        FeedBackFragment fragment = new FeedBackFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewFrag = inflater.inflate(R.layout.fragment_atttention, container, false);
        noDataTv = viewFrag.findViewById(R.id.nodata_tv);
        feedbackLv = viewFrag.findViewById(R.id.attention_lv);
        feedbackLv.setXListViewListener(this);
        feedbackLv.setPullLoadEnable(true);
        feedbackLv.setPullRefreshEnable(true);
        searchEt = viewFrag.findViewById(R.id.search_et);
        searchTv = viewFrag.findViewById(R.id.search_tv);
        searchTv.setOnClickListener(this);
        feedbackAdapter = new FeedbackAdapter(getActivity(), feedBackList);
        feedbackLv.setAdapter(feedbackAdapter);

        // The first load runs after searchEt is bound, because getFeedBack reads the search box.
        getFeedBack();

        return viewFrag;
    }

    public void getFeedBack() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/cxgcfc");
        jsonObject.put("pageIndex", String.valueOf(pageNo));
        jsonObject.put("pageSize", "20");
        jsonObject.put("userId", BaseActivity.isc_Login_Id);
        // The filter key is added only when the box has text, so an empty box leaves txtj out of
        // the request entirely.
        if (!TextUtils.isEmpty(searchEt.getText().toString())) {
            jsonObject.put("txtj", searchEt.getText().toString());
        }
        // The base address is built from the saved IP and PORT preferences, each with a fallback
        // default, and the service path is appended; tag(this) labels the request with this
        // fragment.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.engineeringService).tag(this).postJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                feedbackLv.stopLoadMore();
                feedbackLv.stopRefresh();
                // This undoes the increment from onLoadMore: if page 3 fails, pageNo returns to 2,
                // so the next load-more asks for page 3 again; page 1 never drops to 0.
                if (pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                super.onResponse(isFromCache, s, request, response);
                feedbackLv.stopLoadMore();
                feedbackLv.stopRefresh();
                try {
                    Gson gson = new Gson();
                    FeedBackBean feedBackBean = gson.fromJson(s, FeedBackBean.class);
                    // An unsuccessful result leaves both the list and the no-data label as they
                    // were.
                    if (feedBackBean.isSuccessful()) {
                        // Later pages are appended, while page 1 (first load, refresh or search)
                        // replaces the contents.
                        if (pageNo > 1) {
                            feedBackList.addAll(feedBackBean.getResultValue());
                        } else {
                            // The no-data label depends only on the first page; for example, a
                            // search that returns an empty or null result shows it.
                            if (pageNo == 1 && (feedBackBean.getResultValue() == null || feedBackBean.getResultValue().isEmpty())) {
                                noDataTv.setVisibility(View.VISIBLE);
                            } else {
                                noDataTv.setVisibility(View.INVISIBLE);
                            }
                            // The list is cleared only after a successful parse, so a failed
                            // refresh keeps the old rows on screen.
                            feedBackList.clear();
                            if (feedBackBean.getResultValue() != null) {
                                feedBackList.addAll(feedBackBean.getResultValue());
                            }
                        }
                        feedbackAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the search button is registered with this listener.
        if (v == searchTv) {
            hideKeyboard();
            // A new search starts again at the first page, so its results replace the list instead
            // of being appended.
            pageNo = 1;
            getFeedBack();
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getFeedBack();
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, and onError rolls it back if the request
        // fails.
        pageNo++;
        getFeedBack();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token is used, so the keyboard is hidden whichever field has
        // focus.
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }
}
