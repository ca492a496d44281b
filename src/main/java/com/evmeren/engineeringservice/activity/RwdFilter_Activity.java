/*
 * Lets the user build a filter for a task-order list and hands it back to the calling screen. The
 * caller passes a RwdFilterParamBean under the "filterParam" extra, and init shows part of it in
 * the form. Taps on the selector rows open pick dialogs fed by base-info requests, and the date
 * rows open a date picker. Each choice is held as a display-text/code pair in a two-slot array,
 * and each dictionary is cached in parallel name/id lists that are refetched after the factory
 * changes. On search, back or reset, setFilterParam copies the pairs and inputs into the same
 * bean, and backEvent returns it as the activity result.
 */
package com.evmeren.engineeringservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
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
 * Implements both the date-picker callback (onPicked) and the shared click handler (onClick), so
 * every selector row and the search button route through one method that dispatches on the view
 * id.
 */
public class RwdFilter_Activity extends BaseActivity implements PickDateDialog.OnTimePickedListener, View.OnClickListener {

    private LinearLayout layoutHeadImg, layoutHeadTxt;
    private TextView tvHeadTitle, tvHeadTxt, tvHeadBack;
    private ImageView ivBack;
    private TextView tvFactory, tvDispatchDep, tvTaskType, tvTaskState, tvDispatchStartDate, tvDispatchEndDate, tv_provience;
    private EditText etTaskNumber, etExecutor, etDispatchPerson, engineerSer_et_ztfwyq, engineerSer_et_zxms, engineerSer_et_czms, engineerSer_et_xmms;
    private Button btnSearch;
    /**
     * The bean passed in by the caller is changed in place by setFilterParam and sent back in the
     * result intent, so back, reset and search all work on this one object.
     */
    private RwdFilterParamBean rwdFilterParamBean;
    private String[] selectedFactory = new String[]{"", ""};//0:显示文本   1:传参
    private String[] selectedProvience = new String[]{"", ""};//0:显示文本   1:传参
    /**
     * Same layout as the two arrays above, slot 0 for the row text and slot 1 for the code put
     * into the bean. All pairs start as empty strings, which onClick reads as "no factory chosen
     * yet".
     */
    private String[] selectedDispatchDep = new String[]{"", ""};
    private String[] selectedTaskType = new String[]{"", ""};
    private String[] selectedRwdzt = new String[]{"", ""};

    /**
     * Rebuilt on every date-row tap and kept only so onPicked can dismiss the dialog that is open.
     */
    private PickDateDialog pickDateDialog;

    /**
     * Dictionary caches in name/id pairs: entry i of a names list matches entry i of its ids list,
     * and showChooseView passes both to the dialog. An empty list tells onClick the dictionary has
     * not been fetched yet.
     */
    private ArrayList<String> factorys = new ArrayList<>();
    private ArrayList<String> factoryIds = new ArrayList<>();
    private ArrayList<String> proviences = new ArrayList<>();
    private ArrayList<String> provienceIds = new ArrayList<>();
    private ArrayList<String> dispatchDeps = new ArrayList<>();
    private ArrayList<String> dispatchDepIds = new ArrayList<>();
    private ArrayList<String> taskTypes = new ArrayList<>();
    private ArrayList<String> taskTypeIds = new ArrayList<>();
    private ArrayList<String> rwdState = new ArrayList<>();
    private ArrayList<String> rwdStateCode = new ArrayList<>();

