/*
 * Shows one leader schedule entry and lets the user create, edit, delete or only view it. `init`
 * reads the intent extras and binds the views. When `LDRC_ISEdit` is true it attaches the editing
 * listeners; otherwise it locks the inputs. It then either loads an existing entry from the server
 * via `initData` or fills morning defaults for a new one. `commitData_save` checks the fields in a
 * fixed order, builds a JSON body from the form plus `Arrusers` or the leader dialog's selection,
 * and posts it to the save or update endpoint. Load, save and delete share the static check map of
 * `LingDaoRiCheng_Dialog_LingDao_Adapter`, which `onBackPressed` clears. The activity reports an
 * `isRevise` flag back to its caller through the result intent.
 */
package nari.app.lingdaoricheng.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import nari.app.lingdaoricheng.adapter.LingDaoRiCheng_Dialog_LingDao_Adapter;
import nari.app.lingdaoricheng.dialog.BaseDialog;
import nari.app.lingdaoricheng.dialog.MyTimePicker;
import nari.app.schedule.R;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.JsonUtils;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.timepick.PickTimeDialog;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: 领导日程编辑/新建
 */
public class LDRC_EditorNew_MainActivity extends BaseActivity implements View.OnClickListener, PickTimeDialog.OnTimePickedListener {
	private TextView tv_title;
	private RelativeLayout r_back;

	private ProgressDialog mProgressDialog;
	private String TAG = LDRC_EditorNew_MainActivity.class.getSimpleName();
	/**
	 * Assigned in `commitData_save` and read by its callbacks for logging, so they log the most
	 * recently built address.
	 */
	private String URL;
	/**
	 * Comes from the intent; it is sent when loading, updating and deleting, and left out of the
	 * body when creating.
	 */
	private String scheduleId;
	private ImageView ldrc_iv_delete;//删除
	private RelativeLayout ldrc_rv_lingdao;
	private TextView ldrc_tv_lingdao;//出席领导
	private TextView ldrc_tv_qsrq;// 起始日期
	private TextView ldrc_tv_zzrq;//终止日期
	private RadioButton ldrc_rb_shangwu;//上午
	private RadioButton ldrc_rb_xiawu;//下午
	private RadioButton ldrc_rb_quantian;//全天
	private TextView ldrc_tv_qssj;//起始时间
	private TextView ldrc_tv_zzsj;//终止时间
	private EditText ldrc_et_didian;//地点
	private EditText ldrc_et_zhuti;//主题
	private EditText ldrc_et_zbbm;//主办部门
	private EditText ldrc_et_phbm;//配合部门
	private RadioButton ldrc_rb_chuchai;//出差、休假
	private RadioButton ldrc_rb_buchuchai;//不出差，不休
	private Button ldrc_bt_queren;//确定
	private PickTimeDialog pickTimeDialog;
	/**
	 * Picks the save endpoint over the update endpoint. It also decides whether `init` loads
	 * server data and what happens after a successful submit.
	 */
	private boolean isNewCreat;

	/**
	 * Filled by `initData` from the server's users array. It is submitted as the leader list only
	 * when the leader dialog was never opened.
	 */
	private ArrayList<HashMap<String, String>> Arrusers = new ArrayList<>();
	/**
	 * Filled by `initData` from the `deptHost` array, one map per host department.
	 */
	private ArrayList<HashMap<String, String>> ArrdeptHost = new ArrayList<>();
	/**
	 * Filled by `initData` from the `depts` array, one map per partner department.
	 */
	private ArrayList<HashMap<String, String>> Arrdepts = new ArrayList<>();

	/**
	 * Rebuilt on each tap of the leader field. Once it is non-null, its `ldrc_selected_list`
	 * replaces `Arrusers` in the submitted body.
	 */
	private BaseDialog dialog;
	/**
	 * Becomes true after any server reply to a save, update or delete, and is then passed back to
	 * the caller in the result intent.
	 */
	private boolean isRevise = false ;

