/*
 * A fragment that shows a work order's customer contact details. getInstance stores the order bean
 * in the arguments, onCreate reads it back, and onCreateView shows a loading dialog and posts a
 * client-info request keyed by the order's business id, with the fragment itself as listener. On
 * success the response is parsed with Gson, copied into six text views and four order fields, and
 * the hosting WorkOrder_Details_Activity is told to run initData. On error the dialog is closed
 * and the message is shown as a toast.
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
import nari.app.newclientservice.activity.WorkOrder_Details_Activity;
import nari.app.newclientservice.bean.CustomerInfo_Bean;
import nari.app.newclientservice.bean.WorkOrderBean;
import nari.app.newclientservice.listener.ClientService_Listener;
import nari.app.newclientservice.model.ClientService_Model;
import nari.app.newclientservice.model.ModelImpl;
import nari.app.newclientservice.util.ClientService_Url;

import org.json.JSONObject;

public class ClientInfoFragment extends Fragment implements ClientService_Listener.RequestListener{

    @BindView(R.style.Widget_AppCompat_ImageButton)
    TextView clientTvLxdh;
    @BindView(R.style.Widget_AppCompat_EditText)
    TextView clientTvLxr;
    @BindView(R.style.Widget_AppCompat_Light_ActionBar)
    TextView clientTvDwmc;
    @BindView(R.style.Widget_AppCompat_Light_ActionBar_Solid)
    TextView clientTvXclxr;
    @BindView(R.style.Widget_AppCompat_Light_ActionBar_Solid_Inverse)
    TextView clientTvXclxdh;
    @BindView(R.style.Widget_AppCompat_Light_ActionBar_TabBar)
    TextView clientTvXcdz;


    /**
     * Static reference to the most recently created instance; each getInstance call overwrites it.
     */
    private static ClientInfoFragment clientInfoFragment;
    Unbinder unbinder;
    private ClientService_Model model;
    private WorkOrderBean.ResultValueBean orderBean;
    Dialog loadingDialog;
    /**
     * Passing the bean through arguments, not a field, lets it be restored when the system
     * recreates the fragment.
     */
    public static ClientInfoFragment getInstance(WorkOrderBean.ResultValueBean orderBean){
        clientInfoFragment = new ClientInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderBean",orderBean);
        clientInfoFragment.setArguments(bundle);
        return clientInfoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments orderBean stays null, and the request built in onCreateView needs it.
        if(getArguments() != null) {
            orderBean = (WorkOrderBean.ResultValueBean) getArguments().getSerializable("orderBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View infoView = inflater.inflate(R.layout.fragment_clientinfo,container,false);
        unbinder = ButterKnife.bind(this,infoView);
        try {
            // The dialog is shown before the request is posted; onLoadSuccess and onError both
            // cancel it, so it closes whichever way the request ends.
            loadingDialog = DialogUIUtils.showLoading(getContext(), "加载中...", true, false, false, true).show();
            JSONObject jsonObject = new JSONObject();
            // The JSON body carries the endpoint under "url" together with the parameters; the
            // model posts it and calls back onLoadSuccess or onError on this fragment.
            jsonObject.put("url", ClientService_Url.CS_QUERY_CLIENT_INFO);
            jsonObject.put("id",orderBean.getBussinessId());
            model = new ModelImpl();
            model.post_Request(jsonObject.toString(), this);
        }catch (Exception e){

        }
        return infoView;
    }

    /**
     * Copies six contact fields into the bound views, then writes the four workflow fields back
     * into orderBean. A null resultValue in the response would throw at the first setText.
     */
    private void setData(CustomerInfo_Bean customerInfo_bean) {
        CustomerInfo_Bean.ResultValueBean resultValueBean = customerInfo_bean.getResultValue();
        clientTvLxr.setText(resultValueBean.getContactsName());
        clientTvLxdh.setText(resultValueBean.getContactsTel());
        clientTvDwmc.setText(resultValueBean.getAccountName());
        clientTvXclxr.setText(resultValueBean.getLocalContact());
        clientTvXclxdh.setText(resultValueBean.getPhoneNo());
        clientTvXcdz.setText(resultValueBean.getLocalAddress());
        // These writes finish before onLoadSuccess calls the activity's initData, so that call
        // runs after orderBean has the response's values.
        orderBean.setNextLogId(resultValueBean.getNextLogId());
        orderBean.setDisPatchUnitId(resultValueBean.getDisPatchUnitId());
        orderBean.setDisPatchDept(resultValueBean.getDisPatchDept());
        orderBean.setStatus(resultValueBean.getStatus ());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null; calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onLoadSuccess(Object object) {
        // The dialog is cancelled before the view check, so it closes even when the response
        // arrives after the view is gone.
        if (loadingDialog != null)
            loadingDialog.cancel();
        // Returns early once the view is destroyed or the fragment is detached, because unbind has
        // nulled the text views and getActivity would be null for the cast below.
        if (getView() == null || getActivity() == null)
            return;
        String s = object.toString();
        Gson gson = new Gson();
        // Parses the callback object's toString() output, so the model must deliver the response
        // body as text or as an object whose toString is the JSON.
        CustomerInfo_Bean customerInfo_bean = gson.fromJson(s,new TypeToken<CustomerInfo_Bean>(){}.getType());
        setData(customerInfo_bean);
        ((WorkOrder_Details_Activity)getActivity()).initData();
    }

    @Override
    public void onError(String ErrMsg) {
        if (loadingDialog != null)
            loadingDialog.cancel();
        // Only the toast is shown; the views keep whatever they held before.
        DialogUIUtils.showToastCenterLong(ErrMsg);
    }

}
