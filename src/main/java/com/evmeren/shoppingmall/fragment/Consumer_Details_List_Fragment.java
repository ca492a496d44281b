/*
 * Lists a user's card detail records, filtered by a condition string, in an XListView with
 * pull-to-refresh and pull-to-load-more. Each initData call raises pageIndex and requests that
 * page of 10 records from CardDetailPresenterImpl. The isRefush and isLoadMore flags allow one
 * request at a time and say whether a reply replaces or extends the list. A reply also sets the
 * title text. When the first page is empty, a no-data image picked by the condition values "0",
 * "1" and "2" is shown.
 */
package com.evmeren.shoppingmall.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.adapter.Mall_Consumer_Adapter_ListView;
import com.evmeren.shoppingmall.contract.Contract;
import com.evmeren.shoppingmall.javabean.CardDetailBean;
import com.evmeren.shoppingmall.presenter.CardDetailPresenterImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.xlistview.XListView;

public class Consumer_Details_List_Fragment extends Fragment  implements XListView.IXListViewListener,Contract.CardDetailView{
    private static final String ARG_PARAM1 = "condition";
    private String condition;
    private View view;
    private ImageView mall_iv_nodata;
    private XListView recycleview_message;
    private Mall_Consumer_Adapter_ListView mallConsumerAdapter;
    private ArrayList<CardDetailBean.ResultValueBean.AppCardDetailListBean> list_items=new ArrayList();
    private TextView tv_title;
    /**
     * Starts at 0, and initData raises it before each request, so the first page sent is 1.
     */
    private int pageIndex;
    private Contract.CardDetailPresenter cardDetailPresenter;
    /**
     * At most one of these two flags is set at a time; each is set when its gesture starts a
     * request and cleared in both reply callbacks.
     */
    private boolean isRefush = false;//检测是否下拉刷新中
    private boolean isLoadMore = false;//检测是否上拉加载中
    /**
     * Formats the shown refresh time as month-day hour:minute.
     */
    private SimpleDateFormat lastUpdateFormat;//记录刷新时间
    private LinearLayout jiazai;

    public Consumer_Details_List_Fragment() {

        // Built in the constructor, so it is ready before initView calls setRefreshTime.
        lastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm");
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment Consumer_Details_List_Fragment.
     */
    public static Consumer_Details_List_Fragment newInstance(String param1) {
        Consumer_Details_List_Fragment fragment = new Consumer_Details_List_Fragment();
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
        view = inflater.inflate(R.layout.fragment_consumer__details_list, container, false);

        initView(view);
        initData();
        return view;
    }

    private void initData() {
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
        tv_title= (TextView) view.findViewById(R.id.mall_consumer_detail_tv_title);
        mall_iv_nodata= (ImageView) view.findViewById(R.id.mall_iv_nodata);
        jiazai= (LinearLayout) view.findViewById(R.id.jiazai);
        recycleview_message= (XListView) view.findViewById(R.id.mall_consumer_recycleview_detail);
        recycleview_message.setPullRefreshEnable(true);
        recycleview_message.setPullLoadEnable(true);//开启刷新与加载
        recycleview_message.setRefreshTime(lastUpdateFormat.format(new Date()));//设置刷新时间
        recycleview_message.setXListViewListener(this);//可以刷新加载了
        mallConsumerAdapter = new Mall_Consumer_Adapter_ListView(getActivity(), list_items);
        recycleview_message.setAdapter(mallConsumerAdapter);

    }

    @Override
    public void onRefresh() {
        // A refresh is ignored while another request is pending. If a load-more is running, the
        // refresh header is closed at once so it does not stay open.
        if (!isRefush&&!isLoadMore) {
            pageIndex=0;
            isRefush = true;
            initData();
        }else if (isLoadMore){
            recycleview_message.stopRefresh();
        }

    }


    @Override
    public void onLoadMore() {
        // In the same way, a load-more during a refresh is closed at once, and a second load-more
        // is ignored.
        if (!isRefush&&!isLoadMore) {
            isLoadMore = true;
            initData();
        }else if (isRefush){
            recycleview_message.stopLoadMore();
        }
    }

    @Override
    public void FailResponse(String failMsg) {
        // The reply can come after the fragment has left its activity, so view updates are skipped
        // then, but the flags below are still reset.
        if(getActivity() != null){
            jiazai.setVisibility(View.GONE);
            recycleview_message.stopRefresh();
            recycleview_message.stopLoadMore();
            DialogUIUtils.showToast(failMsg);
        }
        // A failed load-more is rolled back so the next pull asks for the same page again. A
        // failed refresh keeps pageIndex at 1.
        if (!isRefush && pageIndex > 0) {
            pageIndex--;
        }
        isRefush = false;
        isLoadMore = false;

    }

    @Override
    public void CardDetailSuccessResponse(CardDetailBean cardDetailBean) {
        if(getActivity() != null){
            tv_title.setText(cardDetailBean.getResultValue().getCardTitle());
            jiazai.setVisibility(View.GONE);
            // A refresh reply replaces the list, and a load-more reply is appended to it.
            if (isRefush) {
                recycleview_message.stopRefresh();
                isRefush = false;
                list_items.clear();
            } else {
                recycleview_message.stopLoadMore();
                isLoadMore = false;
            }
            list_items.addAll(cardDetailBean.getResultValue().getAppCardDetailList());
            // The no-data image shows only when page 1 comes back empty. A condition other than
            // "0", "1" or "2" keeps the image the layout already has.
            if(pageIndex == 1 && list_items.size() == 0){
                mall_iv_nodata.setVisibility(View.VISIBLE);
                if("0".equalsIgnoreCase(condition)){
                    mall_iv_nodata.setImageResource(R.drawable.mall_ico_noconsumer);
                }else if("1".equalsIgnoreCase(condition)){
                    mall_iv_nodata.setImageResource(R.drawable.mall_ico_nopay);
                }else if("2".equalsIgnoreCase(condition)){
                    mall_iv_nodata.setImageResource(R.drawable.mall_ico_noincone);
                }
            }else{
                mall_iv_nodata.setVisibility(View.GONE);
            }

            mallConsumerAdapter.notifyDataSetChanged();
        }


    }
}
