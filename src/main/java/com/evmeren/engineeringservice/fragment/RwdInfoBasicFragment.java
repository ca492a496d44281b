/*
 * Shows the basic details of one task order in a fixed set of sixteen text views. newInstance
 * stores the task number in the fragment arguments. onCreateView binds the views through initView,
 * reads the number back and calls getBasicInfo, which requests the record through RequestUtil. The
 * callback then fills the views from the Gson-parsed bean. The views must be bound before the
 * request starts, because the callback writes to them directly; a body that Gson cannot parse is
 * reparsed with fastjson only to show its resultHint as a toast.
 */
package com.evmeren.engineeringservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.TaskListBasicInfoBean;
import com.evmeren.engineeringservice.util.RequestUtil;

import java.util.Map;

import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.StringUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RwdInfoBasicFragment extends Fragment {

    private TextView tv_number;
    private TextView tv_type;
    private TextView tv_state;
    private TextView tv_dispatch;
    private TextView tv_dispatch_dep;
    private TextView tv_dispatch_date;
    private TextView tv_rquest_arrival_time;
    private TextView tv_contact;
    private TextView tv_telephone;
    private TextView tv_company;
    private TextView tv_executor;
    private TextView tv_district;
    private TextView tv_province;
    private TextView tv_reason;
    private TextView tv_address;
    private TextView tv_request;
    /**
     * Created lazily on the first getBasicInfo call and reused after that.
     */
    private RequestUtil requestUtil;
    /**
     * Read from the arguments in onCreateView; it is null when the caller's map had no taskNumber
     * entry.
     */
    private String taskNumber;

    /**
     * Only the taskNumber entry of paramMap goes into the argument Bundle, and any other keys are
     * dropped. Keeping it in the arguments lets the value survive when the framework recreates the
     * fragment.
     */
    public static RwdInfoBasicFragment newInstance(Map<String,String> paramMap){
        RwdInfoBasicFragment fragment=new RwdInfoBasicFragment();
        Bundle paramBund=new Bundle();
        paramBund.putString("taskNumber",paramMap.get("taskNumber"));
        fragment.setArguments(paramBund);
        return fragment;
    }
    /**
     * Must run before getBasicInfo, because the response callback writes straight into these
     * fields.
     */
    private void initView(View view){
        tv_number= (TextView) view.findViewById(R.id.tv_number);
        tv_type = (TextView) view.findViewById(R.id.tv_type);
        tv_state = (TextView) view.findViewById(R.id.tv_state);
        tv_dispatch = (TextView) view.findViewById(R.id.tv_dispatch);
        tv_dispatch_dep = (TextView) view.findViewById(R.id.tv_dispatch_dep);
        tv_dispatch_date = (TextView) view.findViewById(R.id.tv_dispatch_date);
        tv_rquest_arrival_time = (TextView) view.findViewById(R.id.tv_rquest_arrival_time);
        tv_contact = (TextView) view.findViewById(R.id.tv_contact);
        tv_telephone = (TextView) view.findViewById(R.id.tv_telephone);
        tv_company = (TextView) view.findViewById(R.id.tv_company);
        tv_executor = (TextView) view.findViewById(R.id.tv_executor);
        tv_district= (TextView) view.findViewById(R.id.tv_district);
        tv_province = (TextView) view.findViewById(R.id.tv_province);
        tv_reason = (TextView) view.findViewById(R.id.tv_reason);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_request= (TextView) view.findViewById(R.id.tv_request);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View viewFrag = inflater.inflate(R.layout.fragment_info_basic, container, false);
        initView(viewFrag);
        // getArguments is only non-null when the fragment was built through newInstance, since
        // that is the only place arguments are set here.
        taskNumber=getArguments().getString("taskNumber");
        // Runs each time the view is created, so a view that is rebuilt fetches the record again.
        getBasicInfo();
        return viewFrag;
    }
    /**
     * Sends one request for taskNumber; everything the user sees afterwards comes from the
     * asynchronous callback below.
     */
    private void getBasicInfo(){
        if(StringUtil.empty(taskNumber)){
            DialogUIUtils.showToast("任务单号不能为空");
        }
        if(requestUtil==null) {
            requestUtil = new RequestUtil();
        }
        requestUtil.getTaskListInfo(taskNumber,new StringCallback(){
            @Override
            public void onResponse(boolean isFromCache,  String t, Request request,  Response response) {
                super.onResponse(isFromCache, t, request, response);
                try {
                    // A non-2xx status takes no branch, so the views keep their layout defaults
                    // and no toast appears.
                    if(response.isSuccessful()) {
                        Gson gson = new Gson();
                        TaskListBasicInfoBean taskListBasicInfoBean = gson.fromJson(t, new TypeToken<TaskListBasicInfoBean>() {
                        }.getType());
                        // This flag comes from the parsed body and is checked only after the HTTP
                        // status passed; when it is false, the body's resultHint is shown instead
                        // of the data.
                        if (taskListBasicInfoBean.isSuccessful()) {
                            TaskListBasicInfoBean.RowsBean rowbean = taskListBasicInfoBean.getResultValue();

                            // Each null field becomes empty text, so every view is overwritten
                            // even when the server leaves a value out.
                            tv_number.setText(rowbean.getRWDH() == null ? "" : rowbean.getRWDH());
                            tv_type.setText(rowbean.getRWLXMC() == null ? "" : rowbean.getRWLXMC());
                            tv_executor.setText(rowbean.getZXR() == null ? "" : rowbean.getZXR());
                            tv_dispatch_date.setText(rowbean.getPDRQ() == null ? "" : rowbean.getPDRQ());
                            tv_dispatch.setText(rowbean.getPDR() == null ? "" : rowbean.getPDR());
                            tv_state.setText(rowbean.getRWDZTMC() == null ? "" : rowbean.getRWDZTMC());
                            tv_dispatch_dep.setText(rowbean.getPD_DEPT() == null ? "" : rowbean.getPD_DEPT());
                            tv_rquest_arrival_time.setText(rowbean.getYQDDSJ() == null ? "" : rowbean.getYQDDSJ());
                            tv_contact.setText(rowbean.getXCLXR() == null ? "" : rowbean.getXCLXR());
                            tv_telephone.setText(rowbean.getXCLXDH() == null ? "" : rowbean.getXCLXDH());
                            tv_district.setText(rowbean.getFWDQMC() == null ? "" : rowbean.getFWDQMC());
                            tv_province.setText(rowbean.getFWSQMC() == null ? "" : rowbean.getFWSQMC());
                            tv_reason.setText(rowbean.getBCFWYYMC() == null ? "" : rowbean.getBCFWYYMC());
                            tv_address.setText(rowbean.getXCDZ() == null ? "" : rowbean.getXCDZ());
                            // The description gets the R.string.space resource as a prefix; with a
                            // null RWMS, the view shows only that prefix.
                            tv_request.setText(tv_request.getResources().getString(R.string.space)+(rowbean.getRWMS() == null ? "" : rowbean.getRWMS()));
                            // The + "" applies only to the non-null branch, so a non-null value is
                            // shown unchanged.
                            tv_company.setText(rowbean.getLXDW() == null ? "" : rowbean.getLXDW() + "");

                        } else {
                            DialogUIUtils.showToast(taskListBasicInfoBean.getResultHint());
                        }
                    }
                }catch (JsonSyntaxException e){
                    try {
                        // Reached when the body is not shaped like TaskListBasicInfoBean; fastjson
                        // is used only to pull out resultHint for the toast.
                        JSONObject obj=JSON.parseObject(t);
                        // The RuntimeException catch also covers a null parse result or a hint
                        // that is not a String, so these cases show nothing.
                        DialogUIUtils.showToast("" + (String) obj.get("resultHint"));
                    } catch (RuntimeException ex) {
                    }
                }
            }
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Only delegates to the base callback, which leaves the views untouched and shows
                // no message.
                super.onError(isFromCache, call, response, e);
            }
        });
    }
}
