/*
 * Lets the user choose countersigners and hands them back to the caller with result code 2 in the
 * extra UserList. On start it loads the user's frequent signers for module bpm_ctm into a
 * checkable list. Tapping the search field opens PickSignerActivity for other users, whose picks
 * are merged with the checked ones before this screen closes.
 */
package nari.app.purchasing_management.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.util.ArrayList;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.adapter.RecentSignerAdapter;
import nari.app.purchasing_management.bean.RecentSignerBean;
import nari.app.purchasing_management.utils.RequestUtil;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RecentSignerActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.recent_xlv)
    XListView recentXlv;
    /**
     * Null until the signer request succeeds; both result paths check it before reading checked
     * users.
     */
    private RecentSignerAdapter recentSignerAdapter;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pick_signer);
        ButterKnife.bind(this);
        getCountersignUser();
    }

    @OnClick({R.id.back_layout, R.id.search_et, R.id.confirm_tv})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.back_layout) {
            finish();
        } else if (viewId == R.id.search_et) {
            Intent intent = new Intent(RecentSignerActivity.this, PickSignerActivity.class);
            startActivityForResult(intent,1);
        }else if (viewId == R.id.confirm_tv){
            Intent intent = new Intent();
            ArrayList<RecentSignerBean.ResultValueBean> checkedUserList = recentSignerAdapter == null ? null : recentSignerAdapter.getCheckedList();
            // If nothing is checked, or the list never loaded, confirm does nothing and the screen
            // stays open.
            if (checkedUserList != null && checkedUserList.isEmpty()==false) {
                intent.putExtra("UserList", checkedUserList);
                RecentSignerActivity.this.setResult(2, intent);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a PickSignerActivity reply (request 1) with result code 2 is handled; other results
        // leave this screen open.
        if(requestCode==1&&resultCode==2){
            ArrayList<RecentSignerBean.ResultValueBean> userList= (ArrayList<RecentSignerBean.ResultValueBean> ) data.getSerializableExtra("UserList");
            Intent intent = new Intent();
            ArrayList<RecentSignerBean.ResultValueBean> checkedUserList = recentSignerAdapter == null ? new ArrayList<RecentSignerBean.ResultValueBean>() : recentSignerAdapter.getCheckedList();
            // Checked recent signers come first, then the picked users; there is no duplicate
            // check, so a user chosen in both places appears twice.
            checkedUserList.addAll(userList);
            intent.putExtra("UserList", checkedUserList);
            RecentSignerActivity.this.setResult(2, intent);
            finish();
        }
    }

    //获取常签人员(常签人员)
    private void getCountersignUser() {

        // The error callback only calls the base handler, so on failure the adapter stays null and
        // confirm stays inert.
        JSONObject param = new JSONObject();
        param.put("userCode", WorkID);
        param.put("moduleNo", "bpm_ctm");
        RequestUtil.getCountersignUser(param, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                Gson gson = new Gson();
                RecentSignerBean signerBean = gson.fromJson(t, RecentSignerBean.class);
                // A new adapter replaces any earlier one; its checked list is what confirm and
                // onActivityResult return.
                recentSignerAdapter = new RecentSignerAdapter(RecentSignerActivity.this, signerBean.getResultValue());
                recentXlv.setAdapter(recentSignerAdapter);
            }
        });
    }


}
