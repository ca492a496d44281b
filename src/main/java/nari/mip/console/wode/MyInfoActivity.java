/*
 * Shows a person's profile fields fetched from a server. init inflates the layout, binds the seven
 * field views and wires both back controls to finish, then calls initInfo. initInfo posts a JSON
 * body whose "ygbm" key holds MainActivity.WorkId. On a successful reply, the body's "resultValue"
 * object goes to saveInfo, which fills each view from its key. The request is tagged with the
 * class's simple name so that onDestroy can cancel it.
 */
package nari.mip.console.wode;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import nari.app.opreatemonitor.util.Stringutil;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.JsonUtils;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.main.activity.MainActivity;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MyInfoActivity extends BaseActivity {

	private TextView dwmc, zwmc,zgxl,qrzxl,xwmc,zcdj,zyzg;
	private RelativeLayout Laytitle;
	private TextView tvTitle, tvBack;
	private ImageView ivBack;
	/**
	 * Tag for the profile request; onDestroy cancels by this same value, so both must stay in
	 * step.
	 */
	private String TAG=MyInfoActivity.class.getSimpleName();

	@Override
	public void init(Bundle savedInstanceState) {

		setContentView(R.layout.wo_info);
		initView();
		initActionBar();
		// Any exception while building or sending the request is caught here, so the screen still
		// opens showing the layout's own text.
		try {
			initInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initView() {
		dwmc = (TextView) findViewById(R.id.dwmc);
		zwmc = (TextView) findViewById(R.id.zwmc);
		zgxl = (TextView) findViewById(R.id.zgxl);
		qrzxl = (TextView) findViewById(R.id.qrzxl);
		xwmc = (TextView) findViewById(R.id.xwmc);
		zcdj = (TextView) findViewById(R.id.zcdj);
		zyzg = (TextView) findViewById(R.id.zyzg);
	}

	private void initActionBar() {

		// tvBack is found on the whole content view, while the title text and the back icon are
		// searched for only inside the title layout.
		Laytitle = (RelativeLayout) findViewById(R.id.password_title_layout);
		tvTitle = (TextView) Laytitle.findViewById(R.id.actionbar_wo_title_tv);
		tvTitle.setText("个人资料");
		ivBack = (ImageView) Laytitle.findViewById(R.id.actionbar_wo_title_iv);
		tvBack = (TextView) findViewById(R.id.actionbar_wo_title_back);
		// 返回按钮的监听
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void initInfo() throws Exception{

		JSONObject params = new JSONObject();
		params.put("ygbm", MainActivity.WorkId);
		// The URL is the stored IP, the stored PORT and the API path joined with nothing in
		// between, so the stored IP must carry its own trailing colon, as the default does.
		PostRequest postRequest = OkHttpUtils
				.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
						PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP__PERSON_INFO);
		postRequest.postJson(JsonUtils.jsonObjToString(params)).tag(TAG).execute(new StringCallback() {
			@Override
			public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
				super.onError(isFromCache, call, response, e);
				ShowToast("请求失败");
				Log.e( "我的信息", String.valueOf(e));
			}

			@Override
			public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
				super.onResponse(isFromCache, s, request, response);
				// Only a successful status is parsed; a parse error or a missing "resultValue" is
				// logged, and the views keep what they showed before.
				if (response.isSuccessful()) {
					try {
						JSONObject jo = new JSONObject();
						JSONObject jObject = JSON.parseObject(s);
						Log.e(s);
						saveInfo(jObject.getJSONObject("resultValue"));
					}catch (Exception e){
						Log.e("HttpAPI.APP__PERSON_INFO",e.toString());
					}
				}
			}
		});
	}

	/**
	 * A view is written only when Stringutil.isEmpty rejects its value, so blank server fields
	 * leave the layout text in place; the last view reads key "zyzgmc".
	 */
	private void saveInfo(JSONObject jsonObject) {
		if (!Stringutil.isEmpty(jsonObject.getString("dwmc"))) dwmc.setText(jsonObject.getString("dwmc"));
		if (!Stringutil.isEmpty(jsonObject.getString("zwmc"))) zwmc.setText(jsonObject.getString("zwmc"));
		if (!Stringutil.isEmpty(jsonObject.getString("zgxl"))) zgxl.setText(jsonObject.getString("zgxl"));
		if (!Stringutil.isEmpty(jsonObject.getString("qrzxl"))) qrzxl.setText(jsonObject.getString("qrzxl"));
		if (!Stringutil.isEmpty(jsonObject.getString("xwmc"))) xwmc.setText(jsonObject.getString("xwmc"));
		if (!Stringutil.isEmpty(jsonObject.getString("zcdj"))) zcdj.setText(jsonObject.getString("zcdj"));
		if (!Stringutil.isEmpty(jsonObject.getString("zyzgmc"))) zyzg.setText(jsonObject.getString("zyzgmc"));
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any pending request so its callbacks do not run against this finished screen.
		OkHttpUtils.getInstance().cancelTag(TAG);
	}
}
