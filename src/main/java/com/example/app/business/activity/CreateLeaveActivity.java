/*
 * Builds a leave request form: the user picks a leave type fetched from the server, start and end
 * dates and times, an optional whole-day, morning or afternoon period, and a reason. Every type,
 * date or period choice ends in calculateTimeDifference, which keeps the read-only duration field
 * current. A hand-made date or time pick clears the period radio and resets timePeriodType to -1.
 * Save and submit both pass checkData, copy the fields into the string members and post one JSON
 * body. A successful save stores the returned pkId and billNo, so later save or submit requests
 * carry them. One progress dialog is shown before each request and closed by the matching
 * callback.
 */
package com.example.app.business.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.app.business.R;
import nari.app.chailvbaoxiao.dialog.AlertDialog;
import com.example.app.business.dialog.MyDialog;
import com.example.app.business.dialog.RemindDialog;
import com.example.app.business.util.CalendarUtil;
import com.example.app.business.util.SharePreferenceUtil;
import nari.app.opreatemonitor.util.Stringutil;
import com.example.app.business.view.PickTimeDialog;
import com.example.app.business.view.PickerView;

import java.util.ArrayList;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as its own PickTimeDialog listener, so every date or time pick lands in onPicked.
 */
public class CreateLeaveActivity extends FragmentActivity implements PickTimeDialog.OnTimePickedListener {
    private ImageView tv_imgBack;
    private TextView tv_titleBack;
    private TextView tv_title, tv_typeTip, tv_duration, tv_reasonTip, type, tv_startDate, tv_startTime, tv_endDate, tv_endTime, tv_selectTypeHint;
    /**
     * Type names and their ids are parallel lists. LeaveTypeCallBack appends to both in the same
     * step, so index n of one matches index n of the other. An empty list is what triggers the
     * network fetch when the type field is tapped.
     */
    private ArrayList<String> types = new ArrayList<String>();
    private ArrayList<String> typeIds = new ArrayList<>();
    private EditText etReason;
    private EditText tv_timeDifference;
    private MyDialog pickTypeDialog;
    private PickTimeDialog pickTimeDialog;
    private RadioGroup radioGroup;
    /**
     * The confirmed type shown in the type field, and its id. The id, not the name, goes out as
     * applyType.
     */
    private String selectedType;
    private String selectedTypeId;
    /**
     * The picker's scroll result, held until the sure button copies it into selectedType. It is
     * reset to empty each time the dialog opens.
     */
    private String tempSelectedType;
    private String tempSelectedTypeId;
    /**
     * Empty until a save succeeds. After that it holds the server's value and is sent with every
     * later save or submit.
     */
    private String pkId = "";
    private String billNo = "";
    /**
     * Snapshots of the form, taken right before a save or submit builds its JSON body.
     */
    private String applyType = "";
    private String startDate = "";
    private String endDate = "";
    private String startTime = "";
    private String endTime = "";
    private String applyDays = "";
    //请假事由
    private String applyCase = "";
    //0:全天，1：上午，2：下午
    private int timePeriodType = -1;
    /**
     * Set just before radioGroup.clearCheck, so the listener can tell a programmatic clear from a
     * user tap. RadioGroup reports a clear with id -1, and the listener resets the flag there.
     */
    private boolean isClearCheckCallBack = false;
    /**
     * Created lazily and dropped by closeProgress, so the first request after a close gets a new
     * dialog.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why removing the title
        // comes first.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_create_leave);
        // initView must run before titleEventDeal, because the latter attaches listeners to views
        // that initView looks up.
        initView();
        titleEventDeal();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.actionbar_sjgl_title_tv);//标题
        tv_imgBack = (ImageView) findViewById(R.id.actionbar_sjgl_title_iv);
        tv_titleBack = (TextView) findViewById(R.id.actionbar_sjgl_title_back);
        tv_title.setText("新建请假单");
        tv_typeTip = (TextView) findViewById(R.id.leave_creat_tv_lingdao_title);
        tv_typeTip.setText("请假类型");
        tv_selectTypeHint = (TextView) findViewById(R.id.tv_type);
        tv_selectTypeHint.setHint("请选择请假类型");
        tv_duration = (TextView) findViewById(R.id.leave_creat_tv_didian_title);
        tv_duration.setText("请假时长");
        tv_reasonTip = (TextView) findViewById(R.id.tv_reason_for_leave);
        tv_reasonTip.setText("请假事由");
        etReason = (EditText) findViewById(R.id.et_apply_cause);
        etReason.setHint("请输入请假事由（必填）");
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup_timeperiod);
        //时长显示框设为不可编辑
        tv_timeDifference = (EditText) findViewById(R.id.tv_time_difference);
        tv_timeDifference.setEnabled(false);
        // type and tv_selectTypeHint refer to the same view, R.id.tv_type; checkData reads it
        // through type.
        type = (TextView) findViewById(R.id.tv_type);
        tv_startDate = (TextView) findViewById(R.id.tv_start_date);
        tv_startTime = (TextView) findViewById(R.id.tv_start_time);
        tv_endDate = (TextView) findViewById(R.id.tv_stop_date);
        tv_endTime = (TextView) findViewById(R.id.tv_stop_time);
        // A period tap fills the end date and both times from the start date, then recomputes the
        // duration. Without a start date it only shows a toast, and timePeriodType keeps its old
        // value.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Skips the callback fired by clearCheck in onPicked, so clearing the radio never
                // refills the times.
                if (isClearCheckCallBack || i == -1) {//清除时返回
                    isClearCheckCallBack = false;
                    return;
                }
                //先判断是否选择了开始日期
                if (startDateIsValue()) {
                    if (i == R.id.radiobutton_allday) {//全天0
                        timePeriodType = 0;
                    } else if (i == R.id.radiobutton_morning) {//上午1
                        timePeriodType = 1;
                    } else if (i == R.id.radiobutton_afternoon) {//下午2
                        timePeriodType = 2;
                    }
                    initDateWithStartDate();
                    calculateTimeDifference();
                }
            }
        });
    }

    /**
     * 标题栏点击事件处理
     */
    private void titleEventDeal() {
        tv_imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Dispatches taps by view id. The start date opens its picker directly, while the two time
     * fields and the end date need a start date first. onPicked switches on the same flag values 1
     * to 4 that are passed here.
     */
    public void onClickListener(View view) {
        int i = view.getId();
        if (i == R.id.tv_type) {
            //判断type是否已经请求过数据了,以实现去掉重复访问接口的功能
            if (types.size() == 0) {
                getLeaveType();
            } else {
                showChooseView(types, typeIds);
            }
        } else if (i == R.id.tv_start_date) {
            showTimePickerDialog(1, true);
        } else if (i == R.id.tv_start_time) {
            if (startDateIsValue()) {
                showTimePickerDialog(2, false);
            }
        } else if (i == R.id.tv_stop_date) {
            if (startDateIsValue()) {
                showTimePickerDialog(3, true);
            }
        } else if (i == R.id.tv_stop_time) {
            if (startDateIsValue()) {
                showTimePickerDialog(4, false);
            }
        } else if (i == R.id.tv_save) {
            // Save runs checkData itself; submit checks here first and then asks for confirmation.
            saveBillData();
        } else if (i == R.id.tv_submit) {
            if (checkData()) {
                // checkData has already ensured both dates are non-empty. The split expects
                // year-month-day text separated by '-', giving three parts for the confirmation
                // lines.
                String[] timeStart = tv_startDate.getText().toString().split("-");
                String[] timeEnd = tv_endDate.getText().toString().split("-");
                String startTip = "从" + timeStart[0] + "年" + timeStart[1] + "月" + timeStart[2] + "日";
                String endTip = "至" + timeEnd[0] + "年" + timeEnd[1] + "月" + timeEnd[2] + "日";
                // The confirm dialog shows both range lines. Only the confirm button starts the
                // request, and any button dismisses the dialog.
                RemindDialog dialog = new RemindDialog(CreateLeaveActivity.this, 1, "提示", startTip + tv_startTime.getText().toString(), endTip + tv_endTime.getText().toString()) {
                    @Override
                    public void onClick(View view) {
                        super.onClick(view);
                        if (view.getId() == R.id.dialog_confirm_bn) {
                            showProgressBar("正在提交...");
                            submitBillData();
                        }
                        dismiss();
                    }
                };
                dialog.show();
            }
        }
    }

    /**
     * 判断是否已选择开始日期
     */
    private boolean startDateIsValue() {
        // Returns true for any non-empty start date text and shows a toast otherwise, so callers
        // simply skip their action on false.
        boolean isValid = false;
        if (tv_startDate.getText().toString().equals("")) {
            Toast.makeText(CreateLeaveActivity.this, "请先选择起始日期！", Toast.LENGTH_SHORT).show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 对输入的数据进行校验
     */
    public boolean checkData() {
        // Checks run in a fixed order and stop at the first failure, whose toast is the only one
        // shown. Times of exactly 08:00 or 17:30 are rejected as outside the allowed window. The
        // not-before-today rule and the date order are left to CalendarUtil, applied to the joined
        // 'date time' strings.
        boolean isValid = false;
        if (Stringutil.isEmpty(selectedType) || Stringutil.isEmpty(type.getText().toString())) {
            Toast.makeText(CreateLeaveActivity.this, "请选择请假类型", Toast.LENGTH_SHORT).show();
        } else if (Stringutil.isEmpty(tv_startDate.getText().toString())) {
            Toast.makeText(CreateLeaveActivity.this, "请选择起始日期", Toast.LENGTH_SHORT).show();
        } else if (Stringutil.isEmpty(tv_startTime.getText().toString())) {
            Toast.makeText(CreateLeaveActivity.this, "请选择起始时间", Toast.LENGTH_SHORT).show();
        } else if (tv_startTime.getText().toString().equals("08:00") || tv_startTime.getText().toString().equals("17:30")) {
            Toast.makeText(CreateLeaveActivity.this, "选择时间范围为:08:30-17:00", Toast.LENGTH_SHORT).show();
        } else if (Stringutil.isEmpty(tv_endDate.getText().toString())) {
            Toast.makeText(CreateLeaveActivity.this, "请选择终止日期", Toast.LENGTH_SHORT).show();
        } else if (Stringutil.isEmpty(tv_endTime.getText().toString())) {
            Toast.makeText(CreateLeaveActivity.this, "请选择终止时间", Toast.LENGTH_SHORT).show();
        } else if (tv_endTime.getText().toString().equals("08:00") || tv_endTime.getText().toString().equals("17:30")) {
            Toast.makeText(CreateLeaveActivity.this, "选择时间范围为:08:30-17:00", Toast.LENGTH_SHORT).show();
        } else {
            // Joined as 'date time', the same form that onPicked and calculateTimeDifference use.
            String timeStart = tv_startDate.getText().toString() + " " + tv_startTime.getText().toString();
            String timeEnd = tv_endDate.getText().toString() + " " + tv_endTime.getText().toString();
            // The start is checked against today before the order of start and end is checked. A
            // past start therefore reports its own message even when the order is also wrong.
            if (CalendarUtil.isExceedDate(timeStart)) {
                Toast.makeText(CreateLeaveActivity.this, "注意：申请时间不能早于当天", Toast.LENGTH_SHORT).show();
            } else if (CalendarUtil.isExceed(timeStart, timeEnd)) {
                Toast.makeText(CreateLeaveActivity.this, "终止日期需大于开始日期", Toast.LENGTH_SHORT).show();
            } else if (Stringutil.isEmpty(tv_timeDifference.getText().toString())) {
                Toast.makeText(CreateLeaveActivity.this, "请输入请假时长", Toast.LENGTH_SHORT).show();
            } else if (Stringutil.isEmpty(etReason.getText().toString())) {
                Toast.makeText(CreateLeaveActivity.this, "请输入请假事由", Toast.LENGTH_SHORT).show();
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    private void showChooseView(ArrayList<String> items, ArrayList<String> ids) {
        // Only one type dialog exists at a time. Any earlier dialog is dismissed before a fresh
        // view and PickerView are built.
        if (pickTypeDialog != null) {
            pickTypeDialog.dismiss();
        }
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_choose, null);
        pickTypeDialog = new MyDialog(this, 0, 0, viewDialog, R.style.dialog);
        final PickerView pv_1 = (PickerView) viewDialog.findViewById(R.id.pickerview);
        Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) viewDialog.findViewById(R.id.btn_cancel);
        TextView tv_dialog_title = (TextView) viewDialog.findViewById(R.id.tv_choose_dialog_title);
        tv_dialog_title.setText("请假类型");
        // The middle entry, e.g. index 2 of 5 items, is the default that the sure button applies;
        // cancelling leaves selectedType and selectedTypeId as they were.
        int mCurrentSelected = items.size() / 2;//默认选中中间的值
        int mCurrentSelectedId = ids.size() / 2;//默认选中中间的id
        // Cleared so that a pick made in an earlier dialog cannot carry into this one.
        tempSelectedType = "";
        tempSelectedTypeId = "";
        final String defaultType = items.get(mCurrentSelected);//默认选中中间的值
        final String defaultTypeId = ids.get(mCurrentSelectedId);//默认选中中间的id
        pv_1.setData(items, ids);
        // Only the two-argument callback is used; it records the name and id together.
        pv_1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
            }

            @Override
            public void onSelect(String text, String num) {
                tempSelectedType = text;
                tempSelectedTypeId = num;
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A rapid repeat tap skips the selection update, but the dialog is still
                // dismissed.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // If there was no scroll event, the middle default is applied.
                    if (!Stringutil.isEmpty(tempSelectedType)) {
                        selectedType = tempSelectedType;
                        selectedTypeId = tempSelectedTypeId;
                    } else {
                        selectedType = defaultType;
                        selectedTypeId = defaultTypeId;
                    }
                    type.setText(selectedType);//将内容显示出来
                }
                pickTypeDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickTypeDialog.dismiss();
            }
        });
        pickTypeDialog.show();
    }

