/*
 * Shows a to-do screen made of a one-row grid of category cells, one per role the user holds,
 * above a two-tab pager with a pending fragment and a processed fragment. init builds the cells,
 * sizes the grid and starts one count request per cell, through the model or through RequestUtil.
 * Each success increments typeCount and hands its count to setGridView, which stores it on the
 * cell with that type and re-sorts the cells. Each failure path lowers listItemSize instead. Once
 * every request has resolved, the first cell is selected and its type is pushed to both fragments
 * with loadType. Later EventBus events update the selected cell's count.
 */
package nari.mip.console.renwudaiban.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.evmeren.engineeringservice.util.RequestUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.bean.EventBusTypeBean;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.mip.console.R;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.console.renwudaiban.adapter.DaiChuLi_GridViewAdapter;
import nari.mip.console.renwudaiban.adapter.RenWuDaiBan_Main_Adapter;
import nari.mip.console.renwudaiban.bean.CGGL_ListData;
import nari.mip.console.renwudaiban.bean.ChaiLvBean;
import nari.mip.console.renwudaiban.bean.GridViewBean;
import nari.mip.console.renwudaiban.bean.KaoQinBuLuBean;
import nari.mip.console.renwudaiban.bean.QingJiaChuChaiBean;
import nari.mip.console.renwudaiban.bean.TongZhiGongGaoBean;
import nari.mip.console.renwudaiban.contract.RWDB_Contract;
import nari.mip.console.renwudaiban.fragment.RWDB_DaiChuLi_Fragment;
import nari.mip.console.renwudaiban.fragment.RWDB_YiChuLi_Fragment;
import nari.mip.console.renwudaiban.model.RWDB_ModelImpl;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Acts as the grid's click listener and as the RWDB_Contract.Response target that the model calls
 * back with each category's result.
 */
public class RenWuDaiBan_Activity extends BaseActivity implements AdapterView.OnItemClickListener, RWDB_Contract.Response {

    private RelativeLayout back;
    private GridView gridView = null;
    private RenWuDaiBan_Main_Adapter adapter;
    private List<Fragment> fgs = null;
    private PagerSlidingTabStrip tabs;
    private DisplayMetrics dm;
    /**
     * Scratch reference reused while building the cells in init; it only matters during that
     * build.
     */
    private GridViewBean gridItem = null;
    /**
     * Holds the cells in display order. Sorting reorders them, so an index into this list is valid
     * only until the next sort.
     */
    private ArrayList<GridViewBean> listItem = new ArrayList<GridViewBean>();
    private DaiChuLi_GridViewAdapter gridViewAdapter = null;
    private RequestUtil requestUtil;
    /**
     * Index of the selected cell in the current order of listItem. It is recomputed after each
     * sort by scanning for the cell whose select flag is set.
     */
    private int selectPosition = 0;
    // 请求成功数
    private int typeCount = 0;
    /**
     * Starts as the number of cells, which is also the number of count requests started, and drops
     * by one on each failed request. Selection waits until typeCount reaches this value.
     */
    private int listItemSize = 0;

    /**
     * Carries the requests for categories 0, 1, 2, 3 and 5 and reports back through this
     * activity's Response methods. onDestroy passes it to cancelTag.
     */
    private RWDB_Contract.RWDB_Model rwdb_model = new RWDB_ModelImpl();
    private RWDB_DaiChuLi_Fragment rwdb_daiChuLi_fragment;
    private RWDB_YiChuLi_Fragment rwdb_yiChuLi_fragment;

