/*
 * Lets the signed-in user change the password: three fields (old, new, confirm) are checked
 * locally, the passwords are encoded and posted to the change-password endpoint, and on a reply
 * with code "0" the new password is stored encrypted in preferences before a forced logout. The
 * forced logout clears saved login state and the local mail database, then posts a logout request
 * whose reply hands over to Platform logout. A checkbox toggles plain-text display of all three
 * fields. Only the logout request carries TAG, so that is the one onDestroy cancels.
 */
package nari.mip.console.wode;

import Decoder.BASE64Encoder;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nari.app.chailvbaoxiao.searchcity.DepartDatabaseHelper;
import nari.app.chailvbaoxiao.searchcity.ExpHelper;
import nari.app.chailvbaoxiao.searchcity.NbddDatabaseHelper;
import nari.app.chailvbaoxiao.searchcity.WbsDatabaseHelper;
import nari.app.shangjiguanli.util.EncryptUtil;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.JsonUtils;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.Md5encyptUtil;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.mail.db.DBManager;
import nari.mip.console.R;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.core.Platform;
import nari.mobile.core.util.AESUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ModifyPasswdActivity extends BaseActivity {
    private CheckBox checkBox;
    //顶部actionbar的id
    private RelativeLayout Laytitle;
    private TextView tvTitle;
    private ImageView ivBack;
    private TextView tvBack;
    private EditText check_newpassword;
    /**
     * Tag of the logout request; onDestroy cancels by this value.
     */
    private String TAG = "ModifyPasswdActivity";

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.modifypasswd_activity);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        final EditText et_oldPasswod = (EditText) findViewById(R.id.oldpassword);
        final EditText et_newPasswod = (EditText) findViewById(R.id.newpassword);
        check_newpassword = (EditText) findViewById(R.id.check_newpassword);
        initActionBar();
        final Button btn_commit = (Button) findViewById(R.id.btn_modifypasswd);
        // Switching the input type swaps all three fields together between masked and visible
        // text.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_newPasswod.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    et_oldPasswod.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    check_newpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    et_newPasswod.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_oldPasswod.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    check_newpassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldpwd = et_oldPasswod.getText().toString();
                String newpwd = et_newPasswod.getText().toString();
                String double_newpassword = check_newpassword.getText().toString();
                // All three fields must be non-empty, and the confirm field must equal the new
                // one, before the strength rule runs.
                if (!TextUtils.isEmpty(oldpwd) && !TextUtils.isEmpty(newpwd) && !TextUtils.isEmpty(double_newpassword)) {
                    if (double_newpassword.equals(newpwd)) {//校验新密码一致性
                        //校验新密码规则
                        if (!(newpwd.matches(".*?[a-zA-Z]+.*?") && newpwd.matches(".*?[0-9]+.*?") && newpwd.matches(".*?[\\d]+.*?") && 8 <= newpwd.length() && newpwd.length() <= 16 && !newpwd.matches("^([A-Za-z0-9]|[\u4e00-\u9fa5])*$"))) {
                            // Reached when the new password breaks the rule: 8 to 16 characters
                            // with at least one ASCII letter, at least one digit, and at least one
                            // character outside ASCII letters, ASCII digits and CJK ideographs
                            // (the last test rejects strings made only of those). "abcd1234" fails
                            // because every character is a letter or digit, "abcd123!" passes, and
                            // "ab1!" fails on length.
                            ShowToast("请输入字符格式为8-16位,须含字母,数字,特殊字符", 6000);
                        } else {
                            //修改密码
                            btn_commit.setClickable(false);
                            // The button is disabled just before this block and is made clickable
                            // again by either callback, or by the catch if building the request
                            // throws.
                            try {
                                // Base64 of the new password's bytes in the platform default
                                // charset; it is reused in the newPwd field below.
                                String encoder = new BASE64Encoder().encode(newpwd.getBytes());
                                JSONObject param = new JSONObject();
                                param.put("oldPwd", EncryptUtil.mix(new BASE64Encoder().encode(oldpwd.getBytes())));
                                // newPwd is the output of Md5encyptUtil.getEncryptedPwd with the
                                // mixed Base64 text appended directly, without a separator, while
                                // oldPwd carries only the mixed Base64 part.
                                param.put("newPwd", Md5encyptUtil.getEncryptedPwd(newpwd) + EncryptUtil.mix(encoder));
                                param.put("type", "1");
                                // This request carries no tag, so onDestroy does not cancel it.
                                OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.UPDATE_changePw)
                                        .postJson(param.toString())
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                                super.onError(isFromCache, call, response, e);
                                                // Makes the button clickable again so the user can
                                                // retry after a transport failure.
                                                btn_commit.setClickable(true);
                                                ShowToast("网络请求异常，请稍后再试或联系APP运维专线", 6000);
                                                Log.e("修改密码", String.valueOf(e));
                                            }

                                            @Override
                                            public void onResponse(boolean isFromCache, String body, Request request, @Nullable Response response) {
                                                super.onResponse(isFromCache, body, request, response);
                                                btn_commit.setClickable(true);
                                                try {
                                                    // The reply is parsed with org.json, not fastjson;
                                                    // getString throws if code or msg is absent, which
                                                    // skips both the toast and the logout and is only
                                                    // logged.
                                                    org.json.JSONObject jsonObject = new org.json.JSONObject(body);
                                                    String code = jsonObject.getString("code");
                                                    String mess = jsonObject.getString("msg");
                                                    // msg is shown for every reply that parses, whether
                                                    // the change succeeded or not.
                                                    ShowToast(mess, 6000);
                                                    if ("0".equals(code)) {
                                                        SharedPreferences sp = getSharedPreferences("nari.mip.console.sp", MODE_PRIVATE);
                                                        SharedPreferences.Editor editor = sp.edit();
                                                        // Replaces the two stored password values with the
                                                        // new password, each encrypted by a different
                                                        // utility, and commits them before logoutForce runs.
                                                        editor.putString("p_login_mip", nari.mip.util.aes.EncryptUtil.encrypt(newpwd));
                                                        editor.putString("p_login_isc", AESUtil.encrypt(newpwd));
                                                        editor.commit();
                                                        // Runs only after code "0" and after the new
                                                        // password has been committed.
                                                        logoutForce();
                                                    }
                                                } catch (Exception e) {
                                                    Log.e("ModifyPasswdActivity修改密码响应", e.toString());
                                                }
                                            }
                                        });
                            } catch (Exception e) {
                                Toast.makeText(ModifyPasswdActivity.this, "操作失败，请重试", Toast.LENGTH_LONG).show();
                                btn_commit.setClickable(true);
                            }
                        }
                        btn_commit.setClickable(true);
                    } else {
                        ShowToast("对不起，输入的新密码不一致", 6000);
                    }
                } else {
                        // Only an empty old or new password triggers this toast; when just the
                        // confirm field is empty nothing is shown.
                        if("".equals(newpwd) || "".equals(oldpwd)){
                            Toast.makeText(ModifyPasswdActivity.this,"密码不能为空", Toast.LENGTH_LONG).show();
                        }
                }
            }
        });
    }

    /**
     * Clears local login state in this order: auto-login flag off, contactPerVersion and
     * newgroupID reset to "0", stored user name and password emptied, is_frist set to false, then
     * the mail database deleted and closed. The server logout is sent last; the timings are only
     * printed to standard output.
     */
    private void logoutForce() {
        long startTime=System.currentTimeMillis();
        System.out.println("注销VPN时间为："+String.valueOf(System.currentTimeMillis()-startTime));
        long sqlStart=System.currentTimeMillis();
        // 清除登录信息
        SharedPreferences sp = this.getSharedPreferences("nari.mip.console.sp",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("cb_zidongdenglu", false);
        editor.putString("contactPerVersion", "0");
        editor.putString("newgroupID", "0");
        editor.commit();
        PreferenceUtil.setSharedPreference("un", "");
        PreferenceUtil.setSharedPreference("pwd", "");
        PreferenceUtil.setSharedPreference("is_frist", false);
        DBManager.getInstance(this).deleteDB(this);
        DBManager.getInstance(this).closeDB();
        System.out.println("sql执行时间为："+String.valueOf(System.currentTimeMillis()-sqlStart));

        long platForm=System.currentTimeMillis();
        // MainActivity.WorkId is a static field read at this moment and sent as the userName of
        // the logout request.
        iscLoginOut(MainActivity.WorkId);
        System.out.println("logout执行时间为："+String.valueOf(System.currentTimeMillis()-platForm));
        System.out.println("注销时间为："+String.valueOf(System.currentTimeMillis()-startTime));
    }
    public boolean deleteSDFile(File file) throws Exception {
        if (file.exists()) {
            // 判断文件是否存在
            if (file.isFile()) {
                // 判断是否是文件
                file.delete();
                // 删除文件
            } else if (file.isDirectory()) {
                // 否则如果它是一个目录
                File[] files = file.listFiles();
                // 声明目录下所有的文件 files[];
                for (File f : files) {
                    // 遍历目录下所有的文件
                    deleteSDFile(f);
                    // 把每个文件用这个方法进行迭代
                }
            }
            file.delete();
            // 删除文件夹
        }
        return true;
    }

    /**
     * 数据库的删除
     */
    private void deleteDB() {
        DepartDatabaseHelper departHelper = new DepartDatabaseHelper(this);
        NbddDatabaseHelper nbddHelper = new NbddDatabaseHelper(this);
        WbsDatabaseHelper wbsHelper = new WbsDatabaseHelper(this);
        ExpHelper expHelper = new ExpHelper(this);
        departHelper.getReadableDatabase().delete("depart", null, null);
        nbddHelper.getReadableDatabase().delete("nbdd", null, null);
        wbsHelper.getReadableDatabase().delete("wbs", null, null);
        expHelper.getReadableDatabase().delete("exp", null, null);
    }


    /**
     * Wraps the work id as {"params":{"userName":workid}} and posts it to the logout endpoint with
     * TAG, so destroying this screen cancels it if still running.
     */
    private void iscLoginOut(String workid) {
        JSONObject iscparams = new JSONObject();
        iscparams.put("userName", workid);

        JSONObject param = new JSONObject();
        param.put("params", iscparams);

        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.LOGIN_loginout)
                .postJson(JsonUtils.jsonObjToString(param))
                .tag(TAG)
                .execute(new HttpsCallBack());
    }

    /**
     * Callback for the logout request: any reply, whatever its body, calls Platform logout, while
     * a transport error only shows a short toast and does not call it.
     */
    class HttpsCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            Toast.makeText(ModifyPasswdActivity.this, "服务连接失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(boolean isFromCache, String body, Request request, Response response) {
            super.onResponse(isFromCache, body, request, response);
            Platform.getCurrent().logout(ModifyPasswdActivity.this);
        }
    }

    public boolean isTSF(String text) {  //判断是否含有特殊字符
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }

    /**
     * Looks up the shared action-bar layout, sets the title and makes both the back icon and the
     * back text close the screen.
     */
    private void initActionBar() {
        Laytitle = (RelativeLayout) findViewById(R.id.password_title_layout);
        tvTitle = (TextView) Laytitle.findViewById(R.id.actionbar_wo_title_tv);
        tvTitle.setText("修改密码");
        ivBack = (ImageView) Laytitle.findViewById(R.id.actionbar_wo_title_iv);
        tvBack = (TextView) findViewById(R.id.actionbar_wo_title_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the logout request if it is still running; the password-change request has no
        // tag and is not affected.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }


}
