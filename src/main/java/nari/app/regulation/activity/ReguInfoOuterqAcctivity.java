/*
 * Shows international travel expense standards fetched from a server and lets the user narrow them
 * by country and by trip length. On start it requests every standard with no country. Typing in
 * the search box instead requests matching country names, which replace the standards list with a
 * country list. Tapping a country or either trip-length tab requests the standards again with the
 * chosen country and the current flag. Both requests share one progress dialog field and one row
 * list, operaterList, which each parser clears and refills before passing it to a new adapter.
 * Each successful response switches which of the two lists is visible.
 */
package nari.app.regulation.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.regulation.R;
import nari.app.regulation.adapter.CountryAdapter;
import nari.app.regulation.adapter.OuterAdapter;
import nari.app.regulation.util.Stringutil;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReguInfoOuterqAcctivity extends Activity {

    private TextView tvTitle;
    /**
     * Each tab layout holds a TextView label as child 0 and an indicator as child 1; the
     * indicator's visibility and the label's color mark the selected tab.
     */
    private LinearLayout layBack, layoutMore12, layoutLess12;

    private EditText query;
    private ProgressDialog mProgressDialog;
    /**
     * Both getlist and getCountrylist clear and refill this same instance, so both the standards
     * adapter and the country adapter are built on it.
     */
    private List<Map<String, String>> operaterList = new ArrayList<Map<String, String>>();
    private OuterAdapter myAdapter;
    private ListView mListView, mCountryListView;
    private LinearLayout reguDictLay;
    private CountryAdapter mCountryAdapter;
    /**
     * Trip-length mode sent as the "flag" field of every standards request: 0 for the "<=12 days"
     * tab, 1 for the ">12 days" tab; the default 0 makes the first load use the first mode.
     */
    private int flag = 0;

    private TextView tvTip;

    /**
     * Set once in onCreate and never reset, so each standards response logs the milliseconds
     * elapsed since the activity was created.
     */
    long start;
    /**
     * Current country filter; an empty string means none. It is set by tapping a country, cleared
     * when the search box is emptied, and reused by both tab clicks.
     */
    private String country = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.regu_outer_activity);
        mListView = (ListView) findViewById(R.id.listview);
        mCountryListView = (ListView) findViewById(R.id.country_listview);
        reguDictLay = (LinearLayout) findViewById(R.id.regu_dict_lay);
        query = (EditText) findViewById(R.id.regu_outer_query);
        layoutMore12 = (LinearLayout) findViewById(R.id.layout_more_12);
        layoutLess12 = (LinearLayout) findViewById(R.id.layout_less_12);
        tvTip = (TextView) findViewById(R.id.tv_tip);

        TextView tvContent;

        // Assumes child 0 of each tab layout is a TextView; the tab labels are set here in code.
        tvContent = (TextView) layoutLess12.getChildAt(0);
        tvContent.setText("离抵镜<=12天");

        tvContent = (TextView) layoutMore12.getChildAt(0);
        tvContent.setText("离抵镜>12天");

        initActionBar();
        start = System.currentTimeMillis();
        // Initial load: empty country and flag still 0.
        getRulesTravelStandards("");

        //进行国际差旅 自带等价联想查询
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke sends a request and shows a new progress
                // dialog. Clearing the box drops the country filter and reloads the standards; any
                // other text fetches matching countries.
                if (Stringutil.isEmpty(s.toString())) {
                    country = "";
                    getRulesTravelStandards("");
                } else {
                    getTravelCountry(s.toString());
                }

            }
        });


        //国家列表item点击事件
        mCountryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The country name is read from the tapped row's TextView rather than from the
                // adapter's data.
                TextView text = (TextView) view.findViewById(R.id.country);
                country = text.getText().toString();
                getRulesTravelStandards(text.getText().toString());
            }
        });

        //点击事件大于12
        layoutMore12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the request so the newly selected mode is the one sent;
                // the two tabs then swap highlight color and indicator.
                flag = 1;
                TextView moreTv = (TextView) layoutMore12.getChildAt(0);
                moreTv.setTextColor(getResources().getColor(R.color.thimcolor));
                layoutMore12.getChildAt(1).setVisibility(View.VISIBLE);

                TextView lessTv = (TextView) layoutLess12.getChildAt(0);
                lessTv.setTextColor(getResources().getColor(R.color.color_666666));
                layoutLess12.getChildAt(1).setVisibility(View.INVISIBLE);
                // Keeps the current country filter when switching tabs; with no country chosen,
                // the empty string is sent.
                getRulesTravelStandards("" + country);
            }
        });

        //点击事件小于12
        layoutLess12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 0;
                TextView lessTv = (TextView) layoutLess12.getChildAt(0);
                lessTv.setTextColor(getResources().getColor(R.color.thimcolor));
                layoutLess12.getChildAt(1).setVisibility(View.VISIBLE);

                TextView moreTv = (TextView) layoutMore12.getChildAt(0);
                moreTv.setTextColor(getResources().getColor(R.color.color_666666));
                layoutMore12.getChildAt(1).setVisibility(View.INVISIBLE);
                getRulesTravelStandards("" + country);
            }
        });


    }


    /**
     * Each call creates and shows a fresh dialog stored in mProgressDialog; the response callbacks
     * dismiss it through closeProgress.
     */
    private void getRulesTravelStandards(String value) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在处理中...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("countryPlace", value);
            jsonObj.put("flag", "" + flag);
            // The IP preference carries the scheme and a trailing colon, as its default does, so
            // IP + PORT + endpoint path concatenate into a full URL.
            String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.REGU_GJ_STANDARD_NEW;
            OkHttpUtils.post(url)
                    .postJson(jsonObj.toString())
                    .execute(new GjStandradHttpsCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getTravelCountry(String value) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在处理中...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("country", value);
            // Same URL scheme with the country endpoint; this body carries only "country" and no
            // flag.
            String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.REGU_GJ_INFO;
            OkHttpUtils.post(url)
                    .postJson(jsonObj.toString())
                    .execute(new GjInfoHttpsCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles country-name responses by showing them in the country list and hiding the standards
     * views.
     */
    class GjInfoHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // On failure the dialog is closed and no message is shown.
            closeProgress();
        }


        @Override
        public void onResponse(boolean isFromCache, String content, Request request, Response response) {
            super.onResponse(isFromCache, content, request, response);
            closeProgress();
            // The body must hold a boolean "successful"; if it is absent or the JSON is malformed,
            // a JSONException is printed and the current views are left unchanged.
            if (content != null) {
                try {
                    JSONObject data = new JSONObject(content + "");
                    Log.i("国家信息", content + "");
                    if (data.getBoolean("successful")) {

                        // Hides the standards list and the area above it, then shows the country
                        // list.
                        reguDictLay.setVisibility(View.GONE);
                        mListView.setVisibility(View.GONE);
                        mCountryListView.setVisibility(View.VISIBLE);
                        mCountryAdapter = new CountryAdapter(getCountrylist(data));
                        mCountryListView.setAdapter(mCountryAdapter);

                    } else {
                        // closeProgress already nulled the field above, so this call does nothing.
                        closeProgress();
                        Toast.makeText(ReguInfoOuterqAcctivity.this,
                                "failed", Toast.LENGTH_LONG)
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(ReguInfoOuterqAcctivity.this,
                        "请求失败", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Handles standards responses by filling the standards list and showing it in place of the
     * country list.
     */
    class GjStandradHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }


        @Override
        public void onResponse(boolean isFromCache, String content, Request request, Response response) {
            super.onResponse(isFromCache, content, request, response);
            closeProgress();
            if (content != null) {
                try {
                    JSONObject data = new JSONObject(content + "");
                    Log.i("国际差旅", content + "");
                    // Elapsed time since onCreate, not since this request was sent.
                    Log.i("国际差旅时间", System.currentTimeMillis() - start + "");
                    if (data.getBoolean("successful")) {
                        // Restores the standards view, undoing what GjInfoHttpsCallBack hid.
                        mListView.setVisibility(View.VISIBLE);
                        reguDictLay.setVisibility(View.VISIBLE);
                        mCountryListView.setVisibility(View.GONE);
                        myAdapter = new OuterAdapter(getlist(data));
                        mListView.setAdapter(myAdapter);

                    } else {
                        closeProgress();
                        Toast.makeText(ReguInfoOuterqAcctivity.this,
                                "failed", Toast.LENGTH_LONG)
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(ReguInfoOuterqAcctivity.this,
                        "请求失败", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Expects "resultValue" to be an object with arrays "travel" and "title". Each travel entry
     * becomes a six-key row; because the catch sits outside the loop, a missing key stops parsing
     * and the rows already built are returned.
     */
    private List<Map<String, String>> getlist(JSONObject data) {
        try {
            operaterList.clear();
            JSONObject object = data.getJSONObject("resultValue");
            JSONArray array = object.getJSONArray("travel");
            JSONArray titleArray = object.getJSONArray("title");
            // An empty title array leaves the previous tip text in place.
            if (titleArray.length() > 0) {
                tvTip.setText(titleArray.getJSONObject(0).getString("title"));
            }

            for (int i = 0; i < array.length(); i++) {
                Map<String, String> row = new HashMap<String, String>();
                JSONObject jsonObject = array.getJSONObject(i);

                // Any field that Stringutil.isEmpty rejects is shown as "-"; e.g.
                // {"countryPlace":"", ...} gives row countryPlace=-.
                if (Stringutil.isEmpty(jsonObject.getString("countryPlace"))) {
                    row.put("countryPlace", "-");
                } else {
                    row.put("countryPlace", jsonObject.getString("countryPlace"));
                }
                if (Stringutil.isEmpty(jsonObject.getString("placeName"))) {
                    row.put("placeName", "-");
                } else {
                    row.put("placeName", jsonObject.getString("placeName"));
                }
                if (Stringutil.isEmpty(jsonObject.getString("moneyType"))) {
                    row.put("moneyType", "-");
                } else {
                    row.put("moneyType", jsonObject.getString("moneyType"));
                }
                if (Stringutil.isEmpty(jsonObject.getString("sleepStandard"))) {
                    row.put("sleepStandard", "-");
                } else {
                    row.put("sleepStandard", jsonObject.getString("sleepStandard"));
                }
                if (Stringutil.isEmpty(jsonObject.getString("foodStandard"))) {
                    row.put("foodStandard", "-");
                } else {
                    row.put("foodStandard", jsonObject.getString("foodStandard"));
                }
                if (Stringutil.isEmpty(jsonObject.getString("otherStandard"))) {
                    row.put("otherStandard", "-");
                } else {
                    row.put("otherStandard", jsonObject.getString("otherStandard"));
                }
                operaterList.add(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return operaterList;
    }


    /**
     * Sets the title and makes the back area finish the activity.
     */
    private void initActionBar() {
        layBack = (LinearLayout) findViewById(R.id.layBack);
        tvTitle = (TextView) findViewById(R.id.actionbar_title_tv);
        tvTitle.setText("国际差旅");
        layBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * The null check and reset make repeated calls, such as those in the failure branches, do
     * nothing after the first.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }


    /**
     * Expects "resultValue" to be an array of strings, each becoming a one-key row; e.g. ["A", ""]
     * yields [{country=A}, {country=-}].
     */
    private List<Map<String, String>> getCountrylist(JSONObject data) {
        try {
            operaterList.clear();
            JSONArray array = data.getJSONArray("resultValue");
            for (int i = 0; i < array.length(); i++) {
                Map<String, String> row = new HashMap<String, String>();
                if (Stringutil.isEmpty(array.getString(i))) {
                    row.put("country", "-");
                } else {
                    row.put("country", array.getString(i));
                }
                operaterList.add(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return operaterList;
    }

}
