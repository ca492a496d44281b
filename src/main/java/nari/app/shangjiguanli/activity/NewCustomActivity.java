/*
 * Runs a form for adding a potential customer: the user types a name and an address, picks an
 * industry and a customer category from code lists fetched by category code, and picks a province
 * only while the country text is the preset China value. Each server call wraps a parameter object
 * in an envelope carrying a service code and the token, mixes it with EncryptUtil, URL-encodes it
 * into a jsonStr query parameter and sends a GET to an address read from preferences. Three inner
 * callbacks unmix the replies: the list and province callbacks build selection dialogs bound to
 * the target text views, and the save callback stores the new customer in the "sjedit" preferences
 * and opens NewBusinessActivity. The industry and province ids sent on save are read through
 * getters, and within this class only the public setters assign them.
 */
package nari.app.shangjiguanli.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import nari.app.shangjiguanli.R;
import nari.app.shangjiguanli.bean.CPBMbo;
import nari.app.shangjiguanli.bean.CrmBMbo;
import nari.app.shangjiguanli.bean.Ggdmbo;
import nari.app.shangjiguanli.bean.QzkehuBO;
import nari.app.shangjiguanli.dialog.CountyDialog;
import nari.app.shangjiguanli.dialog.ListDialog;
import nari.app.shangjiguanli.util.City;
import nari.app.shangjiguanli.util.EncryptUtil;
import nari.app.shangjiguanli.util.ParameterObject;
import nari.app.shangjiguanli.util.Service_result;
import nari.app.shangjiguanli.util.SharedPreferencesUtil;
import nari.app.shangjiguanli.util.TokenUtil;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import nari.app.shangjiguanli.util.UserInfoUtil;
import nari.app.shangjiguanli.util.UserResult;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class NewCustomActivity extends Activity {
	private RelativeLayout Laytitle;
	private RelativeLayout layCustom, layProfession, layGjdq, laySszxx;
	private EditText etName, etAddress;
	private TextView tvRight, tvTitle, tvCustom, tvProfeession, tvGjdq,
			tvSszxx;
	private LinearLayout layBack;
	/**
	 * The two Str fields hold trimmed snapshots of the edit texts, while hyflid, gjdqid and sfid
	 * hold selected code ids that are null until a setter is called.
	 */
	private String etNameStr, etAddressStr, hyflid, gjdqid, sfid;
	private ProgressDialog mProgressDialog;
	private ListDialog dialog;
	private CountyDialog countyDialog;
	/**
	 * Shared by the list and save callbacks, so it always holds the most recent parsed reply of
	 * either kind.
	 */
	private Service_result re;
	private List<Ggdmbo> htdwlist2 = new ArrayList<Ggdmbo>();
	private Gson gson = new Gson();
	ArrayList<CPBMbo> gjdq_List = new ArrayList<CPBMbo>();
	/**
	 * Reused for every province load and cleared first, so repeated taps on the province row do
	 * not pile up duplicate entries.
	 */
	private ArrayList<CrmBMbo> sf_List = new ArrayList<CrmBMbo>();
	/**
	 * One customer object is reused across save attempts; each attempt overwrites every field it
	 * sends.
	 */
	private QzkehuBO qzkhbo = new QzkehuBO();

	public String getHyflid() {
		return hyflid;
	}

	public void setHyflid(String hyflid) {
		this.hyflid = hyflid;
	}

	public String getGjdqid() {
		return gjdqid;
	}

	public void setGjdqid(String gjdqid) {
		this.gjdqid = gjdqid;
	}

	public String getSfid() {
		return sfid;
	}

	public void setSfid(String sfid) {
		this.sfid = sfid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_custom_activity);

		layCustom = (RelativeLayout) findViewById(R.id.new_business_3);
		layProfession = (RelativeLayout) findViewById(R.id.new_business_2);
		layGjdq = (RelativeLayout) findViewById(R.id.new_business_4);
		laySszxx = (RelativeLayout) findViewById(R.id.new_business_5);
		etName = (EditText) findViewById(R.id.custom_name);
		tvProfeession = (TextView) findViewById(R.id.tv_pofession);
		tvCustom = (TextView) findViewById(R.id.tv_customtype);
		tvGjdq = (TextView) findViewById(R.id.qzkh_gjdq_tv);
		tvSszxx = (TextView) findViewById(R.id.qzkh_sszxx_tv);
		etAddress = (EditText) findViewById(R.id.value_address);
		// These reads happen before the user types anything; the values are read again just before
		// submission, so these early snapshots never reach the request.
		etNameStr = etName.getText().toString().trim();
		etAddressStr = etAddress.getText().toString().trim();
		// Limits the address to ASCII letters, digits and characters in the CJK unified ideograph
		// range by dropping the last character whenever the text stops matching.
		etAddress.addTextChangedListener(new TextWatcher() {
			// Holds the text as it was before each edit, so afterTextChanged can ignore the pass
			// caused by a change that leaves the text the same.
			String tmp = "";

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Keeps the cursor at the end, including after the watcher's own setText below,
				// which would otherwise move it.
				etAddress.setSelection(s.length());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				tmp = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				if (str.equals(tmp)) {
					return;
				}
				// The trailing star lets the empty string match, so clearing the field is
				// accepted; each setText re-enters the watcher, so pasting "ab#!" is trimmed to
				// "ab#" and then to "ab" before it matches.
				if (!s.toString().matches("^([A-Za-z0-9]|[\u4E00-\u9FA5])*$")) {
					// Only the last character is removed, so for "a#b" the first pass gives "a#",
					// which still fails, and the next pass gives "a".
					if (str.length() > 1) {
						etAddress.setText(str.subSequence(0, str.length() - 1));
					} else {
						etAddress.setText("");
					}
				}
			}
		});
		setListener();
		initActionBar();
	}

	private void setListener() {
		layProfession.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Category code "010" requests the industry list; ListHttpsCallBack routes the
				// reply by this code to the industry text view.
				getList("010");
			}
		});
		layCustom.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Category code "011" requests the customer category list, routed to the customer
				// type text view.
				getList("011");
			}
		});

		// Preset country text; layGjdq has no listener in this class, so this value stays and
		// keeps the province picker enabled.
		tvGjdq.setText("中国");

		laySszxx.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The province list is fetched only when the country text equals the preset value;
				// any other non-empty country gets a "no province data" toast.
				if (TextUtils.isEmpty(tvGjdq.getText().toString())) {
					Toast.makeText(getApplicationContext(), "国家/地区不能为空！",
							Toast.LENGTH_SHORT).show();
				} else if (tvGjdq.getText().toString().equals("中国")) {
					initsszxs();
				} else {
					Toast.makeText(getApplicationContext(), "暂无省市信息",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void initActionBar() {
		Laytitle = (RelativeLayout) findViewById(R.id.password_title_layout);
		tvTitle = (TextView) Laytitle
				.findViewById(R.id.actionbar_sjgl_title_tv);
		tvRight = (TextView) Laytitle.findViewById(R.id.actionbar_sjgl_right_tv);
		tvTitle.setText("新增潜在客户");
		tvRight.setText("保存");
		layBack = (LinearLayout) Laytitle.findViewById(R.id.layBack);
		layBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in a fixed order and stop at the first empty field; they test
				// untrimmed text, while the values submitted below are trimmed.
				if (TextUtils.isEmpty(etName.getText().toString())) {
					Toast.makeText(getApplicationContext(), "客户名称不能为空！",
							Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(tvProfeession.getText()
						.toString())) {
					Toast.makeText(getApplicationContext(), "行业不能为空！",
							Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(tvSszxx.getText().toString())) {
					Toast.makeText(getApplicationContext(), "省份不能为空！",
							Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(tvGjdq.getText().toString())) {
					Toast.makeText(getApplicationContext(), "国家/地区不能为空！",
							Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(etAddress.getText().toString())) {
					Toast.makeText(getApplicationContext(), "地址不能为空！",
							Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(tvCustom.getText().toString())) {
					Toast.makeText(getApplicationContext(), "客户分类不能为空！",
							Toast.LENGTH_SHORT).show();
				} else {
					// Shown before the request and closed through closeProgress in every branch of
					// QzHttpsCallBack.
					mProgressDialog = new ProgressDialog(NewCustomActivity.this);
					mProgressDialog.setMessage("正在提交...");
					mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgressDialog.show();
					etNameStr = etName.getText().toString().trim();
					etAddressStr = etAddress.getText().toString().trim();
					qzkhbo.setName(etNameStr);
					qzkhbo.setHy(getHyflid());
					qzkhbo.setDzlx("");
					// The country is sent as this fixed code whatever the country text view shows.
					qzkhbo.setCountry("200201");
					qzkhbo.setProvince(getSfid());
					qzkhbo.setZipcode("");
					qzkhbo.setAddr(etAddressStr);
					qzkhbo.setJobId(UserInfoUtil.getJobid(NewCustomActivity.this));

					// The customer object is serialized to JSON and stored as a string value, and
					// that parameter is serialized again inside the envelope, so the customer is
					// JSON-encoded twice before mixing.
					ParameterObject pamet = new ParameterObject();
					pamet.setName("customerInfo");
					pamet.setType("object");
					pamet.setVaule(new Gson().toJson(qzkhbo));

					UnifiedEntranceBo ub1 = new UnifiedEntranceBo();
					// Service code for adding a customer; the envelope says "post" even though the
					// transport below is a GET.
					ub1.setCode("00603");
					ub1.setRequesttype("post");
					ub1.setItemJson(new Gson().toJson(pamet));
					ub1.setToken(TokenUtil.getTokenValue(NewCustomActivity.this));
					String str = EncryptUtil.mix(new Gson().toJson(ub1));
					try {
						// URL-encoding with UTF-8 lets the mixed string travel in the query
						// string; every Java platform supports UTF-8, so the catch below is not
						// reached in practice.
						String json = "jsonStr=" + URLEncoder.encode(str, "UTF-8");
						// The base address joins the IP preference, whose default already includes
						// the scheme and trailing colon, with the PORT preference and the API
						// path.
						OkHttpUtils
								.get(PreferenceUtil.getSharedPreference("IP",
										"http://203.0.113.10:")
										+ PreferenceUtil.getSharedPreference("PORT",
										"8081")
										+ HttpAPI.APP_BUSINESS_OTHER + "?" + json)
								.execute(new QzHttpsCallBack());
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	// 按类别编码获取公共代码
	private void getList(String lbbm) {
		// Sends the category code as a string parameter under service code "00105"; the reply goes
		// to ListHttpsCallBack.
		ParameterObject po1 = new ParameterObject();
		po1.setType("string");
		po1.setName("lbbm");
		po1.setVaule(lbbm);
		UnifiedEntranceBo ub1 = new UnifiedEntranceBo();
		ub1.setCode("00105");
		ub1.setRequesttype("get");
		ub1.setItemJson(new Gson().toJson(po1));
		ub1.setToken(TokenUtil.getTokenValue(NewCustomActivity.this));
		String str = EncryptUtil.mix(new Gson().toJson(ub1));
		try {
			String json = "jsonStr=" + URLEncoder.encode(str, "UTF-8");
			OkHttpUtils
					.get(PreferenceUtil.getSharedPreference("IP",
							"http://203.0.113.10:")
							+ PreferenceUtil.getSharedPreference("PORT", "8081")
							+ HttpAPI.APP_BUSINESS_OTHER + "?" + json)
					.execute(new ListHttpsCallBack());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests the province list under service code "00106" with flag "1"; the reply goes to
	 * SfHttpsCallBack.
	 */
	private void initsszxs() {
		ParameterObject po1 = new ParameterObject();
		po1.setType("string");
		po1.setName("flag");
		po1.setVaule("1");
		UnifiedEntranceBo ub = new UnifiedEntranceBo();
		ub.setToken(TokenUtil.getTokenValue(NewCustomActivity.this));
		ub.setCode("00106");
		ub.setRequesttype("post");
		ub.setItemJson(new Gson().toJson(po1));
		String str = EncryptUtil.mix(new Gson().toJson(ub));
		try {
			String json = "jsonStr=" + URLEncoder.encode(str, "UTF-8");
			OkHttpUtils
					.get(PreferenceUtil.getSharedPreference("IP",
							"http://203.0.113.10:")
							+ PreferenceUtil.getSharedPreference("PORT", "8081")
							+ HttpAPI.APP_BUSINESS_OTHER + "?" + json)
					.execute(new SfHttpsCallBack());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ignores null or empty input; on return code "1000" it maps each City's posid and root to a
	 * code entry's dmbm and dmmc and builds a CountyDialog bound to the province text view.
	 */
	protected void parserJson(String result) {
		if (!TextUtils.isEmpty(result)) { // 省份数据
			UserResult bo = new Gson().fromJson(result, UserResult.class);
			if (bo.getReturncode().equalsIgnoreCase("1000")) {
				sf_List.clear();
				ArrayList<City> crmList = new ArrayList<City>();
				crmList = new Gson().fromJson(new Gson().toJson(bo.getMessage()),
						new TypeToken<ArrayList<City>>() {
						}.getType());
				// An empty list skips the loop, but the dialog below is still built with the
				// cleared, empty list.
				if (crmList.size() > 0) {
					for (int i = 0; i < crmList.size(); i++) {
						CrmBMbo crmMob = new CrmBMbo();
						crmMob.setDmbm(crmList.get(i).getPosid());
						crmMob.setDmmc(crmList.get(i).getRoot());
						sf_List.add(crmMob);
					}
				}
				countyDialog = new CountyDialog(NewCustomActivity.this,
						tvSszxx, "省份选择", sf_List, 2);
			} else if (bo.getReturncode().equalsIgnoreCase("1004")) {

			} else {
				Toast.makeText(getApplicationContext(),
						new Gson().toJson(bo.getMessage()), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * Setting the field to null after dismissing makes a second call do nothing, which matters
	 * because several callback branches call this.
	 */
	protected void closeProgress() { // 关闭progressdialog
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * Handles the province reply; onError only delegates to the base callback, so a failed request
	 * shows no message here.
	 */
	class SfHttpsCallBack extends StringCallback {
		@Override
		public void onError(boolean isFromCache, Call call,
				@android.support.annotation.Nullable Response response,
				@android.support.annotation.Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
		}

		@Override
		public void onResponse(boolean isFromCache, String s, Request request,
				Response response) {
			super.onResponse(isFromCache, s, request, response);
			// A null unmix result gives the failure toast, while an empty string reaches
			// parserJson, which ignores it.
			if (EncryptUtil.backMix(s) != null) {
				String backJson = EncryptUtil.backMix(s);
				parserJson(backJson);
			} else {
				Toast.makeText(NewCustomActivity.this, "获取省份失败",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Handles replies for both code lists; TextUtils.isEmpty sends both a null and an empty unmix
	 * result to the failure toast.
	 */
	class ListHttpsCallBack extends StringCallback {

		@Override
		public void onError(boolean isFromCache, Call call,
				@android.support.annotation.Nullable Response response,
				@android.support.annotation.Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
		}

		@Override
		public void onResponse(boolean isFromCache, String s, Request request,
				Response response) {
			super.onResponse(isFromCache, s, request, response);
			if (!TextUtils.isEmpty(EncryptUtil.backMix(s))) {
				re = gson.fromJson(EncryptUtil.backMix(s), Service_result.class);
				Log.i("公共代码", EncryptUtil.backMix(s));
				if (re.getReturncode().equalsIgnoreCase("1000")) {
					htdwlist2.clear();
					// The cleared list is replaced by a newly parsed one, and the first item's
					// category code picks which text view the dialog fills, so one callback serves
					// both pickers.
					htdwlist2 = (List<Ggdmbo>) gson.fromJson(
							new Gson().toJson(re.getMessage()),
							new TypeToken<ArrayList<Ggdmbo>>() {
							}.getType());
					if (htdwlist2.get(0).getDmlbbm().equals("010")) {
						dialog = new ListDialog(NewCustomActivity.this, tvProfeession,
								"行业分类", htdwlist2);
					} else if (htdwlist2.get(0).getDmlbbm().equals("011")) {
						dialog = new ListDialog(NewCustomActivity.this, tvCustom,
								"客户分类", htdwlist2);
					}
				} else if (re.getReturncode().equalsIgnoreCase("1004")) {

				} else {
					Toast.makeText(getApplicationContext(),
							re.getMessage() + "", Toast.LENGTH_SHORT).show();
				}

			} else {
				Toast.makeText(NewCustomActivity.this, "获取公共代码失败",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	/**
	 * Handles the save reply; every branch, including onError, closes the progress dialog.
	 */
	class QzHttpsCallBack extends StringCallback {

		@Override
		public void onError(boolean isFromCache, Call call,
				@android.support.annotation.Nullable Response response,
				@android.support.annotation.Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
			Toast.makeText(NewCustomActivity.this, "新增潜在客户失败",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onResponse(boolean isFromCache, String s, Request request,
				Response response) {
			super.onResponse(isFromCache, s, request, response);
			if (!TextUtils.isEmpty(EncryptUtil.backMix(s))) {
				re = gson.fromJson(EncryptUtil.backMix(s), Service_result.class);
				Log.i("新增潜在客户", EncryptUtil.backMix(s));
				// Code "1000" means the customer was created, and the reply message is then used
				// as the new customer's id.
				if (re.getReturncode().equals("1000")) {
					Toast.makeText(getApplicationContext(), "新增成功",
							Toast.LENGTH_SHORT).show();
					closeProgress();

					Intent intent = new Intent();
					intent.setClass(NewCustomActivity.this,
							NewBusinessActivity.class);
					intent.putExtra("kh_obj_id", re.getMessage().toString());
					intent.putExtra("kh_name", etName.getText().toString());
					intent.putExtra("hyid", getHyflid());
					intent.putExtra("flag", "NewCustomActivity");

					// The id, name and industry id are written to the "sjedit" preference group
					// and result 10221 is set whether or not the sjeditcode flag is true.
					if (SharedPreferencesUtil.getBoolean(
							NewCustomActivity.this, "sjedit", "sjeditcode",
							false) == false) {
						SharedPreferencesUtil.putString(NewCustomActivity.this,
								"sjedit", "objid", re.getMessage().toString());
						SharedPreferencesUtil.putString(NewCustomActivity.this,
								"sjedit", "kh_name", etName.getText()
										.toString());
						SharedPreferencesUtil.putString(NewCustomActivity.this,
								"sjedit", "hyid", getHyflid());

						NewCustomActivity.this.setResult(10221);

					} else {
						SharedPreferencesUtil.putString(NewCustomActivity.this,
								"sjedit", "objid", re.getMessage().toString());
						SharedPreferencesUtil.putString(NewCustomActivity.this,
								"sjedit", "kh_name", etName.getText()
										.toString());
						SharedPreferencesUtil.putString(NewCustomActivity.this,
								"sjedit", "hyid", getHyflid());

						NewCustomActivity.this.setResult(10221);
					}

					// The next screen starts before this one finishes, so the caller receives
					// result 10221 only after NewBusinessActivity is already launched.
					startActivity(intent);
					finish();
				} else if (re.getReturncode().equals("1018")) {
					closeProgress();
					Toast.makeText(getApplicationContext(), "客户已存在，请检查输入名称!",
							Toast.LENGTH_LONG).show();
				} else if (re.getReturncode().equalsIgnoreCase("1004")) {
					closeProgress();
				} else {
					closeProgress();
					Toast.makeText(
							getApplicationContext(),
							"请求异常！"
									+ new Gson().toJson(re.getMessage()),
							Toast.LENGTH_SHORT).show();
				}

			} else {
				// A null or empty unmix result is treated the same as a network error.
				closeProgress();
				Toast.makeText(NewCustomActivity.this, "新增潜在客户失败",
						Toast.LENGTH_SHORT).show();
			}

		}
	}
}
