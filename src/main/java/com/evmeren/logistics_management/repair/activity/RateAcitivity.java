/*
 * Lets the user rate a finished repair order and sends that rating to the server. init reads a
 * serialized repair bean and a list position from the Intent and shows the order's read-only
 * fields. The submit button builds a RateRequest from the order number, the comment text and the
 * star count, turns it into JSON with Gson and posts it to an address built from the stored IP and
 * PORT preferences. On a successful reply it broadcasts the position under the action "RATE_POI",
 * shows a toast and closes. Otherwise it shows the server's hint.
 */
package com.evmeren.logistics_management.repair.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.logistics_management.R;
import com.evmeren.logistics_management.repair.bean.RateRequest;
import com.evmeren.logistics_management.repair.bean.Repair_WX_List_Response_Bean;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.bean.BaseResponse;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RateAcitivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout lv_Back;
    private TextView tv_title;
    private TextView tv_right;
    private TextView noTv;
    private TextView nameTv;
    private TextView weixiugong;
    private EditText wx_content;//维修内容
    private EditText contentEt;
    private ImageView isCpmplete;
    private Repair_WX_List_Response_Bean repair;
    private RatingBar rb;
    private ImageView ivHeader;
    /**
     * Defaults to -1 when the Intent has no position. It is returned unchanged in the success
     * broadcast.
     */
    private int position=-1;
    @Override
    public void init(Bundle savedInstanceState) {
        // Setting the status bar colour needs API 21 (Lollipop) or later, so older devices keep
        // their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.thimcolor));//底色
        }
        setContentView(R.layout.activity_rate);
        repair= (Repair_WX_List_Response_Bean) getIntent().getSerializableExtra("Repair");
        // An empty bean keeps the getter calls below from throwing when no "Repair" extra was
        // passed.
        if (repair==null)
            repair=new Repair_WX_List_Response_Bean();
        position=getIntent().getIntExtra("position",-1);

        lv_Back = (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("维修评价");
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("提交");
        tv_right.setOnClickListener(this);

        weixiugong = (TextView) findViewById(R.id.repair_rate_tv_weixiugong);
        isCpmplete = (ImageView) findViewById(R.id.ygbx_bxxq_iv_sfywxwc);
        noTv = (TextView) findViewById(R.id.order_no_tv);
        nameTv = (TextView) findViewById(R.id.name_tv);
        wx_content = (EditText) findViewById(R.id.ygbx_xjbx_et_repair_content);
        contentEt = (EditText) findViewById(R.id.rate_content_et);
        rb = (RatingBar) findViewById(R.id.rate_rb);
        rb.setRating(0);
        ivHeader = (ImageView) findViewById(R.id.img_user_photo);

        JSONObject ja=new JSONObject();
        ja.put("userId",""+repair.getMwxr());
        weixiugong.setText(repair.getMwxr());
        wx_content.setText(repair.getMwxnr());
        noTv.setText(repair.getMgh());
        nameTv.setText(repair.getMbxr());
        // The completion indicator always shows the "on" image, whatever the bean holds.
        isCpmplete.setBackgroundResource(R.drawable.ios7_switch_on);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, because both the title bar's submit text and its back
        // area share this listener.
        if (v==tv_right){
            String content=contentEt.getText().toString();
            RateRequest request=new RateRequest();
            request.setBxId(repair.getMgh());
            request.setPjnr(content);
            // The cast truncates the float rating: 3.5 becomes 3, and 0.5 becomes 0, which the
            // check below rejects.
            int star=(int)rb.getRating();
            if (star<1){
                Toast.makeText(this, "请选择星级", Toast.LENGTH_LONG).show();
                return;
            }if (star<1){
                star=1;
            }
            // The star count is sent as a string, for example "3".
            request.setPjxj(""+star);
            // Gson serializes the request's fields as set above: bxId holds the order number taken
            // from getMgh.
            String params = new Gson().toJson(request);
            rate(params);
        }else if (v==lv_Back){
            onBackPressed();
        }
    }

    private void rate(String params) {
        try {
            // The URL is the stored IP followed by the stored PORT and then the rating endpoint
            // path. Defaults are used when either preference is unset, and the JSON goes in the
            // request body.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.Repair_Rate).postJson(params).execute(new StringCallback() {
                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    // Network errors are only passed to the base callback, so the page stays open
                    // and shows no message.
                    super.onError(isFromCache, call, response, e);
                }

                @Override
                public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                    super.onResponse(isFromCache, t, request, response);
                    // A non-2xx reply is ignored without any message to the user.
                    if (response.isSuccessful()){
                        Gson gson = new Gson();
                        BaseResponse result = null;
                        try {
                            // If the body cannot be parsed as BaseResponse, the method returns
                            // without showing anything.
                            result = gson.fromJson(t, BaseResponse.class);
                        } catch (Exception e) {
                            return;
                        }

                        if (result.getSuccessful()) {
                            // Listeners for "RATE_POI" receive the list position, so they can
                            // update that row. The value is -1 when the opener gave no position.
                            Intent intent=new Intent("RATE_POI");
                            intent.putExtra("position",position);
                            sendBroadcast(intent);
                            ShowToast("评价成功!");
                            // The page closes only after the broadcast and the toast, so the
                            // listener has been notified first.
                            finish();
                        } else {
                            ShowToast(result.getResultHint());
                        }
                    }
                }
            });
            // Any exception thrown while building or sending the request is swallowed, and no
            // message is shown.
            return;
        } catch (Exception e1) {
            return;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
