/*
 * Shows a two-page pager holding today's and this week's activity lists, after a login handshake
 * with a remote service. On creation, a stored login flag picks the path. If it is set, the pager
 * is built at once. Otherwise login() sends a request whose callback saves the returned token and
 * calls getUserInfo(), whose callback stores the user's profile, sets the flag and only then
 * builds the pager. Each request wraps ParameterObject values in a UnifiedEntranceBo with a code,
 * serializes it with Gson, passes it through EncryptUtil.mix, URL-encodes it as jsonStr and sends
 * a GET to the stored IP and port. Leaving the screen clears the flag, so the next launch logs in
 * again.
 */
package nari.app.huodongguanlis.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.huodongguanlis.R;
import nari.app.huodongguanlis.adapter.MyPagerAdapter;
import nari.app.huodongguanlis.bean.ActBo;
import nari.app.shangjiguanli.util.ParameterObject;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import nari.app.huodongguanlis.fragment.TodayFragment;
import nari.app.huodongguanlis.fragment.WeekFragment;
import nari.app.huodongguanlis.util.CrmResourceBo;
import nari.app.huodongguanlis.util.EncryptUtil;
import nari.app.huodongguanlis.util.HDGLPagerSlidingTabStrip;
import nari.app.shangjiguanli.util.Service_result;
import nari.app.shangjiguanli.util.Sha1Util;
import nari.app.shangjiguanli.util.SharedPreferencesUtil;
import nari.app.huodongguanlis.util.TokenUtil;
import nari.app.huodongguanlis.util.UserInfoUtil;
import nari.app.shangjiguanli.util.User_result;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//活动管理主界面
public class HDGLMainActivity extends FragmentActivity {
	private ViewPager pager;
	private HDGLPagerSlidingTabStrip tabs;
	private RelativeLayout add;
	private RelativeLayout count;
	private LinearLayout layBack;
	private MyPagerAdapter adapter;
	private DisplayMetrics dm;
	/**
	 * Holds the two page fragments; it stays null until initData runs and is nulled again on
	 * reload.
	 */
	private List<Fragment> fgs = null;
	/**
	 * Handed to both fragments when they are created; nothing in this class adds to either list,
	 * so both pages get the lists as they stand.
	 */
	private ArrayList<ActBo> todayActlist = new ArrayList<ActBo>();
	private ArrayList<ActBo> weekActlist = new ArrayList<ActBo>();

	/**
	 * init() reads the limit from this object for every query, whatever ActBo it is given.
	 */
	protected ActBo m_actbo = new ActBo();
	protected ActBo m_actbo_week = new ActBo();
	protected int total;
	protected int istart = 0;
	protected int iLimit = 10;
	/**
	 * Shared by the login and permission callbacks; each response overwrites it.
	 */
	private Service_result re;
	private Service_result re1;
	/**
	 * Login fields; because this is a field, a second login() call overwrites the same keys.
	 */
	private Map map = new HashMap();
	private String username;
	private User_result user_info = new User_result();
	private Gson gson = new Gson();
	private ProgressDialog mProgressDialog;
	public String addr = "";
	private String service_value;
	private String service_value1;

