/*
 * Builds a screen where the user picks one of their abnormal attendance records, a trip type, a
 * trip place and a reason, then posts a trip supplement request. onCreate binds views and fires
 * two independent POST requests: one fills a single-choice list of trip types, the other loads
 * attendance records into a list that shows at most five rows until the arrow expands it. Tapping
 * a row in either list stores the pick in selecteBusinessType or selectedRecordBean. checkData
 * requires both before the confirm dialog leads to submitBillData. Every URL is the stored IP and
 * PORT preferences plus an HttpAPI path, and each response is read as JSON with a "successful"
 * flag, "resultValue" data and an optional "resultHint" message.
 */
package com.example.app.business.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.app.business.R;
import com.example.app.business.adapter.BusinessTypeAdapter;
import com.example.app.business.adapter.ReplacementOrderRecordAdapter;
import nari.app.chailvbaoxiao.dialog.AlertDialog;
import com.example.app.business.javabean.RORecordBean;
import com.example.app.business.util.SharePreferenceUtil;
import nari.app.opreatemonitor.util.Stringutil;
import com.example.app.business.view.PickTimeDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.DateUtils;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.view.MyListview;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 出差补单
 */
public class BusinessROActivity extends FragmentActivity implements PickTimeDialog.OnTimePickedListener {

    /**
     * Title bar views. Both the icon and the back text close the screen through titleEventDeal
     * without setting a result.
     */
    ImageView actionbarSjglTitleIv;
    TextView actionbarSjglTitleBack;
    TextView actionbarSjglTitleTv;

    /**
     * pkId and billNo keep their empty values in this class and are sent as they are. address and
     * applyCase are read from the inputs only at submit time.
     */
    private String pkId = "", billNo = "", address = "", applyCase = "";//事由
    /**
     * Sent as timeType on submit; nothing in this class changes it from -1.
     */
    private int timePeriodType = -1;

    MyListview listview;
    private MyListview listviewBusinessType;
    private LinearLayout layoutBusinessType;
    /**
     * Rows currently shown and backing adapter. This is always a prefix of recordAllList: either
     * its first five records or all of them.
     */
    private List<RORecordBean> recordList = new ArrayList<>();
    private ReplacementOrderRecordAdapter adapter;

    /**
     * Every record the load request returned. The expand arrow copies from here into recordList.
     */
    private List<RORecordBean> recordAllList = new ArrayList<>();
    private List<Map<String, Object>> businessTypeList = new ArrayList<>();
    /**
     * The chosen row of businessTypeList, with keys lxId, lxmc and isChecked. It stays null until
     * a row is preselected by the type callback or tapped.
     */
    private Map<String, Object> selecteBusinessType;
    private BusinessTypeAdapter businessTypeAdapter;

    private RORecordBean selectedRecordBean;
    private PickTimeDialog pickTimeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView installs the layout, so this
        // call has to stay ahead of the next line.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_replacement_order);

