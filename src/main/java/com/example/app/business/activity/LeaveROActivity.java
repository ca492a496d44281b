/*
 * Fetches the user's abnormal attendance records, lets the user pick one, choose a leave type and
 * enter a reason, and posts a make-up leave request. onCreate binds the views and starts the
 * record request. GetRORecordCallBack fills recordAllList and the visible recordList, and a list
 * tap stores selectedRecordBean and copies its duration and times into the form. Leave types are
 * fetched once on the first type tap and offered in a picker, and start and end times can be
 * re-picked through PickTimeDialog, which calls back into onPicked. Submitting runs checkData,
 * then a confirm dialog, then submitBillData, whose callback finishes the activity on success.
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
import android.widget.AdapterView;
import android.widget.Button;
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
import com.example.app.business.dialog.MyDialog;
import com.example.app.business.javabean.RORecordBean;
import com.example.app.business.util.SharePreferenceUtil;
import nari.app.opreatemonitor.util.Stringutil;
import com.example.app.business.view.PickTimeDialog;
import com.example.app.business.view.PickerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.DateUtils;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.view.MyListview;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 说明：请假补单
 */


public class LeaveROActivity extends FragmentActivity implements PickTimeDialog.OnTimePickedListener {

    /**
     * Every view field is looked up in initView, so none of them can be used before onCreate has
     * run it.
     */
    TextView actionbarSjglTitleBack;
    TextView actionbarSjglTitleTv;
    ImageView actionbarSjglTitleIv;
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

    MyListview listview;
    ImageView ivHiden;
    ImageView ivStartDate;
    ImageView ivEndDate;

    private  MyDialog pickTypeDialog;

    /**
     * types and typeIds are parallel lists: a leave type name and its server id share the same
     * index. They are appended in LeaveTypeCallBack and never cleared, so they are fetched only
     * while they are empty.
     */
    private ArrayList<String> types = new ArrayList<>(); //请假类型
    private ArrayList<String> typeIds = new ArrayList<>(); //请假Id

    /**
     * The committed leave type and its id. They are set only when the picker's confirm button is
     * pressed, and checkData requires selectedType.
     */
    private String selectedType; //当前页面选中的类型
    private String selectedTypeId;
    /**
     * The picker's pending choice. It is updated as the picker selection changes and copied into
     * selectedType and selectedTypeId only on confirm, so cancelling leaves the committed type
     * unchanged.
     */
    private String tempSelectedType; //临时选中的类型
    private String tempSelectedTypeId;

    /**
     * Nothing in this class assigns pkId or billNo, so submitBillData sends them as empty strings.
     */
    private  String pkId = "";
    private  String billNo = "";
    /**
     * Filled from selectedTypeId and the reason field only at the start of submitBillData.
     */
    private  String applyType = "";
    private  String applyCase = "";

    /**
     * recordList is the list instance the adapter displays, either the first five records or all
     * of them. recordAllList holds every record the server returned.
     */
    private List<RORecordBean> recordList = new ArrayList<>();
    private List<RORecordBean> recordAllList = new ArrayList<>(); //总数
    private ReplacementOrderRecordAdapter adapter;

    private PickTimeDialog pickTimeDialog;
    /**
     * Nothing in this class changes this value, so every submit sends -1 as timeType.
     */
    private int timePeriodType = -1;

