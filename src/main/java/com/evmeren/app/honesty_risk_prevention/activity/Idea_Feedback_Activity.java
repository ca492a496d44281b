/*
 * Collects free-text feedback and posts it as JSON with the user's id and name and a fixed module
 * name. The submit button stays disabled while the request runs and is re-enabled on either
 * outcome. The screen closes only when the answer parses and its successful flag is true;
 * otherwise the server's hint or a failure text is shown.
 */
package com.evmeren.app.honesty_risk_prevention.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evmeren.app.honesty_risk_prevention.R;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 意见反馈: the user's feedback on integrity risk prevention, sent to saveAdvice.
 */
public class Idea_Feedback_Activity extends BaseActivity implements View.OnClickListener {

    private EditText etContent;
    private TextView tvSubmit;

    /**
     * Overrides the base activity's init and binds the views that onClick later reads.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_idea_feedback);
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        findViewById(R.id.layout_back).setOnClickListener(this);
        etContent = (EditText) findViewById(R.id.et_idea_content);
        tvSubmit = (TextView) findViewById(R.id.tv_idea_submit);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_back) {
            finish();
        } else if (view.getId() == R.id.tv_idea_submit) {
            // Trimmed, so text made only of spaces counts as empty and is refused before any
            // request.
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "请输入反馈内容", 1500).show();
                return;
            }
            // Stops a second tap from sending the same feedback again while this request is
            // outstanding.
            tvSubmit.setEnabled(false);
            JSONObject param = new JSONObject();
            // WorkID and userName are inherited from the base activity, not taken from this
            // screen.
            param.put("userId", WorkID);
            param.put("userName", userName);
            param.put("moduleName", "廉洁风险防控");
            param.put("content", content);
            // The address is the stored IP preference joined directly to the stored PORT
            // preference, each with a default, and then the API path. The IP value carries its own
            // trailing colon.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP__YJFK_saveAdvice)
                    .postJson(param.toJSONString())
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            super.onResponse(isFromCache, s, request, response);
                            tvSubmit.setEnabled(true);
                            JSONObject data = JSONObject.parseObject(s);
                            // getBooleanValue gives false when the key is absent, so a missing
                            // flag counts as failure.
                            if (data != null && data.getBooleanValue("successful")) {
                                Toast.makeText(Idea_Feedback_Activity.this, "提交成功", 1500).show();
                                finish();
                            } else {
                                // A null parse result shows the fixed failure text; otherwise the
                                // server's resultHint is shown.
                                Toast.makeText(Idea_Feedback_Activity.this, data == null ? "提交失败" : data.getString("resultHint"), 1500).show();
                            }
                        }

                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            // Transport errors also re-enable the button, so the user can try
                            // again.
                            tvSubmit.setEnabled(true);
                            Toast.makeText(Idea_Feedback_Activity.this, "提交失败", 1500).show();
                        }
                    });
        }
    }
}
