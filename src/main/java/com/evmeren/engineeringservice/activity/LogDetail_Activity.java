/*
 * Shows one work log passed in the "LogBean" extra, lets the user edit or delete it, and sends
 * those changes to the engineering service. init fills the form from the bean and starts the
 * log-type request. The type, location and date fields feed chooser dialogs through the shared
 * dialogType and tempSelectedFactory/selectedFactory state, and a picked date triggers
 * getDkTimeList to refresh the location. Order, type and location IDs travel in the views' tags,
 * and onClick reads those tags with the field texts to build the edit request. A successful edit
 * or delete broadcasts EDIT_SUC or DEL_SUC and closes the screen.
 */
package com.evmeren.engineeringservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.BaseResponseBean;
import com.evmeren.engineeringservice.bean.BgOrderListBean;
import com.evmeren.engineeringservice.bean.CreateLogReqBean;
import com.evmeren.engineeringservice.bean.DkBean;
import com.evmeren.engineeringservice.bean.GetLogBean;
import com.evmeren.engineeringservice.bean.LogTypeBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.diaologView.AlertDialog;
import nari.com.baselibrary.diaologView.MyDialog;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.timepick.PickDateDialog;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.StringUtil;
import nari.com.baselibrary.view.PickerView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Registers itself as the date dialog's OnTimePickedListener, so each picked date comes back
 * through onPicked.
 */
public class LogDetail_Activity extends BaseActivity implements View.OnClickListener, PickDateDialog.OnTimePickedListener {

