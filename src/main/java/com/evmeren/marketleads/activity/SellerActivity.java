/*
 * Shows a sales-team list for the record passed in as the "xsId" extra, and lets the user act on
 * checked entries or add entries from SellerSearchActivity. init builds the views, attaches the
 * adapter and loads the list with getData(true). Clicks go through onClick to showDelDialog,
 * manageSeller or the search screen, whose result feeds manageSeller("2"). Each request wraps a
 * parameter array in a UnifiedEntranceBo, passes it through EncryptUtil.mix and posts it. The
 * callbacks reverse the mix with backMix, check returncode "1000", and either refresh the adapter
 * or reload. Requests and callbacks share mProgressDialog and the adapter's checked ids.
 */
package com.evmeren.marketleads.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.marketleads.R;
import com.evmeren.marketleads.adapter.SellerAdapter;
import nari.app.shangjiguanli.util.ParameterObject;
import com.evmeren.marketleads.bean.SellerListBean;
import com.evmeren.marketleads.bean.SellerMangeBean;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import nari.app.shangjiguanli.util.EncryptUtil;
import nari.app.shangjiguanli.util.Service_result;
import nari.app.shangjiguanli.util.TokenUtil;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.bean.EventBusTypeBean;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.DensityUtil;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class SellerActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Shared parser used by both callbacks to read responses; request building creates fresh Gson
     * instances instead.
     */
    private Gson gson=new Gson();
    private View backView;
    private TextView titletv;
    private ImageView addIv;
    private ListView sellerLv;
    private TextView mainTv;
    private TextView delTv;
    private SellerAdapter sellerAdapter;
    /**
     * Read once in init, sent with every request and forwarded to the search screen; null if the
     * caller omits the extra.
     */
    private String xsId;
    private int pageNum=0;
    private final int pageSize=10;
    /**
     * Holds at most one dialog: showProgressDiaLog replaces it and closeProgress dismisses and
     * clears it.
     */
    private ProgressDialog mProgressDialog;
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_seller);
        xsId=getIntent().getStringExtra("xsId");
        titletv = (TextView) findViewById(R.id.tv_title);
        backView=findViewById(R.id.back_layout);
        addIv=(ImageView) findViewById(R.id.iv_menu_search);
        mainTv=(TextView) findViewById(R.id.as_main_tv);
        delTv=(TextView) findViewById(R.id.del_tv);
        sellerLv=(ListView) findViewById(R.id.seller_xlv);
        titletv.setText("销售团队");
        addIv.setImageResource(R.drawable.scxs_fxlb_xsxq_xstdlb_tj);
        // Starts with a null list; entries arrive later through refreshList.
        sellerAdapter=new SellerAdapter(this,null);
        sellerLv.setAdapter(sellerAdapter);
        listener();
        getData(true);
    }

    private void listener() {
        addIv.setOnClickListener(this);
        mainTv.setOnClickListener(this);
        delTv.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    /**
     * Returns early when nothing is checked, so the confirm dialog only opens with a selection;
     * confirming sends flag "1" with the checked ids.
     */
    private void showDelDialog(){
        if (sellerAdapter.getCheckedUserId()==null||sellerAdapter.getCheckedUserId().isEmpty()){
            return;
        }
        View layout1 = LayoutInflater.from(this).inflate(
                R.layout.layout_delseller, null);
        TextView okTv=(TextView) layout1.findViewById(R.id.ok_tv);
        TextView cancleTv=(TextView) layout1.findViewById(R.id.cancle_tv);

        final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The checked ids are read when OK is pressed, not when the dialog opened.
                manageSeller("1",sellerAdapter.getCheckedUserId());
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Android requires window features to be requested before content is set, so this must
        // precede setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout1);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Converts 290dp to pixels; on a density-2.0 screen that gives 580px.
        lp.width = DensityUtil.dip2px(this, 290);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
    @Override
    public void onClick(View v) {
        if (v==delTv){
            showDelDialog();
        }else if (v==mainTv){
            // Same guard as the delete path: flag "0" is only sent when at least one id is
            // checked.
            if (sellerAdapter.getCheckedUserId()!=null&&!sellerAdapter.getCheckedUserId().isEmpty()){
                manageSeller("0",sellerAdapter.getCheckedUserId());
            }

        }else if (v==addIv){
            Intent intent=new Intent(this,SellerSearchActivity.class);
            intent.putExtra("xsId",xsId);
            // Request code 1 is what onActivityResult matches to recognise this result.
            startActivityForResult(intent,1);
        }else if (v==backView){
            finish();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 is handled; a cancelled search (RESULT_CANCELED,
        // 0) does nothing. The CHECKEDLIST ids are then sent with flag "2".
        if(requestCode == 1) {
            if(resultCode == 1) {
                List<String> checkedList=(List<String>)data.getStringArrayListExtra("CHECKEDLIST");
                manageSeller("2",checkedList);

            }
        }
    }
    /**
     * Reload without the loading spinner.
     */
    private void getData(){
        getData(false);
    }
    /**
     * isFirst only controls whether a spinner opens; GetDataCallBack closes any current dialog
     * either way.
     */
    private void getData(boolean isFirst) {
        if (isFirst){
            showProgressDiaLog("正在加载数据...");
        }
        // Each ParameterObject carries a type, a name and a value; the list is serialised as a
        // JSON array into the request object.
        JSONArray arrayjson= new JSONArray();
        ParameterObject po1=new ParameterObject();
        po1.setType("string");
        po1.setName("username");
        po1.setVaule(WorkID);
        arrayjson.add(po1);
        ParameterObject po2=new ParameterObject();
        po2.setType("string");
        po2.setName("xsId");
        po2.setVaule(xsId);
        arrayjson.add(po2);
        // limit and start are sent as empty strings.
        ParameterObject po6=new ParameterObject();
        po6.setType("Integer");
        po6.setName("limit");
        po6.setVaule("");
        arrayjson.add(po6);
        ParameterObject po7=new ParameterObject();
        po7.setType("Integer");
        po7.setName("start");
        po7.setVaule("");
        arrayjson.add(po7);
        UnifiedEntranceBo ub1=new UnifiedEntranceBo();
        ub1.setCode("00814");
        ub1.setRequesttype("post");
        // The parameter array is turned into a string and nested inside the UnifiedEntranceBo
        // JSON, so the server receives JSON inside JSON.
        ub1.setItemJson(new Gson().toJson(arrayjson));
        ub1.setToken(TokenUtil.getTokenValue(this));
        Log.i("获得发现列表数据参数", new Gson().toJson(arrayjson));
        String json1=new Gson().toJson(ub1);
        // The mixed form goes into the URL-encoded query string, while the body's jsonStr at the
        // put below holds the unmixed JSON; both carry lybs=1.
        json1= EncryptUtil.mix(json1);
        JSONObject objjson=new JSONObject();
        try {
            objjson.put("jsonStr",new Gson().toJson(ub1).toString());
            objjson.put("lybs","1");
            // Every Java platform must support UTF-8, so the catch below is not expected to run.
            String param="jsonStr="+ URLEncoder.encode(json1,"UTF-8")+"&lybs=1";
            // The URL joins the stored IP and PORT preferences with the HttpAPI path; the default
            // IP ends in a colon so the port appends directly.
            OkHttpUtils
                    .post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+
                            PreferenceUtil.getSharedPreference("PORT","8081")+HttpAPI.APP_BUSINESS_OTHER+"?"+param)
                    .postJson(objjson.toJSONString())
                    .execute(new GetDataCallBack());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * type is sent as xSOperationFlag, and idList is serialised as a JSON array, e.g. ids a and b
     * become ["a","b"] in salesRepString.
     */
    private void manageSeller(String type,List<String> idList){
        JSONArray arrayjson= new JSONArray();
        ParameterObject po1=new ParameterObject();
        po1.setType("string");
        po1.setName("username");
        po1.setVaule(WorkID);
        arrayjson.add(po1);
        ParameterObject po2=new ParameterObject();
        po2.setType("string");
        po2.setName("XSId");
        po2.setVaule(xsId);
        arrayjson.add(po2);
        ParameterObject po6=new ParameterObject();
        po6.setType("Integer");
        po6.setName("xSOperationFlag");
        po6.setVaule(type);
        arrayjson.add(po6);
        ParameterObject po7=new ParameterObject();
        po7.setType("string");
        po7.setName("salesRepString");
        po7.setVaule(new Gson().toJson(idList));
        arrayjson.add(po7);
        UnifiedEntranceBo ub1=new UnifiedEntranceBo();
        ub1.setCode("00812");
        ub1.setRequesttype("post");
        ub1.setItemJson(new Gson().toJson(arrayjson));
        ub1.setToken(TokenUtil.getTokenValue(this));
        Log.i("获得发现列表数据参数", new Gson().toJson(arrayjson));
        String json1=new Gson().toJson(ub1);
        json1=EncryptUtil.mix(json1);
        JSONObject objjson=new JSONObject();
        try {
            objjson.put("jsonStr",new Gson().toJson(ub1).toString());
            objjson.put("lybs","1");
            String param="jsonStr="+ URLEncoder.encode(json1,"UTF-8")+"&lybs=1";
            // Opened only after the query string is built; if encoding failed no dialog would be
            // left open.
            showProgressDiaLog("正在提交数据...");
            OkHttpUtils
                    .post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+
                            PreferenceUtil.getSharedPreference("PORT","8081")+HttpAPI.APP_BUSINESS_OTHER+"?"+param)
                    .postJson(objjson.toJSONString())
                    .execute(new ManageSellerCallBack());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * 显示进度条
     */
    private void showProgressDiaLog(String content) {
        // Creates a new dialog on each call and overwrites the previous reference.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(content);
        mProgressDialog.show();
    }
    /**
     * 关闭进度条
     */
    protected void closeProgress() {
        // The null check makes repeated calls harmless; the second call does nothing.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
    /**
     * Handles the list response: a null backMix result returns silently, a non-"1000" code shows a
     * toast, and success parses the list into the adapter.
     */
    class GetDataCallBack extends StringCallback{
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            closeProgress();
            // backMix is applied again to the same text at each use below rather than stored once.
            if (EncryptUtil.backMix(t)!=null) {
                nari.com.baselibrary.utils.Log.e("获取销售人员列表数据", EncryptUtil.backMix(t));
            }else {
                return;
            }
            // A JSONException here is only printed, and control continues to the second block,
            // which catches every exception.
            try {
                if (!new org.json.JSONObject(EncryptUtil.backMix(t)).getString("returncode").equals("1000")){
                    if (new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message")!=null){
                        Toast.makeText(BaseApplication.mContext,"获取销售人员列表数据失败"+new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"),1500).show();
                    }else {
                        Toast.makeText(BaseApplication.mContext,"获取销售人员列表数据失败",1500).show();
                    }
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try{
                // On success the message field is itself a JSON string, parsed a second time into
                // SellerListBean.
                Service_result re1=gson.fromJson(EncryptUtil.backMix(t),Service_result.class);
                if (re1.getReturncode().equals("1000")){
                    nari.com.baselibrary.utils.Log.i("销售人员列表数据",new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"));
                    SellerListBean sellerListBean=gson.fromJson(new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"),SellerListBean.class);
                    sellerAdapter.refreshList(sellerListBean.getSalesRep());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Handles the submit response; the adapter's position is reset on both error and response, so
     * the selection is cleared even when the request fails.
     */
    class ManageSellerCallBack extends StringCallback{
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
            sellerAdapter.resetPosition();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // The reset runs before the null check, so it also happens when backMix returns null.
            sellerAdapter.resetPosition();
            closeProgress();
            if (EncryptUtil.backMix(t)!=null) {
                nari.com.baselibrary.utils.Log.e("设置销售人员数据", EncryptUtil.backMix(t));
            }else {
                return;
            }
            try {
                if (!new org.json.JSONObject(EncryptUtil.backMix(t)).getString("returncode").equals("1000")){
                    if (new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message")!=null){
                        Toast.makeText(BaseApplication.mContext,"设置销售人员数据失败"+new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"),1500).show();
                    }else {
                        Toast.makeText(BaseApplication.mContext,"设置销售人员数据失败",1500).show();
                    }
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try{
                Service_result re1=gson.fromJson(EncryptUtil.backMix(t),Service_result.class);
                if (re1.getReturncode().equals("1000")){
                    nari.com.baselibrary.utils.Log.i("设置销售人员数据",new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"));
                    // The message field is parsed as SellerMangeBean, and its description is shown
                    // as a short toast.
                    SellerMangeBean sellerMangeBean=gson.fromJson(new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"),SellerMangeBean.class);
                    android.widget.Toast.makeText(SellerActivity.this,sellerMangeBean.getIntergrationDescribe(),android.widget.Toast.LENGTH_SHORT).show();
                    // Opens a fresh spinner after closeProgress above already closed the submit
                    // one.
                    getData(true);
                    // Success also notifies EventBus subscribers with type "refushfoundAndTrack"
                    // and broadcast receivers of the action "MANAGE_SELLER_SUC".
                    EventBus.getDefault().post(new EventBusTypeBean("refushfoundAndTrack"));
                    Intent intent = new Intent("MANAGE_SELLER_SUC");
                    sendBroadcast(intent);
                }
            }catch (Exception e){
            }
        }
    }
}