    @Override
    public void init(Bundle savedInstanceState) {

        setContentView(R.layout.renwudaiban_activity);
        // Registration here is undone in onDestroy, so onEventMainThread only receives events
        // while the activity is alive.
        EventBus.getDefault().register(this);
        back = (RelativeLayout) findViewById(R.id.rwdb_r_back);
        gridView = (GridView) findViewById(R.id.rwdb_gridview);
        gridView.setOnItemClickListener(this);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each block adds a cell only when its role flag is set and gives it a fixed type from 0
        // to 5. The callbacks later match counts to cells by that type, not by position, because
        // not every cell is always present.
        if (MainActivity.isChaiLvBaoXiaoRole) {
            gridItem = new GridViewBean();
            gridItem.setType(0);
            gridItem.setItemsIcon(R.drawable.rwdb_ygbx);
            gridItem.setSelect(false);
            gridItem.setCount(0);
            gridItem.setItemsTitle("员工报销");
            listItem.add(gridItem);
        }
        if (Roles_KQDK) {
            gridItem = new GridViewBean();
            gridItem.setItemsIcon(R.drawable.rwdb_kqbl);
            gridItem.setSelect(false);
            gridItem.setItemsTitle("考勤补录");
            gridItem.setType(1);
            gridItem.setCount(0);
            listItem.add(gridItem);
        }
        if (Roles_QJCC) {
            gridItem = new GridViewBean();
            gridItem.setItemsIcon(R.drawable.rwdb_qjcc);
            gridItem.setSelect(false);
            gridItem.setItemsTitle("请假出差");
            gridItem.setType(2);
            gridItem.setCount(0);
            listItem.add(gridItem);
        }
        if (Roles_Notification) {
            gridItem = new GridViewBean();
            gridItem.setItemsIcon(R.drawable.rwdb_tzgg);
            gridItem.setSelect(false);
            gridItem.setItemsTitle("通知公告");
            gridItem.setType(3);
            gridItem.setCount(0);
            listItem.add(gridItem);
        }
        if (Roles_GCFW) {
            gridItem = new GridViewBean();
            gridItem.setItemsIcon(R.drawable.rwdb_gcfw);
            gridItem.setSelect(false);
            gridItem.setItemsTitle("工程服务");
            gridItem.setType(4);
            gridItem.setCount(0);
            listItem.add(gridItem);
        }
        if (Roles_CGGL) {
            gridItem = new GridViewBean();
            gridItem.setItemsIcon(R.drawable.rwdb_cggl);
            gridItem.setSelect(false);
            gridItem.setItemsTitle("采购管理");
            gridItem.setType(5);
            gridItem.setCount(0);
            listItem.add(gridItem);
        }

        listItemSize = listItem.size();

        // With no roles there are no cells and no requests, and the content area is hidden. The
        // pager and fragments are never created on this path.
        if (listItemSize == 0) {
            LinearLayout rwdb_ll_content = (LinearLayout) findViewById(R.id.rwdb_ll_content);
            rwdb_ll_content.setVisibility(View.INVISIBLE);
        } else {
            // A null count only lays out and sorts the grid. No cell count changes, and the
            // selection branch cannot fire because typeCount is still 0.
            setGridView(0, null);

            if (MainActivity.isChaiLvBaoXiaoRole) {
                // Each request below matches one cell added above, so the number of requests
                // equals the starting listItemSize. The string argument is passed to the model
                // beside the JSON body.
                rwdb_model.requestChailvData(initCLDaiChuLi(), "todo", this);
            }
            if (Roles_Notification) {
                rwdb_model.requestTZGGData(initRWDBDaiChuLi(), "daibanQuery", this);
            }
            if (Roles_KQDK) {
                rwdb_model.requestKQBLData(initDaiChuLi(), "getBqDaibanList", this);
            }
            if (Roles_QJCC) {
                rwdb_model.requestQJCCData(initDaiChuLi(), "getQjccjbDaibanList", this);
            }
            if (Roles_CGGL) {
                rwdb_model.requestCGGLData(initCGGLDaiChuLi(), "", this);
            }

            if (Roles_GCFW) {
                // Engineering service (type 4) goes through RequestUtil instead of the model, with
                // its own success and error handling below.
                getServiceDclData();
            }

            dm = getResources().getDisplayMetrics();
            ViewPager pager = (ViewPager) findViewById(R.id.rwdb_pager);
            tabs = (PagerSlidingTabStrip) findViewById(R.id.rwdb_tabs);

            fgs = new ArrayList<>();
            rwdb_daiChuLi_fragment = RWDB_DaiChuLi_Fragment.newInstance();
            rwdb_yiChuLi_fragment = RWDB_YiChuLi_Fragment.newInstance();
            fgs.add(rwdb_daiChuLi_fragment);
            fgs.add(rwdb_yiChuLi_fragment);
            // Tab titles pair with fgs by index: pending first, processed second.
            String[] titles = {"待处理", "已处理"};

            adapter = new RenWuDaiBan_Main_Adapter(getSupportFragmentManager(), fgs, titles);

            pager.setAdapter(adapter);

            // Tabs must be bound to the pager before setTabsValue styles them.
            tabs.setViewPager(pager);
            setTabsValue();
        }

    }

