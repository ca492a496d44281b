/*
 * Shows a pull-to-refresh list of task rows for the logged-in user and returns the tapped row as
 * the "getTaskBean" extra with result code 0. onCreate fills rwdFilterParamBean through initParam,
 * then onRefresh calls getTaskList, which serializes that bean with Gson and passes it to
 * RequestUtil. When the screen is launched with extras, a search icon opens RwdFilter_Activity
 * with the current bean, and an OK result replaces the bean and refreshes. The flags isRefush and
 * isLoadMore let one request run at a time, and pageIndex decides whether a response replaces or
 * extends taskList.
 */
package com.evmeren.engineeringservice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.adapter.CommonRwdListAdapter;
import com.evmeren.engineeringservice.bean.CommonRwdListBean;
import com.evmeren.engineeringservice.bean.RwdFilterParamBean;
import com.evmeren.engineeringservice.bean.RwdListBean;
import com.evmeren.engineeringservice.util.RequestUtil;

import java.util.ArrayList;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Extends plain Activity rather than BaseActivity, so the login id and role are read from
 * BaseActivity's static fields.
 */
public class SelectTaskList_Activity extends Activity implements XListView.IXListViewListener, View.OnClickListener {
    LinearLayout engerSer_ll_back;
    private XListView selTaskList;
    private CommonRwdListAdapter selectTaskList_adapter;
    private ImageView iv_menu_search;
    private TextView tv_cyrwd;
    private TextView tv_title;
    LinearLayout layout_hearder;
    private ArrayList<RwdListBean.ResultValueBean.RowsBean> taskList = new ArrayList<>();


