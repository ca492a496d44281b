/*
 * Drives a form for creating a delay (延时) bill: the user picks a type and a start date and, for
 * most types, start and end times and a duration, then saves or submits the bill as JSON to a
 * server. Type names come from a server request on the first tap of the type field, and its
 * callback fills the parallel lists types/typeIds and opens the picker dialog. Date and time
 * pickers report back through onPicked, which rewrites the text views and recomputes the duration,
 * while the radio group fills preset time ranges instead. Save and submit both copy the form into
 * the bill fields before posting. A successful save stores the returned pkId and billNo so later
 * posts carry them, and a successful submit closes the screen.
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
 * 新建加班单页
 */
public class CreateOvertimeActivity extends FragmentActivity implements PickTimeDialog.OnTimePickedListener   {

    //标题栏
    private TextView tv_title;
    private ImageView tv_imgBack;
    private TextView tv_titleBack;

    // 选中的延时类型
    private String tempSelectedType;
    /**
     * Picker choices staged while the type dialog is open; they become selectedType/selectedTypeId
     * only when the sure button is pressed.
     */
    private String tempSelectedTypeId;
    /**
     * Confirmed type name and id. selectedTypeId is null until the first confirm, so code that
     * calls equals on it first checks selectedType, runs after checkData, or tests for null.
     */
    private String selectedType;
    private String selectedTypeId;

    // 加班类型集合
    private ArrayList<String> types = new ArrayList<>();
    /**
     * Parallel lists filled by OvertimeTypeCallBack: the name at index i of types belongs to the
     * id at index i of typeIds, and they are always passed to the picker together.
     */
    private ArrayList<String> typeIds = new ArrayList<>();

    // 当前单据相关参数
    private String pkId = "";
    /**
     * pkId and billNo start empty and are replaced by the server's values after a successful save,
     * so every later save or submit sends them.
     */
    private String billNo = "";
    /**
     * These fields are overwritten from the text views right before each save or submit post.
     */
    private String applyType = "";
    private String startDate = "";
    private String endDate = "";
    private String startTime = "";
    private String endTime = "";
    private String applyDays = "";
    private String applyCase = "";
    /**
     * -1 means no radio button is in effect; onPicked resets it to -1 on every picker result, and
     * it is posted as timeType.
     */
    private int timePeriodType = -1;    // 时间区间：0全天，1上午，2下午

    // 加载框
    private ProgressDialog mProgressDialog;
    /**
     * Replaced on each showTimePickerDialog call; onPicked dismisses the most recent one.
     */
    private PickTimeDialog pickTimeDialog;
    /**
     * Kept so showChooseView can dismiss an earlier instance before building a new one.
     */
    private MyDialog pickTypeDialog;

    /**
     * layout中的属性
     */
    private TextView tv_typeTip;
    /**
     * Bound to the same view, R.id.tv_type, as the field type below.
     */
    private TextView tv_selectTypeHint;     // 类型选择提醒及返显
    private EditText tv_timeDifference;     // 延时时长
    private TextView tv_duration; // 延时时长标题
    private TextView tv_reasonTip; // 延时事由标题
    private EditText etReason; // 延时事由

    // 延时类型
    private TextView type;
    // 获取开始日期
    private TextView tv_startDate;
    // 获取开始时间
    private TextView tv_startTime;
    // 结束日期
    private TextView tv_endDate;
    // 结束时间
    private TextView tv_endTime;

    /**
     * The end-date row, the start-time icon, the start-time field and the radio group are hidden
     * when the type id is LXMC_GZRJB, which uses only a start date and a typed duration.
     */
    private LinearLayout layoutEndDate;
    private ImageView imgStartTime;