	@Override
	public void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_main_edit_new);
		scheduleId = getIntent().getStringExtra("scheduleId");
		isNewCreat = getIntent().getBooleanExtra("isNewCreat", false);
		// The selected date, shown as the initial start and end date text in both modes.
		String seldeta = getIntent().getStringExtra("seldeta");

		r_back = (RelativeLayout) findViewById(R.id.r_back);
		r_back.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		// Non-cancelable spinner; each request shows it and both of its callbacks cancel it, so
		// the user cannot act while a request is pending.
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage("正在处理中...");
		mProgressDialog.setCancelable(false);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		ldrc_iv_delete = (ImageView) findViewById(R.id.ldrc_iv_delete);

		ldrc_rv_lingdao = (RelativeLayout) findViewById(R.id.ldrc_rv_lingdao);
		ldrc_tv_lingdao = (TextView) findViewById(R.id.ldrc_tv_lingdao);

		ldrc_tv_qsrq = (TextView) findViewById(R.id.ldrc_tv_qsrq);
		//初始值为选中日期
		ldrc_tv_qsrq.setText(seldeta);
		ldrc_tv_zzrq = (TextView) findViewById(R.id.ldrc_tv_zzrq);
		//初始值为选中日期
		ldrc_tv_zzrq.setText(seldeta);
		ldrc_rb_shangwu = (RadioButton) findViewById(R.id.ldrc_rb_shangwu);
		// The three time-slot radios get the listener in every mode; read-only mode later makes
		// them non-clickable instead of removing it.
		ldrc_rb_shangwu.setOnClickListener(this);
		ldrc_rb_xiawu = (RadioButton) findViewById(R.id.ldrc_rb_xiawu);
		ldrc_rb_xiawu.setOnClickListener(this);
		ldrc_rb_quantian = (RadioButton) findViewById(R.id.ldrc_rb_quantian);
		ldrc_rb_quantian.setOnClickListener(this);
		ldrc_tv_qssj = (TextView) findViewById(R.id.ldrc_tv_qssj);
		ldrc_tv_zzsj = (TextView) findViewById(R.id.ldrc_tv_zzsj);

		ldrc_et_didian = (EditText) findViewById(R.id.ldrc_et_didian);
		ldrc_et_zhuti = (EditText) findViewById(R.id.ldrc_et_zhuti);
		ldrc_et_zbbm = (EditText) findViewById(R.id.ldrc_et_zbbm);
		ldrc_et_phbm = (EditText) findViewById(R.id.ldrc_et_phbm);

		ldrc_rb_chuchai = (RadioButton) findViewById(R.id.ldrc_rb_chuchai);
		ldrc_rb_buchuchai = (RadioButton) findViewById(R.id.ldrc_rb_buchuchai);
		ldrc_bt_queren = (Button) findViewById(R.id.ldrc_bt_queren);

		// Only in edit mode do the delete icon, leader field, date and time fields and confirm
		// button receive clicks. In read-only mode they stay inert and the delete and confirm
		// controls are hidden.
		if (LDRC_ISEdit) {
			tv_title.setText("编辑日程");
			ldrc_iv_delete.setOnClickListener(this);
			ldrc_tv_lingdao.setOnClickListener(this);
			ldrc_tv_qsrq.setOnClickListener(this);
			ldrc_tv_zzrq.setOnClickListener(this);
			ldrc_tv_qssj.setOnClickListener(this);
			ldrc_tv_zzsj.setOnClickListener(this);
			ldrc_bt_queren.setOnClickListener(this);
		}else {
			tv_title.setText("日程详情");
			ldrc_rb_shangwu.setClickable(false);
			ldrc_rb_xiawu.setClickable(false);
			ldrc_rb_quantian.setClickable(false);
			ldrc_et_didian.setEnabled(false);
			ldrc_et_zhuti.setEnabled(false);
			ldrc_et_zbbm.setEnabled(false);
			ldrc_et_phbm.setEnabled(false);
			ldrc_rb_chuchai.setClickable(false);
			ldrc_rb_buchuchai.setClickable(false);
			ldrc_iv_delete.setVisibility(View.GONE);
			ldrc_bt_queren.setVisibility(View.INVISIBLE);

		}

		// Loading is asynchronous, so until the reply arrives an existing entry shows the
		// `seldeta` dates set above. A new entry gets the same 09:00–12:00 morning preset that
		// tapping the morning radio gives.
		if (!isNewCreat) {
			initData(scheduleId);
		} else {
			ldrc_tv_qsrq.setText(seldeta);
			ldrc_tv_zzrq.setText(seldeta);
			ldrc_rb_shangwu.setChecked(true);
			ldrc_tv_qssj.setText("09:00");
			ldrc_tv_zzsj.setText("12:00");
		}

		// A default result, so a caller whose user leaves before any server reply receives
		// `isRevise` false; the request callbacks overwrite it later.
		Intent intent = new Intent();
		intent.putExtra("isRevise",isRevise);
		setResult(RESULT_CANCELED,intent);
	}

	/**
	 * Checks, in order: start time, end time, title, address, start date, end date, leader, host
	 * department. The first empty one shows a toast and returns before any request is sent, and
	 * the progress dialog appears only after all of them pass. The partner department is not
	 * checked, so an empty field is sent as an empty `deptName`.
	 */
	private void commitData_save() {
		JSONObject params = new JSONObject();
		JSONObject leaderScheduleVO = new JSONObject();
		if (!TextUtils.isEmpty(ldrc_tv_qssj.getText().toString())) {
			leaderScheduleVO.put("beginTime", ldrc_tv_qssj.getText().toString());
		}else {
			ShowToast("请选择开始时间");
			return;
		}

		if (!TextUtils.isEmpty(ldrc_tv_zzsj.getText().toString())) {
			leaderScheduleVO.put("endTime", ldrc_tv_zzsj.getText().toString());
		}else {
			ShowToast("请选择结束时间");
			return;
		}

		if (!TextUtils.isEmpty(ldrc_et_zhuti.getText().toString())) {
			leaderScheduleVO.put("scheduleTitle", ldrc_et_zhuti.getText().toString());
		}else {
			ShowToast("请输入主题");
			return;
		}

		if (!TextUtils.isEmpty(ldrc_et_didian.getText().toString())) {
			leaderScheduleVO.put("scheduleAddress", ldrc_et_didian.getText().toString());
		}else {
			ShowToast("请输入地点");
			return;
		}


		if(!TextUtils.isEmpty(ldrc_tv_qsrq.getText().toString())){
			leaderScheduleVO.put("beginDate", ldrc_tv_qsrq.getText().toString());
		}else{
			ShowToast("请选择开始日期");
			return;
		}

		if(!TextUtils.isEmpty(ldrc_tv_zzrq.getText().toString())){
			leaderScheduleVO.put("endDate", ldrc_tv_zzrq.getText().toString());
		}else{
			ShowToast("请选择结束日期");
			return;
		}

		// Only an update carries the id; the save endpoint receives an entry without one.
		if (!isNewCreat) {
			leaderScheduleVO.put("scheduleId", scheduleId);
		}

		// `isTravel` is "0" only when the no-travel radio is checked, so it is "1" when neither
		// radio is checked.
		if (ldrc_rb_buchuchai.isChecked()) {
			leaderScheduleVO.put("isTravel", "0");
		}else{
			leaderScheduleVO.put("isTravel", "1");
		}

		// Morning, afternoon and all day map to `timeFlag` "0", "1" and "2". If no radio is
		// checked the key is left out.
		if (ldrc_rb_shangwu.isChecked()) {
			leaderScheduleVO.put("timeFlag", "0");
		}else if (ldrc_rb_xiawu.isChecked()) {
			leaderScheduleVO.put("timeFlag", "1");
		}else if (ldrc_rb_quantian.isChecked()) {
			leaderScheduleVO.put("timeFlag", "2");
		}

		params.put("leaderScheduleVO", leaderScheduleVO);

		// The check only looks at the leader text. The list itself comes from the dialog if it was
		// opened, otherwise from `Arrusers`; for example, editing an entry without tapping the
		// leader field sends back the users loaded by `initData`.
		if (!TextUtils.isEmpty(ldrc_tv_lingdao.getText().toString())) {
			if (dialog != null) {
				params.put("users", dialog.ldrc_selected_list);
			} else {
				params.put("users", Arrusers);
			}
		}else {
			ShowToast("请选择出席领导");
			return;
		}

		// The host department is sent as a one-element array with an empty `deptId`, the typed
		// text as its name, and `isHost` "0". Text built by `initData` from several departments
		// joins them with spaces, so they return as one name.
		if (!TextUtils.isEmpty(ldrc_et_zbbm.getText().toString())) {// 主办部门
			JSONArray deptHost = new JSONArray();
			HashMap<String, String> dept_item = new HashMap<String, String>();
			dept_item.put("deptId","");
			dept_item.put("deptName", ldrc_et_zbbm.getText().toString());
			dept_item.put("isHost", "0");
			deptHost.add(dept_item);
			params.put("deptHost", deptHost);
		}else{
			ShowToast("请输入主办部门");
			return;
		}

		// Built the same way as the host department but with `isHost` "1".
		JSONArray depts = new JSONArray();// 配合部门
		HashMap<String, String> dept_item = new HashMap<String, String>();
		dept_item.put("deptId","");
		dept_item.put("deptName", ldrc_et_phbm.getText().toString());
		dept_item.put("isHost", "1");
		depts.add(dept_item);
		params.put("depts", depts);
		mProgressDialog.show();

		// The base address is the stored IP followed by the stored port, each falling back to a
		// default from preferences, plus the save or update path.
		if(isNewCreat){
			URL = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.LDRC_saveSchedule;
		}else{
			URL= PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.LDRC_updateLeaderSchedule;
		}
		OkHttpUtils.post(URL).postJson(JsonUtils.jsonObjToString(params)).execute(new StringCallback() {
			@Override
			public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
				super.onError(isFromCache, call, response, e);
				mProgressDialog.cancel();
				ShowToast("服务连接失败");
				Log.e(TAG, URL + String.valueOf(e));

			}

			@Override
			public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
				super.onResponse(isFromCache, t, request, response);
				// This runs before the body is parsed, so even a reply reporting failure marks the
				// entry as revised for the caller.
				isRevise = true;
				Intent intent = new Intent();
				intent.putExtra("isRevise",isRevise);
				setResult(RESULT_CANCELED,intent);
				mProgressDialog.cancel();
				try {
					JSONObject jObject = JSONObject.parseObject(t);
					// A missing `successful` flag throws on unboxing and ends in the catch. When
					// it is false, nothing is shown and the screen stays open.
					if (jObject.getBoolean("successful")) {
						ShowToast(jObject.getString("resultValue"));
						// After a successful create the screen stays open for another entry, with
						// the leader checks cleared. A successful update leaves through
						// `onBackPressed`, which also clears them.
						if (isNewCreat) {
							LingDaoRiCheng_Dialog_LingDao_Adapter.isCheckMap.clear();
						}else{
							onBackPressed();
						}
					}

				} catch (Exception e) {
					ShowToast("服务连接失败");
					Log.e(TAG, URL + e.toString());
				}
			}
		});

	}

	/**
	 * Posts only `scheduleId`. On success it shows the server's message and leaves the screen; the
	 * result intent is updated first, so the caller sees `isRevise` true.
	 */
	private void deleteLeaderSchedule() {
		mProgressDialog.show();
		JSONObject params = new JSONObject();
		params.put("scheduleId", scheduleId);
		OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.LDRC_deleteLeaderSchedule)
				.postJson(JsonUtils.jsonObjToString(params)).execute(new StringCallback() {
			@Override
			public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
				super.onError(isFromCache, call, response, e);
				mProgressDialog.cancel();
				ShowToast("服务连接失败");
				Log.e(TAG, HttpAPI.LDRC_deleteLeaderSchedule + String.valueOf(e));

			}

			@Override
			public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
				super.onResponse(isFromCache, t, request, response);
				isRevise = true;
				Intent intent = new Intent();
				intent.putExtra("isRevise",isRevise);
				setResult(RESULT_CANCELED,intent);
				mProgressDialog.cancel();
				try {
					JSONObject jObject = JSONObject.parseObject(t);
					if (jObject.getBoolean("successful")) {
						ShowToast(jObject.getString("resultValue"));
						onBackPressed();
					}

				} catch (Exception e) {
					ShowToast("服务连接失败");
					Log.e(TAG, HttpAPI.LDRC_deleteLeaderSchedule + e.toString());
				}
			}
		});
	}

	/**
	 * Fetches one entry and copies `leaderScheduleVO`, `users`, `deptHost` and `depts` from
	 * `resultValue` into the form and the three lists. Any parse or field error shows one toast
	 * and leaves the fields filled so far as they are.
	 */
	private void initData(String scheduleId) {
		mProgressDialog.show();
		JSONObject params = new JSONObject();
		params.put("scheduleId", scheduleId);
		OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.getLeaderScheduleInfo)
				.postJson(JsonUtils.jsonObjToString(params)).execute(new StringCallback() {
			@Override
			public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
				super.onError(isFromCache, call, response, e);
				mProgressDialog.cancel();
				ShowToast("服务连接失败");
				Log.e(TAG, HttpAPI.getLeaderScheduleInfo + String.valueOf(e));

			}

			@Override
			public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
				super.onResponse(isFromCache, t, request, response);
				mProgressDialog.cancel();
				try {
					JSONObject jObject = JSONObject.parseObject(t);
					if (jObject.getBoolean("successful")) {
						JSONObject resultValue = jObject.getJSONObject("resultValue");

						JSONObject leaderScheduleVO = resultValue.getJSONObject("leaderScheduleVO");
						ldrc_tv_qssj.setText(leaderScheduleVO.getString("beginTime"));
						ldrc_tv_zzsj.setText(leaderScheduleVO.getString("endTime"));
						ldrc_et_zhuti.setText(leaderScheduleVO.getString("scheduleTitle"));
						ldrc_et_didian.setText(leaderScheduleVO.getString("scheduleAddress"));
						// Any value other than "0", including a missing one, checks the travel
						// radio.
						if ("0".equals(leaderScheduleVO.getString("isTravel"))) {
							ldrc_rb_buchuchai.setChecked(true);
						}else{
							ldrc_rb_chuchai.setChecked(true);
						}
						// An unknown or missing `timeFlag` leaves the radios as `init` set them.
						if ("0".equals(leaderScheduleVO.getString("timeFlag"))) {
							ldrc_rb_shangwu.setChecked(true);
						}else if ("1".equals(leaderScheduleVO.getString("timeFlag"))) {
							ldrc_rb_xiawu.setChecked(true);
						}else if ("2".equals(leaderScheduleVO.getString("timeFlag"))) {
							ldrc_rb_quantian.setChecked(true);
						}

						ldrc_tv_qsrq.setText(leaderScheduleVO.getString("beginDate"));
						ldrc_tv_zzrq.setText(leaderScheduleVO.getString("endDate"));
						leaderScheduleVO.getString("scheduleId");

						JSONArray users = resultValue.getJSONArray("users");
						// Each name is put in front of the previous text, so the display is in
						// reverse order: users A then B produce "B A ".
						String stringuser = "";
						if (users != null) {
							for (int i = 0; i < users.size(); i++) {
								HashMap<String, String> user = new HashMap<>();
								JSONObject jsonuser = (JSONObject) users.get(i);
								user.put("userId", jsonuser.getString("userId"));
								user.put("userName", jsonuser.getString("userName"));
								stringuser = jsonuser.getString("userName") + " " + stringuser;
								user.put("userPost", jsonuser.getString("userPost"));
								user.put("userOid", jsonuser.getString("userOid"));

								// Marks every position in `LDRC_All_MainActivity.allUsers` whose
								// `userName` matches, so the leader dialog opens with these users
								// pre-checked. Matching is by name, so users with the same name
								// are all marked.
								for (int j = 0; j < LDRC_All_MainActivity.allUsers.size(); j++) {
									if (jsonuser.getString("userName").equals(LDRC_All_MainActivity.allUsers.get(j).get("userName"))) {
										LingDaoRiCheng_Dialog_LingDao_Adapter.isCheckMap.put(j, true);
									}
								}
								Arrusers.add(user);

							}
						}
						ldrc_tv_lingdao.setText(stringuser);

						JSONArray deptHost = resultValue.getJSONArray("deptHost");
						String stringdeptHost = "";
						if (deptHost != null) {
							for (int i = 0; i < deptHost.size(); i++) {
								HashMap<String, String> dep = new HashMap<>();
								JSONObject jsondeptHost = (JSONObject) deptHost.get(i);
								dep.put("deptId", jsondeptHost.getString("deptId"));
								// Names are joined in reverse order with trailing spaces, as with
								// the users; the partner departments below are joined the same
								// way.
								stringdeptHost = jsondeptHost.getString("deptName") + " " + stringdeptHost;
								dep.put("deptName", jsondeptHost.getString("deptName"));
								dep.put("isHost", jsondeptHost.getString("isHost"));
								dep.put("scheduleId", jsondeptHost.getString("scheduleId"));
								ArrdeptHost.add(dep);
							}
						}
						ldrc_et_zbbm.setText(stringdeptHost);


						JSONArray depts = resultValue.getJSONArray("depts");
						String stringdepts = "";
						if (depts != null) {
							for (int i = 0; i < depts.size(); i++) {
								HashMap<String, String> dep = new HashMap<>();
								JSONObject jsondeptHost = (JSONObject) depts.get(i);
								dep.put("deptId", jsondeptHost.getString("deptId"));
								dep.put("deptName", jsondeptHost.getString("deptName"));
								stringdepts = jsondeptHost.getString("deptName") + " " + stringdepts;
								dep.put("isHost", jsondeptHost.getString("isHost"));
								dep.put("scheduleId", jsondeptHost.getString("scheduleId"));
								Arrdepts.add(dep);
							}
						}
						ldrc_et_phbm.setText(stringdepts);

					}

				} catch (Exception e) {
					// The error toast here differs from the connection-failure toast in `onError`,
					// which tells a bad reply apart from a failed connection.
					ShowToast("请求数据失败");
					Log.e(TAG, HttpAPI.getLeaderScheduleInfo + e.toString());
				}
			}
		});
	}

	/**
	 * Routes every registered click by view id. The delete, leader, date, time and confirm ids
	 * only arrive in edit mode, since only then do they get this listener.
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.ldrc_iv_delete) {
			deleteLeaderSchedule();
		} else if (viewId == R.id.ldrc_tv_lingdao) {
			// A new dialog on every tap, given the leader text view and the full user list.
			// Keeping it in `dialog` switches the submitted leader source away from `Arrusers`.
			dialog = new BaseDialog(this,ldrc_tv_lingdao,LDRC_All_MainActivity.allUsers);
		} else if (viewId == R.id.ldrc_tv_qsrq) {
			showTimePickerDialog(1);
		} else if (viewId == R.id.ldrc_tv_zzrq) {
			showTimePickerDialog(2);
		} else if (viewId == R.id.ldrc_rb_shangwu) {
			// The time-slot radios overwrite any manually picked times with fixed presets: morning
			// 09:00–12:00, afternoon 14:00–17:00, all day 09:00–17:00.
			ldrc_tv_qssj.setText("09:00");
			ldrc_tv_zzsj.setText("12:00");
		} else if (viewId == R.id.ldrc_rb_xiawu) {
			ldrc_tv_qssj.setText("14:00");
			ldrc_tv_zzsj.setText("17:00");
		} else if (viewId == R.id.ldrc_rb_quantian) {
			ldrc_tv_qssj.setText("09:00");
			ldrc_tv_zzsj.setText("17:00");
		} else if (viewId == R.id.ldrc_tv_qssj) {
			showTimeDialog(ldrc_tv_qssj);
		} else if (viewId == R.id.ldrc_tv_zzsj) {
			showTimeDialog(ldrc_tv_zzsj);
		} else if (viewId == R.id.ldrc_bt_queren) {
			commitData_save();
		} else if (viewId == R.id.r_back) {
			onBackPressed();
		}

	}

	/**
	 * Opens a custom dialog whose title depends on the target view. On OK, the time views receive
	 * the picker's hour and minute joined with ":", and the date views receive the current date as
	 * yyyy-MM-dd.
	 */
	@SuppressLint("SimpleDateFormat")
	private void showTimeDialog(final TextView textView) {
		WindowManager wm = this.getWindowManager();
		int windowWidth = wm.getDefaultDisplay().getWidth();
		@SuppressWarnings("unused")
		int windowHeight = wm.getDefaultDisplay().getHeight();
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.ldrc_op_datepicker_layout);
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams params = window.getAttributes();
		// Two thirds of the display width; on a 1080-pixel-wide screen the dialog is 720 pixels
		// wide.
		params.width = windowWidth * 2 / 3;

		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);

		final MyTimePicker time_Picker = (MyTimePicker)window. findViewById(R.id.ldrc_time_Picker);
		final Calendar calendar = Calendar.getInstance();
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		final TextView dialog_title = (TextView) window.findViewById(R.id.ldrc_select_dialogtitle);

		final int viewId = textView.getId();
		if (viewId == R.id.ldrc_tv_qsrq) {
			dialog_title.setText("起始日期");
			// For the date views the time picker is hidden, leaving only the title and the OK
			// button.
			time_Picker.setVisibility(View.GONE);
		} else if (viewId == R.id.ldrc_tv_zzrq) {
			dialog_title.setText("终止日期");
			time_Picker.setVisibility(View.GONE);
		} else if (viewId == R.id.ldrc_tv_qssj) {
			dialog_title.setText("起始时间");
		} else if (viewId == R.id.ldrc_tv_zzsj) {
			dialog_title.setText("终止时间");
		}

		RelativeLayout ok = (RelativeLayout) window.findViewById(R.id.ldrc_YES);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (viewId == R.id.ldrc_tv_qssj || viewId == R.id.ldrc_tv_zzsj) {
					textView.setText(time_Picker.getHour() + ":" + time_Picker.getMinute());
				} else if (viewId == R.id.ldrc_tv_qsrq || viewId == R.id.ldrc_tv_zzrq) {
					textView.setText(format.format(calendar.getTime()));
				}
				dlg.cancel();

			}
		});

	}

	/**
	 * The flag is handed to the dialog and comes back in `onPicked` to route the picked value: 1
	 * for the start date, 2 for the end date.
	 */
	public void showTimePickerDialog(int flag){
		if(flag == 1){
			pickTimeDialog = new PickTimeDialog(this,R.style.ldrc_dialog,1,0).buliders();
		}else if(flag == 2){
			pickTimeDialog = new PickTimeDialog(this,R.style.ldrc_dialog,2,0).buliders();
		}
		pickTimeDialog.setOnPickerListener(this);
		pickTimeDialog.show();
	}

	@Override
	public void onPicked(int flag, int pos,String time) {
		if (flag == 1) {
			pickTimeDialog.dismiss();
			ldrc_tv_qsrq.setText(time);
		}else if (flag == 2) {
			pickTimeDialog.dismiss();
			ldrc_tv_zzrq.setText(time);
		}
	}

	/**
	 * Also called after a successful update or delete and by the back button. Clearing the shared
	 * static check map here stops leader selections from carrying over to the next schedule
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		LingDaoRiCheng_Dialog_LingDao_Adapter.isCheckMap.clear();
		finish();
	}
}
