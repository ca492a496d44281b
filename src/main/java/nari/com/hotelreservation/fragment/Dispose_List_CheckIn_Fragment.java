/*
 * Shows a paged list of check-in orders, ten rows per request from getDisposeCheckInList. Tapping
 * a row opens the detail screen with type "办理入住". Paging follows the same pattern: index and
 * isSetData are set by onRefresh or onLoadMore before getDataForNetWork runs, and onLoadSuccess or
 * onError reads them to replace or append rows in resultValueBeanList. Reloads are triggered by
 * visibility, by the "DISPOSE_SECOND" EventBus message and by data returned from the detail
 * screen. Rows have no action buttons.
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
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.xlistview.XListView;
import nari.com.hotelreservation.R;
import nari.com.hotelreservation.activity.HotelOrderInfoActivity;
import nari.com.hotelreservation.adapter.DisposeCheckInListViewAdapter;
import nari.com.hotelreservation.bean.MyReservation_Bean;
import nari.com.hotelreservation.hotel_interface.Hotel_Interface;
import nari.com.hotelreservation.model.HotelRequest_Model;
import nari.com.hotelreservation.model.HotelRequest_ModelImpl;

import org.json.JSONObject;

public class Dispose_List_CheckIn_Fragment extends Fragment implements Hotel_Interface.RequestListener,XListView.IXListViewListener {

    private View checkInView;
    private XListView xListView;
    private DisposeCheckInListViewAdapter adapter;
    private HotelRequest_Model hotelRequestModel;

    /* 适配器数据 */
    private List<MyReservation_Bean.ResultValueBean> resultValueBeanList = new ArrayList<>();
    private MyReservation_Bean reservationBean;
    /**
     * The 1-based page sent as pageIndex. It is reset by onRefresh, advanced by onLoadMore and
     * stepped back by onError after a failed load-more.
     */
    private int index = 1;
    /**
     * True while the pending request is a refresh, so its answer replaces the rows instead of
     * appending to them.
     */
    private boolean isSetData = false;
    private TextView tvNoData;

    private final int MY_BACK = 567;

    private Dialog loadingDialog;


    /**
     * Stays true until the first answer arrives, so becoming visible cannot call onRefresh before
     * xListView exists.
     */
    private boolean isFirst = true;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser&&!isFirst){
            onRefresh();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView; this lets onEventMainThread receive
        // "DISPOSE_SECOND".
        EventBus.getDefault().register(this);
        checkInView = inflater.inflate(R.layout.fragment_dispose_list_view, container, false);
        // The list field is not cleared here, so with isSetData false the first answer is appended
        // to any rows it still holds.
        index = 1;
        isSetData = false;
        initView();
        return checkInView;
    }

    private void initView() {
        tvNoData = (TextView) checkInView.findViewById(R.id.tv_no_data);
        xListView = (XListView) checkInView.findViewById(R.id.lv_dispose);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);
        // The adapter shares resultValueBeanList, so changes show only after notifyDataSetChanged.
        adapter = new DisposeCheckInListViewAdapter(getContext(), resultValueBeanList);
        xListView.setAdapter(adapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getContext(), HotelOrderInfoActivity.class);
                intent.putExtra("type", "办理入住");
                // The click position runs one ahead of resultValueBeanList, so position-1 is the data
                // index.
                intent.putExtra("bookNo", resultValueBeanList.get(position-1).getBookNo());
                // The detail screen's answer returns to onActivityResult under MY_BACK.
                startActivityForResult(intent, MY_BACK);
            }
        });
        getDataForNetWork();
    }

    /**
     * 网络请求查询处理-办理入住数据
     */
    private void getDataForNetWork() {
        // This fragment is the listener, so the answer arrives in onLoadSuccess or onError. An
        // exception while building the request is only logged.
        hotelRequestModel = new HotelRequest_ModelImpl();
        try {
            if (loadingDialog == null) {
                loadingDialog = DialogUIUtils.showLoading(getContext(), "加载中...", true, true, false, true).show();
            } else {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", BaseActivity.WorkID);
            jsonObject.put("pageIndex",  index + "");
            jsonObject.put("pageSize", "10");
            hotelRequestModel.getDisposeCheckInList(jsonObject.toString(), this);

        } catch (Exception e) {
            Log.e(e.toString());
        }

    }
    /**
     * 网络请求获取处理-办理入住数据
     */
    @Override
    public void onLoadSuccess(Object object) {
        isFirst = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        xListView.stopRefresh();
        xListView.stopLoadMore();
        // A refresh answer clears the old rows first; a load-more answer appends to them.
        if(isSetData){
            resultValueBeanList.clear();
        }
        Gson gson = new Gson();
        reservationBean = gson.fromJson(object.toString(), new TypeToken<MyReservation_Bean>() {
        }.getType());

        // A null or empty result on refresh clears every row and shows the no-data text; after a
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
        // Called on every answer so the adapter redraws, even when nothing was added.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onError(String ErrMsg) {
        isFirst = false;
        xListView.stopRefresh();
        xListView.stopLoadMore();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // This server message means no orders, so it empties the list instead of showing an error
        // toast. On a load-more the rows already shown are kept.
        if("查找不出相关的订单信息".equals(ErrMsg)){
            if(isSetData||resultValueBeanList.isEmpty()){
                tvNoData.setVisibility(View.VISIBLE);
                resultValueBeanList.clear();
                adapter.notifyDataSetChanged();
            }
        }else{
            // The page is stepped back only for errors other than the no-orders message, so the
            // next load-more retries the same page. For example, a failed request for page 3
            // resets index to 2.
            if(!isSetData && index > 1){
                index -= 1;
            }
            xListView.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            DialogUIUtils.showToastCenterLong(ErrMsg);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored; only a non-null data Intent triggers the reload.
        if (requestCode == MY_BACK) {
            if (data != null) {
                onRefresh();
            }
        }
    }

    public void onEventMainThread(EventBusTypeBean event){
        if(event!=null){
            // Only "DISPOSE_SECOND" reloads this list; other messages and null events are ignored.
            if("DISPOSE_SECOND".equals(event.getmMsg())){
                onRefresh();
            }
        }
    }

    @Override
    public void onRefresh() {
        index = 1;
        // Resets to page 1 in replace mode and re-enables load-more, which onLoadMore may have
        // turned off.
        isSetData = true;
        xListView.setPullLoadEnable(true);
        getDataForNetWork();
    }

    @Override
    public void onLoadMore() {
        // Stops at the end of the data when there are fewer than 10 rows, or when the count is not
        // a multiple of 10. For example, 14 rows stops, while 20 rows requests page 3. The first
        // test also catches an empty list, which the modulo test lets through because 0 % 10 is 0.
        if (resultValueBeanList.size() < 10) {
            xListView.stopLoadMore();
            xListView.setPullLoadEnable(false);
            Toast.makeText(getContext(), "已经全部加载完毕", 3000).show();
        } else if (resultValueBeanList.size() % 10 != 0) {
            xListView.stopLoadMore();
            xListView.setPullLoadEnable(false);
            Toast.makeText(getContext(), "已经全部加载完毕", 3000).show();
        } else {
            // Moves to the next page in append mode before sending the request, and leaves
            // load-more enabled.
            index += 1;
            isSetData = false;
            getDataForNetWork();
            xListView.setPullLoadEnable(true);
        }
    }
}
