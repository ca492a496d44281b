/*
 * Shows a unit attendance statistics screen: the user picks a factory, a department, an optional
 * service provider and a start and end date, then the filters are sent through EnginSer_Model and
 * the returned rows are listed. Taps on the pickers and buttons go through onClick, which either
 * fetches option lists from the base-info service or opens a SelectDialog built from lists already
 * cached. Picks and dates are written into one shared requestBean, and selectType tells the shared
 * callbacks which picker the current answer belongs to. A factory must be chosen before the
 * department or server pickers will open. Tapping a result row opens ChuQinXiangQingActivity with
 * the same filters.
 */
package com.evmeren.engineeringservice.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.activity.ChuQinXiangQingActivity;
import com.evmeren.engineeringservice.adapter.UserRankingAdapter;
import com.evmeren.engineeringservice.bean.BaseSelectInfo_Bean;
import com.evmeren.engineeringservice.bean.DanWeiTongJi_Request_Bean;
import com.evmeren.engineeringservice.bean.DanWeiTongJi_Response_Bean;
import com.evmeren.engineeringservice.listener.Listener;
import com.evmeren.engineeringservice.model.EnginSer_Model;
import com.evmeren.engineeringservice.model.EnginSer_ModelImp;
import com.evmeren.engineeringservice.util.EnginSer_Url;
import com.evmeren.engineeringservice.util.SelectDialog;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.timepick.PickDateDialog;
import nari.com.baselibrary.utils.CommonUtil;
import nari.com.baselibrary.xlistview.XListView;

/**
 * Handles every click on the screen itself, so onClick tells the source apart by comparing the
 * clicked view with the stored view fields.
 */
public class UnitFragment extends Fragment implements View.OnClickListener{

    private View filterContentLayout;
    private View filterRlayout;
    private ImageView arrowIv;
    private TextView factoryTv;
    private TextView departTv;
    private TextView serverTv;
    private TextView startTimeTv;
    private TextView endTimeTv;
    private EditText nameEt;
    private EditText noEt;
    private TextView confirmTv;
    private XListView xListView;
    private UserRankingAdapter userRankingAdapter;
    /**
     * Rows shown in the list; the adapter is built on this list, and each successful query
     * replaces the reference and hands the new list to the adapter.
     */
    private List<DanWeiTongJi_Response_Bean.ResultValueBean> resultListBeen = new ArrayList<>();
    private PickDateDialog pickDateDialog;
    private SelectDialog selectDialog;
    /**
     * factory/factoryId, bmList/bmIdList and fwsList/fwsIdList are parallel name and id lists,
     * matched by index, that SelectDialog shows; an empty list means the options still have to be
     * fetched.
     */
    private ArrayList<String> factory = new ArrayList<>();
    private ArrayList<String> factoryId = new ArrayList<>();
    private ArrayList<String> bmList = new ArrayList<>();
    private ArrayList<String> bmIdList = new ArrayList<>();
    private ArrayList<String> fwsList = new ArrayList<>();
    private ArrayList<String> fwsIdList = new ArrayList<>();
    private EnginSer_Model enginSer_model;
    private int selectType;//记录选择类型，0是工厂，1是部门，2是服务商
    /**
     * Collects every filter as it is picked and is serialized with Gson when the query runs.
     */
    private DanWeiTongJi_Request_Bean requestBean = new DanWeiTongJi_Request_Bean();
    /**
     * Shown when a query returns no rows, hidden otherwise.
     */
    private RelativeLayout rl_no_data;

    public static UnitFragment newInstance() {
        UnitFragment fragment = new UnitFragment();
        return fragment;
    }

    /**
     * One loading dialog per picker (factory, department, server); baseInfoListener dismisses the
     * one matching selectType.
     */
    private Dialog dialog1, dialog2, dialog3;
    /**
     * Code of the chosen factory; it is sent as gcdm when fetching departments and servers and
     * passed on to the detail screen.
     */
    private String GCDM;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params from the fragment container are applied
        // to the root.
        View view = View.inflate(getActivity(), R.layout.fragment_engine_unit, null);
        engSer_danwei_scroll = (ScrollView) view.findViewById(R.id.engSer_danwei_scroll);
        filterContentLayout = view.findViewById(R.id.filter_content_layout);
        filterRlayout = view.findViewById(R.id.arrow_rlayout);
        arrowIv = (ImageView) view.findViewById(R.id.arrow_iv);
        factoryTv = (TextView) view.findViewById(R.id.tv_pickfactory);
        departTv = (TextView) view.findViewById(R.id.tv_pickdepart);
        serverTv = (TextView) view.findViewById(R.id.tv_pickserver);
        startTimeTv = (TextView) view.findViewById(R.id.start_time_tv);
        endTimeTv = (TextView) view.findViewById(R.id.end_time_tv);
        nameEt = (EditText) view.findViewById(R.id.et_name);
        noEt = (EditText) view.findViewById(R.id.et_no);
        confirmTv = (TextView) view.findViewById(R.id.confirm_tv);

