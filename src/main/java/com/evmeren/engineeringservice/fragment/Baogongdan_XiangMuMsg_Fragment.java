/*
 * Lists the project rows of one record. The rows are either copied from a list row passed in or
 * fetched from the server page by page. When a row is given, its sub-items are copied into the
 * adapter's list and both pull gestures are turned off, so no request is ever sent. Otherwise
 * onRefresh starts the paged flow: pageIndex and a busy flag are set, and initData sends bgd_id
 * with a page size of ten. onLoadSuccess or onError then clears the flag and stops the matching
 * animation. The busy flags let only one request run at a time.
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
import com.evmeren.engineeringservice.adapter.RwdInfoProjectAdapter;
import com.evmeren.engineeringservice.bean.RwdInfoProjectBean;
import com.evmeren.engineeringservice.bean.RwdListBean;
import com.evmeren.engineeringservice.listener.Listener;
import com.evmeren.engineeringservice.model.EnginSer_Model;
import com.evmeren.engineeringservice.model.EnginSer_ModelImp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.xlistview.XListView;

public class Baogongdan_XiangMuMsg_Fragment extends Fragment implements XListView.IXListViewListener,
        Listener.RequestListener {
    private String bgd_id;
    private XListView listView;
    /**
     * True while a refresh is running. With isLoadMore it stops overlapping requests and decides
     * whether a reply replaces the rows or is appended to them.
     */
    private boolean isRefush = false;
    private boolean isLoadMore = false;
    private RwdInfoProjectAdapter rwdInfoProjectAdapter;
    private EnginSer_Model enginSer_model;
    /**
     * The adapter is built on this same list, so changes made here appear after
     * notifyDataSetChanged.
     */
    private ArrayList<RwdInfoProjectBean.ResultValueBean.RowsBean> list = new ArrayList<>();
    private RelativeLayout es_blank_layout;
    /**
     * Starts at 0. onRefresh sets it to 1 before the first request, so pages are numbered from 1.
     */
    private int pageIndex;

    public static Baogongdan_XiangMuMsg_Fragment newInstance(Map<String,String> paramMap, RwdListBean.ResultValueBean.RowsBean rowsBean) {
        Baogongdan_XiangMuMsg_Fragment fragment = new Baogongdan_XiangMuMsg_Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("bgd_id", paramMap.get("bgd_id"));
        bundle.putSerializable("rowsBean",rowsBean);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewFrag = inflater.inflate(R.layout.fragment_info_project, container, false);
        initView(viewFrag);
        bgd_id = getArguments().getString("bgd_id");
        RwdListBean.ResultValueBean.RowsBean rowsBean = (RwdListBean.ResultValueBean.RowsBean) getArguments().getSerializable("rowsBean");

        if (rowsBean!=null){
            // initView turned both gestures on. They are turned off here because the rows come
            // only from the passed row.
            listView.setPullLoadEnable(false);
            listView.setPullRefreshEnable(false);
             List<RwdListBean.ResultValueBean.RowsBean.RowsSubBean> rowsSubBean = rowsBean.getZXMLIST();
            // Only four fields of each sub-item are copied into a new project row. Its other
            // fields stay as the constructor leaves them.
            for (int i = 0; i < rowsSubBean.size(); i++) {
                RwdInfoProjectBean.ResultValueBean.RowsBean rowsBean1 =  new RwdInfoProjectBean.ResultValueBean.RowsBean();
                rowsBean1.setZXM_WBS(rowsSubBean.get(i).getZXM_WBS());
                rowsBean1.setZXMMS(rowsSubBean.get(i).getZXMMS());
                rowsBean1.setBDZBH(rowsSubBean.get(i).getBDZBH());
                rowsBean1.setBDZMS(rowsSubBean.get(i).getBDZMS());
                list.add(rowsBean1);
            }
            // No request runs on this path, so the adapter is refreshed directly after the copy.
            rwdInfoProjectAdapter.notifyDataSetChanged();
        }else {
            onRefresh();
        }
        return viewFrag;
    }

    private void initView(View view) {
        es_blank_layout = view.findViewById(R.id.es_blank_layout);
        listView = view.findViewById(R.id.listView);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        rwdInfoProjectAdapter = new RwdInfoProjectAdapter(getContext(), list);
        listView.setAdapter(rwdInfoProjectAdapter);
    }
    /**
     * Builds the request: bgd_id, pageIndex as text, a fixed pageSize of 10 and the endpoint path
     * under "url". The model is created on first use and reused for every page after that.
     */
    private void initData(){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bgd_id",bgd_id);
        jsonObject.put("pageIndex",pageIndex+"");
        jsonObject.put("pageSize","10");
        jsonObject.put("url","/pmis/xmqgc/rest/tgcfwApp/getBgdXmList");
        if (enginSer_model == null){
            enginSer_model = new EnginSer_ModelImp();
        }
        enginSer_model.getBgdXQ(jsonObject.toString(),1,this);
    }

    @Override
    public void onLoadSuccess(Object object) {
        RwdInfoProjectBean rwdInfoProjectBean = (RwdInfoProjectBean) object;
        ArrayList<RwdInfoProjectBean.ResultValueBean.RowsBean> beans = rwdInfoProjectBean.getResultValue().getRows();
        // An empty first page always shows the blank layout. The list is cleared and the refresh
        // animation stopped only when a refresh is running.
        if (pageIndex == 1&&beans.size()==0){
            es_blank_layout.setVisibility(View.VISIBLE);
            if (isRefush) {
                list.clear();
                rwdInfoProjectAdapter.notifyDataSetChanged();
                listView.stopRefresh();
                isRefush = false;
            }
        }else {
            es_blank_layout.setVisibility(View.GONE);
            // A refresh replaces the rows, so the list is cleared first. A load-more keeps the
            // rows and appends the new page.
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
            rwdInfoProjectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String ErrMsg) {
        DialogUIUtils.showToast(ErrMsg);
        if (isRefush) {
            listView.stopRefresh();
            isRefush = false;
        }
        if (isLoadMore) {
            listView.stopLoadMore();
            isLoadMore = false;
            // Undoes the increment made in onLoadMore, so the failed page is requested again next
            // time.
            pageIndex--;
        }
    }


    @Override
    public void onRefresh() {
        // Starts only when no request is running. During a load-more, the pull animation is
        // stopped and the gesture is dropped.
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
            // A short last page ends paging. For example, at pageIndex 1, 7 rows is less than 10,
            // so loading stops. With 10 rows, page 2 is requested.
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
            // A refresh is running, so this gesture is dropped and its footer animation stopped.
            listView.stopLoadMore();
        }
    }
}
