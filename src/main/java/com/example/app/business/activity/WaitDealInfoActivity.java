/*
 * Drives a form for viewing and editing an existing leave, overtime or business-trip bill, picked
 * by the billType extra ("1", "2" or "3"). onCreate reads pkId, billNo and billType, relabels the
 * shared layout for that bill kind, then asks the Presenter for the bill detail. setData copies
 * that detail into the views and into the selection fields. The detail's flag switches the form
 * into an editable mode or a locked mode. Clicks go through onClickListener to the type picker,
 * the date and time pickers, save or submit. checkData gates every save and submit, and each of
 * the three request kinds posts JSON to a server address built from the stored IP and PORT
 * preferences.
 */
package com.example.app.business.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.app.business.R;
import com.example.app.business.contract.LeaveOrBusinessContract;
import nari.app.chailvbaoxiao.dialog.AlertDialog;
import com.example.app.business.dialog.MyDialog;
import com.example.app.business.dialog.RemindDialog;
import com.example.app.business.javabean.BillDetailBean;
import com.example.app.business.javabean.DataDictBean;
import com.example.app.business.presenter.Presenter;
import com.example.app.business.util.CalendarUtil;
import com.example.app.business.util.SharePreferenceUtil;
import nari.app.opreatemonitor.util.Stringutil;
import com.example.app.business.view.PickTimeDialog;
import com.example.app.business.view.PickerView;

import java.util.ArrayList;

import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Also acts as the Presenter's view, through LeaveOrBusinessContract.View, and as the listener
 * that PickTimeDialog reports picked dates and times to.
 */
public class WaitDealInfoActivity extends FragmentActivity implements PickTimeDialog.OnTimePickedListener, LeaveOrBusinessContract.View {

