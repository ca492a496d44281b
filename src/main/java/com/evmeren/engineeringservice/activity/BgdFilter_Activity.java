/*
 * Lets the user narrow a work-report list and hands the result back to the caller. It takes a
 * GetBaoGongDan_Bean from the intent extra "getBaoGongDanBean" and offers text fields plus pickers
 * for factory, province, dispatch department, task type, task state and dispatch dates. It returns
 * the same bean with RESULT_OK. Pick lists load lazily: a click sets selectType and calls
 * EnginSer_Model.getBaseInfo when that list's cache is empty. baseInfoListener then fills the
 * cache and opens SelectDialog, and selectDialogListener writes the chosen name to the label and
 * the id to the bean. Every list except the factory list depends on the chosen factory code GCDM
 * and is cleared when the factory changes.
 */
package com.evmeren.engineeringservice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.BaseSelectInfo_Bean;
import com.evmeren.engineeringservice.bean.GetBaoGongDan_Bean;
import com.evmeren.engineeringservice.listener.Listener;
import com.evmeren.engineeringservice.model.EnginSer_Model;
import com.evmeren.engineeringservice.model.EnginSer_ModelImp;
import com.evmeren.engineeringservice.util.SelectDialog;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.timepick.PickDateDialog;

/**
 * 筛选界面
 */
public class BgdFilter_Activity extends BaseActivity implements View.OnClickListener {
    private LinearLayout layoutHeadImg;
    private LinearLayout layoutHeadTxt;
    private TextView tvHeadBack, tvFactory, tvDispatchDep, tvHeadTxt, tvHeadTitle, tvDispatchStartDate, tvDispatchEndDate;
    private TextView tvTaskType, tvTaskState, tv_provience;
    private EditText etTaskNumber, et_bgdh, etExecutor, etDispatchPerson;
    private Button btnSearch;
    private SelectDialog selectDialog;
    /**
     * Codes of the current choices. GCDM is also sent as "gcdm" in every dependent base-info
     * request, and onSelect compares it with a new factory id to decide whether the dependent
     * choices must be cleared.
     */
    private String rwlxCode, rwdztCode, GCDM, Fwsq_code, pdDeptId;
    /**
     * Filter bean received from the caller; it is edited in place by every selector and sent back
     * when the search button is pressed.
     */
    private GetBaoGongDan_Bean getBaoGongDanBean;
    private EnginSer_Model enginSer_model;
    /**
     * Which pick list the latest click asked for: 0 factory, 1 dispatch department, 2 task type, 3
     * task state, 4 province. Both baseInfoListener and selectDialogListener branch on it, so it
     * must be set before each request or dialog.
     */
    private int selectType;
    /**
     * Names and ids are kept in parallel lists with matching indexes and passed together to
     * SelectDialog. The factory cache is filled once and is not cleared anywhere here.
     */
    private ArrayList<String> factory = new ArrayList<String>();
    private ArrayList<String> factoryId = new ArrayList<String>();
    /**
     * Province, department, type and state caches depend on the chosen factory; resetLinkData
     * empties them so the next click reloads them for the new GCDM.
     */
    private ArrayList<String> proviences = new ArrayList<String>();
    private ArrayList<String> provienceIds = new ArrayList<String>();

    private ArrayList<String> pdbmList = new ArrayList<String>();
    private ArrayList<String> pdbmIdList = new ArrayList<String>();

    private ArrayList<String> rwlxList = new ArrayList<String>();
    private ArrayList<String> rwlxIdList = new ArrayList<String>();

