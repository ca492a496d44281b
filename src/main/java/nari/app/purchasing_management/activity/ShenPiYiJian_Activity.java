/*
 * Collects an approval or rejection remark for one bill item and posts it to the approval service:
 * ENDBPM when passing, BACKBPM when rejecting. A commit click goes through getData, which checks
 * the remark or fills in a default, and then through requestData, which builds the request and
 * handles the reply. For a pass reply, the return type decides the next step: close with a result,
 * open a pick dialog whose choice sends the request again with that user, or start
 * PickedSignerActivity, whose result fills nextUserListBean and sends again. The suggestion and
 * nextUserListBean fields carry over between these repeated sends, and isPass stays fixed from
 * init.
 */
package nari.app.purchasing_management.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.BillListBean;
import nari.app.purchasing_management.bean.RecentSignerBean;
import nari.app.purchasing_management.bean.SendBpmRequest_Bean;
import nari.app.purchasing_management.bean.sendBpmResponse_Bean;
import nari.app.purchasing_management.listener.Purchasing_Listener;
import nari.app.purchasing_management.utils.ProgressDialogUtil;
import nari.app.purchasing_management.utils.PurchasingManagement_Url;
import nari.app.purchasing_management.utils.RequestUtil;
import nari.app.purchasing_management.utils.SelectDialog;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ShenPiYiJian_Activity extends BaseActivity {
    @BindView(R.style.TextAppearance_AppCompat_Display4)
    LinearLayout lvBack;
    @BindView(R.style.ActionSheetDialogAnimation)
    TextView tvTitle;
    @BindView(R.style.Base_Widget_AppCompat_CompoundButton_Switch)
    Button purchasingButtonCommit;
    @BindView(R.style.Base_Widget_AppCompat_ButtonBar_AlertDialog)
    EditText purchasingEtSpyj;
    /**
     * Bill item from the "ItemsBean" extra; its business id, process name, wfCode, work item id
     * and process instance id go into every request.
     */
    private BillListBean.ResultValueBean.ItemsBean resultValueBean;
    /**
     * Chooses the hint, the endpoint and whether the reply's return type is checked at all.
     */
    private boolean isPass;
    private SelectDialog selectDialog;
    /**
     * Set only by getData; later sends triggered by a signer result or a dialog pick reuse this
     * stored value unchanged.
     */
    private String suggestion;//审批意见
    /**
     * Parallel to typesId: index i holds the name of the user whose code is typesId[i].
     */
    private ArrayList<String> types = new ArrayList<>();
    private ArrayList<String> typesId = new ArrayList<>();
    /**
     * Next users attached to each request; requestData(null, null) sends whatever list is
     * currently held here.
     */
    private List<SendBpmRequest_Bean.NextUserListBean> nextUserListBean = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shen_pi_yi_jian_);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        resultValueBean = (BillListBean.ResultValueBean.ItemsBean) bundle.get("ItemsBean");
        isPass = bundle.getBoolean("isPass");
        // The same EditText serves both modes; only the hint changes.
        if (!isPass) {
            purchasingEtSpyj.setHint("请输入您的驳回意见…");
        } else {
            purchasingEtSpyj.setHint("同意…");
        }
        tvTitle.setText("审批意见");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Only the signer picker started from the "03" branch (request code 1) returning
            // result code 2 is acted on; any other result is ignored.
            if (requestCode == 1 && resultCode == 2) {
                ArrayList<RecentSignerBean.ResultValueBean> userList = (ArrayList<RecentSignerBean.ResultValueBean>) data.getSerializableExtra("UserList");
                // Reset first so users from an earlier pick don't pile up; if the returned list is
                // empty, nothing is sent and the list stays empty.
                nextUserListBean = new ArrayList<>();
                if (userList != null && userList.size() > 0) {
                    for (int i = 0; i < userList.size(); i++) {
                        RecentSignerBean.ResultValueBean resultValueBean = userList.get(i);
                        SendBpmRequest_Bean.NextUserListBean next = new SendBpmRequest_Bean.NextUserListBean();
                        next.setUSERNAME(resultValueBean.getUserName());
                        next.setUSERCODE(resultValueBean.getUserCode());
                        nextUserListBean.add(next);
                    }
                    // Null arguments make requestData keep the list just built instead of
                    // replacing it with a single user.
                    requestData(null, null);
                }
            }
        }
    }

    @OnClick({2131427562, 2131427515})
    public void onClick(View view) {
        // Only the back view and the commit button are handled; any other id does nothing.
        int id = view.getId();
        if (id == R.id.lv_Back) {//返回
            finish();
        } else if (id == R.id.purchasing_button_commit) {//提交
            getData(true);
        }
    }

    private void getData(boolean isShowProgress) {
        // Holds whatever the user typed, including surrounding spaces, unless a default is applied
        // below.
        suggestion = purchasingEtSpyj.getText().toString();
        if (!isPass) {//驳回
            // A rejection needs a non-blank remark, so "   " shows a toast and no request is sent.
            if (TextUtils.isEmpty(suggestion.trim())) {
                DialogUIUtils.showToastCenter("请输入您的驳回意见");
                return;
            }
        } else { //通过
            // For a pass, a blank remark is replaced by the default word, so "  " is sent as "同意".
            if (!(!TextUtils.isEmpty(suggestion.trim()) && suggestion != null)) {
                suggestion = "同意";
            }
        }
        requestData(null, null);
    }

    private void requestData(String nextPersonName, String nextPersonCode) {
        // Shown before the request; both callbacks close it before doing anything else.
        ProgressDialogUtil.getInStance().showProgress(ShenPiYiJian_Activity.this);
        SendBpmRequest_Bean request_bean = new SendBpmRequest_Bean();
        if (isPass) {//通过 end_bpm
            request_bean.setUrl(PurchasingManagement_Url.ENDBPM);
        } else {//驳回 back_bpm
            request_bean.setUrl(PurchasingManagement_Url.BACKBPM);
        }
        request_bean.setId(resultValueBean.getBusinessId());
        request_bean.setUserCode(BaseActivity.WorkID);
        request_bean.setLcbm(resultValueBean.getProcessDefName());
        request_bean.setSpyj(suggestion);
        request_bean.setYwlx(resultValueBean.getWfCode());
        request_bean.setWorkItemId(resultValueBean.getWorkitemId());
        request_bean.setWf_id(resultValueBean.getProcessInstId());

        // A code is given only by the pick dialog's listener; the list is then replaced by that
        // single user.
        if (nextPersonCode != null) {
            nextUserListBean = new ArrayList<>();
            SendBpmRequest_Bean.NextUserListBean next = new SendBpmRequest_Bean.NextUserListBean();
            next.setUSERNAME(nextPersonName);
            next.setUSERCODE(nextPersonCode);
            nextUserListBean.add(next);
        }
        request_bean.setNextUserList(nextUserListBean);
        RequestUtil.approvalSuggestion(request_bean, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ProgressDialogUtil.getInStance().closeProgress();
                DialogUIUtils.showToastCenter("请求失败");
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                ProgressDialogUtil.getInStance().closeProgress();
                // If parsing fails or "successful" is missing (unboxing a null Boolean), execution
                // drops to the catch block, which logs the error and shows a generic toast.
                try {
                    JSONObject jsonObject = JSONObject.parseObject(t);
                    if (jsonObject.getBoolean("successful")) {
                        // A successful rejection closes immediately without reading the return
                        // type; the caller sees finish=true.
                        if (!isPass) {//驳回成功
                            DialogUIUtils.showToastCenter("操作成功");
                            Intent intent = new Intent();
                            intent.putExtra("finish", true);
                            setResult(0, intent);
                            finish();
                        } else {//通过
                            Gson gson = new Gson();
                            sendBpmResponse_Bean bean = gson.fromJson(t, new TypeToken<sendBpmResponse_Bean>() {
                            }.getType());
                            sendBpmResponse_Bean.ResultValueBean resultValueBean = bean.getResultValue();
                            // Unmatched return types do nothing: the progress dialog is already
                            // closed and the screen stays open.
                            if ("01".equals(resultValueBean.getReturnType())) {//成功
                                DialogUIUtils.showToastCenter("操作成功");
                                Intent intent = new Intent();
                                intent.putExtra("finish", true);
                                setResult(0, intent);
                                finish();
                            } else if ("02".equals(resultValueBean.getReturnType())) {//需要选人
                                // Choosing a user in the dialog calls requestData with that user's
                                // name and code, which sends the request again.
                                selectNextPerson(resultValueBean.getNextUserList());
                            } else if ("03".equals(resultValueBean.getReturnType())) {//选择签收人
                                Intent intent = new Intent(ShenPiYiJian_Activity.this, PickedSignerActivity.class);
                                // Request code 1 matches the check in onActivityResult, which
                                // sends the request again with the picked signers.
                                startActivityForResult(intent, 1);
                            } else if ("04".equals(resultValueBean.getReturnType())) {//异常
                                DialogUIUtils.showToastCenter(bean.getResultValue().getMsg());
                                Intent intent = new Intent();
                                // finish=false tells the caller not to close after this error
                                // message.
                                intent.putExtra("finish", false);
                                setResult(0, intent);
                                finish();
                            }
                        }
                    } else {//失败
                        DialogUIUtils.showToastCenter(jsonObject.getString("resultHint"));
                    }
                } catch (Exception e) {
                    Log.e(e == null ? "e==null" : e.toString());
                    DialogUIUtils.showToastCenter("请求异常");
                }
            }
        });
    }

    private void selectNextPerson(List<sendBpmResponse_Bean.ResultValueBean.NextUserListBean> nextUserList) {
        // The dialog and the name and code lists are built only on the first "02" reply; later
        // "02" replies reuse those lists and ignore the new nextUserList.
        if (selectDialog == null) {
            selectDialog = new SelectDialog();
            if (nextUserList != null) {
                for (int i = 0; i < nextUserList.size(); i++) {
                    sendBpmResponse_Bean.ResultValueBean.NextUserListBean userListBean = nextUserList.get(i);
                    types.add(userListBean.getUSERNAME());
                    typesId.add(userListBean.getUSERCODE());
                }
            }
        }
        selectDialog.selectDialog(ShenPiYiJian_Activity.this, "请选择创建类型", types, typesId, selectDialogListener);
    }

    /**
     * Bridges a dialog selection back into requestData.
     */
    Purchasing_Listener.SelectDialogListener selectDialogListener = new Purchasing_Listener.SelectDialogListener() {
        @Override
        public void onSelect(String type, String typeid) {
            requestData(type, typeid);
        }
    };
}