    //差旅待处理参数
    private String initCLDaiChuLi() {
        // Builds a nested body {"params": {...}} with the work id, page 1 and page size 10.
        // WriteMapNullValue keeps a null userName as an explicit null entry instead of dropping
        // the key.
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        params.put("userName", MainActivity.WorkId);
        params.put("page", 1);
        params.put("pageSize", "10");
        params.put("bFormType", "0");
        com.alibaba.fastjson.JSONObject param = new com.alibaba.fastjson.JSONObject();
        param.put("params", params);
        return JSON.toJSONString(param,
                SerializerFeature.WriteMapNullValue);
    }

    //    任务待办_待处理
    public String initRWDBDaiChuLi() {
        // Flat body listing the columns to return and a work-item scope filter, requesting page 1
        // with a page size of 10.
        JSONObject jasonObj = new JSONObject();
        jasonObj.put("columns", "workitemid,workitemname,partiname,processinstname,createtime,graph");
        jasonObj.put("filter", "workitemscope=ALL,DELEG,HELP,AGENT,SELF");
        jasonObj.put("pageIndex", 1);
        jasonObj.put("pageSize", "10");
        return jasonObj.toString();
    }

    //考勤补录、请假出差_待处理
    public String initDaiChuLi() {
        // Shared by the attendance supplement request and the leave or business-trip request. Both
        // send the same user id and paging.
        JSONObject jasonObj = new JSONObject();
        jasonObj.put("userId", WorkID);
        jasonObj.put("pageIndex", 1);
        jasonObj.put("pageSize", 10);
        return jasonObj.toString();
    }

    //采购管理_待处理
    public String initCGGLDaiChuLi() {
        JSONObject jasonObj = new JSONObject();
        // Unlike the other bodies, this one carries the endpoint path inside the JSON, next to the
        // user id and paging.
        jasonObj.put("url", "/bpm/bpmExt/rest/wfappctm/pending");
        jasonObj.put("userId", WorkID);
        jasonObj.put("pageIndex", 1);
        jasonObj.put("pageSize", 10);
        return jasonObj.toString();
    }

