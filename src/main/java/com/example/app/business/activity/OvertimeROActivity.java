/*
 * Screen for filing an after-the-fact overtime (delay) application. On creation it fetches the
 * user's delay records for today, parses them into RORecordBean objects and lists the first five,
 * with an arrow icon that expands or collapses the rest. Tapping a row makes it the one selected
 * record and fills the duration or time range; submitting validates the choice and the typed
 * reason, asks for confirmation, then posts JSON built from the selected record. Both requests
 * share one progress dialog, which each callback closes, and the submit button stays disabled from
 * confirmation until a failure path re-enables it or success finishes the screen.
 */
package com.example.app.business.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import com.example.app.business.adapter.ReplacementOrderRecordAdapter;
import nari.app.chailvbaoxiao.dialog.AlertDialog;
import com.example.app.business.javabean.RORecordBean;
import com.example.app.business.util.SharePreferenceUtil;
import nari.app.opreatemonitor.util.Stringutil;

import java.util.ArrayList;
import java.util.List;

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
 * 事后加班界面
 */

public class OvertimeROActivity extends FragmentActivity
{
    ImageView actionbarSjglTitleIv;
    TextView actionbarSjglTitleBack;
    TextView actionbarSjglTitleTv;              //标题

    ScrollView scrollView;

    TextView tvRecordTip;                       //提示语  “延时记录”
    TextView tvDateTip;                         //提示语  “补单延时时间”
    TextView tvDuration;                        //主体    “XX小时”
    TextView tvStartDate;
    TextView tvEndDate;
    LinearLayout layoutDate;
    TextView tvBillTypeTip;                     //提示语  “出差地点”
    EditText etBusinessLocation;
    LinearLayout layoutBusiness;
    TextView tvBillType;
    LinearLayout layoutSelectBilltype;
    TextView tvReasonTip;                       //提示语 “延时事由”
    EditText etReason;
    TextView tvSubmit;                          //提交按钮
    private LinearLayout layoutBillType;
    ImageView ivHiden;

    /**
     * Set only by a list row tap; it stays null until the user picks a row, and checkData blocks
     * submission while it is null.
     */
    private RORecordBean selectedRecordBean;         //选定的加班记录
    /**
     * pkId and billNo are sent unchanged in the submission JSON; nothing in this class assigns
     * them, so they go out as empty strings.
     */
    private String pkId = "";
    private String billNo = "";                 //单号
    private String applyCase = "";              //延时事由

    /**
     * Sent as "timeType" in the submission; this class never changes it, so the request carries
     * -1.
     */
    private int timePeriodType = -1;

    MyListview listview;
    private ReplacementOrderRecordAdapter adapter;
    /**
     * recordList is the list the adapter draws and always holds a leading run of recordAllList:
     * either its first five entries or all of them. recordAllList holds every record parsed from
     * the server response.
     */
    private List<RORecordBean> recordList = new ArrayList<>();
    private List<RORecordBean> recordAllList = new ArrayList<>();

