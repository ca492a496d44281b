/*
 * Shows the signed-in user's work orders as a paged list that can be pulled to refresh, filtered
 * by business type and by optional screening values. Start-up sends two separate requests: a
 * permission check that decides whether the add icon is visible, and a business-type fetch. When
 * the type fetch succeeds, it marks the first type selected, requests page 1, and only then wires
 * the views and the type popup. Every order query goes through getDataForNetwork, which builds its
 * body from the shared fields index, mPosition and the screening strings. The reply goes to this
 * activity's own onLoadSuccess and onError, where isSetData decides whether rows replace or extend
 * orderList. The add icon loads type names once, gives each an id, and opens a picker that
 * launches the self-dispatch screen.
 */
package nari.app.newclientservice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import nari.app.newclientservice.bean.PermissionBean;
import nari.app.newclientservice.bean.TypeInfoBean;
import nari.app.newclientservice.bean.WorkOrderBean;
import nari.app.newclientservice.listener.ClientService_Listener;
import nari.app.newclientservice.listener.CustomerService_Listener;
import nari.app.newclientservice.model.ClientService_Model;
import nari.app.newclientservice.model.ModelImpl;
import nari.app.newclientservice.util.ClientService_Url;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.diaologView.MyDialog;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.utils.StringUtil;
import nari.com.baselibrary.view.PickerView;
import nari.com.baselibrary.xlistview.XListView;

import org.json.JSONObject;

/**
 * 我的工单主界面
 */
public class MyWorkOrder_MainActivity extends BaseActivity implements CustomerService_Listener.YeWu_Type_Selector_Listener, ClientService_Listener.RequestListener , XListView.IXListViewListener{

    private LinearLayout llBack;
    private TextView tvType;
    private ImageView ivAdd;

    private XListView xListview;
    /**
     * Business types shown in the popup. getDataType replaces the list with the server's, and the
     * entry at the chosen position supplies the workType sent with each order query.
     */
    private List<DanJvLeiXing_Selector_Bean> danJvLeiXing_List = new ArrayList<DanJvLeiXing_Selector_Bean>();
    PopupWindow popupWindow;
    private ImageView ivCleared;
    private TextView tvScreen;
    private TextView tvTitle;
    private TextView noData;
    /**
     * One-based page number sent as "page". It is reset to 1 on refresh, on a type change and on a
     * new screening, raised by onLoadMore, and stepped back by onError after a failed load-more.
     */
    private int index;
    /**
     * Tells onLoadSuccess to clear orderList before adding the reply's rows. It is true for a
     * fresh query; onLoadMore sets it false so that pages append.
     */
    private boolean isSetData;
    private My_WorkOrder_Xlistview_Adapter adapter;
    private List<WorkOrderBean.ResultValueBean> orderList = new ArrayList<WorkOrderBean.ResultValueBean>();
    /**
     * The five screening values below come back from the screening screen. Any that are null are
     * left out of the request body.
     */
    private String etNumber;
    private String etName;
    private String isTimeOut;
    private String reachStartTime;
    private String reachLastTime;
    private ClientService_Model model;
    private WorkOrderBean workOrderBean;
    /**
     * The two request codes let onActivityResult tell a screening result apart from a return from
     * a detail screen.
     */
    private final int MY_SCREEN_CODE = 336;
    private final int Refush_CODE = 335;
    /**
     * When set, a query for type position 0 blanks every screening value before it is sent.
     * typeClick sets it, and only a new screening result clears it again.
     */
    private boolean isCleanData = false;
    Dialog loadingDialog;
    /**
     * Index in danJvLeiXing_List of the type currently queried. It starts at 0, which is the entry
     * getDataType marks as selected.
     */
    private int mPosition = 0;
    /**
     * Parallel lists for the add picker: the type text and its id sit at the same index. getType
     * appends to them, and only while they are empty.
     */
    private ArrayList<String> items = new ArrayList<>();
    private ArrayList<String> itemIds = new ArrayList<>();
    private String selectedType;
    private String selectedTypeId;
    /**
     * The pending picker choice, held until Confirm copies it into selectedType and
     * selectedTypeId.
     */
    private String tempSelectedTypeId;
    private String tempSelectedType;
    private MyDialog pickTypeDialog;


