/*
 * Shows a list of title/content rows for one category named by the "type" intent extra. onCreate
 * records a start time, sets the title and calls getHTML, which shows a spinner and posts the
 * category. HtmlHttpsCallBack closes the spinner, logs the body and elapsed time, and on success
 * hands getlist's rows to a new MedicalAdapter. mProgressDialog holds the spinner, and only
 * closeProgress releases it.
 */
package nari.app.regulation.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.regulation.R;
import nari.app.regulation.adapter.MedicalAdapter;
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

public class ReguMedicalAcctivity extends Activity {
	/**
	 * Reused by every getlist call: cleared and refilled, then handed to the adapter as the same
	 * instance.
	 */
	private List<Map<String,String>> operaterList = new ArrayList<Map<String,String>>();
    private ListView mListView; //与ListView绑定
    private MedicalAdapter myAdapter;
    private LinearLayout layBack;
	private TextView tvTitle;
	private ProgressDialog mProgressDialog;
	/**
	 * Request start time in milliseconds; the response handler logs the difference as the load
	 * time.
	 */
	long start;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.regu_medical_activity);
		mListView = (ListView)findViewById(R.id.listview);
		start = System.currentTimeMillis();
		initActionBar();
		getHTML(getIntent().getStringExtra("type"));
	}
	
	private void getHTML(String text) {
        // A new spinner on each call; closeProgress dismisses it when either callback runs.
        mProgressDialog = new ProgressDialog(this);	
        mProgressDialog.setMessage("正在处理中...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();
        try {
            JSONObject jsonObj = new JSONObject();
            // The body is {"tableType": text}, with text taken straight from the "type" extra.
            jsonObj.put("tableType", text);
            
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.REGU_HTML)
            .postJson(jsonObj.toString())
            .execute(new HtmlHttpsCallBack());
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	class HtmlHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Failures close the spinner and show a toast, and no adapter is set.
            closeProgress();
            Toast.makeText(ReguMedicalAcctivity.this, "请求失败", Toast.LENGTH_LONG).show();
        }
        
        @Override
        public void onResponse(boolean isFromCache, String body, Request request, Response response) {
            super.onResponse(isFromCache, body, request, response);
            // The spinner is closed before parsing, so a JSONException still leaves it dismissed.
            closeProgress();
            if (body != null) {
                try {
                    JSONObject data = new JSONObject(body.toString());
                    Log.i(getIntent().getStringExtra("type"), body.toString());
                    Log.i(getIntent().getStringExtra("type") + "时间", "" + (System.currentTimeMillis() - start));
                    
                    boolean successful = data.getBoolean("successful");
                    if (successful) {
                        // A new adapter is built for each response rather than updating an
                        // existing one.
                        myAdapter = new MedicalAdapter(ReguMedicalAcctivity.this, getlist(data)); 
                        mListView.setAdapter(myAdapter);
                    } else {
                        // Already closed above; closeProgress nulled the field, so this call does
                        // nothing.
                        closeProgress();
                        Toast.makeText(ReguMedicalAcctivity.this, "failed", Toast.LENGTH_LONG).show();
                    } 
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(ReguMedicalAcctivity.this, "请求失败",Toast.LENGTH_LONG).show();
            }
        }
    }
	
	private List<Map<String,String>> getlist(JSONObject data) {
        try {
            // Clearing first keeps one response's rows from being appended to another's.
            operaterList.clear();
            JSONArray array = data.getJSONArray("resultValue");
            // An empty array still returns the cleared list, so a toast appears over an empty
            // list.
            if (array.length() == 0) {
                Toast.makeText(ReguMedicalAcctivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
            }
            for(int i = 0; i < array.length(); i++){
                HashMap<String,String> row = new HashMap<>();
                JSONObject jsonObject = array.getJSONObject(i);
                // Both "title" and "content" are required; a missing one throws, ending the loop
                // and returning only the rows added before it. Values that Stringutil judges empty
                // are shown as "-".
                if (Stringutil.isEmpty(jsonObject.getString("title"))) {
                    row.put("title","-");
                } else {
                    row.put("title",jsonObject.getString("title"));
                }
                if (Stringutil.isEmpty(jsonObject.getString("content"))) {
                    row.put("content","-");
                } else {
                    row.put("content",jsonObject.getString("content"));
                }
                operaterList.add(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return operaterList;
    }
	
	/**
     * 初始化ActionBar
     */
    private void initActionBar() {
        layBack = (LinearLayout) findViewById(R.id.layBack);
        tvTitle = (TextView) findViewById(R.id.actionbar_title_tv);
        // The "type" extra must be present, since equals is called on it directly; "休假规定" gets a
        // different displayed title, and any other type is shown as itself.
        if (getIntent().getStringExtra("type").equals("休假规定")) {
            tvTitle.setText("休假标准");
        } else {
            tvTitle.setText(getIntent().getStringExtra("type"));
        }
        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
	
	protected void closeProgress() {
        // Nulling the field makes repeated calls harmless and lets a later getHTML create a new
        // dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

}
