/*
 * Shows the countersigners picked so far and lets the user add more through the recent-signer
 * screen. On confirm it saves them to the server before returning them. The adapter starts empty,
 * and onActivityResult appends each list that comes back with code 2. Confirm turns every checked
 * user into a PickedSignerRequestBean and sends them all in one saveOrUpdateCountersignUser call.
 * Only after a response does the screen close, with result code 2 and the checked users under
 * "UserList".
 */
package nari.app.purchasing_management.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.adapter.PickedSignerAdapter;
import nari.app.purchasing_management.bean.PickedSignerRequestBean;
import nari.app.purchasing_management.bean.RecentSignerBean;
import nari.app.purchasing_management.utils.RequestUtil;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class PickedSignerActivity extends BaseActivity {

    @BindView(R.id.ic_add)
    ImageView icAdd;
    @BindView(R.id.signer_lv)
    ListView signerLv;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;

    private PickedSignerAdapter pickedSignerAdapter;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_picked_signer);
        ButterKnife.bind(this);
        // The adapter is created with a null list and is filled only through addList.
        pickedSignerAdapter = new PickedSignerAdapter(this, null);
        signerLv.setAdapter(pickedSignerAdapter);
    }

    @OnClick({R.id.ic_add, R.id.back_layout, R.id.confirm_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.confirm_tv:
                ArrayList<RecentSignerBean.ResultValueBean> checkedUserList = pickedSignerAdapter.getCheckedList();
                // With nothing checked, confirm sends nothing and the screen stays open.
                if ((null != checkedUserList) && (!checkedUserList.isEmpty())) {
                    ArrayList<PickedSignerRequestBean> pickedSignerRequestBeanArrayList = new ArrayList<>();
                    for (int i = 0; i < checkedUserList.size(); i++) {
                        RecentSignerBean.ResultValueBean resultBean = checkedUserList.get(i);
                        // Each request bean pairs the user's code with WorkID and the fixed
                        // "bpm_ctm" value.
                        PickedSignerRequestBean pickedSignerRequestBean =
                                new PickedSignerRequestBean(resultBean.getUserCode(),WorkID,"bpm_ctm");
                        pickedSignerRequestBeanArrayList.add(pickedSignerRequestBean);
                    }
                    saveOrUpdateCountersignUser(pickedSignerRequestBeanArrayList,checkedUserList);
                }
                break;
            case R.id.ic_add:
                Intent intent = new Intent(this, RecentSignerActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * 选择回来数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 2 is used; a picker closed any other way leaves the
        // list unchanged.
        if (requestCode == 1 && resultCode == 2) {
            ArrayList<RecentSignerBean.ResultValueBean> userList = (ArrayList<RecentSignerBean.ResultValueBean>) data.getSerializableExtra("UserList");
            pickedSignerAdapter.addList(userList);
        }
    }

    private void saveOrUpdateCountersignUser(ArrayList<PickedSignerRequestBean> pickedSignerRequestBeanArrayList,
                                             ArrayList<RecentSignerBean.ResultValueBean> checkedUserList) {
        JSONObject param = new JSONObject();
        // All beans travel together in one call under the "params" key.
        param.put("params", pickedSignerRequestBeanArrayList);
        RequestUtil.saveOrUpdateCountersignUser(param, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // On failure nothing is shown and the screen stays open, so the user can confirm
                // again.
                super.onError(isFromCache, call, response, e);
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                // The caller receives the user objects from the list, not the request beans that
                // were sent.
                Intent intent = new Intent();
                intent.putExtra("UserList", checkedUserList);
                setResult(2, intent);
                finish();
            }
        });
    }
}
