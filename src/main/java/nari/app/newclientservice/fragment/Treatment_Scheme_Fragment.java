/*
 * Lists the entries returned by the work log query for one work order in a fragment tab. It reads
 * the order from its arguments and finds its XListView by hand instead of through ButterKnife. It
 * then attaches a DisposeAdapter over schemeList and posts a query with the order's business id.
 * onLoadSuccess parses the reply into Scheme_Bean and refills the shared list, while onError shows
 * a toast. No loading dialog is shown for this request.
 */
package nari.app.newclientservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import nari.app.newclientservice.R;
import nari.app.newclientservice.adapter.DisposeAdapter;
import nari.app.newclientservice.bean.Scheme_Bean;
import nari.app.newclientservice.bean.WorkOrderBean;
import nari.app.newclientservice.listener.ClientService_Listener;
import nari.app.newclientservice.model.ClientService_Model;
import nari.app.newclientservice.model.ModelImpl;
import nari.app.newclientservice.util.ClientService_Url;
import nari.com.baselibrary.xlistview.XListView;

import org.json.JSONObject;

public class Treatment_Scheme_Fragment extends Fragment implements ClientService_Listener.RequestListener {
    private XListView treatment_schemeList;
    private DisposeAdapter disposeAdapter;
    /**
     * Holds the instance from the latest getInstance call; each call replaces it.
     */
    public static Treatment_Scheme_Fragment treatmentSchemeFragment;
    private ClientService_Model model;
    private WorkOrderBean.ResultValueBean orderBean;

    /**
     * Shared with disposeAdapter, so updates must go through clear and addAll on this same object.
     */
    private List<Scheme_Bean.ResultValueBean> schemeList=new ArrayList<>();


    public static Treatment_Scheme_Fragment getInstance(WorkOrderBean.ResultValueBean orderBean) {
        treatmentSchemeFragment = new Treatment_Scheme_Fragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("orderBean", orderBean);
        treatmentSchemeFragment.setArguments(bundle);

        return treatmentSchemeFragment;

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
        View treatmentSchemeView=inflater.inflate(R.layout.fragment_treatment_scheme,container,false);

        treatment_schemeList=(XListView)treatmentSchemeView.findViewById(R.id.xlistview_treatment_scheme);
        treatment_schemeList.setPullLoadEnable(false);
        treatment_schemeList.setPullRefreshEnable(false);

        disposeAdapter=new DisposeAdapter(getContext(),schemeList);
        treatment_schemeList.setAdapter(disposeAdapter);

        // The adapter is attached before the request goes out, so a reply finds it set however
        // soon it arrives.
        getDataForNetWork();
        return treatmentSchemeView;
    }

    private void getDataForNetWork(){
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("url",ClientService_Url.worklogQuery);
            jsonObject.put("id",orderBean.getBussinessId());
            model = new ModelImpl();
            model.post_Request(jsonObject.toString(),this);
        }catch (Exception e){}
    }

    @Override
    public void onLoadSuccess(Object object) {
        // Gson throws JsonSyntaxException on malformed text, and it is not caught here.
        String customerJson=object.toString();
        Gson gson=new Gson();
        Scheme_Bean customerInfo_bean=gson.fromJson(customerJson, new TypeToken<Scheme_Bean>(){}.getType());
        // The existing list is cleared and refilled in place, not replaced.
        schemeList.clear();
        // Assumes resultValue is present: ArrayList.addAll throws NullPointerException for a null
        // collection, and no success flag is checked first.
        schemeList.addAll(customerInfo_bean.getResultValue());
        disposeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String ErrMsg) {
        DialogUIUtils.showToastCenterLong(ErrMsg);
    }
}
