/*
 * Shows a paged, pull-to-refresh list of job-content rows for one record, fetched from the server
 * ten rows at a time using bgd_id and rwd_id. onCreateView reads both ids from the arguments and
 * starts with onRefresh. onRefresh and onLoadMore set pageIndex and a busy flag, then call
 * initData, which sends the request through the model with this fragment as the callback.
 * onLoadSuccess or onError then clears the flag and stops the matching list animation, so only one
 * request runs at a time. The adapter holds the same list object and redraws after
 * notifyDataSetChanged.
 */
package com.evmeren.engineeringservice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.adapter.RwdInfoJobContentAdapter;
import com.evmeren.engineeringservice.bean.RwdInfoJobContentBean;
import com.evmeren.engineeringservice.bean.RwdListBean;
import com.evmeren.engineeringservice.listener.Listener;
import com.evmeren.engineeringservice.model.EnginSer_Model;
import com.evmeren.engineeringservice.model.EnginSer_ModelImp;

import java.util.ArrayList;
import java.util.Map;

import nari.com.baselibrary.xlistview.XListView;

public class Baogongdan_GZNR_Fragment extends Fragment implements
        Listener.RequestListener,XListView.IXListViewListener {

    private String bgd_id;
    private String rwd_id;
    private XListView listView;
    /**
     * True while a refresh request is running. Together with isLoadMore it blocks overlapping
     * requests and tells the callbacks whether to replace the rows or append to them.
     */
    private boolean isRefush = false;
    private boolean isLoadMore = false;
    private RwdInfoJobContentAdapter rwdInfoJobContentAdapter;
    private EnginSer_Model enginSer_model;
    /**
     * The adapter is built on this same list, so changes made here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<RwdInfoJobContentBean.ResultValueBean.RowsBean> list = new ArrayList<>();
    private RelativeLayout es_blank_layout;
    /**
     * 1-based number of the last page requested; each page holds 10 rows.
     */
    private int pageIndex = 1;

    public static Baogongdan_GZNR_Fragment newInstance(Map<String,String> paramMap, RwdListBean.ResultValueBean.RowsBean rowsBean) {
        Baogongdan_GZNR_Fragment fragment = new Baogongdan_GZNR_Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("bgd_id", paramMap.get("bgd_id"));
        bundle.putString("rwd_id", paramMap.get("rwd_id"));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewFrag = inflater.inflate(R.layout.fragment_job_content, container, false);
        initView(viewFrag);
        bgd_id = getArguments().getString("bgd_id");
        rwd_id = getArguments().getString("rwd_id");
        // The ids are read before this call because initData puts them into the request.
        onRefresh();
        return viewFrag;
    }

    private void initView(View view) {
        es_blank_layout = view.findViewById(R.id.es_blank_layout);
        listView = view.findViewById(R.id.listView);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        // Both pull gestures call back into onRefresh and onLoadMore below.
        listView.setXListViewListener(this);
        rwdInfoJobContentAdapter = new RwdInfoJobContentAdapter(getContext(), list);
        rwdInfoJobContentAdapter.isFromBgd(Boolean.TRUE);
        listView.setAdapter(rwdInfoJobContentAdapter);
    }
    /**
     * Builds the request as a JSON string: both ids, pageIndex and a fixed pageSize of 10 as text,
     * and the endpoint path under "url". The model is created on first use and reused after that.
     */
    private void initData(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bgd_id",bgd_id);
        jsonObject.put("rwd_id",rwd_id);
        jsonObject.put("pageIndex",pageIndex+"");
        jsonObject.put("pageSize","10");
        jsonObject.put("url","/pmis/xmqgc/rest/tgcfwApp/getBgdGznrList");
        if (enginSer_model ==null){
            enginSer_model = new EnginSer_ModelImp();
        }
        enginSer_model.getBgdXQ(jsonObject.toString(),2,this);
    }

    @Override
    public void onLoadSuccess(Object object) {
        RwdInfoJobContentBean rwdInfoJobContentBean = (RwdInfoJobContentBean) object;
        ArrayList<RwdInfoJobContentBean.ResultValueBean.RowsBean> beans = rwdInfoJobContentBean.getResultValue().getRows();
        // An empty first page shows the blank layout and drops any old rows. For example, a
        // refresh that returns 0 rows shows the blank layout, empties the list and stops the
        // refresh animation.
        if (pageIndex == 1&&beans.size()==0){
            es_blank_layout.setVisibility(View.VISIBLE);
            list.clear();
            rwdInfoJobContentAdapter.notifyDataSetChanged();
            listView.stopRefresh();
            isRefush = false;
        }else {
            es_blank_layout.setVisibility(View.GONE);
            // A refresh replaces the list, so old rows are cleared before the new page is added. A
            // load-more keeps the old rows and appends the new page.
            if (isRefush) {
                list.clear();
                listView.stopRefresh();
                isRefush = false;
            }
            if (isLoadMore) {
                listView.stopLoadMore();
                isLoadMore = false;
            }
            list.addAll(beans);
            rwdInfoJobContentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String ErrMsg) {
        DialogUIUtils.showToastCenter(ErrMsg);
        if (isRefush) {
            listView.stopRefresh();
            isRefush = false;
        }
        if (isLoadMore) {
            listView.stopLoadMore();
            isLoadMore = false;
            // Undoes the increment made in onLoadMore, so the next pull asks for the same page
            // again. For example, if page 3 fails, pageIndex goes back to 2 and the next load-more
            // requests 3.
            pageIndex--;
        }
    }


    @Override
    public void onRefresh() {
        // Starts only when no request is running. During a load-more, the pull animation is
        // stopped at once and the gesture is dropped.
        if (!isRefush && !isLoadMore) {
            isRefush = true;
            try {
                pageIndex  = 1;
                initData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isLoadMore) {
            listView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (!isRefush && !isLoadMore) {
            int pageNumber = 10;
            // Fewer rows than pageIndex full pages means the last page was short and there is
            // nothing more to load. For example, at pageIndex 2, 17 rows is less than 20, so
            // loading stops. With 20 rows, page 3 is requested.
            if (list.size() < pageIndex * pageNumber) {
                listView.stopLoadMore();
            } else {
                isLoadMore = true;
                try {
                    pageIndex++;
                    initData();
                } catch (Exception e) {
                }
            }

        } else if (isRefush) {
            // A refresh is running, so the load-more gesture is dropped and its footer animation
            // stopped.
            listView.stopLoadMore();
        }
    }
}