    private String selectedType;





    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android throws once
        // content has been added; initView comes before the listener setup and the fetch because
        // both use the views it looks up.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_replacement_order);
        initView();
        titleEventDeal();
        getRORecordData();
    }


    private void initView()
    {
        actionbarSjglTitleIv = (ImageView)findViewById(R.id.actionbar_sjgl_title_iv);
        actionbarSjglTitleBack = (TextView)findViewById(R.id.actionbar_sjgl_title_back);
        actionbarSjglTitleTv = (TextView)findViewById(R.id.actionbar_sjgl_title_tv);
        scrollView = (ScrollView)findViewById(R.id.scrollView);
        tvRecordTip = (TextView)findViewById(R.id.tv_record_tip);
        tvDateTip = (TextView)findViewById(R.id.tv_date_tip);
        tvDuration = (TextView)findViewById(R.id.tv_duration);
        tvStartDate = (TextView)findViewById(R.id.tv_start_date);
        tvEndDate = (TextView)findViewById(R.id.tv_end_date);
        layoutDate = (LinearLayout)findViewById(R.id.layout_date);
        tvBillTypeTip = (TextView)findViewById(R.id.tv_bill_type_tip);
        etBusinessLocation = (EditText)findViewById(R.id.et_business_location);
        layoutBusiness = (LinearLayout)findViewById(R.id.layout_business);
        tvBillType = (TextView)findViewById(R.id.tv_bill_type);
        layoutSelectBilltype = (LinearLayout)findViewById(R.id.layout_select_billtype);
        tvReasonTip = (TextView)findViewById(R.id.tv_reason_tip);
        etReason = (EditText)findViewById(R.id.et_reason);
        tvSubmit = (TextView)findViewById(R.id.tv_submit);
        layoutBillType = (LinearLayout)findViewById(R.id.layout_bill_type);
        ivHiden = (ImageView)findViewById(R.id.iv_hiden);
        // The tag records which arrow drawable is showing, since onClickListener reads it back to
        // decide whether to expand or collapse; "down" means the list starts collapsed.
        ivHiden.setTag(R.drawable.down);

        actionbarSjglTitleTv.setText("延时补单");
        tvRecordTip.setText("延时记录");
        tvDateTip.setText("补单延时时间");
        tvBillTypeTip.setText("出差地点");

        // The bill type row is hidden on this screen, so submission never reads a bill type.
        layoutBillType.setVisibility(View.GONE);
        tvReasonTip.setText("延时事由");
        etReason.setHint("请输入您的延时事由");

        listview = (MyListview)findViewById(R.id.listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every record is unchecked and only the tapped position is checked, so at most
                // one row is checked at a time; notifyDataSetChanged afterwards redraws the check
                // marks.
                for (int i = 0;i<recordList.size();i++){
                    recordList.get(i).setChecked(false);
                    if (i == position){
                        selectedRecordBean = recordList.get(i);
                        recordList.get(i).setChecked(true);
                        // Both the hour count and the start/end times are filled, then visibility
                        // picks one: a record whose attend type contains "LXMC_GZRJB" shows only
                        // the hours, and any other record shows only the date range.
                        tvDuration.setText(selectedRecordBean.getApplyDays()+"小时");
                        tvStartDate.setText("开始时间 "+selectedRecordBean.getAttendStartTime());
                        tvEndDate.setText("结束时间 "+selectedRecordBean.getAttendEndTime());
                        layoutDate.setVisibility(View.VISIBLE);
                        tvDuration.setVisibility(View.GONE);
                        if (selectedRecordBean.getAttendType().contains("LXMC_GZRJB")){
                            layoutDate.setVisibility(View.GONE);
                            tvDuration.setVisibility(View.VISIBLE);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    private void titleEventDeal()
    {
        actionbarSjglTitleIv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        actionbarSjglTitleBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }


    /**
     * Dispatches by view id: the submit view runs checkData and opens the confirmation dialog, and
     * the arrow icon toggles how many records are listed.
     */
    public void onClickListener(View view)
    {
        int viewId = view.getId();
        if (viewId == R.id.tv_submit)
        {
            if(checkData())
            {
                showSureDialog();
            }
        }
        else if (viewId == R.id.iv_hiden)
        {
            // recordList is cleared and refilled from recordAllList, not replaced, because the
            // adapter holds this same list object. For example, with 8 records, a tap while
            // collapsed shows all 8 and sets the "up" arrow, and the next tap goes back to 5. The
            // icon is hidden when there are five or fewer records, so the five-item loop only runs
            // when recordAllList has more than five entries.
            recordList.clear();
            if ((int) ivHiden.getTag() == R.drawable.up){
                for (int i = 0; i < 5; i++) {
                    recordList.add(recordAllList.get(i));
                }
                ivHiden.setTag(R.drawable.down);
                ivHiden.setImageResource(R.drawable.down);
            }else {
                for (int i = 0; i<recordAllList.size();i++){
                    recordList.add(recordAllList.get(i));
                }
                ivHiden.setTag(R.drawable.up);
                ivHiden.setImageResource(R.drawable.up);
            }
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void showSureDialog()
    {
        // Only the "是" button, placed in the negative slot, starts a submission; the "否" button in
        // the positive slot does nothing in its handler.
        new AlertDialog(this).builder()
                .setTitle("提示")
                .setMsg("确定提交申请？")
                .setPositiveButton("否", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        return;
                    }
                })
                .setNegativeButton("是", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Disabling the button before the request starts stops a second submission
                        // while this one is pending; the submit callback re-enables it on every
                        // failure path.
                        tvSubmit.setEnabled(false);
                        showProgressBar("正在提交...");
                        submitBillData();
                    }
                }).show();
    }


    public boolean checkData()
    {
        // The checks run in order and stop at the first problem, so a missing record selection is
        // reported before an empty reason.
        if(selectedRecordBean == null)
        {
            Toast.makeText(this, "请选择补单日期", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(Stringutil.isEmpty(etReason.getText().toString()))
        {
            Toast.makeText(this, "请输入延时事由", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // Back never closes the screen directly; it always goes through a dialog where "放弃" sets
        // result code 100 and finishes, and "继续编辑" does nothing, which leaves the screen open.
        showDialog();
    }
    private void showDialog()
    {
        new AlertDialog(this).builder()
                .setTitle("提示")
                .setMsg("确认离开当前页并放弃已编辑的内容")
                .setPositiveButton("继续编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setNegativeButton("放弃", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(100);
                finish();
            }
        }).show();

    }

    /**
     * 提交补单请求
     */
    private void submitBillData()
    {
        // The reason is read again here when the request is built, so it uses whatever text is in
        // the field when the user confirms.
        applyCase = etReason.getText().toString();
        try
        {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("userId", SharePreferenceUtil.getUserName(this));
            // The record's busId is sent as kqmxId. startDate and endDate are both the record's
            // cardDate, so each application covers one day, with the times taken from the record's
            // start and end.
            jsonObj.put("kqmxId", selectedRecordBean.getBusId());
            jsonObj.put("pkId", pkId);
            jsonObj.put("billNo", billNo);
            jsonObj.put("applyType", selectedRecordBean.getAttendType());
            jsonObj.put("startDate", selectedRecordBean.getCardDate());
            jsonObj.put("endDate", selectedRecordBean.getCardDate());
            jsonObj.put("startTime", selectedRecordBean.getAttendStartTime());
            jsonObj.put("endTime", selectedRecordBean.getAttendEndTime());
            // applyDays is the same value that the list tap shows in tvDuration with the "小时"
            // (hours) suffix.
            jsonObj.put("applyDays", selectedRecordBean.getApplyDays());
            jsonObj.put("applyCase", applyCase);
            jsonObj.put("timeType", timePeriodType);

            Log.i("事后加班提交参数", jsonObj.toString());

            // The URL joins the stored IP and PORT preferences, with defaults, and the API path.
            // The IP default ends in a colon, so joining it to the port gives host:port before the
            // path.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.LEAVE_BUSINESS_SUBMIT_OVERTIME_APPLY)
                    .postJson(jsonObj.toString())
                    .execute(new submitBillDataHttpsCallBack());

        }
        catch (Exception e)
        {
            Log.e("新建加班提交", e.toString());
        }
    }


    /**
     * 获取补单记录
     */
    public void getRORecordData()
    {
        // The spinner is shown before the request; GetRORecordCallBack closes it on both error and
        // response.
        showProgressBar("正在加载数据…");
        try
        {
            JSONObject jsonObj = new JSONObject();
            // The query asks for records of the current date from DateUtils. The user id here
            // comes from BaseActivity.WorkID, while the submission reads it from
            // SharePreferenceUtil.getUserName.
            jsonObj.put("cardDay", DateUtils.getCurrentYMD());
            jsonObj.put("userId", BaseActivity.WorkID);
            Log.i("补单记录参数", jsonObj.toString());

            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GET_ATTEND_DELAYED_LIST)
                    .postJson(jsonObj.toString())
                    .execute(new GetRORecordCallBack());

        }
        catch (Exception e)
        {
        }
    }


    /**
     * A single dialog is reused across calls. closeProgress sets it to null, so the next
     * showProgressBar builds a new one, and showing it again only updates the message.
     */
    private ProgressDialog mProgressDialog;
    private void showProgressBar(String msg)
    {
        if(mProgressDialog == null)
        {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    protected void closeProgress()
    {
        if(mProgressDialog != null)
        {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 获取补单记录回调
     */
    class GetRORecordCallBack extends StringCallback
    {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e)
        {
            super.onError(isFromCache, call, response, e);
            // The progress dialog is dismissed on error; no toast is shown from this override.
            closeProgress();
        }
        @Override
        public void onResponse(boolean isFromCache, String s, Request request, Response response)
        {
            super.onResponse(isFromCache, s, request, response);
            // The dialog is closed before the body is parsed, so the spinner goes away whether the
            // parse succeeds or fails.
            closeProgress();
            if (s != null)
            {
                try
                {
                    Log.i("事后加班记录:", s.toString());
                    JSONObject jsonObject = JSON.parseObject(s.toString());
                    // getBoolean returns a boxed Boolean; if the "successful" key is missing,
                    // unboxing throws a NullPointerException, which the catch below logs.
                    boolean success = jsonObject.getBoolean("successful");
                    if (success)
                    {
                        JSONArray jsonArray =  jsonObject.getJSONArray("resultValue");
                        // Each element of resultValue becomes one RORecordBean through setData and
                        // is appended to recordAllList, keeping the server's order.
                        for (int i = 0;i<jsonArray.size();i++){
                            JSONObject json = jsonArray.getJSONObject(i);

                            RORecordBean bean = new RORecordBean();
                            bean.setData(json);
                            recordAllList.add(bean);
                        }

                        //判断集合size()
                        if (recordAllList.size()>5){
                            for (int i = 0; i < 5; i++){
                                recordList.add(recordAllList.get(i));
                            }
                        }else {
                            for (int i = 0; i < recordAllList.size(); i++){
                                recordList.add(recordAllList.get(i));
                            }
                            ivHiden.setVisibility(View.GONE);
                        }

                        //设置适配器
                        adapter = new ReplacementOrderRecordAdapter(recordList, OvertimeROActivity.this);
                        listview.setAdapter(adapter);
                        scrollView.scrollTo(0,0);
                    }
                    else
                    {
                        // On failure the server's resultHint is shown if it is non-empty;
                        // otherwise a fixed message appears.
                        String resultTip = jsonObject.getString("resultHint");
                        if(Stringutil.isEmpty(resultTip))
                        {
                            Toast.makeText(OvertimeROActivity.this, "事后加班记录", Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            Toast.makeText(OvertimeROActivity.this, resultTip, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                catch (Exception e)
                {
                    Log.e("json解析", e.toString());
                }
            }
            else
            {
                // A null body is treated as a failed load and only triggers a toast.
                Toast.makeText(OvertimeROActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }



    /**
     * 提交补单单据回调
     */
    class submitBillDataHttpsCallBack extends StringCallback
    {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e)
        {
            super.onError(isFromCache, call, response, e);
            // Re-enabling the button on a network error lets the user submit again.
            tvSubmit.setEnabled(true);
            closeProgress();
        }
        @Override
        public void onResponse(boolean isFromCache, String s, Request request, Response response)
        {
            super.onResponse(isFromCache, s, request, response);
            closeProgress();
            if (s != null)
            {
                try
                {
                    Log.i("事后加班提交", s.toString());
                    JSONObject jsonObject = JSON.parseObject(s.toString());
                    boolean success = jsonObject.getBoolean("successful");
                    // On success the button is left disabled, because finish() closes the screen
                    // right after the toast.
                    if (success)
                    {
                        Toast.makeText(OvertimeROActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                        finish();
                    }
                    else
                    {
                        // A rejected submission re-enables the button and shows the server's
                        // resultHint, or a fixed message when the hint is empty.
                        tvSubmit.setEnabled(true);
                        String resultTip = jsonObject.getString("resultHint");
                        if(Stringutil.isEmpty(resultTip))
                        {
                            Toast.makeText(OvertimeROActivity.this, "submit failed", Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            Toast.makeText(OvertimeROActivity.this, resultTip, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                catch (Exception e)
                {
                    Log.e("json解析", e.toString());
                    // A body that fails to parse also re-enables the button, so every failure path
                    // leaves submission possible again.
                    tvSubmit.setEnabled(true);
                }
            }
            else
            {
                // A null body is handled like a failure: the button is re-enabled and a toast is
                // shown.
                tvSubmit.setEnabled(true);
                Toast.makeText(OvertimeROActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }



}
