/*
 * Shows a paged, searchable list of visitor records with visit status "2" for one user. The
 * records are fetched by POSTing JSON to a server whose host and port come from stored
 * preferences. initViews registers a refresh broadcast receiver and binds the views, and initDatas
 * wires the listeners and requests page 1. Pull-to-refresh, search, the broadcast and load-more
 * all call initData, and every response lands in YlkHttpsCallBack. The shared fields i, isRefresh,
 * isLoad and name tell that callback which request it is answering: load-more appends to
 * listItems, and every other request replaces it.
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
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.utils.DateUtils;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 已离开
 */

public class YilikaiFragment extends BaseFragment implements View.OnClickListener,
        XListView.IXListViewListener {
    /**
     * Pull-to-refresh list whose listener is this fragment; its adapter is set only after a
     * non-empty response that did not come from load-more.
     */
    private XListView listView;
    /**
     * Read from the arguments in initDatas and sent as "userId" in every request body.
     */
    private String userId;
    /**
     * Current search term, reused by onRefresh and onLoadMore so that paging stays within the same
     * search; it stays null until the search button or the broadcast assigns it.
     */
    private String name;
    /**
     * The adapter holds this same list object, and getlist changes it in place so that
     * notifyDataSetChanged shows the new rows.
     */
    private List<FKYYListBean.ResultValueBean.ItemsBean> listItems = new ArrayList<>(); // 填充数据
    private RelativeLayout layNoResult;
    private FragmentItemAdapter adapter;
    /**
     * Set by onRefresh; the callback checks it to stop the refresh header and then clears it.
     */
    private boolean isRefresh;
    /**
     * Refresh, search and the broadcast reset it to 1; after pages 1 and 2 have loaded it is 2, so
     * the next load-more asks for page 3.
     */
    private int i = 1; // 设置初始开始页为1
    /**
     * Set by onLoadMore; getlist and the callback read it to choose appending over replacing, and
     * then clear it.
     */
    private boolean isLoad; // 是否加载
    /**
     * Created only for requests made with cancelable true; closeProgress dismisses it and drops
     * the reference.
     */
    private ProgressDialog mProgressDialog;
    private ImageView toTop, ivClear;
    private TextView tvSousuo;
    private EditText etSousuo;

    /**
     * Keeps userId in the argument bundle so it survives the fragment being recreated; initDatas
     * reads it back.
     */
    public static YilikaiFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        YilikaiFragment fragment = new YilikaiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A broadcast with this action resets the page and the search text and reloads page 1 without
     * a dialog; because isRefresh and isLoad are both false, the response takes the replace
     * branch.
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

    @Override
    public View initViews() {
        // The receiver is registered on the activity, so the matching unregister in onDestroyView
        // is needed to stop it outliving the view.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.refreshFriend");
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
        // Pairs with the registration in initViews; unregistering a receiver that is not
        // registered throws, so each view creation must register exactly once.
        mActivity.unregisterReceiver(mRefreshBroadcastReceiver);
        super.onDestroyView();
    }

    @Override
    public void initDatas() {
        // Relies on the fragment having been built through newInstance; without arguments,
        // getArguments() is null and this line throws.
        userId = (String) getArguments().get("userId");
        listView.setRefreshTime(DateUtils.getCurrentTime());
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // Each initialization starts from an empty list and page 1.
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

            // The clear icon is visible only while the search box holds text.
            @Override
            public void afterTextChanged(Editable s) {
                if (etSousuo.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Any change in scroll state hides the cursor, the clear icon and the soft keyboard; the
        // icon becomes INVISIBLE, keeping its space, when there is text, and GONE otherwise.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                etSousuo.setCursorVisible(false);
                if (etSousuo.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
                try {
                    InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus() can return null when no view has focus; the catch absorbs
                    // the resulting exception so scrolling carries on.
                    inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Tapping a row only dismisses the cursor and keyboard in the same way as scrolling; no
        // other action is taken here.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
        switch (v.getId()) {
            case R.id.to_top:

                // When position 0 is already visible the list is at the top, so a toast is shown
                // instead of scrolling.
                if (listView.getFirstVisiblePosition() == 0) {
                    Toast.makeText(mActivity, "已经到顶部了", 1500).show();
                } else {
                    listView.setSelection(0);
                }
                break;
            case R.id.tv_sousuo:
                etSousuo.setCursorVisible(false);
                if (etSousuo.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
                // The trimmed text becomes the stored search term; an empty box sends "", the same
                // name the first load sends.
                name = etSousuo.getText().toString().trim();
                i = 1;
                // Passing true shows the progress dialog; isRefresh and isLoad stay false, so the
                // response replaces the list.
                initData(true, "1", name);

                break;
            case R.id.et_sousuo:
                etSousuo.setCursorVisible(true);
                if (etSousuo.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.iv_clear:
                // Clearing the box does not reload; the old name stays in use until the search
                // button is pressed again.
                etSousuo.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Builds a JSON body whose values are all strings: name, visitStatus "2", pageIndex, pageSize
     * "10" and userId; for example page 3 with name "" gives pageIndex "3". The URL joins the
     * stored IP and PORT preferences directly before the fixed path.
     */
    public void initData(boolean cancelable, String page, String name) {
        if (cancelable) {
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();

        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("visitStatus", "2");
            jsonObject.put("pageIndex", page);
            jsonObject.put("pageSize", "10");
            jsonObject.put("userId", userId);

            PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + "/jlxmsh/visitor/rest/fkvisitinfo/");
            // The request runs asynchronously and its result goes to a new YlkHttpsCallBack;
            // exceptions thrown while building the request are only printed.
            postRequest.tag(this).postJson(jsonObject.toString()).execute(new YlkHttpsCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On load-more it appends and clears isLoad; otherwise it clears and refills. For example, 10
     * shown rows plus a page of 10 become 20. It returns listItems itself, so an adapter built
     * over it sees later appends.
     */
    private List<FKYYListBean.ResultValueBean.ItemsBean> getlist(FKYYListBean alldataFKBeans) {
        List<FKYYListBean.ResultValueBean.ItemsBean> items = alldataFKBeans.resultValue.items;
        if (isLoad) {
            isLoad = false;
        } else {
            listItems.clear();
        }
        for (int i = 0; i < items.size(); i++) {
            listItems.add(items.get(i));
        }
        return listItems;
    }

    @Override
    public void onRefresh() {
        // The search term is kept, so refreshing reloads page 1 of the same search.
        isRefresh = true;
        i = 1;
        initData(false, "1", name);
    }

    /**
     * i is advanced before the request and is rolled back when that page is empty or fails.
     */
    @Override
    public void onLoadMore() {
        i++;
        isLoad = true;
        initData(false, String.valueOf(i), name);
    }


    /**
     * Each path stops the list animation that matches the current flag and resets that flag, so
     * the next pull or load can start.
     */
    class YlkHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // Network failure; for load-more, i is stepped back so the next attempt asks for the
            // same page.
            closeProgress();
            if (isRefresh) {
                listView.stopRefresh();
                isRefresh = false;
            }
            if (isLoad) {
                listView.stopLoadMore();
                isLoad = false;
                i = i - 1;
            }
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public String parseNetworkResponse(Response response) throws Exception {
            // closeProgress checks for null, so calling it here as well as in onResponse or
            // onError does no harm; if reading the body fails, a toast is shown and "" is passed
            // on.
            closeProgress();
            String s = "";
            try {
                s = super.parseNetworkResponse(response);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mActivity, "数据解析失败", 1500).show();
            }

            return s;
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            closeProgress();
            Log.e("已离开数据", t);
            try {
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(t);
                // Only a true "successful" flag leads to parsing the bean; otherwise the failure
                // branch below runs.
                boolean successful = jsonObject.getBoolean("successful");
                if (successful) {
                    FKYYListBean alldataFKBeans = GsonUtil.GsonToBean(t, FKYYListBean.class);
                    if (isRefresh) {
                        listView.stopRefresh();
                        isRefresh = false;
                    }
                    // The load-more footer stops here, but isLoad stays set because the next
                    // branch uses it to choose between append and replace.
                    if (isLoad) {
                        listView.stopLoadMore();
                    }
                    if (isLoad) {
                        // An empty page during load-more steps i back; for example, i went from 2
                        // to 3, page 3 came back empty, and i returns to 2.
                        if (alldataFKBeans.resultValue.items.size() == 0) {
                            // The blank layout appears only when nothing is shown at all;
                            // otherwise the user is told the bottom has been reached.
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
                            // getlist appends into the list the current adapter already holds, so
                            // a notify is enough.
                            getlist(alldataFKBeans);

                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Refresh, search and broadcast responses land here. They rebuild the
                        // adapter over the replaced list, or empty the shown list when nothing comes back.
                        if (alldataFKBeans.resultValue.items.size() == 0) {
                            layNoResult.setVisibility(View.VISIBLE);
                            listItems.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            layNoResult.setVisibility(View.GONE);
                            // A new adapter is built over listItems, which getlist has just
                            // cleared and refilled.
                            adapter = new FragmentItemAdapter(mActivity, getlist(alldataFKBeans));
                            listView.setAdapter(adapter);
                        }
                    }
                } else {
                    // The server reported failure; the cleanup matches the network-error path,
                    // including stepping back the page.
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
                // A parse or UI exception gets the same rollback, so the next load-more retries
                // the same page.
                if (isRefresh) {
                    listView.stopRefresh();
                    isRefresh = false;
                }
                if (isLoad) {
                    listView.stopLoadMore();
                    isLoad = false;
                    i = i - 1;
                }
                Toast.makeText(mActivity, "获取数据失败", 1500).show();
            }
        }
    }

    /**
     * Dropping the reference after dismissing means later calls skip the dismiss until a new
     * dialog is created.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
