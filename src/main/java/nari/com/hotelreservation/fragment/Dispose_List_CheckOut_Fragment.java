/*
 * A single tab page that lists orders awaiting check-out, ten per page, and lets staff search
 * them, open one, and refresh. Every load goes through getDataForNetWork, which shows a loading
 * dialog and posts a JSON request; the result comes back through onLoadSuccess or onError. Paging
 * state is shared by these methods: index is the page number and isSetData marks the end of the
 * data. Pull-to-refresh, the search button, an EventBus event, returning from the order screen and
 * becoming visible again all reset to page 1. Pull-to-load-more asks for the next page.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import nari.com.hotelreservation.adapter.DisposeCheckOutListViewAdapter;
import nari.com.hotelreservation.bean.MyCheckOut_Bean;
import nari.com.hotelreservation.hotel_interface.Hotel_Interface;
import nari.com.hotelreservation.model.HotelRequest_Model;
import nari.com.hotelreservation.model.HotelRequest_ModelImpl;

import org.json.JSONObject;

public class Dispose_List_CheckOut_Fragment extends Fragment implements Hotel_Interface.RequestListener, XListView.IXListViewListener {
    private Dialog loadingDialog;
    private TextView tvNoData;
    private TextView tvSearch;
    private HotelRequest_Model hotelRequestModel;
    private View checkOutView;
    private XListView xListView;
    private DisposeCheckOutListViewAdapter adapter;
    private MyCheckOut_Bean checkOutBean;
    /**
     * The adapter is built on this same list, so it is only cleared and appended in place and then
     * announced with notifyDataSetChanged, never replaced with a new list.
     */
    private List<MyCheckOut_Bean.ResultValueBean> resultValueBeanList = new ArrayList<>();
    /**
     * Page number sent as pageIndex, starting at 1. onLoadMore raises it, refresh and search reset
     * it to 1, and page 1 means replace the rows rather than append to them.
     */
    private int index = 1;
    /**
     * True once no further page is expected, either because the first page was empty or because
     * the last page had fewer than 10 rows; onLoadMore then only shows a toast.
     */
    private boolean isSetData = false;
    private EditText etSearch;
    /**
     * The last term sent to the server, kept so that refresh and load-more repeat the same search.
     */
    private String searchMsg = "";
    private final int MY_BACK = 567;
    /**
     * Stays true until the first response or error arrives, so becoming visible does not start a
     * second load while the one begun in initView is still running.
     */
    private boolean isFirst = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads page 1 each time the page is shown again after the first load has answered.
        if (isVisibleToUser && !isFirst) {
            onRefresh();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        checkOutView = inflater.inflate(R.layout.fragment_dispose_checkout, container, false);
        // Resets paging each time the view is rebuilt, because the fragment instance and its index
        // field outlive the view.
        index = 1;
        initView();
        return checkOutView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        etSearch = (EditText) checkOutView.findViewById(R.id.dispose_checkout_et_search);
        tvSearch = (TextView) checkOutView.findViewById(R.id.dispose_checkout_tv_search);
        tvNoData = (TextView) checkOutView.findViewById(R.id.tv_no_data);
        xListView = (XListView) checkOutView.findViewById(R.id.lv_dispose);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        xListView.setXListViewListener(this);
        adapter = new DisposeCheckOutListViewAdapter(getContext(), resultValueBeanList);
        xListView.setAdapter(adapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(getContext(), HotelOrderInfoActivity.class);
                intent.putExtra("type", "办理退房");
                // Row positions from the list are one higher than the index into
                // resultValueBeanList, so position - 1 picks the clicked bean; the check-in id and
                // room number go to the detail screen.
                intent.putExtra("checkInId", resultValueBeanList.get(position - 1).getCheckinId());
                intent.putExtra("roomNumber", resultValueBeanList.get(position - 1).getRoomNumber());
                startActivityForResult(intent, MY_BACK);
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintKbTwo();
                // A new search starts again at page 1 with the text typed in the field, and clears
                // the end-of-data flag.
                index = 1;
                isSetData = false;
                getDataForNetWork(etSearch.getText().toString());
                if (resultValueBeanList.size() > 0) {
                    xListView.setSelection(0);
                }
            }
        });

        getDataForNetWork(searchMsg);
    }

    /**
     * 请求数据
     */
    private void getDataForNetWork(String searchMsg) {
        // Stores the term for later refresh and load-more calls.
        this.searchMsg = searchMsg;
        hotelRequestModel = new HotelRequest_ModelImpl();
        try {
            // The dialog is built once and shown again on later requests instead of being rebuilt.
            if (loadingDialog == null) {
                loadingDialog = DialogUIUtils.showLoading(getContext(), "加载中...", true, true, false, true).show();
            } else {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", BaseActivity.WorkID);
            // Page number and page size go as strings; the size 10 must match the < 10 end-of-data
            // test in onLoadSuccess.
            jsonObject.put("pageIndex", index + "");
            jsonObject.put("pageSize", "10");
            jsonObject.put("matchCondition", searchMsg);
            // The model is recreated for each request and answers through this fragment's
            // onLoadSuccess or onError.
            hotelRequestModel.getDisposeCheckOutList(jsonObject.toString(), this);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    @Override
    public void onLoadSuccess(Object object) {
        isFirst = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        xListView.stopRefresh();
        xListView.stopLoadMore();
        // On page 1 the old rows are dropped before parsing, so a refresh or search replaces the
        // list instead of appending to it.
        if (index == 1) {
            resultValueBeanList.clear();
        }
        Gson gson = new Gson();
        checkOutBean = gson.fromJson(object.toString(), new TypeToken<MyCheckOut_Bean>() {
        }.getType());

        // Only an empty first page shows the no-data text; an empty later page keeps the rows
        // already loaded.
        if ((checkOutBean.getResultValue() == null || checkOutBean.getResultValue().size() == 0) && index == 1) {
            resultValueBeanList.clear();
            xListView.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            isSetData = true;
        } else {
            xListView.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            if (checkOutBean.getResultValue() != null && checkOutBean.getResultValue().size() > 0) {
                resultValueBeanList.addAll(checkOutBean.getResultValue());
                isSetData = false;
            }
            // A short page ends paging. For example, page 1 returns 10 rows and isSetData stays
            // false, so load-more asks for page 2; page 2 returns 4 rows, they are appended and
            // isSetData becomes true, so the next load-more only shows the toast.
            if (checkOutBean.getResultValue() == null || checkOutBean.getResultValue().size() < 10) {
                isSetData = true;
            }
        }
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
        //无数据之后，再次搜索
        if ("查找不出相关的订单信息".equals(ErrMsg)) {
            // This message counts as an empty result: on page 1 the list is cleared, after a
            // load-more the rows already shown are kept, and no toast is shown.
            if (index == 1) {
                tvNoData.setVisibility(View.VISIBLE);
                resultValueBeanList.clear();
                adapter.notifyDataSetChanged();
            }
        } else {
            // Undoes the increment made by onLoadMore, so the next load-more asks for the failed
            // page again; page 1 is never lowered below 1.
            if (index > 1) {
                index--;
            }
            xListView.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            DialogUIUtils.showToastCenterLong(ErrMsg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when the order screen came back with a result Intent; a return with no
        // data leaves the list as it is.
        if (requestCode == MY_BACK && data != null) {
            onRefresh();
        }
    }

    // 使用EventBus接收事件（此方法名必须这么写）(这个方法是在主线程进行调用的)
    public void onEventMainThread(EventBusTypeBean type) {
        // Refreshes only on the DISPOSE_THIRD message, which Dispose_List_Fragment posts when it
        // is shown again while its third tab (this page) is selected.
        if (type != null && "DISPOSE_THIRD".equals(type.getmMsg())) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // The shared reload path: back to page 1, end flag cleared, same search term as before.
        index = 1;
        isSetData = false;
        getDataForNetWork(searchMsg);
    }

    @Override
    public void onLoadMore() {
        // When the end is reached, the load-more footer still has to be stopped, or it keeps
        // spinning.
        if (isSetData) {
            xListView.stopLoadMore();
            Toast.makeText(getContext(), "已经全部加载完毕", 1500).show();
        } else {
            index++;
            isSetData = false;
            getDataForNetWork(searchMsg);
        }
    }

    /**
     * 隐藏键盘
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists, since both are needed to call hideSoftInputFromWindow.
        if (imm.isActive() && getActivity().getCurrentFocus() != null) {
            if (getActivity().getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