    /**
     * Created on the first pick dialog and reused for every later one.
     */
    private SelectDialog selectDialog;

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout and initView must come before initData, since initData writes into the views
        // that initView looks up.
        setContentView(R.layout.activity_rwd_filter);
        initView();
        // 获取待操作的参数筛选对象
        rwdFilterParamBean = (RwdFilterParamBean) getIntent().getExtras().get("filterParam");
        initData();
    }

    // 初始数据
    private void initData() {

        // Restores factory, dispatch department and task type as text/code pairs, plus the task
        // number, executor, dispatcher and both dispatch dates.
        if (rwdFilterParamBean != null) {
            selectedFactory[0] = rwdFilterParamBean.getGcmc();
            selectedFactory[1] = rwdFilterParamBean.getGcdm();

            selectedDispatchDep[0] = rwdFilterParamBean.getPdDeptMc();
            selectedDispatchDep[1] = rwdFilterParamBean.getPdDept();

            selectedTaskType[0] = rwdFilterParamBean.getRwlxMc();
            selectedTaskType[1] = rwdFilterParamBean.getRwlx();

            tvFactory.setText(selectedFactory[0]);
            tvDispatchDep.setText(selectedDispatchDep[0]);
            tvTaskType.setText(selectedTaskType[0]);

            etTaskNumber.setText(rwdFilterParamBean.getRwdh());
            etExecutor.setText(rwdFilterParamBean.getZxr());
            etDispatchPerson.setText(rwdFilterParamBean.getPdr());

            tvDispatchStartDate.setText(rwdFilterParamBean.getStartPdrq());
            tvDispatchEndDate.setText(rwdFilterParamBean.getEndPdrq());
        }
    }

    // 初始化view
    private void initView() {
        layoutHeadImg = (LinearLayout) findViewById(R.id.layout_head_img);
        layoutHeadTxt = (LinearLayout) findViewById(R.id.layout_head_txt);
        tvHeadTitle = (TextView) findViewById(R.id.tv_title);
        // Swaps the header to its text variant, whose right-hand text becomes the reset action.
        layoutHeadImg.setVisibility(View.GONE);
        layoutHeadTxt.setVisibility(View.VISIBLE);
        tvHeadTitle.setText("任务单筛选");
        tvHeadTxt = (TextView) findViewById(R.id.tv_head_txt);
        tvHeadBack = (TextView) findViewById(R.id.tv_back);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvHeadTxt.setText("重置");

        // Both back controls report RESULT_CANCELED, but backEvent still copies the current form
        // into the bean before finishing, so the caller receives the edited values along with the
        // cancel code.
        tvHeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backEvent(RESULT_CANCELED);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backEvent(RESULT_CANCELED);
            }
        });

        // Reset clears the form and the bean but keeps this screen open.
        tvHeadTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetData();
            }
        });

        // Each selector row and the search button share this activity's onClick, which tells them
        // apart by view id.
        tvFactory = (TextView) findViewById(R.id.tv_factory);
        tvFactory.setOnClickListener(this);

        tv_provience = (TextView) findViewById(R.id.tv_provience);
        tv_provience.setOnClickListener(this);

        tvDispatchDep = (TextView) findViewById(R.id.engineerSer_tv_Selpdbm);
        tvDispatchDep.setOnClickListener(this);

        tvTaskType = (TextView) findViewById(R.id.engineerSer_tv_Selrwlx);
        tvTaskType.setOnClickListener(this);

        tvTaskState = (TextView) findViewById(R.id.engineerSer_tv_Selrwdzt);
        tvTaskState.setOnClickListener(this);

        tvDispatchStartDate = (TextView) findViewById(R.id.engineerSer_tv_Selpdksrq);
        tvDispatchStartDate.setOnClickListener(this);

        tvDispatchEndDate = (TextView) findViewById(R.id.engineerSer_tv_Selpdjsrq);
        tvDispatchEndDate.setOnClickListener(this);

        // The free-text inputs are read only in setFilterParam, as strings, so an empty field
        // becomes "" in the bean.
        etTaskNumber = (EditText) findViewById(R.id.engineerSer_et_rwdh);
        etExecutor = (EditText) findViewById(R.id.engineerSer_et_zxr);
        etDispatchPerson = (EditText) findViewById(R.id.engineerSer_et_pdr);
        engineerSer_et_ztfwyq = (EditText) findViewById(R.id.engineerSer_et_ztfwyq);
        engineerSer_et_zxms = (EditText) findViewById(R.id.engineerSer_et_zxms);
        engineerSer_et_czms = (EditText) findViewById(R.id.engineerSer_et_czms);
        engineerSer_et_xmms = (EditText) findViewById(R.id.engineerSer_et_xmms);

        btnSearch = (Button) findViewById(R.id.engSer_button_select);
        btnSearch.setOnClickListener(this);
    }

    // 弹出Dialog参数选择
    //  dialogType:         0-工厂   1-派单部门  2-任务类型  3-任务单状态  4-省份
    // items，ids为获取的字典
    private void showChooseView(String title, final ArrayList<String> items, ArrayList<String> ids, final int dialogType) {
        if (selectDialog == null) {
            selectDialog = new SelectDialog();
        }
        // The listener captures dialogType so the chosen pair reaches the right slot in
        // setDialogSelected; for example, type 4 writes to the province pair and its row.
        selectDialog.selectDialog(RwdFilter_Activity.this, title, items, ids, new Listener.SelectDialogListener() {
            @Override
            public void onSelect(String selectedType, String selectedTypeId) {
                setDialogSelected(dialogType, selectedType, selectedTypeId);
            }
        });
    }

    // 弹出日期选择
    // flag:         1-派单开始日期   2-派单结束日期
    public void showDatePickerDialog(int flag, boolean isSelectedDate) {
        // A new dialog is built each time. The flag travels with it and comes back in onPicked to
        // say which row to fill, and isSelectedDate is passed through unchanged.
        pickDateDialog = new PickDateDialog(this, flag, isSelectedDate).buliders();
        pickDateDialog.setOnPickerListener(this);
        pickDateDialog.show();
    }

    @Override
    public void onPicked(int flag, String time) {
        // Dismisses the dialog stored by showDatePickerDialog.
        if (pickDateDialog != null) {
            pickDateDialog.dismiss();
        }

        // Flag 1 fills the start date; any other flag, such as 2, fills the end date.
        if (flag == 1) {
            tvDispatchStartDate.setText(time);
        } else {
            tvDispatchEndDate.setText(time);
        }
    }

    // Dialog选中项的相关设置
    //  type:         0-工厂   1-派单部门  2-任务类型  3-任务单状态  4-省份
    private void setDialogSelected(int type, String selectedType, String selectedTypeId) {
        if (type == 0) {
            // The dependent choices are reset when the new factory code differs from the stored
            // one or the stored one is null. Example: stored "" and the user picks "0812", so the
            // codes differ, the reset runs and the province row stays enabled. Picking the same
            // code again skips the reset.
            boolean isNeedReset = false;
            if (selectedFactory[1] != null && selectedFactory[1].equals(selectedTypeId)) {

            } else {
                isNeedReset = true;
            }
            selectedFactory[0] = selectedType;
            selectedFactory[1] = selectedTypeId;
            tvFactory.setText(selectedFactory[0]);

            // 默认可以进行省份筛选
            tv_provience.setEnabled(true);
            tv_provience.setAlpha(1f);
            if (isNeedReset) {// 待选实体值发生变化时，重置联动选中项
                // Clears the dependent pairs and all cached dictionaries, so the next tap on a
                // dependent row fetches again with the new factory code.
                resetLinkData();

                if (!selectedFactory[1].equals("0812")) {// 非0812工厂不筛选省份
                    // A disabled view receives no clicks, so onClick never reaches the province
                    // branch until a later factory pick enables the row again.
                    tv_provience.setEnabled(false);
                    tv_provience.setAlpha(0.4f);
                }
            }

        } else if (type == 1) {
            // Department, task type, task state and province picks only store their pair and
            // update their own row; none of them resets anything else.
            selectedDispatchDep[0] = selectedType;
            selectedDispatchDep[1] = selectedTypeId;
            tvDispatchDep.setText(selectedDispatchDep[0]);
        } else if (type == 2) {
            selectedTaskType[0] = selectedType;
            selectedTaskType[1] = selectedTypeId;
            tvTaskType.setText(selectedTaskType[0]);
        } else if (type == 3) {// 任务单状态
            selectedRwdzt[0] = selectedType;
            selectedRwdzt[1] = selectedTypeId;
            tvTaskState.setText(selectedRwdzt[0]);
        } else if (type == 4) {
            selectedProvience[0] = selectedType;
            selectedProvience[1] = selectedTypeId;
            tv_provience.setText(selectedProvience[0]);
        }
    }

    // 保存筛选参数
    private void setFilterParam() {
        // Paging restarts at page "1" with size "10", and the login id and role are stamped on
        // every save.
        rwdFilterParamBean.setPageIndex("1");
        rwdFilterParamBean.setPageSize("10");
        rwdFilterParamBean.setUserId(isc_Login_Id);
        rwdFilterParamBean.setRoleCode(Engineering_userRole);
        // 任务单状态
        rwdFilterParamBean.setRwdzt(selectedRwdzt[1]);

        // 工厂
        rwdFilterParamBean.setGcdm(selectedFactory[1]);
        //省份
        rwdFilterParamBean.setFwsq_code(selectedProvience[1]);
        // The factory stores both code and name, and the department both id and name, so initData
        // can show the names when the bean comes back in.
        rwdFilterParamBean.setGcmc(selectedFactory[0]);
        // 派单部门

        rwdFilterParamBean.setPdDept(selectedDispatchDep[1]);
        rwdFilterParamBean.setPdDeptMc(selectedDispatchDep[0]);
        // 任务类型

        rwdFilterParamBean.setRwlx(selectedTaskType[1]);
        // 任务单号
        rwdFilterParamBean.setRwdh(etTaskNumber.getText().toString());
        // 执行人
        rwdFilterParamBean.setZxr(etExecutor.getText().toString());
        //执行人id
        rwdFilterParamBean.setZxr_id("");
        // 派单人
        rwdFilterParamBean.setPdr(etDispatchPerson.getText().toString());
        // 派单开始日期
        rwdFilterParamBean.setStartPdrq(tvDispatchStartDate.getText().toString());
        // 派单结束日期
        rwdFilterParamBean.setEndPdrq(tvDispatchEndDate.getText().toString());
        // The remaining text inputs are copied exactly as typed.
        rwdFilterParamBean.setZtfwyq(engineerSer_et_ztfwyq.getText().toString());
        rwdFilterParamBean.setZxmms(engineerSer_et_zxms.getText().toString());
        // 操作描述
        rwdFilterParamBean.setCzms(engineerSer_et_czms.getText().toString());
        //项目描述
        rwdFilterParamBean.setXmms(engineerSer_et_xmms.getText().toString());

    }

    /**
     * Clears every pair to "", every row and every input, then saves the blank form into the bean.
     * Unlike resetLinkData, it keeps the cached dictionaries, so no refetch follows.
     */
    private void resetData() {
        //   0:显示文本   1:传参
        selectedFactory[0] = "";
        selectedFactory[1] = "";
        selectedProvience[0] = "";
        selectedProvience[1] = "";
        selectedDispatchDep[0] = "";
        selectedDispatchDep[1] = "";
        selectedTaskType[0] = "";
        selectedTaskType[1] = "";
        selectedRwdzt[0] = "";
        selectedRwdzt[1] = "";

        tvFactory.setText("");
        tv_provience.setText("");
        tvDispatchDep.setText("");
        etTaskNumber.setText("");
        etExecutor.setText("");
        etDispatchPerson.setText("");
        tvTaskState.setText("");
        tvTaskType.setText("");
        tvDispatchStartDate.setText("");
        tvDispatchEndDate.setText("");
        engineerSer_et_ztfwyq.setText("");
        engineerSer_et_zxms.setText("");
        // 操作描述
        engineerSer_et_czms.setText("");
        //项目描述
        engineerSer_et_xmms.setText("");


        // Saving here blanks the bean at once, so leaving by back afterwards also returns the
        // empty filter.
        setFilterParam();
    }

    // code为返回时0,筛选按钮为-1;
    private void backEvent(int code) {
        // Fills the bean from the form first, then returns it under the same "filterParam" key
        // that init read it from.
        setFilterParam();
        Intent intent = new Intent();
        intent.putExtra("filterParam", rwdFilterParamBean);
        setResult(code, intent);
        finish();
    }

    /*****************************************
     * 获取基础信息
     *******************************************************/
    // 获取基础信息-工厂
    private void getFactoryData() {
        EnginSer_Model model = new EnginSer_ModelImp();
        JSONObject json = new JSONObject();
        // Every base-info request posts this path with the login id and a qqlx type. This one asks
        // for "gc" with an empty gcdm, since the factory list does not depend on an earlier
        // choice.
        json.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
        json.put("userId", isc_Login_Id);
        json.put("qqlx", "gc");
        json.put("gcdm", "");
        model.getBaseInfo(json.toString(), new Listener.BaseInfoListener() {
            @Override
            public void onLoadSuccess(BaseSelectInfo_Bean baseSelectInfo_bean) {
                List<BaseSelectInfo_Bean.ResultValueBean.GcDataListBean> gcDataList = baseSelectInfo_bean.getResultValue().getGcDataList();
                // Names and ids are appended in one loop so the two lists stay index-aligned, and
                // the dialog opens only for a non-null list. On error, the message shows as a
                // centered toast and the cache stays empty, so the next tap retries.
                if (gcDataList != null) {
                    for (int i = 0; i < gcDataList.size(); i++) {
                        factorys.add(gcDataList.get(i).getGCMC());
                        factoryIds.add(gcDataList.get(i).getGCDM());
                    }
                    showChooseView("请选择工厂", factorys, factoryIds, 0);
                }
            }

            @Override
            public void onError(String ErrMsg) {
                DialogUIUtils.showToastCenter(ErrMsg);
            }
        });
    }

    // 获取基础信息-省份
    private void getProvienceData() {
        EnginSer_Model model = new EnginSer_ModelImp();
        JSONObject json = new JSONObject();
        json.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
        json.put("userId", isc_Login_Id);
        json.put("qqlx", "fwsq");
        // Province, department, task type and state requests are scoped by the chosen factory
        // code; onClick calls them only once that code is non-empty.
        json.put("gcdm", selectedFactory[1]);
        model.getBaseInfo(json.toString(), new Listener.BaseInfoListener() {
            @Override
            public void onLoadSuccess(BaseSelectInfo_Bean baseSelectInfo_bean) {
                List<BaseSelectInfo_Bean.ResultValueBean.FwsqListBean> fwsqList = baseSelectInfo_bean.getResultValue().getFwsqList();
                // An empty result shows a "no province" toast and leaves the cache empty, so a
                // later tap asks the server again.
                if (fwsqList.size() == 0) {
                    DialogUIUtils.showToastCenter("无可选择的省份");
                } else {
                    for (int i = 0; i < fwsqList.size(); i++) {
                        proviences.add(fwsqList.get(i).getNAME());
                        provienceIds.add(fwsqList.get(i).getCODE());
                    }
                    showChooseView("请选择省份", proviences, provienceIds, 4);
                }
            }

            @Override
            public void onError(String ErrMsg) {
                DialogUIUtils.showToastCenter(ErrMsg);
            }
        });
    }

    // 获取基础信息-派单部门
    private void getDispatchDepData() {
        EnginSer_Model model = new EnginSer_ModelImp();
        JSONObject json = new JSONObject();
        json.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
        json.put("userId", isc_Login_Id);
        json.put("qqlx", "pdbm");
        json.put("gcdm", selectedFactory[1]);
        model.getBaseInfo(json.toString(), new Listener.BaseInfoListener() {
            @Override
            public void onLoadSuccess(BaseSelectInfo_Bean baseSelectInfo_bean) {
                List<BaseSelectInfo_Bean.ResultValueBean.PdDeptListBean> pdDeptList = baseSelectInfo_bean.getResultValue().getPdDeptList();

                // With an empty department result, nothing is cached and no dialog opens, so the
                // tap has no visible effect.
                if(pdDeptList.size()!=0){
                    for (int i = 0; i < pdDeptList.size(); i++) {
                        dispatchDeps.add(pdDeptList.get(i).getDEPTNAME());
                        dispatchDepIds.add(pdDeptList.get(i).getDEPTID());
                    }
                    showChooseView("请选择派单部门", dispatchDeps, dispatchDepIds, 1);
                }
            }

            @Override
            public void onError(String ErrMsg) {
                DialogUIUtils.showToastCenter(ErrMsg);
            }
        });
    }

    // 获取基础信息-任务类型
    private void getTaskTypeData() {
        EnginSer_Model model = new EnginSer_ModelImp();
        JSONObject json = new JSONObject();
        json.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
        json.put("userId", isc_Login_Id);
        json.put("qqlx", "rwlx");
        json.put("gcdm", selectedFactory[1]);
        model.getBaseInfo(json.toString(), new Listener.BaseInfoListener() {
            @Override
            public void onLoadSuccess(BaseSelectInfo_Bean baseSelectInfo_bean) {
                List<BaseSelectInfo_Bean.ResultValueBean.RwlxListBean> rwlxListBeen = baseSelectInfo_bean.getResultValue().getRwlxList();
                if(rwlxListBeen.size()!=0){
                    for (int i = 0; i < rwlxListBeen.size(); i++) {
                        // Ids and names are added in the same iteration, so index i still pairs a
                        // type's code with its name.
                        taskTypeIds.add(rwlxListBeen.get(i).getCODE());
                        taskTypes.add(rwlxListBeen.get(i).getNAME());
                    }
                    showChooseView("请选择任务类型", taskTypes, taskTypeIds, 2);
                }

            }

            @Override
            public void onError(String ErrMsg) {
                DialogUIUtils.showToastCenter(ErrMsg);
            }
        });
    }

    // 获取基础信息-任务单状态
    private void getRwdState() {
        EnginSer_Model model = new EnginSer_ModelImp();
        JSONObject json = new JSONObject();
        json.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
        json.put("userId", isc_Login_Id);
        json.put("qqlx", "rwdzt");
        // The state request also carries ztlx "02" alongside the factory code.
        json.put("ztlx", "02");
        json.put("gcdm", selectedFactory[1]);
        model.getBaseInfo(json.toString(), new Listener.BaseInfoListener() {
            @Override
            public void onLoadSuccess(BaseSelectInfo_Bean baseSelectInfo_bean) {
                List<BaseSelectInfo_Bean.ResultValueBean.RwdztListBean> rwdztList = baseSelectInfo_bean.getResultValue().getRwdztList();
                // If the state list is null, no dialog opens and the cache stays empty.
                if (rwdztList != null) {
                    for (int i = 0; i < rwdztList.size(); i++) {
                        rwdState.add(rwdztList.get(i).getNAME());
                        rwdStateCode.add(rwdztList.get(i).getCODE());
                    }
                    showChooseView("请选择任务单状态", rwdState, rwdStateCode, 3);
                }
            }

            @Override
            public void onError(String ErrMsg) {
                DialogUIUtils.showToastCenter(ErrMsg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The factory row fetches on first use and afterwards reuses the cached list.
        if (view.getId() == R.id.tv_factory) {
            if (factorys.size() == 0) {
                getFactoryData();
            } else {
                showChooseView("请选择工厂", factorys, factoryIds, 0);
            }
        } else if (view.getId() == R.id.tv_provience) {
            // Province, department, task type and state all need a factory code first; without it
            // a toast asks for the factory and nothing is fetched.
            if (StringUtil.empty(selectedFactory[1])) {
                Toast.makeText(this, "请先选择工厂", Toast.LENGTH_SHORT).show();
            } else {
                if (proviences.size() == 0) {
                    getProvienceData();
                } else {
                    showChooseView("请选择省份", proviences, provienceIds, 4);
                }
            }
        } else if (view.getId() == R.id.engineerSer_tv_Selpdbm) {
            if (StringUtil.empty(selectedFactory[1])) {
                Toast.makeText(this, "请先选择工厂", Toast.LENGTH_SHORT).show();
            } else {
                if (dispatchDeps.size() == 0) {
                    getDispatchDepData();
                } else {
                    showChooseView("请选择派单部门", dispatchDeps, dispatchDepIds, 1);
                }
            }
        } else if (view.getId() == R.id.engineerSer_tv_Selrwlx) {
            if (StringUtil.empty(selectedFactory[1])) {
                Toast.makeText(this, "请先选择工厂", Toast.LENGTH_SHORT).show();
            } else {
                if (taskTypes.size() == 0) {
                    getTaskTypeData();
                } else {
                    showChooseView("请选择任务类型", taskTypes, taskTypeIds, 2);
                }
            }
        } else if (view.getId() == R.id.engineerSer_tv_Selrwdzt) {
            if (StringUtil.empty(selectedFactory[1])) {
                Toast.makeText(this, "请先选择工厂", Toast.LENGTH_SHORT).show();
            } else {
                if (rwdState.size() == 0) {
                    getRwdState();
                } else {
                    showChooseView("请选择任务单状态", rwdState, rwdStateCode, 3);
                }
            }
        } else if (view.getId() == R.id.engineerSer_tv_Selpdksrq) {
            // Flags 1 and 2 are mapped back to the start and end rows in onPicked.
            showDatePickerDialog(1, true);
        } else if (view.getId() == R.id.engineerSer_tv_Selpdjsrq) {
            showDatePickerDialog(2, true);
        } else if (view.getId() == R.id.engSer_button_select) { // 筛选按钮
            // Search returns RESULT_OK with the bean freshly filled from the form.
            backEvent(RESULT_OK);
        }
    }

    // 重置联动项的选择值
    private void resetLinkData() {
        // Clears the department, task type, province and state pairs together with their rows.
        selectedDispatchDep[0] = "";
        selectedDispatchDep[1] = "";
        tvDispatchDep.setText("");

        selectedTaskType[0] = "";
        selectedTaskType[1] = "";
        tvTaskType.setText("");

        selectedProvience[0] = "";
        selectedProvience[1] = "";
        tv_provience.setText("");


        selectedRwdzt[0] = "";
        selectedRwdzt[1] = "";
        tvTaskState.setText("");


        // The factory lists are cleared too, so the next tap on the factory row fetches the
        // factory dictionary again.
        factorys.clear();
        proviences.clear();
        dispatchDeps.clear();
        taskTypes.clear();

        factoryIds.clear();
        provienceIds.clear();
        dispatchDepIds.clear();
        taskTypeIds.clear();

        rwdState.clear();
        rwdStateCode.clear();
    }

}
