/*
 * Shows one make-up attendance record and lets the user change its reason type and description,
 * but only while the status is "04". The parent supplies data through setStatus, setPkId and
 * setAttendDetailEntity. Status must be set before the view is built, and the entity after,
 * because the views it fills are found in onCreateView. When the view is created, the type list is
 * fetched without a dialog so that the record's reason name can be matched to its type id. A tap
 * on the type row reuses that cached list, or fetches it again, and opens a picker. Picker choices
 * and text edits are written straight into the shared entity.
 */
package com.example.app.business.fragment.xiangqing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.app.business.R;
import com.elrotia.baidu.entity.AttendDetailEntity;
import com.elrotia.baidu.entity.BqTypeEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.diaologView.MyDialog;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.view.PickerView;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 补签详情
 */
public class BqDetail_Fragment extends Fragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener, View.OnClickListener {

    private String pkId;//pkid
    /**
     * The picker dialog from the latest showChooseView call; its sure button dismisses it.
     */
    private MyDialog builder;
    private TextView bqTypeTv;
    private View bqTypeView;
    private TextView recordTv;
    private TextView timeTv;
    private EditText et;
    /**
     * Read only in onCreateView, so setStatus has to be called before the view is created for
     * editing to be enabled.
     */
    private String status;

    public void setStatus(String status) {
        this.status = status;
    }

