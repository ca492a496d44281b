/*
 * Shows an invitation form with a code, a name and an 11-digit mobile number, checks the input
 * locally, and posts the code and number to the invite endpoint of the server whose host and port
 * come from shared preferences. init builds the action bar and the three fields, and hooks focus
 * listeners on the name and phone fields that pad the code into a fixed form before the user
 * submits. A reply with successful true closes the screen and shows resultValue; otherwise
 * resultHint is shown. The request carries TAG so onDestroy can cancel it if still running.
 */
package nari.mip.console.wode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.JsonUtils;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class InviteActivity extends BaseActivity {

    private EditText my_invite_code;
    private EditText my_invite_name;
    private EditText my_invite_tele;
    //顶部actionbar的id
    private RelativeLayout Laytitle;
    private TextView tvTitle;
    private ImageView ivBack;
    private TextView tvBack;
    /**
     * Tag attached to the invite request; onDestroy cancels by this same value, so the two must
     * stay equal.
     */
    private String TAG= "InviteActivity";

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.wo_invite);
        initActionBar();
        my_invite_code= (EditText) findViewById(R.id.my_invite_code);
        my_invite_tele= (EditText) findViewById(R.id.my_invite_tele);
        // The padding listener is placed on the phone and name fields, not on the code field, so
        // the code is normalized when the user moves from it to either of them.
        doWorkerId(my_invite_tele);
        my_invite_name= (EditText) findViewById(R.id.my_invite_name);
        doWorkerId(my_invite_name);
        Button btn_commit= (Button) findViewById(R.id.btn_invite);
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String invite_code=my_invite_code.getText().toString();
                String invite_name=my_invite_name.getText().toString();
                String invite_tele=my_invite_tele.getText().toString();
                // TextUtils.isEmpty only tests for length zero, so a field holding just spaces
                // passes this check.
                if(TextUtils.isEmpty(invite_code) || TextUtils.isEmpty(invite_name)
                        || TextUtils.isEmpty(invite_tele)){
                    ShowToast("请完善邀请信息");
                }else{
                    if(!isMobilePhone(invite_tele)){
                        ShowToast("请检查手机号码格式");
                    }else{
                        try {
                            // Only the code and the phone go to the server; the name is required
                            // by the form but is not sent.
                            doInvite(invite_code,invite_tele);
                        } catch (Exception e) {
                        }
                    }
                }

            }
        });

    }
    /**
     * Accepts exactly 11 characters that are all digits by Character.isDigit, with no prefix
     * check: "12345678901" passes, while "1234567890" (10 characters) and "1234567890a" fail.
     */
    private boolean isMobilePhone(String invite_tele) {
        boolean isTel=true;
        if(invite_tele.length()!=11)
        {
            isTel=false;
        }
        else{
            for(int i=0; i <invite_tele.length();i++){
                char c=invite_tele.charAt(i);
                if(!Character.isDigit(c))
                {
                    isTel=false;
                    break;
                }
            }
        }
        return isTel;
    }

    /**
     * 邀请
     */
    private void doInvite(String workerID, String phone) {

        // The invite code is sent under the key workerID, next to the phone and a fixed busType
        // literal.
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("workerID", workerID);
        jsonObj.put("phone", phone);
        jsonObj.put("busType", "dycode_regist");

        // The IP preference is expected to carry the scheme and a trailing colon, because the PORT
        // value and the API path are appended directly after it.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP__invite)
                .postJson(JsonUtils.jsonObjToString(jsonObj))
                .tag(TAG)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        ShowToast("请求失败");
                        // e is nullable here; String.valueOf turns null into the text "null"
                        // instead of throwing.
                        Log.e("邀请",String.valueOf(e));
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String body, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, body, request, response);
                        try {
                            JSONObject jObject = JSONObject.parseObject(body);
                            // getBoolean returns a Boolean, so a body without successful unboxes
                            // null and lands in the catch below, which only logs and shows the
                            // user nothing.
                            if (jObject.getBoolean("successful")) {
                                // On success the screen closes and resultValue is shown; on
                                // failure it stays open with resultHint so the user can correct
                                // the input.
                                finish();
                                Toast.makeText(InviteActivity.this, jObject.getString("resultValue"), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(InviteActivity.this, jObject.getString("resultHint"), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Log.e("邀请",e.toString());
                        }
                    }
                });
    }

    /**
     * Looks up the shared action-bar layout, sets its title and makes both the back icon and the
     * back text close the screen.
     */
    private void initActionBar(){
        Laytitle= (RelativeLayout) findViewById(R.id.password_title_layout);
        tvTitle= (TextView) Laytitle.findViewById(R.id.actionbar_wo_title_tv);
        tvTitle.setText("我的邀请");
        ivBack= (ImageView) Laytitle.findViewById(R.id.actionbar_wo_title_iv);
        tvBack= (TextView) findViewById(R.id.actionbar_wo_title_back);
        ivBack.setOnClickListener( new View.OnClickListener() {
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
    /**
     * 输入框中的监听事件
     * @param view
     */
    private void doWorkerId(EditText view) {
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//获得焦点
                    // Codes of 1 to 8 characters become "46", then zeros up to 8 characters, then
                    // the code: "123" becomes "46"+"00000"+"123" = "4600000123". The result is
                    // always 10 characters long, so later focus changes leave it alone; empty
                    // codes and codes of 9 or more characters are not changed.
                    if (my_invite_code.getText().toString() != null && my_invite_code.getText().toString().length() > 0 && my_invite_code.getText().toString().length() < 9) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("46");
                        for (int i = 0; i < 8 - my_invite_code.getText().toString().length(); i++) {
                            sb.append("0");
                        }
                        sb.append(my_invite_code.getText().toString());
                        my_invite_code.setText(sb.toString());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with TAG once the screen is being destroyed.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }
}
