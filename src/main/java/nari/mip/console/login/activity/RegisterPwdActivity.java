/*
 * Lets a user set a new password after SMS verification and then logs them in with it. A button
 * click checks the two entered passwords. It then posts them, with the work id and SMS code from
 * the launching intent's extras, to the registration endpoint. On success it chains a login
 * validation request and then a platform SSO login. The button is disabled with a waiting label
 * while requests run, and is re-enabled with the login label when a request fails or the server
 * reports no success. Static fields here and on PlatformEntryActivity and RegisterCodeActivity
 * carry the outcome to other screens.
 */
package nari.mip.console.login.activity;

import Decoder.BASE64Encoder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.JsonUtils;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.Md5Utils;
import nari.com.baselibrary.utils.Md5encyptUtil;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.core.Platform;
import nari.mip.util.aes.EncryptUtil;
import nari.mobile.core.util.AESUtil;
import nari.pi3000.mobile.core.util.JsonUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@SuppressLint({"NewApi"})
public class RegisterPwdActivity extends BaseActivity {
    // Tag attached to both HTTP requests so that onDestroy can cancel whichever of them is still
    // pending.
    private String TAG = "RegisterPwdActivity";
    private Button btn_register_login;
    private RelativeLayout Laytitle;
    private ImageView ivBack;
    private TextView tvBack;
    // Set by PlatForm to the work id and the plain password just before the SSO login. Being
    // static, they stay readable from other classes after this activity finishes.
    public static String username;
    public static String password;
    // Copied from the checkbox only after the registration request succeeds. It is assigned right
    // after iscLogin has been started, before that login chain completes.
    public static boolean isRememberPassword = false;
    private EditText register_pwd;
    private EditText register_pwd_double;
    private CheckBox register_pwd_cb_rember;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.register_pwd);
        register_pwd = findViewById(R.id.register_pwd);
        register_pwd_double = findViewById(R.id.register_pwd_double);
        register_pwd_cb_rember = (CheckBox) findViewById(R.id.register_pwd_cb_rember);
        // The launching intent must carry extras with workid, smsCode and isKszc. This bundle is
        // captured by the click listener, so the listener relies on it being non-null.
        Bundle bundle = getIntent().getExtras();
        btn_register_login = (Button) findViewById(R.id.btn_register_login);
        btn_register_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println(bundle.getString("workid"));
                String pwd = register_pwd.getText().toString();
                String pwd_double = register_pwd_double.getText().toString();
                // Checks run in order (empty fields, mismatch, then format), and only the first
                // failing one shows its message. The format test rejects a password unless it has
                // a letter, a digit and 8 to 16 characters. It also rejects one made only of ASCII
                // letters, digits and the Unicode range in the pattern, so some other character is
                // needed: "abc12345" fails and "abc1234!" passes.
                if ("".equals(pwd) || "".equals(pwd_double)) {
                    ShowToast("填写信息不能为空", 6000);
                } else if (!pwd.equals(pwd_double)) {
                    ShowToast("对不起，输入的密码不一致", 6000);
                } else if (!(pwd_double.matches(".*?[a-zA-Z]+.*?")
                        && pwd_double.matches(".*?[0-9]+.*?")
                        && pwd_double.matches(".*?[\\d]+.*?") && 8 <= pwd_double.length() && pwd_double.length() <= 16)
                        || pwd_double.matches("^([A-Za-z0-9]|[\u4e00-\u9fa5])*$")) {
                    // 8-16 characters with letters, digits and at least one special character
                    ShowToast("请输入字符格式为8-16位,须含字母,数字,特殊字符", 6000);
                } else {
                    //点击之后按钮不可点击
                    btn_register_login.setClickable(false);
                    // The button stays disabled until a failure path re-enables it, which blocks
                    // duplicate submissions.
                    btn_register_login.setText("请稍候...");
                    final String smsCode = bundle.getString("smsCode");
                    final String workid = bundle.getString("workid");
                    com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
                    params.put("workerID", workid);
                    params.put("busType", "dycode_regist");
                    try {
                        // passWord is the MD5-based encrypted form followed by the Base64 of the
                        // raw bytes in the default charset. If encryption throws, passWord is left
                        // out and the post still goes ahead.
                        String pass = new BASE64Encoder().encode(pwd_double.getBytes());
                        params.put("passWord", Md5encyptUtil.getEncryptedPwd(pwd_double) + pass);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The SMS code is sent as the 32-character MD5 of the code with a fixed suffix
                    // appended, not in plain form.
                    params.put("smsCode", Md5Utils.get32MD5Str(smsCode + "SMS_CODE_SALT_PLACEHOLDER"));
                    com.alibaba.fastjson.JSONObject jsonObj = new com.alibaba.fastjson.JSONObject();
                    // Both endpoints expect the payload wrapped under a params key.
                    jsonObj.put("params", params);
                    // The server address is built from the IP and PORT preferences, each with a
                    // default, plus the endpoint path. The IP default already ends in a colon, so
                    // the port joins directly.
                    OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                            + PreferenceUtil.getSharedPreference("PORT", "8081")
                            + HttpAPI.REGISTER_LOGIN).postJson(JsonUtils.jsonObjToString(jsonObj))
                            .tag(TAG).execute(new StringCallback() {

                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response,
                                @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            btn_register_login.setClickable(true);
                            btn_register_login.setText("登录");
                            Log.e("TAG", HttpAPI.REGISTER_LOGIN + String.valueOf(e));
                            ShowToast("网络请求异常，请稍后再试或联系APP运维专线", 6000);
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String t, Request request,
                                @Nullable Response response) {
                            super.onResponse(isFromCache, t, request, response);
                            try {
                                com.alibaba.fastjson.JSONObject jObject = com.alibaba.fastjson.JSONObject
                                        .parseObject(t);
                                // getBoolean yields a Boolean, so a reply without a successful key
                                // unboxes null and lands in the catch below.
                                if (jObject.getBoolean("successful")) {
                                    // Success does not end the flow: iscLogin starts the
                                    // validation request, and the toast below shows while that
                                    // request is still running.
                                    iscLogin(workid, pwd_double);
                                    isRememberPassword = register_pwd_cb_rember.isChecked();
                                    ShowToast("恭喜您，密码修改成功！", 6000);
                                } else {
                                    btn_register_login.setClickable(true);
                                    btn_register_login.setText("登录");
                                    ShowToast(jObject.getString("resultHint"), 6000);
                                }
                            } catch (Exception e) {
                                Log.e("TAG", HttpAPI.REGISTER_LOGIN + e.toString());
                                ShowToast("网络请求异常，请稍后再试或联系APP运维专线", 6000);
                            }

                        }
                    });
                }
            }
        });
        initActionBar();
    }

    // Final step of the chain, called from iscLogin's success path. It builds the SSO login map
    // with the password encrypted by EncryptUtil (left out if that throws), the device id and an
    // empty validate code, then runs the login on the platform's SSO service. The flags for the
    // login screen are set and the activity finishes only when execute returns without throwing.
    // An exception re-enables the button instead.
    public void PlatForm(String workid, String pwd_double) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", workid);
        username = workid;
        password = pwd_double;
        try {
            params.put("password",
                    EncryptUtil
                            .encrypt(pwd_double));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        params.put("uservalidatecode", "false");
        params.put("deviceid",
                Platform.getCurrent().getDevice().getDeviceID());
        params.put("validatecode", "");
        try {
            Platform.getCurrent().getSSOService()
                    .execute(Platform.METHOD_LOGIN, params);
            // back on the login screen with the work id filled in
            PlatformEntryActivity.isback = true;
            RegisterCodeActivity.backusername = workid;
            finish();
        } catch (Exception e) {
            btn_register_login.setClickable(true);
            btn_register_login.setText("登录");
        }
    }

    // Second request: posts the user name and the AES-encrypted password to the login validation
    // endpoint. A reply whose successful value prints as true records the work id on
    // PlatformEntryActivity and hands over to PlatForm. Any other reply, a network error or a
    // parse failure restores the button.
    private void iscLogin(final String workid, final String password) {
        com.alibaba.fastjson.JSONObject iscparams = new com.alibaba.fastjson.JSONObject();
        iscparams.put("userName", workid);
        String password_insert = AESUtil.encrypt(password);
        iscparams.put("password", password_insert);
        com.alibaba.fastjson.JSONObject jsonObj = new com.alibaba.fastjson.JSONObject();
        jsonObj.put("params", iscparams);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.LOGIN_VALIDATE)
                .postJson(JsonUtils.jsonObjToString(jsonObj)).tag(TAG).execute(new StringCallback() {

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                btn_register_login.setClickable(true);
                btn_register_login.setText("登录");
                Log.e("TAG", HttpAPI.LOGIN_VALIDATE + String.valueOf(e));
                ShowToast("网络请求异常，请稍后再试或联系APP运维专线", 6000);
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
                super.onResponse(isFromCache, t, request, response);
                try {
                    Map<String, Object> resultMap = JsonUtil.parseMap(t);
                    // successful is compared as text, so both a boolean true and the string "true"
                    // pass. A missing key throws on toString and falls into the catch.
                    if (!"true".equals(resultMap.get("successful").toString())) {
                        btn_register_login.setClickable(true);
                        btn_register_login.setText("登录");
                        // Concatenating with an empty string shows "null" instead of throwing when
                        // resultHint is missing.
                        ShowToast(resultMap.get("resultHint") + "", 6000);
                    } else {
                        PlatformEntryActivity.WorkID = workid;
                        PlatForm(workid, password);
                    }
                } catch (Exception e) {
                    Log.e("TAG", HttpAPI.LOGIN_VALIDATE + e.toString());
                    btn_register_login.setClickable(true);
                    btn_register_login.setText("登录");
                }
            }
        });
    }

    private void initActionBar() {
        Laytitle = (RelativeLayout) findViewById(R.id.register_title_layout);
        ivBack = Laytitle.findViewById(R.id.actionbar_register_title_iv);
        tvBack = (TextView) findViewById(R.id.actionbar_register_title_back);
        if (getIntent().getExtras().getBoolean("isKszc")) {
            tvBack.setText("设置APP和内网门户新密码");
        } else {
            tvBack.setText("设置APP和内网门户新密码");
        }
        // The back icon and the title text both act as back buttons. Each marks the return for
        // PlatformEntryActivity and then runs the overridden onBackPressed, which sets isback
        // again.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformEntryActivity.isback = true;
                onBackPressed();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformEntryActivity.isback = true;
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Raised each time the screen resumes and cleared only in onBackPressed, so finishing
        // after a successful login leaves it set.
        PlatformEntryActivity.REGISTER_FLAG = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PlatformEntryActivity.isback = true;
        PlatformEntryActivity.REGISTER_FLAG = false;
        // Going back reopens RegisterCodeActivity with the same isKszc extra instead of simply
        // returning, then finishes this activity.
        Intent intent = new Intent(this, RegisterCodeActivity.class);
        intent.putExtra("isKszc", getIntent().getExtras().getBoolean("isKszc"));
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request tagged with TAG that is still pending, whether registration or login
        // validation.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }


}
