/*
 * Lists the current user's hotel reservations as a paged, pull-to-refresh list and handles the
 * actions on each row. Each load sends userId, pageIndex and a page size of 10. onLoadSuccess or
 * onError then stops the list's indicators, hides the shared loading dialog and updates
 * resultValueBeanList, which the adapter displays. The fields index and isSetData carry the paging
 * state between onRefresh (page 1, replace) and onLoadMore (next page, append). Tapping a row
 * opens the order detail for a result. The adapter's buttons call back into click, which either
 * opens the order-creation screen or confirms, sends a cancel or delete request and then
 * refreshes.
 */
package nari.com.hotelreservation.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import nari.com.baselibrary.diaologView.AlertDialog;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.xlistview.XListView;
import nari.com.hotelreservation.R;
import nari.com.hotelreservation.activity.ChuangJianDingDan_Activity;
import nari.com.hotelreservation.activity.HotelOrderInfoActivity;
import nari.com.hotelreservation.adapter.MyReservationListViewAdapter;
import nari.com.hotelreservation.bean.MyReservation_Bean;
import nari.com.hotelreservation.bean.RoomIsNoOrHaveBean;
import nari.com.hotelreservation.hotel_interface.Hotel_Interface;
import nari.com.hotelreservation.model.HotelRequest_Model;
import nari.com.hotelreservation.model.HotelRequest_ModelImpl;

import org.json.JSONObject;

/**
 * Serves three roles: the listener for list-page replies, the adapter's button callback, and the
 * list's refresh and load-more listener.
 */
public class Order_MyReservation_Fragment extends Fragment implements Hotel_Interface.RequestListener, MyReservationListViewAdapter.Callback, XListView.IXListViewListener {
    private View myReservationView;
    private XListView xListView;
    private HotelRequest_Model hotelRequestModel;
    private MyReservationListViewAdapter adapter;
    private Dialog loadingDialog;
    private TextView tvNoData;
    /**
     * The adapter displays this same instance. Row handlers look up entries in it by index, so it
     * must stay in step with what the list shows.
     */
    private List<MyReservation_Bean.ResultValueBean> resultValueBeanList = new ArrayList<>();
    /**
     * A 1-based page number, sent as pageIndex. onLoadMore raises it, onRefresh resets it, and
     * onError steps it back when a later page fails.
     */
    private int index = 1;
    private MyReservation_Bean reservationOrCheckOut_bean;
    /**
     * When true, the next successful list reply replaces the rows. When false, the reply is
     * appended to them.
     */
    private boolean isSetData = false;
    /**
     * The request code that onActivityResult uses to pick out results from the order-detail
     * screen.
     */
    private final int MY_BACK = 567;
    /**
     * Stays true until the first reply or error arrives, so becoming visible does not start a
     * second load while the one from initView is still running.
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
        //注册事件
        EventBus.getDefault().register(this);
        myReservationView = inflater.inflate(R.layout.fragment_dispose_list_view, container, false);
        initView();
        return myReservationView;
    }

    @Override
    public void onDestroyView() {
        // Matches the register in onCreateView, so each created view holds one subscription.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView() {
        tvNoData = (TextView) myReservationView.findViewById(R.id.tv_no_data);
        xListView = (XListView) myReservationView.findViewById(R.id.lv_dispose);
        //设置监听器
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);
        adapter = new MyReservationListViewAdapter(getContext(), resultValueBeanList, this);
        xListView.setAdapter(adapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //需要传bookNo参数
                Intent intent = new Intent(getContext(), HotelOrderInfoActivity.class);
                // The click position runs one ahead of resultValueBeanList, so position - 1
                // selects the tapped row. The detail screen receives the row's status name and
                // bookNo.
                intent.putExtra("type", resultValueBeanList.get(position - 1).getOrderStatusName());
                intent.putExtra("bookNo", resultValueBeanList.get(position - 1).getBookNo());
                // Started for a result so that onActivityResult can reload the list when the
                // detail screen returns.
                startActivityForResult(intent, MY_BACK);
            }
        });
        getDataForNetWork();
    }

    private void getDataForNetWork() {
        // Every reply to this list request comes back to this fragment's own onLoadSuccess or
        // onError.
        hotelRequestModel = new HotelRequest_ModelImpl();
        try {
            // The loading dialog is built once and shown again by later list, cancel and delete
            // requests.
            if(loadingDialog == null){
                loadingDialog =  DialogUIUtils.showLoading(getContext(), "加载中...", true, true, false, true).show();
            }else{
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", BaseActivity.WorkID);
            jsonObject.put("pageIndex", ""+index);//当前页数
            jsonObject.put("pageSize", "10");//每页十条数据
            hotelRequestModel.getMyReservationList(jsonObject.toString(), this);
        } catch (Exception e) {
            // A failure while building or sending the request is only logged.
            Log.e(e.toString());
        }
    }

    /**
     * 通过eventbus 收到刷新事件后重新加载数据
     *
     * @param event
     */
    public void onEventMainThread(EventBusTypeBean event) {
        int uncount = 0;
        if (event != null) {
            uncount = event.getUnReadCount();
            // An unread count of exactly 1 reloads the list whatever the message. Otherwise only
            // the "ORDER_FIRST" message does.
            if (1 == uncount ) {
                onRefresh();
            } else if ("ORDER_FIRST".equals(event.getmMsg())) {
                onRefresh();
            }
        }
    }

