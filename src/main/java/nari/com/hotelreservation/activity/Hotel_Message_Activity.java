/*
 * Shows the current user's hotel messages in a swipe-to-refresh RecyclerView, fetching ten items
 * per page. init builds the views and adapter, loads the first page behind a loading dialog, and
 * also posts a mark-as-read request that carries the latest message timestamp from the Intent.
 * Scrolling to the end loads the next page, and pull-to-refresh resets the page counter and
 * reloads. Both paths share pageIndex and list_items with one response listener, which clears the
 * list only when the current page is one.
 */
package nari.com.hotelreservation.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.listener.EndLessOnScrollListener;
import nari.com.baselibrary.listener.OnItemClickLitener_RecycleView;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.hotelreservation.R;
import nari.com.hotelreservation.adapter.HotelMessage_Adapter;
import nari.com.hotelreservation.bean.MessageNewsBean;
import nari.com.hotelreservation.hotel_interface.Hotel_Interface;
import nari.com.hotelreservation.model.HotelRequest_Model;
import nari.com.hotelreservation.model.HotelRequest_ModelImpl;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 酒店预约 --- 消息message
 */
public class Hotel_Message_Activity extends BaseActivity implements View.OnClickListener, OnItemClickLitener_RecycleView,SwipeRefreshLayout.OnRefreshListener {

    private TextView tv_title;
    private LinearLayout lv_Back;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recycleview_message;

    HotelRequest_Model hotelRequestModel;
    private HotelMessage_Adapter hotelMessage_Adapter;

    /**
     * The adapter holds this same list object, so it is changed in place and must not be
     * reassigned.
     */
    private ArrayList<MessageNewsBean.ResultValueBean.ItemsBean> list_items = new ArrayList<>();
    /**
     * Starts at 0 because getNewsList increments before sending, so the first request asks for
     * page 1.
     */
    private int pageIndex = 0;
    private int dealPosition = 0;//处理点击位置
    private Dialog loadingDialog;
    /**
     * Null when the Intent has no such extra; biaoJiYiDu then sends 0.0.
     */
    private String lastMessageTime; //最新消息戳
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
        lastMessageTime = getIntent().getStringExtra("lastMessageTime");
        initView();
        // Must come after initView, which assigns recycleview_message.
        hotelMessage_Adapter = new HotelMessage_Adapter(this, list_items);
        hotelMessage_Adapter.setOnItemClickLitener(this);
        recycleview_message.setAdapter(hotelMessage_Adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        getNewsList(true);
        biaoJiYiDu();
    }
    /**
     * Posts the user ID, message type and last timestamp to the read-message endpoint; the reply
     * is only logged, and the list is not reloaded.
     */
    private void biaoJiYiDu() {
        JSONObject params = new JSONObject();
        try {
            params.put("userId", WorkID);// 当前登录的用户ID
            params.put("targetType", "10");// 消息类型
            // Stays 0.0 when the extra is missing or empty, and "1500" becomes 1500.0. A
            // non-numeric string throws, the catch below logs it, and the request is still sent
            // without lastMessageTime.
            Double parsedLastMessageTime = 0.0;// 戳   //用于标记已读时候 标识消息
            if (lastMessageTime!=null && !lastMessageTime.isEmpty()) {
                parsedLastMessageTime = Double.parseDouble(lastMessageTime);
            }
            params.put("lastMessageTime", parsedLastMessageTime);// 当前Group内的最新消息戳
        } catch (Exception e1) {
            Log.e("JSONObject", e1.toString());
        }
        // The base address comes from stored IP and PORT preferences, with defaults when they are
        // unset, and is joined directly to the API path.
        String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.APP_Msg_readMsg;
        OkHttpUtils.post(url).postJson(params.toString()).execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response,
                                @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                if (e != null) {
                    Log.e("标记已读", e.toString());
                }
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request,
                                   @Nullable Response response) {
                super.onResponse(isFromCache, t, request, response);
                Log.e("标记已读", t);
            }
        });
    }



    private void initView() {
        lv_Back = (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("酒店预约");

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mall_sw_message);
        recycleview_message = (RecyclerView) findViewById(R.id.mall_recycleview_message);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Hotel_Message_Activity.this);
        recycleview_message.setLayoutManager(linearLayoutManager);

        // The listener's currentPage is ignored; paging is tracked by pageIndex in this class.
        recycleview_message.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                getNewsList(false);
            }
        });

    }

    private void getNewsList(boolean isShowLoadingDialog) {
        // Advances the page before each request: after a refresh, 0 becomes 1, and each load-more
        // then asks for 2, 3 and so on.
        pageIndex ++;
        if (hotelRequestModel == null) {
            hotelRequestModel = new HotelRequest_ModelImpl();
        }
        // Only the first load in init shows the dialog; refresh and load-more rely on the swipe
        // spinner or nothing.
        if (isShowLoadingDialog) {
            loadingDialog = DialogUIUtils.showLoading(Hotel_Message_Activity.this,
                    "加载中...", true, true,true, true).show();
        }
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("userId", WorkID);
        jsonObject.put("pageIndex", pageIndex);
        jsonObject.put("pageSize", 10);

        hotelRequestModel.getHotelNews(jsonObject.toString(), getNewsListReqListener);
    }

    Hotel_Interface.RequestListener getNewsListReqListener = new Hotel_Interface.RequestListener() {
        @Override
        public void onLoadSuccess(Object object) {
            // Runs for both refresh and load-more responses so the spinner never stays on.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            Gson gson = new Gson();
            MessageNewsBean messageNewsBean = gson.fromJson(object.toString(), new TypeToken<MessageNewsBean>() {
            }.getType());
            // Reads pageIndex when the response arrives. A refresh (0 → 1) replaces the list,
            // while page 2 and later are appended to it.
            if (pageIndex == 1) {
                list_items.clear();
            }
            list_items.addAll(messageNewsBean.getResultValue().getItems());
            hotelMessage_Adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String ErrMsg) {
            // The error path does the same cleanup as success, then shows the server message
            // centred.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };


    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.lv_Back) {
            onBackPressed();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        dealPosition = position;
        MessageNewsBean.ResultValueBean.ItemsBean bean = list_items.get(position);
        Intent intent = new Intent(this, HotelReservation_MainActivity.class);
        // Only the isFromNews flag is passed; the tapped item's data is not put in the Intent.
        intent.putExtra("isFromNews", true);
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes getNewsList request page 1, which tells the listener to clear the
        // old items before adding the new ones.
        pageIndex = 0;
        getNewsList(false);
    }
}