        // Views must be bound before the listeners and network callbacks touch them. The two
        // requests below run at the same time, and their callbacks may arrive in either order.
        initView();
        titleEventDeal();
        getBusinessType();
        getRORecordData();
    }

    ScrollView scrollView;
    TextView tvRecordTip;
    TextView tvDateTip;
    TextView tvDuration;
    TextView tvStartDate;
    TextView tvEndDate;
    LinearLayout layoutDate;
    TextView tvBillTypeTip;
    EditText etBusinessLocation;
    LinearLayout layoutBusiness;
    TextView tvBillType;
    LinearLayout layoutSelectBilltype;
    TextView tvReasonTip;
    EditText etReason;
    TextView tvSubmit;
    ImageView ivHiden;
    ImageView ivStartDate;
    ImageView ivEndDate;

    private void initView() {
        actionbarSjglTitleIv = (ImageView) findViewById(R.id.actionbar_sjgl_title_iv);
        actionbarSjglTitleBack = (TextView) findViewById(R.id.actionbar_sjgl_title_back);
        actionbarSjglTitleTv = (TextView) findViewById(R.id.actionbar_sjgl_title_tv);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        tvRecordTip = (TextView) findViewById(R.id.tv_record_tip);
        tvDateTip = (TextView) findViewById(R.id.tv_date_tip);
        tvDuration = (TextView) findViewById(R.id.tv_duration);
        tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        layoutDate = (LinearLayout) findViewById(R.id.layout_date);
        tvBillTypeTip = (TextView) findViewById(R.id.tv_bill_type_tip);
        etBusinessLocation = (EditText) findViewById(R.id.et_business_location);
        // Limits the trip location to 20 characters.
        etBusinessLocation.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        layoutBusiness = (LinearLayout) findViewById(R.id.layout_business);
        tvBillType = (TextView) findViewById(R.id.tv_bill_type);
        layoutSelectBilltype = (LinearLayout) findViewById(R.id.layout_select_billtype);
        tvReasonTip = (TextView) findViewById(R.id.tv_reason_tip);
        etReason = (EditText) findViewById(R.id.et_reason);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        ivHiden = (ImageView) findViewById(R.id.iv_hiden);
        // The tag holds the arrow's drawable id, so onClickListener can tell collapsed (down) from
        // expanded (up) without comparing images.
        ivHiden.setTag(R.drawable.down);
        ivStartDate = (ImageView) findViewById(R.id.iv_start_date);
        ivEndDate = (ImageView) findViewById(R.id.iv_end_date);
        // The layout is shared with other bill screens. The lines below relabel it for a trip,
        // hide the bill type selector and show the location field.
        ivStartDate.setVisibility(View.VISIBLE);
        ivEndDate.setVisibility(View.VISIBLE);
        layoutBusinessType = (LinearLayout) findViewById(R.id.layout_businesstype);
        layoutBusinessType.setVisibility(View.VISIBLE);
        actionbarSjglTitleTv.setText("出差补单");
        tvDateTip.setText("补单出差时间");
        tvBillTypeTip.setText("出差地点");
        layoutSelectBilltype.setVisibility(View.GONE);
        layoutBusiness.setVisibility(View.VISIBLE);
        tvReasonTip.setText("出差事由");
        etReason.setHint("请输入您的出差事由");

        listview = (MyListview) findViewById(R.id.listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: every row is unchecked and only the tapped one is checked. The
                // picked record fills the duration label with applyDays plus "小时". It also fills
                // the time labels behind the "开始时间 " and "结束时间 " prefixes, which checkData and
                // submitBillData later strip. The position is taken from recordList, and
                // recordList is a prefix of recordAllList, so the index picks the same bean in
                // both lists.
                for (int i = 0; i < recordList.size(); i++) {
                    recordList.get(i).setChecked(false);
                    if (i == position) {
                        selectedRecordBean = recordList.get(i);
                        recordList.get(i).setChecked(true);
                        tvDuration.setText(selectedRecordBean.getApplyDays() + "小时");
                        tvStartDate.setText("开始时间 " + selectedRecordBean.getAttendStartTime());
                        tvEndDate.setText("结束时间 " + selectedRecordBean.getAttendEndTime());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        listviewBusinessType = (MyListview) findViewById(R.id.listview_business_type);
        listviewBusinessType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same single-choice pattern for trip types, kept in each map's isChecked entry
                // rather than in a bean.
                for (int i = 0; i < businessTypeList.size(); i++) {
                    businessTypeList.get(i).put("isChecked", false);
                    if (i == position) {
                        selecteBusinessType = businessTypeList.get(i);
                        businessTypeList.get(i).put("isChecked", true);
                    }
                }
                businessTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void titleEventDeal() {
        actionbarSjglTitleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        actionbarSjglTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Dispatches on the clicked view's id. Submit runs only after checkData passes. The arrow
     * toggles between the collapsed and expanded list. The two date rows open the time picker.
     */
    public void onClickListener(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_submit) {
            if (checkData()) {
                showSureDialog();
            }
        } else if (viewId == R.id.iv_hiden && adapter != null) {
            recordList.clear();
            // Example with 8 records: the first tap finds the down tag and shows all 8 with an up
            // arrow, and the next tap rebuilds the first 5 rows. With five or fewer records the
            // arrow is hidden by the load callback, so the collapse branch never sees fewer than
            // five records.
            if ((int) ivHiden.getTag() == R.drawable.up) {
                for (int i = 0; i < 5; i++) {
                    recordList.add(recordAllList.get(i));
                }
                ivHiden.setTag(R.drawable.down);
                ivHiden.setImageResource(R.drawable.down);
            } else {
                for (int i = 0; i < recordAllList.size(); i++) {
                    recordList.add(recordAllList.get(i));
                }
                ivHiden.setTag(R.drawable.up);
                ivHiden.setImageResource(R.drawable.up);
            }
            adapter.notifyDataSetChanged();
        } else if (viewId == R.id.layout_start_date) {
            // 2 and 4 are picker type codes that PickTimeDialog passes back to onPicked to say
            // which label to fill.
            showTimePickerDialog(2,false);
        } else if (viewId == R.id.layout_end_date) {
            showTimePickerDialog(4,false);
        }
    }

    private void showSureDialog() {
        // The button labelled "否" only dismisses the dialog. The one labelled "是" starts the
        // submit.
        new AlertDialog(BusinessROActivity.this).builder()
                .setTitle("提示")
                .setMsg("确定提交申请？")
                .setPositiveButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setNegativeButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交申请
                showProgressBar("正在提交...");
                // Disabling submit blocks a second request while one is in flight. It is enabled
                // again on a network error, a null body, a parse failure, or a rejected submit.
                tvSubmit.setEnabled(false);
                submitBillData();
            }
        })
                .show();
    }

    /**
     * @param type 2 开始时间 4 结束时间
     */
    public void showTimePickerDialog(int type,boolean isSelectedStartDate) {
        // The dialog is kept in a field so onPicked can dismiss it once a time is chosen.
        pickTimeDialog = new PickTimeDialog(this, 3, type,isSelectedStartDate).buliders();
        pickTimeDialog.setOnPickerListener(this);
        pickTimeDialog.show();
    }

    /**
     * Checks run in a fixed order, and a toast names only the first missing item. The last step
     * parses the two time labels, with their prefixes stripped, through checkDate, which shows its
     * own toast when the order is wrong.
     */
    public boolean checkData() {
        boolean result = false;
        if (selecteBusinessType == null) {
            Toast.makeText(this, "请选择出差类型", Toast.LENGTH_SHORT).show();
        } else if (selectedRecordBean == null) {
            Toast.makeText(this, "请选择补单日期", Toast.LENGTH_SHORT).show();
        } else if (Stringutil.isEmpty(etBusinessLocation.getText().toString())) {
            Toast.makeText(this, "请填写出差地点", Toast.LENGTH_SHORT).show();
        } else if (Stringutil.isEmpty(etReason.getText().toString())) {
            Toast.makeText(this, "请输入出差事由", Toast.LENGTH_SHORT).show();
        } else {
            boolean isValidate = checkDate(tvStartDate.getText().toString().replace("开始时间 ", ""), tvEndDate.getText().toString().replace("结束时间 ", ""));
            if (isValidate) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of finishing right away.
        showDialog();
    }

    private void showDialog() {
        new AlertDialog(BusinessROActivity.this).builder()
                .setTitle("提示")
                .setMsg("确认离开当前页并放弃已编辑的内容")
                .setPositiveButton("继续编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setNegativeButton("放弃", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 100 is set only when the user abandons the screen here.
                BusinessROActivity.this.setResult(100);
                finish();
            }
        })
                .show();
    }

    /**
     * Runs only after checkData, so selectedRecordBean and selecteBusinessType are non-null when
     * read below.
     */
    private void submitBillData() {
        applyCase = etReason.getText().toString();
        address = etBusinessLocation.getText().toString();
        try {
            JSONObject jsonObj = new JSONObject();
            // The user id here comes from SharePreferenceUtil, while the record load sends
            // BaseActivity.WorkID.
            jsonObj.put("userId", SharePreferenceUtil.getUserName(this));
            jsonObj.put("kqmxId", selectedRecordBean.getBusId());
            jsonObj.put("pkId", pkId);
            jsonObj.put("billNo", billNo);
            jsonObj.put("applyType", selecteBusinessType.get("lxId") + "");//出差类型
            // Start and end date both take the record's card date, so each request covers a single
            // day. The times come from the labels.
            jsonObj.put("startDate", selectedRecordBean.getCardDate());
            jsonObj.put("endDate", selectedRecordBean.getCardDate());
            jsonObj.put("startTime", tvStartDate.getText().toString().replace("开始时间 ", ""));
            jsonObj.put("endTime", tvEndDate.getText().toString().replace("结束时间 ", ""));
            jsonObj.put("applyDays", selectedRecordBean.getApplyDays());//时间间隔
            jsonObj.put("applyCase", applyCase);
            jsonObj.put("tripAddress", address);//出差地点
            jsonObj.put("timeType", timePeriodType);//时间区间类型
            Log.i("出差提交参数", jsonObj.toString());

            // Concatenates the IP preference, the port preference and the endpoint path. The IP
            // default ends in a colon, so joining it with the port default gives host:port.
            String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.LEAVE_BUSINESS_SUBMIT_BUSINESS_APPLY;
            OkHttpUtils
                    .post(url)
                    .postJson(jsonObj.toString())
                    .execute(new submitBillDataHttpsCallBack());

        } catch (Exception e) {
            Log.e("新建出差提交", e.toString());
        }
    }


    /**
     * The callbacks are inner classes so they can reach the activity's views, toasts and progress
     * dialog directly.
     */
    class submitBillDataHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Re-enables submit after a network error so the user can retry.
            tvSubmit.setEnabled(true);
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String body, Request request, Response response) {
            super.onResponse(isFromCache, body, request, response);
            closeProgress();
            if (body != null) {
                try {
                    Log.i("出差提交", body.toString());
                    JSONObject data = JSON.parseObject(body.toString());
                    // fastjson's getBoolean returns a Boolean. A response without "successful"
                    // unboxes null and throws, which lands in the catch below and re-enables
                    // submit.
                    if (data.getBoolean("successful")) {
                        Toast.makeText(BusinessROActivity.this, "提交成功", Toast.LENGTH_LONG).show();

                        // On success the screen closes without setting a result code.
                        finish();
                    } else {
                        tvSubmit.setEnabled(true);
                        String resultHint = data.getString("resultHint");
                        // Falls back to a fixed message when the server gives no resultHint.
                        if (Stringutil.isEmpty(resultHint)) {
                            Toast.makeText(BusinessROActivity.this, "submit failed", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(BusinessROActivity.this, resultHint, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("json解析", e.toString());
                    tvSubmit.setEnabled(true);
                }
            } else {
                Toast.makeText(BusinessROActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                tvSubmit.setEnabled(true);
            }
        }
    }

    /**
     * The start time is stored as picked with ":00" appended. The end time is stored only if
     * checkDate accepts it against the current start label. Example: with the start at "09:30:00",
     * picking "08:00" shows a toast and leaves the end label unchanged. A later start is not
     * checked against the end here, but checkData checks the pair again before submitting.
     */
    @Override
    public void onPicked(int pickerType, String name) {
        pickTimeDialog.dismiss();
        switch (pickerType) {
            case 2:
                tvStartDate.setText("开始时间 " + name + ":00");
                break;
            case 4:
                String startTime = tvStartDate.getText().toString().replace("开始时间 ", "");
                boolean isValidate = checkDate(startTime, name);
                if (isValidate) {
                    tvEndDate.setText("结束时间 " + name + ":00");
                }
                break;
        }
    }

    /**
     * Each value is padded to HH:mm:ss by appending ":00" when it splits into fewer than three
     * colon-separated parts, so "08:00" becomes "08:00:00". Only a start strictly after the end
     * fails, so equal times pass. An unparsable value returns false without any toast.
     */
    private boolean checkDate(String startTime, String endTime) {
        boolean result = false;
        DateFormat df = new SimpleDateFormat("HH:mm:ss");
        String tempStartTime = startTime;
        String tempEndTime = endTime;
        Date startTimeDate;
        Date endTimeDate;
        try {
            if (tempStartTime.split(":").length < 3) {
                tempStartTime += ":00";
            }
            if (tempEndTime.split(":").length < 3) {
                tempEndTime += ":00";
            }
            startTimeDate = df.parse(tempStartTime);
            endTimeDate = df.parse(tempEndTime);
            if (startTimeDate.getTime() > endTimeDate.getTime()) {
                Toast.makeText(BusinessROActivity.this, "结束时间需大于开始时间", Toast.LENGTH_SHORT).show();
            } else {
                result = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Loads the abnormal attendance records, sending today's date from DateUtils and the worker
     * id. The spinner opened here is closed by either callback.
     */
    public void getRORecordData() {
        showProgressBar("正在加载数据…");
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("cardDay", DateUtils.getCurrentYMD());
            jsonObj.put("userId", BaseActivity.WorkID);
            Log.i("异常考勤记录参数", jsonObj.toString());

            String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GETATTENABNORMAL;
            OkHttpUtils
                    .post(url)
                    .postJson(jsonObj.toString())
                    .execute(new GetRORecordCallBack());

        } catch (Exception e) {
        }
    }

    /**
     * One dialog serves both loading and submitting. closeProgress sets it to null, so the next
     * showProgressBar creates a new one.
     */
    private ProgressDialog mProgressDialog;

    private void showProgressBar(String tip) {
        // The dialog is created lazily, and a shown one is only relabelled, so a second show
        // before any close reuses the same instance.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(tip);
        mProgressDialog.show();
    }

    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    class GetRORecordCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String body, Request request, Response response) {
            super.onResponse(isFromCache, body, request, response);
            closeProgress();
            // A null body shows a generic failure toast instead of being parsed.
            if (body != null) {
                try {
                    Log.i("异常考勤记录:", body.toString());
                    JSONObject data = JSON.parseObject(body.toString());
                    if (data.getBoolean("successful")) {
                        JSONArray array = data.getJSONArray("resultValue");
                        // Records are appended to recordAllList without clearing it first.
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            RORecordBean itemBean = new RORecordBean();
                            itemBean.setData(item);
                            recordAllList.add(itemBean);
                        }
                        // Example: 7 records show the first 5 and keep the down arrow for
                        // expanding. 3 records show all 3 and hide the arrow, because there is
                        // nothing more to reveal.
                        if (recordAllList.size() > 5) {
                            for (int i = 0; i < 5; i++) {
                                recordList.add(recordAllList.get(i));
                            }
                        } else {
                            for (int i = 0; i < recordAllList.size(); i++) {
                                recordList.add(recordAllList.get(i));
                            }
                            ivHiden.setVisibility(View.GONE);
                        }
                        // The adapter is created only here, after a successful load, which is what
                        // enables the arrow branch in onClickListener.
                        adapter = new ReplacementOrderRecordAdapter(recordList, BusinessROActivity.this);
                        listview.setAdapter(adapter);
                        // Jumps back to the top after the list grows, so the form starts in view.
                        scrollView.scrollTo(0, 0);
                    } else {
                        String resultHint = data.getString("resultHint");
                        if (Stringutil.isEmpty(resultHint)) {
                            // Fixed fallback message used when the server gives no resultHint.
                            Toast.makeText(BusinessROActivity.this, "事后加班记录", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(BusinessROActivity.this, resultHint, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("json解析", e.toString());
                }
            } else {
                Toast.makeText(BusinessROActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requests the trip type list, with "4" as the type parameter. It shows no progress dialog,
     * and its error callback only calls the superclass.
     */
    public void getBusinessType() {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("type", "4");//出差类型
            Log.i("出差类型参数", jsonObj.toString());

            String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.Attend_TYPE;
            OkHttpUtils
                    .post(url)
                    .postJson(jsonObj.toString())
                    .execute(new BusinessTypeCallBack());

        } catch (Exception e) {
        }
    }

    class BusinessTypeCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String body, Request request, Response response) {
            super.onResponse(isFromCache, body, request, response);
            if (body != null) {
                try {
                    Log.i("出差类型:", body.toString());
                    JSONObject data = JSON.parseObject(body.toString());
                    if (data.getBoolean("successful")) {
                        JSONArray array = data.getJSONArray("resultValue");
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            // get(...).toString() throws if lxId or lxmc is missing. The catch
                            // then leaves the rows already added in businessTypeList with no
                            // adapter set.
                            String id = item.get("lxId").toString();
                            String type = item.get("lxmc").toString();
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("lxId", id);
                            map.put("lxmc", type);
                            map.put("isChecked", false);
                            if (id != null) {
                                // The row with this id starts out checked and becomes the
                                // selection, so checkData's type check passes without a tap when
                                // the server returns it. If the id appears more than once, every
                                // such row is checked but the last one is the one stored.
                                if (id.equals("LXMC_BDYGWC")) {//默认选中该类型
                                    map.put("isChecked", true);
                                    selecteBusinessType = map;
                                }
                            }
                            businessTypeList.add(map);
                        }
                        // The adapter is built after the loop, so the list appears only once every
                        // row is parsed.
                        businessTypeAdapter = new BusinessTypeAdapter(businessTypeList, BusinessROActivity.this);
                        listviewBusinessType.setAdapter(businessTypeAdapter);
                    } else {
                        String resultHint = data.getString("resultHint");
                        if (Stringutil.isEmpty(resultHint)) {
                            Toast.makeText(BusinessROActivity.this, "获取出差类型失败", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(BusinessROActivity.this, resultHint, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("json解析", e.toString());
                }
            } else {
                Toast.makeText(BusinessROActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