    private void setGridView(int type, String count) {
        int size = listItem.size();
        // Count text is parsed through Double, so "7" and "7.0" both store 7 on the cell whose
        // type matches. A null count skips the update.
        if (count != null) {
            for (int i = 0; i < size; i++) {
                if (type == listItem.get(i).getType()) {
                    listItem.get(i).setCount(Double.valueOf(count).intValue());
                }
            }
        }

        // Each cell takes a quarter of the window width. For example, with windowWidth 1080 and 6
        // cells, each cell is 270 and the grid is 1620 wide. setNumColumns(size) keeps every cell
        // in one row.
        int length = windowWidth / 4;
        int gridviewWidth = size * length;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.width = gridviewWidth;
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(94);
        gridView.setNumColumns(size);

        // Order comes from GridViewBean.compareTo through SortByCount, so cells can move after
        // every count update.
        Collections.sort(listItem, new SortByCount());

        boolean hasSelect = false;
        // Sorting may have moved the selected cell, so its new index is found by scanning the
        // select flags.
        for (int i = 0; i < size; i++) {
            if (listItem.get(i).isSelect()) {
                selectPosition = i;
                hasSelect = true;
            }
        }


        // Unless the user already chose a cell, the first cell is selected only after every request has finished: typeCount counts
        // successes and listItemSize shrinks by one per failure. Because this runs after the sort,
        // the selected cell is whichever item sorts first, not always type 0. The initial call
        // from init cannot reach this branch, since typeCount is still 0 and listItemSize is
        // positive there, so the fragments do not exist yet.
        if (listItemSize == typeCount && listItemSize > 0 && !hasSelect) {
            selectPosition = 0;
            listItem.get(0).setSelect(true);
            rwdb_daiChuLi_fragment.loadType(listItem.get(0).getType());
            rwdb_yiChuLi_fragment.loadType(listItem.get(0).getType());
        }

        // The adapter is created on the first call and refreshed on later ones. It holds listItem
        // itself, so sorting that list changes what the grid shows.
        if (gridViewAdapter == null) {
            gridViewAdapter = new DaiChuLi_GridViewAdapter(this, listItem);
            gridView.setAdapter(gridViewAdapter);
        } else {
            gridViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Only the clicked cell keeps its select flag, which lets the post-sort scans find a
        // single selected index.
        selectPosition = position;
        for (int i = 0; i < listItem.size(); i++) {
            if (position == i) {
                listItem.get(i).setSelect(true);
            } else {
                listItem.get(i).setSelect(false);
            }
        }
        // Both fragments are switched to the clicked category so the pending and processed tabs
        // show the same type.
        rwdb_daiChuLi_fragment.loadType(listItem.get(position).getType());
        rwdb_yiChuLi_fragment.loadType(listItem.get(position).getType());
        gridViewAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned intent whose isSuccess extra is true makes both fragments reload the selected
        // category. A missing extra counts as false.
        if (data != null) {
            boolean isSuccess = data.getBooleanExtra("isSuccess", false);
            if (isSuccess) {
                rwdb_daiChuLi_fragment.loadType(listItem.get(selectPosition).getType());
                rwdb_yiChuLi_fragment.loadType(listItem.get(selectPosition).getType());
            }
        }
    }

    /**
     * Raw Comparator that casts both arguments to GridViewBean and defers to its compareTo. It is
     * only used to sort listItem.
     */
    class SortByCount implements Comparator {
        public int compare(Object o1, Object o2) {
            GridViewBean s1 = (GridViewBean) o1;
            GridViewBean s2 = (GridViewBean) o2;
            return s1.compareTo(s2);
        }
    }

    public void onEventMainThread(EventBusTypeBean eventBusTypeBean) {
        Log.i("EventBus-", "排序");
        // The unread count is written to the selected cell. The list is then re-sorted, so the
        // cell's position may change.
        listItem.get(selectPosition).setCount(eventBusTypeBean.getUnReadCount());

        Collections.sort(listItem, new SortByCount());

        gridViewAdapter.notifyDataSetChanged();

        // Restores selectPosition to the selected cell's index after the sort, so later clicks,
        // results and events address the right cell.
        for (int i = 0; i < listItem.size(); i++) {
            boolean isSelect = listItem.get(i).isSelect();
            if (isSelect) {
                selectPosition = i;
            }
        }
    }

    //    请求成功返回
    @Override
    public void TZGGResponse(TongZhiGongGaoBean tongZhiGongGaoBean) {
        // Counts this request as resolved before setGridView checks whether all requests are done.
        typeCount++;
        int count = tongZhiGongGaoBean.getResultValue().getItemCount();
        setGridView(3, "" + count);
    }

    //    请求失败返回
    @Override
    public void FailResponse(String failMsg) {
        // This failure callback does not say which category failed. It only reduces the number of
        // results to wait for.
        ShowToast(failMsg);
        // Worked example: 3 requests, 2 have succeeded (typeCount 2), and the third fails, so
        // listItemSize goes from 3 to 2. It now equals typeCount, and the first cell is selected
        // if the one at selectPosition is not. If every request fails, listItemSize reaches 0 and
        // the greater-than-zero guard blocks selection.
        listItemSize--;
        if (listItemSize == typeCount && listItemSize > 0 && !listItem.get(selectPosition).isSelect()) {
            listItem.get(0).setSelect(true);
            rwdb_daiChuLi_fragment.loadType(listItem.get(0).getType());
            rwdb_yiChuLi_fragment.loadType(listItem.get(0).getType());
        }

    }

    @Override
    public void ChaiLvResponse(ChaiLvBean chaiLvBean) {
        typeCount++;
        // Expense reimbursement returns its count as text, which setGridView parses.
        String count = chaiLvBean.getResultValue().getDsp();
        setGridView(0, count);
    }

    @Override
    public void KQBLResponse(KaoQinBuLuBean kaoQinBuLuBean) {
        typeCount++;
        String count = kaoQinBuLuBean.getResultValue().getItemCount();
        setGridView(1, count);
    }

    @Override
    public void QJCCResponse(QingJiaChuChaiBean qingJiaChuChaiBean) {
        typeCount++;
        String count = qingJiaChuChaiBean.getResultValue().getItemCount();
        setGridView(2, count);
    }

    @Override
    public void CGGLResponse(CGGL_ListData cggl_listData) {
        typeCount++;
        // Integer count turned into text to fit the setGridView signature.
        String count = cggl_listData.getResultValue().getItemCount() + "";
        setGridView(5, count);
    }

    public void getServiceDclData() {
        // Created once on first use and reused afterwards.
        if (requestUtil == null)
            requestUtil = new RequestUtil();

        // Asks for page 1 with 10 rows using the login id. Only the total from the reply is used,
        // as the count for type 4.
        requestUtil.getDlcList(BaseActivity.isc_Login_Id, 1, 10, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable okhttp3.Response response, @Nullable Exception e) {
                // Transport errors follow the same bookkeeping as FailResponse: one fewer result
                // to wait for, then first-cell selection if all others have succeeded.
                super.onError(isFromCache, call, response, e);
                DialogUIUtils.showToastCenter("工程服务请求异常");
                Log.e("工程服务待办_onError", e == null ? "" : e.toString());
                listItemSize--;
                if (listItemSize == typeCount && listItemSize > 0 && !listItem.get(selectPosition).isSelect()) {
                    listItem.get(0).setSelect(true);
                    rwdb_daiChuLi_fragment.loadType(listItem.get(0).getType());
                    rwdb_yiChuLi_fragment.loadType(listItem.get(0).getType());
                }

            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, okhttp3.Response response) {
                super.onResponse(isFromCache, t, request, response);
                try {
                    Gson gson = new Gson();
                    final TongZhiGongGaoBean tongZhiGongGaoBean = gson.fromJson(t, new TypeToken<TongZhiGongGaoBean>() {
                    }.getType());
                    // The total is parsed through Double, so "12.0" becomes 12. A missing
                    // resultValue or non-numeric text jumps to the catch below.
                    int itemCount = Double.valueOf(tongZhiGongGaoBean.getResultValue().getTotal()).intValue();

                    // typeCount rises only after parsing succeeds, so a bad reply is counted as a
                    // failure, never as both a success and a failure.
                    typeCount++;
                    setGridView(4, itemCount + "");


                } catch (JsonSyntaxException | NullPointerException | NumberFormatException e) {
                    // Unparseable replies are treated like transport errors, keeping typeCount
                    // plus failures equal to the number of requests started.
                    listItemSize--;
                    if (listItemSize == typeCount && listItemSize > 0 && !listItem.get(selectPosition).isSelect()) {
                        listItem.get(0).setSelect(true);
                        rwdb_daiChuLi_fragment.loadType(listItem.get(0).getType());
                        rwdb_yiChuLi_fragment.loadType(listItem.get(0).getType());
                    }

                    DialogUIUtils.showToastCenter("工程服务请求异常");
                    Log.e("工程服务待办_Exception", e == null ? "" : e.toString());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finish() runs after the default back handling.
        super.onBackPressed();
        finish();
    }

    private void setTabsValue() {

        tabs.setShouldExpand(true);

        tabs.setDividerColor(Color.TRANSPARENT);

        // The dp and sp values are converted to pixels with the screen metrics. For example, at
        // density 3, the 1dp underline is 3px and the 2dp indicator is 6px.
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));

        tabs.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, dm));

        tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, dm));

        // The indicator and the selected tab text share the same blue.
        tabs.setIndicatorColor(Color.parseColor("#009AFC"));

        tabs.setSelectedTextColor(Color.parseColor("#009AFC"));

        tabs.setTabBackground(0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so events are not delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        // Cancels the OkHttp calls filed under rwdb_model as their tag when the screen closes.
        OkHttpUtils.getInstance().cancelTag(rwdb_model);
    }
}
