/*
 * Lets the user search users by name and return the checked ones to the calling screen. Each text
 * change queries the server with a parent id, taken from the "DepartId" extra or a fixed default,
 * and rebuilds the list adapter from the reply. Confirm returns the adapter's checked list as
 * "UserList" with result code 2. A result arriving from a child screen with request code 1 is
 * merged into the checked list and returned the same way.
 */
package nari.app.purchasing_management.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.adapter.SignerAdapter;
import nari.app.purchasing_management.bean.DepartBean;
import nari.app.purchasing_management.bean.DepartTypeBean;
import nari.app.purchasing_management.bean.RecentSignerBean;
import nari.app.purchasing_management.utils.RequestUtil;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SearchSignerActivity extends BaseActivity {
    @BindView(R.id.department_flayout)
    FrameLayout departmentFlayout;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.department_tv)
    TextView departmentTv;
    @BindView(R.id.department_lv)
    ListView departmentLv;
    @BindView(R.id.cancle_tv)
    TextView cancleTv;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    private SignerAdapter signerAdapter;

    private String title;
    private String departId;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pick_department);
        ButterKnife.bind(this);
        // "Title", if present, replaces the header text, and "DepartId" scopes every search.
        title=getIntent().getStringExtra("Title");
        departId=getIntent().getStringExtra("DepartId");

        if(!TextUtils.isEmpty(title)){
            departmentTv.setText(title);
        }

        // The department chooser is hidden, so this screen offers only name search.
        departmentFlayout.setVisibility(View.GONE);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A request is sent on every keystroke. Each reply builds a new adapter, so rows
                // checked in an earlier result list do not carry over to the next search.
                queryHqUser(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @OnClick({R.id.cancle_tv, R.id.confirm_tv, R.id.add_signer_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_tv:
                // Confirm returns and finishes only when at least one row is checked; otherwise
                // the tap does nothing.
                if(signerAdapter!=null&&signerAdapter.getCheckedList()!=null&&!signerAdapter.getCheckedList().isEmpty()){
                    Intent intent=new Intent();
                    intent.putExtra("UserList",signerAdapter.getCheckedList());
                    setResult(2,intent);
                    finish();
                }
                break;
            case R.id.cancle_tv:
                finish();
                break;
            // This id is bound to the click handler but its case performs no action.
            case R.id.add_signer_tv:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Users from the child screen are appended to the current checks, and the combined list
        // goes back with the same result code 2 that the caller tests for.
        if(requestCode==1&&resultCode==2){
            ArrayList<RecentSignerBean.ResultValueBean> userList= (ArrayList<RecentSignerBean.ResultValueBean>) data.getSerializableExtra("UserList");
            Intent intent=new Intent();
            ArrayList<RecentSignerBean.ResultValueBean> checkedUserList=signerAdapter.getCheckedList();
            checkedUserList.addAll(userList);
            intent.putExtra("UserList",checkedUserList);
            setResult(2,intent);
            finish();
        }
    }


    private void queryHqUser(String search){
        JSONObject param = new JSONObject();
        if(TextUtils.isEmpty(departId)){
            // With no DepartId extra, the search runs under the fixed parent id "46000000".
            param.put("parentId", "46000000");
        }else{
            param.put("parentId", departId);
        }

        param.put("userName", search);
        RequestUtil.queryHqUser(param, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
            }

            @Override
            public void onResponse(boolean isFromCache, String result, Request request, Response response) {
                super.onResponse(isFromCache, result, request, response);
                Gson gson=new Gson();
                DepartBean departBean=gson.fromJson(result,DepartBean.class);
                List<DepartTypeBean> departTypeList=new ArrayList<>();

                // Every user in the reply is wrapped as a DepartTypeBean of type 1 before the list
                // adapter is replaced.
                for(int i=0;i<departBean.getResultValue().getUserList().size();i++){
                    DepartTypeBean departTypeBean=new DepartTypeBean(1,departBean.getResultValue().getUserList().get(i));
                    departTypeList.add(departTypeBean);
                }
                signerAdapter=new SignerAdapter(SearchSignerActivity.this,departTypeList);
                departmentLv.setAdapter(signerAdapter);

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

}