    /**
     * 打开选中时间的Dialog
     *
     * @param flag           1: 开始日期；2: 开始时间；3: 结束日期；4: 结束时间
     * @param isSelectedDate 是否点击选择的是日期
     */
    public void showTimePickerDialog(int flag, boolean isSelectedDate) {
        // A new dialog is built on every call. The field keeps the latest one so onPicked can
        // dismiss it.
        pickTimeDialog = new PickTimeDialog(CreateLeaveActivity.this, 1, flag, isSelectedDate).buliders();
        pickTimeDialog.setOnPickerListener(this);
        pickTimeDialog.show();
    }

    @Override
    public void onPicked(int flag, String time) {
        // Any pick clears the period radio and resets timePeriodType to -1, because a hand-set
        // date or time no longer matches a preset period. isClearCheckCallBack stops the clear
        // from re-running the radio listener.
        pickTimeDialog.dismiss();
        isClearCheckCallBack = true;
        radioGroup.clearCheck();//清除选中状态
        timePeriodType = -1;
        switch (flag) {
            case 1:
                tv_startDate.setText(time);
                //选择了日期之后，判断当前开始时间不为空，且开始日期小于当天时间，弹出提示
                if (tv_startTime.getText().toString().length() != 0 && CalendarUtil.isExceedDate(tv_startDate.getText().toString() + " " + tv_startTime.getText().toString())) {
                    Toast.makeText(CreateLeaveActivity.this, "注意：申请时间不能早于当天", Toast.LENGTH_SHORT).show();
                }
                calculateTimeDifference();
                break;
            case 2:
                tv_startTime.setText(time);
                // The start date is already set here, because the time picker opens only after
                // startDateIsValue passes.
                String timeStart = tv_startDate.getText().toString() + " " + tv_startTime.getText().toString();
                if (CalendarUtil.isExceedDate(timeStart)) {
                    Toast.makeText(CreateLeaveActivity.this, "注意：申请时间不能早于当天", Toast.LENGTH_SHORT).show();
                }
                calculateTimeDifference();
                break;
            case 3:
                // End values get no today check; their order is judged in calculateTimeDifference.
                tv_endDate.setText(time);
                calculateTimeDifference();
                break;
            case 4:
                tv_endTime.setText(time);
                calculateTimeDifference();
                break;
        }
    }

