/*
 * Shows the basic fields of one record in fourteen text views. If the caller passes a list row,
 * setData fills the views right away from that row. If the row is null, a single request by bgd_id
 * goes to the server and onLoadSuccess fills the views from the reply. initView runs before either
 * path so that every view is bound before any text is set. There is no paging or refresh, so each
 * path writes the views only once.
 */
package com.evmeren.engineeringservice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.Bgd_JBXX_Bean;
import com.evmeren.engineeringservice.bean.RwdListBean;
import com.evmeren.engineeringservice.listener.Listener;
import com.evmeren.engineeringservice.model.EnginSer_Model;
import com.evmeren.engineeringservice.model.EnginSer_ModelImp;

import java.util.Map;

public class Baogongdan_JiBenMsg_Fragment extends Fragment implements Listener.RequestListener {

    private TextView tv_number;
    private TextView tv_bgdh;
    private TextView tv_type;
    private TextView tv_state;
    private TextView tv_dispatch;
    private TextView tv_dispatch_date;
    private TextView tv_bgzt;
    private TextView tv_executor;
    private TextView tv_bgsd;
    private TextView tv_district;
    private TextView tv_province;
    private TextView tv_reason;
    private TextView tv_request;
    private TextView tv_fwnr;

    /**
     * The row may be null. A null row makes onCreateView fetch the data from the server instead of
     * using the row.
     */
    public static Baogongdan_JiBenMsg_Fragment newInstance(Map<String, String> paramMap,
                                                                 RwdListBean.ResultValueBean.RowsBean rowsBean) {
        Baogongdan_JiBenMsg_Fragment fragment = new Baogongdan_JiBenMsg_Fragment();
        Bundle bundle = new Bundle();
        String bgd_id = paramMap.get("bgd_id");
        // Only bgd_id is taken from paramMap. It is used only when the row is null.
        bundle.putString("bgd_id", bgd_id);
        bundle.putSerializable("rowsBean", rowsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewFrag = inflater.inflate(R.layout.fragment_info_basic_bgd, container, false);
        String bgd_id = getArguments().getString("bgd_id");
        RwdListBean.ResultValueBean.RowsBean rowsBean = (RwdListBean.ResultValueBean.RowsBean) getArguments().getSerializable("rowsBean");
        initView(viewFrag);
        // This branch picks the data source. A passed row avoids a network call, but four of the
        // views are then left without text.
        if (rowsBean != null) {
            setData(rowsBean);
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bgd_id", bgd_id);
            jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBgdInfo");
            // The model is kept in a local variable because this fragment makes only one request.
            // Its result comes back through onLoadSuccess on this fragment.
            EnginSer_Model enginSer_model = new EnginSer_ModelImp();
            enginSer_model.getBgdXQ(jsonObject.toString(), 0, this);
        }
        return viewFrag;
    }

    private void initView(View viewFrag) {
        tv_number = viewFrag.findViewById(R.id.tv_number);
        tv_bgdh = viewFrag.findViewById(R.id.tv_bgdh);
        tv_type = viewFrag.findViewById(R.id.tv_type);
        tv_state = viewFrag.findViewById(R.id.tv_state);
        tv_dispatch = viewFrag.findViewById(R.id.tv_dispatch);
        tv_dispatch_date = viewFrag.findViewById(R.id.tv_dispatch_date);
        tv_bgzt = viewFrag.findViewById(R.id.tv_bgzt);
        tv_executor = viewFrag.findViewById(R.id.tv_executor);
        tv_bgsd = viewFrag.findViewById(R.id.tv_bgsd);
        tv_district = viewFrag.findViewById(R.id.tv_district);
        tv_province = viewFrag.findViewById(R.id.tv_province);
        tv_reason = viewFrag.findViewById(R.id.tv_reason);
        tv_request = viewFrag.findViewById(R.id.tv_request);
        tv_fwnr = viewFrag.findViewById(R.id.tv_fwnr);
    }

    /**
     * Copies the fields the list row provides. tv_bgdh, tv_bgzt, tv_bgsd and tv_fwnr are set to
     * empty text, because only the server reply fills them.
     */
    private void setData(RwdListBean.ResultValueBean.RowsBean rowsBean) {
        tv_number.setText(rowsBean.getRWDH());
        tv_bgdh.setText("");
        tv_type.setText(rowsBean.getRWLXMC());
        tv_state.setText(rowsBean.getRWDZTMC());
        tv_dispatch.setText(rowsBean.getPDR());
        tv_dispatch_date.setText(rowsBean.getPDRQ());
        tv_bgzt.setText("");
        tv_executor.setText(rowsBean.getZXR());
        tv_bgsd.setText("");
        tv_district.setText(rowsBean.getFWDQMC());
        tv_province.setText(rowsBean.getFWSQMC());
        tv_reason.setText(rowsBean.getBCFWYYMC());
        tv_request.setText(rowsBean.getRWMS());
        tv_fwnr.setText("");
    }

    @Override
    public void onLoadSuccess(Object object) {
        // The reply is cast straight to Bgd_JBXX_Bean. A reply of any other type throws
        // ClassCastException.
        Bgd_JBXX_Bean bgd_JBXX = (Bgd_JBXX_Bean) object;
        Bgd_JBXX_Bean.ResultValueBean resultValue = bgd_JBXX.getResultValue();
        tv_number.setText(resultValue.getRWDH());
        tv_bgdh.setText(resultValue.getBGDH());
        tv_type.setText(resultValue.getRWLXMC());
        tv_state.setText(resultValue.getRWDZTMC());
        tv_dispatch.setText(resultValue.getPDR());
        tv_dispatch_date.setText(resultValue.getPDRQ());
        tv_bgzt.setText(resultValue.getBGDZTMC());
        tv_executor.setText(resultValue.getZXR());
        // The service period shows the start and end joined by a dash. For example, start 08:00
        // and end 17:00 display as "08:00 — 17:00". A null part appears as the text null.
        tv_bgsd.setText(resultValue.getKSSJ() + " — " + resultValue.getJSSJ());
        tv_district.setText(resultValue.getFWDQMC());
        tv_province.setText(resultValue.getFWSQMC());
        tv_reason.setText(resultValue.getBCFWYYMC());
        tv_request.setText(resultValue.getRWMS());
        tv_fwnr.setText(resultValue.getFWNR());
    }

    @Override
    public void onError(String ErrMsg) {

    }
}
