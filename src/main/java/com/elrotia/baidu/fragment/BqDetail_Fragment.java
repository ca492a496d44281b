/*
 * Shows one attendance correction record and lets the user edit its reason and description. The
 * record and its views share state: setAttendDetailEntity copies the record's values into the
 * views, and edits in the text box or the reason picker are written back into that same record.
 * When the view is created, the reason-type list is fetched in the background so the stored reason
 * name can be matched to its id. Tapping the reason row opens the picker from that cached list, or
 * fetches the list again and then opens the picker. setStatus must be called before the view is
 * created, and setAttendDetailEntity after, because it writes into views that onCreateView
 * assigns.
 */
package com.elrotia.baidu.fragment;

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
import com.google.gson.Gson;
import com.elrotia.baidu.R;
import com.elrotia.baidu.entity.AttendDetailEntity;
import com.elrotia.baidu.entity.BqTypeEntity;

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
 * A simple {@link Fragment} subclass.
 * Use the {@link BqDetail_Fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BqDetail_Fragment extends Fragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener, View.OnClickListener {

    private TextView recordTv;
    private TextView timeTv;
    private TextView bqTypeTv;
    private EditText et;
    private String pkId;
    private AttendDetailEntity attendDetailEntity;
    /**
     * Read only in onCreateView, so it has to be set before the view exists; "04" is the one value
     * that keeps the description and reason row editable.
     */
    private String status;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    /**
     * Every view field is null until onCreateView has run, so this setter must be called after it.
     * The reason type id is stored as the tag of bqTypeTv next to the visible name, so the id can
     * be read from the view.
     */
    public void setAttendDetailEntity(AttendDetailEntity attendDetailEntity) {
        this.attendDetailEntity = attendDetailEntity;
        recordTv.setText(attendDetailEntity.getResultValue().getCardDate() + " (" + attendDetailEntity.getResultValue().getWeekDay() + ") " + attendDetailEntity.getResultValue().getAttendType());
        timeTv.setText("时间: " + attendDetailEntity.getResultValue().getAttendStartTime() + "--" + attendDetailEntity.getResultValue().getAttendEndTime());
        bqTypeTv.setText(attendDetailEntity.getResultValue().getApplyReason());
        bqTypeTv.setTag(attendDetailEntity.getResultValue().getApplyReasonTypeId());
        et.setText(attendDetailEntity.getResultValue().getApplyDesc());
    }

    /**
     * Holds the dialog from the latest showChooseView call; the sure button dismisses whatever
     * this field points to when it is tapped.
     */
    private MyDialog builder;

    /**
     * Stays null until a type-list response succeeds, and in that case onClick fetches the list
     * again instead of opening the picker.
     */
    List<BqTypeEntity.ResultValueBean> bqTypeList;
    private View bqTypeView;

    public BqDetail_Fragment() {
        // Required empty public constructor
    }


    public static BqDetail_Fragment newInstance() {
        BqDetail_Fragment fragment = new BqDetail_Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bq_detail, container, false);
        bqTypeTv = (TextView) view.findViewById(R.id.type_tv);
        bqTypeView = view.findViewById(R.id.bqtype_llayout);
        bqTypeView.setOnClickListener(this);
        recordTv = (TextView) view.findViewById(R.id.kqdk_rb_tv);
        timeTv = (TextView) view.findViewById(R.id.kqdk_rb_time);
        et = (EditText) view.findViewById(R.id.kqdk_xjbq_et_content);
        // With any status other than "04", including null, the description becomes read-only and
        // the reason row stops taking clicks, so onClick never reaches the picker.
        if (status != null && status.equals("04")) {
        } else {
            et.setFocusableInTouchMode(false);
            bqTypeTv.setClickable(false);
            bqTypeView.setClickable(false);
        }
        // Prefetches the types without showing them, so the stored reason name can be matched to
        // its type id before the user opens the picker.
        getAttendTypeList1();
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change copies the full text into the record, so the record always holds the
                // current description; setAttendDetailEntity must have been called before the user
                // types.
                attendDetailEntity.getResultValue().setApplyDesc(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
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
        // If the prefetch succeeded, the picker opens at once; otherwise getAttendTypeList
        // requests the list again and its callback opens the picker when the list arrives.
        if (v == bqTypeView) {
            if (bqTypeList != null && !bqTypeList.isEmpty()) {
                showChooseView(bqTypeList);
            } else {
                getAttendTypeList();
            }
        }
    }

    /**
     * Sends the same request as getAttendTypeList1; only the callback differs, and this callback
     * opens the picker after storing the list.
     */
    public void getAttendTypeList() {
        JSONObject params = new JSONObject();
        params.put("type", 1);
        // The base URL is the saved IP and PORT preferences joined together, with defaults for
        // each, followed by the type endpoint.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GETBQTYPE)
                .postJson(params.toString()).execute(new BqTypeListCallBak());
    }

    public void getAttendTypeList1() {
        JSONObject params = new JSONObject();
        params.put("type", 1);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GETBQTYPE)
                .postJson(params.toString()).execute(new BqTypeListCallBak1());
    }

    public List<BqTypeEntity.ResultValueBean> getBqTypeList() {
        return bqTypeList;
    }

    /**
     * Builds a new dialog on every call. Names and ids are added at the same index of two parallel
     * lists, so the picker returns the matching id with each selected name.
     */
    private void showChooseView(List<BqTypeEntity.ResultValueBean> bqTypeList) {
        final View viewDialog = LayoutInflater.from(getActivity()).inflate(R.layout.layout_attend_type, null);
        //创建对话框
        builder = new MyDialog(getActivity(), 0, 0, viewDialog, R.style.dialog);
        PickerView pv_1 = (PickerView) viewDialog.findViewById(R.id.pv_1);
        Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
        List<String> typeList = new ArrayList<>();
        List<String> indexList = new ArrayList<>();
        for (int i = 0; i < bqTypeList.size(); i++) {
            typeList.add(bqTypeList.get(i).getLxmc());
            indexList.add(bqTypeList.get(i).getLxId());
        }
        pv_1.setData(typeList, indexList);
        pv_1.setOnSelectListener(new PickerView.onSelectListener() {
            // Each selection updates the view's text and tag and the record at once; the sure
            // button only closes the dialog, so no choice is reverted.
            @Override
            public void onSelect(String text, String num) {
                bqTypeTv.setText(text);
                bqTypeTv.setTag(num);
                attendDetailEntity.getResultValue().setApplyReason(text);
                attendDetailEntity.getResultValue().setApplyReasonTypeId(num);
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

    /**
     * Handles the fetch started by a tap: it stores the list, resolves the stored reason's id,
     * then opens the picker.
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
                if (bqTypeEntity.isSuccessful()) {
                    bqTypeList = bqTypeEntity.getResultValue();
                    for (int i = 0; i < bqTypeList.size(); i++) {
                        // Matching is by name. For example, with entries A (id 1) and B (id 2) and
                        // a stored reason "B", id 2 goes into the record and the tag. A null
                        // stored reason throws here, and the catch ends the handler without
                        // opening the picker.
                        if (attendDetailEntity.getResultValue().getApplyReason().equals(bqTypeList.get(i).getLxmc())) {
                            attendDetailEntity.getResultValue().setApplyReasonTypeId(bqTypeList.get(i).getLxId());
                            bqTypeTv.setTag(attendDetailEntity.getResultValue().getApplyReasonTypeId());
                        }
                    }
                    showChooseView(bqTypeList);
                }
            } catch (Exception e) {

            }
        }


    }

    /**
     * Handles the prefetch from onCreateView; it uses the same name-to-id matching as
     * BqTypeListCallBak but never opens the picker.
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
                    for (int i = 0; i < bqTypeList.size(); i++) {
                        if (attendDetailEntity.getResultValue().getApplyReason().equals(bqTypeList.get(i).getLxmc())) {
                            attendDetailEntity.getResultValue().setApplyReasonTypeId(bqTypeList.get(i).getLxId());
                            bqTypeTv.setTag(attendDetailEntity.getResultValue().getApplyReasonTypeId());
                        }
                    }
                }
            } catch (Exception e) {

            }
        }


    }
}