    /**
     * Shared by both requests. closeProgress sets it back to null, so the next showProgressBar
     * builds a new dialog.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Stays null until a record row is tapped, and checkData rejects a submit while it is null.
     */
    private RORecordBean selectedRecordBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title window feature is requested before setContentView, as Android requires. The
        // record request starts last because its callback fills views that initView binds.
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_replacement_order);

        initView();
        titleEventDeal();

        getRORecordData();

    }


    private void initView(){
        actionbarSjglTitleIv=(ImageView)findViewById(R.id.actionbar_sjgl_title_iv);
        actionbarSjglTitleBack=(TextView)findViewById(R.id.actionbar_sjgl_title_back);
        actionbarSjglTitleTv=(TextView)findViewById(R.id.actionbar_sjgl_title_tv);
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

        actionbarSjglTitleTv.setText("请假补单");


        listview = (MyListview) findViewById(R.id.listview);
        ivHiden = (ImageView) findViewById(R.id.iv_hiden);
        // The tag holds the arrow's drawable id and records the toggle state: down means collapsed
        // (at most five rows) and up means expanded. The click handler reads this tag instead of
        // the image.
        ivHiden.setTag(R.drawable.down); //收起
        ivStartDate = (ImageView) findViewById(R.id.iv_start_date);
        ivEndDate = (ImageView) findViewById(R.id.iv_end_date);
        ivStartDate.setVisibility(View.VISIBLE);
        ivEndDate.setVisibility(View.VISIBLE);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: every record is unchecked and only the tapped position is
                // checked. The form then shows that record's applyDays with an hours suffix and
                // its attendance times behind fixed prefixes, which later code strips off with
                // replace.
                for (int i = 0; i <recordList.size(); i++) {
                    recordList.get(i).setChecked(false);
                    if (i == position) {
                        selectedRecordBean = recordList.get(i);
                        recordList.get(i).setChecked(true);
                        tvDuration.setText(selectedRecordBean.getApplyDays()+"小时");
                        tvStartDate.setText("开始时间 "+selectedRecordBean.getAttendStartTime());
                        tvEndDate.setText("结束时间 "+selectedRecordBean.getAttendEndTime());

                    }
                }
                // Redraws the list so that only the tapped row's checked state is shown.
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 时间选择(2:开始时间，4:结束时间)
     * @param flag
     */
    public void showTimePickerDialog(int flag,boolean isSelectedDate) {
        // flag tells onPicked which field the result belongs to (2 for start, 4 for end). A new
        // dialog is built on each call, and this activity receives the picked time.
        pickTimeDialog = new PickTimeDialog(this, 1, flag,isSelectedDate).buliders();
        pickTimeDialog.setOnPickerListener(this);
        pickTimeDialog.show();
    }



    /**
     * 标题栏事件处理
     */
    private void titleEventDeal() {

        // 点击返回按钮
        actionbarSjglTitleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar back controls finish directly, without the discard confirmation
                // that onBackPressed shows.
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
     * A single click handler that dispatches on the id of the clicked view.
     */
    public void onClickListener(View view){
        int id = view.getId();
        if(id ==R.id.layout_select_billtype){ //单据类型
            // Leave types are fetched lazily. The first tap sends the request and
            // LeaveTypeCallBack opens the picker once the types arrive; later taps open the picker
            // directly from the cached lists.
            if(types.size()==0){
                getLeaveType();
            }else{
                showChooseView(types,typeIds);
            }
        }else if(id ==R.id.tv_submit){ //提交
           // The confirm dialog appears only after every checkData rule passes.
           if(checkData()){
               showSureDialog();
           }
        }else if(id ==R.id.iv_hiden){ //收起、展开
            // There are no records to toggle until the record response has created the adapter.
            if(adapter==null){
                return;
            }
            // recordList is cleared and refilled in place rather than replaced, because the
            // adapter holds this same list instance. Example with 8 records: when expanded (tag
            // up), rows 0 to 4 are re-added and the tag becomes down; the next tap re-adds all 8.
            // The toggle stays visible only when there are more than five records, so the loop
            // always has five to copy.
            recordList.clear();
            if((int)ivHiden.getTag()==R.drawable.up){
                for (int i = 0; i <5 ; i++) {
                    recordList.add(recordAllList.get(i));
                }
                ivHiden.setTag(R.drawable.down);
                ivHiden.setImageResource(R.drawable.down);
            }else{
                for (int i = 0; i <recordAllList.size(); i++) {
                    recordList.add(recordAllList.get(i));
                }
                ivHiden.setTag(R.drawable.up);
                ivHiden.setImageResource(R.drawable.up);
            }
            adapter.notifyDataSetChanged();
        }else if(id ==R.id.layout_start_date){ //开始时间
            showTimePickerDialog(2,false);
        }
        else if(id ==R.id.layout_end_date){ //结束时间
            showTimePickerDialog(4,false);
        }
    }

    private void showSureDialog(){
        // The "否" button sits in the positive slot and does nothing. The "是" button in the
        // negative slot submits.
        new AlertDialog(this).builder()
                .setTitle("提示")
                .setMsg("确定提交申请？")
                .setPositiveButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setNegativeButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showProgressBar("正在提交...");
                        // Disabled so the form cannot be sent twice. The submit callback enables
                        // it again on onError, on a null body, on an unsuccessful response or on a
                        // parse exception. On success
                        // the activity finishes.
                        tvSubmit.setEnabled(false);
                        submitBillData(); //提交补单单据
                    }
                }).show();

    }

    /**
     * 提交单据前判断填入合法性
     */
    public  boolean checkData(){

        // Checks run in order and stop at the first failure with a toast: a record must be
        // selected, then a leave type committed and shown, then a non-empty reason, then an end
        // time no earlier than the start.
        if(selectedRecordBean==null){
            Toast.makeText(this, "请选择补单日期", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(Stringutil.isEmpty(selectedType)||Stringutil.isEmpty(tvBillType.getText().toString())){
            Toast.makeText(this, "请选择请假类型", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(Stringutil.isEmpty(etReason.getText().toString())){
            Toast.makeText(this, "请输入请假事由", Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(!checkDate(tvStartDate.getText().toString().replace("开始时间 ",""),tvEndDate.getText().toString().replace("结束时间 ",""))){
            return false;
        }else{
            return true;
        }
    }



    /**
     * 弹出选择单据类型
     * @param type
     */
    private void showChooseView(final ArrayList<String> type,final ArrayList<String> typeId) {

        // Dismisses any previous picker so that reopening the chooser never stacks two dialogs.
        if(pickTypeDialog!=null){
            pickTypeDialog.dismiss();
        }
        View mMenuView = LayoutInflater.from(this).inflate(
                R.layout.dialog_choose, null);

        pickTypeDialog = new MyDialog(this, 0,
                0, mMenuView,
                R.style.dialog);
        PickerView pickerView = (PickerView) mMenuView.findViewById(R.id.pickerview);
        Button btn_sure = (Button) mMenuView.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
        TextView tv_choose_dialog_title = (TextView) mMenuView.findViewById(R.id.tv_choose_dialog_title);

        tv_choose_dialog_title.setText("请假类型");
        // The pending choice starts at the middle index, for example index 2 for 5 types. Pressing
        // confirm without moving the picker therefore commits that middle type.
        int mCurrentSelected = type.size() / 2;

            tempSelectedType = type.get(mCurrentSelected);
            tempSelectedTypeId = typeId.get(mCurrentSelected);

        pickerView.setData(type,typeId);
        pickerView.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {

            }
            @Override
            public void onSelect(String text, String num) {
                // The two-argument callback carries both the type name and its id, and both are
                // kept so that the pair stays matched.
                tempSelectedType = text;
                tempSelectedTypeId = num;
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid second press skips the commit but still dismisses the dialog below.
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    // An empty pending name leaves the previous committed type in place. The label
                    // is set either way.
                    if (!Stringutil.isEmpty(tempSelectedType)) {
                        selectedType = tempSelectedType;
                        selectedTypeId = tempSelectedTypeId;
                    }
                    tvBillType.setText(selectedType);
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

    public  void getLeaveType(){
        try {
            JSONObject jsonObj = new JSONObject();
            // Type "2" asks the endpoint for the leave category of types, the same value
            // submitBillData sends as processType.
            jsonObj.put("type","2");
            Log.i("请假类型参数",jsonObj.toString());
            // The base URL is the stored IP preference joined directly to the stored PORT
            // preference, with defaults used when they are unset, followed by the endpoint path.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.Attend_TYPE)
                    .postJson(jsonObj.toString())
                    .execute(new LeaveTypeCallBack());
        } catch (Exception e) {
        }
    }

    /**
     * 请假类型
     */
    class LeaveTypeCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // The body must be a JSON object with a boolean successful flag. resultValue holds the
            // list on success, and resultHint holds the message on failure.
            if (t!=null) {
                try {
                    Log.i("请假类型:", t.toString());
                    JSONObject data = JSON.parseObject(t.toString());
                    boolean successful = data.getBoolean("successful");
                    if (successful) {
                        JSONArray array = data.getJSONArray("resultValue");
                        // Each item adds its lxId to typeIds and its lxmc to types, which keeps
                        // the two lists index-aligned.
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            String id =  item.get("lxId").toString();  // ID
                            String type = item.get("lxmc").toString();
                            typeIds.add(id);
                            types.add(type);
                        }
                        // The picker opens as soon as the types load, so the user's first tap both
                        // fetches and shows the choices.
                        showChooseView(types,typeIds);

                    } else {
                        // The server's resultHint is shown when present, otherwise a generic
                        // failure text.
                        String resultHint = data.getString("resultHint");
                        if(Stringutil.isEmpty(resultHint)){
                            Toast.makeText(LeaveROActivity.this, "获取类型失败", Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(LeaveROActivity.this, resultHint, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("json解析", e.toString());
                }
            }else{
                Toast.makeText(LeaveROActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }



    class  GetRORecordCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Hides the loading spinner started by getRORecordData. The list stays empty in this
            // case.
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // The spinner is closed before parsing, so it goes away whether the body parses or
            // not.
            closeProgress();
            if (t!=null) {
                try {
                    Log.i("事后加班记录:", t.toString());
                    JSONObject data = JSON.parseObject(t.toString());
                    boolean successful = data.getBoolean("successful");
                    if (successful) {
                        RORecordBean bean = null;
                        JSONArray array = data.getJSONArray("resultValue");
                        // RORecordBean.setData reads each JSON item into a bean. Every bean goes
                        // into recordAllList.
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            bean = new RORecordBean();
                            bean.setData(item);
                            recordAllList.add(bean);
                        }
                        // Example: 8 records show the first 5 with the toggle visible, while 3
                        // records show all 3 and hide the toggle, since there is nothing more to
                        // expand.
                        if(recordAllList.size()>5){
                            for (int i = 0; i <5; i++) {
                                recordList.add(recordAllList.get(i));
                            }
                        }else{
                            for (int i = 0; i <recordAllList.size(); i++) {
                                recordList.add(recordAllList.get(i));
                            }
                            ivHiden.setVisibility(View.GONE);
                        }

                        // The adapter is bound to recordList itself, which the toggle later
                        // refills in place.
                        adapter = new ReplacementOrderRecordAdapter(recordList, LeaveROActivity.this);
                        listview.setAdapter(adapter);
                        // Returns the scroll view to the top after the list is filled.
                        scrollView.scrollTo(0, 0);

                    } else {
                        String resultHint = data.getString("resultHint");
                        if(Stringutil.isEmpty(resultHint)){
                            Toast.makeText(LeaveROActivity.this, "事后加班记录", Toast.LENGTH_LONG).show();
                        }else{
                            Toast.makeText(LeaveROActivity.this, resultHint, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("json解析", e.toString());
                }
            }else{
                Toast.makeText(LeaveROActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPicked(int flag, String time) {
        // The picked time gets ":00" appended, so the labels hold hours, minutes and seconds, as
        // the submitted startTime and endTime do.
        pickTimeDialog.dismiss();
        String startTime;
        String endTime;
        switch (flag) {
            case 2: //开始时间
                // A new start time is stored without being compared to the current end. checkData
                // compares them before submit.
                tvStartDate.setText("开始时间 "+time + ":00");
                break;
            case 4:// 结束时间
                startTime = tvStartDate.getText().toString().replace("开始时间 ","");
                // A new end time is kept only if checkDate accepts it against the current start.
                // Example: start "09:00:00" and a picked "08:30" fail, a toast is shown, and the
                // old end label stays.
                if(checkDate(startTime,time)){
                    tvEndDate.setText("结束时间 "+time + ":00");
                }
                break;
        }
    }

    private boolean checkDate(String startTime,String endTime){
        boolean flag = false;
        // Only the time of day is compared, with no date part, using a 24-hour pattern.
        DateFormat df=new SimpleDateFormat("HH:mm:ss");
        // Pads a two-part time with seconds so that it fits the pattern, for example "17:30"
        // becomes "17:30:00". A time that already has three parts is left as it is.
        if(startTime.split(":").length<3){
            startTime = startTime + ":00";
        }
        if(endTime.split(":").length<3){
            endTime = endTime + ":00";
        }

        Date startTimeDate= null;
        try {
            startTimeDate = df.parse(startTime);
            Date endTimeDate =df.parse(endTime);
            // Equal start and end times pass, and only an end strictly before the start is
            // rejected. If either value fails to parse, the method returns false without a toast.
            if(startTimeDate.getTime()>endTimeDate.getTime()){
                Toast.makeText(LeaveROActivity.this,"结束时间需大于开始时间",Toast.LENGTH_SHORT).show();
            }else{
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }


    @Override
    public void onBackPressed() {
        // The back key asks for confirmation instead of leaving at once.
        showDialog();
    }

    private void showDialog(){
        new AlertDialog(this).builder()
                .setTitle("提示")
                .setMsg("确认离开当前页并放弃已编辑的内容")
                .setPositiveButton("继续编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setNegativeButton("放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Result code 100 is set before finishing only when the user chooses to
                        // discard.
                        setResult(100);
                        finish();
                    }
                }).show();
    }


    /**
     * 补单单据提交
     */
    private void submitBillData(){

        // The request is assembled from the committed leave type id, the reason text and the
        // selected record's fields.
        applyCase = etReason.getText().toString();
        applyType = selectedTypeId;
        try {
            JSONObject jsonObj = new JSONObject();

            jsonObj.put("userId", SharePreferenceUtil.getUserName(this));
            jsonObj.put("kqmxId", selectedRecordBean.getBusId());
            jsonObj.put("pkId",pkId); //流程id
            jsonObj.put("billNo",billNo); //单据编号
            jsonObj.put("processType","2");
            jsonObj.put("applyType",applyType); //用户选择的补单类型
            // startDate and endDate are both the record's card date, so the request always covers
            // a single day. The times come from the labels with their prefixes removed.
            jsonObj.put("startDate",selectedRecordBean.getCardDate());
            jsonObj.put("endDate", selectedRecordBean.getCardDate());
            jsonObj.put("startTime", tvStartDate.getText().toString().replace("开始时间 ",""));
            jsonObj.put("endTime",tvEndDate.getText().toString().replace("结束时间 ",""));
            // The duration comes from the selected record, not from the picked times, so editing
            // the start or end does not change applyDays.
            jsonObj.put("applyDays",selectedRecordBean.getApplyDays()); //用户选择的补单申请内容 （时长）
            jsonObj.put("applyCase",applyCase);
            jsonObj.put("timeType", timePeriodType);
            Log.i("请假提交参数",jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.LEAVE_BUSINESS_SUBMIT_LEAVE_APPLY)
                    .postJson(jsonObj.toString())
                    .execute(new submitBillDataHttpsCallBack());
        } catch (Exception e) {
            Log.e("新建请假提交", e.toString());
        }
    }


    class submitBillDataHttpsCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            tvSubmit.setEnabled(true);
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // The progress dialog closes before parsing. Every failure path below turns the submit
            // button back on.
            closeProgress();
            if (t!=null) {
                try {
                    Log.i("请假提交", t.toString());
                    JSONObject data = JSON.parseObject(t.toString());
                    boolean successful = data.getBoolean("successful");
                    if (successful) {
                        Toast.makeText(LeaveROActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                        // On success the activity finishes without setting a result code.
                        finish();
                    } else {
                        String resultHint = data.getString("resultHint");
                        if(Stringutil.isEmpty(resultHint)){
                            Toast.makeText(LeaveROActivity.this, "submit failed", Toast.LENGTH_LONG).show();
                            tvSubmit.setEnabled(true);
                        }else{
                            Toast.makeText(LeaveROActivity.this, resultHint, Toast.LENGTH_LONG).show();
                            tvSubmit.setEnabled(true);
                        }
                    }
                } catch (Exception e) {
                    tvSubmit.setEnabled(true);
                    Log.e("json解析", e.toString());
                }
            }else{
                Toast.makeText(LeaveROActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                tvSubmit.setEnabled(true);
            }
        }
    }


    public void getRORecordData() {
        // The spinner shown here is closed by GetRORecordCallBack on both error and response.
        showProgressBar("正在加载数据…");
        try {
            JSONObject jsonObj = new JSONObject();
            // Sends today's date with BaseActivity.WorkID as the user id, while submitBillData
            // takes its userId from SharePreferenceUtil.getUserName instead.
            jsonObj.put("cardDay", DateUtils.getCurrentYMD()); // 当前时间 yyyy-MM-dd
            jsonObj.put("userId", nari.com.baselibrary.BaseActivity.WorkID);
            Log.i("补单记录参数",jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GETATTENABNORMAL)
                    .postJson(jsonObj.toString())
                    .execute(new GetRORecordCallBack());
        } catch (Exception e) {
        }
    }

    private void showProgressBar(String tip) {
        // The spinner dialog is created only when none exists, and the message is replaced on each
        // call.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(tip);
        mProgressDialog.show();
    }

    protected void closeProgress() {
        if (mProgressDialog != null) {
            // The reference is cleared after dismissal, so a later showProgressBar builds a fresh
            // dialog and a repeated close does nothing.
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }





}
