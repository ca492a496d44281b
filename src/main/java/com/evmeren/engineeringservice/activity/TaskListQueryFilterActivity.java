/*
 * Collects filter criteria for a task-list query and hands them back to the calling screen. The
 * caller's RwdFilterParamBean arrives under the "filterParam" extra, prefills the form, and is
 * then filled from the form and returned with RESULT_OK when search is tapped. Factory, dispatch
 * department, task type and province options come from a remote base-info request that runs on the
 * first tap, is cached in parallel name/id lists and is shown through one shared SelectDialog. The
 * department, type and province pickers need a factory chosen first, and changing the factory
 * clears those dependent choices and their caches.
 */
package com.evmeren.engineeringservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.BaseSelectInfo_Bean;
import com.evmeren.engineeringservice.bean.RwdFilterParamBean;
import com.evmeren.engineeringservice.listener.Listener;
import com.evmeren.engineeringservice.model.EnginSer_Model;
import com.evmeren.engineeringservice.model.EnginSer_ModelImp;
import com.evmeren.engineeringservice.util.SelectDialog;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.timepick.PickDateDialog;
import nari.com.baselibrary.utils.StringUtil;

/**
 *任务单筛选
 */
public class TaskListQueryFilterActivity extends BaseActivity implements PickDateDialog.OnTimePickedListener {

    /**
     * Header widgets; initView hides the image header and shows the text header with a reset
     * action.
     */
    private LinearLayout layoutHeadImg, layoutHeadTxt;
    private TextView tvHeadTitle, tvHeadTxt, tvHeadBack;
    private ImageView ivBack;
    private TextView tvFactory, tvDispatchDep, tvTaskType, tvTaskState;
    private TextView tvDispatchStartDate, tvDispatchEndDate;
    private EditText etTaskNumber, etExecutor, etDispatchPerson;
    private RelativeLayout layoutProvince;
    private View lineProvince;
    private TextView tvProvince;
    private Button btnSearch;

    /**
     * Each selection is a pair: index 0 holds the display name and index 1 the code sent to the
     * server; empty strings mean nothing is chosen.
     */
    private String[] selectedFactory = {"", ""};
    private String[] selectedDispatchDep = {"", ""};
    private String[] selectedTaskType = {"", ""};
    private String[] selectedProvince = {"", ""};
    private String[] selectedTaskState = {"", ""};

    /**
     * Option caches filled from the server in parallel pairs, so the name at index i belongs to
     * the id at index i; an empty list means the options are not loaded yet and the next tap
     * requests them.
     */
    private ArrayList<String> factorys = new ArrayList<>();
    private ArrayList<String> factoryIds = new ArrayList<>();
    private ArrayList<String> dispatchDeps = new ArrayList<>();
    private ArrayList<String> dispatchDepIds = new ArrayList<>();
    private ArrayList<String> taskTypes = new ArrayList<>();
    private ArrayList<String> taskTypeIds = new ArrayList<>();
    private ArrayList<String> provinces = new ArrayList<>();
    private ArrayList<String> provinceIds = new ArrayList<>();
    /**
     * Fixed task-state options, filled once in init rather than loaded from the server.
     */
    private ArrayList<String> states = new ArrayList<>();
    private ArrayList<String> stateIds = new ArrayList<>();

    /**
     * Created on first use and reused for every picker.
     */
    private SelectDialog selectDialog;
    /**
     * Replaced by each showDatePickerDialog call, so it always refers to the dialog shown last.
     */
    private PickDateDialog pickDateDialog;