    private TextView titleTv;
    /**
     * The view that onPicked writes into; the date field's click handler points it at seldate
     * before opening the picker, and onPicked would fail if it were still null.
     */
    private TextView dateTv;
    private View   backView;
    private TextView pickBgOrder;
    private TextView seldate;
    private TextView seltype;
    private TextView sellocate;
    private EditText content;
    private EditText days;
    private Button submitBtn;
    private PickDateDialog pickDateDialog;
    private LogTypeBean logTypeBean;
    /**
     * At most one chooser dialog is kept; showChooseView dismisses the previous one before
     * building a new one.
     */
    private MyDialog currentOpeDialog;
    /**
     * Holds the [name, id] of the row the picker currently shows; it is updated on every scroll,
     * but only copied to the field when the sure button is pressed.
     */
    private String[] tempSelectedFactory = {"", ""};
    /**
     * The last committed [name, id] pair, copied from tempSelectedFactory by setDialogSelected.
     */
    private String[] selectedFactory     = new String[2];
    /**
     * 1 means the chooser picks a log type and 2 a location; initDialogSelected reads it to set
     * the dialog title.
     */
    private int dialogType;
    /**
     * Read from the intent in init and reused by the edit request (ID, RZXH) and the delete
     * confirmation (ID).
     */
    private GetLogBean.ResultValueBean logBean;
    private View delLayout;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_log_detail);
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("日志详情");
        backView = findViewById(R.id.back_layout);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pickBgOrder = (TextView) findViewById(R.id.pick_order_tv);
        seldate = (TextView) findViewById(R.id.engineerSer_tv_Seldate);
        seltype = (TextView) findViewById(R.id.engineerSer_tv_Seltype);
        days = (EditText) findViewById(R.id.engineerSer_tv_days);
        sellocate = (TextView) findViewById(R.id.engineerSer_tv_Sellocate);
        content = (EditText) findViewById(R.id.engineerSer_et_content);
        submitBtn = (Button) findViewById(R.id.engSer_button_select);
        delLayout = findViewById(R.id.del_layout);
        submitBtn.setOnClickListener(this);
        pickBgOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogDetail_Activity.this, SelectBgOrderList_Activity.class);
                startActivityForResult(intent, 1);
            }
        });
        seldate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This must be set before the picker opens, because onPicked writes the chosen
                // date into dateTv.
                dateTv = seldate;
                showDatePickerDialog(1, true);
            }
        });
        seltype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until getLogType's response has stored logTypeBean, tapping the type field does
                // nothing.
                if (logTypeBean != null) {
                    dialogType = 1;
                    // Names and codes are added at the same index, so the picker's visible text
                    // and its ID stay paired; the code ends up in seltype's tag.
                    List<LogTypeBean.ResultValueBean.RzlxListBean> rzlxList = logTypeBean.getResultValue().getRzlxList();
                    List<String> items = new ArrayList<>();
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < rzlxList.size(); i++) {
                        LogTypeBean.ResultValueBean.RzlxListBean rxlxBean = rzlxList.get(i);
                        items.add(rxlxBean.getNAME());
                        ids.add(rxlxBean.getCODE());
                    }
                    showChooseView(seltype, items, ids);
                }
            }
        });
        sellocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogType = 2;
                // Punch records are queried by date, so a location can only be loaded once a log
                // date is set.
                if (TextUtils.isEmpty(seldate.getText().toString())) {
                    Toast.makeText(LogDetail_Activity.this, "请选择日志日期", Toast.LENGTH_LONG).show();
                } else {
                    getDkTimeList(sellocate, seldate.getText().toString());
                }
            }
        });
        // The request runs asynchronously; the rest of init fills the form without waiting for it.
        getLogType();
        logBean = (GetLogBean.ResultValueBean) getIntent().getSerializableExtra("LogBean");
        // SFBJ "0" makes the form read-only by hiding delete and submit and disabling every input;
        // "1" shows both buttons. Any other value changes neither, so the layout's defaults apply.
        if (logBean.getSFBJ().equals("0")) {
            delLayout.setVisibility(View.INVISIBLE);
            submitBtn.setVisibility(View.INVISIBLE);
            pickBgOrder.setClickable(false);
            seldate.setClickable(false);
            seltype.setClickable(false);
            days.setClickable(false);
            days.setEnabled(false);
            sellocate.setClickable(false);
            content.setClickable(false);
            content.setEnabled(false);
        } else if (logBean.getSFBJ().equals("1")) {
            delLayout.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.VISIBLE);

        }
        // The tags carry the IDs sent on submit: the order tag starts as BGD_ID, and the type tag
        // starts as LXCODE. The location tag is not set here, so it stays null until a location is
        // picked.
        pickBgOrder.setText(logBean.getBGDH());
        pickBgOrder.setTag(logBean.getBGD_ID());
        seldate.setText(logBean.getRQ());
        seltype.setText(logBean.getLX());
        seltype.setTag(logBean.getLXCODE());
        // Appending "" turns TS into text; it is parsed again as a float when the form is
        // submitted.
        days.setText(logBean.getTS() + "");
        sellocate.setText(logBean.getDKDDJC());
        content.setText(logBean.getNR());
        delLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "否" (no) label sits on the positive button and does nothing, while "是" (yes)
                // sits on the negative button and triggers the delete.
                new AlertDialog(LogDetail_Activity.this).builder().setTitle("提示")
                        .setMsg("是否确认删除此日志?")
                        .setPositiveButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setNegativeButton("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                delLog(logBean.getID());
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the order picker started in init, and only result code 2
        // carries a "BgBean" extra; other results leave the order unchanged.
        if (requestCode == 1 && resultCode == 2) {
            BgOrderListBean.ResultValueBean bgBean = (BgOrderListBean.ResultValueBean) data.getSerializableExtra("BgBean");
            pickBgOrder.setText(bgBean.getBGDH());
            // The new order's ID replaces the tag, so the next submit sends this order instead of
            // the log's original one.
            pickBgOrder.setTag(bgBean.getID());
        }
    }

    @Override
    public void onClick(View view) {
        // Checks run in the order date, type, content, days, and the first empty field is the only
        // one reported.
        if (view == submitBtn) {
            if (TextUtils.isEmpty(seldate.getText().toString())) {
                Toast.makeText(LogDetail_Activity.this, "日志时间不能为空", Toast.LENGTH_LONG).show();
            } else if (TextUtils.isEmpty(seltype.getText().toString())) {
                Toast.makeText(LogDetail_Activity.this, "日志类型不能为空", Toast.LENGTH_LONG).show();
            } else if (TextUtils.isEmpty(content.getText().toString())) {
                Toast.makeText(LogDetail_Activity.this, "日志内容不能为空", Toast.LENGTH_LONG).show();
            } else if (TextUtils.isEmpty(days.getText().toString())) {
                Toast.makeText(LogDetail_Activity.this, "天数不能为空", Toast.LENGTH_LONG).show();
            } else {
                // Text that can't be parsed leaves daysValue at 0, so it gets the "can't be 0" message.
                // Accepted values lie in (0, 1]. For example, "0.5" passes and "1.5" is rejected.
                float daysValue = 0;
                try {
                    daysValue = Float.parseFloat(days.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (daysValue < 0) {
                    Toast.makeText(LogDetail_Activity.this, "天数不能小于0", Toast.LENGTH_LONG).show();
                } else if (daysValue == 0) {
                    Toast.makeText(LogDetail_Activity.this, "天数不能为0", Toast.LENGTH_LONG).show();
                } else if (daysValue > 1) {
                    Toast.makeText(LogDetail_Activity.this, "天数不能大于1", Toast.LENGTH_LONG).show();
                } else {
                    // The order tag starts as the log's own order ID and changes through
                    // onActivityResult. The location tag stays null until a value is picked
                    // through the chooser or the single-record fill.
                    String bgdId = null;
                    String locId = null;
                    if (pickBgOrder.getTag() != null) {
                        bgdId = pickBgOrder.getTag().toString();
                    }
                    if (sellocate.getTag() != null) {
                        locId = sellocate.getTag().toString();
                    }

                    List<CreateLogReqBean> logsList = new ArrayList<>();
                    // The days value is sent as the raw text typed, not as the parsed float, so
                    // ".5" passes validation as 0.5 and is sent as ".5". The type code comes from
                    // seltype's tag, which is set either from LXCODE in init or by the chooser.
                    CreateLogReqBean crateLogbBean = new CreateLogReqBean(logBean.getID(), bgdId, logBean.getRZXH(), seldate.getText().toString(),
                            seltype.getTag().toString(), content.getText().toString(),
                            pickBgOrder.getText().toString(), isc_Login_Id, days.getText().toString(), locId);
                    logsList.add(crateLogbBean);
                    editLog(logsList);
                }
            }
        }
    }

    private void showChooseView(final TextView contentTv, List<String> items, List<String> ids) {
        if (currentOpeDialog != null) {
            currentOpeDialog.dismiss();
        }
        View viewDialog = LayoutInflater.from(LogDetail_Activity.this).inflate(R.layout.dialog_choose_base, null);
        currentOpeDialog = new MyDialog(LogDetail_Activity.this, 0, 0, viewDialog, R.style.dialog);
        PickerView pv_1 = (PickerView) viewDialog.findViewById(R.id.pickerview_base);
        Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) viewDialog.findViewById(R.id.btn_cancel);
        final TextView title = (TextView) viewDialog.findViewById(R.id.tv_choose_dialog_title);
        title.setText("");
        // The picker opens on the middle entry; with 5 items the index is 5 / 2 = 2, and with 4
        // items it is 2 as well.
        int mCurrentSelected = (items.size() / 2);
        // Seeds tempSelectedFactory with that middle entry, so pressing sure without scrolling
        // still commits it.
        initDialogSelected(title, items.get(mCurrentSelected), ids.get(mCurrentSelected));
        pv_1.setData(items, ids);
        // Only the two-argument callback carries the ID, so it is the one that updates the pending
        // selection.
        pv_1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
            }

            @Override
            public void onSelect(String text, String num) {
                initDialogSelected(title, text, num);
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a rapid second tap the selection is not applied, but the dialog is still
                // dismissed below.
                if (NoDoubleClickUtils.isDoubleClick()) {

                } else {
                    setDialogSelected(contentTv);
                }
                currentOpeDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentOpeDialog.dismiss();
            }
        });
        currentOpeDialog.show();
    }

    private void initDialogSelected(TextView tvTitle, String mCurrentSelected, String mCurrentSelectedId) {
        // The date-picked path reaches the chooser through getDkTimeList without setting
        // dialogType, so the title then follows whichever value a type or location tap last set.
        if (dialogType == 1) {
            tvTitle.setText("请选择日志类型");
        } else if (dialogType == 2) {
            tvTitle.setText("请选择位置");
        }
        tempSelectedFactory[0] = mCurrentSelected;
        tempSelectedFactory[1] = mCurrentSelectedId;
    }

    private void setDialogSelected(TextView contentTv) {
        // An empty pending name leaves both the field and selectedFactory unchanged.
        if (!StringUtil.empty(tempSelectedFactory[0])) {
            selectedFactory[0] = tempSelectedFactory[0];
            selectedFactory[1] = tempSelectedFactory[1];
            contentTv.setText(selectedFactory[0]);
            contentTv.setTag(selectedFactory[1]);
        }
    }

    /**
     * flag and isSelectedDate are handed to PickDateDialog as given; onPicked receives the same
     * flag back.
     */
    public void showDatePickerDialog(int flag, boolean isSelectedDate) {
        pickDateDialog = new PickDateDialog(LogDetail_Activity.this,
                flag, isSelectedDate).buliders();
        pickDateDialog.setOnPickerListener(this);
        pickDateDialog.show();
    }

    @Override
    public void onPicked(int flag, String time) {
        pickDateDialog.dismiss();
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        try {
            // Today's date parses to midnight, which is not after the current time, so today is
            // accepted; for example, tomorrow's date is after now and is rejected with a toast,
            // leaving the field unchanged.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = format.parse(time);
            if (d1.after(date)) {
                Toast.makeText(LogDetail_Activity.this, "不能选择大于今日的日期", Toast.LENGTH_LONG).show();
                return;
            }
        } catch (ParseException e) {
            // Text that cannot be parsed skips the future check and is still written to the field
            // below.
            e.printStackTrace();
        }

        // Changing the date clears the location text and tag, because punch records belong to one
        // date; getDkTimeList then loads the records for the new date.
        dateTv.setText(time);
        sellocate.setText("");
        sellocate.setTag(null);
        getDkTimeList(sellocate, seldate.getText().toString());
    }


    public void editLog(List<CreateLogReqBean> logsList) {
        Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject();
        // The endpoint path goes inside the JSON body as "url"; the HTTP target is the shared
        // service address built from the saved IP and PORT preferences plus
        // HttpAPI.engineeringService.
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/cjrz");
        jsonObject.put("rzList", logsList);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.engineeringService).tag(this)
                .postJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
            }


            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable
                    Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    Gson gson = new Gson();
                    BaseResponseBean baseResponseBean = gson.fromJson(s, BaseResponseBean.class);
                    // On success the server's resultValue is shown as the message, and the
                    // EDIT_SUC broadcast is sent before finish so listeners can refresh.
                    if (baseResponseBean.isSuccessful()) {
                        Toast.makeText(LogDetail_Activity.this, baseResponseBean.getResultValue(), Toast.LENGTH_LONG).show();
                        sendBroadcast(new Intent("EDIT_SUC"));
                        // A failed response shows resultHint and keeps the screen open, and a
                        // reply that cannot be parsed produces no message at all.
                        finish();
                    } else {
                        Toast.makeText(LogDetail_Activity.this, baseResponseBean.getResultHint(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    public void delLog(String rzid) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/delrz");
        // The log is identified only by its ID; the server reply is handled the same way as in
        // editLog, but with a DEL_SUC broadcast.
        jsonObject.put("rzid", rzid);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.engineeringService).tag(this)
                .postJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable
                    Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    Gson gson = new Gson();
                    BaseResponseBean baseResponseBean = gson.fromJson(s, BaseResponseBean.class);
                    if (baseResponseBean.isSuccessful()) {
                        Toast.makeText(LogDetail_Activity.this, baseResponseBean.getResultValue(), Toast.LENGTH_LONG).show();
                        sendBroadcast(new Intent("DEL_SUC"));
                        finish();
                    } else {
                        Toast.makeText(LogDetail_Activity.this, baseResponseBean.getResultHint(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    public void getLogType() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
        // qqlx "rzlx" selects which kind of base info the service returns; the reply is parsed as
        // a LogTypeBean.
        jsonObject.put("userId", isc_Login_Id);
        jsonObject.put("qqlx", "rzlx");
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.engineeringService).tag(this)
                .postJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable
                    Response response) {
                super.onResponse(isFromCache, s, request, response);
                Gson gson = new Gson();
                // The bean is stored whatever isSuccessful returns, and the type field's click
                // handler only checks that it is non-null.
                logTypeBean = gson.fromJson(s, LogTypeBean.class);
                if (logTypeBean.isSuccessful()) {

                }
            }
        });
    }

    public void getDkTimeList(final TextView dkTimeTv, final String dateValue) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/dkcx");
        // The punch records are filtered by the logged-in user and the date; a single page of 100
        // is requested, so at most the first 100 records are offered.
        jsonObject.put("dkr_id", isc_Login_Id);
        jsonObject.put("dkrq", dateValue);
        jsonObject.put("pageIndex", "1");
        jsonObject.put("pageSize", "100");
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI
                        .engineeringService).tag(this)
                .postJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable
                    Response response) {
                super.onResponse(isFromCache, s, request, response);
                Gson gson = new Gson();
                DkBean dkBean = gson.fromJson(s, DkBean.class);
                if (dkBean.isSuccessful()) {
                    List<DkBean.ResultValueBean> dkList = dkBean.getResultValue();

                    List<String> items = new ArrayList<>();
                    List<String> ids = new ArrayList<>();
                    // The null check inside the loop condition lets a missing result list produce
                    // two empty lists instead of failing.
                    for (int i = 0; dkList != null && i < dkList.size(); i++) {
                        DkBean.ResultValueBean dkChilidBean = dkList.get(i);
                        items.add(dkChilidBean.getDKDDJC());
                        ids.add(dkChilidBean.getDKID());
                    }
                    // With no records for today, the punch screen LogDk_Activity opens; for an
                    // earlier date, the code below decides between offering a quick re-sign and
                    // showing a "no punch record" toast.
                    if (dkList == null || dkList.size() == 0) {
                        Calendar calendar = Calendar.getInstance();
                        Date date = calendar.getTime();
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        String dateStr = format.format(date);

                        if (dateStr.equals(dateValue)) {
                            Intent intent = new Intent(LogDetail_Activity.this, LogDk_Activity.class);
                            startActivity(intent);
                        } else {
                            // Calendar is lenient by default, so in January, MONTH - 1 becomes
                            // December of the previous year. lastMonth keeps the current time of
                            // day, which is why the check below also compares the formatted date;
                            // midnight on the first day of last month is earlier than lastMonth,
                            // so after() alone would reject it.
                            Calendar curCal = Calendar.getInstance();
                            Calendar lastMonth = Calendar.getInstance();
                            lastMonth.set(Calendar.YEAR, curCal.get(Calendar.YEAR));
                            lastMonth.set(Calendar.MONTH, curCal.get(Calendar.MONTH) - 1);
                            lastMonth.set(Calendar.DAY_OF_MONTH, 1);

                            Calendar calT = Calendar.getInstance();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date date2 = null;
                            try {
                                date2 = sdf.parse(dateValue);
                            } catch (Exception exc) {
                            }
                            // If the date cannot be parsed, calT stays at the current time, so
                            // before(curCal) fails and the toast is shown.
                            if (date2 != null) {
                                calT.setTime(date2);
                            }
                            // quick re-sign is offered only for dates from the first day of last month up to now
                            if (calT.before(curCal) && (calT.after(lastMonth) ||
                                    dateValue.equals(sdf.format(lastMonth.getTime())))) {

                                // Choosing yes opens CreateBqActivity with the date in the "Date"
                                // extra; choosing no only closes the dialog.
                                new AlertDialog(LogDetail_Activity.this).builder().setTitle("提示")
                                        .setMsg("是否快速补签")
                                        .setPositiveButton("是", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                Intent intent = new Intent(LogDetail_Activity.this, CreateBqActivity.class);
                                                intent.putExtra("Date", dateValue);
                                                startActivity(intent);
                                            }
                                        })
                                        .setNegativeButton("否", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        })
                                        .show();
                            } else {
                                Toast.makeText(LogDetail_Activity.this, "没有打卡记录", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else if (dkList.size() == 1) {
                        // A single record fills the field and its tag directly without opening a
                        // chooser.
                        dkTimeTv.setText(items.get(0));
                        dkTimeTv.setTag(ids.get(0));
                    } else {
                        // Two or more records open the chooser, and the picked location's DKID
                        // becomes the tag sent on submit.
                        showChooseView(dkTimeTv, items, ids);
                    }

                }

            }
        });
    }
}