    private RequestUtil requestUtil;
    /**
     * A value of 1 makes the next response replace taskList; higher values make it append.
     */
    private int pageIndex = 1;      //请求第几页
    private final int PAGE_SIZE = 5;
    //列表筛选参数
    private RwdFilterParamBean rwdFilterParamBean = new RwdFilterParamBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_task_list_);
        // The header with back and search buttons exists only when the launching intent has
        // extras. Otherwise engerSer_ll_back and iv_menu_search stay null and have no click
        // listeners.
        if (getIntent().getExtras() != null) {
            layout_hearder = (LinearLayout) findViewById(R.id.layout_hearder);
            layout_hearder.setVisibility(View.GONE);
            LinearLayout engerSer_ll_search_head = (LinearLayout) findViewById(R.id.engerSer_ll_search_head);
            engerSer_ll_search_head.setVisibility(View.VISIBLE);
            engerSer_ll_back = (LinearLayout) findViewById(R.id.engerSer_ll_back);
            engerSer_ll_back.setOnClickListener(this);
            tv_title = (TextView) findViewById(R.id.engerSer_tv_title);
            tv_title.setText("选择任务单");
            iv_menu_search = (ImageView) findViewById(R.id.iv_menu_search);
            iv_menu_search.setOnClickListener(this);

        }
        tv_cyrwd = (TextView) findViewById(R.id.title_tv_cyrwd);
        selTaskList = (XListView) findViewById(R.id.engSer_lv_selTaskList);
        selTaskList.setPullLoadEnable(false);
        selTaskList.setPullRefreshEnable(true);
        selTaskList.setXListViewListener(this);
        selectTaskList_adapter = new CommonRwdListAdapter(this, taskList);
        selTaskList.setAdapter(selectTaskList_adapter);
        //初始化参数
        initParam();

        //任务单列表请求
        onRefresh();

        selTaskList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The tapped position is one ahead of the data index, so position p reads taskList
                // entry p - 1.
                bundle.putSerializable("getTaskBean", taskList.get(position - 1));
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // 0 is the value of Activity.RESULT_CANCELED; the selection travels in the bundle,
                // not in the code.
                setResult(0, intent);
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The bean from the filter screen replaces the whole parameter set, including the page
            // index, user and role fields it carries back.
            rwdFilterParamBean = (RwdFilterParamBean) data.getExtras().getSerializable("filterParam");
            tv_cyrwd.setVisibility(View.GONE);
            // top is blanked here, replacing the "5" set by initParam, before the filtered
            // refresh.
            rwdFilterParamBean.setTop("");
            onRefresh();
        }
    }

    /**
     * 初始化请求数据
     */
    private void initParam() {
        // Page size 10 here is the figure onLoadMore multiplies by pageIndex to decide whether
        // another page may exist.
        rwdFilterParamBean.setPageIndex(pageIndex + "");
        rwdFilterParamBean.setPageSize("10");
        rwdFilterParamBean.setUserId(BaseActivity.isc_Login_Id);
        rwdFilterParamBean.setRoleCode(BaseActivity.Engineering_userRole);
        rwdFilterParamBean.setRwdzt("");
        rwdFilterParamBean.setZtlx("01");
        rwdFilterParamBean.setGcdm("");
        rwdFilterParamBean.setPdDept("");
        rwdFilterParamBean.setRwlx("");
        rwdFilterParamBean.setRwdh("");
        rwdFilterParamBean.setZxr("");
        rwdFilterParamBean.setZxr_id(BaseActivity.isc_Login_Id);
        rwdFilterParamBean.setPdr("");
        rwdFilterParamBean.setStartPdrq("");
        rwdFilterParamBean.setEndPdrq("");
        rwdFilterParamBean.setZtfwyq("");
        rwdFilterParamBean.setZxmms("");
        rwdFilterParamBean.setCzms("");
        rwdFilterParamBean.setTop("5");
    }

    /**
     * 获取列表
     */
    private void getTaskList() {
        // RequestUtil is created on first use and reused for every later page.
        if (requestUtil == null) {
            requestUtil = new RequestUtil();
        }
        Gson gson = new Gson();
        // The whole filter bean, with its current page index, is sent as the request body.
        requestUtil.getTaskList(gson.toJson(rwdFilterParamBean), new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // Clears whichever flag started this request, which lets the next refresh or
                // load-more through.
                if (isRefush) {
                    selTaskList.stopRefresh();
                    isRefush = false;
                }
                if (isLoadMore) {
                    selTaskList.stopLoadMore();
                    isLoadMore = false;
                }
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                // On a refresh the old rows are cleared as soon as any response arrives, before
                // parsing, so a response that cannot be read leaves the list empty.
                if (isRefush) {
                    taskList.clear();
                    selectTaskList_adapter.notifyDataSetChanged();
                    selTaskList.stopRefresh();
                    isRefush = false;
                }
                if (isLoadMore) {
                    selTaskList.stopLoadMore();
                    isLoadMore = false;
                }
                try {
                    try {
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            // First tries a shape whose resultValue is the row list itself. Any
                            // exception here, a mismatched shape included, falls to the second
                            // parse, where rows sit under resultValue.rows.
                            CommonRwdListBean getTaskListBean = gson.fromJson(t, new TypeToken<CommonRwdListBean>() {
                            }.getType());
                            if (getTaskListBean.isSuccessful()) {
                                ArrayList<RwdListBean.ResultValueBean.RowsBean> beans = getTaskListBean.getResultValue();
                                // Page 1 replaces the rows and higher pages append; for example,
                                // page 2 adds its 10 rows after the first 10.
                                if (pageIndex == 1) {
                                    taskList.clear();
                                }
                                taskList.addAll(beans);
                                selectTaskList_adapter.notifyDataSetChanged();
                            } else {
                                // A response the server marks unsuccessful shows its hint as a
                                // toast and leaves taskList untouched.
                                DialogUIUtils.showToast(getTaskListBean.getResultHint());
                            }
                        }
                    } catch (Exception e) {
                        Gson gson = new Gson();
                        RwdListBean rwdListBean = gson.fromJson(t, new TypeToken<RwdListBean>() {
                        }.getType());
                        if (rwdListBean.isSuccessful()) {
                            ArrayList<RwdListBean.ResultValueBean.RowsBean> beans = rwdListBean.getResultValue().getRows();
                            if (pageIndex == 1) {
                                taskList.clear();
                            }
                            taskList.addAll(beans);
                            selectTaskList_adapter.notifyDataSetChanged();
                        } else {
                            DialogUIUtils.showToast(rwdListBean.getResultHint());
                        }
                    }
                } catch (Exception e) {
                    // When the fallback parse also fails, a generic failure toast is shown and the
                    // list stays as it was.
                    DialogUIUtils.showToast("请求失败");
                }
            }
        });
    }

    /**
     * isRefush and isLoadMore mark the one request in flight. Each is set by onRefresh or
     * onLoadMore and cleared in the callback.
     */
    private boolean isRefush=false;
    private boolean isLoadMore=false;
    @Override
    public void onRefresh() {
        // While any request is running a new refresh is dropped. If a load-more is the one
        // running, the refresh indicator is stopped at once.
        if (isRefush||isLoadMore){
            if (isLoadMore){
                selTaskList.stopRefresh();
            }
        }else {
            isRefush=true;
            try {
                pageIndex = 1;
                rwdFilterParamBean.setPageIndex(pageIndex + "");
                getTaskList();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    @Override
    public void onLoadMore() {
        // While any request is running a new load-more is dropped. If a refresh is the one
        // running, the load-more indicator is stopped at once.
        if (isRefush||isLoadMore){
            if (isRefush){
                selTaskList.stopLoadMore();
            }
        }else {
            // Another page is fetched only when every page so far came back full. For example,
            // with pageIndex 2 and 15 rows, 15 < 20, so there is no next page and loading stops.
            if (taskList.size() < pageIndex * 10) {
                selTaskList.stopLoadMore();
            } else {
                isLoadMore=true;
                try {
                    // pageIndex advances before the request, so the callback appends instead of
                    // replacing.
                    pageIndex = pageIndex + 1;
                    rwdFilterParamBean.setPageIndex(pageIndex + "");
                    getTaskList();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The current bean, with any earlier filter, seeds the filter screen. Request code 1000 is
        // not checked on return, only RESULT_OK.
        if (v == iv_menu_search) {
            Intent intent = new Intent(this, RwdFilter_Activity.class);
            intent.putExtra("filterParam", rwdFilterParamBean);
            startActivityForResult(intent, 1000);
        } else if (v == engerSer_ll_back) {
            finish();
        }
    }

}
