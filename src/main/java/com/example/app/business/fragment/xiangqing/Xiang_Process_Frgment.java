/*
 * Loads and lists the workflow steps of a bill. newInstance stores a string map in the arguments,
 * and onCreate reads it back. onCreateView sets up the list, creates the Presenter and requests
 * the workflow info for the map's pkId. Results come back through getWorkFlowInfoResponse, which
 * refills the list the adapter was given, or through getFailResponse, which shows a toast.
 */
package com.example.app.business.fragment.xiangqing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.app.business.R;
import com.example.app.business.adapter.other.Lv_ProcessAdapter;
import com.example.app.business.contract.LeaveOrBusinessContract;
import com.example.app.business.presenter.Presenter;
import nari.app.chailvbaoxiao.util.SerializableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.bean.WorkFlowInfoBean;

public class Xiang_Process_Frgment extends Fragment implements LeaveOrBusinessContract.WorkFlowInfoView {

    private Lv_ProcessAdapter listAdapter;
    /**
     * This list outlives the view, so an adapter rebuilt in a later onCreateView shows the last
     * loaded steps until the new response arrives.
     */
    private List<WorkFlowInfoBean.ResultValueBean> listResult = new ArrayList<>();

    private ListView lv;
    private View view;
    private SerializableMap map;

    private Presenter presenter;

    public static Xiang_Process_Frgment newInstance(Map<String, String> map) {
        Xiang_Process_Frgment f = new Xiang_Process_Frgment();
        SerializableMap mMap = new SerializableMap();
        mMap.setStringMap(map);
        Bundle args = new Bundle();
        args.putSerializable("jibenMap", mMap);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            map = (SerializableMap) getArguments().getSerializable("jibenMap");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.frg_process, container, false);
        lv = (ListView) view.findViewById(R.id.lv);
        listAdapter = new Lv_ProcessAdapter(listResult,getActivity());
        lv.setAdapter(listAdapter);

        // The presenter is kept across view recreation and is created only on the first call.
        if (presenter ==null) {
            presenter = new Presenter(this);
        }

        // map must be non-null here, so the fragment has to be created through newInstance; the
        // request body carries only pkId.
        String pkId = map.getStringMap().get("pkId");

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pkId",pkId);

        presenter.initWorkFlowInfo(jsonObject.toString());

        return view;
    }

    @Override
    public void getFailResponse(String failMsg) {
        // A null message falls back to a generic text, shown with the application context.
        String s = failMsg==null?"请求失败":failMsg;
        Toast.makeText(BaseApplication.getInstance(), s,Toast.LENGTH_LONG).show();
    }

    @Override
    public void getWorkFlowInfoResponse(WorkFlowInfoBean workFlowInfoBean) {
        // Replaces the contents of the existing list. The adapter holds this same list,
        // so the notify call is enough to refresh it.
        listResult.clear();
        listResult.addAll(workFlowInfoBean.getResultValue());
        listAdapter.notifyDataSetChanged();
    }
}
