/*
 * Shows an attendance detail list for the filter values passed in by the caller. init copies the
 * intent extras into fields, and initView packs them into a JSON request sent through
 * EnginSer_ModelImp.getDanWeiKaoQin, with this activity as the listener. onLoadSuccess parses the
 * reply into ChuQinXiangQingBean, binds its rows to the ListView, and shows rl_no when there is
 * nothing to list.
 */
package com.evmeren.engineeringservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.adapter.ChuQinXiangQingAdapter;
import com.evmeren.engineeringservice.bean.ChuQinXiangQingBean;
import com.evmeren.engineeringservice.listener.Listener;
import com.evmeren.engineeringservice.model.EnginSer_ModelImp;
import com.evmeren.engineeringservice.util.EnginSer_Url;

import java.util.ArrayList;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.utils.Log;

import org.json.JSONObject;

/**
 * Receives the outcome of the single request made in initView through onLoadSuccess or onError.
 */
public class ChuQinXiangQingActivity extends BaseActivity implements Listener.RequestListener {
    private RelativeLayout rl_back;
    private EnginSer_ModelImp enginSer_model;
    private ArrayList<ChuQinXiangQingBean.ResultValueBean> resultValueBeanArrayList;
    private RelativeLayout rl_no;
    private ListView lv_chuqin;
    /**
     * Copied unchanged from string extras and forwarded as JSON strings; a missing extra stays
     * null. The "GCDM" extra is stored in gc and sent under the key "gc".
     */
    String pageIndex;
    String pageSize;
    String dkr_id;
    String dkr_name;
    String bmid;
    String fwsid;
    String startSj;
    String endSj;
    String gc;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_chuqinxiangqing);
        Intent intent = getIntent();
        pageIndex = intent.getStringExtra("pageIndex");
        pageSize = intent.getStringExtra("pageSize");
        dkr_id = intent.getStringExtra("dkr_id");
        dkr_name = intent.getStringExtra("dkr_name");
        bmid = intent.getStringExtra("bmid");
        fwsid = intent.getStringExtra("fwsid");
        startSj = intent.getStringExtra("startSj");
        endSj = intent.getStringExtra("endSj");
        gc = intent.getStringExtra("GCDM");
        initView();

    }

    private void initView() {
        lv_chuqin = (ListView) findViewById(R.id.lv_chuqinxiangqing);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_no = (RelativeLayout) findViewById(R.id.rl_no);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        enginSer_model = new EnginSer_ModelImp();
        // If building the JSON throws, the exception is only logged and no request is sent, so the
        // list stays empty and rl_no is not shown.
        try {
            //1.拼装的字符串
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", EnginSer_Url.dwtjxq);
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("dkr_id", dkr_id);
            jsonObject.put("dkr_name", dkr_name);
            jsonObject.put("bmid", bmid);
            jsonObject.put("fwsid", fwsid);
            jsonObject.put("startSj", startSj);
            jsonObject.put("endSj", endSj);
            jsonObject.put("gc", gc);

            System.out.println(jsonObject.toString() + "=====================");
            //2.请求后台接口
            enginSer_model.getDanWeiKaoQin(jsonObject.toString(), this);
        } catch (Exception e) {
            Log.e(e.toString());
        }

    }

    @Override
    public void onLoadSuccess(Object object) {
        // An empty reply shows the no-data view and hides the list.
        if (String.valueOf(object) == null || "".equals(String.valueOf(object))) {
            rl_no.setVisibility(View.VISIBLE);
            lv_chuqin.setVisibility(View.GONE);
            return;
        }
        System.out.println(object.toString());
        Gson gson = new Gson();
        ChuQinXiangQingBean chuQinXiangQingBean = gson.fromJson(object.toString(), new TypeToken<ChuQinXiangQingBean>() {
        }.getType());
        System.out.println(chuQinXiangQingBean.getResultValue());
        resultValueBeanArrayList = new ArrayList<>();
        // The cast requires getResultValue to return an ArrayList, and the adapter is given that
        // same list.
        ArrayList<ChuQinXiangQingBean.ResultValueBean> BeanList = (ArrayList<ChuQinXiangQingBean.ResultValueBean>) chuQinXiangQingBean.getResultValue();
        // With zero rows rl_no is shown, but the list is still bound below with an empty adapter
        // and is not hidden.
        if (BeanList.size() == 0) {
            rl_no.setVisibility(View.VISIBLE);
        } else {
            rl_no.setVisibility(View.GONE);
        }
        ChuQinXiangQingAdapter chuQinXiangQingAdapter = new ChuQinXiangQingAdapter(this, BeanList);
        lv_chuqin.setAdapter(chuQinXiangQingAdapter);
    }

    @Override
    public void onError(String ErrMsg) {
        // Every error shows the same fixed message; ErrMsg is not displayed.
        Toast.makeText(this, "后台接口异常", 1500).show();
    }
}
