/*
 * Lists a user's card detail records, filtered by the condition string passed to newInstance, in a
 * RecyclerView with swipe-to-refresh and endless scrolling. Each initData call raises pageIndex
 * and asks CardDetailPresenterImpl for that page of 10 records for BaseActivity.WorkID. The reply
 * either replaces the list, when a swipe refresh is showing, or is appended to it. Refresh resets
 * pageIndex to 0 so the next request is page 1.
 */
package com.evmeren.shoppingmall.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.adapter.Mall_Consumer_Adapter;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.javabean.CardDetailBean;
import com.evmeren.shoppingmall.presenter.CardDetailPresenterImpl;

import java.util.ArrayList;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.listener.EndLessOnScrollListener;

public class Consumer_Details_Fragment extends Fragment  implements SwipeRefreshLayout.OnRefreshListener, Contract.CardDetailView{
    private static final String ARG_PARAM1 = "condition";
    private String condition;
    private View view;
    private RecyclerView recycleview_message;
    private Mall_Consumer_Adapter mallConsumerAdapter;
    private ArrayList<CardDetailBean.ResultValueBean.AppCardDetailListBean> list_items=new ArrayList();
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Starts at 0, and initData raises it before sending, so the first request asks for page 1.
     */
    private int pageIndex;
    private Contract.CardDetailPresenter cardDetailPresenter;

    public Consumer_Details_Fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment Consumer_Details_Fragment.
     */
    public static Consumer_Details_Fragment newInstance(String param1) {
        Consumer_Details_Fragment fragment = new Consumer_Details_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            condition = getArguments().getString(ARG_PARAM1);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_consumer__details_, container, false);

        initView(view);
        initData();
        return view;
    }

    private void initData() {
        // For example, after two pages pageIndex is 2, and this call sends pageIndex 3 with
        // pageSize 10.
        pageIndex++;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId",BaseActivity.WorkID);
        jsonObject.put("pageIndex",pageIndex);
        jsonObject.put("pageSize",10);
        jsonObject.put("condition",condition);
        if (cardDetailPresenter==null) {
            cardDetailPresenter = new CardDetailPresenterImpl(this);
        }
        cardDetailPresenter.initCardDetail(jsonObject.toString());
    }

    private void initView(View view) {
        swipeRefreshLayout= (SwipeRefreshLayout) view.findViewById(R.id.mall_consumer_sw_detail);
        recycleview_message= (RecyclerView) view.findViewById(R.id.mall_consumer_recycleview_detail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recycleview_message.setLayoutManager(linearLayoutManager);
        // The listener's currentPage argument is ignored, and the page comes from pageIndex alone.
        recycleview_message.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                initData();
            }
        });
        mallConsumerAdapter = new Mall_Consumer_Adapter(getActivity(), list_items);
        recycleview_message.setAdapter(mallConsumerAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Setting it to 0 makes initData send page 1.
        pageIndex=0;
        initData();
    }

    @Override
    public void FailResponse(String failMsg) {
        // A failed scroll load is rolled back so the same page is asked for again. A failed
        // refresh keeps pageIndex at 1.
        if (pageIndex > 0 && !swipeRefreshLayout.isRefreshing()) {
            pageIndex--;
        }
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        DialogUIUtils.showToast(failMsg);
    }

    @Override
    public void CardDetailSuccessResponse(CardDetailBean cardDetailBean) {
        // The spinner state marks this reply as a refresh, so the old items stay on screen until
        // the new page replaces them.
        if (swipeRefreshLayout.isRefreshing()) {
            list_items.clear();
            swipeRefreshLayout.setRefreshing(false);
        }
        list_items.addAll(cardDetailBean.getResultValue().getAppCardDetailList());
        mallConsumerAdapter.notifyDataSetChanged();
    }
}