    public BqDetail_Fragment() {
    }
    public void setPkId(String pkId) {
        this.pkId = pkId;
    }
    /**
     * The shared record set by setAttendDetailEntity; the text watcher, the picker and both type
     * callbacks all change it in place.
     */
    private AttendDetailEntity attendDetailEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }
    /**
     * Null until either type request succeeds; onClick uses it to choose between opening the
     * picker and fetching again.
     */
    List<BqTypeEntity.ResultValueBean> bqTypeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bq_detail, container, false);
        bqTypeTv = view.findViewById(R.id.type_tv);
        bqTypeView = view.findViewById(R.id.bqtype_llayout);
        bqTypeView.setOnClickListener(this);


        recordTv = view.findViewById(R.id.kqdk_rb_tv);
        timeTv = view.findViewById(R.id.kqdk_rb_time);
        et = view.findViewById(R.id.kqdk_xjbq_et_content);


        // Any status other than "04", including no status at all, leaves the description and the
        // type row read-only.
        if(status==null||!status.equals("04")){//"04"：为办理中，可操作
            et.setFocusableInTouchMode(false);
            bqTypeTv.setClickable(false);
            bqTypeView.setClickable(false);
        }



        // The list is fetched up front, with no dialog, so the type id can be resolved before the
        // user taps the row. bqTypeList is assigned before the match loop, so the list stays
        // cached even if the entity is not yet set when the response arrives.
        getAttendTypeList1();

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit is written straight back into the shared entity.
                if (attendDetailEntity != null && attendDetailEntity.getResultValue() != null) {
                    attendDetailEntity.getResultValue().setApplyDesc(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    public static BqDetail_Fragment newInstance() {
        BqDetail_Fragment fragment = new BqDetail_Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        // With a cached non-empty list the picker opens at once; otherwise getAttendTypeList
        // fetches the list and its callback opens the picker.
        if (v == bqTypeView) {
            if (bqTypeList != null && !bqTypeList.isEmpty()) {
                showChooseView(bqTypeList);
            } else {
                getAttendTypeList();
            }
        }
    }








    /**
     * Must be called after onCreateView, because it writes into views looked up there; a null
     * getResultValue throws here. Setting et's text also fires the watcher, which copies the same
     * description back into the entity.
     */
    public void setAttendDetailEntity(AttendDetailEntity attendDetailEntity) {
        this.attendDetailEntity = attendDetailEntity;
        recordTv.setText(attendDetailEntity.getResultValue().getCardDate() + " ("
                + attendDetailEntity.getResultValue().getWeekDay() + ") "
                + attendDetailEntity.getResultValue().getAttendType());
        timeTv.setText("时间: "
                + attendDetailEntity.getResultValue().getAttendStartTime()
                + "--" + attendDetailEntity.getResultValue().getAttendEndTime());
        // The reason name is shown and its type id is kept as the view's tag; both are replaced
        // later by a list match or a picker choice.
        bqTypeTv.setText(attendDetailEntity.getResultValue().getApplyReason());
        bqTypeTv.setTag(attendDetailEntity.getResultValue().getApplyReasonTypeId());
        et.setText(attendDetailEntity.getResultValue().getApplyDesc());
    }

    /**
     * 获取补签类型，成功后弹出选择框
     */
    public void getAttendTypeList() {
        // Both fetch methods post the same body, {"type":1}, to the same endpoint, whose base is
        // built from the stored IP and PORT preferences; they differ only in the callback they
        // use.
        JSONObject params = new JSONObject();
        params.put("type", 1);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GETBQTYPE)
                .postJson(params.toString()).execute(new BqTypeListCallBak());
    }

    //获取补签类型，用于匹配当前补签名称对应的类型码
    public void getAttendTypeList1() {
        JSONObject params = new JSONObject();
        params.put("type", 1);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GETBQTYPE)
                .postJson(params.toString()).execute(new BqTypeListCallBak1());
    }

    /**
     * Returns null until a type request has succeeded.
     */
    public List<BqTypeEntity.ResultValueBean> getBqTypeList(){
        return bqTypeList;
    }

    /**
     * Callback for the fetch started by a tap: it caches the list, resolves the record's type id
     * and then opens the picker.
     */
    class BqTypeListCallBak extends StringCallback {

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
                // Only a successful response changes state. On failure, or on any exception while
                // parsing or matching, nothing further happens and no picker is shown.
                if (bqTypeEntity.isSuccessful()) {

                    bqTypeList = bqTypeEntity.getResultValue();

                    //按补签名称匹配对应的类型码
                    for(int i = 0; i < bqTypeList.size(); i++){
                        if(attendDetailEntity.getResultValue().getApplyReason().equals(bqTypeList.get(i).getLxmc())){
                            attendDetailEntity.getResultValue().setApplyReasonTypeId(bqTypeList.get(i).getLxId());
                            bqTypeTv.setTag(attendDetailEntity.getResultValue().getApplyReasonTypeId());
                        }
                    }


                    showChooseView(bqTypeList);
                }
            } catch (Exception ex) {

            }

        }
    }

    /**
     * Same parsing and matching as BqTypeListCallBak, but it opens no dialog, so it can run while
     * the view is being created.
     */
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

                    bqTypeList = bqTypeEntity.getResultValue();

                    //按补签名称匹配对应的类型码
                    for(int i = 0; i < bqTypeList.size(); i++){
                        if(attendDetailEntity.getResultValue().getApplyReason().equals(bqTypeList.get(i).getLxmc())){
                            attendDetailEntity.getResultValue().setApplyReasonTypeId(bqTypeList.get(i).getLxId());
                            bqTypeTv.setTag(attendDetailEntity.getResultValue().getApplyReasonTypeId());
                        }
                    }



                }
            } catch (Exception ex) {

            }

        }
    }






    /**
     * A new dialog is built on every call. Names and ids go into two lists in the same order, so
     * picker position i pairs the name at i with the id at i.
     */
    private void showChooseView(List<BqTypeEntity.ResultValueBean> bqTypeList) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_attend_type, null);
        builder = new MyDialog(getActivity(), 0, 0, view, R.style.dialog);
        PickerView pv_1 = (PickerView) view.findViewById(R.id.pv_1);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        List<String> typeList = new ArrayList<>();
        List<String> indexList = new ArrayList<>();
        for (int i = 0; i < bqTypeList.size(); i++) {
            typeList.add(bqTypeList.get(i).getLxmc());
            indexList.add(bqTypeList.get(i).getLxId());
        }
        pv_1.setData(typeList, indexList);
        pv_1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text, String num) {
                // A selection updates the text, the tag and the entity at once, before the sure
                // button is pressed; the button only closes the dialog.
                bqTypeTv.setText(text);
                bqTypeTv.setTag(num);
                if (attendDetailEntity != null && attendDetailEntity.getResultValue() != null) {
                    attendDetailEntity.getResultValue().setApplyReason(text);//在结构体里面
                    attendDetailEntity.getResultValue().setApplyReasonTypeId(num);
                }
            }

            @Override
            public void onSelect(String text) {

            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        builder.show();
    }


}