    /**
     * Disabled only on the locked-mode submit path, and re-enabled by submitBillDataHttpsCallBack
     * on every failure outcome so the user can retry.
     */
    TextView tvSubmit;
    private MyDialog pickTypeDialog;
    private PickTimeDialog pickTimeDialog;
    private ProgressDialog mProgressDialog;
    /**
     * Parallel to typeIds: entry i of each list names the same type. Both are filled once by
     * LeaveTypeCallBack, and every later tap on the type field opens the picker from these cached
     * lists without a new request.
     */
    private ArrayList<String> types = new ArrayList<String>();
    private ArrayList<String> typeIds = new ArrayList<String>();
    /**
     * Holds the picker's current choice until Sure is pressed. Only then is it copied into
     * selectedType, so Cancel leaves the previous selection untouched.
     */
    private String tempSelectedType;
    /**
     * selectedTypeId is what gets sent as applyType. It is also compared with LXMC_GZRJB to choose
     * the single-day overtime layout and its rules. billType starts as "1" but onCreate overwrites
     * it from the intent.
     */
    private String selectedType, tempSelectedTypeId, selectedTypeId, billType = "1";
    /**
     * Identify the bill on the server. They start from the intent and are replaced by the values a
     * successful save returns.
     */
    private String pkId = "", billNo = "";
    /**
     * Snapshots of the form taken just before a request body is built. setData also fills them
     * from the loaded detail.
     */
    private String applyType = "", startDate = "", endDate = "", startTime = "",
            endTime = "", applyDays = "", applyCase = "";
    private ImageView tv_imgBack, img_type,img_start_time;
    ImageView iv_start_date;
    ImageView iv_stop_date;
    ImageView iv_stop_time;
    private TextView tv_titleBack, tv_startDate, tv_startTime, tv_endDate, tv_endTime, tv_title,
            tv_typeTip, tv_selectTypeHint,
            tv_duration, tv_reasonTip, type, tv_businessType;
    private RadioGroup radioGroup;
    private RadioButton allday, morning, afternoon;
    private LinearLayout layoutBusiness, layoutEndDate;
    private EditText tv_timeDifference, etReason, et_address;
    private Button btnSave;
    /**
     * -1 means no preset period is chosen, 0 means all day, 1 morning and 2 afternoon. It is sent
     * to the server as timeType.
     */
    private int timePeriodType = -1;
    /**
     * Set just before radioGroup.clearCheck() so that the change callback clearCheck triggers does
     * not preset dates. The listener's else branch lowers it again.
     */
    private boolean isClearCheckCallBack = false;
    /**
     * Stays null until the detail response arrives. checkData refuses to pass while it is null,
     * which keeps submitBillData from reading a missing bean.
     */
    private BillDetailBean billDetailBean = null;
    private Presenter presenter = null;
    private ImageView imgStartTime;
    /**
     * Copied from the detail's isFlag(). True keeps the form editable and shows a confirmation
     * before submitting. False locks the date, time and duration controls, hides Save and submits
     * directly.
     */
    boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws when the
        // window content is created.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_create_leave);
        // billType arrives as a string, and the code below converts it with Integer.valueOf
        // wherever it needs a switch.
        Bundle bundle = getIntent().getExtras();
        pkId = bundle.getString("pkId");
        billNo = bundle.getString("billNo");
        billType = bundle.getString("billType");
        // initView has to run first, because titleEventDeal attaches listeners to views it looks
        // up and getBillInfo's response writes into them.
        initView();
        titleEventDeal();
        getBillInfo();
    }

    /**
     * Looks up the views, sets leave wording as the default, then overrides labels and visibility
     * for overtime or trip bills. It also makes the duration field editable or not and registers
     * the time-period listener.
     */
    private void initView() {
        tv_title = (TextView) findViewById(R.id.actionbar_sjgl_title_tv);
        tv_imgBack = (ImageView) findViewById(R.id.actionbar_sjgl_title_iv);
        tv_titleBack = (TextView) findViewById(R.id.actionbar_sjgl_title_back);

        btnSave = (Button) findViewById(R.id.tv_save);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tv_typeTip = (TextView)findViewById(R.id.leave_creat_tv_lingdao_title);
        // Leave wording is set unconditionally. Case 1 of the switch below keeps it, and cases 2
        // and 3 replace it.
        tv_typeTip.setText("请假类型");
        tv_selectTypeHint = (TextView)findViewById(R.id.tv_type);
        tv_selectTypeHint.setHint("请选择请假类型");
        tv_duration = (TextView)findViewById(R.id.leave_creat_tv_didian_title);
        tv_duration.setText("请假时长");
        tv_reasonTip = (TextView)findViewById(R.id.tv_reason_for_leave);
        tv_reasonTip.setText("请假事由");
        etReason = (EditText) findViewById(R.id.et_apply_cause);
        etReason.setHint("请输入请假事由（必填）");
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup_timeperiod);
        type = (TextView) findViewById(R.id.tv_type);
        img_type=(ImageView)findViewById(R.id.img_type);
        et_address = (EditText) findViewById(R.id.et_business_location);
        iv_start_date=(ImageView)findViewById(R.id.iv_start_date);
        img_start_time=(ImageView)findViewById(R.id.img_start_time);
        iv_stop_date=(ImageView)findViewById(R.id.iv_stop_date);
        iv_stop_time=(ImageView)findViewById(R.id.iv_stop_time);
        layoutBusiness = (LinearLayout) findViewById(R.id.layout_business_type);
        tv_businessType = (TextView) findViewById(R.id.tv_business_type);
        if (!Stringutil.isEmpty(billType)) {
            switch (Integer.valueOf(billType)) {
                case 1:// 请假单
                    tv_title.setText("新建请假单");
                    break;
                case 2:// 加班单
                    tv_title.setText("新建加班单");
                    tv_typeTip.setText("加班类型");
                    tv_selectTypeHint.setHint("请选择加班类型");
                    tv_duration.setText("加班时长（小时）");
                    tv_reasonTip.setText("加班事由");
                    etReason.setHint("请输入加班事由（必填）");
                    break;
                case 3:// 出差单
                    // A trip bill hides the plain type text and its arrow. It shows the
                    // business-type row and an address field instead, and checkData then requires
                    // the address rather than a type.
                    layoutBusiness.setVisibility(View.VISIBLE);
                    type.setVisibility(View.GONE);
                    img_type.setVisibility(View.GONE);
                    et_address.setVisibility(View.VISIBLE);
                    tv_title.setText("新建出差单");
                    tv_typeTip.setText("出差地点");
                    et_address.setHint("请填写出差地点");
                    tv_duration.setText("出差时长（天）");
                    tv_reasonTip.setText("出差事由");
                    etReason.setHint("请输入出差事由（必填）");
                    break;
                default:
                    break;
            }
        }
        allday = (RadioButton) findViewById(R.id.radiobutton_allday);
        morning = (RadioButton) findViewById(R.id.radiobutton_morning);
        afternoon = (RadioButton) findViewById(R.id.radiobutton_afternoon);
        layoutEndDate = (LinearLayout) findViewById(R.id.layout_end_date);
        imgStartTime = (ImageView) findViewById(R.id.img_start_time);
        tv_timeDifference = (EditText) findViewById(R.id.tv_time_difference);
        if (!Stringutil.isEmpty(billType)) {
            // Overtime and trip durations are typed by hand as decimal numbers. A leave duration
            // is only computed by calculateTimeDifference, so the field is disabled for typing.
            if (Integer.valueOf(billType) != 1) {
                tv_timeDifference.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                tv_timeDifference.setEnabled(false);
            }
        }
        tv_startDate = (TextView) findViewById(R.id.tv_start_date);
        tv_startTime = (TextView) findViewById(R.id.tv_start_time);
        tv_endDate = (TextView) findViewById(R.id.tv_stop_date);
        tv_endTime = (TextView) findViewById(R.id.tv_stop_time);

        // 时间段选择->设置对应的起始终止日期
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A real selection maps the radio id to timePeriodType, presets the end date and
                // times, then recomputes the duration. A -1 id, or the callback raised by
                // clearCheck in onPicked, only resets the suppression flag.
                if (!isClearCheckCallBack && checkedId != -1) {
                    if (checkedId == R.id.radiobutton_allday) {
                        timePeriodType = 0;
                    } else if (checkedId == R.id.radiobutton_morning) {
                        timePeriodType = 1;
                    } else if (checkedId == R.id.radiobutton_afternoon) {
                        timePeriodType = 2;
                    }
                    // Has to run before calculateTimeDifference, because the duration can only be
                    // computed once all four date and time fields hold values.
                    initDateWithStartDate();
                    calculateTimeDifference();// 计算时间差
                } else {
                    isClearCheckCallBack = false;
                }
            }
        });
    }

    /**
     * 标题栏事件处理
     */
    private void titleEventDeal() {
        // The back arrow and the back text both close the page at once, without the discard
        // confirmation that onBackPressed shows.
        tv_imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Dispatches clicks by view id to the type pickers, the date and time pickers, save and
     * submit.
     */
    public void onClickListener(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_type) {
            // Ignores a tap that NoDoubleClickUtils reports as a repeat, so rapid taps cannot
            // start two type requests or open two pickers.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                // While no types are cached, the matching request is sent, and its callback opens
                // the picker once the lists are filled. Later taps skip the request and open the
                // picker directly.
                if (types.size() == 0) {
                    if (!Stringutil.isEmpty(billType)) {
                        switch (Integer.valueOf(billType)) {
                            case 1:
                                getLeaveType();
                                break;
                            case 2:
                                // Overtime types are fetched only in editable mode, so in locked
                                // mode the overtime type cannot be changed.
                                if (flag) {
                                    getOverTimeType();
                                }
                                break;
                            // Trip bills keep the plain type field hidden and choose their type
                            // through tv_business_type instead.
                            case 3:
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // 弹出框选择
                    showChooseView(types, typeIds);
                }
            }
        } else if (viewId == R.id.tv_business_type) { // 获取出差类型
            if (types.size() == 0) {
                getBusinessType();
            } else {
                // 弹出框选择
                showChooseView(types, typeIds);
            }
        } else if (viewId == R.id.tv_start_date) {// 起始日期
            showTimePickerDialog(1, true); // 1：开始日期选择
        } else if (viewId == R.id.tv_start_time) {// 起始时间
            // Start time, end date and end time all need a start date, which the preset and
            // comparison logic use as its base.
            if (startDateIsValue()) {
                showTimePickerDialog(2, false); // 2：开始时间选择
            }
        } else if (viewId == R.id.tv_stop_date) {// 终止日期
            if (startDateIsValue()) {
                showTimePickerDialog(3, true); // 3：终止日期选择
            }
        } else if (viewId == R.id.tv_stop_time) {// 终止时间
            if (startDateIsValue()) {
                showTimePickerDialog(4, false); // 4：终止时间选择
            }
        } else if (viewId == R.id.tv_save) {// 保存：提交到服务器保存
            saveBillData();
        } else if (viewId == R.id.tv_submit && checkData()) {// 提交
            if (!flag) {
                // Locked mode submits without confirmation. The button stays disabled and the
                // progress dialog stays up until submitBillDataHttpsCallBack finishes.
                tvSubmit.setEnabled(false);
                showProgressBar(); // 提交
                submitBillData();
            } else {
                // The LXMC_GZRJB overtime type uses only a start date, so the confirmation shows
                // one date. The text is split on "-" into year, month and day, which assumes the
                // picker's year-month-day format.
                if ((Integer.valueOf(billType) == 2) && selectedTypeId.equals("LXMC_GZRJB")) {
                    String[] timeStart = tv_startDate.getText().toString().split("-");
                    final String startTip = timeStart[0] + "年" + timeStart[1] + "月" + timeStart[2] + "日";
                    RemindDialog dialog = new RemindDialog(this, "提示", startTip) {
                        @SuppressWarnings("static-access")
                        @Override
                        public void onClick(View view) {
                            super.onClick(view);
                            int onId = view.getId();
                            // Only the confirm button submits, and the dialog is dismissed
                            // whichever button was pressed.
                            if (onId == R.id.dialog_confirm_bn) {
                                WaitDealInfoActivity.this.showProgressBar(); // 提交
                                WaitDealInfoActivity.this.submitBillData();
                            }
                            dismiss();
                        }
                    };
                    dialog.show();
                } else {
                    // Other types show the full range, each part of the date joined with its time,
                    // before asking for confirmation.
                    String[] timeStart = tv_startDate.getText().toString().split("-");
                    String[] timeEnd = tv_endDate.getText().toString().split("-");
                    final String startTip = "从" + timeStart[0] + "年" + timeStart[1] + "月" + timeStart[2] + "日";
                    final String endTip = "至" + timeEnd[0] + "年" + timeEnd[1] + "月" + timeEnd[2] + "日";
                    RemindDialog dialog = new RemindDialog(this, Integer.valueOf(billType), "提示",
                            startTip + tv_startTime.getText().toString(), endTip + tv_endTime.getText().toString()) {
                        @SuppressWarnings("static-access")
                        @Override
                        public void onClick(View view) {
                            super.onClick(view);
                            int onId = view.getId();
                            if (onId == R.id.dialog_confirm_bn) {
                                WaitDealInfoActivity.this.submitBillData();
                            }
                            dismiss();
                        }
                    };
                    dialog.show();
                }
            }
        }
    }

    /**
     * Returns true when a start date has been chosen. Otherwise it shows a toast and returns
     * false.
     */
    private boolean startDateIsValue() {
        boolean isValue = false;
        if (tv_startDate.getText().toString().equals("")) {
            Toast.makeText(this, "请先选择起始日期！", Toast.LENGTH_SHORT).show();
        } else {
            isValue = true;
        }
        return isValue;
    }

    /**
     * 检查合法性:合法返回true，反之为false
     */
    public boolean checkData() {
        boolean isPass = false;
        if (!Stringutil.isEmpty(billType)) {
            // Trip bills need an address. The other bill kinds need both a selected type and type
            // text.
            if (Integer.valueOf(billType) == 3) {
                if (Stringutil.isEmpty(et_address.getText().toString())) {
                    Toast.makeText(this, "请填写出差地点", Toast.LENGTH_SHORT).show();
                    return isPass;
                }
            } else {
                if (Stringutil.isEmpty(selectedType) || Stringutil.isEmpty(type.getText().toString())) {
                    Toast.makeText(this, "请选择类型", Toast.LENGTH_SHORT).show();
                    return isPass;
                }
            }
        }
        if (Stringutil.isEmpty(tv_startDate.getText().toString())) {
            Toast.makeText(this, "请选择起始日期", Toast.LENGTH_SHORT).show();
        } else {
            // Returns false until the detail has loaded. This guarantees that billDetailBean is
            // non-null for anything that runs after a passing check.
            if (billDetailBean == null) {
                Toast.makeText(this, "获取数据失败", Toast.LENGTH_SHORT).show();
                return isPass;
            }
            // Date and time rules apply only in editable mode. In locked mode the values come from
            // the server and are not checked again.
            if (billDetailBean.getResultValue().isFlag()) {
                if (!Stringutil.isEmpty(billType)) {
                    if (Integer.valueOf(billType) == 2 && selectedTypeId.equals("LXMC_GZRJB")) {
                        // This type uses no end date or start time, so any leftover values are
                        // cleared before the request copies the fields.
                        tv_endDate.setText("");
                        tv_endTime.setText("");
                        tv_startTime.setText("");
                        // Appends 24:00 to the start date and passes it to
                        // CalendarUtil.isExceedDate, so the chosen day as a whole is compared with
                        // the current time.
                        String timeStart = tv_startDate.getText().toString() + " 24:00";
                        if (CalendarUtil.isExceedDate(timeStart)) {
                            Toast.makeText(this, "注意：申请时间不能早于当前时间", Toast.LENGTH_SHORT).show();
                            return isPass;
                        }
                    } else {
                        if (Stringutil.isEmpty(tv_startTime.getText().toString())) {
                            Toast.makeText(this, "请选择起始时间", Toast.LENGTH_SHORT).show();
                            return isPass;
                        } else if (tv_startTime.getText().toString().equals("08:00") || tv_startTime.getText().toString().equals("17:30")) {
                            Toast.makeText(this, "选择时间范围为:08:30-17:00", Toast.LENGTH_SHORT).show();
                            return isPass;
                        } else if (Stringutil.isEmpty(tv_endDate.getText().toString())) {
                            Toast.makeText(this, "请选择终止日期", Toast.LENGTH_SHORT).show();
                            return isPass;
                        } else if (Stringutil.isEmpty(tv_endTime.getText().toString())) {
                            Toast.makeText(this, "请选择终止时间", Toast.LENGTH_SHORT).show();
                            return isPass;
                        } else if (tv_endTime.getText().toString().equals("08:00") || tv_endTime.getText().toString().equals("17:30")) {
                            Toast.makeText(this, "选择时间范围为:08:30-17:00", Toast.LENGTH_SHORT).show();
                            return isPass;
                        } else {
                            // Builds "date time" strings in the same form that
                            // calculateTimeDifference and onPicked use for CalendarUtil.
                            String timeStart = tv_startDate.getText().toString() + " " + tv_startTime.getText().toString();
                            String timeEnd = tv_endDate.getText().toString() + " " + tv_endTime.getText().toString();

                            if (CalendarUtil.isExceedDate(timeStart)) {
                                // 起始日期与现在做比较
                                Toast.makeText(this, "注意：申请时间不能早于当前时间", Toast.LENGTH_SHORT).show();
                                return isPass;
                            } else if (CalendarUtil.isExceed(timeStart, timeEnd)) {
                                Toast.makeText(this, "终止日期需大于开始日期", Toast.LENGTH_SHORT).show();
                                return isPass;
                            }
                        }
                    }
                }
            }
            // The duration is required for every bill kind. For LXMC_GZRJB it is parsed as a
            // double and must be above 0 and below 7: 6.5 passes, while 0 and 7 both fail.
            if (Stringutil.isEmpty(tv_timeDifference.getText().toString())) {
                Toast.makeText(this, "请输入时长", Toast.LENGTH_SHORT).show();
            } else {
                if (Integer.valueOf(billType) == 2 && selectedTypeId.equals("LXMC_GZRJB")) {
                    double hour = Double.valueOf(tv_timeDifference.getText().toString());
                    if (hour <= 0) {
                        Toast.makeText(this, "工作日加班时长不能为0小时", Toast.LENGTH_SHORT).show();
                        return isPass;
                    } else if(hour >= 7){
                        Toast.makeText(this, "工作日加班时长应小于7小时", Toast.LENGTH_SHORT).show();
                        return isPass;
                    }
                }
                // A reason is required, and this is the only place where isPass becomes true.
                if (Stringutil.isEmpty(etReason.getText().toString())) {
                    Toast.makeText(this, "请输入事由", Toast.LENGTH_SHORT).show();
                } else {
                    isPass = true;// 检查合法性合格
                }
            }
        }
        return isPass;
    }


    /**
     * 选择类型：立即显示弹层显示
     *
     * @param types
     * @param ids
     */
    private void showChooseView(final ArrayList<String> types, final ArrayList<String> ids) {
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_choose, null);
        // Creates a new dialog on every call, so the field always points at the dialog currently
        // shown and the Sure and Cancel handlers dismiss that one.
        pickTypeDialog = new MyDialog(this, 0, 0, viewDialog, R.style.dialog);
        PickerView pv_1 = (PickerView) viewDialog.findViewById(R.id.pickerview);
        Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) viewDialog.findViewById(R.id.btn_cancel);
        TextView title = (TextView) viewDialog.findViewById(R.id.tv_choose_dialog_title);
        // Only the dialog title depends on the bill kind. The lists passed in are already the
        // right ones for it.
        if (!Stringutil.isEmpty(billType)) {
            switch (Integer.valueOf(billType)) {
                case 1:
                    title.setText("请假类型");
                    break;
                case 2:
                    title.setText("加班类型"); 
                    break;
                case 3:
                    title.setText("出差类型");
                    break;
                default:
                    break;
            }
        }
        tempSelectedType = "";
        tempSelectedType = "";
        pv_1.setData(types, ids);
        // Both lists must be non-empty and the same length, because names and ids are paired by
        // index. The middle item is the default that Sure applies when the picker reports no
        // selection (for example, 5 types gives index 2); Cancel keeps the previous selection.
        int mCurrentSelected = types.size() / 2;
        int mCurrentSelectedId = ids.size() / 2;
        final String defaultType = types.get(mCurrentSelected);
        final String defaultTypeId = ids.get(mCurrentSelectedId);
        // The two-argument callback delivers both the name and its paired id, which are staged
        // until Sure. The single-argument form is ignored.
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
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // tempSelectedType stays empty until the picker reports a selection. In that
                    // case the middle default taken above is used.
                    if (!Stringutil.isEmpty(tempSelectedType)) {
                        selectedType = tempSelectedType;
                        selectedTypeId = tempSelectedTypeId;
                    } else {
                        selectedType = defaultType;
                        selectedTypeId = defaultTypeId;
                    }
                    // The plain type field is always updated. Overtime then rearranges the layout
                    // for the new type, and trip also shows the name on the business-type row.
                    type.setText(selectedType);
                    if (!Stringutil.isEmpty(billType)) {
                        switch (Integer.valueOf(billType)) {
                            case 1:
                                break;
                            case 2:
                                overTimeDeal();
                                break;
                            case 3:
                                tv_businessType.setText(selectedType);
                                break;
                            default:
                                break;
                        }
                    }
                }
                // Dismisses even when the tap counted as a repeat, so the dialog never stays open
                // after Sure.
                pickTypeDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTypeDialog.dismiss();
            }
        });
        pickTypeDialog.show();
    }

    /**
     * The LXMC_GZRJB type switches to a start-date-only form with a manually typed duration. The
     * end range, start time and period choice are cleared and hidden. Any other type restores
     * those controls and sets the hint from resources, which marks the duration as calculated.
     */
    private void overTimeDeal() {
        if (selectedTypeId.equals("LXMC_GZRJB")) {
            tv_endDate.setText("");
            tv_endTime.setText("");
            tv_startTime.setText("");
            tv_timeDifference.setHint("请输入时长");
            tv_timeDifference.setText("");
            radioGroup.setVisibility(View.GONE);
            layoutEndDate.setVisibility(View.GONE);
            tv_startTime.setVisibility(View.GONE);
            imgStartTime.setVisibility(View.GONE);
        } else {
            tv_timeDifference.setHint(getResources().getString(R.string.leave_creat_xtzdjs));
            radioGroup.setVisibility(View.VISIBLE);
            layoutEndDate.setVisibility(View.VISIBLE);
            tv_startTime.setVisibility(View.VISIBLE);
            imgStartTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示日期选择或时间选择对话框
     *
     * @param flag
     * @param isSelectedDate true为日期选择，否则为时间选择
     */
    public void showTimePickerDialog(int flag, boolean isSelectedDate) {
        if (!Stringutil.isEmpty(billType)) {
            pickTimeDialog = new PickTimeDialog(this, Integer.valueOf(billType), flag, isSelectedDate).buliders();
            pickTimeDialog.setOnPickerListener(this);
            pickTimeDialog.show();
        }
    }

    /**
     * 时间选择后回调函数
     *
     * @param flag
     * @param time
     */
    @Override
    public void onPicked(int flag, String time) {
        pickTimeDialog.dismiss();// 对话框隐藏
        // Editing a date or time by hand drops any preset period. The flag suppresses the
        // listener's preset logic for the change that clearCheck triggers.
        isClearCheckCallBack = true;
        radioGroup.clearCheck();// 时间段清空清除选择
        timePeriodType = -1;
        switch (flag) {
            case 1:// 1：开始日期选择
                tv_startDate.setText(time); // 设置开始日期
                // Stays empty, which skips the past-time warning, when there is nothing to compare
                // yet, such as no start time on a type that needs one.
                String timeStart = "";
                if (!Stringutil.isEmpty(selectedType)) {
                    if (!Stringutil.isEmpty(billType)) {
                        // The single-day overtime type is compared at 24:00 of the picked date,
                        // matching checkData. Other types are checked only once a start time
                        // exists.
                        if (Integer.valueOf(billType) == 2 && selectedTypeId.equals("LXMC_GZRJB")) {
                            timeStart = tv_startDate.getText().toString() + " 24:00";
                        } else if (tv_startTime.getText().toString().length() != 0) {
                            timeStart = tv_startDate.getText().toString() + " " + tv_startTime.getText().toString();
                        }
                    }
                } else if (tv_startTime.getText().toString().length() != 0) {
                    timeStart = tv_startDate.getText().toString() + " " + tv_startTime.getText().toString();
                }
                if (!Stringutil.isEmpty(timeStart)) {
                    if (CalendarUtil.isExceedDate(timeStart)) {
                        Toast.makeText(this, "注意：申请时间不能早于当前时间", Toast.LENGTH_SHORT).show();
                    }
                }
                calculateTimeDifference();// 计算时间差
                break;

            case 2:// 2：开始时间选择
                tv_startTime.setText(time); // 设置开始时间(时分)
                // A start date is present here, because onClickListener opens this picker only
                // after startDateIsValue passes.
                timeStart = tv_startDate.getText().toString() + " " + tv_startTime.getText().toString();
                if (CalendarUtil.isExceedDate(timeStart)) {
                    // 起始日期与现在做比较
                    Toast.makeText(this, "注意：申请时间不能早于当前时间", Toast.LENGTH_SHORT).show();
                }
                calculateTimeDifference();// 计算时间差
                break;

            case 3:// 3：终止日期选择
                tv_endDate.setText(time); // 设置终止日期
                calculateTimeDifference();
                break;

            case 4:// 4：终止时间选择
                tv_endTime.setText(time);// 设置终止时间(时分)
                calculateTimeDifference();
                break;
        }
    }

    /**
     * 计算时间差
     */
    private void calculateTimeDifference() {
        if (!Stringutil.isEmpty(tv_startDate.getText().toString())
                && !Stringutil.isEmpty(tv_startTime.getText().toString())
                && !Stringutil.isEmpty(tv_endDate.getText().toString())
                && !Stringutil.isEmpty(tv_endTime.getText().toString())) {
            String day = "";
            String timeStart = tv_startDate.getText().toString() + " " + tv_startTime.getText().toString();
            String timeEnd = tv_endDate.getText().toString() + " " + tv_endTime.getText().toString();
            if (!CalendarUtil.isExceed(timeStart, timeEnd)) {
                if (!Stringutil.isEmpty(billType)) {
                    switch (Integer.valueOf(billType)) {
                        case 1:// 请假
                            day = CalendarUtil.timeDifferenceForLeave(timeStart, timeEnd, 1);
                            // The leave duration field is enabled only for the write and then
                            // disabled again, so it stays read-only and shows only computed
                            // values.
                            tv_timeDifference.setEnabled(true);
                            tv_timeDifference.setText("" + day);
                            tv_timeDifference.setEnabled(false);
                            break;
                        case 2:// 加班
                            // The last argument passes the bill kind to CalendarUtil: 2 for
                            // overtime, 3 for trips. The result stays editable, because initView
                            // enabled typing for these kinds.
                            day = CalendarUtil.timeDifference(timeStart, timeEnd, 2);
                            tv_timeDifference.setText("" + day);
                            break;
                        case 3:// 出差
                            day = CalendarUtil.timeDifference(timeStart, timeEnd, 3);
                            tv_timeDifference.setText("" + day);
                            break;
                        default:
                            break;
                    }
                }
            } else {
                tv_timeDifference.setText("0");
                Toast.makeText(this, "终止日期不能小于起始日期!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 以开始日期为基准设置终止日期、开始时间默认设置
     */
    private void initDateWithStartDate() {
        if (timePeriodType != -1) {
            tv_endDate.setText(tv_startDate.getText().toString());// 不等于-1选择了时间段，结束日期设置开始日期相同
        }
        switch (timePeriodType) {
            case 0:// 全天
                tv_startTime.setText("08:30");
                tv_endTime.setText("17:00");
                break;
            case 1:// 上午
                tv_startTime.setText("08:30");
                tv_endTime.setText("12:30");
                break;
            case 2:// 下午
                tv_startTime.setText("13:00");
                tv_endTime.setText("17:00");
                break;
        }
    }

    /**
     * 获取类型
     */
    public void getLeaveType() {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("type", "2");
            Log.i("请假类型参数", jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                    + PreferenceUtil.getSharedPreference("PORT", "8081")
                    + HttpAPI.Attend_TYPE
            ).postJson(jsonObj.toString())
                    .execute(new LeaveTypeCallBack());
        } catch (Exception e) {

        }
    }

    /**
     * 获取加班类型
     */
    public void getOverTimeType() {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("type", "3");
            Log.i("请假类型参数", jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                    + PreferenceUtil.getSharedPreference("PORT", "8081")
                    + HttpAPI.Attend_TYPE)
                    .postJson(jsonObj.toString())
                    .execute(new LeaveTypeCallBack());
        } catch (Exception e) {

        }
    }

    /**
     * 获取出差类型
     */
    public void getBusinessType() {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("type", "4");
            Log.i("出差类型参数", jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                    + PreferenceUtil.getSharedPreference("PORT", "8081")
                    + HttpAPI.Attend_TYPE)
                    .postJson(jsonObj.toString())
                    .execute(new LeaveTypeCallBack());
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        showDialog();
    }

    private void showDialog() {
        new AlertDialog(this).builder().setTitle("提示").setMsg("确认离开当前页并放弃已编辑的内容")
                .setPositiveButton("继续编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setNegativeButton("放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Discarding sets result code 100 before finishing, so a caller waiting
                        // for a result can tell the page was abandoned.
                        setResult(100);
                        finish();
                    }
                }).show();

    }

    /**
     * Parses the type list response with fastjson. When successful is true, each item's lxId and
     * lxmc are appended to typeIds and types at the same index, then the picker opens. Otherwise
     * the server's resultHint, or a default message, is shown.
     */
    class LeaveTypeCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);

            if (t != null) {
                try {
                    Log.i("类型:", t.toString());
                    // Parsing errors, including a missing field or a missing resultValue, are
                    // caught below and only logged, and then no picker opens.
                    com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSON.parseObject(t.toString());
                    if (data.getBoolean("successful")) {
                        JSONArray array = data.getJSONArray("resultValue");
                        for (int i = 0; i < array.size(); i++) {
                            com.alibaba.fastjson.JSONObject item = array.getJSONObject(i);
                            String id = item.get("lxId").toString();
                            String type = item.get("lxmc").toString();
                            typeIds.add(id);
                            types.add(type);
                        }
                        showChooseView(types, typeIds);// 弹出框选择
                    } else {
                        // Prefers the server's own message, and falls back to a fixed text when
                        // resultHint is empty.
                        String resultHint = data.getString("resultHint");
                        if (Stringutil.isEmpty(resultHint)) {
                            Toast.makeText(WaitDealInfoActivity.this, "获取类型失败", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(WaitDealInfoActivity.this, resultHint, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("json解析", e.toString());
                }
            } else {
                Toast.makeText(WaitDealInfoActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Saves a draft only when checkData passes. It snapshots the form, builds the JSON body and
     * posts it to the save endpoint for the bill kind, and SaveBillDataHttpsCallBack handles the
     * reply.
     */
    private void saveBillData() {
        if (checkData()) {// 合法性检查合格，提交保存
            startDate = tv_startDate.getText().toString();
            endDate = tv_endDate.getText().toString();
            startTime = tv_startTime.getText().toString();
            endTime = tv_endTime.getText().toString();
            applyCase = etReason.getText().toString();
            applyDays = tv_timeDifference.getText().toString();
            // applyType is the id of the picked or loaded type, not its display name.
            applyType = selectedTypeId;

            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("userId", SharePreferenceUtil.getUserName(this));
                jsonObj.put("pkId", pkId);
                jsonObj.put("billNo", billNo);
                jsonObj.put("applyType", applyType); // 类型
                jsonObj.put("startDate", startDate);
                jsonObj.put("endDate", endDate);
                jsonObj.put("startTime", startTime);
                jsonObj.put("endTime", endTime);
                jsonObj.put("applyDays", applyDays);
                jsonObj.put("applyCase", applyCase);
                // Sent as a string here, whereas submitBillData puts the int value itself.
                jsonObj.put("timeType", String.valueOf(timePeriodType));
                jsonObj.put("tripAddress", et_address.getText().toString());
                Log.i("保存参数", jsonObj.toString());
                if (!Stringutil.isEmpty(billType)) {
                    switch (Integer.valueOf(billType)) {
                        case 1:
                            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                                    + PreferenceUtil.getSharedPreference("PORT", "8081")
                                    + HttpAPI.LEAVE_BUSINESS_SAVE_LEAVE_APPLY)
                                    .postJson(jsonObj.toString())
                                    .execute(new SaveBillDataHttpsCallBack());
                            break;
                        case 2:
                            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                                    + PreferenceUtil.getSharedPreference("PORT", "8081")
                                    + HttpAPI.LEAVE_BUSINESS_SAVE_OVERTIME_APPLY)
                                    .postJson(jsonObj.toString())
                                    .execute(new SaveBillDataHttpsCallBack());
                            break;
                        case 3:
                            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                                    + PreferenceUtil.getSharedPreference("PORT", "8081")
                                    + HttpAPI.LEAVE_BUSINESS_SAVE_BUSINESS_APPLY)
                                    .postJson(jsonObj.toString())
                                    .execute(new SaveBillDataHttpsCallBack());
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                Log.e("新建保存", e.toString());
            }
        }
    }

    /**
     * 保存单据
     */
    class SaveBillDataHttpsCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            if (t != null) {
                try {
                    Log.i("请假保存", t.toString());
                    com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSON.parseObject(t.toString());
                    if (data.getBoolean("successful")) {
                        Toast.makeText(WaitDealInfoActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                        com.alibaba.fastjson.JSONObject jsonObject = data
                                .getJSONObject("resultValue");
                        pkId = jsonObject.getString("pkId");
                        billNo = jsonObject.getString("billNo");
                    } else {
                        String resultHint = data.getString("resultHint");
                        if (Stringutil.isEmpty(resultHint)) {
                            Toast.makeText(WaitDealInfoActivity.this, "save failed", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(WaitDealInfoActivity.this, resultHint, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("json解析", e.toString());
                }
            } else {
                Toast.makeText(WaitDealInfoActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the submit body from the current form and posts it to the submit endpoint for the
     * bill kind. It does not validate anything itself: every caller runs checkData first, which
     * also guarantees that billDetailBean is loaded.
     */
    private void submitBillData() {
        startDate = tv_startDate.getText().toString();
        endDate = tv_endDate.getText().toString();
        startTime = tv_startTime.getText().toString();
        endTime = tv_endTime.getText().toString();
        applyCase = etReason.getText().toString();
        applyDays = tv_timeDifference.getText().toString();
        applyType = selectedTypeId;

        try {
            JSONObject jsonObj = new JSONObject();
            // In locked mode the body also carries kqmxId from the loaded detail.
            if (!billDetailBean.getResultValue().isFlag()) {
                jsonObj.put("kqmxId", billDetailBean.getResultValue().getKqmxId());
            }
            jsonObj.put("userId", SharePreferenceUtil.getUserName(this));
            jsonObj.put("pkId", pkId);
            jsonObj.put("billNo", billNo);
            jsonObj.put("applyType", applyType); // 类型
            jsonObj.put("startDate", startDate);
            jsonObj.put("endDate", endDate);
            jsonObj.put("startTime", startTime);
            jsonObj.put("endTime", endTime);
            jsonObj.put("applyDays", applyDays);
            jsonObj.put("applyCase", applyCase);
            jsonObj.put("timeType", timePeriodType);
            jsonObj.put("tripAddress", et_address.getText().toString());
            Log.i("提交参数", jsonObj.toString());
            if (!Stringutil.isEmpty(billType)) {
                switch (Integer.valueOf(billType)) {
                    case 1:
                        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                                + PreferenceUtil.getSharedPreference("PORT", "8081")
                                + HttpAPI.LEAVE_BUSINESS_SUBMIT_LEAVE_APPLY)
                                .postJson(jsonObj.toString())
                                .execute(new submitBillDataHttpsCallBack());
                        break;
                    case 2:
                        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                                + PreferenceUtil.getSharedPreference("PORT", "8081")
                                + HttpAPI.LEAVE_BUSINESS_SUBMIT_OVERTIME_APPLY)
                                .postJson(jsonObj.toString())
                                .execute(new submitBillDataHttpsCallBack());
                        break;
                    case 3:
                        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                                + PreferenceUtil.getSharedPreference("PORT", "8081")
                                + HttpAPI.LEAVE_BUSINESS_SUBMIT_BUSINESS_APPLY)
                                .postJson(jsonObj.toString())
                                .execute(new submitBillDataHttpsCallBack());
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            Log.e("新建提交", e.toString());
        }
    }

    /**
     * 提交单据
     */
    class submitBillDataHttpsCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            tvSubmit.setEnabled(true);
            // Clears the progress dialog on a transport error, so the non-cancelable dialog cannot
            // block the page.
            closeProgress(); // 关闭进度条
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // closeProgress does nothing when no dialog is open, as after the confirmation path
            // for types other than LXMC_GZRJB, where no progress dialog was shown.
            closeProgress(); // 关闭进度条
            if (t != null) {
                try {
                    Log.i("请假提交", t.toString());
                    com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSON.parseObject(t.toString());
                    if (data.getBoolean("successful")) {
                        Toast.makeText(WaitDealInfoActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        tvSubmit.setEnabled(true);
                        String resultHint = data.getString("resultHint");
                        if (Stringutil.isEmpty(resultHint)) {
                            Toast.makeText(WaitDealInfoActivity.this, "submit failed", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(WaitDealInfoActivity.this, resultHint, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("json解析", e.toString());
                    tvSubmit.setEnabled(true);
                }
            } else {
                Toast.makeText(WaitDealInfoActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                tvSubmit.setEnabled(true);
            }
        }
    }

    /**
     * 获取单据详情
     */
    private void getBillInfo() {
        if (presenter == null) {
            presenter = new Presenter(this);
        }
        // Stays empty when billType is not "1", "2" or "3", and is passed on as-is.
        String requestBillType = "";
        if ("1".equals(billType)) {// 请假
            requestBillType = "leaveApplyDetail";
        } else if ("2".equals(billType)) {// 加班
            requestBillType = "overTimeApplyDetail";
        } else if ("3".equals(billType)) {// 出差
            requestBillType = "tripApplyDetail";
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pkId", pkId);
        jsonObject.put("type", "2");
        presenter.initBillDetail(jsonObject.toString(), requestBillType);
    }

    @Override
    public void getBillDetailResponse(BillDetailBean billDetailBean) {
        this.billDetailBean = billDetailBean;
        setData(billDetailBean);// 设置详情数据
    }

    @Override
    public void getDataDictResponse(DataDictBean dataDictBean) {

    }

    @Override
    public void getFailResponse(String failMsg) {
        if (failMsg == null) {
            failMsg = "请求失败";
        }
        Toast.makeText(BaseApplication.getInstance(), failMsg, Toast.LENGTH_LONG).show();
    }

    /**
     * 设置详情数据
     *
     * @param billDetailBean
     */
    private void setData(BillDetailBean billDetailBean) {
        BillDetailBean.ResultValueBean resultValueBean = billDetailBean.getResultValue();
        type.setText(resultValueBean.getApplyTypeName());
        selectedType = resultValueBean.getApplyTypeName();
        // selectedTypeId has to be set before overTimeDeal runs below, which decides the overtime
        // layout from it.
        selectedTypeId = resultValueBean.getApplyType();
        flag = resultValueBean.isFlag();
        if (!flag) {
            btnSave.setVisibility(View.GONE);
            tv_startDate.setEnabled(false);
            tv_endDate.setEnabled(false);
            tv_startTime.setEnabled(false);
            tv_endTime.setEnabled(false);
            // Disabling the group alone leaves its buttons usable, so each radio button is
            // disabled as well.
            radioGroup.setEnabled(false);
            allday.setEnabled(false);
            afternoon.setEnabled(false);
            morning.setEnabled(false);
            tv_duration.setEnabled(false);
            iv_start_date.setVisibility(View.GONE);
            img_start_time.setVisibility(View.GONE);
            iv_stop_date.setVisibility(View.GONE);
            iv_stop_time.setVisibility(View.GONE);
            tv_timeDifference.setEnabled(false);
        }
        if (!Stringutil.isEmpty(billType)) {
            switch (Integer.valueOf(billType)) {
                case 2:
                    if (!flag) {
                        img_type.setVisibility(View.GONE);
                    }
                    // Runs in both modes, so the layout matches the loaded overtime type:
                    // start-date-only for LXMC_GZRJB, the full range otherwise.
                    overTimeDeal();
                    break;
                case 3:
                    if (resultValueBean.getTripAddress() != null) {
                        et_address.setText(resultValueBean.getTripAddress());// 出差目的地(地点)
                    }
                    tv_businessType.setText(resultValueBean.getApplyTypeName());
                    break;
                default:
                    break;
            }
        }
        tv_startDate.setText(resultValueBean.getStartDate());
        tv_startTime.setText(resultValueBean.getStartTime());
        tv_endDate.setText(resultValueBean.getEndDate());
        tv_endTime.setText(resultValueBean.getEndTime());
        // Checking a button triggers the period listener. It copies the start date into the end
        // date, replaces both times with the preset times and recomputes the duration, because the
        // dates were written just above. A timeType of "-1" or any other value leaves the radios
        // unchecked and timePeriodType unchanged.
        if ("0".equals(resultValueBean.getTimeType())) {
            allday.setChecked(true);
            timePeriodType = 0;
        } else if ("1".equals(resultValueBean.getTimeType())) {
            morning.setChecked(true);
            timePeriodType = 1;
        } else if ("2".equals(resultValueBean.getTimeType())) {
            afternoon.setChecked(true);
            timePeriodType = 2;
        } else if ("-1".equals(resultValueBean.getTimeType())) {
        }
        // Written after the radio button is checked, so the duration stored on the server replaces
        // the value the listener computed.
        tv_timeDifference.setText(resultValueBean.getApplyDays());
        etReason.setText(resultValueBean.getApplyCase());
        // Keeps the snapshot fields in step with the loaded bill. Save and submit read the views
        // again before they build a request.
        startDate = resultValueBean.getStartDate();
        startTime = resultValueBean.getStartTime();
        endDate = resultValueBean.getEndDate();
        endTime = resultValueBean.getEndTime();
        applyCase = resultValueBean.getApplyCase();
        applyDays = resultValueBean.getApplyDays();
        applyType = resultValueBean.getApplyType();
    }

    /**
     * 显示进度条
     */
    private void showProgressBar() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在提交...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * 关闭提示对话框
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
