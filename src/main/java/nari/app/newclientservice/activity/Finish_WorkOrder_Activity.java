/*
 * Shows a paged, pull-to-refresh list of finished work orders, filtered by a business type picked
 * from a popup and by criteria returned from a screening activity. Startup first fetches the
 * business types; only when that succeeds are the views bound, the popup built and page one
 * requested, so the view fields stay null until then. Every query goes through getDataForNetwork,
 * which reads the shared filter fields, the page index and the selected type position, and each
 * reply arrives in onLoadSuccess or onError. The isSetData flag decides whether a reply replaces
 * orderList or is appended to it.
 */
package nari.app.newclientservice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nari.app.newclientservice.R;
import nari.app.newclientservice.adapter.Djlx_Selector_ListView_Adapter;
import nari.app.newclientservice.adapter.My_WorkOrder_Xlistview_Adapter;
import nari.app.newclientservice.bean.DanJvLeiXing_Selector_Bean;
import nari.app.newclientservice.bean.OrderTypeBean;
import nari.app.newclientservice.bean.WorkOrderBean;
import nari.app.newclientservice.listener.ClientService_Listener;
import nari.app.newclientservice.listener.CustomerService_Listener;
import nari.app.newclientservice.model.ClientService_Model;
import nari.app.newclientservice.model.ModelImpl;
import nari.app.newclientservice.util.ClientService_Url;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.xlistview.XListView;

import org.json.JSONObject;