    @Override
    public void onLoadSuccess(Object object) {
        isFirst = false;
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
        xListView.stopRefresh();
        xListView.stopLoadMore();
        // A refresh reply replaces the rows. A load-more reply is added after them.
        if (isSetData) {
            resultValueBeanList.clear();
        }
        Gson gson = new Gson();
        reservationOrCheckOut_bean = gson.fromJson(object.toString(), new TypeToken<MyReservation_Bean>() {
        }.getType());
        // A null or empty first page empties the list and shows the no-data text; a later empty
        // page keeps the loaded rows.
        if(reservationOrCheckOut_bean.getResultValue() == null || reservationOrCheckOut_bean.getResultValue().size()==0) {
            if (index == 1) {
                resultValueBeanList.clear();
                tvNoData.setVisibility(View.VISIBLE);
            }
        }else {
            xListView.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            resultValueBeanList.addAll(reservationOrCheckOut_bean.getResultValue());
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
        // The server's "no matching orders" message is shown as the empty state rather than as an
        // error toast; after a load-more the loaded rows are kept.
        if ("查找不出相关的订单信息".equals(ErrMsg)) {
            if (index == 1) {
                tvNoData.setVisibility(View.VISIBLE);
                resultValueBeanList.clear();
                adapter.notifyDataSetChanged();
            }
        } else {
            // Stepping the page back makes the next pull-up ask for the failed page again. For
            // example, if page 2 fails, index drops to 1, and the next onLoadMore raises it to 2
            // again.
            if (index > 1) {
                index--;
            }
            tvNoData.setVisibility(View.GONE);
            xListView.setVisibility(View.VISIBLE);
            DialogUIUtils.showToastCenterLong(ErrMsg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the detail screen returned a data intent. A return with null data
        // leaves the list as it is.
        if (requestCode == MY_BACK) {
            if (data != null) {
                onRefresh();
            }
        }
    }

    @Override
    public void click(View v) {
        // The view's tag is read as the row's index into resultValueBeanList. Unlike the row tap,
        // no offset is applied.
        int position = (int) v.getTag();
        int id = v.getId();
        // All three copy buttons (tv_item_copy, tv_ll_copy_1 and tv_ll_copy_2) open the
        // order-creation screen with the row's bookNo.
        if (id == R.id.tv_item_copy) {
            //跳转到创建订单页面
            Intent intent = new Intent(getContext(), ChuangJianDingDan_Activity.class);
            intent.putExtra("bookNo", resultValueBeanList.get(position).getBookNo());
            startActivity(intent);
        } else if (id == R.id.tv_ll_copy_1) {
            //跳转到创建订单页面
            Intent intent = new Intent(getContext(), ChuangJianDingDan_Activity.class);
            intent.putExtra("bookNo", resultValueBeanList.get(position).getBookNo());
            startActivity(intent);
        } else if (id == R.id.tv_ll_cancel_1) {
            // Nothing is sent until the positive button is pressed. The negative button's handler
            // is empty.
            new AlertDialog(getContext()).builder().setTitle("提示").setMsg("确定取消预订？").setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hotelRequestModel = new HotelRequest_ModelImpl();
                    // The row is read when the user confirms, using the position captured when the
                    // button was clicked.
                    MyReservation_Bean.ResultValueBean reservationBean = resultValueBeanList.get(position);
                    try {
                        if(loadingDialog == null){
                            loadingDialog =  DialogUIUtils.showLoading(getContext(), "加载中...", true, true, false, true).show();
                        }else{
                            loadingDialog.show();
                        }
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("bookNo", reservationBean.getBookNo());
                        // A separate listener handles the cancel reply, so it does not pass
                        // through the fragment's list-page handlers or change index or isSetData.
                        hotelRequestModel.isOrderCancel(jsonObject.toString(), new Hotel_Interface.RequestListener() {
                            @Override
                            public void onLoadSuccess(Object object) {
                                if(loadingDialog != null) {
                                    loadingDialog.cancel();
                                }
                                Gson gson = new Gson();
                                // The reply is parsed as RoomIsNoOrHaveBean, and its resultValue
                                // becomes the toast text. The list then reloads from page 1, so
                                // the cancelled order's new state is shown.
                                RoomIsNoOrHaveBean roomIsNoOrHaveBean = gson.fromJson(object.toString(), new TypeToken<RoomIsNoOrHaveBean>() {
                                }.getType());
                                Toast.makeText(getContext(), roomIsNoOrHaveBean.getResultValue(), 1500).show();
                                onRefresh();
                            }

                            @Override
                            public void onError(String ErrMsg) {
                                if(loadingDialog != null) {
                                    loadingDialog.cancel();
                                }
                                // On failure, only the message is shown and the list is not
                                // reloaded.
                                Toast.makeText(getContext(), ErrMsg, 1500).show();
                            }
                        });
                    } catch (Exception e) {
                        Log.e(e.toString());
                    }
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        } else if (id == R.id.tv_ll_copy_2) {
            //跳转到创建订单页面
            Intent intent = new Intent(getContext(), ChuangJianDingDan_Activity.class);
            intent.putExtra("bookNo", resultValueBeanList.get(position).getBookNo());
            startActivity(intent);
        } else if (id == R.id.tv_ll_cancel_2) {
            // Delete follows the same confirm, request, toast and refresh steps as cancel, but
            // sends the bookNo through isOrderDelete.
            new AlertDialog(getContext()).builder().setTitle("提示").setMsg("确定作废删除？").setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hotelRequestModel = new HotelRequest_ModelImpl();
                    MyReservation_Bean.ResultValueBean reservationBean = resultValueBeanList.get(position);
                    try {
                        if(loadingDialog == null){
                            loadingDialog =  DialogUIUtils.showLoading(getContext(), "加载中...", true, true, false, true).show();
                        }else{
                            loadingDialog.show();
                        }
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("bookNo", reservationBean.getBookNo());
                        hotelRequestModel.isOrderDelete(jsonObject.toString(), new Hotel_Interface.RequestListener() {
                            @Override
                            public void onLoadSuccess(Object object) {
                                if(loadingDialog != null) {
                                    loadingDialog.cancel();
                                }
                                Gson gson = new Gson();
                                RoomIsNoOrHaveBean roomIsNoOrHaveBean = gson.fromJson(object.toString(), new TypeToken<RoomIsNoOrHaveBean>() {
                                }.getType());
                                // The server's resultValue text is shown, then the list is
                                // reloaded from page 1 so the deleted order no longer appears.
                                Toast.makeText(getContext(), roomIsNoOrHaveBean.getResultValue(), 1500).show();
                                onRefresh();
                            }

                            @Override
                            public void onError(String ErrMsg) {
                                if(loadingDialog != null) {
                                    loadingDialog.cancel();
                                }
                                // On failure, only the message is shown and the rows stay as they
                                // were.
                                Toast.makeText(getContext(), ErrMsg, 1500).show();
                            }
                        });
                    } catch (Exception e) {
                        Log.e(e.toString());
                    }
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }
    }

    @Override
    public void onRefresh() {
        // Returns to page 1 and marks the next reply as a replacement. It also turns pull-up
        // loading back on after onLoadMore turned it off.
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
