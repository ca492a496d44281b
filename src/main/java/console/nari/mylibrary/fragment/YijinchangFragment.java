/*
 * Shows a paged, searchable list of visit records with visit status "1", fetched as JSON from a
 * server whose address comes from shared preferences. initViews builds the views and registers a
 * refresh broadcast receiver. initDatas wires up the list, search box and listeners, then loads
 * page 1. Search taps, pull-to-refresh, load-more and the "action.refreshFriend" broadcast all
 * call initData, which posts the query and hands the reply to YjcHttpsCallBack. The callback uses
 * the shared isRefresh and isLoad flags to decide whether to replace or append listItems and which
 * pull indicator to stop, and steps PageIndex back when a load-more yields nothing or fails.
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

/*
 * 已进场表单
 * */
public class YijinchangFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener {
    private XListView listView;
    private ImageView toTop;
    private EditText etSousuo;
    private TextView tvSousuo;
    private ImageView ivClear;
    private String userId;
    private RelativeLayout layNoResult;
    private String name;
    private ProgressDialog mProgressDialog;
    /**
     * The one list behind the adapter; getlist clears or appends into this same instance, so an
     * adapter built from it shows later appends after notifyDataSetChanged.
     */
    private List<FKYYListBean.ResultValueBean.ItemsBean> listItems = new ArrayList<>();
    private FragmentItemAdapter adapter;
    /**
     * Number of the last requested page, starting at 1; onLoadMore raises it before requesting,
     * and the callback lowers it again when that page is empty or fails, so the next load-more
     * asks for the same page. Example: on page 2, load-more asks for "3"; an empty answer puts it
     * back to 2.
     */
    private int PageIndex = 1;
    /**
     * Set only by onRefresh and cleared by the callback once stopRefresh has been called.
     */
    private boolean isRefresh;
    /**
     * Set by onLoadMore; tells getlist to append rather than replace, and tells the callback to
     * stop the load-more footer and undo the page step on failure.
     */
    private boolean isLoad;