public class Finish_WorkOrder_Activity extends BaseActivity implements
        CustomerService_Listener.YeWu_Type_Selector_Listener,
        ClientService_Listener.RequestListener,
        XListView.IXListViewListener{

    private TextView tvTitle;
    private LinearLayout llBack;
    private ImageView ivAdd;
    private ImageView ivCleared;
    private TextView tvType;
    private TextView tvScreen;
    private My_WorkOrder_Xlistview_Adapter adapter;
    private XListView xListview;
    Dialog loadingDialog;
    private WorkOrderBean workOrderBean;
    private ClientService_Model model;
    private List<DanJvLeiXing_Selector_Bean> danJvLeiXing_List = new ArrayList<>();
    PopupWindow popupWindow;
    /**
     * Backs the list adapter; replies append to it or replace it, and item clicks index into it.
     */
    private List<WorkOrderBean.ResultValueBean> orderList = new ArrayList<>();
    /**
     * Page number sent as page, starting at 1; refresh, type change and screening reset it to 1,
     * and load-more raises it.
     */
    private int index;
    private TextView noData;
    //标识是否是设置数据
    private boolean isSetData;
    /**
     * Screening filters; null leaves the field out of the request, while an empty string is sent
     * as it is.
     */
    private String etNumber;
    private String etName;
    private String reachStartTime;
    private String reachLastTime;
    private String disposeStartTime;
    private String disposeLastTime;
    private String isTimeOut;
    /**
     * Request code that ties the screening activity's result back to onActivityResult.
     */
    private final int FINISH_SCREEN_CODE = 446;
    // 标记是否是下拉框清空数据
    private boolean isCleanData = false;
    /**
     * Position of the business type whose data is shown; it starts at the first type, which
     * getDataType marks as selected.
     */
    private int mPosition = 0;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_workorder);
        index = 1;
        isSetData = false;
        // 网络请求获取业务列表数据
        getDataType();
    }

    /**
     * 网络请求获取业务列表数据
     */
    private void getDataType() {
        ModelImpl model = new ModelImpl();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", ClientService_Url.CS_BUSINESS_TYPE);
            // This request replies to the anonymous listener below, not to the activity's own
            // onLoadSuccess.
            model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                @Override
                public void onLoadSuccess(Object object) {
                    Gson gson = new Gson();
                    OrderTypeBean typeBean = gson.fromJson(object.toString(), new TypeToken<OrderTypeBean>() {
                    }.getType());
                    danJvLeiXing_List = typeBean.getResultValue();
                    // Assumes at least one business type comes back; the first is marked selected
                    // to match mPosition starting at 0.
                    danJvLeiXing_List.get(0).setSelected(true);
                    getDataForNetwork(mPosition);
                    // Views are bound only after the types arrive, because the popup and the query
                    // both depend on the type list.
                    initView();
                }

                @Override
                public void onError(String ErrMsg) {
                    // If the type request fails, initView has not run yet, so xListview can still
                    // be null.
                    if(xListview != null){
                        // 停止加载
                        xListview.stopRefresh();
                        xListview.stopLoadMore();
                    }
                    DialogUIUtils.showToastCenterLong(ErrMsg);
                }
            });
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    /**
     * 网络请求获取 工单数据
     */
    private void getDataForNetwork( int position) {
        model = new ModelImpl();
        try {
            // The loading dialog is built once and shown again on later queries; onLoadSuccess and
            // onError cancel it.
            if(loadingDialog == null){
                loadingDialog = DialogUIUtils.showLoading(this,"加载中...",true,true,false,true).show();
            }else{
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", ClientService_Url.CS_FINISH_WORKORDER_QUERY);
            jsonObject.put("userId", WorkID);
            jsonObject.put("name", userName);
            jsonObject.put("page", ""+index);
            // Pages are fixed at 10 rows, the same size that onLoadMore and onLoadSuccess test
            // against.
            jsonObject.put("rows", "10");
            jsonObject.put("workType", danJvLeiXing_List.get(position).getValue());
            // Choosing the first type through the popup sets isCleanData, which wipes the number,
            // name and arrival-time filters before they are sent; the processing-time filters are
            // kept.
            if(position == 0 && isCleanData){
                etNumber = "";
                etName = "";
                reachStartTime = "";
                reachLastTime = "";
            }
            // Each filter is added only when it is non-null, so a filter that was never set is
            // left out entirely.
            if(etNumber != null ){
                jsonObject.put("businessID",etNumber);
            }
            if(etName != null ){
                jsonObject.put("processInstName",etName);
            }
            if(isTimeOut != null ){
                // The timeout choice is mapped to a server code: 全部 sends an empty value, 是 sends
                // Y and 否 sends N; any other text adds nothing.
                if("全部".equals(isTimeOut)){
                    jsonObject.put("isTimeOut","");
                }else if("是".equals(isTimeOut)){
                    jsonObject.put("isTimeOut","Y");
                }else if("否".equals(isTimeOut)){
                    jsonObject.put("isTimeOut","N");
                }

            }
            if(reachStartTime != null ){
                jsonObject.put("startTimeOfD",reachStartTime);
            }
            if(reachLastTime != null ){
                jsonObject.put("endTimeOfD",reachLastTime);
            }
            if(disposeStartTime != null ){
                jsonObject.put("startTimeOfC",disposeStartTime);
            }
            if(disposeLastTime != null ){
                jsonObject.put("endTimeOfC",disposeLastTime);
            }
            // The reply is delivered to this activity's onLoadSuccess or onError.
            model.post_Request(jsonObject.toString(), Finish_WorkOrder_Activity.this);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    private void initView() {
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        ivCleared= (ImageView) findViewById(R.id.iv_cleared);
        llBack =(LinearLayout) findViewById(R.id.ll_back);
        xListview = (XListView)findViewById(R.id.xlistview_work_order);
        // Enabling both gestures routes pull-down to onRefresh and pull-up to onLoadMore.
        xListview.setPullLoadEnable(true);
        xListview.setPullRefreshEnable(true);
        xListview.setXListViewListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvType = (TextView)findViewById(R.id.tv_business_type);
        tvType.setSelected(false);
        tvScreen =(TextView)findViewById(R.id.tv_screen);
        noData = (TextView)findViewById(R.id.no_data);
        tvTitle.setText("已办理");

        ivAdd.setVisibility(View.GONE);
        ivCleared.setVisibility(View.GONE);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popupWindow already exists here, since initPop runs at the end of initView,
                // before any click can arrive.
                if (popupWindow.isShowing()) {
                    tvType.setSelected(false);
                    popupWindow.dismiss();
                } else {
                    tvType.setSelected(true);
                    popupWindow.showAsDropDown(tvType);
                }
            }
        });

        tvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent screenIntent = new Intent(Finish_WorkOrder_Activity.this,Screen_Activity.class);
                screenIntent.putExtra("mark","screen2");
                startActivityForResult(screenIntent,FINISH_SCREEN_CODE);
            }
        });

        // The popup is built after the type list has loaded, so its adapter shows the fetched
        // types.
        initPop();
        adapter = new My_WorkOrder_Xlistview_Adapter(Finish_WorkOrder_Activity.this, orderList,2);
        xListview.setAdapter(adapter);
        xListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(Finish_WorkOrder_Activity.this,WorkOrder_Details_Activity.class);
                Bundle bundle = new Bundle();
                // The clicked position is one ahead of orderList, so position-1 maps it back. The bean
                // must be Serializable or this cast throws.
                bundle.putSerializable("orderBean",(Serializable) orderList.get(position-1));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case FINISH_SCREEN_CODE:
                // A null data Intent, as when the screen is left without a result, leaves the list
                // and filters unchanged.
                if(data != null){

                    // Restarting at page 1 with isSetData set makes the filtered reply replace the
                    // list; clearing isCleanData keeps the new filters even while the first type
                    // is selected.
                    index = 1;
                    isSetData = true;
                    isCleanData = false;
                    etNumber = data.getStringExtra("etNumber");
                    etName = data.getStringExtra("etName");
                    reachStartTime = data.getStringExtra("reachStartTime");
                    reachLastTime = data.getStringExtra("reachLastTime");
                    disposeStartTime = data.getStringExtra("disposeStartTime");
                    disposeLastTime = data.getStringExtra("disposeLastTime");
                    getDataForNetwork(mPosition);
                }
                break;
        }
    }
    /**
     * 业务类型选择弹出框初始化
     */
    private void initPop() {
        View mPopView = LayoutInflater.from(Finish_WorkOrder_Activity.this).inflate(R.layout.popwindow_list, null);
        Djlx_Selector_ListView_Adapter djlxAdapter = new Djlx_Selector_ListView_Adapter(this,danJvLeiXing_List);
        djlxAdapter.setTypeClickLisener(this);
        ListView lvCaseConbine = (ListView) mPopView.findViewById(R.id.popWindow_list);
        lvCaseConbine.setAdapter(djlxAdapter);
        // A focusable popup with an explicit background, so touches outside it dismiss it.
        popupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);//设置点击非popupwindow的区域时,popupwindow消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景,使点击外部区域可关闭
        popupWindow.setFocusable(true);
        popupWindow.setContentView(mPopView);
    }

    /**
     * 菜单点击接口,关闭菜单项
     */
    @Override
    public void typeClick(int position) {
        // A selection is acted on only while the popup is open; each one restarts at page 1 and
        // replaces the list.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();//隐藏popupwindow
            index = 1;
            isSetData = true;
            if(position ==0){
                // isCleanData is set only here and is not cleared when another type is chosen, so
                // it stays true until a screening result resets it.
                isCleanData = true;
            }

            getDataForNetwork(position);
            // Later refreshes and load-more requests reuse this position.
            mPosition = position;
        }
    }

    @Override
    public void onLoadSuccess(Object object) {
        if(loadingDialog != null){
            loadingDialog.cancel();
        }

        // For any type other than the first, a list shorter than one page is replaced rather than
        // extended; for example, 7 rows followed by a reply of 4 leaves 4.
        if( mPosition != 0 && orderList.size()<10){
            orderList.clear();
        }

        // Refresh, type change and screening set isSetData, so their reply replaces the list,
        // while load-more clears the flag so its page is appended.
        if(isSetData){
            orderList.clear();
        }
        xListview.setVisibility(View.VISIBLE);
        xListview.stopRefresh();
        xListview.stopLoadMore();

        Gson gson = new Gson();
        workOrderBean = gson.fromJson(object.toString(), new TypeToken<WorkOrderBean>() {
        }.getType());

        // A reply with no result value shows the empty-state text but keeps any rows already
        // listed.
        if(workOrderBean.getResultValue() == null){
            noData.setVisibility(View.VISIBLE);
        }else{
            xListview.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            orderList.addAll(workOrderBean.getResultValue());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String ErrMsg) {
        if(loadingDialog != null){
            loadingDialog.cancel();
        }

        // Only an empty first page hides the list; an empty later page keeps the rows already
        // shown.
        if(index == 1 &&"暂无数据".equals(ErrMsg)){
            xListview.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }else{
            xListview.setVisibility(View.VISIBLE);
            // A failed load-more steps the page back so the same page is requested again.
            if(!isSetData && index > 1 && !"暂无数据".equals(ErrMsg)){
                index--;
            }
            // 停止加载
            xListview.stopRefresh();
            xListview.stopLoadMore();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-down reloads page 1 for the current type and filters and replaces the list.
        isSetData = true;
        index = 1;
        getDataForNetwork(mPosition);
    }

    @Override
    public void onLoadMore() {
        // Load-more stops when the list is not a full multiple of 10 or holds fewer rows than
        // index pages. With 20 rows at index 2, page 3 is requested. With 25 rows it stops. With
        // 20 rows at index 3, where page 3 came back 暂无数据 and index was not stepped back, it
        // stops.
        if(orderList.size() <10){
            xListview.stopLoadMore();
            Toast.makeText(Finish_WorkOrder_Activity.this,"已经全部加载完毕",Toast.LENGTH_LONG).show();
        }else if(orderList.size()%10 !=0){
            xListview.stopLoadMore();
            Toast.makeText(Finish_WorkOrder_Activity.this,"已经全部加载完毕", Toast.LENGTH_LONG).show();
        }else if(index >1 && orderList.size() <index*10){
            xListview.stopLoadMore();
            Toast.makeText(Finish_WorkOrder_Activity.this,"已经全部加载完毕",Toast.LENGTH_LONG).show();
        }else {
            // Clearing isSetData makes onLoadSuccess append the next page instead of replacing the
            // list.
            isSetData = false;
            index ++ ;
            getDataForNetwork(mPosition);
        }
    }
}
