/*
 * Screen for filling in and sending a business-trip request: the user picks a trip type, address,
 * start and end date and time, duration and reason, then saves or submits it to the server as
 * JSON. Taps reach onClickListener, which opens the type picker or the date/time pickers; each
 * picked value returns through onPicked, which clears the morning/afternoon/all-day radio choice
 * and recomputes the duration. Choosing a radio button fills the end date and both times from the
 * start date and recomputes the duration too. Save and submit read the current view text into
 * fields, post it over OkHttpUtils, and handle the reply in inner StringCallback classes. A save
 * reply stores pkId and billNo, which every later save or submit sends again.
 */
package com.example.app.business.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 新建出差单
 */
public class CreateBusinessActivity extends FragmentActivity implements PickTimeDialog.OnTimePickedListener {

    private TextView tv_title,tv_titleBack,tv_business_type,tv_selectTypeHint,tv_typeTip, tv_duration, tv_reasonTip, tv_startDate, tv_startTime, tv_endDate, tv_endTime;
    /**
     * Editable duration field; calculateTimeDifference overwrites it whenever all four date/time
     * fields are filled, but the user may also type a value by hand.
     */
    private EditText tv_timeDifference;
    private EditText etReason;
    private EditText et_address;
    private ImageView tv_imgBack;
    private LinearLayout layoutBusiness;
    private RadioGroup radioGroup;
    private PickTimeDialog pickTimeDialog;
    private TextView type;
    private ImageView img_type;

    /**
     * Empty until a successful save fills them from the reply's resultValue; both save and submit
     * send them.
     */
    private String pkId = "";
    private String billNo = "";
    private String address = "";
    private String startDate = "";
    private String endDate = "";
    private String startTime = "";
    private String endTime = "";
    private String applyDays = "";
    private String applyCase = "";
    /**
     * -1 when no period is chosen, 0 all day, 1 morning, 2 afternoon; sent as timeType. Any pick
     * in onPicked resets it to -1.
     */
    private int timePeriodType = -1;
    /**
     * Set just before radioGroup.clearCheck() so that the listener call caused by clearing is
     * ignored rather than treated as a user choice.
     */
    private boolean isClearCheckCallBack = false;

    /**
     * Created lazily by showProgressBar and set back to null by closeProgress, so each request
     * after a close gets a new dialog.
     */
    private ProgressDialog mProgressDialog;
    private String selectedType = "";
    /**
     * Parallel lists filled together by BusinessTypeCallBack: types.get(i) is the display name and
     * typeIds.get(i) the id from the same JSON item.
     */
    private ArrayList<String> types = new ArrayList<String>();
    private ArrayList<String> typeIds = new ArrayList<String>();
    private String selectedTypeId;
    /**
     * Hold the picker's latest selection while the type dialog is open; copied to
     * selectedType/selectedTypeId only when the sure button is pressed.
     */
    private String tempSelectedType;
    private String tempSelectedTypeId;
    /**
     * Kept so that a dialog still open is dismissed before a new one is built.
     */
    private MyDialog pickTypeDialog;


