/*
 * Lets the current user reset another employee's portal password. The list shows a single row
 * backed by one ResultValueBean. The reset button checks that row's staff id and name, asks for
 * confirmation, and then has ModelImpl post the current user's WorkID, the target id and a device
 * identifier. The model answers through onLoadSuccess or onError; both cancel the loading dialog
 * before showing the result.
 */
package nari.app.restpassword.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import nari.app.restpassword.R;
import nari.app.restpassword.adapter.Main_ListAdapter;
import nari.app.restpassword.bean.GetUserNameOrNumber_Bean;
import nari.app.restpassword.bean.ResetPassword_Bean;
import nari.app.restpassword.listener.ResetPassword_Listener;
import nari.app.restpassword.model.ModelImpl;
import nari.app.restpassword.model.ResetPassword_Model;
import nari.app.restpassword.util.ResetPassword_Url;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.diaologView.AlertDialog;
import nari.com.baselibrary.utils.Log;

import org.json.JSONObject;

public class ResetPassword_Main_Activity extends BaseActivity implements View.OnClickListener, ResetPassword_Listener.RequestListener {
    private LinearLayout llBack;
    private ListView listView;
    private TextView tvResetPassword;
    /**
     * Always holds exactly one bean; the checks and the request read index 0.
     */
    private List<GetUserNameOrNumber_Bean.ResultValueBean> resultValueBeanList = new ArrayList<>();
    private GetUserNameOrNumber_Bean.ResultValueBean resultValueBean = new GetUserNameOrNumber_Bean.ResultValueBean();
    private Main_ListAdapter adapter;
    private Dialog loadingDialog;
    private ResetPassword_Model resetPassword_Model;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_resetpassword);
        initView();
    }

    private void initView() {
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        listView = findViewById(R.id.main_list);
        tvResetPassword = findViewById(R.id.tv_reset_password);
        tvResetPassword.setOnClickListener(this);
        // Seeding one empty bean gives the list a single row and keeps get(0) in onClick from
        // failing.
        resultValueBeanList.add(resultValueBean);
        adapter = new Main_ListAdapter(this, resultValueBeanList);
        listView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.tv_reset_password) {

            // The id is checked before the name, so only the first missing field is reported.
            if (resultValueBeanList.get(0).getStayUserId() == null || TextUtils.isEmpty(resultValueBeanList.get(0).getStayUserId())) {
                Toast.makeText(this, "员工号不能为空", Toast.LENGTH_SHORT).show();
            } else if (resultValueBeanList.get(0).getStayUserName() == null || TextUtils.isEmpty(resultValueBeanList.get(0).getStayUserName())) {
                Toast.makeText(this, "员工姓名不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // The request is sent only from the positive button; the negative button's handler
                // is empty.
                new AlertDialog(this).builder().setTitle("提示").setMsg("重置密码后，与门户密码相关的系统密码均会同步重置，确认要提交吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isResetPasswordSucceed();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        }
    }


    private void isResetPasswordSucceed() {
        resetPassword_Model = new ModelImpl();
        try {
            // The loading dialog is built once and reused on later submissions.
            if (loadingDialog == null) {
                loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, true, false, true).show();
            } else {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            // WorkID is inherited from the base activity and names the user making the request.
            jsonObject.put("currentUserId", WorkID);
            jsonObject.put("targetUserId", resultValueBeanList.get(0).getStayUserId());
            jsonObject.put("phoneId", getPhoneId());
            resetPassword_Model.post_Request(jsonObject.toString(), this, ResetPassword_Url.RESET_PASSWORD);
        } catch (Exception e) {
            Log.e(e.toString());
            // Failures while building or sending the request go through onError, so the loading
            // dialog is still cancelled.
            onError("请求失败");
        }
    }

    @Override
    public void onLoadSuccess(Object object) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        Gson gson = new Gson();
        // Gson maps the reply text onto ResetPassword_Bean. isSuccessful then picks between
        // showing resultValue in a dialog and showing resultHint as a toast.
        ResetPassword_Bean resetPasswordBean = gson.fromJson(object.toString(), new TypeToken<ResetPassword_Bean>() {
        }.getType());
        if (resetPasswordBean.isSuccessful()) {
            new AlertDialog(this).builder().setTitle("提示").setCancelable(false).setMsg(resetPasswordBean.getResultValue()).setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming replaces both fields and the adapter with a fresh empty bean,
                    // which clears the form; onClick then validates the new bean.
                    resultValueBeanList = new ArrayList<>();
                    resultValueBean = new GetUserNameOrNumber_Bean.ResultValueBean();
                    resultValueBeanList.add(resultValueBean);
                    listView.setAdapter(new Main_ListAdapter(ResetPassword_Main_Activity.this, resultValueBeanList));
                }
            }).show();
        } else {
            DialogUIUtils.showToastCenterLong(resetPasswordBean.getResultHint());
        }

    }

    @Override
    public void onError(String ErrMsg) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        DialogUIUtils.showToastCenterLong(ErrMsg);
    }


    /**
     * Uses the telephony device id unless it is null or contains a run of eight zeros, in which
     * case it builds a UUID from hashes instead. TelephonyManager.getDeviceId needs the
     * READ_PHONE_STATE permission.
     */
    protected String getPhoneId() {
        TelephonyManager tm = (TelephonyManager) this.getBaseContext().getSystemService(TELEPHONY_SERVICE);

        String phoneId = tm.getDeviceId();
        if (phoneId == null || phoneId.contains("00000000")) {

            // Concatenating with "" turns a null value into the text "null", so hashCode never
            // meets null. The SIM serial hash is an int that is sign-extended when ORed in, so a
            // negative hash such as -1 sets all the upper bits: the low half of the UUID becomes
            // 0xFFFFFFFFFFFFFFFF whatever the device id hash is.
            final String tmDevice, tmSerial, androidId;
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();

            androidId = "" + Settings.Secure.getString(getContentResolver(),

                    Settings.Secure.ANDROID_ID);
            UUID deviceUuid = new UUID(androidId.hashCode(),
                    ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
            phoneId = deviceUuid.toString();
        }

        return phoneId;

    }
}