    private ArrayList<String> rwdztList = new ArrayList<String>();
    private ArrayList<String> rwdztIdList = new ArrayList<String>();
    private ImageView ivBack;
    /**
     * Last opened date picker, kept so timePickedListener can dismiss it.
     */
    private PickDateDialog pickDateDialog;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bgd_filter);
        // getExtras() is used without a null check, so the caller must always supply the
        // "getBaoGongDanBean" extra.
        getBaoGongDanBean = (GetBaoGongDan_Bean) getIntent().getExtras().getSerializable("getBaoGongDanBean");
        initView();
    }

    private void initView() {
        layoutHeadImg = (LinearLayout) findViewById(R.id.layout_head_img);
        layoutHeadTxt = (LinearLayout) findViewById(R.id.layout_head_txt);
        tvHeadBack = (TextView) findViewById(R.id.tv_back);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvHeadTitle = (TextView) findViewById(R.id.tv_title);
        // The header uses its text variant, showing a title and a reset action that calls
        // resetData.
        layoutHeadImg.setVisibility(View.GONE);
        layoutHeadTxt.setVisibility(View.VISIBLE);
        tvHeadTitle.setText("报工单筛选");
        tvHeadTxt = (TextView) findViewById(R.id.tv_head_txt);
        tvHeadTxt.setText("重置");
        tvHeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvHeadTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetData();
            }
        });
        tvFactory = (TextView) findViewById(R.id.tv_factory);
        tvFactory.setOnClickListener(this);
        tv_provience = (TextView) findViewById(R.id.tv_provience);
        tv_provience.setOnClickListener(this);
        tvDispatchDep = (TextView) findViewById(R.id.engineerSer_tv_Selpdbm);
        tvDispatchDep.setOnClickListener(this);
        etTaskNumber = (EditText) findViewById(R.id.engineerSer_et_rwdh);
        et_bgdh = (EditText) findViewById(R.id.engineerSer_et_bgdh);
        etExecutor = (EditText) findViewById(R.id.engineerSer_et_zxr);
        etDispatchPerson = (EditText) findViewById(R.id.engineerSer_et_pdr);
        tvDispatchStartDate = (TextView) findViewById(R.id.engineerSer_tv_Selpdksrq);
        tvDispatchStartDate.setOnClickListener(this);
        tvDispatchEndDate = (TextView) findViewById(R.id.engineerSer_tv_Selpdjsrq);
        tvDispatchEndDate.setOnClickListener(this);

        tvTaskType = (TextView) findViewById(R.id.engineerSer_tv_Selrwlx);
        tvTaskType.setOnClickListener(this);
        tvTaskState = (TextView) findViewById(R.id.engineerSer_tv_Selrwdzt);
        tvTaskState.setOnClickListener(this);
        btnSearch = (Button) findViewById(R.id.engSer_button_select);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before returning, each selector whose label is empty has its bean field cleared,
                // so an empty label never sends a leftover code. The four text fields below are
                // copied exactly as typed, without trimming.
                if (TextUtils.isEmpty(tvFactory.getText().toString().trim())) {
                    getBaoGongDanBean.setGcdm("");
                }
                if (TextUtils.isEmpty(tv_provience.getText().toString().trim())) {
                    getBaoGongDanBean.setFwsq_code("");
                }
                if (TextUtils.isEmpty(tvDispatchDep.getText().toString().trim())) {
                    getBaoGongDanBean.setPdDeptId("");
                }
                if (TextUtils.isEmpty(tvTaskType.getText().toString().trim())) {
                    getBaoGongDanBean.setRwlx("");
                }
                if (TextUtils.isEmpty(tvTaskState.getText().toString().trim())) {
                    getBaoGongDanBean.setRwdzt("");
                }
                if (TextUtils.isEmpty(tvDispatchEndDate.getText().toString().trim())) {
                    getBaoGongDanBean.setEndPdrq("");
                }
                if (TextUtils.isEmpty(tvDispatchStartDate.getText().toString().trim())) {
                    getBaoGongDanBean.setStartPdrq("");
                }
                getBaoGongDanBean.setRwdh(etTaskNumber.getText().toString());
                getBaoGongDanBean.setBgdh(et_bgdh.getText().toString());
                getBaoGongDanBean.setZxr(etExecutor.getText().toString());
                getBaoGongDanBean.setPdr(etDispatchPerson.getText().toString());
                Bundle bundle = new Bundle();
                bundle.putSerializable("getBaoGongDanBean", getBaoGongDanBean);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // The caller receives the edited bean, serialized into the result intent, and this
                // screen closes.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    /**
     * Each selector branch sets selectType, then either requests its list when the cache is empty
     * or opens the dialog on the cached list. A requested list arrives in baseInfoListener, which
     * opens the dialog itself.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_factory) {
            selectType = 0;
            // The model is created here on the first factory click. The other selectors use it
            // without creating it, but they require a non-empty factory label, which can only be
            // set after a factory pick that passed through this branch.
            if (enginSer_model == null)
                enginSer_model = new EnginSer_ModelImp();
            if (factory.size() == 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
                jsonObject.put("userId", isc_Login_Id);
                jsonObject.put("qqlx", "gc");
                // The factory request sends an empty gcdm because no factory applies yet.
                jsonObject.put("gcdm", "");
                enginSer_model.getBaseInfo(jsonObject.toJSONString(), baseInfoListener);
            } else {
                if (selectDialog == null) {
                    selectDialog = new SelectDialog();
                }
                selectDialog.selectDialog(BgdFilter_Activity.this, "请选择工厂", factory, factoryId, selectDialogListener);
            }
        } else if (v.getId() == R.id.tv_provience) {
            // Dependent selectors refuse to open until a factory label is present and show a
            // centred toast instead.
            if (TextUtils.isEmpty(tvFactory.getText().toString().trim())) {
                DialogUIUtils.showToastCenter("请先选择工厂");
            } else {
                selectType = 4;
                if (proviences.size() == 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
                    jsonObject.put("userId", isc_Login_Id);
                    jsonObject.put("qqlx", "fwsq");
                    jsonObject.put("gcdm", GCDM);
                    enginSer_model.getBaseInfo(jsonObject.toString(), baseInfoListener);
                } else {
                    if (selectDialog == null) {
                        selectDialog = new SelectDialog();
                    }
                    selectDialog.selectDialog(BgdFilter_Activity.this, "请选择省份", proviences, provienceIds, selectDialogListener);
                }
            }
        } else if (v.getId() == R.id.engineerSer_tv_Selpdbm) {
            if (TextUtils.isEmpty(tvFactory.getText().toString().trim())) {
                DialogUIUtils.showToastCenter("请先选择工厂");
            } else {
                selectType = 1;
                if (pdbmList.size() == 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
                    jsonObject.put("userId", isc_Login_Id);
                    jsonObject.put("qqlx", "pdbm");
                    jsonObject.put("gcdm", GCDM);
                    enginSer_model.getBaseInfo(jsonObject.toString(), baseInfoListener);
                } else {
                    if (selectDialog == null) {
                        selectDialog = new SelectDialog();
                    }
                    selectDialog.selectDialog(BgdFilter_Activity.this, "请选择派单部门", pdbmList, pdbmIdList, selectDialogListener);
                }
            }
        } else if (v.getId() == R.id.engineerSer_tv_Selrwlx) {
            if (TextUtils.isEmpty(tvFactory.getText().toString().trim())) {
                DialogUIUtils.showToastCenter("请先选择工厂");
            } else {
                selectType = 2;
                if (rwlxList.size() == 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
                    jsonObject.put("userId", isc_Login_Id);
                    jsonObject.put("qqlx", "rwlx");
                    jsonObject.put("gcdm", GCDM);
                    enginSer_model.getBaseInfo(jsonObject.toString(), baseInfoListener);
                } else {
                    if (selectDialog == null) {
                        selectDialog = new SelectDialog();
                    }
                    selectDialog.selectDialog(BgdFilter_Activity.this, "请选择任务类型", rwlxList, rwlxIdList, selectDialogListener);
                }
            }
        } else if (v.getId() == R.id.engineerSer_tv_Selrwdzt) {
            if (TextUtils.isEmpty(tvFactory.getText().toString().trim())) {
                DialogUIUtils.showToastCenter("请先选择工厂");
            } else {
                selectType = 3;
                if (rwdztList.size() == 0) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
                    jsonObject.put("userId", isc_Login_Id);
                    jsonObject.put("qqlx", "rwdzt");
                    // Only the task-state request adds the "ztlx" field; the other requests differ
                    // only in "qqlx".
                    jsonObject.put("ztlx", "02");
                    jsonObject.put("gcdm", GCDM);
                    enginSer_model.getBaseInfo(jsonObject.toString(), baseInfoListener);
                } else {
                    if (selectDialog == null) {
                        selectDialog = new SelectDialog();
                    }
                    selectDialog.selectDialog(BgdFilter_Activity.this, "请选择任务单状态", rwdztList, rwdztIdList, selectDialogListener);
                }
            }
        } else if (v.getId() == R.id.engineerSer_tv_Selpdksrq) {
            // The start and end pickers use flags 11 and 21. timePickedListener checks the same
            // flags to choose which label and bean field receive the date.
            showDatePickerDialog(11, true);
        } else if (v.getId() == R.id.engineerSer_tv_Selpdjsrq) {
            showDatePickerDialog(21, true);
        }
    }

    /**
     * Clears province, department, task type and state, labels, codes and cached lists, because
     * these are chosen per factory.
     */
    private void resetLinkData() {
        tv_provience.setText("");
        Fwsq_code = "";
        getBaoGongDanBean.setFwsq_code("");
        tvDispatchDep.setText("");
        pdDeptId = "";
        getBaoGongDanBean.setPdDeptId("");
        tvTaskType.setText("");
        rwlxCode = "";
        getBaoGongDanBean.setRwlx("");
        tvTaskState.setText("");
        rwdztCode = "";
        getBaoGongDanBean.setRwdzt("");
        // Emptying the caches makes each dependent selector's next click send a fresh request
        // carrying the new GCDM.
        proviences.clear();
        provienceIds.clear();
        pdbmList.clear();
        pdbmIdList.clear();
        rwlxList.clear();
        rwlxIdList.clear();
        rwdztList.clear();
        rwdztIdList.clear();
    }

    /**
     * Reads selectType when the response arrives, so the data goes to whichever list was clicked
     * last. Each branch appends the response items to its cache and opens the dialog. An empty
     * response shows nothing and leaves the cache empty, so the next click requests again.
     * getResultValue() and the list it returns are used without null checks.
     */
    Listener.BaseInfoListener baseInfoListener = new Listener.BaseInfoListener() {
        @Override
        public void onLoadSuccess(BaseSelectInfo_Bean bsi) {
            if (selectDialog == null) {
                selectDialog = new SelectDialog();
            }
            if (selectType == 0) {
                List<BaseSelectInfo_Bean.ResultValueBean.GcDataListBean> gcDataBeans = bsi.getResultValue().getGcDataList();
                if (gcDataBeans.size() != 0) {
                    for (int i = 0; i < gcDataBeans.size(); i++) {
                        factory.add(gcDataBeans.get(i).getGCMC());
                        factoryId.add(gcDataBeans.get(i).getGCDM());
                    }
                    selectDialog.selectDialog(BgdFilter_Activity.this, "请选择工厂", factory, factoryId, selectDialogListener);
                }
            } else if (selectType == 1) {
                List<BaseSelectInfo_Bean.ResultValueBean.PdDeptListBean> pdDeptBeans = bsi.getResultValue().getPdDeptList();
                if (pdDeptBeans.size() != 0) {
                    for (int i = 0; i < pdDeptBeans.size(); i++) {
                        pdbmList.add(pdDeptBeans.get(i).getDEPTNAME());
                        pdbmIdList.add(pdDeptBeans.get(i).getDEPTID());
                    }
                    selectDialog.selectDialog(BgdFilter_Activity.this, "请选择派单部门", pdbmList, pdbmIdList, selectDialogListener);
                }
            } else if (selectType == 2) {
                List<BaseSelectInfo_Bean.ResultValueBean.RwlxListBean> rwlxListBeen = bsi.getResultValue().getRwlxList();
                if (rwlxListBeen.size() != 0) {
                    for (int i = 0; i < rwlxListBeen.size(); i++) {
                        rwlxList.add(rwlxListBeen.get(i).getNAME());
                        rwlxIdList.add(rwlxListBeen.get(i).getCODE());
                    }
                    selectDialog.selectDialog(BgdFilter_Activity.this, "请选择任务类型", rwlxList, rwlxIdList, selectDialogListener);
                }
            } else if (selectType == 3) {
                List<BaseSelectInfo_Bean.ResultValueBean.RwdztListBean> rwdztListBeen = bsi.getResultValue().getRwdztList();
                if (rwdztListBeen.size() != 0) {
                    for (int i = 0; i < rwdztListBeen.size(); i++) {
                        rwdztList.add(rwdztListBeen.get(i).getNAME());
                        rwdztIdList.add(rwdztListBeen.get(i).getCODE());
                    }
                    selectDialog.selectDialog(BgdFilter_Activity.this, "请选择任务单状态", rwdztList, rwdztIdList, selectDialogListener);
                }
            } else if (selectType == 4) {
                List<BaseSelectInfo_Bean.ResultValueBean.FwsqListBean> fwsqListBeans = bsi.getResultValue().getFwsqList();
                if (fwsqListBeans.size() != 0) {
                    for (int i = 0; i < fwsqListBeans.size(); i++) {
                        proviences.add(fwsqListBeans.get(i).getNAME());
                        provienceIds.add(fwsqListBeans.get(i).getCODE());
                    }
                    selectDialog.selectDialog(BgdFilter_Activity.this, "请选择省份", proviences, provienceIds, selectDialogListener);
                }
            }
        }

        // Errors are ignored here. The cache stays empty, so the next click on that selector sends
        // the request again.
        @Override
        public void onError(String info) {

        }
    };
    /**
     * Stores a picked item by selectType: the name goes to the label, and the id goes to both the
     * bean and the matching code field.
     */
    Listener.SelectDialogListener selectDialogListener = new Listener.SelectDialogListener() {
        @Override
        public void onSelect(String selectValue, String selectId) {
            if (selectType == 0) {
                // A reset is needed on the first factory pick (GCDM still null) or when the id
                // differs from the current one. For example, with GCDM "A", picking "A" again
                // keeps province, department, type and state, while picking "B" clears them and
                // their caches.
                boolean isNeedReset = false;
                if (GCDM == null) {
                    isNeedReset = true;
                } else {
                    if (!GCDM.equals(selectId)) {
                        isNeedReset = true;
                    }
                }
                tvFactory.setText(selectValue);
                getBaoGongDanBean.setGcdm(selectId);
                GCDM = selectId;
                // The province selector is re-enabled on every factory pick. It is disabled again
                // only when a reset happened and the new code is not "0812", so re-picking the
                // same factory leaves it enabled.
                tv_provience.setEnabled(true);
                tv_provience.setAlpha(1.0f);
                if (isNeedReset) {
                    resetLinkData();
                    if (!"0812".equals(GCDM)) {
                        tv_provience.setEnabled(false);
                        tv_provience.setAlpha(0.4f);
                    }
                }
            } else if (selectType == 1) {
                tvDispatchDep.setText(selectValue);
                getBaoGongDanBean.setPdDeptId(selectId);
                pdDeptId = selectId;
            } else if (selectType == 2) {
                tvTaskType.setText(selectValue);
                getBaoGongDanBean.setRwlx(selectId);
                rwlxCode = selectId;
            } else if (selectType == 3) {
                tvTaskState.setText(selectValue);
                getBaoGongDanBean.setRwdzt(selectId);
                rwdztCode = selectId;
            } else if (selectType == 4) {
                tv_provience.setText(selectValue);
                getBaoGongDanBean.setFwsq_code(selectId);
                Fwsq_code = selectId;
            }
        }
    };

    /**
     * Clears every label, text field and bean filter field. GCDM, the stored codes, the cached
     * lists and the province selector's enabled state are left as they are, so picking the same
     * factory again afterwards keeps the cached dependent lists.
     */
    private void resetData() {
        tvFactory.setText("");
        tv_provience.setText("");
        tvDispatchDep.setText("");
        etTaskNumber.setText("");
        et_bgdh.setText("");
        etExecutor.setText("");
        etDispatchPerson.setText("");
        tvTaskType.setText("");
        tvTaskState.setText("");
        tvDispatchStartDate.setText("");
        tvDispatchEndDate.setText("");
        getBaoGongDanBean.setGcdm("");
        getBaoGongDanBean.setFwsq_code("");
        getBaoGongDanBean.setPdDeptId("");
        getBaoGongDanBean.setRwdh("");
        getBaoGongDanBean.setBgdh("");
        getBaoGongDanBean.setZxr("");
        getBaoGongDanBean.setPdr("");
        getBaoGongDanBean.setStartPdrq("");
        getBaoGongDanBean.setEndPdrq("");
        getBaoGongDanBean.setRwlx("");
        getBaoGongDanBean.setRwdzt("");

    }

    /**
     * 显示时间选择对话框
     */
    public void showDatePickerDialog(int flag, boolean isSelectedDate) {
        // A new picker is built on each call. The flag is passed to it and returned in onPicked,
        // and isSelectedDate is passed through unchanged.
        pickDateDialog = new PickDateDialog(this, flag, isSelectedDate).buliders();
        pickDateDialog.setOnPickerListener(timePickedListener);
        pickDateDialog.show();
    }

    /**
     * 时间选择器的回调
     */
    PickDateDialog.OnTimePickedListener timePickedListener = new PickDateDialog.OnTimePickedListener() {
        @Override
        public void onPicked(int flag, String timeString) {
            // The picker is dismissed first. Only flags 11 and 21 store a date; any other flag is
            // ignored.
            pickDateDialog.dismiss();
            if (flag == 11) {
                tvDispatchStartDate.setText(timeString);
                getBaoGongDanBean.setStartPdrq(timeString);
            } else if (flag == 21) {
                tvDispatchEndDate.setText(timeString);
                getBaoGongDanBean.setEndPdrq(timeString);
            }
        }
    };


}
