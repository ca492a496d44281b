/*
 * Lets the user browse an organisation tree and tick signers, then returns the chosen users to the
 * caller under "UserList" with result code 2. Each tree level is a separate instance of this
 * screen. init loads the children of departId, or of a fixed root id when none is given, through
 * queryHqUser; the list shows sub-departments first (view type 0) and users after them (view type
 * 1). Tapping a department opens a nested instance with request code 1. When that instance, or the
 * search screen, returns code 2, this one merges the returned users with its own ticks, passes the
 * merged list upward and closes, so selections gather on the way back to the first level.
 */
package nari.app.purchasing_management.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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

public class PickSignerActivity extends BaseActivity {

    @BindView(R.id.department_tv)
    TextView departmentTv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.department_lv)
    ListView departmentLv;
    @BindView(R.id.cancle_tv)
    TextView cancleTv;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;

    /**
     * Stays null until the first response arrives, which is why confirm and the result handler
     * fall back to an empty list.
     */
    private SignerAdapter signerAdapter;
    private String title;
    private String departId;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pick_department);
        ButterKnife.bind(this);
        // Title and DepartId are both absent on the first level; the header then keeps the
        // layout's own text.
        title = getIntent().getStringExtra("Title");
        departId = getIntent().getStringExtra("DepartId");
        if (!TextUtils.isEmpty(title)) {
            departmentTv.setText(title);
        }
        departmentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepartTypeBean departTypeBean = signerAdapter.getItem(position);
                // Only department rows react to taps here; user rows (type 1) do nothing in this
                // listener.
                if (departTypeBean.getViewType() == 0) {
                    Intent intent = new Intent(PickSignerActivity.this, PickSignerActivity.class);
                    // The cast relies on type-0 rows having been built from OrgListBean objects in
                    // queryHqUser.
                    DepartBean.ResultValueBean.OrgListBean orgListBean = (DepartBean.ResultValueBean.OrgListBean) (departTypeBean.getObject());
                    intent.putExtra("Title", orgListBean.getName());
                    intent.putExtra("DepartId", orgListBean.getId());
                    startActivityForResult(intent, 1);
                }
            }
        });
        queryHqUser();
    }

    @OnClick({R.id.cancle_tv, R.id.search_et, R.id.confirm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm_tv:
                Intent intent = new Intent();
                // If nothing has loaded yet, confirm still returns an empty list rather than no
                // extra.
                intent.putExtra("UserList", signerAdapter != null ? signerAdapter.getCheckedList() : new ArrayList<RecentSignerBean.ResultValueBean>());
                setResult(2, intent);
                finish();
                break;
            case R.id.search_et:
                // The search field acts as a button. Its result comes back through
                // onActivityResult with the same request code 1 as a nested level, so both are
                // merged the same way.
                startActivityForResult(new Intent(PickSignerActivity.this, SearchSignerActivity.class), 1);
                break;
            case R.id.cancle_tv:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so any screen answering with code 2 must attach
        // "UserList".
        if (requestCode == 1 && resultCode == 2) {
            ArrayList<RecentSignerBean.ResultValueBean> userList = (ArrayList<RecentSignerBean.ResultValueBean>) data.getSerializableExtra("UserList");
            Intent intent = new Intent();
            ArrayList<RecentSignerBean.ResultValueBean> checkedUserList = signerAdapter != null ? signerAdapter.getCheckedList() : new ArrayList<RecentSignerBean.ResultValueBean>();
            // For example, two users ticked here plus one returned from a sub-department give a
            // three-entry list passed to this screen's caller.
            checkedUserList.addAll(userList);
            intent.putExtra("UserList", checkedUserList);
            setResult(2, intent);
            finish();
        }
    }

    /**
     * 请求接口
     */
    private void queryHqUser() {
        JSONObject param = new JSONObject();
        // An empty or missing departId marks the first level, which is queried with the fixed
        // parent id.
        if (TextUtils.isEmpty(departId)) {
            param.put("parentId", "46000000");
        } else {
            param.put("parentId", departId);
        }
        RequestUtil.queryHqUser(param, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Failures go only to the base callback; the list stays empty and signerAdapter
                // stays null.
                super.onError(isFromCache, call, response, e);
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);

                Gson gson = new Gson();
                DepartBean departBean = gson.fromJson(t, DepartBean.class);
                List<DepartTypeBean> departTypeList = new ArrayList<>();

                // 添加部门
                for (int i = 0; i < departBean.getResultValue().getOrgList().size(); i++) {
                    // Departments are added before users, so on every level they appear above the
                    // people.
                    DepartTypeBean departTypeBean = new DepartTypeBean(0, departBean.getResultValue().getOrgList().get(i));
                    departTypeList.add(departTypeBean);
                }

                // 添加人员
                for (int i = 0; i < departBean.getResultValue().getUserList().size(); i++) {
                    DepartTypeBean departTypeBean = new DepartTypeBean(1, departBean.getResultValue().getUserList().get(i));
                    departTypeList.add(departTypeBean);
                }

                signerAdapter = new SignerAdapter(PickSignerActivity.this, departTypeList);
                departmentLv.setAdapter(signerAdapter);
            }
        });
    }
}
