/*
 * Fetches ten-record pages from a server as JSON POST requests and shows them in a
 * pull-to-refresh, load-more list that has a search box. Every request goes through initData, and
 * each reply reaches the inner callback. The callback reads the shared flags isRefresh and isLoad
 * to decide whether the page replaces the list or is added to it, and which pull indicator to
 * stop. The page counter i is stepped up before a load-more request and stepped back when that
 * request fails or returns nothing. A broadcast receiver, registered in initViews and unregistered
 * in onDestroyView, reloads page one with no search term. initDatas wires listeners onto the views
 * found in initViews, so it can only run after them.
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
import console.nari.mylibrary.utils.GsonUtil;
import console.nari.mylibrary.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.DateUtils;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class WeijinchangFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener {
    private XListView listView;
    /**
     * Backing list handed to the adapter. It is cleared on a first-page reply and added to on a
     * load-more reply, so the adapter built in onResponse keeps showing this same list.
     */
    private List<FKYYListBean.ResultValueBean.ItemsBean> listItems = new ArrayList<FKYYListBean.ResultValueBean.ItemsBean>();
    private String userId;
    /**
     * 1-based number of the last page requested; initData receives it as a string.
     */
    private int i = 1;
    /**
     * Set by onRefresh and onLoadMore before their request, and cleared by the callback once the
     * reply is handled.
     */
    private boolean isRefresh;
    private boolean isLoad;
    private ImageView toTop;
    private TextView tvSousuo;
    private EditText etSousuo;
    private ImageView ivClear;
    /**
     * Search term sent with refresh and load-more requests; set by the search button and emptied
     * by the broadcast.
     */
    private String name;
    private ProgressDialog mProgressDialog;
    private RelativeLayout layNoResult;
    private FragmentItemAdapter adapter;
    /**
     * Resets the page and search term, then reloads page one without a dialog. isLoad is not set,
     * so the reply takes the replace-the-list path in onResponse.
     */
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action.refreshFriend")) {
                i = 1;
                name = "";
                initData(false, "1", "");
            }
        }
    };


    /**
     * The userId put into the arguments here is read back in initDatas and sent with every
     * request.
     */
    public static WeijinchangFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        WeijinchangFragment fragment = new WeijinchangFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initViews() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.refreshFriend");
        // Paired with the unregister call in onDestroyView, so each creation of the view registers
        // the receiver once.
        mActivity.registerReceiver(mRefreshBroadcastReceiver, intentFilter);
        View view = View.inflate(mActivity, R.layout.fragment_item, null);
        listView = (XListView) view.findViewById(R.id.listview);
        layNoResult = (RelativeLayout) view.findViewById(R.id.blank_layout);
        toTop = (ImageView) view.findViewById(R.id.to_top);

        ivClear = (ImageView) view.findViewById(R.id.iv_clear);
        tvSousuo = (TextView) view.findViewById(R.id.tv_sousuo);
        etSousuo = (EditText) view.findViewById(R.id.et_sousuo);

        StringUtil.setEditTextInhibitInputSpeChat(etSousuo);


        return view;
    }

    @Override
    public void onDestroyView() {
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


        // Starts a recreated view from an empty list and page one before the first load.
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
                // The clear icon is visible only while the box holds text.
                if (etSousuo.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Scrolling hides the cursor and the keyboard. The clear icon becomes INVISIBLE if
                // text remains and GONE if the box is empty. getCurrentFocus can return null when
                // no view has focus, and the catch absorbs the resulting exception.
                etSousuo.setCursorVisible(false);
                if (etSousuo.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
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
                // A row tap hides the cursor, clear icon and keyboard in the same way as scrolling
                // does.
                etSousuo.setCursorVisible(false);
                if (etSousuo.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        initData(true, "1", "");
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.to_top) {
            // Row 0 already in view only shows a toast; otherwise the list jumps back to row 0.
            if (listView.getFirstVisiblePosition() == 0) {
                Toast.makeText(mActivity, "已经到顶部了", 1500).show();
            } else {
                listView.setSelection(0);
            }
        } else if (viewId == R.id.tv_sousuo) {
            etSousuo.setCursorVisible(false);
            if (etSousuo.getText().toString().length() > 0) {
                ivClear.setVisibility(View.INVISIBLE);
            } else {
                ivClear.setVisibility(View.GONE);
            }
            // The trimmed text becomes the stored search term, and the search restarts at page one
            // behind the progress dialog.
            name = etSousuo.getText().toString().trim();
            i = 1;
            initData(true, "1", name);
        } else if (viewId == R.id.et_sousuo) {
            etSousuo.setCursorVisible(true);
            if (etSousuo.getText().toString().length() > 0) {
                ivClear.setVisibility(View.VISIBLE);
            } else {
                ivClear.setVisibility(View.INVISIBLE);
            }
        } else if (viewId == R.id.iv_clear) {
            // Clearing the text does not reload; the list keeps the last results until search is
            // tapped again.
            etSousuo.setText("");
            ivClear.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * When isJHD is true, a spinner dialog is shown; closeProgress dismisses it from each callback
     * path. The body carries name, visitStatus "0", pageIndex, pageSize "10" and userId, all as
     * strings. For example, onLoadMore with i at 2 posts pageIndex "3".
     */
    public void initData(boolean isJHD, String page, String name) {
        if (isJHD) {
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("visitStatus", "0");
            jsonObject.put("pageIndex", page);
            jsonObject.put("pageSize", "10");
            jsonObject.put("userId", userId);
            // The base address comes from the stored IP and PORT preferences, falling back to
            // their defaults, followed by a fixed path.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081")
                    + "/jlxmsh/visitor/rest/fkvisitinfo/")
                    .postJson(jsonObject.toString()).tag(this).execute(new WjcHttpsCallBack());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every reply to initData and keeps the list, the flags and the page counter
     * consistent.
     */
    class WjcHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // A failed load-more steps i back, for example from 3 to 2, so the next pull asks for
            // the same page again.
            super.onError(isFromCache, call, response, e);
            closeProgress();
            if (isRefresh) {
                listView.stopRefresh();
                isRefresh = false;
            }
            if (isLoad) {
                i = i - 1;
                listView.stopLoadMore();
                isLoad = false;
            }
        }

        @Override
        public String parseNetworkResponse(Response response) throws Exception {
            // The dialog is closed as soon as the body is read. A read failure shows a toast and
            // returns an empty string.
            closeProgress();
            String ret = "";
            try {
                ret = super.parseNetworkResponse(response);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mActivity, "数据解析失败", 1500).show();
            }
            return ret;
        }

        @Override
        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
            super.onResponse(isFromCache, s, request, response);
            closeProgress();
            Log.e("未进场数据", s);
            try {
                // The "successful" flag is read before mapping to FKYYListBean. Any exception from
                // parsing or mapping ends in the catch below, which stops any running pull
                // indicator and shows the failure toast.
                boolean isSuccess = com.alibaba.fastjson.JSONObject.parseObject(s).getBoolean("successful");
                if (isSuccess) {
                    FKYYListBean fkyyListBean = GsonUtil.GsonToBean(s, FKYYListBean.class);
                    if (isRefresh) {
                        listView.stopRefresh();
                        isRefresh = false;
                    }
                    // isLoad is left true here so the branch below still treats the reply as an
                    // append; getlist clears it.
                    if (isLoad) {
                        listView.stopLoadMore();
                    }
                    if (isLoad) {
                        // An empty load-more page steps i back, for example from 3 to 2. It shows
                        // the blank layout if nothing is listed yet, or a toast if rows are
                        // already shown.
                        if (fkyyListBean.resultValue.items.size() == 0) {
                            if (listItems.size() == 0) {
                                layNoResult.setVisibility(View.VISIBLE);
                                i = i - 1;
                                isLoad = false;
                            } else {
                                Toast.makeText(mActivity, "已经加载到底部", 1500).show();
                                i = i - 1;
                                isLoad = false;
                            }

                        } else {
                            layNoResult.setVisibility(View.GONE);
                            // getlist adds the new rows to listItems, which the existing adapter
                            // already displays, so a notify is enough.
                            getlist(fkyyListBean);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A first-page reply comes from the initial load, refresh, search or
                        // broadcast. An empty page clears the list and shows the blank layout;
                        // otherwise a new adapter is built over listItems.
                        if (fkyyListBean.resultValue.items.size() == 0) {
                            listItems.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            layNoResult.setVisibility(View.VISIBLE);
                        } else {
                            layNoResult.setVisibility(View.GONE);
                            // getlist returns listItems itself, so the new adapter and later
                            // load-more appends share one list.
                            adapter = new FragmentItemAdapter(mActivity, getlist(fkyyListBean));
                            listView.setAdapter(adapter);
                        }

                    }
                } else {
                    // An unsuccessful load-more undoes the page step taken in onLoadMore, so a
                    // retried pull asks for the same page.
                    if (isRefresh) {
                        listView.stopRefresh();
                        isRefresh = false;
                    }

                    if (isLoad) {
                        i = i - 1;
                        listView.stopLoadMore();
                        isLoad = false;
                    }
                    Toast.makeText(mActivity, "获取数据失败", 1500).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (isRefresh) {
                    listView.stopRefresh();
                    isRefresh = false;
                }
                if (isLoad) {
                    i = i - 1;
                    listView.stopLoadMore();
                    isLoad = false;
                }
                Toast.makeText(mActivity, "获取数据失败", 1500).show();
            }
        }
    }

    /**
     * During a load-more, getlist appends the page and clears isLoad; otherwise it replaces the
     * contents. For example, 10 shown rows plus a 4-row load-more page give 14 rows, while a 4-row
     * refresh page leaves 4 rows.
     */
    private List<FKYYListBean.ResultValueBean.ItemsBean> getlist(FKYYListBean fkyyListBean) {
        List<FKYYListBean.ResultValueBean.ItemsBean> items = fkyyListBean.resultValue.items;
        if (isLoad) {
            isLoad = false;
        } else {
            listItems.clear();
        }
        // This loop's i is a local variable and shadows the page counter field.
        for (int i = 0; i < items.size(); i++) {
            listItems.add(items.get(i));
        }
        return listItems;
    }

    @Override
    public void onRefresh() {
        // Reloads page one with the current search term and no dialog. isRefresh tells the
        // callback to stop the refresh indicator.
        isRefresh = true;
        i = 1;
        initData(false, "1", name);
    }

    @Override
    public void onLoadMore() {
        // The page is stepped up before the request, and the callback undoes this on failure or on
        // an empty page.
        i = i + 1;
        isLoad = true;
        initData(false, String.valueOf(i), name);
    }

    /**
     * The dialog is set to null after dismissal, so calls from several callback methods for one
     * request do nothing after the first.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
