/*
 * Shows the engineering task list one page at a time and reloads it when the user pulls, scrolls,
 * taps the state button or returns from the filter screen. Each path updates the shared paging and
 * filter fields (pageIndex, rwdgbbs, rwdzt and rwdFilterParamBean) and then calls getTaskList.
 * getTaskList copies those fields into the bean, posts the bean as JSON through RequestUtil, and
 * parses the reply with Gson. Page 1 replaces taskList and later pages append to it. taskList is
 * the same list the adapter draws, so it is changed in place and then the adapter is notified.
 */
package com.evmeren.engineeringservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.activity.TaskListDetailActivity;
import com.evmeren.engineeringservice.activity.TaskListQueryFilterActivity;
import com.evmeren.engineeringservice.adapter.TaskListQueryAdapter;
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
 * 工程任务查询列表
 */

public class TaskListQueryFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener,TaskListQueryAdapter.RefreshDataListener {

    private LinearLayout layout_filter, layout_state;//模型按钮
    private TextView tv_state, tv_filter;
    private ImageView iv_state_row, iv_filter_row;
    private RequestUtil requestUtil;

    private XListView taskListListView;
    private TaskListQueryAdapter taskListQueryAdapter;
    //查询过滤参数bean
    private RwdFilterParamBean rwdFilterParamBean;
    private RelativeLayout layoutNoData;

    /**
     * Passed to the adapter by reference, so rows added or cleared here show up after
     * notifyDataSetChanged without handing the adapter a new list.
     */
    private ArrayList<RwdListBean.ResultValueBean.RowsBean> taskList = new ArrayList<>();

    //加载分页参数
    private int pageIndex = 1;//前页
    private final int PAGE_SIZE = 20;//每页条数

    /**
     * Empty means the state filter is off. The state button sets it to "01", and a filter result
     * sets it back to empty.
     */
    private String rwdgbbs = "";//状态
    /**
     * Default task status sent with every request until a filter result replaces it.
     */
    private String rwdzt="03";

