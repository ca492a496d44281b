/*
 * Shows one company's risk items in a grouped list and lets the user select items, then either
 * report them in bulk after a confirmation dialog or open a single item in a detail screen; the
 * list reloads after each change. init reads the "companyBean" extra and wires the views. It then
 * builds a ProcessingAdapter over resultValueBeanList and calls getDataForNet, whose reply arrives
 * in onLoadSuccess and refills that shared list in place. Selection lives in each detail bean's
 * isSelected flag, which the button handlers and submitUnhappen scan. Detail screens are started
 * with MY_CODE, and a return that carries data triggers a reload.
 */
package com.evmeren.app.honesty_risk_prevention.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.adapter.ProcessingAdapter;
import com.evmeren.app.honesty_risk_prevention.javabean.CompanyBean;
import com.evmeren.app.honesty_risk_prevention.javabean.Immediate_Processing_Bean;
import com.evmeren.app.honesty_risk_prevention.javabean.YWFK_Submit_Bean;
import com.evmeren.app.honesty_risk_prevention.listener.Honesty_Risk_Listeren;
import com.evmeren.app.honesty_risk_prevention.model.Honesty_Risk_Model;
import com.evmeren.app.honesty_risk_prevention.model.ModelImpl;
import com.evmeren.app.honesty_risk_prevention.utils.HonestyRiskPrevention_Url;
import com.evmeren.app.honesty_risk_prevention.widget.TipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImmediateProcessing_Activity extends BaseActivity implements View.OnClickListener, Honesty_Risk_Listeren.RequestListener {
    private LinearLayout layout_back;
    private TextView tv_title, tv_no_data, tv_all, tv_nonevent, tv_happened, tv_delete;
    private ImageView iv_idea_feedback;
    private ImageView iv_feedback;
    private ExpandableListView expandableListView;
    private ProcessingAdapter adapter;
    private Honesty_Risk_Model model;
    /**
     * Used only as a counter: each scan clears it and adds one entry per selected detail item, so
     * its size is the selection count.
     */
    private List<Boolean> selectedFlags = new ArrayList<>();
    /**
     * True means the next tap on tv_all selects every item; each tap flips it.
     */
    private boolean isCheckedAll = true;
    private String roleType;
    /**
     * Shared request code for every detail screen this activity starts, so onActivityResult can
     * tell these returns apart from others.
     */
    private final int MY_CODE = 331;
    private Map<Integer, Boolean> map;
    public List<Map<String, String>> mapList = new ArrayList<>();

    private CompanyBean.ResultValueBean companyBean;
    Dialog loadingDialog;

    private String detailId;

    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<Immediate_Processing_Bean.ResultValueBean> resultValueBeanList = new ArrayList<>();
    private List<Immediate_Processing_Bean.ResultValueBean.BussinessDetailListBean> bussinessDetailListBeanList = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        // The intent must carry a "companyBean" extra; if it is missing the getRoleType call below
        // fails on null. initView must run before initData, which uses the views. initData must
        // create the adapter before getDataForNet, because the reply handler calls
        // adapter.notifyDataSetChanged.
        setContentView(R.layout.activity_immediate_processing);
        companyBean = (CompanyBean.ResultValueBean) getIntent().getSerializableExtra("companyBean");
        roleType = companyBean.getRoleType();
        initView();
        initData();
        getDataForNet();
    }

    private void initView() {
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        // iv_feedback and iv_idea_feedback both look up R.id.iv_idea_feedback, so they are the
        // same view. For role "2", the listener set in initData replaces the activity listener set
        // in initView.
        iv_feedback = (ImageView) findViewById(R.id.iv_idea_feedback);
        layout_back = (LinearLayout) findViewById(R.id.layout_back);
        layout_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_idea_feedback = (ImageView) findViewById(R.id.iv_idea_feedback);
        iv_idea_feedback.setOnClickListener(this);
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_all.setOnClickListener(this);
        tv_nonevent = (TextView) findViewById(R.id.tv_nonevent);
        tv_nonevent.setOnClickListener(this);
        tv_happened = (TextView) findViewById(R.id.tv_happened);
        tv_happened.setOnClickListener(this);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(this);
    }

    private void initData() {
        if(roleType != null){
            // Only roleType "2" shows the delete button and the feedback icon; any other non-null
            // value hides the icon. A null roleType leaves both as the layout defines them.
            if("2".equals(roleType)){
                tv_delete.setVisibility(View.VISIBLE);
                iv_feedback.setVisibility(View.VISIBLE);
                iv_feedback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ImmediateProcessing_Activity.this, Risk_Reporting_Activity.class);
                        intent.putExtra("companyBean", companyBean);
                        startActivity(intent);
                    }
                });
            }else {
                iv_feedback.setVisibility(View.GONE);
            }

        }
        tv_title.setText("快速处理");

        // Groups are always expanded; consume group clicks so they cannot collapse
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                return true;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {

                // A tapped child opens its detail with type "2". The detailId is taken from the
                // clicked group and child positions in the current list.
                Intent intent = new Intent(ImmediateProcessing_Activity.this, YWFK_Risk_Info_Activity.class);
                intent.putExtra("companyBean", companyBean);
                intent.putExtra("detailId", resultValueBeanList.get(groupPosition).getBussinessDetailList().get(childPosition).getDetailId());
                intent.putExtra("type", "2");
                startActivityForResult(intent, MY_CODE);
                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs.
                return false;
            }
        });

        adapter = new ProcessingAdapter(this, resultValueBeanList);
        expandableListView.setAdapter(adapter);

        for (int i = 0; i < resultValueBeanList.size(); i++) {
            bussinessDetailListBeanList.add(resultValueBeanList.get(i).getBussinessDetailList().get(i));
        }

    }

    private void getDataForNet() {
        try {
            // Each request replaces loadingDialog with a new dialog; onLoadSuccess and onError
            // cancel whichever one is current.
            loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, false, false, true).show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", HonestyRiskPrevention_Url.GET_RISK_PROCESSING_LIST);
            // WorkID is not declared in this class; it is sent as the employee id along with the
            // company's dwid.
            jsonObject.put("ygbh", WorkID);
            jsonObject.put("dwid", companyBean.getDwid());
            model = new ModelImpl();
            // Passes this activity as the listener, so the reply comes back through onLoadSuccess
            // or onError below.
            model.post_Request(jsonObject.toString(), this);

        } catch (Exception ex) {
            Log.e(ex.toString());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen that closes without a result intent, for example via back, leaves the
        // list as it is. Any returned intent reloads it, whatever the result code.
        if (requestCode == MY_CODE && data != null) {
            getDataForNet();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.layout_back) {
            this.finish();
        } else if (view.getId() == R.id.tv_all) {
            // Example: on the first tap, isCheckedAll is true, so every item is checked and the
            // flag becomes false; a second tap unchecks all and sets it back to true.
            if (isCheckedAll == true) {
                adapter.initCheck(true);
                adapter.notifyDataSetChanged();
                isCheckedAll = false;
            } else {
                adapter.initCheck(false);
                adapter.notifyDataSetChanged();
                isCheckedAll = true;
            }

        } else if (view.getId() == R.id.tv_nonevent) {
            // The scan counts selected items and keeps overwriting detailId, so afterwards
            // detailId holds the last selected item in group-then-child order. With exactly one
            // selection, that is its id.
            selectedFlags.clear();
            for (int i = 0; i < resultValueBeanList.size(); i++) {
                List<Immediate_Processing_Bean.ResultValueBean.BussinessDetailListBean> list = resultValueBeanList.get(i).getBussinessDetailList();
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).isSelected()) {
                        selectedFlags.add(true);
                    }
                    if (list.get(j).isSelected()) {
                        detailId = list.get(j).getDetailId();
                    }
                }
            }
            // Any nonzero count goes to the confirmation dialog. Only the dialog's confirm button
            // triggers the bulk submit, which sends every selected item, not just detailId.
            if (selectedFlags.size() < 1) {
                DialogUIUtils.showToastCenterLong("请至少选择一条单据");
            } else {
                TipDialog tipDialog = new TipDialog(this, true) {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        if (v.getId() == R.id.dialog_confirm_bn) {
                            submitUnhappen();
                        }
                    }
                };
                tipDialog.show();
                // setCommitContent is called after show, once the dialog exists on screen.
                tipDialog.setCommitContent("是否确认上报", "上述内容", false);
            }
        } else if (view.getId() == R.id.tv_happened) {
            selectedFlags.clear();
            for (int i = 0; i < resultValueBeanList.size(); i++) {
                List<Immediate_Processing_Bean.ResultValueBean.BussinessDetailListBean> list = resultValueBeanList.get(i).getBussinessDetailList();
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).isSelected()) {
                        selectedFlags.add(true);
                    }
                    if (list.get(j).isSelected()) {
                        detailId = list.get(j).getDetailId();
                    }
                }
            }
            // This action handles one item at a time. With two or more selections only a dialog
            // asking for single handling appears; with exactly one, its detail opens with type
            // "3".
            if (selectedFlags.size() > 1) {

                TipDialog tipDialog = new TipDialog(this, true) {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        if (v.getId() == R.id.dialog_confirm_bn) {

                        }
                    }
                };
                tipDialog.show();

                tipDialog.setCommitContent("存在多个风险，", "请对单个风险进行处理", true);
            } else if (selectedFlags.size() == 1) {
                Intent intent = new Intent(this, YWFK_Risk_Info_Activity.class);
                intent.putExtra("companyBean", companyBean);
                intent.putExtra("detailId", detailId);
                intent.putExtra("type", "3");
                startActivityForResult(intent, MY_CODE);
            } else {
                DialogUIUtils.showToastCenterLong("请至少选择一条单据");
            }

        } else if (view.getId() == R.id.tv_delete) {
            selectedFlags.clear();
            for (int i = 0; i < resultValueBeanList.size(); i++) {
                List<Immediate_Processing_Bean.ResultValueBean.BussinessDetailListBean> list = resultValueBeanList.get(i).getBussinessDetailList();
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).isSelected()) {
                        selectedFlags.add(true);
                    }
                    if (list.get(j).isSelected()) {
                        detailId = list.get(j).getDetailId();
                    }
                }
            }
            // Same selection rule as tv_happened, but a single selection opens its detail with
            // type "4". The button that triggers this is only made visible for roleType "2".
            if (selectedFlags.size() > 1) {

                TipDialog tipDialog = new TipDialog(this, true) {
                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                        if (v.getId() == R.id.dialog_confirm_bn) {

                        }
                    }
                };
                tipDialog.show();

                tipDialog.setCommitContent("存在多个风险，", "请对单个风险进行处理", true);
            } else if (selectedFlags.size() == 1) {
                Intent intent = new Intent(this, YWFK_Risk_Info_Activity.class);
                intent.putExtra("companyBean", companyBean);
                intent.putExtra("detailId", detailId);
                intent.putExtra("type", "4");
                startActivityForResult(intent, MY_CODE);
            } else {
                DialogUIUtils.showToastCenterLong("请至少选择一条单据");
            }

        }

    }

    /**
     * Posts every selected item's detailId as a "params" array with the fixed detailStatus "00",
     * plus the user's and company's ids and names. Selection is read from the beans again at
     * confirm time, not taken from the earlier count.
     */
    private void submitUnhappen() {
        try {
            loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, false, false, true).show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", HonestyRiskPrevention_Url.SUBMIT_ALL_RISK);
            jsonObject.put("detailStatus", "00");
            jsonObject.put("ygbh", WorkID);
            jsonObject.put("ygxm", userName);
            jsonObject.put("dwid", companyBean.getDwid());
            jsonObject.put("dwmc", companyBean.getDwmc());
            jsonObject.put("bmid", companyBean.getBmid());
            jsonObject.put("bmmc", companyBean.getBmmc());
            JSONArray jsonArray = new JSONArray();
            // Example: groups holding 2 and 3 items, with the second item of each selected, give a
            // params array of two objects, each carrying only a detailId.
            for (int i = 0; i < resultValueBeanList.size(); i++) {
                List<Immediate_Processing_Bean.ResultValueBean.BussinessDetailListBean> list = resultValueBeanList.get(i).getBussinessDetailList();
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).isSelected()) {
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("detailId", list.get(j).getDetailId());
                        jsonArray.put(jsonObject1);
                    }
                }
            }
            jsonObject.put("params", jsonArray);
            model = new ModelImpl();
            // Uses its own listener instead of the activity, so the submit reply is parsed as
            // YWFK_Submit_Bean rather than as the list reply.
            model.post_Request(jsonObject.toString(), new Honesty_Risk_Listeren.RequestListener() {
                @Override
                public void onLoadSuccess(Object data) {
                    if (loadingDialog != null) {
                        loadingDialog.cancel();
                    }
                    String jsonData = data.toString();
                    Gson gson = new Gson();
                    YWFK_Submit_Bean submitBean = gson.fromJson(jsonData, new TypeToken<YWFK_Submit_Bean>() {
                    }.getType());
                    // On success the server's resultValue text is shown and the list is fetched
                    // again, so the reported items are refreshed. On failure only resultHint is
                    // shown and the selection is kept.
                    if (submitBean.isSuccessful()) {
                        DialogUIUtils.showToastCenterLong(submitBean.getResultValue());
                        getDataForNet();
                    } else {
                        DialogUIUtils.showToastCenterLong(submitBean.getResultHint());
                    }
                }

                @Override
                public void onError(String ErrMsg) {
                    if (loadingDialog != null) {
                        loadingDialog.cancel();
                    }
                    DialogUIUtils.showToastCenterLong(ErrMsg);
                }
            });

        } catch (Exception ex) {
            Log.e(ex.toString());
        }
    }

    @Override
    public void onLoadSuccess(Object data) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        String jsonData = data.toString();
        Gson gson = new Gson();
        Immediate_Processing_Bean pBean = gson.fromJson(jsonData, new TypeToken<Immediate_Processing_Bean>() {
        }.getType());
        // The list is emptied before the success check, so a failed reply also leaves the adapter
        // with no items.
        resultValueBeanList.clear();
        if (pBean.isSuccessful()) {
            // A null or empty result swaps the list for the "no data" text; otherwise the list is
            // shown again, since a previous empty reply may have hidden it.
            if (pBean.getResultValue() != null && pBean.getResultValue().size() > 0) {
                expandableListView.setVisibility(View.VISIBLE);
                tv_no_data.setVisibility(View.GONE);
                resultValueBeanList.addAll(pBean.getResultValue());
                // Every group is expanded after refilling; with group clicks consumed in initData,
                // the groups stay open.
                for (int i = 0; i < resultValueBeanList.size(); i++) {
                    expandableListView.expandGroup(i);
                }
            } else {
                expandableListView.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            // An unsuccessful reply only shows a generic failure toast; the server's hint is not
            // shown here, unlike in submitUnhappen.
            DialogUIUtils.showToastCenterLong("加载失败");
        }
        // Notifies in every case, so the adapter shows either the refilled list or the cleared
        // one.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String ErrMsg) {
        // Request failures in both the list load and getDataForNet's reload land here; the list
        // keeps whatever it held before the request.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        DialogUIUtils.showToastCenterLong(ErrMsg);
    }

}
