/*
 * Shows a paged list of reservations awaiting confirmation and lets the user mark each one as
 * having a room or not. getDataForNetWork asks the hotel request model for one page of ten rows.
 * The answer comes back to onLoadSuccess or onError, which stop the list's animations, close the
 * loading dialog and merge rows into resultValueBeanList, the list the adapter draws. The fields
 * index and isSetData carry the request mode between calls: onRefresh resets to page 1 and
 * replaces rows, while onLoadMore moves to the next page and appends. A refresh also runs when the
 * tab becomes visible again, on a "DISPOSE_FIRST" EventBus message, when the detail screen returns
 * data, and after each confirm or reject.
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
import nari.com.hotelreservation.activity.HotelOrderInfoActivity;
import nari.com.hotelreservation.adapter.DisposeAffirmListViewAdapter;
import nari.com.hotelreservation.bean.MyReservation_Bean;
import nari.com.hotelreservation.bean.RoomIsNoOrHaveBean;
import nari.com.hotelreservation.hotel_interface.Hotel_Interface;
import nari.com.hotelreservation.model.HotelRequest_Model;
import nari.com.hotelreservation.model.HotelRequest_ModelImpl;

import org.json.JSONObject;

/**
 * Acts as the listener for the list request, as the adapter's button callback (click) and as the
 * pull-to-refresh and load-more listener.
 */
public class Dispose_List_Affirm_Fragment extends Fragment implements Hotel_Interface.RequestListener, DisposeAffirmListViewAdapter.Callback, XListView.IXListViewListener {

    private View affirmView;
    private XListView xListView;
    private DisposeAffirmListViewAdapter adapter;
    private HotelRequest_Model hotelRequestModel;

    /* 适配器数据 */
    private List<MyReservation_Bean.ResultValueBean> resultValueBeanList = new ArrayList<>();
    /**
     * Holds the last parsed page; it is only read inside onLoadSuccess.
     */
    private MyReservation_Bean reservationBean;
    /**
     * The 1-based page sent as pageIndex. onLoadMore adds one, onRefresh resets it to 1, and
     * onError steps it back after a failed load-more.
     */
    private int index = 1;
    /**
     * True while the pending request is a refresh, so its answer replaces the rows; false means
     * the answer is appended.
     */
    private boolean isSetData = false;

    /**
     * Request code for the detail screen, matched in onActivityResult.
     */
    private final int MY_BACK = 567;

    /**
     * Created on first use and then reused by every request, so only one loading dialog exists per
     * fragment.
     */
    private Dialog loadingDialog;
    private TextView tvNoData;


