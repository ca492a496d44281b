/*
 * Shows the current user's checked-out orders as a paged, pull-to-refresh list. Each load sends
 * userId, pageIndex and a page size of 10 through HotelRequest_ModelImpl. The reply arrives in
 * onLoadSuccess or onError, which stop the list's indicators, hide the loading dialog and update
 * resultValueBeanList, the list the adapter displays. The fields index and isSetData carry the
 * paging state: onRefresh goes back to page 1 and replaces the rows, while onLoadMore moves to the
 * next page and appends. A refresh also runs when the fragment becomes visible after its first
 * reply, and on an "ORDER_SECOND" EventBus event.
 */
package nari.com.hotelreservation.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.bean.EventBusTypeBean;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.xlistview.XListView;
import nari.com.hotelreservation.R;
import nari.com.hotelreservation.adapter.MyCheckOutListViewAdapter;
import nari.com.hotelreservation.bean.MyCheckOut_Bean;
import nari.com.hotelreservation.hotel_interface.Hotel_Interface;
import nari.com.hotelreservation.model.HotelRequest_Model;
import nari.com.hotelreservation.model.HotelRequest_ModelImpl;

import org.json.JSONObject;

public class Order_MyCheckOut_Fragment extends Fragment implements Hotel_Interface.RequestListener, XListView.IXListViewListener {
    private View myMyCheckOutView;
    private XListView xListView;
    private HotelRequest_Model hotelRequestModel;
    private Dialog loadingDialog;
    private MyCheckOutListViewAdapter adapter;
    private TextView tvNoData;
    /**
     * The adapter displays this instance, and it is cleared and refilled in place, so a
     * notifyDataSetChanged call is enough to show new rows.
     */
    private List<MyCheckOut_Bean.ResultValueBean> resultValueBeanList = new ArrayList<>();
    /**
     * A 1-based page number, sent as pageIndex. onLoadMore raises it, onRefresh resets it, and
     * onError steps it back when a later page fails.
     */
    private int index = 1;
    private MyCheckOut_Bean checkOutBean;
    /**
     * When true, the next successful reply replaces the rows (refresh). When false, the reply is
     * appended to them (load more).
     */
    private boolean isSetData = false;
    /**
     * Stays true until the first reply or error arrives, so becoming visible does not start a
     * second load while the one from onCreateView is still running.
     */
    private boolean isFirst = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && !isFirst) {//fragment可见,onRefresh()刷新页面
            onRefresh();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so each created view holds one
        // subscription.
        EventBus.getDefault().register(this);
        myMyCheckOutView = inflater.inflate(R.layout.fragment_dispose_list_view, container, false);
        index = 1;
        isSetData = false;
        initView();
        return myMyCheckOutView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView() {
        tvNoData = (TextView) myMyCheckOutView.findViewById(R.id.tv_no_data);
        xListView = (XListView) myMyCheckOutView.findViewById(R.id.lv_dispose);
        //设置监听器
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);
        adapter = new MyCheckOutListViewAdapter(getContext(), resultValueBeanList);
        xListView.setAdapter(adapter);
        getDataForNetWork();
    }

    private void getDataForNetWork() {
        // Every reply to this request comes back to this fragment's own onLoadSuccess or onError.
        hotelRequestModel = new HotelRequest_ModelImpl();
        try {
            // The loading dialog is built once and shown again for later requests.
            if(loadingDialog == null){
                loadingDialog =  DialogUIUtils.showLoading(getContext(), "加载中...", true, true, false, true).show();
            }else{
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", BaseActivity.WorkID);
            jsonObject.put("pageIndex", ""+index);//当前页数
            jsonObject.put("pageSize", "10");//每页十条数据
            hotelRequestModel.getMyCheckOutList(jsonObject.toString(), this);
        } catch (Exception e) {
            // A failure while building or sending the request is only logged.
            Log.e(e.toString());
        }
    }

    @Override
    public void onLoadSuccess(Object object) {
        isFirst = false;
        xListView.stopRefresh();
        xListView.stopLoadMore();
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Refresh replies replace the loaded rows, and load-more replies are added after them.
        if (isSetData) {
            resultValueBeanList.clear();
        }
        Gson gson = new Gson();
        checkOutBean = gson.fromJson(object.toString(), new TypeToken<MyCheckOut_Bean>() {
        }.getType());
        // A null or empty result on page 1 empties the list and shows the no-data text. On a later
        // page, the rows already loaded stay.
        if(checkOutBean.getResultValue() == null || checkOutBean.getResultValue().size()==0) {
            if (index == 1) {
                resultValueBeanList.clear();
                tvNoData.setVisibility(View.VISIBLE);
            }
        }else {
            xListView.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            resultValueBeanList.addAll(checkOutBean.getResultValue());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String ErrMsg) {
        isFirst = false;
        xListView.stopRefresh();
        xListView.stopLoadMore();
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // This server message means there are no orders, so it is shown as the empty state instead
        // of a toast.
        if ("查找不出相关的订单信息".equals(ErrMsg)) {
            if (index == 1) {
                tvNoData.setVisibility(View.VISIBLE);
                resultValueBeanList.clear();
                adapter.notifyDataSetChanged();
            }
        } else {
            // Stepping the page back makes the next pull-up ask for the failed page again. For
            // example, if page 3 fails, index goes from 3 to 2, and the next onLoadMore raises it
            // to 3 again.
            if (index > 1) {
                index--;
            }
            tvNoData.setVisibility(View.GONE);
            xListView.setVisibility(View.VISIBLE);
            DialogUIUtils.showToastCenterLong(ErrMsg);
        }
    }

    /**
     * 通过eventbus 收到刷新事件后重新加载数据
     *
     * @param event
     */
    public void onEventMainThread(EventBusTypeBean event) {
        // Only the "ORDER_SECOND" message reloads this list.
        if (event != null && "ORDER_SECOND".equals(event.getmMsg())) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        index = 1;
        isSetData = true;
        xListView.setPullLoadEnable(true);
        getDataForNetWork();
    }

    @Override
    public void onLoadMore() {
        // Fewer than 10 rows means the first page was already short, so there is nothing more to
        // fetch.
        if(resultValueBeanList.size() < 10){
            xListView.stopLoadMore();
            xListView.setPullLoadEnable(false);
            Toast.makeText(getContext(), "已经全部加载完毕", 3000).show();
        }else if(resultValueBeanList.size() % 10 != 0){
            xListView.stopLoadMore();
            xListView.setPullLoadEnable(false);
            Toast.makeText(getContext(), "已经全部加载完毕", 3000).show();
        }else {
            index++;
            isSetData = false;
            getDataForNetWork();
            xListView.setPullLoadEnable(true);
        }
    }
}