    public TaskListQueryFragment() {
        // Required empty public constructor

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment TaskListQueryFragment.
     */

    public static TaskListQueryFragment newInstance() {
        TaskListQueryFragment fragment = new TaskListQueryFragment();

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewFrag = inflater.inflate(R.layout.fragment_task_list_query, container, false);
        initFilterView(viewFrag);
        rwdFilterParamBean = new RwdFilterParamBean();
        taskListListView = (XListView) viewFrag.findViewById(R.id.es_task_list);
        // Both gestures report to this fragment, which calls onRefresh for pull-down and
        // onLoadMore for scroll-to-end.
        taskListListView.setPullLoadEnable(true);
        taskListListView.setPullRefreshEnable(true);
        taskListListView.setXListViewListener(this);
        taskListQueryAdapter = new TaskListQueryAdapter(getContext(), taskList);
        taskListQueryAdapter.setRefreshDataListener(this);

        taskListListView.setAdapter(taskListQueryAdapter);
        layoutNoData = (RelativeLayout) viewFrag.findViewById(R.id.es_blank_layout);

        // Loads page 1 with the default status "03" as soon as the view is built.
        getTaskList();

        taskListListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list view's positions are one ahead of taskList, so row position 1 maps to
                // taskList index 0.
                RwdListBean.ResultValueBean.RowsBean bean = taskList.get(position - 1);
                Intent intent = new Intent(getContext(), TaskListDetailActivity.class);
                intent.putExtra("taskID", bean.getID());
                intent.putExtra("taskNumber",bean.getID());
                intent.putExtra("isInService", bean.getRWDZT());//判断任务的服务状态
                startActivity(intent);
            }
        });

        return viewFrag;
    }

    private void initFilterView(View view) {
        layout_state = (LinearLayout) view.findViewById(R.id.layout_state);
        layout_state.setOnClickListener(this);
        tv_state = (TextView) view.findViewById(R.id.tv_state);
        iv_state_row = (ImageView) view.findViewById(R.id.iv_state_row);

        layout_filter = (LinearLayout) view.findViewById(R.id.layout_filter);
        layout_filter.setOnClickListener(this);
        tv_filter = (TextView) view.findViewById(R.id.tv_filter);
        iv_filter_row = (ImageView) view.findViewById(R.id.iv_filter_row);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.layout_state) {//选择状态过滤
            tv_state.setTextColor(getResources().getColor(R.color.thimcolor));
            // Going back to page 1 makes the response clear the old rows instead of appending to
            // them.
            pageIndex = 1;

            rwdgbbs="01";
            getTaskList();
        } else if (viewId == R.id.layout_filter) { //其他过滤条件
            Intent intent = new Intent(getActivity(), TaskListQueryFilterActivity.class);
            // The filter screen receives the current status so it can start from what is being
            // shown now.
            rwdFilterParamBean.setRwdzt(rwdzt);
            intent.putExtra("filterParam", rwdFilterParamBean);
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        getTaskList();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        getTaskList();
    }


    private void initParam() {
        // Paging values are sent as strings. For example, the third page becomes pageIndex "3"
        // with pageSize "20".
        rwdFilterParamBean.setPageIndex(pageIndex + "");//前页
        rwdFilterParamBean.setPageSize(PAGE_SIZE + "");//每页条数
        rwdFilterParamBean.setUserId(BaseActivity.isc_Login_Id);//当前登录人工号
        rwdFilterParamBean.setRoleCode(BaseActivity.Engineering_userRole);//角色工号
        rwdFilterParamBean.setRwdzt(rwdzt);//任务单状态
        rwdFilterParamBean.setZtlx("02");
        rwdFilterParamBean.setRwdgbbs(rwdgbbs);
    }

    /**
     * 加载数据
     */
    private void getTaskList() {
        initParam();
        // This must run after initParam, which has just written rwdzt back into the bean. With the
        // state filter on, the status is blanked so the server chooses the tasks to close by
        // itself.
        if(rwdgbbs.equals("01")) {
            rwdFilterParamBean.setRwdzt("");//状态筛选内部获取
        }
        JSONObject paramJson = (JSONObject) JSON.toJSON(rwdFilterParamBean);//javabean转json
        // Created once on first use and then reused for every later page and refresh.
        if (requestUtil == null) {
            requestUtil = new RequestUtil();
        }

        requestUtil.getTaskList(paramJson.toJSONString(), new StringCallback() {

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A request can come from either gesture, so both indicators are stopped.
                taskListListView.stopRefresh();
                taskListListView.stopLoadMore();
                // Undoes the increment from onLoadMore so the next attempt asks for the same page
                // again. For example, a failed request for page 3 sets pageIndex back to 2, and
                // the next scroll requests 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                DialogUIUtils.showToast("网络请求失败！");
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                taskListListView.stopRefresh();
                taskListListView.stopLoadMore();
                try {
                    // A response that is not successful only stops the indicators. The list and
                    // pageIndex stay as they were, and no message is shown.
                    if (response.isSuccessful()) {

                        Gson gson = new Gson();
                        RwdListBean rwdListBean = gson.fromJson(t, new TypeToken<RwdListBean>() {
                        }.getType());
                        if (rwdListBean.isSuccessful()) {

                            ArrayList<RwdListBean.ResultValueBean.RowsBean> beans = rwdListBean.getResultValue().getRows();

                            // Page 1 replaces the whole list and any later page is added to the
                            // end. An empty later page therefore leaves the earlier rows on
                            // screen.
                            if (pageIndex == 1) {
                                taskList.clear();
                            }
                            taskList.addAll(beans);
                            //判断数据是否有内容,没有内容则显示空白布局
                            if (taskList.size() == 0) {
                                layoutNoData.setVisibility(View.VISIBLE);
                            } else {
                                layoutNoData.setVisibility(View.GONE);
                            }
                            // The adapter switches to its need-close display only while the state
                            // filter is on, and the mode is set again on every successful load.
                            if(rwdgbbs.equals("01")) {
                                taskListQueryAdapter.isShowNeedCloseList(true);
                            }else {
                                taskListQueryAdapter.isShowNeedCloseList(false);
                            }
                            taskListQueryAdapter.notifyDataSetChanged();


                        } else {
                            DialogUIUtils.showToast(rwdListBean.getResultHint());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // Only parse errors are caught here. The list is left as it was before the
                    // request.
                    DialogUIUtils.showToast("返回数据格式有误！");
                }
            }
        });
    }





    /***
     * 接受信息反馈处理
     *
     * @param requestCode 请求码
     * @param resultCode  响应码
     * @param data        数据意图
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1000 is the request code used when the filter screen is opened. A null result, as when
        // the user leaves without applying a filter, changes nothing.
        if (requestCode == 1000) {
            if (data != null) {

                // 先清除按钮颜色
                rwdgbbs = "";
                // Picking a filter turns off the state filter, so the state label goes back to its
                // normal colour.
                tv_state.setTextColor(getResources().getColor(R.color.black));
                pageIndex=1;
                // The returned bean replaces the old one as the base for later requests. Its
                // status is copied into rwdzt, because initParam writes rwdzt back into the bean
                // and would otherwise bring back the old status.
                rwdFilterParamBean = (RwdFilterParamBean) data.getExtras().get("filterParam");
                rwdzt=rwdFilterParamBean.getRwdzt();
                getTaskList();

            }
        }
    }


    @Override
    public void onRefreshData() {
        // Reloads from page 1, so the list is cleared before the rows are added again.
        pageIndex = 1;
        getTaskList();
    }
}