    /**
     * initDatas reads userId back from these arguments, so the fragment must be built here or
     * getArguments() returns null and initDatas throws.
     */
    public static YijinchangFragment newInstance(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        YijinchangFragment fragment = new YijinchangFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initViews() {
        // Registered each time the view is created and unregistered in onDestroyView, which keeps
        // registrations balanced across view lifetimes.
        IntentFilter iF = new IntentFilter();
        iF.addAction("action.refreshFriend");
        mActivity.registerReceiver(mRefreshBroadcastReceiver, iF);
        View view = View.inflate(mActivity, R.layout.fragment_item, null);
        listView = (XListView) view.findViewById(R.id.listview);
        layNoResult = (RelativeLayout) view.findViewById(R.id.blank_layout);
        toTop = (ImageView) view.findViewById(R.id.to_top);
        ivClear = (ImageView) view.findViewById(R.id.iv_clear);
        tvSousuo = (TextView) view.findViewById(R.id.tv_sousuo);
        etSousuo = (EditText) view.findViewById(R.id.et_sousuo);
        StringUtil.setEditTextInhibitInputSpeChat(etSousuo);//设置edittext不能输入特殊字符
        return view;
    }

    @Override
    public void initDatas() {
        userId = (String) getArguments().get("userId");
        listView.setRefreshTime(DateUtils.getCurrentTime());
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // Resetting the list and page lets a recreated view start again from page 1 instead of
        // keeping old rows.
        listItems.clear();
        PageIndex = 1;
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

        // Any scroll state change hides the cursor and keyboard; the clear icon becomes INVISIBLE
        // when text exists and GONE when empty, so it keeps or gives up its layout space.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                etSousuo.setCursorVisible(false);

                if (etSousuo.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }

                try {                   //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus() can return null when no view has focus; the catch absorbs
                    // the resulting exception so scrolling still works.
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


        // Item taps here only dismiss the keyboard and cursor; they open nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                etSousuo.setCursorVisible(false);

                if (etSousuo.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }

                try {                   //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // First load shows the progress dialog and asks for page "1" with no name filter.
        initData(true, "1", "");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.to_top) {
            if (listView.getFirstVisiblePosition() == 0) {
                Toast.makeText(mActivity, "已经到顶部了", 1500).show();
            } else {
                listView.setSelection(0);
            }
        } else if (id == R.id.tv_sousuo) {
            etSousuo.setCursorVisible(false);

            if (etSousuo.getText().toString().length() > 0) {
                ivClear.setVisibility(View.INVISIBLE);
            } else {
                ivClear.setVisibility(View.GONE);
            }

            // The trimmed text is kept in name so later refresh and load-more requests reuse the
            // same filter.
            name = etSousuo.getText().toString().trim();
            // A new search restarts paging; the callback then replaces the list because isLoad is
            // false.
            PageIndex = 1;
            initData(true, "1", name);
        } else if (id == R.id.et_sousuo) {
            etSousuo.setCursorVisible(true);

            if (etSousuo.getText().toString().length() > 0) {
                ivClear.setVisibility(View.VISIBLE);
            } else {
                ivClear.setVisibility(View.INVISIBLE);
            }
        } else if (id == R.id.iv_clear) {
            // Clearing the box does not reload; name keeps the old filter until search is tapped
            // again.
            etSousuo.setText("");
            ivClear.setVisibility(View.INVISIBLE);
        }
    }

    /*
     *选条件请求数据
     */
    public void initData(boolean isShowDialog, String PageIndex, String condition) {
        // Only initDatas and search pass true; refresh, load-more and the broadcast pass false and
        // show no dialog.
        if (isShowDialog) {//显示进度条
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }
        try {
            // Request body: name filter, fixed visitStatus "1", the page as a string, a page size
            // of 10 and the user id.
            JSONObject object = new JSONObject();
            object.put("name", condition);
            object.put("visitStatus", "1");
            object.put("pageIndex", PageIndex);
            object.put("pageSize", "10");
            object.put("userId", userId);
            // The URL is IP plus PORT plus path by plain concatenation, so a stored IP needs the
            // scheme and trailing colon like the default. tag(this) ties the request to this
            // fragment.
            OkHttpUtils.post( // 进场
                    PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + "/jlxmsh/visitor/rest/fkvisitinfo/")
                    .postJson(object.toString()).tag(this).execute(new YjcHttpsCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得listItems
     */
    private List<FKYYListBean.ResultValueBean.ItemsBean> getlist(FKYYListBean bean) {
        // If isLoad is false the list is cleared first, giving a replace; if true, the new items
        // are appended and isLoad is reset. The same listItems instance is returned either way.
        List<FKYYListBean.ResultValueBean.ItemsBean> list = bean.resultValue.items;
        if (!isLoad) {
            listItems.clear();
        } else {
            isLoad = false;
        }
        for (int i = 0; i < list.size(); i++) {
            listItems.add(list.get(i));
        }
        return listItems;

    }


    @Override
    public void onRefresh() {
        // Refresh reloads page 1 with the current search filter.
        isRefresh = true;
        PageIndex = 1;
        initData(false, "1", name);
    }

    @Override
    public void onLoadMore() {
        // Example: after pages 1 and 2, PageIndex becomes 3 and "3" is requested.
        PageIndex = PageIndex + 1;
        isLoad = true;
        initData(false, String.valueOf(PageIndex), name);
    }

    class YjcHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
            if (isRefresh) {
                listView.stopRefresh();
                isRefresh = false;
            }
            if (isLoad) {
                listView.stopLoadMore();
                PageIndex = PageIndex - 1;
                isLoad = false;
            }
        }

        @Override
        public String parseNetworkResponse(Response response) throws Exception {
            // The dialog is closed here and again in onResponse; the second call does nothing
            // because closeProgress nulls the field.
            closeProgress();
            String code = "";
            try {
                // On a read failure this shows a toast and returns an empty string instead of
                // throwing.
                code = super.parseNetworkResponse(response);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mActivity, "数据解析失败", 1500).show();
            }
            return code;
        }


        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            closeProgress();
            Log.e("已进场数据", t);
            try {
                // The success flag is read with fastjson, while the full bean is parsed with Gson
                // below.
                com.alibaba.fastjson.JSONObject dataJson = com.alibaba.fastjson.JSONObject.parseObject(t);
                // getBoolean returns a Boolean; a missing "successful" key unboxes to a
                // NullPointerException, handled by the catch at the end as a failed load.
                boolean success = dataJson.getBoolean("successful");
                if (success) {//成功
                    FKYYListBean bean = GsonUtil.GsonToBean(t, FKYYListBean.class);
                    if (isRefresh) {
                        listView.stopRefresh();
                        isRefresh = false;
                    }
                    // The footer is stopped but isLoad stays set so the branch below still knows
                    // this was a load-more.
                    if (isLoad) {
                        listView.stopLoadMore();
                    }
                    if (isLoad) {//加载更多
                        // An empty load-more page undoes the page step; the empty-state layout
                        // appears only when no rows were loaded before, otherwise a bottom-reached
                        // toast is shown.
                        if (bean.resultValue.items.size() == 0) {
                            if (listItems.size() == 0) {
                                layNoResult.setVisibility(View.VISIBLE);
                                PageIndex = PageIndex - 1;
                                isLoad = false;
                            } else {
                                Toast.makeText(mActivity, "已经加载到底部", 1500).show();
                                PageIndex = PageIndex - 1;
                                isLoad = false;
                            }
                        } else {
                            layNoResult.setVisibility(View.GONE);
                            // getlist appends and clears isLoad, then the existing adapter is told
                            // to redraw.
                            getlist(bean);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Every non-load answer (first load, search, refresh, broadcast) replaces
                        // the list; an empty one clears the rows and shows the empty-state layout.
                        if (bean.resultValue.items.size() == 0) { //从服务器获取的集合
                            listItems.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            layNoResult.setVisibility(View.VISIBLE);
                        } else {
                            layNoResult.setVisibility(View.GONE);
                            // A fresh adapter is built over listItems for each non-empty replace.
                            adapter = new FragmentItemAdapter(mActivity, getlist(bean));
                            listView.setAdapter(adapter);
                        }
                    }
                } else {
                    // An unsuccessful load-more steps the counter back; any unsuccessful answer
                    // stops whichever pull indicator is running.
                    if (isLoad) {
                        PageIndex = PageIndex - 1;
                    }
                    if (isRefresh) {
                        listView.stopRefresh();
                        isRefresh = false;
                    }
                    if (isLoad) {
                        listView.stopLoadMore();
                        isLoad = false;
                    }
                    Toast.makeText(mActivity, "获取数据失败", 1500).show();
                }
            } catch (Exception e) {
                // Parse or handling errors are treated like an unsuccessful reply: stop
                // indicators, undo a load-more step, show a toast.
                e.printStackTrace();
                if (isRefresh) {
                    listView.stopRefresh();
                    isRefresh = false;
                }
                if (isLoad) {
                    listView.stopLoadMore();
                    PageIndex = PageIndex - 1;
                    isLoad = false;
                }
                Toast.makeText(mActivity, "获取数据失败", 1500).show();
            }
        }
    }

    /**
     * Nulling the field after dismissing makes repeated calls harmless and lets initData create a
     * fresh dialog.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initViews.
        mActivity.unregisterReceiver(mRefreshBroadcastReceiver);
    }

    // 监听接收刷新广播
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Reloads page 1 with no filter, resetting PageIndex and the stored search text
            // without touching isRefresh.
            if (action.equals("action.refreshFriend")) {
                // Reloads page 1 unfiltered, resetting PageIndex and the stored search text
                // without touching isRefresh.
                PageIndex = 1;
                name = "";
                initData(false, "1", "");
            }
        }
    };
}