    /**
     * 根据起始日期时间计算时间差
     */
    private void calculateTimeDifference() {
        //判断四个输入框里的值是否都不为空
        if (!Stringutil.isEmpty(tv_startDate.getText().toString()) && !Stringutil.isEmpty(tv_startTime.getText().toString()) && !Stringutil.isEmpty(tv_endDate.getText().toString()) && !Stringutil.isEmpty(tv_endTime.getText().toString())) {
            String timeStart = tv_startDate.getText().toString() + " " + tv_startTime.getText().toString();
            String timeEnd = tv_endDate.getText().toString() + " " + tv_endTime.getText().toString();
            // When isExceed returns true, the order is wrong and the field shows 0 with a toast.
            // Otherwise the field shows the text CalendarUtil computes for the range, with 1
            // passed as the last argument.
            if (!CalendarUtil.isExceed(timeStart, timeEnd)) {
                String day = CalendarUtil.timeDifferenceForLeave(timeStart, timeEnd, 1);
                tv_timeDifference.setEnabled(true);
                tv_timeDifference.setText("" + day);
                tv_timeDifference.setEnabled(false);
            } else {
                tv_timeDifference.setText("0");
                Toast.makeText(CreateLeaveActivity.this, "终止日期需大于开始日期", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 根据所选时间段填充结束日期及起止时间
     */
    private void initDateWithStartDate() {
        //切换了时间段时，结束日期自动变为与开始日期同一天
        if (timePeriodType != -1) {
            // The -1 guard lets the default case leave every field untouched.
            tv_endDate.setText(tv_startDate.getText().toString());
        }
        // Example: morning (1) on a chosen start date makes that date the end date as well, sets
        // 08:30 to 12:30, and the caller then computes the duration for that range.
        switch (timePeriodType) {
            case 0:
                tv_startTime.setText("08:30");
                tv_endTime.setText("17:00");
                break;
            case 1:
                tv_startTime.setText("08:30");
                tv_endTime.setText("12:30");
                break;
            case 2:
                tv_startTime.setText("13:00");
                tv_endTime.setText("17:00");
                break;
            default:
                break;
        }
    }

    /**
     * 从网络获取请假类型
     */
    public void getLeaveType() {
        // The spinner stays up until LeaveTypeCallBack closes it, on success or on error.
        showProgressBar("正在加载…");
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("type", "2");
            Log.i("请假类型参数", jsonObj.toString());
            // The base address and port come from stored preferences with built-in defaults,
            // followed by the endpoint path. Save and submit build their URLs the same way.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.Attend_TYPE).postJson(jsonObj.toString()).execute(new LeaveTypeCallBack());
        } catch (Exception ex) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves the screen directly; it always goes through the confirmation dialog.
        showDialog();
    }

    private void showDialog() {
        // The keep-editing handler is empty. The give-up handler sets result code 100 and
        // finishes.
        new AlertDialog(this).builder().setTitle("提示").setMsg("确认离开当前页并放弃已编辑的内容").setPositiveButton("继续编辑", new View.OnClickListener() {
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
     * 保存数据
     */
    private void saveBillData() {
        // A validation failure returns before the spinner is shown, so no request is sent.
        if (checkData()) {
            showProgressBar("正在保存...");
            startDate = tv_startDate.getText().toString();
            endDate = tv_endDate.getText().toString();
            startTime = tv_startTime.getText().toString();
            endTime = tv_endTime.getText().toString();
            applyCase = etReason.getText().toString();
            applyDays = tv_timeDifference.getText().toString();
            // The id, not the displayed name, is sent as applyType.
            applyType = selectedTypeId;
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("userId", SharePreferenceUtil.getUserName(this));
                jsonObj.put("pkId", pkId);
                jsonObj.put("billNo", billNo);
                jsonObj.put("applyType", applyType);
                jsonObj.put("startDate", startDate);
                jsonObj.put("endDate", endDate);
                jsonObj.put("startTime", startTime);
                jsonObj.put("endTime", endTime);
                jsonObj.put("applyDays", applyDays);
                jsonObj.put("applyCase", applyCase);
                // timeType goes in as text here, and is -1 when no period was picked.
                jsonObj.put("timeType", String.valueOf(timePeriodType));
                Log.i("请假保存参数", jsonObj.toString());
                OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.LEAVE_BUSINESS_SAVE_LEAVE_APPLY).postJson(jsonObj.toString()).execute(new SaveBillDataHttpsCallBack());
            } catch (Exception ex) {
                Log.e("新建加班保存", ex.toString());
            }
        }
    }

    /**
     * 提交数据
     */
    private void submitBillData() {
        // There is no checkData call here, because the caller ran it before opening the confirm
        // dialog.
        startDate = tv_startDate.getText().toString();
        endDate = tv_endDate.getText().toString();
        startTime = tv_startTime.getText().toString();
        endTime = tv_endTime.getText().toString();
        applyCase = etReason.getText().toString();
        applyDays = tv_timeDifference.getText().toString();
        applyType = selectedTypeId;
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("userId", SharePreferenceUtil.getUserName(this));
            jsonObj.put("pkId", pkId);
            jsonObj.put("billNo", billNo);
            jsonObj.put("applyType", applyType);
            jsonObj.put("startDate", startDate);
            jsonObj.put("endDate", endDate);
            jsonObj.put("startTime", startTime);
            jsonObj.put("endTime", endTime);
            jsonObj.put("applyDays", applyDays);
            jsonObj.put("applyCase", applyCase);
            // In this body, timeType goes in as the int itself.
            jsonObj.put("timeType", timePeriodType);
            Log.i("请假提交参数", jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.LEAVE_BUSINESS_SUBMIT_LEAVE_APPLY).postJson(jsonObj.toString()).execute(new submitBillDataHttpsCallBack());
        } catch (Exception ex) {
            Log.e("新建请假提交", ex.toString());
        }
    }

    /**
     * 打开进度条弹窗框
     */
    private void showProgressBar(String tip) {
        // Reuses an open dialog and only swaps its message. The user cannot cancel it, so it
        // closes only through closeProgress.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(CreateLeaveActivity.this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(tip);
        mProgressDialog.show();
    }

    /**
     * 关闭进度条弹窗
     */
    protected void closeProgress() {
        // The null check makes repeat calls harmless. Setting the field to null makes
        // showProgressBar build a new dialog next time.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Handles the submit reply. On success the screen finishes; otherwise the server's resultHint,
     * or a fallback text, is shown as a toast.
     */
    class submitBillDataHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // The progress dialog is closed on both outcomes before anything else runs.
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
            super.onResponse(isFromCache, s, request, response);
            closeProgress();
            if (s != null) {
                try {
                    Log.i("请假提交", s.toString());
                    JSONObject data = JSON.parseObject(s.toString());
                    // A body without a readable successful flag throws inside the try, and the
                    // error is only logged.
                    if (data.getBoolean("successful")) {
                        Toast.makeText(CreateLeaveActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        String resultHint = data.getString("resultHint");
                        if (Stringutil.isEmpty(resultHint)) {
                            Toast.makeText(CreateLeaveActivity.this, "submit failed", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(CreateLeaveActivity.this, resultHint, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("json解析", e.toString());
                }
            } else {
                Toast.makeText(CreateLeaveActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles the save reply. Unlike submit, success keeps the screen open and stores pkId and
     * billNo from resultValue.
     */
    class SaveBillDataHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
            super.onResponse(isFromCache, s, request, response);
            closeProgress();
            if (s != null) {
                try {
                    Log.i("请假保存", s.toString());
                    JSONObject data = JSON.parseObject(s.toString());
                    if (data.getBoolean("successful")) {
                        Toast.makeText(CreateLeaveActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                        JSONObject resultObject = data.getJSONObject("resultValue");
                        // The next save or submit body sends these values instead of empty
                        // strings.
                        pkId = resultObject.getString("pkId");
                        billNo = resultObject.getString("billNo");
                    } else {
                        String resultHint = data.getString("resultHint");
                        if (Stringutil.isEmpty(resultHint)) {
                            Toast.makeText(CreateLeaveActivity.this, "save failed", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(CreateLeaveActivity.this, resultHint, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("json解析", e.toString());
                }
            } else {
                Toast.makeText(CreateLeaveActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fills the parallel type lists from the resultValue entries, with lxId as the id and lxmc as
     * the name, then opens the picker at once.
     */
    class LeaveTypeCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
            super.onResponse(isFromCache, s, request, response);
            closeProgress();
            if (s != null) {
                try {
                    Log.i("请假类型:", s.toString());
                    JSONObject data = JSON.parseObject(s.toString());
                    if (data.getBoolean("successful")) {
                        JSONArray array = data.getJSONArray("resultValue");
                        // Each entry adds one id and one name, so both lists stay the same length;
                        // showChooseView relies on that for its default index. An empty array
                        // leaves the lists empty, so the next tap on the type field fetches again.
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            String id = item.get("lxId").toString();
                            String type = item.get("lxmc").toString();
                            typeIds.add(id);
                            types.add(type);
                        }
                        showChooseView(types, typeIds);
                    } else {
                        String resultHint = data.getString("resultHint");
                        if (Stringutil.isEmpty(resultHint)) {
                            Toast.makeText(CreateLeaveActivity.this, "获取类型失败", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(CreateLeaveActivity.this, resultHint, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("json解析", e.toString());
                }
            } else {
                Toast.makeText(CreateLeaveActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
