/*
 * Shows a searchable list of records fetched by POST in pages of ten inside an XListView.
 * initViews inflates the layout and registers a broadcast receiver that onDestroyView unregisters,
 * and initDatas wires the listeners and requests page 1. Every request goes through initData, and
 * AllHttpsCallBack maps the reply into FKYYListBean and then either replaces the list (first page,
 * search, refresh, broadcast) or appends to it (load-more). The flags isRefresh and isLoad and the
 * page counter i are shared between the pull handlers and the callback, which stops the pull
 * indicators and rolls i back when a load-more fails or comes back empty.
 */
package console.nari.mylibrary.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import console.nari.mylibrary.R;
import console.nari.mylibrary.adapter.FragmentItemAdapter;
import console.nari.mylibrary.base.BaseFragment;
import console.nari.mylibrary.bean.FKYYListBean;
import console.nari.mylibrary.configs.Constants;
import console.nari.mylibrary.utils.GsonUtil;
import console.nari.mylibrary.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.utils.DateUtils;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class AllFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener {


    private XListView listView;
    /**
     * Backing list handed to the adapter; getlist clears or appends to this same instance, so the
     * adapter sees the change after notifyDataSetChanged.
     */
    private List<FKYYListBean.ResultValueBean.ItemsBean> listItems = new ArrayList<>();

    /**
     * Set by onRefresh and cleared in the callback once the refresh indicator has been stopped.
     */
    private boolean isRefresh;
    /**
     * Set by onLoadMore; getlist uses it to append instead of replace, and every callback path
     * clears it.
     */
    private boolean isLoad;
    /**
     * Current page index, starting at 1; onLoadMore increments it before requesting and the
     * failure or empty paths decrement it, so it stays on the last page actually loaded.
     */
    private int i = 1;
    private RelativeLayout layNoResult;
    private FragmentItemAdapter adapter;
    private ProgressDialog mProgressDialog;
    private ImageView toTop;
    private TextView tvSousuo;
    private EditText etSousuo;
    /**
     * Last submitted search text, reused by refresh and load-more so paging stays within the same
     * search.
     */
    private String name;
    private ImageView ivClear;
    private RelativeLayout rlSousuo;
    private String userId;

    /**
     * Passes userId through the argument Bundle, which the framework restores when the fragment is
     * recreated.
     */
    public static AllFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        AllFragment fragment = new AllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initViews() {
        //注册更新广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.refreshFriend");
        // Registered here and unregistered in onDestroyView, so the two calls stay paired for each
        // created view.
        mActivity.registerReceiver(mRefreshBroadcastReceiver, intentFilter);

        View view = View.inflate(mActivity, R.layout.fragment_item, null);
        listView = (XListView) view.findViewById(R.id.listview);
        layNoResult = (RelativeLayout) view.findViewById(R.id.blank_layout);
        toTop = (ImageView) view.findViewById(R.id.to_top);
        tvSousuo = (TextView) view.findViewById(R.id.tv_sousuo);
        etSousuo = (EditText) view.findViewById(R.id.et_sousuo);
        StringUtil.setEditTextInhibitInputSpeChat(etSousuo);
        ivClear = (ImageView) view.findViewById(R.id.iv_clear);
        rlSousuo = (RelativeLayout) view.findViewById(R.id.rl_sousuo);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this relies on initViews having run.
        mActivity.unregisterReceiver(mRefreshBroadcastReceiver);
        super.onDestroyView();
    }

    @Override
    public void initDatas() {
        userId = (String) getArguments().get("userId");
        listView.setRefreshTime(DateUtils.getCurrentTime());
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // Resets the list and page counter so a recreated view starts again from page 1.
        listItems.clear();
        i = 1;

        toTop.setOnClickListener(this);
        tvSousuo.setOnClickListener(this);
        etSousuo.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        etSousuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box holds text.
                if(etSousuo.getText().toString().length()>0){
                    ivClear.setVisibility(View.VISIBLE);
                }else{
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll ends editing: the cursor is hidden, the clear icon is hidden
                // (INVISIBLE keeps its space when text remains, GONE otherwise) and the keyboard
                // is dismissed.
                etSousuo.setCursorVisible(false);
                if(etSousuo.getText().toString().length()>0){
                    ivClear.setVisibility(View.INVISIBLE);
                }else{
                    ivClear.setVisibility(View.GONE);
                }
                try {
                    //取消键盘
                    InputMethodManager imm1 = (InputMethodManager) mActivity.getSystemService(mActivity.INPUT_METHOD_SERVICE);
                    // getCurrentFocus can return null when nothing has focus; the catch absorbs
                    // that and any other failure here.
                    imm1.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a row ends editing the same way a scroll does, and nothing else
                // happens.
                etSousuo.setCursorVisible(false);
                if(etSousuo.getText().toString().length()>0){
                    ivClear.setVisibility(View.INVISIBLE);
                }else{
                    ivClear.setVisibility(View.GONE);
                }
                try {
                    //取消键盘
                    InputMethodManager imm1 = (InputMethodManager) mActivity.getSystemService(mActivity.INPUT_METHOD_SERVICE);
                    imm1.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The first load shows the progress dialog and asks for page 1 with no search text.
        initData(true, "1", "");

    }

    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Resets paging and the search text, then reloads page 1 without the progress dialog.
            if (intent.getAction().equals("action.refreshFriend")) {//更新列表的广播
                i = 1;
                name = "";
                initData(false, "1", "");
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.to_top) {
            // At the top already, the user gets a toast instead of a scroll.
            if (listView.getFirstVisiblePosition() == 0) {
                Toast.makeText(mActivity, "已经到顶部了", 1500).show();
            } else {
                listView.setSelection(0);
            }
        } else if (id == R.id.tv_sousuo) {
            // The trimmed text is stored for later paging, editing ends, and the list reloads from
            // page 1 with the dialog.
            name = etSousuo.getText().toString().trim();
            etSousuo.setCursorVisible(false);
            if(etSousuo.getText().toString().length()>0){
                ivClear.setVisibility(View.INVISIBLE);
            }else{
                ivClear.setVisibility(View.GONE);
            }
            i = 1;
            initData(true, "1", name);
        } else if (id == R.id.et_sousuo) {
            // Tapping the box resumes editing and shows the clear icon if there is text.
            etSousuo.setCursorVisible(true);
            if(etSousuo.getText().toString().length()>0){
                ivClear.setVisibility(View.VISIBLE);
            }else{
                ivClear.setVisibility(View.INVISIBLE);
            }
        } else if (id == R.id.iv_clear) {
            // Only the box is emptied; the stored search text and the shown list stay until the
            // next search.
            etSousuo.setText("");
            ivClear.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the JSON body (name, empty visitStatus, page, fixed page size "10", userId), with the
     * page sent as a string, and posts it; the reply is handled by AllHttpsCallBack.
     */
    public void initData(boolean isShow, String page, String name) {

        // Only user-started loads show the dialog; pull actions and the broadcast rely on the
        // list's own indicators.
        if (isShow) {
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("visitStatus", "");
            jsonObject.put("pageIndex", page);
            jsonObject.put("pageSize", "10");
            jsonObject.put("userId", userId);
            // Host and port come from shared preferences and fall back to defaults when they are
            // unset.
            PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + Constants.SERVER_URL + Constants.PT_LIST)
                    .postJson(jsonObject.toString())
                    .tag(this);
            postRequest.execute(new AllHttpsCallBack());
        } catch (Exception e) {
            // Errors while building the body are only logged, and no callback runs for this
            // request.
            e.printStackTrace();
        }
    }

    /**
     * Merges one page into listItems and returns that same list: a load-more appends and clears
     * isLoad, any other reply replaces the contents. For example, with 10 rows shown, a load-more
     * returning 10 gives 20, while a refresh returning 10 leaves 10.
     */
    private List<FKYYListBean.ResultValueBean.ItemsBean> getlist(FKYYListBean FKYYListBean) {
        List<FKYYListBean.ResultValueBean.ItemsBean> list = FKYYListBean.resultValue.items;
        if (isLoad) {
            isLoad = false;
        } else {
            listItems.clear();
        }

        for (int i = 0; i < list.size(); i++) {
            listItems.add(list.get(i));
        }
        return listItems;
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1 but keeps the current search text.
        isRefresh = true;
        i = 1;
        initData(false, "1", name);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request; if the request fails or returns nothing, the
        // callback decrements it back. For example, i goes from 3 to 4, an empty reply sets it
        // back to 3.
        i++;
        isLoad = true;
        initData(false, String.valueOf(i), name);
    }

    protected void closeProgress() {
        // The null check lets every callback path call this; clearing the field makes later calls
        // do nothing.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    class AllHttpsCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // A transport failure stops whichever pull indicator is running and undoes the page
            // increment of a load-more.
            super.onError(isFromCache, call, response, e);
            closeProgress();
            if (isRefresh) {
                listView.stopRefresh();
                isRefresh = false;
            }
            if (isLoad) {
                listView.stopLoadMore();
                isLoad = false;
                i--;
            }
        }

        @Override
        public String parseNetworkResponse(Response response) throws Exception {
            // The dialog closes as soon as the body is read; a read failure shows a toast and
            // returns an empty string instead of throwing.
            closeProgress();
            String data = "";
            try{
                data = super.parseNetworkResponse(response);
            }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(mActivity, "数据解析失败", 1500).show();
            }
            return data;
        }

        @Override
        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
            super.onResponse(isFromCache, s, request, response);
            closeProgress();
            Log.e("全部数据", s);

            try {
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(s);
                if (jsonObject.getBoolean("successful")) {

                    FKYYListBean FKYYListBean = GsonUtil.GsonToBean(s, FKYYListBean.class);
                    if (isRefresh) { //下拉刷新
                        listView.stopRefresh();
                        isRefresh = false;
                    }

                    // For a load-more, an empty page means either no records at all (blank layout
                    // shown) or the end of the data (toast, i rolled back); otherwise the page is
                    // appended.
                    if (isLoad) {
                        listView.stopLoadMore();
                    }
                    if (isLoad) {
                        if (FKYYListBean.resultValue.items.size() == 0) {
                            if (listItems.size() == 0) {
                                layNoResult.setVisibility(View.VISIBLE);
                                isLoad = false;
                            } else {
                                Toast.makeText(mActivity, "已经加载到底部", 1500).show();
                                i--;
                                isLoad = false;
                            }
                        } else {
                            layNoResult.setVisibility(View.GONE);
                            getlist(FKYYListBean);
                            // Appending reuses the existing adapter, since getlist fills the same
                            // list that adapter was built over.
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        // A first-page reply replaces everything: an empty page shows the blank
                        // layout and clears the list, otherwise a new adapter is built over
                        // listItems.
                        if (FKYYListBean.resultValue.items.size() == 0) {
                            layNoResult.setVisibility(View.VISIBLE);
                            listItems.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            layNoResult.setVisibility(View.GONE);
                            adapter = new FragmentItemAdapter(mActivity, getlist(FKYYListBean));
                            listView.setAdapter(adapter);
                        }
                    }
                } else {
                    // The server reported failure. A load-more rolls the page counter back and any
                    // running pull indicator is stopped.
                    if (isRefresh) { //下拉刷新
                        listView.stopRefresh();
                        isRefresh = false;
                    }
                    if (isLoad) {
                        i--;
                        listView.stopLoadMore();
                        isLoad = false;
                    }
                    Toast.makeText(mActivity, "获取数据失败", 1500).show();
                }
            } catch (Exception e) {
                // Parse or handling errors land here. Any running pull indicator is stopped.
                e.printStackTrace();
                if (isRefresh) {
                    listView.stopRefresh();
                    isRefresh = false;
                }
                if (isLoad) {
                    listView.stopLoadMore();
                    isLoad = false;
                    i--;
                }
                Toast.makeText(mActivity, "获取数据失败", 1500).show();
            }
        }
    }
}