	// 应用开启
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which is why this comes first.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hdgl_fragment_main);
		// findView must run before setListener and initData, since both use the views it assigns.
		findView();
		setListener();
		// The flag is set true only after a successful user-info response and is cleared on every
		// exit path below.
		if (SharedPreferencesUtil.getIsCrmLogin(this)) {
			initData();
		} else {
			login();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		try {
			// Clearing the flag forces a fresh login when the screen next opens; a failing
			// preference write is only printed so destruction still completes.
			SharedPreferencesUtil.putIsCrmLogin(this, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		try {
			// Same reset as onDestroy, so the back key also forces a new login next time.
			SharedPreferencesUtil.putIsCrmLogin(this, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onBackPressed();
	}

	// 初始化数据
	private void initData() {

		// setTabsValue needs these metrics to turn dp and sp sizes into pixels.
		dm = getResources().getDisplayMetrics();
		fgs = new ArrayList<>();
		fgs.add(TodayFragment.newInstance(todayActlist));
		fgs.add(WeekFragment.newInstance(weekActlist));
		adapter = new MyPagerAdapter(getSupportFragmentManager(), fgs);

		// On reload both fragments are rebuilt from the same two lists and handed to the adapter;
		// the date argument is not used.
		adapter.setOnReloadListener(new MyPagerAdapter.OnReloadListener() {

			@Override
			public void onReload(String date) {
                // The adapter keeps its own page list through setPagerItems, so nulling fgs does
                // not empty the pager.
                fgs = null;
				List<Fragment> fragments = new ArrayList<Fragment>();
				fragments.add(TodayFragment.newInstance(todayActlist));
				fragments.add(WeekFragment.newInstance(weekActlist));
				// 刷新界面
				adapter.setPagerItems(fragments);
			}
		});
		pager.setAdapter(adapter);
		tabs.setViewPager(pager);
		setTabsValue();

	}

	// 登陆
	private void login() {
		// The dialog stays up until closeProgress runs from a login or user-info error, or from
		// the end of the user-info callback.
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("正在加载数据...");
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.show();

		map.put("username", "demo_user");
		// The password is SHA-1 hashed and then mixed before it joins the map; mac carries the
		// device identifier from getImei.
		map.put("password", EncryptUtil.mix(Sha1Util.sha1("YOUR_PASSWORD")));
		map.put("applicationId", "YOUR_APPLICATION_ID");
		map.put("mac", getImei());

		// The map becomes a JSON string held as the value of an object parameter named userInfo,
		// and that parameter is serialized again into itemJson, so the server gets JSON nested as
		// strings inside JSON.
		ParameterObject po = new ParameterObject();
		po.setType("object");
		po.setName("userInfo");
		po.setVaule(new Gson().toJson(map));
		UnifiedEntranceBo ub = new UnifiedEntranceBo();
		ub.setCode("00101");
		ub.setItemJson(new Gson().toJson(po));
		String json = EncryptUtil.mix(new Gson().toJson(ub));
		try {
			// URL-encoding keeps reserved characters in the mixed text from breaking the query;
			// the module pair is appended after it unencoded.
			String value = "jsonStr=" + URLEncoder.encode(json, "UTF-8") + "&module=huodong";
			// The base address comes from the IP and PORT preferences; the IP default already ends
			// with a colon, so the port is joined directly after it.
			OkHttpUtils
					.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
							+ PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_BUSINESS_LOGIN + "?"
							+ value)
					.execute(new LoginHttpsCallBack());
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this catch only prints.
			e.printStackTrace();
		}

	}

	// 获取用户信息
	private void getUserInfo() {
		// Runs from the login callback, so username has just been set from the login response and
		// the token has been saved.
		ParameterObject po = new ParameterObject();
		po.setType("string");
		po.setName("username");
		po.setVaule(username);
		UnifiedEntranceBo ub = new UnifiedEntranceBo();
		ub.setCode("00102");
		ub.setRequesttype("get");
		ub.setItemJson(new Gson().toJson(po));
		ub.setToken(TokenUtil.getTokenValue(this));
		String json = EncryptUtil.mix(new Gson().toJson(ub));
		try {
			String value = "jsonStr=" + URLEncoder.encode(json, "UTF-8");
			OkHttpUtils
					.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
							+ PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_BUSINESS_OTHER + "?"
							+ value)
					.execute(new UserInfoHttpsCallBack());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Supplies the value sent as mac in the login request.
	 */
	protected String getImei() {
		// 获取手机的deviceId
		TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		return imei;
	}

	// 参数初始化
	protected UnifiedEntranceBo init(ActBo actpara) {

		// Builds five parameters in a fixed order: cjr, kssj and jssj as strings, then start and
		// limit typed Integer but sent as text.
		ParameterObject po1 = new ParameterObject();
		po1.setType("string");
		po1.setName("cjr");
		po1.setVaule(actpara.getCjr());

		ParameterObject po2 = new ParameterObject();
		po2.setType("string");
		po2.setName("kssj");
		po2.setVaule(actpara.getKssj());

		ParameterObject po3 = new ParameterObject();
		po3.setType("string");
		po3.setName("jssj");
		po3.setVaule(actpara.getJssj());

		ParameterObject po4 = new ParameterObject();
		po4.setType("Integer");
		po4.setName("start");
		po4.setVaule(actpara.getStart() + "");

		ParameterObject po5 = new ParameterObject();
		po5.setType("Integer");
		po5.setName("limit");
		// Limit comes from m_actbo, not from actpara; with actpara start 10 and m_actbo limit 10,
		// the query sends start "10" and limit "10".
		po5.setVaule(m_actbo.getLimit() + "");

		ArrayList<ParameterObject> pab = new ArrayList<>();
		pab.add(po1);
		pab.add(po2);
		pab.add(po3);
		pab.add(po4);
		pab.add(po5);

		UnifiedEntranceBo ub = new UnifiedEntranceBo();
		ub.setToken(TokenUtil.getTokenValue(this));
		ub.setCode("00201");
		ub.setRequesttype("post");
		// The date format only affects Date values, and the values here are all strings.
		ub.setItemJson(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(pab));
		return ub;
	}

	// 初始化控件
	private void findView() {
		pager = (ViewPager) findViewById(R.id.pager);

		tabs = (HDGLPagerSlidingTabStrip) findViewById(R.id.tabs);
		add = (RelativeLayout) findViewById(R.id.rlv_xinjian);
		count = (RelativeLayout) findViewById(R.id.tongji);
		layBack = (LinearLayout) findViewById(R.id.layBack);

	}

	// 绑定监听事件
	private void setListener() {
		layBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					// Same reset as the back key, then the screen finishes.
					SharedPreferencesUtil.putIsCrmLogin(HDGLMainActivity.this, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				finish();

			}
		});
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The add extra set to true tells HDGLNewActivity it is opened for a new entry.
				Intent intent = new Intent(HDGLMainActivity.this, HDGLNewActivity.class);
				intent.putExtra("add", true);
				startActivity(intent);
			}
		});
		count.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(HDGLMainActivity.this, HDGLCountActivity.class));
			}
		});

	}

	// Tab 设置
	private void setTabsValue() {
		tabs.setShouldExpand(true);
		tabs.setDividerColor(Color.TRANSPARENT);
		// With a display density of 2.0 the underline becomes 2 px and the indicator 4 px; the int
		// casts drop any fraction.
		tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
		// Text size uses scaled density, so a 2.0 scale turns 16 sp into 32 px.
		tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
		tabs.setIndicatorColor(Color.parseColor("#009AFC"));
		tabs.setSelectedTextColor(Color.parseColor("#009AFC"));
		tabs.setTabBackground(0);
	}

	// 结束加载进度条
	protected void closeProgress() {
		// Nulling the field lets several callbacks call this in turn; when initData ran without
		// login, the dialog is null and nothing happens.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	// 获取权限
	public void getPermission() {

		// Sends two string parameters, appid and userId, under the token currently stored.
		ParameterObject po1 = new ParameterObject();
		po1.setType("string");
		po1.setName("appid");
		po1.setVaule("YOUR_APPLICATION_ID");

		ParameterObject po2 = new ParameterObject();
		po2.setType("string");
		po2.setName("userId");
		po2.setVaule(UserInfoUtil.getUserId(this));

		List<ParameterObject> pos = new ArrayList<ParameterObject>();
		pos.add(po1);
		pos.add(po2);

		UnifiedEntranceBo ub = new UnifiedEntranceBo();
		ub.setCode("00104");
		ub.setRequesttype("get");
		ub.setItemJson(new Gson().toJson(pos));
		ub.setToken(TokenUtil.getTokenValue(this));
		String json = EncryptUtil.mix(new Gson().toJson(ub));
		try {
			String value = "jsonStr=" + URLEncoder.encode(json, "UTF-8");
			OkHttpUtils
					.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
							+ PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_BUSINESS_OTHER + "?"
							+ value)
					.execute(new PermissionHttpsCallBack());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	// 登陆回调
	class LoginHttpsCallBack extends StringCallback {
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			// The pager is not built on failure, so the screen stays without pages.
			super.onError(isFromCache, call, response, e);
			closeProgress();
			Toast.makeText(HDGLMainActivity.this, "登录CRM模块失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);
			// A null result means the response could not be unmixed; backMix is run again for
			// parsing.
			if (EncryptUtil.backMix(t) != null) {
				re = gson.fromJson(EncryptUtil.backMix(t), Service_result.class);
				// Only return code "1000" counts as success; the message object is re-serialized
				// as JSON and stored as the token.
				if (re != null && re.getReturncode().equals("1000")) {
					SharedPreferencesUtil.putString(HDGLMainActivity.this, "token", "t_key",
							new Gson().toJson(re.getMessage()));
					username = re.getUsername();
					// Chained here so the user-info request goes out only after the token is
					// saved.
					getUserInfo();
				} else {
					closeProgress();
					Toast.makeText(HDGLMainActivity.this, "登录CRM模块失败，请稍后再试", Toast.LENGTH_SHORT).show();
				}

			} else {
				closeProgress();
				Toast.makeText(HDGLMainActivity.this, "登录CRM模块失败，请稍后再试", Toast.LENGTH_SHORT).show();
			}

		}

	}

	// 获取用户信息回调
	class UserInfoHttpsCallBack extends StringCallback {
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
			Toast.makeText(HDGLMainActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);
			if (EncryptUtil.backMix(t) != null) {
				Log.i("获取用户信息", EncryptUtil.backMix(t));

				try {
					// A raw JSON check first shows a toast with the server message for any code
					// other than "1000"; a parse error is only printed.
					if (!new JSONObject(EncryptUtil.backMix(t)).getString("returncode").equals("1000")) {
						if (new JSONObject(EncryptUtil.backMix(t)).getString("message") != null) {
							Toast.makeText(HDGLMainActivity.this,
									"获取用户信息失败" + new JSONObject(EncryptUtil.backMix(t)).getString("message"),
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(HDGLMainActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
						}

					}
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				// The dialog closes here on every unmixed response, whether or not the code means
				// success.
				closeProgress();
				re1 = gson.fromJson(EncryptUtil.backMix(t), Service_result.class);

				if (re1.getReturncode().equals("1000")) {

					// The message map is turned back into JSON and parsed into User_result so its
					// fields can be stored one by one.
					user_info = gson.fromJson(new Gson().toJson(re1.getMessage()), User_result.class);
					SharedPreferencesUtil.putString(HDGLMainActivity.this, "userdepIdinfo", "userdepIdinfo_key",
							user_info.getDepId());
					SharedPreferencesUtil.putString(HDGLMainActivity.this, "userempNameinfo", "userempNameinfo_key",
							user_info.getEmpName());
					SharedPreferencesUtil.putString(HDGLMainActivity.this, "userempIdinfo", "userempIdinfo_key",
							user_info.getEmpId());
					SharedPreferencesUtil.putString(HDGLMainActivity.this, "userdepNameinfo", "userdepNameinfo_key",
							user_info.getDepName());
					SharedPreferencesUtil.putString(HDGLMainActivity.this, "userIdinfo", "userIdinfo_key",
							user_info.getUserId());
					SharedPreferencesUtil.putString(HDGLMainActivity.this, "jobidinfo", "jobidinfo_key",
							user_info.getJobId());
					SharedPreferencesUtil.putString(HDGLMainActivity.this, "jobnameinfo", "jobnameinfo_key",
							user_info.getJobName());
					// The stored user name is the fixed name sent at login, not a value from the
					// response.
					SharedPreferencesUtil.putString(HDGLMainActivity.this, "userNameinfo", "userNameinfo_key",
							"demo_user");
					// Set before initData, so a recreated screen skips login until an exit path
					// clears the flag.
					SharedPreferencesUtil.putIsCrmLogin(HDGLMainActivity.this, true);

					// The pager is built only now, after the profile has been stored.
					initData();

				}
			} else {
				closeProgress();
				Toast.makeText(HDGLMainActivity.this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
			}

		}

	}

	// 获取权限回调
	class PermissionHttpsCallBack extends StringCallback {
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);
			// TextUtils.isEmpty treats both a null and an empty unmixed response as failure.
			if (!TextUtils.isEmpty(EncryptUtil.backMix(t))) {
				re = gson.fromJson(EncryptUtil.backMix(t), Service_result.class);
				if (re.getReturncode().equalsIgnoreCase("1000")) {
					List<CrmResourceBo> rs = new ArrayList<CrmResourceBo>();
					rs = gson.fromJson(new Gson().toJson(re.getMessage()),
							new TypeToken<ArrayList<CrmResourceBo>>() {
							}.getType());
					if (rs != null && !rs.isEmpty()) {
						// Each top-level resource code sets at most one flag; flags are only ever
						// written true here, so any set in an earlier run stay set.
						for (CrmResourceBo o : rs) {
							if (o.getResourceCode().equals("00101")) {
								SharedPreferencesUtil.putBoolean(HDGLMainActivity.this, "hdglinfo", "hdglinfo_key",
										true);
							}
							if (o.getResourceCode().equals("00102")) {
								SharedPreferencesUtil.putBoolean(HDGLMainActivity.this, "fwqqinfo", "fwqqinfo_key",
										true);
							}
							if (o.getResourceCode().equals("00103")) {
								SharedPreferencesUtil.putBoolean(HDGLMainActivity.this, "sjglinfo", "sjglinfo_key",
										true);
							}
							if (o.getResourceCode().equals("00104")) {
								SharedPreferencesUtil.putBoolean(HDGLMainActivity.this, "zhcxinfo", "zhcxinfo_key",
										true);

							}
							List<CrmResourceBo> rs1 = new ArrayList<CrmResourceBo>();
							// Each resource's children are re-serialized and parsed the same way,
							// and each child code can set at most one flag.
							rs1 = gson.fromJson(new Gson().toJson(o.getChildren()),
									new TypeToken<ArrayList<CrmResourceBo>>() {
									}.getType());
							if (rs1 != null && !rs1.isEmpty()) {
								for (CrmResourceBo o1 : rs1) {

									if (o1.getResourceCode().equals("0010203")) {
										SharedPreferencesUtil.putBoolean(HDGLMainActivity.this, "dbrwinfo",
												"dbrwinfo_key", true);
									}
									if (o1.getResourceCode().equals("0010204")) {
										SharedPreferencesUtil.putBoolean(HDGLMainActivity.this, "ybrwinfo",
												"ybrwinfo_key", true);
									}
									if (o1.getResourceCode().equals("0010202")) {
										SharedPreferencesUtil.putBoolean(HDGLMainActivity.this, "flqqlrinfo",
												"flqqlrinfo_key", true);
									}
									if (o1.getResourceCode().equals("0010201")) {
										SharedPreferencesUtil.putBoolean(HDGLMainActivity.this, "fwqqcxinfo",
												"fwqqcxinfo_key", true);
									}
									if (o1.getResourceCode().equals("0010104")) {
										SharedPreferencesUtil.putBoolean(HDGLMainActivity.this, "hdtjinfo",
												"hdtjinfo_key", true);
									}
									if (o1.getResourceCode().equals("0010205")) {
										SharedPreferencesUtil.putBoolean(HDGLMainActivity.this, "fwtjinfo",
												"fwtjinfo_key", true);
									}
									if (o1.getResourceCode().equals("0010102")) {
										SharedPreferencesUtil.putBoolean(HDGLMainActivity.this, "xzhdinfo",
												"xzhdinfo_key", true);
									}
									if (o1.getResourceCode().equals("0010101")) {
										SharedPreferencesUtil.putBoolean(HDGLMainActivity.this, "hdcxinfo",
												"hdcxinfo_key", true);
									}
									if (o1.getResourceCode().equals("0010301")) {
										SharedPreferencesUtil.putBoolean(HDGLMainActivity.this, "xzsjinfo",
												"xzsjinfo_key", true);
									}
									if (o1.getResourceCode().equals("0010302")) {
										SharedPreferencesUtil.putBoolean(HDGLMainActivity.this, "wdsjinfo",
												"wdsjinfo_key", true);
									}
									if (o1.getResourceCode().equals("0010401")) {
										SharedPreferencesUtil.putBoolean(HDGLMainActivity.this, "htcxinfo",
												"htcxinfo_key", true);
									}

								}

							}
						}
					}

				} else {
					// Code "1004" shows nothing; any other failure code shows the server message
					// as a toast.
					if (re.getReturncode().equalsIgnoreCase("1004")) {

					} else {
						Toast.makeText(getApplicationContext(), re.getMessage() + "", Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				// An empty or unreadable permission response only shows a toast; no flags change.
				Toast.makeText(HDGLMainActivity.this, "获 取权限信息失败", Toast.LENGTH_SHORT).show();
			}

		}
	}

}