    /**
     * Stays true until the first answer, success or error, arrives. Until then setUserVisibleHint
     * does not call onRefresh, which needs xListView.
     */
    private boolean isFirst = true;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Refreshes each time the tab becomes visible again, but not before the initial load has
        // answered.
        if(isVisibleToUser&&!isFirst){
            onRefresh();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration lets onEventMainThread receive messages. It is paired with unregister in
        // onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
        affirmView = inflater.inflate(R.layout.fragment_dispose_list_view, container, false);
        // Each new view starts at page 1 in append mode. resultValueBeanList is a field and is not
        // cleared here, so the first answer is appended to any rows it still holds.
        index = 1;
        isSetData = false;
        initView();
        return affirmView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView() {

        tvNoData = (TextView) affirmView.findViewById(R.id.tv_no_data);

        xListView = (XListView) affirmView.findViewById(R.id.lv_dispose);
        // Both gestures start enabled. onLoadMore may turn load-more off once the last page is
        // reached, and onRefresh turns it back on.
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);

        // The adapter draws resultValueBeanList itself, so every change to the list must be
        // followed by notifyDataSetChanged. Passing this as the callback routes row button presses
        // to click.
        adapter = new DisposeAffirmListViewAdapter(getContext(), resultValueBeanList,this);
        xListView.setAdapter(adapter);

        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getContext(), HotelOrderInfoActivity.class);
                intent.putExtra("type", "预订确认");
                // The click position runs one ahead of resultValueBeanList, so position-1 is the matching
                // data index.
                intent.putExtra("bookNo",resultValueBeanList.get(position-1).getBookNo());
                // The detail screen's answer returns to onActivityResult under MY_BACK.
                startActivityForResult(intent, MY_BACK);
            }
        });
        // Initial load: page 1 with isSetData false.
        getDataForNetWork();
    }

    /**
     * 网络请求查询处理-预订确认数据
     */
    private void getDataForNetWork() {
        // A new model is made for each request. This fragment is the listener, so the answer
        // arrives in onLoadSuccess or onError.
        hotelRequestModel = new HotelRequest_ModelImpl();
        try {
            if (loadingDialog == null) {
                loadingDialog = DialogUIUtils.showLoading(getContext(), "加载中...", true, true, false, true).show();
            } else {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", BaseActivity.WorkID);
            // Both paging values are sent as strings. The page size of 10 must match the checks in
            // onLoadMore.
            jsonObject.put("pageIndex",index+"");
            jsonObject.put("pageSize", "10");
            hotelRequestModel.getDisposeAffirmList(jsonObject.toString(), this);

        } catch (Exception e) {
            // An exception here is only logged.
            Log.e(e.toString());
        }

    }
    /**
     * EventBus handler. Only the "DISPOSE_FIRST" message triggers a reload; other messages and
     * null events are ignored.
     */
    public void onEventMainThread(EventBusTypeBean event){
        if(event!=null){
            if("DISPOSE_FIRST".equals(event.getmMsg())){
                onRefresh();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Only a non-null data Intent from the detail screen causes a
        // refresh.
        if (requestCode == MY_BACK) {
            if (data != null) {
                onRefresh();
            }
        }
    }

    @Override
    public void click(View view) {
        // The button's tag is used directly as the index into resultValueBeanList, without the -1
        // that onItemClick applies.
        final int position = (Integer) view.getTag();
        int id = view.getId();
        // Reject button: after the user confirms, isOrNotRoom is sent with isRoom "0", the choice
        // the dialog describes as sending the user a booking-failure notice.
        if (id == R.id.tv_dispose_affirm_no) {
                new AlertDialog(getContext()).builder().setTitle("提示").setMsg("提交后用户将收到预订失败提醒，是否确认提交？").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hotelRequestModel = new HotelRequest_ModelImpl();
                        // The position comes from the tag taken at click time, but the row is
                        // looked up only when OK is pressed.
                        MyReservation_Bean.ResultValueBean resultValue = resultValueBeanList.get(position);
                        try {
                            if (loadingDialog == null) {
                                loadingDialog = DialogUIUtils.showLoading(getContext(), "加载中...", true, true, false, true).show();
                            } else {
                                loadingDialog.show();
                            }
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("bookNo", resultValue.getBookNo());
                            jsonObject.put("isRoom","0");
                            hotelRequestModel.isOrNotRoom(jsonObject.toString(), new Hotel_Interface.RequestListener() {
                                @Override
                                public void onLoadSuccess(Object object) {
                                    if (loadingDialog != null) {
                                        loadingDialog.cancel();
                                    }
                                    Gson gson = new Gson();
                                    // The reply's resultValue is shown as a toast. onRefresh then
                                    // reloads from page 1 and replaces all rows.
                                    RoomIsNoOrHaveBean bean = gson.fromJson(object.toString(), new TypeToken<RoomIsNoOrHaveBean>() {
                                    }.getType());
                                    Toast.makeText(getContext(), bean.getResultValue(), 1500).show();
                                    //刷新页面
                                    onRefresh();

                                }
                                @Override
                                public void onError(String ErrMsg) {
                                    if (loadingDialog != null) {
                                        loadingDialog.cancel();
                                    }
                                    // On failure only the message is shown; the list is not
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

        } else if (id == R.id.tv_dispose_affirm_have) {
                // Confirm button: the same flow as reject, but with isRoom "1", which the dialog
                // describes as a booking-success notice.
                new AlertDialog(getContext()).builder().setTitle("提示").setMsg("提交后用户将收到预订成功提醒，是否确认提交？").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hotelRequestModel = new HotelRequest_ModelImpl();
                        MyReservation_Bean.ResultValueBean resultValue = resultValueBeanList.get(position);
                        try {
                            if (loadingDialog == null) {
                                loadingDialog = DialogUIUtils.showLoading(getContext(), "加载中...", true, true, false, true).show();
                            } else {
                                loadingDialog.show();
                            }
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("bookNo", resultValue.getBookNo());
                            jsonObject.put("isRoom", "1");
                            hotelRequestModel.isOrNotRoom(jsonObject.toString(), new Hotel_Interface.RequestListener() {
                                @Override
                                public void onLoadSuccess(Object object) {

                                    if (loadingDialog != null) {
                                        loadingDialog.cancel();
                                    }
                                    Gson gson = new Gson();
                                    RoomIsNoOrHaveBean bean = gson.fromJson(object.toString(), new TypeToken<RoomIsNoOrHaveBean>() {
                                    }.getType());
                                    Toast.makeText(getContext(), bean.getResultValue(), 1500).show();
                                    //刷新页面
                                    onRefresh();
                                }

                                @Override
                                public void onError(String ErrMsg) {
                                    if (loadingDialog != null) {
                                        loadingDialog.cancel();
                                    }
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

    /**
     * 网络请求获取处理-预订确认数据
     */
    @Override
    public void onLoadSuccess(Object object) {
        isFirst = false;
        // Both animations are stopped, whichever of refresh or load-more was running.
        xListView.stopRefresh();
        xListView.stopLoadMore();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // A refresh answer replaces the old rows before parsing. A load-more answer keeps them and
        // appends.
        if(isSetData){
            resultValueBeanList.clear();
        }
        Gson gson = new Gson();
        // object.toString() is expected to be the JSON of a MyReservation_Bean.
        reservationBean = gson.fromJson(object.toString(), new TypeToken<MyReservation_Bean>() {
        }.getType());

        // A null or empty result on a refresh clears the list and shows the no-data text. On a
        // load-more the rows already shown are kept.
        if(reservationBean.getResultValue()==null||reservationBean.getResultValue().size()==0){
            if(isSetData||resultValueBeanList.isEmpty()){
                resultValueBeanList.clear();
                tvNoData.setVisibility(View.VISIBLE);
            }
        }else {
            xListView.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            resultValueBeanList.addAll(reservationBean.getResultValue());
        }
        // Called on every answer, including one that changed nothing.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String ErrMsg) {
        isFirst = false;
        // A failed load-more steps back so the next attempt asks for the same page, for example 3
        // back to 2. This happens for every error, including the no-orders message.
        if (!isSetData && index > 1) {
            index -= 1;
        }
        xListView.stopRefresh();
        xListView.stopLoadMore();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // This exact server message means there are no orders, so it empties the list and shows
        // no-data instead of an error toast. On a load-more the rows already shown are kept.
        if("查找不出相关的订单信息".equals(ErrMsg)){
            if(isSetData||resultValueBeanList.isEmpty()){
                tvNoData.setVisibility(View.VISIBLE);
                resultValueBeanList.clear();
                adapter.notifyDataSetChanged();
            }
        }else{
            // Any other error keeps the list visible, hides the no-data text and shows the message
            // as a long centered toast.
            xListView.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            DialogUIUtils.showToastCenterLong(ErrMsg);
        }
    }

    @Override
    public void onRefresh() {
        index = 1;
        isSetData = true;
        // Turns load-more back on, since onLoadMore may have disabled it at the last page.
        xListView.setPullLoadEnable(true);
        getDataForNetWork();
    }

    @Override
    public void onLoadMore() {
        // The end of the data is inferred from the row count. Fewer than 10 rows, or a count that
        // is not a multiple of 10, means the last page came back short. For example, 25 rows gives
        // 25 % 10 = 5, so loading stops, while 20 rows asks for page 3. An empty list is caught by
        // this first test, because 0 % 10 is 0 and would otherwise pass.
        if (resultValueBeanList.size() < 10) {
            xListView.stopLoadMore();
            xListView.setPullLoadEnable(false);
            Toast.makeText(getContext(), "已经全部加载完毕", 3000).show();
        } else if (resultValueBeanList.size() % 10 != 0) {
            xListView.stopLoadMore();
            xListView.setPullLoadEnable(false);
            Toast.makeText(getContext(), "已经全部加载完毕", 3000).show();
        } else {
            // Moves to the next page in append mode before sending the request, so the answer
            // finds the new index and mode.
            index += 1;
            isSetData = false;
            getDataForNetWork();
            // Load-more stays enabled while the request is running.
            xListView.setPullLoadEnable(true);
        }
    }

}