    @Override
    public void init(Bundle savedInstanceState) {
        // The add icon stays hidden until the permission reply says otherwise. The list views are
        // wired later, in getDataType's success path, not here.
        setContentView(R.layout.activity_my_workorder);
        index = 1;
        isSetData = false;
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        ivAdd.setVisibility(View.GONE);
        getUserPermission();//获取用户的权限
        getDataType();

    }

    /**
     * 获取用户的权限
     */
    private void getUserPermission() {
        // Posts WorkID to the permission endpoint, and the parsed flag shows or hides the add
        // icon. If parsing fails, the icon keeps the state set in init and a toast appears. The
        // loading dialog is shared by all requests: it is created on first use and shown again
        // after that.
        ModelImpl model = new ModelImpl();
        try {
            if (loadingDialog == null) {
                loadingDialog = DialogUIUtils.showLoading(MyWorkOrder_MainActivity.this, "加载中...", true, true, false, true).show();
            } else {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", ClientService_Url.GET_PERMISSION);

            jsonObject.put("userId", WorkID);


            model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                @Override
                public void onLoadSuccess(Object object) {
                    if (loadingDialog != null) {
                        loadingDialog.cancel();
                    }

                    try {
                        Gson gson = new Gson();
                        PermissionBean permissionBean = gson.fromJson(object.toString(), PermissionBean.class);
                        if (permissionBean.getResultValue().isPermission()){
                            ivAdd.setVisibility(View.VISIBLE);
                        }else {
                            ivAdd.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        Toast.makeText(MyWorkOrder_MainActivity.this,"获得权限数据解析出错",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(String ErrMsg) {
                    if (loadingDialog != null) {
                        loadingDialog.cancel();
                    }
                    Toast.makeText(MyWorkOrder_MainActivity.this, "" + ErrMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }


        public void getType() {
        // Fetches the business-type names for the add picker, then opens the picker with them.
        ModelImpl model = new ModelImpl();
        try {

            if (loadingDialog == null) {
                loadingDialog = DialogUIUtils.showLoading(MyWorkOrder_MainActivity.this, "加载中...", true, true, false, true).show();
            } else {
                loadingDialog.show();
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", ClientService_Url.GET_BUSI_TYPE);
            model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                @Override
                public void onLoadSuccess(Object object) {
                    if (loadingDialog != null) {
                        loadingDialog.cancel();
                    }
                    Gson gson = new Gson();

                    TypeInfoBean bean = gson.fromJson(object.toString(), TypeInfoBean.class);
                    // Each name gets an id by the first keyword it contains, checked in this
                    // order. For example, a name containing 业务咨询 gets "1" and one containing 客户催办
                    // gets "5". A name matching none gets an empty id, which keeps the two lists
                    // the same length.
                    for (int i = 0; i < bean.getResultValue().size(); i++) {
                        TypeInfoBean.ResultValueBean itemBean = bean.getResultValue().get(i);
                        items.add("" + itemBean.getText());
                        if (itemBean.getText().contains("业务咨询")) {
                            itemIds.add("1");
                        } else if (itemBean.getText().contains("故障报修")) {
                            itemIds.add("2");
                        } else if (itemBean.getText().contains("投诉")) {
                            itemIds.add("3");
                        } else if (itemBean.getText().contains("服务申请")) {
                            itemIds.add("4");
                        } else if (itemBean.getText().contains("客户催办")) {
                            itemIds.add("5");
                        } else {
                            itemIds.add("");
                        }
                    }

                    showChooseView(items, itemIds);
                }

                @Override
                public void onError(String ErrMsg) {

                    if (loadingDialog != null) {
                        loadingDialog.cancel();
                    }
                    Toast.makeText(MyWorkOrder_MainActivity.this, "" + ErrMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    private void getDataType() {
        // Loads the types for the popup without showing the loading dialog.
        ModelImpl model = new ModelImpl();
        try {


            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", ClientService_Url.CS_BUSINESS_TYPE);


            model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                @Override
                public void onLoadSuccess(Object object) {
                    Gson gson = new Gson();

                    OrderTypeBean orderTypeBean = gson.fromJson(object.toString(), new TypeToken<OrderTypeBean>() {
                    }.getType());
                    danJvLeiXing_List = orderTypeBean.getResultValue();

                    // The first type becomes the default selection, so the server list must hold
                    // at least one entry.
                    danJvLeiXing_List.get(0).setSelected(true);

                    // The first page is requested before initView runs. The reply arrives later,
                    // through this activity's onLoadSuccess.
                    getDataForNetwork(mPosition); //开启网络请求
                    initView();

                }

                @Override
                public void onError(String ErrMsg) {
                    // On failure the list may not be wired yet, so its refresh state is only reset
                    // when it exists.
                    if (xListview != null) {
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
     * 网络取得网络数据
     *
     * @param position 选中的类型的下标
     */
    private void getDataForNetwork(final int position) {
        // The model is replaced on every call. Passing this at the end routes the reply to
        // onLoadSuccess and onError below.
        model = new ModelImpl();

        try {
            if (loadingDialog == null) {
                loadingDialog = DialogUIUtils.showLoading(MyWorkOrder_MainActivity.this, "加载中...", true, true, false, true).show();
            } else {
                loadingDialog.show();
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", ClientService_Url.CS_WAIT_WORKORDER_QUERY);
            jsonObject.put("userId", WorkID);
            jsonObject.put("name", userName);
            jsonObject.put("page", index + "");
            // Pages always hold 10 rows. onLoadMore's end-of-list checks depend on this size.
            jsonObject.put("rows", "10");
            jsonObject.put("workType", danJvLeiXing_List.get(position).getValue());


            // Screening is blanked only for type 0 while isCleanData is set; any other type keeps
            // the last screening values. After blanking, the fields are empty strings rather than
            // null, so they are still sent.
            if (position == 0&&isCleanData) { //全部清除筛选数据
                etNumber = "";
                etName = "";
                isTimeOut = "";
                reachStartTime = "";
                reachLastTime = "";
            }
            if (etNumber != null) {
                jsonObject.put("businessID", etNumber);
            }
            if (etName != null) {
                jsonObject.put("processInstName", etName);
            }
            // Maps the screen's labels 全部, 是 and 否 to "", "Y" and "N". Any other non-null label
            // sends no isTimeOut key at all.
            if (isTimeOut != null) {
                if ("全部".equals(isTimeOut)) {
                    jsonObject.put("isTimeOut", "");
                } else if ("是".equals(isTimeOut)) {
                    jsonObject.put("isTimeOut", "Y");
                } else if ("否".equals(isTimeOut)) {
                    jsonObject.put("isTimeOut", "N");
                }
            }
            if (reachStartTime != null) {
                jsonObject.put("startTimeOfD", reachStartTime);
            }
            if (reachLastTime != null) {
                jsonObject.put("endTimeOfD", reachLastTime);
            }

            model.post_Request(jsonObject.toString(), this);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    private void initView() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        xListview = (XListView) findViewById(R.id.xlistview_work_order);
        // The adapter holds orderList itself. Changing that list in place and calling
        // notifyDataSetChanged is how rows refresh.
        adapter = new My_WorkOrder_Xlistview_Adapter(this, orderList, 3);
        xListview.setPullLoadEnable(true);
        xListview.setPullRefreshEnable(true);
        xListview.setXListViewListener(this);
        xListview.setAdapter(adapter);
        xListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The click position counts one row ahead of the data, so position - 1 is the index into
                // orderList. Using position directly would open the wrong order and go out of range on
                // the last row.
                WorkOrderBean.ResultValueBean bean = orderList.get(position - 1);
                // An order whose work item name id is "4" opens the dispatch detail screen; every
                // other order opens the general detail screen. Both pass flag "wait" under
                // Refush_CODE, so a detail screen can ask for a reload when it closes.
                if (bean.getWorkItemNameId().equals("4")) {  //服务申请的工单进入派单详情界面
                    Intent intent = new Intent(MyWorkOrder_MainActivity.this, WorkOrder_Dispatch_Details_Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderBean", (Serializable) orderList.get(position - 1));
                    bundle.putString("flag", "wait");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, Refush_CODE);
                } else {
                    Intent intent = new Intent(MyWorkOrder_MainActivity.this, WorkOrder_Details_Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderBean", (Serializable) orderList.get(position - 1));
                    bundle.putString("flag", "wait");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, Refush_CODE);
                }

            }
        });
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivCleared = (ImageView) findViewById(R.id.iv_cleared);
        tvType = (TextView) findViewById(R.id.tv_business_type);
        tvType.setSelected(false);
        tvScreen = (TextView) findViewById(R.id.tv_screen);
        noData = (TextView) findViewById(R.id.no_data);
        tvTitle.setText("我的工单");
        ivCleared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The finished-orders screen is started without expecting a result.
                Intent intent = new Intent(MyWorkOrder_MainActivity.this, Finish_WorkOrder_Activity.class);
                startActivity(intent);
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first tap loads the types, and getType opens the picker when they arrive.
                // Later taps reuse the stored lists.
                if (items.size() == 0) {
                    getType();
                } else {
                    showChooseView(items, itemIds);
                }

            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created by initPop at the end of initView, so it exists before any
                // tap. The selected state of tvType mirrors whether the popup is open.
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
                Intent screenIntent = new Intent(MyWorkOrder_MainActivity.this, Screen_Activity.class);
                // "screen1" tells the screening screen which form it is serving.
                screenIntent.putExtra("mark", "screen1");
                startActivityForResult(screenIntent, MY_SCREEN_CODE);
            }
        });


        initPop();
    }

    /**
     * 初始化popupWindow
     */
    private void initPop() {
        // Builds the type dropdown. Its adapter shares danJvLeiXing_List, and a tap on an item
        // reports back through typeClick.
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_list, null);
        Djlx_Selector_ListView_Adapter djlxSelectorListViewAdapter = new Djlx_Selector_ListView_Adapter(this, danJvLeiXing_List);
        djlxSelectorListViewAdapter.setTypeClickLisener(this);
        ListView popWindow_list = (ListView) view.findViewById(R.id.popWindow_list);
        popWindow_list.setAdapter(djlxSelectorListViewAdapter);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is what lets a touch outside dismiss the popup on older Android
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
    }

    @Override
    public void typeClick(int position) {
        // Acts only while the popup is open, so a type tap that arrives after dismissal is
        // ignored.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            index = 1;
            isSetData = true;
            if (position == 0){
                // Only type 0 turns on isCleanData. For other types the flag keeps whatever value
                // it had before.
                isCleanData = true;
            }

            // The request uses position directly, and mPosition is updated afterwards for later
            // refreshes and page loads.
            getDataForNetwork(position);
            if (orderList.size() > 0) {
                xListview.setSelection(0);
            }
            mPosition = position;
        }
    }


    /**
     * 设置窗口背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Writes the alpha into the window's attributes. The change takes effect only when the
        // attributes are set back.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screening result replaces all five values, and an extra that is missing becomes null
        // and is not sent. The current type is then reloaded from page 1 in replace mode.
        if (requestCode == MY_SCREEN_CODE) {
            if (data != null) {
                index = 1;
                isSetData = true;
                isCleanData = false;
                etNumber = data.getStringExtra("etNumber");
                etName = data.getStringExtra("etName");
                isTimeOut = data.getStringExtra("isTimeOut");
                reachStartTime = data.getStringExtra("reachStartTime");
                reachLastTime = data.getStringExtra("reachLastTime");
                getDataForNetwork(mPosition); //开启网络请求
            }
        } else if (requestCode == Refush_CODE) {
            if (data != null) {
                // Only a detail screen that returns isNeedRefush true causes a reload. A cancelled
                // screen with no data leaves the list as it is.
                boolean isNeedRefush = data.getBooleanExtra("isNeedRefush", false);
                if (isNeedRefush) {
                    onRefresh();
                }
            }

        }
    }

    @Override
    public void onLoadSuccess(Object object) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        xListview.stopRefresh();
        xListview.stopLoadMore();
        // For any type other than position 0, a list shorter than one page is dropped before the
        // new rows are added. For example, 7 rows on type 2 are replaced, not extended.
        if (mPosition != 0 && orderList.size() < 10) {
            orderList.clear();
        }
        if (isSetData) {
            orderList.clear();
        }
        Gson gson = new Gson();

        workOrderBean = gson.fromJson(object.toString(), new TypeToken<WorkOrderBean>() {
        }.getType());
        // A null result shows the empty text, but leaves any rows that were not cleared above.
        if (workOrderBean.getResultValue() ==null){
            noData.setVisibility(View.VISIBLE);

        }else {
            xListview.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            orderList.addAll(workOrderBean.getResultValue());
        }


        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String ErrMsg) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        // "暂无数据" on page 1 means the query has no orders, so the list gives way to the empty text.
        if (index == 1 && "暂无数据".equals(ErrMsg)) {

            xListview.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        } else {
            // On any other error the list stays visible, and the refresh and load-more spinners
            // stop. A "暂无数据" reply past page 1 keeps the page number as it is.
            xListview.setVisibility(View.VISIBLE);
            // A failed load-more steps the page back so the same page is requested again.
            if (!isSetData && index > 1 && !"暂无数据".equals(ErrMsg)) {
                index--;
            }
            xListview.stopRefresh();
            xListview.stopLoadMore();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 of the current type in replace mode. Both the pull gesture and a
        // returning detail screen use this path.
        index = 1;
        isSetData = true;
        getDataForNetwork(mPosition);
    }

    @Override
    public void onLoadMore() {
        // Decides from the row count, at 10 rows per page, whether another page can exist. For
        // example: 7 rows stop here; 25 rows stop at the next check, since 25 % 10 is 5; 20 rows
        // with index 3 stop at the third check, since 20 < 30. With 20 rows and index 2, loading
        // goes on to page 3 and appends.
        if (orderList.size() < 10) {
            xListview.stopLoadMore();
            Toast.makeText(MyWorkOrder_MainActivity.this, "已经全部加载完毕", Toast.LENGTH_LONG).show();

        } else if (orderList.size() % 10 != 0) {
            xListview.stopLoadMore();
            Toast.makeText(MyWorkOrder_MainActivity.this, "已经全部加载完毕", Toast.LENGTH_LONG).show();

        } else if (index > 1 && orderList.size() < (index * 10)) {
            xListview.stopLoadMore();
            Toast.makeText(MyWorkOrder_MainActivity.this, "已经全部加载完毕", Toast.LENGTH_LONG).show();
        } else {
            index++;
            isSetData = false;
            getDataForNetwork(mPosition);
        }
    }

    private void showChooseView(ArrayList<String> items, ArrayList<String> ids) {
        // Any earlier picker is dismissed before a new one is built.
        if (pickTypeDialog != null) {
            pickTypeDialog.dismiss();
        }

        View viewDialog = LayoutInflater.from(MyWorkOrder_MainActivity.this).inflate(R.layout.dialog_choose_base, null);
        pickTypeDialog = new MyDialog(MyWorkOrder_MainActivity.this, 0, 0, viewDialog, R.style.dialog);
        PickerView pv_1 = (PickerView) viewDialog.findViewById(R.id.pickerview_base);
        Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) viewDialog.findViewById(R.id.btn_cancel);
        TextView textView = (TextView) viewDialog.findViewById(R.id.tv_choose_dialog_title);
        textView.setText("请选择业务类型");
        // Clearing the pending text makes Confirm fall back to the middle default unless the
        // picker reports a new choice.
        tempSelectedType = "";
        tempSelectedType = "";
        // The picker starts in the middle of the list. For example, with 5 items, 5 / 2 = 2
        // selects the third name and its id as the default. An empty list would fail here.
        int mCurrentSelected = items.size() / 2;
        selectedType = items.get(mCurrentSelected);
        selectedTypeId = ids.get(mCurrentSelected);
        pv_1.setData(items, ids);
        pv_1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {

            }

            @Override
            public void onSelect(String text, String num) {
                tempSelectedType = text;
                tempSelectedTypeId = num;
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The double-click guard skips the launch, but the dialog is dismissed in either
                // case.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // An empty pending choice keeps the middle default.
                    if (!StringUtil.empty(tempSelectedType)) {
                        selectedType = tempSelectedType;
                        selectedTypeId = tempSelectedTypeId;
                    }
                    Intent intent = new Intent(MyWorkOrder_MainActivity.this, SelfHelpDispatchActivity.class);
                    intent.putExtra("type", selectedType);
                    intent.putExtra("typeId", selectedTypeId);
                    startActivity(intent);
                }
                pickTypeDialog.dismiss();


            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pickTypeDialog.dismiss();
            }
        });
        pickTypeDialog.show();
    }

}
