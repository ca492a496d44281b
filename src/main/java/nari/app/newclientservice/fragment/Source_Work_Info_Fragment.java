/*
 * Lists the work reports of one work order in a fragment tab. The order arrives through the
 * arguments set in getInstance. onCreateView binds the XListView, sends a POST with the order's
 * business id, and attaches a WorkInfoAdapter over resultValueBeanList. When the reply arrives,
 * onLoadSuccess parses it into WorkInfoBean and, if it is marked successful and has results,
 * refills that shared list and tells the adapter to redraw; onError shows a toast. Both callbacks
 * cancel the loading dialog.
 */
package nari.app.newclientservice.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import nari.app.newclientservice.R;
import nari.app.newclientservice.adapter.WorkInfoAdapter;
import nari.app.newclientservice.bean.WorkInfoBean;
import nari.app.newclientservice.bean.WorkOrderBean;
import nari.app.newclientservice.listener.ClientService_Listener;
import nari.app.newclientservice.model.ClientService_Model;
import nari.app.newclientservice.model.ModelImpl;
import nari.app.newclientservice.util.ClientService_Url;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.xlistview.XListView;

import org.json.JSONObject;

public class Source_Work_Info_Fragment extends Fragment implements ClientService_Listener.RequestListener {

    @BindView(R.id.lv_work_info)
    XListView lvWorkInfo;
    /**
     * Holds the instance from the latest getInstance call; each call replaces it.
     */
    private static Source_Work_Info_Fragment source_work_info_fragment;
    Unbinder unbinder;
    /**
     * The adapter is given this same list object, so onLoadSuccess must change its contents rather
     * than assign a new list.
     */
    private List<WorkInfoBean.ResultValueBean> resultValueBeanList=new ArrayList<>();
    private Dialog loadingDialog;
    private ClientService_Model model;
    private WorkOrderBean.ResultValueBean orderBean;
    private WorkInfoAdapter workInfoAdapter;

    public static Source_Work_Info_Fragment getInstance(WorkOrderBean.ResultValueBean orderBean) {
        source_work_info_fragment = new Source_Work_Info_Fragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("orderBean",orderBean);
        source_work_info_fragment.setArguments(bundle);
        return source_work_info_fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderBean = (WorkOrderBean.ResultValueBean) getArguments().getSerializable("orderBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View workInfoView = inflater.inflate(R.layout.fragment_work_info,container,false);
        // Binding has to come before initData, which uses lvWorkInfo.
        unbinder = ButterKnife.bind(this,workInfoView);
        initNet();
        initData();
        return workInfoView;
    }
    private void initNet() {
        try {
            loadingDialog = DialogUIUtils.showLoading(getContext(), "加载中...", true, false, false, true).show();
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("url",ClientService_Url.CS_WORK_INFO);
            // A null orderBean throws here and is caught below, which leaves only a log entry.
            jsonObject.put("id",orderBean.getBussinessId());
            model = new ModelImpl();
            model.post_Request(jsonObject.toString(),this);
        }catch (Exception e) {
            Log.e("报工信息TAB提交参数",e.toString());
        }
    }
    private void initData() {
        // Both pull gestures are switched off because the list is filled once, from the single
        // request.
        lvWorkInfo.setPullLoadEnable(false);
        lvWorkInfo.setPullRefreshEnable(false);
        workInfoAdapter = new WorkInfoAdapter(getContext(), resultValueBeanList);
        lvWorkInfo.setAdapter(workInfoAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadSuccess(Object object) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        String listJson=object.toString();
        Gson gson=new Gson();
        WorkInfoBean workInfoBean=gson.fromJson(listJson, new TypeToken<WorkInfoBean>(){}.getType());
        // A reply that has no results or is not marked successful leaves the current rows in place
        // and shows no message.
        if (workInfoBean.getResultValue() != null && workInfoBean.isSuccessful()) {
            // The existing list is cleared and refilled in place, not replaced.
            resultValueBeanList.clear();
            resultValueBeanList.addAll(workInfoBean.getResultValue());
            workInfoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String ErrMsg) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        DialogUIUtils.showToastCenterLong(ErrMsg);
    }
}