    /**
     * Filter received from the caller, updated in place by setFilterParam and sent back by
     * backEvent.
     */
    private RwdFilterParamBean rwdFilterParamBean;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_task_list_query_filter);
        // initView must run first, because initData and the default state text below write into
        // the views it looks up.
        initView();
        // If no bean was passed this is null and initData leaves the form at its defaults.
        rwdFilterParamBean = (RwdFilterParamBean) getIntent().getExtras().get("filterParam");

        // stateIds keeps the code at the same index, so "全部" (all) maps to the empty code and the
        // other two map to "03" and "04".
        states.add("全部");
        states.add("服务中");
        states.add("服务结束");

        stateIds.add("");
        stateIds.add("03");
        stateIds.add("04");

        // Default state shown when no saved filter exists; initData overwrites it when a bean was
        // passed.
        tvTaskState.setText("服务中");

        initData();
    }

    /**
     * Copies the incoming filter into the selection pairs and the widgets. Only the task-state
     * code is read from the bean, so its name is rebuilt from the code: for example, "04" gives
     * "服务结束". A code outside the three known ones leaves the name as it was, which is an empty
     * string at this point.
     */
    private void initData() {
        if (rwdFilterParamBean != null) {
            selectedFactory[0] = rwdFilterParamBean.getGcmc();
            selectedFactory[1] = rwdFilterParamBean.getGcdm();
            selectedDispatchDep[0] = rwdFilterParamBean.getPdDeptMc();
            selectedDispatchDep[1] = rwdFilterParamBean.getPdDept();
            selectedTaskType[0] = rwdFilterParamBean.getRwlxMc();
            selectedTaskType[1] = rwdFilterParamBean.getRwlx();
            selectedProvince[0] = rwdFilterParamBean.getFwsq();
            selectedProvince[1] = rwdFilterParamBean.getFwsq_code();
            selectedTaskState[1] = rwdFilterParamBean.getRwdzt();

            switch (selectedTaskState[1]) {
                case "":
                    selectedTaskState[0] = "全部";
                    break;
                case "03":
                    selectedTaskState[0] = "服务中";
                    break;
                case "04":
                    selectedTaskState[0] = "服务结束";
                    break;
            }
            tvTaskState.setText(selectedTaskState[0]);

            tvFactory.setText(selectedFactory[0]);
            tvProvince.setText(selectedProvince[0]);
            tvDispatchDep.setText(selectedDispatchDep[0]);
            tvTaskType.setText(selectedTaskType[0]);
            etTaskNumber.setText(rwdFilterParamBean.getRwdh());
            etExecutor.setText(rwdFilterParamBean.getZxr());
            etDispatchPerson.setText(rwdFilterParamBean.getPdr());
            tvDispatchStartDate.setText(rwdFilterParamBean.getStartPdrq());
            tvDispatchEndDate.setText(rwdFilterParamBean.getEndPdrq());
        }
    }

    /**
     * Looks up every widget and wires the header buttons; the right-hand header text becomes the
     * reset action.
     */
    private void initView() {
        layoutHeadImg = findViewById(R.id.layout_head_img);
        layoutHeadTxt = findViewById(R.id.layout_head_txt);
        tvHeadTitle = findViewById(R.id.tv_title);
        layoutHeadImg.setVisibility(View.GONE);
        layoutHeadTxt.setVisibility(View.VISIBLE);
        layoutProvince = findViewById(R.id.layout_province);
        lineProvince = findViewById(R.id.line_province);
        tvHeadTitle.setText("任务单筛选");
        tvHeadTxt = findViewById(R.id.tv_head_txt);
        tvHeadBack = findViewById(R.id.tv_back);
        ivBack = findViewById(R.id.iv_back);
        tvHeadTxt.setText("重置");

        // The text back button finishes without calling setResult, so the caller receives
        // RESULT_CANCELED.
        tvHeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskListQueryFilterActivity.this.finish();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskListQueryFilterActivity.this.finishActivity();
            }
        });

        // Reset clears the form and the bean but stays on this screen; nothing is returned until
        // search is tapped.
        tvHeadTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetData();
            }
        });

        tvFactory = findViewById(R.id.tv_factory);
        tvDispatchDep = findViewById(R.id.engineerSer_tv_Selpdbm);
        tvTaskType = findViewById(R.id.engineerSer_tv_Selrwlx);
        tvTaskState = findViewById(R.id.engineerSer_tv_Selrwdzt);
        tvDispatchStartDate = findViewById(R.id.engineerSer_tv_Selpdksrq);
        tvDispatchEndDate = findViewById(R.id.engineerSer_tv_Selpdjsrq);
        etTaskNumber = findViewById(R.id.engineerSer_et_rwdh);
        etExecutor = findViewById(R.id.engineerSer_et_zxr);
        etDispatchPerson =  findViewById(R.id.engineerSer_et_pdr);
        tvProvince = findViewById(R.id.tv_province);
        btnSearch = findViewById(R.id.engSer_button_select);
    }

    /**
     * Single click handler for the form that dispatches on the clicked view's id. Server-backed
     * pickers load their list on the first tap and open the dialog from the load callback. Later
     * taps reuse the cached list until a factory change clears it.
     */
    public void onClickListener(View v) {
        if (v.getId() == R.id.layout_factory) {
            if (factorys.size() == 0) {
                getFactoryData();
            } else {
                showChooseView("请选择工厂",factorys, factoryIds, 0);
            }
        } else if (v.getId() == R.id.layout_province) {
            // Province, department and type all depend on the chosen factory code, so each asks
            // for a factory first while that code is empty.
            if (StringUtil.empty(selectedFactory[1])) {
                Toast.makeText(TaskListQueryFilterActivity.this, "请先选择工厂", Toast.LENGTH_SHORT).show();
            } else {
                // Only factory code "0812" opens a province picker; for any other factory this tap
                // does nothing.
                if (selectedFactory[1].equals("0812")) {
                    if (provinces.size() == 0) {
                        getProvienceData();
                    } else {
                        showChooseView("请选择省份", provinces, provinceIds, 3);
                    }
                }
            }
        } else if (v.getId() == R.id.engineerSer_rl_pdbm) {
            if (StringUtil.empty(selectedFactory[1])) {
                Toast.makeText(TaskListQueryFilterActivity.this, "请先选择工厂", Toast.LENGTH_SHORT).show();
            } else {
                if (dispatchDeps.size() == 0) {
                    getDispatchDepData();
                } else {
                    showChooseView("请选择派单部门", dispatchDeps, dispatchDepIds, 1);
                }
            }
        } else if (v.getId() == R.id.engineerSer_rl_rwlx) {
            if (StringUtil.empty(selectedFactory[1])) {
                Toast.makeText(TaskListQueryFilterActivity.this, "请先选择工厂", Toast.LENGTH_SHORT).show();
            } else {
                if (taskTypes.size() == 0) {
                    getTaskTypeData();
                } else {
                    showChooseView("请选择任务类型", taskTypes, taskTypeIds, 2);
                }
            }
        } else if (v.getId() == R.id.engineerSer_rl_pdksrq) {
            // Flag 1 targets the start date and 2 the end date; onPicked uses the same flag to
            // pick the field to fill.
            showDatePickerDialog(1, true);
        } else if (v.getId() == R.id.engineerSer_rl_pdjsrq) {
            showDatePickerDialog(2, true);
        } else if (v.getId() == R.id.engSer_button_select) {
            // Search writes the form into the bean and returns it to the caller.
            backEvent(true);
        } else if (v.getId() == R.id.engineerSer_rl_rwdzt) {
            // Task states are fixed, so no request is made for them.
            showChooseView("请选择任务单状态", states, stateIds, 4);
        }
    }

    /**
     * dialogType tells setDialogSelected which pair to update: 0 is factory, 1 dispatch
     * department, 2 task type, 3 province and 4 task state.
     */
    private void showChooseView(String title, ArrayList<String> items, ArrayList<String> ids, int dialogType) {
        if (selectDialog == null) {
            selectDialog = new SelectDialog();
        }
        selectDialog.selectDialog(this, title, items, ids, new Listener.SelectDialogListener() {
            @Override
            public void onSelect(String selectedType, String selectedTypeId) {
                setDialogSelected(dialogType, selectedType, selectedTypeId);
            }
        });
    }

    /**
     * 获取工厂名称并显示到弹出框
     */
    private void getFactoryData() {
        // The factory request sends an empty gcdm because the factory list does not depend on an
        // earlier choice; the other base-info requests send the selected factory code and differ
        // only in qqlx.
        EnginSer_Model enginSer_model = new EnginSer_ModelImp();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
        jsonObject.put("userId", isc_Login_Id);
        jsonObject.put("qqlx", "gc");
        jsonObject.put("gcdm", "");
        enginSer_model.getBaseInfo(jsonObject.toString(), new Listener.BaseInfoListener() {
            @Override
            public void onLoadSuccess(BaseSelectInfo_Bean baseSelectInfo_bean) {
                List<BaseSelectInfo_Bean.ResultValueBean.GcDataListBean> gcDataList = baseSelectInfo_bean.getResultValue().getGcDataList();
                if (gcDataList != null) {
                    // Clearing first keeps a repeated load from duplicating entries.
                    factorys.clear();
                    factoryIds.clear();

                    // Names and codes are added at the same index so the dialog can return the
                    // code that matches the picked name.
                    for(int i=0; i<gcDataList.size(); i++) {
                        factorys.add(gcDataList.get(i).getGCMC());
                        factoryIds.add(gcDataList.get(i).getGCDM());
                    }

                    showChooseView("请选择工厂",factorys, factoryIds, 0);
                }
            }

            @Override
            public void onError(String ErrMsg) {

            }
        });
    }

    /**
     * 获取派单部门名称并显示到弹出框
     */
    private void getDispatchDepData() {
        EnginSer_Model enginSer_model = new EnginSer_ModelImp();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
        jsonObject.put("userId", isc_Login_Id);
        jsonObject.put("qqlx", "pdbm");
        jsonObject.put("gcdm", selectedFactory[1]);
        enginSer_model.getBaseInfo(jsonObject.toString(), new Listener.BaseInfoListener() {
            @Override
            public void onLoadSuccess(BaseSelectInfo_Bean baseSelectInfo_bean) {
                // Same request as the factory load, keyed by qqlx "pdbm" and the selected factory
                // code.
                List<BaseSelectInfo_Bean.ResultValueBean.PdDeptListBean> pdDeptList = baseSelectInfo_bean.getResultValue().getPdDeptList();
                // The cache is refilled only when the response has entries; with an empty response
                // it stays empty and the next tap sends the request again.
                if(pdDeptList.size() != 0){
                    dispatchDeps.clear();
                    dispatchDepIds.clear();

                    for(int i=0; i<pdDeptList.size(); i++) {
                        dispatchDeps.add(pdDeptList.get(i).getDEPTNAME());
                        dispatchDepIds.add(pdDeptList.get(i).getDEPTID());
                    }

                    if (dispatchDeps.size() == 0) {
                        Toast.makeText(TaskListQueryFilterActivity.this, "选择的工厂没有配置派单部门", Toast.LENGTH_SHORT).show();
                    } else {
                        showChooseView("请选择派单部门", dispatchDeps, dispatchDepIds, 1);
                    }
                }
            }

            @Override
            public void onError(String ErrMsg) {

            }
        });
    }

    /**
     * 获取任务类型名称并显示到弹出框
     */
    private void getTaskTypeData() {
        EnginSer_Model enginSer_model = new EnginSer_ModelImp();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
        jsonObject.put("userId", isc_Login_Id);
        jsonObject.put("qqlx", "rwlx");
        jsonObject.put("gcdm", selectedFactory[1]);
        enginSer_model.getBaseInfo(jsonObject.toString(), new Listener.BaseInfoListener() {
            @Override
            public void onLoadSuccess(BaseSelectInfo_Bean baseSelectInfo_bean) {
                // Same flow as the department load, keyed by qqlx "rwlx" and filling taskTypes and
                // taskTypeIds.
                List<BaseSelectInfo_Bean.ResultValueBean.RwlxListBean> rwlxList = baseSelectInfo_bean.getResultValue().getRwlxList();
                if (rwlxList.size() != 0) {
                    taskTypes.clear();
                    taskTypeIds.clear();

                    for(int i=0; i<rwlxList.size(); i++) {
                        taskTypes.add(rwlxList.get(i).getNAME());
                        taskTypeIds.add(rwlxList.get(i).getCODE());
                    }

                    if (taskTypes.size() == 0) {
                        Toast.makeText(TaskListQueryFilterActivity.this, "选择的工厂没有配置任务类型", Toast.LENGTH_SHORT).show();
                    } else {
                        showChooseView("请选择任务类型", taskTypes, taskTypeIds, 2);
                    }
                }
            }

            @Override
            public void onError(String ErrMsg) {

            }
        });
    }

    /**
     * 获取省份并显示到弹出框
     */
    private void getProvienceData() {
        EnginSer_Model enginSer_model = new EnginSer_ModelImp();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
        jsonObject.put("userId", isc_Login_Id);
        jsonObject.put("qqlx", "fwsq");
        jsonObject.put("gcdm", selectedFactory[1]);
        enginSer_model.getBaseInfo(jsonObject.toString(), new Listener.BaseInfoListener() {
            @Override
            public void onLoadSuccess(BaseSelectInfo_Bean baseSelectInfo_bean) {
                // Here entries are appended without clearing; this load runs only while provinces
                // is empty, either on first use or after resetLinkData has cleared it.
                List<BaseSelectInfo_Bean.ResultValueBean.FwsqListBean> fwsqList = baseSelectInfo_bean.getResultValue().getFwsqList();
                if (fwsqList.size() != 0) {
                    for (int i = 0; i < fwsqList.size(); i++) {
                        provinceIds.add(fwsqList.get(i).getCODE());
                        provinces.add(fwsqList.get(i).getNAME());
                    }

                    if (provinces.size() == 0) {
                        Toast.makeText(TaskListQueryFilterActivity.this, "选择的工厂没有配置省份", Toast.LENGTH_SHORT).show();
                    } else {
                        showChooseView("请选择省份", provinces, provinceIds, 3);
                    }
                }
            }

            @Override
            public void onError(String ErrMsg) {

            }
        });
    }

    /**
     * 显示日期弹出框
     * @param flag 1-开始时间 2-结束时间
     */
    public void showDatePickerDialog(int flag, boolean isSelectedDate) {
        // A new dialog is built on every call; passing this as the listener routes the chosen date
        // to onPicked.
        pickDateDialog = new PickDateDialog(this, flag, isSelectedDate).buliders();
        pickDateDialog.setOnPickerListener(this);
        pickDateDialog.show();
    }

    @Override
    public void onPicked(int flag, String time) {
        // Dismisses the dialog shown last before writing the picked text into the field.
        if (pickDateDialog != null) {
            pickDateDialog.dismiss();
        }

        // Any flag other than 1 is treated as the end date.
        if (flag == 1) {
            tvDispatchStartDate.setText(time);
        } else {
            tvDispatchEndDate.setText(time);
        }
    }

    /**
     * 弹出框选择并设置显示
     * @param selectedType 选择的名称
     * @param selectedTypeId 选择的id
     */
    private void setDialogSelected(int type, String selectedType, String selectedTypeId) {
        // A factory pick decides whether the dependent choices stay valid. Example: the stored
        // code is "0812" and the user picks "0812" again, so isNeedReset stays false and
        // department, type and province are kept. Picking a different code, or picking while the
        // stored code is null, clears them through resetLinkData.
        if (type == 0) {
                boolean isNeedReset = false;
                if (selectedFactory[1] == null) {
                    isNeedReset = true;
                } else {
                    if (!selectedFactory[1].equals(selectedTypeId)) {
                        isNeedReset = true;
                    }
                }

                selectedFactory[0] = selectedType;
                selectedFactory[1] = selectedTypeId;
                tvFactory.setText(selectedFactory[0]);

                // The province field is re-enabled on every factory pick; it is disabled and
                // dimmed to 0.4 alpha only when a reset happened and the new code is not "0812".
                tvProvince.setEnabled(true);
                tvProvince.setAlpha(1);

                if (isNeedReset) {
                    resetLinkData();

                    if (!selectedFactory[1].equals("0812")) {
                        tvProvince.setEnabled(false);
                        tvProvince.setAlpha((float) 0.4);
                    }
                }
        } else if (type == 1) {
            selectedDispatchDep[0] = selectedType;
            selectedDispatchDep[1] = selectedTypeId;
            tvDispatchDep.setText(selectedDispatchDep[0]);
        } else if (type == 2) {
            selectedTaskType[0] = selectedType;
            selectedTaskType[1] = selectedTypeId;
            tvTaskType.setText(selectedTaskType[0]);
        } else if (type == 3) {
            selectedProvince[0] = selectedType;
            selectedProvince[1] = selectedTypeId;
            tvProvince.setText(selectedProvince[0]);
        } else if (type == 4) {
            selectedTaskState[0] = selectedType;
            selectedTaskState[1] = selectedTypeId;
            tvTaskState.setText(selectedTaskState[0]);
        }
    }

    /**
     * Clears the choices that depend on the factory and all four cached lists, including the
     * factory list, so every server-backed picker loads again on its next tap. The task state also
     * returns to "服务中" with code "03", the same default that init shows.
     */
    private void resetLinkData() {
        selectedDispatchDep[0] = "";
        selectedDispatchDep[1] = "";
        tvDispatchDep.setText("");

        selectedTaskType[0] = "";
        selectedTaskType[1] = "";
        tvTaskType.setText("");

        selectedProvince[0] = "";
        selectedProvince[1] = "";
        tvProvince.setText("");

        factorys.clear();
        provinces.clear();
        dispatchDeps.clear();
        taskTypes.clear();

        factoryIds.clear();
        provinceIds.clear();
        dispatchDepIds.clear();
        taskTypeIds.clear();

        selectedTaskState[0] = "服务中";
        selectedTaskState[1] = "03";
        tvTaskState.setText(selectedTaskState[0]);
    }

    /**
     * Writes the current form into the shared bean and overwrites every field it sets. Paging
     * restarts at page "1" with page size "20", so a changed filter is queried from the first
     * page. User id and role come from fields of BaseActivity.
     */
    private void setFilterParam() {
        rwdFilterParamBean.setPageIndex("1");
        rwdFilterParamBean.setPageSize("20");

        rwdFilterParamBean.setUserId(isc_Login_Id);
        rwdFilterParamBean.setRoleCode(Engineering_userRole);
        rwdFilterParamBean.setRwdzt(selectedTaskState[1]);

        rwdFilterParamBean.setGcdm(selectedFactory[1]);
        rwdFilterParamBean.setGcmc(selectedFactory[0]);
        rwdFilterParamBean.setPdDept(selectedDispatchDep[1]);
        rwdFilterParamBean.setPdDeptMc(selectedDispatchDep[0]);
        rwdFilterParamBean.setRwlx(selectedTaskType[1]);
        rwdFilterParamBean.setRwlxMc(selectedTaskType[0]);
        // Text fields and dates are copied exactly as shown, so a cleared field becomes an empty
        // string in the bean.
        rwdFilterParamBean.setRwdh(etTaskNumber.getText().toString());
        rwdFilterParamBean.setZxr(etExecutor.getText().toString());
        rwdFilterParamBean.setPdr(etDispatchPerson.getText().toString());
        rwdFilterParamBean.setStartPdrq(tvDispatchStartDate.getText().toString());
        rwdFilterParamBean.setEndPdrq(tvDispatchEndDate.getText().toString());
        rwdFilterParamBean.setFwsq_code(selectedProvince[1]);
        rwdFilterParamBean.setFwsq(selectedProvince[0]);

        // ztlx is always set to "02" whatever the form holds.
        rwdFilterParamBean.setZtlx("02");
    }

    /**
     * Clears the factory, department, type and province pairs and all text and date inputs, then
     * writes the cleared values into the bean. The task-state pair and the cached option lists are
     * not touched here, so the state keeps its current value.
     */
    private void resetData() {
        selectedFactory[0] = "";
        selectedFactory[1] = "";
        selectedDispatchDep[0] = "";
        selectedDispatchDep[1] = "";
        selectedTaskType[0] = "";
        selectedTaskType[1] = "";
        selectedProvince[0] = "";
        selectedProvince[1] = "";

        tvFactory.setText("");
        tvDispatchDep.setText("");
        etTaskNumber.setText("");
        etExecutor.setText("");
        etDispatchPerson.setText("");
        tvTaskType.setText("");
        tvDispatchStartDate.setText("");
        tvDispatchEndDate.setText("");
        tvProvince.setText("");

        setFilterParam();
    }

    /**
     * isInitParam decides whether the bean is refreshed from the form before returning; the only
     * call passes true.
     */
    private void backEvent(boolean isInitParam) {
        if (isInitParam) {
            setFilterParam();
        }

        Intent intent = new Intent();
        // The bean goes back under the same "filterParam" key that init reads.
        intent.putExtra("filterParam", rwdFilterParamBean);
        setResult(RESULT_OK, intent);
        finish();
    }
}