    /**
     * requestWindowFeature has to run before setContentView, as Android requires; initView runs
     * before titleEventDeal because the back views it wires are looked up there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_create_leave);
        initView();
        titleEventDeal();
    }

    /**
     * Reuses the leave-request layout and relabels it for a business trip: the type row is shown,
     * the address EditText replaces the tv_type text and arrow, and the address is capped at 20
     * characters.
     */
    private void initView(){
        tv_title = (TextView)findViewById(R.id.actionbar_sjgl_title_tv);
        tv_imgBack = (ImageView)findViewById(R.id.actionbar_sjgl_title_iv);
        tv_titleBack = (TextView)findViewById(R.id.actionbar_sjgl_title_back);
        tv_title.setText("新建出差单");
        layoutBusiness = (LinearLayout)findViewById(R.id.layout_business_type);
        layoutBusiness.setVisibility(View.VISIBLE);
        tv_business_type = (TextView)findViewById(R.id.tv_business_type);
        tv_typeTip = (TextView)findViewById(R.id.leave_creat_tv_lingdao_title);
        tv_typeTip.setText("出差地点");
        tv_selectTypeHint = (TextView)findViewById(R.id.tv_type);
        tv_selectTypeHint.setHint("请填写出差地点");
        tv_duration = (TextView) findViewById(R.id.leave_creat_tv_didian_title);
        tv_duration.setText("出差时长（天）");
        tv_reasonTip = (TextView) findViewById(R.id.tv_reason_for_leave);
        tv_reasonTip.setText("出差事由");
        etReason = (EditText)findViewById(R.id.et_apply_cause);
        etReason.setHint("请输入出差事由（必填）");
        radioGroup = (RadioGroup)findViewById(R.id.radiogroup_timeperiod);
        tv_timeDifference = (EditText)findViewById(R.id.tv_time_difference);
        // Number input with a decimal point, so fractional durations such as 0.5 can be typed.
        tv_timeDifference.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Same view id as tv_selectTypeHint, so the hint set above ends up on a view that is
        // hidden here.
        type = (TextView)findViewById(R.id.tv_type);
        type.setVisibility(View.GONE);
        img_type = (ImageView)findViewById(R.id.img_type);
        img_type.setVisibility(View.GONE);
        et_address = (EditText)findViewById(R.id.et_business_location);
        et_address.setVisibility(View.VISIBLE);
        et_address.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});//设置输入文本长度位20
        tv_startDate = (TextView)findViewById(R.id.tv_start_date);
        tv_startTime = (TextView)findViewById(R.id.tv_start_time);
        tv_endDate = (TextView)findViewById(R.id.tv_stop_date);
        tv_endTime = (TextView)findViewById(R.id.tv_stop_time);

        // Picking a period fills the times from the start date; the start date must already be
        // set, otherwise startDateIsValue only shows a toast and nothing is changed.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // When the flag is set or the id is -1 (no button checked), the only effect is
                // resetting the flag; this consumes the callback that radioGroup.clearCheck() in
                // onPicked can trigger.
                if (isClearCheckCallBack == false && checkedId != -1) {
                    if (startDateIsValue()){
                        if (checkedId == R.id.radiobutton_allday){
                            timePeriodType=0;
                        }else if (checkedId == R.id.radiobutton_morning){
                            timePeriodType=1;
                        }else if (checkedId == R.id.radiobutton_afternoon){
                            timePeriodType=2;
                        }
                        // End date and times are set first so that calculateTimeDifference sees
                        // all four fields filled; e.g. morning gives 08:30 to 12:30 on the start
                        // date.
                        initDateWithStartDate();
                        calculateTimeDifference();
                    }
                } else {
                    isClearCheckCallBack = false;
                }
            }
        });
    }

    /**
     * Both title back views close the screen directly, without the confirm dialog that
     * onBackPressed shows and without setting result 100.
     */
    private void titleEventDeal(){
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
     * Click handler for the form views; each branch is chosen by the clicked view's id.
     */
    public void onClickListener(View view) {
        int resId = view.getId();
        if (resId == R.id.tv_business_type) {//出差类型
            // The type list is fetched only while it is empty; after a fetch that returned items,
            // later taps reuse the cached lists. The callback opens the picker itself once the
            // list arrives.
            if (types.size()==0){
                getBusinessType();
            }else {
                showChooseView(types, typeIds);
            }

        } else if (resId == R.id.tv_start_date) {//起始日期
            showTimePickerDialog(1, true);

        } else if (resId == R.id.tv_start_time) {//起始时间
            // Start time, end date and end time all require a start date first. The flag passed to
            // the picker (1 to 4) comes back unchanged in onPicked; true marks a date picker and
            // false a time picker.
            if (startDateIsValue()) {
                showTimePickerDialog(2, false);
            }

        } else if (resId == R.id.tv_stop_date) {//终止日期
            if (startDateIsValue()) {
                showTimePickerDialog(3, true);
            }

        } else if (resId == R.id.tv_stop_time) {//终止时间
            if (startDateIsValue()) {
                showTimePickerDialog(4, false);
            }

        } else if (resId == R.id.tv_save) {//保存
            saveBillData();

        } else if (resId == R.id.tv_submit) {//提交
            // Only valid input reaches the confirm dialog, and submitBillData does no checks of
            // its own, so this is the only validation before a submit.
            if (checkData()){
                // Date text is split on "-" into year, month and day to build the confirmation
                // lines, e.g. a start of year-month-day plus "08:30" reads as
                // "从<year>年<month>月<day>日08:30".
                String[] timeStart = tv_startDate.getText().toString().split("-");
                String[] timeEnd = tv_endDate.getText().toString().split("-");
                String startTip = "从" + timeStart[0] + "年" + timeStart[1] + "月" + timeStart[2] + "日";
                String endTip = "至"+timeEnd[0] + "年" + timeEnd[1] + "月" + timeEnd[2] + "日";
                RemindDialog dialog = new RemindDialog(CreateBusinessActivity.this, 3, "提示", startTip + tv_startTime.getText().toString(), endTip + tv_endTime.getText().toString()) {
                    @Override
                    public void onClick(View view) {
                        super.onClick(view);
                        // Only the confirm button starts the submit; the progress dialog is shown
                        // here because submitBillData does not show one.
                        if (view.getId() == R.id.dialog_confirm_bn){
                            showProgressBar("正在提交...");
                            submitBillData();
                        }
                        // Any button, confirm or not, closes the dialog.
                        dismiss();
                    }
                };
                dialog.show();
            }
        }
    }

    /**
     * 选择出差类型
     */
    private void showChooseView(ArrayList<String> list, ArrayList<String> listId) {
        // Rebuilds the picker view on every call, so it always shows the current contents of the
        // lists.
        if (pickTypeDialog != null) {
            pickTypeDialog.dismiss();
        }
        View viewDialog = LayoutInflater.from(CreateBusinessActivity.this).inflate(R.layout.dialog_choose, null);
        pickTypeDialog = new MyDialog(CreateBusinessActivity.this, 0, 0, viewDialog, R.style.dialog);
        PickerView pv_1 = (PickerView) viewDialog.findViewById(R.id.pickerview);
        Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) viewDialog.findViewById(R.id.btn_cancel);
        TextView tv_title = (TextView) viewDialog.findViewById(R.id.tv_choose_dialog_title);
        tv_title.setText("出差类型");
        // The middle index, e.g. 5 entries give index 2; the two lists have the same size, so both
        // indexes match.
        int mCurrentSelected = list.size() / 2;
        int mCurrentSelectedId = listId.size() / 2;
        // Cleared each time so that a pick from an earlier opening of the dialog is not applied
        // again.
        tempSelectedType = "";
        tempSelectedTypeId = "";
        // The middle entry is kept as the default and applied only by the sure button; cancel
        // leaves selectedType and selectedTypeId as they were.
        final String defaultType = list.get(mCurrentSelected);
        final String defaultTypeId = listId.get(mCurrentSelectedId);
        pv_1.setData(list, listId);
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
                // A rapid second tap does not apply the selection, but the dialog is still
                // dismissed below.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Empty means the picker was not moved, so the middle default is applied.
                    if (!Stringutil.isEmpty(tempSelectedType)) {
                        selectedType = tempSelectedType;
                        selectedTypeId = tempSelectedTypeId;
                    } else {
                        selectedType = defaultType;
                        selectedTypeId = defaultTypeId;
                    }
                    tv_business_type.setText(selectedType);
                }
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
     * Shows a toast and returns false when the start date text is empty.
     */
    private boolean startDateIsValue(){
        boolean isValid = false;
        if (tv_startDate.getText().toString().equals("")){
            Toast.makeText(this, "请先选择起始日期！", Toast.LENGTH_SHORT).show();
        }else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 是否为有效输入
     *
     * @return
     */
    public boolean checkData() {
        // Checks run in a fixed order and stop at the first failure, each showing its own toast;
        // true is returned only when every check passes.
        boolean isValid = false;
        if (Stringutil.isEmpty(tv_business_type.getText().toString())) {
            Toast.makeText(this, "请选择出差类型", Toast.LENGTH_SHORT).show();
        } else if (Stringutil.isEmpty(et_address.getText().toString())){
            Toast.makeText(this, "请填写出差地点", Toast.LENGTH_SHORT).show();
        } else if (Stringutil.isEmpty(tv_startDate.getText().toString())) {
            Toast.makeText(this, "请选择起始日期", Toast.LENGTH_SHORT).show();
        } else if (Stringutil.isEmpty(tv_startTime.getText().toString())) {
            Toast.makeText(this, "请选择起始时间", Toast.LENGTH_SHORT).show();
        } else if (tv_startTime.getText().toString().equals("08:00") || tv_startTime.getText().toString().equals("17:30")) {
            Toast.makeText(this, "选择时间范围为:08:30-17:00", Toast.LENGTH_SHORT).show();
        } else if (Stringutil.isEmpty(tv_endDate.getText().toString())) {
            Toast.makeText(this, "请选择终止日期", Toast.LENGTH_SHORT).show();
        } else if (Stringutil.isEmpty(tv_endTime.getText().toString())) {
            Toast.makeText(this, "请选择终止时间", Toast.LENGTH_SHORT).show();
        } else if (tv_endTime.getText().toString().equals("08:00") || tv_endTime.getText().toString().equals("17:30")) {
            Toast.makeText(this, "选择时间范围为:08:30-17:00", Toast.LENGTH_SHORT).show();
        } else {
            // Dates and times are joined as "date time" strings, the same shape onPicked and
            // calculateTimeDifference pass to CalendarUtil.
            String timeStart = tv_startDate.getText().toString() + " " + tv_startTime.getText().toString();
            String timeEnd = tv_endDate.getText().toString() + " " + tv_endTime.getText().toString();
            if (CalendarUtil.isExceedDate(timeStart) == true) {
                Toast.makeText(this, "注意：申请时间不能早于当天", Toast.LENGTH_SHORT).show();
            } else if (CalendarUtil.isExceed(timeStart, timeEnd) == true) {
                Toast.makeText(this, "终止日期需大于开始日期", Toast.LENGTH_SHORT).show();
            } else if (Stringutil.isEmpty(tv_timeDifference.getText().toString())) {
                Toast.makeText(this, "请输入出差时长", Toast.LENGTH_SHORT).show();
            } else if (Stringutil.isEmpty(etReason.getText().toString())) {
                Toast.makeText(this, "请输入出差事由", Toast.LENGTH_SHORT).show();
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    /**
     * A new dialog is built on each call and this activity is registered as its listener, so every
     * result arrives in onPicked.
     */
    public void showTimePickerDialog(int flag, boolean isSelectedDate) {
        pickTimeDialog = new PickTimeDialog(CreateBusinessActivity.this, 3, flag, isSelectedDate).buliders();
        pickTimeDialog.setOnPickerListener(CreateBusinessActivity.this);
        pickTimeDialog.show();
    }

    /**
     * Any manual date or time pick drops the chosen period: the radio group is cleared and
     * timePeriodType returns to -1, so timeType -1 is sent unless a period is chosen again.
     */
    @Override
    public void onPicked(int flag, String time) {
        pickTimeDialog.dismiss();
        isClearCheckCallBack = true;
        radioGroup.clearCheck();
        timePeriodType = -1;
        // Flag values match those passed from onClickListener: 1 start date, 2 start time, 3 end
        // date, 4 end time.
        switch (flag) {
            case 1://startDate end
                tv_startDate.setText(time);
                // When no start time has been picked yet there is nothing to check, so only the
                // duration recalculation below runs.
                if (tv_startTime.getText().toString().length()==0){

                }else {
                    if (CalendarUtil.isExceedDate(tv_startDate.getText().toString()+" "+tv_startTime.getText().toString()) == true) {
                        Toast.makeText(this, "注意：申请时间不能早于当天", Toast.LENGTH_SHORT).show();
                    }
                }

                calculateTimeDifference();
                break;
            case 2://startTime end
                tv_startTime.setText(time);
                // Start date is known to be set here because onClickListener opens this picker
                // only after startDateIsValue passes.
                String timeStart = tv_startDate.getText().toString() + " " + tv_startTime.getText().toString();
                if (CalendarUtil.isExceedDate(timeStart) == true) {
                    Toast.makeText(this, "注意：申请时间不能早于当天", Toast.LENGTH_SHORT).show();
                }
                calculateTimeDifference();
                break;
            case 3://endDate end
                tv_endDate.setText(time);
                calculateTimeDifference();
                break;
            case 4://endTime end
                tv_endTime.setText(time);
                calculateTimeDifference();
                break;

            default:
                break;
        }
    }

    /**
     * 计算时间差
     */
    private void calculateTimeDifference() {
        // Does nothing until all four date and time fields are non-empty, so partial input leaves
        // the duration field as it was.
        if (!Stringutil.isEmpty(tv_startDate.getText().toString())) {
            if (!Stringutil.isEmpty(tv_startTime.getText().toString())) {
                if (!Stringutil.isEmpty(tv_endDate.getText().toString())) {
                    if (!Stringutil.isEmpty(tv_endTime.getText().toString())) {
                        String timeStart = tv_startDate.getText().toString() + " " + tv_startTime.getText().toString();
                        String timeEnd = tv_endDate.getText().toString() + " " + tv_endTime.getText().toString();
                        // When CalendarUtil.isExceed reports true for the pair, the duration is
                        // forced to "0" and the end-before-start toast is shown instead of
                        // computing a value.
                        if (CalendarUtil.isExceed(timeStart, timeEnd) == false) {
                            String day = CalendarUtil.timeDifference(timeStart, timeEnd, 3);//返回相差天数
                            tv_timeDifference.setText(day + "");
                        } else {
                            tv_timeDifference.setText("0");
                            Toast.makeText(this, "终止日期需大于开始日期", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * 时间类型改变后更新其他日期时间状态
     */
    private void initDateWithStartDate() {
        // Copies the start date to the end date only when a period is chosen; with -1 the switch
        // also falls to default, so nothing changes.
        if (timePeriodType != -1) {
            tv_endDate.setText(tv_startDate.getText().toString());
        }
        switch (timePeriodType) {
            case 0://全天
                tv_startTime.setText("08:30");
                tv_endTime.setText("17:00");
                break;
            case 1://上午
                tv_startTime.setText("08:30");
                tv_endTime.setText("12:30");
                break;
            case 2://下午
                tv_startTime.setText("13:00");
                tv_endTime.setText("17:00");
                break;

            default:
                break;
        }
    }

    /**
     * Back asks for confirmation instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        showDialog();
    }

    private void showDialog() {
        AlertDialog alertDialog = new AlertDialog(CreateBusinessActivity.this).builder()
                .setTitle("提示")
                .setMsg("确认离开当前页并放弃已编辑的内容")
                .setPositiveButton("继续编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                    }
                });
        alertDialog.setNegativeButton("放弃", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The abandon button sets result code 100 before closing; "继续编辑" has an empty
                // handler.
                setResult(100);
                finish();
            }
        }).show();
    }

    /**
     * 保存出差单
     */
    private void saveBillData() {
        // Save validates with the same checkData as submit, and nothing is sent when it fails.
        if (checkData()) {
            showProgressBar("正在保存...");
            startDate = tv_startDate.getText().toString();//开始日期
            endDate = tv_endDate.getText().toString();//终止日期
            startTime = tv_startTime.getText().toString();//开始时间
            endTime = tv_endTime.getText().toString();//终止时间
            applyCase = etReason.getText().toString();//出差事由
            applyDays = tv_timeDifference.getText().toString();//时长
            address = et_address.getText().toString();//地点

            // Any exception while building or sending the request is only logged, and the progress
            // dialog shown above stays open in that case.
            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("userId", SharePreferenceUtil.getUserName(CreateBusinessActivity.this));
                // Empty on a first save; after a successful save they carry the values the server
                // returned.
                jsonObj.put("pkId", pkId);
                jsonObj.put("billNo", billNo);
                jsonObj.put("applyType",selectedTypeId);
                jsonObj.put("tripAddress",address);
                jsonObj.put("startDate", startDate);
                jsonObj.put("endDate", endDate);
                jsonObj.put("startTime", startTime);
                jsonObj.put("endTime", endTime);
                jsonObj.put("applyDays", applyDays);
                jsonObj.put("applyCase", applyCase);
                // -1 when the times were picked by hand rather than through a radio button.
                jsonObj.put("timeType", timePeriodType);

                Log.i("出差保存参数", jsonObj.toString());
                // Host and port come from stored preferences, with built-in defaults when unset,
                // followed by the API path.
                OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.LEAVE_BUSINESS_SAVE_BUSINESS_APPLY)
                        .postJson(jsonObj.toString())
                        .execute(new SaveBillDataHttpsCallBack());
            } catch (Exception e) {
                Log.e("新建出差保存", e.toString());
            }
        }
    }

    /**
     * 提交出差单
     */
    private void submitBillData() {
        // Reads the same fields and builds the same body as saveBillData; only the endpoint and
        // callback differ.
        startDate = tv_startDate.getText().toString();//开始日期
        endDate = tv_endDate.getText().toString();//终止日期
        startTime = tv_startTime.getText().toString();//开始时间
        endTime = tv_endTime.getText().toString();//终止时间
        applyCase = etReason.getText().toString();//出差事由
        applyDays = tv_timeDifference.getText().toString();//时长
        address = et_address.getText().toString();//地点

        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("userId", SharePreferenceUtil.getUserName(CreateBusinessActivity.this));
            jsonObj.put("pkId", pkId);
            jsonObj.put("billNo", billNo);
            jsonObj.put("applyType",selectedTypeId);
            jsonObj.put("tripAddress",address);
            jsonObj.put("startDate", startDate);
            jsonObj.put("endDate", endDate);
            jsonObj.put("startTime", startTime);
            jsonObj.put("endTime", endTime);
            jsonObj.put("applyDays", applyDays);
            jsonObj.put("applyCase", applyCase);
            jsonObj.put("timeType", timePeriodType);

            Log.i("出差提交参数", jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.LEAVE_BUSINESS_SUBMIT_BUSINESS_APPLY)
                    .postJson(jsonObj.toString())
                    .execute(new submitBillDataHttpsCallBack());
        } catch (Exception e) {
            Log.e("新建出差提交", e.toString());
        }
    }

    /**
     * 提交出差单--Callback
     */
    class submitBillDataHttpsCallBack extends StringCallback {
        /**
         * The progress dialog is closed on errors as well, so it never stays on screen after a
         * failed submit.
         */
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
            Toast.makeText(CreateBusinessActivity.this, "接口请求异常: " + e, Toast.LENGTH_LONG).show();
        }

        /**
         * On success the screen closes; a failed reply shows resultHint, or a fixed text when it
         * is empty. Parse errors are only logged.
         */
        @Override
        public void onResponse(boolean isFromCache, String body, Request request, Response response) {
            super.onResponse(isFromCache, body, request, response);
            closeProgress();
            if (body != null) {
                try {
                    Log.i("出差提交", "" + body.toString());
                    JSONObject data = JSON.parseObject(body.toString());
                    if (data.getBoolean("successful")) {
                        Toast.makeText(CreateBusinessActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        String resultHint = data.getString("resultHint");
                        if (Stringutil.isEmpty(resultHint)) {
                            Toast.makeText(CreateBusinessActivity.this, "submit failed", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(CreateBusinessActivity.this, resultHint, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("json解析", e.toString());
                }
            } else {
                Toast.makeText(CreateBusinessActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 保存出差单--Callback
     */
    class SaveBillDataHttpsCallBack extends StringCallback {
        /**
         * Closes the progress dialog after a failed save without telling the user.
         */
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }

        /**
         * A successful save keeps the screen open and stores pkId and billNo from resultValue, so
         * the next save or submit refers to the same bill.
         */
        @Override
        public void onResponse(boolean isFromCache, String body, Request request, Response response) {
            super.onResponse(isFromCache, body, request, response);
            closeProgress();
            if (body != null) {
                try {
                    Log.i("请假保存", "" + body.toString());
                    JSONObject data = JSON.parseObject(body.toString());
                    if (data.getBoolean("successful")) {
                        Toast.makeText(CreateBusinessActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                        JSONObject jsonObject1 = data.getJSONObject("resultValue");
                        pkId = jsonObject1.getString("pkId");
                        billNo = jsonObject1.getString("billNo");
                    } else {
                        String resultHint = data.getString("resultHint");
                        if (Stringutil.isEmpty(resultHint)) {
                            Toast.makeText(CreateBusinessActivity.this, "save failed", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(CreateBusinessActivity.this, resultHint, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("json解析", e.toString());
                }
            } else {
                Toast.makeText(CreateBusinessActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获得出差类型
     */
    public void getBusinessType() {
        // Posts {"type":"4"} to the type endpoint; BusinessTypeCallBack fills the lists and opens
        // the picker.
        showProgressBar("正在加载…");
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("type", "4");
            Log.i("出差类型参数", jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:")+PreferenceUtil.getSharedPreference("PORT","8081")+HttpAPI.Attend_TYPE)
                    .postJson(jsonObj.toString())
                    .execute(new BusinessTypeCallBack());

        } catch (Exception e) {
        }
    }

    /**
     * 获得出差类型--Callback
     */
    class BusinessTypeCallBack extends StringCallback {
        /**
         * Only closes the progress dialog; types stays empty, so the next tap on the type row
         * fetches again.
         */
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }

        /**
         * Each item's lxId and lxmc are appended to typeIds and types in the same loop step,
         * keeping both lists aligned by index.
         */
        @Override
        public void onResponse(boolean isFromCache, String body, Request request, Response response) {
            super.onResponse(isFromCache, body, request, response);
            closeProgress();
            if (body != null) {
                try {
                    Log.i("出差类型:", "" + body.toString());
                    JSONObject data = JSON.parseObject(body.toString());
                    if (data.getBoolean("successful")) {
                        JSONArray jsonArr = data.getJSONArray("resultValue");
                        int length = jsonArr.size();
                        JSONObject ob = null;
                        for (int i = 0; i < length; ++i) {
                            ob = jsonArr.getJSONObject(i);
                            String id = ob.get("lxId").toString();
                            String type = ob.get("lxmc").toString();
                            typeIds.add(id);
                            types.add(type);
                        }
                        // Opens the picker right away so that the tap that started the fetch still
                        // ends in a selection dialog.
                        showChooseView(types, typeIds);
                    } else {
                        String resultHint = data.getString("resultHint");
                        if (Stringutil.isEmpty(resultHint)) {
                            Toast.makeText(CreateBusinessActivity.this, "获取出差类型失败", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(CreateBusinessActivity.this, resultHint, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("json解析", e.toString());
                }
            } else {
                Toast.makeText(CreateBusinessActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 显示进度条
     */
    private void showProgressBar(String tip) {
        // Reuses the existing dialog and only swaps its message; it cannot be cancelled by the
        // user, so it stays up until closeProgress runs.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(CreateBusinessActivity.this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(tip);
        mProgressDialog.show();
    }

    /**
     * Safe to call when no dialog is showing; nulling the field makes the next showProgressBar
     * build a new dialog.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
