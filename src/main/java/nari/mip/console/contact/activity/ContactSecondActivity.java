/*
 * Shows one level of the contact tree. The department id from the launching Intent is posted with
 * the user's identifiers to the tree endpoint. The reply's department and person lists then fill a
 * ListView through Lv_ContactAdapter. A spinner dialog covers the wait and is closed by either
 * callback. Requests carry this activity's tag so onDestroy can cancel any still in flight, and
 * tapping a department row in the adapter opens this same activity again one level deeper.
 */
package nari.mip.console.contact.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.contact.bean.ContactTreeBean;
import nari.mip.console.contact.bean.ResultDep;
import nari.mip.console.contact.bean.ResultPerson;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ContactSecondActivity extends BaseActivity{
    private String TAG = "ContactSecondActivity";
    private ProgressDialog proDia;

    private ListView lv;
    private TextView tv_title;
    String depId;

    List<ResultDep> listDep = new ArrayList<>();
    List<ResultPerson> listPerson = new ArrayList<>();
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dep_sencond);
        findViews();
        // Prefixing "" turns a missing extra into the text "null" rather than a null reference.
        depId = ""+getIntent().getStringExtra("depId");
        String s = ""+getIntent().getStringExtra("dep_link_id");
        getCurContactTree();
    }

    private void findViews() {
        lv = findViewById(R.id.lv);
        findViewById(R.id.lv_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("通讯录");
    }

    public void getCurContactTree(){
        shouwDialog("数据加载中~");
        //post请求的参数
        JSONObject params = new JSONObject();
        // WorkID, comId and personShowtree are not declared in this class and are inherited
        // through BaseActivity.
        params.put("personId",WorkID);
        params.put("depId",depId);
        params.put("comId",comId);
        params.put("personShowtree",personShowtree);

        // The base address is the stored IP followed directly by the stored port, so the stored IP
        // is expected to end with a colon, as its default does.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081")+ HttpAPI.CONTACT_GETTREE)
                .tag(TAG)
                .postJson(params.toString())
                .execute(new ContactTreeCallBack(depId) );
    }

    private void shouwDialog(String content) {
        // A new dialog is built on every call, and closeProgress only reaches the most recent one.
        proDia = new ProgressDialog(this);
        proDia.setMessage(content);
        proDia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        proDia.show();
    }
    private void closeProgress() {
        if (proDia != null) {
            if (proDia.isShowing()) {
                proDia.dismiss();
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(TAG);
    }

    /**
     * Keeps the department id of the request it serves and hands it to the adapter, which uses it
     * for persons that carry no department id.
     */
    class ContactTreeCallBack extends StringCallback{
        private String depId;

        public ContactTreeCallBack(String depId) {
            this.depId = depId;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // The dialog is closed before parsing; any parse or null failure in the reply is
            // caught and only printed, leaving the list as it was.
            try {
                closeProgress();
                Gson gson = new Gson();
                ContactTreeBean contactTreeBean = gson.fromJson(t,ContactTreeBean.class);
                lv.setAdapter(new Lv_ContactAdapter(contactTreeBean.getResultValue()
                        .getDepList(),contactTreeBean.getResultValue().getPersonList(),
                        ContactSecondActivity.this ,depId));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


}