    // radioGroup
    private RadioGroup radioGroup;
    /**
     * Raised before radioGroup.clearCheck() in onPicked so the callback fired by the clear is
     * ignored instead of being treated as a user choice; the listener lowers it again.
     */
    private boolean isClearCheckCallBack = false;   //清空选中回调


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses the leave-form layout; initView replaces its title, captions and hints with the
        // delay bill's texts.
        setContentView(R.layout.activity_create_leave);
        initView();
        titleEventDeal();
    }

    /**
     * 数据加载控件绑定
     */
    private void initView() {

        // 标题栏绑定
        tv_title = (TextView) findViewById(R.id.actionbar_sjgl_title_tv);  // 中间文字标题
        tv_imgBack = (ImageView) findViewById(R.id.actionbar_sjgl_title_iv);// 左边 图 标题
        tv_titleBack = (TextView) findViewById(R.id.actionbar_sjgl_title_back);// 左边返回文字点击

        // 标题赋值
        tv_title.setText("新建延时单");

        // 加班类型
        tv_typeTip = (TextView) findViewById(R.id.leave_creat_tv_lingdao_title);
        tv_typeTip.setText("延时类型");
        tv_selectTypeHint = (TextView) findViewById(R.id.tv_type);
        tv_selectTypeHint.setHint("请选择延时类型");

        // 延时时长
        tv_duration = (TextView) findViewById(R.id.leave_creat_tv_didian_title);
        tv_duration.setText("延时时长（小时）");

        // 延时事由
        tv_reasonTip = (TextView) findViewById(R.id.tv_reason_for_leave);
        tv_reasonTip.setText("延时事由");
        etReason = (EditText) findViewById(R.id.et_apply_cause);
        etReason.setHint("请输入延时事由（必填）");

        radioGroup = findViewById(R.id.radiogroup_timeperiod);
        // Digits and a decimal point are allowed, so a value such as 2.5 can be typed; for type
        // LXMC_GZRJB checkData parses it with Double.valueOf.
        tv_timeDifference = (EditText) findViewById(R.id.tv_time_difference);
        // 时间差
        tv_timeDifference.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // 请假/加班类型
        type = (TextView) this.findViewById(R.id.tv_type);
        // 开始日期
        tv_startDate = (TextView) this.findViewById(R.id.tv_start_date);
        // 开始时间
        tv_startTime = (TextView) this.findViewById(R.id.tv_start_time);
        // 结束日期
        tv_endDate = (TextView) findViewById(R.id.tv_stop_date);
        // 结束时间
        tv_endTime = (TextView) this.findViewById(R.id.tv_stop_time);

        layoutEndDate = findViewById(R.id.layout_end_date);
        imgStartTime = findViewById(R.id.img_start_time);

        // A real choice fills preset times for the start date and recomputes the duration; a clear
        // raised from onPicked is filtered out by isClearCheckCallBack.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (!isClearCheckCallBack && checkedId != -1) {
                    // Without a start date no preset can be applied: startDateIsValue shows a
                    // toast, and timePeriodType keeps its value even though the button is now
                    // checked.
                    if (startDateIsValue()) {
                        if (checkedId == R.id.radiobutton_allday) {
                            timePeriodType = 0;
                        } else if (checkedId == R.id.radiobutton_morning) {
                            timePeriodType = 1;
                        } else if (checkedId == R.id.radiobutton_afternoon) {
                            timePeriodType = 2;
                        }
                        // Order matters: the preset times must be in the text views before
                        // calculateTimeDifference reads them. Example: choosing morning sets start
                        // 08:30 and end 12:30 on the start date, then the duration is computed
                        // from those four fields.
                        initDateWithStartDate();
                        calculateTimeDifference();
                    }
                } else {
                    // Reached when the flag was raised or the group reports no selection (-1);
                    // lowering the flag lets the next real choice through.
                    isClearCheckCallBack = false;
                }
            }
        });


    }

    /**
     * 标题栏回退事件
     */
    private void titleEventDeal() {

        //左边图片
        tv_imgBack.setOnClickListener(new View.OnClickListener() {
            // The two title-bar back views finish directly, without the confirmation that
            // onBackPressed shows.
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //左边返回点击事件
        tv_titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /*
     * 控件点击事件（通过控件ID区分），在布局中与对应控件绑定
     */
    public void onClickListener(View view) {

        // Reached through the layout's onClick attributes, so it must stay public and take a
        // single View.
        int viewId = view.getId();

        if (viewId == R.id.tv_type) {

            // The type list is fetched on the first tap and its callback opens the picker; later
            // taps reuse the cached lists. While the lists are empty, each tap sends the request
            // again.
            if (types.size()== 0){
                getOvertimeType();
            }else{
                // 延时类型选择
                showChooseView(types,typeIds);
            }

        } else if (viewId == R.id.tv_start_date) {

            // 选择开始日期
            showTimePickerDialog(1,true);

        } else if (viewId == R.id.tv_start_time) {

            // Start time, end date and end time all need a start date first; startDateIsValue
            // toasts and blocks otherwise.
            if (startDateIsValue()){

                // 选择开始时间
                showTimePickerDialog(2,false);

            }

        } else if (viewId == R.id.tv_stop_date) {

            if (startDateIsValue()){

                // 选择结束日期
                showTimePickerDialog(3,true);

            }

        } else if (viewId == R.id.tv_stop_time) {

            if (startDateIsValue()){

                // 选择结束时间
                showTimePickerDialog(4,false);

            }

        } else if (viewId == R.id.tv_save) {

            //保存
            saveBillData();

        } else if (viewId == R.id.tv_submit) {

            //提交
            if (checkData()) {
                // Type LXMC_GZRJB has only a start date, so the confirmation shows that date
                // alone; other types show start and end with times. Each date is split on '-' and
                // its first three parts are read as year, month and day, so the text needs at
                // least three parts.
                if (selectedTypeId.equals("LXMC_GZRJB")){
                    String[] timeStart = tv_startDate.getText().toString().split("-");
                    String startTip = timeStart[0]+"年"+timeStart[1]+"月"+timeStart[2]+"日";

                    RemindDialog dialog = new RemindDialog(CreateOvertimeActivity.this,"提示",
                            startTip) {
                        @Override
                        public void onClick(View view) {
                            super.onClick(view);
                            if (view.getId() == R.id.dialog_confirm_bn) {
                                showProgressBar("正在提交...");
                                submitBillData();
                            }
                            // Dismissed after any button; only the confirm button sends the bill.
                            dismiss();
                        }
                    };
                    dialog.show();
                }else{
                    String[] timeStart = tv_startDate.getText().toString().split("-");
                    String[] timeEnd = tv_endDate.getText().toString().split("-");

                    String startTip = "从"+timeStart[0]+"年"+timeStart[1]+"月"+timeStart[2]+"日";
                    String endTip = "至"+timeEnd[0]+"年"+timeEnd[1]+"月"+timeEnd[2]+"日";
                    RemindDialog dialog = new RemindDialog(CreateOvertimeActivity.this, 2,"提示",
                            startTip+tv_startTime.getText().toString(),endTip+tv_endTime.getText().toString()) {
                        @Override
                        public void onClick(View view) {
                            super.onClick(view);
                            if (view.getId() == R.id.dialog_confirm_bn) {
                                submitBillData();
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
     * 判断开始日期是否有值
     */
    private boolean startDateIsValue(){
        // True only when the start date text is non-empty; otherwise a toast is shown, so callers
        // just skip their action.
        boolean valid = false;
        if (tv_startDate.getText().toString().equals("")) {
            Toast.makeText(this, "请先选择起始日期！", Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 检查数据是否可以提交
     */
    public boolean checkData(){

        // Checks run in a fixed order and stop at the first failure, which shows one toast and
        // returns false; true only when every check passes. For type LXMC_GZRJB the time checks
        // are replaced by a start-date check and a duration range check.
        boolean valid = false;

        // Both the confirmed name and the visible text are required. showChooseView sets
        // selectedType only when the user confirms, so a cancelled picker still fails here.
        if (Stringutil.isEmpty(selectedType) || Stringutil.isEmpty(type.getText().toString())) {

            Toast.makeText(this, "请选择延时类型", Toast.LENGTH_SHORT).show();

        } else {
            if (Stringutil.isEmpty(tv_startDate.getText().toString())) {
                Toast.makeText(this, "请选择起始日期", Toast.LENGTH_SHORT).show();

            } else {

                if (!selectedTypeId.equals("LXMC_GZRJB")){
                    if (Stringutil.isEmpty(tv_startTime.getText().toString())) {

                        Toast.makeText(this, "请选择起始时间", Toast.LENGTH_SHORT).show();
                        return valid;
                    }
                    // Only the exact values 08:00 and 17:30 are rejected here, with a message
                    // naming the 08:30–17:00 range.
                    if (tv_startTime.getText().toString().equals("08:00") || tv_startTime.getText().toString().equals("17:30")) {

                        Toast.makeText(this, "选择时间范围为:08:30-17:00", Toast.LENGTH_SHORT).show();
                        return valid;
                    }
                    if (Stringutil.isEmpty(tv_endDate.getText().toString())) {
                        Toast.makeText(this, "请选择终止日期", Toast.LENGTH_SHORT).show();
                        return valid;
                    }
                    if (Stringutil.isEmpty(tv_endTime.getText().toString())) {
                        Toast.makeText(this, "请选择终止时间", Toast.LENGTH_SHORT).show();
                        return valid;
                    }
                    if (tv_endTime.getText().toString().equals("08:00") || tv_endTime.getText().toString().equals("17:30")) {

                        Toast.makeText(this, "选择时间范围为:08:30-17:00", Toast.LENGTH_SHORT).show();
                        return valid;
                    }
                    //起始时间不可早于当前日期
                    String timeStart = tv_startDate.getText().toString() + " " + tv_startTime.getText().toString();
                    // Date and time are joined as "date time", the form CalendarUtil receives
                    // throughout this class.
                    String timeEnd = tv_endDate.getText().toString() + " " + tv_endTime.getText().toString();
                    // Failing when isExceedDate returns true for the start; the end is then
                    // compared with isExceed(start, end).
                    if (CalendarUtil.isExceedDate(timeStart)) {
                        Toast.makeText(this, "注意：申请时间不能早于当天", Toast.LENGTH_SHORT).show();
                        return valid;
                    }
                    //起始时间不可大于结束时间
                    if (CalendarUtil.isExceed(timeStart, timeEnd)) {
                        Toast.makeText(this, "终止日期需大于开始日期", Toast.LENGTH_SHORT).show();
                        return valid;
                    }
                }else{
                    // For LXMC_GZRJB the end and time fields are cleared during validation, so the
                    // posted bill carries empty strings for them. The start date is then checked
                    // with 24:00 appended, the same suffix onPicked uses for this type.
                    tv_endDate.setText("");
                    tv_endTime.setText("");
                    tv_startTime.setText("");
                    //起始时间不可早于当前日期
                    String timeStart = tv_startDate.getText().toString() + " 24:00";
                    if (CalendarUtil.isExceedDate(timeStart)) {
                        Toast.makeText(this, "注意：申请时间不能早于当天", Toast.LENGTH_SHORT).show();
                        return valid;
                    }
                }

                //判断时间差
                if (Stringutil.isEmpty(tv_timeDifference.getText().toString())) {
                    Toast.makeText(this, "请输入延时时长", Toast.LENGTH_SHORT).show();
                } else {
                    // Only type LXMC_GZRJB parses the number: non-numeric text fails and the value
                    // must satisfy 0 < hours < 7, so 6.5 passes while 0 and 7 fail. For other
                    // types the text is only checked for being non-empty.
                    if (selectedTypeId.equals("LXMC_GZRJB")){
                        double hour;
                        try {
                            hour = Double.valueOf(tv_timeDifference.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(this, "请输入延时时长", Toast.LENGTH_SHORT).show();
                            return valid;
                        }
                        if (hour <= 0){
                            Toast.makeText(this, "工作日延时时长不能为0小时", Toast.LENGTH_SHORT).show();
                            return valid;
                        }else if (hour >= 7) {
                            Toast.makeText(this, "工作日延时时长应小于7小时", Toast.LENGTH_SHORT).show();
                            return valid;
                        }
                    }

                    //判断延时事由
                    if (Stringutil.isEmpty(etReason.getText().toString())) {
                        Toast.makeText(this, "请输入延时事由", Toast.LENGTH_SHORT).show();
                    } else {
                        valid = true;
                    }

                }

            }

        }

        return valid;

    }


    /**
     * Builds a new picker dialog over the given parallel name/id lists on each call, dismissing
     * any earlier one. The staged choice is applied only by the sure button, which also switches
     * the form between the LXMC_GZRJB layout and the full time-range layout.
     */
    private void showChooseView(final ArrayList<String> TypeDetail,final ArrayList<String> TypeID) {
        if (pickTypeDialog != null){
            pickTypeDialog.dismiss();
        }
        View viewDialog;
        viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_choose, null);
        // 弹框形式
        pickTypeDialog = new MyDialog(this, 0, 0, viewDialog, R.style.dialog);

        final PickerView pv_1;
        Button btn_sure;
        Button btn_cancel;
        pv_1 = (PickerView) viewDialog.findViewById(R.id.pickerview);
        btn_sure =(Button) viewDialog.findViewById(R.id.btn_sure);
        btn_cancel =(Button) viewDialog.findViewById(R.id.btn_cancel);
        TextView tv_title = (TextView) viewDialog.findViewById(R.id.tv_choose_dialog_title);
        tv_title.setText("延时类型");

        // 临时缓存
        tempSelectedType = "";
        tempSelectedType = "";
        // 默认选中
        int mCurrentSelected = TypeDetail.size() / 2;
        // The default is staged when the dialog opens and applied only on confirm. Confirming
        // without scrolling keeps the middle entry.
        tempSelectedType = TypeDetail.get(mCurrentSelected);
        // The middle index is size/2 with integer division: 5 types give index 2, and 4 types also
        // give 2. The lists must be non-empty, because get is called on that index.
        tempSelectedTypeId = TypeID.get(mCurrentSelected);
        pv_1.setData(TypeDetail, TypeID);

        // The two-argument onSelect receives name and id together and stages both; the
        // one-argument form does nothing.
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

                // A tap filtered by NoDoubleClickUtils.isDoubleClick applies nothing but still
                // dismisses the dialog below.
                if (!NoDoubleClickUtils.isDoubleClick()) {

                    //获取选中数据
                    if (!Stringutil.isEmpty(tempSelectedType)) {
                        // An empty staged name leaves the earlier confirmed type in place.
                        selectedType = tempSelectedType;
                        selectedTypeId = tempSelectedTypeId;
                    }

                    type.setText(selectedType);
                    // Choosing LXMC_GZRJB clears the times, the end date and the duration and
                    // hides their views; choosing another type shows them again but keeps the
                    // current values.
                    if (selectedTypeId.equals("LXMC_GZRJB")){
                        tv_timeDifference.setHint("请输入时长");
                        tv_endDate.setText("");
                        tv_endTime.setText("");
                        tv_startTime.setText("");
                        tv_timeDifference.setText("");
                        radioGroup.setVisibility(View.GONE);
                        layoutEndDate.setVisibility(View.GONE);
                        tv_startTime.setVisibility(View.GONE);
                        imgStartTime.setVisibility(View.GONE);
                    }else{
                        tv_timeDifference.setHint(getResources().getString(R.string.leave_creat_xtzdjs));
                        radioGroup.setVisibility(View.VISIBLE);
                        layoutEndDate.setVisibility(View.VISIBLE);
                        tv_startTime.setVisibility(View.VISIBLE);
                        imgStartTime.setVisibility(View.VISIBLE);
                    }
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
     * 打开时间选择器
     */
    public void showTimePickerDialog(int flag,boolean isSelectedDate) {

        // flag tells onPicked which field receives the value (1 start date, 2 start time, 3 end
        // date, 4 end time), and the last argument is true for the two date pickers. This activity
        // is the listener of each new dialog.
        pickTimeDialog = new PickTimeDialog(this,2,  flag,isSelectedDate).buliders();
        pickTimeDialog.setOnPickerListener(this);
        pickTimeDialog.show();
    }

    /**
     * 时间选择回调
     */
    @Override
    public void onPicked(int flag, String time) {
        // Every pick clears the radio group and timePeriodType, since a hand-picked value no
        // longer matches a preset. The flag is raised first so the clear does not re-run the
        // preset logic.
        pickTimeDialog.dismiss();

        isClearCheckCallBack = true;
        radioGroup.clearCheck();
        timePeriodType = -1;

        switch (flag){
            // 起始日期
            case 1:
                tv_startDate.setText(time);
                //已选择请假类型或加班类型
                String timeStart = "";
                // With type LXMC_GZRJB the date is checked with 24:00 appended; otherwise, or
                // before any type is chosen, it is checked only when a start time exists, joined
                // as "date time".
                if (!Stringutil.isEmpty(selectedType)){
                    if (selectedTypeId.equals("LXMC_GZRJB")){
                        timeStart = tv_startDate.getText().toString() + " 24:00";
                    }else{
                        //已选择起始时间
                        if (tv_startTime.getText().toString().length() != 0){
                            timeStart = tv_startDate.getText().toString() + " " +tv_startTime.getText().toString();
                        }
                    }
                }else{
                    if (tv_startTime.getText().toString().length() != 0) {
                        timeStart = tv_startDate.getText().toString() + " " + tv_startTime.getText().toString();
                    }
                }
                //起始时间不可早于当前日期
                if (!Stringutil.isEmpty(timeStart)){
                    // Only a warning: the picked value stays in the field, and checkData makes the
                    // same isExceedDate check before save or submit.
                    if (CalendarUtil.isExceedDate(timeStart)) {
                        Toast.makeText(this, "注意：申请时间不能早于当天", Toast.LENGTH_SHORT).show();
                    }
                }

                // Every case ends here; the call does nothing until all four date and time fields
                // hold text.
                calculateTimeDifference();
                break;
            // 起始时间
            case 2:
                tv_startTime.setText(time);
                //检查时间是否可选
                String timeStart2 = tv_startDate.getText().toString() + " " + tv_startTime.getText().toString();
                //起始时间不可早于当前日期
                if (CalendarUtil.isExceed(timeStart2)) {
                    Toast.makeText(this, "注意：申请时间不能早于当天", Toast.LENGTH_SHORT).show();
                }
                calculateTimeDifference();
                break;
            // 终止日期
            case 3:
                tv_endDate.setText(time);
                calculateTimeDifference();
                break;
            // 终止时间
            case 4:
                tv_endTime.setText(time);
                calculateTimeDifference();
                break;
        }

    }

    /**
     * Runs only when start date, start time, end date and end time all hold text, so it normally
     * does nothing for LXMC_GZRJB, whose time and end fields are cleared and hidden. When
     * isExceed(start, end) is false the duration is set from CalendarUtil.timeDifference(start,
     * end, 2); otherwise it is reset to 0 with a toast.
     */
    private void calculateTimeDifference() {
        // 当选择完结束时间后，计算出时间差
        if (!Stringutil.isEmpty(tv_startDate.getText().toString()) && !Stringutil.isEmpty(tv_startTime.getText().toString())
                && !Stringutil.isEmpty(tv_endDate.getText().toString()) && !Stringutil.isEmpty(tv_endTime.getText().toString())) {
            String timeStart = tv_startDate.getText().toString() + " " + tv_startTime.getText().toString();
            String timeEnd = tv_endDate.getText().toString() + " " + tv_endTime.getText().toString();
            System.out.print("timeStart:"+timeStart);
            System.out.print("timeEnd:"+timeEnd);
            if (!CalendarUtil.isExceed(timeStart, timeEnd)) {
                String day = CalendarUtil.timeDifference(timeStart, timeEnd, 2);
                tv_timeDifference.setText("" + day);
            } else {
                // A null selectedTypeId, meaning no type confirmed yet, is handled like any type
                // other than LXMC_GZRJB.
                if (selectedTypeId == null || (selectedTypeId!=null && !selectedTypeId.equals("LXMC_GZRJB"))){
                    tv_timeDifference.setText("0");
                    Toast.makeText(this, "终止日期不能小于起始日期!", Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    /**
     * Copies the start date to the end date and fills fixed times: 0 gives 08:30–17:00, 1 gives
     * 08:30–12:30 and 2 gives 13:00–17:00. With -1 neither the end date nor the times change.
     */
    private void initDateWithStartDate(){
        if (timePeriodType != -1){
            tv_endDate.setText(tv_startDate.getText().toString());
        }
        switch (timePeriodType){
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
        }
    }


    /**
     * 延时类型列表请求
     */
    public void getOvertimeType() {

        // 弹出加载圈
        showProgressBar("正在加载…");

        // Posts {"type":"3"} to an address built from the stored IP and PORT preferences, each
        // with a default, plus HttpAPI.Attend_TYPE. OvertimeTypeCallBack closes the spinner on
        // both outcomes.
        try {
            JSONObject jsonObj = new JSONObject();
            // 获取延时类型的单据类型为加班单
            jsonObj.put("type", "3");
            Log.i("加班类型参数", jsonObj.toString());
            OkHttpUtils
                    .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.Attend_TYPE)
                    .postJson(jsonObj.toString())
                    .execute(new OvertimeTypeCallBack());

        } catch (Exception e) {

        }
    }

    /**
     * On success, each resultValue item's lxId and lxmc are appended to typeIds and types in the
     * same order and the picker opens; otherwise resultHint, or a fallback text when it is empty,
     * is toasted.
     */
    class OvertimeTypeCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);

            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            closeProgress();
            if (t != null) {
                try {
                    Log.i("加班类型:", t.toString());
                    JSONObject data = JSON.parseObject(t.toString());
                    // getBoolean yields a Boolean; if the field is missing, unboxing null throws,
                    // and the catch below logs it.
                    if (data.getBoolean("successful")) {
                        JSONArray array = data.getJSONArray("resultValue");
                        // Items are appended to whatever the lists already hold; they are not
                        // cleared first.
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            String id = item.get("lxId").toString();
                            String type = item.get("lxmc").toString();
                            typeIds.add(id);
                            types.add(type);
                        }

                        // 返回值后，加载并显示选择框
                        showChooseView(types,typeIds);

                    } else {
                        // 返回调用出错参数
                        String resultHint = data.getString("resultHint");
                        if(Stringutil.isEmpty(resultHint)){
                            Toast.makeText(CreateOvertimeActivity.this, "获取类型失败", Toast.LENGTH_LONG).show();
                            // 返回后端提示信息
                        }else{
                            Toast.makeText(CreateOvertimeActivity.this, resultHint, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("json解析", e.toString());
                }
            } else {
                Toast.makeText(CreateOvertimeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }



    /**
     * 重写返回按钮函数
     */
    @Override
    public void onBackPressed() {

        // Back asks for confirmation instead of closing; only the 放弃 button leaves the screen.
        showDialog();

    }

    /**
     * 弹框
     */
    private void showDialog() {

        new AlertDialog(this).builder().setTitle("提示")
                .setMsg("确认离开当前页并放弃已编辑的内容")
                .setPositiveButton("继续编辑", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                })
                .setNegativeButton("放弃", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The result must be set before finish to reach the caller.
                        CreateOvertimeActivity.this.setResult(100);
                        finish();
                    }
                })
                .show();
    }


    /**
     * 保存单据信息
     */
    private void saveBillData() {

        // Validates first; on success the form is copied into the bill fields and posted with the
        // current pkId and billNo. timeType is sent as the text of timePeriodType, e.g. "-1" when
        // no period was chosen.
        if (checkData()) {
            // 弹出加载圈
            showProgressBar("正在保存...");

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
                jsonObj.put("startTime",  startTime);
                jsonObj.put("endTime", endTime);
                jsonObj.put("applyDays", applyDays);
                jsonObj.put("applyCase", applyCase);
                jsonObj.put("timeType", String.valueOf(timePeriodType));
                Log.i("加班保存参数", jsonObj.toString());

                OkHttpUtils
                        .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.LEAVE_BUSINESS_SAVE_OVERTIME_APPLY)
                        .postJson(jsonObj.toString())
                        .execute(new SaveBillDataHttpsCallBack());
            } catch (Exception e) {

                Log.e("新建加班保存", e.toString());
            }

        }

    }
    /**
     * 保存单据信息接口回调
     */
    class SaveBillDataHttpsCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);

            // Every outcome closes the spinner opened by saveBillData.
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);

            // 关闭等待提示框
            closeProgress();

            // On success the returned pkId and billNo replace the empty starting values, so the
            // next save or submit sends them.
            if (t != null) {
                try {
                    Log.i("加班保存", t.toString());
                    JSONObject data = JSON.parseObject(t.toString());
                    if (data.getBoolean("successful")) {

                        Toast.makeText(CreateOvertimeActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                        // 获取返回值大对象
                        JSONObject jsonObject = data.getJSONObject("resultValue");
                        pkId = jsonObject.getString("pkId");
                        billNo = jsonObject.getString("billNo");
                    } else {
                        // 返回调用出错参数
                        String resultHint = data.getString("resultHint");
                        if(Stringutil.isEmpty(resultHint)){
                            Toast.makeText(CreateOvertimeActivity.this, "save failed", Toast.LENGTH_LONG).show();
                            // 返回后端提示信息
                        }else{
                            Toast.makeText(CreateOvertimeActivity.this, resultHint, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("json解析", e.toString());
                }
            } else {
                Toast.makeText(CreateOvertimeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 提交单据信息
     */
    private void submitBillData() {

        // Called only from the confirm button of a dialog opened after checkData passed, so no
        // validation is repeated here.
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
            // Here timeType is put as the int itself.
            jsonObj.put("timeType", timePeriodType);
            Log.i("加班提交参数", jsonObj.toString());

            OkHttpUtils
                    .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.LEAVE_BUSINESS_SUBMIT_OVERTIME_APPLY)
                    .postJson(jsonObj.toString())
                    .execute(new submitBillDataHttpsCallBack());
        } catch (Exception e) {

            Log.e("新建加班提交", e.toString());
        }
    }
    /**
     * 提交单据信息接口回调
     */
    class submitBillDataHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);

            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);

            // 关闭等待提示框
            closeProgress();

            if (t != null) {
                try {
                    Log.i("加班提交", t.toString());
                    JSONObject data = JSON.parseObject(t.toString());
                    // Success closes the activity without setting a result code, unlike the
                    // discard path in showDialog.
                    if (data.getBoolean("successful")) {

                        Toast.makeText(CreateOvertimeActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                        CreateOvertimeActivity.this.finish();
                    } else {
                        // 返回调用出错参数
                        String resultHint = data.getString("resultHint");
                        if(Stringutil.isEmpty(resultHint)){
                            Toast.makeText(CreateOvertimeActivity.this, "submit failed", Toast.LENGTH_LONG).show();
                            // 返回后端提示信息
                        }else{
                            Toast.makeText(CreateOvertimeActivity.this, resultHint, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("json解析", e.toString());
                }
            } else {
                Toast.makeText(CreateOvertimeActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates one non-cancellable spinner on demand and reuses it while it exists; only the
     * message changes between calls.
     */
    private void showProgressBar(String tip) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // 转盘
            mProgressDialog
                    .setProgressStyle(ProgressDialog.STYLE_SPINNER);

            // 设置是否可以按退回按键取消
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(tip);
        mProgressDialog.show();
    }

    protected void closeProgress() {
        if (mProgressDialog != null) {
            // 关闭等待提示框
            mProgressDialog.dismiss();
            // Dropping the reference makes the next showProgressBar build a new dialog.
            mProgressDialog = null;
        }
    }

}
