/*
 * Shows the engineering service details of one work order in a fragment tab. getInstance puts the
 * order in the arguments and onCreate reads it back. onCreateView inflates the layout, sends a
 * POST through ModelImpl with the order's business id, and then binds the TextViews. The reply
 * comes back through the RequestListener callbacks: onLoadSuccess parses it with Gson into
 * ServiceInfoBean and setData copies eleven fields into the views, while onError shows the message
 * as a toast. Both callbacks close the loading dialog that was opened before the request.
 */
package nari.app.newclientservice.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import nari.app.newclientservice.R;
import nari.app.newclientservice.bean.ServiceInfoBean;
import nari.app.newclientservice.bean.WorkOrderBean;
import nari.app.newclientservice.listener.ClientService_Listener;
import nari.app.newclientservice.model.ClientService_Model;
import nari.app.newclientservice.model.ModelImpl;
import nari.app.newclientservice.util.ClientService_Url;
import nari.app.newclientservice.util.clientService_commonUtils;
import nari.com.baselibrary.utils.Log;

import org.json.JSONObject;

public class Source_Engineering_Service_Info_Fragment extends Fragment implements ClientService_Listener.RequestListener {

    /**
     * Points at the instance made by the latest getInstance call; each call overwrites it.
     */
    public static Source_Engineering_Service_Info_Fragment service_info_fragment;
    @BindView(R.id.tv_service_info_number)
    TextView tvServiceInfoNumber;
    @BindView(R.id.tv_service_info_type)
    TextView tvServiceInfoType;
    @BindView(R.id.tv_service_info_time)
    TextView tvServiceInfoTime;
    @BindView(R.id.tv_service_info_person)
    TextView tvServiceInfoPerson;
    @BindView(R.id.tv_service_info_branch)
    TextView tvServiceInfoBranch;
    @BindView(R.id.tv_service_info_factory)
    TextView tvServiceInfoFactory;
    @BindView(R.id.tv_service_info_linkman)
    TextView tvServiceInfoLinkman;
    @BindView(R.id.tv_service_info_unit)
    TextView tvServiceInfoUnit;
    @BindView(R.id.tv_service_info_phone)
    TextView tvServiceInfoPhone;
    @BindView(R.id.tv_service_info_task)
    TextView tvServiceInfoTask;
    @BindView(R.id.tv_service_info_ask)
    TextView tvServiceInfoAsk;
    Unbinder unbinder;
    private ClientService_Model model;
    private Dialog loadingDialog;
    private WorkOrderBean.ResultValueBean orderBean;

    /**
     * Builds a new fragment with the order stored in its arguments under the key "orderBean". The
     * framework keeps arguments when it recreates a fragment, and onCreate relies on that to get
     * the order back.
     */
    public static Source_Engineering_Service_Info_Fragment getInstance(WorkOrderBean.ResultValueBean orderBean) {
        service_info_fragment = new Source_Engineering_Service_Info_Fragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderBean", orderBean);
        service_info_fragment.setArguments(bundle);
        return service_info_fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments orderBean stays null, so the getBussinessId call in initNet throws
        // inside its try and only a log line is written.
        if (getArguments() != null) {
            orderBean = (WorkOrderBean.ResultValueBean) getArguments().getSerializable("orderBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View engineeringServiceView = inflater.inflate(R.layout.fragment_source_engineering_service_info,container,false);
        // The request is sent before ButterKnife.bind, so the view fields are still null at this
        // point; setData checks for that.
        initNet();
        unbinder = ButterKnife.bind(this,engineeringServiceView);
        return engineeringServiceView;
    }
    private void initNet() {
        try {
            // The dialog is kept in a field so that either callback can cancel it.
            loadingDialog = DialogUIUtils.showLoading(getContext(), "加载中...", true, false, false, true).show();
            JSONObject jsonObject=new JSONObject();
            // The request body is a JSON string that carries the endpoint under "url" and the
            // order's business id under "id"; the model takes it as text and reports back to this
            // fragment.
            jsonObject.put("url",ClientService_Url.CS_SERVICE_INFO);
            jsonObject.put("id",orderBean.getBussinessId());
            model = new ModelImpl();
            model.post_Request(jsonObject.toString(),this);
        }catch (Exception e) {
            Log.e("工程服务信息TAB提交参数",e.toString());
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields through the binding that ButterKnife.bind returned.
        unbinder.unbind();
    }
    @Override
    public void onLoadSuccess(Object object) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        // The response object is turned back into text and parsed by Gson; malformed JSON makes
        // fromJson throw JsonSyntaxException, which is not caught here.
        String listJson=object.toString();
        Gson gson=new Gson();
        ServiceInfoBean serviceInfoBean=gson.fromJson(listJson, new TypeToken<ServiceInfoBean>(){}.getType());
        setData(serviceInfoBean);
    }

    private void setData(ServiceInfoBean serviceInfoBean) {
        // The success flag is not checked here. A missing resultValue, or views already unbound,
        // leaves the fields as they were.
        if (serviceInfoBean.getResultValue() != null && tvServiceInfoNumber != null) {
            tvServiceInfoNumber.setText(serviceInfoBean.getResultValue().getOpmpId());
            tvServiceInfoType.setText(serviceInfoBean.getResultValue().getType());
            tvServiceInfoTime.setText(clientService_commonUtils.longToString(serviceInfoBean.getResultValue().getDispatchDt()));
            tvServiceInfoPerson.setText(serviceInfoBean.getResultValue().getStaffName());
            tvServiceInfoBranch.setText(serviceInfoBean.getResultValue().getStaffDept());
            tvServiceInfoFactory.setText(serviceInfoBean.getResultValue().getOrgName());
            tvServiceInfoLinkman.setText(serviceInfoBean.getResultValue().getUser());
            tvServiceInfoUnit.setText(serviceInfoBean.getResultValue().getUserOrg());
            tvServiceInfoPhone.setText(serviceInfoBean.getResultValue().getPhoneNo());
            tvServiceInfoTask.setText(serviceInfoBean.getResultValue().getState());
            tvServiceInfoAsk.setText(serviceInfoBean.getResultValue().getContent());
        }
    }
    @Override
    public void onError(String ErrMsg) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        // The loading dialog is closed first, then the message is shown as a long centered toast
        // and the fields are left unchanged.
        DialogUIUtils.showToastCenterLong(ErrMsg);
    }
}
