/*
 * Shows the top level of the contact tree with a search bar above it. init loads the layout, binds
 * views and posts the current user's ids to the tree endpoint. ContactTreeCallBack parses the
 * reply and hands its department and person lists to a Lv_ContactAdapter. Tapping the search bar
 * slides the root layout up and then opens ContactSearchActivity for a result; when that returns,
 * the layout slides back down. The tree request carries TAG, so onDestroy can cancel it.
 */
package nari.mip.console.contact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.contact.bean.ContactTreeBean;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ContactFirstActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request tag shared by the tree request and the cancel in onDestroy.
     */
    private String TAG = "ContactFirstActivity";
    private LinearLayout lay_root;
    private LinearLayout lay_search;
    private ListView lv;
    private TextView tv_title;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dep_first);
        findViews();
        getCurContactTree();
    }

    private void findViews() {
        lay_search = (LinearLayout) findViewById(R.id.lay_search);
        lay_root = (LinearLayout) findViewById(R.id.lay_root);
        lv = (ListView) findViewById(R.id.lv);
        findViewById(R.id.lv_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("通讯录");
        lay_search.setOnClickListener(this);
    }

    /**
     * Slide distance in pixels, set in ToAnotherSeach and read again in onActivityResult so that
     * the return animation undoes the same offset.
     */
    int y;

    public boolean ToAnotherSeach() {
        y = 100;
        // Moves the root 100 px up over 200 ms; fillAfter keeps it there until the return
        // animation runs.
        TranslateAnimation animation = new TranslateAnimation(0,0,0,-y);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // The search screen opens only after the slide ends, using request code 1000.
            @Override
            public void onAnimationEnd(Animation animation) {
                Intent i = new Intent(ContactFirstActivity.this, ContactSearchActivity.class);
                startActivityForResult(i, 1000);
                overridePendingTransition(R.anim.into_activity, R.anim.out_activity);
            }
        });
        lay_root.startAnimation(animation);

        // Always returns false.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for code 1000, whatever its resultCode, slides the root from -y back to 0
        // over 520 ms.
        if (requestCode == 1000) {
            TranslateAnimation animation = new TranslateAnimation(0,0,-y,0);
            animation.setDuration(520);
            animation.setFillAfter(true);
            lay_root.startAnimation(animation);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_search:
                ToAnotherSeach();
                break;
        }
    }

    /**
     * 获取通讯录树
     */
    public void getCurContactTree() {
        // WorkID, comId and personShowtree are inherited from BaseActivity; the empty depId asks
        // for the top of the tree.
        JSONObject params = new JSONObject();
        params.put("personId", WorkID);
        params.put("depId", "");
        params.put("comId", comId);
        params.put("personShowtree", personShowtree);

        // The base URL joins the stored IP prefix and port, or their defaults, with the tree path
        // from HttpAPI.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.CONTACT_GETTREE)
                .tag(TAG)
                .postJson(params.toString())
                .execute(new ContactTreeCallBack(""));
    }

    /**
     * Keeps the department id the request was made for and passes it to the adapter together with
     * the parsed lists.
     */
    class ContactTreeCallBack extends StringCallback {
        private String depId;

        public ContactTreeCallBack(String depId) {
            this.depId = depId;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // Errors only go to the base class, and the list is left unchanged.
            super.onError(isFromCache, call, response, e);

        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            // Any exception while parsing or reading the result, such as a missing resultValue, is
            // caught and printed, and the list stays as it was.
            super.onResponse(isFromCache, t, request, response);

            try {
                Gson gson = new Gson();
                ContactTreeBean contactTreeBean = gson.fromJson(t, ContactTreeBean.class);

                lv.setAdapter(new Lv_ContactAdapter(contactTreeBean.getResultValue().getDepList(), contactTreeBean.getResultValue().getPersonList(), ContactFirstActivity.this, depId));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels any request still tagged with TAG when the screen is destroyed.
        OkHttpUtils.getInstance().cancelTag(TAG);

    }

}
