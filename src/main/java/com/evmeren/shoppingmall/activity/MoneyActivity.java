/*
 * Fetches the signed-in user's balance from the server once when the screen starts and shows it in
 * a single text view. init sets the layout, finds the view and calls getMoney, whose reply
 * GetOrderCallBack parses with Gson into either the name-and-balance text or a toast.
 */
package com.evmeren.shoppingmall.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.javabean.MoneyBean;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MoneyActivity extends BaseActivity {
    private TextView moneyTv;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.money);
        moneyTv = (TextView) findViewById(R.id.tv);
        getMoney();
    }

    private void getMoney() {
        JSONObject params = new JSONObject();
        // The request body carries only the user id.
        params.put("userId", WorkID);

        // Base URL is the stored IP and PORT preferences joined, with defaults when unset,
        // followed by the fixed balance path.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + "/jlxmsh/huaning_mall/rest/appgoods/getUserBalance")//
                .postJson(params.toString())
                .execute(new MoneyActivity.GetOrderCallBack());
    }

    class GetOrderCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // Nothing beyond the base handling happens on error, so the text view keeps its layout
            // text.
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String result, Request request, Response response) {

            super.onResponse(isFromCache, result, request, response);
            try {
                Gson gson = new Gson();
                MoneyBean moneyBean = gson.fromJson(result, MoneyBean.class);
                // On success the text reads as the user name, " 余额 : ", then the balance;
                // otherwise the server's hint is shown in a long toast.
                if (moneyBean.isSuccessful()) {
                    moneyTv.setText(moneyBean.getResultValue().getUserName() + " 余额 : " + moneyBean.getResultValue().getUserBalance());
                } else {
                    Toast.makeText(MoneyActivity.this, moneyBean.getResultHint(), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