        xListView = (XListView) view.findViewById(R.id.users_xlv);
        // Pull refresh and load-more are both off, so the list shows only the rows of one query.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);

        rl_pickfactory = (RelativeLayout) view.findViewById(R.id.rl_pickfactory);
        rl_pickdepart = (RelativeLayout) view.findViewById(R.id.rl_pickdepart);
        rl_pickserver = (RelativeLayout) view.findViewById(R.id.rl_pickserver);
        rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        rl_pickfactory.setOnClickListener(this);
        rl_pickdepart.setOnClickListener(this);
        rl_pickserver.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
        filterRlayout.setOnClickListener(this);
        startTimeTv.setOnClickListener(this);
        endTimeTv.setOnClickListener(this);
        filterContentLayout.setOnClickListener(this);

        userRankingAdapter = new UserRankingAdapter(getActivity(), resultListBeen);
        xListView.setAdapter(userRankingAdapter);
        xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads the row through the adapter view, so the position is mapped by the list
                // itself.
                DanWeiTongJi_Response_Bean.ResultValueBean resultValueBean= (DanWeiTongJi_Response_Bean.ResultValueBean)adapterView.getItemAtPosition(i);

                final Intent intent = new Intent(getActivity(), ChuQinXiangQingActivity.class);
                // Paging values come from requestBean, which the confirm button sets to empty
                // strings, so the detail screen receives those.
                String pageIndex = requestBean.getPageIndex();
                intent.putExtra("pageIndex",pageIndex);
                String pageSize = requestBean.getPageSize();
                intent.putExtra("pageSize",pageSize);
                String dkr_id = resultValueBean.getDKR_ID();
                System.out.println(dkr_id);
                intent.putExtra("dkr_id", dkr_id);
                String dkr_name = resultValueBean.getDKR_NAME();
                intent.putExtra("dkr_name", dkr_name);
                String bmid = requestBean.getBmid();
                intent.putExtra("bmid",bmid);
                String fwsid = requestBean.getFwsid();
                intent.putExtra("fwsid",fwsid);
                String startSj = requestBean.getStartSj();
                intent.putExtra("startSj",startSj);
                String endSj = requestBean.getEndSj();
                intent.putExtra("endSj",endSj);
                intent.putExtra("GCDM", GCDM);
                startActivity(intent);
            }
        });
        // Starts every created view with a fresh request, dropping filters held by the earlier
        // bean.
        requestBean = new DanWeiTongJi_Request_Bean();
        return view;
    }

    @Override
    public void onClick(View view) {

        // The arrow's tag holds the filter panel state: "open" collapses the panel, any other tag
        // expands it.
        if (view == filterRlayout) {
            if (((String) arrowIv.getTag()).equals("open")) {
                arrowIv.setImageResource(R.drawable.gcfw_gcfwdk_tj_dw_xs);
                filterContentLayout.setVisibility(View.GONE);
                arrowIv.setTag("closed");
            } else {
                arrowIv.setImageResource(R.drawable.gcfw_gcfwdk_tj_dw_xx);
                filterContentLayout.setVisibility(View.VISIBLE);
                arrowIv.setTag("open");
                // After expanding, scrolls to the top so the newly shown filter fields are in
                // view.
                engSer_danwei_scroll.fullScroll(View.FOCUS_UP);
            }
        } else if(view == rl_pickfactory){
            //调接口，获取基础信息
            selectType = 0;
            // The model is created on the first factory tap; the department and server branches
            // use it without this check and open only once a factory name is shown.
            if (enginSer_model == null) {
                enginSer_model = new EnginSer_ModelImp();
            }
            // The factory list stays empty when the service returned a single factory (it is
            // filled in directly), so in that case every tap fetches again.
            if(factory.size() == 0) {
                dialog1 = DialogUIUtils.showLoading(getContext(), "加载中...", true, false, false, true).show();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
                jsonObject.put("userId", BaseActivity.isc_Login_Id);
                jsonObject.put("qqlx", "gc");
                // Factories are requested with an empty factory code; departments and servers send
                // GCDM instead.
                jsonObject.put("gcdm", "");
                enginSer_model.getBaseInfo(jsonObject.toJSONString(), baseInfoListener);
            }else{
                //弹出选择框。
                if (selectDialog == null) {
                    selectDialog = new SelectDialog();
                }
                selectDialog.selectDialog(getContext(), "请选择工厂", factory, factoryId, selectDialogListener);
            }

        }else if(view == rl_pickdepart){
            // Department options depend on the factory, so nothing is fetched until a factory name
            // is shown.
            if (TextUtils.isEmpty(factoryTv.getText().toString().trim())) {
                DialogUIUtils.showToastCenter("请先选择工厂");
            }else if(bmList.size() == 0){
            dialog2 = DialogUIUtils.showLoading(getContext(), "加载中...", true, false, false, true).show();
            selectType = 1;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
            jsonObject.put("userId", BaseActivity.isc_Login_Id);
            jsonObject.put("qqlx", "zuzhi");
            jsonObject.put("gcdm", GCDM);
            enginSer_model.getBaseInfo(jsonObject.toString(),baseInfoListener);
            }else{
                //弹出选择框。
                if (selectDialog == null) {
                    selectDialog = new SelectDialog();
                }
                // selectType is set in both branches so the dialog's answer is written to the
                // department fields.
                selectType = 1;
                selectDialog.selectDialog(getContext(), "请选择部门", bmList, bmIdList, selectDialogListener);
            }
        }else if(view == rl_pickserver){
            if (TextUtils.isEmpty(factoryTv.getText().toString().trim())) {
                DialogUIUtils.showToastCenter("请先选择工厂");
            }else{
            // Set before either branch so both the fetch callback and the dialog answer are routed
            // to the server fields.
            selectType = 2;
            if(fwsList.size()==0){
                dialog3 = DialogUIUtils.showLoading(getContext(), "加载中...", true, false, false, true).show();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
                jsonObject.put("userId", BaseActivity.isc_Login_Id);
                jsonObject.put("qqlx", "fws");
                jsonObject.put("gcdm", GCDM);
                enginSer_model.getBaseInfo(jsonObject.toString(),baseInfoListener);
            }else {
                if (selectDialog == null) {
                    selectDialog = new SelectDialog();
                }
                selectDialog.selectDialog(getContext(), "请选择服务商", fwsList, fwsIdList, selectDialogListener);
            }
            }
        }else if(view == startTimeTv){
            // Flags 11 and 21 tell timePickedListener whether the picked date is the start or the
            // end.
            showDatePickerDialog(11,true);
        }else if(view == endTimeTv){
            showDatePickerDialog(21,true);
        }else if(view == confirmTv){
            // Checks run in order factory, department, start, end and stop at the first blank one
            // with a toast; the server, name and number may stay empty.
            if (factoryTv.getText() == null || TextUtils.isEmpty(factoryTv.getText().toString())) {
                Toast.makeText(getContext(), "请选择工厂", Toast.LENGTH_SHORT).show();
            }else if(departTv.getText() == null || TextUtils.isEmpty(departTv.getText().toString())){
                Toast.makeText(getContext(), "请选择部门", Toast.LENGTH_SHORT).show();
            }else if(startTimeTv.getText() == null || TextUtils.isEmpty(startTimeTv.getText().toString())){
                Toast.makeText(getContext(), "请选择开始时间", Toast.LENGTH_SHORT).show();
            }else if(endTimeTv.getText() == null || TextUtils.isEmpty(endTimeTv.getText().toString())){
                Toast.makeText(getContext(), "请选择结束时间", Toast.LENGTH_SHORT).show();
            }else {
                requestBean.setUrl(EnginSer_Url.dwtjcxmx);
                // Page size and index are sent empty.
                requestBean.setPageSize("");
                requestBean.setPageIndex("");
                // Number and name come straight from the text fields and are sent even when empty.
                requestBean.setDkr_id(noEt.getText().toString());
                requestBean.setDkr_name(nameEt.getText().toString());
                onRefresh();
            }
        }

    }

    public void onRefresh(){
        // A new model is made on each query; the result arrives later in listener.
        EnginSer_Model enginSerModel = new EnginSer_ModelImp();
        enginSerModel.getDanWeiKaoQin(new Gson().toJson(requestBean),listener);
    }

    /**
     * A new dialog is built each time; the field keeps it so onPicked can dismiss the one now
     * showing.
     */
    public void showDatePickerDialog(int flag, boolean isSelectedDate) {
        pickDateDialog = new PickDateDialog(getContext(),
                flag, isSelectedDate).buliders();
        pickDateDialog.setOnPickerListener(timePickedListener);
        pickDateDialog.show();
    }



    /**
     * Handles the statistics response: the JSON string is parsed with Gson into
     * DanWeiTongJi_Response_Bean and its result list drives the list and the no-data view.
     */
    Listener.RequestListener listener = new Listener.RequestListener() {
        @Override
        public void onLoadSuccess(Object o) {
            DanWeiTongJi_Response_Bean danWeiTongJi_response_bean = new Gson().fromJson(o.toString(), DanWeiTongJi_Response_Bean.class);
            // The field now points at the parsed list, not the list the adapter was first built
            // on, so setData below is what updates the rows.
            resultListBeen = danWeiTongJi_response_bean.getResultValue();
            if(resultListBeen == null || resultListBeen.size() == 0){
                rl_no_data.setVisibility(View.VISIBLE);
            }else{
                rl_no_data.setVisibility(View.GONE);
            }
            userRankingAdapter.setData(resultListBeen);
            // Height is recalculated from the children after new data, since the list sits inside
            // a ScrollView.
            CommonUtil.setListViewHeightBasedOnChildren(xListView);
        }

        @Override
        public void onError(String s) {
            // On failure only the refresh state is stopped; rows from the last good query stay on
            // screen.
            xListView.stopRefresh();
        }
    };


    /**
     * One callback serves all three pickers; selectType, set before the request, decides which
     * part of the response is read and which loading dialog is closed.
     */
    Listener.BaseInfoListener baseInfoListener = new Listener.BaseInfoListener() {

        @Override
        public void onLoadSuccess(BaseSelectInfo_Bean baseSelectInfo_bean) {
            if (selectDialog == null) {
                selectDialog = new SelectDialog();
            }
            if(selectType == 0){ //工厂
                // dialog1 was opened by the factory fetch that led here.
                dialog1.dismiss();
                List<BaseSelectInfo_Bean.ResultValueBean.GcDataListBean> gcdatalist = baseSelectInfo_bean.getResultValue().getGcDataList();
                if(gcdatalist == null || gcdatalist.size() == 0){
                    DialogUIUtils.showToastCenter("没有工厂数据！");
                    return;
                }
                // Exactly one factory is applied at once without a dialog and is not added to the
                // cache; two or more are cached and offered in the dialog.
                if(gcdatalist.size() == 1){
                    GCDM = gcdatalist.get(0).getGCDM()==null?"":gcdatalist.get(0).getGCDM();
                    factoryTv.setText(gcdatalist.get(0).getGCMC()==null?"":gcdatalist.get(0).getGCMC());
                    requestBean.setGc(gcdatalist.get(0).getGCDM()==null?"":gcdatalist.get(0).getGCDM());
                }else{
                    for(int i= 0; i< gcdatalist.size();i++){
                        factory.add(gcdatalist.get(i).getGCMC()==null?"":gcdatalist.get(i).getGCMC());
                        factoryId.add(gcdatalist.get(i).getGCDM()==null?"":gcdatalist.get(i).getGCDM());
                    }
                    selectDialog.selectDialog(getActivity(), "请选择工厂", factory, factoryId, selectDialogListener);
                }
            }else if(selectType == 1){//部门
                dialog2.dismiss();
                List<BaseSelectInfo_Bean.ResultValueBean.ZuzhiListBean> zuzhiBeans = baseSelectInfo_bean.getResultValue().getZuzhiList();
                if(zuzhiBeans == null || zuzhiBeans.size() == 0){
                    DialogUIUtils.showToastCenter("没有部门数据！");
                    return;
                }
                // Same rule as factories: one department is filled in directly, several are cached
                // and offered.
                if(zuzhiBeans.size() == 1){
                    departTv.setText(zuzhiBeans.get(0).getBMMC()==null?"":zuzhiBeans.get(0).getBMMC());
                    requestBean.setBmid(zuzhiBeans.get(0).getBMID()==null?"":zuzhiBeans.get(0).getBMID());
                }else{
                    for(int i=0;i<zuzhiBeans.size();i++){
                        bmList.add(zuzhiBeans.get(i).getBMMC()==null?"":zuzhiBeans.get(i).getBMMC());
                        bmIdList.add(zuzhiBeans.get(i).getBMID()==null?"":zuzhiBeans.get(i).getBMID());
                    }
                    selectDialog.selectDialog(getActivity(), "请选择部门", bmList, bmIdList, selectDialogListener);
                }
            }else if(selectType == 2){//服务商
                dialog3.dismiss();
                List<BaseSelectInfo_Bean.ResultValueBean.FwsListBean> fwsBeans = baseSelectInfo_bean.getResultValue().getFwsList();
                if(fwsBeans == null || fwsBeans.size() == 0){
                    DialogUIUtils.showToastCenter("没有服务商数据！");
                    return;
                }
                // A single server is filled in, and every server is still appended to the cache
                // and the dialog is shown.
                if(fwsBeans.size() == 1){
                    serverTv.setText(fwsBeans.get(0).getFWSNAME()==null?"":fwsBeans.get(0).getFWSNAME());
                    requestBean.setFwsid(fwsBeans.get(0).getFWSID()==null?"":fwsBeans.get(0).getFWSID());
                }
                for(int i=0;i<fwsBeans.size();i++){
                    fwsList.add(fwsBeans.get(i).getFWSNAME()==null?"":fwsBeans.get(i).getFWSNAME());
                    fwsIdList.add(fwsBeans.get(i).getFWSID()==null?"":fwsBeans.get(i).getFWSID());
                }
                selectDialog.selectDialog(getActivity(), "请选择服务商", fwsList, fwsIdList, selectDialogListener);
            }
        }

        @Override
        public void onError(String s) {
            // Any loading dialog that was created is dismissed, since the failing picker is not
            // checked here.
            if (dialog1 != null) dialog1.dismiss();
            if (dialog2 != null) dialog2.dismiss();
            if (dialog3 != null) dialog3.dismiss();
            DialogUIUtils.showToastCenter(s);

        }
    };


    /**
     * Receives the picked display name and its id and stores them by selectType.
     */
    Listener.SelectDialogListener selectDialogListener = new Listener.SelectDialogListener() {
        @Override
        public void onSelect(String gcmc_gcdm, String gcdm) {
            // A new factory clears the department and server caches so the next taps fetch them
            // for the new GCDM; department and server text and ids already chosen are left as they
            // are.
            if (selectType == 0) {
                factoryTv.setText(gcmc_gcdm);
                requestBean.setGc(gcdm);
                GCDM = gcdm;
                bmList.clear();
                bmIdList.clear();
                fwsList.clear();
                fwsIdList.clear();
            }else if(selectType==1){
                departTv.setText(gcmc_gcdm);
                requestBean.setBmid(gcdm);
            }else if(selectType==2){
                serverTv.setText(gcmc_gcdm);
                requestBean.setFwsid(gcdm);
            }
        }
    };



    /**
     * 设置开始/结束日期监听
     */
    PickDateDialog.OnTimePickedListener timePickedListener = new PickDateDialog.OnTimePickedListener() {

        @Override
        public void onPicked(int flag, String date) {
            // Closes the dialog before applying the date, whichever flag it carries.
            pickDateDialog.dismiss();
            // 11 marks the start date and 21 the end date, matching showDatePickerDialog calls in
            // onClick.
            if (flag == 11) {
                startTimeTv.setText(date);
                requestBean.setStartSj(date);
            } else if (flag == 21) {
                endTimeTv.setText(date);
                requestBean.setEndSj(date);
            }
        }
    };

    /**
     * Assigned in onCreateView and compared with the clicked view in onClick.
     */
    ScrollView engSer_danwei_scroll;
    RelativeLayout rl_pickfactory;
    RelativeLayout rl_pickdepart;
    RelativeLayout rl_pickserver;

}
