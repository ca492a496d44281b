/*
 * Shows the current user's attendance exceptions for today, lets them pick a row and a supplement
 * type, and submits a supplement application. Control runs init, getExceptionList,
 * ExceptionListCallBak, then getAttendTypeList1 and BqTypeListCallBak1, so types are requested
 * only after exceptions load successfully. The adapter positions and attendAbnormlaList share the
 * same indexing, header row included. Submitting goes from onClick through a confirm dialog to
 * applyBackAttend, and ApplyCallBak broadcasts and closes the screen on success.
 */
package com.elrotia.baidu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.elrotia.baidu.adapter.ShenqingMainActivity_List_Adapter;
import com.elrotia.baidu.entity.AttendAbnormalEntity;
import com.elrotia.baidu.entity.BaseEntity;
import com.elrotia.baidu.entity.BqTypeEntity;
import com.elrotia.baidu.entity.HistoryAttention;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.diaologView.AlertDialog;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The submit text view and the back layout share this listener, and onClick tells them apart by
 * reference.
 */
public class XinJianShenQing_MainActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout back;
    private TextView right;
    private ListView list;
    private ShenqingMainActivity_List_Adapter adapter;
    private TextView title;
    /**
     * Backs the adapter one to one, so a checked adapter position indexes this list directly,
     * including the header and footer placeholders. Each successful exception response replaces
     * it.
     */
    private List<AttendAbnormalEntity.ResultValueBean> attendAbnormlaList = new ArrayList<>();
    /**
     * Stays null until the type response arrives, and onClick falls back to its first entry when
     * no type is tagged on the adapter's view.
     */
    List<BqTypeEntity.ResultValueBean> bqTypeList;
    /**
     * When set, the exception list is narrowed to the entry whose busId matches this bean's busId.
     */
    private HistoryAttention.ResultValueBean.AttendHistoryListBean historyListBean;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_xin_jian_shen_qing__main);
        // Null when the launching intent carries no "attendBean" extra, and then the full
        // exception list is shown.
        historyListBean = (HistoryAttention.ResultValueBean.AttendHistoryListBean) getIntent().getSerializableExtra("attendBean");
        back = findViewById(R.id.lv_Back);
        back.setOnClickListener(this);

        title = findViewById(R.id.tv_title);
        right = findViewById(R.id.tv_right);
        title.setText("新建补签");
        right.setText("提交");
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(this);
        list = findViewById(R.id.kqdk_sq_lv_bqsj);
        // Starts with no data, and refreshList fills it once the exception request returns.
        adapter = new ShenqingMainActivity_List_Adapter(this, null);
        list.setAdapter(adapter);

        // Queries exceptions for the device's current date, formatted as yyyy-MM-dd.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        String queryDate = sdf2.format(calendar.getTime());
        getExceptionList(queryDate);
    }

    @Override
    public void onClick(View v) {
        if (v == right) {
            // The loop assumes keys run from 0 to size minus 1 without gaps, because get(i) is
            // unboxed directly into a boolean.
            Map<Integer, Boolean> isCheck = adapter.getIsCheck();
            List<Integer> checkedList = new ArrayList<>();
            for (int i = 0; i < isCheck.size(); i++) {
                boolean isChecked = isCheck.get(i);
                if (isChecked) {
                    checkedList.add(i);
                }
            }

            // Only the last checked position is submitted. If positions 1 and 3 are checked,
            // checkedList is [1, 3] and row 3 is sent.
            if (checkedList.size() > 0) {
                int checkedIndex = checkedList.get(checkedList.size() - 1);
                if (checkedIndex != -1) {
                    AttendAbnormalEntity.ResultValueBean checkedEntity = attendAbnormlaList.get(checkedIndex);
                    String indexStr;
                    // The type id is read from the tag on the type view, as set by the default
                    // selection. Without a tag it falls back to the first fetched type, or stops
                    // with a prompt if none were fetched.
                    if(adapter.getBqTypeTv() != null && adapter.getBqTypeTv().getTag() != null) {
                        indexStr = (String) adapter.getBqTypeTv().getTag();
                    } else {
                        if (bqTypeList == null || bqTypeList.size() == 0) {
                            Toast.makeText(this, "请选择补签类型", 1500).show();
                            return;
                        } else {
                            indexStr = bqTypeList.get(0).getLxId();
                        }
                    }

                    String mark;
                    // A missing remark view is treated as an empty remark.
                    if (adapter.getMarkEt() == null) {
                        mark = "";
                    } else {
                        mark = adapter.getMarkEt().getText().toString();
                    }
                    // The name follows the same choice as the id: the view's text when the view
                    // exists, otherwise the first type's name.
                    String typeName = adapter.getBqTypeTv() != null ? adapter.getBqTypeTv().getText().toString() : bqTypeList.get(0).getLxmc();
                    // These three types may be submitted without a remark, while every other type
                    // needs a non-empty one.
                    if ("因公外出".equals(typeName) || "班车晚点".equals(typeName) || "忘记打卡".equals(typeName)) {
                        applyNewAttend(checkedEntity, indexStr, mark);
                    } else if (TextUtils.isEmpty(mark)) {
                        Toast.makeText(this, "备注不能为空", 1500).show();
                    } else {
                        applyNewAttend(checkedEntity, indexStr, mark);
                    }
                }
            }

        } else if (v == back) {
            finish();
        }
    }

    /**
     * Every submission path passes through this confirmation. Only the positive button sends the
     * request, and the negative handler does nothing.
     */
    private void applyNewAttend(final AttendAbnormalEntity.ResultValueBean checkedEntity,
                                final String indexStr, final String mark) {
        new AlertDialog(this).builder()
                .setTitle("提示")
                .setMsg("确认提交?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This resolves to the public six-argument overload, which sends empty
                        // pkId and wfId.
                        applyNewAttend(checkedEntity.getBusId(), indexStr,
                                checkedEntity.getCardDate(), checkedEntity.getAttendStartTime(),
                                checkedEntity.getAttendEndTime(), mark);
                    }
                }).setNegativeButton("放弃", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * 获取考勤异常
     */
    public void getExceptionList(String cardDay) {
        // WorkID comes from BaseActivity and identifies the current user.
        JSONObject params = new JSONObject();
        params.put("userId", WorkID);
        params.put("cardDay", cardDay);
        Log.e("异常参数 " + params.toJSONString());
        // The base URL is built from the stored IP and PORT preferences, with defaults, and then
        // the endpoint path is appended.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GETATTENABNORMAL)
                .postJson(params.toString())
                .execute(new ExceptionListCallBak());
    }


    class ExceptionListCallBak extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            Log.e("异常列表 " + t);
            try {
                Gson gson = new Gson();
                AttendAbnormalEntity attendAbnormalEntity = gson.fromJson(t, AttendAbnormalEntity.class);
                // On an unsuccessful response the list and adapter stay as they were, and the type
                // list is never requested.
                if (attendAbnormalEntity.isSuccessful()) {
                    attendAbnormlaList = attendAbnormalEntity.getResultValue();

                    if (attendAbnormlaList == null) {
                        attendAbnormlaList = new ArrayList<>();
                    }

                    if (historyListBean != null) {

                        // On a match the list is cleared and holds only that entry. The index then
                        // exceeds the new size of 1, so the loop ends. With no match, every
                        // exception is kept.
                        for (int i = 0; i < attendAbnormlaList.size(); i++) {
                            AttendAbnormalEntity.ResultValueBean resultValueBean = attendAbnormlaList.get(i);
                            if (resultValueBean.getBusId() == null) {
                                continue;
                            }

                            if (resultValueBean.getBusId().equals(historyListBean.getBusId())) {
                                attendAbnormlaList.clear();
                                attendAbnormlaList.add(resultValueBean);
                            }
                        }
                    }

                    // 当集合中数据不为空时，头尾添加布局item
                    if (attendAbnormlaList.size() != 0) {
                        // Item type 0 marks the header at index 0 and type 2 marks the footer at
                        // the end. Two exceptions therefore become four rows, with data at
                        // positions 1 and 2.
                        AttendAbnormalEntity.ResultValueBean titleResultValueBean = new AttendAbnormalEntity.ResultValueBean();
                        titleResultValueBean.setItemType(0);    // 类型 = 0，代表为头部
                        attendAbnormlaList.add(0, titleResultValueBean);

                        AttendAbnormalEntity.ResultValueBean bottomResultValueBean = new AttendAbnormalEntity.ResultValueBean();
                        bottomResultValueBean.setItemType(2);
                        attendAbnormlaList.add(bottomResultValueBean);
                    }

                    adapter.refreshList(attendAbnormlaList);

                    // Chained here so types load only after the exception list has been handed to
                    // the adapter.
                    getAttendTypeList1();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取补签类型
     */
    public void getAttendTypeList1() {
        JSONObject params = new JSONObject();
        // Type 1 selects which type list the server returns for this screen.
        params.put("type", 1);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GETBQTYPE)
                .postJson(params.toString())
                .execute(new BqTypeListCallBak1());
    }

    class BqTypeListCallBak1 extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson = new Gson();
                BqTypeEntity bqTypeEntity = gson.fromJson(t, BqTypeEntity.class);
                if (bqTypeEntity.isSuccessful()) {
                    // Replaces the fallback list used by onClick and also feeds the adapter's type
                    // choices.
                    bqTypeList = bqTypeEntity.getResultValue();

                    adapter.setBqTypeList(bqTypeList);

                    // 默认选中“班车晚点”
                    for (int i = 0; i < bqTypeList.size(); i++) {
                        BqTypeEntity.ResultValueBean bqtypeBean = bqTypeList.get(i);
                        if (bqtypeBean.getLxmc().equals("班车晚点")) {
                            adapter.getBqTypeTv().setText(bqtypeBean.getLxmc());
                            adapter.getBqTypeTv().setTag(bqtypeBean.getLxId());
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /***********************        提交申请        **********************/

    public void applyBackAttend(String kqmxId, String applyReasonTypeId, String cardDate, String attendStartTime, String attendEndTime, String applyDesc,
                                 String pkId, String wfId) {
        android.util.Log.d("xxxx", applyReasonTypeId);
        JSONObject params = new JSONObject();
        params.put("userId", WorkID);
        params.put("kqmxId", kqmxId);// 考勤异常ID
        params.put("applyReasonTypeId", applyReasonTypeId);
        params.put("cardDate", cardDate);// 考勤日期
        params.put("attendStartTime", attendStartTime);// 补签开始时间
        params.put("attendEndTime", attendEndTime);// 补签结束时间
        params.put("applyDesc", applyDesc);// 补签原因
        // A new application sends both pkId and wfId as empty strings.
        params.put("pkId", pkId);
        params.put("wfId", wfId);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.ATTENDAPPLY)
                .postJson(params.toString())
                .execute(new ApplyCallBak());
        // The submit button stays disabled until ApplyCallBak re-enables it in either onError or
        // onResponse, which blocks repeated submits while the request is pending.
        right.setEnabled(false);
    }


    /**
     * Convenience entry for new applications, delegating with empty pkId and wfId.
     */
    public void applyNewAttend(String kqmxId, String applyReasonTypeId, String cardDate, String attendStartTime, String attendEndTime, String applyDesc) {
        applyBackAttend(kqmxId, applyReasonTypeId, cardDate, attendStartTime, attendEndTime, applyDesc
                , "", "");
    }


    class ApplyCallBak extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            right.setEnabled(true);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // The button is re-enabled before parsing, so an unparsable body still leaves it
            // usable.
            right.setEnabled(true);
            try {
                Gson gson = new Gson();
                BaseEntity baseEntity = gson.fromJson(t, BaseEntity.class);
                if (baseEntity.isSuccessful()) {
                    // Notifies receivers registered for the "APPLY_SUC" action before this screen
                    // closes.
                    sendBroadcast(new Intent("APPLY_SUC"));
                    Toast.makeText(XinJianShenQing_MainActivity.this, baseEntity.getResultValue(), 3000).show();
                    finish();
                } else {
                    // On failure the screen stays open and shows the server's hint text, so the
                    // user can adjust the input and submit again.
                    Toast.makeText(XinJianShenQing_MainActivity.this, baseEntity.getResultHint(), 3000).show();
                }
            } catch (Exception e) {
            }
        }
    }
}
